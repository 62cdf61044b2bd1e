package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okrx2.adapter.ObservableBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.Observable;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;

/**
 * The reply rules the app's calls rest on, as ApiClient sends them to the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonConvertTest {

    /** The error of a call sent as ApiClient sends it, read by the given converter. */
    private static <T> Throwable errorOf(String call, Object para, String token, Converter<T> converter)
            throws Exception {
        BasePostJsonBean.HeadBean head = new BasePostJsonBean.HeadBean();
        head.setVersion(1);
        head.setUtm_source("apk_test");
        head.setToken(token);
        BasePostJsonBean<Object> envelope = new BasePostJsonBean<>();
        envelope.setHead(head);
        envelope.setPara(para);
        Observable<T> reply = OkGo.<T>post(StandInHost.server().baseUrl() + "api/v2/" + call)
                .upJson(JSON.toJSONString(envelope)).converter(converter).adapt(new ObservableBody<>());
        return reply.test().assertNoValues().errors().get(0);
    }

    @Test
    public void serverErrorsReachTheCaller() throws Exception {
        // A head error (no login) comes before the body error the server sends with it.
        ApiException noLogin = (ApiException) errorOf("bankcard/cardList", new Object(), "nobody",
                new ListJsonConvert<>(Object.class));
        assertEquals("10002", noLogin.getCode());
        assertEquals("登录已失效，请重新登录", noLogin.getMsg());

        // Any status but 200 is refused before the body is read.
        Throwable refused = errorOf("noSuchCall", new Object(), null, new JsonConvert<>(List.class));
        assertTrue(refused instanceof HttpException);
    }
}
