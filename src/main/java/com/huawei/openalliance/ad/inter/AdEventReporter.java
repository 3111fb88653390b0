/*
 * Reports ad events through EventReportManager from one shared instance. getInstance returns a
 * lazily created singleton that holds the application context. reportEvents walks a list of
 * records and skips null records, as well as metas that are missing or not reportable. It
 * dispatches each remaining record by case-insensitive event type to a show, impression, click or
 * intent-result report. Each report carries the record's timestamp or the current time, plus a
 * last flag.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.hms.ads.EventReportManager;
import com.huawei.openalliance.ad.inter.data.AdContentData;
import com.huawei.openalliance.ad.inter.data.AdContentMeta;
import com.huawei.openalliance.ad.inter.data.AdEventRecord;
import com.huawei.openalliance.ad.utils.CollectionUtils;
import com.huawei.openalliance.ad.utils.TimeUtils;

import java.util.List;

/**
 * 广告事件上报
 *
 */
public class AdEventReporter {
    private static AdEventReporter instance;
    private static final byte[] lock = new byte[0];
    private Context context;

    private AdEventReporter(Context context) {
        // Keeping the application context means the long-lived singleton does not hold on to a
        // caller's Activity.
        this.context = context.getApplicationContext();
    }

    public static AdEventReporter getInstance(Context context) {
        return getOrCreateInstance(context);
    }

    private void reportContent(AdContentData cont, Long ts, boolean last) {
        if (cont == null) {
            return;
        }
        // The show time is stamped with the current time just before reporting, replacing any
        // earlier value.
        cont.setShowTime(String.valueOf(TimeUtils.currentTime()));
        EventReportManager.reportShow(context, cont, null, ts, last);
    }

    private void reportImpression(AdContentMeta meta, Long ts, boolean last) {
        // An impression also sends a show report before the impression report itself.
        reportContent(meta.getContentData(), ts, last);
        // impr report
        long showTime = Math.min(meta.getEndTime() - meta.getStartTime(), meta.getMaxShowDuration());
        EventReportManager.reportImpression(context, meta.getContentData(), showTime, meta.getShowRatio(),
                7, ts, last);
    }

    private static AdEventReporter getOrCreateInstance(Context context){
        // Locking makes concurrent first calls create only one instance.
        synchronized (lock){
            if(instance == null){
                instance = new AdEventReporter(context);
            }
            return instance;
        }
    }


    /**
     * 上报事件
     * @param events 事件列表
     */
    public void reportEvents(List<AdEventRecord> events) {
        if (CollectionUtils.isEmpty(events)) {
            return;
        }

        int size = events.size();
        for (int i = 0; i < size; i++) {
            AdEventRecord event = events.get(i);
            if (event == null) {
                continue;
            }

            AdContentMeta meta = event.getContentMeta();
            if (meta == null || !meta.isReportable()) {
                continue;
            }

            String evtType = event.getEventType();
            Long ts = event.getTimestamp() == null ? TimeUtils.currentTime()
                    : event.getTimestamp();
            // With 3 records only i = 2 is last, so if that record is skipped, no report sent is
            // flagged last.
            boolean last = i >= size - 1;
            // Event types other than these four send nothing.
            if ("imp".equalsIgnoreCase(evtType)) {
                // impression report
                reportImpression(meta, ts, last);
            } else if ("showStart".equalsIgnoreCase(evtType)) {
                reportContent(meta.getContentData(), ts, last);
            } else if ("click".equalsIgnoreCase(evtType)) {
                // click report
                EventReportManager.reportClick(context, meta.getContentData(), null, 0,
                        0, "adcontentinterface", 12, null, ts,
                        last, null);
            } else if ("intentSuccess".equalsIgnoreCase(evtType)) {
                // intent success
                EventReportManager.reportIntentResult(context, meta.getContentData(), "intentSuccess",
                        1, null, ts, last);
            }
        }
    }
}
