/*
 * Lists menu links in a RecyclerView in one of two modes chosen by the constructor: topics with an
 * icon per row, or plain "more links" with the icon hidden. isTopicList selects which list
 * onBindViewHolder and getItemCount read. Each constructor sets only its own list and leaves the
 * other null. Row taps are passed to MoreTopicClickListener with the adapter position and the
 * mode, and the caller looks the link up in its own list.
 */
package com.zallerio.basecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallerio.basecode.R;
import com.zallerio.basecode.model.MoreLinksModel;
import com.zallerio.basecode.model.SetUpModel;

import java.util.ArrayList;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Stays false unless the second constructor sets it; it decides which list is read and whether
     * the icon is shown.
     */
    private boolean isTopicList=false;
    private ArrayList<MoreLinksModel> topicsModelList;
    private ArrayList<MoreLinksModel> moreLinksModelList;
    private MoreTopicClickListener moreTopicClickListener;
    private SetUpModel setUpModel;

    public TopicListAdapter(Context context, ArrayList<MoreLinksModel> moreLinksModelList, MoreTopicClickListener moreTopicClickListener,SetUpModel setUpModel) {
        this.context = context;
        this.moreLinksModelList = moreLinksModelList;
        this.moreTopicClickListener = moreTopicClickListener;
        this.setUpModel=setUpModel;
    }
    public TopicListAdapter(Context context, ArrayList<MoreLinksModel> topicsModelList, boolean isTopicList, MoreTopicClickListener moreTopicClickListener,SetUpModel setUpModel) {
        this.context = context;
        this.isTopicList=isTopicList;
        this.topicsModelList = topicsModelList;
        this.moreTopicClickListener = moreTopicClickListener;
        this.setUpModel=setUpModel;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.topic_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // In topic mode the icon URL is loaded through Glide with full disk caching; an exception
        // while starting the load is only logged, and the title is still shown.
        if(isTopicList) {
            holder.tvContentName.setText(topicsModelList.get(position).getTitle());
            try {
                Glide.with(context).load(topicsModelList.get(position).getIconLink()).
                        apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iconImageView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            holder.tvContentName.setText(moreLinksModelList.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list the mode uses; the list that was not passed in is never read.
        if(isTopicList) {
            return topicsModelList.size();
        }else{
            return moreLinksModelList.size();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        TextView tvContentName;
        LinearLayout llRowContainer;

        MyViewHolder(View view) {
            super(view);
            iconImageView = view.findViewById(R.id.topic_image);
            tvContentName = view.findViewById(R.id.topic_text);
            llRowContainer=view.findViewById(R.id.row_container);
            // The light colour is used only when the menu text colour equals "light", ignoring
            // case. Any other value gives the dark colour, and an exception also falls back to
            // dark.
            try {
                if (setUpModel.getHeaderTextColor()!= null && setUpModel.getMenuTextColor().equalsIgnoreCase("light")) {
                    tvContentName.setTextColor(ContextCompat.getColor(context, R.color.applicationLightTextColor));
                } else {
                    tvContentName.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColor));
                }
            }catch (Exception e){
                e.printStackTrace();
                tvContentName.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColor));
            }
            // The icon is hidden once, at holder creation. The mode is fixed for the adapter's
            // lifetime, so a recycled holder never needs it shown again.
            if(!isTopicList){
                iconImageView.setVisibility(View.GONE);
            }
            llRowContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View itemView) {
                    // getAdapterPosition returns -1 while a row's position is pending or the row
                    // has been removed, so such taps are dropped.
                    if (moreTopicClickListener != null && getAdapterPosition() >= 0) {
                    moreTopicClickListener.moreOrTopicListClicked(getAdapterPosition(),isTopicList);

                    }
                }
            });
        }
    }

    /**
     * Implemented by the host to receive the tapped row's position and whether it came from the
     * topic list or the links list.
     */
    public interface MoreTopicClickListener {
        void moreOrTopicListClicked(int linkPosition, boolean isTopic);
    }
}
