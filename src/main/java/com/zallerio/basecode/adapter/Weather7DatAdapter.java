/*
 * Shows a fixed eight-row weather card in a RecyclerView: row 0 is a header and rows 1 to 7 each
 * show one Weather7DayModel, taken from the list at position minus one. The constructor works out
 * a zip code, onCreateViewHolder picks the header or day layout by view type, and onBindViewHolder
 * fills the day rows and applies the block's text and background colors. Tapping the header, a
 * day's list row or its detail panel builds a weather page link from the current zip code and
 * opens the phone or tablet article detail activity. The plus icon expands one day's detail panel
 * and collapses the one opened before it, using the adapter fields descView and listItemView,
 * which all day holders share.
 */
package com.zallerio.basecode.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.weather_card.Weather7DayModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.WeatherIconClass;
import com.zallerio.basecode.view.activities.ArticleDetailPage;

import java.util.List;

public class Weather7DatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the day rows; the header uses 0, so getItemViewType and onCreateViewHolder
     * must agree on these two values.
     */
    private final int LIST_ITEM = 1;
    /**
     * List row hidden by the latest plus-icon tap, kept at adapter level so a tap in another
     * holder can make it visible again.
     */
    private View listItemView;
    /**
     * Detail panel expanded by the latest plus-icon tap, kept at adapter level so the next tap can
     * collapse it before expanding its own.
     */
    private View descView;
    private List<Weather7DayModel> list;
    private Activity activity;
    private BlocksModel assestModel;
    private SetUpModel setUpModel;
    private WeatherIconClass weatherIconClass;
    private UtilityClass utilityClass;
    private String zipCode;
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    /**
     * Keeps the caller's list by reference, so changes the caller makes to it show up the next
     * time rows are bound.
     */
    public Weather7DatAdapter(Activity activity, List<Weather7DayModel> list, BlocksModel assestModel, SetUpModel setUpModel) {
        this.activity = activity;
        this.list = list;
        this.assestModel = assestModel;
        this.setUpModel = setUpModel;
        utilityClass = new UtilityClass(activity);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        weatherIconClass = WeatherIconClass.getWeatherIconInstance(activity);
        try {
            // A non-empty stored preference wins; if the stored value is "", the zip code comes
            // from the block model instead.
            zipCode = SharedPreferenceHelper.getSharedPreferenceString(activity, "zipCode", "");
            if (zipCode.length() > 0) {
                zipCode = SharedPreferenceHelper.getSharedPreferenceString(activity, "zipCode", "");
            } else {
                // If the preference read or assestModel throws, the catch prints the trace and
                // zipCode keeps whatever value it had, possibly null.
                zipCode = assestModel.getZipCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one header plus seven days, so the list must hold at least seven
        // entries or list.get(position - 1) throws when those rows bind; any entries past the
        // seventh are never shown.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; positions 1 to 7 all get LIST_ITEM.
        return position == 0 ? 0 : LIST_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than LIST_ITEM gets the header layout, so a new type added to
        // getItemViewType would silently inflate a header.
        if (viewType == LIST_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.weather_7day_item, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.weather_7day_item_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding, because their only behavior is the click listener set up
        // in their constructor.
        if (holder instanceof MyViewHolder) {
            // Position 0 is the header, so position 1 maps to list index 0 and position 7 to index
            // 6.
            Weather7DayModel model = list.get(position - 1);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Cuts the day name to three upper-case letters, so "Monday" becomes "MON"; a name
            // shorter than three characters throws here, outside the try block.
            myViewHolder.tvDayList.setText(model.getDayName().substring(0, 3).toUpperCase());
            myViewHolder.tvLowTemp.setText(model.getLowTemp() + "°");
            myViewHolder.tvHighTemp.setText(model.getHighTemp() + "°");
            myViewHolder.tvChanceRain.setText(model.getPrecipChance() + "%");
            myViewHolder.tvSunRise.setText(model.getSunrise());
            myViewHolder.tvSunSet.setText(model.getSunset());
            myViewHolder.tvHumidity.setText(model.getHumidity() + "%");
            // With direction "NW" and speed 12 this reads "NW @ 12mph".
            myViewHolder.tvWind.setText(model.getWindDirection() + " @ " + model.getWindSpeed() + "mph");
            myViewHolder.tvUvIndex.setText(model.getUvIndex() + " " + model.getUvDescription());

            myViewHolder.tvDayNameDetail.setText(model.getDayName().substring(0, 3).toUpperCase());
            myViewHolder.tvDetailDesc.setText(model.getDescription());
            myViewHolder.tvHighTempDetail.setText(model.getHighTemp() + "°");
            // The detail row shows the high and then the low with a leading slash, so 75 and 58
            // display as "75°" and "/58°".
            myViewHolder.tvLowTempDetail.setText("/" + model.getLowTemp() + "°");
            // weather icon glyph for the list and detail rows
            String icon = weatherIconClass.getWeatherIconMap().get(model.getIconCode());
            // An icon code missing from the map leaves both icon views unchanged, so a recycled
            // holder can keep the previous day's glyph.
            if (icon != null) {
                myViewHolder.tvIconList.setText(icon);
                myViewHolder.tvIconDetail.setText(icon);
            }
            // Color.parseColor throws on a malformed color string, and the catch then skips every
            // later step in this block, including the background colors and the temperature bar
            // layout, for this row.
            try {
                myViewHolder.tvIconList.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvIconDetail.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvDayList.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvChanceRain.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvChanceRainBold.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvSunRise.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvSunRiseBold.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvSunSet.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvSunSetBold.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvHumidity.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvHumidityBold.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvWind.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvWindBold.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvUvIndex.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvUvIndexBold.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvDayNameDetail.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvDetailDesc.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvHighTempDetail.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.tvLowTempDetail.setTextColor(Color.parseColor(assestModel.getTextColor()));
                myViewHolder.rlListContainer.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                myViewHolder.llDetail.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                // Converts 40dp to pixels, so a density of 2.0 gives a bar 80 px high.
                int barHeightPx = (int) (40 * activity.getResources().getDisplayMetrics().density);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeightPx);
                // The bar is placed between the weather icon and the plus icon. Its left and right
                // margins come from utilityClass padding for the low and high temperatures, so
                // each day's bar spans a different width.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tvWeatherIcon);
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ivPlusIcon);
                layoutParams.setMargins(utilityClass.getLeftPadding(model.getLowTemp()), 0, utilityClass.getRightPadding(model.getHighTemp()), 0);
                myViewHolder.tlMaxLowContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Header row. It binds no data and only opens the weather page when its container is tapped.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderViewHolder(View view) {
            super(view);
            LinearLayout llContainerView = view.findViewById(R.id.rrTempInfoContainer);
            // The same link-and-launch steps are repeated in the list-row and detail-panel
            // listeners of MyViewHolder, so a change to one should be made in all three.
            llContainerView.setOnClickListener(v -> {
                String zipCode = "";
                try {
                    // The zip code is looked up again on each tap rather than taken from the
                    // constructor's field. If the lookup throws, it stays "" and the link ends in
                    // "weather_zip=".
                    zipCode = utilityClass.getUpdatedZipCode(activity, assestModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (activity != null) {
                        // With zip 12345 the link is the configured weather page URL followed by
                        // "/?weather_zip=12345".
                        String link = setUpModel.getWeatherPageUrl() + "/?weather_zip=" + zipCode;
                        // Sets a static shared page type before launching, so it is already in
                        // place when the detail page starts.
                        Constants.pageType = Constants.INFO_PAGE;
                        googleAnalyticsMethods.googleAnalyticsEvents("weather", "weather_card", assestModel.getStyle());
                        NewAssetModel model = new NewAssetModel();
                        model.setUrl(link);
                        model.setTitle("");
                        model.setType("");
                        // The phone and tablet builds use different ArticleDetailPage classes but
                        // receive the same two extras.
                        if (!AppController.isTablet(activity)) {
                            Intent intent = new Intent(activity, ArticleDetailPage.class);
                            intent.putExtra("assestModel", model);
                            intent.putExtra("setUpModel", setUpModel);
                            // Started for a result with FAVORITE_PAGE_REQUEST, so the hosting
                            // activity's onActivityResult gets the outcome.
                            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                        } else {
                            Intent intent = new Intent(activity, com.zallerio.basecode.view.tabactivity.ArticleDetailPage.class);
                            intent.putExtra("assestModel", model);
                            intent.putExtra("setUpModel", setUpModel);
                            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Day row holder with two faces: a compact list row and an expandable detail panel. The plus
     * icon switches from the list row to the detail panel, and both faces open the weather page
     * when tapped.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDayList;
        private TextView tvLowTemp;
        private TextView tvHighTemp;
        private TextView tvChanceRain;
        private TextView tvChanceRainBold;
        private TextView tvSunRise;
        private TextView tvSunRiseBold;
        private TextView tvSunSet;
        private TextView tvSunSetBold;
        private TextView tvHumidity;
        private TextView tvHumidityBold;
        private TextView tvWind;
        private TextView tvWindBold;
        private TextView tvUvIndex;
        private TextView tvUvIndexBold;
        private TextView tvDayNameDetail;
        private TextView tvIconDetail;
        private TextView tvLowTempDetail;
        private TextView tvHighTempDetail;
        private LinearLayout llDetail;
        private TextView tvDetailDesc;
        private RelativeLayout rlListContainer;
        private TextView tvIconList;
        private RelativeLayout tlMaxLowContainer;

        MyViewHolder(View itemView) {
            super(itemView);
            llDetail = itemView.findViewById(R.id.llDetailView);
            ImageView ivPlusIcon = itemView.findViewById(R.id.ivPlusIcon);
            tvDayList = itemView.findViewById(R.id.dayName);
            tvIconList = itemView.findViewById(R.id.tvWeatherIcon);
            tvLowTemp = itemView.findViewById(R.id.tvListLow);
            tvHighTemp = itemView.findViewById(R.id.tvListHigh);
            tvChanceRain = itemView.findViewById(R.id.tvChanceOfRain);
            tvChanceRainBold = itemView.findViewById(R.id.tvChanceOfRainBold);
            tvSunRise = itemView.findViewById(R.id.sunrise);
            tvSunRiseBold = itemView.findViewById(R.id.sunriseBold);
            tvSunSet = itemView.findViewById(R.id.tvSunset);
            tvSunSetBold = itemView.findViewById(R.id.tvSunsetBold);
            tvHumidity = itemView.findViewById(R.id.tvHumidity);
            tvHumidityBold = itemView.findViewById(R.id.tvHumidityBold);
            tvWind = itemView.findViewById(R.id.tvWind);
            tvWindBold = itemView.findViewById(R.id.tvWindBold);
            tvUvIndex = itemView.findViewById(R.id.tvUvIndex);
            tvUvIndexBold = itemView.findViewById(R.id.tvUvIndexBold);
            tvDayNameDetail = itemView.findViewById(R.id.tvDetailName);
            tvIconDetail = itemView.findViewById(R.id.tvIconDetail);
            tvLowTempDetail = itemView.findViewById(R.id.tvLowTemp);
            tvHighTempDetail = itemView.findViewById(R.id.tvHighTemp);
            tvDetailDesc = itemView.findViewById(R.id.tvDetailDesc);
            rlListContainer = itemView.findViewById(R.id.rrTempInfoContainer);
            tlMaxLowContainer = itemView.findViewById(R.id.rr_tempLowHeight);
            // Only one day may show its detail panel at a time. This is tracked through the
            // adapter fields rather than per holder, because the day that was open before can be
            // any other row.
            ivPlusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("Tag", "MyViewHolder: ivPlusIcon");
                    // Collapses the panel opened by an earlier tap, if it is still visible.
                    if (descView != null && descView.getVisibility() == View.VISIBLE) {
                        utilityClass.collapse(descView);
                    }
                    // Shows again the list row that the earlier tap hid, so that day returns to
                    // its compact form.
                    if (listItemView != null && listItemView.getVisibility() != View.VISIBLE) {
                        listItemView.setVisibility(View.VISIBLE);
                    }
                    // Records this row's views before changing them, so the next plus-icon tap
                    // anywhere in the list can undo them.
                    descView = llDetail;
                    utilityClass.expand(llDetail);
                    listItemView = rlListContainer;
                    // Hides the compact row so the expanded detail panel takes its place.
                    rlListContainer.setVisibility(View.GONE);
                }
            });
            // A tap on the compact row opens the same weather page as the header, built from a
            // freshly looked-up zip code.
            rlListContainer.setOnClickListener(v -> {
                String zipCode = "";
                try {
                    zipCode = utilityClass.getUpdatedZipCode(activity, assestModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (activity != null) {
                        String link = setUpModel.getWeatherPageUrl() + "/?weather_zip=" + zipCode;
                        Constants.pageType = Constants.INFO_PAGE;
                        googleAnalyticsMethods.googleAnalyticsEvents("weather", "weather_card", assestModel.getStyle());
                        NewAssetModel model = new NewAssetModel();
                        model.setUrl(link);
                        model.setTitle("");
                        model.setType("");
                        if (!AppController.isTablet(activity)) {
                            Intent intent = new Intent(activity, ArticleDetailPage.class);
                            intent.putExtra("assestModel", model);
                            intent.putExtra("setUpModel", setUpModel);
                            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                        } else {
                            Intent intent = new Intent(activity, com.zallerio.basecode.view.tabactivity.ArticleDetailPage.class);
                            intent.putExtra("assestModel", model);
                            intent.putExtra("setUpModel", setUpModel);
                            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // A tap on the expanded detail panel also opens the weather page, so both faces of a
            // day lead to the same link.
            llDetail.setOnClickListener(v -> {
                String zipCode = "";
                try {
                    zipCode = utilityClass.getUpdatedZipCode(activity, assestModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (activity != null) {
                        String link = setUpModel.getWeatherPageUrl() + "/?weather_zip=" + zipCode;
                        Constants.pageType = Constants.INFO_PAGE;
                        googleAnalyticsMethods.googleAnalyticsEvents("weather", "weather_card", assestModel.getStyle());
                        NewAssetModel model = new NewAssetModel();
                        model.setUrl(link);
                        model.setTitle("");
                        model.setType("");
                        if (!AppController.isTablet(activity)) {
                            Intent intent = new Intent(activity, ArticleDetailPage.class);
                            intent.putExtra("assestModel", model);
                            intent.putExtra("setUpModel", setUpModel);
                            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                        } else {
                            Intent intent = new Intent(activity, com.zallerio.basecode.view.tabactivity.ArticleDetailPage.class);
                            intent.putExtra("assestModel", model);
                            intent.putExtra("setUpModel", setUpModel);
                            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
