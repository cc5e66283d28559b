package com.tencent.tad.fodder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.tad.data.TadOrder;
import com.tencent.tad.http.TadHttpService;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

/**
 * The splash pictures (the orders' resourceUrl0), cached under files/tad_cache/splash_img by the
 * md5 of their url.
 */
public class TadImageManager extends TadFodderManager {
    private static final TadImageManager MGR = new TadImageManager();

    private TadImageManager() {
        suffix = ".jpg";
        maxSize = 1024 * 1024 * 20;
        expiredTime = TadConfig.getInstance().getCacheExpiredTime() * 24L * 60 * 60 * 1000;
        cacheIn("splash_img");
    }

    public static TadImageManager get() {
        return MGR;
    }

    @Override
    public void loadResource(ArrayList<TadOrder> orders) {
        if (path == null || TadUtil.isEmpty(orders)) {
            return;
        }
        for (TadOrder order : orders) {
            String url = order.resourceUrl0;
            if (TadUtil.isHttpUrl(url) && !validateFile(url)) {
                TadHttpService.getInstance().addRunnableTask(new TadFodderFetcher(url, getFileName(url)));
            }
        }
    }

    @Override
    public String getFileName(String url) {
        return path == null || TextUtils.isEmpty(url) ? null : path + TadUtil.toMd5(url) + suffix;
    }

    /** The cached picture of the url, or null while it is not fetched. */
    public Bitmap getCacheFile(String url) {
        return validateFile(url) ? BitmapFactory.decodeFile(getFileName(url)) : null;
    }

    /** The size of the cached picture (0 x 0 while it is not fetched). */
    public BitmapFactory.Options decodeBitmapBounds(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (validateFile(url)) {
            BitmapFactory.decodeFile(getFileName(url), options);
        }
        return options;
    }
}
