/*
 * Collects the fixed text the app shares: label prefixes for test scores, confirmation prompts,
 * names of answer and question types, keys under which settings and results are stored or passed,
 * and the wording used when the app describes itself or a finished test.
 */
package com.selvivo.common;

public class Constant {

	/**
	 * Label prefixes end in a colon and a space, so a count or value can be appended directly
	 * after them.
	 */
	public static final String NO_ANSWER = "No Answer: ";
	public static final String NUM_OF_CORRECT = "Correct: ";
	public static final String NUM_OF_INCORRECT = "Incorrect: ";
	public static final String CONFIRM_FINISH_TEST = "Are you sure you have finished your test?";
	public static final String CONFIRM_CLOSE_APP = "Do you want to close?"; 
	public static final String HIRAGANA = "Hiragana";
	public static final String ENG = "Eng";
	public static final String TYPE_OF_QUEST = "Type of Test: ";
	/**
	 * Both start with a space so they can follow a number, as in 10 + " Minutes" giving "10
	 * Minutes".
	 */
	public static final String MINUTES = " Minutes";
	public static final String WORD = " Words/";
	
	/**
	 * These are key names rather than display text; a value must be stored and read back under the
	 * same string.
	 */
	public static final String ARR_RESULTS = "arrResult";
	
	public static final String LANGUAGEKEY = "Keylanguage";
	public static final String APP_NAME = "N5 JLPT PREPARE";
	public static final String APP_DESCRIPTION = "Application For Practising Before N5 Exam ";
	public static final String APP_THUMB_URL = "http://media.example/uploads/events/icon_n5.png";
	public static final String APP_CAPTION = "Prepare For N5 Exam";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.selvivo.jlptn5";
	public static final String APP_RESULT_1 = "has completed test N5 JLPT";
	public static final String APP_RESULT_2 = "words from app N5 JLPT PREPARE";
	public static final String FIRST_OPEN = "FirstOpen";
	
	public static final String APP_THUMB_URL1 = "http://media.example/uploads/events/kanji_renshyu_icon_512.png";
	public static final String NUMOFQUEST = "numofQuest";
	public static final String TIMEOFQUEST = "timeofQuest";
	public static final String TEXT_KANJI = "KANJI";
	public static final String TEXT_VOCAB = "VOCAB";
	
	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
}
