package com.tapsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.taptap.sdk.AccessToken;
import com.tds.common.bridge.BridgeCore;
import com.tds.common.bridge.IBridgeService;
import com.tds.common.net.util.HostReplaceUtil;
import com.tds.server.MomentConnectServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls the SDK's engine-bridge services with JSON the way a game engine's bridge does, through
 * the real service classes, and prints each call and what comes back. Run (see README):
 * mvn -o -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.tapsdk.BridgeExample
 *     -Drobolectric.usePreinstrumentedJars=false
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {
    private static final String[] SERVICES = {
            "com.tapsdk.moment.wrapper.TapMomentServiceImpl",
            "com.tapsdk.antiaddictionui.wrapper.TDSAntiAddictionUIServiceImpl",
            "com.tapsdk.antiaddictionui.wrapper.TapAntiAddictionServiceImpl",
            "com.tapsdk.bootstrap.wrapper.TapBootstrapServiceImpl",
    };
    private static final String[] CALLS = {
            "{'service':'TapBootstrapService','method':'init','args':{'clientID':'slmlm-client','isCN':true}}",
            "{'service':'TapBootstrapService','method':'anonymouslyLogin'}",
            "{'service':'TapBootstrapService','method':'getUser'}",
            "{'service':'TapMomentService','method':'setCallback'}",
            "{'service':'TapMomentService','method':'initWithRegion','args':{'clientId':'slmlm-client','regionType':true}}",
            "{'service':'TapMomentService','method':'open','args':{'config':1}}",
            "{'service':'TapMomentService','method':'directlyOpen','args':{'page':'tap://moment/scene/','extras':'{\\\"scene_id\\\":\\\"s1\\\"}'}}",
            "{'service':'TapMomentService','method':'fetchNotification'}",
            "{'service':'TapMomentService','method':'close'}",
            "{'service':'TDSAntiAddictionUIService','method':'initImpl','args':{'clientID':'slmlm-client','useTapLogin':false,'showSwitchAccount':false}}",
            "{'service':'TDSAntiAddictionUIService','method':'getAgeRange'}",
            "{'service':'TDSAntiAddictionUIService','method':'currentToken'}",
            "{'service':'TapAntiAddictionService','method':'setAntiAddictionCallback'}",
            "{'service':'TapAntiAddictionService','method':'isStandalone'}",
            "{'service':'TapAntiAddictionService','method':'getCurrentUserAgeLimit'}",
            "{'service':'TapBootstrapService','method':'logout'}",
    };

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(BridgeExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        MomentConnectServer server = new MomentConnectServer(0, new JSONObject()
                .put("clients", new JSONObject().put("slmlm-client", new JSONObject()
                        .put("notices", new JSONArray().put(new JSONObject().put("title", "Welcome")))))
                .put("tokens", new JSONObject().put("kid-1", "mac-key-1")));
        AccessToken token = new AccessToken();
        token.kid = "kid-1";
        token.mac_key = "mac-key-1";
        AccessToken.setCurrentAccessToken(token);
        HostReplaceUtil.getInstance().setReplacedHost(RuntimeEnvironment.getApplication()
                .getString(com.rennelia.tap.slmlm.R.string.moment_server_url), "http://127.0.0.1:" + server.port());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : SERVICES) {
            try {
                BridgeCore.register((IBridgeService) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                System.out.println("not in the build: " + name);
            }
        }
        for (String call : CALLS) {
            String command = new JSONObject(call).toString();
            System.out.println("-> " + command);
            try {
                BridgeCore.execute(activity, command, result -> System.out.println("<- " + result));
            } catch (Exception e) {
                System.out.println("!! " + e);
            }
            for (int i = 0; i < 30; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        server.stop();
    }
}
