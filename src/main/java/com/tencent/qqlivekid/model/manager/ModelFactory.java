package com.tencent.qqlivekid.model.manager;

import com.tencent.qqlivekid.model.ONAVIPOrderListModel;
import app.util.LogStringUtil;

import com.tencent.qqlive.webapp.WebAppModel;
import com.tencent.qqlivekid.model.onamodel.ONADetailVideoListModel;
import com.tencent.qqlivekid.model.onamodel.ONAVideoDetailModel;

/**
 * Factory for creating models cached in {@link ModelManager}.
 */
public class ModelFactory {

    /**
     * Create {@link WebAppModel} model with url.
     *
     * @param url - webapp url.
     * @return - WebAppModel.
     */

    /**
     * Gets or creates the VIP order list model of the given user.
     */
    public static ONAVIPOrderListModel createONAVIPOrderListModel(String uin) {
        final String modelKey = "ONAVIPOrderListModel_" + uin;
        ONAVIPOrderListModel model = (ONAVIPOrderListModel) ModelManager.getInstance().getModel(modelKey);
        if (model == null) {
            model = new ONAVIPOrderListModel(uin);
            ModelManager.getInstance().putModel(modelKey, model);
        }
        return model;
    }

    public static WebAppModel createWebAppModelModel(String url) {
        // This is get-or-create. The lookup and the put are two separately locked calls on
        // ModelManager.
        final String modelKey = ModelConst.getWebAppModelKey(url);
        // The cast depends on the "WebAppModel_" prefix, which keeps other model types off this
        // key.
        WebAppModel webAppModel = (WebAppModel) ModelManager.getInstance().getModel(modelKey);
        if (webAppModel == null) {
            webAppModel = new WebAppModel();
            ModelManager.getInstance().putModel(modelKey, webAppModel);
        }
        return webAppModel;
    }


    /**
     * Create or get the cached {@link ONADetailVideoListModel}.
     *
     * @param vid     - vid
     * @param cid     - cid
     * @param aid     - aid
     * @param cursor  - cursor
     * @param dataKey - data key.
     * @return - ONADetailVideoListModel.
     */

    public static ONADetailVideoListModel createONADetailVideoListModel(String vid, String cid, String aid, String cursor, String dataKey) {
        // A null dataKey returns null without touching the cache. The other arguments may be null
        // and only change the key.
        if (dataKey == null) {
            return null;
        }
        final String modelKey = ModelConst.getDetailVideoListModelKey(vid, cid, aid, cursor, dataKey);
        ONADetailVideoListModel detailVideoListModel = (ONADetailVideoListModel) ModelManager.getInstance().getModel(modelKey);
        if (detailVideoListModel == null) {
            detailVideoListModel = new ONADetailVideoListModel(dataKey);
            ModelManager.getInstance().putModel(modelKey, detailVideoListModel);
        }
        return detailVideoListModel;

    }


    /**
     * Create new ONADetailVideoListModel instance.
     *
     * @param vid     - vid
     * @param cid     - cid
     * @param aid     - aid
     * @param listCursor - listCursor
     * @param dataKey - data key.
     * @return - ONADetailVideoListModel.
     */

    public static ONADetailVideoListModel createNewONADetailVideoListModel(String vid, String cid, String aid, String listCursor, String dataKey) {
        // This skips the cache. vid, cid, aid and listCursor are not used, and the model is not
        // registered with ModelManager.
        if (dataKey == null) {
            return null;
        }
        return new ONADetailVideoListModel(dataKey);
    }


    public static ONAVideoDetailModel createONAVideoDetailModel(
            String lid, String cid, String vid, String cursor, String vcuid) {
        // At least one of lid, cid or vid must be non-null, or the method returns null. The key
        // takes lid, cid, vid, cursor and vcuid in that order.
        if (lid != null || cid != null || vid != null) {
            String modelKey = ModelConst.getVideoDetailsModelKey(lid, cid, vid, cursor, vcuid);
            ONAVideoDetailModel videoDetailModel = (ONAVideoDetailModel) ModelManager
                    .getInstance().getModel(modelKey);
            // This logs before a new model is created, so a cache miss logs "null".
            LogStringUtil.logServiceAppended(LogStringUtil.newBuilderWithString("createONAVideoDetailModel:"), videoDetailModel == null ? "null" : videoDetailModel.toString(), "VideoDetail");
            if (videoDetailModel == null) {
                // cursor is part of the key only. It is not passed to the model.
                videoDetailModel = new ONAVideoDetailModel(lid, cid, vid, vcuid);
                ModelManager.getInstance().putModel(modelKey, videoDetailModel);
            }
            return videoDetailModel;
        }
        return null;
    }

    public static ONAVideoDetailModel createNewONAVideoDetailModel(
            String lid, String cid, String vid, String cursor, String vcuid) {
        // This uses the same null rule as the cached variant, but the model is not stored in
        // ModelManager.
        if (lid != null || cid != null || vid != null) {
            return new ONAVideoDetailModel(lid, cid, vid, vcuid);
        }
        return null;
    }

}
