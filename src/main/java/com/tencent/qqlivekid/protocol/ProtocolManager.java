/*
 * Sends JCE requests asynchronously and routes each result back to the caller's listener.
 * sendRequest wraps the request in a NetWorkTask aimed at the server that ServerSwitchManager
 * currently picks. It records the listener and task in a concurrent map, then submits the task to
 * the shared HTTP executor. When the task reports back through onNetWorkFinish, the map entry is
 * removed and handed to the listener, and the outcome is then logged. cancelRequest instead
 * removes the entry and cancels the task. The single instance also listens for connectivity
 * changes and resets the shared HTTP client when a connection comes up or changes.
 */
package com.tencent.qqlivekid.protocol;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.protocol.jce.ResponseHead;
import com.tencent.qqlivekid.protocol.okhttp.ApiHttpClient;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.conn.ConnectTimeoutException;

public class ProtocolManager implements INetWorkListener, NetworkMonitor.ConnectivityChangeListener {
    public static final String TAG = "ProtocolManager";
    /**
     * Last id handed out by createRequestId; it starts at 1, so the first id returned is 2.
     */
    static int mRequestId = 1;
    private static ProtocolManager sInstance;
    /**
     * One client shared by every task this manager creates; it is reset on connectivity events.
     */
    private ApiHttpClient mHttpClient = new ApiHttpClient();
    /**
     * Pending requests. sendRequest adds entries; onNetWorkFinish and cancelRequest remove them.
     * Because remove hands an entry to only one caller, a request cancelled first never reaches
     * its listener.
     */
    protected ConcurrentHashMap<Integer, ProtocolRequestStruct> mRequetMap = new ConcurrentHashMap();

    private ProtocolManager() {
        // Registration happens once, because only getInstance runs this constructor.
        NetworkMonitor.getInstance().register(this);
    }

    private NetWorkTask createNetWorkTask(int protocolRequestId, JceStruct request) {
        // The server is fixed when the task is built, so a later switch in ServerSwitchManager
        // does not move tasks already created.
        ServerSwitchManager.ServerInfo server = ServerSwitchManager.getInstance().getServerInfo();
        NetWorkTask netWorkTask = new NetWorkTask(this.mHttpClient, server, protocolRequestId);
        netWorkTask.setCmdRequest(request);
        netWorkTask.setINetWorkListener(this);
        // Each task gets its own empty header map.
        netWorkTask.setHttpHeaders(new HashMap<>());
        return netWorkTask;
    }

    public static synchronized int createRequestId() {
        int requestId;
        synchronized (ProtocolManager.class) {
            // After int overflow the counter runs through negative values; reaching 0 restarts it
            // at 1, so 0 is never returned. Example: from -1 the increment gives 0, which is
            // replaced by 1.
            mRequestId++;
            if (mRequestId == 0) {
                mRequestId = 1;
            }
            requestId = mRequestId;
        }
        return requestId;
    }

    public static synchronized ProtocolManager getInstance() {
        ProtocolManager protocolManager;
        synchronized (ProtocolManager.class) {
            if (sInstance == null) {
                sInstance = new ProtocolManager();
            }
            protocolManager = sInstance;
        }
        return protocolManager;
    }

