/*
 * Content provider that serves carrier subscription state through call() rather than through table
 * queries, keeping one ServiceInterface for the active SIM and one for the minor SIM, each tied to
 * an IMSI. Services are built by createServiceInterface2, which tries the Unicom service, then the
 * Telecom service, then wraps the result in a FallbackService. The validate methods run under the
 * provider lock, and they are triggered by call() methods, by app startup, and by non-WiFi
 * connectivity events. Every change of a slot, and every finished refresh, is pushed to listeners
 * through CarrierNotifier with the tag "active" or "minor". The two service fields are volatile so
 * that call() and callbacks can read them without taking the lock.
 */
package com.tencent.qqlivekid.services.carrier.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqlivekid.config.FeatureSwitches;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.ConfigManager;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlivekid.net.NetworkListener;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.services.carrier.CarrierNotifier;
import com.tencent.qqlivekid.services.carrier.CarrierSubscription;
import com.tencent.qqlivekid.utils.ThreadManager;

public class CarrierProvider extends ContentProvider implements NetworkListener, ServiceListener {

    private static final String TAG = "CarrierProvider";
    /**
     * imsiObtained latches once a non-empty active IMSI is seen; simUnavailableReported makes the
     * missing-IMSI report fire at most once per provider instance; pelmelixInited is only logged.
     */
    private boolean pelmelixInited, imsiObtained, simUnavailableReported;
    /**
     * Replaced only inside the synchronized validate methods, but read without the lock in call()
     * and in callbacks, hence volatile.
     */
    volatile ServiceInterface activeService;
    volatile ServiceInterface minorService;

    private Context context;

    @Override
    public boolean onCreate() {

        LogHelper.d(TAG, "onCreate()");
        // Starting the clock here means an appStart call inside the first interval after creation
        // does not revalidate.
        lastStartupTime = SystemClock.elapsedRealtime();

        initContext2();
        initState();

        // Registers for connectivity events before the startup task is queued on the worker
        // thread.
        NetworkMonitor.getInstance().register(this);
        ThreadManager.getInstance().execute(
                new StartupTask(this));

        return true;
    }

    private void initContext2() {
        context = QQLiveKidApplication.getAppContext();
        LogHelper.log(TAG, "initContext() mContext=%s", context);
    }

    private void initState() {
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        LogHelper.log(TAG, "call(method=%s, arg=%s)", method, arg);

        CarrierSubscription cs = null;
        Bundle result = null;
        boolean getSub = "getSub".equals(method);
        boolean refreshSub = "refreshSub".equals(method);
        boolean commitSub = "commitSub".equals(method);
        boolean validateSub = "validateSub".equals(method);
        boolean appStart = "appStart".equals(method);
        boolean getIMSI = "getIMSI".equals(method);

        // getSub reuses a slot whose IMSI still matches. With no service it revalidates only if an
        // IMSI is now present, and with a changed IMSI it always revalidates, e.g. old "A" and now
        // "B" replaces the service, while now "" drops it and leaves cs null.
        if (getSub) {
            boolean needRefresh = true;
            String nowIMSI = "";
            if ("minor".equals(arg)) {
                nowIMSI = getMinorImsi();
                if (minorService == null) {
                    needRefresh = !TextUtils.isEmpty(nowIMSI);
                } else {
                    String oldIMSI = minorService.getImsi();
                    if (TextUtils.equals(nowIMSI, oldIMSI)) {
                        needRefresh = false;
                        cs = minorService.getSubscription();
                    }
                }
                if (needRefresh) {
                    validateMinorSubscription2(false);
                    if (minorService != null) {
                        cs = minorService.getSubscription();
                    }
                }
            }
            else {
                nowIMSI = getActiveImsi();
                if (activeService == null) {
                    needRefresh = !TextUtils.isEmpty(nowIMSI);
                } else {
                    String oldIMSI = activeService.getImsi();
                    if (TextUtils.equals(nowIMSI, oldIMSI)) {
                        needRefresh = false;
                        cs = activeService.getSubscription();
                    }
                }
                if (needRefresh) {
                    validateActiveSubscription2(false);
                    if (activeService != null) {
                        cs = activeService.getSubscription();
                    }
                }
            }

        } else if (refreshSub) {
            if ("minor".equals(arg)) {
                refreshService(minorService);
            } else {
                refreshService(activeService);
            }

        } else if (commitSub) {
            if (extras != null) {
                // The class loader must be set before unparcelling, or the concrete
                // CarrierSubscription subclass cannot be resolved from the bundle.
                extras.setClassLoader(CarrierSubscription.class.getClassLoader());
                CarrierSubscription sub = extras.getParcelable("sub");
                if (sub != null) {
                    String imsi = sub.getIMSI();
                    // Locking keeps validate from swapping services between the IMSI check and the
                    // update; if both slots share the IMSI, only the active one is updated.
                    synchronized (this) {
                        boolean committed = false;
                        if (activeService != null && TextUtils.equals(activeService.getImsi(), imsi)) {
                            activeService.updateSubscription(sub);
                            committed = true;
                        }
                        if (!committed && minorService != null && TextUtils.equals(minorService.getImsi(), imsi)) {
                            minorService.updateSubscription(sub);
                        }
                    }
                }
            }

        } else if (validateSub) {
            // Forces a refresh of both slots even when their IMSI is unchanged.
            validateAllSubscriptions(true);

        } else if (appStart) {
            callAppStartup2();

        } else if (getIMSI) {
            result = new Bundle();
            if ("minor".equals(arg)) {
                result.putString("imsi", getMinorImsi());
            } else {
                result.putString("imsi", getActiveImsi());
            }

        }

        // Only getSub sets cs, so for getIMSI the earlier bundle survives, and a getSub that finds
        // nothing returns null.
        if (cs != null) {
            result = new Bundle();
            result.putParcelable("value", cs);
            LogHelper.log(TAG, "call(method=%s, arg=%s) ret = %s", method, arg, cs);
        }

        return result;
    }

