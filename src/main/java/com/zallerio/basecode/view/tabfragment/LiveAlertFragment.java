/*
 * Shows a collapsible live banner whose look and tap target come from an AlertBannerModel.
 * onCreateView binds the views, then asks RequestVolley for the banner's feed under the key
 * "liveScheduleList". onNetworkResponse parses the reply into a schedule list, styles the banner
 * through checkStatus and expands it. checkStatus picks on-air or off-air styling from the
 * schedule and reposts itself on a Handler every Constants.LIVE_BANNER_LOAD_TIME, and the loop
 * ends only once onDestroyView clears isFragmentLive. A tap either collapses the banner or opens
 * the banner URL as a stream or as an article.
 */
package com.zallerio.basecode.view.tabfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import com.zallerio.basecode.view.activities.LiveStreamVideoActivity;

import java.util.ArrayList;

public class LiveAlertFragment extends Fragment implements View.OnClickListener, CallbackResponse {


    private View view;
    private AlertBannerModel alertBannerModel;

    private RequestVolley requestVolley;


    private RelativeLayout rrLiveBackgroundStrip;
    private UtilityClass utilityClass;
    private ArrayList<ScheduleModal> scheduleList;
    /**
     * True from onCreateView until onDestroyView. Network replies and the repeating status check
     * both do nothing while it is false, so no view is styled after the layout is torn down.
     */
    private boolean isFragmentLive = false;
    /**
     * Index of the on-air schedule entry that last caused an expand, with -1 meaning none yet.
     * Comparing against it stops the same entry from re-expanding the banner on every repeat.
     */
    private int schedulePosition = -1;
    private SetUpModel setUpModel;
    private LinearLayout llAlertBackground;
    private ImageView ivAlertArrowIcon;
    private TextView tvAlertText;
    private TextView rrCloseBtn;
    private TextView tvLiveMainDescription;
    private RelativeLayout rlBannerContainer;

    private HomeActivity activity;

