/*
 * Caches the widgets of a headline row, which has a title, a news source line, swipe panels for
 * share and favorite, and a flag badge. The constructor looks each one up by id in itemView once.
 * It then gives the title and source the regular typeface from AppController. The public fields
 * are set only in the constructor and are read by binding code.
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

public class HeadlineViewHolder extends RecyclerView.ViewHolder {
    /**
     * Four text views share one declaration. Only tvTitle and tvNewsSource get the regular
     * typeface in the constructor; addToFavorite and tvShare keep the layout's font.
     */
    public TextView tvTitle, tvNewsSource, addToFavorite, tvShare;
    public SwipeLayout swipeLayout;
    public ImageView shareIcon, ivFavTop;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public ImageView favoriteIcon;
    /**
     * mainLayoutHolder comes from llMainHolder; the other two are the left and right swipe panels.
     */
    public LinearLayout mainLayoutHolder, llLeftSwipe, llRightSwipe;
    public RelativeLayout bottomBarLayout;

    public HeadlineViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_headline_title);
        tvNewsSource = itemView.findViewById(R.id.tv_news_source);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        shareIcon = itemView.findViewById(R.id.row_share_media);
        favoriteIcon = itemView.findViewById(R.id.row_favorite);
        llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
        addToFavorite = itemView.findViewById(R.id.addToFavorite);
        tvShare = itemView.findViewById(R.id.tvShare);
        mainLayoutHolder = itemView.findViewById(R.id.llMainHolder);
        // Requires tv_headline_title and tv_news_source in the layout. Otherwise the lookup gives
        // null and setTypeface throws NullPointerException.
        tvTitle.setTypeface(AppController.getInstance().latoRegular);
        tvNewsSource.setTypeface(AppController.getInstance().latoRegular);
        ivFavTop = itemView.findViewById(R.id.ivFavTop);
        assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
    }
}
