/*
 * Base activity that the app's screens extend. It tracks whether the app is in the foreground
 * through a static flag, and runs uploads and background reporting when the app leaves the
 * foreground. It registers each instance with ActivityListManager, and registers two broadcast
 * receivers in onCreate that onDestroy unregisters. It also reports page-in and page-out events
 * and applies an eye-protection tint overlay shared by all open instances. Subclasses tune
 * behaviour by overriding hooks such as hasData, getChannelId, needBaseToReportPage and
 * isFullImmersionMode.
 */
package com.tencent.qqlivekid.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.h5.H5BaseActivity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.skin.GrayAbilityManager;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.AppInitManager;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.DingdangServiceManager;
import com.tencent.qqlivekid.base.log.AppLaunchReporter;
import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.cny.CNYActivity;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.UploadGameHistoryUtil;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.study.util.KnowledgeCardUtil;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.view.toast.CommonToast;

import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.receiver.CocosForegroundBroadcastReceiver;

/**
 * Lifecycle order matters here: onCreate registers the activity and receivers, and onDestroy
 * undoes both. finish removes the activity from ActivityListManager early, and onDestroy removes
 * it again.
 */
public class BaseActivity extends FragmentActivity {

	private static final String TAG = "BaseActivity";

	/**
	 * Created once per instance and released and nulled in onDestroy after unregistering; only a
	 * "recentapps" close-system-dialogs broadcast reaches onStopDoSomething through it.
	 */
	private SystemKeyReceiver mSystemKeyReceiver;
	/**
	 * Stays null outside the main process, so onDestroy only unregisters it when onCreate actually
	 * registered it.
	 */
	private CocosForegroundBroadcastReceiver mCocosForegroundBroadcastReceiver;

	/* activity 在前台的标记*/
	public boolean mIsOnFrontShow;
	/* application 在前台的标记*/
	private static boolean sIsAppOnFront = false;

	/**
	 * Time in milliseconds of the last background upload, shared by all instances to throttle
	 * onStopDoSomething.
	 */
	private static long sLastUploadTime = 0;

	/**
	 * Starts true and is cleared by the first onCreate of any activity other than HomeActivity or
	 * QQLiveKidOpenActivity; nothing in this class sets it back to true.
	 */
	public static boolean isFirstHomePage = true;

	public static final String KEY_NEED_GRAY = "KEY_NEED_GRAY";

	private boolean mIsFinishing;

	public boolean isResumed = false;
	protected Handler mHandler;
	/**
	 * True only between onCreate and the first onResume, so that resume can skip a second
	 * refreshName.
	 */
	protected boolean mIsOnCreate = false;
	protected String mUiMode = "";
	protected String mJumpSource = "";
    /**
     * Set in every onStop and never cleared here, so it means the activity has been stopped at
     * least once.
     */
    protected boolean mIsFromBackground = false;//对话框页面 从后台回前台

	private int mCommonActivityId = 0;
	/* 标记是否使用 moveTaskToFront 切换回来的。 */
	private boolean mIsRestoredToTop = false;
	/**
	 * Boxed so that null can mean "not yet read from storage"; isEyeProtectOpen fills it lazily,
	 * and setEyeProtectOpen updates it for every instance.
	 */
	protected static Boolean sIsEyeProtectOpen;
	private FrameLayout mOverlayView;
	private boolean mIsDestroyed;
	/**
	 * Set on every registered activity when the eye-protection setting flips; onResume applies the
	 * new state and resumeEyeProtectView clears it.
	 */
	private boolean mIsEyeProtectStateChanged = false;

	/**
	 * Reads the login mode from the H5 or VIP pay screens and returns 0 for any other context,
	 * including null.
	 */
	static public int getLoginMode(Context context) {
		if (context instanceof H5BaseActivity) {
			return ((H5BaseActivity) context).loginMode;
		}
		if (context instanceof VipPayActivity2) {
			return ((VipPayActivity2) context).getLoginMode();
		}
		return 0;
	}

	/**
	 * Defaults to sensor landscape when the context is neither a theme nor an H5 activity.
	 */
	static public int getScreenOrientation(Context context) {
		if (context instanceof ThemeBaseActivity) {
			return ((ThemeBaseActivity) context).getScreenOrientation();
		}
		if (context instanceof H5BaseActivity) {
			return ((H5BaseActivity) context).getScreenOrientation();
		}
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	}

