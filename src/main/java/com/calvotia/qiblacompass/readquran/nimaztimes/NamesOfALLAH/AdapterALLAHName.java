/*
 * Binds a list of nameModelClass items to rows, each showing the serial number, the Arabic name in
 * a bundled Urdu font, the English name and the English translation; the Urdu translation is not
 * displayed. The font is loaded once in the constructor and shared by every row, and the list is
 * kept by reference, not copied.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.NamesOfALLAH;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;

import java.util.List;

public class AdapterALLAHName extends RecyclerView.Adapter<AdapterALLAHName.MyViewHolder> {

    private List<nameModelClass> nameDataList;
    Typeface type;

    /**
     * Loading the typeface here rather than in onBindViewHolder avoids reading the font asset for
     * every row.
     */
    public AdapterALLAHName(Context context, List<nameModelClass> appInfoList) {
        nameDataList = appInfoList;

        type = Typeface.createFromAsset(context.getAssets(), "Font/aleem_urdu_unicode_regular.ttf");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_99_name_of_allah_single_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Set on every bind because recycled holders are reused for different positions.
        holder.arbicName.setTypeface(type);
        // Shows the serial number stored in the model, not the adapter position.
        holder.serialNumber.setText(String.valueOf(nameDataList.get(position).getSerialNumber()));
        holder.arbicName.setText(nameDataList.get(position).getArbicName());
        holder.englishTarjama.setText(nameDataList.get(position).getEnglishTarjama());
        holder.englishName.setText(nameDataList.get(position).getEnglishName());

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are requested.
        if (nameDataList != null) {
            return nameDataList.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView arbicName, englishTarjama, englishName, serialNumber;

        public MyViewHolder(View itemView) {
            super(itemView);

            arbicName = (TextView) itemView.findViewById(R.id.arbicName);
            englishTarjama = (TextView) itemView.findViewById(R.id.englishTarjama);
            englishName = (TextView) itemView.findViewById(R.id.englishName);
            serialNumber = (TextView) itemView.findViewById(R.id.serialNumber);
        }
    }

}
