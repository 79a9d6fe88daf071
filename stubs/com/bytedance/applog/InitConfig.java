// Stand-in for InitConfig of Rangers AppLog (com.bytedance.applog), which no public registry serves:
// the members RangersAppSdk calls.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String aid, String channel) {
    }

    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
