/*
 * Receives MiPush SDK callbacks, hands each to the superclass and mostly just logs it. Only a
 * successful registration acts: it moves the device's topic subscription to the current
 * environment and then calls PushHelper.bindAccount. The environment is dev for the apk_test
 * channel and prod otherwise. subscribeTopics first unsubscribes every other topic and only
 * afterwards subscribes to the environment topic.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.push;

import android.content.Context;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.PushHelper;

/**
 * 小米推送消息接收器
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        super.onReceivePassThroughMessage(context, message);
        if (message != null) {
            Logger.log("接受到小米推送的透传消息是：" + message.toString());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        super.onNotificationMessageClicked(context, message);
        if (message != null) {
            Logger.log("接受到小米推送的通知消息是：" + message.toString());
            // Logs the extra map's "extras" entry as it is, which is null when that entry is
            // absent.
            Logger.log("接收到的附加消息是：" + message.getExtra().get("extras"));
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        super.onNotificationMessageArrived(context, message);
        Logger.log("接收到小米推送的通知消息" + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

        super.onCommandResult(context, message);
        // The command name alone picks the log text; this method does not read the message's
        // result code.
        if ("set-alias".equals(message.getCommand())) {
            Logger.log("增加用户别名成功" + message.toString());
        } else if ("unset-alias".equals(message.getCommand())) {
            Logger.log("删除用户别名成功" + message.toString());
        } else if ("subscribe-topic".equals(message.getCommand())) {
            Logger.log("增加用户标签成功" + message.toString());
        } else if ("unsubscibe-topic".equals(message.getCommand())) {
            Logger.log("删除用户标签成功" + message.toString());
        } else {
            Logger.log("接受到小米推送客户端向服务器发送命令后的响应结果" + message.toString());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        super.onReceiveRegisterResult(context, message);
        if (message != null) {
            Logger.log("小米推送注册后的结果" + message.toString());
            // Result code 0 means registration succeeded, and only then are the topics reset and
            // the account bound.
            if (message.getResultCode() == 0) {
                Logger.log("小米推送注册成功");
                Logger.log("小米推送的regid是:" + MiPushClient.getRegId(context));
                subscribeTopics(context, getEnvironment());
                PushHelper.bindAccount();
            } else {
                Logger.log("小米推送注册失败");
            }
        }
    }

    public String getEnvironment() {

        // The constant-first equals also yields "prod" when utmSource is null.
        return "apk_test".equals(App.utmSource) ? "dev" : "prod";
    }

    /**
     * 退订其他环境的标签，完成后订阅当前环境的标签
     */
    private void subscribeTopics(final Context context, final String environment) {

        // Example: a device subscribed to [prod, dev] with environment dev unsubscribes prod, then
        // subscribes dev on completion; with no topics it just subscribes dev. The raw Predicate
        // receives Object, hence the cast to String.
        Observable.fromIterable(MiPushClient.getAllTopic(context))
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object topic) throws Exception {
                        return isOtherTopic((String) topic);
                    }

                    public boolean isOtherTopic(@NonNull String topic) throws Exception {
                        return !topic.equals(environment);
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // Runs once the filtered stream completes, after every other topic has reached the
                // consumer, so the unsubscribes are issued first; it runs even if the environment
                // topic is already held.
                MiPushClient.subscribe(context, environment, null);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String topic) throws Exception {
                MiPushClient.unsubscribe(context, topic, null);
            }
        });
    }
}
