// Stand-in for the Xiaomi MiPush SDK: one push message (pass-through or notification) as the
// receiver gets it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private String content;
    private boolean notified;
    private final HashMap<String, String> extra = new HashMap<>();

    public MiPushMessage(String content, boolean notified) {
        this.content = content;
        this.notified = notified;
    }

    /** True for a notification shown by the push service, false for a pass-through message. */
    public boolean isNotified() {
        return notified;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", notified=" + notified + ", extra=" + extra + "}";
    }
}
