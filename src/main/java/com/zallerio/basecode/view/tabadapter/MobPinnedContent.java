/*
 * Renders pinned assets as cards in a RecyclerView. The layout is flat or rounded-slider depending
 * on the setup's card theme. Binding loads the thumbnail with Glide and sets the title, video
 * overlay, title bar, accent bar, asset icon and a source/date line. Taps on the overlay go to the
 * PinnedInterface callback. Taps on the image of a "link_photo" asset record scroll positions on
 * HomeActivity's fragment, then open ArticleDetailPage with the whole list. Container, accent and
 * text colours come from setUpModel, blocksModel and the first pinned-content entry, and are
 * applied once per holder in its constructor, not on each bind.
 */
package com.zallerio.basecode.view.tabadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.PinnedInterface;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;

import java.util.ArrayList;

public class MobPinnedContent extends RecyclerView.Adapter< MobPinnedContent.ViewHolder> {
    private Activity con;
    private ArrayList<NewAssetModel> pinnedValidMediaList;
    private BlocksModel blocksModel;
    private NewPinedContentModel newPinedContentModel;
    private PinnedInterface mAdapterCallback;
    private int topVideoViewWidth, topVideoViewHeight;
    private RecyclerView recyclerView;
    private SetUpModel setUpModel;
    private float mDensity;
    private UtilityClass utility;

    public MobPinnedContent(Activity con, ArrayList<NewAssetModel> pinnedList, PinnedInterface mAdapterCallback, RecyclerView recyclerView, SetUpModel setUpModel, NewPinedContentModel newPinedContentModel, BlocksModel blocksModel) {
        this.con = con;
        this.pinnedValidMediaList = pinnedList;
        this.newPinedContentModel = newPinedContentModel;
        this.blocksModel = blocksModel;
        utility = new UtilityClass(con);
        // Height is set equal to width, giving a square size derived from the device width.
        topVideoViewWidth = UtilityClass.getDeviceWidthForPinnedContaint(con);
        topVideoViewHeight = topVideoViewWidth;
        this.mAdapterCallback = mAdapterCallback;
        this.recyclerView = recyclerView;
        this.setUpModel = setUpModel;
        mDensity = con.getResources().getDisplayMetrics().density;
    }

