/*
 * Renders surah verses as rows, one per model. Each row shows the Arabic text in a custom Urdu
 * font with the verse counter appended, and the Urdu text with the counter in front. The font is
 * loaded once in the constructor and reused for every bind.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.showingCompleteSurah;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;

import java.util.List;

public class AdapterComplteSurah extends RecyclerView.Adapter<AdapterComplteSurah.MyViewHolder> {

    List<CompleteSurrahModelClass> list;
    private Typeface type;

    /**
     * The list is assigned before the font load, so a failed font load is only logged and the rows
     * still bind.
     */
    public AdapterComplteSurah(Context context, List<CompleteSurrahModelClass> list) {
        try {
            this.list = list;
            // Loading the typeface once here avoids reading the asset again for every row.
            type = Typeface.createFromAsset(context.getAssets(), "Font/aleem_urdu_unicode_regular.ttf");
        } catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }


    }

    @Override
    public AdapterComplteSurah.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_showing_single_surah_single_row, parent, false);
        return new AdapterComplteSurah.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterComplteSurah.MyViewHolder holder, int position) {
        holder.arbicText.setTypeface(type);
        // With counter 3 and Urdu text "x", this shows "3. x".
        holder.urduText.setText(list.get(position).getCounter() + ". " + list.get(position).getUrduString());
        // With counter 3 and Arabic text "y", this shows "y(3)".
        holder.arbicText.setText(list.get(position).getArbicString() + "(" + list.get(position).getCounter() + ")");

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the RecyclerView renders nothing instead of
        // throwing.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder and reused when the row is recycled.
         */
        TextView arbicText, urduText;

        public MyViewHolder(View view) {
            super(view);
            arbicText = (TextView) view.findViewById(R.id.arabicText);
            urduText = (TextView) view.findViewById(R.id.urduText);

        }
    }
}
