// Stand-in for the Umeng push SDK's UmengNotificationClickHandler: what the app does when a
// notification with a custom action is clicked (none by default).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
