/*
 * Deletes and measures the app's stored data: cache, external cache, databases, shared
 * preferences, the files directory and caller-given paths. The clear methods go through
 * deleteFilesIn, which removes only the direct children of a directory. deleteRecursive and
 * clearCacheDir walk whole trees. getFolderSize sums file lengths recursively, and formatSize
 * turns a byte count into a two-decimal string with a 1024-step unit; getCacheSize and
 * getFormattedSize combine the two.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;


import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static void clearCache(Context context) {
        deleteFilesIn(context.getCacheDir());
    }

    public static void clearDatabases(Context context) {
        // Builds the path from the package name under the fixed /data/data location, rather than
        // asking the context for it.
        deleteFilesIn(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    public static void clearSharedPrefs(Context context) {
        deleteFilesIn(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    public static void clearDatabase(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }

    public static void clearFiles(Context context) {
        deleteFilesIn(context.getFilesDir());
    }

    public static void clearExternalCache(Context context) {
        // The external cache is touched only when storage is mounted. getExternalCacheDir can
        // still return null, and deleteFilesIn treats null as a no-op.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesIn(context.getExternalCacheDir());
        }
    }

    public static void deletePath(String path) {
        deleteFilesIn(new File(path));
    }

    /**
     * 清空应用各类缓存
     */
    public static void clearAll(Context context, String... additionalPaths) {
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);

        if (additionalPaths != null) {
            for (String path : additionalPaths) {
                deletePath(path);
            }
        }
    }

    /**
     * Deletes only the direct entries of dirPath. File.delete fails on a non-empty directory and
     * the result is ignored, so nested folders with content remain. A null, missing or
     * non-directory path does nothing.
     */
    private static void deleteFilesIn(File dirPath) {
        if (dirPath != null && dirPath.exists() && dirPath.isDirectory()) {
            for (File file : dirPath.listFiles()) {
                file.delete();
            }
        }
    }

    /**
     * 递归计算目录大小
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 递归删除文件夹
     */
    public static void deleteRecursive(String filepath, boolean deleteFile) {
        if (TextUtils.isEmpty(filepath)) return;

        try {
            File file = new File(filepath);
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i].getAbsolutePath(), true);
                }
            }
            if (deleteFile) {
                if (file.isDirectory()) {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Going through Double.toString makes BigDecimal start from the shortest decimal form
            // of the double, so rounding acts on the printed digits.
            BigDecimal result = new BigDecimal(Double.toString(size));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


    /**
     * 格式化单位
     */
    public static String getFormattedSize(File dir) throws Exception {

        return formatSize(getFolderSize(dir));
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearCacheDir(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first delete that stops at the first child that cannot be removed and returns false. A
     * plain file skips the loop and is deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