    /**
     * 定时执行（提供给app启动时调用）首先仅对主卡进行查询
     */
    private volatile long lastStartupTime;

    /**
     * The interval is configured in seconds, e.g. the default 5400 becomes 5,400,000 ms, so
     * revalidation runs only if more than 90 minutes have passed since creation or the last run.
     */
    private void callAppStartup2() {
        long currentTime = SystemClock.elapsedRealtime();
        long interval = ConfigManager.getInt("carrierStartupInterval", 5400);
        interval *= 1000;
        long diff = currentTime - lastStartupTime;

        LogHelper.log(TAG, "callAppStartup() diff=%d interval=%d lastStartupTime=%d",
                diff, interval, lastStartupTime);

        // Snapshot of the volatile field; the temporary non-free APN flag is cleared on every
        // call, even when the interval has not elapsed.
        ServiceInterface cs = activeService;
        if (cs != null) {
            CarrierSubscription sub = cs.getSubscription();
            if (sub != null) {
                sub.setTempApnNonFree(false);
            }
        }

        if (diff > interval) {
            clearStartupState();

            // Only the service that was active before revalidation receives the startup hook.
            if (cs instanceof FallbackService) {
                ((FallbackService) cs).onAppStartup();
            }

            validateActiveSubscription2(true);

            // The timestamp moves only when validation ran, so frequent calls inside the window do
            // not keep pushing it forward.
            lastStartupTime = currentTime;
        }
    }

    private void clearStartupState() {
    }

    private void refreshService(ServiceInterface service) {
        if (service != null) {
            service.refresh(true);
        }
    }

    /**
     * ret is never reassigned, so the result is the empty string; TelephonyManager is only
     * consulted for SIM readiness, and an empty result with a ready SIM triggers the one-time
     * report.
     */
    @NonNull
    private String getOldImsi() {

        String ret = "";

        boolean simReady = false;
        if (context != null) {
            try {
                TelephonyManager tm
                        = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    simReady = true;
                }
            } catch (Throwable e) {
                LogHelper.logException(TAG, e);
            }
        }

