/*
 * Copies a prebuilt SQLite file from the app assets into the app's databases directory the first
 * time the helper is built, then serves reads and inserts against that file. The constructor works
 * out the directory path and runs the copy, so every later call finds the file in place. Most
 * methods open a writable handle into the shared myDataBase field, run SQL, and close it again.
 * Some return a Cursor on the first row, or null when nothing matches. The others read every row
 * into GoiObject or KanjiObject lists, cleaning English meanings in getRandom with convertString
 * and removeExcessString.
 */
package com.selvivo.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selvivo.objects.GoiObject;
import com.selvivo.objects.KanjiObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseController extends SQLiteOpenHelper {
	
	/**
	 * The constructor sets this to the databases directory with a trailing separator. It is
	 * static, so every instance writes the same value.
	 */
	private static String DB_PATH = "";
	private static final String DB_NAME = "db_goi_n5.sqlite";
 
	/**
	 * Most methods reassign this handle before use and close it afterwards. close() closes
	 * whichever handle it last held.
	 */
	private SQLiteDatabase myDataBase; 
	private final Context myContext;
	
	/**
	 * Used by getAllData, getList and getAllDatabase; the kanji queries and getRandom write their
	 * table names inline.
	 */
	private String TABLE_T_GOI = "tbl_goi";
	private String TABLE_T_GRAMMAR = "tbl_grammar";	
	
	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * */
	public DatabaseController(Context context) {
		// Version 1 with empty onCreate and onUpgrade, so the schema and data come only from the
		// copied asset file.
		super(context, DB_NAME, null, 1);
		this.myContext = context; 
		// Databases directory path, derived from a dummy one-letter file name
		File fl = myContext.getDatabasePath("f");
		String pathFl= fl.getAbsolutePath();
		// Dropping the last character of a path such as /data/.../databases/f leaves
		// /data/.../databases/, to which DB_NAME is appended.
		DB_PATH=pathFl.substring(0, pathFl.length()-1);
		 
		try {
			// Running the copy here means any query on a new instance finds the file; an
			// IOException becomes an Error that stops construction.
			createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
	}	
	
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Opening through the helper creates the database file at that path, and with it the
			// directory, so the output stream below has somewhere to write; the copy then
			// overwrites that file.
			myDataBase = this.getWritableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}
	
	/**
	 * Check if the database already exist to avoid re-copy the file each time
	 * you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	@SuppressLint("NewApi")
	private boolean checkDataBase() {
		String myPath = DB_PATH + DB_NAME;
		File f = new File(myPath);  
		// Checks only that the file exists, so a file already present is never replaced by a newer
		// asset.
		return f.exists();
	}	
	
	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * @throws IOException
	 * */
	@SuppressLint("NewApi")
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
 
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
 
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
 
		// transfer bytes from the inputfile to the output file 
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
 
		// Close the streams 
		myOutput.flush();
		myOutput.close();
		myInput.close(); 
	}
 
	@SuppressLint("NewApi")
	public void openDataBase() throws SQLException {
		// Open the database 
		String myPath = DB_PATH + DB_NAME;
		// Opens the file by path directly rather than through the helper, and keeps the handle in
		// myDataBase.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE); 
	}
	
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		myDataBase = this.getWritableDatabase();
		Cursor c = myDataBase.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
		// When no row matches, the cursor is closed and null is returned, so callers test for null
		// instead of calling getCount.
		if (c == null) {
			// There are no results
		} else if (!c.moveToFirst()) {
			c.close();
			c = null;
		} else {
			// When rows exist, the handle is closed and the returned cursor is already on its
			// first row.
			myDataBase.close();
		}
		return c;
	}
	
	public long insert(String table, String nullColumnHack, ContentValues values) {
		myDataBase = this.getWritableDatabase();
		long id = myDataBase.insert(table, nullColumnHack, values);

		// SQLiteDatabase.insert returns -1 when the row could not be inserted, otherwise the new
		// row id.
		if (id == -1) {
			Log.d("DbDebug", "Insert db error");
		}
		myDataBase.close();
		return id;
	}

	@Override
	public synchronized void close() {
		// The handle is only set once some method has opened it, hence the null check.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) { 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
	}	
	
	/**
	 * Returns every tbl_goi row with the same conventions as query(): null when empty, otherwise a
	 * cursor on the first row.
	 */
	public Cursor getAllData() {
		myDataBase = this.getWritableDatabase();
		String searchSQL = "select * from " + TABLE_T_GOI;
		Cursor c = myDataBase.rawQuery(searchSQL, null);
		if (c == null) {
			// There are no results
		} else if (!c.moveToFirst()) {
			c.close();
			c = null;
		} else {
			myDataBase.close();
		}
		return c;
	}
	
	/**
	 * Same pattern as getAllData, over tbl_grammar.
	 */
	public Cursor getAllDatabase() {
		String searchSql = "select * from  " + TABLE_T_GRAMMAR;
		myDataBase = this.getWritableDatabase();
		Cursor c = myDataBase.rawQuery(searchSql, null);
		if (c == null) {
			// There are no results
		} else if (!c.moveToFirst()) {
			c.close();
			c = null;
		} else {
			myDataBase.close();
		}
		return c;
	}
	
	public ArrayList<GoiObject> getRandom(int numofQuest){
		ArrayList<GoiObject> arrGoi = new ArrayList<GoiObject>(); 
		myDataBase = this.getWritableDatabase();
		// Rows with an empty g_goi are skipped, the order is shuffled, and at most numofQuest rows
		// are kept.
		String sql	=	"SELECT * FROM tbl_goi where g_goi !='' order by random() limit "+numofQuest;
		Cursor cursor =  myDataBase.rawQuery(sql, null);
		cursor.moveToFirst();
			
			// Columns are read by position, so this depends on the column order of tbl_goi. The
			// first row is read before the loop, so this expects at least one matching row.
			String g_goi	= cursor.getString(2);
			String g_hiragana	= cursor.getString(3);
			String g_eng		= cursor.getString(4);
			// The meaning keeps at most its first two comma-separated parts, then loses its first
			// bracketed note; "go,walk,run(fast)" becomes "go, walk".
			g_eng = convertString(g_eng, ","); 
			g_eng = removeExcessString(g_eng);
			GoiObject objGoi = new GoiObject(g_goi, g_hiragana, g_eng); 
			arrGoi.add(objGoi);
		while(cursor.moveToNext()){
			
			String g_goi1	= cursor.getString(2);
			String g_hiragana1	= cursor.getString(3);
			String g_eng1	= cursor.getString(4);
			g_eng1 = convertString(g_eng1, ","); 
			g_eng1 = removeExcessString(g_eng1);
			GoiObject objGoi1 = new GoiObject(g_goi1, g_hiragana1, g_eng1); 
			arrGoi.add(objGoi1);
		}
		cursor.close(); 
		myDataBase.close(); 
		return arrGoi;
	}
	
	public ArrayList<KanjiObject> getRandomKanji(int numofQuest){
		ArrayList<KanjiObject> arrKanji = new ArrayList<KanjiObject>();
		myDataBase = this.getWritableDatabase();
		// Skips kanji whose kunyomi is empty; unlike getRandom, the English text is kept as
		// stored.
		String sql	=	"SELECT * FROM tbl_kanji where kunyomi !='' order by random() limit "+numofQuest;
		Cursor cursor =  myDataBase.rawQuery(sql, null);
		cursor.moveToFirst();
		String kanji	=	cursor.getString(1);
		String kunyomi	=	cursor.getString(3);
		String eng		=	cursor.getString(4);
		KanjiObject objKanji = new KanjiObject(kanji, kunyomi, eng);
		arrKanji.add(objKanji);
		while(cursor.moveToNext()){
			String kanji1	= 	cursor.getString(1);
			String kunyomi1	=	cursor.getString(3);
			String eng1		=	cursor.getString(4);
			
			KanjiObject objKanji1 = new KanjiObject(kanji1, kunyomi1, eng1);
			arrKanji.add(objKanji1);
		}
		cursor.close();
		myDataBase.close();
		return arrKanji;
	}
	
	public ArrayList<KanjiObject> getAllKanji(){
		ArrayList<KanjiObject> arrKanji = new ArrayList<KanjiObject>();
		myDataBase = this.getWritableDatabase();
		// Returns all kanji with no filter or ordering.
		String sql	=	"SELECT * FROM tbl_kanji";
		Cursor cursor =  myDataBase.rawQuery(sql, null);
		cursor.moveToFirst();
		String kanji	=	cursor.getString(1);
		String kunyomi	=	cursor.getString(3);
		String eng		=	cursor.getString(4);
		KanjiObject objKanji = new KanjiObject(kanji, kunyomi, eng);
		arrKanji.add(objKanji);
		while(cursor.moveToNext()){
			String kanji1	= 	cursor.getString(1);
			String kunyomi1	=	cursor.getString(3);
			String eng1		=	cursor.getString(4);
			
			KanjiObject objKanji1 = new KanjiObject(kanji1, kunyomi1, eng1);
			arrKanji.add(objKanji1);
		}
		cursor.close();
		myDataBase.close();
		return arrKanji;
	}
	
	public ArrayList<GoiObject> getAllGoi(){
		ArrayList<GoiObject> arrGoi = new ArrayList<GoiObject>(); 
		myDataBase = this.getWritableDatabase();
		// Unlike getRandom, this includes rows with an empty g_goi and keeps the English text
		// unchanged.
		String sql	=	"SELECT * FROM tbl_goi";
		Cursor cursor =  myDataBase.rawQuery(sql, null);
		cursor.moveToFirst();
			
			String g_goi	= cursor.getString(2);
			String g_hiragana	= cursor.getString(3);
			String g_eng		= cursor.getString(4); 
			GoiObject objGoi = new GoiObject(g_goi, g_hiragana, g_eng); 
			arrGoi.add(objGoi);
		while(cursor.moveToNext()){
			
			String g_goi1	= cursor.getString(2);
			String g_hiragana1	= cursor.getString(3);
			String g_eng1	= cursor.getString(4); 
			GoiObject objGoi1 = new GoiObject(g_goi1, g_hiragana1, g_eng1); 
			arrGoi.add(objGoi1);
		}
		cursor.close(); 
		myDataBase.close(); 
		return arrGoi;
	}
	
	public ArrayList<GoiObject> getList(int record) {
		ArrayList<GoiObject> List = new ArrayList<GoiObject>();
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT * ");
		// A positive record caps the row count; zero or a negative value returns every row with a
		// non-empty g_goi.
		if (record > 0)
			sql.append(" FROM " + TABLE_T_GOI + " WHERE g_goi!='' LIMIT " + record);
		else
			sql.append(" FROM " + TABLE_T_GOI + " WHERE g_goi!=''");
		// Uses a local readable handle rather than the shared myDataBase field.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						GoiObject objWord = new GoiObject();

						// Columns are looked up by name here, so this does not depend on column
						// order.
						int index = cursor.getColumnIndexOrThrow("g_goi");
						String strGoi = cursor.getString(index);
						objWord.setG_goi(strGoi);

						index = cursor.getColumnIndexOrThrow("g_hiragana");
						String strHira = cursor.getString(index);
						objWord.setG_hiragana(strHira);

						index = cursor.getColumnIndexOrThrow("g_eng");
						String strEng = cursor.getString(index);
						objWord.setG_eng(strEng);

						index = cursor.getColumnIndexOrThrow("g_status");
						String strStt = cursor.getString(index);
						// If g_status cannot be parsed, the exception is caught below and the rows
						// read so far are returned.
						objWord.setG_status(Integer.parseInt(strStt));

						List.add(objWord);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("getList", "Exception" + e);
		} finally {
			Log.e("", "size get =" + List.size());
		}
		Log.e("", "size get =" + List.size());
		return List;
	}
	
	
	
	public String convertString(String str, String split){
		String convertStr;
		// split treats its argument as a regular expression and drops trailing empty parts.
		String[] arrStr = str.split(split);
		// "a,b,c" gives three parts and becomes "a, b"; "a,b" has only two and is returned
		// unchanged, without an added space.
		if(arrStr.length>2){
			convertStr =arrStr[0]+", "+arrStr[1];
		}else{
			convertStr = str;
		}
		return convertStr;
	}
	
	public String removeExcessString(String str){
        if(str.contains("(") && str.contains(")")){ 
            // Removes the text from the first "(" through the first ")", so "eat(food) now"
            // becomes "eat now"; replace also removes any other copies of that exact text.
            String excessStr = str.substring(str.indexOf("("), str.indexOf(")")+1);
            str = str.replace(excessStr, "");
        }
        return str;
    }
}
