/*
 * OkGo converter for list responses. It applies the same status and envelope checks as
 * JsonConvert, and on success it returns the envelope's data parsed as a List of the element
 * class.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;

import java.util.List;

public class ListJsonConvert<T> implements Converter<List<T>> {

    private Class<T> clazz;

    public ListJsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public List<T> convertResponse(Response response) throws Throwable {
        return parseClass(response, clazz);
    }

    private List<T> parseClass(Response value, Class<T> cls) throws Exception {
        if (value.code() != 200) {
            throw new HttpException(" ");
        }
        String body = value.body().string();
        BaseRequestJsonBean responseBean = JSON.parseObject(body, BaseRequestJsonBean.class);
        if ("10000".equals(responseBean.getHead().getCode())
                && "0".equals(responseBean.getBody().getErr())
                ) {
            // The data part is re-serialized to JSON, then read as an array whose elements are
            // mapped onto cls.
            List<T> list = JSON.parseArray(JSON.toJSONString(responseBean.getBody().getData()), cls);
            value.close();
            return list;
        } else {
            // A failing head code takes precedence. The body's err and message are used only when
            // the head code is "10000".
            if (!"10000".equals(responseBean.getHead().getCode())) {
                throw new ApiException(responseBean.getHead().getMsg(), responseBean.getHead().getCode());
            } else {
                throw new ApiException(responseBean.getBody().getMsg(), responseBean.getBody().getErr());
            }
        }
    }
}
