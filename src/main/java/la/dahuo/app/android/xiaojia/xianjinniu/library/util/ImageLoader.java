/*
 * Loads network images into an ImageView or a Bitmap through Glide, showing a placeholder resource
 * while loading, on failure and for an empty url. When Glide reports a failure, loadImage starts
 * an OkGo GET for the same url and puts the result into the view. The view tag under
 * R.id.image_url ties that late result to the request that started it, so a view already showing
 * another url is left alone. loadBitmap blocks until Glide delivers a 500 by 500 center-cropped
 * bitmap.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;

import la.dahuo.app.android.xiaojia.xianjinniu.library.R;

/**
 * @Description: 图像加载工具
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        // The fallback request below sets the image only while the view still shows this url.
        imageView.setTag(R.id.image_url, url);

        // TextUtils.isEmpty treats null and "" alike, so both go straight to the placeholder.
        if (!TextUtils.isEmpty(url)) {
            // asBitmap makes the request yield a Bitmap, matching the listener's Bitmap type;
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk.
            Glide.with(imageView.getContext())
                    .load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // Glide 加载失败时改用网络请求重新获取图片
                            com.lzy.okgo.OkGo.<Bitmap>get(url)
                                    .execute(new com.lzy.okgo.callback.BitmapCallback() {
                                        @Override
                                        public void onSuccess(com.lzy.okgo.model.Response<Bitmap> response) {

                                            // The tag comparison skips the bitmap when the view
                                            // has since been given a different url, as happens
                                            // with recycled list rows.
                                            if (url.equals(imageView.getTag(R.id.image_url))) imageView.setImageBitmap(response.body());

                                        }

                                        @Override
                                        public void onError(com.lzy.okgo.model.Response<Bitmap> response) {
                                            // The same tag comparison keeps a stale failure from
                                            // replacing another url's image.
                                            if (url.equals(imageView.getTag(R.id.image_url))) imageView.setImageResource(R.mipmap.place_holder);
                                            super.onError(response);
                                        }
                                    });
                            // Returning false lets Glide carry on with its own failure handling,
                            // so the error placeholder shows until the fallback answers.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache,
                                boolean isFirstResource) {
                            // Returning false lets Glide put the bitmap into the view itself.
                            return false;
                        }

                    }).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        } else {
            // The tag was still set to this empty url above, so a pending fallback for an earlier
            // url will not overwrite the placeholder.
            imageView.setImageResource(R.mipmap.place_holder);
        }
    }

    /**
     * get() blocks the calling thread until the load finishes, so call this off the main thread.
     */
    public static Bitmap loadBitmap(Context context, String url) throws ExecutionException, InterruptedException {
        // An empty or null url returns null, which callers must handle.
        if (!TextUtils.isEmpty(url)) {
            return Glide.with(context)
                    .load(url)
                    .asBitmap().centerCrop()
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            com.lzy.okgo.OkGo.<Bitmap>get(url)
                                    .execute(new com.lzy.okgo.callback.BitmapCallback() {
                                        @Override
                                        public void onSuccess(com.lzy.okgo.model.Response<Bitmap> response) {


                                        }

                                        @Override
                                        public void onError(com.lzy.okgo.model.Response<Bitmap> response) {
                                            super.onError(response);
                                        }
                                    });
                            // Returning false makes the future fail, so get() throws
                            // ExecutionException.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false hands the bitmap to the future, which get() then
                            // returns.
                            return false;
                        }

                    }).diskCacheStrategy(DiskCacheStrategy.ALL).into(500, 500).get();

        } else {
            return null;
        }
    }
}
