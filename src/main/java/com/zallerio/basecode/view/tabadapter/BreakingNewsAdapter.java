/*
 * Supplies the pages of a ViewPager with one breaking-news headline per asset in the list, each
 * page inflated from row_news_item. The headline text is built by UtilityClass from the block
 * title and the asset title, with two fonts and one text colour. Tapping the row passes that
 * page's asset to the click listener. Each page view is added to the container here and removed in
 * destroyItem, so the view itself serves as the pager's key object.
 */
package com.zallerio.basecode.view.tabadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.BreakingNewsClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

public class BreakingNewsAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<NewAssetModel> breakingNewsList;
    private BlocksModel blocksModel;
    private UtilityClass utilityClass;
    private LayoutInflater layoutInflater;
    private BreakingNewsClickListener breakingNewsClickListener;

    public BreakingNewsAdapter(Activity context, BlocksModel blocksModel, UtilityClass utilityClass,
                               ArrayList<NewAssetModel> breakingNewsList, BreakingNewsClickListener breakingNewsClickListener) {
        this.context = context;
        this.blocksModel = blocksModel;
        this.breakingNewsList = breakingNewsList;
        this.utilityClass = utilityClass;
        this.breakingNewsClickListener = breakingNewsClickListener;
        // The inflater is fetched once from the context and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return breakingNewsList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself, so an identity check is enough for the
        // pager to match a page to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.row_news_item, container, false);
        final NewAssetModel newAssetModel = breakingNewsList.get(position);
        TextView tvHeadLine = view.findViewById(R.id.asset_title);
        RelativeLayout linearLayout = view.findViewById(R.id.linearLayout);
        // The colour falls back to the app's dark text colour when the block has none. The
        // fallback is an int turned into its decimal string, not a hex string. If the resource
        // lookup throws, the colour stays "".
        String textcolor = "";
        try {
            if (blocksModel.getTextColor() != null && !blocksModel.getTextColor().equalsIgnoreCase("")) {
                textcolor = blocksModel.getTextColor();
            } else {
                textcolor = context.getResources().getColor(R.color.applicationDarkTextColor) + "";
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            // The same colour is passed for both the block title and the asset title. Any failure
            // is only logged, so the headline keeps its layout text.
            tvHeadLine.setText(utilityClass.getModifiedStringBreakingNews(AppController.getInstance().latoBlack, AppController.getInstance().latoRegular, 14, 14, blocksModel.getTitle(), textcolor, textcolor, newAssetModel.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener captures this page's asset. With a null listener, taps are ignored.
        linearLayout.setOnClickListener((View v) -> {
            if (breakingNewsClickListener != null) {
                breakingNewsClickListener.BreakingNewsClicked(newAssetModel);
            }
        });

        // PagerAdapter leaves it to instantiateItem to attach the page to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
