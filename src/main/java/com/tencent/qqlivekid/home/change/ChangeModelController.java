/*
 * Handles the swap request for one module of the home list. changeModule records the title item,
 * sends a GetChangeModel request and registers itself as listener. onLoadFinish posts a successful
 * reply to handleChangeReply, which parses the module's items, splices them into a copy of the
 * callback's list and posts the edited list back through onChangeResult. Replies are kept per
 * module_id so the next request for that module carries the last page_context, and reset drops
 * them along with the in-flight model.
 */
package com.tencent.qqlivekid.home.change;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.model.HomeTitleData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.HaveAChangeReply;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 换一换逻辑处理类
 */
public class ChangeModelController implements AbstractModel.IModelListener<HaveAChangeReply> {
    private static final String TAG = "ChangeModelController";
    private IChangeCallback mCallback;
    /**
     * Last reply per module_id; its page_context is reused by the next changeModule call for that
     * module.
     */
    private HashMap<String, HaveAChangeReply> mLastReplyMap = new HashMap<>();
    /**
     * Title item per module_id, whose ModuleInfo gives where that module's items sit in the list.
     */
    private HashMap<String, HomeTitleData> mTitleMap = new HashMap<>();
    private GetChangeModel mChangeModel;

    /**
     * Used when src has at least mShowSize items: the first mShowSize slots are overwritten and
     * the rest are inserted right after them. Example: with mPosition 5, mShowSize 2 and four
     * items, indices 5 and 6 are set and items are inserted at 7 and 8, so the list grows by two.
     */
    private void changeToLongList(List<HomeData> dataList, List<HomeData> src, ModuleInfo moduleInfo) {
        int currentPosition = moduleInfo.mPosition;
        for (int i = 0; i < src.size(); i++) {
            HomeData data = src.get(i);
            if (i < moduleInfo.mShowSize) {
                dataList.set(currentPosition, data);
            } else {
                dataList.add(currentPosition, data);
            }
            currentPosition++;
        }
    }

    /**
     * Used when src is shorter than mShowSize: items are written from mPosition, then the leftover
     * slots are removed. currentPosition does not advance on removal because each remove shifts
     * the next old item into that index. Example: with mPosition 5, mShowSize 4 and two items,
     * indices 5 and 6 are set and index 7 is removed twice.
     */
    private void changeToShortList(List<HomeData> dataList, List<HomeData> src, ModuleInfo moduleInfo) {
        int currentPosition = moduleInfo.mPosition;
        for (int i = 0; i < moduleInfo.mShowSize; i++) {
            if (i < src.size()) {
                dataList.set(currentPosition, src.get(i));
                currentPosition++;
            } else {
                safeDeleteDataAt(dataList, currentPosition);
            }
        }
    }

    /**
     * Works on a copy so the callback's list is not edited before onChangeResult hands back the
     * new one; with no callback the copy is empty and updateSrc returns early.
     */
    private List<HomeData> getDataList() {
        List<HomeData> result = new ArrayList<>();
        if (mCallback != null) {
            result.addAll(mCallback.getDataList());
        }
        return result;
    }

    private void handleChangeReply(final HaveAChangeReply reply) {
        if (reply == null || reply.module == null) {
            return;
        }
        // Stored before the title check so the page context is kept even when no title item is
        // known for the module.
        mLastReplyMap.put(reply.module.module_id, reply);
        HomeTitleData titleData = mTitleMap.get(reply.module.module_id);
        if (titleData == null || titleData.mModuleInfo == null) {
            return;
        }
        // The two branches differ only in the parser used; an empty parse leaves the list
        // untouched.
        if (XQEDataParser.isRecommendModule(reply.module)) {
            List<HomeData> data = XQEDataParser.getRecData(reply.module, titleData.mModuleInfo.mPosition);
            if (data.size() > 0) {
                List<HomeData> dataList = getDataList();
                updateSrc(data, titleData.mModuleInfo, dataList);
                updateToAdapter(dataList);
            }
        } else {
            List<HomeData> data = XQEDataParser.getShortVideoData(reply.module,
                    titleData.mModuleInfo.mPosition);
            if (data.size() > 0) {
                List<HomeData> dataList = getDataList();
                updateSrc(data, titleData.mModuleInfo, dataList);
                updateToAdapter(dataList);
            }
        }
    }

    private void safeDeleteDataAt(List<HomeData> data, int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
    }

    private void updateModuleInfo(List<HomeData> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            HomeData data = dataList.get(i);
            // type 20 marks a module title item
            if (data.mType != 20) {
                continue;
            }
            HomeTitleData titleData = (HomeTitleData) data;
            if (titleData.mModuleInfo == null) {
                continue;
            }
            // Recomputed for every title item because inserts and removals shift later modules.
            // Index i is treated as the last of mShowSize slots, so a title at index 10 with
            // mShowSize 3 gets mPosition 8.
            titleData.mModuleInfo.mPosition = i - titleData.mModuleInfo.mShowSize + 1;
        }
    }

    private void updateToAdapter(final List<HomeData> dataList) {
        // Delivery is posted through the application rather than made on the thread that ran
        // handleChangeReply; mCallback is checked only when the task runs.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onChangeResult(dataList);
                }
            }
        });
    }

    public void changeModule(HomeTitleData data) {
        mTitleMap.put(data.mModuleData.module_id, data);
        // A new model is made for each call, and the page context from the previous reply for this
        // module is passed so the request follows on from it.
        mChangeModel = new GetChangeModel();
        mChangeModel.setModule(data.mModuleData);
        HaveAChangeReply reply = mLastReplyMap.get(data.mModuleData.module_id);
        if (reply != null) {
            mChangeModel.setPageContext(reply.page_context);
        }
        mChangeModel.register(this);
        mChangeModel.loadData();
    }

    public void reset() {
        // With the replies cleared, the next change for any module is sent without a page context.
        mLastReplyMap.clear();
        if (mChangeModel != null) {
            mChangeModel.unregister(this);
            mChangeModel.cancel();
            mChangeModel = null;
        }
    }

    public void setCallback(IChangeCallback callback) {
        mCallback = callback;
    }

    /**
     * Edits dataList in place. When the item count changes, mShowSize is updated before every
     * module position is recomputed, so the new count is used. Equal sizes take the long path with
     * no inserts.
     */
    public void updateSrc(List<HomeData> src, ModuleInfo moduleInfo, List<HomeData> dataList) {
        if (Utils.isEmpty(dataList)) {
            return;
        }
        boolean showSizeChange = moduleInfo.mShowSize != src.size();
        if (moduleInfo.mShowSize > src.size()) {
            changeToShortList(dataList, src, moduleInfo);
        } else {
            changeToLongList(dataList, src, moduleInfo);
        }
        if (showSizeChange) {
            moduleInfo.mShowSize = src.size();
            updateModuleInfo(dataList);
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, final HaveAChangeReply info) {
        // Failures and null replies are dropped without notice, and isCache is not consulted.
        if (errCode == 0 && info != null) {
            ThreadManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    handleChangeReply(info);
                }
            });
        }
    }
}
