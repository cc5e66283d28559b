/*
 * Loads the data for a video detail page in two stages and reports each stage to one
 * caller-supplied listener. loadData builds a detail model from the bridge's ids. When that
 * request succeeds, the list stored under the model's default key is reported as the first page. A
 * list model is then built for the same key and started for later pages. Both stages go through
 * onFinish, which logs and forwards to the listener stored by loadData, while mDataList keeps the
 * latest list taken from either model. The other getters read the detail model's response and
 * return null or false until it exists, and release detaches both model listeners.
 */
package com.tencent.qqlivekid.videodetail.manager;

import android.text.TextUtils;

import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelFactory;
import com.tencent.qqlivekid.model.onamodel.ONADetailVideoListModel;
import com.tencent.qqlivekid.model.onamodel.ONAVideoDetailModel;
import com.tencent.qqlivekid.protocol.jce.CoverDataList;
import com.tencent.qqlivekid.protocol.jce.CoverItemData;
import com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsResponse;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoDataList;
import com.tencent.qqlivekid.protocol.jce.VideoIntroduction;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetailVideoDataLoadHelper {
    /**
     * Created by loadData or injected by setDetailModel; every response getter returns null or
     * false while this is null.
     */
    private ONAVideoDetailModel mONAVideoDetailModel;
    /**
     * Built only after the detail request succeeds, or injected by setListModel; it loads the
     * pages after the first.
     */
    private ONADetailVideoListModel mListModel;
    /**
     * Latest video list: first the list under the detail model's default key, then the list
     * model's whole data list on each of its callbacks.
     */
    private List<VideoItemData> mDataList;
    /**
     * Stored by loadData and cleared by release; onFinish sends nothing while it is null.
     */
    private OnVideoDataLoadListener mFinishListener;
    /**
     * Kept in a field so release can drop it together with the model.
     */
    private BaseModel.IModelListener mONAVideoDetailModelIModelListener;
    /**
     * Same as the detail listener, for the list model.
     */
    private BaseModel.IModelListener mListModelIModelListener;

    public interface OnVideoDataLoadListener {
        /**
         * listData is null on failure, either because the detail request returned a non-zero code
         * or because no list model could be built; isFirstPage is false for every result that
         * comes from the list model.
         */
        void onLoadFinish(List<VideoItemData> listData, int errorCode, boolean isFirstPage, boolean isHaveNextPage);
    }

    /**
     * Returns null when there is no detail model, but an empty string when the response or its
     * name group is missing.
     */
    private String getNameGroupId() {
        if (mONAVideoDetailModel == null) {
            return null;
        }
        IpadVideoDetailsResponse respose = mONAVideoDetailModel.getRespose();
        if (respose != null) {
            NameGroup nameGroup = respose.getNameGroup();
            if (nameGroup != null) {
                return nameGroup.id;
            }
        }
        return "";
    }

    /**
     * Logs at error level when the list is null and at info level otherwise, and only when a
     * listener is set.
     */
    private void onFinish(List<VideoItemData> listData, int errorCode, boolean isFirstPage, boolean isHaveNextPage) {
        if(mFinishListener != null) {
            if (listData == null) {
                LogService.e("DetailVideoDataLoadHelper", " onFinish error!!! listData = null" + ", errorCode=" + errorCode + "  isFirstPage=" + isFirstPage + "  isHaveNextPage=" + isHaveNextPage);
            } else {
                LogService.i("DetailVideoDataLoadHelper", " onFinish" + " errorCode=" + errorCode + "  isFirstPage=" + isFirstPage + "  isHaveNextPage=" + isHaveNextPage);
            }
            mFinishListener.onLoadFinish(listData, errorCode, isFirstPage, isHaveNextPage);
        }
    }

    /**
     * Takes the cover list from the response's cover map under nameGroupCoverDataKey; a non-empty
     * key that is not in the map is replaced by another key, while an empty key is used as it is.
     */
    public ArrayList<CoverItemData> getCoverList() {
        if (mONAVideoDetailModel == null) {
            return null;
        }
        IpadVideoDetailsResponse respose = mONAVideoDetailModel.getRespose();
        if (respose != null) {
            Map<String, CoverDataList> coverDataMap = respose.getCoverDataMap();
            String nameGroupCoverDataKey = respose.nameGroupCoverDataKey;
            if (!Utils.isEmpty(coverDataMap)) {
                if (!TextUtils.isEmpty(nameGroupCoverDataKey)) {
                    Set<String> keys = coverDataMap.keySet();
                    if (!keys.contains(nameGroupCoverDataKey)) {
                        // Which key comes first depends on the map's iteration order; with keys
                        // {"a"} and a stored key "b", the lookup uses "a".
                        nameGroupCoverDataKey = keys.iterator().next();
                    }
                }
                CoverDataList coverDataList = coverDataMap.get(nameGroupCoverDataKey);
                if (coverDataList != null) {
                    return coverDataList.getCoverList();
                }
            }
        }
        return null;
    }

    /**
     * Prefers the main member picture and falls back to pic when that is empty; null when there is
     * no response or name group.
     */
    public String getCoverMaskUrl() {
        if (mONAVideoDetailModel == null) {
            return null;
        }
        IpadVideoDetailsResponse respose = mONAVideoDetailModel.getRespose();
        String coverUrl = null;
        if (respose != null) {
            NameGroup nameGroup = respose.getNameGroup();
            if (nameGroup != null) {
                coverUrl = TextUtils.isEmpty(nameGroup.mainMemberPic) ? nameGroup.pic : nameGroup.mainMemberPic;
            }
        }
        return coverUrl;
    }

    public List<VideoItemData> getDataList() {
        return mDataList;
    }

    public ONAVideoDetailModel getDetailModel() {
        return mONAVideoDetailModel;
    }

    public ONADetailVideoListModel getListModel() {
        return mListModel;
    }

    public NameGroup getNameGroup() {
        if (mONAVideoDetailModel == null) {
            return null;
        }
        IpadVideoDetailsResponse respose = mONAVideoDetailModel.getRespose();
        if (respose != null) {
            return respose.getNameGroup();
        }
        return null;
    }

    public String getNameGroupTitle() {
        if (mONAVideoDetailModel == null) {
            return null;
        }
        IpadVideoDetailsResponse respose = mONAVideoDetailModel.getRespose();
        if (respose != null) {
            NameGroup nameGroup = respose.getNameGroup();
            if (nameGroup != null) {
                return nameGroup.title;
            }
        }
        return null;
    }

    /**
     * Looks vid up in the response's introduction map and returns its poster's first line; null
     * when vid is empty or any link in that chain is missing.
     */
    public String getPageTitle(String vid) {
        if (mONAVideoDetailModel == null) {
            return null;
        }
        IpadVideoDetailsResponse respose = mONAVideoDetailModel.getRespose();
        if (respose != null) {
            Map<String, VideoIntroduction> map = respose.getIntroductionMap();
            if (!Utils.isEmpty(map) && !TextUtils.isEmpty(vid)) {
                VideoIntroduction videoIntroduction = map.get(vid);
                if (videoIntroduction != null) {
                    Poster poster = videoIntroduction.poster;
                    if (poster != null) {
                        return poster.firstLine;
                    }
                }
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return Utils.isEmpty(mDataList);
    }

    /**
     * True only when the name group has a title, an id and at least one of the two pictures, and
     * getCoverList also returns a non-empty list.
     */
    public boolean isNameGroupValidate() {
        if (mONAVideoDetailModel == null) {
            return false;
        }
        IpadVideoDetailsResponse respose = mONAVideoDetailModel.getRespose();
        if (respose != null) {
            NameGroup nameGroup = respose.getNameGroup();
            if (nameGroup != null
                    && !TextUtils.isEmpty(nameGroup.title)
                    && !TextUtils.isEmpty(nameGroup.id)
                    && (!TextUtils.isEmpty(nameGroup.mainMemberPic) || !TextUtils.isEmpty(nameGroup.pic))) {

                if (!Utils.isEmpty(getCoverList())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isQiaohuVip() {
        if (mONAVideoDetailModel == null || mONAVideoDetailModel.getRespose() == null) {
            return false;
        }
        return mONAVideoDetailModel.getRespose().isQiaohuVIP;
    }

    /**
     * After loadData alone this becomes true only once the detail request has succeeded and the
     * list model has been built.
     */
    public boolean isValidate() {
        return ((mONAVideoDetailModel != null) && (mListModel != null));
    }

    /**
     * Each call builds a new detail model and replaces the stored listener; a null bridge returns
     * before either is touched.
     */
    public synchronized void loadData(final DetailBridge mDetailBridge, OnVideoDataLoadListener listener) {
        if (mDetailBridge == null) {
            return;
        }
        mFinishListener = listener;
        mONAVideoDetailModel = ModelFactory.createNewONAVideoDetailModel(mDetailBridge.inLid, mDetailBridge.inCid, mDetailBridge.inVid, mDetailBridge.inOutWebId, mDetailBridge.inExpansion);

        if (mONAVideoDetailModel != null) {
            mONAVideoDetailModel.setHistoryVid(mDetailBridge.inHistoryVid);
            // Marks the request as online before it is sent.
            mONAVideoDetailModel.setIsOffline(false);
            mONAVideoDetailModelIModelListener = new BaseModel.IModelListener() {

                // Reports the first page when a list exists under the default key, then starts the
                // list model; the list model is built even when no first page was found, using the
                // same key.
                private void fillUIData(int errorCode, final boolean isHaveNextPage) {

                    String defaultVideoListKey = mONAVideoDetailModel.mDefaultVideoListDataKey;
                    Map<String, VideoDataList> videoMap = mONAVideoDetailModel.mVideoDataMap;
                    if (videoMap != null && !TextUtils.isEmpty(defaultVideoListKey)) {
                        VideoDataList videoList = videoMap.get(defaultVideoListKey);
                        if (videoList != null) {
                            mDataList = videoList.getVideoList();
                            onFinish(mDataList, errorCode, true, isHaveNextPage);
                        }
                    }

                    if (mDetailBridge == null) {
                        return;
                    }
                    // Uses the same ids as the detail model plus the default list key, so later
                    // pages continue the list that the first page came from.
                    mListModel = ModelFactory.createNewONADetailVideoListModel(mDetailBridge.inLid, mDetailBridge.inCid, mDetailBridge.inVid, mDetailBridge.inOutWebId, defaultVideoListKey);
                    if (mListModel == null) {
                        // A null list tells the listener that paging could not start.
                        onFinish(null, errorCode, false, false);
                        return;
                    }
                    mListModelIModelListener = new BaseModel.IModelListener() {
                        @Override
                        public void onLoadFinish(BaseModel model, int errorCode, boolean isFirstPage, boolean isHaveNextPage) {
                            // Stores the list model's whole data list, not only the page that just
                            // arrived.
                            mDataList = mListModel.getDataList();
                            onFinish(mListModel.getDataList(), errorCode, false, isHaveNextPage);

                        }
                    };
                    mListModel.registerWithStrongRef(mListModelIModelListener);
                    // Drops any request still in flight so that only this load reports back.
                    mListModel.cancelRequest();
                    mListModel.loadData();
                }

                @Override
                public void onLoadFinish(BaseModel model, int errorCode, boolean isFirstPage, boolean isHaveNextPage) {

                    if (mDetailBridge == null) {
                        return;
                    }

                    // Only code 0 counts as success; any other code is forwarded with a null list
                    // and the model's own page flags.
                    if (errorCode == 0) {
                        if (mONAVideoDetailModel != null) {
                            fillUIData(errorCode, isHaveNextPage);
                            return;
                        }
                    } else {
                        onFinish(null, errorCode, isFirstPage, isHaveNextPage);
                    }
                }
            };
            mONAVideoDetailModel.registerWithStrongRef(mONAVideoDetailModelIModelListener);
            mONAVideoDetailModel.loadData();
        }
    }

    /**
     * Registers null on both models to detach their listeners, then drops the models and all
     * listeners; mDataList is kept.
     */
    protected synchronized void release() {
        if (mONAVideoDetailModel != null) {
            mONAVideoDetailModel.registerWithStrongRef(null);
            mONAVideoDetailModel = null;
        }
        if (mListModel != null) {
            mListModel.registerWithStrongRef(null);
            mListModel = null;
        }
        mONAVideoDetailModelIModelListener = null;
        mFinishListener = null;
        mListModelIModelListener = null;
    }

    /**
     * Injects an existing detail model and takes its default list without sending a request or
     * registering a listener; mDataList stays unchanged when no list is found.
     */
    public void setDetailModel(ONAVideoDetailModel detailModel) {
        mONAVideoDetailModel = detailModel;
        if (detailModel != null) {
            String defaultVideoListKey = detailModel.mDefaultVideoListDataKey;
            Map<String, VideoDataList> videoMap = detailModel.mVideoDataMap;
            if (videoMap != null && !TextUtils.isEmpty(defaultVideoListKey)) {
                VideoDataList videoList = videoMap.get(defaultVideoListKey);
                if (videoList != null) {
                    mDataList = videoList.getVideoList();
                }
            }
        }
    }

    /**
     * Injects a list model and takes its current data list; no request is sent and no listener is
     * registered.
     */
    public void setListModel(ONADetailVideoListModel listModel) {
        mListModel = listModel;
        if (listModel != null) {
            mDataList = listModel.getDataList();
        }
    }
}
