/*
 * Holds one search hit as a title and text pair, both starting as empty strings rather than null.
 */
package com.elsato.dmlbiblequote;

public class SearchResults {
	private String sTitle="";
	private String sText="";

	public void setTitle(String sT) {
		sTitle = sT;
	}
	
	public String getTitle() {
		return sTitle;
	}
	
	public void setText(String sT) {
		sText = sT;
	}
	
	public String getText() {
		return sText;
	}
}
