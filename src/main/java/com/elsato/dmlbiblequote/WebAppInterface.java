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
    WebAppInterface(Activity activity) {
        this.context = activity;
        this.searchActivity = (SearchActivity)activity;
    }
    
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
    
    @JavascriptInterface
    public void exitToMain(String parameter, String b, String c, String d) {
    
    	int searchMode = Integer.parseInt(parameter);
    	int bookNumber = Integer.parseInt(b);
    	int chapterNumber = Integer.parseInt(c);
    	int verseNumber = Integer.parseInt(d);
    	
		Intent returnIntent = new Intent();
		returnIntent.putExtra("com.elsato.dmlbiblequote.BookNumber", bookNumber);
		returnIntent.putExtra("com.elsato.dmlbiblequote.ChapterNumber", chapterNumber);
		returnIntent.putExtra("com.elsato.dmlbiblequote.VerseNumber", verseNumber);
		
		//return search parameters to store it in main activity
		Bundle searchParameters = new Bundle();
		searchActivity.saveSearchState(searchParameters, searchMode);
		returnIntent.putExtra("com.elsato.dmlbiblequote.SearchParameters", searchParameters);
		
		returnIntent.putExtra("com.elsato.dmlbiblequote.Action", "");
		searchActivity.setResult(Activity.RESULT_OK,returnIntent);
		searchActivity.finish();
    }
    
    @JavascriptInterface
    public void updateSearchResultsView(String parameter1, String parameter2) {
    	int parsedCurrentPage = Integer.parseInt(parameter1);
    	boolean parsedOnlyParallelVerses = Boolean.parseBoolean(parameter2);
		searchActivity.showResultsPage(parsedCurrentPage, parsedOnlyParallelVerses, true);
    }
}
