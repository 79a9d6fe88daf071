/*
 * Acts as the launch screen that decides when the game may start. onCreate first checks
 * connectivity, offering the system network settings and recreating itself on return. On API 23+
 * it then requests runtime permissions before getVersionInfo asks the server for the latest
 * version. A newer version opens an UpdateDialog that downloads and installs the APK through
 * InstallUtils and downloadCallBack. Otherwise, on a server error or when the update is declined,
 * initGameSdk starts the SDKs, sends reports, fetches the game config and logs in before startGame
 * opens MainActivity. The update path shares the fields below and the "isDownLoaded" flag in the
 * "login" SPHelper store, which getVersionInfo creates and so must run first.
 */
package com.dorvenix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorvenix.BaseActivity;
import com.dorvenix.adSdk.AdManager;
import com.dorvenix.data.LoginData;
import com.dorvenix.data.PcSdkData;
import com.dorvenix.http.HttpApi;
import com.dorvenix.http.IHttpCallback;
import com.dorvenix.inter.IUserInfo;
import com.dorvenix.rangers.RangersAppSdk;
import com.dorvenix.report.AppReport;
import com.dorvenix.report.ReportName;
import com.dorvenix.report.UMSdk;
import com.dorvenix.utils.DateUtil;
import com.dorvenix.utils.SPHelper;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.R;
import com.dorvenix.xxaxx.utils.Utils;
import com.dorvenix.xxaxx.wx.WXHelper;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import updateApk.UpdateDialog;
import updateApk.utils.CommonUtil;
import updateApk.utils.FileUtils;
import updateApk.utils.InstallUtils;
import updateApk.utils.NetWorkUtils;

/**
 * 启动界面
 */

public class SplashActivity extends BaseActivity {

    /**
     * Request code for the network settings screen; onActivityResult recreates the activity when
     * this code comes back, so onCreate tests the network again.
     */
    public static final int AR_CHECK_UPDATE = 1;

    /**
     * Holds the most recently created instance; set in onCreate and not cleared anywhere here.
     */
    public static Activity activity;

    /**
     * Bound to the main looper; the HTTP and SDK callbacks below post through it so that dialogs,
     * toasts and SDK setup run on the main thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * When true, initGameSdk skips WeChat login and starts the game with guest user info; it
     * starts false.
     */
    private boolean isGuest = false;

