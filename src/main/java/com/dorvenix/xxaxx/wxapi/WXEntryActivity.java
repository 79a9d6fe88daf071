package com.dorvenix.xxaxx.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvenix.data.LoginData;
import com.dorvenix.http.HttpApi;
import com.dorvenix.http.IHttpCallback;
import com.dorvenix.rangers.RangersAppSdk;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.wx.WXHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录、分享的回应
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String LOGIN_FAIL = "微信登录失败，请重试";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXHelper.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // 用 code 向游戏服务器换取用户信息
                HttpApi.getInstance().wxLogin(((SendAuth.Resp) resp).code, new IHttpCallback() {
                    @Override
                    public void httpCallback(String response) throws JSONException {
                        JSONObject rtn = new JSONObject(response);
                        if (rtn.getInt("code") != 0) {
                            Toast.makeText(MainApp.appContext, LOGIN_FAIL, Toast.LENGTH_LONG).show();
                            return;
                        }
                        JSONObject data = rtn.getJSONObject("data");
                        LoginData.openid = data.getString("openid");
                        LoginData.nickName = data.getString("nickName");
                        LoginData.headImgUrl = data.getString("headImgUrl");
                        RangersAppSdk.setUid(LoginData.openid);
                        RangersAppSdk.onEventRegister();
                        WXHelper.userInfo.getUserInfo(response);
                    }
                });
            } else {
                // 拒绝或取消授权
                Toast.makeText(MainApp.appContext, LOGIN_FAIL, Toast.LENGTH_LONG).show();
            }
        }
        finish();
    }
}
