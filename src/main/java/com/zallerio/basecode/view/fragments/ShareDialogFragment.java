/*
 * Builds a share sheet listing every installed app that accepts plain-text sends, then hands the
 * asset's title and link to the app the user taps. newInstance stores the four strings as fragment
 * arguments, and onCreate reads them back into fields. onCreateView asks the PackageManager which
 * activities match the share intent and fills two lists in step: one holds the ResolveInfo
 * targets, the other the label and icon rows the adapter draws. A tap finds its target by row
 * position, rebuilds the same intent aimed at that one app, launches it, logs share analytics and
 * closes the sheet.
 */
package com.zallerio.basecode.view.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.ShareListModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * Share sheet for one asset: a row for every app that takes shared text. A tap sends the asset's
 * title and link to that app and closes the sheet.
 */
public class ShareDialogFragment extends DialogFragment {

    /**
     * newInstance writes under these keys and onCreate reads under them, so the two sides must
     * stay equal.
     */
    private static final String ARG_TITLE = "shareTitle";
    private static final String ARG_URL = "shareUrl";
    private static final String ARG_TYPE = "shareType";
    private static final String ARG_SOURCE = "shareSource";

    /**
     * These stay null when the fragment has no arguments; buildShareIntent then sends empty text.
     */
    private String title;
    private String url;
    private String type;
    private String source;
    /**
     * The apps behind the rows, in row order.
     */
    private final List<ResolveInfo> shareTargets = new ArrayList<>();
    /**
     * Kept parallel to shareTargets: loadShareTargets adds to both in one step, so index n in each
     * list is the same app. The adapter reads this list, and the click listener reads shareTargets
     * at the same position.
     */
    private final List<ShareListModel> shareList = new ArrayList<>();

    /**
     * title and url are what is shared; type and source (the asset's analytics source, e.g.
     * "asset_feed -> assets -> " + uuid) go to the share analytics.
     */
    public static ShareDialogFragment newInstance(String title, String url, String type, String source) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        // Passing the values as arguments rather than fields lets the framework restore them when
        // it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putString(ARG_TYPE, type);
        args.putString(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_TITLE);
            url = args.getString(ARG_URL);
            type = args.getString(ARG_TYPE);
            source = args.getString(ARG_SOURCE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog, container, false);
        ListView lvShareList = view.findViewById(R.id.lvShareList);
        TextView tvShareEmpty = view.findViewById(R.id.tvShareEmpty);
        view.findViewById(R.id.btnShareCancel).setOnClickListener(v -> dismiss());

        // Must run before the empty check and setAdapter, because both read the lists it fills.
        loadShareTargets();
        tvShareEmpty.setVisibility(shareList.isEmpty() ? View.VISIBLE : View.GONE);
        lvShareList.setAdapter(new ShareListAdapter());
        // The row position indexes shareTargets, which is in the same order as the adapter's
        // shareList.
        lvShareList.setOnItemClickListener((parent, row, position, id) -> shareWith(shareTargets.get(position)));
        return view;
    }

    private void loadShareTargets() {
        // Clearing first stops the lists from doubling when onCreateView runs again for a
        // recreated view.
        shareTargets.clear();
        shareList.clear();
        // With no activity the lists stay empty, and the sheet shows only the empty message.
        if (getActivity() == null) {
            return;
        }
        PackageManager packageManager = getActivity().getPackageManager();
        // The query uses the same intent that is later sent, so each listed app has an activity
        // that accepts ACTION_SEND with text/plain.
        List<ResolveInfo> targets = packageManager.queryIntentActivities(buildShareIntent(), 0);
        for (ResolveInfo target : targets) {
            shareTargets.add(target);
            shareList.add(new ShareListModel(String.valueOf(target.loadLabel(packageManager)), target.loadIcon(packageManager)));
        }
    }

    private Intent buildShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Title "Storm" with url "u" gives the text "Storm\nu". A title alone gives "Storm", a url
        // alone gives "u", and neither gives "".
        String text = isValid(url) ? url : "";
        if (isValid(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            text = text.length() > 0 ? title + "\n" + text : title;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private void shareWith(ResolveInfo target) {
        Intent intent = buildShareIntent();
        // Naming the class makes the intent explicit, so only the tapped app receives it and no
        // system chooser appears.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        try {
            // If the launch throws, the error is printed and the method still logs and dismisses.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a separate try, so an analytics failure cannot keep the sheet from closing.
        try {
            new GoogleAnalyticsMethods(getActivity()).sendShareAnalytics(target.activityInfo.packageName, title);
            FirebaseAnalyticClass.shareEvent(type, source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private static boolean isValid(String value) {
        // Returns false for null, for blank text such as "  ", and for the literal "null" in any
        // case, such as "NULL".
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("null");
    }

    private class ShareListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareList.size();
        }

        @Override
        public Object getItem(int position) {
            return shareList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates a new one only otherwise.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.share_list_item, parent, false);
            ShareListModel model = shareList.get(position);
            ((TextView) row.findViewById(R.id.tvShareName)).setText(model.getShareName());
            ((ImageView) row.findViewById(R.id.ivShareIcon)).setImageDrawable(model.getShareImage());
            return row;
        }
    }
}
