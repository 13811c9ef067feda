/*
 * Shows a collapsible alert banner whose colors and label switch between an on-air and an off-air
 * style according to a schedule feed. onCreateView binds the views and asks RequestVolley for the
 * feed. onNetworkResponse parses it into scheduleList, calls checkStatus and then expands the
 * banner. checkStatus picks a style by whether any schedule entry is on air, then re-posts itself
 * through repeatSchedule every Constants.LIVE_BANNER_LOAD_TIME, and the loop ends once
 * onDestroyView clears isFragmentLive. Tapping the strip opens a video player for .m3u8 or .mp4
 * URLs and an article page for any other URL, while the close button collapses the banner.
 */
package com.zallerio.basecode.view.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.CallbackResponse;
import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.ScheduleModal;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.parsar.XMLParsar;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.RequestVolley;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.activities.LiveStreamVideoActivity;

import java.util.ArrayList;

public class LiveAlertFragment extends Fragment implements View.OnClickListener, CallbackResponse {
    private RelativeLayout rrLiveBackgroundStrip, rlBannerContainer;
    private LinearLayout llAlertBackground;
    private TextView tvLiveMainDescription,rrCloseBtn, tvAlertText;
    private ImageView ivAlertArrowIcon;
    private View view;
    private RequestVolley requestVolley;
    private UtilityClass utilityClass;
    private AlertBannerModel alertBannerModel;
    private ArrayList<ScheduleModal> scheduleList;
    /**
     * True from onCreateView until onDestroyView; network callbacks and scheduled checks do
     * nothing while it is false, which is what stops the repeat loop.
     */
    private boolean isFragmentLive=false;
    /**
     * Index of the on-air entry that last made checkStatus re-expand a hidden banner; -1 until
     * that first happens.
     */
    private int schedulePosition=-1;
    private HomeActivity activity;
    private SetUpModel setUpModel;


