// Stand-in for the Xiaomi MiPush SDK's client: no push service is reached; it records the
// registration, alias and topics it is asked for.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
    /** The app id and key of the last registration, null before one. */
    public static String registeredAppId;
    /** The registration id the push service gave, null until it answered. */
    public static String regId;
    public static String alias;
    private static final Set<String> topics = new LinkedHashSet<>();

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(topics);
    }

    public static void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
    }
}