    @Override
    public MobPinnedContent.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Any theme other than the flat-theme string gets the rounded slider layout.
        // getCardTheme() must be non-null, because this comparison sits outside any try.
        if (setUpModel.getCardTheme().equalsIgnoreCase(con.getString(R.string.card_flat_theme))) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizantal_pinned_flat, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pinned_content_rounded_slider, viewGroup, false);
        }
        return new MobPinnedContent.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MobPinnedContent.ViewHolder viewHolder, final int j) {
        // j and the asset are captured by the click listeners, so they refer to the position at
        // bind time.
        final NewAssetModel assestModel = pinnedValidMediaList.get(j);
        loadImageView(con, assestModel.getThumbnail(), viewHolder.pinnedImage);
        viewHolder.pinnedTitle.setText(assestModel.getTitle());
        viewHolder.pinnedTitle.setTypeface(AppController.getInstance().latoRegular);
        // Only type "video" (in any case) shows the overlay. INVISIBLE keeps its layout space for
        // other types.
        if (assestModel.getType().equalsIgnoreCase("video")) {
            viewHolder.pinnedVideoOverLayOnTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pinnedVideoOverLayOnTop.setVisibility(View.INVISIBLE);
        }
        // The keyed tag carries the video container and the default tag carries the asset.
        // Whatever receives the overlay view can read both from it.
        viewHolder.pinnedVideoOverLayOnTop.setTag(R.string.videoClick, viewHolder.videoContainer);
        viewHolder.pinnedVideoOverLayOnTop.setTag(assestModel);
        viewHolder.pinnedVideoOverLayOnTop.setOnClickListener(v -> {
            mAdapterCallback.setOnItemPinned(v, j, viewHolder.pinnedVideoOverLayOnTop);
            FirebaseAnalyticClass.clickEngageEvent("pinned_content -> assets -> " + assestModel.getUuid(), assestModel.getTitle());
        });

        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(con.getString(R.string.card_flat_theme))) {
                // In the flat theme the bar takes the block's background colour. A null or
                // unparseable colour is caught, leaving the bar's current background, which on a
                // recycled holder may come from an earlier bind.
                viewHolder.titleBar.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
            } else {
                viewHolder.titleBar.setBackgroundResource(R.drawable.gradient_image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The accent bar shows only in the flat theme when accentBar matches the enabled
            // string. Any exception hides it.
            if ((setUpModel.getCardTheme().equalsIgnoreCase(con.getString(R.string.card_flat_theme))) && blocksModel.getAccentBar().equalsIgnoreCase(con.getString(R.string.actionEnabled))) {
                viewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.bottomBarLayout.setVisibility(View.GONE);
        }

        try {
            // The icon needs all three: the flat theme, the block's icon setting matching, and the
            // asset's own icon being "video". On an exception its visibility is left as it was.
            if (setUpModel.getCardTheme().equalsIgnoreCase(con.getString(R.string.card_flat_theme)) &&
                    (blocksModel.getAssetIconBlock().equalsIgnoreCase(con.getString(R.string.assetIconBlock)) &&
                            (assestModel.getAssetIconIndividual().equalsIgnoreCase("video")))) {
                viewHolder.imgAssetsIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgAssetsIcon.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.pinnedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Image taps act only for "link_photo" assets. Other types do nothing here.
                    if (assestModel.getType().equalsIgnoreCase("link_photo")) {
                        Intent intent = new Intent(con, ArticleDetailPage.class);
                        intent.putExtra("setUpModel", setUpModel);
                        // Scroll positions are saved on the home fragment, when it exists, before
                        // the detail page opens.
                        if (com.zallerio.basecode.view.activities.HomeActivity.homePageFragment != null) {
                            com.zallerio.basecode.view.activities.HomeActivity.homePageFragment.addedPositionOnRecyclerView(recyclerView);
                            com.zallerio.basecode.view.activities.HomeActivity.homePageFragment.addedPositionOnRecyclerViewHorizontal();
                        }

                        intent.putExtra("assestGuid", assestModel.getUuid());
                        intent.putExtra("isPinnedContent", true);
                        intent.putExtra("block_modal", blocksModel);
                        intent.putParcelableArrayListExtra("assestFeedList", pinnedValidMediaList);
                        // Request code 1 is used, so the result returns to this activity's
                        // onActivityResult.
                        con.startActivityForResult(intent, 1);
                        FirebaseAnalyticClass.clickEngageEvent("pinned_content -> assets -> " + assestModel.getUuid(), assestModel.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        String publisherAndPubDateInfo = "";
        // Null, empty and the literal text "null" all count as missing. When both source and date
        // are present and the relative date text is non-empty, the line is source, divider,
        // relative date. If the source is present but the relative text comes back empty, only the
        // source shows. With no source, the date branch is used, and its result may itself be
        // empty.
        if (assestModel.getSource() != null && assestModel.getSource().length() > 0 && !assestModel.getSource().equalsIgnoreCase("null") && assestModel.getPubDate() != null && assestModel.getPubDate().length() > 0 && !assestModel.getPubDate().equalsIgnoreCase("null") && !utility.getPlayedBeforeInfoRecent(assestModel.getPubDate()).equalsIgnoreCase("")) {
            publisherAndPubDateInfo = assestModel.getSource() + con.getString(R.string.publisherAndPubDateDivider) + utility.getPlayedBeforeInfoRecent(assestModel.getPubDate());
        } else if (assestModel.getSource() != null && assestModel.getSource().length() > 0 && !assestModel.getSource().equalsIgnoreCase("null")) {
            publisherAndPubDateInfo = assestModel.getSource();
        } else if (assestModel.getPubDate() != null && assestModel.getPubDate().length() > 0 && !assestModel.getPubDate().equalsIgnoreCase("null")) {
            publisherAndPubDateInfo = utility.getPlayedBeforeInfoRecent(assestModel.getPubDate());
        }

        // An empty result hides the line entirely instead of showing a blank view.
        if (publisherAndPubDateInfo.equalsIgnoreCase("")) {
            viewHolder.tvPublisherName.setVisibility(View.GONE);
        } else {
            viewHolder.tvPublisherName.setVisibility(View.VISIBLE);
            viewHolder.tvPublisherName.setText(publisherAndPubDateInfo);
        }

    }

    @Override
    public int getItemCount() {
        return pinnedValidMediaList.size();
    }

    /**
     * The holder is an inner class so it can read con, setUpModel, blocksModel and
     * newPinedContentModel while setting colours.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView pinnedTitle;
        private TextView tvPublisherName;
        private ImageView pinnedVideoOverLayOnTop, pinnedImage;
        private RelativeLayout videoContainer, videoFirstImglayout, titleBar, bottomBarLayout;
        private ImageView imgAssetsIcon;

        ViewHolder(View view) {
            super(view);
            pinnedImage = view.findViewById(R.id.pinned_image);
            pinnedTitle = view.findViewById(R.id.pinned_title);
            pinnedVideoOverLayOnTop = view.findViewById(R.id.pinned_videoOverLayOnTop);
            RelativeLayout rlMainContainer = view.findViewById(R.id.rl_main_container);
            videoContainer = view.findViewById(R.id.videoContainer);
            tvPublisherName = view.findViewById(R.id.tvPublisherName);
            tvPublisherName.setTypeface(AppController.getInstance().latoRegular);
            videoFirstImglayout = view.findViewById(R.id.imageLayoutParent);
            titleBar = view.findViewById(R.id.bar);
            bottomBarLayout = view.findViewById(R.id.bottomBarLayout);
            imgAssetsIcon = view.findViewById(R.id.imgAssetsIcon);
            try {
                // If the setup colour is null or unparseable, the app's default background colour
                // is used.
                rlMainContainer.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
                rlMainContainer.setBackgroundColor(ContextCompat.getColor(con,R.color.appBackgroundDefaultColor));
            }

            try {
                // On failure the bottom bar keeps its layout colour.
                bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Both texts take their colour from the first pinned-content entry, whatever the
                // position. An empty list or a bad colour is caught, leaving the layout colours.
                tvPublisherName.setTextColor(Color.parseColor((newPinedContentModel.getPinnecContentList()).get(0).getTextColor()));
                pinnedTitle.setTextColor(Color.parseColor((newPinedContentModel.getPinnecContentList()).get(0).getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    //Using Glide to show Image on the ImageView
    private void loadImageView(Context context, Object imageSource, ImageView imageView) {
        // The placeholder shows while loading and on error. DiskCacheStrategy.ALL caches both the
        // source and the transformed image. imageSource is an Object so any model Glide can load
        // fits.
        try {
            RequestOptions requestOptions = new RequestOptions().
                    placeholder(R.drawable.place_holder).
                    error(R.drawable.place_holder).
                    diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(imageSource)
                    .apply(requestOptions)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
