/*
 * Shows an HTML settings page in a WebView and writes the user's changes into the default shared
 * preferences, the same store SelectBookActivity reads through ReaderSettings. onCreate reads the
 * stored fonts, day/night mode and colors, puts them into placeholders of the settings.html asset
 * and loads the result. The page then calls the SettingsJsBridge methods, exposed to JavaScript as
 * "Android", to save each change with commit or to close the activity.
 */
package com.elsato.dmlbiblequote;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

public class SettingsActivity extends Activity {

	private SharedPreferences preferences;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_settings);

        preferences = PreferenceManager
			.getDefaultSharedPreferences(getApplicationContext());

      	String settings_font_family_main = preferences.getString("settings_font_family", "serif"); 
      	// Font sizes are stored 7 lower than they are shown: the default 10 appears as 17 on the
      	// page, and settingsFontChanged subtracts 7 again, so a page value of 17 is stored as 10.
      	int settings_font_size_main = 7 + preferences.getInt("settings_font_size", 10); 
      	String settings_font_family_search = preferences.getString("settings_font_family_search", "serif"); 
      	int settings_font_size_search = 7 + preferences.getInt("settings_font_size_search", 7); 
      	
      	String settings_daynightmode = preferences.getString("settings_daynightmode", "mode_day");
      	
      	String settings_day_bgcolor = preferences.getString("settings_day_bgcolor", "#FFFFFF"); 
        String settings_day_textcolor = preferences.getString("settings_day_textcolor", "#000000");
        String settings_day_hicolor = preferences.getString("settings_day_hicolor", "#EBF29D");
        String settings_night_bgcolor = preferences.getString("settings_night_bgcolor", "#242014");
        String settings_night_textcolor = preferences.getString("settings_night_textcolor", "#787878");
        String settings_night_hicolor = preferences.getString("settings_night_hicolor", "#5e5612");
      	  	
      	WebView webView = (WebView)findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge.
        webSettings.setJavaScriptEnabled(true);
        
        // export function to Js interoperability
        webView.addJavascriptInterface(new SettingsJsBridge(this), "Android");
        
        webView.setLongClickable(false);
        
        String dummyData = "<html>" +
        	"<body>" +
        	"</body>" +
        	"</html>";
        // A blank document is loaded first and then replaced by the real page below.
        webView.loadData(dummyData, "text/html", "UTF-8");
        
        String htmlPage = new AssetLoader().readWholeText("settings.html", this.getResources().getAssets());
        
        // With the asset folder as the base URL, relative references in the page resolve to
        // bundled assets. Each replace swaps every occurrence of its {{name}} token for the stored
        // value as plain text.
        webView.loadDataWithBaseURL("file:///android_asset/",
		htmlPage
		.replace("{{fontFaceMain}}", settings_font_family_main)
		.replace("{{fontSizeMain}}", Integer.toString(settings_font_size_main))
		
		.replace("{{fontFaceSearch}}", settings_font_family_search)
		.replace("{{fontSizeSearch}}", Integer.toString(settings_font_size_search))
		
		.replace("{{modeDayNight}}", settings_daynightmode)
		
		.replace("{{colorDayBg}}", settings_day_bgcolor)
		.replace("{{colorDayText}}", settings_day_textcolor)
		.replace("{{colorDayHi}}", settings_day_hicolor)
		
		.replace("{{colorNightBg}}", settings_night_bgcolor)
		.replace("{{colorNightText}}", settings_night_textcolor)
		.replace("{{colorNightHi}}", settings_night_hicolor)
        ,	"text/html", "UTF-8", null);
    }
    
    /**
     * An inner class, so its methods use the activity's preferences field and application context.
     */
    public class SettingsJsBridge {
        SettingsActivity activity;
        /** Instantiate the interface and keep the owning activity */
        SettingsJsBridge(SettingsActivity activity) {
            this.activity = activity;
        }
        
        @JavascriptInterface
        public void CloseActivity() {
        	activity.finish();
        }
        
        /**
         * Only "color_day" or "color_night" writes anything; any other mode commits an empty edit.
         * commit writes synchronously before returning.
         */
        @JavascriptInterface
        public void settingsColorChanged(String current_mode, String bgColor, String textColor, String hiColor) {

        	SharedPreferences.Editor editor = preferences.edit();
    		if (current_mode.equals("color_day")){
    			editor.putString("settings_day_bgcolor", bgColor);
    			editor.putString("settings_day_textcolor", textColor);
    			editor.putString("settings_day_hicolor", hiColor);
    		}
    		else if (current_mode.equals("color_night")){
    			editor.putString("settings_night_bgcolor", bgColor);
    			editor.putString("settings_night_textcolor", textColor);
    			editor.putString("settings_night_hicolor", hiColor);
        	}
    		editor.commit();
        }
        
        /**
         * Converts the shown size back to the stored form, for example 17 to 10, for "font_main"
         * or "font_search" only.
         */
        @JavascriptInterface
        public void settingsFontChanged(String current_mode, String fontFamily, int fontSize) {
        	SharedPreferences.Editor editor = preferences.edit();
    		if (current_mode.equals("font_main")){
    			editor.putString("settings_font_family", fontFamily);
    			fontSize = fontSize - 7;
    			editor.putInt("settings_font_size", fontSize);
    		}
    		else if (current_mode.equals("font_search")){
    			editor.putString("settings_font_family_search", fontFamily);
    			fontSize = fontSize - 7;
    			editor.putInt("settings_font_size_search", fontSize);
        	}
    		editor.commit();
        }
        
        /**
         * Stores the mode string exactly as the page sends it.
         */
        @JavascriptInterface
        public void settingsModeChanged(String current_mode) {
        	SharedPreferences.Editor editor = preferences.edit();
    		editor.putString("settings_daynightmode", current_mode);
    		editor.commit();
        }
        
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
        }
    }
    
}
