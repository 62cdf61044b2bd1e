// Stand-in for the Umeng push SDK's UTrack: the callback of alias calls; it records the messages
// tracked as clicked or dismissed.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    private static UTrack instance;

    public final List<UMessage> clicked = new ArrayList<>();
    public final List<UMessage> dismissed = new ArrayList<>();
    public boolean clearPrevMessage;

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
        clearPrevMessage = clear;
    }

    public void trackMsgClick(UMessage message) {
        clicked.add(message);
    }

    public void trackMsgDismissed(UMessage message) {
        dismissed.add(message);
    }
}
