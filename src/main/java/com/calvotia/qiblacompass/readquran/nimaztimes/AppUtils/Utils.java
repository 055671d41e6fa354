/*
 * Reads a bundled text asset into a list of lines, and holds shared string key constants. The
 * helper is static and keeps no state between calls.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.AppUtils;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static final String SELECTED_SURAH = "selectedSurah";
    public static final String SELECTED_SURAH_NAME_ARBIC = "selectedSurahNameInArbic";
    public static final String SELECTED_SURAH_Name = "selectedSurahName";

    /**
     * Returns one entry per line, in file order and without line terminators, decoded with the
     * platform default charset; an empty file gives an empty list.
     */
    public static List<String> convertAssetsFileToList(Context context, String fileName) {
        List<String> map = new ArrayList<>();

        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            // A null first read means the file is empty, so the loop is skipped.
            if (line != null) {
                do {
                    map.add(line);
                    line = reader.readLine();
                } while(line != null);
            }
            reader.close();
        } catch (IOException e) {
            // If opening or reading fails, a short toast is shown and whatever lines were gathered
            // so far are returned, so callers get an empty or partial list instead of an
            // exception.
            Toast.makeText(context, "Sorry! File not found.", Toast.LENGTH_SHORT).show();
        }

        return map;
    }

}
