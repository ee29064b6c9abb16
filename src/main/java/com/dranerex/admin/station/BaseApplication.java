/*
 * Starts the app's third-party services once per process, then tries to sign the stored user in to
 * the chat server. It also serves as a static access point: getApp returns the running instance,
 * and getDaoSession lazily opens one shared database session. Its other public methods are helpers
 * that screens reach through getApp, for image size checks, pull-to-refresh labels and the chat
 * account sign-in, sign-up and sign-out cycle.
 */
package com.dranerex.admin.station;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;

import cn.smssdk.SMSSDK;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.dranerex.admin.station.dao.local.DaoMaster;
import com.dranerex.admin.station.dao.local.DaoSession;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.TimeDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.location.LocationService;
import com.dranerex.admin.station.tags.Tags;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.TimeTools;
import com.dranerex.admin.station.tools.ToastTools;
import com.dranerex.admin.station.tools.Tools;
import com.dranerex.admin.station.view.pulltorefresh.PullToRefreshListView;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.uilimageloader.UILImageLoader;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

public class BaseApplication extends Application {

    private static final long TIME_DELAY_FRESH = 200;
    /**
     * Set at the start of onCreate and never cleared, so getApp returns null only before that
     * point.
     */
    private static BaseApplication sAppApplication = null;
    /**
     * Both are created on the first getDaoSession call and reused for the life of the process.
     */
    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;
    private LocationService mLocationService;
    private Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        //------------- 美洽SDK-----------------//
        sAppApplication = this;
        initMeiqiaSDK();

        //-------------- 图片加载 ----------------//
        initUniversalImageLoader(this);

        //------------- 百度定位SDK ----------------//
        initBaiduLBS();

        //------------- mob注册SDK --------------//
        initMob();

        //-------------- 友盟分享 --------------//
        initUmeng();

        //------------- 创建立知文件夹 -----------//
        initLiZhiFolder();

        //------------- 初始化环信 ---------------//
        initEaseMob();