    /**
     * Dependencies are assigned straight to fields. The two models are also put in arguments,
     * from which a fragment the system recreates takes them again (onCreateView).
     */
    public static LiveAlertFragment newInstance(AlertBannerModel alertBannerModel, HomeActivity activity, SetUpModel setUpModel, UtilityClass utilityClass) {
        LiveAlertFragment fragment = new LiveAlertFragment();
        fragment.alertBannerModel = alertBannerModel;
        fragment.activity = activity;
        fragment.setUpModel = setUpModel;
        fragment.utilityClass = utilityClass;
        Bundle arguments = new Bundle();
        arguments.putParcelable("alertBannerModel", alertBannerModel);
        arguments.putParcelable("setUpModel", setUpModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.live_banner_items, container, false);
        // Set before the request goes out, so a reply that arrives at any later point is accepted.
        isFragmentLive = true;
        if (activity == null) {
            // Recreated by the system: the models come from the arguments, the rest from the host.
            activity = (HomeActivity) getActivity();
            utilityClass = new UtilityClass(activity);
            alertBannerModel = getArguments().getParcelable("alertBannerModel");
            setUpModel = getArguments().getParcelable("setUpModel");
        }
        // Must run before the request, because it creates requestVolley with this fragment as the
        // callback.
        initializeObject();
        // If the feed call throws, the error is only logged. No reply styling then happens, and
        // the status loop never starts, because checkStatus is first reached from a reply.
        try {
            requestVolley.getDataFromServer(alertBannerModel.getFeed(), "liveScheduleList", false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }


    private void initializeObject() {

        requestVolley = new RequestVolley(this, utilityClass);

        rrLiveBackgroundStrip = view.findViewById(R.id.rrLiveBackgroundStrip);
        llAlertBackground = view.findViewById(R.id.llAlertBackground);
        ivAlertArrowIcon = view.findViewById(R.id.ivAlertArrowIcon);
        tvAlertText = view.findViewById(R.id.tvAlertText);
        tvLiveMainDescription = view.findViewById(R.id.tvLiveMainDescription);
        rrCloseBtn = view.findViewById(R.id.rrCloseBtn);
        rlBannerContainer = view.findViewById(R.id.rlBannerContainer);


        // Both listeners go to onClick, which tells the two views apart by id.
        rrCloseBtn.setOnClickListener(this);
        rrLiveBackgroundStrip.setOnClickListener(this);


    }


    /**
     * Off-air styling. Each color is parsed in its own try block, so one malformed value costs
     * only that setting. The strip and description keep their previous colors, while the label,
     * arrow and close button fall back to fixed defaults.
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
            ivAlertArrowIcon.setColorFilter(Color.parseColor(alertBannerModel.getInActiveColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
            tvAlertText.setTextColor(Color.parseColor("#286090"));
            ivAlertArrowIcon.setColorFilter(Color.parseColor("#286090"));
        }

        // An empty off-air text falls back to a fixed news prompt.
        if (alertBannerModel.getInActiveText().length() > 0) {
            tvAlertText.setText(alertBannerModel.getInActiveText());
        } else {
            tvAlertText.setText("Check out our latest news.");
        }


        // Turns the text color into a translucent background by inserting alpha 1A after the hash:
        // "#FFFFFF" becomes "#1AFFFFFF", about 10% opacity. A color that already carries alpha,
        // such as "#80FFFFFF", becomes ten hex digits, so Color.parseColor throws and the fallback
        // applies.
        try {
            rrCloseBtn.setBackgroundColor(Color.parseColor(alertBannerModel.getColor().replaceFirst("#", "#1A")));
            rrCloseBtn.setTextColor(Color.parseColor(alertBannerModel.getColor()));
        } catch (Exception e) {
            e.printStackTrace();
            rrCloseBtn.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            rrCloseBtn.setTextColor(Color.parseColor("#ffffff"));
        }


    }

    /**
     * On-air styling, built the same way as setInActiveColor. Here the label takes its background,
     * color and text from the label fields, with their own fallbacks, and shows "ON AIR" when the
     * label text is empty.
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
            ivAlertArrowIcon.setColorFilter(Color.parseColor(alertBannerModel.getLabelColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
            tvAlertText.setTextColor(Color.parseColor("#ffffff"));
            ivAlertArrowIcon.setColorFilter(Color.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }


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

        // Close only collapses the container through utilityClass. isFragmentLive stays true, so
        // the status loop keeps running.
        if (view.getId() == R.id.rrCloseBtn) {

            utilityClass.collapse(rlBannerContainer);

        } else if (view.getId() == R.id.rrLiveBackgroundStrip) {

            // The URL must be non-null, non-empty and not the literal text "null"; otherwise the
            // tap does nothing.
            if (alertBannerModel.getUrl() != null && alertBannerModel.getUrl().length() > 0 && !alertBannerModel.getUrl().equalsIgnoreCase("null")) {
                // A URL containing .m3u8 or .mp4 anywhere is treated as a stream and handed to
                // LiveStreamVideoActivity. The request is started from the host activity, so its
                // result goes to HomeActivity rather than to this fragment.
                if (alertBannerModel.getUrl().contains(".m3u8") || alertBannerModel.getUrl().contains(".mp4")) {
                    Intent dockActivity = new Intent(activity, LiveStreamVideoActivity.class);

                    dockActivity.putExtra("setUpModel", setUpModel);
                    dockActivity.putExtra("alertBannerModel", alertBannerModel);
                    activity.startActivityForResult(dockActivity, 557);
                } else {
                    // Any other URL opens as an article. A NewAssetModel is built from the label
                    // text and URL, and the static HomeActivity.isSingleAssets flag is raised. The
                    // page is started from the fragment, so the result returns here under
                    // Constants.ARTICLE_DETAIL_REQUEST.
                    HomeActivity.isSingleAssets = true;
                    NewAssetModel assetModel = new NewAssetModel();
                    assetModel.setTitle(alertBannerModel.getLabelText());
                    assetModel.setUrl(alertBannerModel.getUrl());
                    Intent articlePage = new Intent(activity, ArticleDetailPage.class);
                    articlePage.putExtra("assestModel", assetModel);
                    articlePage.putExtra("setUpModel", setUpModel);
                    startActivityForResult(articlePage, Constants.ARTICLE_DETAIL_REQUEST);
                }
            }


        }
    }

    @Override
    public void onNetworkResponse(String result, boolean error, String key, boolean flag) {

        // Replies after onDestroyView are dropped, since the views they would style belong to a
        // destroyed layout.
        if (!isFragmentLive) {
            return;
        }

        if (key.equals("liveScheduleList")) {
            // Failed requests are ignored, so such a reply neither styles nor expands the banner.
            if (!error) {
                scheduleList = new ArrayList<>();
                scheduleList = new XMLParsar(result).getScheduleList();

                checkStatus();
                // Runs after the styling, so the banner opens already colored.
                utilityClass.expand(rlBannerContainer);


            }
        }
    }

    /**
     * Chooses the styling from the schedule. A non-empty list with no on-air entry gets off-air
     * colors, and every other case, including an empty list, gets on-air colors. Example: if the
     * on-air index goes from -1 to 2 while the container is hidden, schedulePosition becomes 2 and
     * the banner expands; later checks that still find 2 leave the banner as it is.
     */
    private void checkStatus() {

        if (isFragmentLive) {
            if (scheduleList.size() > 0 && utilityClass.indexOfOnAirEntry(scheduleList) < 0) {
                setInActiveColor();
            } else {
                int pos = utilityClass.indexOfOnAirEntry(scheduleList);
                if (pos >= 0) {

                    if (schedulePosition != pos && (rlBannerContainer.getVisibility() != View.VISIBLE)) {
                        schedulePosition = pos;
                        utilityClass.expand(rlBannerContainer);
                    }
                }
                setActiveColor();
            }

            // Reschedules itself in either branch. The next run does nothing once isFragmentLive
            // is false, which ends the loop.
            repeatSchedule();

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops both network replies and any pending status check from touching views.
        isFragmentLive = false;
    }

    private void repeatSchedule() {
        // The no-argument Handler binds to the calling thread's Looper, so the check runs again on
        // the thread that scheduled it.
        final Handler handler = new Handler();
        handler.postDelayed(() -> checkStatus(),
                Constants.LIVE_BANNER_LOAD_TIME);
    }


}
