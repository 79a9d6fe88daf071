/*
 * Routes rewarded-video, full-screen, native express, banner and splash ads across several ad
 * networks, using only static state. initAdSdk loads the full-screen and native ads and builds one
 * reward slot array per enabled network, sized from the Constants id lists and filled only when
 * the preload flags allow. showReward later picks a single network from the isMS, isMh, isCJS and
 * isMSPriority flags on the main thread. The matching show method then clamps the index and
 * creates a slot if it is empty. If a network's flag was off during initAdSdk, its length stays 0,
 * so showing it later only reports reward_error.
 */
package com.dorvenix.adSdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.activity.InitializeService;
import com.dorvenix.adSdk.gdt.PcGdtAd;
import com.dorvenix.adSdk.gdt.PcGDTRewardAd;
import com.dorvenix.adSdk.mhAd.MHRewardAd;
import com.dorvenix.adSdk.ms.PcMSRewardAd;
import com.dorvenix.adSdk.ms.PcMsAd;
import com.dorvenix.adSdk.ttad.PCTTExpressBannerAd;
import com.dorvenix.adSdk.ttad.PcCsjRewardVideoAd;
import com.dorvenix.adSdk.ttad.SplashAdActivity;
import com.dorvenix.adSdk.ttad.TTADNative;
import com.dorvenix.adSdk.ttad.TTAdManagerHolder;
import com.dorvenix.adSdk.ttad.TTFullVideoAd;
import com.dorvenix.data.LoginData;
import com.dorvenix.utils.DateUtil;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.R;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.myhayo.dsp.manager.MhAdManagerHolder;
import com.myhayo.madsdk.util.DeviceUtil;

/**
 * 广告统一调用管理类
 */
public class AdManager {
    /**
     * Handler on the main looper: showReward, the splash show and the banner calls post to it, so
     * ad SDK work runs on the UI thread whatever thread the caller uses.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static TTADNative ttNativeAd = null;

    /**
     * setShowSplashAd multiplies this by 1000, so 10 becomes a 10000 ms threshold.
     */
    public static int showSplashAdDelay = 10;//单位是 秒
    //计时器开始的地方
    public static double startSplashAdTime = DateUtil.getTimeMillisInt();
    /**
     * When false, setShowSplashAd returns at once and never shows a splash.
     */
    public static boolean isSplashAd = true;

    /**
     * This picks the order in showReward, and preloading uses it too: MS preloads only when it is
     * true, MH only when it is false.
     */
    public static boolean isMSPriority = true;
    /**
     * Gates every preload loop; when false the slot arrays are still allocated but stay null until
     * a show call fills a slot.
     */
    public static boolean isPreload = true;
    public static boolean isMh = true;
    public static boolean isMS = true;
    //是否是穿山甲广告，否则是广点通
    public static boolean isCJS = true;

    /**
     * A length of 0 means this network's init method never ran or it has no ids, and each show
     * method tests that first.
     */
    private static PcCsjRewardVideoAd[] mPcCsjRewardVideoAd = null;
    private static int csjRewardArrLen = 0;

    private static PcGDTRewardAd[] mPcGDTRewardAd = null;
    private static int gdtRewardArrLen = 0;


    private static MHRewardAd[] mMHRewardAd = null;
    private static int mhRewardArrLen = 0;

    private static PcMSRewardAd[] mPcMSRewardAd = null;
    private static int msRewardArrLen = 0;
    public static void initAd(){
        new InitializeService().start(MainApp.appContext);
    }

    public static void initTTSdk(){
        TTAdManagerHolder.init(MainApp.appContext);
    }

