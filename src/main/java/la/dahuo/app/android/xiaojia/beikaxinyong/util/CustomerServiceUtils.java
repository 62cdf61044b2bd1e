/*
 * Opens the Unicorn customer-service chat screen for the logged-in user. openServiceChat reads the
 * current user from UserSession and attaches an id plus a JSON array of profile items built by
 * buildUserInfoList and buildDataItem. It configures a consult source with the caller's url, title
 * and product. UserSession must already hold user info, because its getters are chained without
 * null checks.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;

public class CustomerServiceUtils {
    public static String defaultTitle = "";

    public static void openServiceChat(Context context, String url, String title, ProductDetail productDetail) {
        // Lets the user close the session and leave the queue, asking for confirmation before
        // leaving.
        SessionLifeCycleOptions lifeCycleOptions = new SessionLifeCycleOptions()
                .setCanCloseSession(true)
                .setCanQuitQueue(true)
                .setQuitQueuePrompt("是否退出客服咨询？");
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = UserSession.getInstance().getUserInfo().getUser_id();
        // The profile array is serialised to a JSON string, which is the form the data field
        // takes.
        userInfo.data = buildUserInfoList(UserSession.getInstance().getUserInfo().getUser_id(),
                UserSession.getInstance().getUserInfo().getPhone(),
                "", "", "", "").toJSONString();
        // The third argument carries the user's phone number as custom text on the consult source.
        ConsultSource source = new ConsultSource(url, title, "android手机号:" + UserSession.getInstance().getUserInfo().getPhone());
        source.productDetail = productDetail;
        source.sessionLifeCycleOptions = lifeCycleOptions;
        source.groupId = 896683L;
        // User info is set before the chat activity opens, and SDK notifications are switched off.
        Unicorn.setUserInfo(userInfo);
        Unicorn.toggleNotification(false);
        Unicorn.openServiceActivity(context, context.getResources().getString(R.string.beka_customer_service), source);
    }


    /**
     * Returns six items in a fixed order. Only the last three have an index and a label, placing
     * them at positions 0 to 2. No item is hidden and none has a link.
     */
    public static JSONArray buildUserInfoList(String realName, String mobilePhone, String email, String realNameAuth, String boundBankCard, String recentOrder) {
        JSONArray customData = new JSONArray();
        customData.add(buildDataItem("real_name", realName, false, -1, null, null));
        customData.add(buildDataItem("mobile_phone", mobilePhone, false, -1, null, null));
        customData.add(buildDataItem("email", email, false, -1, null, null));
        customData.add(buildDataItem("real_name_auth", realNameAuth, false, 0, "实名认证", null));
        customData.add(buildDataItem("bound_bank_card", boundBankCard, false, 1, "绑定银行卡", null));
        customData.add(buildDataItem("recent_order", recentOrder, false, 2, "最近订单", null));
        return customData;
    }


    /**
     * Optional fields are added only when set: hidden only when true, index only when 0 or more
     * (so -1 leaves it out), and label and href only when non-empty. buildDataItem("email", "x",
     * false, -1, null, null) yields {"key":"email","value":"x"}.
     */
    public static JSONObject buildDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject dataItem = new JSONObject();
        dataItem.put("key", key);
        dataItem.put("value", value);
        if (hidden) {
            dataItem.put("hidden", true);
        }
        if (index >= 0) {
            dataItem.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            dataItem.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            dataItem.put("href", href);
        }
        return dataItem;
    }
}
