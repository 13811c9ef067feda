package com.zallerio.basecode.view.fragments;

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

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse,
        AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SignInClickListener, RecommendedClickListener, SignUpListener,
        ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {


    private Activity activity;
    private SetUpModel setUpModel;
    private int countMedia;

    /**
     * Feed adapter: picks the row type for each block and builds the matching view holder.
     */
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnErrorListener {

        private ArrayList<BlocksModel> assetsData;


        @Override
        public int getItemCount() {
            return assetsData.size();
        }


        @Override
        public int getItemViewType(int position) {

            // Position 0 takes the pinned layout (type 2) whenever countMedia is above 1, before
            // the block's own style is looked at, so the first block's style is ignored in that
            // case. With countMedia of 0 or 1, position 0 falls through to the style checks like
            // any other row.
            if (position == 0 && countMedia > 1) {
                Log.e(" ", "" + countMedia);
                return 2;
            }
            // The order of these checks is the rule: the first matching branch wins, so weather
            // styles beat everything after them, and "headline" beats the feature branches. Moving
            // a branch down can change the row type of blocks that match more than one test.
            if (assetsData.get(position).getStyle() != null && (assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_hourly")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_current")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_custom")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_alert"))) {
                return 13;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("headline")) {

                return 9;

            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature"))) {

                return 10;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature"))
                    && (assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0)
                    && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType() != null && (
                    ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("link_photo")
                            || ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("thirdparty_video")
            )
                    && (!((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("square") && !((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("vertical"))) {

                return 6;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature")
                    && assetsData.get(position).getNewAssetList().size() > 0 && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType() != null && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("link")) {

                return 7;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0
                    && assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature")
                    && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation() != null && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("square")
                    && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getType().equalsIgnoreCase("link_photo")) {
                return 11;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0
                    && assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature")
                    && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation() != null && ((NewAssetModel) assetsData.get(position).getNewAssetList().get(0)).getThumbOrientation().equalsIgnoreCase("vertical")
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
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual") && (assetsData.get(position).getStyle().equalsIgnoreCase("") || assetsData.get(position).getStyle().equalsIgnoreCase("null"))) {
                return 24;
            } else {
                return 1;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            // onCreateViewHolder must handle every value getItemViewType can return. Any type not
            // listed falls to the footer holder at the end, not an error, so a new row type added
            // above without a branch here shows as a footer.
            if (viewType == 2) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new PinnedContentViewHolder(view);

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && viewType == 6) {
                // Each "assets" card type has a flat and a regular layout. The flat one is chosen
                // when getCardTheme() equals the card_flat_theme string, ignoring case.
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_photo_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_photo, parent, false);
                holder = new MyImageViewHolder(view);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && viewType == 7) {
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_card_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_card, parent, false);
                holder = new MyLinkViewHolder(view);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == 11) {
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_feature_vertical_sqaure_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_feature_vertical_sqaure, parent, false);
                holder = new MySquareCardViewHolder(view);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == 23) {
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_feature_vertical_card_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.feature_vertical_card, parent, false);
                holder = new FeatureVerticalViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                holder = new AdViewBannerAds(view);
            } else if (viewType == 24) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                holder = new BlockAdViewBannerAds(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_main, parent, false);
                holder = new NativeBannerAds(view);
            } else if (viewType == 1) {
                // Type 1 is the fallback from getItemViewType and shows the space_line layout, not
                // the footer. Unmatched styles therefore render as a spacer row.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                holder = new SpacerHolder(view);
            } else if (viewType == 13) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_card_holder, parent, false);
                holder = new WeatherHolder(view);

            } else if (viewType == 9) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewHeadlineViewHolder(view);

            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && viewType == 10) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewFeatureVerticalViewHolder(view);
            } else if (viewType == 111) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new HorizontalSliderHolder(view);

            } else if (viewType == 112) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NotificationSliderHolder(view);

            } else if (viewType == 113) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewTwoColGridViewHolder(view);

            } else if (viewType == 12) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewPortraitViewHolder(view);

            } else if (viewType == 14) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewMegaCardViewHolder(view);

            } else if (viewType == 16) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NotificationTopicsViewHolder(view);

            } else if (viewType == 15) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewExtendedViewHolder(view);

            } else if (viewType == 17) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new HeadlineWithPreviewHolder(view);

            } else if (viewType == 18) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new SquareViewHolder(view);

            } else if (viewType == 19) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new RecommendedViewHolder(view);

            } else if (viewType == 20) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new ContinueWatchingViewHolder(view);

            } else if (viewType == 21) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new BreakingNewsViewHolder(view);

            } else if (viewType == 22) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new MultiMediaCardHolder(view);

            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_space, parent, false);
                holder = new FooterHolder(view);
            }
            return holder;
        }

    }



}
