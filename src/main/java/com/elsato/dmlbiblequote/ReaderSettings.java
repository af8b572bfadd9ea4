/*
 * Holds display settings from SharedPreferences for either the main reader or search and converts
 * stored color strings into Android color ints. loadSettings must run before the public fields are
 * read, because the constructor only keeps the preferences.
 */
package com.elsato.dmlbiblequote;

import android.content.SharedPreferences;
import android.graphics.Color;

public class ReaderSettings {

    private SharedPreferences prefs;
    public String fontFamily;
    public int fontSize;
    public String bgColor;
    public String textColor;
    public String hiColor;
    public String dayNightMode;

    ReaderSettings(SharedPreferences prefs) {
        this.prefs = prefs;

    }

    /**
     * Any section other than "main" reads the search keys, and any mode other than "mode_day" uses
     * the night colors.
     */
    public void loadSettings(String section) {
        if (section.equals("main")) {
            fontFamily = prefs.getString("settings_font_family", "serif");
            fontSize = prefs.getInt("settings_font_size", 10);
        } else {
            //поиск
            fontFamily = prefs.getString("settings_font_family_search", "serif");
            fontSize = prefs.getInt("settings_font_size_search", 7);
        }
        // Stored sizes are offset by 7, so the main default 10 yields 17 and the search default 7
        // yields 14.
        fontSize += 7;

        dayNightMode = prefs.getString("settings_daynightmode", "mode_day");
        if (dayNightMode.equals("mode_day")) {
            bgColor = prefs.getString("settings_day_bgcolor", "#FFFFFF");
            textColor = prefs.getString("settings_day_textcolor", "#000000");
            hiColor = prefs.getString("settings_day_hicolor", "#EBF29D");
        } else {
            bgColor = prefs.getString("settings_night_bgcolor", "#242014");
            textColor = prefs.getString("settings_night_textcolor", "#787878");
            hiColor = prefs.getString("settings_night_hicolor", "#5e5612");
        }
    }

    /**
     * A leading '#' expects six hex digits, and subtracting 0x01000000 gives the opaque color as a
     * signed int: "#FFFFFF" becomes 0xFFFFFF - 0x1000000 = -1, which is 0xFFFFFFFF. Otherwise only
     * digits and commas are kept, so "rgb(10, 20, 30)" gives opaque 10, 20, 30.
     */
    public int parseColor(String str) {
        if (str.charAt(0) == '#') {
            return Integer.parseInt(str.substring(1), 16) - 0x01000000;
        } else {
            String[] rgb = str.replaceAll("[^\\d,]", "").split(",");
            return Color.argb(255, Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
        }
    }
}
