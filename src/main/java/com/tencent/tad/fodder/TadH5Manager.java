package com.tencent.tad.fodder;

import android.text.TextUtils;

import com.tencent.tad.data.TadOrder;
import com.tencent.tad.http.TadHttpService;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

/**
 * The H5 splash packages (resourceUrl1 of orders of sub type 2), zips cached under
 * files/tad_cache/splash_h5 by the md5 of their url; the splash view unpacks them.
 */
public class TadH5Manager extends TadFodderManager {
    private static final TadH5Manager MGR = new TadH5Manager();

    private TadH5Manager() {
        suffix = ".zip";
        maxSize = 1024 * 1024 * 20;
        expiredTime = TadConfig.getInstance().getCacheExpiredTime() * 24L * 60 * 60 * 1000;
        cacheIn("splash_h5");
    }

    public static TadH5Manager get() {
        return MGR;
    }

    /** H5 splashes need the web view of the ad SDK. */
    public boolean canPlayH5() {
        return TadUtil.isH5Supported();
    }

    @Override
    public void loadResource(ArrayList<TadOrder> orders) {
        if (path == null || !canPlayH5() || TadUtil.isEmpty(orders)) {
            return;
        }
        for (TadOrder order : orders) {
            String url = order.resourceUrl1;
            if (order.subType == 2 && TadUtil.isHttpUrl(url) && !validateFile(TadUtil.toMd5(url))) {
                TadHttpService.getInstance().addRunnableTask(
                        new TadFodderFetcher(url, getFileName(TadUtil.toMd5(url))));
            }
        }
    }

    /** The package file of the url whose md5 is given. */
    @Override
    public String getFileName(String md5) {
        return path == null || TextUtils.isEmpty(md5) ? null : path + md5 + suffix;
    }
}
