package com.dorvenix.x5Web.jsbridge.module;

import android.content.Context;

/**
 * JS 可调用的模块，页面中以 协议名.模块名.方法名(...) 调用带 @JSBridgeMethod 的方法
 */
public abstract class JsModule {

    private Context context;

    public abstract String getModuleName();

    /** 所属 WebView 的 Context */
    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }
}
