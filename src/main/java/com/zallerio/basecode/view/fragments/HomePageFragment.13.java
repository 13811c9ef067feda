package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.view.customView.SwipeLayout;

/**
 * Home feed screen. It receives click, sign-in, sign-up, audio-focus and MediaPlayer callbacks
 * through the many listener interfaces it implements.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener,
        PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse,
        DialogButtonPressResponse, AudioClickListener, VideoClickListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener,
        SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener,
        NotificationCliclListener {

    /**
     * Read by the image holder's constructor to choose the card theme. If it is null there, the
     * theme layout step is skipped.
     */
    private SetUpModel setUpModel;
    /**
     * Height in pixels given to flat-theme image cards. It is read only when a holder is created,
     * so changing it later does not resize holders that already exist.
     */
    private int topVideoViewHeight;
    private RelativeLayout bottomBarLayout;
    private Activity activity;


    /**
     * Inner, non-static adapter, so its holders can reach the fragment's setUpModel, activity and
     * topVideoViewHeight. It cannot exist without a fragment instance.
     */
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

        /**
         * Card without an image. Views are looked up once here and reused each time the holder is
         * rebound.
         */
        public class MyLinkViewHolder extends RecyclerView.ViewHolder {
            public TextView assetsSource, assetsTitle, assetsSummary, tvTitle, addToFavorite, tvShare;
            public ImageView shareIcon, favoriteIcon, imgAssetsIcon, ivFavTop;
            public RelativeLayout bar, bottomBarLayout;
            public SwipeLayout swipeLayout;

            public LinearLayout llLeftSwipe, llRightSwipe;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public MyLinkViewHolder(View itemView) {
                super(itemView);
                // findViewById returns null when the inflated layout lacks an id, and casting null
                // succeeds. A missing view only fails when it is used.
                bar = (RelativeLayout) itemView.findViewById(R.id.bar);
                assetsSource = (TextView) itemView.findViewById(R.id.asset_source);
                assetsTitle = (TextView) itemView.findViewById(R.id.assets_title);
                assetsSummary = (TextView) itemView.findViewById(R.id.assets_summary);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                shareIcon = (ImageView) itemView.findViewById(R.id.row_share_media);
                favoriteIcon = (ImageView) itemView.findViewById(R.id.row_favorite);
                addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
                tvShare = (TextView) itemView.findViewById(R.id.tvShare);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
                ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = (ImageView) itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer = (CardView) itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = (TextView) itemView.findViewById(R.id.tvFlagText);

                bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);

                // These three views must exist in the layout, because setting the typeface on a
                // null view throws here, during holder creation. The font comes from the
                // AppController singleton.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetsSummary.setTypeface(AppController.getInstance().latoRegular);
            }
        }

        /**
         * Image card. Under the flat theme it is also resized to span the full display width.
         */
        public class MyImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView assetsImage, shareIcon, favoriteIcon,imgAssetsIcon,ivFavTop;
            public TextView assetsSource, assetsTitle, addToFavorite, tvShare, tvTitle;
            public ImageView assetsVideoOverLayOnTop;
            public SwipeLayout swipeLayout;
            public RelativeLayout bottomBarLayout, videoFirstImglayout;
            public LinearLayout llLeftSwipe, llRightSwipe, titleLayout;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public MyImageViewHolder(View itemView) {
                super(itemView);

                assetsImage = (ImageView) itemView.findViewById(R.id.assets_image);
                // Go by the ids, not the field names. assetsSource holds the assets_title view,
                // and assetsTitle holds assets_description.
                assetsSource = (TextView) itemView.findViewById(R.id.assets_title);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                assetsVideoOverLayOnTop = (ImageView) itemView.findViewById(R.id.assets__videoOverLayOnTop);
                addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
                assetsTitle = (TextView) itemView.findViewById(R.id.assets_description);
                llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
                tvShare = (TextView) itemView.findViewById(R.id.tvShare);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                shareIcon = (ImageView) itemView.findViewById(R.id.row_share_media);
                favoriteIcon = (ImageView) itemView.findViewById(R.id.row_favorite);
                ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = (ImageView) itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer = (CardView) itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = (TextView) itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);
                videoFirstImglayout = (RelativeLayout) itemView.findViewById(R.id.videoFirstImglayout);
                titleLayout = (LinearLayout) itemView.findViewById(R.id.title);


                // Both views must exist in the layout, or creating this holder throws.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

                // Any exception in the theme step is caught and printed, including a null
                // setUpModel, card theme or activity. The holder is still built and keeps the
                // sizes from its XML layout.
                try {
                    // Flat theme: the image spans the full display width at the top video height.
                    if(HomePageFragment.this.setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    // New LayoutParams carry no RelativeLayout rules or margins, so any alignment
                    // set in XML on this container is dropped.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    videoFirstImglayout.setLayoutParams(params);
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        // The width comes from the display in pixels, not from the parent, so the
                        // image is as wide as the screen even inside padding. For example, on a
                        // display 1080 pixels wide with topVideoViewHeight 608, the image is 1080
                        // by 608.
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                        assetsImage.setLayoutParams(params1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        /**
         * Square card. Unlike the image card, it applies no theme sizing and keeps its XML
         * dimensions.
         */
        public class MySquareCardViewHolder extends RecyclerView.ViewHolder {

            public ImageView assetsImage, shareIcon, favoriteIcon,imgAssetsIcon,ivFavTop;
            public TextView assetsSource, assetsTitle, addToFavorite, tvShare, tvTitle;
            public SwipeLayout swipeLayout;
            public RelativeLayout bottomBarLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public MySquareCardViewHolder(View itemView) {
                super(itemView);

                assetsImage = (ImageView) itemView.findViewById(R.id.assets_image);
                // This holder binds asset_source and asset_title, unlike the image card, which
                // uses assets_title and assets_description.
                assetsSource = (TextView) itemView.findViewById(R.id.asset_source);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
                assetsTitle = (TextView) itemView.findViewById(R.id.asset_title);
                llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
                tvShare = (TextView) itemView.findViewById(R.id.tvShare);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                shareIcon = (ImageView) itemView.findViewById(R.id.row_share_media);
                favoriteIcon = (ImageView) itemView.findViewById(R.id.row_favorite);
                ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = (ImageView) itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer = (CardView) itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = (TextView) itemView.findViewById(R.id.tvFlagText);

                // Both views must be present in the square card layout, or creating this holder
                // throws.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

            }
        }

    }
}
