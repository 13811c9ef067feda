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
 * Row holder for link cards: title, summary and source text with no image.
 */
public class LinkHolder extends RecyclerView.ViewHolder {
    public TextView assetsTitle;
    public TextView assetsSummary;
    public TextView assetsSource;
    public RelativeLayout bar;
    public ImageView shareIcon;
    public ImageView favoriteIcon;
    public TextView addToFavorite;
    public TextView tvShare;
    public SwipeLayout swipeLayout;
    public LinearLayout llLeftSwipe;
    public LinearLayout llRightSwipe;
    public ImageView ivFavTop;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public RelativeLayout bottomBarLayout;

    public LinkHolder(View itemView) {
        super(itemView);
        // The bar id differs from bottomBarLayout, which is looked up separately below.
        bar = (RelativeLayout) itemView.findViewById(R.id.bar);
        assetsSource = (TextView) itemView.findViewById(R.id.asset_source);
        // Here assetsTitle really is assets_title; in ImageHolder and VideoHolder that id fills
        // the source field instead.
        assetsTitle = (TextView) itemView.findViewById(R.id.assets_title);
        assetsSummary = (TextView) itemView.findViewById(R.id.assets_summary);
        shareIcon = (ImageView) itemView.findViewById(R.id.row_share_media);
        favoriteIcon = (ImageView) itemView.findViewById(R.id.row_favorite);
        addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
        tvShare = (TextView) itemView.findViewById(R.id.tvShare);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
        llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
        // All three text views must be present, since setTypeface on a null view throws while the
        // row is created.
        assetsSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        assetsSummary.setTypeface(AppController.getInstance().latoRegular);
        ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
        assetFlagContainer=(CardView)itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=(TextView) itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);
    }

}
