/*
 * Groups up to five event configurations into one JCE struct under tags 0 to 4: big, head and foot
 * banners, a BigH5EventConfig and a LottieEventConfig. Each field is optional, since writeTo skips
 * nulls and readFrom tolerates missing tags, so any subset can be sent. The three banner fields
 * share the BannerEventConfig type but use separate static templates and distinct tags. Only their
 * tag positions tell them apart.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PromotionEventExtConfig extends JceStruct {
    static BannerEventConfig cache_bigBannerInfo = new BannerEventConfig();
    static BigH5EventConfig cache_bigH5Info = new BigH5EventConfig();
    static BannerEventConfig cache_footBannerInfo = new BannerEventConfig();
    static BannerEventConfig cache_headBannerInfo = new BannerEventConfig();
    static LottieEventConfig cache_lottieInfo = new LottieEventConfig();
    public BannerEventConfig bigBannerInfo = null;
    public BigH5EventConfig bigH5Info = null;
    public BannerEventConfig footBannerInfo = null;
    public BannerEventConfig headBannerInfo = null;
    public LottieEventConfig lottieInfo = null;

    public PromotionEventExtConfig() {
    }

    /**
     * The parameters run big, head, foot banner, then H5 and Lottie. This is tag order 0 to 4, not
     * field declaration order.
     */
    public PromotionEventExtConfig(BannerEventConfig bigBannerInfo, BannerEventConfig headBannerInfo, BannerEventConfig footBannerInfo, BigH5EventConfig bigH5Info, LottieEventConfig lottieInfo) {
        this.bigBannerInfo = bigBannerInfo;
        this.headBannerInfo = headBannerInfo;
        this.footBannerInfo = footBannerInfo;
        this.bigH5Info = bigH5Info;
        this.lottieInfo = lottieInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.bigBannerInfo != null) {
            _os.write(this.bigBannerInfo, 0);
        }
        if (this.headBannerInfo != null) {
            _os.write(this.headBannerInfo, 1);
        }
        if (this.footBannerInfo != null) {
            _os.write(this.footBannerInfo, 2);
        }
        if (this.bigH5Info != null) {
            _os.write(this.bigH5Info, 3);
        }
        if (this.lottieInfo != null) {
            _os.write(this.lottieInfo, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read hands the stream a cached template of the expected type and casts the result.
        // The tag, not the type, decides which field a value lands in.
        this.bigBannerInfo = (BannerEventConfig) _is.read(cache_bigBannerInfo, 0, false);
        this.headBannerInfo = (BannerEventConfig) _is.read(cache_headBannerInfo, 1, false);
        this.footBannerInfo = (BannerEventConfig) _is.read(cache_footBannerInfo, 2, false);
        this.bigH5Info = (BigH5EventConfig) _is.read(cache_bigH5Info, 3, false);
        this.lottieInfo = (LottieEventConfig) _is.read(cache_lottieInfo, 4, false);
    }
}
