/*
 * Lists the surahs from an asset file in a RecyclerView and opens the one the user picks. Each
 * line of Quran/surah_list.txt becomes an allSurahListModelClass, and the list backs
 * AdapterAllSurahList. A click passes that row's serial number to ActivityShoiwingCompleteSurah
 * under Utils.SELECTED_SURAH.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.allSurahList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvotia.qiblacompass.readquran.nimaztimes.AppUtils.Utils;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;
import com.calvotia.qiblacompass.readquran.nimaztimes.showingCompleteSurah.ActivityShoiwingCompleteSurah;

import java.util.ArrayList;
import java.util.List;

public class ActivityAllSurahList extends AppCompatActivity {
    /**
     * Filled once in onCreate; the adapter's row positions index into it, so its order is the
     * file's line order.
     */
    private List<allSurahListModelClass> surahList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_surah_list);

        // Each line is "number###arabic name###english name###meaning".
        List<String> lines = Utils.convertAssetsFileToList(getApplicationContext(), "Quran/surah_list.txt");
        for (String line : lines) {
            String[] fields = line.split("###");
            allSurahListModelClass model = new allSurahListModelClass();
            // A line with fewer than four fields, or with a non-numeric first field, throws here
            // and stops onCreate.
            model.setSerialNumber(Integer.parseInt(fields[0]));
            model.setUrduName(fields[1]);
            model.setEnglishName(fields[2]);
            model.setText(fields[3]);
            surahList.add(model);
        }

        findViewById(R.id.back).setOnClickListener(view -> finish());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        AdapterAllSurahList adapter = new AdapterAllSurahList(getApplicationContext(), surahList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The surah's number picks its file in ActivityShoiwingCompleteSurah.
        adapter.setOnSurahNameListItemClickListener((View v, int pos) -> {
            // NO_POSITION (-1) is reported when the clicked row is no longer bound to a position;
            // returning early keeps surahList.get from being called with -1.
            if (pos == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(this, ActivityShoiwingCompleteSurah.class);
            intent.putExtra(Utils.SELECTED_SURAH, surahList.get(pos).getSerialNumber());
            startActivity(intent);
        });
    }
}
