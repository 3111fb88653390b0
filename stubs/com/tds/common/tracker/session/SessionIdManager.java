// Stand-in for the TDS tracker's session ids: a registered session number gets a fresh random id.
package com.tds.common.tracker.session;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SessionIdManager {
    private static final SessionIdManager INSTANCE = new SessionIdManager();
    private final Map<Integer, String> sessions = new ConcurrentHashMap<>();

    public static SessionIdManager getInstance() {
        return INSTANCE;
    }

    public void registerSession(int session) {
        sessions.put(session, UUID.randomUUID().toString());
    }

    public void unRegisterSession(int session) {
        sessions.remove(session);
    }

    /** "" when the session is not registered. */
    public String getSessionId(int session) {
        String id = sessions.get(session);
        return id == null ? "" : id;
    }
}
