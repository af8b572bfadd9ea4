package com.elsato.dmlbiblequote;

import android.content.res.AssetManager;

import java.util.SortedSet;
import java.util.TreeSet;

public class BibleReader {

	private AssetLoader loader2;
	public int[] loader;
	public byte[] wordData;
	public int[] wordIndex;
	public int[] chapterIndex;
	public AssetManager assets;

	public BibleReader(AssetManager assets) {
		this.assets = assets;
	}
	
	public String readWord(int index) {
		final int len = wordData[index];
		final char [] word = new char [len];
		for(int i=0;i<len;i++) {
			word[i] = loader2.decodeShifted((byte)wordData[index+1+i]);
		}
		final String ret = new String(word);
		return ret;
	}

    public String buildHtmlHead(int fontSize, String fontFamily, String bgColor, String textColor, String hiColor) {
        final String[] fontFamilies = fontFamily.split(",");
        String fontFamily2 = fontFamilies[0];
        boolean isptser = false;
        if (fontFamily.contains("pt-serif")) {
            isptser = true;
        }

        final double fs = fontSize;
        final double lh2 = 1.2 * fs;
        final double lh3 = 0.25 * fs;

        String bptser = "";
        if (isptser) {
            bptser = "#main {line-height:" +  lh2 + "px;}" +
            "sup{line-height:0;}" +
            "h2{margin:0 0 " + lh3 + "pt 0;}";
        }
        String boldFont = "";
        if (fontFamily.contains(",bold")) {
          boldFont = "font-weight:bold;";
        }
        final double fs2 = fontSize;
        final double lh1 = 0.83 * fs2;
        final double lh6 = 1.5 * fs2;
        final String header_mainbody = "<html><head>" +
            "<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />" +
            "<link href='fonts/pt-serif/css.css' rel='stylesheet' type='text/css' />" +
            "<style>" +
                "body{" +
                    "font-size:" + fontSize + "px;" +
                    "font-family:" + fontFamily2 + ";" +
                    boldFont +
                    " background-color:" + bgColor + ";" +
                    "color:" + textColor + "" +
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
                    "font-size:" + lh1 + "px;" +
                    "font-family:" + fontFamily2 + ";" +
                    "font-weight:normal;" +
                    "font-style:normal;" +
                "}" +
                "h2{" +
                    "font-family:" + fontFamily + ";" +
                    "font-size:" + lh6 + "px;" +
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
                bptser +
            "</style>" +
            "</head>"
                ;

        return header_mainbody + "<body id='body'><div id='main'>";
    }

    public String htmlFooter() {
		return "</div></body></html>";
	}
	
	public void loadIndexes() {
		loader2 = new AssetLoader();
		loader = loader2.readInts("russian/verses.idx.png",assets);
		chapterIndex = loader2.readInts("russian/chapters.idx.png",assets);		
	}
	
	public int getVerseCount(int book_number, int chapter_number) {
		if(chapter_number > loader[loader[book_number]]) {
			return 0;
		}
		int chap = loader[loader[book_number]+chapter_number];
		int maxverse = loader[chap];
		return maxverse - 2;
	}
	
	public SortedSet<Integer> readWordIds(int wordpos) {
		// skip the length-prefixed word itself
		wordpos += 1 + (int)wordData[wordpos];
		final SortedSet<Integer> w = new TreeSet<Integer>();
		final int len = ((0xFF & (int)wordData[wordpos+1]) << 8) + (0xFF & (int)wordData[wordpos]);
		int pos = wordpos+2;
		for(int i =0;i<len;i++) {
			Integer word = ((0xFF & (int)wordData[pos]) << 16) +
	                   	((0xFF & (int)wordData[pos+1]) << 8) +
			  	(0xFF & (int)wordData[pos+2]);
			pos += 3;w.add(word);
		}
		return w;
	}
	
	public void loadAll() {
		loader2 = new AssetLoader();
		loader = loader2.readInts("russian/verses.idx.png",assets);
		chapterIndex = loader2.readInts("russian/chapters.idx.png",assets);		
		wordIndex = loader2.readInts("russian/words.idx.png",assets);
		wordData = loader2.readBytes("russian/words.dat.png",assets,2370000);
	}


    public String buildPage(String text, int fontSize, String fontFamily, String bgColor, String textColor, String hiColor) {
        return this.buildHtmlHead(fontSize, fontFamily, bgColor, textColor, hiColor) + text + this.htmlFooter();
    }

	public String loadChapterText(int book_number, int chapter_number) {
		int maxverse = chapterIndex[chapterIndex[book_number]];
		if(chapter_number > maxverse) return "(maxChapter)";

		int begin = chapterIndex[chapterIndex[book_number]+chapter_number];
		int end = chapterIndex[chapterIndex[book_number]+chapter_number+1];
			
		int marginEnd = (chapter_number < 9 ? 41 : 43);
		if(chapter_number == maxverse) {
			marginEnd = 0;
		} else {
			if(book_number == 19) {
				marginEnd += (chapter_number < 99 ? 17: 19);
			}
		}
		
		return loader2.readText("russian/ru"+(book_number<10?"0"+book_number:book_number)+".htm.png",begin,end-begin-marginEnd,assets);
	}


	public String loadVerseText(int book_number, int chapter_number, int verse_number) {
		if(chapter_number > loader[loader[book_number]]) return "(maxChapter)";
		final int chap = loader[loader[book_number]+chapter_number];
		final int maxverse = loader[chap] - 2;
		if(verse_number > maxverse) {
			return "(maxVerse)";
		}
		
		final int begin = loader[chap+verse_number];
		final int end = loader[chap+verse_number+1];
		final int marginEnd = (verse_number == maxverse ? 0 : (verse_number < 9 ? 19 : 20));
		return loader2.readText("russian/ru"+(book_number<10?"0"+book_number:book_number)+".htm.png",begin,end-begin-marginEnd,assets);
	}
}
