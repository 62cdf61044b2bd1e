/*
 * Passes the chat request unchanged to CustomerServiceUtils.openServiceChat, giving its callers a
 * second name for the same call.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;

import com.qiyukf.unicorn.api.ProductDetail;

public class ServiceChatUtil {

    public static void openServiceChat(Context context, String url, String title, ProductDetail productDetail) {
        CustomerServiceUtils.openServiceChat(context, url, title, productDetail);
    }
}
