/*
 * Caches the child views of one vertical feature card row so a binder can reach them without
 * repeated lookups. The constructor runs once per inflated row. It finds each widget by id in
 * itemView and applies the regular typeface from AppController to the source and title texts. The
 * fields are public and are assigned only here; binding code reads them directly.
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

/**
 * One instance per inflated item view, which RecyclerView reuses for other positions.
 */
public class FeatureVerticalCard extends RecyclerView.ViewHolder {

    public ImageView assetsImage;
    public TextView assetsSource;
    public TextView assetsTitle;
    public LinearLayout llLeftSwipe;
    public LinearLayout llRightSwipe;
    public TextView tvShare;
    public TextView addToFavorite;
    public SwipeLayout swipeLayout;
    public ImageView shareIcon;
    public ImageView favoriteIcon;
    public ImageView ivFavTop;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public RelativeLayout bottomBarLayout;

    public FeatureVerticalCard(View itemView) {
        // The superclass constructor must run first so itemView is stored as this holder's root.
        super(itemView);
        assetsImage = itemView.findViewById(R.id.assets_image);
        assetsSource = itemView.findViewById(R.id.asset_source);
        addToFavorite = itemView.findViewById(R.id.addToFavorite);
        assetsTitle = itemView.findViewById(R.id.asset_title);
        llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
        tvShare = itemView.findViewById(R.id.tvShare);
        // Runs after the two text lookups above. If the layout lacks asset_source or asset_title,
        // findViewById returns null and this call throws NullPointerException.
        assetsSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        shareIcon = itemView.findViewById(R.id.row_share_media);
        favoriteIcon = itemView.findViewById(R.id.row_favorite);
        ivFavTop = itemView.findViewById(R.id.ivFavTop);
        // The flag badge is split over two fields: the card background from cvFlagBackground and
        // its label from tvFlagText.
        assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
    }
}
