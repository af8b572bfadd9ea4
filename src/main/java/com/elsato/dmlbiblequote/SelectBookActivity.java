/*
 * Lets the user pick a book and then a chapter, and returns the choice to the calling activity as
 * 1-based book and chapter numbers. onCreate reads the starting indices from saved state or from
 * the launching intent, and loads colors and the day/night mode through ReaderSettings. It then
 * opens the tab that holds the current book and calls selectBook, which highlights that book's
 * button and fills the chapter grid through showChapters. Book buttons go through onClickBook,
 * which turns a view id into a 0-based index in bookIndex; some buttons stand for several
 * consecutive indices and cycle through them on repeated taps. A tap in the chapter grid ends the
 * activity with RESULT_OK, and onClickSearch ends it with the "Search" action instead.
 */
package com.elsato.dmlbiblequote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

public class SelectBookActivity extends Activity {
	
	/**
	 * Set only on the fresh-start path of onCreate and read nowhere else.
	 */
	private Intent intent;
	
	/**
	 * 0-based index into bookButtonIds and the BibleBooks arrays; the number sent back in the
	 * result is this value plus one.
	 */
	private int bookIndex = 0;
	/**
	 * 0-based chapter index, taken from the intent or saved state and overwritten by a grid click;
	 * the initial grid marks chapterIndex + 1.
	 */
	private int chapterIndex = 0;
	/**
	 * Holds the view id of the tab opened in onCreate, not a tab number.
	 */
	private int selectedTabId = 0;
	
	private ReaderSettings preferences;
	/**
	 * ARGB ints parsed from the settings in onCreate; every paint call in this class depends on
	 * them being set first.
	 */
	int backgroundColor;
	int textColor;
	
	/**
	 * Copied from the settings and handed to each ChapterButtonAdapter.
	 */
	String daynightMode;
	
	/**
	 * Kept as a field so the Runnable posted in onCreate can reach it.
	 */
	public ScrollView scrollView;
	
	/**
	 * Position i holds the view id of the button for book index i, so the array has 77 entries for
	 * indices 0 to 76. An id repeats when one button covers several indices: BookOld09 fills 8 to
	 * 11, BookOld10 fills 12 and 13, BookNew07 45 and 46, BookNew08 47 to 49, BookNew11 52 and 53,
	 * BookNew16 58 and 59, and BookNew17 60 and 61. BookPro16 and BookPro19 are absent, so they
	 * are never highlighted. This array must stay in step with the cases in onClickBook and with
	 * the BibleBooks arrays.
	 */
	private int[] bookButtonIds = { 
			R.id.BookOld01, R.id.BookOld02,
			R.id.BookOld03, R.id.BookOld04, R.id.BookOld05, R.id.BookOld06,
			R.id.BookOld07, R.id.BookOld08, R.id.BookOld09, R.id.BookOld09,
			R.id.BookOld09, R.id.BookOld09, R.id.BookOld10, R.id.BookOld10,
			R.id.BookOld11, R.id.BookOld12, R.id.BookOld13, R.id.BookOld14,
			R.id.BookOld15, R.id.BookOld16, R.id.BookOld17, R.id.BookOld18,
			R.id.BookPro01, R.id.BookPro02, R.id.BookPro03, R.id.BookPro04,
			R.id.BookPro05, R.id.BookPro06, R.id.BookPro07, R.id.BookPro08,
			R.id.BookPro09, R.id.BookPro10, R.id.BookPro11, R.id.BookPro12,
			R.id.BookPro13, R.id.BookPro14, R.id.BookPro15, R.id.BookPro17,
			R.id.BookPro18, R.id.BookNew01, R.id.BookNew02, R.id.BookNew03,
			R.id.BookNew04, R.id.BookNew05, R.id.BookNew06, R.id.BookNew07,
			R.id.BookNew07, R.id.BookNew08, R.id.BookNew08, R.id.BookNew08,
			R.id.BookNew09, R.id.BookNew10, R.id.BookNew11, R.id.BookNew11,
			R.id.BookNew12, R.id.BookNew13, R.id.BookNew14, R.id.BookNew15,
			R.id.BookNew16, R.id.BookNew16, R.id.BookNew17, R.id.BookNew17,
			R.id.BookNew18, R.id.BookNew19, R.id.BookNew20, R.id.BookPro20,
			R.id.BookNC01, R.id.BookNC02, R.id.BookNC03, R.id.BookNC04,
			R.id.BookNC05, R.id.BookNC06, R.id.BookNC07, R.id.BookNC08,
			R.id.BookNC09, R.id.BookNC10, R.id.BookNC11 };
	
