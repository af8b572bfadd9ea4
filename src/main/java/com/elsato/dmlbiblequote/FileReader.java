/*
 * Loads asset files as raw bytes, little-endian 32-bit ints, or text from a single-byte Cyrillic
 * code page. Each reader opens the asset and does one read into a fixed or caller-sized buffer. On
 * a missing file or I/O error it logs and carries on with the count reached so far. The text
 * readers pass every byte through convertWin2UTF8.
 */
package com.elsato.dmlbiblequote;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileReader {
	
	public byte[] readBinaryAssetFile(String sFileName, AssetManager asset) {
		// nFileSize keeps the count actually read, and only that prefix is copied out, so a failed
		// open yields an empty array.
		byte[] buffer = new byte[200000]; // max size
		int nFileSize = 0;
		
		try (InputStream file = asset.open(sFileName)) {
	    	
	        //  считывание в буфер
	    	nFileSize = file.read(buffer, 0, buffer.length);
	    	
		} catch (FileNotFoundException e) {
			Log.e(sFileName, "Exception is here");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		byte[] result_buffer = new byte[nFileSize];
		for (int i=0; i<nFileSize; i++) {
			result_buffer[i] = buffer[i];
		}
		
		return result_buffer;
	}

	public byte[] readBinaryAssetFileLength(String sFileName, AssetManager asset, int nLength) {
		// The result keeps its full nLength size; bytes not read stay zero.
		byte[] buffer = new byte[nLength]; // max size
		
		try (InputStream file = asset.open(sFileName)) {
	    	
	        //  считывание в буфер
	    	file.read(buffer, 0, buffer.length);
	    	
		} catch (FileNotFoundException e) {
			Log.e(sFileName, "Exception is here");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return buffer;
	}

	public int[] readIntegerAssetFile(String sFileName, AssetManager asset) {
		byte[] buffer = new byte[200000]; // max size
		int nFileSize = 0;
		
		try (InputStream file = asset.open(sFileName)) {
	    	
	        //  считывание в буфер
	    	nFileSize = file.read(buffer, 0, buffer.length);
	    	
		} catch (FileNotFoundException e) {
			Log.e(sFileName, "Exception is here");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// convert byte buffer to integer one
		int[] result_buffer = new int[nFileSize>>2];
		// Four bytes form one int, least significant first: bytes 01 02 00 00 give 0x0201 = 513.
		// Adding 256 and masking turns each signed byte into 0–255.
		for (int i=0; i<nFileSize; i+=4) {
			result_buffer[i>>2] = 
				((buffer[i+0]+256) & 0xFF) + 
				(((buffer[i+1]+256) & 0xFF)<<8) + 
				(((buffer[i+2]+256) & 0xFF)<<16) + 
				(((buffer[i+3]+256) & 0xFF)<<24);
		}
		
		return result_buffer;
	}

	public String readWinTextAssetFile(String sFileName, AssetManager asset) {
		return readWinTextAssetFile(sFileName, 0, -1, asset);
	}

	public String readWinTextAssetFile(String sFileName, int nOffset, int nLength, AssetManager asset) {
		if (nLength < 0)
			nLength  = 300000; // max size
		byte[] buffer = new byte[nLength];
		int nFileSize = 0;
		
		try (InputStream file = asset.open(sFileName)) {

	    	// Skipping first makes nOffset an absolute byte position in the asset. A negative
	    	// nLength, as the short overload passes, caps the read at 300000.
	    	file.skip(nOffset);
	    	
	        //  считывание в буфер
	    	nFileSize = file.read(buffer, 0, nLength);
	    	
		} catch (FileNotFoundException e) {
			Log.e(sFileName, "Exception is here");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		char[] result_buffer = new char[nFileSize];
		for (int i=0; i<nFileSize; i++) {
			result_buffer[i] = convertWin2UTF8(buffer[i]);
		}
		return new String(result_buffer);
	}

	/**
	 * 0xA8 and 0xB8 become Ё and ё, and 0x96 becomes an en dash. Bytes from 0xC0 up shift by
	 * 0x350, so 0xC0 lands on 0x410 and 0xFF on 0x44F. Other bytes keep their value.
	 */
	public char convertWin2UTF8(byte byteValue) {
		char nChar = (char)((byteValue + 256) & 0xFF);
		
		switch (nChar) {
		case 0xA8: // Ё
			nChar = 0x401;
			break;
		case 0xB8: // ё
			nChar = 0x451;
			break;
		case 0x96: // -
			nChar = 0x2013;
			break;
		default:
			if (nChar >= 0xC0)
				nChar += 0x350;
		// [А-Я]: 0x410-0x42F
		// [а-я]: 0x430-0x44F
		// [Ё]: 0x401
		// [ё]: 0x451
		}
		return nChar;
	}

	// do not convert Yo-symbls
	public char convertWin2UTF8_raw(byte byteValue) {
		// Lacks the three special cases, so 0xA8 comes back as U+00A8.
		char nChar = (char)((byteValue + 256) & 0xFF);
		
		if (nChar >= 0xC0)
			nChar += 0x350;
		// [А-Я]: 0x410-0x42F
		// [а-я]: 0x430-0x44F
		// [Ё]: 0x401
		// [ё]: 0x451
		return nChar;
	}
}
