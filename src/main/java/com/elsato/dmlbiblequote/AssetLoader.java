/*
 * Reads app assets into memory as text decoded one byte per char, as raw byte arrays, or as tables
 * of little-endian ints. readText and readWholeText turn each byte into a char through decodeChar;
 * decodeShifted does the same shift without its three special cases.
 */
package com.elsato.dmlbiblequote;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetLoader {

	/**
	 * Bytes below 0xC0 keep their value, and bytes from 0xC0 up shift by 0x350, so 0xC0 becomes
	 * U+0410 and 0xFF becomes U+044F. 0x96, 0xA8 and 0xB8 are checked first because they lie below
	 * 0xC0 but need other characters.
	 */
	public char decodeChar(byte b) {
		char c = (char)(0xFF & b);
		switch(c) {
		case 0x96: return '–';	
		case 0xA8: return 'Ё';	
		case 0xB8: return 'ё';	
		}
		if(c < 0xC0) {
			return c;
		}
		return (char)(c + (0x410 - 0xC0));	
	}
	
	/**
	 * A negative len reads up to 300000 bytes after skipping begin bytes. A single read call fills
	 * the buffer, and if opening or reading fails, len stays 0 and the result is an empty string.
	 */
	public String readText(String assetfname,int begin,int len,AssetManager assets) {
		byte [] fbuf;
		if(len < 0) {
			fbuf = new byte[300000];
		} else {
			fbuf = new byte[len];
		}
			
		len = 0;
		try (InputStream istr = assets.open(assetfname)) {
			istr.skip(begin);
			len = istr.read(fbuf,0,fbuf.length);
		} catch(FileNotFoundException e) {
			Log.e(assetfname,"Exception is here");
		} catch (IOException e) {
			e.printStackTrace();	
		}		
		final char[] ret = new char[len];
		for(int i =0;i<len;i++) {
			ret[i] = decodeChar(fbuf[i]);
		}
		
		return new String(ret);
	}
	
	/**
	 * The whole maxlen buffer is returned whatever was read, so any bytes past the end of the file
	 * stay zero.
	 */
	public byte[] readBytes(String assetfname, AssetManager assets, int maxlen) {
		byte [] fbuf = new byte[maxlen];
		try (InputStream istr = assets.open(assetfname)) {
			istr.read(fbuf,0,fbuf.length);
		} catch(FileNotFoundException e) {
			Log.e(assetfname,"Exception is here");
		} catch (IOException e) {
			e.printStackTrace();	
		}		
		
		return fbuf;
	}
	
	public int[] readInts(String assetfname,AssetManager assets) {
		byte [] fbuf = new byte[200000];
		int len = 0;
		try (InputStream istr = assets.open(assetfname)) {
			len = istr.read(fbuf,0,fbuf.length);
		} catch(FileNotFoundException e) {
			Log.e(assetfname,"Exception is here");
		} catch (IOException e) {
			e.printStackTrace();	
		}		
		// Each group of four bytes forms one int, lowest byte first, so 01 02 00 00 gives 513; the
		// 200000-byte buffer caps a table at 50000 ints.
		final int[] ret = new int[len >> 2];
		for(int i=0;i<len;i+=4) {
			ret[i/4] = (0xFF & fbuf[i]) + ((0xFF & fbuf[i+1]) << 8)+ ((0xFF & fbuf[i+2]) << 16)+ ((0xFF & fbuf[i+3]) << 24);
		}
		return ret;
	}

	public char decodeShifted(byte b) {
		char c = (char)(0xFF & b);

		if(c < 0xC0) {
			return c;
		}
		return (char)(c + (0x410 - 0xC0));	
	}

    public String readWholeText(String assetfname,AssetManager assets) {
        return this.readText(assetfname, 0, -1, assets);
    }
}