	static public int getVIPMode(Context context) {
		if (context instanceof H5BaseActivity) {
			return ((H5BaseActivity) context).vipMode;
		}
		if (context instanceof VipPayActivity2) {
			return ((VipPayActivity2) context).getVIPMode();
		}
		return 0;
	}

	public static boolean isAppOnFront() {
		return sIsAppOnFront;
	}

	/**
	 * Reads "KVKEY_EYE_OPEN" from KidMMKV only on the first call, defaulting to false; later calls
	 * return the cached static value.
	 */
	public static boolean isEyeProtectOpen(){
		if (sIsEyeProtectOpen == null) {
			sIsEyeProtectOpen = KidMMKV.getBoolen("KVKEY_EYE_OPEN", false);
		}
		return sIsEyeProtectOpen;
	}

	/**
	 * True only for a BaseActivity whose isDestroyed() holds, and that override also counts
	 * finishing, so an activity that has merely called finish returns true; other contexts and
	 * null return false.
	 */
	public static boolean isFinishing(Context context) {
		if (context != null && context instanceof BaseActivity) {
			return ((BaseActivity)context).isDestroyed();

		}
		return false;
	}

	/**
	 * Turns push-slide transitions off for channel ID 11000; every other channel gets them.
	 */
	protected boolean isNeedAppActivityAnim() {
		return ChannelConfig.getInstance().getChannelID() != 11000;
	}

	public boolean ismIsEyeProtectStateChanged() {
		return mIsEyeProtectStateChanged;
	}

	@Override
	public void onBackPressed() {
		// Exceptions from the framework's back handling are printed and swallowed, so a failing
		// back press leaves the activity open instead of crashing.
		try {
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogService.d(TAG,this.getClass().getSimpleName() + ": BaseActivity.onCreate()");
		// The actionUrl extras are parsed before super.onCreate, so mUiMode and mJumpSource are
		// set before any subclass code that runs after its own super call.
		parseAction();
		mHandler = new Handler(Looper.getMainLooper());
		super.onCreate(savedInstanceState);
		overrideEnterAnimation();

		//启动硬件加速
		setHardwareAccelerated();

		int screenWidth = AppUIUtils.getScreenWidthIntPx();
		int screenHeight = AppUIUtils.getScreenHeightIntPx();

		ThemeManager.getInstance().setScreenParams(screenWidth, screenHeight);

		// The ID is taken before putActivity, so getActivityId is valid while the list holds this
		// activity.
		mCommonActivityId = ActivityListManager.createActivityId();
		ActivityListManager.putActivity(this);

		refreshName();
		mIsOnCreate = true;

		// App initialisation waits for privacy-policy consent; without it, only the base activity
		// setup here runs.
		if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
			doAppInit();
		}

		if(this instanceof HomeActivity || this instanceof QQLiveKidOpenActivity){

		}else{
			isFirstHomePage = false;
		}

		if(mSystemKeyReceiver == null) {
			mSystemKeyReceiver = new SystemKeyReceiver(new SystemKeyReceiver.ISystemKeyCallback() {
				@Override
				public void onRecentAppsCallback() {
					onStopDoSomething();
				}
			});
		}
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Registered in every onCreate and unregistered in onDestroy, so each live instance
		// receives the broadcast and may call onStopDoSomething; the static flag makes repeated
		// calls harmless.
		registerReceiver(mSystemKeyReceiver, intentFilter);

		if (ProcessUtils.isMainProcess() && mCocosForegroundBroadcastReceiver == null) {
			mCocosForegroundBroadcastReceiver = new CocosForegroundBroadcastReceiver(new CocosForegroundBroadcastReceiver.CocosForegroundCallback() {
				@Override
				public void onCocosExit() {
					KidMMKV.putBoolen("cocos_exit",true);
                }

			});
			IntentFilter cocosIntentFilter = new IntentFilter();
			cocosIntentFilter.addAction("cocos_foreground_action");
			registerReceiver(mCocosForegroundBroadcastReceiver, cocosIntentFilter);
		}

		// Graying is applied only when the launching intent carries KEY_NEED_GRAY set to true; a
		// missing intent or extra gives false.
		boolean needGray = getIntent() != null && getIntent().hasExtra(KEY_NEED_GRAY) && getIntent().getBooleanExtra(KEY_NEED_GRAY, false);
		GrayAbilityManager.getInstance().grayActivity(this, needGray);
	}

	@Override
	protected void onDestroy() {
		CommonToast.forceHideToast();
		CustomToast.release();

		LogService.d(TAG,this.getClass().getSimpleName() + ": BaseActivity.onDestroy()");
		// Set before super.onDestroy so isDestroyed already reports true to any code that runs
		// during teardown.
		mIsDestroyed = true;
        super.onDestroy();
        ActivityListManager.removeActivity(this);
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}

