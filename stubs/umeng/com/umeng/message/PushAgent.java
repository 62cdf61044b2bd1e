// Stand-in for the Umeng push SDK's PushAgent: no push service is reached; it records the aliases
// it is asked to add and delete, and answers each call through its callback.
package com.umeng.message;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;

    /** Alias type to alias, as added and not yet deleted. */
    public final Map<String, String> aliases = new LinkedHashMap<>();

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
}
