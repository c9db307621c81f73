/*
 * Builds the launch screen: opens the word store, turns every stored word into one line of text,
 * closes the store, then shows the lines in a scrolling text view.
 */
package com.selvivo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvivo.common.Constant;
import com.selvivo.database.DatabaseController;
import com.selvivo.objects.GoiObject;

/**
 * Launcher: installs the bundled database on first run and lists its words.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.APP_NAME);
		DatabaseController db = new DatabaseController(this);
		StringBuilder words = new StringBuilder();
		// Each word becomes one line holding the word, its reading and its English, separated by
		// single spaces and ending in a newline. MainActivityTest matches this exact shape.
		for (GoiObject goi : db.getAllGoi()) {
			words.append(goi.getG_goi()).append(" ").append(goi.getG_hiragana())
					.append(" ").append(goi.getG_eng()).append("\n");
		}
		db.close();
		TextView text = new TextView(this);
		text.setText(words);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
