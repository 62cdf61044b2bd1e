// Stands in for OkGo (com.lzy.okgo, not served here): decodes the reply as a picture.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

public abstract class BitmapCallback implements Callback<Bitmap> {

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        if (!response.isSuccessful()) {
            throw new HttpException("HTTP " + response.code());
        }
        // This decodes at full size, whereas OkGo's BitmapConvert can scale the picture down to a
        // maximum width and height.
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            throw new IllegalStateException("not a picture: " + response.request().url());
        }
        return bitmap;
    }

    @Override
    public void onError(Response<Bitmap> response) {
    }
}
