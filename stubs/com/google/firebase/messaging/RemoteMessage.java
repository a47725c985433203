// Stand-in for Firebase Cloud Messaging's RemoteMessage (Google's class, not rebuilt here): one
// push message with its data map, collapse key and optional notification body.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final String collapseKey;
    private final Notification notification;

    /** body may be null for a data-only message, which then has no notification. */
    public RemoteMessage(Map<String, String> data, String collapseKey, String body) {
        this.data = data != null ? new HashMap<>(data) : new HashMap<>();
        this.collapseKey = collapseKey;
        this.notification = body != null ? new Notification(body) : null;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Only the body is kept, while the real Notification also has a title, an icon and other
     * fields.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
