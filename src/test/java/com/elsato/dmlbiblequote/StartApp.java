/*
 * Finds the launcher activity through the package manager instead of naming MainActivity, so it
 * follows whatever the manifest declares. It then prints the title and the page stripped to plain
 * text.
 */
package com.elsato.dmlbiblequote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android's launcher would, and prints what the screen shows: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elsato.dmlbiblequote");
		// The class name comes from the intent's component, so the cast is unchecked.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		String page = shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
		System.out.println(((TextView) activity.findViewById(R.id.textViewBookName)).getText());
		// Removes the head block, then every tag, leaving the page's plain text; (?s) lets the
		// head match run across lines.
		System.out.println(page.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]+>", "").trim());
	}
}
