/*
 * Pairs the IPv4 and IPv6 connection records of one race; each slot stays null until its setter is
 * called, and isFinish reports whether both are present. isError, which toString also calls, reads
 * both error codes, so both records must be set before either is used.
 */
package com.tencent.qqlive.route.dual;

public class DualDecideResultInfo {

    private DualConnectInfo mIpv4ConnectInfo;
    private DualConnectInfo mIpv6ConnectInfo;

    /**
     * @return 可能返回null, 表示无结果.
     */
    public DualConnectInfo getIpv4ConnectInfo() {
        return mIpv4ConnectInfo;
    }

    /**
     * @return 可能返回null, 表示无结果.
     */
    public DualConnectInfo getIpv6ConnectInfo() {
        return mIpv6ConnectInfo;
    }

    /**
     *
     * @return 判断两个结果中是否有错误发生, 调用前两个信息都需要存在
     */
    public boolean isError() {
        // A nonzero error code on either side counts as an error, so the result is false only when
        // both codes are 0.
        return mIpv4ConnectInfo.getErrorCode() != 0 || mIpv6ConnectInfo.getErrorCode() != 0;
    }

    /**
     *
     * @return 判断两个信息是否都在
     */
    public boolean isFinish() {
        return mIpv4ConnectInfo != null && mIpv6ConnectInfo != null;
    }

    public void setIpv4ConnectInfo(DualConnectInfo ipv4ConnectInfo) {
        mIpv4ConnectInfo = ipv4ConnectInfo;
    }

    public void setIpv6ConnectInfo(DualConnectInfo ipv6ConnectInfo) {
        mIpv6ConnectInfo = ipv6ConnectInfo;
    }

    @Override
    public String toString() {
        return "DualDecideResultInfo{"
            + "mIpv4ConnectInfo=" + mIpv4ConnectInfo
            + ", mIpv6ConnectInfo=" + mIpv6ConnectInfo
            + ", isError=" + isError()
            + '}';
    }
}
