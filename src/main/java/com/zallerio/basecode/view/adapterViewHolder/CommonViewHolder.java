/*
 * Holds one set of row widget references (texts, images, layouts, cards and a SwipeLayout) behind
 * plain getters and setters, together with the RecyclerView.ViewHolder they belong to. Nothing
 * here finds or inflates views. A caller fills each field through its setter before reading it,
 * and each getter returns the last value set, or null if that setter was never called. The class
 * keeps no link between fields, so keeping the views and the stored holder in step is the caller's
 * job.
 */
package com.zallerio.basecode.view.adapterViewHolder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.view.customView.SwipeLayout;

/**
 * Mutable holder with no constructor arguments and no field initializers, so every field starts as
 * null.
 */
public class CommonViewHolder {
    /**
     * No layout id is tied to any field here; whichever view the caller passes in is kept as is.
     */
    private TextView tvSource;
    private TextView tvTitle;
    private TextView tvShare;
    private TextView tvFavorite;
    private ImageView assetsImage;
    private ImageView ivShare;
    private ImageView ivFav;
    private ImageView playIcon;
    private RelativeLayout videoContainer;
    private RelativeLayout bottomBar;
    private LinearLayout llLeftSwipe;
    private LinearLayout llRightSwipe;
    private CardView assetFlagContainer;
    private TextView tvFlagText;
    /**
     * Two image references share one declaration, but each has its own getter and setter pair.
     */
    private ImageView imgAssetsIcon,ivFavTop;
    /**
     * Swipe container for the row; it stays null unless setSwipeLayout is called.
     */
    private SwipeLayout swipeLayout;
    private CardView cvMainContainer;

    /**
     * The RecyclerView holder that the other references come from; it is only stored and returned,
     * never queried here.
     */
    private RecyclerView.ViewHolder viewHolder;

    /**
     * Returns the stored reference without any lookup, so it is null until setImgAssetsIcon runs.
     */
    public ImageView getImgAssetsIcon() {
        return imgAssetsIcon;
    }

    public void setImgAssetsIcon(ImageView imgAssetsIcon) {
        this.imgAssetsIcon = imgAssetsIcon;
    }

    public CardView getAssetFlagContainer() {
        return assetFlagContainer;
    }

    public void setAssetFlagContainer(CardView assetFlagContainer) {
        this.assetFlagContainer = assetFlagContainer;
    }

    public RelativeLayout getBottomBar() {
        return bottomBar;
    }

    public void setBottomBar(RelativeLayout bottomBar) {
        this.bottomBar = bottomBar;
    }

    public TextView getTvFlagText() {
        return tvFlagText;
    }

    public void setTvFlagText(TextView tvFlagText) {
        this.tvFlagText = tvFlagText;
    }

    public ImageView getIvFavTop() {
        return ivFavTop;
    }

    public void setIvFavTop(ImageView ivFavTop) {
        this.ivFavTop = ivFavTop;
    }

    public RelativeLayout getVideoContainer() {
        return videoContainer;
    }

    public void setVideoContainer(RelativeLayout videoContainer) {
        this.videoContainer = videoContainer;
    }

    public CardView getCvMainContainer() {
        return cvMainContainer;
    }

    public void setCvMainContainer(CardView cvMainContainer) {
        this.cvMainContainer = cvMainContainer;
    }

    public ImageView getIvShare() {
        return ivShare;
    }

    public void setIvShare(ImageView ivShare) {
        this.ivShare = ivShare;
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void setSwipeLayout(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public LinearLayout getLlLeftSwipe() {
        return llLeftSwipe;
    }

    public void setLlLeftSwipe(LinearLayout llLeftSwipe) {
        this.llLeftSwipe = llLeftSwipe;
    }

    public LinearLayout getLlRightSwipe() {
        return llRightSwipe;
    }

    public void setLlRightSwipe(LinearLayout llRightSwipe) {
        this.llRightSwipe = llRightSwipe;
    }

    public ImageView getAssetsImage() {
        return assetsImage;
    }

    public void setAssetsImage(ImageView assetsImage) {
        this.assetsImage = assetsImage;
    }

    public ImageView getIvFav() {
        return ivFav;
    }

    public void setIvFav(ImageView ivFav) {
        this.ivFav = ivFav;
    }

    public ImageView getPlayIcon() {
        return playIcon;
    }

    public void setPlayIcon(ImageView playIcon) {
        this.playIcon = playIcon;
    }

    public TextView getTvFavorite() {
        return tvFavorite;
    }

    public void setTvFavorite(TextView tvFavorite) {
        this.tvFavorite = tvFavorite;
    }

    public TextView getTvShare() {
        return tvShare;
    }

    public void setTvShare(TextView tvShare) {
        this.tvShare = tvShare;
    }

    public TextView getTvSource() {
        return tvSource;
    }

    public void setTvSource(TextView tvSource) {
        this.tvSource = tvSource;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    /**
     * Hands back the stored holder as is; no adapter position or binding state is derived here.
     */
    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Replaces only the stored holder. The other view fields are left untouched, so they must be
     * set again separately when the row changes.
     */
    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
