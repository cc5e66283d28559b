/*
 * Decides per request whether QUIC may be used, using a concurrent map from host to a usability
 * item. Each item holds the host's reachability, whether that reachability came from a real probe,
 * and a count of QUIC failures in a row. Hosts enter the map through a registered reachability
 * prober, through an alt-svc response header that advertises QUIC on port 443, or through a probe
 * result synced via the KV store. The main process probes and writes "host|||reachable|||valid" to
 * the KV store, and other processes mirror that value into their own map. Finished QUIC requests
 * move the failure counter, and connectivity broadcasts trigger re-probing or the removal of
 * alt-svc hosts.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;
import com.tencent.qqlive.modules.vb.tquic.impl.TnetStats;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import okhttp3.Protocol;
import okhttp3.Response;

public class VBTransportQuicUsabilityManager {
    /**
     * Requests carrying this tag or TEST_QUIC_TAG skip the degradation checks, so a probe can
     * reach a host that is not yet marked reachable.
     */
    public static final String TEST_QUIC_PROBE_TAG = "TESTQUICProbeTAG";
    private static final String ALT_SVC_HEADER_NAME = "alt-svc";
    /**
     * The alt-svc header only has to contain this text somewhere in it, not start with it.
     */
    private static final String ALT_SVC_HEADER_VALUE_BEGIN_SYMBOL = "quic=\":443\"";
    private static final String TEST_QUIC_TAG = "TESTQUICTAG";
    // QUIC降级原因
    private static final int QUIC_DEGRADATION_TYPE_LIB_LOADFAIL = 1;
    private static final int QUIC_DEGRADATION_TYPE_NOT_REACHABLE = 2;
    private static final int QUIC_DEGRADATION_TYPE_CONTINUOUS_FAIL = 3;
    private static final int QUIC_DEGRADATION_TYPE_NONE = 0;
    // 探测结果同步
    private static final String KEY_DOMAIN_ROUTE_STATE = "DOMAIN_QUIC_PROBE_STATE";
    /**
     * The sync value is split with Pattern.quote because "|" is a regex metacharacter and would
     * otherwise split on every character.
     */
    private static final String SEPARATOR = "|||";
    private static final int SYNC_PROBE_RESULT_HOST_INDEX = 0;
    private static final int SYNC_PROBE_RESULT_REACHABLE_INDEX = 1;
    private static final int SYNC_PROBE_RESULT_STATE_INDEX = 2;
    /**
     * A synced value must split into exactly this many parts, or it is ignored.
     */
    private static final int SYNC_PROBE_RESULT_LENGTH = 3;

    /**
     * The JVM creates INSTANCE once, when this holder class is first loaded on the first
     * getInstance call.
     */
    private static class VBTransportQuicUsabilityManagerHolder {
        private static final VBTransportQuicUsabilityManager INSTANCE = new VBTransportQuicUsabilityManager();

    }

    /**
     * 本进程SDK是否初始化成功
     */
    private volatile boolean mIsSdkInitSucceed = false;
    /**
     * 记录当前可探测到状态的QUIC连接线路的连接情况
     */
    private volatile Map<String, VBTransportQuicUsabilityItem> mUsabilityItems = new ConcurrentHashMap<String, VBTransportQuicUsabilityItem>();

    private VBTransportQuicUsabilityManager() {

    }

    public static VBTransportQuicUsabilityManager getInstance() {
        return VBTransportQuicUsabilityManagerHolder.INSTANCE;
    }

    public boolean isSdkInitSucceed() {
        return mIsSdkInitSucceed;
    }

    /**
     * Until this is set true, every request degrades with the lib-load-fail reason, so no request
     * uses QUIC.
     */
    public void setSdkInitSucceed(boolean sdkInitSucceed) {
        this.mIsSdkInitSucceed = sdkInitSucceed;
    }

    /**
     * All three conditions must hold; for example, a QUIC request for a host that is in the map
     * but still marked unreachable gets false, and the caller uses another protocol.
     */
    public boolean isSelectQuicProtocol(VBTransportBaseRequest request) {
        boolean result = VBTransportConfig.isQUICProtocolEnabled()
                && request.getProtocolType() == VBTransportProtocolType.QUIC
                && checkQuicUsabilityDegradationType(request) == QUIC_DEGRADATION_TYPE_NONE;
        return result;
    }

    /**
     * Every known item is first marked unreachable and unconfirmed, and that state is synced, so
     * QUIC stays blocked for the host until a probe answers. Only items with the
     * reachability-probe option and a prober get a new probe, so alt-svc-only items stay marked
     * unreachable after this call.
     */
    public void detectReachbilityIfNeeded() {
        for (final VBTransportQuicUsabilityItem quicUsabilityItem : mUsabilityItems.values()) {
            updateUsabilityItemValueAndSyncState(quicUsabilityItem, false, false);
            if (quicUsabilityItem.checkHasProbeOption(VBTransportQuicUsabilityItem.REACHABILITY_PROBE_OPTION) && quicUsabilityItem.getReachabilityProber() != null) {
                quicUsabilityItem.getReachabilityProber().sendProbeRequest(new VBTransportQuicReachbilityProberListener() {
                    @Override
                    public void onReachbilityProbeFinished(boolean isReachbility) {
                        // The callback may run later on another thread; it stores the probe's
                        // answer as a confirmed result and syncs it to other processes.
                        updateUsabilityItemValueAndSyncState(quicUsabilityItem, isReachbility, true);
                    }
                });
            }
        }
    }

    /**
     * Only reports whose HTTP version equals the QUIC protocol name, and whose domain is already
     * in the map, affect the counter. Returns true only when the counter was actually reset or
     * incremented.
     */
    public boolean handleOnRequestFinished(VBTransportReportInfo reportInfo) {
        boolean result = false;
        do {
            if (reportInfo == null || !Protocol.QUIC.name().equals(reportInfo.getHttpVersion())) {
                break;
            }
            if (TextUtils.isEmpty(reportInfo.getRequestDomain())) {
                break;
            }
            VBTransportQuicUsabilityItem quicUsabilityItem = mUsabilityItems.get(reportInfo.getRequestDomain());
            if (quicUsabilityItem == null) {
                break;
            }
            // A success resets the count of failures in a row; a failure adds one unless
            // increaseRequestFailCountIfNeed skips it.
            if (reportInfo.getErrorCode() == VBTransportError.ERROR_CODE_SUCCEED) {
                result = resetCurrentRequestFailCount(quicUsabilityItem);
            } else {
                result = increaseRequestFailCountIfNeed(quicUsabilityItem, reportInfo, quicUsabilityItem.getAllowContinuousFailureMaxCount());
            }
        } while (false);
        return result;
    }

    /**
     * Only non-main processes listen, because the main process writes this KV key itself.
     */
    public void registerKVQUICRouteEnableChangeListener() {
        if (!VBTransportConfig.isMainProcess()) {
            VBTransportKV.registerListener(mDomainDetectResultValueChangeListener);
        }
    }

    /**
     * No reference to the anonymous receiver is kept, so each call registers one more receiver,
     * and each one schedules its own detection run per broadcast.
     */
    public void registerNetworkChangeReceiverAfterInitSuccess() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        VBTransportInitTask.sContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The work is handed to the executor rather than done inside onReceive.
                VBTransportExecutors.execute(mDetectReachabilityRunnable);
            }
        }, intentFilter);
    }

    /**
     * An existing item only gets its prober replaced and keeps its reachability and failure count.
     * A new host gets an item with the reachability-probe option. Either way a probe is sent at
     * once. Returns false only for an empty host.
     */
    public boolean registerQUICReachabilityProber(String hostDomain, VBTransportQuicReachabilityProber reachabilityProber) {
        boolean result = false;
        do {
            if (TextUtils.isEmpty(hostDomain)) {
                break;
            }
            VBTransportQuicUsabilityItem quicUsabilityItem = mUsabilityItems.get(hostDomain);
            if (quicUsabilityItem != null) {
                quicUsabilityItem.setReachabilityProber(reachabilityProber);
            } else {
                quicUsabilityItem = new VBTransportQuicUsabilityItem(hostDomain, VBTransportConfig.getQUICRequestAllowMaxFailCount(),
                        VBTransportQuicUsabilityItem.REACHABILITY_PROBE_OPTION, reachabilityProber);
                mUsabilityItems.put(hostDomain, quicUsabilityItem);
            }
            synProbeUsabilityWithReachabilityProber(quicUsabilityItem);
            result = true;
        } while (false);

        return result;
    }

    /**
     * Learns QUIC support from an ordinary HTTP response; requests that already went over QUIC
     * carry a VBQUICRequestWrapper tag and are skipped. Returns true whenever the marker was
     * found, even if the host was already registered and nothing changed.
     */
    public boolean registerQuicServiceFromParseHTTPResponseHeader(Response response) {
        boolean result = false;
        do {
            if (response == null || response.request() == null || !VBTransportConfig.isEnableQUICAltSvcDetect()) {
                break;
            }
            // 不是QUIC探测请求的看响应头里有没有 alt-svc quic=\":443\
            VBQUICRequestWrapper quicRequestWrapper = response.request()
                    .tag(VBQUICRequestWrapper.class);
            if (quicRequestWrapper != null) { // 已经是QUIC请求，不需要再判断
                break;
            }
            String altSvc = response.header(ALT_SVC_HEADER_NAME, "");
            if (TextUtils.isEmpty(altSvc) || response.request().url() == null || TextUtils.isEmpty(response.request().url().host())) {
                break;
            }
            if (!altSvc.contains(ALT_SVC_HEADER_VALUE_BEGIN_SYMBOL)) {
                break;
            }
            String requestDomain = response.request().url().host();
            // 发现服务，注册该域名的QUIC可用性记录
            result = true;
            registerQuicUsabilityItem(requestDomain, VBTransportQuicUsabilityItem.ALT_SVC_OPTION);
        } while (false);

        return result;
    }

    /**
     * Only a host not yet in the map is added, starting unreachable and unconfirmed, so QUIC stays
     * blocked until the native probe sent here succeeds. An existing item is left untouched and
     * false is returned.
     */
    public boolean registerQuicUsabilityItem(String hostDomain, int probeOption) {
        if (TextUtils.isEmpty(hostDomain)) {
            return false;
        }
        // 如果是alt_svc，检查如果之前探测过进行阻断；如果还没探测过，缓存下来，并做一次立即探测，如果探测失败，说明不可达就阻断之前的alt_svc
        VBTransportQuicUsabilityItem quicUsabilityItem = mUsabilityItems.get(hostDomain);
        if (quicUsabilityItem == null) {
            quicUsabilityItem = new VBTransportQuicUsabilityItem(hostDomain, false, false, VBTransportConfig.getQUICRequestAllowMaxFailCount(), probeOption);
            mUsabilityItems.put(hostDomain, quicUsabilityItem);
            sendQUICNativeApiProbe(hostDomain);
            return true;
        }
        return false;
    }

    /**
     * Removes the whole usability item, not just its prober, so the host loses its reachability
     * and failure state, and QUIC is blocked for it from then on.
     */
    public boolean unregisterQUICReachabilityProber(String hostDomain) {
        if (TextUtils.isEmpty(hostDomain)) {
            return false;
        }
        return mUsabilityItems.remove(hostDomain) != null;
    }

    /**
     * Copies native QUIC statistics into the request's report entry. Returns false if the request
     * has no QUIC wrapper tag, the wrapper has no stats, or no report entry exists for the id.
     */
    public boolean statQUICRequestInfo(long requestId, Response response) {
        if (response == null || response.request() == null) {
            return false;
        }
        VBQUICRequestWrapper wrapper = response.request().tag(VBQUICRequestWrapper.class);
        if (wrapper == null) {
            return false;
        }
        TnetStats stats = wrapper.getRequestStats();
        if (stats == null) {
            return false;
        }
        Map<String, String> qUICStatInfo = stats.buildReportMap();
        return VBTransportReportManager.getInstance().setQUICStatInfo(requestId, qUICStatInfo);
    }


    // 判断QUIC降级状态时，返回降级状态是什么原因导致的(0表示未降级)
    private int checkQuicUsabilityDegradationType(VBTransportBaseRequest request) {
        // The checks run in order and the first one that matches gives the reason.
        if (!mIsSdkInitSucceed) {
            return QUIC_DEGRADATION_TYPE_LIB_LOADFAIL;
        }
        //判断是否是QUIC链路探测请求
        if (request != null && (TEST_QUIC_TAG.equals(request.getTag()) || TEST_QUIC_PROBE_TAG.equals(request.getTag()))) {
            return QUIC_DEGRADATION_TYPE_NONE;
        }
        // 根据域名判断是否可达
        String tempAddress = VBTransportAddressAssistant.addScheme(request.getAddress());
        URI uri;
        try {
            uri = new URI(tempAddress);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            VBTransportLog.e("NXNetwork_Transport_QUICHelper",  "error uri:" + tempAddress, e);
            return QUIC_DEGRADATION_TYPE_NOT_REACHABLE;
        }
        // A host missing from the map counts as unreachable, so QUIC is used only for hosts that
        // have been registered and then marked reachable.
        boolean isQUICReachable = checkRequestDomainQUICRouteOk(uri.getHost());
        if (!isQUICReachable) {
            return QUIC_DEGRADATION_TYPE_NOT_REACHABLE;
        }

        // 根据连续失败N次，强制降级
        if (checkForbidUseQUICWhenReachMaxFailCount(uri.getHost())) {
            return QUIC_DEGRADATION_TYPE_CONTINUOUS_FAIL;
        }
        return QUIC_DEGRADATION_TYPE_NONE;
    }

    // 判断域名所属线路探测是否可达
    private boolean checkRequestDomainQUICRouteOk(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        VBTransportQuicUsabilityItem usabilityItem = mUsabilityItems.get(domain);
        if (usabilityItem == null) {
            return false;
        }
        return usabilityItem.isQUICReachable();
    }

    // 判断是否达到连续失败的最大阈值
    private boolean checkForbidUseQUICWhenReachMaxFailCount(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        VBTransportQuicUsabilityItem quicUsabilityItem = mUsabilityItems.get(domain);
        if (quicUsabilityItem == null) {
            return false;
        }
        int allowMaxCount = quicUsabilityItem.getAllowContinuousFailureMaxCount();
        if (allowMaxCount == 0) {
            return false;
        }
        AtomicInteger currentCount = quicUsabilityItem.getContinueFailCount();
        return currentCount.get() >= allowMaxCount;
    }

    /**
     * Sends an asynchronous GET over QUIC to the bare host, tagged so the degradation check lets
     * it through. The result arrives in mQUICNativeApiProbeListener.
     */
    private boolean sendQUICNativeApiProbe(String hostDomain) {
        if (TextUtils.isEmpty(hostDomain)) {
            return false;
        }
        VBTransportBytesRequest request = new VBTransportBytesRequest();
        request.setMethod(VBTransportMethod.GET).setAddress(hostDomain).setProtocolType(VBTransportProtocolType.QUIC)
                .setAsyncRequest(true).setTag(TEST_QUIC_PROBE_TAG);
        VBTransportManager.getInstance().sendRequestWithBytes(request, mQUICNativeApiProbeListener);
        return true;
    }

    /**
     * Returns true when a probe was sent, not when it succeeded.
     */
    private boolean synProbeUsabilityWithReachabilityProber(final VBTransportQuicUsabilityItem quicUsabilityItem) {
        if (quicUsabilityItem == null) {
            return false;
        }
        if (quicUsabilityItem.getReachabilityProber() != null) {
            quicUsabilityItem.getReachabilityProber().sendProbeRequest(new VBTransportQuicReachbilityProberListener() {
                @Override
                public void onReachbilityProbeFinished(boolean isReachbility) {
                    updateUsabilityItemValueAndSyncState(quicUsabilityItem, isReachbility, true);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Any error code other than success goes to the failure path.
     */
    private IVBTransportBytesListener mQUICNativeApiProbeListener = new IVBTransportBytesListener() {
        @Override
        public void onRequestFinish(VBTransportError error, VBTransportBytesResponse bytesResponse) {
            if (error.getErrorCode() == VBTransportError.ERROR_CODE_SUCCEED) {
                onNativeProbeSuccess(bytesResponse);
            } else {
                onNativeProbeFail(error, bytesResponse);
            }
        }
    };

    /**
     * Marks the result as confirmed. Unlike updateUsabilityItemValueAndSyncState, it writes
     * nothing to the KV store, so native probe results stay in this process.
     */
    private void setQuicUsabilityItemReachable(String hostDomain, boolean isReachable) {
        if (TextUtils.isEmpty(hostDomain)) {
            return;
        }
        VBTransportQuicUsabilityItem quicUsabilityItem = mUsabilityItems.get(hostDomain);
        if (quicUsabilityItem != null) {
            quicUsabilityItem.setIsQUICReachable(isReachable);
            quicUsabilityItem.setIsValidQuicReachable(true);
        }
    }

    /**
     * The host is taken from the response's report info, which carries the domain the probe went
     * to.
     */
    private void onNativeProbeSuccess(VBTransportBytesResponse response) {
        if (response != null && response.getReportInfo() != null) {
            setQuicUsabilityItemReachable(response.getReportInfo().getRequestDomain(), true);
            VBTransportLog.i("NXNetwork_Transport_QUICHelper",  "native probe request ok");
        }
    }

    private void onNativeProbeFail(VBTransportError error, VBTransportBytesResponse response) {
        int errorCode = error.getErrorCode();

        // These two codes leave the item unchanged, so a newly registered host stays unreachable.
        // Any other failure marks the host unreachable and the result as confirmed.
        if (errorCode == -30000 || errorCode == -800) {
            // do nothing
        } else {
            // 其他错误都认为网络不可达
            if (response != null && response.getReportInfo() != null) {
                setQuicUsabilityItemReachable(response.getReportInfo().getRequestDomain(), false);
                VBTransportLog.i("NXNetwork_Transport_QUICHelper",  "native probe request notok");
            }
        }
    }

    /**
     * The listener is bound to the sync key, and updateValue is a field inherited from
     * OnValueChangeListener.
     */
    private OnValueChangeListener mDomainDetectResultValueChangeListener = new OnValueChangeListener(KEY_DOMAIN_ROUTE_STATE) {
        @Override
        public void onValueUpdateSuccess() {
            if (updateValue != null && updateValue instanceof String) {
                // host|||是否可达|||是否生效过
                String value = (String) updateValue;
                parseProbeResultAndUpdateState(value);
            }
        }
    };

    /**
     * For example, "a.com|||true|||false" marks a.com reachable but unconfirmed. Boolean.valueOf
     * gives false for any text other than "true" (case ignored). Unknown hosts are created with
     * the reachability-probe option. Malformed values are dropped silently, and any exception is
     * only logged.
     */
    private void parseProbeResultAndUpdateState(String syncProbeResult) {
        try {
            do {
                if (TextUtils.isEmpty(syncProbeResult)) {
                    break;
                }
                String[] syncProbeResultSplit = syncProbeResult.split(Pattern.quote(SEPARATOR));
                if (syncProbeResultSplit == null || syncProbeResultSplit.length != SYNC_PROBE_RESULT_LENGTH) {
                    break;
                }
                String host = syncProbeResultSplit[SYNC_PROBE_RESULT_HOST_INDEX];
                String isReachable = syncProbeResultSplit[SYNC_PROBE_RESULT_REACHABLE_INDEX];
                String isValidResult = syncProbeResultSplit[SYNC_PROBE_RESULT_STATE_INDEX];
                if (TextUtils.isEmpty(host) || TextUtils.isEmpty(isReachable) || TextUtils.isEmpty(isValidResult)) {
                    break;
                }
                VBTransportQuicUsabilityItem quicUsabilityItem = mUsabilityItems.get(host);
                if (quicUsabilityItem == null) {
                    quicUsabilityItem = new VBTransportQuicUsabilityItem(host, Boolean.valueOf(isReachable), Boolean.valueOf(isValidResult),
                            VBTransportConfig.getQUICRequestAllowMaxFailCount(), VBTransportQuicUsabilityItem.REACHABILITY_PROBE_OPTION);
                    mUsabilityItems.put(host, quicUsabilityItem);
                } else {
                    quicUsabilityItem.setIsQUICReachable(Boolean.valueOf(isReachable));
                    quicUsabilityItem.setIsValidQuicReachable(Boolean.valueOf(isValidResult));
                }
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            VBTransportLog.i("NXNetwork_Transport_QUICHelper",  "sync probe result error");
        }
    }

    private Runnable mDetectReachabilityRunnable = new Runnable() {
        @Override
        public void run() {
            do {
                // While QUIC is disabled by config, a connectivity change does nothing.
                if (!VBTransportConfig.isQUICProtocolEnabled()) {
                    break;
                }
                if (VBTransportNetwokTypeAssistant.getNetworkState() == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
                    // On disconnect, alt-svc hosts are forgotten and must be found again from a
                    // new response and probe; hosts registered with a prober are kept.
                    clearProbeItemsWhenHasAltSvcOption();
                } else {
                    // 主进程处理主动探测
                    if (VBTransportConfig.isMainProcess()) {
                        detectReachbilityIfNeeded();
                    }
                }
            } while (false);
        }
    };

    private void clearProbeItemsWhenHasAltSvcOption() {
        Iterator<Map.Entry<String, VBTransportQuicUsabilityItem>> itemMapIterator = mUsabilityItems.entrySet().iterator();
        while (itemMapIterator.hasNext()) {
            VBTransportQuicUsabilityItem usabilityItem = itemMapIterator.next().getValue();
            // Entries are removed through the iterator, which ConcurrentHashMap allows during
            // iteration.
            if (usabilityItem != null && usabilityItem.checkHasProbeOption(VBTransportQuicUsabilityItem.ALT_SVC_OPTION)) {
                itemMapIterator.remove();
            }
        }
    }

    /**
     * The local update and the sync to other processes always happen together here.
     */
    private void updateUsabilityItemValueAndSyncState(VBTransportQuicUsabilityItem quicUsabilityItem, boolean isReachbility,
                                                      boolean isValidProbeResult) {
        if (quicUsabilityItem == null) {
            return;
        }
        quicUsabilityItem.setIsQUICReachable(isReachbility);
        quicUsabilityItem.setIsValidQuicReachable(isValidProbeResult);
        syncQuicReachableStateAndNotify(quicUsabilityItem.getHost(), isReachbility, isValidProbeResult);
    }

    /**
     * The key holds one host at a time, so each write replaces the entry of whichever host was
     * written before.
     */
    private void syncQuicReachableStateAndNotify(String hostDomain, boolean isReachbality, boolean isValidProbeResult) {
        if (TextUtils.isEmpty(hostDomain)) {
            return;
        }
        StringBuilder syncMsg = new StringBuilder();
        syncMsg.append(hostDomain);
        syncMsg.append(SEPARATOR);
        syncMsg.append(isReachbality);
        syncMsg.append(SEPARATOR);
        syncMsg.append(isValidProbeResult);
        VBTransportKV.put(KEY_DOMAIN_ROUTE_STATE, syncMsg.toString(), true);
        VBTransportLog.i("NXNetwork_Transport_QUICHelper", LogStringUtil.concatThreeStrings("host:", hostDomain,
                " quic_request_notok"));
    }

    /**
     * A limit of 0 means counting is off. The reset happens only while the count is at or below
     * the limit: with a limit of 3, a count of 3 resets to 0, but a count of 4 is left as it is,
     * so QUIC stays forbidden for that host.
     */
    private boolean resetCurrentRequestFailCount(VBTransportQuicUsabilityItem quicUsabilityItem) {
        int allowMaxCount = quicUsabilityItem.getAllowContinuousFailureMaxCount();
        do {
            if (allowMaxCount == 0) {
                break;
            }
            AtomicInteger currentCount = quicUsabilityItem.getContinueFailCount();
            if (allowMaxCount != 0 && currentCount.get() > allowMaxCount) {
                break;
            }
            currentCount.set(0);
            return true;
        } while (false);
        return false;
    }

    /**
     * The count is incremented while it is at or below the limit, so it stops at limit + 1: with a
     * limit of 3 it goes 0, 1, 2, 3, 4 and then stays at 4. Errors -30001 and -800 are not
     * counted.
     */
    private boolean increaseRequestFailCountIfNeed(VBTransportQuicUsabilityItem quicUsabilityItem, VBTransportReportInfo reportInfo, int allowMaxCount) {
        do {
            if (allowMaxCount == 0) {
                break;
            }
            AtomicInteger currentCount = quicUsabilityItem.getContinueFailCount();
            if (currentCount.get() > allowMaxCount) {
                break;
            }

            if (reportInfo.getErrorCode() == -30001
                    || reportInfo.getErrorCode() == -800) {
                break;
            }
            currentCount.incrementAndGet();
            return true;
        } while (false);

        return false;
    }
}
