package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.AudioClickListener;
import com.zallerio.basecode.interfaceCallback.BreakingNewsClickListener;
import com.zallerio.basecode.interfaceCallback.CallbackResponse;
import com.zallerio.basecode.interfaceCallback.ContinueVideoFinishedListner;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.interfaceCallback.NotificationCliclListener;
import com.zallerio.basecode.interfaceCallback.PinnedInterface;
import com.zallerio.basecode.interfaceCallback.RecommendedClickListener;
import com.zallerio.basecode.interfaceCallback.SignInClickListener;
import com.zallerio.basecode.interfaceCallback.SignUpListener;
import com.zallerio.basecode.interfaceCallback.VideoClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BreakingNewsViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.ContinueWatchingViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.FooterHolder;
import com.zallerio.basecode.view.adapterViewHolder.HeadlineWithPreviewHolder;
import com.zallerio.basecode.view.adapterViewHolder.HorizontalSliderHolder;
import com.zallerio.basecode.view.adapterViewHolder.MultiMediaCardHolder;
import com.zallerio.basecode.view.adapterViewHolder.NativeBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.NewExtendedViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewFeatureVerticalViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewHeadlineViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewMegaCardViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewPortraitViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewTwoColGridViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NotificationSliderHolder;
import com.zallerio.basecode.view.adapterViewHolder.NotificationTopicsViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.PinnedContentViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.RecommendedViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.SpacerHolder;
import com.zallerio.basecode.view.adapterViewHolder.SquareViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;
import java.util.ArrayList;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse
        , DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    private Activity activity;
    private SetUpModel setUpModel;
    private int countMedia = 0;

    // Adapter that picks the view type for each feed block and builds the matching view holder.
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        private ArrayList<BlocksModel> assetsData;

        @Override
        public int getItemCount() {
            // Throws if assetsData has not been assigned. Every position below it indexes straight
            // into this list, so the count must always match the list's contents.
            return assetsData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is checked first, before its style is read, so whenever countMedia is
            // above 1 the top row is the pinned type (2) even if its style would map it to
            // weather, headline or an ad. With countMedia at 0 or 1 position 0 goes through the
            // style checks like any other row.
            if (position == 0 && countMedia > 1) {
                Log.e(" ", countMedia + "");
                return 2;
            } else if (assetsData.get(position).getStyle() != null &&
                    (assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_hourly")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_current")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_custom")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_alert")))
                return 13;
            else if (assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("headline")) {
                return 9;
            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature")) {
                return 10;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0 && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType() != null && (((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("link_photo") || ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("thirdparty_video")) && !((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("square") && !((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("vertical")) {
                return 6;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") && assetsData.get(position).getNewAssetList().size() > 0 && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType() != null && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("link")) {
                return 7;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0 && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") &&
                    ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation() != null && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("square")
                    && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("link_photo")) {
                return 11;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0 && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") &&
                    ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation() != null && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("vertical")
                    && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("link_photo")) {
                return 23;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("horizontal_slider")) {
                return 111;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("notification_slider")) {
                return 112;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("two_column_grid")) {
                return 113;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("portrait")) {
                return 12;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("mega")) {
                return 14;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("extended_details")) {
                return 15;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("notification_topics")) {
                return 16;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("headline_with_preview")) {
                return 17;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("square")) {
                return 18;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("bannerAds")) {
                return 3;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("behavioral_recommendations")) {
                return 19;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("continue_watching")) {
                return 20;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("breaking_news") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0) {
                return 21;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("player")) {
                return 22;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual") && assetsData.get(position).getStyle() != null && (assetsData.get(position).getStyle().equalsIgnoreCase("") || assetsData.get(position).getStyle().equalsIgnoreCase("null"))) {
                // Only in "manual" ad display mode, a block whose style is the empty string or the
                // literal text "null" becomes a block-level banner ad (24). A style that is
                // actually null skips this branch and drops to the spacer type 1.
                return 24;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 2) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new PinnedContentViewHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == 6) {
                View v;
                // In the four asset card types, the card theme picks between the flat layout and
                // the regular card layout. getCardTheme() is not null-checked.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_photo_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_photo, parent, false);
                }
                viewHolder = new MyImageViewHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == 7) {
                View v;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_card_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_card, parent, false);
                }
                viewHolder = new MyLinkViewHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == 11) {
                View v;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_feature_vertical_sqaure_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_feature_vertical_sqaure, parent, false);
                }
                viewHolder = new MySquareCardViewHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == 23) {
                View v;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_feature_vertical_card_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_vertical_card, parent, false);
                }
                viewHolder = new FeatureVerticalViewHolder(v);
            } else if (viewType == 24) {
                // Types 24 and 3 inflate the same banner_ads layout. They differ only in the
                // holder class: a block-level ad holder for 24, and a regular banner ad holder for
                // 3.
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                viewHolder = new BlockAdViewBannerAds(v1);
            } else if (viewType == 3) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                viewHolder = new AdViewBannerAds(v1);
            } else if (viewType == 4) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_main, parent, false);
                viewHolder = new NativeBannerAds(v1);
            } else if (viewType == 1) {
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                viewHolder = new SpacerHolder(v2);
            } else if (viewType == 13) {
                View weatherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_card_holder, parent, false);
                viewHolder = new WeatherHolder(weatherView);
            } else if (viewType == 9) {
                View headlineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewHeadlineViewHolder(headlineView);
            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == 10) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewFeatureVerticalViewHolder(myView);
            } else if (viewType == 111) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new HorizontalSliderHolder(myView);
            } else if (viewType == 112) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NotificationSliderHolder(myView);
            } else if (viewType == 113) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewTwoColGridViewHolder(myView);
            } else if (viewType == 12) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder_portarit, parent, false);
                viewHolder = new NewPortraitViewHolder(myView);
            } else if (viewType == 14) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewMegaCardViewHolder(myView);
            } else if (viewType == 16) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NotificationTopicsViewHolder(myView);
            } else if (viewType == 15) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewExtendedViewHolder(myView);
            } else if (viewType == 17) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new HeadlineWithPreviewHolder(myView);
            } else if (viewType == 18) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new SquareViewHolder(myView);
            } else if (viewType == 19) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new RecommendedViewHolder(myView);
            } else if (viewType == 20) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new ContinueWatchingViewHolder(myView);
            } else if (viewType == 21) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new BreakingNewsViewHolder(myView);
            } else if (viewType == 22) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new MultiMediaCardHolder(myView);
            } else {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_space, parent, false);
                viewHolder = new FooterHolder(headerView);
            }

            return viewHolder;
        }

    }
}
