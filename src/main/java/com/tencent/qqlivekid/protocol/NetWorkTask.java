/*
 * Runs one request and response exchange with the server as a Runnable: callers set the request
 * struct, optional command id, headers, listener and auto flag, then run() on a worker thread.
 * run() checks privacy consent, inputs, the command id, cancellation and connectivity, and may
 * resolve the host or fall back to the NAC server. It then encodes the request, posts it with
 * OkHttp under a partial wake lock, and decodes the reply. Each outcome, success or failure, ends
 * in onFinish with a result code. onFinish notifies the listener, reports success or failure to
 * NACManager, and may mark the inner login token overdue.
 */
package com.tencent.qqlivekid.protocol;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.protocol.jce.AphoneQQKidJCECmd;
import com.tencent.qqlivekid.protocol.jce.ResponseCommand;
import com.tencent.qqlivekid.protocol.jce.ResponseHead;
import com.tencent.qqlivekid.protocol.okhttp.ApiHttpClient;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 网络任务
 */
public class NetWorkTask implements Runnable {
    private final static String TAG = "NetWorkTask";

    /**
     * Identifier passed back to the listener and used by ProtocolPackage when packing the request,
     * so callers can match responses to tasks.
     */
    private int mTaskId;
    private ApiHttpClient mHttpClient;
    /**
     * Volatile because run() writes it on the worker thread while cancelTask() reads and clears it
     * on a ThreadManager thread.
     */
    private volatile Call mHttpCall;
    private INetWorkListener mINetWorkListener;
    /**
     * Read by run() once, after the command id check and before any encoding or sending, so a
     * cancel that arrives later does not stop an exchange already under way.
     */
    private boolean mIsCanceled;

    private HashMap<String, String> mHttpHeaders;
    private JceStruct mJceRequest;
    /**
     * Server host taken from ServerInfo; when NAC state is 1 it is resolved by name, and the
     * resolved address is what actually goes into the URL.
     */
    public String mPostUrl;
    private String mPostPort;

    /**
     * Address actually posted to, which may differ from mPostUrl after DNS resolution or NAC
     * fallback.
     */
    public String logServerIp = "";
    public int logNACState = 0;
    public long logSrvCmdId;
    public long logConnStartTime;
    public long logSendDataStartTime;
    public long logSendDataSize;
    public long logRecvDataStartTime;
    public long logRecvDataSize;
    public long logEndTime;
    /**
     * onFinish passes this start time to NACManager and to the token readiness check, so it must
     * be set before any onFinish call that follows the privacy check.
     */
    public long netWorkRequestTime;//每次请求都设为请求开始时间

    /**
     * -1 means the command id is looked up from the request struct in run(); any other value must
     * convert to a known AphoneQQKidJCECmd.
     */
    private int mCmdId = -1;
    private int mIsAuto = 0;// 是否是自动刷新

    /**
     * Codes that run() itself produces for a null response (-841) or for transport exceptions
     * (-820 to -827); onFinish reports them to NACManager as failed loads.
     */
    private HashMap<Integer, Boolean> networkErrorMap = new HashMap<Integer, Boolean>() {
        {
            put(-841, true);
            put(-820, true);
            put(-821, true);
            put(-822, true);
            put(-824, true);
            put(-823, true);
            put(-825, true);
            put(-826, true);
            put(-827, true);
            put(-803, true);
        }
    };

    /**
     * A null serverInfo leaves mPostUrl null, so a later run() fails at once with -802.
     */
    public NetWorkTask(ApiHttpClient httpClient, ServerSwitchManager.ServerInfo serverInfo, int taskId) {
        mTaskId = taskId;
        mHttpClient = httpClient;
        mIsCanceled = false;
        if (serverInfo != null) {
            mPostUrl = serverInfo.mServerIp;
            mPostPort = serverInfo.mServerPort;
            logNACState = serverInfo.mNACState;

            LogService.i(TAG, "NetWorkTask init, mPostUrl = " + mPostUrl + ", mPostPort = " + mPostPort +  ", logNACState = " + logNACState);
        } else {
            LogService.i(TAG, "NetWorkTask init, serverInfo = null");
        }
    }

