package com.tapsdk.tapad.internal.monitor;

import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.tracking.macro.MacroReplacer;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the monitor (tracking) URLs of ads: impressions, clicks, video progress and bidding
 * notices, each as one GET through the "AdRecord" client on a background thread. URLs reported
 * before start() wait and go out when it runs.
 */
public class MonitorReporter {

    private static final MonitorReporter INSTANCE = new MonitorReporter();

    private final List<String> pending = new ArrayList<>();
    private volatile ExecutorService executor;

    public static MonitorReporter getInstance() {
        return INSTANCE;
    }

    public static void start() {
        synchronized (INSTANCE) {
            if (INSTANCE.executor == null) {
                INSTANCE.executor = Executors.newSingleThreadExecutor();
                for (String url : INSTANCE.pending) {
                    INSTANCE.send(url);
                }
                INSTANCE.pending.clear();
            }
        }
    }

    public void report(List<String> urls) {
        report(urls, Collections.<String, String>emptyMap());
    }

    /**
     * Fills each URL's macros from params (e.g. duration, is_finished) before sending.
     */
    public void report(List<String> urls, Map<String, String> params) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            reportUrl(MacroReplacer.replaceMacros(url, params));
        }
    }

    /**
     * A click: the macro __INTERACTION_TYPE__ gets the type of the interaction clicked.
     */
    public void reportClick(List<String> urls, InteractionInfo interactionInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("interaction_type", String.valueOf(interactionInfo != null ? interactionInfo.interactionType : 0));
        report(urls, params);
    }

    /**
     * A video-view hit: __DURATION__ gets the millis played, __IS_FINISHED__ 1 or 0.
     */
    public void reportVideoView(List<String> urls, long durationMillis, boolean finished) {
        Map<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(durationMillis));
        params.put("is_finished", finished ? "1" : "0");
        report(urls, params);
    }

    public void reportUrl(String url) {
        if (!MacroReplacer.isValidUrl(url)) {
            TapADLogger.e("monitor url invalid:" + url);
            return;
        }
        synchronized (this) {
            if (executor == null) {
                pending.add(url);
                return;
            }
            send(url);
        }
    }

    private void send(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ApiService service = HttpClientRegistry.getInstance().getClient(Constants.Tags.RECORD_TABLE);
                if (service == null) {
                    TapADLogger.e("monitor client missing, dropped:" + url);
                    return;
                }
                try {
                    int code = service.get(url);
                    TapADLogger.d("monitor " + code + " " + url);
                } catch (Exception e) {
                    TapADLogger.e("monitor fail " + url + " " + e);
                }
            }
        });
    }
}
