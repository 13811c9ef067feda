package com.zallerio.basecode.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.ZipCodeClickListener;
import com.zallerio.basecode.model.weather_card.CurrentWeatherModel;

import java.util.List;

/**
 * Lists the locations whose weather was looked up before (city and zip code). Tapping a row hands
 * its zip code to the listener, which puts it in the search box.
 */
public class ZipCodeAdaptar extends RecyclerView.Adapter<ZipCodeAdaptar.MyViewHolder> {

    private Activity activity;
    /**
     * Held as given, not copied. Changes to it must be followed by a notify call, because taps
     * index it by adapter position.
     */
    private List<CurrentWeatherModel> list;
    /**
     * May be null, and then taps on rows do nothing.
     */
    private ZipCodeClickListener zipCodeClickListener;

    public ZipCodeAdaptar(Activity activity, List<CurrentWeatherModel> list, ZipCodeClickListener zipCodeClickListener) {
        this.activity = activity;
        this.list = list;
        this.zipCodeClickListener = zipCodeClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.zipcode_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CurrentWeatherModel model = list.get(position);
        holder.tvLocation.setText(model.getCity());
        holder.tvZipCode.setText(model.getZipCode());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLocation, tvZipCode;

        MyViewHolder(View view) {
            super(view);
            tvLocation = view.findViewById(R.id.tvLocation);
            tvZipCode = view.findViewById(R.id.tvZipCode);
            LinearLayout rowContainer = view.findViewById(R.id.row_container);
            // Set once per holder. The position and the list entry are looked up when the row is
            // tapped, so the zip code sent is that of the item bound now.
            rowContainer.setOnClickListener(v -> {
                // -1 means the row is not bound to an item (e.g. while it is being removed).
                int position = getAdapterPosition();
                if (zipCodeClickListener != null && position >= 0) {
                    zipCodeClickListener.getZipCode(list.get(position).getZipCode());
                }
            });
        }
    }
}
