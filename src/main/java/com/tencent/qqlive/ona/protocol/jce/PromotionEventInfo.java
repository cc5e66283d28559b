/*
 * Bundles six optional lists under JCE tags 0 to 5: three BannerEventConfig lists (big, head,
 * foot), BigH5EventConfig, LottieEventConfig and PullRefreshConfig. writeTo omits any null list,
 * and readFrom accepts missing tags, so absent lists stay unset rather than failing the decode.
 * Each static cache list holds one default element, created once at class load. That element tells
 * the stream which element type to decode for its tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PromotionEventInfo extends JceStruct {
    static ArrayList<BannerEventConfig> cache_bigBannerConfigs;
    static ArrayList<BannerEventConfig> cache_footBannerConfigs;
    static ArrayList<BannerEventConfig> cache_headBannerConfigs;
    /**
     * Unlike the other caches, this one is created in its declaration. Static initializers run in
     * source order, so the list already exists when the static block adds its template element.
     */
    static ArrayList<BigH5EventConfig> cache_bigH5Configs = new ArrayList<>();
    static ArrayList<LottieEventConfig> cache_lottieConfigs;
    static ArrayList<PullRefreshConfig> cache_refreshConfigs;
    public ArrayList<BannerEventConfig> bigBannerConfigs = null;
    public ArrayList<BigH5EventConfig> bigH5Configs = null;
    public ArrayList<BannerEventConfig> footBannerConfigs = null;
    public ArrayList<BannerEventConfig> headBannerConfigs = null;
    public ArrayList<LottieEventConfig> lottieConfigs = null;
    public ArrayList<PullRefreshConfig> refreshConfigs = null;

    public PromotionEventInfo() {
    }

    /**
     * Parameters follow tag order 0 to 5. The lists are stored by reference, so later changes the
     * caller makes to them show through this object.
     */
    public PromotionEventInfo(ArrayList<BannerEventConfig> bigBannerConfigs, ArrayList<BannerEventConfig> headBannerConfigs, ArrayList<BannerEventConfig> footBannerConfigs, ArrayList<BigH5EventConfig> bigH5Configs, ArrayList<LottieEventConfig> lottieConfigs, ArrayList<PullRefreshConfig> refreshConfigs) {
        this.bigBannerConfigs = bigBannerConfigs;
        this.headBannerConfigs = headBannerConfigs;
        this.footBannerConfigs = footBannerConfigs;
        this.bigH5Configs = bigH5Configs;
        this.lottieConfigs = lottieConfigs;
        this.refreshConfigs = refreshConfigs;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.bigBannerConfigs != null) {
            _os.write(this.bigBannerConfigs, 0);
        }
        if (this.headBannerConfigs != null) {
            _os.write(this.headBannerConfigs, 1);
        }
        if (this.footBannerConfigs != null) {
            _os.write(this.footBannerConfigs, 2);
        }
        if (this.bigH5Configs != null) {
            _os.write(this.bigH5Configs, 3);
        }
        if (this.lottieConfigs != null) {
            _os.write(this.lottieConfigs, 4);
        }
        if (this.refreshConfigs != null) {
            _os.write(this.refreshConfigs, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each list read uses its own cache. The three banner lists share one element type and are
        // told apart only by tag, so swapping tags here would silently swap the lists.
        this.bigBannerConfigs = (ArrayList) _is.read(cache_bigBannerConfigs, 0, false);
        this.headBannerConfigs = (ArrayList) _is.read(cache_headBannerConfigs, 1, false);
        this.footBannerConfigs = (ArrayList) _is.read(cache_footBannerConfigs, 2, false);
        this.bigH5Configs = (ArrayList) _is.read(cache_bigH5Configs, 3, false);
        this.lottieConfigs = (ArrayList) _is.read(cache_lottieConfigs, 4, false);
        this.refreshConfigs = (ArrayList) _is.read(cache_refreshConfigs, 5, false);
    }

    static {
        // Each template list gets one default element. That element gives the stream the element
        // type to decode against for the matching tag.
        ArrayList<BannerEventConfig> bigBannerList = new ArrayList<>();
        cache_bigBannerConfigs = bigBannerList;
        bigBannerList.add(new BannerEventConfig());
        ArrayList<BannerEventConfig> headBannerList = new ArrayList<>();
        cache_headBannerConfigs = headBannerList;
        headBannerList.add(new BannerEventConfig());
        ArrayList<BannerEventConfig> footBannerList = new ArrayList<>();
        cache_footBannerConfigs = footBannerList;
        footBannerList.add(new BannerEventConfig());
        cache_bigH5Configs.add(new BigH5EventConfig());
        ArrayList<LottieEventConfig> lottieList = new ArrayList<>();
        cache_lottieConfigs = lottieList;
        lottieList.add(new LottieEventConfig());
        ArrayList<PullRefreshConfig> refreshList = new ArrayList<>();
        cache_refreshConfigs = refreshList;
        refreshList.add(new PullRefreshConfig());
    }
}
