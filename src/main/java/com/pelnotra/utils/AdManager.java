/*
 * Static facade over one lazily created instance that loads and shows an AdMob interstitial and
 * loads native ads. init stores the activity and ad unit IDs, resets the counters and the tag map,
 * and starts the interstitial load. showAd then re-attaches an activity and listener and decides
 * whether to show, based on load state, a config switch and a minimum time since the last close.
 * The outcome is reported through AdShowListener. Native ads are kept either as a single exit ad
 * in a field or per tag in a shared static map that also holds waiting listeners; only getInstance
 * is synchronized.
 */
package com.pelnotra.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mobshift.android.core.MobShift;

import java.util.HashMap;

/**
 *
 * 广告管理器
 */

public class AdManager {

    /**
     * Values returned by getExitNativeADType, which in this class returns only NONE or UNIFIED.
     */
    public static final int EXIT_NATIVE_AD_NONE = 0;
    public static final int EXIT_NATIVE_AD_UNIFIED = 1;
    public static final int EXIT_NATIVE_AD_FACEBOOK = 2;

    /**
     * Codes passed to AdShowListener.showFinish: CLOSED after the user dismisses a shown
     * interstitial, NOT_SHOWED when tryShowInterstitial decides not to show one.
     */
    public static final int CODE_AD_CLOSED = 10000;
    public static final int CODE_AD_NOT_SHOWED = 10001;
    private static AdManager instance;

    public static interface AdShowListener {

        public void showFinish(int code);

    }

    private InterstitialAd interstitialAd = null;
    private Activity activity;

    private String defaultAdId;
    private String nativeAdId;
    private AdShowListener showListener = null;
    /**
     * Epoch seconds of the last interstitial close. 0 makes the interval check compare against the
     * epoch, so the first show, or one with refresh set, is not held back by the interval.
     */
    private long lastShowTime = 0;
    /**
     * Kept as a string because it is the default argument of the adinterval config lookup and is
     * parsed afterwards. setup does not reset it, so a value set before init stays in force.
     */
    private String intervalSeconds = "60";

    private boolean interstitialReady = false;
    private boolean adShown = false;

    private static int requestCount = 0;
    private static int shownCount = 0;

    private UnifiedNativeAd exitNativeAd;

    private static HashMap<String,Object> objectCache = new HashMap<>();
    /**
     * Per tag this holds null while a prepared load is pending, a waiting
     * AdmobNativeAdLoaderListener, or the loaded UnifiedNativeAd.
     */
    private static HashMap<String,Object> taggedNativeAds = new HashMap<>();


    private static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Replacing the static maps drops any tagged ads and waiting listeners from an earlier init.
     */
    private void setup(Activity activity, String defaultAdId, String nativeAdId) {
        this.activity = activity;
        this.defaultAdId = defaultAdId;
        this.nativeAdId = nativeAdId;
        lastShowTime = 0;
        requestCount = 0;
        shownCount = 0;
        objectCache = new HashMap<>();
        taggedNativeAds = new HashMap<>();
    }

    /**
     * Each showAd call overwrites the listener; with a null listener, outcomes are not reported to
     * anyone.
     */
    private void attach(Activity activity, AdShowListener listener) {
        this.activity = activity;
        this.showListener = listener;
    }

    private void setInterval(int v) {
        this.intervalSeconds = "" + v;
    }

    private void onInterstitialClosed() {
        lastShowTime = System.currentTimeMillis() / 1000;
        if (showListener != null) {
            showListener.showFinish(CODE_AD_CLOSED);
        }
    }

    private void onAdNotShowed() {


        if (showListener != null) {
            showListener.showFinish(CODE_AD_NOT_SHOWED);
        }
    }

    private void loadAds() {

        if (nativeAdId != null) {

            noop();

        }

        if (defaultAdId != null) {
            //下载Admob 的 默认广告

            loadInterstitial();

        }
    }

