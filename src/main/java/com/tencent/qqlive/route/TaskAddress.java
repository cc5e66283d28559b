/*
 * Describes where one network request goes and turns that into a URL. A domain and an IP with an
 * optional port are held side by side, and createAddress first splits a combined IP-and-port
 * string. getDomainUrl prefers the domain, but falls back to getIPDirectUrl when IP direct is
 * forced or the domain is empty. Path, command id and request URL are set later through setters,
 * and copy duplicates every field so a caller can change one instance without touching the other.
 * The request URL is only stored here, never built, and isHttpsRequest reads just that stored
 * value.
 */
package com.tencent.qqlive.route;

import android.text.TextUtils;

import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

/**
 * 请求地址信息
 * <p>用于描述网络请求的网络地址信息<br/>
 *
 * 域名方式地址：<strong>前缀 + TaskAddress.mDestDomain + TaskAddress.mPath</strong> <br/>
 * IP直连方式地址：<strong>http://TaskAddress.mDestIp:mDestPort + TaskAddress.mPath</strong>.
 */
public class TaskAddress {

    /**
     * The URL builders in this class only ever produce the plain http scheme; the https constant
     * is used only to test the stored request URL.
     */
    public static final String SCHEMA_HTTP = "http://";
    public static final String SCHEMA_HTTPS = "https://";

    private static final String TAG = "TaskAddress";

    /**
     * 任务的目标域名信息
     */
    protected String mDestDomain;

    /**
     * 任务的目标IP信息<br/>
     *
     * 若请求<strong>mForceIpDirect</strong> = true,该值不可为空
     */
    protected String mDestIp;

    /**
     * 端口，可为空
     */
    protected String mDestPort;

    /**
     * 请求的接口的地址<br/>
     *
     * 如https://xxx.xxx/index.htm -> /index.htm
     */
    private String mPath;

    /**
     * 标识该任务具体的业务ID
     */
    private int mCmdId;

    /**
     * 当前任务的实际请求地址,不带参数 <br/>
     * 如: http://xxx.xxx/index.htm?id=1000 -> mRequestUrl = http://xxx.xxx/index.htm
     */
    private String mRequestUrl = "";

    /**
     * 是否强制通过IP+端口访问服务器,而不使用域名
     */
    private boolean mForceIpDirect;

    /**
     * 创建一个TaskAddress对象
     *
     * 注：<br/>
     * 1. DestDomain和DestIp至少1个是非空 <br/>
     * 2. DestPort可以为空 <br/>
     *
     * @param destDomain 任务的目标域名信息，为 Null 时取空字符串
     * @param destIp     任务的目标IP信息，为 Null 时取空字符串
     * @param destPort   端口，为 Null 时取空字符串
     */
    public TaskAddress(String destDomain, String destIp, String destPort) {
        mDestDomain = Utils.emptyAs(destDomain, "");
        mDestIp = Utils.emptyAs(destIp, "");
        mDestPort = Utils.emptyAs(destPort, "");
    }

    /**
     * 创建一个TaskAddress对象
     *
     * 注：<br/>
     * 1. DestDomain和DestIp至少1个是非空 <br/>
     * 2. 非IPv6地址时按 IP地址 + 冒号 + 端口 解析 <br/>
     * 3. 未解析出端口时默认取 80 端口 <br/>
     *
     * @param destDomain  任务的目标域名信息，可以为 Null 值
     * @param destIpPort  任务的目标IP信息，包含端口信息,可以为 Null 值
     */
    public  static TaskAddress createAddress(String destDomain, String destIpPort) {
       String  mDestDomain = Utils.emptyAs(destDomain, "");
       String  mDestIp = Utils.emptyAs(destIpPort, "");
       // The port defaults to 80 and is replaced only when the split below succeeds.
       String  mDestPort = "80";
        // IPv6 literals are left whole because their colons belong to the address. For other input
        // the last colon splits host from port, so "host:8080" gives port 8080. A leading colon
        // (pos 0) or a trailing one (pos at the last index) keeps the whole string as the IP, with
        // port 80.
        if(!Utils.isEmpty(mDestIp)  && !IPAddressUtil.isIPv6LiteralAddress(mDestIp)) {
            int pos = mDestIp.lastIndexOf(':');
            if(pos > 0 && pos < mDestIp.length() - 1) {
                mDestPort = mDestIp.substring(pos + 1);
                mDestIp = mDestIp.substring(0, pos);
            }
        }

        return new TaskAddress(mDestDomain,  mDestIp,  mDestPort);
    }

    /**
     * 获取任务的目标域名信息
     *
     * @return 返回设置的域名信息
     */
    public String getDestDomain() {
        return mDestDomain;
    }

