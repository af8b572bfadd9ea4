/*
 * Runs SearchActivity under Robolectric. Each search types a query, sets the whole-words box,
 * presses the search button and idles the main looper so posted work finishes. Results are read
 * from the title line and the last HTML given to the WebView. The page's JavaScript bridge,
 * registered as "Android", is called directly to page through results or open one. Opening a
 * result or typing a reference finishes the activity with a place; a result also returns the
 * search parameters that let a reopened search restore itself.
 */
package com.elsato.dmlbiblequote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private SearchActivity search(Intent intent, String text, boolean wholeWords) {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		((AutoCompleteTextView) activity.findViewById(R.id.editTextSearchWords)).setText(text);
		((CheckBox) activity.findViewById(R.id.checkBoxWholeWords)).setChecked(wholeWords);
		activity.findViewById(R.id.imageButton1).performClick();
		// Work that the search posts to the main looper has to run before the title and page are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private SearchActivity search(String text, boolean wholeWords) {
		return search(new Intent(), text, wholeWords);
	}

	private String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textViewSearchTitle)).getText().toString();
	}

	private String page(Activity activity) {
		// Idles again so that updates posted since the last search, such as those from a bridge
		// call, reach the WebView first.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
	}

	private WebAppInterface bridge(Activity activity) {
		return (WebAppInterface) shadowOf((WebView) activity.findViewById(R.id.webView1)).getJavascriptInterface("Android");
	}

	private Intent result(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	/**
	 * The -1 defaults make a missing extra fail instead of matching.
	 */
	private void assertPlace(Intent result, int book, int chapter, int verse) {
		assertEquals(book, result.getIntExtra("com.elsato.dmlbiblequote.BookNumber", -1));
		assertEquals(chapter, result.getIntExtra("com.elsato.dmlbiblequote.ChapterNumber", -1));
		assertEquals(verse, result.getIntExtra("com.elsato.dmlbiblequote.VerseNumber", -1));
	}

	@Test
	public void wordSearchShowsHighlightedVersesAndKeepsHistory() {
		SearchActivity activity = search("свет", false);
		// The backreference makes the count equal the end of the range, so every hit fits on the
		// first page.
		assertTrue(title(activity).matches("Поиск: найдено (\\d+) \\(1 - \\1\\)"));
		String page = page(activity);
		assertTrue(page.contains("<h2>Быт.1:3</h2>"));
		assertTrue(page.contains(";'>свет</span>"));
		assertTrue(page.contains("<h2>Быт.1:14</h2>"));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("search_history", "").contains("свет"));

		// With whole words on, Genesis 1:14 drops out, so the query occurs there only as part of a
		// longer word.
		assertFalse(page(search("свет", true)).contains("<h2>Быт.1:14</h2>"));
	}

	@Test
	public void emptyAndUnknownSearchesSayNothingFound() {
		// A query made only of spaces counts as empty.
		assertEquals("Поиск: пустая строка поиска", title(search("  ", false)));
		assertEquals("Поиск: ничего не найдено", title(search("ковчег", false)));
	}

	@Test
	public void firstWordOfTheDictionaryIsFound() {
		for (boolean wholeWords : new boolean[] { true, false }) {
			assertTrue(page(search("а", wholeWords)).contains("<h2>Пс.1:6</h2>"));
		}
	}

	@Test
	public void resultsArePagedThroughThePageBridge() {
		SearchActivity activity = search("и", true);
		// The 56 hits show 50 at a time, and the Next link calls the bridge with offset 50.
		assertEquals("Поиск: найдено 56 (1 - 50)", title(activity));
		assertTrue(page(activity).contains("updateSearchResultsView(50,false)'>Дальше (51 - 56)"));
		bridge(activity).updateSearchResultsView("50", "false");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Поиск: найдено 56 (51 - 56)", title(activity));

		AutoCompleteTextView input = activity.findViewById(R.id.editTextSearchWords);
		input.setText("свет");
		// Picking a history suggestion reruns the search and goes back to the first page.
		input.getOnItemClickListener().onItemClick(null, null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(title(activity).matches("Поиск: найдено (\\d+) \\(1 - \\1\\)"));
	}

	@Test
	public void referencesOpenThePlace() {
		// A reference goes straight back to MainActivity with the place and an empty Action
		// instead of listing hits.
		Intent result = result(search("Быт 1:3", false));
		assertPlace(result, 1, 1, 3);
		assertEquals("", result.getStringExtra("com.elsato.dmlbiblequote.Action"));
		// "1 Кор 13" maps to book 53, and chapter 99 of Genesis is capped at its last chapter, 50.
		assertPlace(result(search("1 Кор 13", false)), 53, 13, 0);
		assertPlace(result(search("Быт 99", false)), 1, 50, 0);
	}

	@Test
	public void openedResultBringsTheSearchBack() {
		SearchActivity activity = search("свет", false);
		// The last three arguments are book, chapter and verse, as the asserted place shows.
		bridge(activity).exitToMain("2", "1", "1", "3");
		Intent result = result(activity);
		assertPlace(result, 1, 1, 3);
		Bundle parameters = result.getBundleExtra("com.elsato.dmlbiblequote.SearchParameters");

		Intent again = new Intent().putExtra("com.elsato.dmlbiblequote.SearchParameters", parameters);
		SearchActivity reopened = Robolectric.buildActivity(SearchActivity.class, again).setup().get();
		assertEquals("свет", ((TextView) reopened.findViewById(R.id.editTextSearchWords)).getText().toString());
		assertEquals(title(activity), title(reopened));
		// The reopened page marks the result that was opened.
		assertTrue(page(reopened).contains("id='item-current'"));
	}
}
