/*
 * Exercises the database controller against the bundled data. The tests cover installation, raw
 * cursors, inserts, full, capped and random lists, and the helpers that shorten English. Each test
 * starts from six words, five kanji and three grammar rows.
 */
package com.selvivo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.selvivo.objects.GoiObject;
import com.selvivo.objects.KanjiObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseControllerTest {

	private Context context;
	private DatabaseController db;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		db = new DatabaseController(context);
	}

	/**
	 * Builds a tbl_goi row with a fixed reading, so find can locate it by "ほん".
	 */
	private static ContentValues word(String goi) {
		ContentValues values = new ContentValues();
		values.put("g_goi", goi);
		values.put("g_hiragana", "ほん");
		values.put("g_eng", "book");
		return values;
	}

	/**
	 * Linear search by reading. It returns null when nothing matches, which is how a left-out row
	 * is detected.
	 */
	private static GoiObject find(List<GoiObject> words, String hiragana) {
		for (GoiObject goi : words) {
			if (goi.getG_hiragana().equals(hiragana)) {
				return goi;
			}
		}
		return null;
	}

	@Test
	public void installsOnceAndOpens() {
		assertTrue(context.getDatabasePath("db_goi_n5.sqlite").isFile());
		db.openDataBase();
		db.close();
		assertTrue(db.insert("tbl_goi", null, word("本")) > 0);
		// A fresh controller sees the insert, so writes persist in the same file. The count of
		// seven is six bundled words plus one.
		ArrayList<GoiObject> words = new DatabaseController(context).getAllGoi();
		assertEquals(7, words.size());
		assertEquals("本", find(words, "ほん").getG_goi());
	}

	@Test
	public void randomWordsHaveGoiAndCutEnglish() {
		assertEquals(3, db.getRandom(3).size());
		// Asking for more words than exist returns just four of the six, each with a non-empty
		// goi.
		ArrayList<GoiObject> words = db.getRandom(100);
		assertEquals(4, words.size());
		for (GoiObject goi : words) {
			assertFalse(goi.getG_goi().isEmpty());
		}
		// Random picks cut the English. The bracketed part is dropped, leaving a trailing space,
		// and "big,large,great" keeps only its first two parts.
		assertEquals("to eat ", find(words, "たべる").getG_eng());
		assertEquals("big, large", find(words, "おおきい").getG_eng());
		assertEquals("water", find(words, "みず").getG_eng());
	}

	@Test
	public void randomKanjiHaveKunyomi() {
		assertEquals(3, db.getRandomKanji(3).size());
		ArrayList<KanjiObject> kanji = db.getRandomKanji(100);
		assertEquals(4, kanji.size());
		for (KanjiObject k : kanji) {
			assertFalse(k.getKunyomi().isEmpty());
			if (k.getKanji().equals("日")) {
				assertEquals("ひ", k.getKunyomi());
				assertEquals("day, sun", k.getEng());
			}
		}
	}

	@Test
	public void listsAllWordsAndKanjiAsStored() {
		ArrayList<GoiObject> words = db.getAllGoi();
		assertEquals(6, words.size());
		assertEquals("to eat (v)", find(words, "たべる").getG_eng());
		assertEquals("big,large,great", find(words, "おおきい").getG_eng());
		assertEquals("", find(words, "これ").getG_goi());
		ArrayList<KanjiObject> kanji = db.getAllKanji();
		assertEquals(5, kanji.size());
		// Index 3 relies on rows arriving in stored order. This kanji's empty kunyomi fits
		// getRandomKanji returning four of five.
		assertEquals("万", kanji.get(3).getKanji());
		assertEquals("", kanji.get(3).getKunyomi());
	}

	@Test
	public void listCapsRecordsAndCarriesStatus() {
		assertEquals(2, db.getList(2).size());
		// A limit of 0 returns every eligible word rather than none. The word with an empty goi is
		// absent.
		ArrayList<GoiObject> words = db.getList(0);
		assertEquals(4, words.size());
		assertEquals(1, find(words, "おおきい").getG_status());
		assertEquals(0, find(words, "たべる").getG_status());
		assertNull(find(words, "これ"));
	}

	@Test
	public void rawReadsStartOnFirstRowOrGiveNull() {
		Cursor goi = db.getAllData();
		assertEquals(6, goi.getCount());
		// The cursor is read without moveToFirst, so the controller must return it already on its
		// first row.
		assertEquals("食べる", goi.getString(goi.getColumnIndexOrThrow("g_goi")));
		goi.close();
		Cursor grammar = db.getAllDatabase();
		assertEquals(3, grammar.getCount());
		assertEquals("～は～です", grammar.getString(1));
		grammar.close();
		Cursor hit = db.query("tbl_kanji", null, "kanji = ?", new String[] { "山" }, null, null, null);
		assertNotNull(hit);
		assertEquals("やま", hit.getString(hit.getColumnIndexOrThrow("kunyomi")));
		hit.close();
		// A query that matches no row gives null, not an empty cursor.
		assertNull(db.query("tbl_kanji", null, "kanji = ?", new String[] { "木" }, null, null, null));
	}

	@Test
	public void insertGivesRowIdOrMinusOne() {
		// Row ids continue after the six bundled words. An unknown column makes the insert return
		// -1 instead of throwing.
		assertEquals(7, db.insert("tbl_goi", null, word("本")));
		ContentValues bad = word("本");
		bad.put("no_such_column", 1);
		assertEquals(-1, db.insert("tbl_goi", null, bad));
	}

	@Test
	public void englishIsCutToTwoPartsAndFirstBracket() {
		// With four parts, only the first two are kept, joined by a comma and a space. Two parts
		// stay exactly as given.
		assertEquals("a, b", db.convertString("a,b,c,d", ","));
		assertEquals("a,b", db.convertString("a,b", ","));
		// Only the first bracketed group is removed, and the spaces around it remain.
		assertEquals("eat  (x)", db.removeExcessString("eat (v) (x)"));
		assertEquals("water", db.removeExcessString("water"));
	}
}
