/*
 * Lets the user search the Bible text by words, or jump straight to a reference, and shows
 * matching verses as paged HTML in a WebView. Input from the text box goes through performSearch.
 * A reference finishes the activity with a book/chapter/verse result. Any other input runs a word
 * search against the BibleReader dictionary, intersecting the verse sets of each word.
 * showResultsPage renders the sorted verse positions about fifty at a time, and its links call
 * back through the JavaScript interface named Android. Search text, page start, last opened item
 * and the whole-words flag survive recreation through a Bundle, while the search history persists
 * in shared preferences.
 */
package com.elsato.dmlbiblequote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchActivity extends Activity {
	private int pageSize = 50;  // max number of items to show on one page
	private int pageLookahead = 5;  // lookahead size to optimize (avoid) switching pages back & forwards near the bottom of page
	/**
	 * Static, so the page offset is shared with every instance of this class and read by the
	 * posted title update; callers set it to 0 before a fresh search, and performSearch shows the
	 * page starting here.
	 */
	private static int pageStart;  // 0-based index of first item on the page
	private static int pageEnd;    // 0-based index of item after last on the page
	private BibleReader bibleIndex;
	/**
	 * Verse identifiers in ascending order, each packing book, chapter and verse as book<<16 |
	 * chapter<<8 | verse; for example 0x010203 is book 1, chapter 2, verse 3.
	 */
	private ArrayList<Integer> resultPositions;
	private ArrayList<String> searchWords;  // list of words to highlight
	/**
	 * Stays -1 unless restored from a saved bundle; the result at this index gets the id that the
	 * page scrolls to.
	 */
	private int currentPos = -1;  // position of last opened item in search results (to reopen)
	private int resultCount = 0;
	private ReaderSettings settings;
	private SharedPreferences prefs;
	/**
	 * Most recent first, stored newline-joined in the search_history preference.
	 */
	ArrayList<String> searchHistory;
	private WebView webView;
	private AutoCompleteTextView searchInput;

	
	/**
	 * Treats the input as a reference when it fits 'book chapter [verse]' and returns it to the
	 * caller. Dots, colons, commas, dashes and spaces collapse to single spaces, so '1 Ин 2:3'
	 * becomes '1 ин 2 3', giving alias '1ин', chapter 2, verse 3. Returns false and leaves the
	 * activity open when the pattern fails or the alias is unknown.
	 */
	private boolean openReference (String input) {
		String text = input.toLowerCase();
		text = Pattern.compile ("[\\.\\:\\s\\,\\-]+").matcher (text).replaceAll (" ");
		Matcher m = Pattern.compile ("^(\\d? ?[^\\d ]+) ?(\\d+) ?(\\d+)?").matcher (text);
		if (m.find()) {
			String bookAlias = m.group (1).replace (" ", "");
			int chapterNumber = Integer.parseInt (m.group (2));
			int verseNumber = (m.group (3) == null) ? 0 : Integer.parseInt (m.group (3));
			BibleBooks biblebooks = new BibleBooks();
			if (BibleBooks.bookAliases.containsKey (bookAlias)) {
		    	Intent intent = new Intent();
		        int bookNumber = BibleBooks.bookAliases.get (bookAlias);
		        // Clamps the chapter to 1..the book's chapter count, so a chapter of 999 opens the
		        // last chapter; the verse is then capped at that chapter's verse count, and 0 (no
		        // verse given) passes through unchanged.
		        chapterNumber = Math.max (1, Math.min (chapterNumber, BibleBooks.chapterCounts[bookNumber-1]));
		        verseNumber = Math.min (verseNumber, bibleIndex.getVerseCount (bookNumber, chapterNumber));
		    	intent.putExtra ("com.elsato.dmlbiblequote.BookNumber", bookNumber);
		    	intent.putExtra ("com.elsato.dmlbiblequote.ChapterNumber", chapterNumber);
		    	intent.putExtra ("com.elsato.dmlbiblequote.VerseNumber", verseNumber);
		    	// An empty action, unlike the 'BookChapter' action sent by onClickSelect.
		    	intent.putExtra ("com.elsato.dmlbiblequote.Action", "");
		        setResult (RESULT_OK, intent);
				finish();
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Returns the index in bibleIndex.wordIndex of the exact word, or -1. bottom and top are
	 * exclusive bounds, so the loop ends once no index lies strictly between them; with 4 entries
	 * the first probe is (4 + -1) >> 1 = 1. Relies on the dictionary being sorted in
	 * String.compareTo order.
	 */
	private int findWordIndex (String word) {
		String fixedWord = normalizeYo (word);  // key words are stored without Ёё
		// binary search word in the dictionary
        int bottom = -1, top = bibleIndex.wordIndex.length;
        int pos = 0, cmp = 0;
        while (true) {
            pos = (top + bottom) >> 1;
            cmp = fixedWord.compareTo (bibleIndex.readWord (bibleIndex.wordIndex[pos]));
            if (cmp < 0) { // possible to find in the first half
                top = pos; 
            } else if (cmp > 0) { // possible to find in the second half
                bottom = pos; 
            } else { // cmp == 0 
            	return pos;  // found it
            }
            if (top - bottom <= 1) {
    			return -1;  // not found
    		}
        }
	}

	
	/**
	 * Tokens are split on whitespace after lowercasing, and the history is updated before
	 * searching. Each token that resolves narrows the result by intersection; tokens matching
	 * nothing are skipped rather than emptying the result, so 'свет xyz' returns the verses for
	 * 'свет' alone. If no token resolves, the result is empty.
	 */
	private void runSearch (String searchString) {
		// fills resultPositions with the verse identifiers matching all found words
		String[] tmpWords;
		searchString = searchString.toLowerCase();
		addToHistory (searchString);
		tmpWords = searchString.split ("\\s+");
		SortedSet <Integer> foundPositions = new TreeSet <Integer> ();
		resultPositions = new ArrayList <Integer> ();
		searchWords = new ArrayList <String> ();
		boolean firstWordMatched = true;
		CheckBox chkWholeWords = (CheckBox) findViewById (R.id.checkBoxWholeWords);
		// prepare the list of search words
        for (String word : tmpWords) {
        	// Tokens made only of asterisks are ignored.
        	if (word.replace ("*", "").equals ("") == false) {
	        	// if not whole words search, append "*" to each word
	        	if (chkWholeWords.isChecked() == false) {
	        		if (word.endsWith("*") == false) {
	        			word = word + "*"; 
	        		}
	        	}
	        	if (word.endsWith("*")) {
	        		// this is a prefix of a word
	        		word = word.substring (0, word.length() - 1);
	            	SortedSet <Integer> prefixPositions = findPrefixMatches (word);
	            	if (prefixPositions.size() > 0) {
	            		// The first matched set is adopted as is; later ones narrow it with
	            		// retainAll.
	            		if (firstWordMatched) {
		    				foundPositions = prefixPositions;
		    				firstWordMatched = false;
		    			} else {
		    				foundPositions.retainAll (prefixPositions);
		    			}
		    			searchWords.add (word);
		    			// Both the lowercase and capitalised forms are kept because highlighting
		    			// in showResultsPage uses case-sensitive String.replace.
		    			searchWords.add (word.substring (0, 1).toUpperCase() + word.substring (1));
	            	}
	        		continue;
	        	}
	        	// look up the exact word
	        	int wordIndex = findWordIndex (word);
	        	// skip words not in the dictionary
	        	if (wordIndex <= -1) {
	        		continue;
	        	}
	        	if (firstWordMatched) {
	        		foundPositions = bibleIndex.readWordIds (bibleIndex.wordIndex[wordIndex]);
	        		firstWordMatched = false;
	        	} else {
	        		SortedSet <Integer> wordPositions = bibleIndex.readWordIds (bibleIndex.wordIndex[wordIndex]);
	        		foundPositions.retainAll (wordPositions);
	        	}
	        	searchWords.add (word);
	        	searchWords.add (word.substring (0, 1).toUpperCase() + word.substring (1));  // first char in upper case
        	}
        }
        // The TreeSet iterates in ascending order, so results come out sorted by book, then
        // chapter, then verse.
        for (int position : foundPositions) {
        	resultPositions.add (position);
        }
	}

	
	/**
	 * Collects the verse ids of every dictionary word that starts with the prefix. Each word is
	 * cut to the prefix length before comparing, so all words with that prefix compare equal and
	 * form one contiguous run. The binary search lands anywhere in that run, and the two loops
	 * below widen it in both directions. An empty set means no word has the prefix.
	 */
	private SortedSet <Integer> findPrefixMatches (String prefix) {
		String fixedPrefix;
		SortedSet <Integer> resultVerseIds;
		int cmp;
		fixedPrefix = normalizeYo (prefix);
		resultVerseIds = new TreeSet <Integer> ();
		// binary search the 1st word with matching prefix
        int bottom = -1, top = bibleIndex.wordIndex.length;
        // Keeps the dictionary length as the bound of the forward scan, since top shrinks during
        // the search.
        int topPos = top;
        int pos = 0;
        while (true) {
            pos = (top + bottom) >> 1;
            String wordInDict = bibleIndex.readWord (bibleIndex.wordIndex[pos]);
            cmp = fixedPrefix.compareTo (wordInDict.substring (0, Math.min (fixedPrefix.length(), wordInDict.length())));
            if (cmp < 0) {
                top = pos; // possible to find in the first half
            } else if (cmp > 0) {
                bottom = pos; // possible to find in the second half
            } else {
            	break;  // found a word with matching prefix
            }
            if (top - bottom <= 1) {
    			break;  // not found
    		}
        }
        // cmp is non-zero only when the loop stopped without a match.
        if (cmp != 0) {
        	return resultVerseIds;
        }
        resultVerseIds = bibleIndex.readWordIds (bibleIndex.wordIndex[pos]);
        int foundPos = pos;
        // search backward
        pos--;
        while (pos >= 0) {
        	String wordInDict = bibleIndex.readWord (bibleIndex.wordIndex[pos]);
        	if (wordInDict.startsWith (fixedPrefix)) {
        		resultVerseIds.addAll (bibleIndex.readWordIds (bibleIndex.wordIndex[pos]));
        		pos--;
        	} else {
        		break;
        	}
        }
        // search forward
        pos = foundPos + 1;
        while (pos < topPos) {
        	String wordInDict = bibleIndex.readWord (bibleIndex.wordIndex[pos]);
        	if (wordInDict.startsWith (fixedPrefix)) {
        		resultVerseIds.addAll (bibleIndex.readWordIds (bibleIndex.wordIndex[pos]));
        		pos++;
        	} else {
        		break;
        	}
        }        
    	return resultVerseIds;
	}


	/**
	 * Maps both cases of Ё to the characters used in the dictionary keys, so typed words compare
	 * against the same characters as the stored keys.
	 */
	private String normalizeYo (String word) {
		word = word.replace ('Ё', '¨');
		word = word.replace ('ё', '¸');
		return word;
	}
	
	
	/**
	 * Empty input clears the page and shows a message. A recognised reference ends the activity
	 * through openReference and returns before the keyboard toggle. Anything else runs a word
	 * search shown from the current pageStart.
	 */
	public void performSearch() {
        String searchString = searchInput.getText().toString().trim();
        if (searchString.equals ("")) {
        	TextView textView = (TextView) findViewById (R.id.textViewSearchTitle);
        	textView.setText ("Поиск: пустая строка поиска");
        	showResultsPage (0, false, false);
        } else if (openReference (searchString)) {
        	return;
        } else {
        	runSearch (searchString);
        	resultCount = resultPositions.size();
        	if (resultCount > 0) {
	        	showResultsPage (pageStart, false, true);
	        } else {
	        	TextView textView = (TextView) findViewById (R.id.textViewSearchTitle);
	        	textView.setText ("Поиск: ничего не найдено");
	        	showResultsPage (0, false, false);
	        }
        }
        // Reached after results, the empty-input message or the not-found message, so the soft
        // keyboard is toggled in each of those cases.
        InputMethodManager input = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
        input.toggleSoftInput (InputMethodManager.SHOW_IMPLICIT, 0);        
	}

	
	/**
	 * Builds and loads one page of results starting at pageStartIndex; with searchSuccess false it
	 * loads an empty page and leaves pageStart and the title alone. Fewer than pageLookahead
	 * trailing items are folded into the page: with 53 results the first page shows 1-53 and no
	 * next link, while with 60 it shows 1-50 and a link to 51-60.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void showResultsPage (int pageStartIndex, boolean animated, boolean searchSuccess) {
    	int pageEndIndex;
    	String html;
		
		if (searchSuccess) {
	    	pageStart = pageStartIndex;
	    	resultCount = resultPositions.size();
	    	// generate HTML for the loaded page
	    	StringBuilder sb = new StringBuilder (150000);
	    	settings.loadSettings ("search");
	    	sb.append (bibleIndex.buildHtmlHead (settings.fontSize, settings.fontFamily, settings.bgColor, settings.textColor, settings.hiColor));
	    	if (pageStartIndex > 0) {
	    		// The previous link asks the JavaScript interface for the page pageSize earlier;
	    		// from start 50 it reads '(1 - 50)'.
	    		sb.append ("<div class='nlink-prev' onclick='Android.updateSearchResultsView(" + (pageStartIndex - pageSize) 
	    				+ ",true)'>&lt;&lt Назад (" 
	    				+ (pageStartIndex+1 - pageSize) + " - " + pageStartIndex + ") </div><br>");
	    	}
	    	pageEndIndex = Math.min (resultCount, pageStartIndex + pageSize);
	    	if (pageEndIndex + pageLookahead > resultCount) {
	    		pageEndIndex = resultCount;
	    	}
	    	for (int i = pageStartIndex; i < pageEndIndex; i++) {
	    		int position = resultPositions.get (i);
	        	// Unpacks book, chapter and verse with shifts and % 256, matching the packing of
	        	// resultPositions; book numbers are 1-based, hence the -1 when indexing
	        	// shortBookNames.
	        	String reference = BibleBooks.shortBookNames[(position >> 16) - 1] + "." + ((position >> 8) % 256) + ":" + (position % 256);
	        	String verseText = bibleIndex.loadVerseText (position >> 16, (position >> 8) % 256, position % 256);
	        	// highlight search words inside verseText
	        	for (String searchWord : searchWords) {
	        		// Plain substring replacement, so a search word is also highlighted where it
	        		// appears inside longer words.
	        		verseText = verseText.replace (searchWord, "<span style='background:" + settings.hiColor + ";'>" + searchWord + "</span>");
	        	}
	        	// Tapping an item passes its result index and its book, chapter and verse to
	        	// exitToMain; the item at currentPos gets the id that the scroll script looks for.
	        	sb.append (""
                		+ "<div "+ (i == currentPos ? "id='item-current'" : "") + " onclick='Android.exitToMain(" + i + "," + (position >> 16) + "," + ((position >> 8) % 256) + "," + (position % 256)+ ")'>" 
                		+ "<h2>" + reference + "</h2>" + verseText + "</div>"
                		+ "<div style='height:1px; margin: 5px 0 8px; background:" + settings.textColor + ";'></div>");
	    	}
	    	if (pageEndIndex < resultCount) {
	    		// The upper number of the next range uses the same lookahead rule: from start 0
	    		// with 60 results, 0+100+5 is not below 60, so it shows 60.
	    		sb.append ("<div class='nlink-next' onclick='Android.updateSearchResultsView(" + (pageStartIndex+pageSize) 
	    				+ ",false)'>Дальше (" + (pageStartIndex+1 + pageSize) + " - " 
	    				+ ((pageStartIndex+pageSize*2+pageLookahead < resultCount) ? (pageStartIndex + pageSize*2) : resultCount) + ") &gt;&gt;</div><br>");
	    	}
	    	// With animated true the script jumps to the end-of-page marker; otherwise it scrolls
	    	// to the current item, if that item is on this page.
	    	sb.append ("<div id='item-end-of-page'></div>" 
	    			+ (animated ? 
	    			// scroll to the end of page
	    			"<script type='text/javascript'>el=document.getElementById('item-end-of-page');" +
	    			  "window.scroll(0,findPos(el));" +
	    			  "function findPos(obj) { var curtop = 0;" +
	    			    "if (obj.offsetParent) { do {curtop += obj.offsetTop;} while (obj = obj.offsetParent);" +
	    			      "return [curtop];}}" +
	    			    "</script>"
	    			// scroll to the mark about needed verse
	    			: ("<script type='text/javascript'>el=document.getElementById('item-current');" +
	    			  "if (el) {window.scroll(0,findPos(el));}" +
	    			  "function findPos(obj) { var curtop = 0;" +
	    			    "if (obj.offsetParent) { do {curtop += obj.offsetTop;} while (obj = obj.offsetParent);" +
	    			      "return [curtop];}}" +
	    			    "</script>"))
	    	);
	    	sb.append (bibleIndex.htmlFooter());
	    	html = sb.toString();
	    	TextView textView = (TextView) findViewById (R.id.textViewSearchTitle);
	    	// Stored in the static field so the posted Runnable reads the final value.
	    	pageEnd = pageEndIndex;
	    	// update the title on the UI thread
	    	textView.post (new Runnable() {
	    		@Override
	    		public void run() {
	    			TextView textView = (TextView) findViewById (R.id.textViewSearchTitle);
	    			textView.setText ("Поиск: найдено " + resultCount + " (" + (pageStart + 1) + " - " + pageEnd + ")");
	    		}
	    	});
		} else {
	    	html = "<html><body></body></html>";
		}
		final String pageHtml = html;
		// load the page on the UI thread
		webView.post (new Runnable() {
			@Override
    		public void run() {
    	        // The asset base URL lets relative references in the generated page resolve to
    	        // files under the app's assets.
    	        webView.loadDataWithBaseURL ("file:///android_asset/", pageHtml, "text/html", "UTF-8", null);
    		}
    	});
	}


	/**
	 * Writes the keys that onCreate reads back, either from a saved bundle or from the
	 * SearchParameters extra.
	 */
	public void saveSearchState (Bundle outState, int currentPos) {
		outState.putInt ("com.elsato.dmlbiblequote.SearchStartPos", pageStart);
		outState.putInt ("com.elsato.dmlbiblequote.SearchCurrentPos", currentPos);
		outState.putString ("com.elsato.dmlbiblequote.SearchString", searchInput.getText().toString());
		CheckBox chkWholeWords = (CheckBox) findViewById (R.id.checkBoxWholeWords);
		outState.putBoolean ("com.elsato.dmlbiblequote.SearchWholeWords", chkWholeWords.isChecked());
	}

	
	/**
	 * Moves the string to the front, dropping any earlier copy, then writes the whole list; no
	 * trimming happens here, since the 50-entry limit applies when onCreate reads the list back.
	 * Empty input still rewrites the preference.
	 */
	public void addToHistory (String str) {
		if (str.equals ("") == false) {
			searchHistory.remove (str);
			searchHistory.add (0, str);
			updateHistoryAdapter();
		}
		SharedPreferences.Editor editor = prefs.edit();
		String joinStr = TextUtils.join ("\n", searchHistory);
		editor.putString ("search_history", joinStr);
		editor.commit();
	}	

	
	/**
	 * Called after each history change so the drop-down offers the current list.
	 */
	public void updateHistoryAdapter() {
    	DropDownAdapter adapter = new DropDownAdapter (this, settings, searchHistory);
    	searchInput.setAdapter (adapter);
	}
	
	
	@Override
	public void onSaveInstanceState (Bundle outState) {
		saveSearchState (outState, currentPos);
		super.onSaveInstanceState (outState);
	}

	
	public void onCickClearSearch (View v) {
        searchInput.setText("");
        InputMethodManager input = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
        input.showSoftInput (searchInput, InputMethodManager.SHOW_IMPLICIT);        
    }
	
	
	/**
	 * Every new search starts from the first page.
	 */
	public void onClickSearch (View v) {
        pageStart = 0;
        performSearch();
	}

	
	/**
	 * Returns only the 'BookChapter' action, with no book, chapter or verse extras.
	 */
	public void onClickSelect (View v) {
        Intent intent = new Intent();
        intent.putExtra ("com.elsato.dmlbiblequote.Action", "BookChapter");
        setResult (RESULT_OK, intent);
		finish();
	}

	
	/**
	 * Applies day or night colours, loads the index, wires the WebView bridge and listeners, then
	 * restores state.
	 */
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		settings = new ReaderSettings (PreferenceManager.getDefaultSharedPreferences (getApplicationContext()));
		settings.loadSettings ("search");
		setContentView (settings.dayNightMode.equals ("mode_night") ? R.layout.activity_search_dark : R.layout.activity_search);
		webView = (WebView) findViewById (R.id.webView1);
		int bgColor = settings.parseColor (settings.bgColor);
		((LinearLayout) findViewById (R.id.activitySearchBg)).setBackgroundColor (bgColor);
		webView.setBackgroundColor (bgColor);
		if (settings.dayNightMode.equals ("mode_night")) {
			((ImageButton) findViewById (R.id.imageButton1)).setColorFilter (bgColor - 0x56000000);
		} else {
			((ImageButton) findViewById (R.id.imageButton1)).clearColorFilter();
		}

		searchInput = (AutoCompleteTextView) findViewById (R.id.editTextSearchWords);
		searchInput.setDropDownBackgroundResource (settings.dayNightMode.equals ("mode_day") ? R.drawable.jj_dropdown_background : R.drawable.jj_dropdown_background_dark);
		    	
		int textColor = settings.parseColor (settings.textColor);
		searchInput.setTextColor (textColor);
		((CheckBox) findViewById (R.id.checkBoxWholeWords)).setTextColor (textColor);
		((LinearLayout) findViewById (R.id.textViewMainTitle)).setBackgroundColor (Color.parseColor (settings.dayNightMode.equals ("mode_day") ? "#AAB9A4" : "#505c4c"));
		((TextView) findViewById (R.id.textViewSearchTitle)).setTextColor (Color.parseColor (settings.dayNightMode.equals ("mode_day") ? "#FFFFFF" : "#AAAAAA"));
		if (settings.dayNightMode.equals ("mode_night")) {
			((ImageView) findViewById (R.id.imageViewSelectBook)).setColorFilter (0x44000000);
		} else {
			((ImageView) findViewById (R.id.imageViewSelectBook)).clearColorFilter(); 
		}
		
		bibleIndex = new BibleReader (getResources().getAssets());
		// The index must be loaded before any search or reference lookup runs, including the
		// performSearch during restore below.
		bibleIndex.loadAll();
		
		// setup webView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled (true);
        webSettings.setCacheMode (WebSettings.LOAD_NO_CACHE);  // don't use the cache
        // Exposes WebAppInterface as 'Android', the name used by the onclick handlers that
        // showResultsPage generates.
        webView.addJavascriptInterface (new WebAppInterface (this), "Android");
    	
        searchInput.setOnItemClickListener (new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick (AdapterView <?> parent, View selectedItemView, int position, long id) {
		    	pageStart = 0;
		    	performSearch();
		    }
        });
		
    	// Restore preferences
        if (savedInstanceState == null) {
        	// A bundle passed by the caller uses the same keys as saveSearchState, so both restore
        	// paths share the code below.
        	savedInstanceState = getIntent().getBundleExtra ("com.elsato.dmlbiblequote.SearchParameters");  // may be null
        }
    	prefs = PreferenceManager.getDefaultSharedPreferences (getApplicationContext());
    	// get search history as string
    	String historyStr = prefs.getString ("search_history", "");
        // parse string to array of ArrayList
    	searchHistory = new ArrayList <String> ();
    	if (historyStr.equals ("") == false) {
    		// The split limit of 51 and the loop below keep at most 50 entries: with 60 stored
    		// lines the split yields 51 items, the last holding the remainder, and that one is
    		// removed.
    		Collections.addAll (searchHistory, historyStr.split ("\n", 51));
    	}
    	while (searchHistory.size() >= 51) {
    		searchHistory.remove (searchHistory.size()-1);
    	}
    	updateHistoryAdapter();        	
    	// Restoring reruns the search with the saved pageStart, so the same page and current item
    	// reappear.
    	if (savedInstanceState != null) {
    		pageStart = savedInstanceState.getInt ("com.elsato.dmlbiblequote.SearchStartPos");
    		currentPos = savedInstanceState.getInt ("com.elsato.dmlbiblequote.SearchCurrentPos"); 
    		searchInput.setText (savedInstanceState.getString ("com.elsato.dmlbiblequote.SearchString"));
    		CheckBox chkWholeWords = (CheckBox) findViewById (R.id.checkBoxWholeWords);
    		chkWholeWords.setChecked (savedInstanceState.getBoolean ("com.elsato.dmlbiblequote.SearchWholeWords"));
    		performSearch();
	        searchInput.post (new Runnable() {
		        @Override
		        public void run() {
		            InputMethodManager input = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
		            input.toggleSoftInput (InputMethodManager.SHOW_IMPLICIT, 0);        
		        }
		    });
        } else {
        	// Without saved state, a non-empty history opens its drop-down once the view has been
        	// laid out.
        	if (searchHistory.size() > 0) {
        		// show the history drop-down once the input view is ready
        		searchInput.post (new Runnable() {
        		    @Override
        		    public void run() {
        		    	searchInput.showDropDown();
        		    }
        		});
        	}
	    }
        
        searchInput.setOnEditorActionListener (new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the key event is read only when the action id is
                // neither NEXT nor SEARCH.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH ||
                		event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            		pageStart = 0;
                	performSearch();
                    return true;
                }
                return false;
            }
        });

        // setup touch event listener for the webView        
        webView.setOnTouchListener (new SwipeTouchListener() {
       	
        	@Override
        	public boolean onSwipeRight() {
                // Swiping right shows the previous page.
                if (pageStart > 0) {
                	pageStart -= pageSize;
                	showResultsPage (pageStart, false, true);
                }
	    		return false;
	        }
        	
	        @Override
	        public boolean onSwipeLeft() {
	        	// Repeats the lookahead rule from showResultsPage, so swiping left advances only
	        	// when that page would show a next link.
	        	int pageEndIndex;
	        	pageEndIndex = Math.min (resultCount, pageStart + pageSize);
	        	if (pageEndIndex + pageLookahead > resultCount) {
	        		pageEndIndex = resultCount;
	        	}
	        	if (pageEndIndex < resultCount) {
                	pageStart += pageSize;
                	showResultsPage (pageStart, false, true);
	        	}
	    		return false;
	        }
        });
	}
}
