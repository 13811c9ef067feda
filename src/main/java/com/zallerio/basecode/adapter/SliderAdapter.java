/*
 * Pages weather alerts in a ViewPager. For each AlertDataModel, instantiateItem inflates
 * row_slider_item, shows the alert's headline and relative start time, and colours both texts from
 * the BlocksModel. Taps on a page are forwarded to the WeatherClickListener with the alert and the
 * block. Pages are added to and removed from the container directly, and the page View serves as
 * its own key, which isViewFromObject compares by identity.
 */
package com.zallerio.basecode.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.WeatherClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.weather_card.AlertDataModel;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.List;

public class SliderAdapter extends PagerAdapter {
    private Context context;
    WeatherClickListener clicklistener;
    private List<AlertDataModel> weatherFeedList;
    private LayoutInflater layoutInflater;
    private UtilityClass utilityClass;
    private BlocksModel blocksModel;



    public SliderAdapter(Activity context, List<AlertDataModel> weatherFeedList,UtilityClass utilityClass,BlocksModel blocksModel,WeatherClickListener clicklistener) {
        this.context = context;
        this.weatherFeedList = weatherFeedList;
        this.utilityClass=utilityClass;
        this.blocksModel=blocksModel;
        this.clicklistener=clicklistener;

        // The inflater is fetched once here and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return weatherFeedList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View)object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.row_slider_item, container, false);
        TextView assetSource = view.findViewById(R.id.asset_source);
        TextView assetTitle=view.findViewById(R.id.asset_title);
        LinearLayout linearLayout=view.findViewById(R.id.linearLayout);
        assetTitle.setText(weatherFeedList.get(position).getHeadline());

        try {
            // An empty start time hides the source line. If the start time is null, the first
            // check throws; the exception is only logged, and the source stays visible with its
            // layout text.
            if(!weatherFeedList.get(position).getStartTime().equalsIgnoreCase("") && !weatherFeedList.get(position).getStartTime().equalsIgnoreCase(null)){
                assetSource.setText(utilityClass.getPlayedBeforeInfoRecent(weatherFeedList.get(position).getStartTime()));
            }
            else{
                assetSource.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        /*showing default title and source color value*/
        try {
            // Both texts use the same colour string, so they either both change or both keep the
            // layout colours when parsing fails.
            assetTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            assetSource.setTextColor(Color.parseColor(blocksModel.getTextColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The position is captured when the page is created; a tap with no listener set does
        // nothing.
        linearLayout.setOnClickListener(view1 -> {
            if(clicklistener!=null){
                clicklistener.weatherClickResponse(weatherFeedList.get(position),blocksModel);
            }
        });

        // The page must be added to the container here, and the returned object is what
        // destroyItem later receives and removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
