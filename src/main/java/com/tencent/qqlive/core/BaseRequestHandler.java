/*
 * Base class for requests that carry their own success listener, a fixed retry policy and a
 * subclass-supplied cookie, and that report access quality after each exchange. The framework
 * calls doCgiReport with either a reply or an error: replies go to reportNetworkResp, and errors
 * without a reply are mapped to numeric codes for reportNoNetworkResp. Both end in the subclass's
 * reportCgiAccessQuality. Subclasses supply the URL, cookie, parsing and reporting, while
 * parseReturnCode fills mReturnCode and mReturnMsg from a JSON reply, which AppEngine copies into
 * its error data.
 */
package com.tencent.qqlive.core;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.tencent.volley.ConnectError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.NoConnectionError;
import com.lanvenex.tencent.volley.ProtocolError;
import com.lanvenex.tencent.volley.Request;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.SSLError;
import com.lanvenex.tencent.volley.SocketError;
import com.lanvenex.tencent.volley.TimeoutError;
import com.lanvenex.tencent.volley.UnknownHostError;
import com.lanvenex.tencent.volley.UnknownServiceError;
import com.lanvenex.tencent.volley.VolleyError;
import com.lanvenex.tencent.volley.VolleyLog;
import com.tencent.qqlive.constants.APPCacheType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CGI请求类，taf和json基类
 * <p/>
 * 1.可以通过构造函数设置响应处理器的方式获得服务端响应<br>
 * 2.子类需实现makeRequestUrl()方法，生成请求url地址<br>
 * 3.可由{@link com.tencent.qqlive.core.BaseRequestHandler#setCgiId(int)}设置cgiId<br>
 * 相关类：{@link com.tencent.qqlive.core.AppEngine}
 *
 * @param <T> 根据响应类型而定
 */
public abstract class BaseRequestHandler<T> extends Request<T> {

    // 重试策略
    private final static int REQUEST_TIMEOUT_MS = 1500 * 10;
    /**
     * Together with REQUEST_TIMEOUT_MS (1500 * 10 = 15000 ms) and a backoff multiplier of 1, these
     * build the DefaultRetryPolicy. Only the listener-taking constructor applies it; the
     * method/url constructor sets no policy here.
     */
    private final static int REQUEST_MAX_RETRIES = 3;
    private final static float REQUEST_BACKOFF_MULT = 1;

    /**
     * Held here rather than in the superclass. deliverResponse copies it into a local before the
     * null check, so a concurrent setListener(null) cannot clear it between the check and the
     * call.
     */
    private Response.Listener<T> mListener;
    private int mPlatform = 10; // 平台标识,默认为10
    private int mCgiId;

    protected int mMarkRequestMode;

    //前缀为m的变量可供子类使用
    protected int mReturnCode = 0;
    /**
     * Set by parseReturnCode and by subclass parse failures, 0 until a reply has been parsed; it
     * is sent as returnCode in every quality report.
     */
    protected String mReturnMsg = "";
    protected int mOptype = 0; //自动加载0，手动加载1

    public BaseRequestHandler() {
        this(null, null);
    }

    /**
     * 有网络回包时的CGI访问质量上报
     */
    private void reportNetworkResp(NetworkResponse response) {
        // Null replies are not reported. has_retry is 1 whenever the policy's retry count is above
        // zero; after two retries it reports tryCount 2 and has_retry 1, together with the body
        // length, the connect and transfer times cast to int, sample rate 100 and use_exception 0.
        if (response == null) {
            return;
        }
        int tryCount = 0;
        if (getRetryPolicy() != null) {
            tryCount = getRetryPolicy().getCurrentRetryCount();
        }

        boolean isRetry = false;
        if (tryCount > 0) {
            isRetry = true;
        }

        int size = 0;
        if (response.data != null) {
            size = response.data.length;
        }

        reportCgiAccessQuality(getUrl(), mServerIp,
                response.statusCode, mReturnCode, size,
                (int) response.connectTimeCast, (int) response.transferTimeCast,
                mOptype, "", 100, isRetry ? 1 : 0, tryCount, 0);
    }

    /**
     * 没有网络回包时的CGI访问质量上报
     *
     * @param errCode 错误码
     */
    private void reportNoNetworkResp(int errCode) {
        // Same report shape without a reply: the error code is passed as statusCode, and size and
        // both times are 0.
        int tryCount = 0;
        if (getRetryPolicy() != null) {
            tryCount = getRetryPolicy().getCurrentRetryCount();
        }

        boolean isRetry = false;
        if (tryCount > 0) {
            isRetry = true;
        }

        int size = 0;
        reportCgiAccessQuality(getUrl(), mServerIp,
                errCode, mReturnCode, size,
                0, 0,
                mOptype, "", 100, isRetry ? 1 : 0, tryCount, 0);
    }

    /**
     * 对于请求错误的回调的处理
     */
    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    /**
     * 传递解析好的数据于响应监听器
     */
    @Override
    protected void deliverResponse(T response, boolean intermediate) {
        // Does nothing when no listener is set, which is how a request whose listener AppEngine
        // cleared after a cache answer drops a later reply.
        Response.Listener<T> listener = mListener;
        if (listener != null) {
            listener.onResponse(response, intermediate);
        }
    }

    @Override
    protected void doCgiReport(NetworkResponse response, VolleyError error) {
        // A reply is reported with its HTTP details, whether it arrives directly or attached to
        // the error. Only errors without a reply fall through to the type chain, which has no
        // parse-error branch, so a ParseError without a reply is reported as 1.
        if (response != null) {
            // 有回包
            reportNetworkResp(response);
        } else if (error != null) {
            if (error.networkResponse != null) {
                // 有回包
                reportNetworkResp(error.networkResponse);
            } else if (error instanceof TimeoutError) {
                //Timeout
                reportNoNetworkResp(2);

            } else if (error instanceof UnknownHostError) {
                //Unknown Host
                reportNoNetworkResp(5);
            } else if (error instanceof NoConnectionError) {
                //无网络
                reportNoNetworkResp(3);

            } else if ((Object) error instanceof RuntimeException) {
                //Invalid Url
                reportNoNetworkResp(4);

            } else if (error instanceof ConnectError) {
                //Connect Error
                reportNoNetworkResp(7);
            } else if (error instanceof SocketError) {
                //Socket Error
                reportNoNetworkResp(6);
            } else if (error instanceof UnknownServiceError) {
                //Unknown Service
                reportNoNetworkResp(8);
            } else if (error instanceof ProtocolError) {
                //Protocol Error
                reportNoNetworkResp(9);
            } else if (error instanceof SSLError) {
                //SSL Error
                reportNoNetworkResp(10);
            } else {
                //Unknown Error
                reportNoNetworkResp(1);

            }
        }

    }

    protected void finishCacheRequest(String onlyKey) {
        // Lets subclasses end a request under a caller-chosen key through the superclass's
        // finish(String).
        super.finish(onlyKey);
    }

    @Override
    public APPCacheType getCacheType() {
        // Requests built on this class are classed as APPCacheType.CGI unless a subclass overrides
        // this.
        return APPCacheType.CGI;
    }

    protected int getCgiId() {
        return mCgiId;
    }

    /**
     * 通过子类重写，返回公共的cookie参数
     */
    public abstract String getCommonCookie();

    public int getMarkRequestMode() {
        return mMarkRequestMode;
    }

    /**
     * 获取 平台标识
     *
     * @return 平台标识
     */
    protected int getPlatform() {
        return mPlatform;
    }

    /**
     * 获取请求的优先级，默认为 Priority.IMMEDIATE 子类可重写此方法获取自定义的优先级
     */
    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    /**
     * 生成QAS的值
     */
    protected String getQAS() {
        // mOptype 0 yields "Q-AS=IS_AUTO%3D1" and any other value yields "Q-AS=IS_AUTO%3D2"; %3D
        // is the URL encoding of '='.
        return LogStringUtil.newBuilderWithString("Q-AS=IS_AUTO%3D")
                .append(mOptype == 0 ? "1" : "2").toString();
    }

    /**
     * 通过子类重写，返回请求的名称
     */
    public abstract String getRequstName();

    /**
     * 如果子类要自己处理最终解析好的数据，可直接重写该函数
     *
     * @param result 解析好的数据
     */
    public void handleParseResult(T result) {
        // 具体的子类可以自己重写该方法做处理
    }

    /**
     * 生成请求url,可以用于自定义post
     */
    protected abstract String makeRequestUrl();

    /**
     * 子类实现，处理网络通信返回的数据，转换成所需类型
     */
    @Override
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * 生成返回码
     *
     * @param response 响应字符串
     */
    protected void parseReturnCode(String response) {
        // Null or empty input leaves both fields unchanged. A field is overwritten only when its
        // key is present, so a reply without returncode keeps the previous code. Malformed JSON
        // sets mReturnCode to 65537 and leaves mReturnMsg as it was.
        if (!TextUtils.isEmpty(response)) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                if (json.has("returncode")) {
                    mReturnCode = json.optInt("returncode");
                }
                if (json.has("returnmsg")) {
                    mReturnMsg = json.optString("returnmsg");
                }
            } catch (JSONException e) {
                VolleyLog.e("RequestHandler", "parse return code error: " + e);
                e.printStackTrace();
                mReturnCode = 65537;
            }
        }
    }

    /**
     * CGI通信质量监控上报
     */
    public abstract void reportCgiAccessQuality(String link, String ip, int statusCode, int returnCode,
                                                int size, int connect_time, int transfer_time,
                                                int optype, String other, int sample_rate,
                                                int has_retry, int retry_count, int use_exception);

    /**
     * 设置cgiId
     *
     * @param cgiId cgiId
     */
    protected void setCgiId(int cgiId) {
        mCgiId = cgiId;
    }

    @Override
    public void setErrorListener(Response.ErrorListener listener) {
        super.setErrorListener(listener);
    }

    public void setListener(Response.Listener<T> listener) {
        mListener = listener;
    }

    /**
     * 设置逻辑超时时间
     *
     * @param temp 要设置的时间
     */
    @Override
    protected void setLogicTimeOut(long temp) {
        super.setLogicTimeOut(temp);
    }

    public void setMarkRequestMode(int markRequestMode) {
        mMarkRequestMode = markRequestMode;
    }

    /**
     * 设置 平台标识
     *
     * @param platform 平台标识
     */
    protected void setPlatform(int platform) {
        mPlatform = platform;
    }

    public BaseRequestHandler(Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Method 0 with no URL; AppEngine later sets the URL from makeRequestUrl. getCommonCookie
        // runs during construction, before the subclass's own field initialisers, so overrides
        // must not rely on them.
        super(0, null, 1, errorListener);
        mListener = listener;
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,
                REQUEST_MAX_RETRIES, REQUEST_BACKOFF_MULT));
        setCookie(getCommonCookie());
    }

    public BaseRequestHandler(int method, String url, int contentType,
                              Response.ErrorListener errorListener) {
        // Sets no retry policy and no success listener here; mListener stays null until
        // setListener is called.
        super(method, url, contentType, errorListener);
        setCookie(getCommonCookie());
    }

}
