package miniForward;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WeChatShareManager {

    public static IWXAPI registerApI(Context shareInfoM, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(shareInfoM, appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * 以网页消息分享：isFriend 发给好友，否则发到朋友圈
     */
    public static void share(IWXAPI api, boolean isFriend, String shareInfo, String shareTitle, String pic, String imageUrl) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(imageUrl));
        msg.title = shareTitle;
        msg.description = shareInfo;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
