/*
 * Keeps the in-memory splash index (channel to location item) and order table (uoid to order),
 * which are filled from the splash cache when start runs at launch, and chooses which cached order
 * to show next. getCacheSplashAd drives one selection. getNextOrderInCache walks a channel's uoid
 * list from a rotating round counter, canOrderBePlayed filters each candidate by price mode,
 * network state, play windows and impression limits, and the chosen order is then checked for
 * image, video or H5 files before it is handed to the loader. start and stop are synchronized and
 * register or unregister the connectivity receiver and the foreground/background listener.
 * shouldRequest and updateReqTag throttle preload requests per tag, and getInstance returns the
 * single shared instance.
 */
package com.tencent.tads.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.tads.base.AppSwitchObserver;
import com.tencent.tads.cache.TadStat;
import com.tencent.tads.data.SplashAdLoader;
import com.tencent.tads.data.TadCacheSplash;
import com.tencent.tads.data.TadEmptyItem;
import com.tencent.tads.data.TadLoader;
import com.tencent.tads.data.TadLocItem;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.fodder.TadH5Manager;
import com.tencent.tads.fodder.TadImageManager;
import com.tencent.tads.fodder.TadVideoManager;
import com.tencent.tads.lview.SplashLview;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.service.SplashConfig;
import com.tencent.tads.utility.AppInfo;
import com.tencent.tads.utility.CostAnalysis;
import com.tencent.tads.utility.SplashHighSpeedFileUtils;
import com.tencent.tads.utility.SplashSharedPreferencesUtil;
import com.tencent.tads.utility.TadUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TadManager {
   private static final String TAG = "TadManager";
   /**
    * Date string from TadUtil.getTodayDate, set by start and by a day change; isToday compares
    * against it so shouldRequest can notice that the date has moved on.
    */
   protected String today;
   /**
    * Application context, assigned only inside start; receiver registration, unregistration and
    * both switch broadcasts read it, so they depend on start having run first.
    */
   protected Context mContext;
   /**
    * Channel to location item, holding that channel's uoid list, oid list, play windows and server
    * data; readSplashCache fills it and clearSplashMap empties it. Being a Hashtable, each single
    * get or put is synchronized.
    */
   private Hashtable<String, TadLocItem> splashIndexMap = new Hashtable();
   /**
    * Orders keyed by uoid and copied from the splash cache; getOrder reads and readSplashCache
    * writes while holding this map's lock.
    */
   private Hashtable<String, TadOrder> splashOrders = new Hashtable();
   /**
    * Set only after start has finished waiting on its latch; stop(false) checks it so a repeated
    * background switch does nothing, while stop(true) runs regardless.
    */
   private boolean isRunning = false;
   private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
   /**
    * A negative value means the stored round has not been loaded yet; the launch init task in
    * start loads it, and addPlayRound advances it.
    */
   private int splashRound = -1;
   /**
    * Tag to wall-clock millis of the last request; updateReqTag writes it and shouldRequest reads
    * it.
    */
   private Hashtable<String, Long> requestMap = new Hashtable();
   /**
    * Registered through AppSwitchObserver only during a launch start. Going to the background
    * stops the manager without exiting, coming to the front starts it again without launch work,
    * and each side sends an app-level broadcast.
    */
   private AppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackgroundSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
      public void onSwitchBackground(Context context) {
         SLog.d("TadManager", "enter background");
         // stop(false) unregisters the network receiver, saves cookies and clears isRunning, but
         // it keeps the cached maps for the return to the foreground.
         TadManager.this.stop(false);

         // A failed broadcast is only logged, so the switch callback cannot throw back into
         // AppSwitchObserver.
         try {
            Intent intent = new Intent();
            intent.setAction("app_on_switch_background");
            TadManager.this.mContext.sendBroadcast(intent);
         } catch (Throwable e) {
            SLog.d("TadManager", "sendBroadcast error");
         }

      }

      public void onSwitchFront(Context context) {
         SLog.d("TadManager", "enter forground");
         // start(false) skips cache reading and listener registration; it only queues a preload
         // when splash is not closed and registers the network receiver again.
         TadManager.this.start(false);
         // The foreground broadcast is sent from a pool thread, whereas the background broadcast
         // is sent on the calling thread.
         WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            public void run() {
               try {
                  Intent intent = new Intent();
                  intent.setAction("app_on_switch_foreground");
                  TadManager.this.mContext.sendBroadcast(intent);
               } catch (Throwable e) {
                  SLog.d("TadManager", "sendBroadcast error");
               }

            }
         });
      }
   };
   /**
    * Acts only on the connectivity action, and asks AdCoreSystemUtil to update its network status,
    * which canOrderBePlayed later reads through isNetworkAvailable.
    */
   private BroadcastReceiver mAppStatusReceiver = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
         if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            SLog.d("TadManager", "network connection change");
            AdCoreSystemUtil.updateNetworkStatus();
         }

      }
   };

   /**
    * Protected so that the shared instance comes from getInstance, or an instance from a subclass.
    */
   protected TadManager() {
   }

   /**
    * Minutes since local midnight, from 0 to 1439. Fields 11 and 12 are Calendar.HOUR_OF_DAY and
    * Calendar.MINUTE, so 14:30 gives 14 * 60 + 30 = 870.
    */
   private int getCurrentTimeInMinute() {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(System.currentTimeMillis());
      int hour = calendar.get(11);
      int minute = calendar.get(12);
      return hour * 60 + minute;
   }

   /**
    * Raw round counter; it stays negative until start has loaded it.
    */
   public int getPlayRound() {
      return this.splashRound;
   }

   /**
    * Decides whether a candidate may be shown on attempt number times. Price mode 1 passes only on
    * the first attempt, so such an order is never used after the rotation has moved past its slot.
    * Any other mode passes while the network is up. Offline, it also needs offlineStopFlag false,
    * the current minute inside a play window and no reached impression limit. A null order fails,
    * which also makes empty uoid slots fail.
    */
   private boolean canOrderBePlayed(TadOrder order, int times) {
      if (order == null) {
         SLog.d("TadManager", "canOrderBePlayed, order == null");
         return false;
      } else if (order.priceMode == 1) {
         if (times == 1) {
            LogStringUtil.logAppendedIntDebug("canOrderBePlayed, order.priceMode == 1, CPD order, times = ", times, "TadManager");
            return true;
         } else {
            SLog.d("TadManager", "canOrderBePlayed, order.priceMode == 1, CPD order, times = " + times + ", abnormal round ,return false");
            return false;
         }
      } else if (AdCoreSystemUtil.isNetworkAvailable()) {
         SLog.d("TadManager", "canOrderBePlayed, network available, CPM.");
         return true;
      } else if (order.offlineStopFlag) {
         SLog.d("TadManager", "canOrderBePlayed, no network and offlineStopFlag = true.");
         return false;
      } else if (this.isOrderInPlayTime(order)) {
         if (hasOrderReachLimit(order)) {
            SLog.d("TadManager", "canOrderBePlayed, no network and order reach limit.");
            return false;
         } else {
            return true;
         }
      } else {
         SLog.d("TadManager", "canOrderBePlayed, no network and order not in play time.");
         return false;
      }
   }

   /**
    * With an order, the result is true only for price mode 0. Without one, the location's oid list
    * decides: the first non-blank oid other than "55" gives true, and a list of only "55" or blank
    * entries gives false. For example {"55", "", "123"} gives true at "123", and {"55", ""} gives
    * false. A null empty item, loc item or oid list gives false.
    */
   private boolean needRealTimeRequest(TadLocItem locItem, TadEmptyItem emptyItem, TadOrder order) {
      boolean isCpm = true;
      String[] orderArray;
      if (order == null) {
         if (emptyItem == null) {
            SLog.e("TadManager", "needRealTimeRequest, tadOrder == null && emptyItem == null.");
            LogStringUtil.logDebugBoolean("needRealTimeRequest, isCpm: ", false, "TadManager");
            return false;
         }

         if (locItem == null) {
            SLog.e("TadManager", "needRealTimeRequest, tadLocItem == null.");
            LogStringUtil.logDebugBoolean("needRealTimeRequest, isCpm: ", false, "TadManager");
            return false;
         }

         orderArray = locItem.getOrderArray();
         if (orderArray == null) {
            SLog.e("TadManager", "needRealTimeRequest, oidArray == null.");
            LogStringUtil.logDebugBoolean("needRealTimeRequest, isCpm: ", false, "TadManager");
            return false;
         }

         String[] oids = orderArray;
         int length = orderArray.length;

         for(int i = 0; i < length; ++i) {
            String oid = oids[i];
            SLog.d("TadManager", "needRealTimeRequest, order array, oid = " + oid);
            // A null oid fails the null check, so null and empty entries are skipped just like
            // "55".
            if (!"55".equalsIgnoreCase(oid) && oid != null && oid.length() > 0) {
               LogStringUtil.logDebugBoolean("needRealTimeRequest, isCpm: ", isCpm, "TadManager");
               return isCpm;
            }
         }

         isCpm = false;
         LogStringUtil.logDebugBoolean("needRealTimeRequest, isCpm: ", isCpm, "TadManager");
         return isCpm;
      } else {
         isCpm = order.priceMode == 0;
         LogStringUtil.logDebugBoolean("needRealTimeRequest, isCpm: ", isCpm, "TadManager");
         return isCpm;
      }
   }

   /**
    * Returns true as soon as one range contains the current minute. A null or empty list means
    * there is no restriction and gives true. Otherwise any malformed, inverted or missed range
    * leaves the result false, while blank entries are skipped without changing it, so a list
    * holding only blank strings also gives true.
    */
   private boolean isOrderInPlayTime(TadOrder order) {
      boolean inPlayTime = true;
      if (order == null) {
         SLog.d("TadManager", "isOrderInPlayTime, order == null");
         return false;
      } else {
         List<String> effectTimeArrayList = order.effectTimeArrayList;
         if (AdCoreUtils.isEmpty(effectTimeArrayList)) {
            SLog.d("TadManager", "isOrderInPlayTime, effectTimeArrayList is empty.");
         } else {
            for (String timeRange : effectTimeArrayList) {
               SLog.d("TadManager", "isOrderInPlayTime, timeRange: " + timeRange);
               if (TextUtils.isEmpty(timeRange)) {
                  continue;
               }

               // each range is "startMinute-endMinute" within the day
               String[] parts = timeRange.split("-");
               // Anything other than exactly two parts, such as "480" or "1-2-3", is logged as a
               // split error and counts as a miss.
               if (parts != null && parts.length == 2) {
                  int start;
                  int end;
                  try {
                     // Non-numeric text makes Integer.valueOf throw; the catch counts that range
                     // as a miss and moves on to the next one.
                     start = Integer.valueOf(parts[0]);
                     end = Integer.valueOf(parts[1]);
                  } catch (Exception e) {
                     SLog.e("TadManager", "isOrderInPlayTime, exact start & end time error.", e);
                     inPlayTime = false;
                     continue;
                  }

                  // Clamping keeps the range inside 0..1440, so "0-2000" behaves like "0-1440".
                  if (start < 0) {
                     start = 0;
                  }

                  if (end > 1440) {
                     end = 1440;
                  }

                  // Equal or reversed bounds such as "600-600" or "900-300" never match, so a
                  // window across midnight has to be given as two ranges.
                  if (start < end) {
                     int current = this.getCurrentTimeInMinute();
                     LogStringUtil.logAppendedIntSlog(LogStringUtil.newBuilderMixedFive("isOrderInPlayTime, start: ", start, ", end: ", end, ", current: "), current, "TadManager");
                     // Both ends are inclusive: at minute 870, the range "870-900" matches.
                     if (current <= end && current >= start) {
                        return true;
                     }
                     inPlayTime = false;
                     continue;
                  }

                  SLog.d("TadManager", "isOrderInPlayTime, start should < end, start: " + start + ", end: " + end);
                  inPlayTime = false;
                  continue;
               }

               SLog.d("TadManager", "isOrderInPlayTime, time range split error.");
               inPlayTime = false;
            }
         }

         return inPlayTime;
      }
   }

   public static TadManager getInstance() {
      return TadManager.TadManagerHolder.INSTANCE;
   }

   /**
    * Only moves today forward; the index, the order table and the request stamps are left as they
    * are.
    */
   protected void clearAdDataForDayChanged() {
      this.today = TadUtil.getTodayDate();
   }

   /**
    * Advances the rotation and stores it through SplashHighSpeedFileUtils. The counter wraps at
    * 10000 and stays within 0..9999, so 9999 becomes 10000 and then 0. Starting from -1, the first
    * call gives 0.
    */
   public void addPlayRound() {
      ++this.splashRound;
      if (this.splashRound >= 10000) {
         this.splashRound -= 10000;
      }

      SplashHighSpeedFileUtils.putSplashRound(this.splashRound);
      LogStringUtil.logAppendedIntSlog(new StringBuilder().append("addPlayRound, splashRound added, splashRound: "), this.splashRound, "TadManager");
   }

   /**
    * Copies the channel's first-play server data and loc onto the order and sets its channel. It
    * does nothing when the index is empty, the order is null or the channel has no location item.
    */
   public void setFirstPlayServerDataLocAndChannel(TadOrder order, String channel) {
      if (!AdCoreUtils.isEmpty(this.splashIndexMap)) {
         if (order != null) {
            TadLocItem locItem = this.splashIndexMap.get(channel);
            if (locItem != null) {
               order.serverData = locItem.getFirstPlayServerData();
               order.loc = locItem.getLoc();
               order.channel = channel;
            }

         }
      }
   }

   /**
    * Returns null when the index is empty, the channel is empty or the channel has no location
    * item; the try around get turns any lookup exception into that null.
    */
   public String getFirstPlayUoidToday(String channel) {
      String uoid = null;
      if (!AdCoreUtils.isEmpty(this.splashIndexMap) && !TextUtils.isEmpty(channel)) {
         TadLocItem locItem = null;

         try {
            locItem = this.splashIndexMap.get(channel);
         } catch (Throwable e) {
            ;
         }

         if (locItem != null) {
            uoid = locItem.getFirstPlayUoid();
         }
      }

      return uoid;
   }

   /**
    * Fills the caller's item in place instead of returning a new one, so getNextOrder can report
    * an empty slot through its parameter while it returns null. A null item is ignored.
    */
   private void makeEmptyItem(TadEmptyItem item, String oid, String uoid, String channel, int loid, String loc, String loadId, String serverData, String requestId) {
      if (item != null) {
         item.oid = oid;
         item.uoid = uoid;
         item.channel = channel;
         item.loid = loid;
         item.loc = loc;
         item.loadId = loadId;
         item.serverData = serverData;
         item.requestId = requestId;
      }
   }

   /**
    * Throttled preload: a request goes out only when the "splash" tag has never been stamped or
    * its stamp is older than the configured preload interval. The stamp is written before the
    * request, so callers that arrive within the interval do not send a second one.
    */
   public void updateSplashAd() {
      boolean shouldRequest = this.shouldRequest("splash", SplashConfig.getInstance().getSplashPreloadInterval());
      LogStringUtil.logDebugBoolean("updateSplashAd, shouldRequestPreload: ", shouldRequest, "TadManager");
      if (shouldRequest) {
         this.updateReqTag("splash");
         TadSplashExecutor.requestSplashAd();
      }

   }

   protected boolean isToday() {
      String todayDate = TadUtil.getTodayDate();
      // Plain string equality, so any change in the formatted date, not only a later day, counts
      // as a new day.
      return todayDate.equals(this.today);
   }

   /**
    * The interval arrives in seconds. A tag that has never been stamped always permits a request,
    * and an empty tag never does.
    */
   public boolean shouldRequest(String tag, long interval) {
      // The day check runs before the tag checks, so even a call with an empty tag refreshes
      // today.
      if (!this.isToday()) {
         SLog.d("TadManager", "shouldRequest, is not today.");
         this.clearAdDataForDayChanged();
      }

      if (TextUtils.isEmpty(tag)) {
         SLog.d("TadManager", "shouldRequest = false, tag is empty.");
         return false;
      } else if (!this.requestMap.containsKey(tag)) {
         SLog.d("TadManager", "shouldRequest = true, !requestMap.containsKey(tag).");
         return true;
      } else {
         // Example: an interval of 600 becomes 600000 ms. A stamp from 5 minutes ago gives a
         // duration of 300000 and false, while 11 minutes gives 660000 and true.
         interval *= 1000L;
         Long lastRequestTime = this.requestMap.get(tag);
         long duration = System.currentTimeMillis() - lastRequestTime;
         LogStringUtil.logAppendedLong(LogStringUtil.newBuilderLongString("shouldRequest, duration: ", duration, ", interval: "), interval, "TadManager");
         // A negative duration means the clock has moved back since the stamp, and it permits a
         // request; a duration exactly equal to the interval does not.
         return duration < 0L || duration > interval;
      }
   }

   public void updateReqTag(String tag) {
      // Overwrites any earlier stamp, so the throttle window always counts from the latest
      // request.
      this.requestMap.put(tag, System.currentTimeMillis());
   }

   public void removeReqTag(String tag) {
      // After removal, the next shouldRequest for this tag returns true immediately.
      this.requestMap.remove(tag);
   }

   /**
    * Drops the index and all request stamps and resets the cache object; splashOrders is left as
    * it is.
    */
   public void clearSplashMap() {
      this.splashIndexMap.clear();
      this.requestMap.clear();
      TadCacheSplash.get().reset();
   }

   /**
    * Finds the first case-insensitive match of uoid in the channel's uoid list and returns the
    * server data at the same index, so it relies on both lists being parallel. Every miss (empty
    * uoid, null loader, no location item, null list or no match) gives "" rather than null.
    */
   public String getLocalServerDataByUoid(SplashAdLoader loader, String uoid) {
      if (!TextUtils.isEmpty(uoid) && loader != null && this.splashIndexMap != null) {
         TadLocItem locItem = this.splashIndexMap.get(loader.channel);
         if (locItem == null) {
            return "";
         } else {
            String[] uoidArray = locItem.getUoidArray();
            if (uoidArray != null) {
               int index = -1;

               for(int i = 0; i < uoidArray.length; ++i) {
                  if (uoid.equalsIgnoreCase(uoidArray[i])) {
                     index = i;
                     break;
                  }
               }

               if (index >= 0) {
                  return locItem.getServerData(index);
               }

               return "";
            }
         }
      }

      return "";
   }

   /**
    * Tries at most one full pass over the channel's uoid list. It starts at the slot round mod
    * length and steps one slot per attempt, so 3 uoids and round 7 try indexes 1, 2 and 0. The
    * first order that canOrderBePlayed accepts is cloned and stamped with that slot's data. If no
    * order passes, emptyItem is filled with oid "55" and null is returned.
    */
   protected TadOrder getNextOrder(int loid, TadLocItem locItem, TadLoader loader, TadEmptyItem emptyItem, String selectId) {
      LogStringUtil.logAppendedDebug(new StringBuilder().append("getNextOrder, adType: ").append(loid).append(", adItem: ").append(locItem).append(", loadItem: ").append(loader).append(", emptyItem: ").append(emptyItem).append(", selectId: "), selectId, "TadManager");
      if (loader == null) {
         return null;
      } else {
         String channel = loader.channel;
         String oid;
         if (locItem == null) {
            // A channel with no location item is reported with code 1100 and gives no order and no
            // empty item.
            SplashReporter.getInstance().fill(1100, new String[]{"channel"}, new String[]{channel}, selectId);
            return null;
         } else {
            String[] uoidArray = locItem.getUoidArray();
            if (uoidArray != null && uoidArray.length != 0) {
               int length = uoidArray.length;
               int round = -1;
               int times = 0;

               while(times < length) {
                  ++times;
                  // The shared round is read once, on the first attempt, and later attempts step a
                  // local copy; this method never advances the shared counter.
                  if (round < 0) {
                     round = this.getPlayRound(loid, channel);
                  }

                  int adRound = this.getAdRound(round, length);
                  String uoid = uoidArray[adRound];
                  LogStringUtil.logAppendedIntSlog(LogStringUtil.newBuilderStringsInt("getNextOrder, pick uoid: ", uoid, ", adRound: ", adRound, ", len: "), length, "TadManager");
                  TadOrder order = this.getOrder(uoid);
                  SLog.d("TadManager", "getNextOrder, pick order, order: " + order + ", channel: " + channel + " adType: " + loid);
                  // The oid list is indexed with the same slot as the uoid list; a missing or
                  // shorter oid list yields "" for that slot.
                  String[] orderArray = locItem.getOrderArray();
                  if (orderArray != null && adRound < orderArray.length) {
                     oid = orderArray[adRound];
                  } else {
                     oid = "";
                  }

                  SLog.d("TadManager", "getNextOrder, pick oid: " + oid + " times: " + times);
                  // Only the first attempt handles a missing order specially. An oid of "55" fills
                  // emptyItem with that slot's data, and any other oid is reported as 1103. Either
                  // way the search stops here instead of trying later slots.
                  if (times == 1 && order == null) {
                     if (!"55".equals(oid)) {
                        SplashReporter.getInstance().fill(1103, new String[]{"channel", "uoid", "isfirst"}, new String[]{channel, uoid, "0"}, selectId);
                     } else {
                        this.makeEmptyItem(emptyItem, oid, uoid, channel, loid, locItem.getLoc(), loader.loadId, locItem.getServerData(adRound), locItem.getReqId());
                        LogStringUtil.logAppendedDebug(LogStringUtil.newBuilderStringsInt("getNextOrder channel:", channel, " adType:", loid, " oid:"), oid, "TadManager");
                     }

                     return null;
                  }

                  if (order != null) {
                     // Play windows are stored per slot on the location item. They are written
                     // onto the cached order itself, before canOrderBePlayed reads them through
                     // isOrderInPlayTime.
                     List effectTimeArrayList = locItem.getEffectTimeArrayList();
                     SLog.d("TadManager", "getNextOrder, orderEffectTimeArrayList: " + effectTimeArrayList);
                     if (effectTimeArrayList != null && adRound < effectTimeArrayList.size()) {
                        order.effectTimeArrayList = (List)effectTimeArrayList.get(adRound);
                        SLog.d("TadManager", LogStringUtil.newBuilderWithString("getNextOrder, effectTimeArrayList: ").append(order.effectTimeArrayList).toString());
                     } else {
                        SLog.d("TadManager", "getNextOrder, orderEffectTimeArrayList == null || adRound >= orderEffectTimeArrayList.size()");
                     }
                  }

                  // On later attempts a null order reaches this call and fails, so the loop just
                  // moves on to the next slot.
                  if (this.canOrderBePlayed(order, times)) {
                     // The fields below are set on the object returned by clone, not on the one
                     // obtained from getOrder.
                     order = order.clone();
                     order.oid = oid;
                     order.uoid = uoid;
                     order.channel = channel;
                     order.loid = loid;
                     order.loadId = loader.loadId;
                     order.loc = locItem.getLoc();
                     order.requestId = locItem.getReqId();
                     order.serverData = locItem.getServerData(adRound);
                     LogStringUtil.logAppendedDebug(LogStringUtil.newBuilderStringsInt("getNextOrder channel:", channel, " adType:", loid, " oid:"), oid, "TadManager");
                     return order;
                  }

                  ++round;
               }

               // A full pass found no playable order, so emptyItem gets oid "55" with an empty
               // uoid and empty server data, which getNextOrderInCache then keeps.
               this.makeEmptyItem(emptyItem, "55", "", channel, loid, locItem.getLoc(), loader.loadId, "", locItem.getReqId());
               SplashReporter.getInstance().fill(1156, new String[]{"channel"}, new String[]{channel}, selectId);
               return null;
            } else {
               SplashReporter.getInstance().fill(1100, new String[]{"channel"}, new String[]{channel}, selectId);
               return null;
            }
         }
      }
   }

   protected TadOrder getOrder(String uoid) {
      // Locks the same map that readSplashCache locks while copying orders in.
      synchronized(this.splashOrders) {
         return this.splashOrders.get(uoid);
      }
   }

   /**
    * Builds the holder for one selection with loid 0. emptyItem survives only when getNextOrder
    * set its oid to "55", and otherwise becomes null, so callers only need to test for null.
    * needRealTimeRequest is then computed from the same location item, order and surviving empty
    * item.
    */
   public TadOrderHolder getNextOrderInCache(SplashAdLoader loader, String selectId) {
      SLog.d("TadManager", "getNextOrderInCache, selectId: " + selectId);
      TadEmptyItem emptyItem = new TadEmptyItem();
      TadOrder nextOrder = null;
      TadLocItem locItem = null;
      if (AdCoreUtils.isEmpty(this.splashIndexMap)) {
         SLog.d("TadManager", "splashIndexMap is empty.");
         SplashReporter.getInstance().fill(1101, new String[]{"channel"}, new String[]{loader.channel}, selectId);
      } else if (loader != null && loader.channel != null) {
         String channel = loader.channel;

         try {
            // Any lookup error leaves locItem null, which getNextOrder reports with code 1100.
            locItem = this.splashIndexMap.get(channel);
         } catch (Throwable e) {
            ;
         }

         nextOrder = this.getNextOrder(0, locItem, loader, emptyItem, selectId);
      } else {
         SplashReporter.getInstance().fillCustom(25, "SplashAd or SplashAd.channel is null in getNextOrderInCache.", selectId);
      }

      SLog.d("TadManager", "getNextOrderInCache, order: " + nextOrder + ", emptyItem: " + emptyItem);
      if (!"55".equalsIgnoreCase(emptyItem.oid)) {
         SLog.d("TadManager", "getNextOrderInCache, set emptyItem = null.");
         emptyItem = null;
      }

      TadManager.TadOrderHolder holder = new TadManager.TadOrderHolder();
      holder.order = nextOrder;
      holder.emptyItem = emptyItem;
      holder.needRealTimeRequest = this.needRealTimeRequest(locItem, emptyItem, nextOrder);
      return holder;
   }

   /**
    * Hook for subclasses; here every loid and every channel share the single round counter.
    */
   protected int getPlayRound(int loid, String channel) {
      return this.getPlayRound();
   }

   /**
    * Maps a round to a slot. count must be above zero, which getNextOrder ensures by rejecting
    * empty uoid lists. For example, round 7 with count 3 gives 1.
    */
   protected int getAdRound(int round, int count) {
      return round % count;
   }

   /**
    * Synchronized and guarded by isRunning, so only the first call after a stop does any work.
    * With isLaunch, two pool tasks run in parallel: one copies the cache into the maps, and the
    * other loads the round, registers the switch listener, sets params, schedules the delayed
    * config update and preload, and registers the network receiver. The caller blocks until both
    * tasks have counted down.
    */
   public synchronized void start(boolean isLaunch) {
      long startTime = CostAnalysis.currentTimeMillis();

      try {
         if (this.isRunning) {
            return;
         }

         // Set before any task is queued, because the tasks and the receiver registration read
         // mContext.
         this.mContext = AppInfo.getApplicationContext();
         // released by the cache reading task and by the init task
         final CountDownLatch latch = new CountDownLatch(2);
         SLog.d("TadManager", "TadManager start, mContext: " + this.mContext);
         if (isLaunch) {
            // Queue times are taken here so that each task's logged total includes its wait in the
            // pool, not only its own run time.
            final long readCacheQueuedTime = CostAnalysis.currentTimeMillis();
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
               public void run() {
                  long readStart = CostAnalysis.currentTimeMillis();
                  TadManager.this.readSplashCache();
                  long readCost = CostAnalysis.currentTimeMillis() - readStart;
                  CostAnalysis.printPerformance(LogStringUtil.concatWithLongBetween("[TadManager.start] readSplashCache(", readCost, ")"), CostAnalysis.currentTimeMillis() - readCacheQueuedTime);
                  latch.countDown();
               }
            });
            final long initQueuedTime = CostAnalysis.currentTimeMillis();
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
               public void run() {
                  long begin = CostAnalysis.currentTimeMillis();
                  // The stored round is loaded only while the counter is still negative, so a
                  // round already advanced in memory is not overwritten.
                  if (TadManager.this.splashRound < 0) {
                     TadManager.this.splashRound = SplashHighSpeedFileUtils.readSplashRound();
                  }

                  long readRoundCost = CostAnalysis.currentTimeMillis() - begin;
                  begin = CostAnalysis.currentTimeMillis();
                  TadManager.this.registerFrontBackgroundSwitchListener();
                  long registerCost = CostAnalysis.currentTimeMillis() - begin;
                  CostAnalysis.printPerformance(LogStringUtil.appendLongStringToString(LogStringUtil.newBuilderLongString("[TadManager.start] readSplashRound(", readRoundCost, ") registerFrontBackgroundSwitchListener("), registerCost, ")"), CostAnalysis.currentTimeMillis() - initQueuedTime);
                  begin = CostAnalysis.currentTimeMillis();
                  TadUtil.initParams(TadManager.this.mContext);
                  CostAnalysis.printPerformance("[TadManager.start] initParams", CostAnalysis.currentTimeMillis() - begin);
                  // The count-down happens before scheduling and receiver registration, so these
                  // two steps may finish after start has returned.
                  latch.countDown();
                  long preloadDelay = SplashConfig.getInstance().getSplashPreloadDelay();
                  SLog.d("TadManager", "ScheduledThreadPoolExecutor.schedule delay: " + preloadDelay);
                  // Runs after the configured delay in millis: it refreshes the config first, then
                  // preloads splash unless splash is closed.
                  WorkThreadManager.getInstance().getScheduledThreadPool().schedule(new Runnable() {
                     public void run() {
                        TadConfig.getInstance().update(false);
                        SLog.d("TadManager", "end update config");
                        if (!SplashHighSpeedFileUtils.isSplashClose()) {
                           TadManager.this.updateSplashAd();
                           SLog.d("TadManager", "start updateSplashAd");
                        } else {
                           SLog.d("TadManager", "Splash ad is closed, do not preload splash.");
                        }

                     }
                  }, preloadDelay, TimeUnit.MILLISECONDS);
                  TadManager.this.registerNetworkChangeReceiver();
               }
            });
         } else {
            if (!SplashHighSpeedFileUtils.isSplashClose()) {
               WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                  public void run() {
                     TadManager.this.updateSplashAd();
                     SLog.d("TadManager", "start updateSplashAd, isLaunch = false");
                  }
               });
            }

            // No task needs waiting for on this path, so both counts are released at once and
            // await returns immediately.
            this.registerNetworkChangeReceiver();
            latch.countDown();
            latch.countDown();
         }

         // Set on both paths before isRunning, so shouldRequest has a date to compare against from
         // the first preload onward.
         this.today = TadUtil.getTodayDate();
         long awaitStart = CostAnalysis.currentTimeMillis();
         // Blocks the calling thread until the cache and init tasks are done. An interrupt lands
         // in the outer catch and leaves isRunning false, so a later start tries again.
         latch.await();
         CostAnalysis.printPerformance("[TadManager.start] await", CostAnalysis.currentTimeMillis() - awaitStart);
         this.isRunning = true;
      } catch (Throwable e) {
         // Any failure is only logged; isRunning stays false and the measured total is still
         // printed below.
         SLog.d("TadManager", "start failed: " + Log.getStackTraceString(e));
      }

      CostAnalysis.printPerformance("[TadManager.start] TOTAL", CostAnalysis.currentTimeMillis() - startTime);
   }

   /**
    * Copies the cache's channel map and order map into the manager's own tables, removing a null
    * key first because Hashtable.putAll rejects null keys. putAll overwrites existing keys and
    * removes nothing, so entries already in the tables remain.
    */
   private void readSplashCache() {
      long startTime = CostAnalysis.currentTimeMillis();
      TadCacheSplash cacheSplash = TadCacheSplash.get();
      long cost = CostAnalysis.currentTimeMillis() - startTime;
      CostAnalysis.printPerformance("[readSplashCache] TadCacheSplash.get", cost);
      if (cacheSplash == null) {
         SLog.d("TadManager", "readSplashCache, adData is null.");
      } else {
         HashMap splashAdMap = cacheSplash.getSplashAdMap();
         if (!AdCoreUtils.isEmpty(splashAdMap)) {
            splashAdMap.remove(null);
            // Locking the index map here keeps the bulk copy apart from other code that locks this
            // map.
            synchronized(this.splashIndexMap) {
               SLog.d("TadManager", "readSplashCache, splash: " + splashAdMap);
               this.splashIndexMap.putAll(splashAdMap);
            }
         } else {
            SLog.w("TadManager", "adData.getSplashAdMap is null.");
         }

         HashMap<String, TadOrder> orderMap = cacheSplash.getOrderMap();
         if (!AdCoreUtils.isEmpty(orderMap)) {
            orderMap.remove(null);
            synchronized(this.splashOrders) {
               this.splashOrders.putAll(orderMap);
            }
         } else {
            SLog.w("TadManager", "adData.getOrderMap is null.");
         }
      }

   }

   private void registerFrontBackgroundSwitchListener() {
      // Only registers; the listener stays active until stop(true) unregisters it.
      AppSwitchObserver.register(this.mFrontBackgroundSwitchListener);
   }

   /**
    * Failures, including a null context, are only logged, so start carries on without a
    * connectivity receiver.
    */
   private void registerNetworkChangeReceiver() {
      try {
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
         this.mContext.registerReceiver(this.mAppStatusReceiver, filter);
         SLog.d("TadManager", "start registerReceiver");
      } catch (Throwable e) {
         SLog.e("TadManager", "registerReceiver error.", e);
      }

   }

   /**
    * With isExit false, it acts only while running: it unregisters the network receiver, saves
    * cookies on a pool thread and clears isRunning. With isExit true, it runs even when not
    * running and also unregisters the switch listener, clears the splash maps, resets shared
    * preferences and shuts the thread manager down.
    */
   public synchronized void stop(boolean isExit) {
      try {
         SLog.d("TadManager", "stop, isExit: " + isExit);
         if (!this.isRunning && !isExit) {
            return;
         }

         // unregisterReceiver throws when the receiver was never registered, for example when
         // start() had not yet reached the registration. That error is ignored.
         try {
            if (this.mContext != null) {
               this.mContext.unregisterReceiver(this.mAppStatusReceiver);
            }
         } catch (Throwable e) {
            ;
         }

         // The cookie save is submitted before shutdown is called on the exit path below.
         WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            public void run() {
               AdCoreCookie.getInstance().saveCookie();
            }
         });
         if (isExit) {
            AppSwitchObserver.unregister(this.mFrontBackgroundSwitchListener);
            // The index and request stamps go first, so a later start with isLaunch reloads them
            // from the cache.
            this.clearSplashMap();
            SplashSharedPreferencesUtil.reset();
            WorkThreadManager.getInstance().shutdown();
         }

         this.isRunning = false;
      } catch (Throwable e) {
         SLog.d("TadManager", "stop failed: " + Log.getStackTraceString(e));
      }

   }

   /**
    * Existence-only check, used when no md5 check is required. It picks creative files by subType
    * (1 video, 2 H5, 0 image), prefers the shared copy in share mode, and sets the matching path
    * on the loader. Integrity checks then run on pool threads and only report; they never change
    * the result. If no file exists, the order is invalidated and code 1200 is reported.
    */
   public void validateSplashOrderExists(final SplashAdLoader splashAd, final TadOrder order, final String selectId) {
      boolean inShareMode = TadUtil.isInShareMode();
      // The share mode is recorded on the loader before any file lookup, whatever the outcome.
      splashAd.shareMode = inShareMode;
      LogStringUtil.logAppendedDebug(LogStringUtil.newBuilderWithString("validateSplashOrderExists, oid: ").append(order.oid).append(", shareMode: ").append(inShareMode).append(", selectId: "), selectId, "TadManager");
      int splashType = 0;
      boolean hasFodder = false;
      if (1 == order.subType) {
         boolean isShareOk = false;
         if (inShareMode) {
            // A shared file that is found wins, and the private-copy check below is skipped.
            if (TadVideoManager.get().isSharedFileExists(order.playVid)) {
               splashAd.videoPath = TadVideoManager.get().getSharedFileName(order.playVid);
               hasFodder = true;
               isShareOk = true;
               splashType = 1;
               WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                  public void run() {
                     int ret = TadVideoManager.get().validateFileForReason(order.playVid, splashAd.videoPath);
                     LogStringUtil.logAppendedIntDebug("validateSplashOrderExists, shared video splash async check ret: ", ret, "TadManager");
                     if (ret == -1) {
                        SplashReporter.getInstance().fillCustom(27, "share creative mod, runtime video md5 check error.", selectId);
                     }

                  }
               });
            } else {
               SplashReporter.getInstance().fillCustom(39, "share creative mod, runtime video file not exist.", selectId);
            }
         }

         LogStringUtil.logDebugBoolean("validateSplashOrderExists, video, isShareOk: ", isShareOk, "TadManager");
         // Falls back to the private copy when share mode is off or the shared file is missing.
         if (!isShareOk) {
            if (TadVideoManager.get().isFileExists(order.playVid)) {
               splashAd.videoPath = TadVideoManager.get().getFileName(order.playVid);
               hasFodder = true;
               splashType = 1;
               WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                  public void run() {
                     int ret = TadVideoManager.get().validateFileForReason(order.playVid);
                     LogStringUtil.logAppendedIntDebug("validateSplashOrderExists, video splash async check ret: ", ret, "TadManager");
                     if (ret == -1) {
                        SplashReporter.getInstance().fillCustom(2, "runtime video md5 check error.", selectId);
                     } else if (ret == 0) {
                        SplashReporter.getInstance().fillCustom(32, "runtime video file not exist.", selectId);
                     } else if (ret == -2) {
                        SplashReporter.getInstance().fillCustom(35, "runtime video file not finished.", selectId);
                     } else if (ret == -3) {
                        SplashReporter.getInstance().fillCustom(34, "runtime video key not found.", selectId);
                     }

                  }
               });
            } else {
               // With no video file, hasFodder stays false, so the image branch below still runs
               // for this video order.
               SplashReporter.getInstance().fillResourceCheck(1250, order, selectId);
            }
         }
      } else if (2 == order.subType) {
         boolean isShareOk = false;
         if (inShareMode) {
            if (TadH5Manager.get().isSharedFileExists(order.resourceUrl1)) {
               // The H5 lookups here and below take the md5 of resourceUrl1 as the file key,
               // whereas the existence checks take the URL itself.
               splashAd.h5Path = TadH5Manager.get().getSharedFileName(AdCoreUtils.toMd5(order.resourceUrl1));
               hasFodder = true;
               isShareOk = true;
               splashType = 2;
               WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                  public void run() {
                     int ret = TadH5Manager.get().validateFileForReason(AdCoreUtils.toMd5(order.resourceUrl1), splashAd.h5Path);
                     LogStringUtil.logAppendedIntDebug("validateSplashOrderExists, shared H5 splash async check ret: ", ret, "TadManager");
                     if (ret == -1) {
                        SplashReporter.getInstance().fillCustom(28, "share creative mod, runtime H5 md5 check error.", selectId);
                     }

                  }
               });
            } else {
               SplashReporter.getInstance().fillCustom(38, "share creative mod, runtime H5 file not exist.", selectId);
            }
         }

         LogStringUtil.logDebugBoolean("validateSplashOrderExists, h5, isShareOk: ", isShareOk, "TadManager");
         if (!isShareOk) {
            // Falls back to the private H5 copy when share mode is off or the shared one is
            // missing.
            if (TadH5Manager.get().isFileExists(order.resourceUrl1)) {
               splashAd.h5Path = TadH5Manager.get().getFileName(AdCoreUtils.toMd5(order.resourceUrl1));
               hasFodder = true;
               splashType = 2;
               WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                  public void run() {
                     int ret = TadH5Manager.get().validateFileForReason(AdCoreUtils.toMd5(order.resourceUrl1));
                     LogStringUtil.logAppendedIntDebug("validateSplashOrderExists, H5 splash async check ret: ", ret, "TadManager");
                     if (ret == -1) {
                        SplashReporter.getInstance().fillCustom(3, "runtime H5 md5 check error.", selectId);
                     } else if (ret == 0) {
                        SplashReporter.getInstance().fillCustom(33, "runtime H5 file not exist.", selectId);
                     }

                  }
               });
            } else {
               // With no H5 file, hasFodder stays false, so the image branch below runs.
               SplashReporter.getInstance().fillResourceCheck(1253, order, selectId);
            }
         }
      }

      // image orders, or video/H5 orders whose own fodder is missing, fall back to the image
      if (0 == order.subType || !hasFodder) {
         boolean isShareOk = false;
         if (inShareMode) {
            // Image lookups take resourceUrl0 directly, unlike the H5 branches.
            if (TadImageManager.get().isSharedFileExists(order.resourceUrl0)) {
               splashAd.imgPath = TadImageManager.get().getSharedFileName(order.resourceUrl0);
               isShareOk = true;
               hasFodder = true;
               splashType = 0;
               WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                  public void run() {
                     int ret = TadImageManager.get().validateFileForReason(order.resourceUrl0, splashAd.imgPath);
                     LogStringUtil.logAppendedIntDebug("validateSplashOrderExists, shared image splash async check ret: ", ret, "TadManager");
                     if (ret == -1) {
                        SplashReporter.getInstance().fillCustom(26, "share creative mod, runtime image md5 check error.", selectId);
                     }

                  }
               });
            } else {
               SplashReporter.getInstance().fillCustom(37, "share creative mod, runtime image file not exist.", selectId);
            }
         }

         LogStringUtil.logDebugBoolean("validateSplashOrderExists, image, isShareOk: ", isShareOk, "TadManager");
         // A missing private image is not reported here; the 1200 report below covers an order
         // that ends with no file at all.
         if (!isShareOk) {
            if (TadImageManager.get().isFileExists(order.resourceUrl0)) {
               splashAd.imgPath = TadImageManager.get().getFileName(order.resourceUrl0);
               hasFodder = true;
               splashType = 0;
               WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                  public void run() {
                     int ret = TadImageManager.get().validateFileForReason(order.resourceUrl0);
                     LogStringUtil.logAppendedIntDebug("validateSplashOrderExists, image splash async check ret: ", ret, "TadManager");
                     if (ret == -1) {
                        SplashReporter.getInstance().fillCustom(1, "runtime image md5 check error.", selectId);
                     } else if (ret == 0) {
                        SplashReporter.getInstance().fillCustom(31, "runtime image file not exist.", selectId);
                     }

                  }
               });
            }
         }
      }

      // splashType records which creative the loader will use: a video order with only its image
      // present ends up as type 0.
      SLog.d("TadManager", LogStringUtil.newBuilderWithBoolean("validateSplashOrderExists, ret: ", hasFodder, ", oder.subType: ").append(order.subType).append(", splashType: ").append(splashType).toString());
      if (hasFodder) {
         long setOrderStart = CostAnalysis.currentTimeMillis();
         splashAd.setOrder(order, splashType);
         CostAnalysis.printPerformance("[validateSplashOrderExists] splashAd.setOrder", CostAnalysis.currentTimeMillis() - setOrderStart);
      } else {
         splashAd.invalidateOrder();
         SplashReporter.getInstance().fillResourceCheck(1200, order, selectId);
      }

   }

   /**
    * Full validation. Two pool tasks run in parallel: one checks the video or H5 file (and does
    * nothing for other subtypes), the other always checks the image, both through
    * validateFileForReason. Results travel through one-element arrays because anonymous classes
    * can only capture effectively final locals. A passing image sets hasFodder but not splashType,
    * so if video or H5 fails, the type stays 0 and the image is used.
    */
   public void validateSplashOrderMd5(final SplashAdLoader splashAd, final TadOrder order, final String selectId) {
      SLog.d("TadManager", "validateSplashOrderMd5, order: " + order + ", selectId: " + selectId);
      final int[] splashType = new int[]{0};
      final boolean[] hasFodder = new boolean[]{false};
      final boolean[] md5CheckRet = new boolean[]{true};
      // Each task counts down once at its end, and await after the count-downs makes the tasks'
      // writes to the arrays and the loader visible to this thread.
      final CountDownLatch latch = new CountDownLatch(2);
      Runnable task = new Runnable() {
         public void run() {
            if (order.subType == 1) {
               TadVideoManager videoManager = TadVideoManager.get();
               if (!videoManager.canPlayVideo()) {
                  SplashReporter.getInstance().fillResourceCheck(1252, order, selectId);
               } else {
                  int ret = videoManager.validateFileForReason(order.playVid);
                  // Result 1 counts as usable and -1 as an md5 failure; any other value is
                  // reported as a missing file.
                  if (ret == 1) {
                     splashType[0] = 1;
                     hasFodder[0] = true;
                     splashAd.videoPath = TadVideoManager.get().getFileName(order.playVid);
                  } else if (ret == -1) {
                     SplashReporter.getInstance().fillResourceCheck(1251, order, selectId);
                     md5CheckRet[0] = false;
                  } else {
                     SplashReporter.getInstance().fillResourceCheck(1250, order, selectId);
                  }

                  LogStringUtil.logAppendedIntDebug("getSplashOrder video validate ret: ", ret, "TadManager");
               }
            } else if (order.subType == 2) {
               if (!TadH5Manager.get().canPlayH5()) {
                  SplashReporter.getInstance().fillResourceCheck(1255, order, selectId);
               } else {
                  int ret = TadH5Manager.get().validateFileForReason(AdCoreUtils.toMd5(order.resourceUrl1));
                  if (ret == 1) {
                     splashType[0] = 2;
                     hasFodder[0] = true;
                     splashAd.h5Path = TadH5Manager.get().getFileName(AdCoreUtils.toMd5(order.resourceUrl1));
                  } else if (ret == -1) {
                     SplashReporter.getInstance().fillResourceCheck(1254, order, selectId);
                     md5CheckRet[0] = false;
                  } else {
                     SplashReporter.getInstance().fillResourceCheck(1253, order, selectId);
                  }

                  LogStringUtil.logAppendedIntDebug("getSplashOrder H5 validate ret: ", ret, "TadManager");
               }
            }

            latch.countDown();
         }
      };
      WorkThreadManager.getInstance().getCachedThreadPool().execute(task);
      task = new Runnable() {
         public void run() {
            int ret = TadImageManager.get().validateFileForReason(order.resourceUrl0);
            // Here 0 leaves the image unused without a report, -1 is an md5 failure, and any other
            // non-zero value counts as usable.
            if (ret != 0) {
               if (ret == -1) {
                  md5CheckRet[0] = false;
                  SplashReporter.getInstance().fillResourceCheck(1201, order, selectId);
               } else {
                  hasFodder[0] = true;
                  splashAd.imgPath = TadImageManager.get().getFileName(order.resourceUrl0);
               }
            }

            LogStringUtil.logAppendedIntDebug("getSplashOrder image validate ret: ", ret, "TadManager");
            latch.countDown();
         }
      };
      WorkThreadManager.getInstance().getCachedThreadPool().execute(task);

      try {
         // On an interrupt, the method goes on with whatever results the tasks had set by then.
         latch.await();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      LogStringUtil.logAppendedIntSlog(LogStringUtil.newBuilderWithString("hasFodder: ").append(hasFodder[0]).append(", md5CheckRet: ").append(md5CheckRet[0]).append(", splashType: "), splashType[0], "TadManager");
      // Code 1200 is reported only when no md5 failure occurred, because md5 failures were already
      // reported under their own codes.
      if (hasFodder[0]) {
         splashAd.setOrder(order, splashType[0]);
      } else {
         splashAd.invalidateOrder();
         if (md5CheckRet[0]) {
            SplashReporter.getInstance().fillResourceCheck(1200, order, selectId);
         }
      }

   }

   /**
    * Serves from the cache. Without a holder, it selects an order now; with one, it reuses the
    * holder's earlier selection, unless dp3FillArray holds a key row and a value row, in which
    * case it only reports those and stops. With no order, the loader may get the empty item. An
    * order is validated by the md5 path or the existence path, depending on needCheckSplashMd5.
    */
   public void getCacheSplashAd(SplashAdLoader loader, TadManager.TadOrderHolder holder, String selectId) {
      SLog.d("getCacheSplashAd, selectId: " + selectId);
      if (loader == null) {
         return;
      }

      TadOrder order;
      TadEmptyItem emptyItem;
      if (holder == null) {
         TadOrderHolder nextOrderInCache = this.getNextOrderInCache(loader, selectId);
         order = nextOrderInCache.order;
         emptyItem = nextOrderInCache.emptyItem;
      } else {
         String[][] dp3FillArray = holder.dp3FillArray;
         if (dp3FillArray != null && dp3FillArray.length == 2) {
            SplashReporter.getInstance().fill(1103, holder.dp3FillArray[0], holder.dp3FillArray[1], selectId);
            return;
         }

         order = holder.order;
         emptyItem = holder.emptyItem;
      }

      if (order == null) {
         // Only an empty item with a non-empty oid is attached to the loader; otherwise the loader
         // is left unchanged.
         if (emptyItem != null && !TextUtils.isEmpty(emptyItem.oid)) {
            loader.emptyItem = emptyItem;
         }

      } else {
         if (SplashHighSpeedFileUtils.needCheckSplashMd5()) {
            this.validateSplashOrderMd5(loader, order, selectId);
         } else {
            this.validateSplashOrderExists(loader, order, selectId);
         }
      }
   }

   /**
    * Sends a live request through a SplashLview built with the loader's load id, the value 3 and
    * selectId. The start time goes into CostAnalysis.cpmRequestStartTime just before sending.
    */
   public void getRealTimeSplashAd(SplashAdLoader loader, String selectId) {
      SLog.d("getRealTimeSplashAd, selectId: " + selectId);
      if (loader == null) {
         SLog.w("TadManager", "getRealTimeSplashAd, param splashAd is null.");
      } else {
         SplashLview lview = new SplashLview(loader.loadId, 3, selectId);
         lview.setLoader(loader);
         CostAnalysis.cpmRequestStartTime = CostAnalysis.currentTimeMillis();
         lview.sendRequest();
      }
   }

   /**
    * Looks in the manager's own table first and then in the cache's order map, so an order that
    * readSplashCache has not copied yet can still be found. An empty uoid gives null.
    */
   public TadOrder getOrderByUoid(String uoid) {
      if (TextUtils.isEmpty(uoid)) {
         return null;
      } else {
         TadOrder order = this.getOrder(uoid);
         if (order == null && TadCacheSplash.get() != null && TadCacheSplash.get().getOrderMap() != null) {
            order = TadCacheSplash.get().getOrderMap().get(uoid);
         }

         return order;
      }
   }

   /**
    * Created on the first getInstance call through JVM class initialization, which gives a single
    * lazily made instance without explicit locking.
    */
   private static class TadManagerHolder {
      private static TadManager INSTANCE = new TadManager();
   }

   /**
    * A null order counts as limited, and a pvLimit of 0 or less means unlimited. A positive pvFcs
    * is subtracted before TadStat checks the oid, so pvLimit 10 with pvFcs 3 checks against 7.
    */
   public static boolean hasOrderReachLimit(TadOrder order) {
      if (order == null) {
         return true;
      } else {
         int pvLimit = order.pvLimit;
         if (pvLimit <= 0) {
            return false;
         } else {
            String oid = order.oid;
            int pvFcs = order.pvFcs;
            LogStringUtil.logAppendedIntSlog(LogStringUtil.newBuilderStringsInt("hasOrderReachLimit, oid: ", oid, ", pvLimit: ", pvLimit, ", pvFcs: "), pvFcs, "TadManager");
            if (pvFcs > 0) {
               pvLimit -= pvFcs;
            }

            if (TadStat.getInstance().hasReachLimit(oid, pvLimit)) {
               SLog.d("TadManager", "oid: " + oid + " hasReachLimit!");
               return true;
            } else {
               return false;
            }
         }
      }
   }

   /**
    * Result of one selection passed from getNextOrderInCache to getCacheSplashAd. dp3FillArray,
    * when set, holds two rows, keys and then values, for a 1103 fill report in place of an order.
    */
   public static class TadOrderHolder {
      public TadOrder order;
      public TadEmptyItem emptyItem;
      public boolean needRealTimeRequest;
      public String[][] dp3FillArray;
   }
}