		// On the Dingdang channel, destroying the last registered activity releases the Dingdang
		// service callback and audio focus, unbinds the service, and ends the process with
		// AppUtils.exit(0).
		if(ChannelConfig.getInstance().isDiangdang()) {
			if (ActivityListManager.getsActivityList().size() == 0) {
				try {
					if (DingdangServiceManager.getInstance().getService() != null) {
						DingdangServiceManager.getInstance().getService().setCallback(null);
						DingdangServiceManager.getInstance().getService().abandonAudio();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				DingdangServiceManager.getInstance().unbindDingdangService();
				LogService.e(this.getClass().getSimpleName(), "onDestroy getActivityList = 0, System.exit");
				AppUtils.exit(0);
			}
		}

		if(mSystemKeyReceiver != null){
			unregisterReceiver(mSystemKeyReceiver);
			mSystemKeyReceiver.release();
			mSystemKeyReceiver = null;
		}

        if(mCocosForegroundBroadcastReceiver != null){
            unregisterReceiver(mCocosForegroundBroadcastReceiver);
            mCocosForegroundBroadcastReceiver.release();
            mCocosForegroundBroadcastReceiver = null;
        }

	}

    @Override
    public boolean isDestroyed() {
		// Combines this class's own flag, the platform's isDestroyed where the API level supports
		// it, and isFinishing, so a finishing activity also counts as destroyed.
		boolean destroyed = mIsDestroyed;
		if (AndroidUtils.hasJellyBeanMR1()) {
    	    destroyed = destroyed || super.isDestroyed();
    	}
    	return destroyed || isFinishing();
    }

    @Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int flag = intent.getFlags();
		// Masks the intent flags down to the reorder-to-front bit; any non-zero result marks the
		// activity as brought back to the top, which finish later uses to move the task forward.
		flag &= Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
		if (flag != 0) {
			mIsRestoredToTop = true;
		}
    }

    @Override
    protected void onPause() {
		isResumed = false;
		LogService.d(TAG,this.getClass().getSimpleName() + ": BaseActivity.onPause()");
		super.onPause();
    }

    @Override
    protected void onResume() {
		isResumed = true;
		LogService.d(TAG,this.getClass().getSimpleName() + ": BaseActivity.onResume()");

		// Only the first resume after the app went to the background reports the switch to
		// foreground; later resumes see the flag already set.
		if (!sIsAppOnFront) {
			sIsAppOnFront = true;
			AppSwitchObserver.onSwitchFront();
			AppLaunchReporter.reportAppToFront();
		}

		if (isFullImmersionMode()) {
			//全面戏模式
			AppUIUtils.switchScreenStyle(this, true);
		}

		// 正常调用父类的resume至关重要, 否则会报EXCEPTION
		super.onResume();
		// The first resume after onCreate skips refreshName because onCreate already set the page
		// ID; later resumes set it again after returning from other pages.
		if (!mIsOnCreate) {
			refreshName();
		}
		mIsOnCreate = false;

		onResumeReport();

		handleCocos();//判断是否为顶层同个activity

		// Another activity changed the eye-protection setting while this one was in the
		// background, so the overlay is brought in line with the static value now.
		if (mIsEyeProtectStateChanged) {
			resumeEyeProtectView(sIsEyeProtectOpen);
		}

		DetailUtils.setScreenBrightness(this, DetailUtils.sCurrentProgress);
    }

	protected void onResumeReport() {
		if (needReportPageView()) {
			MTAReport.reportUserEvent("video_jce_page_view");
		}
	}

