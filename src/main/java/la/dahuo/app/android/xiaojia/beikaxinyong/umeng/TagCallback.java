/*
 * Tag-operation callback that logs only whether the call succeeded; the result object is ignored.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;

public class TagCallback implements TagManager.TCallBack {

    @Override
    public void onMessage(boolean isSuccess, ITagManager.Result result) {
        Logger.log("用户标签回执 " + isSuccess);
    }

}
