/*
 * Sends a protobuf network request and, when the shared DualStackIPDecider asks for a check, races
 * the same request over IPv4 and IPv6 to measure both. startConnect resolves the host name and
 * picks the first IPv4 and first IPv6 literal. It then falls back to the parent connect path,
 * sends once to a single address, or launches two direct-IP sends on the RouteConfig executor.
 * Each completion arrives in onFinish, which works out the leg by matching the responseId against
 * the stored addresses, reports the outcome to the decider and records timing in a
 * DualDecideResultInfo. When that info reports both sides finished, the result goes to
 * PBConfig.onDualStackDecideFinish under this task's id.
 */
package com.tencent.qqlive.route.v3.pb;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.route.DNSLookupManager;
import com.tencent.qqlive.route.DualStackIPDecider;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualConnectInfo;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.v3.support.NetContext;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class PBDualStackNetworkTask extends PBNetworkTask {
    private static final String TAG = "PBDualStackNetworkTask";
    /**
     * Set only by startDualStackCheck; onFinish uses its presence to tell a dual-stack race from
     * an ordinary request.
     */
    private DualDecideResultInfo mDecideResultInfo;
    /**
     * Addresses used in the race; checkFinish and checkDecideResult test them as substrings of the
     * responseId to tell which leg finished.
     */
    private String mIpv4;
    private String mIpv6;

    /**
     * Per-family timing records, both created with the same start time so their end times are
     * comparable.
     */
    private DualConnectInfo mIpv4ConnectInfo;
    private DualConnectInfo mIpv6ConnectInfo;

    public PBDualStackNetworkTask(@NonNull NetContext netContext) {
        super(netContext);
    }

    @Override
    protected void startConnect(byte[] data) {
        // When the decider wants no check, the parent's connect handles the request unchanged and
        // none of the race state is set.
        if (!dualStackCheck()) {
            super.startConnect(data);
            return;
        }

        // Resolves every address for the context's host; an empty result falls back to the next
        // NAC address.
        ArrayList<String> ipAddressList = DNSLookupManager.getAllIPByName(netContext.getIp());
        String ipv4Address = null;
        String ipv6Address = null;
        if (Utils.isEmpty(ipAddressList)) {
            Log.d(TAG, "[startConnect]: ipAddress empty, read nac");
            taskAddress = getNextNacTaskAddress();
        } else {
            // Keeps only the first literal of each family: for example [v4a, v6a, v4b] gives
            // ipv4Address=v4a and ipv6Address=v6a, and v4b is ignored.
            for (String ipAddress : ipAddressList) {
                Log.d(TAG, "[startConnect]: ipAddress = " + ipAddress);
                if (IPAddressUtil.isIPv4LiteralAddress(ipAddress) && TextUtils.isEmpty(ipv4Address)) {
                    ipv4Address = ipAddress;
                } else if (IPAddressUtil.isIPv6LiteralAddress(ipAddress) && TextUtils.isEmpty(ipv6Address)) {
                    ipv6Address = ipAddress;
                }
            }

            // With both families present the race does the sending, and this method returns before
            // onCheckFail is reached.
            if (!TextUtils.isEmpty(ipv6Address) && !TextUtils.isEmpty(ipv4Address)) { // 双栈
                Log.d(TAG, "[startConnect]: 双栈检测 IP_STATE_DUAL_STACK");
                DNSLookupManager.setIpState(2);
                startDualStackCheck(taskAddress, data, headers, ipv4Address, ipv6Address);
                return;
            } else if (!TextUtils.isEmpty(ipv4Address)) { // v4 only
                Log.d(TAG, "[startConnect]: 检测 IP_STATE_V4_ONLY");
                DNSLookupManager.setIpState(1);
                taskAddress.setDestIp(ipv4Address);
            } else if (!TextUtils.isEmpty(ipv6Address)) { // v6 only
                Log.d(TAG, "[startConnect]: 检测 IP_STATE_V6_ONLY");
                DNSLookupManager.setIpState(3);
                taskAddress.setDestIp(ipv6Address);
            } else {
                // Resolved entries that are neither an IPv4 nor an IPv6 literal leave both
                // variables empty, so NAC is used.
                taskAddress = getNextNacTaskAddress();
            }
        }
        // dualStackCheck already called startCheck, so every path that cannot race reports a
        // failed check before sending a single request.
        DualStackIPDecider.getInstance().onCheckFail();
        sendRequest(getFinalAddress(taskAddress), headers, data);
    }

    /**
     * Both sends share the caller's headers and data buffer, but each works on its own copy of
     * taskAddress with forceIpDirect set, so the passed address is not altered; the two run
     * concurrently and may finish in either order.
     */
    private void startDualStackCheck(final TaskAddress taskAddress, final byte[] dataBuffer, final Map<String, String> headers, final String ipv4, final String ipv6) {
        mIpv4 = ipv4;
        mIpv6 = ipv6;
        Log.d(TAG, "[startDualStackCheck]: ipv4 = " + mIpv4 + ", ipv6 = " + mIpv6);
        mDecideResultInfo = new DualDecideResultInfo();
        // One timestamp serves both legs, so each leg's end time is measured from the same start.
        long curTime = SystemClock.elapsedRealtime();
        mIpv4ConnectInfo = new DualConnectInfo(mIpv4, curTime);
        mIpv6ConnectInfo = new DualConnectInfo(mIpv6, curTime);
        RouteConfig.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TaskAddress taskAddressV6 = taskAddress.copy();
                taskAddressV6.setDestIp(mIpv6);
                taskAddressV6.setForceIpDirect(true);
                sendRequest(getFinalAddress(taskAddressV6), headers, dataBuffer);
            }
        });
        RouteConfig.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TaskAddress taskAddressV4 = taskAddress.copy();
                taskAddressV4.setDestIp(mIpv4);
                taskAddressV4.setForceIpDirect(true);
                sendRequest(getFinalAddress(taskAddressV4), headers, dataBuffer);
            }
        });
    }

    private boolean dualStackCheck() {
        boolean needCheck = false;
        // needCheck and startCheck run under a class-wide lock, so no other task of this class can
        // run them between this task's two calls.
        synchronized (PBDualStackNetworkTask.class) {
            needCheck = DualStackIPDecider.getInstance().needCheck();
            if (needCheck) {
                DualStackIPDecider.getInstance().startCheck();
            }
        }
        Log.d(TAG, "[dualStackCheck]: needCheck: " + needCheck);
        return needCheck;
    }

    @Override
    protected void onFinish(int resultCode, Exception e, String responseId) {
        Log.d(TAG, "onFinish, url = " + responseId + ", mResultInfo = " + (mDecideResultInfo != null) + ", resultCode = " + resultCode);
        // A non-empty responseId during a race goes through the decider bookkeeping; anything else
        // reaches the parent's onFinish directly.
        if (mDecideResultInfo != null && !TextUtils.isEmpty(responseId)) {
            checkFinish(resultCode, e, responseId);
            checkDecideResult(responseId, resultCode);
        } else {
            super.onFinish(resultCode, e, responseId);
        }
    }

    /**
     * Tells the decider which family finished (0 for IPv4, 1 for IPv6) and whether resultCode was
     * 0. The parent's onFinish runs only if the decider returns true, so the decider can hold back
     * one leg's result. A responseId matching neither address keeps dataValid true and reaches the
     * parent.
     */
    private void checkFinish(int resultCode, Exception e, String responseId) {
        Log.d(TAG, "[checkFinish]: start, resultCode= " + resultCode);
        boolean dataValid = true;

        // IPv4 is tested first, so a responseId containing both address strings counts as the IPv4
        // leg.
        if (!TextUtils.isEmpty(mIpv4) && !TextUtils.isEmpty(responseId) && responseId.contains(mIpv4)) {
            dataValid = DualStackIPDecider.getInstance().onIPConnectFinish(0, mIpv4, resultCode == 0);
        } else if (!Utils.isEmpty(mIpv6) && !TextUtils.isEmpty(responseId) && responseId.contains(mIpv6)) {
            dataValid = DualStackIPDecider.getInstance().onIPConnectFinish(1, mIpv6, resultCode == 0);
        }
        Log.d(TAG, "[checkFinish]: url = " + responseId + ", " + "mIpv4 = " + mIpv4 + ", mIpv6 = " + mIpv6 + ", dataValid = " + dataValid + ", errCode = " + resultCode);
        if (dataValid) {
            super.onFinish(resultCode, e, responseId);
        }
    }

    /**
     * Stamps the end time and error code on the matching leg's record and stores it in the result.
     * Once isFinish reports both legs done, the result goes to PBConfig under this task's id.
     */
    private void checkDecideResult(String responseId, int resultCode) {
        if (!TextUtils.isEmpty(mIpv4) && !TextUtils.isEmpty(responseId) && responseId.contains(mIpv4)) {
            mIpv4ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv4ConnectInfo.setErrorCode(resultCode);
            mDecideResultInfo.setIpv4ConnectInfo(mIpv4ConnectInfo);
            Log.d(TAG, "[checkDecideResult], v4ConnectInfo = " + mIpv4ConnectInfo);
        } else if (!TextUtils.isEmpty(mIpv6) && !TextUtils.isEmpty(responseId) && responseId.contains(mIpv6)) {
            mIpv6ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv6ConnectInfo.setErrorCode(resultCode);
            mDecideResultInfo.setIpv6ConnectInfo(mIpv6ConnectInfo);
            Log.d(TAG, "[checkDecideResult], v6ConnectInfo = " + mIpv6ConnectInfo);
        }

        if (mDecideResultInfo.isFinish()) {
            int requestId = getTaskId();
            Log.d(TAG, "[checkDecideResult], requestId = " + requestId + ", resultInfo = " + mDecideResultInfo);
            PBConfig.onDualStackDecideFinish(requestId, mDecideResultInfo);
        }
    }
}
