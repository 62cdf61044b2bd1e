// Stand-in for the Umeng push SDK's TagManager: no push service is reached; it records the tags
// it is asked to add and answers through the callback.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    public final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... added) {
        tags.addAll(Arrays.asList(added));
        callBack.onMessage(true, new ITagManager.Result());
    }
}
