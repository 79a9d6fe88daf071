package miniForward.csSdk;

import android.content.Context;

public class CSConst {
    // 分享时注册微信用的 Context，WXHelper.init 设置
    public static Context shareInfoM;
}
