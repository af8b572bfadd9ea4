/*
 * Shows one Bible chapter at a time in a WebView and moves the user between the book selector,
 * search and settings screens. The current place lives in bookNumber, chapterNumber and
 * verseNumber. showChapter is the single path that changes them and redraws the title bar and page
 * from BibleReader text and freshly loaded ReaderSettings. Swipes step through chapters. The other
 * screens are started for a result, which onActivityResult turns into a new place, another screen
 * or a redraw, and the last search Bundle is held so a reopened search can pick it up.
 */
package com.elsato.dmlbiblequote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity {

	/**
	 * These codes tell onActivityResult which started screen is answering; only REQUEST_SETTINGS
	 * is compared by value, and the other two share the same result handling.
	 */
	private static final int REQUEST_SELECT = 1;
	private static final int REQUEST_SEARCH = 2;
	private static final int REQUEST_SETTINGS = 3;

	private int bookNumber = 1;  // 1-based
	private int chapterNumber = 1;  // 1-based
	private int verseNumber = 0;  // verse to mark, 0 for none
	private Bundle searchParameters;  // the last search, handed back to SearchActivity
	private BibleReader bibleReader;
	private ReaderSettings settings;
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Only book and chapter come back after recreation; the verse mark and the last search are
		// not saved, so the page returns unmarked.
		if (savedInstanceState != null) {
			bookNumber = savedInstanceState.getInt("com.elsato.dmlbiblequote.BookNumber");
			chapterNumber = savedInstanceState.getInt("com.elsato.dmlbiblequote.ChapterNumber");
		}

		settings = new ReaderSettings(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
		bibleReader = new BibleReader(getResources().getAssets());
		// The indexes must be loaded before the first showChapter call below, since every chapter
		// and verse lookup goes through this reader.
		bibleReader.loadIndexes();

		webView = (WebView) findViewById(R.id.webView1);
		// JavaScript is needed for the script that showChapter appends to scroll the marked verse
		// into view.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setOnTouchListener(new SwipeTouchListener() {

			@Override
			public boolean onSwipeLeft() {
				// Next chapter, capped at this book's count from BibleBooks, so a swipe on the
				// last chapter redraws the same one; swipes never move to another book.
				showChapter(bookNumber, Math.min(chapterNumber + 1, BibleBooks.chapterCounts[bookNumber - 1]), 0);
				return true;
			}

			@Override
			public boolean onSwipeRight() {
				// Previous chapter, floored at 1: from chapter 1, max(0, 1) keeps chapter 1.
				showChapter(bookNumber, Math.max(chapterNumber - 1, 1), 0);
				return true;
			}
		});

		showChapter(bookNumber, chapterNumber, 0);
	}

	/**
	 * Stores the place first so swipes, onSaveInstanceState and the settings redraw all use it;
	 * verse 0 means no mark.
	 */
	private void showChapter(int book, int chapter, int verse) {
		bookNumber = book;
		chapterNumber = chapter;
		verseNumber = verse;
		// Settings are reread on every draw, so changes made in SettingsActivity appear once this
		// runs again.
		settings.loadSettings("main");

		((LinearLayout) findViewById(R.id.textViewMainTitle)).setBackgroundColor(Color.parseColor(
				settings.dayNightMode.equals("mode_day") ? "#AAB9A4" : "#505c4c"));
		TextView title = (TextView) findViewById(R.id.textViewBookName);
		title.setTextColor(Color.parseColor(settings.dayNightMode.equals("mode_day") ? "#FFFFFF" : "#AAAAAA"));
		// Book numbers are 1-based, hence the -1 index; book 43 chapter 1 gives bookNames[42]
		// followed by " 1".
		title.setText(BibleBooks.bookNames[book - 1] + " " + chapter);

		String text = bibleReader.loadChapterText(book, chapter);
		if (verse > 0) {
			// mark the verse and scroll to it
			String verseText = bibleReader.loadVerseText(book, chapter, verse);
			// String.replace wraps every occurrence of the verse text in the chapter, and the span
			// id 'verse' is what the appended script scrolls to; if the verse text is not found in
			// the chapter, nothing is marked.
			text = text.replace(verseText, "<span id='verse' style='background:" + settings.hiColor + ";'>" + verseText + "</span>")
					+ "<script type='text/javascript'>document.getElementById('verse').scrollIntoView();</script>";
		}
		webView.setBackgroundColor(settings.parseColor(settings.bgColor));
		// The asset base URL lets relative references in the built page resolve against the app's
		// assets folder.
		webView.loadDataWithBaseURL("file:///android_asset/",
				bibleReader.buildPage(text, settings.fontSize, settings.fontFamily, settings.bgColor, settings.textColor, settings.hiColor),
				"text/html", "UTF-8", null);
	}

	public void onClickSelect(View view) {
		Intent intent = new Intent(this, SelectBookActivity.class);
		intent.putExtra("com.elsato.dmlbiblequote.BookNumber", bookNumber);
		intent.putExtra("com.elsato.dmlbiblequote.ChapterNumber", chapterNumber);
		startActivityForResult(intent, REQUEST_SELECT);
	}

	public void onClickSearch(View view) {
		Intent intent = new Intent(this, SearchActivity.class);
		// searchParameters stays null until a search result has been opened, so the first search
		// starts with no parameters.
		intent.putExtra("com.elsato.dmlbiblequote.SearchParameters", searchParameters);
		startActivityForResult(intent, REQUEST_SEARCH);
	}

	public void onClickSettings(View view) {
		startActivityForResult(new Intent(this, SettingsActivity.class), REQUEST_SETTINGS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Settings redraw whatever the result code, ahead of the RESULT_OK check, because a
		// settings screen closed with RESULT_CANCELED can still have changed the stored
		// preferences.
		if (requestCode == REQUEST_SETTINGS) {
			// the settings may have changed: draw the page again
			showChapter(bookNumber, chapterNumber, verseNumber);
			return;
		}
		// A cancelled selector or search leaves the current page untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The Action extra lets one screen hand off to another: "Search" and "BookChapter" open
		// those screens, and any other value, such as the empty string, means go to the returned
		// place.
		String action = data.getStringExtra("com.elsato.dmlbiblequote.Action");
		if (action.equals("Search")) {
			onClickSearch(null);
		} else if (action.equals("BookChapter")) {
			onClickSelect(null);
		} else {
			// Only results that carry search parameters replace the kept search, so choosing a
			// chapter in the selector keeps the previous search for the next onClickSearch.
			if (data.hasExtra("com.elsato.dmlbiblequote.SearchParameters")) {
				searchParameters = data.getBundleExtra("com.elsato.dmlbiblequote.SearchParameters");
			}
			// Missing extras fall back to the current book and chapter and to no marked verse.
			showChapter(data.getIntExtra("com.elsato.dmlbiblequote.BookNumber", bookNumber),
					data.getIntExtra("com.elsato.dmlbiblequote.ChapterNumber", chapterNumber),
					data.getIntExtra("com.elsato.dmlbiblequote.VerseNumber", 0));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Same keys that onCreate reads back.
		savedInstanceState.putInt("com.elsato.dmlbiblequote.BookNumber", bookNumber);
		savedInstanceState.putInt("com.elsato.dmlbiblequote.ChapterNumber", chapterNumber);
		super.onSaveInstanceState(savedInstanceState);
	}
}
