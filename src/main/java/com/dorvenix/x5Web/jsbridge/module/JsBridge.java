package com.dorvenix.x5Web.jsbridge.module;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dorvenix.x5Web.jsbridge.JsBridgeConfig;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个 WebView 的 JS 桥：以 协议名+"Native" 注入页面，页面由注入的脚本得到 协议名.模块名.方法名(...)；
 * 脚本把函数参数换成 {"__cb":编号}，经 call(模块, 方法, 参数JSON) 调到这里
 */
public class JsBridge {

    private static final String TAG = "JsBridge";
    private final WebView webView;
    private final String protocol = JsBridgeConfig.getSetting().getProtocol();
    private final Map<String, JsModule> modules = new LinkedHashMap<>();
    private final JSONObject methodNames = new JSONObject();
    private final Handler main = new Handler(Looper.getMainLooper());

    public JsBridge(WebView webView) {
        this.webView = webView;
        try {
            for (Class<? extends JsModule> cls : JsBridgeConfig.getSetting().getModules()) {
                JsModule module = cls.newInstance();
                module.setContext(webView.getContext());
                modules.put(module.getModuleName(), module);
                JSONArray names = new JSONArray();
                for (Method m : cls.getMethods()) {
                    if (m.isAnnotationPresent(JSBridgeMethod.class)) {
                        names.put(m.getName());
                    }
                }
                methodNames.put(module.getModuleName(), names);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getName() {
        return protocol + "Native";
    }

    /** 页面加载时注入的脚本，已有则不再注入 */
    public void inject() {
        webView.evaluateJavascript("(function(){var p='" + protocol + "';if(window[p]&&window[p].__cb)return;"
                + "var n=window." + getName() + ",c=[],b={__cb:c},m=" + methodNames + ";"
                + "Object.keys(m).forEach(function(k){b[k]={};m[k].forEach(function(f){b[k][f]=function(){"
                + "var a=[].map.call(arguments,function(x){return typeof x=='function'?{__cb:c.push(x)-1}:x;});"
                + "n.call(k,f,JSON.stringify(a));};});});window[p]=b;})();", null);
    }

    @JavascriptInterface
    public void call(final String module, final String method, final String args) {
        main.post(new Runnable() {
            @Override
            public void run() {
                invoke(module, method, args);
            }
        });
    }

    void callback(final int id, final String args) {
        main.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(protocol + ".__cb[" + id + "](" + args + ");", null);
            }
        });
    }

    private void invoke(String moduleName, String methodName, String args) {
        try {
            JsModule module = modules.get(moduleName);
            JSONArray values = new JSONArray(args);
            for (Method m : module == null ? new Method[0] : module.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals(methodName) && m.isAnnotationPresent(JSBridgeMethod.class)
                        && types.length == values.length()) {
                    Object[] params = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object v = values.get(i);
                        if (types[i] == JBCallback.class) {
                            params[i] = new JBCallback(this, ((JSONObject) v).getInt("__cb"));
                        } else if (types[i] == int.class) {
                            params[i] = ((Number) v).intValue();
                        } else {
                            params[i] = v == JSONObject.NULL ? null : (String) v;
                        }
                    }
                    m.invoke(module, params);
                    return;
                }
            }
            throw new NoSuchMethodException(moduleName + "." + methodName);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            // 未知模块、方法或参数不符：调试时记日志，否则忽略
            if (JsBridgeConfig.getSetting().isDebug()) {
                Log.e(TAG, "call " + moduleName + "." + methodName + args, e);
            }
        }
    }
}
