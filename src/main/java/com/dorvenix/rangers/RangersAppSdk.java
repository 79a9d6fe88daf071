/*
 * Static helpers wrap the AppLog SDK. initJLSdk builds the config, starts AppLog on
 * MainApp.appContext and attaches fixed header values. The other helpers forward register events,
 * custom events and the user id to AppLog, so initJLSdk needs appContext to be assigned first.
 */
package com.dorvenix.rangers;

import com.dorvenix.Constants;
import com.dorvenix.xxaxx.MainApp;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe 巨量引擎SDK工具类
 */

public class RangersAppSdk {

    public static void initJLSdk(){
        final InitConfig config = new InitConfig(Constants.JL_ID, Constants.channel);
        //默认配置方式
        config.setUriConfig(0);
        // Releases需要把log关闭，避免在控制台中打印log
        AppLog.setEnableLog(false);

        //true代表开启Game Play统计能力
        config.setEnablePlay(true);

        AppLog.init(MainApp.appContext, config);
        // 设置用于数据分流的自定义参数
        HashMap<String, Object> map = new HashMap<>();
        // These header values are constants, so every user sends the same level and gender.
        map.put("level", 9999);
        map.put("gender", "female");
        AppLog.setHeaderInfo(map);

    }

    // 注册事件
    public static void onEventRegister(){
        // 当前用户的账户登录类型
        GameReportHelper.onEventRegister("wechat",true);
    }

    //上报自定义事件
    public static void customReport(String eventName,String content) throws JSONException {
        // A null or empty content sends the bare event. Any other content must be a JSON object
        // string; a malformed one throws JSONException before anything is sent.
        if (content == null || content.equals("")) {
            AppLog.onEventV3(eventName);
        } else {
            AppLog.onEventV3(eventName, new JSONObject(content));
        }
    }

    // 设置用户id
    public static void setUid(String uid){
        // 此处设置UserUniqueId
        AppLog.setUserUniqueID(uid);
    }

}
