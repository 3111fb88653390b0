/*
 * Collects the facts of one network call as string fields under fixed keys and turns them into an
 * ExperimentProtos.Experiment named "network". Each setter stores its value through set and
 * returns this, so calls chain. Setting a key twice replaces its value but keeps its first
 * position. The experiment tracker calls toExperiment with its log store, which may be null, as
 * the category.
 */
package com.tapsdk.tapad.internal.tracker.experiment.event;

import com.tapsdk.tapad.internal.tracker.experiment.entities.ExperimentProtos;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One network event for the experiment tracker, built with fluent setters.
 */
public class TrackingEvent {

    /**
     * LinkedHashMap keeps insertion order, so the extras come out in the order the setters were
     * first called.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    private TrackingEvent set(String key, Object value) {
        // String.valueOf turns booleans into "true" or "false" and a null into the four letters
        // "null", so no stored value is ever null.
        fields.put(key, String.valueOf(value));
        return this;
    }

    public TrackingEvent url(String url) {
        return set("url", url);
    }

    public TrackingEvent method(String method) {
        return set("method", method);
    }

    public TrackingEvent statusCode(int statusCode) {
        return set("status_code", statusCode);
    }

    public TrackingEvent requestBytes(long bytes) {
        return set("request_bytes", bytes);
    }

    public TrackingEvent responseBytes(long bytes) {
        return set("response_bytes", bytes);
    }

    public TrackingEvent costTime(long costTime) {
        return set("cost_time", costTime);
    }

    public TrackingEvent networkType(String networkType) {
        return set("network_type", networkType);
    }

    public TrackingEvent clientId(String clientId) {
        return set("client_id", clientId);
    }

    public TrackingEvent oaid(String oaid) {
        return set("oaid", oaid);
    }

    public TrackingEvent systemInfo(String systemInfo) {
        return set("system_info", systemInfo);
    }

    public TrackingEvent queryAllPackagesGranted(boolean granted) {
        return set("query_all_packages", granted);
    }

    public TrackingEvent hasPackageNames(boolean has) {
        return set("has_package_names", has);
    }

    public TrackingEvent allPackagesMode(boolean mode) {
        return set("all_packages_mode", mode);
    }

    public TrackingEvent errorMessage(String message) {
        return set("error_message", message);
    }

    /**
     * The event as an experiment entry: action the method, label the URL, every field an extra.
     */
    public ExperimentProtos.Experiment toExperiment(String category) {
        ExperimentProtos.Experiment.Builder builder = ExperimentProtos.Experiment.newBuilder()
                .setName("network")
                .setCategory(category == null ? "" : category);
        // Action and label are set only when method or url was called; otherwise they keep the
        // proto defaults.
        if (fields.containsKey("method")) {
            builder.setAction(fields.get("method"));
        }
        if (fields.containsKey("url")) {
            builder.setLabel(fields.get("url"));
        }
        // Every field, method and url included, is also copied as an extra, in map order.
        for (Map.Entry<String, String> e : fields.entrySet()) {
            builder.addExtras(ExperimentProtos.Extra.newBuilder().setKey(e.getKey()).setValue(e.getValue()));
        }
        return builder.build();
    }
}