        LogHelper.log(TAG, "getOldIMSI() imsi=%s simReady=%b", ret, simReady);
        if (ret.length() == 0 && simReady && !simUnavailableReported) {
            simUnavailableReported = true;
            ReportManager.report("carrier_cannot_get_sim_imsi", (String[]) null);
        }
        return ret;
    }

    @NonNull
    private String getActiveImsi() {
        String ret = null;

        boolean enablePELMELIX = FeatureSwitches.isPelmelixEnabled();

        LogHelper.log(TAG, "getActiveIMSI() is invalid. pelmelixInited=%b enablePELMELIX=%b Got IMSI=%s, dual=%b, activeSlot=%d",
                pelmelixInited, enablePELMELIX, ret, false, -100);

        ret = getOldImsi();
        if (!TextUtils.isEmpty(ret) && !imsiObtained) {
            imsiObtained = true;
        }

        return ret;
    }

    /**
     * Always returns the empty string after logging, so validateMinorSubscription2 builds no minor
     * service and drops any existing one.
     */
    @NonNull
    private String getMinorImsi() {
        String ret = null;
        boolean enablePELMELIX = FeatureSwitches.isPelmelixEnabled();
        LogHelper.log(TAG, "getMinorIMSI() is invalid. pelmelixInited=%b enablePELMELIX=%b Got IMSI=%s, dual=%b, count=%d, activeSlot=%d, minorSlot=%d",
                pelmelixInited, enablePELMELIX, ret, false, 0, -100, -100);
        return "";
    }

    /**
     * The table operations are all no-ops: delete and update return 0, and getType, insert and
     * query return null.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Synchronized so that the active and minor validation run together, active first, without
     * another validate interleaving.
     */
    private synchronized void validateAllSubscriptions(boolean force) {
        validateActiveSubscription2(force);
        validateMinorSubscription2(force);
    }

    /**
     * A Unicom service that accepts the IMSI, or reports it unchanged, is returned at once.
     * Otherwise, with Unicom enabled, the result is always a FallbackService wrapping the
     * accepting Telecom service or null. With Unicom disabled the bare Telecom service is returned
     * only if it accepted, and with both disabled the result is null.
     */
    private ServiceInterface createServiceInterface2(String imsi) {
        boolean disableUnicom = FeatureSwitches.isUnicomShutdown();
        boolean disableTelecom = FeatureSwitches.isTelecomShutdown();
        ServiceInterface ret = null;

        UnicomService us = null;
        TelecomService ts = null;
        boolean telecomaccepted = false;
        LogHelper.log(TAG, "createServiceInterface(imsi=%s)  unicomShutdown=%b  telcomShutdown=%b",
                imsi, disableUnicom, disableTelecom);

        if (!disableUnicom) {
            us = new UnicomService(context);
            us.setListener(this);
            ServiceInterface.IMSIFeedCode code = us.feedIMSI(imsi);
            switch (code) {
                case Accepted:
                case Unchanged:
                    return us;
            }
        }

        if (!disableTelecom) {
            ts = new TelecomService(context);
            ts.setListener(this);
            ServiceInterface.IMSIFeedCode code = ts.feedIMSI(imsi);
            switch (code) {
                case Accepted:
                case Unchanged:
                    telecomaccepted = true;
                    break;
            }
        }

        if (!disableUnicom) {
            FallbackService fs = new FallbackService(context, !telecomaccepted ? null : ts);
            fs.setListener(this);
            fs.feedIMSI(imsi);
            ret = fs;
        } else if (telecomaccepted) ret = ts;

        return ret;
    }

    /**
     * An empty IMSI, or a failed build, falls through to the !ok branch and drops the current
     * service.
     */
    private synchronized void validateActiveSubscription2(boolean force) {
        boolean ok = false;
        String activeimsi = getActiveImsi();
        LogHelper.log(TAG, "validateActiveSubscription(force=%b) imsi=%s", force, activeimsi);

        if (activeimsi.length() > 0) {
            // The service is refreshed in place only when it has the same IMSI and is loaded.
            // Otherwise a new service is built.
            if (activeService != null && activeimsi.equals(activeService.getImsi())
                    && activeService.isLoaded()) {
                ok = true;
                activeService.refresh(force);
            } else {
                ServiceInterface activeservice = createServiceInterface2(activeimsi);
                ok = activeservice != null;
                if (ok) {
                    // The old service is released only after a replacement exists; listeners are
                    // notified before the forced refresh, and onRefreshSubscriptionFinish2
                    // notifies again once the refresh ends.
                    if (activeService != null) {
                        activeService.release();
                    }
                    activeService = activeservice;
                    activeService.setActive(true);
                    notifyCarrierCallback(true, activeService.getSubscription());
                    activeService.refresh(true);
                }
            }
        }

        // A null callback is sent only if a service was actually dropped, so repeated failures
        // stay silent.
        if (!ok) {
            LogHelper.log(TAG, "validateActiveSubscription() NOT FOUND;  mActiveCarrierService=%s", activeService);
            if (activeService != null) {
                ServiceInterface ss = activeService;
                activeService = null;
                ss.release();
                notifyCarrierCallback(true, null);
            }
        }
    }

    /**
     * Mirrors validateActiveSubscription2 for the minor slot, marking the service inactive and
     * notifying with the "minor" tag.
     */
    final synchronized void validateMinorSubscription2(boolean force) {
        boolean ok = false;
        String minorImsi = getMinorImsi();
        LogHelper.log(TAG, "validateMinorSubscription(force=%b) imsi=%s", force, minorImsi);

        if (minorImsi.length() > 0) {
            if (minorService != null && minorImsi.equals(minorService.getImsi())
                    && minorService.isLoaded()) {
                ok = true;
                minorService.refresh(force);
            } else {
                ServiceInterface minorservice = createServiceInterface2(minorImsi);
                ok = minorservice != null;
                if (ok) {
                    if (minorService != null) {
                        minorService.release();
                    }
                    minorService = minorservice;
                    minorService.setActive(false);
                    notifyCarrierCallback(false, minorService.getSubscription());
                    minorService.refresh(true);
                }
            }
        }

        if (!ok) {
            LogHelper.log(TAG, "validateMinorSubscription() NOT Found  mMinorCarrierService=%s", minorService);
            if (minorService != null) {
                ServiceInterface ss = minorService;
                minorService = null;
                ss.release();
                notifyCarrierCallback(false, null);
            }
        }
    }

    @Override
    public void onConnected2(APN apn) {
        LogHelper.log(TAG, "onConnected(apn=%s)", apn);
        // WiFi connections skip validation; cellular connects revalidate without forcing, so
        // loaded services with the same IMSI refresh with force=false.
        if (apn != APN.WIFI) {
            validateAllSubscriptions(false);
        }
    }

    @Override
    public void onDisconnected2(APN oldApn) {
        LogHelper.log(TAG, "onDisconnected(apn=%s)", oldApn);
    }

    @Override
    public void onConnectivityChanged2(APN oldApn, APN newApn) {
        LogHelper.log(TAG, "onConnectivityChanged(oldApn=%s, newApn=%s)", oldApn, newApn);
        if (newApn != APN.WIFI) {
            validateAllSubscriptions(false);
        }
    }

    /**
     * A null subscription is reported as invalid with an empty parameter string.
     */
    private void notifyCarrierCallback(boolean isActiveCard, CarrierSubscription sub) {
        boolean subValid = false;
        String param = "";
        if (sub != null) {
            subValid = sub.isValidSubscription();
            String tmp = sub.getCarrierUrlParams();
            if (tmp != null) {
                param = tmp;
            }
        }
        LogHelper.log(TAG, "callback() active=%b sub=%s", isActiveCard, sub);
        if (isActiveCard) {
            CarrierNotifier.sendCallback(context, "active", subValid, param);
        } else {
            CarrierNotifier.sendCallback(context, "minor", subValid, param);
        }
    }

    @Override
    public void onRefreshSubscriptionFinish2(ServiceInterface service, boolean success) {
        String activeImsi = "", minorImsi = "";
        ServiceInterface aService = activeService;
        if (aService != null) {
            activeImsi = aService.getImsi();
        }
        ServiceInterface mService = minorService;
        if (mService != null) {
            minorImsi = mService.getImsi();
        }
        String sImsi = service.getImsi();
        boolean activeMatched = TextUtils.equals(activeImsi, sImsi);
        boolean minorMatched = TextUtils.equals(minorImsi, sImsi);
        LogHelper.log(TAG, "onRefreshSubscriptionFinish(service=%s, serviceIMSI=%s, changed=%b) active=%b minor=%b | activeIMSI=%s minorIMSI=%s",
                service, sImsi, success, activeMatched, minorMatched, activeImsi, minorImsi);

        if (activeMatched) {
            notifyCarrierCallback(true, service.getSubscription());
        } else if (minorMatched) {
            notifyCarrierCallback(false, service.getSubscription());
        }
    }

}
