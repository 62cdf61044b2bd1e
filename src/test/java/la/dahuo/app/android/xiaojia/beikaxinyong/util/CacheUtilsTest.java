/*
 * Checks CacheUtils on the app's cache dir. formatSize picks B, KB, MB, GB or TB with two
 * decimals. getFolderSize counts files in subfolders, and clearCache removes only the files
 * directly in the cache. deleteRecursive with false empties a folder but keeps the folder itself,
 * and clearCacheDir empties the cache including its subfolders.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    /**
     * Creates the folder if needed and writes size zero bytes, so the file's length is exactly
     * size.
     */
    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void formatSizeChoosesTheUnit() {
        // 512 is below 1024, so it stays in bytes. Exactly 1024 moves up to 1.00KB.
        assertEquals("512.00B", CacheUtils.formatSize(512));
        assertEquals("1.00KB", CacheUtils.formatSize(1024));
        assertEquals("1.50MB", CacheUtils.formatSize(1.5 * 1024 * 1024));
        assertEquals("2.25GB", CacheUtils.formatSize(2.25 * 1024 * 1024 * 1024));
        assertEquals("3.00TB", CacheUtils.formatSize(3.0 * 1024 * 1024 * 1024 * 1024));
    }

    @Test
    public void sizesCountNestedFilesAndClearingEmptiesTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cache = context.getCacheDir();
        file(cache, "a", 1024);
        File nested = file(new File(cache, "web"), "b", 512);
        // 1024 bytes in the cache plus 512 in the web subfolder make 1536.
        assertEquals(1536, CacheUtils.getFolderSize(cache));
        // 1536 / 1024 = 1.5, shown as 1.50KB.
        assertEquals("1.50KB", CacheUtils.getCacheSize(context));

        // clearCache removes direct files only: the sub folder keeps its content.
        CacheUtils.clearCache(context);
        assertTrue(nested.exists());
        // Only the nested 512-byte file is left.
        assertEquals("512.00B", CacheUtils.getCacheSize(context));

        // deleteRecursive without deleteFile keeps the folder itself.
        CacheUtils.deleteRecursive(cache.getAbsolutePath(), false);
        assertFalse(nested.exists());
        assertTrue(cache.exists());

        // The nested file is written again so that clearCacheDir has a subfolder to empty.
        file(new File(cache, "web"), "b", 512);
        CacheUtils.clearCacheDir(context);
        // A size of 0 is shown as 0.00B.
        assertEquals("0.00B", CacheUtils.getCacheSize(context));
    }
}
