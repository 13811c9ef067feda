/*
 * Caches the widgets of a link row: title, summary and source texts, a bar layout, share and
 * favorite controls, swipe panels and a flag badge. The constructor finds each one by id in
 * itemView once. It then gives the three texts the regular typeface from AppController. The fields
 * are public and are used directly by binding code.
 */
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

public class LinkHolder extends RecyclerView.ViewHolder {
    public TextView assetsTitle;
    public TextView assetsSummary;
    public TextView assetsSource;
    /**
     * Layout with the id bar; it is distinct from bottomBarLayout, which comes from
     * bottomBarLayout.
     */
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
        // Lookups come before the typeface calls below, which use the text fields assigned here.
        bar = itemView.findViewById(R.id.bar);
        assetsSource = itemView.findViewById(R.id.asset_source);
        assetsTitle = itemView.findViewById(R.id.assets_title);
        assetsSummary = itemView.findViewById(R.id.assets_summary);
        shareIcon = itemView.findViewById(R.id.row_share_media);
        favoriteIcon = itemView.findViewById(R.id.row_favorite);
        addToFavorite = itemView.findViewById(R.id.addToFavorite);
        tvShare = itemView.findViewById(R.id.tvShare);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
        // Each of these three text views must exist in the inflated layout, or setTypeface throws
        // NullPointerException.
        assetsSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        assetsSummary.setTypeface(AppController.getInstance().latoRegular);
        ivFavTop = itemView.findViewById(R.id.ivFavTop);
        assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
    }

}
