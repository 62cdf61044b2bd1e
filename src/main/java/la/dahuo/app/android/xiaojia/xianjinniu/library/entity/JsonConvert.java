/*
 * OkGo converter that turns an HTTP response into T. It checks for status 200, reads the envelope
 * into BaseRequestJsonBean, and returns a shape chosen by the requested class. Data is returned
 * only when the head code equals "10000" and the body err equals "0". Otherwise an ApiException is
 * thrown.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;

public class JsonConvert<T> implements Converter<T> {

    private Class<T> clazz;

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return parseClass(response, clazz);
    }

    private T parseClass(Response value, Class<T> cls) throws Exception {
        if (value.code() != 200) {
            throw new HttpException(" ");
        }
        // OkHttp response bodies can be read only once, so the text is kept and reused for every
        // branch.
        String body = value.body().string();
        BaseRequestJsonBean responseBean = JSON.parseObject(body, BaseRequestJsonBean.class);
        if ("10000".equals(responseBean.getHead().getCode())
                && "0".equals(responseBean.getBody().getErr())
                ) {
            //响应为string
            if (cls == String.class) {
                // For String the raw text is returned, with the envelope still included.
                return (T) body;
            } else if (cls == JSONObject.class) {
                return (T) JSON.parseObject(JSON.toJSONString(responseBean.getBody().getData()));
            } else if (cls == com.alibaba.fastjson.JSONArray.class) {
                return (T) JSON.parseArray(JSON.toJSONString(responseBean.getBody().getData()));
            } else if (cls == BaseRequestJsonBean.class) {
                return (T) responseBean;
            } else {
                // For any other class, the data part is serialized back to JSON and mapped onto
                // cls. For example, a bean class gets the fields found under data.
                T convertBean = JSON.parseObject(JSON.toJSONString(responseBean.getBody().getData()),cls);
                value.close();
                return convertBean;
            }
        } else {
            // The head is checked first, so its message wins. With head code "10000" and err "5",
            // the body message and "5" are used.
            if (!"10000".equals(responseBean.getHead().getCode())) {
                throw new ApiException(responseBean.getHead().getMsg(), responseBean.getHead().getCode());
            } else {
                throw new ApiException(responseBean.getBody().getMsg(), responseBean.getBody().getErr());
            }
        }
    }
}
