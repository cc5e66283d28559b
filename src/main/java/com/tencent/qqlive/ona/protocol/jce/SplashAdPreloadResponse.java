/*
 * Carries the answer to a splash-ad preload request in the JCE tagged binary format: an error
 * code, SDK response info, three ad lists, a timestamp, a pre-request id and a flag for resetting
 * the play round. writeTo emits the fields under tags 0 to 7 in ascending order, and readFrom
 * reads them back in the same order, so the two methods must keep the same tag numbers. The static
 * templates are filled once when the class loads and are shared by every instance. They only tell
 * the decoder which struct and element types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdPreloadResponse extends JceStruct {

    /**
     * Type template for tag 1, shared by every instance of this class.
     */
    static AdSdkResponseInfo cache_sdkResponseInfo = new AdSdkResponseInfo();
    static ArrayList<SplashAdPreloadIndex> cache_splashAdPreloadIndices = new ArrayList<>();
    static ArrayList<SplashAdOrderInfo> cache_splashAdPreloadOrderInfo;
    static ArrayList<SplashAdPreloadAdProperty> cache_longTermOrders;

    /**
     * 错误码
     */
    public int errCode;

    public AdSdkResponseInfo sdkResponseInfo;

    /**
     * 预加载索引列表
     */
    public ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices;

    public ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo;

    /**
     * 长期广告
     */
    public ArrayList<SplashAdPreloadAdProperty> longTermOrders;
    /**
     * 时间戳
     */
    public long timestamp;

    public String preRequestId;
    /**
     * 是否重置播放轮次
     */
    public boolean isResetPlayround;

    // 读取时使用的模板对象
    static {
        // Each template list gets one element because the decoder takes the element type of a list
        // from its entries.
        SplashAdPreloadIndex index = new SplashAdPreloadIndex();
        cache_splashAdPreloadIndices.add(index);
        cache_splashAdPreloadOrderInfo = new ArrayList<>();
        SplashAdOrderInfo info = new SplashAdOrderInfo();
        cache_splashAdPreloadOrderInfo.add(info);
        cache_longTermOrders = new ArrayList<>();
        SplashAdPreloadAdProperty property = new SplashAdPreloadAdProperty();
        cache_longTermOrders.add(property);
    }

    /**
     * Object and list fields start null, so writeTo skips tags 1 to 4 until they are set.
     * preRequestId starts empty rather than null, so tag 6 is written by default.
     */
    public SplashAdPreloadResponse() {
        this.errCode = 0;
        this.sdkResponseInfo = null;
        this.splashAdPreloadIndices = null;
        this.splashAdPreloadOrderInfo = null;
        this.longTermOrders = null;
        this.timestamp = 0;
        this.preRequestId = "";
        this.isResetPlayround = false;
    }

    public SplashAdPreloadResponse(int errCode, AdSdkResponseInfo sdkResponseInfo, ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices, ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo, ArrayList<SplashAdPreloadAdProperty> longTermOrders, long timestamp, String preRequestId, boolean isResetPlayround) {
        this.errCode = errCode;
        this.sdkResponseInfo = sdkResponseInfo;
        this.splashAdPreloadIndices = splashAdPreloadIndices;
        this.splashAdPreloadOrderInfo = splashAdPreloadOrderInfo;
        this.longTermOrders = longTermOrders;
        this.timestamp = timestamp;
        this.preRequestId = preRequestId;
        this.isResetPlayround = isResetPlayround;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each optional read returns the value passed in when its tag is absent, so a missing
        // errCode keeps its current value, which is 0 after the default constructor.
        this.errCode = jceInputStream.read(this.errCode, 0, false);
        this.sdkResponseInfo = (AdSdkResponseInfo) jceInputStream.read(cache_sdkResponseInfo, 1, false);
        this.splashAdPreloadIndices = (ArrayList) jceInputStream.read(cache_splashAdPreloadIndices, 2, false);
        this.splashAdPreloadOrderInfo = (ArrayList) jceInputStream.read(cache_splashAdPreloadOrderInfo, 3, false);
        this.longTermOrders = (ArrayList) jceInputStream.read(cache_longTermOrders, 4, false);
        this.timestamp = jceInputStream.read(this.timestamp, 5, false);
        this.preRequestId = jceInputStream.readString(6, false);
        this.isResetPlayround = jceInputStream.read(this.isResetPlayround, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitive fields are always written. Object, list and string fields are written only
        // when non-null, so a null field leaves its tag out of the stream entirely.
        jceOutputStream.write(this.errCode, 0);
        if (this.sdkResponseInfo != null) {
            jceOutputStream.write(this.sdkResponseInfo, 1);
        }
        if (this.splashAdPreloadIndices != null) {
            jceOutputStream.write(this.splashAdPreloadIndices, 2);
        }
        if (this.splashAdPreloadOrderInfo != null) {
            jceOutputStream.write(this.splashAdPreloadOrderInfo, 3);
        }
        if (this.longTermOrders != null) {
            jceOutputStream.write(this.longTermOrders, 4);
        }
        jceOutputStream.write(this.timestamp, 5);
        if (this.preRequestId != null) {
            jceOutputStream.write(this.preRequestId, 6);
        }
        jceOutputStream.write(this.isResetPlayround, 7);
    }
}
