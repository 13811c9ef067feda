/*
 * Builds a breaking-news card directly from the first breaking block of the feed that
 * AccountTestSupport returns, attaches its view to a bare activity and reads the spans of the
 * first headline. The last ForegroundColorSpan on that headline must carry the block's text
 * colour, so colours applied earlier in the text do not count.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.UtilityClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A feed's breaking-news card, as the home feed builds it for a "breaking_news" block: the block's
 * stories in a pager, each headline after the block's title.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakingNewsFragmentTest {

    @Test
    public void theHeadlinesAreDrawnInTheBlocksTextColour() throws Exception {
        // A plain Activity is enough because the card receives its context and helpers through its
        // constructor.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainFeedParser feed = AccountTestSupport.feed();
        SetUpModel setUp = feed.getSetUpModelData();
        // the stand-in's breaking block, whose text colour is white
        BlocksModel block = feed.getNewBreakingNewsData().getBreakingNewsList().get(0);
        // The card is built through its constructor and asked for its view; it is not added
        // through a FragmentManager.
        View card = new BreakingNewsFragment(activity, block, R.layout.fragment_news_data, new UtilityClass(activity),
                setUp, new ArrayList<>()).getView();
        activity.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling the main looper lets the pager lay out its first page before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = card.findViewById(R.id.viewPager);
        TextView headline = pager.getChildAt(0).findViewById(R.id.asset_title);
        ForegroundColorSpan[] colours = ((Spanned) headline.getText()).getSpans(0, headline.length(), ForegroundColorSpan.class);
        // The last span is used because the headline comes after the title in the text;
        // Color.parseColor throws on a malformed colour, which fails the test.
        assertEquals(Color.parseColor(block.getTextColor()), colours[colours.length - 1].getForegroundColor());
    }
}
