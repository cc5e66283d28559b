/*
 * Decides, once per network, whether requests go to an IPv4 or an IPv6 address by racing one
 * connection of each and storing the winner in mDecidedIp. A caller asks needCheck, calls
 * startCheck, then reports each attempt through onIPConnectFinish, whose return value says whether
 * that attempt's response should be passed on. All state is guarded by this object's monitor, and
 * the IPv4 success path waits on it so an IPv6 result can still win. A network change resets
 * everything, while repeated failures make needCheck false so callers use the normal connect path.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.Utils;

public class DualStackIPDecider
{
    private static final String TAG = "DualStackIPDecider";

    private static final int CONNECT_STATE_NONE = 0;
    private static final int CONNECT_STATE_SUCC = 1;
    private static final int CONNECT_STATE_FAIL = 2;

    private static final int FORCE_FAIL_DELAY_MILLIS = 20 * 1000;  //20s

    /**
     * Each onCheckFail increments mRetryCount; at 5 failed checks, or 10 consecutive failures on a
     * decided address, needNac turns true and no new check starts until reset.
     */
    private static final int CHECK_RETRY_LIMIT = 5;
    private static final int DECIDED_IP_FAIL_LIMIT = 10;

    private static final int V4_WAIT_V6_TIME = 500; //ms

    public static final int IP_TYPE_V4 = 0;
    public static final int IP_TYPE_V6 = 1;

    private int mIPV4ConnectState = CONNECT_STATE_NONE;
    private int mIPV6ConnectState = CONNECT_STATE_NONE;
    private int mRetryCount = 0;
    private int mDecidedIPFailCount = 0;
    private boolean mIsChecking = false;
    private String mDecidedIp;

    /**
     * Posted by startCheck and removed by onCheckSucc, onCheckFail and reset, so it fires only
     * when a check stays open for the whole delay.
     */
    private Runnable mFailRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            onCheckFail();
        }
    };

    public static DualStackIPDecider getInstance()
    {
        return InstanceHolder.sInstance;
    }

    private DualStackIPDecider()
    {
        NetworkMonitor.getInstance().register(connectivityChangeListener);
    }

    //true进入检测，false不需要检测
    public boolean needCheck()
    {
        boolean needNac = needNac();
        boolean isChecking = isChecking();
        boolean isDecided = isDecided();
        Log.i(TAG, "needCheck: needNac = " + needNac + ", checking = " + isChecking + ", decided = " + isDecided);
        // A check starts only when the fallback limits are not reached, no check is running and no
        // address has been decided.
        return !needNac && !isChecking && !isDecided;
    }

    public boolean isDecided()
    {
        synchronized (this)
        {
            return !Utils.isEmpty(mDecidedIp);
        }
    }

    //协议是否需要走nac
    private boolean needNac()
    {
        synchronized (this)
        {
            return mRetryCount >= CHECK_RETRY_LIMIT || mDecidedIPFailCount >= DECIDED_IP_FAIL_LIMIT;
        }
    }

    private boolean isChecking()
    {
        synchronized (this)
        {
            return mIsChecking;
        }
    }

    public String getDecidedIp()
    {
        synchronized (this)
        {
            return Utils.emptyAs(mDecidedIp, "");
        }
    }

    public void startCheck()
    {
        synchronized (this)
        {
            mIPV4ConnectState = CONNECT_STATE_NONE;
            mIPV6ConnectState = CONNECT_STATE_NONE;
            mIsChecking = true;
        }

        // Posted after the lock is released; if the race has not settled within 20 s, onCheckFail
        // ends it and counts a retry.
        HandlerUtils.postDelayed(mFailRunnable, FORCE_FAIL_DELAY_MILLIS);
    }

    public void reset()
    {
        synchronized (this)
        {
            mIPV4ConnectState = CONNECT_STATE_NONE;
            mIPV6ConnectState = CONNECT_STATE_NONE;
            mRetryCount = 0;
            mDecidedIPFailCount = 0;
            mDecidedIp = null;
            mIsChecking = false;
            HandlerUtils.removeCallbacks(mFailRunnable);
        }
    }

    //true 表示本次连接结果有效，可作为请求结果回调；
    //false 表示本次连接结果不作回调
    public boolean onIPConnectFinish(int ipType, String ip, boolean succ)
    {
        Log.i(TAG, "onIPConnectFinish: ipType = " + ipType + ", ip = " + ip + ", succ = " + succ);
        synchronized (this)
        {
            // After the race is over, results only track the decided address: a success clears the
            // failure count, and the tenth straight failure drops the decision, after which
            // needNac is true and no new check begins until reset.
            if (!isChecking() && isDecided())
            {
                if (succ)
                {
                    mDecidedIPFailCount = 0;
                }
                else
                {
                    mDecidedIPFailCount++;
                    if (mDecidedIPFailCount >= DECIDED_IP_FAIL_LIMIT)
                    {
                        mDecidedIp = null;
                    }
                }

                return true;
            }

            if (ipType == IP_TYPE_V4)
            {
                return onIPV4ConnectFinish(ip, succ);
            }
            else if (ipType == IP_TYPE_V6)
            {
                return onIPV6ConnectFinish(ip, succ);
            }

            return false;
        }
    }

    private boolean onIPV4ConnectFinish(String ip, boolean succ)
    {
        if (succ)
        {
            return onIPV4ConnectSucc(ip);
        }

        return onIPV4ConnectFail();
    }

    private boolean onIPV6ConnectFinish(String ip, boolean succ)
    {
        if (succ)
        {
            return onIPV6ConnectSucc(ip);
        }

        return onIPV6ConnectFail();
    }

    private boolean onIPV4ConnectSucc(String ip)
    {
        mIPV4ConnectState = CONNECT_STATE_SUCC;
        // If IPv6 already succeeded it was decided first, so this response is dropped; if it
        // failed, IPv4 wins outright; if it has not reported, wait for it.
        switch (mIPV6ConnectState)
        {
            case CONNECT_STATE_SUCC:
                mIsChecking = false;
                return false;
            case CONNECT_STATE_FAIL:
            {
                onCheckSucc(ip, true);
                return true;
            }
            default:
            {
                synchronized (this)
                {
                    try
                    {
                        // wait releases this monitor so the IPv6 thread can run onIPConnectFinish
                        // meanwhile; it wakes on notifyAll from the IPv6 handlers or after 500 ms.
                        // If IPv6 was decided meanwhile this response is dropped, otherwise IPv4
                        // is decided with checking left on.
                        wait(V4_WAIT_V6_TIME);
                    }
                    catch (InterruptedException ignored)
                    {
                    }

                    if (!isDecided())
                    {
                        onCheckSucc(ip, false);
                        return true;
                    }
                }

                return false;
            }
        }
    }

    private boolean onIPV6ConnectSucc(String ip)
    {
        mIPV6ConnectState = CONNECT_STATE_SUCC;
        // IPv6 is decided unless IPv4 already was; after an IPv4 success it also wakes the waiting
        // IPv4 thread, and if IPv4 has not reported, checking stays on so its later result is
        // still handled.
        switch (mIPV4ConnectState)
        {
            case CONNECT_STATE_SUCC:
            {
                if (isDecided())
                {
                    return false;
                }
                else
                {
                    onCheckSucc(ip, true);
                    synchronized (this)
                    {
                        notifyAll();
                    }

                    return true;
                }
            }
            case CONNECT_STATE_FAIL:
            {
                onCheckSucc(ip, true);
                return true;
            }
            default:
            {
                onCheckSucc(ip, false);
                return true;
            }
        }
    }

    private boolean onIPV4ConnectFail()
    {
        mIPV4ConnectState = CONNECT_STATE_FAIL;
        // An IPv4 failure ends the check only when IPv6 also failed, and that result is passed on;
        // after an IPv6 success it just ends checking, otherwise it waits silently for IPv6.
        if (mIPV6ConnectState == CONNECT_STATE_FAIL)
        {
            onCheckFail();
            return true;
        }
        else if (mIPV6ConnectState == CONNECT_STATE_SUCC)
        {
            mIsChecking = false;
        }

        return false;
    }

    private boolean onIPV6ConnectFail()
    {
        mIPV6ConnectState = CONNECT_STATE_FAIL;
        switch (mIPV4ConnectState)
        {
            // Wakes the IPv4 thread waiting in onIPV4ConnectSucc so it decides IPv4 without
            // sitting out the full 500 ms.
            case CONNECT_STATE_SUCC:
            {
                synchronized (this)
                {
                    notifyAll();
                }

                return false;
            }
            case CONNECT_STATE_FAIL:
            {
                onCheckFail();
                return true;
            }
            default:
            {
                return false;
            }
        }
    }

    //无论ipv4，ipv6都需要和 onCheckFail做同步处理
    private void onCheckSucc(String ip, boolean finishChecking)
    {
        synchronized (this)
        {
            Log.i(TAG, "onCheckSucc: ip = " + ip);
            mDecidedIp = ip;
            // finishChecking false keeps the check open so the other family's result is still
            // routed through the race handlers.
            mIsChecking = !finishChecking;
        }

        HandlerUtils.removeCallbacks(mFailRunnable);
    }

    public void onCheckFail()
    {
        synchronized (this)
        {
            Log.i(TAG, "onCheckFail: ");
            mDecidedIp = null;
            // Clears any decision and counts a retry; DualStackNetworkTask also calls this when
            // DNS gives only one family, so such domains count toward CHECK_RETRY_LIMIT.
            ++mRetryCount;
            mIsChecking = false;
            HandlerUtils.removeCallbacks(mFailRunnable);
        }
    }

    private static class InstanceHolder
    {
        private static DualStackIPDecider sInstance = new DualStackIPDecider();
    }

    private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener()
    {
        @Override
        public void onConnected(APN newApn)
        {
            reset();
        }

        @Override
        public void onConnectivityChanged(APN oldApn, APN newApn)
        {
            reset();
        }

        @Override
        public void onDisconnected(APN oldApn)
        {

        }
    };
}
