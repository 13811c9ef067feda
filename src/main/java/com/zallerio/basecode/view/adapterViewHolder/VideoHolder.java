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
 * Row holder for video cards. It adds the main card and a video container to the views in
 * ImageHolder.
 */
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
    public RelativeLayout videoContainer, bottomBarLayout;
    public LinearLayout llLeftSwipe;
    public LinearLayout llRightSwipe;
    public ImageView ivFavTop;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public LinearLayout title;

    public VideoHolder(View itemView) {
        super(itemView);
        assetsImage = (ImageView) itemView.findViewById(R.id.assets_image);
        // assetSource takes the assets_title id and assetsTitle takes assets_description, matching
        // ImageHolder.
        assetSource = (TextView) itemView.findViewById(R.id.assets_title);
        assetsVideoOverLayOnTop = (ImageView) itemView.findViewById(R.id.assets__videoOverLayOnTop);
        addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
        assetsTitle = (TextView) itemView.findViewById(R.id.assets_description);
        cvMainHolder = (CardView) itemView.findViewById(R.id.mainCardView);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
        shareIcon = (ImageView) itemView.findViewById(R.id.row_share_media);
        tvShare = (TextView) itemView.findViewById(R.id.tvShare);
        // videoContainer shares one declaration with bottomBarLayout but is looked up separately,
        // from its own id.
        videoContainer = (RelativeLayout) itemView.findViewById(R.id.videoContainer);
        favoriteIcon = (ImageView) itemView.findViewById(R.id.row_favorite);
        llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
        ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
        title = (LinearLayout) itemView.findViewById(R.id.title);
        // These run after most lookups but still need both text ids present, or setTypeface throws
        // while the holder is built.
        assetSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        assetFlagContainer=(CardView)itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=(TextView) itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);
    }
}
