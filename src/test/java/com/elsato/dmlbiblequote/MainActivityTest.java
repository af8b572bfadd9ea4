/*
 * Drives MainActivity through Robolectric and checks what it draws: the title text and the last
 * HTML handed to the WebView. To check a screen change, a test clicks a view, takes the activity
 * that was started for a result from the shadow, and feeds an answer back into onActivityResult.
 * The whole round trip runs without the other screens. Swipes are called directly on the touch
 * listener.
 */
package com.elsato.dmlbiblequote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts from a freshly set-up activity
	 * showing Genesis 1.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private String title() {
		return ((TextView) activity.findViewById(R.id.textViewBookName)).getText().toString();
	}

	private String page() {
		return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
	}

	private SwipeTouchListener swipe() {
		return (SwipeTouchListener) shadowOf((WebView) activity.findViewById(R.id.webView1)).getOnTouchListener();
	}

	// clicks a view and answers the activity that it starts with the given result
	private Intent answer(int viewId, int resultCode, Intent result) {
		activity.findViewById(viewId).performClick();
		// Taking the started intent removes it from the shadow's queue, so a later nextStarted
		// call sees only what onActivityResult starts.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(started.intent, resultCode, result);
		return started.intent;
	}

	/**
	 * The empty Action sends MainActivity down its go-to-place branch.
	 */
	private Intent place(int book, int chapter, int verse) {
		return new Intent().putExtra("com.elsato.dmlbiblequote.BookNumber", book)
				.putExtra("com.elsato.dmlbiblequote.ChapterNumber", chapter)
				.putExtra("com.elsato.dmlbiblequote.VerseNumber", verse)
				.putExtra("com.elsato.dmlbiblequote.Action", "");
	}

	private String nextStarted() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsGenesisOneInTheSettingsStyle() {
		assertEquals("Бытие 1", title());
		// Default settings give a 17px serif page with a white background and black text.
		assertTrue(page().contains("<style>body{font-size:17px;font-family:serif; background-color:#FFFFFF;color:#000000}"));
		assertTrue(page().contains("В начале сотворил Бог небо и землю"));
	}

	@Test
	public void swipesTurnTheChapters() {
		swipe().onSwipeLeft();
		assertEquals("Бытие 2", title());
		swipe().onSwipeLeft();
		assertEquals("Бытие 3", title());
		// Genesis 3 lies beyond the bundled text, so the page shows the reader's marker while the
		// title still reads chapter 3.
		assertTrue(page().contains("(maxChapter)"));
		swipe().onSwipeRight();
		swipe().onSwipeRight();
		assertEquals("Бытие 1", title());
		// A third swipe right from chapter 1 stays there because the chapter is floored at 1.
		swipe().onSwipeRight();
		assertEquals("Бытие 1", title());
	}

	@Test
	public void selectorOpensTheChosenChapter() {
		Intent started = answer(R.id.textViewBookName, Activity.RESULT_OK, place(43, 1, 0));
		assertEquals(SelectBookActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("com.elsato.dmlbiblequote.BookNumber", 0));
		assertEquals(1, started.getIntExtra("com.elsato.dmlbiblequote.ChapterNumber", 0));
		assertEquals("От Иоанна 1", title());
		assertTrue(page().contains("В начале было Слово"));

		// A cancelled selector changes nothing.
		answer(R.id.textViewBookName, Activity.RESULT_CANCELED, null);
		assertEquals("От Иоанна 1", title());
	}

	@Test
	public void searchResultIsMarkedAndTheSearchKept() {
		Bundle parameters = new Bundle();
		parameters.putString("com.elsato.dmlbiblequote.SearchString", "свет");
		Intent started = answer(R.id.imageViewSearch, Activity.RESULT_OK,
				place(1, 1, 3).putExtra("com.elsato.dmlbiblequote.SearchParameters", parameters));
		// No search result has been opened yet, so the first search gets no parameters.
		assertNull(started.getBundleExtra("com.elsato.dmlbiblequote.SearchParameters"));
		assertEquals("Бытие 1", title());
		// Verse 3 is wrapped in the default highlight colour.
		assertTrue(page().contains("<span id='verse' style='background:#EBF29D;'>И сказал Бог: да будет свет. И стал свет.</span>"));

		// The parameters from the result are kept and handed to the next search.
		activity.findViewById(R.id.imageViewSearch).performClick();
		Intent again = shadowOf(activity).getNextStartedActivity();
		assertEquals("свет", again.getBundleExtra("com.elsato.dmlbiblequote.SearchParameters")
				.getString("com.elsato.dmlbiblequote.SearchString"));
	}

	@Test
	public void actionsOpenTheOtherScreens() {
		// nextStarted reads the screen that the handed-off Action started, since answer already
		// took the first one.
		answer(R.id.imageViewSearch, Activity.RESULT_OK, new Intent().putExtra("com.elsato.dmlbiblequote.Action", "Search"));
		assertEquals(SearchActivity.class.getName(), nextStarted());
		answer(R.id.imageViewSearch, Activity.RESULT_OK, new Intent().putExtra("com.elsato.dmlbiblequote.Action", "BookChapter"));
		assertEquals(SelectBookActivity.class.getName(), nextStarted());
	}

	@Test
	public void closedSettingsRedrawThePage() {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("settings_daynightmode", "mode_night").commit();
		// Settings closed with RESULT_CANCELED still redraw the page, which picks up the night
		// background.
		answer(R.id.imageViewSettings, Activity.RESULT_CANCELED, null);
		assertTrue(page().contains("background-color:#242014"));
	}
}
