/*
 * Keeps the activity most recently created or resumed in a static field, so ad code can show over
 * the page in front without being handed an activity.
 */
package com.dorvenix;

import android.app.Activity;
import android.os.Bundle;

/**
 * 记录当前显示的 Activity
 */
public class BaseActivity extends Activity {

    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, so coming back from another activity makes this one current again.
        setCurrentActivity(this);
    }
}
