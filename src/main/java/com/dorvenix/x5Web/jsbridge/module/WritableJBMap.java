package com.dorvenix.x5Web.jsbridge.module;

import org.json.JSONException;
import org.json.JSONObject;

/** 回传给页面的键值表，在 JS 中为对象 */
public interface WritableJBMap {

    void putString(String key, String value);

    class Create implements WritableJBMap {
        private final JSONObject map = new JSONObject();

        @Override
        public void putString(String key, String value) {
            try {
                map.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public String toString() {
            return map.toString();
        }
    }
}
