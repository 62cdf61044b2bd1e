package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.BasePostJsonBean;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.JsonConvert;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.ListJsonConvert;

public class ApiClient {
    public static <P> b.a.y<String> postJson(String api, P data) {
        BasePostJsonBean.HeadBean headBean = new BasePostJsonBean.HeadBean();
        headBean.setVersion(App.getInstance().getVersionCode());
        headBean.setUtm_source(App.utmSource);
        headBean.setToken(UserSession.getInstance().getUserInfo().getToken());

        BasePostJsonBean basePostJsonBean = new BasePostJsonBean<>();
        basePostJsonBean.setHead(headBean);
        basePostJsonBean.setPara(data);

        com.d.a.k.f request = (com.d.a.k.f) com.d.a.b_2.b(api)
                .b(com.alibaba.a.a_2.a(basePostJsonBean, new com.alibaba.a.c.aa[]{}));
        com.d.a.k.f convertedRequest = (com.d.a.k.f) request.a(new com.d.a.d.d_2());
        return (b.a.y) convertedRequest.a(new com.d.b.a.i());
    }

    public static <T, P> b.a.y<T> postJsonAs(String api, @org.b.a.d_2 Class<T> clazz, P data) {
        BasePostJsonBean.HeadBean headBean = new BasePostJsonBean.HeadBean();
        headBean.setVersion(App.getInstance().getVersionCode());
        headBean.setUtm_source(App.utmSource);
        headBean.setToken(UserSession.getInstance().getUserInfo().getToken());

        return postJsonWithHead(api, clazz, data, headBean);
    }

    public static <T, P> b.a.y<T> postJsonWithHead(String api, @org.b.a.d_2 Class<T> clazz, P data, @org.b.a.d_2 BasePostJsonBean.HeadBean headBean) {
        BasePostJsonBean basePostJsonBean = new BasePostJsonBean<>();
        basePostJsonBean.setHead(headBean);
        basePostJsonBean.setPara(data);

        com.d.a.k.f request = (com.d.a.k.f) com.d.a.b_2.b(api)
                .b(com.alibaba.a.a_2.a(basePostJsonBean, new com.alibaba.a.c.aa[]{}));
        JsonConvert jsonConvert = new JsonConvert(clazz);
        com.d.a.k.f convertedRequest = (com.d.a.k.f) request.a(jsonConvert);
        return (b.a.y) convertedRequest.a(new com.d.b.a.i());
    }

    public static <T, P> b.a.y<List<T>> postJsonList(String api, @org.b.a.d_2 Class<T> clazz, P data) {
        BasePostJsonBean.HeadBean headBean = new BasePostJsonBean.HeadBean();
        headBean.setVersion(App.getInstance().getVersionCode());
        headBean.setUtm_source(App.utmSource);
        headBean.setToken(UserSession.getInstance().getUserInfo().getToken());

        BasePostJsonBean basePostJsonBean = new BasePostJsonBean<>();
        basePostJsonBean.setHead(headBean);
        basePostJsonBean.setPara(data);

        com.d.a.k.f request = (com.d.a.k.f) com.d.a.b_2.b(api)
                .b(com.alibaba.a.a_2.a(basePostJsonBean, new com.alibaba.a.c.aa[]{}));
        ListJsonConvert listJsonConvert = new ListJsonConvert(clazz);
        com.d.a.k.f convertedRequest = (com.d.a.k.f) request.a(listJsonConvert);
        return (b.a.y) convertedRequest.a(new com.d.b.a.i());
    }
}