    private int getNetWorkTestStatus(int errorType, String httpUrl) {
        InputStream stream = null;
        HttpURLConnection httpConnection = null;
        int ret = -820;
        // Only error types from -827 to -820 inclusive trigger a probe; for example, -819 or -828
        // return 0 at once without touching the network.
        if (errorType > -820 || errorType < -827) {
            return 0;
        }
        try {
            // Probes with a plain GET and 5-second connect and read timeouts, so this call can
            // block the calling thread for about ten seconds.
            httpConnection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(httpUrl));
            httpConnection.setConnectTimeout(5000);
            httpConnection.setReadTimeout(5000);
            httpConnection.setDoInput(true);
            httpConnection.setUseCaches(false);
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();
            stream = httpConnection.getInputStream();
            // On success the result is the HTTP status code. On the standard HttpURLConnection a
            // status of 400 or more makes getInputStream throw, so such replies end in the
            // IOException branch with -826.
            ret = httpConnection.getResponseCode();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (MalformedURLException e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (ConnectTimeoutException e) {
            ret = -822;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (ConnectException e) {
            ret = -824;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (SocketTimeoutException e) {
            ret = -823;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (SocketException e) {
            ret = -825;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (IOException e) {
            ret = -826;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (Exception e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            return -827;
        } catch (Throwable t) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            return -827;
        }
        return ret;
    }

    private void reportLog(NetWorkTask work, int protocolRequestId, int errorType, JceStruct request, JceStruct response) {
        String url = "https://www.baidu.com";
        // The probe only does network work for error types in the -827 to -820 range and runs
        // before any logging.
        getNetWorkTestStatus(errorType, url);
        if (!(response == null || request == null)) {
            // Runs only when both request and response exist. A non-zero errCode field found by
            // reflection is logged with the task's command id; 0 or no such field logs nothing.
            int ret = ProtocolPackage.getErrCodeFromObject(response);
            if (ret != 0) {
                LogService.e(TAG, LogStringUtil.newBuilderWithString("CMD:0x").append(work.logSrvCmdId).append(",errCode:").append(ret).toString());
            }
        }
        if (work == null || work.logSrvCmdId == 57728L) {
            TextUtils.isEmpty(GUIDManager.getInstance().getLocalGuid());
        }
    }

    public void cancelRequest(int protocolRequestId) {
        // Removing first means a later onNetWorkFinish for this id finds no entry and skips the
        // listener.
        ProtocolRequestStruct req = this.mRequetMap.remove(Integer.valueOf(protocolRequestId));
        if (req != null) {
            req.mNetWorkTask.cancelTask();
        }
    }

    @Override
    public void onConnected(APN info) {
        this.mHttpClient.reset();
    }

    @Override
    public void onConnectivityChanged(APN oldInfo, APN newInfo) {
        this.mHttpClient.reset();
    }

    @Override
    public void onDisconnected(APN info) {
    }

    @Override
    public void onNetWorkFinish(NetWorkTask task, int protocolRequestId, int errorType, JceStruct request, ResponseHead head, JceStruct response) {
        // No entry means the request was cancelled or already finished, so neither the listener
        // nor reportLog runs.
        ProtocolRequestStruct req = this.mRequetMap.remove(Integer.valueOf(protocolRequestId));
        if (req == null) {
            return;
        }
        IProtocolListener listener = req.mIProtocolListener;
        if (listener != null) {
            // The listener is called before reportLog, so its callback is not delayed by a
            // possible blocking probe.
            listener.onProtocolRequestFinish(protocolRequestId, errorType, request, response);
        }
        reportLog(task, protocolRequestId, errorType, request, response);
    }

    public int sendRequest(int requestId, JceStruct jceReq, IProtocolListener listener) {
        // The overloads fill in defaults: cmdid -1 and AutoFlag.Unknown.
        return sendRequest(requestId, -1, jceReq, listener);
    }

    public int sendRequest(int requestId, int cmdid, JceStruct jceReq, IProtocolListener listener) {
        return sendRequest(requestId, cmdid, AutoFlag.Unknown, jceReq, listener);
    }

    public int sendRequest(int requestId, AutoFlag autoFlag, JceStruct jceReq, IProtocolListener listener) {
        return sendRequest(requestId, -1, autoFlag, jceReq, listener);
    }

    public int sendRequest(int requestId, int cmdid, AutoFlag autoFlag, JceStruct jceReq, IProtocolListener listener) {
        // A null request returns -1 and registers nothing; otherwise the caller's requestId is
        // returned unchanged.
        if (jceReq == null) {
            return -1;
        }
        NetWorkTask task = createNetWorkTask(requestId, jceReq);
        task.setCmdId(cmdid);
        task.setIsAuto(autoFlag.getValue());
        ProtocolRequestStruct struct = new ProtocolRequestStruct();
        struct.mIProtocolListener = listener;
        struct.mNetWorkTask = task;
        // The entry is stored under the task's own id, while onNetWorkFinish and cancelRequest
        // look it up by protocol request id. It is stored before submit, so a task that finishes
        // at once still finds it in the map.
        this.mRequetMap.put(Integer.valueOf(task.getTaskId()), struct);
        ThreadManager.getInstance().getsHttpExecutorService().submit(task);
        return requestId;
    }

    /**
     * Request trigger flag; its int value is passed to the task through setIsAuto.
     */
    public enum AutoFlag {
        Unknown(0),
        Manual(1),
        Auto(2);
        
        /**
         * Cached copy, because values() builds a new array on every call.
         */
        private static final AutoFlag[] values = values();
        public final int value;

        private AutoFlag(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Reverse lookup by int, overloading Enum.valueOf(String). Any unmatched value, for
         * example 5, yields Unknown instead of throwing.
         */
        public static AutoFlag valueOf(int tmpValue) {
            AutoFlag[] tmpValues = values;
            for (AutoFlag tmpFlag : tmpValues) {
                if (tmpFlag.value == tmpValue) {
                    return tmpFlag;
                }
            }
            return Unknown;
        }
    }
}