	/**
	 * Paints the selection for newBookIndex, shows its name and rebuilds the chapter grid;
	 * setChapterInitialValues is passed straight to showChapters.
	 */
	private void selectBook(int newBookIndex, boolean setChapterInitialValues) {
		TextView text = (TextView) findViewById(R.id.textViewBookName);
		
		// Every button is reset first, so only the new book's button stays highlighted. The
		// highlight is textColor + 0x66000000, and the sum wraps in the alpha byte: an opaque
		// color with alpha 0xFF ends up with alpha 0x65 and unchanged RGB. The BookPro20 button
		// then gets a fixed text color, which overrides the reset on every call.
		for (int bookButtonId : bookButtonIds) {
			TextView textView = (TextView) findViewById(bookButtonId);
			textView.setBackgroundColor(backgroundColor);
			textView.setTextColor(textColor);
		}
		
		((TextView) findViewById(bookButtonIds[newBookIndex])).setBackgroundColor(textColor + 0x66000000);
		((TextView) findViewById(R.id.BookPro20)).setTextColor(0x99008800);
		
		// bookNames and chapterCounts are indexed by the same 0-based value as bookButtonIds.
		text.setText(BibleBooks.bookNames[newBookIndex]);
		
		showChapters(BibleBooks.chapterCounts[newBookIndex], setChapterInitialValues);
	}
	
