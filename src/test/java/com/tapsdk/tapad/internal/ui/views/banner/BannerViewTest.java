/*
 * Renders a portrait banner and then a landscape banner from the same AdFixtures video ad, each
 * without a download presenter, into the activity's content view. Through a shared call log it
 * checks that each banner reports show before anything else. A tap on the portrait ad area reports
 * click. Each close button reports close and also detaches its banner from the content view.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.AdFixtures;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.model.entities.AdInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner as TapAdNativeImpl shows it: rendered alone (no download presenter) into the
 * activity's content view.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    /**
     * Records listener callbacks in order; the final assert compares its string form.
     */
    final List<String> calls = new ArrayList<>();
    final TapBannerAd.BannerInteractionListener listener = new TapBannerAd.BannerInteractionListener() {
        public void onAdClose() { calls.add("close"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdClick() { calls.add("click"); }
        public void onDownloadClick() { calls.add("download"); }
    };

    @Test
    public void bannersShowInTheContentViewReportClicksAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // One ad instance serves both banners, so the orientation change below affects the second
        // render only.
        AdInfo ad = AdFixtures.videoAd(0);

        PortraitBannerView portrait = new PortraitBannerView(activity, ad);
        // The null argument is the download presenter, which this banner renders without.
        portrait.render(activity, ad, null, listener, false);
        content.addView(portrait, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        portrait.findViewById(R.id.portraitAdsRelativeLayout).performClick();
        portrait.findViewById(R.id.portraitCloseBannerImageView).performClick();
        assertNull(portrait.getParent());

        // The render style's orientation on the shared ad is changed before the landscape banner
        // renders it.
        ad.renderStyles.orientation = 1;
        LandscapeBannerView landscape = new LandscapeBannerView(activity);
        landscape.render(activity, ad, null, listener, false);
        content.addView(landscape);
        landscape.findViewById(R.id.landscapeCloseBannerImageView).performClick();
        assertNull(landscape.getParent());
        // Portrait gives show, click, close; landscape gives show, close, because its ad area is
        // never tapped.
        assertEquals("[show, click, close, show, close]", calls.toString());
    }
}
