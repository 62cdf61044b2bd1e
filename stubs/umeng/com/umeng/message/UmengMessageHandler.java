// Stand-in for the Umeng push SDK's UmengMessageHandler: what the app does with a custom message
// (none by default).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
