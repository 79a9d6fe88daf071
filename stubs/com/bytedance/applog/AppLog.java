// Stand-in for AppLog of Rangers AppLog (com.bytedance.applog, the Volcano Engine/Ocean Engine analytics SDK),
// which no public registry serves: the members RangersAppSdk calls. It keeps and logs each event with the
// header and user id in force; nothing is sent.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    /** Each event as {"event","params","header","uid"}, oldest first. */
    public static final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private static Map<String, Object> header = new HashMap<>();
    private static String uid = "";

    public static void setEnableLog(boolean enable) {
    }

    /**
     * Does nothing here, while the real SDK starts its collection and upload at init.
     */
    public static void init(Context context, InitConfig config) {
    }

    public static void setHeaderInfo(HashMap<String, Object> map) {
        header = new HashMap<>(map);
    }

    public static void setUserUniqueID(String id) {
        uid = id;
    }

    public static void onEventV3(String event) {
        onEventV3(event, null);
    }

    public static void onEventV3(String event, JSONObject params) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", event);
        map.put("params", params);
        map.put("header", new JSONObject(header));
        map.put("uid", uid);
        JSONObject line = new JSONObject(map);
        events.add(line);
        Log.i("AppLog", line.toString());
    }
}