    /**
     * Shows a dialog that touches outside it cannot close. "Yes" launches the settings screen for
     * a result, with type as the request code, so the caller's onActivityResult receives it. "No"
     * cancels and finishes the activity. context must be an Activity, because both buttons cast
     * it.
     */
    public static void settingNetwork(final Context context, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络")
                .setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;

                // 根据系统版本选择打开网络设置界面的方式
                try {
                    // Build.VERSION.SDK is the API level as a string. Above 10 the generic
                    // wireless settings action is used; otherwise the settings app's
                    // WirelessSettings component is targeted explicitly.
                    if (Integer.valueOf(android.os.Build.VERSION.SDK) > 10) {
                        // API > 10 跳到无线网络设置界面
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {// API <= 10
                        intent = new Intent();
                        ComponentName comp = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, type);

                } catch (Exception e) {
                    // A failure to open the settings screen is only logged, so startup stays
                    // stopped on this screen.
                    e.printStackTrace();
                }

            }
        });
        // Declining leaves no way to continue without a network, so the activity is finished.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        // 使用create()方法创建对话框对象
        AlertDialog alert = builder.create();
        // 点对话框外侧不关闭
        alert.setCanceledOnTouchOutside(false);
        // 显示对话框
        alert.show();
    }

    /**
     * Toast text shown when onCreate finds no connection.
     */
    private static final String NETWORK_NONE = "当前无网络连接";


    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task so LoginActivity becomes the only
     * activity; the current activity is then finished as well.
     */
    public static void showWxLogin() {
        Log.i("HttpApi", "restartWechat: logined ");
        Intent intent = new Intent(MainApp.appContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseActivity.getCurrentActivity().startActivity(intent);
        BaseActivity.getCurrentActivity().finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the network check so that settingNetwork and later callbacks can reach
        // this instance through activity and getCurrentActivity.
        activity = this;
        this.setCurrentActivity(this);
        // Without a connection nothing else runs; the settings dialog leads back through
        // onActivityResult, which recreates the activity to retry.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            Toast.makeText(MainApp.appContext, NETWORK_NONE, Toast.LENGTH_LONG).show();
            settingNetwork(BaseActivity.getCurrentActivity(), AR_CHECK_UPDATE);
            return;
        }
        // 判断系统版本，如果当前版本大于等于23，那么需要去动态申请所需要的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            getVersionInfo();
        }
    }

    // 从网络设置返回后重新检查网络
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen restarts the whole onCreate sequence, whether or not
        // the user changed anything.
        if (requestCode == AR_CHECK_UPDATE) {
            recreate();
        }
    }

    // 初始化游戏
    private void initGameSdk() {
        // Runs once startup may proceed: no update was needed, the version fetch failed, or the
        // update was declined. SDK init and the activation report are posted to the main thread,
        // while the getAuthority report, initAndroidData and appActiveReport run directly.
        Log.e(" laya  start game", "获取静态表");
        Log.e("pcGame","initGameSdk   : "+DateUtil.getDataForm());
        // 初始化友盟sdk
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                RangersAppSdk.initJLSdk();
                UMSdk.initUMSdk();
                AppReport.report(ReportName.conversion, ReportName.active);
            }
        });
        AppReport.report(ReportName.conversion, ReportName.getAuthority);
        HttpApi.getInstance().initAndroidData();
        appActiveReport();
        // Everything inside waits for the game config response. It starts the MDID SDK, whose
        // OnSupport callback reads the OAID and only then initializes ads. Login starts without
        // waiting for that callback.
        HttpApi.getInstance().getGameConfig(new IHttpCallback() {
            @Override
            public void httpCallback(String response) throws JSONException {
                Log.e(" laya  start game", "获取静态表完成  初始化微信登录");
                MdidSdkHelper.InitSdk(getCurrentActivity(), true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                        // With a null idSupplier, LoginData.oaid keeps its previous value; ads are
                        // initialized either way.
                        if(idSupplier!=null){
                            idSupplier.isSupported();
                            //调用接口获取oaid
                            LoginData.oaid = idSupplier.getOAID();
                        }
                        Log.e("HttpApi    ","oaid========"+ LoginData.oaid);
                        initSdk();
                    }
                });
                // Guest mode fills in guest user data and skips WeChat login entirely.
                if (isGuest) {
                    PcSdkData.getInstance().setGuestUserInfo();
                    startGame();
                    return;
                }
                // startGame runs only from the WeChat user-info callback, so if that callback
                // never arrives the splash stays open.
                WXHelper.startWechat(new IUserInfo() {
                    @Override
                    public void getUserInfo(String data) {
                        Log.e(" laya  登录成功 开始加载游戏", "微信登录");
                        startGame();
                    }
                });
            }
        });
    }

    private void initSdk() {
        AdManager.initAd();
    }

    /**
     * Opens MainActivity and finishes the splash so that back does not return to it.
     */
    private void startGame() {
        Log.e("pcGame","startGame   : "+DateUtil.getDataForm());
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        BaseActivity.getCurrentActivity().startActivity(intent);
        Log.e("pcGame","startGame 22222   : "+DateUtil.getDataForm());
        finish();
    }

    /**
     * Reports app start with type 1 while the "isFirst" flag in the "login" store is false and
     * type 2 once it is true. The flag is written true only inside the response callback, so the
     * first launch sends 1 and later launches after a response send 2.
     */
    private void appActiveReport() {
        SPHelper helper = new SPHelper(MainApp.appContext, "login");
        // Array wrapper lets the anonymous callback assign the value, since captured locals must
        // be effectively final.
        boolean isFirst[] = {helper.getBoolean("isFirst")};
        HttpApi.getInstance().appStartReport(new IHttpCallback() {
            @Override
            public void httpCallback(String response) throws JSONException {
                helper.putValues(new SPHelper.ContentValue("isFirst", true));
                isFirst[0] = helper.getBoolean("isFirst");
            }
        }, isFirst[0] ? 2 : 1);
    }

    //提示升级 begin

    private void checkAndRequestPermission() {
        // 检查是否已经动态获取了相应权限
        List<String> permissionList = new ArrayList<>();
        // Collects only the permissions not yet granted: phone state, fine location, and external
        // storage write and read. Missing ones are requested together and the flow resumes in
        // onRequestPermissionsResult. If all are already granted, the version check starts
        // immediately.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // 如果需要申请的权限列表不为空，则申请所需要的权限  否则获取版本信息
        if (permissionList.size() != 0) {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // 1024 must match the code checked in onRequestPermissionsResult.
            requestPermissions(permissions, 1024);
        } else {
            getVersionInfo();
        }
    }

    // 权限申请的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 在收到回调结果后，先判断申请权限的结果是否成功
        // 申请权限成功
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(MainApp.appContext, "所需权限已经打开。", Toast.LENGTH_LONG).show();
            getVersionInfo();
        } else {// 申请权限失败
            Toast.makeText(MainApp.appContext, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            // 引导用户去设置页面打开权限
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            BaseActivity.getCurrentActivity().startActivity(intent);
            finish();
        }
    }

    // 判断是否已经获取了所有需要的权限
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single denial fails the check; an empty array passes the loop and counts as all
        // granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    //获取版本信息
    private void getVersionInfo() {
        // Must be set here because showUpdateDialog and the download callbacks read and write the
        // "isDownLoaded" flag through helper.
        helper = new SPHelper(MainApp.appContext, "login");
        HttpApi.getInstance().getVersionInfo(new IHttpCallback() {
            @Override
            public void httpCallback(String response) throws JSONException {
                JSONObject rtn = new JSONObject(response);
                // A non-zero code skips the update check: a retry toast is shown and the game
                // starts anyway, both posted to the main thread.
                if (rtn.getInt("code") != 0) {
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getCurrentActivity(), "获取版本信息，请重试！", Toast.LENGTH_LONG).show();
                            initGameSdk();
                        }
                    });
                    return;
                }
                final String obtainVerionInfo = rtn.getString("data");
                final String newVer = Utils.getJsonStr(obtainVerionInfo, "ver");
                // A result below 1 here means the server version is not newer than
                // HttpApi.APP_VERSION. In that case, or when no version is given, the stored
                // download flag is reset and initGameSdk is called straight from the callback.
                int result = Utils.compareVersion(newVer, HttpApi.APP_VERSION);
                if (TextUtils.isEmpty(newVer) || result < 1) {
                    helper.putValues(new SPHelper.ContentValue("isDownLoaded", false));
                    initGameSdk();
                    return;
                }
                // These values and newVer go to showUpdateDialog on the main thread; mstup "1"
                // makes the update mandatory.
                final String url = Utils.getJsonStr(obtainVerionInfo, "url");
                final String des = Utils.getJsonStr(obtainVerionInfo, "des");
                final String mstup = Utils.getJsonStr(obtainVerionInfo, "mstup");
                m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showUpdateDialog(url, newVer, des, mstup);
                    }
                });
            }
        });
    }

    /**
     * Created by showUpdateDialog; the download callbacks update its progress text and button
     * state.
     */
    private UpdateDialog updateDialog;
    private InstallUtils.DownloadCallBack downloadCallBack;
    /**
     * Copy of the stored "isDownLoaded" flag taken when the dialog opens; together with isExsit it
     * decides between installing and downloading.
     */
    private boolean isDownLoaded;
    /**
     * Whether an APK is present at apkDownloadPath according to FileUtils.isUpdateFileExist. Set
     * true on completion and false on failure or cancel.
     */
    private boolean isExsit;
    /**
     * Passed inverted as UpdateDialog's last constructor argument.
     */
    private boolean isMustUpdate;
    private String updateApkUrl;
    private SPHelper helper;
    /**
     * Target path for this version's APK; replaced by the path reported when a download completes.
     */
    private String apkDownloadPath = "";
    /**
     * Stops downloadApk from starting a second download while one runs; cleared on complete, fail
     * and cancel.
     */
    private boolean isInDownload = false;

    /**
     * A ready APK is installed directly only when both the file check and the stored flag hold;
     * otherwise any old download for this version is deleted and the button offers a download.
     * Example: file present but flag false means the old file is removed and the button reads
     * download. The listener reads the fields at click time, so later callbacks change what a
     * click does.
     */
    private void showUpdateDialog(String url, String version, String des, String mst) {
        updateApkUrl = url;
        apkDownloadPath = FileUtils.getApkDownloadPath(MainApp.appContext, version);
        isExsit = FileUtils.isUpdateFileExist(apkDownloadPath, 20L);
        isDownLoaded = helper.getBoolean("isDownLoaded");
        Log.d("ttt", "InstallUtils isD apkDownloadPath== " + apkDownloadPath);
        if (!isExsit || !isDownLoaded)
            FileUtils.deleteDownOldFile(MainApp.appContext, version);

        // mst must be non-null; only "1" marks the update mandatory.
        isMustUpdate = mst.equals("1");

        String positiveName = isExsit && isDownLoaded ? getString(R.string.click_install) : getString(R.string.dialog_notify_positive);
        updateDialog = new UpdateDialog(getCurrentActivity(), getString(R.string.have_new_version),
                getString(R.string.version_coode_number) + version,
                des, positiveName, getString(R.string.dialog_notify_negative), !isMustUpdate);
        updateDialog.setListener(new UpdateDialog.OnNormalDialogClickListener() {
            @Override
            public void onPositive(String url) {
                if (isExsit && isDownLoaded) {
                    installApk();
                } else {
                    downloadApk();
                }
            }

            @Override
            public void onNegative() {
                negativeUpdateDialog();
            }
        });
        updateDialog.show();
        // Runs on the main thread right after show, before any click can reach downloadApk, so
        // downloadCallBack is set by the time a download starts.
        initCallback();
        Window window = updateDialog.getWindow();
        if (updateDialog == null || window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp == null) {
            return;
        }

        // Resizes the dialog to wrap its content and centers it on screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        updateDialog.getWindow().setAttributes(lp);
    }

    /**
     * 跟新版本按钮，NO
     */
    private void negativeUpdateDialog() {
        // Declining stops any running download, deletes the partial file and starts the game. A
        // null path is turned into an empty string before deleteFile.
        updateDialog.dismiss();
        InstallUtils.cancleDownload();
        if (apkDownloadPath == null) {
            apkDownloadPath = "";
        }
        FileUtils.deleteFile(apkDownloadPath);
        initGameSdk();
    }

    /**
     * Builds the listener that downloadApk hands to InstallUtils. Completion records the path,
     * stores "isDownLoaded" true and installs at once. Failure and cancel reset the flag, delete
     * the file and zero the progress, so the next click downloads again.
     */
    private void initCallback() {
        downloadCallBack = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                if (null != updateDialog) {
                    updateDialog.setProgressCount("0");
                    updateDialog.setPositiveButtonDownloading();
                    isInDownload = true;
                }
            }

            @Override
            public void onComplete(String path) {
                apkDownloadPath = path;
                updateDialog.setProgressCount("100");
                updateDialog.setPositiveButtonDownloadingFinish();
                isExsit = true;
                helper.putValues(new SPHelper.ContentValue("isDownLoaded", true));
                installApk();
                isInDownload = false;
            }

            @Override
            public void onLoading(long total, long current) {
                // Progress percent from bytes: div rounds the fraction to two decimals. For
                // example, 1 of 3 gives 0.33 and shows 33, and 512 of 1024 gives 0.50 and shows
                // 50.
                int count = (int) (div(current, total, 2) * 100);
                updateDialog.setProgressCount(String.valueOf(count));
            }

            @Override
            public void onFail(Exception e) {
                isExsit = false;
                helper.putValues(new SPHelper.ContentValue("isDownLoaded", false));
                Toast.makeText(getCurrentActivity(), R.string.download_fail, Toast.LENGTH_SHORT).show();
                updateDialog.setPositiveButtonDownload();
                FileUtils.deleteFile(apkDownloadPath);
                updateDialog.setProgressCount("0");
                isInDownload = false;
            }

            @Override
            public void cancle() {
                isExsit = false;
                helper.putValues(new SPHelper.ContentValue("isDownLoaded", false));
                FileUtils.deleteFile(apkDownloadPath);
                updateDialog.setProgressCount("0");
                isInDownload = false;
            }
        };
    }

    /**
     * synchronized together with isInDownload so that repeated clicks start only one download.
     * With no URL nothing happens; with no network the click is ignored and the flag cleared.
     */
    private synchronized void downloadApk() {
        if (TextUtils.isEmpty(updateApkUrl)) {
            return;
        }
        if (NetWorkUtils.isNetworkConnected(this)) {
            if (!isInDownload) {
                isInDownload = true;
                updateDialog.setPositiveButtonDownloading();
                InstallUtils.with(this)
                        .setApkUrl(updateApkUrl)
                        .setApkPath(apkDownloadPath)
                        .setCallBack(downloadCallBack)
                        .startDownload();
            }
        } else {
            isInDownload = false;
        }
    }

    /**
     * Installing needs the install-unknown-apps permission. If granted, the APK is installed at
     * once. If denied, a dialog's "设置" button opens the permission page: a grant there installs, a
     * further denial dismisses the update dialog.
     */
    private void installApk() {
        InstallUtils.checkInstallPermission(this, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                //去安装APK
                installApkFromPath(apkDownloadPath);
            }

            @Override
            public void onDenied() {
                //弹出弹框提醒用户
                android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getCurrentActivity())
                        .setTitle("温馨提示")
                        .setMessage("必须授权才能安装APK，请设置允许安装")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //打开设置页面
                                InstallUtils.openInstallPermissionSetting(getCurrentActivity(), new InstallUtils.InstallPermissionCallBack() {

                                    @Override
                                    public void onGranted() {
                                        installApkFromPath(apkDownloadPath);
                                    }

                                    @Override
                                    public void onDenied() {
                                        updateDialog.dismiss();
                                    }
                                });

                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static float div(long v1, long v2, int scale) {
        // Rejects a negative scale first. Each long goes through its decimal string so BigDecimal
        // holds it exactly, and the quotient is rounded half up to scale digits, e.g. div(2, 3, 2)
        // is 0.67. A zero v2 makes divide throw ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Long.toString(v1));
        BigDecimal b2 = new BigDecimal(Long.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 安装apk
     */
    private void installApkFromPath(final String filePath) {
        // On success the splash is finished and an installing toast shown; on failure a toast is
        // shown and the APK URL is opened in a browser instead.
        InstallUtils.installAPK(getCurrentActivity(), filePath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                finish();
                Toast.makeText(getCurrentActivity(), R.string.installing_apk, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                Log.d("installApkFromPath", "installApk onFail e = " + e.getMessage());
                Toast.makeText(getCurrentActivity(), R.string.install_failed, Toast.LENGTH_SHORT).show();
                CommonUtil.openBrowser(getCurrentActivity(), updateApkUrl);
            }
        });
    }
    //提示升级 end

}
