/*
 * Immutable record for one kanji row, holding the character, its kunyomi reading and its English,
 * all fixed when it is constructed.
 */
package com.selvivo.objects;

public class KanjiObject {

	private final String kanji;
	private final String kunyomi;
	private final String eng;

	public KanjiObject(String kanji, String kunyomi, String eng) {
		this.kanji = kanji;
		this.kunyomi = kunyomi;
		this.eng = eng;
	}

	public String getKanji() {
		return kanji;
	}

	public String getKunyomi() {
		return kunyomi;
	}

	public String getEng() {
		return eng;
	}
}
