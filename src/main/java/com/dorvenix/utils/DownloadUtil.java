/*
 * Downloads a file over HTTP with OkHttp into a given directory and reports progress, success or
 * failure through an OnDownloadListener. It also checks whether a package is installed, launches
 * apps and installs an APK by directory and file name. get() hands out one lazily created
 * instance, whose single OkHttpClient is shared across downloads. Listener callbacks arrive on
 * OkHttp's worker thread, not the caller's.
 */
package com.dorvenix.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.dorvenix.BaseActivity;
import com.dorvenix.inter.OnDownloadListener;
import com.dorvenix.xxaxx.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe 下载工具类
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;


    /**
     * Returns the shared instance and creates it on the first call. The public constructor still
     * allows separate instances, each with its own client.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url             下载连接
     * @param destFileDir     下载的文件储存目录
     * @param destFileName    下载文件名称
     * @param onDownloadListener 下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener onDownloadListener) {
        Log.e("downloadGame","downloadApk url  "+url);
        // 下载
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the request asynchronously, so download returns at once and every listener
        // call comes later from a background thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadListener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // Missing parent directories are created. An existing file with the same name is
                // overwritten once the output stream opens.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                long total = 0;
                long current = 0;
                try {
                    // A non-2xx status becomes an IOException, so it reaches onDownloadFailed
                    // through the catch below instead of writing an error body into the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        // Progress is the percentage of bytes written so far: after 1024 of 4096
                        // bytes, 1024/4096*100 = 25. It is computed in float so integer division
                        // does not truncate it to 0.
                        onDownloadListener.onDownloading((int) (current * 1.0f / total * 100));

                    }
                    // The data is flushed before onDownloadSuccess, so the listener gets a
                    // complete file.
                    fos.flush();
                    // 下载完成
                    onDownloadListener.onDownloadSuccess(file);
                } catch (Exception e) {
                    onDownloadListener.onDownloadFailed(e);
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close. Close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }





    /**
     * 判断包名对应的app是否安装
     * @param packageName 包名
     */
    public boolean isAppInstalled(String packageName) {
        // Scans every installed package for an exact name match. Returns false when the list is
        // null or nothing matches.
        PackageManager mPackageManager = MainApp.appContext.getPackageManager();
        List<PackageInfo> mList = mPackageManager.getInstalledPackages(0);
        if (mList != null){
            for (int i = 0; i < mList.size(); i++) {
                PackageInfo mPackageInfo = mList.get(i);
                if(mPackageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
            return  false;
        }else {
            return false;
        }

    }

    /**
     * 通过包名打开app
     */
    public  void activeApp(String packageName){
        PackageManager packageManager = MainApp.appContext.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null for a missing package or one with no launcher
        // activity, and then nothing is started.
        if (intent != null){
            MainApp.appContext.startActivity(intent);
        }
    }

    /**
     *  安装apk
     * @param strFile       文件地址
     * @param apkName   文件名称
     */
    public static void installApk(String strFile,String apkName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
            data = FileProvider.getUriForFile(MainApp.appContext, MainApp.appContext.getPackageName() + ".TTFileProvider", getApkFile(strFile,apkName));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(getApkFile(strFile,apkName));

        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        BaseActivity.getCurrentActivity().startActivity(intent);
    }

    //获取需要安装的Apk的File
    private static File getApkFile(String path,String name) {
        return new File(path, name);
    }

    /**
     * 检查此文件是否存在
     * @param strFile       文件地址
     * @return              是否存在
     */
    public boolean fileIsExists(String strFile) {
        Log.e("downloadGame","downloadApk strFile  "+strFile);
        // Returns true only when the path exists. Any exception raised while checking counts as
        // false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
