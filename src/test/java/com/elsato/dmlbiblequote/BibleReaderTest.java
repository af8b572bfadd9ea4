/*
 * Checks BibleReader against the bundled assets. A chapter's text must end at its last verse
 * without the next heading, and single verses must come back trimmed. Out-of-range requests must
 * return marker strings instead of failing.
 */
package com.elsato.dmlbiblequote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BibleReaderTest {

	private BibleReader reader;

	@Before
	public void load() {
		reader = new BibleReader(RuntimeEnvironment.getApplication().getAssets());
		reader.loadIndexes();
	}

	@Test
	public void chapterTextStopsBeforeTheNextHeader() {
		String genesis = reader.loadChapterText(1, 1);
		assertTrue(genesis.endsWith("И был вечер, и было утро: день шестой."));
		assertFalse(genesis.contains("<h4>"));
		String psalm = reader.loadChapterText(19, 1);
		assertTrue(psalm.endsWith("погибнет."));
		assertFalse(psalm.contains("<h4>"));
	}

	@Test
	public void verseTextCutsItsMargins() {
		assertEquals("И сказал Бог: да соберется вода, которая под небом, в одно место, и да явится суша. И стало так.",
				reader.loadVerseText(1, 1, 9));
		assertEquals("И назвал Бог сушу землею, а собрание вод назвал морями. И увидел Бог, что это хорошо.",
				reader.loadVerseText(1, 1, 10));
	}

	@Test
	public void pastTheDataItSaysSo() {
		// Chapter 3 of book 1, book 2, and verse 32 of Genesis 1 lie beyond the loaded data, so
		// each call returns a marker instead of text.
		assertEquals("(maxChapter)", reader.loadChapterText(1, 3));
		assertEquals("(maxChapter)", reader.loadVerseText(2, 1, 1));
		assertEquals("(maxVerse)", reader.loadVerseText(1, 1, 32));
	}
}