    /**
     * Dependencies are passed as fields. The two models are also put in arguments, from which a
     * fragment recreated by the system takes them again (onCreateView).
     */
    public static LiveAlertFragment newInstance(AlertBannerModel alertBannerModel, HomeActivity activity, SetUpModel setUpModel, UtilityClass utility) {
        LiveAlertFragment fragment = new LiveAlertFragment();
        fragment.alertBannerModel = alertBannerModel;
        fragment.activity = activity;
        fragment.setUpModel = setUpModel;
        fragment.utilityClass = utility;
        Bundle arguments = new Bundle();
        arguments.putParcelable("alertBannerModel", alertBannerModel);
        arguments.putParcelable("setUpModel", setUpModel);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.live_banner_items, container, false);
        // Set before the request is sent so that onNetworkResponse, which ignores responses while
        // this is false, accepts the answer.
        isFragmentLive=true;
        if (activity == null) {
            // Recreated by the system: the models come from the arguments, the rest from the host.
            activity = (HomeActivity) getActivity();
            utilityClass = new UtilityClass(activity);
            alertBannerModel = getArguments().getParcelable("alertBannerModel");
            setUpModel = getArguments().getParcelable("setUpModel");
        }
        initializeObject();
        try {
            // The answer comes back in onNetworkResponse tagged liveScheduleList. A null model or
            // feed throws here and is only logged, so the banner is never filled or expanded.
            requestVolley.getDataFromServer(alertBannerModel.getFeed(),"liveScheduleList", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initializeObject() {
        // RequestVolley reports to this fragment's onNetworkResponse, so it has to be built here
        // before onCreateView sends the request.
        requestVolley = new RequestVolley(this, utilityClass);
        rrLiveBackgroundStrip = view.findViewById(R.id.rrLiveBackgroundStrip);
        llAlertBackground = view.findViewById(R.id.llAlertBackground);
        ivAlertArrowIcon = view.findViewById(R.id.ivAlertArrowIcon);
        tvAlertText = view.findViewById(R.id.tvAlertText);
        tvLiveMainDescription = view.findViewById(R.id.tvLiveMainDescription);
        rrCloseBtn =view. findViewById(R.id.rrCloseBtn);
        rlBannerContainer =view. findViewById(R.id.rlBannerContainer);

        // Both listeners go to onClick, which tells the two views apart by id.
        rrCloseBtn.setOnClickListener(this);
        rrLiveBackgroundStrip.setOnClickListener(this);

    }


    /**
     * Applies the off-air style. Each color is parsed in its own try, so a missing or malformed
     * value affects only that view; the label, arrow and close button fall back to fixed colors,
     * while the strip and description keep their previous colors.
     */
    private void setInActiveColor() {
        try {
            rrLiveBackgroundStrip.setBackgroundColor(Color.parseColor(alertBannerModel.getBackground()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvLiveMainDescription.setText(alertBannerModel.getText());

        try {
            tvLiveMainDescription.setTextColor(Color.parseColor(alertBannerModel.getColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            llAlertBackground.setBackgroundColor(Color.parseColor(alertBannerModel.getInActiveBackground()));
        } catch (Exception e) {
            e.printStackTrace();
            llAlertBackground.setBackgroundColor(Color.parseColor("#000000"));
        }


        try {
            tvAlertText.setTextColor(Color.parseColor(alertBannerModel.getInActiveColor()));
            ivAlertArrowIcon.setColorFilter(Color.parseColor(alertBannerModel.getInActiveColor()), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
            tvAlertText.setTextColor(Color.parseColor("#286090"));
            ivAlertArrowIcon.setColorFilter(Color.parseColor("#286090"));
        }

        // getInActiveText must not be null here; an empty string gets the default message.
        if (alertBannerModel.getInActiveText().length() > 0) {
            tvAlertText.setText(alertBannerModel.getInActiveText());
        } else {
            tvAlertText.setText("Check out our latest news.");
        }
        try {
            // The close button background is the text color at low alpha: "#FF0000" becomes
            // "#1AFF0000". A color that already has eight hex digits, such as "#80FF0000", becomes
            // "#1A80FF0000", which parseColor rejects, so the fallback colors are used.
            rrCloseBtn.setBackgroundColor(Color.parseColor(alertBannerModel.getColor().replaceFirst("#", "#1A")));
            rrCloseBtn.setTextColor(Color.parseColor(alertBannerModel.getColor()));
        } catch (Exception e) {
            e.printStackTrace();
            rrCloseBtn.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            rrCloseBtn.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * On-air counterpart of setInActiveColor, reading the label fields, with its own fixed
     * fallbacks and "ON AIR" as the default label text.
     */
    private void setActiveColor() {
        try {
            rrLiveBackgroundStrip.setBackgroundColor(Color.parseColor(alertBannerModel.getBackground()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvLiveMainDescription.setText(alertBannerModel.getText());

        try {
            tvLiveMainDescription.setTextColor(Color.parseColor(alertBannerModel.getColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            llAlertBackground.setBackgroundColor(Color.parseColor(alertBannerModel.getLabelBackground()));
        } catch (Exception e) {
            e.printStackTrace();
            llAlertBackground.setBackgroundColor(Color.parseColor("#990100"));
        }

        try {
            tvAlertText.setTextColor(Color.parseColor(alertBannerModel.getLabelColor()));
            ivAlertArrowIcon.setColorFilter(Color.parseColor(alertBannerModel.getLabelColor()), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
            tvAlertText.setTextColor(Color.parseColor("#ffffff"));
            ivAlertArrowIcon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        }

        // getLabelText must not be null; an empty string shows "ON AIR".
        if (alertBannerModel.getLabelText().length() > 0) {
            tvAlertText.setText(alertBannerModel.getLabelText());
        } else {
            tvAlertText.setText("ON AIR");
        }

        try {
            rrCloseBtn.setBackgroundColor(Color.parseColor(alertBannerModel.getColor().replaceFirst("#", "#1A")));
            rrCloseBtn.setTextColor(Color.parseColor(alertBannerModel.getColor()));
        } catch (Exception e) {
            e.printStackTrace();
            rrCloseBtn.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            rrCloseBtn.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rrCloseBtn) {
            // Collapsing only hides the container. The periodic check keeps running and may expand
            // it again when a different entry goes on air.
            utilityClass.collapse(rlBannerContainer);
        } else if (view.getId() == R.id.rrLiveBackgroundStrip) {
            // The URL must be non-null, non-empty and not the literal text "null"; otherwise a tap
            // on the strip does nothing.
            if (alertBannerModel.getUrl() != null && alertBannerModel.getUrl().length() > 0 && !alertBannerModel.getUrl().equalsIgnoreCase("null")) {
                // A match anywhere in the URL counts, not only at the end. This activity is
                // started from the host activity, so its result is delivered there.
                if (alertBannerModel.getUrl().contains(".m3u8") || alertBannerModel.getUrl().contains(".mp4")) {
                    Intent intent = new Intent(activity, LiveStreamVideoActivity.class);
                    intent.putExtra("setUpModel", setUpModel);
                    intent.putExtra("alertBannerModel", alertBannerModel);
                    activity.startActivityForResult(intent,557);

                } else {
                    // Sets the static HomeActivity flag first, then opens the article page with a
                    // NewAssetModel that holds only the label text as title and the URL. It is
                    // started from the fragment, so the result returns to this fragment.
                    HomeActivity.isSingleAssets=true;
                    NewAssetModel assetModel=new NewAssetModel();
                    assetModel.setTitle(alertBannerModel.getLabelText());
                    assetModel.setUrl(alertBannerModel.getUrl());
                    Intent intent = new Intent(activity,ArticleDetailPage.class);
                    intent.putExtra("assestModel", assetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(intent, Constants.ARTICLE_DETAIL_REQUEST);
                }
            }
        }
    }

    @Override
    public void onNetworkResponse(String response, boolean error, String tag, boolean fromCache) {
        if (isFragmentLive) {
            if (tag.equals("liveScheduleList")) {
                if (!error) {
                    scheduleList=new ArrayList<>();
                    scheduleList = new XMLParsar(response).getScheduleList();
                    // checkStatus runs before expand so the colors are already set when the banner
                    // appears. It also starts the periodic check.
                    checkStatus();
                    utilityClass.expand(rlBannerContainer);
                }
            }
        }
    }

    private void checkStatus() {
        if (isFragmentLive) {
            // A negative index from indexOfOnAirEntry is treated as no entry on air. A non-empty
            // list with none on air gets the off-air style; an empty list takes the else branch.
            if (scheduleList.size() > 0 && utilityClass.indexOfOnAirEntry(scheduleList) < 0) {
                setInActiveColor();
            } else {
                int scheduleValue = utilityClass.indexOfOnAirEntry(scheduleList);
                // The banner is re-expanded only when it is hidden and the on-air index differs
                // from schedulePosition. Once schedulePosition holds an index, closing the banner
                // keeps it closed until another entry goes on air.
                if (scheduleValue >= 0 && schedulePosition != scheduleValue) {
                    if (rlBannerContainer.getVisibility() != View.VISIBLE) {
                        schedulePosition = scheduleValue;
                        utilityClass.expand(rlBannerContainer);
                    }
                }
                setActiveColor();
            }
            // Each check schedules the next, so one call keeps the loop going until isFragmentLive
            // turns false.
            repeatSchedule();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checks already posted still run, but they see false and neither recolor nor schedule
        // another.
        isFragmentLive=false;
    }

    private void repeatSchedule() {
        // The Handler is bound to the calling thread's looper, here the main thread, so
        // checkStatus may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkStatus();
            }
        }, Constants.LIVE_BANNER_LOAD_TIME);
    }
}
