/*
 * Drives the bootstrap and anti-addiction services through BridgeCore with the same JSON envelope
 * an engine bridge sends: a service name, a method name and an args object. call appends every
 * reply to results and returns the latest one, which comes from an earlier call if this call
 * produced none.
 */
package com.tapsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapsdk.antiaddictionui.wrapper.TDSAntiAddictionUIServiceImpl;
import com.tapsdk.antiaddictionui.wrapper.TapAntiAddictionServiceImpl;
import com.tapsdk.bootstrap.wrapper.TapBootstrapServiceImpl;
import com.tds.common.bridge.BridgeCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bootstrap and anti-addiction engine-bridge services, called with JSON as the bridge does. */
@RunWith(RobolectricTestRunner.class)
public class BridgeServicesTest {
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    private String call(String service, String method, String args) throws Exception {
        BridgeCore.execute(activity, "{\"service\":\"" + service + "\",\"method\":\"" + method + "\",\"args\":"
                + args + "}", results::add);
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    @Test
    public void bootstrapAndAntiAddictionServicesAnswerTheirCalls() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // All three services are registered before the first call so each request has its service
        // in place.
        BridgeCore.register(new TapBootstrapServiceImpl());
        BridgeCore.register(new TapAntiAddictionServiceImpl());
        BridgeCore.register(new TDSAntiAddictionUIServiceImpl());

        call("TapBootstrapService", "init", "{\"clientID\":\"game\",\"isCN\":true}");
        // Anonymous login reports code 0, and its wrapper field is itself a JSON string holding
        // the user's objectId, which getUser's reply must contain.
        JSONObject login = new JSONObject(call("TapBootstrapService", "anonymouslyLogin", "{}"));
        assertEquals(0, login.getInt("loginCallbackCode"));
        String objectId = new JSONObject(login.getString("wrapper")).getString("objectId");
        assertTrue(call("TapBootstrapService", "getUser", "{}").contains(objectId));

        assertTrue(new JSONObject(call("TapAntiAddictionService", "isStandalone", "{}")).has("isStandalone"));
        assertTrue(new JSONObject(call("TapAntiAddictionService", "getCurrentUserAgeLimit", "{}")).has("ageLimit"));
        // getAgeRange is checked only for adding exactly one reply, not for its value.
        int before = results.size();
        call("TDSAntiAddictionUIService", "getAgeRange", "{}");
        assertEquals(before + 1, results.size());
    }
}
