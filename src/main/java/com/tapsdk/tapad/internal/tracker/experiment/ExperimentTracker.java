package com.tapsdk.tapad.internal.tracker.experiment;

import android.app.Application;

import com.tapsdk.tapad.internal.tracker.experiment.entities.ExperimentProtos;
import com.tapsdk.tapad.internal.tracker.experiment.event.TrackingEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the SDK's experiment events in memory, per tracker id, as ExperimentProtos entries.
 * Nothing is uploaded; each tracker keeps its latest MAX_ENTRIES events.
 */
public class ExperimentTracker {

    static final int MAX_ENTRIES = 200;

    private static final ExperimentTracker INSTANCE = new ExperimentTracker();

    private final Map<Integer, Tracker> trackers = new ConcurrentHashMap<>();

    public static ExperimentTracker getInstance() {
        return INSTANCE;
    }

    public void init(ExpTdsTrackerConfig config, Application application) {
        trackers.put(config.trackerId, new Tracker(config.logStore));
    }

    /**
     * The tracker of that id; one with no log store is made when init never named it.
     */
    public synchronized Tracker getTracker(int trackerId) {
        Tracker tracker = trackers.get(trackerId);
        if (tracker == null) {
            tracker = new Tracker(null);
            trackers.put(trackerId, tracker);
        }
        return tracker;
    }

    public static class Tracker {
        private final String logStore;
        private ExperimentProtos.EntryList entries = ExperimentProtos.EntryList.newBuilder().build();

        Tracker(String logStore) {
            this.logStore = logStore;
        }

        public synchronized void track(TrackingEvent event) {
            ExperimentProtos.EntryList.Builder builder = ExperimentProtos.EntryList.newBuilder();
            int size = entries.getEntriesCount();
            builder.addAllEntries(entries.getEntriesList().subList(Math.max(0, size - MAX_ENTRIES + 1), size));
            entries = builder.addEntries(event.toExperiment(logStore)).build();
        }

        public synchronized ExperimentProtos.EntryList getEntries() {
            return entries;
        }
    }
}
