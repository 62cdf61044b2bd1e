// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): opens no chat and reaches no
// server; it records what the app asks of it, so a test can read it back.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static String openedTitle;
    private static ConsultSource openedSource;
    private static int logoutCount;

    public static boolean init(Context context, String key, YSFOptions options, UnicornImageLoader loader) {
        imageLoader = loader;
        return true;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void toggleNotification(boolean on) {
    }

    /**
     * Records the chat that would open: its title and its source.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitle = title;
        openedSource = source;
    }

    /**
     * Forgets the user, as the SDK's logout does.
     */
    public static void logout() {
        userInfo = null;
        logoutCount++;
    }

    // What was asked, for tests.

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static String getOpenedTitle() {
        return openedTitle;
    }

    public static ConsultSource getOpenedSource() {
        return openedSource;
    }

    public static int getLogoutCount() {
        return logoutCount;
    }
}
