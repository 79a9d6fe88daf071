/*
 * Gets each reply on the main thread; a thrown JSONException is logged by HttpApi.
 */
package com.dorvenix.http;

import org.json.JSONException;

public interface IHttpCallback {
    void httpCallback(String response) throws JSONException;
}
