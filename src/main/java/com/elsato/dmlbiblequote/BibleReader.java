/*
 * Serves Bible text from assets. Offset tables locate the byte span of a chapter or verse inside a
 * per-book file, AssetLoader decodes that span, and buildPage wraps the text in a styled HTML
 * page. It can also read a word list with sets of verse ids. loadIndexes, or loadAll to get the
 * word data as well, must run first because they create the AssetLoader and fill the shared public
 * arrays: the text and count methods rely on verseIndex and chapterIndex, and readWord and
 * readWordIds rely on wordData.
 */
package com.elsato.dmlbiblequote;

import android.content.res.AssetManager;

import java.util.SortedSet;
import java.util.TreeSet;

public class BibleReader {

	private AssetLoader assetLoader;
	/**
	 * Two-level table: verseIndex[book] points to a block whose first entry is the chapter count
	 * and whose next entries point to chapter blocks. A chapter block starts with the verse count
	 * plus 2, followed by verse start offsets, and each verse ends where the next one starts.
	 */
	public int[] verseIndex;
	public byte[] wordData;
	public int[] wordIndex;
	/**
	 * Same layout one level up: chapterIndex[chapterIndex[book]] is the chapter count, followed by
	 * the start offset of each chapter in the book file.
	 */
	public int[] chapterIndex;
	public AssetManager assets;

	public BibleReader(AssetManager assets) {
		this.assets = assets;
	}
	
	/**
	 * index must point at a length byte in wordData, which is followed by that many one-byte
	 * chars, each decoded by decodeShifted.
	 */
	public String readWord(int index) {
		final int len = wordData[index];
		final char [] word = new char [len];
		for(int i=0;i<len;i++) {
			word[i] = assetLoader.decodeShifted(wordData[index+1+i]);
		}
		return new String(word);
	}

    /**
     * Only the first comma-separated family styles body and em b, while h2 gets the whole string.
     * With fontSize 20 the line height is 24.0px, the h2 margin 5.0pt, em b 16.6px and h2 30.0px.
     * The pt-serif rules come last in the style block, so their h2 margin overrides the earlier
     * 1pt margin.
     */
    public String buildHtmlHead(int fontSize, String fontFamily, String bgColor, String textColor, String hiColor) {
        final String[] fontFamilies = fontFamily.split(",");
        String mainFontFamily = fontFamilies[0];
        boolean isPtSerif = false;
        if (fontFamily.contains("pt-serif")) {
            isPtSerif = true;
        }

        final double lineHeight = 1.2 * fontSize;
        final double headerMargin = 0.25 * fontSize;

        String ptSerifStyle = "";
        if (isPtSerif) {
            ptSerifStyle = "#main {line-height:" +  lineHeight + "px;}" +
            "sup{line-height:0;}" +
            "h2{margin:0 0 " + headerMargin + "pt 0;}";
        }
        String boldFont = "";
        if (fontFamily.contains(",bold")) {
          boldFont = "font-weight:bold;";
        }
        final double smallFontSize = 0.83 * fontSize;
        final double headerFontSize = 1.5 * fontSize;
        final String header = "<html><head>" +
            "<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />" +
            "<link href='fonts/pt-serif/css.css' rel='stylesheet' type='text/css' />" +
            "<style>" +
                "body{" +
                    "font-size:" + fontSize + "px;" +
                    "font-family:" + mainFontFamily + ";" +
                    boldFont +
                    " background-color:" + bgColor + ";" +
                    "color:" + textColor +
                "}" +
                "sup{" +
                    "vertical-align:baseline;" +
                    "font-size:100%25;" +
                    "font-weight:bold;" +
                "}" +
                "em{" +
                    "color:rgba(170, 170, 170, 0.55)" +
                "}" +
                "em b{" +
                    "font-size:" + smallFontSize + "px;" +
                    "font-family:" + mainFontFamily + ";" +
                    "font-weight:normal;" +
                    "font-style:normal;" +
                "}" +
                "h2{" +
                    "font-family:" + fontFamily + ";" +
                    "font-size:" + headerFontSize + "px;" +
                    "font-weight:bold;" +
                    "padding:0;" +
                    "margin:0 0 1pt 0;" +
                "}" +
                "hr{" +
                    "margin:5px 0;" +
                "}" +
                ".nlink-prev{" +
                    "color:rgba(100,100,230,0.7); text-decoration:underline;font-size:14pt" +
                "}" +
                ".nlink-next{" +
                    "color:rgba(100,100,230,0.7);" +
                    "text-decoration:underline;" +
                    "font-size:14pt;" +
                    "text-align:right;" +
                "}" +
                ptSerifStyle +
            "</style>" +
            "</head>"
                ;

        return header + "<body id='body'><div id='main'>";
    }

