package miniForward.csSdk.module;

import com.dorvenix.x5Web.jsbridge.module.JsModule;

/**
 * describe CS 静态模块，页面中为 协议名.csStatic
 */
public class CSStaticModule extends JsModule {

    @Override
    public String getModuleName() {
        return "csStatic";
    }
}
