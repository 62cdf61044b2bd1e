/*
 * Reads a bundled asset into a string: readAsset opens it through the context's AssetManager,
 * copies it into memory with copyStream and decodes the bytes as UTF-8. The input stream is closed
 * through closeQuietly on success and on failure alike.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtil {

    /**
     * The asset's text as UTF-8; null when it can't be read.
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            // Decoding waits until the whole file is in memory, so a multi-byte character split
            // across two 8192-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // copyStream closes neither stream; closing stays with the caller.
        out.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