    public String htmlFooter() {
		return "</div></body></html>";
	}
	
	public void loadIndexes() {
		assetLoader = new AssetLoader();
		verseIndex = assetLoader.readInts("russian/verses.idx.png",assets);
		chapterIndex = assetLoader.readInts("russian/chapters.idx.png",assets);		
	}
	
	/**
	 * A chapter beyond the book's count gives 0; otherwise the result is the stored value minus 2.
	 */
	public int getVerseCount(int book_number, int chapter_number) {
		if(chapter_number > verseIndex[verseIndex[book_number]]) {
			return 0;
		}
		int chap = verseIndex[verseIndex[book_number]+chapter_number];
		int maxverse = verseIndex[chap];
		return maxverse - 2;
	}
	
	/**
	 * The word is followed by a two-byte count, low byte first, and then that many three-byte
	 * verse ids, high byte first. Count bytes 02 00 give 2, and id bytes 00 01 02 give 258. The
	 * TreeSet sorts the ids and drops duplicates.
	 */
	public SortedSet<Integer> readWordIds(int wordpos) {
		// skip the length-prefixed word itself
		wordpos += 1 + wordData[wordpos];
		final SortedSet<Integer> verseIds = new TreeSet<Integer>();
		final int len = ((0xFF & wordData[wordpos+1]) << 8) + (0xFF & wordData[wordpos]);
		int pos = wordpos+2;
		for(int i =0;i<len;i++) {
			Integer verseId = ((0xFF & wordData[pos]) << 16) +
	                   	((0xFF & wordData[pos+1]) << 8) +
			  	(0xFF & wordData[pos+2]);
			pos += 3;verseIds.add(verseId);
		}
		return verseIds;
	}
	
	public void loadAll() {
		assetLoader = new AssetLoader();
		verseIndex = assetLoader.readInts("russian/verses.idx.png",assets);
		chapterIndex = assetLoader.readInts("russian/chapters.idx.png",assets);		
		wordIndex = assetLoader.readInts("russian/words.idx.png",assets);
		wordData = assetLoader.readBytes("russian/words.dat.png",assets,2370000);
	}


    public String buildPage(String text, int fontSize, String fontFamily, String bgColor, String textColor, String hiColor) {
        return this.buildHtmlHead(fontSize, fontFamily, bgColor, textColor, hiColor) + text + this.htmlFooter();
    }

	/**
	 * A chapter_number above the count returns the "(maxChapter)" marker instead of text.
	 * Otherwise the read length is the span up to the next chapter start, minus marginEnd bytes.
	 */
	public String loadChapterText(int book_number, int chapter_number) {
		int maxChapter = chapterIndex[chapterIndex[book_number]];
		if(chapter_number > maxChapter) return "(maxChapter)";

		int begin = chapterIndex[chapterIndex[book_number]+chapter_number];
		int end = chapterIndex[chapterIndex[book_number]+chapter_number+1];
			
		// marginEnd is 41, or 43 from chapter 9 on. Book 19 adds 17, or 19 from chapter 99 on, and
		// the last chapter trims nothing. Chapter 10 of book 19 therefore trims 43 + 17 = 60
		// bytes.
		int marginEnd = (chapter_number < 9 ? 41 : 43);
		if(chapter_number == maxChapter) {
			marginEnd = 0;
		} else {
			if(book_number == 19) {
				marginEnd += (chapter_number < 99 ? 17: 19);
			}
		}
		
		// Books below 10 get a leading zero, so book 5 reads "russian/ru05.htm.png".
		return assetLoader.readText("russian/ru"+(book_number<10?"0"+book_number:book_number)+".htm.png",begin,end-begin-marginEnd,assets);
	}


	/**
	 * Bounds are checked as in getVerseCount, but out-of-range requests return the "(maxChapter)"
	 * or "(maxVerse)" marker.
	 */
	public String loadVerseText(int book_number, int chapter_number, int verse_number) {
		if(chapter_number > verseIndex[verseIndex[book_number]]) return "(maxChapter)";
		final int chap = verseIndex[verseIndex[book_number]+chapter_number];
		final int maxverse = verseIndex[chap] - 2;
		if(verse_number > maxverse) {
			return "(maxVerse)";
		}
		
		final int begin = verseIndex[chap+verse_number];
		final int end = verseIndex[chap+verse_number+1];
		// Every verse but the last drops 19 bytes, or 20 from verse 9 on. Verse 3 spanning offsets
		// 100 to 250 reads 250 - 100 - 19 = 131 bytes.
		final int marginEnd = (verse_number == maxverse ? 0 : (verse_number < 9 ? 19 : 20));
		return assetLoader.readText("russian/ru"+(book_number<10?"0"+book_number:book_number)+".htm.png",begin,end-begin-marginEnd,assets);
	}
}
