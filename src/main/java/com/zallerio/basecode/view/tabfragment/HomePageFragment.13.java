package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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
 * Home feed screen; it handles its own clicks, audio focus changes, media player buffering,
 * completion and error events, and the feed, sign-in, sign-up and notification callbacks.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager
        .OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer
        .OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner,
        BreakingNewsClickListener, NotificationCliclListener {

    private SetUpModel setUpModel;
    private Activity activity;

    /**
     * Height in pixels used for the top media area of flat-theme image cards; holders read it when
     * they are built, so it must be set before the feed adapter creates holders.
     */
    private int topVideoViewHeight;

    private RelativeLayout bottomBarLayout;

    // Feed adapter; its view holders bind the feed item layouts and apply fonts and card-theme sizing.
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

        /**
         * Holder for link rows: source, title and summary text with swipe actions for share and
         * favorite, plus a flag badge.
         */
        public class MyLinkViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout bar;
            public TextView assetsSource;
            public TextView assetsTitle;
            public TextView assetsSummary;
            public TextView tvTitle;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public TextView addToFavorite;
            public TextView tvShare;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;

            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;

            public CardView assetFlagContainer;
            public TextView tvFlagText;
            /**
             * This per-row bar shadows the fragment's own bottomBarLayout inside the holder.
             */
            public RelativeLayout bottomBarLayout;

            public MyLinkViewHolder(View rowView) {
                super(rowView);
                // findViewById returns null for any id the inflated row lacks; only the views
                // given a typeface below must be present, or construction throws.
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

                // Fonts are set once per holder, not per bind, so rebinding a recycled row keeps
                // them.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetsSummary.setTypeface(AppController.getInstance().latoRegular);

                ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = (ImageView) itemView.findViewById(R.id.imgAssetsIcon);

                assetFlagContainer = (CardView) itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = (TextView) itemView.findViewById(R.id.tvFlagText);

                bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);


            }
        }


        /**
         * Holder for square card rows: an image with source and title text, the same swipe actions
         * and a flag badge.
         */
        public class MySquareCardViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage;
            public TextView assetsSource;
            public TextView tvTitle;
            public TextView addToFavorite;
            public TextView assetsTitle;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;
            public TextView tvShare;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public SwipeLayout swipeLayout;
            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;

            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout bottomBarLayout;

            public MySquareCardViewHolder(View itemView) {
                super(itemView);
                assetsImage = (ImageView) itemView.findViewById(R.id.assets_image);
                assetsSource = (TextView) itemView.findViewById(R.id.asset_source);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
                assetsTitle = (TextView) itemView.findViewById(R.id.asset_title);
                llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
                tvShare = (TextView) itemView.findViewById(R.id.tvShare);
                // Both views must exist in the square card layout, or this line throws before the
                // rest are looked up.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                shareIcon = (ImageView) itemView.findViewById(R.id.row_share_media);
                favoriteIcon = (ImageView) itemView.findViewById(R.id.row_favorite);

                ivFavTop = (ImageView) itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = (ImageView) itemView.findViewById(R.id.imgAssetsIcon);


                bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.bottomBarLayout);

                assetFlagContainer = (CardView) itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = (TextView) itemView.findViewById(R.id.tvFlagText);
            }
        }

        /**
         * Holder for image or video rows; assetsVideoOverLayOnTop is the overlay drawn over the
         * image.
         */
        public class MyImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage, assetsVideoOverLayOnTop;
            public TextView assetsSource;
            public TextView tvTitle;
            public TextView addToFavorite;
            public TextView assetsTitle;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;
            public TextView tvShare;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public SwipeLayout swipeLayout;
            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;

            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout bottomBarLayout;
            public RelativeLayout videoFirstImglayout;
            public LinearLayout titleLayout;

            public MyImageViewHolder(View itemView) {
                super(itemView);
                assetsImage = (ImageView) itemView.findViewById(R.id.assets_image);
                // In this layout assetsSource holds R.id.assets_title and assetsTitle holds
                // R.id.assets_description; the field names do not match the ids.
                assetsSource = (TextView) itemView.findViewById(R.id.assets_title);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                assetsVideoOverLayOnTop = (ImageView) itemView.findViewById(R.id.assets__videoOverLayOnTop);
                addToFavorite = (TextView) itemView.findViewById(R.id.addToFavorite);
                assetsTitle = (TextView) itemView.findViewById(R.id.assets_description);
                llLeftSwipe = (LinearLayout) itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = (LinearLayout) itemView.findViewById(R.id.ll_right_swipe);
                tvShare = (TextView) itemView.findViewById(R.id.tvShare);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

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


                // A null setUpModel, card theme or activity throws here and is only printed,
                // leaving the row at its inflated size.
                try {

                    // Only the flat card theme resizes the media area, and the theme name is
                    // matched case-insensitively against the string resource. Other themes keep
                    // the layout's own dimensions.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        // The container spans the parent's width at topVideoViewHeight; with a
                        // height of 0 the media area collapses.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, topVideoViewHeight);
                        videoFirstImglayout.setLayoutParams(layoutParams);

                        // The image width comes from the display's full pixel width, not the
                        // parent's, so the image fills the screen across even when the row is
                        // inset; for example, 1080 wide and a height of 608 gives a 1080x608
                        // image.
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(display
                                .getWidth(), topVideoViewHeight);
                        // Sizes are fixed when the holder is built; recycled holders keep them
                        // after a later theme or height change.
                        assetsImage.setLayoutParams(layoutParams1);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }

    }
}
