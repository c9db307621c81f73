/*
 * Starts the launcher under Robolectric and checks its title and the word text it shows.
 */
package com.selvivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.selvivo.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsBundledWords() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content frame's first child is the scroll view, and its first child is the text
		// view, in the order MainActivity adds them.
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		String shown = text.getText().toString();
		System.out.println(activity.getTitle() + "\n" + shown);
		assertEquals(Constant.APP_NAME, activity.getTitle().toString());
		assertTrue(shown.contains("食べる たべる to eat (v)\n"));
		// Six lines means one line per stored word, and the English is shown uncut, as the "(v)"
		// in the line above proves.
		assertEquals(6, shown.split("\n").length);
	}
}
