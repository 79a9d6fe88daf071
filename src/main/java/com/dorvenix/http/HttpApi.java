/*
 * Sends JSON POST requests to the game server with OkHttp and hands each reply to an IHttpCallback
 * on the main thread. Every body starts from commonData, which initAndroidData fills, then adds
 * the current openid and the call's own fields. Failures, non-200 statuses and read errors all
 * become a JSON error string, so a non-null callback gets one string either way.
 */
package com.dorvenix.http;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.dorvenix.Constants;
import com.dorvenix.data.LoginData;
import com.dorvenix.xxaxx.MainApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 游戏服务器接口，回调在主线程执行
 */
public class HttpApi {
    private static final String TAG = "HttpApi";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Sent as appVer in every request body.
     */
    public static final String APP_VERSION = "2.3.1";

    private static HttpApi instance;
    /**
     * One client shared by all requests, so they reuse its connection pool and threads.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Empty until initAndroidData runs; requests sent before that carry only openid and their own
     * fields.
     */
    private final Map<String, Object> commonData = new HashMap<>();

    public static HttpApi getInstance() {
        if (instance == null) {
            instance = new HttpApi();
        }
        return instance;
    }

    /**
     * 收集每个请求都要带上的公共参数
     */
    @SuppressLint("HardwareIds")
    public void initAndroidData() {
        commonData.put("channel", Constants.channel);
        commonData.put("appVer", APP_VERSION);
        commonData.put("deviceId", Settings.Secure.getString(MainApp.appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        commonData.put("model", Build.MODEL);
        commonData.put("osVer", Build.VERSION.RELEASE);
        // The oaid is copied at this moment; a later change to LoginData.oaid is not seen until
        // this method runs again.
        commonData.put("oaid", LoginData.oaid);
    }

    public void getVersionInfo(IHttpCallback cb) {
        post("api/version", new HashMap<>(), cb);
    }

    public void getGameConfig(IHttpCallback cb) {
        post("api/config", new HashMap<>(), cb);
    }

    /**
     * @param type 1 首次启动，2 再次启动
     */
    public void appStartReport(IHttpCallback cb, int type) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        post("api/appStart", data, cb);
    }

    /**
     * 上报看广告的时长（毫秒）
     */
    public void gameReportOnline(double time) {
        Map<String, Object> data = new HashMap<>();
        data.put("time", time);
        post("api/reportOnline", data, null);
    }

    /**
     * 用微信授权 code 换取用户信息
     */
    public void wxLogin(String code, IHttpCallback cb) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        post("api/wxLogin", data, cb);
    }

    private void post(String path, Map<String, Object> data, final IHttpCallback cb) {
        // Copies commonData so per-call fields never change the shared map. Later puts win, so a
        // call's own fields override openid and any common field with the same key.
        Map<String, Object> body = new HashMap<>(commonData);
        body.put("openid", LoginData.openid);
        body.putAll(data);
        Request request = new Request.Builder()
                .url(Constants.BASE_URL + path)
                .post(RequestBody.create(JSON_TYPE, new JSONObject(body).toString()))
                .build();
        // enqueue runs the call on OkHttp's threads, so callbacks arrive off the main thread,
        // which is why replies go through answer.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, path + " failed: " + e);
                answer(cb, error(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body().string();
                    // Only status 200 passes the body through; for example, a 404 reply becomes an
                    // error whose msg is "http 404".
                    answer(cb, response.code() == 200 ? text : error("http " + response.code()));
                } catch (IOException e) {
                    answer(cb, error(e.toString()));
                } finally {
                    // Closing in finally releases the connection even when reading the body fails.
                    response.close();
                }
            }
        });
    }

    private static String error(String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", -1);
        map.put("msg", msg);
        return new JSONObject(map).toString();
    }

    private void answer(final IHttpCallback cb, final String response) {
        // With a null callback, as gameReportOnline passes, the reply is dropped.
        if (cb == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    cb.httpCallback(response);
                } catch (JSONException e) {
                    Log.e(TAG, "httpCallback: " + response, e);
                }
            }
        });
    }
}
