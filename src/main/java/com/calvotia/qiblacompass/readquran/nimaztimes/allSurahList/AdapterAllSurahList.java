/*
 * Binds allSurahListModelClass items to rows showing a numbered serial, a text field, the English
 * name and the Urdu name after a fixed prefix word, and reports row taps. Each view holder is its
 * own click listener and passes the adapter position to an optional
 * OnSurahNameListItemClickListener that is set after construction.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.allSurahList;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;

import java.util.List;

public class AdapterAllSurahList extends RecyclerView.Adapter<AdapterAllSurahList.MyViewHolder> {
    List<allSurahListModelClass> list;
    private Typeface type;

    OnSurahNameListItemClickListener onSurahNameListItemClickListener;

    public AdapterAllSurahList(Context context, List<allSurahListModelClass> list) {
        // The list is assigned before the font loads, so if loading the font throws, the exception
        // is only logged, the list is still kept and type stays null.
        try {
            this.list = list;
            type = Typeface.createFromAsset(context.getAssets(), "Font/aleem_urdu_unicode_regular.ttf");
        } catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }

    @NonNull
    @Override
    public AdapterAllSurahList.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_surah_name_list_single_row, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull AdapterAllSurahList.MyViewHolder holder, int position) {

        holder.urduName.setTypeface(type);
        // The serial is followed by a period, for example "1.".
        holder.serialNum.setText(list.get(position).getSerialNumber() + ".");
        holder.text.setText(list.get(position).getText());
        holder.englishName.setText(list.get(position).getEnglishName());
        // The prefix is joined directly to the stored name with no separator.
        holder.urduName.setText("سورة" + list.get(position).getUrduName());

    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView urduName, text, englishName, serialNum;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            urduName = (TextView) itemView.findViewById(R.id.urduName);
            text = (TextView) itemView.findViewById(R.id.text);
            englishName = (TextView) itemView.findViewById(R.id.englishName);
            serialNum = (TextView) itemView.findViewById(R.id.serialNum);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (onSurahNameListItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while the
                // row is being removed or the layout is changing.
                onSurahNameListItemClickListener.OnItemClick(v, getAdapterPosition());
            }

        }
    }


    public void setOnSurahNameListItemClickListener(OnSurahNameListItemClickListener onSurahNameListItemClickListener) {
        this.onSurahNameListItemClickListener = onSurahNameListItemClickListener;
    }


    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnSurahNameListItemClickListener {
        void OnItemClick(View v, int pos);
    }

}
