/*
 * Opens SelectBookActivity at book 19, chapter 2, and checks the book title, the tab tables, the
 * chapter grid and the result it finishes with. Choosing a chapter returns the book, a 1-based
 * chapter and an empty Action, while the search icon returns the Action "Search".
 */
package com.elsato.dmlbiblequote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectBookActivityTest {

	private ActivityController<SelectBookActivity> open() {
		Intent intent = new Intent()
				.putExtra("com.elsato.dmlbiblequote.BookNumber", 19)
				.putExtra("com.elsato.dmlbiblequote.ChapterNumber", 2);
		// setup runs create, start and resume, and the controller is returned so a test can also
		// recreate the activity.
		return Robolectric.buildActivity(SelectBookActivity.class, intent).setup();
	}

	private SelectBookActivity start() {
		return open().get();
	}

	private String bookName(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textViewBookName)).getText().toString();
	}

	@Test
	public void selectsBookTabAndChapter() {
		SelectBookActivity activity = start();
		assertEquals("Псалтирь", bookName(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tableLayoutTab1).getVisibility());

		// Pressing the same button twice moves from 1-я Царств to 2-я Царств, so the button stands
		// for a pair of books.
		activity.findViewById(R.id.BookOld09).performClick();
		assertEquals("1-я Царств", bookName(activity));
		activity.findViewById(R.id.BookOld09).performClick();
		assertEquals("2-я Царств", bookName(activity));

		activity.findViewById(R.id.textTab3).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tableLayoutTab3).getVisibility());
		// Showing tab 3 hides tab 1.
		assertEquals(View.GONE, activity.findViewById(R.id.tableLayoutTab1).getVisibility());

		GridView grid = activity.findViewById(R.id.gridView1);
		assertEquals(24, grid.getAdapter().getCount());
		// Grid position 4 returns chapter 5, the position plus one, for book 10 chosen above.
		grid.performItemClick(null, 4, 0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(10, result.getIntExtra("com.elsato.dmlbiblequote.BookNumber", 0));
		assertEquals(5, result.getIntExtra("com.elsato.dmlbiblequote.ChapterNumber", 0));
		assertEquals("", result.getStringExtra("com.elsato.dmlbiblequote.Action"));
	}

	@Test
	public void chapterStaysHighlightedOnlyOnItsButton() {
		// After recreation the starting chapter 2, at position 1, is still the highlighted one.
		GridView grid = open().recreate().get().findViewById(R.id.gridView1);
		assertNull(grid.getAdapter().getView(0, null, grid).getBackground());
		View selected = grid.getAdapter().getView(1, null, grid);
		assertNotNull(selected.getBackground());
		// A recycled view reused for another chapter loses the highlight.
		assertNull(grid.getAdapter().getView(2, selected, grid).getBackground());
	}

	@Test
	public void searchIconAsksForSearch() {
		SelectBookActivity activity = start();
		activity.findViewById(R.id.imageViewSearch).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("Search", shadowOf(activity).getResultIntent().getStringExtra("com.elsato.dmlbiblequote.Action"));
	}
}
