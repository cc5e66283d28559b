/*
 * Holds the process-wide ad state in static tables and serves splash, focus, stream and seed ad
 * orders from it. start() loads preferences, registers login, foreground and connectivity
 * callbacks, and reloads the channel cache on a worker thread; those callbacks then request fresh
 * ads. addChannelAd and addOrder fill the channel index and order tables. The get*Ad methods read
 * those tables, rotate through the order list by play round, drop disliked or over-limit orders,
 * and hand copies of the orders or empty placeholders to the loader. stop() writes the channel
 * tables back to the cache and tears the services down.
 */
package com.tencent.tad.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ads.service.PlayerEventListener;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.tad.cache.TadCache;
import com.tencent.tad.cache.TadStat;
import com.tencent.tad.data.ChannelAdItem;
import com.tencent.tad.data.ChannelAdLoader;
import com.tencent.tad.data.SplashAdLoader;
import com.tencent.tad.data.TadCacheChannel;
import com.tencent.tad.data.TadCacheSplash;
import com.tencent.tad.data.TadEmptyItem;
import com.tencent.tad.data.TadLoader;
import com.tencent.tad.data.TadLocItem;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.data.TadPlayRound;
import com.tencent.tad.fodder.TadH5Manager;
import com.tencent.tad.fodder.TadImageManager;
import com.tencent.tad.fodder.TadVideoManager;
import com.tencent.tad.http.TadHttpService;
import com.tencent.tad.lview.SplashLview;
import com.tencent.tad.report.Dp3FillItem;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class TadManager
{
	private static final String TAG = "AdManager";
	private static final String SP_KEY_CACHE_DATE = "cache_date";
	private static final String SP_KEY_SPLASH_ROUND = "splash_round";
	private static final String SP_NAME = "AD_MANAGER";
	private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * Application context set by start(); stop() uses it to unregister the connectivity receiver.
	 */
	static Context mContext;
	/**
	 * Only assigned when start(true) runs, so readChannelCache, the splash branch of addPlayRound
	 * and cacheChannelAd depend on a first start having happened.
	 */
	private static SharedPreferences sSp;
	/**
	 * Splash rotation counter kept in the range 0..9999 and persisted, so the splash rotation
	 * resumes where it left off across launches.
	 */
	private static int splashRound;

	/**
	 * Date string of the day the in-memory channel index belongs to; isToday() compares the
	 * current date with it.
	 */
	private static String today;

	private TadManager()
	{
	}

	/**
	 * Splash orders keyed by oid, merged in from the splash cache each time getCacheSplashAd runs.
	 */
	private static Hashtable<String, TadOrder> splashOrders = new Hashtable<String, TadOrder>();

	/**
	 * Per-channel location index (focus, stream and seed slots) that lists which oids to show.
	 */
	private static Hashtable<String, ChannelAdItem> channelIndexMap = new Hashtable<String, ChannelAdItem>();
	/**
	 * Channel orders keyed by oid; the index in channelIndexMap only refers to them by oid.
	 */
	private static Hashtable<String, TadOrder> channelOrders = new Hashtable<String, TadOrder>();

	/**
	 * Creative ids the user disliked; stream ads whose cid is listed here are skipped until a new
	 * order with that cid arrives through addOrder.
	 */
	private static Vector<String> dislikeCidList = new Vector<String>();

	/**
	 * Guards start() and stop() so repeated calls do nothing until the state flips.
	 */
	private static boolean isRunning = false;

	/**
	 * Per-channel focus rotation counters, replaced by the cached copy when one is read.
	 */
	private static TadPlayRound channelPlayRound = new TadPlayRound();

	/**
	 * Restores channel data only when the cache was written today, so an older cache is ignored
	 * and the day starts empty; runs on the thread started by start(true).
	 */
	static void readChannelCache()
	{
		String cacheDate = sSp.getString(SP_KEY_CACHE_DATE, null);
		TLog.d("channelCache:" + cacheDate + "-" + today);
		if (TadUtil.isSame(cacheDate, today))
		{
			TLog.d(TAG, "readChannelCache start Read");
			TadCacheChannel adCache = TadCache.readChannelCache();
			TLog.d(TAG, "readChannelCache end read: " + adCache);
			if (adCache != null)
			{
				ArrayList<String> cids = adCache.getDislikeCids();
				if (!TadUtil.isEmpty(cids))
				{
					// Null entries are stripped before the lists and tables are merged, because
					// Hashtable and the lookups below cannot hold null keys.
					cids.remove(null);
					synchronized (dislikeCidList)
					{
						dislikeCidList.clear();
						dislikeCidList.addAll(cids);
					}
				}
				HashMap<String, TadOrder> orders = adCache.getOrderMap();
				if (!TadUtil.isEmpty(orders))
				{
					// remove null key value
					orders.remove(null);
					synchronized (channelOrders)
					{
						// putAll merges into the live table, so orders already added by a request
						// that finished before this thread keep their place unless the cache has
						// the same oid.
						channelOrders.putAll(orders);
					}
				}
				HashMap<String, ChannelAdItem> indexs = adCache.getChannelMap();
				if (!TadUtil.isEmpty(indexs))
				{
					indexs.remove(null);
					synchronized (channelIndexMap)
					{
						channelIndexMap.putAll(indexs);
					}
				}
				TadPlayRound playRound = adCache.getPlayRound();
				if (playRound != null)
				{
					// Replaces the counter object as a whole, so focus rotation continues from the
					// cached rounds.
					channelPlayRound = playRound;
				}
			}
		}
	}

	/**
	 * Compares today's date string with the stored one; a mismatch makes shouldRequest reset the
	 * daily data.
	 */
	private static boolean isToday()
	{
		String today = TadUtil.getTodayDate();
		if (today.equals(TadManager.today))
		{
			return true;
		}
		return false;
	}

	/**
	 * Drops only the channel index and show statistics and moves the stored day forward; order
	 * tables and the dislike list are kept.
	 */
	private static void clearAdDataForDayChanged()
	{
		channelIndexMap.clear();
		today = TadUtil.getTodayDate();
		TadStat.getInstance().clear();
	}

	/**
	 * Sets up the ad core with its fixed setting value, then the config and show-count singletons;
	 * start() calls it on every real start.
	 */
	public static synchronized void init()
	{
		AdCoreSetting.initAdSetting("29");
		TadConfig.getInstance().init();
		TadStat.getInstance().init();
	}

	/**
	 * firstStart decides whether preferences, listeners, the receiver and the cache read are set
	 * up; a later start(false) only re-initialises parameters and pinging.
	 */
	public static synchronized void start(boolean firstStart)
	{
		if (!isRunning)
		{
			mContext = QQLiveKidApplication.getAppContext();
			TadUtil.initParams(mContext);

			init();

			TLog.d(TAG, "start");
			
			AdCoreSetting.enableAdLog(false);
			TLog.d(TAG, "start initParams");

			today = TadUtil.getTodayDate();

			if (firstStart)
			{
				sSp = mContext.getSharedPreferences(SP_NAME,
						Context.MODE_PRIVATE);

				// With no stored round, a random start in 0..9999 spreads the first splash shown
				// across devices.
				splashRound = sSp.getInt(SP_KEY_SPLASH_ROUND,
						(int) (Math.random() * 10000.f));
				LoginManager.getInstance().register(mLoginListener);
				// register receiver
				AppSwitchObserver.register(mFrontBackgroundSwitchListener);
				// Receiver registration failures are swallowed, so a start still completes without
				// connectivity callbacks.
				try
				{
					IntentFilter filter = new IntentFilter();
					filter.addAction(CONNECTIVITY_CHANGE_ACTION);
					mContext.registerReceiver(mAppStatusReceiver, filter);
				}
				catch (Throwable t)
				{
				}
				TLog.d(TAG, "start registerReceiver");
				// read cache
				new Thread()
				{
					// Cache reading does disk work, so it runs off the calling thread; the
					// synchronized blocks in readChannelCache guard the tables it fills.
					public void run()
					{
						readChannelCache();
					};
				}.start();
			}
			TadPing.start();
			TLog.d(TAG, "start TadPing.start");

			TLog.d(TAG, "Start FINISH");
			// Set last, so a start that throws midway can be retried.
			isRunning = true;
		}
	}

	/**
	 * Coming to the foreground triggers a global refresh one second later and an immediate request
	 * for all channels; going to the background resets the daily channel data.
	 */
	private static AppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackgroundSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener()
	{

		@Override
		public void onSwitchFront()
		{
			if (TadUtil.isNetworkAvaiable())
			{
				requestGlobleAdvertDelay(1000l);
				TadExecutor.requestChannelAd(null, null);
			}

		}

		@Override
		public void onSwitchBackground()
		{
			clearAdDataForDayChanged();
		}
	};

	/**
	 * On every connectivity change that leaves the network available, channel ads are requested
	 * again for all channels (null channel and callback).
	 */
	private static BroadcastReceiver mAppStatusReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A broadcast without an action is ignored, which also keeps the equals call below
			// from seeing null.
			if (intent == null || intent.getAction() == null)
			{
				return;
			}
			String action = intent.getAction();
			if (action.equals(CONNECTIVITY_CHANGE_ACTION))
			{
				// switch network then request ad again
				if (TadUtil.isNetworkAvaiable())
				{
					TadExecutor.requestChannelAd(null, null);
				}
			}
		}
	};

	/**
	 * Login success refreshes both the global and the channel ads; logout drops the channel index
	 * and show counts so the next user starts fresh.
	 */
	private static LoginListener mLoginListener = new LoginListener()
	{
		
		@Override
		public void onLogoutFinish(boolean isMajor, int loginType, int errorCode)
		{
			clearAdDataForDayChanged();
		}
		
		@Override
		public void onLoginFinish(boolean success, int loginType, int errorCode, String wording)
		{
			if (success)
			{
				requestGlobleAdvertDelay(1000l);
				TadExecutor.requestChannelAd(null, null);
			}
		}

		@Override
		public void onLoginCancel(boolean isMajor, int loginType)
		{
		}
	};

	/**
	 * Posts the global request to the UI thread after delay milliseconds; both callers pass 1000.
	 */
	public static void requestGlobleAdvertDelay(long delay)
	{
		TadUtil.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				TadExecutor.requestGlobalAdvertisement();
			}
		}, delay);
	}

	/**
	 * Builds a live splash request with the loader's load id only when the SDK and splash are
	 * enabled and a loader exists; otherwise it just logs.
	 */
	public static void getRealTimeSplashAd(SplashAdLoader loader)
	{
		TLog.d("getRealTimeSplashAd");
		if (TadConfig.getInstance().shouldUseAdSdk()
				&& TadConfig.getInstance().useAdvertSplash() && loader != null)
		{
			SplashLview splash = new SplashLview(loader.loadId, 3);
			splash.setLoader(loader);
			splash.sendRequest();
		}
		else
		{
			TLog.d(TAG, "getRealTimeSplashAd not use ad sdk");
		}
	}

	/**
	 * Picks a splash order from the local splash cache for the loader's channel and hands it to
	 * the loader, or records why none can be shown.
	 */
	public static void getCacheSplashAd(SplashAdLoader loader)
	{
		TLog.d("getCacheSplashAd");
		if (loader == null)
		{
			return;
		}

		// With ads or splash disabled, a fill record with code 907 is the only output.
		if (!TadConfig.getInstance().shouldUseAdSdk()
				|| !TadConfig.getInstance().useAdvertSplash())
		{
			TLog.d(TAG, "getCacheSplashAd not use ad sdk");
			loader.addDp3Item(new Dp3FillItem(0, loader.channel, "", "", "", "",
					907));
			return;
		}

		TadEmptyItem emptyItem = new TadEmptyItem();
		TadLocItem locItem = null;
		TadCacheSplash splashCache = TadCacheSplash.get();
		TLog.d(TAG, "readSplashCache end read: " + splashCache);
		if (splashCache != null)
		{
			HashMap<String, TadLocItem> splashAdMap = splashCache.getSplashAdMap();
			if (!TadUtil.isEmpty(splashAdMap))
			{
				// A missing channel leaves locItem null, and getNextOrder then records code 900.
				locItem = splashAdMap.get(loader.channel);
			}
			HashMap<String, TadOrder> splashOrderMap = splashCache
					.getOrderMap();
			if (!TadUtil.isEmpty(splashOrderMap))
			{
				// remove null key value
				splashOrderMap.remove(null);
				synchronized (splashOrders)
				{
					splashOrders.putAll(splashOrderMap);
				}
			}
		}

		// adType 0 selects the splash table and splashRound in getNextOrder.
		TadOrder autoOrder = TadManager.getNextOrder(
				0, locItem, loader, emptyItem);
		if (autoOrder == null)
		{
			// An empty item is only passed on when getNextOrder filled it, which it does when the
			// chosen oid has no order.
			if (!TextUtils.isEmpty(emptyItem.oid))
				loader.emptyItem = emptyItem;
			return;
		}
		getSplashOrder(loader, autoOrder);
	}

	/**
	 * Stamps the channel's request time before asking for the channel ad, so shouldRequest can
	 * throttle follow-up requests.
	 */
	private static void updateChannelAd(String channel, Runnable runnable)
	{
		updateReqTag(channel);
		TadExecutor.requestChannelAd(channel, runnable);
	}

	/**
	 * Time of the last request per tag, in milliseconds.
	 */
	private static Hashtable<String, Long> requestMap = new Hashtable<String, Long>();

	public static void removeReqTag(String tag)
	{
		requestMap.remove(tag);
	}

	public static void updateReqTag(String tag)
	{
		requestMap.put(tag, System.currentTimeMillis());
	}

	/**
	 * interval is in seconds. Example: with interval 60 and a request 30 s ago, the gap 30000 ms
	 * is within 60000, so this returns false; a negative gap from a clock moved back allows the
	 * request.
	 */
	public static boolean shouldRequest(String tag, long interval)
	{
		// Each check first rolls the daily data over if the date has changed since the last one.
		if (!isToday())
		{
			clearAdDataForDayChanged();
		}

		boolean requestAd = true;
		if (requestMap.containsKey(tag))
		{
			long lastRequestTime = requestMap.get(tag);
			long current = System.currentTimeMillis();
			long timelap = current - lastRequestTime;
			if (timelap >= 0 && timelap <= 1000l * interval)
			{
				requestAd = false;
			}
		}
		return requestAd;
	}

	/**
	 * New channels are inserted; an existing entry merges the new one into itself, so the stored
	 * object keeps being shared with callers.
	 */
	public static void addChannelAd(HashMap<String, ChannelAdItem> map)
	{
		if (!TadUtil.isEmpty(map))
		{
			for (String channel : map.keySet())
			{
				ChannelAdItem item = map.get(channel);
				if (item == null)
				{
					continue;
				}
				ChannelAdItem local = channelIndexMap.get(channel);
				if (local == null)
				{
					channelIndexMap.put(channel, item);
				}
				else
				{
					local.merge(item);
				}
			}
		}
	}

	/**
	 * Orders without an oid are dropped because the tables are keyed by oid.
	 */
	public static void addOrder(HashMap<String, TadOrder> map)
	{
		if (map != null && map.size() != 0)
		{
			for (TadOrder order : map.values())
			{
				if (order != null && !TextUtils.isEmpty(order.oid))
				{
					// A re-delivered order replaces the old one and its show count is reset, so
					// the frequency cap starts over.
					channelOrders.put(order.oid, order);
					// 当重新请求广告下单,重置show次数
					TadStat.getInstance().resetAdShowTimes(order.oid);

					// 移除cid缓存中cid
					if (order.cid != null && dislikeCidList.contains(order.cid))
					{
						// A newly ordered creative overrides an earlier dislike of its cid.
						dislikeCidList.remove(order.cid);
					}
				}
			}
		}
	}

	/**
	 * Splash orders win when the same oid exists in both tables.
	 */
	public static TadOrder getOrderByOid(String oid)
	{
		TadOrder order = null;
		if (splashOrders != null)
		{
			order = splashOrders.get(oid);
		}
		if (order == null && channelOrders != null)
		{
			order = channelOrders.get(oid);
		}
		return order;
	}

	/**
	 * Type 0 advances the persisted splash round and type 4 advances the channel's focus round;
	 * any other type does nothing.
	 */
	public static void addPlayRound(int adType, String channel)
	{
		switch (adType)
		{
		case 0:
			splashRound++;
			// Wraps at 10000, so 9999 becomes 10000 and then 0, keeping the range 0..9999.
			if (splashRound >= 10000)
			{
				splashRound -= 10000;
			}
			// commit() writes synchronously, so the round is saved before this call returns.
			sSp.edit().putInt(SP_KEY_SPLASH_ROUND, splashRound).commit();
			break;

		case 4:
			channelPlayRound.addChannelFocusRound(channel);
			break;
		}
	}

	/**
	 * Returns the rotation counter for splash (0) or focus (4) ads, and 0 for any other type.
	 */
	public static int getPlayRound(int adType, String channel)
	{
		int rt = 0;
		switch (adType)
		{
		case 0:
			rt = splashRound;
			break;
		case 4:
			rt = channelPlayRound.getChannelFocusRound(channel);
			break;
		default:
			break;
		}
		return rt;
	}

	/**
	 * Works out how the splash order can be shown: video for subType 1, H5 for subType 2,
	 * otherwise image. Each failed check records its own fill code.
	 */
	private static void getSplashOrder(SplashAdLoader loader, TadOrder order)
	{
		boolean supportVideo = false;
		boolean supportH5 = false;
		boolean canShow = true;

		if (order.subType == 1)
		{
			if (!TadVideoManager.get().canPlayVideo())
			{
				supportVideo = false;
				TadPing.recordDp3FillItem(order, 950);
			}
			else
			{
				if (!TadVideoManager.get().validateFile(order.playVid))
				{
					supportVideo = false;
					TadPing.recordDp3FillItem(order, 951);
				}
				else
				{
					supportVideo = true;
				}
			}
		}

		// Because subType holds a single value, at most one of supportVideo and supportH5 can
		// become true.
		if (order.subType == 2)
		{
			if (!TadUtil.isH5Supported())
			{
				supportH5 = false;
				TadPing.recordDp3FillItem(order, 960);
			}
			else
			{
				if (!TadH5Manager.get().validateFile(
						TadUtil.toMd5(order.resourceUrl1)))
				{
					supportH5 = false;
					TadPing.recordDp3FillItem(order, 961);
				}
				else
				{
					supportH5 = true;
				}
			}
		}

		// 0 image, 1 video, 2 h5
		int showType = 0;
		if (supportVideo)
		{
			showType = 1;
		}
		else if (supportH5)
		{
			showType = 2;
		}

		// Example: subType 2 with a valid H5 package but no image file gives showType 2 and the
		// order is still shown; subType 0 without the image records 904 and is not shown.
		if (!TadImageManager.get().validateFile(order.resourceUrl0))
		{
			if (showType == 0)
			{
				TadPing.recordDp3FillItem(order, 904);
			}
			// without the image only a ready video or h5 can be shown
			canShow = supportVideo || supportH5;
		}

		if (canShow)
			loader.setOrder(order, showType);
	}

	/**
	 * Fills the loader with every stream order of the channel in index order. Skipped orders do
	 * not consume a position, so the index runs 1, 2, 3 over the items actually added.
	 */
	public static void getStreamAd(ChannelAdLoader loader)
	{
		if (loader != null)
		{
			ChannelAdItem channelIndex = channelIndexMap.get(loader.channel);
			if (channelIndex == null)
			{
				loader.addErrorCode(1, 900, "");
				return;
			}
			TadLocItem streamLoc = channelIndex.getStreamAd();
			if (streamLoc == null)
			{
				loader.addErrorCode(1, 900, "");
				return;
			}
			int streamIndex = 0;
			String[] oidArray = streamLoc.getOrderArray();
			// An invalid or empty stream slot is reported with code 901 together with the request
			// id.
			if (!streamLoc.isValidStream() || oidArray == null || oidArray.length == 0)
			{
				loader.addErrorCode(1, 901,
						streamLoc.getReqId());
				return;
			}
			int[] seqArray = streamLoc.getSeqArray();
			for (int i = 0; i < oidArray.length; i++)
			{
				String oid = oidArray[i];
				int seq = seqArray[i];
				TadOrder order = channelOrders.get(oid);
				if (order != null)
				{
					// Orders disliked directly or through their cid are reported with code 908 and
					// left out.
					if (order.disliked || dislikeCidList.contains(order.cid))
					{
						loader.addDp3Item(new Dp3FillItem(order, 908));
						continue;
					}

					// Works on a copy so the per-load fields set below never change the shared
					// order in channelOrders.
					TadOrder cloneOrder = new TadOrder(order);
					cloneOrder.seq = seq;
					cloneOrder.requestId = streamLoc.getReqId();
					cloneOrder.loadId = loader.loadId;
					cloneOrder.channel = loader.channel;
					cloneOrder.loid = 1;
					cloneOrder.loc = streamLoc.getLoc();
					// Orders over their show limit keep their raw array position as index for the
					// 903 record and are left out.
					if (hasOrderReachLimit(cloneOrder))
					{
						cloneOrder.index = i;
						TadPing.recordDp3FillItem(cloneOrder, 903);
						continue;
					}
					streamIndex++;
					cloneOrder.index = streamIndex;
					cloneOrder.serverData = streamLoc.getServerData(i);
					loader.addItem(cloneOrder);
					TLog.d(TAG, "addStreamOrder channel:" + cloneOrder);
				}
				else
				{
					// An oid the server listed but with no order data still takes a position as an
					// empty placeholder, so the slot is reported.
					if (!TextUtils.isEmpty(oid))
					{
						streamIndex++;
						TadEmptyItem emptyOrder = new TadEmptyItem();
						emptyOrder.oid = oid;
						emptyOrder.channel = loader.channel;
						emptyOrder.loid = 1;
						emptyOrder.loadId = loader.loadId;
						emptyOrder.loc = streamLoc.getLoc();
						emptyOrder.index = streamIndex;
						emptyOrder.seq = seq;
						emptyOrder.serverData = streamLoc.getServerData(i);
						emptyOrder.requestId = streamLoc.getReqId();
						loader.addItem(emptyOrder);
						TLog.d(TAG, "addStreamOrder channel:" + emptyOrder);
					}
				}
			}
		}
	}

	/**
	 * With a callback, a refresh of this channel is started and stamped first; the focus order is
	 * still chosen from the current tables straight away, not from the refreshed data.
	 */
	public static void getFocusAd(ChannelAdLoader loader, Runnable callback)
	{
		if (loader == null)
		{
			return;
		}
		if (callback != null)
		{
			updateChannelAd(loader.channel, callback);
		}
		String channel = loader.channel;
		TLog.d(TAG, "getFocusAd channel: " + channel);
		ChannelAdItem channelIndex = channelIndexMap.get(channel);
		TadLocItem focusLoc = null;
		if (channelIndex != null)
		{
			focusLoc = channelIndex.getFocusAd();
		}
		TadEmptyItem emptyOrder = new TadEmptyItem();
		// adType 4 uses the channel's focus round and channelOrders.
		TadOrder order = getNextOrder(4, focusLoc,
				loader, emptyOrder);
		if (order != null)
		{
			loader.addItem(order);
		}
		else
		{
			if (!TextUtils.isEmpty(emptyOrder.oid))
				loader.addItem(emptyOrder);
		}
	}

	/**
	 * Same walk as getStreamAd but for the seed slot with loid 8, and without the dislike filter.
	 */
	public static void getSeedAd(ChannelAdLoader loader)
	{
		if (loader == null)
		{
			return;
		}
		ChannelAdItem channelIndex = channelIndexMap.get(loader.channel);
		if (channelIndex == null)
		{
			loader.addErrorCode(8, 900, "");
			return;
		}
		TadLocItem seedLoc = channelIndex.getSeedAd();
		if (seedLoc == null)
		{
			loader.addErrorCode(8, 900, "");
			return;
		}
		// Counts only the items added, giving 1-based positions.
		int streamIndex = 0;
		String[] oidArray = seedLoc.getOrderArray();
		if (!seedLoc.isValidStream() || oidArray == null || oidArray.length == 0)
		{
			loader.addErrorCode(8, 901,
					seedLoc.getReqId());
			return;
		}
		int[] seqArray = seedLoc.getSeqArray();
		for (int i = 0; i < oidArray.length; i++)
		{
			String oid = oidArray[i];
			int seq = seqArray[i];
			TadOrder order = channelOrders.get(oid);
			if (order != null)
			{
				TadOrder cloneOrder = new TadOrder(order);
				cloneOrder.seq = seq;
				cloneOrder.requestId = seedLoc.getReqId();
				cloneOrder.loadId = loader.loadId;
				cloneOrder.channel = loader.channel;
				cloneOrder.loid = 8;
				cloneOrder.loc = seedLoc.getLoc();
				// Orders over their limit are recorded with code 903 and their array position,
				// then skipped.
				if (hasOrderReachLimit(cloneOrder))
				{
					cloneOrder.index = i;
					TadPing.recordDp3FillItem(cloneOrder, 903);
					continue;
				}
				streamIndex++;
				cloneOrder.index = streamIndex;
				cloneOrder.serverData = seedLoc.getServerData(i);
				loader.addItem(cloneOrder);
				TLog.d(TAG, "addSeedOrder channel:" + cloneOrder);
			}
			else
			{
				if (!TextUtils.isEmpty(oid))
				{
					streamIndex++;
					TadEmptyItem emptyOrder = new TadEmptyItem();
					emptyOrder.oid = oid;
					emptyOrder.channel = loader.channel;
					emptyOrder.loid = 8;
					emptyOrder.loadId = loader.loadId;
					emptyOrder.loc = seedLoc.getLoc();
					emptyOrder.index = streamIndex;
					emptyOrder.seq = seq;
					emptyOrder.serverData = seedLoc.getServerData(i);
					emptyOrder.requestId = seedLoc.getReqId();
					loader.addItem(emptyOrder);
					TLog.d(TAG, "addSeedOrder channel:" + emptyOrder);
				}
			}
		}
	}

	/**
	 * Chooses one order from loc by rotation, trying at most once per listed oid. It returns a
	 * copy of the order filled with per-load fields, or null after recording the reason in the
	 * loader or in emptyOrder.
	 */
	private static TadOrder getNextOrder(int adType, TadLocItem loc,
			TadLoader loader, TadEmptyItem emptyOrder)
	{
		if (loader == null)
		{
			return null;
		}
		String channel = loader.channel;
		TadOrder order = null;
		if (loc == null)
		{
			loader.addDp3Item(new Dp3FillItem(adType, channel, "", "",
					loader.loadId, "", 900));
			return null;
		}

		String oid = null;
		int round = 0;
		int length = 0;
		String[] oidArray = loc.getOrderArray();
		if (oidArray == null || oidArray.length == 0)
		{
			loader.addDp3Item(new Dp3FillItem(adType, channel, "", "",
					loader.loadId, loc.getReqId(),
					900));
			return null;
		}
		length = oidArray.length;
		// Splash uses splashRound as it stands, while other types look one step ahead of the
		// stored round.
		boolean useSplashTable = adType == 0;
		int retryCount = 0;
		// Each retry re-reads the round, which addPlayRound has just advanced, so a capped order
		// moves the rotation to the next oid.
		while (retryCount < length)
		{
			retryCount++;
			round = getPlayRound(adType, channel);
			if (useSplashTable)
			{
				// Example: splashRound 7 with 3 oids gives index 7 % 3 = 1.
				round = round % length;
				oid = oidArray[round];
				order = splashOrders.get(oid);
			}
			else
			{
				// Example: focus round 4 with 3 oids gives (4 + 1) % 3 = 2, so oidArray[2] is
				// tried.
				round++;
				round = round % length;
				oid = oidArray[round];
				order = channelOrders.get(oid);
			}

			TLog.d(TAG, "ChannelAdRound channel: " + channel + " adType: "
					+ adType + " adRound: " + round);
			// An oid with no order ends the search at once, without retrying, and the slot is
			// reported through emptyOrder.
			if (order == null)
			{
				emptyOrder.seq = 1;
				emptyOrder.index = 1;
				emptyOrder.oid = oid;
				emptyOrder.channel = channel;
				emptyOrder.loid = adType;
				emptyOrder.loc = loc.getLoc();
				emptyOrder.loadId = loader.loadId;
				emptyOrder.serverData = loc.getServerData(round);
				emptyOrder.requestId = loc.getReqId();
				TLog.d(TAG, "getNextOrder channel:" + channel + " adType:"
						+ adType + " oid:" + oid);
				return null;
			}
			else
			{
				// A capped order advances the rotation and the loop tries the next oid; when every
				// oid is capped the loop runs out with order null.
				if (hasOrderReachLimit(order))
				{
					order = null;
					addPlayRound(adType, channel);
					continue;
				}
			}
			break;
		}
		// Reached only when all length attempts hit capped orders; reported with code 903.
		if (order == null)
		{
			loader.addDp3Item(new Dp3FillItem(adType, channel, "", "",
					loader.loadId, loc.getReqId(),
					903));
			return null;
		}
		// The copy carries the oid and round actually chosen, so serverData matches that array
		// position.
		TadOrder cloneOrder = new TadOrder(order);
		cloneOrder.seq = 1;
		cloneOrder.index = 1;
		cloneOrder.oid = oid;
		cloneOrder.channel = channel;
		cloneOrder.loid = adType;
		cloneOrder.loadId = loader.loadId;
		cloneOrder.loc = loc.getLoc();
		cloneOrder.requestId = loc.getReqId();
		cloneOrder.serverData = loc.getServerData(round);
		TLog.d(TAG, "getNextOrder channel:" + channel + " adType:" + adType
				+ " oid:" + oid);
		return cloneOrder;
	}

	/**
	 * Snapshots the live tables under their locks, drops orders created before today, stamps
	 * today's date in preferences and writes everything to the channel cache. The play round is
	 * not set on the cache object here.
	 */
	private static void cacheChannelAd()
	{
		TLog.d(TAG, "cacheChannelAd");

		HashMap<String, TadOrder> cacheOrderMap = new HashMap<String, TadOrder>();
		synchronized (channelOrders)
		{
			cacheOrderMap.putAll(channelOrders);
		}
		// 移除过期广告
		removeExpiredOrder(cacheOrderMap);

		TadCacheChannel adCache = new TadCacheChannel();
		// The date is stored before the cache write, and readChannelCache only trusts a cache
		// whose date matches today.
		sSp.edit().putString(SP_KEY_CACHE_DATE, TadUtil.getTodayDate())
				.commit();

		HashMap<String, ChannelAdItem> cacheIndexMap = new HashMap<String, ChannelAdItem>();
		synchronized (channelIndexMap)
		{
			cacheIndexMap.putAll(channelIndexMap);
		}
		adCache.setChannelMap(cacheIndexMap);

		adCache.setOrderMap(cacheOrderMap);

		ArrayList<String> cacheDislikeCidList = new ArrayList<String>();
		synchronized (dislikeCidList)
		{
			cacheDislikeCidList.addAll(dislikeCidList);
		}
		adCache.setDislikeCids(cacheDislikeCidList);

		TLog.d(TAG, "cacheAd: " + adCache);

		TadCache.cacheChannelAd(adCache);
	}

	/**
	 * Removes null orders and orders whose createTime is before the start of today from the given
	 * map in place, so only today's orders reach the cache.
	 */
	private static void removeExpiredOrder(HashMap<String, TadOrder> orders)
	{
		Iterator<Map.Entry<String, TadOrder>> iterator = orders.entrySet()
				.iterator();
		Map.Entry<String, TadOrder> entry;
		TadOrder order;
		long startOfDay = TadUtil.getTodayTimestamp();
		while (iterator.hasNext())
		{
			entry = iterator.next();
			order = entry.getValue();
			if (order == null)
			{
				iterator.remove();
			}
			else
			{
				// Example: an order created late yesterday has createTime below today's start
				// timestamp and is dropped.
				if (order.createTime < startOfDay)
				{
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Null counts as over the limit. A pvLimit of 0 or less means no limit. Otherwise the limit
	 * less pvFcs (when pvFcs is positive) is checked against the recorded show count; example:
	 * pvLimit 10 and pvFcs 3 give 7.
	 */
	public static boolean hasOrderReachLimit(TadOrder order)
	{
		boolean reach = false;
		if (order == null)
		{
			reach = true;
		}
		else
		{
			// first check pvLimit
			if (order.pvLimit <= 0)
			{
				reach = false;
			}
			else
			{
				String oid = order.oid;
				int orderPvLimit = order.pvLimit;
				if (order.pvFcs > 0)
				{
					orderPvLimit = orderPvLimit - order.pvFcs;
				}
				if (TadStat.getInstance()
						.hasReachLimit(oid, orderPvLimit))
				{
					TLog.d(TAG, "oid: " + oid + " hasReachLimit "
									+ TadStat.getInstance().getAdShowTimes(oid));
					reach = true;
				}
				else
				{
					reach = false;
				}
			}
		}
		return reach;
	}

	/**
	 * Does nothing unless running. It always saves the channel cache, stops HTTP and pinging and
	 * unregisters the receiver, while the login and foreground listeners are only removed when the
	 * app exits.
	 */
	public static synchronized void stop(boolean isAppExit)
	{
		TLog.d(TAG, "stop");
		if (isRunning)
		{
			cacheChannelAd();

			TadHttpService.getInstance().stop();
			TadPing.stop();
			// Unregistering a receiver that is not registered throws IllegalArgumentException, so
			// failures are swallowed.
			try
			{
				if (mContext != null)
				{
					mContext.unregisterReceiver(mAppStatusReceiver);
				}
			}
			catch (Throwable t)
			{
			}

			if (isAppExit)
			{
				LoginManager.getInstance().unregister(mLoginListener);
				AppSwitchObserver.unregister(mFrontBackgroundSwitchListener);
			}

			// PlayerEventListener is only released on Gingerbread or newer.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				PlayerEventListener.getInstance().release();
			isRunning = false;
		}
	}

	/**
	 * Empties request stamps and all channel tables; splash orders, play rounds and show
	 * statistics are kept.
	 */
	public static void clear()
	{
		requestMap.clear();
		channelIndexMap.clear();
		channelOrders.clear();
		dislikeCidList.clear();
	}

	/**
	 * Nothing is recorded when no channel orders are loaded yet.
	 */
	public static void dislikeCid(String cid)
	{
		if (TextUtils.isEmpty(cid) || TadUtil.isEmpty(channelOrders))
		{
			return;
		}

		HashMap<String, TadOrder> cacheOrderMap = new HashMap<String, TadOrder>();
		synchronized (channelOrders)
		{
			cacheOrderMap.putAll(channelOrders);
		}
		// The snapshot holds the same order objects, so setting disliked here marks the live
		// orders too.
		for (TadOrder tadOrder : cacheOrderMap.values())
		{
			if (tadOrder == null)
			{
				continue;
			}
			if (TadUtil.isSame(cid, tadOrder.cid))
			{
				tadOrder.disliked = true;
			}
		}
		// The cid is added only once, so the list stays free of duplicates.
		if (!dislikeCidList.contains(cid))
		{
			dislikeCidList.add(cid);
		}
	}

	/**
	 * Returns the first order the iterator yields, channel orders before splash orders, or null
	 * when both are empty or iteration throws.
	 */
	public static TadOrder getRandomOrder()
	{
		try
		{
			if (!TadUtil.isEmpty(channelOrders))
			{
				for (TadOrder order : channelOrders.values())
				{
					return order;
				}
			}
			if (!TadUtil.isEmpty(splashOrders))
			{
				for (TadOrder order : splashOrders.values())
				{
					return order;
				}
			}
		}
		catch (Throwable t)
		{
		}
		return null;
	}

}
