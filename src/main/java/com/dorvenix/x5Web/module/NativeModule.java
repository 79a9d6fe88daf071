/*
 * Exposes native methods to pages in the X5 WebView through the JS bridge, under the module name
 * "native". Each @JSBridgeMethod is callable from JavaScript. The methods show a dialog whose
 * buttons call back into the page, share to WeChat, open a URL in WebActivity, or return sample
 * data through a callback.
 */
package com.dorvenix.x5Web.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.activity.WebActivity;
import com.dorvenix.x5Web.jsbridge.module.JBCallback;
import com.dorvenix.x5Web.jsbridge.module.JSBridgeMethod;
import com.dorvenix.x5Web.jsbridge.module.JsModule;
import com.dorvenix.x5Web.jsbridge.module.WritableJBArray;
import com.dorvenix.x5Web.jsbridge.module.WritableJBMap;
import com.dorvenix.xxaxx.MainApp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import miniForward.WeChatShareManager;
import miniForward.csSdk.CSConst;

/**
 * describe X5内核js注册方法模块
 */

public class NativeModule extends JsModule {

    @Override
    public String getModuleName() {
        return "native";
    }

    @JSBridgeMethod
    public void alertDialog(String title, String message, final JBCallback sure, final JBCallback cancel) {
        // The negative button is labelled "Sure" and calls sure, and the positive one is labelled
        // "Cancel" and calls cancel, so each callback stays tied to its label regardless of button
        // role.
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message).setNegativeButton("Sure", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sure.apply();
            }
        }).setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel.apply();
            }
        }).create().show();
    }

    /*
        通过sdkShareWXFriends分享到微信
    * */
    @JSBridgeMethod
    public void throughSdkShareWXFriends(String shareInfo, String shareTitle, String pic, String imageUrl, int wxFriend) {
        boolean isFriend=false;
        // Any positive wxFriend sets isFriend; zero or a negative value leaves it false.
        if (wxFriend>0){
            isFriend=true;
        }
        IWXAPI instance = WeChatShareManager.registerApI(CSConst.shareInfoM,Constants.WX_APP_ID);
        // When registration returns null, the share is skipped with no callback to the page.
        if (instance!=null){
            WeChatShareManager.share(instance,isFriend,shareInfo,shareTitle,pic,imageUrl);
        }

    }

    /*
    加载新的h5页面
    * */
    @JSBridgeMethod
    public void loadNewPage(String url) {
        // The static url and titleStr are set before the activity starts so WebActivity can read
        // them when created. openUrl is then also called with the same URL.
        WebActivity.url = url;
        WebActivity.titleStr = "titleStr";
        Intent intent = new Intent(MainApp.appContext.getApplicationContext(), WebActivity.class);
        BaseActivity.getCurrentActivity().startActivity(intent);
        WebActivity.openUrl(url);
    }


    @JSBridgeMethod
    public void nativeCallback(String js, final JBCallback callback) {
        final WritableJBArray jbArray = new WritableJBArray.Create();
        jbArray.pushInt(1);
        jbArray.pushString("34");
        jbArray.pushInt(3);

        final WritableJBMap jbMap = new WritableJBMap.Create();
        jbMap.putString("a", "nativeCallback");
        jbMap.putString("b", "test");
        jbMap.putString("msg", js);
        // Replies with fixed sample values, plus the incoming js string under the key msg.
        callback.apply("\"''haha'\"", jbArray, jbMap);

    }


}
