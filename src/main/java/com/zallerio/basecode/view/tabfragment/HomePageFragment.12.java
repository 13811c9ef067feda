package com.zallerio.basecode.view.tabfragment;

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
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.SwipeDataModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.FeatureVerticalCard;
import com.zallerio.basecode.view.adapterViewHolder.ImageHolder;
import com.zallerio.basecode.view.adapterViewHolder.Mp3Holder;
import com.zallerio.basecode.view.adapterViewHolder.PortraitGridHolder;
import com.zallerio.basecode.view.adapterViewHolder.VideoHolder;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import java.util.ArrayList;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {

    public static MediaPlayer mediaPlayer;
    private UtilityClass utility;
    private Activity activity;
    private SetUpModel setUpModel;
    private DisableRecyclerView mRecyclerView;
    private ArrayList<AssestModel> mainFeedList;
    private ArrayList<SwipeDataModel> swipeListClosedOpen;
    private float horizontalTouchPointStart, horizontalTouchPointEnd, verticalTouchPointStart, verticalTouchPointEnd;
    private ImageView ivSpeakerIcon;
    private TextView audioDuration, audioTotalDuration;
    private DataBaseHandler dataBaseHandler;
    private int topVideoViewHeight;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    ImageView playPauseButton;
    private ImageView playPauseBtn;

    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

        private ImageView playPauseButton;

        //set data to the view holder
        public void setRecyclerData(BlocksModel assestModel, int position, CommonViewHolder commonViewHolder) {
            SwipeLayout swipeLayout = commonViewHolder.getSwipeLayout();
            LinearLayout llLeftSwipe = commonViewHolder.getLlLeftSwipe();
            LinearLayout llRightSwipe = commonViewHolder.getLlRightSwipe();
            ImageView assetsImage = commonViewHolder.getAssetsImage();
            ImageView ivFavourite = commonViewHolder.getIvFav();
            ImageView playIcon = commonViewHolder.getPlayIcon();
            ImageView ivShare = commonViewHolder.getIvShare();
            TextView tvFavText = commonViewHolder.getTvFavorite();
            TextView tvShareText = commonViewHolder.getTvShare();
            TextView tvSource = commonViewHolder.getTvSource();
            TextView tvTitle = commonViewHolder.getTvTitle();
            RelativeLayout videoContainer = commonViewHolder.getVideoContainer();
            CardView cvMainContainer = commonViewHolder.getCvMainContainer();
            CardView assetFlagContainer = commonViewHolder.getAssetFlagContainer();
            TextView tvFlagText = commonViewHolder.getTvFlagText();
            RecyclerView.ViewHolder viewHolder = commonViewHolder.getViewHolder();


            if (tvTitle != null) {
                tvTitle.setText(assestModel.getNewAssetList().get(position).getTitle());
            }

            // The swipe layout background is only recoloured when both swipe panels exist, so all
            // three share one block colour or none of them change.
            if (llLeftSwipe != null && llRightSwipe != null) {
                try {
                    llRightSwipe.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    llLeftSwipe.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    swipeLayout.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any unparsable or null text colour from the block drops every label back to the dark
            // application text colour; the two icons keep whatever filter they already had.
            try {
                ivFavourite.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                ivShare.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                tvFavText.setTextColor(Color.parseColor(assestModel.getTextColor()));
                tvShareText.setTextColor(Color.parseColor(assestModel.getTextColor()));
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }
                if (tvSource != null) {
                    tvSource.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }
               
            } catch (Exception e) {
                e.printStackTrace();
                tvFavText.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                tvShareText.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                if (tvTitle != null) {
                    tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
                if (tvSource != null) {
                    tvSource.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
              
            }
            if (assetsImage != null) {
                loadImageView(activity, assestModel.getNewAssetList().get(position).getThumbnail(), assetsImage, viewHolder);
            }

            try {
                String assetSource;

                // The literal text "null" is treated like a missing source, so only a real
                // publisher name is joined to the recent-played info with the divider string.
                if (assestModel.getNewAssetList().get(position).getSource() != null && assestModel.getNewAssetList().get(position).getSource().length() > 0 && !assestModel.getNewAssetList().get(position).getSource().equalsIgnoreCase("null")) {
                    assetSource = assestModel.getNewAssetList().get(position).getSource() + getString(R.string.publisherAndPubDateDivider) + utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(position).getPubDate());
                } else {
                    assetSource = utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(position).getPubDate());
                }
                // If tvSource is null the else branch calls setVisibility on null; the resulting
                // exception is caught below, so the rest of the binding still runs.
                if (tvSource != null && !assetSource.equalsIgnoreCase("")) {
                    tvSource.setText(assetSource);
                } else {
                    tvSource.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playIcon != null) {
                if (assestModel.getNewAssetList().get(position).getType().equalsIgnoreCase("video")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                try {
                    // The untagged slot holds the block itself; the keyed slots carry the
                    // position, the row's views and the swipe layout for the shared click handler
                    // in the fragment.
                    playIcon.setTag(assestModel);
                    playIcon.setTag(R.string.tagPosition, position);
                    // The height is read while binding, so a layout that has not been measured yet
                    // gives 0 here.
                    playIcon.setTag(R.string.tagPositionHeight, swipeLayout.getHeight());
                    playIcon.setTag(R.string.videoClick, videoContainer);
                    playIcon.setOnClickListener(HomePageFragment.this);
                    playIcon.setTag(R.string.thumbnailImage, cvMainContainer);
                    playIcon.setTag(R.string.swipeClosed, swipeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The flag badge is shown only for a non-empty flag; the breaking flag gets its own
            // colour and alert, weather alert and hot share another, while any other text keeps
            // the card's current background.
            if (assetFlagContainer != null && tvFlagText != null && assestModel.getNewAssetList().get(position).getFlags().length() > 0) {
                String flagText = assestModel.getNewAssetList().get(position).getFlags();
                assetFlagContainer.setVisibility(View.VISIBLE);
                tvFlagText.setText(flagText);
                if (flagText.equalsIgnoreCase(getString(R.string.breakingFlag))) {
                    assetFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagBreaking));
                }
                else if (flagText.equalsIgnoreCase(getString(R.string.alert)) || flagText.equalsIgnoreCase(getString(R.string.weatherAlert)) || flagText.equalsIgnoreCase(getString(R.string.hot))) {
                    assetFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagAlert));
                }
            }

            //swipe controller
            if (swipeLayout != null) {
                //if swipe layout is opened then close it
                if (swipeLayout.getOffset() != 0) {
                    swipeLayout.animateReset();
                }
                // These holder types are forced to full width and the stored topVideoViewHeight,
                // so their height does not depend on the layout of the inflated row.
                if (viewHolder instanceof VideoHolder || viewHolder instanceof ImageHolder || viewHolder instanceof FeatureVerticalCard || viewHolder instanceof PortraitGridHolder) {
                    swipeLayout.requestLayout();
                    swipeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topVideoViewHeight));
                }

                //a tap (small finger movement) opens the article detail page; video and mp3 rows ignore touches
                swipeLayout.setOnTouchListener((view, motionEvent) -> {
                    // Every touch on any row resets this shared flag on VideoFragment before the
                    // row type is checked, so video and mp3 rows reset it too.
                    VideoFragment.isVideoSwiped = "false";
                    if (viewHolder instanceof VideoHolder || viewHolder instanceof Mp3Holder) {
                        //Disabling the view for video and mp3
                    } else {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                horizontalTouchPointStart = motionEvent.getX();
                                verticalTouchPointStart = motionEvent.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                horizontalTouchPointEnd = motionEvent.getX();
                                verticalTouchPointEnd = motionEvent.getY();
                                float horizontalPointDifference = horizontalTouchPointEnd - horizontalTouchPointStart;
                                float verticalPointDifference = verticalTouchPointEnd - verticalTouchPointStart;
                                int clickValueDifference = 20;
                                // A touch counts as a tap only when both axes moved strictly less
                                // than 20 px between down and up; for example a move of 19 px
                                // right and 5 px down opens the detail page, while 20 px in either
                                // direction does not.
                                if (horizontalPointDifference > -clickValueDifference && horizontalPointDifference < clickValueDifference && verticalPointDifference > -clickValueDifference && verticalPointDifference < clickValueDifference) {
                                    Intent i = new Intent(activity, ArticleDetailPage.class);

                                    // Portrait grid rows pass their whole block, while other rows
                                    // pass the full feed plus the tapped item's uuid so the detail
                                    // page can find that item in the list.
                                    if (viewHolder instanceof PortraitGridHolder) {
                                        i.putExtra("assestModel", assestModel);
                                    } else {
                                        i.putExtra("assestFeedList", mainFeedList);
                                        i.putExtra("assestGuid", assestModel.getNewAssetList().get(position).getUuid());
                                    }
                                    i.putExtra("setUpModel", setUpModel);
                                    // The scroll position is recorded before the detail activity
                                    // starts, and the result is delivered back to the activity
                                    // under request code 1.
                                    addedPositionOnRecyclerView(mRecyclerView);
                                    activity.startActivityForResult(i, 1);

                                    FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assestModel.getNewAssetList().get(position).getUuid(), assestModel.getNewAssetList().get(position).getTitle());
                                }
                                break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so SwipeLayout still receives
                    // the same gestures and can drag open; the tap check here only runs alongside
                    // it.
                    return false;
                });
                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                    @Override
                    public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {

                        /// Use to show closed and opened swipe layout.
                        SwipeDataModel swipeDataModel = new SwipeDataModel();
                        // Each swipe start appends a new entry with the same key, so the list can
                        // hold several entries for one position; it is only appended to here.
                        swipeDataModel.setKey("KEY");
                        swipeDataModel.setPositionItem(position);
                        swipeDataModel.setSwipeLayout(swipeLayout);
                        swipeListClosedOpen.add(swipeDataModel);
                        // To check record is already in local database.
                        if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(position).getUuid())) {
                            ivFavourite.setImageResource(R.drawable.fav_add);
                            tvFavText.setText(R.string.remove);
                        } else {
                            ivFavourite.setImageResource(R.drawable.fav_remove);
                            tvFavText.setText(R.string.addToFavorite);
                        }
                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
                        try {
                            // Only the right-hand clamp is reported to analytics, and only when
                            // moving right; left swipes are reported from onRightStickyEdge when
                            // moving left.
                            if (moveToRight) {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionRight), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(position).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(position).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            try {
                // The share button's untagged slot carries the summary text, while both buttons
                // also carry the block and the swipe layout so the shared click handler can close
                // the row after acting.
                ivShare.setTag(assestModel.getNewAssetList().get(position).getSummary());
                ivFavourite.setTag(R.string.favoriteSelectedData, assestModel);
                ivFavourite.setTag(R.string.favoriteAddRemoveText, tvFavText);
                ivShare.setOnClickListener(this);
                ivFavourite.setOnClickListener(this);
                ivFavourite.setTag(R.string.listTag, assestModel);
                ivFavourite.setTag(R.string.swipeClosed, swipeLayout);
                ivShare.setTag(R.string.swipeClosed, swipeLayout);
                ivShare.setTag(R.string.listTag, assestModel);

                // This sets the initial favourite icon only; the label text is set when a swipe
                // begins.
                if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(position).getUuid())) {
                    ivFavourite.setImageResource(R.drawable.fav_add);
                } else {
                    ivFavourite.setImageResource(R.drawable.fav_remove);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For mp3 rows the play button carries every view and value the click handler needs,
            // so playback state lives in tags rather than in the holder.
            if (viewHolder instanceof Mp3Holder) {
                Mp3Holder mp3Holder = (Mp3Holder) viewHolder;
                //set tag
                mp3Holder.playPauseBtn.setTag(assestModel.getNewAssetList().get(position).getResourceUrl());
                mp3Holder.playPauseBtn.setTag(R.string.audioTotalDuration, mp3Holder.audioTotalDuration);
                mp3Holder.playPauseBtn.setTag(R.string.audioProgressBar, mp3Holder.audioProgressBar);
                // The adapter keeps only the most recently bound play button, so after scrolling
                // it points at the last mp3 row bound, not at the one that is playing.
                playPauseButton = mp3Holder.playPauseBtn;

                //set listener
                mp3Holder.playPauseBtn.setOnClickListener(this);
                mp3Holder.ivSpeakerIcon.setOnClickListener(this);

                //tag for player and audio
                mp3Holder.playPauseBtn.setTag(R.string.mp3MediaPlayer, mediaPlayer);
                mp3Holder.playPauseBtn.setTag(R.string.mp3SeekBar, mp3Holder.audioDuration);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayPause, mp3Holder.playPauseBtn);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayerPosition, position);
                mp3Holder.playPauseBtn.setTag(R.string.audioSeekBar, mp3Holder.audioSeekBar);
                mp3Holder.ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, mp3Holder.ivSpeakerIcon);


                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioTitle, assestModel.getNewAssetList().get(position).getTitle());

                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioGuid, assestModel.getNewAssetList().get(position).getUuid());
                // Every rebind resets the row to the stopped look with hidden durations, including
                // a row whose audio is still playing.
                mp3Holder.playPauseBtn.setBackgroundResource(R.drawable.play_small);
                mp3Holder.audioDuration.setText("");
                mp3Holder.audioTotalDuration.setVisibility(View.INVISIBLE);
                mp3Holder.audioDuration.setVisibility(View.INVISIBLE);

            }


        }

        /**
         * Looks up every row view once at creation and applies the regular typeface to the source
         * and title; the layout must contain asset_source and asset_title, since setTypeface is
         * called on both without null checks.
         */
        public class FeatureVerticalViewHolder extends RecyclerView.ViewHolder {

            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public ImageView assetsImage, favoriteIcon, ivFavTop, imgAssetsIcon, shareIcon;
            public RelativeLayout bottomBarLayout;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public TextView assetsSource, addToFavorite, tvShare, assetsTitle, tvTitle;

            public FeatureVerticalViewHolder(View itemView) {
                super(itemView);
                assetsSource = itemView.findViewById(R.id.asset_source);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle = itemView.findViewById(R.id.asset_title);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetsImage = itemView.findViewById(R.id.assets_image);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
            }
        }

    }
}
