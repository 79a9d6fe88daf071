package com.dorvenix.x5Web.jsbridge.module;

import org.json.JSONObject;

/** 页面传入的函数，apply 以传入的值调用它 */
public class JBCallback {

    private final JsBridge bridge;
    private final int id;

    JBCallback(JsBridge bridge, int id) {
        this.bridge = bridge;
        this.id = id;
    }

    public void apply(Object... args) {
        StringBuilder js = new StringBuilder();
        for (Object arg : args) {
            if (js.length() > 0) {
                js.append(',');
            }
            // 字符串加引号转义，数字、WritableJBArray、WritableJBMap 原样写成 JS
            js.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        bridge.callback(id, js.toString());
    }
}