    /**
     * Clearing the listener here means no result reaches the caller after cancelling, even if
     * run() still finishes and calls onFinish.
     */
    public void cancelTask() {
        mIsCanceled = true;
        mINetWorkListener = null;
        // The in-flight call is cancelled on another thread, which makes a blocking execute() in
        // run() throw and end up in one of the exception branches.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mHttpCall != null) {
                    try {
                        mHttpCall.cancel();
                        mHttpCall = null;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    JceStruct getCmdRequest(){
        return mJceRequest;
    }

    public int getTaskId(){
        return mTaskId;
    }

    boolean isCanceled() {
        return mIsCanceled;
    }

    /**
     * Results are grouped as follows: transport codes from networkErrorMap or HTTP statuses 300 to
     * 599 count as NAC failures, 0 counts as NAC success, and 1015006 may mark the inner token
     * overdue. Any other code only reaches the listener.
     */
    protected void onFinish(int errCode, Exception exception, ResponseHead head, JceStruct cmdResponse) {
        LogService.i(TAG, "NetWorkTask onFinish, errCode = " + errCode);
        if (exception != null) {
            LogService.e(TAG, "NetWorkTask onFinish", exception);
        }
        // Copied to a local so a concurrent cancelTask() nulling the field cannot cause a null
        // dereference between the check and the call.
        INetWorkListener listener = mINetWorkListener;
        if (listener != null) {
            listener.onNetWorkFinish(this, mTaskId, errCode, mJceRequest, head, cmdResponse);
        }
        // The && binds tighter than ||, so this reads as in-map or a 3xx to 5xx status; for
        // example, a 404 passed from run() counts as a NAC failure.
        if (networkErrorMap.containsKey(errCode) || errCode >= 300 && errCode < 600) {
            if (networkErrorMap.containsKey(errCode)) {
                LogService.i(TAG, "NetWorkTask onFinish, networkErrorMap.containsKey(errCode)");
            } else {
                LogService.i(TAG, "NetWorkTask onFinish, errCode >= 300 && errCode < 600");
            }
            NACManager.getInstance().onLoadFinish(netWorkRequestTime, false);
        } else if (errCode == 0) { //网络请求成功
            LogService.i(TAG, "NetWorkTask onFinish, errCode == ResultCode.Code_OK");
            NACManager.getInstance().onLoadFinish(netWorkRequestTime, true);
        } else if (errCode == 1015006) {
            Object cmdId = head != null ? (Object) head.cmdId : "";
            LogService.i(TAG, "NetWorkTask onFinish, errCode == ResultCode.Code_Invalid_Inner_Account, cmdId = " + cmdId);
            if (LoginManager.isInnerTokenReadyForCheck(netWorkRequestTime)) {
                // 内部账号token失效，需要重新获取token
                LoginManager.getInstance().tokenOverdue("NetWorkTask.onFinish");
            }
        }
    }

    @Override
    public void run() {
        LogService.i(TAG, "NetWorkTask run");
        // Without consent it returns before any onFinish call, so the listener gets no callback
        // for this task.
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            LogService.i(TAG, "NetWorkTask run, not agree privacy policy");
            return;
        }
        // Logged values are set early so that even the input-check failures below carry the
        // command id and host.
        logSrvCmdId = mCmdId;
        logServerIp = mPostUrl;
        netWorkRequestTime = System.currentTimeMillis();
        // Missing client, host or request all end as -802, after a 50 ms pause before the
        // callback.
        if (mHttpClient == null || mPostUrl == null || mJceRequest == null) {
            if (mHttpClient == null) {
                LogService.i(TAG, "NetWorkTask run, mHttpClient = null");
            }
            if (mPostUrl == null) {
                LogService.i(TAG, "NetWorkTask run, mPostUrl = null");
            }
            if (mJceRequest == null) {
                LogService.i(TAG, "NetWorkTask run, mJceRequest = null");
            }
            SystemClock.sleep(50);
            onFinish(-802, null, null, null);
            return;
        }
        // mCmdId为-1时从请求中查找命令号；否则转成AphoneQQKidJCECmd，判断是否合法
        if (mCmdId == -1) {
            LogService.i(TAG, "NetWorkTask run, mCmdId = -1, find start");
            // The looked-up id is stored in mCmdId, so a second run() of the same task skips the
            // lookup.
            mCmdId = ProtocolPackage.getCmdId(mJceRequest);
            if (mCmdId == -1) {
                LogService.i(TAG, "NetWorkTask run, mCmdId = -1, find end, but mCmdId = -1");
                onFinish(-864, null, null, null);
                return;
            }
        } else  {
            LogService.i(TAG, "NetWorkTask run, mCmdId = " + mCmdId + ", convert start");
            AphoneQQKidJCECmd cmd = AphoneQQKidJCECmd.convert(mCmdId);
            if (cmd == null) {
                LogService.i(TAG, "NetWorkTask run, mCmdId = " + mCmdId + ", convert end, result = null");
                onFinish(-864, null, null, null);
                return;
            }
        }
        LogService.i(TAG, "NetWorkTask run, mCmdId = " + mCmdId + ", final");
        logSrvCmdId = mCmdId;
        if (mIsCanceled) {
            LogService.i(TAG, "NetWorkTask run, cancel");
            SystemClock.sleep(50);
            onFinish(-801, null, null, null);
            return;
        }

        // Returns -800 without opening a connection when the device reports no active network.
        if (!NetworkUtil.isNetworkActive()) {
            LogService.i(TAG, "NetWorkTask run, network is not active");
            SystemClock.sleep(50);
            onFinish(-800, null, null, null);
            return;
        }
        LogService.i(TAG, "NetWorkTask run, logNACState = " + logNACState);
        // With NAC state 1 the host name is resolved here. If that fails, the IP server from
        // NACManager supplies the address, port and state, while mPostUrl itself stays unchanged.
        if (logNACState == 1) {
            InetAddress address = null;
            try {
                address = InetAddress.getByName(mPostUrl);
            } catch (UnknownHostException e) {
                LogService.e(TAG, "NetWorkTask run, InetAddress.getByName", e);
                e.printStackTrace();
            }
            if (address != null) {
                LogService.i(TAG, "NetWorkTask run, address != null");
                logServerIp = address.getHostAddress();
            } else {
                LogService.i(TAG, "NetWorkTask run, address = null");
                ServerSwitchManager.ServerInfo serverInfo = NACManager.getInstance().getIPServer();
                logServerIp = serverInfo.mServerIp;
                mPostPort = serverInfo.mServerPort;
                logNACState = serverInfo.mNACState;
            }
        }

        LogService.i(TAG, "NetWorkTask run, logServerIp = " + logServerIp);
        LogService.i(TAG, "NetWorkTask run, mPostPort = " + mPostPort);
        LogService.i(TAG, "NetWorkTask run, logNACState = " + logNACState);
        // The IP format check only decides which line is logged; the request is sent either way.
        if (matchIp(logServerIp)) {
            LogService.i(TAG, "NetWorkTask run, ip is ok");
        } else {
            LogService.i(TAG, "NetWorkTask run, ip is error");
        }

        // The URL is scheme, address and port only, so any routing beyond that is carried in the
        // encoded body and the headers.
        String postUrl = (ServerSwitchManager.getInstance().isDebugServer() ? "https://" : "http://") + logServerIp + ":" + mPostPort;

        LogService.i(TAG, "NetWorkTask run, postUrl = " + postUrl);

        Response response = null;
        PowerManager.WakeLock mWakeLock = null;
        try {
            //序列化jce请求并编码为字节数据
            byte[] dataBuffer = UnifiedProtocolUtils.encodeUnifiedRequest(
                    ProtocolPackage.packageRequest(mCmdId, getTaskId(), mJceRequest, mIsAuto), mTaskId);
            // A null from encoding ends the task with -863 before the wake lock is taken.
            if (dataBuffer == null) {
                LogService.i(TAG, "NetWorkTask run, dataBuffer = null");
                onFinish(-863, null, null, null);
                return;
            }
            // The send size is the encoded byte length, not the size of the raw struct.
            logSendDataSize = dataBuffer.length;

            //获取PowerManager
            PowerManager pm = (PowerManager) QQLiveKidApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
            //创建PowerManager.WakeLock对象
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            // Not reference-counted, so the single release in the finally block frees it however
            // acquire was reached.
            mWakeLock.setReferenceCounted(false);
            //获取系统资源
            mWakeLock.acquire();

            // All timing fields get one shared timestamp just before the call; only logEndTime is
            // updated again, when bytes arrive.
            logEndTime = System.currentTimeMillis();
            logRecvDataStartTime = logEndTime;
            logSendDataStartTime = logEndTime;
            logConnStartTime = logEndTime;

            Request.Builder builder = new Request.Builder();
            MediaType mediaType = MediaType.parse("application/octet-stream");
            RequestBody requestBody = RequestBody.create(mediaType, dataBuffer);

            builder.url(postUrl);
            builder.post(requestBody);
            addHttpHeader(builder, mHttpHeaders);
            Request request = builder.build();
            // Stored in the field before execute() so cancelTask() can reach this call while it
            // blocks.
            mHttpCall = mHttpClient.getHttpClient().newCall(request);
            response = mHttpCall.execute();

            if (response == null) {
                LogService.i(TAG, "NetWorkTask run, response = null");
                onFinish(-841, null, null, null);
                return;
            } else {
                // A non-200 status is passed through unchanged as the result code; for example,
                // 503 goes to onFinish as 503 and counts as a NAC failure.
                if (response.code() != 200) {
                    LogService.i(TAG, "NetWorkTask run, response.code() = " + response.code());
                    onFinish(response.code(), null, null, null);
                    return;
                }
                byte[] bytes = response.body().bytes();
                if (bytes != null) {
                    logRecvDataSize = bytes.length;
                    logEndTime = System.currentTimeMillis();
                    int[] nRetCode = new int[1];
                    // nRetCode is an out parameter holding the decoder's own return code, which is
                    // used only when unpacking fails.
                    byte[] buffUnpacked = UnifiedProtocolUtils.decodeUnifiedResponse(bytes, nRetCode);
                    ResponseCommand jceResponse = ProtocolPackage.unpackageResponse(buffUnpacked);
                    if (jceResponse == null) {
                        LogService.i(TAG, "NetWorkTask run, jceResponse = null");
                        int resultCode;
                        // The decoder code is shifted away from zero by one million to keep it
                        // distinct; for example, -5 becomes -1000005 and 5 becomes 1000005, while
                        // 0 falls back to -861.
                        if (nRetCode[0] > 0) {
                            resultCode = nRetCode[0] + 1000000;
                        } else if (nRetCode[0] < 0) {
                            resultCode = nRetCode[0] - 1000000;
                        } else {
                            resultCode = -861;
                        }
                        onFinish(resultCode, null, null, null);
                        return;
                    }

                    // 检查后台返回错误码信息,对于需要退出登陆的错误信息在此统一做处理
                    ResponseHead head = jceResponse.head;
                    // The login actions for server codes 102 and 103 run before the result is
                    // classified, so they happen whatever the listener later does.
                    if (head != null) {
                        if (head.errCode == 102) {
                            LoginManager.getInstance().refreshLogin();
                        } else if (head.errCode == 103) {
                            LoginManager.getInstance().doQQLogout();
                            LoginManager.getInstance().doWXLogout();
                        }
                    }

                    // A missing head is mapped to -1 so it fails the success test and falls into
                    // the head == null branch, giving -840.
                    int errCode = head != null ? head.errCode : -1;
                    if (errCode == 0) {
                        byte[] body = jceResponse.body;
                        // A success head with an empty or missing body still counts as a failure
                        // (-872), and a body that the request's response type cannot decode gives
                        // -862.
                        if (body != null && body.length != 0) {
                            JceStruct cmdResponse = ProtocolPackage.unpageageJceResponse(mJceRequest, body, null);
                            if (cmdResponse != null) {
                                onFinish(0, null, jceResponse.head, cmdResponse);
                            } else {
                                LogService.i(TAG, "NetWorkTask run, cmdResponse = null");
                                onFinish(-862, null, null, null);
                            }
                            return;
                        } else {
                            if (body == null) {
                                LogService.i(TAG, "NetWorkTask run, jceResponse.body = null");
                            } else {
                                LogService.i(TAG, "NetWorkTask run, jceResponse.body.length = 0");
                            }
                            onFinish(-872, null, null, null);
                            return;
                        }
                    } else if (head != null) {
                        LogService.i(TAG, "NetWorkTask run, head.errCode = " + head.errCode);
                        errCode = head.errCode;
                        // Server error codes are shifted away from zero by three million; for
                        // example, 7 becomes 3000007 and -7 becomes -3000007.
                        if (errCode > 0) {
                            errCode = errCode + 3000000;
                        } else {
                            errCode = errCode - 3000000;
                        }
                        onFinish(errCode, null, null, null);
                        return;
                    } else {
                        LogService.i(TAG, "NetWorkTask run, head = null");
                        onFinish(-840, null, null, null);
                        return;
                    }
                } else {
                    LogService.i(TAG, "NetWorkTask run, bytes = null");
                    onFinish(-840, null, null, null);
                    return;
                }
            }

        } catch (MalformedURLException e) {
            // Each exception maps to its own code. Subclasses such as ConnectException and
            // SocketTimeoutException must be caught before SocketException and IOException, or the
            // general handlers would take them.
            onFinish(-820, e, null, null);
        } catch(ClientProtocolException e) {
            onFinish(-821, e, null, null);
        } catch(ConnectTimeoutException e) {
            onFinish(-822, e, null, null);
        } catch(ConnectException e) {
            // A cancel made through cancelTask() during execute() usually surfaces here as an
            // IOException, but the listener is already cleared, so only the NAC failure report is
            // visible.
            onFinish(-824, e, null, null);
        } catch(SocketTimeoutException e) {
            onFinish(-823, e, null, null);
        } catch(SocketException e) {
            onFinish(-825, e, null, null);
        } catch(IOException e) {
            onFinish(-826, e, null, null);
        } catch(Exception e) {
            onFinish(-827, e, null, null);
        } catch(Throwable t) {
            t.printStackTrace();
            onFinish(-827, new RuntimeException(t), null, null);
        } finally {
            // Runs on every exit path, including the early returns inside the try, so the wake
            // lock is never left held after a failed or successful exchange.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            // Make sure to close the response in finally block
            if (response != null) {
                try {
                    // Closing releases the connection back to OkHttp; a failure to close is only
                    // printed so it cannot mask the result already reported.
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Call before run(); leaving it at -1 lets run() derive the id from the request.
     */
    public void setCmdId(int cmdId) {
        mCmdId = cmdId;
    }

    /**
     * Required before run(); a null request ends the task with -802.
     */
    public void setCmdRequest(JceStruct jceRequest) {
        mJceRequest = jceRequest;
    }

    /*
    * 设置http请求头
     */
    public void setHttpHeaders(HashMap<String, String> headers) {
        mHttpHeaders = headers;
    }

    /**
     * The listener is the only way results leave this task, and cancelTask() clears it.
     */
    public void setINetWorkListener(INetWorkListener INetWorkListener) {
        mINetWorkListener = INetWorkListener;
    }

    /**
     * Forwarded into the packed request by ProtocolPackage.packageRequest.
     */
    public void setIsAuto(int isAuto) {
        mIsAuto = isAuto;
    }

    private void addHttpHeader(HttpPost httpPost, HashMap<String, String> headers) {
        if (httpPost == null || headers == null) {
            return;
        }

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            httpPost.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Uses header(), which replaces any earlier value with the same name, so each map key yields
     * exactly one header.
     */
    private void addHttpHeader(Request.Builder builder, HashMap<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey().toString(), entry.getValue().toString());
        }
    }

    /**
     * Matches a dotted IPv4 address with no leading zeros, a first octet from 1 to 255, and the
     * other three octets from 0 to 255.
     */
    private static final String IP = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])" +
            "(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";

    private static final Pattern pattern = Pattern.compile(IP);

    /**
     * matches() requires the whole string to fit, so a host name or an address with a port
     * appended is rejected.
     */
    private static boolean matchIp(String ip) {
        return pattern.matcher(ip).matches();
    }


}
