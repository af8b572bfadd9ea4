/*
 * Receives calls from JavaScript in SearchActivity's WebView: show a toast, leave with a chosen
 * verse, or redraw a page of results. exitToMain ends SearchActivity with RESULT_OK and returns
 * the book, chapter and verse numbers along with a Bundle of search state.
 */
package com.elsato.dmlbiblequote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    Context context;
    SearchActivity searchActivity;

    /** Instantiate the interface and set the context */
    WebAppInterface(SearchActivity activity) {
        this.context = activity;
        this.searchActivity = activity;
    }
    
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
    
    @JavascriptInterface
    public void exitToMain(String position, String book, String chapter, String verse) {
    
    	// Integer.parseInt throws NumberFormatException on a non-numeric string, and this happens
    	// before any result is set; parsed numbers pass through unchanged.
    	int currentPos = Integer.parseInt(position);
    	int bookNumber = Integer.parseInt(book);
    	int chapterNumber = Integer.parseInt(chapter);
    	int verseNumber = Integer.parseInt(verse);
    	
		Intent returnIntent = new Intent();
		returnIntent.putExtra("com.elsato.dmlbiblequote.BookNumber", bookNumber);
		returnIntent.putExtra("com.elsato.dmlbiblequote.ChapterNumber", chapterNumber);
		returnIntent.putExtra("com.elsato.dmlbiblequote.VerseNumber", verseNumber);
		
		//return search parameters to store it in main activity
		Bundle searchParameters = new Bundle();
		// currentPos goes into the saved search state, not into its own extra.
		searchActivity.saveSearchState(searchParameters, currentPos);
		returnIntent.putExtra("com.elsato.dmlbiblequote.SearchParameters", searchParameters);
		
		returnIntent.putExtra("com.elsato.dmlbiblequote.Action", "");
		searchActivity.setResult(Activity.RESULT_OK,returnIntent);
		searchActivity.finish();
    }
    
    @JavascriptInterface
    public void updateSearchResultsView(String pageStart, String animated) {
    	// Boolean.parseBoolean gives true only for "true" in any letter case; any other string
    	// means false.
    	int parsedPageStart = Integer.parseInt(pageStart);
    	boolean parsedAnimated = Boolean.parseBoolean(animated);
		searchActivity.showResultsPage(parsedPageStart, parsedAnimated, true);
    }
}
