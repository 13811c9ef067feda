package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.view.customView.SwipeLayout;

/**
 * Row holder for headline cards, which have no image view, only text, swipe actions and the flag
 * badge.
 */
public class HeadlineViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle, tvNewsSource, addToFavorite, tvShare;
    public SwipeLayout swipeLayout;
    public ImageView shareIcon, ivFavTop;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public ImageView favoriteIcon;
    public LinearLayout mainLayoutHolder, llLeftSwipe, llRightSwipe;
    public RelativeLayout bottomBarLayout;

    public HeadlineViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_headline_title);
        tvNewsSource = (TextView) itemView.findViewById(R.id.tv_news_source);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
        shareIcon = (ImageView) itemView.findViewById(R.id.row_share_media);
        favoriteIcon = (ImageView) itemView.findViewById(R.id.row_favorite);
        llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
        addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
        tvShare = (TextView) itemView.findViewById(R.id.tvShare);
        // mainLayoutHolder exists only in this holder; the other card types have no llMainHolder
        // lookup.
        mainLayoutHolder = (LinearLayout) itemView.findViewById(R.id.llMainHolder);
        // Both views must exist in the layout, because setTypeface on a missing view throws while
        // the holder is built.
        tvTitle.setTypeface(AppController.getInstance().latoRegular);
        tvNewsSource.setTypeface(AppController.getInstance().latoRegular);
        ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
        assetFlagContainer=(CardView)itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=(TextView) itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);
    }
}
