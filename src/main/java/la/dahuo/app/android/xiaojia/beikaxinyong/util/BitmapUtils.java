/*
 * Loads an image from a file or content Uri as a bitmap that fits a 1280-pixel square box, rotated
 * according to its EXIF orientation, and encodes bitmaps as JPEG data URIs. loadScaledBitmap turns
 * the Uri into a filesystem path through resolveFilePath and reads only the image bounds. It then
 * picks a target size and lets calculateInSampleSize choose a coarse decode factor. Finally it
 * draws the decoded image into a bitmap of exactly the target size and rotates that. Decode and
 * allocation failures are caught and reported as a null result.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Side of the square bounding box; an image whose sides are both at or under this value keeps
     * its own size.
     */
    private static final int MAX_IMAGES_DIMENSION = 1280;

    /**
     * Returns null when no path can be resolved or when decoding the source or allocating the
     * target bitmap fails.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri) {
        Bitmap result = null;
        final String path = resolveFilePath(context, uri);
        if (!TextUtils.isEmpty(path)) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: BitmapFactory returns null here and fills only outWidth and
            // outHeight, which the sizing below relies on.
            options.inJustDecodeBounds = true;
            Bitmap src = BitmapFactory.decodeFile(path, options);
            final int picHeight = options.outHeight;
            final int picWidth = options.outWidth;

            float aspectRatio = picWidth / (float) picHeight;
            // Always 1.0 because the box is square, so comparing against it only tests whether the
            // image is wider or taller.
            float maxAspectRatio = MAX_IMAGES_DIMENSION / (float) MAX_IMAGES_DIMENSION;

            int newWidth = picWidth;
            int newHeight = picHeight;
            // Fits the image into the box while keeping its aspect ratio; for example, 4000x3000
            // has aspectRatio 1.33, giving newWidth 1280 and newHeight 1280/4000*3000 = 960.
            if (picHeight > MAX_IMAGES_DIMENSION || picWidth > MAX_IMAGES_DIMENSION) {
                if (aspectRatio < maxAspectRatio) {
                    newHeight = MAX_IMAGES_DIMENSION;
                    newWidth = (int) (picWidth * (MAX_IMAGES_DIMENSION / (float) picHeight));
                } else if (aspectRatio > maxAspectRatio) {
                    newWidth = MAX_IMAGES_DIMENSION;
                    newHeight = (int) ((MAX_IMAGES_DIMENSION / (float) picWidth) * picHeight);
                } else {
                    newWidth = MAX_IMAGES_DIMENSION;
                    newHeight = MAX_IMAGES_DIMENSION;
                }
            }

            // Runs while options still holds the bounds-decode size; for 4000x3000 into 1280x960
            // it yields 3, and BitmapFactory rounds a non-power-of-two sample size down, so the
            // decode comes out near 2000x1500.
            options.inSampleSize = calculateInSampleSize(options, newWidth, newHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            // 加载原始图片
            try {
                // On OutOfMemoryError, src keeps the null from the bounds decode, so the null
                // check below returns null.
                src = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            // 生成的目标图片
            Bitmap dst;
            try {
                dst = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                dst = null;
            }

            // 算出原图和缩略图的比例关系
            float scaleX = newWidth / (float)(options.outWidth);
            // The second decode overwrote outWidth and outHeight with the decoded size, so these
            // scales map the sampled bitmap onto the target; in the example both are 1280/2000 =
            // 0.64.
            float scaleY = newHeight / (float)(options.outHeight);
            float pw = newWidth / 2.0f;
            float ph = newHeight / 2.0f;

            // 计算变换矩阵
            Matrix matrix = new Matrix();
            // Scaling about the target centre while drawing src centred on that point makes the
            // image cover dst exactly: the x offset 640-1000 = -360, scaled by 0.64 about 640,
            // lands at 0.
            matrix.setScale(scaleX, scaleY, pw, ph);

            // 生成缩略图
            if (src == null || dst == null) return result;
            Canvas cvs = new Canvas(dst);
            cvs.setMatrix(matrix);
            cvs.drawBitmap(src, pw - (src.getWidth() / 2), ph - (src.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

            try {
                ExifInterface ei = new ExifInterface(path);
                // A missing tag reads as ORIENTATION_UNDEFINED, which leaves the rotation matrix
                // as identity.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                Log.d("EXIF", "Exif: " + orientation);
                Matrix rotation = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotation.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotation.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotation.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                // For a 90 or 270 degree rotation the result has its width and height swapped
                // relative to dst.
                result = Bitmap.createBitmap(dst, 0, 0, dst.getWidth(), dst.getHeight(), rotation, true); // rotating bitmap

            } catch (IOException e) {
                e.printStackTrace();
                // If the EXIF data can't be read, the scaled bitmap is returned without rotation.
                result = dst;
            }
        }

        return result;
    }

    /**
     * A file Uri returns its own path, and a content Uri returns the provider's _data column when
     * present. Otherwise the content is copied to a cache file, and null comes back if that copy
     * fails.
     */
    private static String resolveFilePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor == null) {
            // Without a cursor, the method falls back to the Uri's own path.
            return uri.getPath();
        } else {
            // An empty cursor, or one without a _data column, falls through to the copy below; the
            // cursor is closed on both paths.
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex("_data");
                if (column_index != -1) {
                    String data = cursor.getString(column_index);
                    cursor.close();
                    return data;
                }
            }
            cursor.close();

            // No file path column: copy the content into a temporary file
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // Every call uses this same file name, so each copy overwrites the last and a path
                // returned earlier then points at the newer content.
                File cacheFile = new File(cacheDir, "temp.jpg");
                outputStream = new FileOutputStream(cacheFile);
                AssetUtil.copyStream(inputStream, outputStream);
                AssetUtil.closeQuietly(inputStream);
                AssetUtil.closeQuietly(outputStream);

                return cacheFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                AssetUtil.closeQuietly(inputStream);
                AssetUtil.closeQuietly(outputStream);
            }
        }

        return null;
    }

    /**
     * Picks the decode divisor from the bounds-decode size. It starts from the smaller of the
     * rounded height and width ratios, then raises the divisor until the decoded pixel count is at
     * most twice the requested area. Example: 4000x3000 into 1280x960 gives ratios of round(3.125)
     * = 3 each, and 12,000,000 / 9 is about 1,333,333, under the cap of 2,457,600, so 3 is
     * returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float)height / (float)reqHeight);
            int widthRatio = Math.round((float)width / (float)reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        final float totalPixels = (float) (width * height);
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (float) (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Returns a JPEG data URI string, or an empty string for null input or any failure while
     * encoding.
     */
    public static String encodeToBase64(Bitmap image) {
        if (image == null) return "";
        String imageEncoded = "";
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // NO_WRAP keeps the Base64 text on a single line, as a data URI needs.
            Base64OutputStream out = new Base64OutputStream(bos, Base64.NO_WRAP);
            image.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // Closing flushes the last Base64 group and its padding into bos, so it has to happen
            // before bos is read.
            out.close();

            imageEncoded = "data:image/jpeg;base64," + new String(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            imageEncoded = "";
        }

        return imageEncoded;
    }
}
