// Stand-in for the Umeng push SDK's PushAgent: no push service is reached; it records the aliases
// it is asked to add and delete (answering each through its callback), and the register callback,
// handlers and message service the app sets, for a test to play the push service through them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;

    /** Alias type to alias, as added and not yet deleted. */
    public final Map<String, String> aliases = new LinkedHashMap<>();
    /** The callback of the last register call; the push service would answer through it. */
    public IUmengRegisterCallback registerCallback;
    public UmengMessageHandler messageHandler;
    public UmengNotificationClickHandler notificationClickHandler;
    /** The service the push service hands each message to (intent extra "body": the message JSON). */
    public Class<? extends UmengMessageService> pushIntentServiceClass;
    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        aliases.put(aliasType, alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean removed = alias != null && alias.equals(aliases.get(aliasType));
        if (removed) {
            aliases.remove(aliasType);
        }
        callBack.onMessage(removed, alias);
    }

    public void register(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public <T extends UmengMessageService> void setPushIntentServiceClass(Class<T> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
