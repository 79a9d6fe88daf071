package com.dorvenix.x5Web.jsbridge.module;

import org.json.JSONArray;

/** 回传给页面的数组，在 JS 中为数组 */
public interface WritableJBArray {

    void pushInt(int value);

    void pushString(String value);

    class Create implements WritableJBArray {
        private final JSONArray array = new JSONArray();

        @Override
        public void pushInt(int value) {
            array.put(value);
        }

        @Override
        public void pushString(String value) {
            array.put(value);
        }

        @Override
        public String toString() {
            return array.toString();
        }
    }
}
