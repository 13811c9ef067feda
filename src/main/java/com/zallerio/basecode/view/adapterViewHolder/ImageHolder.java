/*
 * Caches the widgets of an image row: the asset image with an overlay on top, source and title
 * texts, a title layout, swipe panels, share and favorite icons, and a flag badge. The constructor
 * finds everything by id in itemView once. It applies the regular typeface to the two asset texts.
 * Binding code then works on the public fields directly.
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

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView assetsImage;
    /**
     * Image drawn over the asset image, looked up from assets__videoOverLayOnTop.
     */
    public ImageView assetsVideoOverLayOnTop;
    public TextView assetsSource;
    public LinearLayout llLeftSwipe;
    public LinearLayout llRightSwipe;
    public TextView tvShare, addToFavorite;
    public TextView assetsTitle;
    /**
     * Layout with the id title; it is separate from assetsTitle, which is a TextView.
     */
    public LinearLayout title;
    public SwipeLayout swipeLayout;
    public ImageView shareIcon;
    public ImageView favoriteIcon;
    public ImageView ivFavTop;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public RelativeLayout bottomBarLayout;

    public ImageHolder(View itemView) {
        super(itemView);
        assetsImage = itemView.findViewById(R.id.assets_image);
        // assetsSource is bound to the view with id assets_title, and assetsTitle below is bound
        // to assets_description. Code that sets the texts must follow this pairing.
        assetsSource = itemView.findViewById(R.id.assets_title);
        assetsVideoOverLayOnTop = itemView.findViewById(R.id.assets__videoOverLayOnTop);
        addToFavorite = itemView.findViewById(R.id.addToFavorite);
        assetsTitle = itemView.findViewById(R.id.assets_description);
        llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
        tvShare = itemView.findViewById(R.id.tvShare);
        // Both typeface calls need the assets_title and assets_description views in the layout, or
        // construction ends with a NullPointerException.
        assetsSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        shareIcon = itemView.findViewById(R.id.row_share_media);
        favoriteIcon = itemView.findViewById(R.id.row_favorite);
        ivFavTop = itemView.findViewById(R.id.ivFavTop);
        assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
        title = itemView.findViewById(R.id.title);
    }
}
