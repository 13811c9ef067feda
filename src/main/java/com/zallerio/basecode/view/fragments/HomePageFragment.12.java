package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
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
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.SwipeDataModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.FeatureVerticalCard;
import com.zallerio.basecode.view.adapterViewHolder.ImageHolder;
import com.zallerio.basecode.view.adapterViewHolder.Mp3Holder;
import com.zallerio.basecode.view.adapterViewHolder.PortraitGridHolder;
import com.zallerio.basecode.view.adapterViewHolder.VideoHolder;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;
import java.util.ArrayList;

/**
 * This is the home feed screen. It also acts as the listener for row clicks, audio playback, focus
 * changes and the various dialog and sign-in callbacks.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener,
        PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse,
        AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner,
        BreakingNewsClickListener, NotificationCliclListener {

    private SetUpModel setUpModel;
    private int topVideoViewHeight;
    private Activity activity;
    /**
     * This field is static, so a single player is shared across all instances of the fragment.
     */
    public static MediaPlayer mediaPlayer;
    private TextView audioTotalDuration;
    private TextView audioDuration;
    private ImageView ivSpeakerIcon;
    private UtilityClass utility;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private DataBaseHandler dataBaseHandler;
    private ArrayList<SwipeDataModel> swipeListClosedOpen;
    private ArrayList<AssestModel> mainFeedList;
    /**
     * These touch points are shared by every row's listener. The values from ACTION_DOWN are read
     * back on ACTION_UP, which assumes only one row is being touched at a time.
     */
    private float horizontalTouchPointStart, verticalTouchPointStart, horizontalTouchPointEnd, verticalTouchPointEnd;
    private ImageView playPauseBtn;

    ImageView playPauseButton;

    private DisableRecyclerView mRecyclerView;

    /**
     * This adapter binds feed rows. Click, swipe and favourite actions on the rows are routed back
     * to the fragment through view tags and listeners.
     */
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        private ImageView playPauseButton;

        /**
         * Binds the item at index finalI of the block's asset list into the given holder. Views
         * the holder does not provide come back null and are mostly skipped, but share, fav, tvFav
         * and tvShare are used without checks.
         */
        public void setRecyclerData(final BlocksModel assestModel, final int finalI, final CommonViewHolder holder) {
            SwipeLayout swipeLayout = holder.getSwipeLayout();
            LinearLayout llLeftSwipeView = holder.getLlLeftSwipe();
            LinearLayout llRightSwipeView = holder.getLlRightSwipe();
            ImageView imgAssetIcon = holder.getAssetsImage();
            ImageView share = holder.getIvShare();
            ImageView fav = holder.getIvFav();
            ImageView playIcon = holder.getPlayIcon();
            TextView tvShare = holder.getTvShare();
            TextView tvFav = holder.getTvFavorite();
            TextView tvSource = holder.getTvSource();
            TextView tvTitle = holder.getTvTitle();
            RelativeLayout rlVideoContainer = holder.getVideoContainer();
            CardView svMainContainer = holder.getCvMainContainer();
            CardView cvFlagContainer = holder.getAssetFlagContainer();
            TextView tvFlag = holder.getTvFlagText();
            final RecyclerView.ViewHolder viewHolder = holder.getViewHolder();

            if (tvTitle != null) {
                tvTitle.setText(assestModel.getNewAssetList().get(finalI).getTitle());
            }

            if (llLeftSwipeView != null && llRightSwipeView != null) {
                try {
                    // Color.parseColor throws on a null or malformed colour string. When that
                    // happens, the catch leaves the previous backgrounds as they were, and the
                    // colours set before the failure stay applied.
                    llRightSwipeView.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    llLeftSwipeView.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    swipeLayout.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                fav.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                share.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                tvFav.setTextColor(Color.parseColor(assestModel.getTextColor()));
                tvShare.setTextColor(Color.parseColor(assestModel.getTextColor()));
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }

                if (tvSource != null) {
                    tvSource.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvFav.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                tvShare.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));

                if (tvTitle != null) {
                    tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }

                if (tvSource != null) {
                    tvSource.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
            }

            if (imgAssetIcon != null) {
                loadImageView(activity, assestModel.getNewAssetList().get(finalI).getThumbnail(), imgAssetIcon, viewHolder);
            }

            try {
                String sourceAndPubDate = "";
                // A source that is null, empty or the literal text "null" counts as missing. In
                // that case only the relative publish-time text is shown, without the divider.
                if (assestModel.getNewAssetList().get(finalI).getSource() != null &&
                        assestModel.getNewAssetList().get(finalI).getSource().length() > 0
                        && !assestModel.getNewAssetList().get(finalI).getSource().equalsIgnoreCase("null")) {
                    sourceAndPubDate = assestModel.getNewAssetList().get(finalI).getSource()
                            + getString(R.string.publisherAndPubDateDivider)
                            + utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(finalI).getPubDate());
                } else {
                    sourceAndPubDate = utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(finalI).getPubDate());
                }
                // An empty combined string hides the source view instead of showing blank text.
                if (tvSource != null && !sourceAndPubDate.equalsIgnoreCase("")) {
                    tvSource.setText(sourceAndPubDate);
                } else {
                    tvSource.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (playIcon != null) {
                if (assestModel.getNewAssetList().get(finalI).getType().equalsIgnoreCase("video")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                try {
                    // The untagged tag holds the block. The keyed tags carry the position, the
                    // swipe layout's current height, the video container, the card and the swipe
                    // layout. The fragment's click handler reads these values back when the play
                    // icon is tapped.
                    playIcon.setTag(assestModel);
                    playIcon.setTag(R.string.tagPosition, finalI);
                    playIcon.setTag(R.string.tagPositionHeight, swipeLayout.getHeight());
                    playIcon.setTag(R.string.videoClick, rlVideoContainer);
                    playIcon.setOnClickListener(HomePageFragment.this);
                    playIcon.setTag(R.string.thumbnailImage, svMainContainer);
                    playIcon.setTag(R.string.swipeClosed, swipeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The badge is shown only for a non-empty flags string. Breaking gets its own colour,
            // and the alert, weather alert and hot values share one colour. Any other value keeps
            // whatever card colour the recycled view already had.
            if (cvFlagContainer != null && tvFlag != null && assestModel.getNewAssetList().get(finalI).getFlags().length() > 0) {
                String flags = (assestModel.getNewAssetList().get(finalI)).getFlags();
                cvFlagContainer.setVisibility(View.VISIBLE);
                tvFlag.setText(flags);

                if (flags.equalsIgnoreCase(getString(R.string.breakingFlag))) {
                    cvFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagBreaking));
                } else if (flags.equalsIgnoreCase(getString(R.string.alert))
                        || flags.equalsIgnoreCase(getString(R.string.weatherAlert))
                        || flags.equalsIgnoreCase(getString(R.string.hot))) {
                    cvFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagAlert));
                }
            }

            if (swipeLayout != null) {
                // Holders are recycled, so a row can arrive still swiped open from its previous
                // item. A non-zero offset is animated back to closed.
                if (swipeLayout.getOffset() != 0) {
                    swipeLayout.animateReset();
                }

                // These holder types are forced to full width and to topVideoViewHeight. Other
                // holder types keep the height from their layout.
                if (viewHolder instanceof VideoHolder || viewHolder instanceof ImageHolder
                        || viewHolder instanceof FeatureVerticalCard
                        || viewHolder instanceof PortraitGridHolder) {
                    swipeLayout.requestLayout();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    swipeLayout.setLayoutParams(params);
                }

                // A touch that barely moves counts as a tap and opens the article.
                swipeLayout.setOnTouchListener((v, event) -> {
                    VideoFragment.isVideoSwiped = "false";
                    // Video and audio rows return before any touch points are recorded, so a tap
                    // on them never opens the article from here. The video swipe flag is still
                    // reset to "false" on every event from any row.
                    if (viewHolder instanceof VideoHolder || viewHolder instanceof Mp3Holder) {
                        return false;
                    } else {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                horizontalTouchPointStart = event.getX();
                                verticalTouchPointStart = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:

                                horizontalTouchPointEnd = event.getX();
                                verticalTouchPointEnd = event.getY();

                                float horizontalDifference = horizontalTouchPointEnd - horizontalTouchPointStart;
                                float verticalDifference = verticalTouchPointEnd - verticalTouchPointStart;

                                // A touch counts as a tap only when both the horizontal and
                                // vertical movement stay strictly inside ±20 pixels. For example,
                                // a press at (100, 50) released at (112, 58) moves by 12 and 8, so
                                // it opens the article. A movement of exactly 20 on either axis
                                // does not.
                                if (horizontalDifference > -20 && horizontalDifference < 20 && verticalDifference > -20 && verticalDifference < 20) {
                                    Intent mIntent = new Intent(activity, ArticleDetailPage.class);
                                    // Portrait grid rows send the whole block. Every other row
                                    // type sends the full feed list together with the asset uuid,
                                    // so the detail page can find the item in that list.
                                    if (viewHolder instanceof PortraitGridHolder) {
                                        mIntent.putExtra("assestModel", assestModel);
                                    } else {
                                        mIntent.putExtra("assestFeedList", mainFeedList);
                                        mIntent.putExtra("assestGuid", assestModel.getNewAssetList().get(finalI).getUuid());
                                    }
                                    mIntent.putExtra("setUpModel", setUpModel);
                                    // The list position is recorded before the detail activity
                                    // starts. The activity is started with request code 1.
                                    addedPositionOnRecyclerView(mRecyclerView);
                                    activity.startActivityForResult(mIntent, 1);
                                    FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assestModel.getNewAssetList().get(finalI).getUuid(), assestModel.getNewAssetList().get(finalI).getTitle());
                                }
                                break;
                        }
                        // The listener always returns false, so the event is never consumed and
                        // the SwipeLayout still gets the same gesture to drag or swipe.
                        return false;
                    }

                });

                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {

                    @Override
                    public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {
                        SwipeDataModel swipeData = new SwipeDataModel();
                        swipeData.setKey("KEY");
                        swipeData.setPositionItem(finalI);
                        swipeData.setSwipeLayout(swipeLayout);
                        // A new entry is appended every time a swipe begins, including repeat
                        // swipes on the same row. Nothing in this method removes entries.
                        swipeListClosedOpen.add(swipeData);

                        // The favourite state is read from the database again when a swipe starts,
                        // so the icon and label match any change made since the row was bound.
                        if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(finalI).getUuid())) {
                            fav.setImageResource(R.drawable.fav_add);
                            tvFav.setText(R.string.remove);
                        } else {
                            fav.setImageResource(R.drawable.fav_remove);
                            tvFav.setText(R.string.addToFavorite);
                        }
                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
                        // A right swipe is reported when the clamp is reached. A left swipe is
                        // reported from onRightStickyEdge when moveToRight is false, so each
                        // direction is logged by a different callback.
                        if (moveToRight) {
                            try {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionRight), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(finalI).getUuid(), "content_swipe");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
                        Log.e("swipe", "onLeftStickyEdge " + moveToRight);
                    }

                    @Override
                    public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
                        try {
                            Log.e("swipe", "onRightStickyEdge " + moveToRight);
                            if (!moveToRight) {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionLeft), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(finalI).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            // The share tag without a key holds the asset summary. The keyed tags give the click
            // handler the block, the label to update and the swipe layout to close.
            try {
                share.setTag(assestModel.getNewAssetList().get(finalI).getSummary());
                fav.setTag(R.string.favoriteSelectedData, assestModel);
                fav.setTag(R.string.favoriteAddRemoveText, tvFav);
                share.setOnClickListener(this);
                fav.setOnClickListener(this);
                fav.setTag(R.string.listTag, assestModel);
                fav.setTag(R.string.swipeClosed, swipeLayout);
                share.setTag(R.string.swipeClosed, swipeLayout);
                share.setTag(R.string.listTag, assestModel);
                // The icon shows the favourite state at bind time. Only the icon is set here,
                // while the text label is set when a swipe begins.
                if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(finalI).getUuid())) {
                    fav.setImageResource(R.drawable.fav_add);
                } else {
                    fav.setImageResource(R.drawable.fav_remove);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (viewHolder instanceof Mp3Holder) {
                Mp3Holder mp3Holder = (Mp3Holder) viewHolder;
                // The play button's tag without a key holds the audio resource URL. The keyed tags
                // give the click handler the views and metadata it needs to drive playback for
                // this row.
                mp3Holder.playPauseBtn.setTag(assestModel.getNewAssetList().get(finalI).getResourceUrl());
                mp3Holder.playPauseBtn.setTag(R.string.audioTotalDuration, mp3Holder.audioTotalDuration);
                mp3Holder.playPauseBtn.setTag(R.string.audioProgressBar, mp3Holder.audioProgressBar);
                // This field keeps only the play button of the most recently bound audio row.
                playPauseButton = mp3Holder.playPauseBtn;
                mp3Holder.playPauseBtn.setOnClickListener(this);
                mp3Holder.ivSpeakerIcon.setOnClickListener(this);
                // The tag stores whatever the static mediaPlayer refers to at bind time, which can
                // be null. If the field is later replaced, the tag does not follow it.
                mp3Holder.playPauseBtn.setTag(R.string.mp3MediaPlayer, mediaPlayer);
                mp3Holder.playPauseBtn.setTag(R.string.mp3SeekBar, mp3Holder.audioDuration);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayPause, mp3Holder.playPauseBtn);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayerPosition, finalI);
                mp3Holder.playPauseBtn.setTag(R.string.audioSeekBar, mp3Holder.audioSeekBar);
                mp3Holder.ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, mp3Holder.ivSpeakerIcon);

                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioTitle, assestModel.getNewAssetList().get(finalI).getTitle());
                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioGuid, assestModel.getNewAssetList().get(finalI).getUuid());

                // A recycled audio row always starts in the stopped look: the play icon is shown,
                // the text is cleared and the durations are hidden.
                mp3Holder.playPauseBtn.setBackgroundResource(R.drawable.play_small);
                mp3Holder.audioDuration.setText("");
                mp3Holder.audioTotalDuration.setVisibility(View.INVISIBLE);
                mp3Holder.audioDuration.setVisibility(View.INVISIBLE);

            }
        }

        /**
         * The typefaces are applied once, when the row is inflated. This relies on asset_source
         * and asset_title existing in the layout, because the constructor would throw if either is
         * missing.
         */
        public class FeatureVerticalViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage;
            public TextView assetsSource;
            public TextView assetsTitle;
            public RelativeLayout bottomBarLayout;
            public TextView tvShare;
            public TextView addToFavorite;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public TextView tvTitle;
            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public FeatureVerticalViewHolder(View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource = itemView.findViewById(R.id.asset_source);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle = itemView.findViewById(R.id.asset_title);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
            }
        }
    }
}
