/*
 * Binds a list of AssestModel items to portrait cards in a RecyclerView. The cards are laid out in
 * a row of two or three. onCreateViewHolder inflates portrait_style_card, and MyViewHolder looks
 * up the card's views once. On each bind, onBindViewHolder does the following: it attaches the
 * PortraitGridHolder from the constructor and the card's views to a fresh CommonViewHolder; it
 * tints the title strip from the item's background colour; it sets per-position horizontal margins
 * on the card container from the row size; and it passes the thumbnail to Glide through
 * loadImageView.
 */
package com.zallerio.basecode.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallerio.basecode.R;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.PortraitGridHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.fragments.HomePageFragment;

import java.util.ArrayList;

public class PortraitViewAdapter extends RecyclerView.Adapter<PortraitViewAdapter.MyViewHolder>{
    /**
     * Read at bind time: its size sets the item count and also picks the margin scheme, so a
     * change that is not reported to the adapter leaves the spacing out of step with the items.
     */
    private ArrayList<AssestModel> assetList;
    private Activity activity;
    private HomePageFragment homePageFragment;
    private int mainListPosition;
    private PortraitGridHolder portraitGridHolder;


    public PortraitViewAdapter(ArrayList<AssestModel> assetList, Activity activity,
        HomePageFragment homePageFragment, int mainListPosition, PortraitGridHolder portraitGridHolder) {
        this.assetList = assetList;
        this.activity = activity;
        this.homePageFragment = homePageFragment;
        this.mainListPosition = mainListPosition;
        this.portraitGridHolder=portraitGridHolder;

    }

    /**
     * Caches the card's child views so that binding does not repeat the findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public SwipeLayout swipeLayout;
        private LinearLayout llLeftSwipe, llRightSwipe;
        private TextView addToFavorite,tvShare;
        private ImageView shareIcon, favoriteIcon;
        private CardView cvContainer,assetFlagContainer;
        private ImageView assetsImage;
        private TextView assetsTitle;
        private RelativeLayout rlTitleHolder;
        private TextView tvFlagText;


        MyViewHolder(View view) {
            super(view);
            assetsImage = view.findViewById(R.id.assets_image);
            addToFavorite = view.findViewById(R.id.addToFavorite);
            assetsTitle = view.findViewById(R.id.tv_title);
            llLeftSwipe = view.findViewById(R.id.left_swipe_view);
            llRightSwipe = view.findViewById(R.id.ll_right_swipe);
            tvShare = view.findViewById(R.id.tvShare);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            shareIcon = view.findViewById(R.id.row_share_media);
            favoriteIcon = view.findViewById(R.id.row_favorite);
            cvContainer=view.findViewById(R.id.cvContainer);
            LinearLayout llrightSwipeView = view.findViewById(R.id.ll_right_swipe_view);

            rlTitleHolder=view.findViewById(R.id.rl_title);
            assetFlagContainer=view.findViewById(R.id.cvFlagBackground);
            tvFlagText=view.findViewById(R.id.tvFlagText);
            // A zero width with no weight gives both swipe panels no horizontal space at first;
            // the same LayoutParams instance is shared by the two views.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            llLeftSwipe.setLayoutParams(layoutParam);
            llrightSwipeView.setLayoutParams(layoutParam);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.portrait_style_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AssestModel assetsModel = assetList.get(position);
        // A new CommonViewHolder is built on every bind, so it always refers to this card's views
        // even after recycling.
        CommonViewHolder seeAllViewHolder = new CommonViewHolder();
        seeAllViewHolder.setViewHolder(portraitGridHolder);
        seeAllViewHolder.setSwipeLayout(holder.swipeLayout);
        seeAllViewHolder.setLlLeftSwipe(holder.llLeftSwipe);
        seeAllViewHolder.setLlRightSwipe(holder.llRightSwipe);
        seeAllViewHolder.setTvFavorite(holder.addToFavorite);
        seeAllViewHolder.setTvShare(holder.tvShare);
        seeAllViewHolder.setTvTitle(holder.assetsTitle);
        seeAllViewHolder.setIvFav(holder.favoriteIcon);
        seeAllViewHolder.setIvShare(holder.shareIcon);
        seeAllViewHolder.setAssetsImage(holder.assetsImage);
        seeAllViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
        seeAllViewHolder.setTvFlagText(holder.tvFlagText);
        // Fresh params are made on every bind so that margins from an earlier position do not stay
        // on a recycled card.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            // A missing or malformed colour string makes parseColor throw; the exception is only
            // logged, and the strip keeps whatever background it already had.
            holder.rlTitleHolder.setBackgroundColor(Color.parseColor(assetsModel.getBgColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // spacing between the cards depends on how many share the row
        if (assetList.size() == 2) {
            // With two cards, each gives 25 px on its inner side, so the gap between them is 50 px
            // and the outer edges have none.
            if (position == 0) {
                ((RecyclerView.LayoutParams) layoutParams).setMargins(0, 0, 25, 0);
            } else if (position == 1) {
                ((RecyclerView.LayoutParams) layoutParams).setMargins(25, 0, 0, 0);
            }
            loadImageView(assetsModel.getAssestThumbnail(), holder.assetsImage, R.drawable.default_image_vertical);
        } else if (assetList.size() == 3) {
            // With three cards, the margins are 20 right, 10 and 10, and 20 left, so each of the
            // two gaps is 30 px (20+10 and 10+20).
            if (position == 0) {
                ((RecyclerView.LayoutParams) layoutParams).setMargins(0, 0, 20, 0);
            }
            if (position == 1) {
                ((RecyclerView.LayoutParams) layoutParams).setMargins(10, 0, 10, 0);
            } else if (position == 2) {
                ((RecyclerView.LayoutParams) layoutParams).setMargins(20, 0, 0, 0);
            }
            loadImageView(assetsModel.getAssestThumbnail(), holder.assetsImage, R.drawable.default_image_vertical);
        }
        // For any other list size (one card, or four or more), the params keep zero margins and no
        // image is requested in this bind.
        holder.cvContainer.setLayoutParams(layoutParams);


    }

    @Override
    public int getItemCount() {
        return assetList.size();
    }

    /**
     * Uses the same drawable as both placeholder and error image, and caches both the source and
     * the transformed data on disk. An exception while starting the request, such as Glide
     * rejecting a destroyed activity, is only logged.
     */
    private void loadImageView(Object object, ImageView imageView, int img) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(img)
                    .error(img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity).load(object).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
