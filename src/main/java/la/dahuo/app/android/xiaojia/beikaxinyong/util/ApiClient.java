/*
 * Wraps OkGo POST calls so that each request body is a BasePostJsonBean envelope serialized by
 * fastjson, holding a head plus the caller's payload as para, and exposes the response as an
 * RxJava 2 Observable. All three entry points that take no head build the same default one from
 * the app version code, App.utmSource and the current session token. postJsonAs passes that head
 * to postJsonWithHead, which also serves callers that supply their own head. The converter
 * attached to each request decides what is emitted: a raw String, one object of clazz, or a List
 * of clazz.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.BasePostJsonBean;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.JsonConvert;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.ListJsonConvert;

public class ApiClient {
    /**
     * Emits the response body untouched as a String via StringConvert, leaving parsing to the
     * caller; getUserInfo() must be non-null when this is called, since the token is read eagerly
     * here and not on subscription.
     */
    public static <P> io.reactivex.Observable<String> postJson(String api, P data) {
        BasePostJsonBean.HeadBean headBean = new BasePostJsonBean.HeadBean();
        headBean.setVersion(App.getInstance().getVersionCode());
        headBean.setUtm_source(App.utmSource);
        headBean.setToken(UserSession.getInstance().getUserInfo().getToken());

        BasePostJsonBean basePostJsonBean = new BasePostJsonBean<>();
        basePostJsonBean.setHead(headBean);
        basePostJsonBean.setPara(data);

        // An empty SerializerFeature array means fastjson serializes with its default features
        // only.
        com.lzy.okgo.request.PostRequest request = com.lzy.okgo.OkGo.post(api)
                .upJson(com.alibaba.fastjson.JSON.toJSONString(basePostJsonBean, new com.alibaba.fastjson.serializer.SerializerFeature[]{}));
        com.lzy.okgo.request.PostRequest convertedRequest = (com.lzy.okgo.request.PostRequest) request.converter(new com.lzy.okgo.convert.StringConvert());
        // adapt returns a raw type, so this cast to Observable<String> is unchecked; it matches
        // because StringConvert produces a String.
        return (io.reactivex.Observable) convertedRequest.adapt(new com.lzy.okrx2.adapter.ObservableBody());
    }

    /**
     * Builds the same default head as postJson, but the body is decoded into clazz by
     * postJsonWithHead.
     */
    public static <T, P> io.reactivex.Observable<T> postJsonAs(String api, @org.jetbrains.annotations.NotNull Class<T> clazz, P data) {
        BasePostJsonBean.HeadBean headBean = new BasePostJsonBean.HeadBean();
        headBean.setVersion(App.getInstance().getVersionCode());
        headBean.setUtm_source(App.utmSource);
        headBean.setToken(UserSession.getInstance().getUserInfo().getToken());

        return postJsonWithHead(api, clazz, data, headBean);
    }

    /**
     * The head goes into the envelope exactly as given; nothing here fills in version, utm_source
     * or token, so they are whatever the caller set.
     */
    public static <T, P> io.reactivex.Observable<T> postJsonWithHead(String api, @org.jetbrains.annotations.NotNull Class<T> clazz, P data, @org.jetbrains.annotations.NotNull BasePostJsonBean.HeadBean headBean) {
        BasePostJsonBean basePostJsonBean = new BasePostJsonBean<>();
        basePostJsonBean.setHead(headBean);
        basePostJsonBean.setPara(data);

        com.lzy.okgo.request.PostRequest request = com.lzy.okgo.OkGo.post(api)
                .upJson(com.alibaba.fastjson.JSON.toJSONString(basePostJsonBean, new com.alibaba.fastjson.serializer.SerializerFeature[]{}));
        // JsonConvert(clazz) fixes what the Observable emits, which is why the raw cast on return
        // lines up with T.
        JsonConvert jsonConvert = new JsonConvert(clazz);
        com.lzy.okgo.request.PostRequest convertedRequest = (com.lzy.okgo.request.PostRequest) request.converter(jsonConvert);
        return (io.reactivex.Observable) convertedRequest.adapt(new com.lzy.okrx2.adapter.ObservableBody());
    }

    public static <T, P> io.reactivex.Observable<List<T>> postJsonList(String api, @org.jetbrains.annotations.NotNull Class<T> clazz, P data) {
        BasePostJsonBean.HeadBean headBean = new BasePostJsonBean.HeadBean();
        headBean.setVersion(App.getInstance().getVersionCode());
        headBean.setUtm_source(App.utmSource);
        headBean.setToken(UserSession.getInstance().getUserInfo().getToken());

        BasePostJsonBean basePostJsonBean = new BasePostJsonBean<>();
        basePostJsonBean.setHead(headBean);
        basePostJsonBean.setPara(data);

        com.lzy.okgo.request.PostRequest request = com.lzy.okgo.OkGo.post(api)
                .upJson(com.alibaba.fastjson.JSON.toJSONString(basePostJsonBean, new com.alibaba.fastjson.serializer.SerializerFeature[]{}));
        // ListJsonConvert parses the body into a List of clazz elements, so each response yields
        // one List.
        ListJsonConvert listJsonConvert = new ListJsonConvert(clazz);
        com.lzy.okgo.request.PostRequest convertedRequest = (com.lzy.okgo.request.PostRequest) request.converter(listJsonConvert);
        return (io.reactivex.Observable) convertedRequest.adapt(new com.lzy.okrx2.adapter.ObservableBody());
    }
}
