/*
 * Checks that SettingsActivity fills its HTML page from stored preferences. It also checks that
 * the JavaScript bridge writes changes which a fresh ReaderSettings, read per screen, then sees.
 * ReaderSettings.parseColor is checked for both colour notations.
 */
package com.elsato.dmlbiblequote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void pageShowsStoredSettingsAndSavesChanges() {
		// A font size of 10 under this key does not change the '17' shown for font_main_size,
		// while the stored night highlight does appear.
		prefs.edit().putInt("settings_font_size", 10).putString("settings_night_hicolor", "#112233").commit();
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		WebView webView = activity.findViewById(R.id.webView1);
		String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		// With no "{{" left, every template placeholder has been filled.
		assertFalse(page.contains("{{"));
		assertTrue(page.contains("set('font_main_size', '17')"));
		assertTrue(page.contains("set('color_night_hi', '#112233')"));
		assertTrue(page.contains("<h4>Шрифт текста</h4>"));

		SettingsActivity.SettingsJsBridge bridge = (SettingsActivity.SettingsJsBridge) shadowOf(webView).getJavascriptInterface("Android");
		ReaderSettings settings = new ReaderSettings(prefs);
		bridge.settingsFontChanged("font_search", "pt-serif,bold", 20);
		settings.loadSettings("search");
		assertEquals("pt-serif,bold", settings.fontFamily);
		assertEquals(20, settings.fontSize);

		// Night mode is set first so that the "main" read takes the night colours written next.
		bridge.settingsModeChanged("mode_night");
		bridge.settingsColorChanged("color_night", "#101010", "#A0A0A0", "#303000");
		settings.loadSettings("main");
		assertEquals("#101010", settings.bgColor);
		assertEquals("#A0A0A0", settings.textColor);
		assertEquals("#303000", settings.hiColor);

		bridge.CloseActivity();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void parseColorReadsHexAndRgb() {
		ReaderSettings settings = new ReaderSettings(prefs);
		// Both notations give an opaque colour, with alpha 0xFF.
		assertEquals(0xFFEBF29D, settings.parseColor("#EBF29D"));
		assertEquals(0xFF010203, settings.parseColor("rgb(1, 2, 3)"));
	}
}