	@Override
	protected void onStart() {
        try{
            LogService.d(TAG,this.getClass().getSimpleName() + ": BaseActivity.onStart()");
            super.onStart();

            mIsOnFrontShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Page-in is sent only when the subclass reports data and base reporting is on; hasData
		// returns false here, so subclasses must override it to get pgin from this class.
		if (hasData() && needBaseToReportPage()) {
			reportPageEvent("pgin");
		}
	}

	@Override
	protected void onStop() {
		LogService.d(TAG,this.getClass().getSimpleName() + ": BaseActivity.onStop()");
		super.onStop();

		// Background work runs only if the app was marked foreground and the system now says no
		// app activity is in the foreground, so moving between the app's own screens does not
		// trigger it.
		if (sIsAppOnFront) {
			//查询app 是否在前台
			if (!AppSwitchObserver.isAppOnForeground(getBaseContext())) {
				//退到后台 要做的事情
				onStopDoSomething();
			}
		}

		mIsOnFrontShow = false;
		mIsFromBackground = true;

		if (needBaseToReportPage()) {
			reportPageEvent("pgout");
		}

	}

	/**
	 * The foreground flag is cleared first, even when the throttle then returns. Example: with the
	 * last upload at 10000 ms, a call at 11500 ms clears the flag and returns with no upload, and
	 * a call at 12500 ms uploads.
	 */
	public void onStopDoSomething(){
		if (sIsAppOnFront) {
			sIsAppOnFront = false;
			//时间控制 2000毫秒
			long curTime = System.currentTimeMillis();
			if (curTime - sLastUploadTime < 2000) {
				return;
			}
			sLastUploadTime = curTime;

			//切换后台
			AppLaunchReporter.appToBackground();
			AppSwitchObserver.onSwitchBackground();

			UploadHistoryUtil.getInstance().uploadHistory();
			UploadGameHistoryUtil.getInstance().uploadHistory();
            KnowledgeCardUtil.getInstance().uploadStudyCard();
			//上传收藏到线上
			VideoAttentOptionModel.getInstance().uploadAllFavorite();
			VideoAttentOptionModel.getInstance().updateFavarite();

		}
	}

	/**
	 * 返回页面动画
	 */
	protected void overrideExitAnimation() {
		if (isNeedAppActivityAnim()) {
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else {
			overridePendingTransition(0, 0);
		}
	}

	protected void overrideEnterAnimation() {
		if (isNeedAppActivityAnim()) {
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

    /**
     * Reads ui_mode and jump_source from the "actionUrl" extra; parse failures are printed and
     * leave both fields at their previous values.
     */
    protected void parseAction() {
		try {
			String actionUrl = getIntent().getStringExtra("actionUrl");
			if (actionUrl != null) {
				Uri uri = Uri.parse(actionUrl);
				mUiMode = uri.getQueryParameter("ui_mode");
				mJumpSource = uri.getQueryParameter("jump_source");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void refreshName() {
		CriticalPathLog.setPageId(getName());
    }

	/**
	 * Sends the event only when both the channel ID and page ID are non-null; by default the
	 * channel ID is "" and the page ID is the class's simple name, so the event is sent.
	 */
	public void reportPageEvent(String eventId) {
		String channelId = getChannelId();
		String pageId = getPageId();
		if (channelId == null || pageId == null) {
			return;
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("page_id",getPageId());
		params.put("channel_id", getChannelId());
		MTAReportNew.reportUserEvent(eventId, params);
	}

    /**
	 * 对应模块埋点用到的字段
	 */
	public String getModId() {
		return null;
	}

	/**
	 * Maps a null ui_mode query value, which happens when actionUrl lacks that parameter, to an
	 * empty string.
	 */
	public String getUIMode() {
		return mUiMode != null ? mUiMode : "";
	}

	public String getJumpSource() {
		return mJumpSource;
	}

	public int getActivityId() {
		return mCommonActivityId;
	}

    public String getPageId() {
		return getName();
    }

	public String getChannelId() {
		return "";
	}

	protected String getName() {
		return this.getClass().getSimpleName();
	}

	protected boolean hasData() {
		return false;
	}

	public boolean needBaseToReportPage(){
		return true;
	}

	public boolean needReportPageView() {
		return true;
	}

	protected void doAppInit() {
		AppInitManager.doInitBeforeAppRun();
		AppInitManager.doInitOnActivityCreate();
	}

	/**
	 * Checks the Cocos process only after consent, and only when the task's top activity has the
	 * same local class name as this one and is not a CNYActivity.
	 */
	protected void handleCocos() {
		if(!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
			return;
		}
		Activity topActivity = ActivityListManager.getTaskTopActivity();

		if (topActivity != null && !(topActivity instanceof CNYActivity)
				&& topActivity.getLocalClassName().equals(this.getLocalClassName())) {
			AppActivity.checkCocosProcess();
		}

	}

	/**
	 * 是否需要全屏策略 子类可以覆盖
	 * @return
	 */
	protected boolean isFullImmersionMode() {
		return true;
	}

	@Override
	public void finish() {
		// superFinish runs first, so isFinishing is already true while the rest of finish runs.
		superFinish();
		ActivityListManager.removeActivity(this);
		// If an earlier onNewIntent brought this activity back with reorder-to-front and it is not
		// the task root, the task is moved to the front with home so that finishing does not leave
		// another task in view.
		if (!this.isTaskRoot() && mIsRestoredToTop) {
			//将当前任务移回前台
			ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
			am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
		}

		overrideExitAnimation();
	}

	public void superFinish() {
		mIsFinishing = true;
		super.finish();
	}

	@Override
	public boolean isFinishing() {
		return mIsFinishing || super.isFinishing();
	}

	/**
	 * Each setContentView overload applies the eye-protection overlay right after the layout is
	 * set, so the tint is added after the content.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		addEyeProtectOverlayView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		addEyeProtectOverlayView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		addEyeProtectOverlayView();
	}

    protected void addEyeProtectOverlayView() {
		// Loads the setting from storage if needed, so the boxed static is filled before it is
		// unboxed in the next call.
		isEyeProtectOpen();
		resumeEyeProtectView(sIsEyeProtectOpen);
    }

    protected void setHardwareAccelerated() {
		AppUtils.setHardwareAccelerated(this);
    }

	/**
	 * When on, the tint is added once as a full-size child of the content root and only made
	 * visible again afterwards. When off, it is removed and dropped only if it is still attached
	 * to that root. The alpha of 76 out of 255 gives about 30% opacity.
	 */
	public void resumeEyeProtectView(boolean isOpen) {
		setmIsEyeProtectStateChanged(false);
		if(isOpen) {
			if (mOverlayView == null) {
				ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
				mOverlayView = new FrameLayout(this);
				mOverlayView.setBackgroundColor(Color.argb(76, 225, 225, 127));
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				rootView.addView(mOverlayView, params);
			} else {
				mOverlayView.setVisibility(View.VISIBLE);
			}
		} else if (mOverlayView != null) {
			ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
			if (mOverlayView.getParent() == rootView) {
				rootView.removeView(mOverlayView);
				mOverlayView = null;
			}
		}
	}

	public void setEyeProtectOpen(boolean isEyeProtectOpen) {
		// Only a real change writes storage, syncs the parent-centre switch and marks every
		// registered activity; this activity clears its own mark in the resumeEyeProtectView call
		// below.
		if(isEyeProtectOpen != sIsEyeProtectOpen){
			KidMMKV.putBoolen("KVKEY_EYE_OPEN", isEyeProtectOpen);
			ParentCenterUtils.setEyeProtectSwitch(null,isEyeProtectOpen);

			SparseArray<BaseActivity> activityList = ActivityListManager.getsActivityList();
			if (activityList.size() > 0) {
				for (int i = 0; i < activityList.size(); i++) {
					BaseActivity baseActivity = activityList.valueAt(i);
					if (baseActivity != null) {
						baseActivity.setmIsEyeProtectStateChanged(true);
					}
				}
			}
		}
		resumeEyeProtectView(isEyeProtectOpen);
		// The static is updated after the loop, so the comparison above sees the old value.
		sIsEyeProtectOpen = isEyeProtectOpen;
	}

	public void setmIsEyeProtectStateChanged(boolean mIsEyeProtectStateChanged) {
		this.mIsEyeProtectStateChanged = mIsEyeProtectStateChanged;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The collector is told before and after the touch is dispatched; the second call carries
		// whether dispatch consumed the event.
		EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
		boolean canDispatchEvent = super.dispatchTouchEvent(ev);
		EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, canDispatchEvent, false);
		return canDispatchEvent;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
	}

	/**
	 * 系统广播处理home按键，最近任务键
	 */
	private static class SystemKeyReceiver extends BroadcastReceiver {

		/**
		 * Keys and values of the "reason" extra carried by close-system-dialogs broadcasts.
		 */
		private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
		private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
		private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		private ISystemKeyCallback mISystemKeyCallback;

		public SystemKeyReceiver(ISystemKeyCallback iSystemKeyCallback) {
			mISystemKeyCallback = iSystemKeyCallback;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				// Broadcasts without a reason are ignored; only "recentapps" invokes the callback,
				// and "homekey" matches but does nothing.
				if(reason == null){
					return;
				}
				if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
					// home key
				} else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
					//recent apps
					if (mISystemKeyCallback != null) {
						mISystemKeyCallback.onRecentAppsCallback();
					}
				}
			}
		}

		public  interface ISystemKeyCallback{
			void onRecentAppsCallback();
		}

		/**
		 * Drops the callback so that a late broadcast after onDestroy cannot reach the destroyed
		 * activity.
		 */
		public void release(){
			mISystemKeyCallback = null;
		}

	}

}
