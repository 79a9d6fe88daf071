/*
 * Holds shared reward-ad state: the default listener adCb, a play timer and a click flag. Calling
 * getStartTime and then getEndTime measures how long an ad played, reports the time capped at one
 * minute, and resets the timer. adCallback turns a code and a string resource into JSON for a
 * listener.
 */
package com.dorvenix.adSdk;

import android.util.Log;

import com.dorvenix.http.HttpApi;
import com.dorvenix.utils.DateUtil;
import com.dorvenix.xxaxx.MainApp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseReward {
    public static final String TAG = BaseReward.class.getSimpleName();
    public static AdListener adCb = null;
    /**
     * Milliseconds from DateUtil.getTimeMillisInt; 0 means the timer is not running.
     */
    protected static double startTime = 0 ;
    public static boolean isClickAd = false;
    protected static double endTime =0;
    public static void getStartTime(){
        startTime = DateUtil.getTimeMillisInt();

    }

    public static void getEndTime(){
        endTime =DateUtil.getTimeMillisInt();
        reportOnline();
    }

    public static void reportOnline(){
        // If getEndTime runs without getStartTime, startTime is 0 and the difference is the whole
        // clock value, which is reported as 60000.
        double adPlayTime = endTime - startTime;
        Log.d("HttpA", "onAdClose: "+adPlayTime);
        // A 45000 ms play is reported as is, 90000 ms is reported as 60000, and 0 or a negative
        // value reports nothing.
        if(adPlayTime > 0 && adPlayTime <=  60 * 1000){
            HttpApi.getInstance().gameReportOnline(adPlayTime);
        }
        if(adPlayTime > 60 * 1000){//超过一分钟时按一分钟上报
            HttpApi.getInstance().gameReportOnline(60 * 1000.0);
        }
        resetTimer();
    }
    public static void resetTimer(){
        endTime = 0 ;
        startTime = 0;
    }

    /**
     * Answers the shared adCb; if it is null, nothing happens.
     */
    public static void adCallback(int code,int id){
        adCallback(adCb, code, id);
    }

    /** The same answer to a listener of the caller's own (full-screen and native ads). */
    public static void adCallback(AdListener adCb, int code, int id){
        if (adCb == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("code",code);
        // id must be a string resource id, since Resources.getString throws NotFoundException for
        // an unknown one.
        map.put("msg", MainApp.appContext.getResources().getString(id));
        JSONObject json = new JSONObject(map);
        adCb.adCallback(json.toString());
    }
}