    /**
     * Builds a fresh InterstitialAd on the stored activity. The unit ID comes from the admobid
     * config key, with defaultAdId passed as the default.
     */
    private void loadInterstitial() {
        interstitialAd = null;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(MobShift.getConfig(activity, "admobid", defaultAdId));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next load starts before the close is reported, so a showAd made from the
                // listener callback can find a load already under way.
                loadInterstitial();//刷新广告
                onInterstitialClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("wxm", "admob failed to load: " + errorCode);
                // A null ad makes the next tryShowInterstitial start a new load instead of waiting
                // on a failed one.
                interstitialAd = null;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public static void loadExitNativeAd(String id, String tag, ExitNativeAdLoaderListener listener) {
        getInstance().loadExitNative(id,tag, listener);
    }

    public interface ExitNativeAdLoaderListener {


        public void onAdClicked();

    }

    /**
     * Uses the activity stored by init or showAd, so one of these must run first. Clearing the old
     * exit ad makes getExitNativeADType report NONE until the new one loads, and it stays NONE if
     * the load fails.
     */
    private void loadExitNative(String id, String tag, ExitNativeAdLoaderListener listener) {
        exitNativeAd = null;

        //load admob advanced native ad
        getAdmobNativeAd(activity, "Exit Native", id, new AdmobNativeAdLoaderListener() {
            @Override
            public void onUnifiedAdLoad(UnifiedNativeAd unifiedNativeAd) {
                exitNativeAd = unifiedNativeAd;
            }

            @Override
            public void onAdOpened() {
                // The listener is called without a null check, so callers must pass one.
                listener.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
    }


    public static int getExitNativeADType() {
        if (getInstance().exitNativeAd != null) {
            return EXIT_NATIVE_AD_UNIFIED;
        } else {
            return EXIT_NATIVE_AD_NONE;
        }
    }

    public static UnifiedNativeAd getAdmobUnifiedExitNativeAd() {
        return getInstance().exitNativeAd;
    }

    /**
     * Returns null when the tag is unknown, when its load is still pending, or when it holds a
     * waiting listener.
     */
    public static UnifiedNativeAd getAdmobNativeAdWithTag(String tag) {
        Object v = taggedNativeAds.get(tag);
        if(v instanceof UnifiedNativeAd){
            return (UnifiedNativeAd)v;
        }
        return null;
    }

    /**
     * Marks the tag as pending with null, so that loadAdmobNativeAdByTag can park a listener under
     * it until this load finishes.
     */
    public static void prepareAdmobNativeAd(Context context, final String tag, String id) {
        taggedNativeAds.put(tag, null);
        getAdmobNativeAd(context, tag, id, new AdmobNativeAdLoaderListener() {
            @Override
            public void onUnifiedAdLoad(UnifiedNativeAd unifiedNativeAd) {
                Object v = taggedNativeAds.get(tag);
                // A listener parked by loadAdmobNativeAdByTag receives the ad now. In both
                // branches the ad then replaces whatever was stored, so later lookups get the ad
                // directly.
                if(v == null || !(v instanceof AdmobNativeAdLoaderListener)){
                    taggedNativeAds.put(tag,unifiedNativeAd);
                }else{
                    ((AdmobNativeAdLoaderListener)v).onUnifiedAdLoad(unifiedNativeAd);
                    taggedNativeAds.put(tag,unifiedNativeAd);
                }


            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    /**
     * A stored ad is delivered synchronously. If nothing is stored (tag absent or still pending),
     * the listener is parked until a prepareAdmobNativeAd load for that tag finishes. If another
     * listener is already parked, this one is not registered and is never called.
     */
    public static void loadAdmobNativeAdByTag(String tag, AdmobNativeAdLoaderListener listener) {

        Object obj = taggedNativeAds.get(tag);
        if(obj != null){
            if(obj instanceof UnifiedNativeAd) {
                listener.onUnifiedAdLoad((UnifiedNativeAd) obj);
            }
        }else{
            taggedNativeAds.put(tag, listener);
        }
    }

    //===============================AdMob Native Ad================================

    public interface AdmobNativeAdLoaderListener {



        public void onUnifiedAdLoad(UnifiedNativeAd unifiedNativeAd);

        public void onAdFailedToLoad(int error);

        public void onAdOpened();

    }


    /**
     * Each call starts a separate AdLoader request. The tag appears only in log messages, and
     * results go straight to the listener's callbacks.
     */
    public static void getAdmobNativeAd(Context context, String tag, String id, AdmobNativeAdLoaderListener listener){

        AdLoader adLoader = new AdLoader.Builder(context, id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.e("wxm", tag+" : Admob Native AD Loaded!");
                        listener.onUnifiedAdLoad(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("wxm", tag+" : Load Admob Native AD Failed!"+errorCode);
                        listener.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        listener.onAdOpened();
                    }

                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    //===============================================================================



    private void tryShowInterstitial() {

        // Both flags are reset on every call, so a result from an earlier attempt is never reused.
        interstitialReady = false;

        adShown = false;

        if (defaultAdId != null) {
            //尝试展示Admob 的 默认广告

            if (interstitialAd != null) {

                // The ad counts as ready only when it has loaded and the admob config value equals
                // on; on is also the default passed in.
                if (interstitialAd.isLoaded() && MobShift.getConfig(activity,"admob","on").equals("on")) {
                    //Admob 默认广告可以展示了

                    interstitialReady = true;

                }

            } else {
                // After a failed load the field is null. A reload starts here, but this call
                // cannot show it and ends with NOT_SHOWED.
                loadInterstitial();
            }

        }


        // For example, with an interval of 60, lastShowTime 1000 and a current time of 1030, 30 <
        // 60 gives NOT_SHOWED even if an ad is loaded. A non-numeric config value makes parseInt
        // throw.
        int ival = Integer.parseInt(MobShift.getConfig(activity, "adinterval",intervalSeconds));
        if ((System.currentTimeMillis() / 1000) - lastShowTime < ival) {
            //时间间隔内没有可以展示的广告
            onAdNotShowed();
            return;
        }


        if (interstitialReady) {

            //有广告可以展示
            shownCount++;
            // Success is reported later through onAdClosed, not during this call.
            interstitialAd.show();

        } else {
            onAdNotShowed();
        }
    }

    public static void showAd(Activity activity) {
        showAd(activity, null);
    }

    /**
     * refresh clears lastShowTime so the interval cannot block this show; this overload attaches
     * no listener.
     */
    public static void showAd(Activity activity, boolean refresh) {
        if (refresh)
            getInstance().lastShowTime = 0;
        showAd(activity, null);
    }

    public static void showAd(Activity activity, AdShowListener listener) {


        getInstance().attach(activity, listener);
        getInstance().tryShowInterstitial();

    }

    public static void showAd(Activity activity, boolean refresh, AdShowListener listener) {
        if (refresh)
            getInstance().lastShowTime = 0;
        getInstance().attach(activity, listener);
        getInstance().tryShowInterstitial();
    }

    /**
     * The interstitial load starts only when defaultID is non-null.
     */
    public static void init(Activity activity, String defaultID, String nativeID) {

        getInstance().setup(activity, defaultID, nativeID);
        getInstance().loadAds();

    }

    /**
     * The interval is stored before setup, which keeps it.
     */
    public static void init(Activity activity, String defaultID, String nativeID, int adInterval) {
        getInstance().setInterval(adInterval);
        init(activity, defaultID, nativeID);
    }

    public static void init(Activity activity, String defaultID, int adInterval) {
        getInstance().setInterval(adInterval);
        init(activity, defaultID, null);
    }

    private void noop() {

    }

}
