/*
 * Extends NetWorkTask so that, while DualStackIPDecider wants a check, a request is sent twice in
 * parallel, once to the first IPv4 and once to the first IPv6 address DNS returns for the domain.
 * Each finished response goes through onFinish, which asks the decider whether to pass it up and
 * records timing and error code per family; the collected result is then reported to RouteConfig.
 * When no check is needed, or DNS lacks one of the families, the task sends one request instead.
 */
package com.tencent.qqlive.route;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.dual.DualConnectInfo;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class DualStackNetworkTask extends NetWorkTask
{
    private final static String TAG = "DualStackNetworkTask";

    private DualDecideResultInfo mDecideResultInfo;
    private DualConnectInfo mIpv4ConnectInfo;
    private DualConnectInfo mIpv6ConnectInfo;
    private String mIpv4;
    private String mIpv6;

    public DualStackNetworkTask(ServerInfo serverInfo, int nRequestId, int recvBufSize)
    {
        super(serverInfo, nRequestId, recvBufSize);
    }

    @Override
    protected void startConnect(TaskAddress taskAddress, byte[] sendData, Map<String, String> customHeaders)
    {
        Log.i(TAG, "startConnect: nacState = " + log_NACState + ", taskAddress = " + taskAddress);

        boolean needCheck;
        // Locked on the class so needCheck and startCheck are atomic across tasks; otherwise two
        // tasks could both see no running check and start two races.
        synchronized (DualStackNetworkTask.class)
        {
            needCheck = DualStackIPDecider.getInstance().needCheck();
            if (needCheck)
            {
                DualStackIPDecider.getInstance().startCheck();
            }
        }

        if (!needCheck)
        {
            super.startConnect(taskAddress, sendData, customHeaders);
            return;
        }

        log_routeStartTime = System.currentTimeMillis();

        // An empty DNS result for the domain falls back to the next NAC address.
        ArrayList<String> ipList = DNSLookupManager.getAllIPByName(taskAddress.getDestDomain());
        String ipv4 = null;
        String ipv6 = null;
        if (Utils.isEmpty(ipList))
        {
            Log.i(TAG, "startConnect: ipAddress empty, read nac");
            taskAddress = getNextNacTaskAddress();
        }
        else
        {
            for (String ipAddress : ipList)
            {
                Log.i(TAG, "startConnect: ipAddress = " + ipAddress);
                // Keeps only the first address of each family; later ones and literals of neither
                // kind are skipped, e.g. [v4a, v6a, v4b] gives ipv4 = v4a and ipv6 = v6a.
                if (IPAddressUtil.isIPv4LiteralAddress(ipAddress) && Utils.isEmpty(ipv4))
                {
                    ipv4 = ipAddress;
                }
                else if (IPAddressUtil.isIPv6LiteralAddress(ipAddress) && Utils.isEmpty(ipv6))
                {
                    ipv6 = ipAddress;
                }
            }

            //双栈ipv4,ipv6直连
            if (!Utils.isEmpty(ipv6) && !Utils.isEmpty(ipv4))
            {
                DNSLookupManager.setIpState(2); //同时存在ipv4和ipv6
                log_routeEndTime = System.currentTimeMillis();
                startDualStackCheck(taskAddress, sendData, customHeaders, ipv4, ipv6);
                return;
            }

            if (!Utils.isEmpty(ipv4))
            {
                DNSLookupManager.setIpState(1); //仅有ipv4
                taskAddress.setDestIp(ipv4);
            }
            else if (!Utils.isEmpty(ipv6))
            {
                DNSLookupManager.setIpState(3); //仅有ipv6
                taskAddress.setDestIp(ipv6);
            }
            else
            {
                //DNS解析无ipv4,ipv6地址，使用Nac
                taskAddress = getNextNacTaskAddress();
            }
        }

        // A single-family or NAC send ends the check just started as a failure, which counts
        // toward the decider's retry limit.
        DualStackIPDecider.getInstance().onCheckFail();
        log_routeEndTime = System.currentTimeMillis();
        sendRequest(sendData, customHeaders, taskAddress);
    }
	
	private void startDualStackCheck(final TaskAddress taskAddress, final byte[] sendData, final Map<String, String> customHeaders, String ipv4, String ipv6)
	{
	    mIpv4 = ipv4;
	    mIpv6 = ipv6;
	    Log.i(TAG, "startDualStackCheck: ipv4 = " + mIpv4 + ", ipv6 = " + mIpv6);
	    // A non-null mDecideResultInfo is what marks this task as racing; onFinish relies on it to
	    // route responses through the decider.
	    mDecideResultInfo = new DualDecideResultInfo();

	    long startTime = SystemClock.elapsedRealtime();
	    mIpv4ConnectInfo = new DualConnectInfo(mIpv4, startTime);
	    mIpv6ConnectInfo = new DualConnectInfo(mIpv6, startTime);

        RouteConfig.getExecutorService().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Each request works on its own copy of the address so the two threads do not
                // overwrite each other's destination IP, and each copy is flagged to force the
                // direct IP.
                TaskAddress copy = taskAddress.copy();
                copy.setDestIp(mIpv6);
                copy.setForceIpDirect(true);
                sendRequest(sendData, customHeaders, copy);
            }
        });

        RouteConfig.getExecutorService().execute(new Runnable()
        {
            @Override
            public void run()
            {
                TaskAddress copy = taskAddress.copy();
                copy.setDestIp(mIpv4);
                copy.setForceIpDirect(true);
                sendRequest(sendData, customHeaders, copy);
            }
        });
	}

    @Override
    protected void onFinish(String url, int errCode, Exception responseEx, ResponseHead responseHead, JceStruct rsp)
	{
        Log.i(TAG, "onFinish, url = " + url + ", errCode = " + errCode + ", mResultInfo = " + (mDecideResultInfo != null));
        // Responses of non-racing tasks, or without a URL to match against the two addresses, take
        // the normal path.
        if (mDecideResultInfo == null || TextUtils.isEmpty(url))
        {
            super.onFinish(url, errCode, responseEx, responseHead, rsp);
            return;
        }

        //设置IP判定结果，结果有效时回调
        checkFinish(url, errCode, responseEx, responseHead, rsp);

        checkDecideResult(url, errCode);
	}

	private void checkFinish(String url, int errorCode, Exception responseEx, ResponseHead responseHead, JceStruct rsp)
	{
        Log.i(TAG, "checkFinish: start");
	    boolean result = true;
	    // The family is found by whether the response URL contains the address literal, IPv4
	    // tested first; a URL matching neither keeps result true and is passed on. Success means
	    // errorCode 0.
	    if (!Utils.isEmpty(mIpv4) && url.contains(mIpv4))
        {
            result = DualStackIPDecider.getInstance().onIPConnectFinish(DualStackIPDecider.IP_TYPE_V4, mIpv4, errorCode == 0);
        }
	    else if (!Utils.isEmpty(mIpv6) && url.contains(mIpv6))
        {
            result = DualStackIPDecider.getInstance().onIPConnectFinish(DualStackIPDecider.IP_TYPE_V6, mIpv6, errorCode == 0);
        }

        Log.i(TAG, "checkFinish: url = " + url + ", mIpv4 = " + mIpv4 + ", mIpv6 = " + mIpv6 + ", dataValid = " + result + ", errCode = " + errorCode);
        if (result)
        {
            super.onFinish(url, errorCode, responseEx, responseHead, rsp);
        }
    }

    private void checkDecideResult(String url, int errorCode)
    {
        // End times use elapsedRealtime, the same clock as the start time set in
        // startDualStackCheck, so the two are comparable.
        if (!Utils.isEmpty(mIpv4) && url.contains(mIpv4))
        {
            mIpv4ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv4ConnectInfo.setErrorCode(errorCode);
            mDecideResultInfo.setIpv4ConnectInfo(mIpv4ConnectInfo);
            Log.i(TAG, "checkDecideResult, v4ConnectInfo = " + mIpv4ConnectInfo);
        }
        else if (!Utils.isEmpty(mIpv6) && url.contains(mIpv6))
        {
            mIpv6ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv6ConnectInfo.setErrorCode(errorCode);
            mDecideResultInfo.setIpv6ConnectInfo(mIpv6ConnectInfo);
            Log.i(TAG, "checkDecideResult, v6ConnectInfo = " + mIpv6ConnectInfo);
        }

        // Checked after every response; RouteConfig is notified with this task's id each time
        // isFinish reports true.
        if (mDecideResultInfo.isFinish())
        {
            int requestId = getTaskId();
            Log.i(TAG, "checkDecideResult, requestId = " + requestId + ", resultInfo = " + mDecideResultInfo);
            RouteConfig.onDualStackDecideFinish(requestId, mDecideResultInfo);
        }
    }
}