    /**
     * 获取任务的目标IP信息
     *
     * @return 返回设置的IP信息
     */
    public String getDestIp() {
        return mDestIp;
    }

    /**
     * 获取端口
     *
     * @return 返回设置的端口信息
     */
    public String getDestPort() {
        return mDestPort;
    }

    /**
     * Unlike the constructor, this applies no defaulting, so a null IP can be stored; the
     * TextUtils.isEmpty checks in the URL builders then treat it as empty.
     */
    public void setDestIp(String destIp) {
        mDestIp = destIp;
    }

    /**
     * 是否强制使用ip+port直连（不使用域名）<br/>
     *
     * @param forceIpDirect true 是强制IP直连模式，false 是常规域名模式<br/>
     */
    public void setForceIpDirect(boolean forceIpDirect) {
        mForceIpDirect = forceIpDirect;
    }

    /**
     * 设置任务的业务ID
     */
    public void setCmdId(int id) {
        mCmdId = id;
    }

    public int getCmdId() {
        return mCmdId;
    }

    /**
     * 获取域名方式的请求地址，域名为空时降级为IP直连地址
     *
     * @param prefix 请求的前缀<br/>
     *
     * @return 请求地址
     */
    public String getDomainUrl(String prefix) {
        // Forcing IP direct wins over any domain, and the prefix is then ignored.
        if (mForceIpDirect) {
            Log.i(TAG, "getDomainUrl: force ip direct, " + this);
            return getIPDirectUrl();
        }
        // With neither a domain nor an IP set, the result stays an empty string rather than null.
        String result = "";
        if (!TextUtils.isEmpty(mDestDomain)) {
            final StringBuilder builder = new StringBuilder().append(prefix)
                    .append(mDestDomain);
            if (!TextUtils.isEmpty(mPath)) {
                builder.append(mPath);
            }
            result = builder.toString();
        } else if (!TextUtils.isEmpty(mDestIp)) {
            Log.e(TAG, "getDomainUrl: failed, downgrade to ip direct, " + this);
            return getIPDirectUrl();
        } else {
            Log.e(TAG, "getDomainUrl: failed, no param, " + this);
        }
        return result;
    }

    /**
     * 使用IP直连的方式，获取请求地址
     */
    public String getIPDirectUrl() {
        String result = "";
        if (!TextUtils.isEmpty(mDestIp)) {
            // IPv6 addresses are bracketed first so the port colon added next can still be told
            // apart. An empty port yields a URL with no colon at all.
            result = SCHEMA_HTTP + convertIPV6Url(mDestIp);
            if (!TextUtils.isEmpty(mDestPort)) {
                result = new StringBuilder().append(result).append(":")
                        .append(mDestPort).toString();
            }
            if (!TextUtils.isEmpty(mPath)) {
               final StringBuilder temp = new StringBuilder().append(result)
                        .append(mPath);
                result = temp.toString();
            }
        } else {
            Log.e(TAG, "getIPDirectUrl: failed, no param, " + this);
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder  = new StringBuilder().append("TaskAddress{mDestDomain='");
        builder.append(mDestDomain).append('\'').append(", mDestIp='");
        builder.append(mDestIp).append('\'').append(", mDestPort='");
        builder.append(mDestPort).append('\'').append(", mPath='");
        builder.append(mPath).append('\'').append(", mCmdId=");
        builder.append(mCmdId);
        builder.append(", mRequestUrl='");
        builder.append(mRequestUrl).append('\'').append(", mForceIpDirect=");
        builder.append(mForceIpDirect).append('}');
        return builder.toString();
    }

    /**
     * The result depends solely on the URL given to setRequestUrl; until that is called the field
     * is empty and this returns false.
     */
    public boolean isHttpsRequest() {
        if (TextUtils.isEmpty(mRequestUrl)) {
            return false;
        }
        return mRequestUrl.startsWith(SCHEMA_HTTPS);
    }

    /**
     * The three address fields go through the constructor; path, force flag, command id and
     * request URL are then copied by setter.
     */
    public TaskAddress copy() {
        final TaskAddress info = new TaskAddress(getDestDomain(), getDestIp(), getDestPort());
        info.setPath(mPath);
        info.setForceIpDirect(mForceIpDirect);
        info.setCmdId(mCmdId);
        info.setRequestUrl(mRequestUrl);
        return info;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setRequestUrl(String requestUrl) {
        mRequestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    /**
     * For example, "::1" becomes "[::1]", while IPv4 addresses and host names pass through
     * unchanged.
     */
    protected String convertIPV6Url(String req) {
        if (TextUtils.isEmpty(req)) {
            return req;
        }
        if (IPAddressUtil.isIPv6LiteralAddress(req)) {
            return "[" + req + "]";
        }
        return req;
    }

}