    /**
     * The banner setup is posted to the handler, so it runs after this method returns, on the main
     * thread.
     */
    public static void initAdSdk(){
        initFullVideo();
        initNativeExpressAd();
        // Instance method only because the OAID listener calls AdManager.this.initMhReward; all
        // state it touches is static.
        new AdManager().preloadReward();
        initBannerAd();
    }
    private void preloadReward(){
        // Only one of CSJ and GDT is initialized, so the other keeps length 0 and fails with
        // reward_error if it is chosen later.
        if(isCJS){
            initCSJReward();
        }else{
            PcGdtAd.initGdt();
            initGDTReward();
        }
        if(isMS){
            PcMsAd.initMsAdSdk();
            initMSReward();
        }
        if(isMh){
            //获取OAID参数，在中科合创预初始化之前调用。
            MdidSdkHelper.InitSdk(BaseActivity.getCurrentActivity(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if(idSupplier != null){
                        idSupplier.isSupported();
                    }
                    // A null supplier leaves oaid null; only a non-empty value reaches DeviceUtil,
                    // but MH is initialized either way.
                    LoginData.oaid = idSupplier != null ? idSupplier.getOAID() : null;
                    Log.e("HttpApi    ", "mh  oaid========"+LoginData.oaid);
                    if(LoginData.oaid != null) {
                        if(!TextUtils.isEmpty(LoginData.oaid)){
                            DeviceUtil.setOaId(LoginData.oaid);
                        }
                    }
                    // 有了OAID才可进行中科广告SDK的初始化
                    MhAdManagerHolder.init(MainApp.appContext, Constants.mhAd_appId);
                    AdManager.this.initMhReward();
                }
            });
        }

    }
    public void initCSJReward(){
        csjRewardArrLen = Constants.ttAd_RewardVideoAdId.length;
        mPcCsjRewardVideoAd = new PcCsjRewardVideoAd[csjRewardArrLen];
        //如果需要预加载&& 并且没有中科的广告 & 穿山甲视频广告
        if(isPreload && !isMS && !isMh && isCJS){
            for (int i = 0; i < csjRewardArrLen; i++) {
                mPcCsjRewardVideoAd[i] = new PcCsjRewardVideoAd();
                mPcCsjRewardVideoAd[i].initReward(Constants.ttAd_RewardVideoAdId[i]);
            }
        }
    }

    public void initGDTReward(){
        gdtRewardArrLen = Constants.gdtAd_RewardVideoId.length;
        mPcGDTRewardAd = new PcGDTRewardAd[gdtRewardArrLen];

        if(isPreload && !isMS && !isMh && !isCJS){
            for (int i = 0; i < gdtRewardArrLen; i++) {
                mPcGDTRewardAd[i] = new PcGDTRewardAd();
                mPcGDTRewardAd[i].initGDTReward(Constants.gdtAd_RewardVideoId[i]);
            }
        }
    }

    public void initMhReward(){
        mhRewardArrLen = Constants.mhAd_RewardVideoId.length;
        mMHRewardAd = new MHRewardAd[mhRewardArrLen];
        // MH preloads only when MS is not the priority. Loading goes through the static
        // MHRewardAd.initMhReward for each id; the new instance only fills the slot.
        if(isPreload && !isMSPriority && isMh){
            for (int i = 0; i < mhRewardArrLen; i++) {
                mMHRewardAd[i] = new MHRewardAd();
                MHRewardAd.initMhReward(Constants.mhAd_RewardVideoId[i]);
            }
        }
    }

    public void initMSReward(){
        msRewardArrLen = Constants.msAd_RewardVideoId.length;
        mPcMSRewardAd = new PcMSRewardAd[msRewardArrLen];

        // MS preloads only when it is both enabled and the priority, matching the first branch of
        // showReward.
        if(isPreload && isMS &&  isMSPriority)  {
            for (int i = 0; i < msRewardArrLen; i++) {
                mPcMSRewardAd[i] = new PcMSRewardAd();
                mPcMSRewardAd[i].initMSReward(Constants.msAd_RewardVideoId[i]);
            }
        }
    }

    /**
     * adIndex selects the ad id within the chosen network's list, and cb is passed on to that
     * network's show call.
     */
    public static void showReward(int adIndex,AdListener cb){

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The first enabled network wins. Only MH hands a failed show on to another
                // network (MHRewardAd.showOtherReward).
                if (isMSPriority){ //MS 优先，其次中科、穿山甲，最后广点通
                    if(isMS){
                        showMSReward(adIndex,cb);
                    }else if(isMh){
                        showMHReward(adIndex,cb);
                    }else if (isCJS){
                        showCSJReward(adIndex,cb);
                    } else {
                        showGDTReward(adIndex,cb);
                    }
                }else{ //中科优先，其次 MS、穿山甲，最后广点通
                    if(isMh){
                        showMHReward(adIndex,cb);
                    }else if (isMS){
                        showMSReward(adIndex,cb);
                    } else if (isCJS){
                        showCSJReward(adIndex,cb);
                    } else {
                        showGDTReward(adIndex,cb);
                    }
                }
            }
        });

    }

    public static void showCSJReward(int adIndex,AdListener cb){

        // The error goes to BaseReward's shared adCb, not to cb, so a caller listening only on cb
        // gets no answer here.
        if(csjRewardArrLen <=0){
            BaseReward.adCallback(-1, R.string.reward_error);
            return;
        }
        // An index that is too large falls back to the last id; with 3 ids, index 5 becomes 2.
        if(adIndex >= csjRewardArrLen){
            adIndex = csjRewardArrLen -1;
        }
        // Fills a slot that preloading skipped, so a show always has an object to call.
        if(mPcCsjRewardVideoAd[adIndex] == null){
            mPcCsjRewardVideoAd[adIndex] =new PcCsjRewardVideoAd();
        }
        mPcCsjRewardVideoAd[adIndex].showReward(adIndex,cb);
    }

    public static void showGDTReward(int adIndex,AdListener cb){

        if(gdtRewardArrLen <=0){
            BaseReward.adCallback(-1, R.string.reward_error);
            return;
        }
        if(adIndex >= gdtRewardArrLen){
            adIndex = gdtRewardArrLen -1;
        }
        if(mPcGDTRewardAd[adIndex] == null){
            mPcGDTRewardAd[adIndex] =new PcGDTRewardAd();
        }
        mPcGDTRewardAd[adIndex].showGdtReward(adIndex,cb);
    }

    public static void showMSReward(int adIndex,AdListener cb){
        if(msRewardArrLen <=0){
            BaseReward.adCallback(-1, R.string.reward_error);
            return;
        }
        if(adIndex >= msRewardArrLen){
            adIndex = msRewardArrLen -1;
        }
        if(mPcMSRewardAd[adIndex] == null){
            mPcMSRewardAd[adIndex] =new PcMSRewardAd();
        }
        mPcMSRewardAd[adIndex].showReward(adIndex,cb);
    }

    public static void showMHReward(int adIndex,AdListener cb){
        if(mhRewardArrLen <=0){
            BaseReward.adCallback(-1, R.string.reward_error);
            return;
        }
        if(adIndex >= mhRewardArrLen){
            adIndex = mhRewardArrLen -1;
        }
        if(mMHRewardAd[adIndex] == null){
            mMHRewardAd[adIndex] =new MHRewardAd();
        }
        // The MH show is a static call that takes the clamped index; the slot object itself is not
        // used for it.
        MHRewardAd.showReward(adIndex,cb);
    }



    private static void initFullVideo(){
        //加载全屏广告
        TTFullVideoAd.initFullVideoAd();
    }

    public static void showFullVideo(AdListener cb){
        TTFullVideoAd.ShowFullVideoAd(cb);
    }

    /**
     * Loads once at startup, and the load result is only logged.
     */
    public static void initNativeExpressAd(){
        if(ttNativeAd == null){
            ttNativeAd = new TTADNative();
        }
        ttNativeAd.loadExpressAd(new AdListener() {
            @Override
            public void adCallback(String msg) {
                Log.e("HttpApi    ", "initNativeExpressAd=="+msg);
            }
        });
    }
    public static void showNativeExpressAd(AdListener cb){
        if(ttNativeAd == null){
            ttNativeAd = new TTADNative();
        }
        ttNativeAd.ShowNative(cb);
    }
    /**
     * Creates the native ad object if it is missing so that closeNative has something to call.
     */
    public static void closeNativeExpress(AdListener cb){
        if(ttNativeAd == null){
            ttNativeAd = new TTADNative();
        }
        ttNativeAd.closeNative();
    }

    //我记录的是计时器开始的地方
    public static void setPauseTime(){
        // Restarts the splash timer, so the next setShowSplashAd measures from this moment.
        startSplashAdTime  = DateUtil.getTimeMillisInt();
    }

    public static void setShowSplashAd(){
        if(!isSplashAd) return;
        double endTime  = DateUtil.getTimeMillisInt();
        Log.e("MainActivity","setShowSplashAd   : "+(endTime - startSplashAdTime));
        // With a start of 1000 and an end of 8000, 7000 < 10000, so no splash is shown.
        if((endTime - startSplashAdTime) < (showSplashAdDelay*1000))return;
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // A new SplashAdActivity is built for each show, on whatever activity is current
                // when the post runs.
                new SplashAdActivity(BaseActivity.getCurrentActivity()).showFullSplash();
            }
        });
    }
    public static void initBannerAd(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                //初始化banner
                new PCTTExpressBannerAd().initTTSDKConfig(MainApp.appContext);
            }
        });
    }
    /**
     * Each call builds a new PCTTExpressBannerAd on the main thread with the given size.
     */
    public static void showBannerAd(int bannerWidth,int bannerHeight){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                //显示banner
                new PCTTExpressBannerAd().showTTBannerAd(MainApp.appContext,bannerWidth,bannerHeight);
            }
        });
    }

    /**
     * Unlike init and show, this runs directly on the calling thread.
     */
    public static void hideBannerAd(){
        //隐藏banner
        new PCTTExpressBannerAd().hideBanner();
    }
}
