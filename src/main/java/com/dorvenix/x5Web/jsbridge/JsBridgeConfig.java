package com.dorvenix.x5Web.jsbridge;

import com.dorvenix.x5Web.jsbridge.module.JsModule;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * JS 桥的全局设置：页面中的对象名、默认模块、调试日志
 */
public class JsBridgeConfig {

    private static final JsBridgeConfig setting = new JsBridgeConfig();
    private String protocol = "JsBridge";
    private final Set<Class<? extends JsModule>> modules = new LinkedHashSet<>();
    private boolean debug;

    public static JsBridgeConfig getSetting() {
        return setting;
    }

    public JsBridgeConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    @SafeVarargs
    public final JsBridgeConfig registerDefaultModule(Class<? extends JsModule>... classes) {
        modules.addAll(Arrays.asList(classes));
        return this;
    }

    public JsBridgeConfig debugMode(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getProtocol() {
        return protocol;
    }

    public Set<Class<? extends JsModule>> getModules() {
        return modules;
    }

    public boolean isDebug() {
        return debug;
    }
}
