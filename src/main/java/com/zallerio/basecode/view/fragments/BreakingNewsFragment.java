/*
 * Builds a breaking-news block as a plain class that does not extend any framework type: it
 * inflates a layout, styles it from a BlocksModel and fills a ViewPager with one page per news
 * asset. Call getView() first; it inflates the layout and runs initializeObject, which sets the
 * adapter and starts a timer that moves the pager every five seconds and wraps from the last page
 * to the first. An attach-state listener restarts that timer when the view is attached to a window
 * and cancels it when detached. Tapping a page opens the article detail screen with the block's
 * data.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.ArticleDetailPage;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsFragment {


    private View view;
    private CountDownTimer countDownTimer;
    private PagerAdapter adapter;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private int layoutId;
    private BlocksModel blocksModel;
    private UtilityClass utilityClass;
    private ViewPager viewPager;
    private SetUpModel setUpModel;




    public BreakingNewsFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, SetUpModel setUpModel, ArrayList<SavedResult> tempSavedResultsList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.setUpModel = setUpModel;

        // The inflater comes from the activity, so pages and the block layout can be built before
        // any parent container exists.
        layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Each call inflates a new parentless layout, replaces view and reruns all setup; a listener
     * left on an earlier view then ignores its events, because it compares against the latest
     * view.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;

    }

    /**
     * Cancelling first keeps a single timer driving the pager; with a duration of Long.MAX_VALUE
     * it effectively never finishes, and onTick fires about every 5000 ms.
     */
    public void setCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("TIMER", "TIEMER");
                // With 3 assets the pages cycle 0→1→2→0, and the jump back to 0 has no animation.
                if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }

            }

            @Override
            public void onFinish() {
                // Starts the timer again in case the long duration ever runs out.
                countDownTimer.start();
            }
        }.start();
    }

    /**
     * Needs view to be inflated already, so it runs from getView.
     */
    void initializeObject() {
        viewPager = view.findViewById(R.id.viewPager);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        LinearLayout newsLayout = view.findViewById(R.id.newsLayout);
        RelativeLayout bottomBarLayout = view.findViewById(R.id.bottomBarLayout);


        // A missing or unparseable colour string throws, and the default app background is used
        // instead.
        try {
            newsLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            newsLayout.setBackgroundColor(activity.getResources().getColor(R.color.appBackgroundDefaultColor));
        }

        try {


            // The accent bar shows only when the block's flag matches the actionEnabled string,
            // ignoring case; any exception, such as a null flag, hides it.
            if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                bottomBarLayout.setVisibility(View.VISIBLE);
            } else {
                bottomBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bottomBarLayout.setVisibility(View.GONE);
        }

        try {
            // A bad accent colour is only logged, and the bar keeps the colour from its layout.
            bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A non-empty title is put into tvTitle; both branches leave tvTitle hidden.
            if ((blocksModel.getTitle() != null) && !(blocksModel.getTitle().equalsIgnoreCase("")) && blocksModel.getTitle().length() > 0) {
                tvTitle.setVisibility(View.GONE);
                tvTitle.setText(blocksModel.getTitle());


            } else {
                tvTitle.setVisibility(View.GONE);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        adapter = new SliderAdapter(activity, blocksModel.getNewAssetList(), blocksModel, utilityClass);
        viewPager.setAdapter(adapter);

        setCountDownTimer();

        // Ties the auto-scroll to window attachment, so the timer runs only while the block is on
        // screen.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v == view) {
                    setCountDownTimer();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (v == view) {
                    cancelTimer();
                }
            }
        });


    }


    /**
     * Clearing the field after cancelling lets a later setCountDownTimer start from nothing.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Makes one page per NewAssetModel, and each page view is also its own key object, which is
     * why isViewFromObject compares by identity.
     */
    public class SliderAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<NewAssetModel> newsList;
        private BlocksModel blocksModel;
        private UtilityClass utilityClass;

        public SliderAdapter(Activity context, List<NewAssetModel> newsList, BlocksModel blocksModel, UtilityClass utilityClass) {
            this.context = context;
            this.newsList = newsList;
            this.blocksModel = blocksModel;
            this.utilityClass = utilityClass;

            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == (object);

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {


            // Inflated against container to get its layout params, but attached by hand further
            // down.
            View view = layoutInflater.inflate(R.layout.row_news_item, container, false);


            NewAssetModel newAssetModel = newsList.get(position);
            TextView tvNewsHeading = view.findViewById(R.id.asset_title);
            RelativeLayout linearLayout = view.findViewById(R.id.linearLayout);
            String color = "";
            try {
                // The block's text colour is used when it is set; otherwise color becomes the dark
                // text colour's integer value written in decimal, not a "#RRGGBB" string.
                if (blocksModel.getTextColor() != null && !blocksModel.getTextColor().equalsIgnoreCase("")) {
                    color = blocksModel.getTextColor();
                } else {
                    color = "" + activity.getResources().getColor(R.color.applicationDarkTextColor);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            try {
                // Passes the block title and the asset title, two typefaces at size 14, and the
                // same color for both parts to the shared formatter.
                tvNewsHeading.setText(utilityClass.getModifiedStringBreakingNews(AppController.getInstance().latoBlack, AppController.getInstance().latoRegular, 14, 14, blocksModel.getTitle(), color, color, newAssetModel.getTitle()));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opens ArticleDetailPage for a result with request code 420, passing the block, its
            // full asset list, the tapped asset's uuid and the setup model.
            linearLayout.setOnClickListener(v -> {


                Intent next = new Intent(activity, ArticleDetailPage.class);
                next.putExtra("block_modal", blocksModel);
                next.putExtra("assestFeedList", blocksModel.getNewAssetList());
                next.putExtra("assestGuid", newAssetModel.getUuid());
                // This static value is read when the page is tapped, not when it is built.
                next.putExtra("key_refresh", HomePageFragment.continueBlockPosition);
                next.putExtra("setUpModel", setUpModel);
                activity.startActivityForResult(next, 420);

            });


            // Pages are added here and removed in destroyItem, so the container holds only the
            // pages the pager keeps alive.
            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
