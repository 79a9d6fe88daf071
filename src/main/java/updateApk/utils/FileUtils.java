package updateApk.utils;

import android.content.Context;

import java.io.File;

/**
 * 更新包文件
 */
public class FileUtils {

    private static File apkDir(Context context) {
        return context.getExternalFilesDir("apk");
    }

    private static String apkName(String version) {
        return "update_" + version + ".apk";
    }

    public static String getApkDownloadPath(Context context, String version) {
        return new File(apkDir(context), apkName(version)).getPath();
    }

    // 安装包存在且不小于 minSizeKb KB
    public static boolean isUpdateFileExist(String path, long minSizeKb) {
        File file = new File(path);
        return file.isFile() && file.length() >= minSizeKb * 1024;
    }

    // 删除其他版本的安装包
    public static void deleteDownOldFile(Context context, String version) {
        File[] files = apkDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().equals(apkName(version))) {
                file.delete();
            }
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