        //------------- 初始化数据 --------------//
        initData();
    }

    /**
     * Runs last in onCreate, after initEaseMob has set up the chat client that loginMob reaches
     * through EMClient.
     */
    private void initData() {
        loginMob();
    }

    public static BaseApplication getApp() {
        return sAppApplication;
    }

    /**
     * 友盟分享
     */
    private void initUmeng() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * 初始化环信集成UI
     */
    private void initEaseMob() {
        // EaseUI.init takes these options and initializes the chat client that loginMob,
        // registerMob and logoutMob later use.
        EMOptions options = new EMOptions();
        //自动获取好友列表
        options.setAcceptInvitationAlways(true);
        //设置自动登录
        options.setAutoLogin(true);
        //初始化
        EaseUI.getInstance().init(this, options);
    }

    private void initMob() {

        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
    }

    private void initBaiduLBS() {

        // The location service and vibrator live as long as the application and are handed out by
        // getLocationService and getVibrator.
        mLocationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());

    }

    private void initMeiqiaSDK() {
        // 美洽SDK key
        String meiqiaKey = "YOUR_MEIQIA_APP_KEY";
        // Both callbacks are empty, so the init outcome is neither reported nor retried here.
        MQConfig.init(this, meiqiaKey, new UILImageLoader(), new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                // 初始化成功

            }

            @Override
            public void onFailure(int code, String message) {
                // 失败回调
            }
        });
        // Runs after MQConfig.init and only sets static resource ids on MQConfig.ui for the SDK's
        // back arrow, title background and title text color.
        customConfig();
    }

    /**
     * SDK 配置
     */
    private void customConfig() {
        MQConfig.ui.backArrowIconResId = R.drawable.icon_back;
        MQConfig.ui.titleBackgroundResId = R.color.red;
        MQConfig.ui.titleTextColorResId = R.color.white;
    }

    public LocationService getLocationService() {
        return mLocationService;
    }

    public Vibrator getVibrator() {
        return mVibrator;
    }

    /**
     * The context is used only on the first call, to open the writable database named station
     * through DevOpenHelper; every later call returns the same session, whatever context is
     * passed.
     */
    public static DaoSession getDaoSession(Context context) {
        if (sDaoSession == null) {
            if (sDaoMaster == null) {
                DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "station", null);
                sDaoMaster = new DaoMaster(helper.getWritableDatabase());
            }
            sDaoSession = sDaoMaster.newSession();
        }
        return sDaoSession;
    }

    /**
     * Universal Image Loader加载图片工具类初始化
     */
    private void initUniversalImageLoader(Context pContext) {
        // The disk cache holds up to 50 MB and the LRU memory cache 10 MB; denying multiple sizes
        // keeps one decoded size per image in memory, and FIFO runs load tasks in request order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(pContext)
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .threadPriority(Thread.MAX_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache((new LruMemoryCache(10 * 1024 * 1024)))
                .tasksProcessingOrder(QueueProcessingType.FIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Creates Tags.PHOTO_FOLDER with any missing parents when it is absent; if that fails only a
     * toast is shown, and onCreate carries on.
     */
    public void initLiZhiFolder() {
        File file = new File(Tags.PHOTO_FOLDER);
        if (!file.exists()) {
            boolean flag = file.mkdirs();
            if (!flag) {
                ToastTools.showToast("创建目录失败，请检查SD卡的读写权限");
            }
        }
    }

    /**
     * 图片是否过大
     */
    public boolean fileIsLarge(String pPath) {
        File file = new File(pPath);
        // File.length returns 0 for a path that does not exist, so such a path is never reported
        // as large.
        long fileSize = file.length();
        // Whole megabytes, truncated: 8,388,608 bytes gives 8 and is rejected, while 8,388,607
        // bytes gives 7 and passes.
        long fileMB = fileSize / 1024 / 1024;
        if (fileMB >= 8) {
            // 文件超大了
            ToastTools.showToast("请选择小于" + 8 + "MB的图片。");
            return true;
        }
        return false;
    }

    /**
     * 停止刷新
     */
    public void setRefreshComplete(final PullToRefreshListView pView) {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread; the view is checked for null only when the 200
        // ms delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pView != null) {
                    pView.onRefreshComplete();
                }
            }
        }, TIME_DELAY_FRESH);
    }

    /**
     * 更新刷新时间
     */
    public void updateTimeTxt(PullToRefreshListView pView, String id) {
        // A value of 0 from TimeDBHelper for this id clears the label; any other value is
        // formatted by TimeTools and shown after the recently_update string and a space. pView
        // must not be null.
        long lastRefreshTimeLong = TimeDBHelper.getInstance(this).getDiffTime(id);
        if (lastRefreshTimeLong != 0) {
            String lastRefreshTimeStr = TimeTools.getTimeByLong(lastRefreshTimeLong);
            pView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.recently_update) + " " + lastRefreshTimeStr);
        } else {
            pView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }

    /**
     * mob注册
     */
    public void registerMob() {
        try {
            // Without a stored login nothing happens. The account name is built from the user's
            // phone and the password from Tools.buildMobPwd, the same pair that loginMob sends.
            UserBean bean = UserDBHelper.getInstance(this).getLoginData();
            if (bean != null) {
                // createAccount is synchronous and throws HyphenateException on failure, which is
                // only printed; a new account is logged in at once.
                EMClient.getInstance().createAccount(Tools.buildMobAccount(bean.getPhone()), Tools.buildMobPwd());
                loginMob();
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * mob登陆
     */
    public void loginMob() {
        // Only a stored login triggers sign-in. login is asynchronous: its outcome arrives through
        // the callback below, and an error hands over to registerMob to create the account.
        UserBean bean = UserDBHelper.getInstance(this).getLoginData();
        if (bean != null) {
            EMClient.getInstance().login(Tools.buildMobAccount(bean.getPhone()), Tools.buildMobPwd(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogTools.LOG_D("onSuccess");
                }

                @Override
                public void onError(int i, String s) {
                    LogTools.LOG_D("onError s=" + s);
                    // registerMob logs in again only when it could create the account.
                    registerMob();
                }

                @Override
                public void onProgress(int i, String s) {
                    LogTools.LOG_D("onProgress s=" + s);
                }
            });
        }
    }

    /**
     * mob登出
     */
    public void logoutMob() {
        // Signs the current user out of the chat client; this method does not touch the login
        // stored in UserDBHelper, so a later loginMob signs in again.
        EMClient.getInstance().logout(true);
    }

}
