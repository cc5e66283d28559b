/*
 * Carries the result of a splash-ad realtime poll in JCE tagged form. It holds an error code, SDK
 * info, a date key, the list of ad ids, the selected index, reporting flags and data, an
 * experiment key-value map, pull control settings and the best ad order. writeTo emits tags 0 to
 * 10 in ascending order, and readFrom reads them in that same order with every tag optional. The
 * static templates are built once at class load and shared by all instances. They tell the decoder
 * the types of the nested structs, the list element and the map entries.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SplashAdRealtimePollResponse extends JceStruct {

    static AdSdkResponseInfo cache_sdkResponseInfo = new AdSdkResponseInfo();
    static ArrayList<SplashAdUID> cache_uoidSet = new ArrayList<>();
    static AdCoreReportInfo cache_updateReportInfo;
    static Map<String, String> cache_adExperiment;
    static SplashAdRealtimePullInfo cache_realtimePullInfo;
    static SplashAdOrderInfo cache_bestOrderInfo;

    /**
     * 错误码
     */
    public int errCode;

    public AdSdkResponseInfo sdkResponseInfo;

    /**
     * 日期key
     */
    public String dateKey;

    /**
     * 广告uoid集合
     */
    public ArrayList<SplashAdUID> uoidSet;

    /**
     * 选中的索引
     */
    public int selectedIndex;

    /**
     * 是否进行空上报
     */
    public boolean isEmptyReport;

    /**
     * 是否需要更新上报信息
     */
    public int needUpdateReportInfo;

    /**
     * 更新的上报信息
     */
    public AdCoreReportInfo updateReportInfo;

    /**
     * 广告实验参数
     */
    public Map<String, String> adExperiment;

    /**
     * 实时拉开屏的控制参数
     */
    public SplashAdRealtimePullInfo realtimePullInfo;
    /**
     * 最优广告数据
     */
    public SplashAdOrderInfo bestOrderInfo;

    // 读取时使用的模板对象
    static {
        // The single entry in each template collection gives the decoder its element types. The
        // map entry only fixes String keys and String values.
        SplashAdUID uid = new SplashAdUID();
        cache_uoidSet.add(uid);
        cache_updateReportInfo = new AdCoreReportInfo();
        cache_adExperiment = new HashMap<>();
        cache_adExperiment.put("", "");
        cache_realtimePullInfo = new SplashAdRealtimePullInfo();
        cache_bestOrderInfo = new SplashAdOrderInfo();
    }

    /**
     * With these defaults, writeTo emits only tags 0, 2, 4, 5 and 6, since the remaining object
     * fields start null and dateKey starts empty rather than null.
     */
    public SplashAdRealtimePollResponse() {
        this.errCode = 0;
        this.sdkResponseInfo = null;
        this.dateKey = "";
        this.uoidSet = null;
        this.selectedIndex = 0;
        this.isEmptyReport = false;
        this.needUpdateReportInfo = 0;
        this.updateReportInfo = null;
        this.adExperiment = null;
        this.realtimePullInfo = null;
        this.bestOrderInfo = null;
    }

    public SplashAdRealtimePollResponse(int errCode, AdSdkResponseInfo sdkResponseInfo, String dateKey, ArrayList<SplashAdUID> uoidSet, int selectedIndex, boolean isEmptyReport, int needUpdateReportInfo, AdCoreReportInfo updateReportInfo, Map<String, String> adExperiment, SplashAdRealtimePullInfo realtimePullInfo, SplashAdOrderInfo bestOrderInfo) {
        this.errCode = errCode;
        this.sdkResponseInfo = sdkResponseInfo;
        this.dateKey = dateKey;
        this.uoidSet = uoidSet;
        this.selectedIndex = selectedIndex;
        this.isEmptyReport = isEmptyReport;
        this.needUpdateReportInfo = needUpdateReportInfo;
        this.updateReportInfo = updateReportInfo;
        this.adExperiment = adExperiment;
        this.realtimePullInfo = realtimePullInfo;
        this.bestOrderInfo = bestOrderInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, false);
        this.sdkResponseInfo = (AdSdkResponseInfo) jceInputStream.read(cache_sdkResponseInfo, 1, false);
        this.dateKey = jceInputStream.readString(2, false);
        this.uoidSet = (ArrayList) jceInputStream.read(cache_uoidSet, 3, false);
        // selectedIndex, isEmptyReport and needUpdateReportInfo keep their current values when
        // their tags are absent, because each read returns the value it is given.
        this.selectedIndex = jceInputStream.read(this.selectedIndex, 4, false);
        this.isEmptyReport = jceInputStream.read(this.isEmptyReport, 5, false);
        this.needUpdateReportInfo = jceInputStream.read(this.needUpdateReportInfo, 6, false);
        // needUpdateReportInfo and updateReportInfo travel under separate tags 6 and 7. Nothing in
        // this class ties one to the other, so each may be present without the other.
        this.updateReportInfo = (AdCoreReportInfo) jceInputStream.read(cache_updateReportInfo, 7, false);
        this.adExperiment = (Map) jceInputStream.read(cache_adExperiment, 8, false);
        this.realtimePullInfo = (SplashAdRealtimePullInfo) jceInputStream.read(cache_realtimePullInfo, 9, false);
        this.bestOrderInfo = (SplashAdOrderInfo) jceInputStream.read(cache_bestOrderInfo, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the nested structs, the three primitive fields at tags 4 to 6 are written even
        // when they are zero or false, so the reader always receives them.
        jceOutputStream.write(this.errCode, 0);
        if (this.sdkResponseInfo != null) {
            jceOutputStream.write(this.sdkResponseInfo, 1);
        }
        if (this.dateKey != null) {
            jceOutputStream.write(this.dateKey, 2);
        }
        if (this.uoidSet != null) {
            jceOutputStream.write(this.uoidSet, 3);
        }
        jceOutputStream.write(this.selectedIndex, 4);
        jceOutputStream.write(this.isEmptyReport, 5);
        jceOutputStream.write(this.needUpdateReportInfo, 6);
        if (this.updateReportInfo != null) {
            jceOutputStream.write(this.updateReportInfo, 7);
        }
        if (this.adExperiment != null) {
            jceOutputStream.write(this.adExperiment, 8);
        }
        if (this.realtimePullInfo != null) {
            jceOutputStream.write(this.realtimePullInfo, 9);
        }
        if (this.bestOrderInfo != null) {
            jceOutputStream.write(this.bestOrderInfo, 10);
        }
    }
}
