package com.zallerio.basecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.InfoSectionModel;
import com.zallerio.basecode.model.SetUpModel;

import java.util.ArrayList;

/**
 * The drawer's info section (about, privacy, terms): one text entry per link. A tap reports the
 * entry's position to the listener, which opens its page.
 */
public class InfoSectionAdapter extends RecyclerView.Adapter<InfoSectionAdapter.MyViewHolder> {
    private ArrayList<InfoSectionModel> infoSectionList;
    private Context context;
    /**
     * May be null, and then taps on rows do nothing.
     */
    private infoSectionClickListener clickListener;
    /**
     * Read only in the view holder constructor, so a change to it reaches only rows created
     * afterwards.
     */
    private SetUpModel setUpModel;

    public InfoSectionAdapter(ArrayList<InfoSectionModel> infoSectionList, Context context, infoSectionClickListener clickListener, SetUpModel setUpModel) {
        this.infoSectionList = infoSectionList;
        this.context = context;
        this.clickListener = clickListener;
        this.setUpModel = setUpModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_section_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the name changes per item. Colour and click handling are set once per holder,
        // because they do not depend on the item.
        holder.tvSectionName.setText(infoSectionList.get(position).getSectionName());
    }

    @Override
    public int getItemCount() {
        return infoSectionList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionName;
        /**
         * The tap target is the row container, so the whole row responds to a tap, not only the
         * text.
         */
        LinearLayout llRowContainer;

        MyViewHolder(View view) {
            super(view);
            tvSectionName = view.findViewById(R.id.info_text);
            llRowContainer = view.findViewById(R.id.row_container);
            // Same rule as the drawer's other lists: "light" menu text gives light text, anything
            // else (or a missing set-up model) dark text.
            try {
                if (setUpModel.getMenuTextColor() != null && setUpModel.getMenuTextColor().equalsIgnoreCase("light")) {
                    tvSectionName.setTextColor(ContextCompat.getColor(context, R.color.applicationLightTextColor));
                } else {
                    tvSectionName.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvSectionName.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColor));
            }
            // One listener per holder. The position is read when the row is tapped, so a recycled
            // holder reports the item it shows at that moment.
            llRowContainer.setOnClickListener(v -> {
                // A position of -1 means the row is not bound to an item, so the tap is dropped.
                if (clickListener != null && getAdapterPosition() >= 0) {
                    clickListener.infoSectionClicked(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the index of the tapped entry in the list given to the adapter.
     */
    public interface infoSectionClickListener {
        /**
         * The position indexes the list the adapter was built with, so it is only meaningful
         * against that same list.
         */
        void infoSectionClicked(int position);
    }
}
