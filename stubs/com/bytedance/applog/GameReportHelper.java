// Stand-in for GameReportHelper of Rangers AppLog (com.bytedance.applog), which no public registry serves:
// the register event, kept by the AppLog stand-in.
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.Map;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEventV3("register", new JSONObject(Map.of("method", method, "is_success", isSuccess)));
    }
}
