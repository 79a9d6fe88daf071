package com.dorvenix.x5Web.module;

import com.dorvenix.x5Web.jsbridge.module.JsModule;

/**
 * describe 监听模块，页面中为 协议名.listener
 */
public class ListenerModule extends JsModule {

    @Override
    public String getModuleName() {
        return "listener";
    }
}
