/*
 * Mutable record for one vocabulary row: the word, its reading, its English and a status number.
 * It is filled by the setters or by the three-argument constructor.
 */
package com.selvivo.objects;

public class GoiObject {

	private String g_goi;
	private String g_hiragana;
	private String g_eng;
	private int g_status;

	public GoiObject() {
	}

	/**
	 * This constructor leaves g_status at its default of 0, so words built this way read as status
	 * 0.
	 */
	public GoiObject(String g_goi, String g_hiragana, String g_eng) {
		this.g_goi = g_goi;
		this.g_hiragana = g_hiragana;
		this.g_eng = g_eng;
	}

	public String getG_goi() {
		return g_goi;
	}

	public void setG_goi(String g_goi) {
		this.g_goi = g_goi;
	}

	public String getG_hiragana() {
		return g_hiragana;
	}

	public void setG_hiragana(String g_hiragana) {
		this.g_hiragana = g_hiragana;
	}

	public String getG_eng() {
		return g_eng;
	}

	public void setG_eng(String g_eng) {
		this.g_eng = g_eng;
	}

	public int getG_status() {
		return g_status;
	}

	public void setG_status(int g_status) {
		this.g_status = g_status;
	}
}
