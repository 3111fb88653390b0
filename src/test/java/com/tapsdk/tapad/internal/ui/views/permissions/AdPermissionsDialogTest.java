/*
 * Checks the path from a banner's permission link to AdPermissionsDialogFragment. Tapping the link
 * on a FloatBottomPortraitBannerView fetches the ad's permissions page from a LoopbackAdServer,
 * and the dialog lists two section titles with three entries. The test then checks that its close
 * button removes the fragment. setUp starts a fresh server for each test and points the SDK_TAG
 * client at it; tearDown stops it, so no server outlives a test.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.ui.views.banner.FloatBottomPortraitBannerView;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.server.LoopbackAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * The permissions job: an app ad's permission link opens the dialog, which lists the sensitive
 * and general groups the ad server answers, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPermissionsDialogTest {
    private LoopbackAdServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackAdServer(new File(LoopbackAdServer.DEFAULT_DATA)).start(0);
        HttpClientRegistry.getInstance().putClient(Constants.Tags.SDK_TAG, new ApiService.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void permissionLinkOpensTheListAndCloseDismissesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo ad = new AdInfo();
        ad.materialInfo = new MaterialInfo();
        ad.appInfo = new AppInfo();
        ad.appInfo.appIconImage = new ImageInfo();
        // The permission link points at the loopback server, whose page supplies the permission
        // groups listed below.
        ad.appInfo.appPermissionsLink = server.baseUrl() + "/page/permissions";
        ad.btnInteractionInfo = new InteractionInfo();
        ad.btnInteractionInfo.interactionType = 3;
        FloatBottomPortraitBannerView banner = new FloatBottomPortraitBannerView(activity);
        // The presenter gets null as its second argument; the permission link is used without
        // starting any download.
        banner.render(activity, ad, new DownloadPresenter(activity, null));
        banner.findViewById(R.id.permissionTextView).performClick();

        AdPermissionsDialogFragment dialog = null;
        // The fetch runs off the main thread, so this polls at most 100 times, 20 ms apart, idling
        // the main looper until the fragment appears under its TAG.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (AdPermissionsDialogFragment) activity.getFragmentManager().findFragmentByTag(AdPermissionsDialogFragment.TAG);
        }
        assertNotNull(dialog);
        // Another 100 ms lets the RecyclerView bind and lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = dialog.getDialog().findViewById(R.id.permissionsRecyclerView);
        // Five items: two section titles, one sensitive entry and two general entries.
        assertEquals(5, list.getAdapter().getItemCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows 0 and 2 are section headers, whose text sits in a different view than that of
            // the content rows; the loop assumes all five rows are attached children.
            TextView first = list.getChildAt(i).findViewById(i == 0 || i == 2 ? R.id.permissionSectionTitleTextView : R.id.permissionContentTitleTextView);
            rows.append(first.getText()).append(';');
        }
        assertEquals("敏感权限;Storage;普通权限;Network;Vibration;", rows.toString());

        dialog.getDialog().findViewById(R.id.closeImageView).performClick();
        // Dismissal is applied once the looper runs, after which the fragment is gone from the
        // manager.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(AdPermissionsDialogFragment.TAG));
    }
}