	/**
	 * Replaces both the adapter and the click listener on each call, so the grid always belongs to
	 * the latest book.
	 */
	private void showChapters(int chaptersCount, boolean setInitialChapterValue) {
			GridView gridView = (GridView) findViewById(R.id.gridView1);
			
			// Passes chapterIndex + 1 as the chapter to mark only when setInitialChapterValue is
			// true, which is the first display from onCreate; after a book tap it passes 0.
			ChapterButtonAdapter chapterButtonAdapter = new ChapterButtonAdapter(this, chaptersCount, 
					setInitialChapterValue ? chapterIndex + 1 : 0,
					backgroundColor, textColor, daynightMode);
			
			gridView.setAdapter(chapterButtonAdapter);
			
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			    	// bookIndex is read at click time, so the result carries whichever book was
			    	// selected last. Both numbers go back 1-based: bookIndex 0 and grid position 2
			    	// return book 1, chapter 3.
			    	chapterIndex = position;
					Intent returnIntent = new Intent();
					returnIntent.putExtra("com.elsato.dmlbiblequote.BookNumber", bookIndex + 1);
					returnIntent.putExtra("com.elsato.dmlbiblequote.ChapterNumber", chapterIndex + 1);
					// An empty Action, as opposed to the "Search" value that onClickSearch sends.
					returnIntent.putExtra("com.elsato.dmlbiblequote.Action", "");
					setResult(RESULT_OK,returnIntent);
					finish();
			    }
			});
	}
	
	/**
	 * Returns val + 1 while val lies in min up to max - 1, and min otherwise, so repeated taps
	 * cycle. With min 8 and max 11: 8 gives 9, 10 gives 11, 11 wraps to 8, and an index outside
	 * the range, such as 3, jumps to 8.
	 */
	public int incrementIfInRange(int val, int min, int max) {
		if (val >= min && val < max)
			return val + 1;
		else
			return min;
	}
	
	/**
	 * Turns the tapped view's id into bookIndex and redraws the selection with no chapter marked.
	 * Single-book buttons set a fixed index, while shared buttons call incrementIfInRange so that
	 * each tap moves to the next index of their group.
	 */
	public void onClickBook(View view) {
		boolean bookSelected = true;
		
		switch (view.getId()) {
		case R.id.BookOld01:
			bookIndex = 0;
			break;
		case R.id.BookOld02:
			bookIndex = 1;
			break;
		case R.id.BookOld03:
			bookIndex = 2;
			break;
		case R.id.BookOld04:
			bookIndex = 3;
			break;
		case R.id.BookOld05:
			bookIndex = 4;
			break;
		case R.id.BookOld06:
			bookIndex = 5;
			break;
		case R.id.BookOld07:
			bookIndex = 6;
			break;
		case R.id.BookOld08:
			bookIndex = 7;
			break;
		case R.id.BookOld09:
			// Cycles 8, 9, 10, 11 and back to 8 on repeated taps.
			bookIndex = incrementIfInRange(bookIndex, 8, 11);
			break;
		case R.id.BookOld10:
			bookIndex = incrementIfInRange(bookIndex, 12, 13);
			break;
		case R.id.BookOld11:
			bookIndex = 14;
			break;
		case R.id.BookOld12:
			bookIndex = 15;
			break;
		case R.id.BookOld13:
			bookIndex = 16;
			break;
		case R.id.BookOld14:
			bookIndex = 17;
			break;
		case R.id.BookOld15:
			bookIndex = 18;
			break;
		case R.id.BookOld16:
			bookIndex = 19;
			break;
		case R.id.BookOld17:
			bookIndex = 20;
			break;
		case R.id.BookOld18:
			bookIndex = 21;
			break;
		case R.id.BookPro01:
			bookIndex = 22;
			break;
		case R.id.BookPro02:
			bookIndex = 23;
			break;
		case R.id.BookPro03:
			bookIndex = 24;
			break;
		case R.id.BookPro04:
			bookIndex = 25;
			break;
		case R.id.BookPro05:
			bookIndex = 26;
			break;
		case R.id.BookPro06:
			bookIndex = 27;
			break;
		case R.id.BookPro07:
			bookIndex = 28;
			break;
		case R.id.BookPro08:
			bookIndex = 29;
			break;
		case R.id.BookPro09:
			bookIndex = 30;
			break;
		case R.id.BookPro10:
			bookIndex = 31;
			break;
		case R.id.BookPro11:
			bookIndex = 32;
			break;
		case R.id.BookPro12:
			bookIndex = 33;
			break;
		case R.id.BookPro13:
			bookIndex = 34;
			break;
		case R.id.BookPro14:
			bookIndex = 35;
			break;
		case R.id.BookPro15:
			bookIndex = 36;
			break;
		case R.id.BookPro17:
			bookIndex = 37;
			break;
		case R.id.BookPro18:
			bookIndex = 38;
			break;
		case R.id.BookNew01:
			bookIndex = 39;
			break;
		case R.id.BookNew02:
			bookIndex = 40;
			break;
		case R.id.BookNew03:
			bookIndex = 41;
			break;
		case R.id.BookNew04:
			bookIndex = 42;
			break;
		case R.id.BookNew05:
			bookIndex = 43;
			break;
		case R.id.BookNew06:
			bookIndex = 44;
			break;
		case R.id.BookNew07:
			bookIndex = incrementIfInRange(bookIndex, 45, 46);
			break;
		case R.id.BookNew08:
			bookIndex = incrementIfInRange(bookIndex, 47, 49);
			break;
		case R.id.BookNew09:
			bookIndex = 50;
			break;
		case R.id.BookNew10:
			bookIndex = 51;
			break;
		case R.id.BookNew11:
			bookIndex = incrementIfInRange(bookIndex, 52, 53);
			break;
		case R.id.BookNew12:
			bookIndex = 54;
			break;
		case R.id.BookNew13:
			bookIndex = 55;
			break;
		case R.id.BookNew14:
			bookIndex = 56;
			break;
		case R.id.BookNew15:
			bookIndex = 57;
			break;
		case R.id.BookNew16:
			bookIndex = incrementIfInRange(bookIndex, 58, 59);
			break;
		case R.id.BookNew17:
			bookIndex = incrementIfInRange(bookIndex, 60, 61);
			break;
		case R.id.BookNew18:
			bookIndex = 62;
			break;
		case R.id.BookNew19:
			bookIndex = 63;
			break;
		case R.id.BookNew20:
			bookIndex = 64;
			break;
		case R.id.BookPro20:
			bookIndex = 65;
			break;
		case R.id.BookNC01:
			bookIndex = 66;
			break;
		case R.id.BookNC02:
			bookIndex = 67;
			break;
		case R.id.BookNC03:
			bookIndex = 68;
			break;
		case R.id.BookNC04:
			bookIndex = 69;
			break;
		case R.id.BookNC05:
			bookIndex = 70;
			break;
		case R.id.BookNC06:
			bookIndex = 71;
			break;
		case R.id.BookNC07:
			bookIndex = 72;
			break;
		case R.id.BookNC08:
			bookIndex = 73;
			break;
		case R.id.BookNC09:
			bookIndex = 74;
			break;
		case R.id.BookNC10:
			bookIndex = 75;
			break;
		case R.id.BookNC11:
			bookIndex = 76;
			break;
		// These two buttons leave bookIndex unchanged but still reach selectBook, so the current
		// book is repainted and its chapter grid rebuilt.
		case R.id.BookPro16:
		case R.id.BookPro19:
			// keep the current book, only refresh the selection
			break;
		// Any other id leaves both the state and the display untouched.
		default:
			bookSelected = false;
			break;
		}
		
		if (bookSelected) {
			selectBook(bookIndex, false);
		}		
	}
	
	/**
	 * Ends with only the "Search" Action extra, without a book or chapter number.
	 */
	public void onClickSearch(View view) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("com.elsato.dmlbiblequote.Action", "Search");
		setResult(RESULT_OK,returnIntent);
		finish();
	}
	
	/**
	 * Shows the table for the tapped tab and hides the other three. The open tab's label and
	 * bottom strip take backgroundColor so that they merge with the page, and the other tabs take
	 * tinted text colors. An id other than the four tab ids changes nothing.
	 */
	public void onClickTab(View view) {
		TableLayout tableTab1 = (TableLayout)findViewById(R.id.tableLayoutTab1);
		TableLayout tableTab2 = (TableLayout)findViewById(R.id.tableLayoutTab2);
		TableLayout tableTab3 = (TableLayout)findViewById(R.id.tableLayoutTab3);
		TableLayout tableTab4 = (TableLayout)findViewById(R.id.tableLayoutTab4);
		
		View viewTabBottom1 = findViewById(R.id.viewTabBottom1);
		View viewTabBottom2 = findViewById(R.id.viewTabBottom2);
		View viewTabBottom3 = findViewById(R.id.viewTabBottom3);
		View viewTabBottom4 = findViewById(R.id.viewTabBottom4);
		
		TextView textTab1 = (TextView)findViewById(R.id.textTab1);
		TextView textTab2 = (TextView)findViewById(R.id.textTab2);
		TextView textTab3 = (TextView)findViewById(R.id.textTab3);
		TextView textTab4 = (TextView)findViewById(R.id.textTab4);
		
		// For an opaque textColor, adding 0x66000000 gives alpha 0x65 and adding 0x33000000 gives
		// alpha 0x32; the RGB part stays the same.
		int blendedTextColor = textColor + 0x66000000;
		int translucentTextColor = textColor + 0x33000000;
		
		switch (view.getId()) {
		
		case R.id.textTab1:
			tableTab1.setVisibility(View.VISIBLE);
			tableTab2.setVisibility(View.GONE);
			tableTab3.setVisibility(View.GONE);
			tableTab4.setVisibility(View.GONE);
			
			viewTabBottom1.setBackgroundColor(backgroundColor);
			viewTabBottom2.setBackgroundColor(blendedTextColor);
			viewTabBottom3.setBackgroundColor(blendedTextColor);
			viewTabBottom4.setBackgroundColor(blendedTextColor);
			
			textTab1.setBackgroundColor(backgroundColor);
			textTab2.setBackgroundColor(translucentTextColor);
			textTab3.setBackgroundColor(translucentTextColor);
			textTab4.setBackgroundColor(translucentTextColor);
			
			break;
		case R.id.textTab2:
			tableTab1.setVisibility(View.GONE);
			tableTab2.setVisibility(View.VISIBLE);
			tableTab3.setVisibility(View.GONE);
			tableTab4.setVisibility(View.GONE);
			
			viewTabBottom1.setBackgroundColor(blendedTextColor);
			viewTabBottom2.setBackgroundColor(backgroundColor);
			viewTabBottom3.setBackgroundColor(blendedTextColor);
			viewTabBottom4.setBackgroundColor(blendedTextColor);
			
			textTab1.setBackgroundColor(translucentTextColor);
			textTab2.setBackgroundColor(backgroundColor);
			textTab3.setBackgroundColor(translucentTextColor);
			textTab4.setBackgroundColor(translucentTextColor);
			
			break;
		case R.id.textTab3:
			tableTab1.setVisibility(View.GONE);
			tableTab2.setVisibility(View.GONE);
			tableTab3.setVisibility(View.VISIBLE);
			tableTab4.setVisibility(View.GONE);
			
			viewTabBottom1.setBackgroundColor(blendedTextColor);
			viewTabBottom2.setBackgroundColor(blendedTextColor);
			viewTabBottom3.setBackgroundColor(backgroundColor);
			viewTabBottom4.setBackgroundColor(blendedTextColor);
			
			textTab1.setBackgroundColor(translucentTextColor);
			textTab2.setBackgroundColor(translucentTextColor);
			textTab3.setBackgroundColor(backgroundColor);
			textTab4.setBackgroundColor(translucentTextColor);
			
			break;
		case R.id.textTab4:
			tableTab1.setVisibility(View.GONE);
			tableTab2.setVisibility(View.GONE);
			tableTab3.setVisibility(View.GONE);
			tableTab4.setVisibility(View.VISIBLE);
			
			viewTabBottom1.setBackgroundColor(blendedTextColor);
			viewTabBottom2.setBackgroundColor(blendedTextColor);
			viewTabBottom3.setBackgroundColor(blendedTextColor);
			viewTabBottom4.setBackgroundColor(backgroundColor);
			
			textTab1.setBackgroundColor(translucentTextColor);
			textTab2.setBackgroundColor(translucentTextColor);
			textTab3.setBackgroundColor(translucentTextColor);
			textTab4.setBackgroundColor(backgroundColor);
			
			break;
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);
        
		// Saved state holds 0-based indices written by onSaveInstanceState. The intent carries
		// 1-based numbers, hence the subtraction, and a missing extra yields -1.
		if (savedInstanceState != null) {
			bookIndex = savedInstanceState.getInt("com.elsato.dmlbiblequote.BookNumber");
			chapterIndex = savedInstanceState.getInt("com.elsato.dmlbiblequote.ChapterNumber");
		} else {
			intent = getIntent();
	        bookIndex = intent.getIntExtra("com.elsato.dmlbiblequote.BookNumber", 0) - 1;
	        chapterIndex = intent.getIntExtra("com.elsato.dmlbiblequote.ChapterNumber", 0) - 1;
		}
		
		// The tab comes from bookIndex ranges that must match the button layout: 0 to 21 opens tab
		// 1, 22 to 38 and 65 open tab 2, 39 to 64 open tab 3, and anything else opens tab 4 (for
		// example 70 or -1).
		if (bookIndex >= 0 && bookIndex <= 21) 
			selectedTabId = R.id.textTab1;
		else if (bookIndex >= 22 && bookIndex <= 38) 
			selectedTabId = R.id.textTab2;
		else if (bookIndex == 65)
			selectedTabId = R.id.textTab2;
		else if (bookIndex >= 39 && bookIndex <= 64)
			selectedTabId = R.id.textTab3;
		else 
			selectedTabId = R.id.textTab4;
		
		// Colors must be loaded here, before onClickTab and selectBook, because both of them paint
		// with backgroundColor and textColor.
		preferences = new ReaderSettings(PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()));
		
		preferences.loadSettings("main");
		
		daynightMode = preferences.dayNightMode;
		backgroundColor = preferences.parseColor(preferences.bgColor);
		textColor = preferences.parseColor(preferences.textColor);
		
		// The same tinted color as the book highlight.
		int dividerColor = textColor + 0x66000000;
		
		((ScrollView) findViewById(R.id.scrollView1)).setBackgroundColor(backgroundColor);
		((GridView) findViewById(R.id.gridView1)).setBackgroundColor(backgroundColor);
		
		((TextView) findViewById(R.id.textTab1)).setTextColor(textColor);
		((TextView) findViewById(R.id.textTab2)).setTextColor(textColor);
		((TextView) findViewById(R.id.textTab3)).setTextColor(textColor);
		((TextView) findViewById(R.id.textTab4)).setTextColor(textColor);		
		
		((LinearLayout) findViewById(R.id.LinearLayoutTop)).setBackgroundColor(backgroundColor);
		
		((LinearLayout) findViewById(R.id.LinearLayout0)).setBackgroundColor(backgroundColor);
		
		findViewById(R.id.viewTabDivider1).setBackgroundColor(dividerColor);
		findViewById(R.id.viewTabDivider2).setBackgroundColor(dividerColor);
		findViewById(R.id.viewTabDivider3).setBackgroundColor(dividerColor);
		
		findViewById(R.id.DividerView01).setBackgroundColor(dividerColor);
		
		((LinearLayout) findViewById(R.id.textViewMainTitle)).setBackgroundColor(Color.parseColor(
				preferences.dayNightMode.equals("mode_day") ? "#AAB9A4" : "#505c4c"));
		((TextView) findViewById(R.id.textViewBookName)).setTextColor(Color.parseColor(
				preferences.dayNightMode.equals("mode_day") ? "#FFFFFF" : "#AAAAAA"));
		
		// A mode other than "mode_day" gets the darker title colors above, but only "mode_night"
		// also dims the search icon.
		if (preferences.dayNightMode.equals("mode_night")) {
			((ImageView) findViewById(R.id.imageViewSearch)).setColorFilter(0x44000000);
		} else {
			((ImageView) findViewById(R.id.imageViewSearch)).clearColorFilter();
		}
		
		// Opens the starting tab by calling the click handler with that tab's own view.
		onClickTab(findViewById(selectedTabId));
		
		((TACGridView)findViewById(R.id.gridView1)).setExpanded(true);
		
		// Passing true makes the grid mark the chapter that was passed in.
		selectBook(bookIndex, true);
		
		//scrollView to top
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Posting runs the scroll later on the UI thread, after the pending layout, so the screen
		// starts at the top.
		scrollView.post(new Runnable() {            
		    public void run() {
		    	scrollView.scrollTo(0, 0);
		    }
		});
	}
	
	/**
	 * Stores the 0-based values, unlike the 1-based result extras, which is why onCreate reads
	 * them back without subtracting one.
	 */
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // save the indexes of a current book and chapter
		savedInstanceState.putInt("com.elsato.dmlbiblequote.BookNumber", bookIndex);
		savedInstanceState.putInt("com.elsato.dmlbiblequote.ChapterNumber", chapterIndex);
        // always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }
}
