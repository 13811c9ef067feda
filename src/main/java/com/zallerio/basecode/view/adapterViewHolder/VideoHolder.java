/*
 * Caches the widgets of a video row: a thumbnail with an overlay on top, source and title texts,
 * the main card, a video container, swipe panels, share and favorite controls, a title layout and
 * a flag badge. The constructor finds each widget by id in itemView once. It then sets the regular
 * typeface on the two asset texts. The public fields are assigned only here and are read by
 * binding code.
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

public class VideoHolder extends RecyclerView.ViewHolder {
    public ImageView assetsImage;
    public ImageView assetsVideoOverLayOnTop;
    public TextView assetSource;
    public TextView assetsTitle;
    public TextView addToFavorite;
    public CardView cvMainHolder;
    public SwipeLayout swipeLayout;
    public ImageView shareIcon;
    public ImageView favoriteIcon;
    public TextView tvShare;
    /**
     * videoContainer comes from the id videoContainer and bottomBarLayout from bottomBarLayout;
     * the two are declared together only.
     */
    public RelativeLayout videoContainer, bottomBarLayout;
    public LinearLayout llLeftSwipe;
    public LinearLayout llRightSwipe;
    public ImageView ivFavTop;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public LinearLayout title;

    public VideoHolder(View itemView) {
        super(itemView);
        assetsImage = itemView.findViewById(R.id.assets_image);
        // assetSource is bound to assets_title and assetsTitle to assets_description, the same
        // pairing as the image and audio rows.
        assetSource = itemView.findViewById(R.id.assets_title);
        assetsVideoOverLayOnTop = itemView.findViewById(R.id.assets__videoOverLayOnTop);
        addToFavorite = itemView.findViewById(R.id.addToFavorite);
        assetsTitle = itemView.findViewById(R.id.assets_description);
        // The mainCardView view must be a CardView here, since the lookup result is cast to the
        // field type.
        cvMainHolder = itemView.findViewById(R.id.mainCardView);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        shareIcon = itemView.findViewById(R.id.row_share_media);
        tvShare = itemView.findViewById(R.id.tvShare);
        videoContainer = itemView.findViewById(R.id.videoContainer);
        favoriteIcon = itemView.findViewById(R.id.row_favorite);
        llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
        ivFavTop = itemView.findViewById(R.id.ivFavTop);
        title = itemView.findViewById(R.id.title);
        // Runs after all lookups. If assets_title or assets_description is missing from the
        // layout, a NullPointerException is thrown here.
        assetSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
    }
}
