/*
 * Loads each ad by calling TapAdNativeImpl's private load consumer directly, then shows it and
 * clicks the dialog's close or skip text. load records show, close and error interaction events in
 * calls, and showAndClose checks that the dialog tagged interstitial appears and goes away, so the
 * final list gives the order of events across both ads.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Graphic interstitials (material type 1): TapAdNativeImpl's load consumer hands the loaded ad to
 * the listener, and show() opens the full or half screen dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialDialogTest {

    final List<String> calls = new ArrayList<>();

    TapInterstitialAd load(Activity activity, AdInfo ad) throws Exception {
        final TapInterstitialAd[] loaded = new TapInterstitialAd[1];
        TapAdNative.InterstitialAdListener listener = new TapAdNative.InterstitialAdListener() {
            public void onInterstitialAdLoad(TapInterstitialAd interstitialAd) { loaded[0] = interstitialAd; }
            public void onError(int code, String message) { calls.add("error " + code); }
        };
        // The consumer class is private to TapAdNativeImpl, so it is built by reflection from its
        // first declared constructor with the native instance, the listener and a request for
        // space 1.
        Class<?> type = Class.forName("com.tapsdk.tapad.TapAdNativeImpl$InterstitialAdLoadConsumer");
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        TapAdNativeImpl tapAdNative = new TapAdNativeImpl(activity, null);
        @SuppressWarnings("unchecked")
        Consumer<AdInfo> consumer = (Consumer<AdInfo>) constructor.newInstance(tapAdNative, listener, new AdRequest.Builder().withSpaceId(1).build());
        // accept must hand the ad to the listener synchronously; otherwise loaded[0] is still null
        // and the next line throws.
        consumer.accept(ad);
        loaded[0].setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
            public void onAdShow() { calls.add("show"); }
            public void onAdClose() { calls.add("close"); }
            public void onAdError() { calls.add("error"); }
        });
        return loaded[0];
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, comparing
     * content so styled text also matches; returns null when none does.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void showAndClose(Activity activity, AdInfo ad, int closeText) throws Exception {
        load(activity, ad).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("interstitial");
        assertNotNull(dialog);
        // The close control is found by its visible label from the string resource, not by id.
        findText(dialog.getDialog().getWindow().getDecorView(), activity.getString(closeText)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the click is handled, either the fragment is being removed or its dialog is already
        // gone.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null);
    }

    @Test
    public void fullAndHalfScreenDialogsShowAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo full = AdFixtures.videoAd(0);
        // Material type 1 is the graphic interstitial; with the fixture's unset interstitial style
        // it shows the full-screen dialog, closed by its skip label.
        full.materialInfo.materialType = 1;
        showAndClose(activity, full, R.string.tapad_btn_skip);

        AdInfo half = AdFixtures.videoAd(0);
        half.materialInfo.materialType = 1;
        // interstitialStyle 1 with orientation 1 gives the half-screen dialog, closed by its close
        // label.
        half.renderStyles.interstitialStyle = 1;
        half.renderStyles.orientation = 1;
        showAndClose(activity, half, R.string.tapad_btn_close);
        // Each ad reports show then close, and neither reports an error.
        assertEquals("[show, close, show, close]", calls.toString());
    }
}
