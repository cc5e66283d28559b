/*
 * Paged list of the user's VIP orders, kept for one uin, built on BasePreGetNextPageModel.
 * loadData runs on a worker thread: it restores the stored order total and changed flag from
 * SharedPreferences, shows the cached first page when the list is empty, then starts a network
 * refresh. Each successful load compares the server total with the stored one to raise a sticky
 * "changed" flag, and a refresh also rewrites the cache file. Callers read the flag and clear it
 * with clearChangedState. Every request path does nothing, or reports an error, when uin is empty.
 */
package com.tencent.qqlivekid.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.model.base.BasePreGetNextPageModel;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.protocol.jce.VipOrderItem;
import com.tencent.qqlivekid.protocol.jce.VipOrderListRequest;
import com.tencent.qqlivekid.protocol.jce.VipOrderListResponse;

import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.FileUtil;

import java.util.ArrayList;

public class ONAVIPOrderListModel extends BasePreGetNextPageModel<VipOrderItem> {

    private static final String sSharedPreferences_Total = "VIPOrderListModel_orderListTotal";
    private static final String sSharedPreferences_State = "VIPOrderListModel_changedState";

    /**
     * Order total as last known in memory. After a load it may be newer than the value saved in
     * preferences.
     */
    private int mOrderTotal = 0;
    /**
     * Sticky: it becomes true when a load sees a different total and only returns to false through
     * clearChangedState.
     */
    private boolean mOrderDataIsChanged = false;
    private String mCacheFilePath = null;
    private String mUin = null;

    public ONAVIPOrderListModel(String uin) {
        mUin = uin;
        // The cache file path depends on uin, so each account reads and writes its own cached
        // first page.
        mCacheFilePath = ModelConst.getVIPOrderListModelCachePath(mUin);
    }

    public void loadData() {
        if (TextUtils.isEmpty(mUin)) {
            return;
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                getStateDataFromDisk();

                // The cache is only used to fill an empty list, so data already loaded is not
                // replaced by older disk data.
                if (mDataList.size() == 0) {
                    VipOrderListResponse response = new VipOrderListResponse();
                    if(ProtocolPackage.readFromCache(response, mCacheFilePath)){
                        if (response.orderItemList != null && response.orderItemList.size() > 0) {
                            mDataList.clear();
                            mDataList.addAll(response.orderItemList);
                            sendMessageToUI(ONAVIPOrderListModel.this, 0, true, true);
                        }
                    }
                }

                // The id of the network refresh is stored in the base class's field so that its
                // response can be matched up later.
                nRefreshNetWorkRequest = refreshDataFromNetWrok();
            }
        });
    }

    public int getOrderListCount() {
        return mOrderTotal;
    }

    public boolean isOrderDataIsChanged() {
        return mOrderDataIsChanged;
    }

    public void clearChangedState() {
        mOrderDataIsChanged = false;
        // Saving here persists the current in-memory total, so the next comparison starts from the
        // total the caller has seen.
        saveStateDataToDisk(mOrderDataIsChanged, mOrderTotal);
    }

    private SharedPreferences getSharedPreferences() {
        SharedPreferences sharedPreferences = null;
        try {
            Context context = QQLiveKidApplication.getAppContext();
            // The preferences file name is the package name joined with the R.string.preferences
            // text. Any failure is logged, and null is returned.
            String spName = context.getPackageName() + context.getResources().getString(R.string.preferences);
            sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sharedPreferences;
    }

    private void getStateDataFromDisk() {
        if (getSharedPreferences() != null) {
            // getSharedPreferences() is looked up again for each read. If it fails, the fields
            // keep their current values (0 and false at start).
            mOrderTotal = getSharedPreferences().getInt(sSharedPreferences_Total, 0);
            mOrderDataIsChanged = getSharedPreferences().getBoolean(sSharedPreferences_State, false);
        }
    }

    /**
     * Writes with apply(), which is asynchronous. Exceptions are logged and dropped, so a failed
     * save leaves the earlier stored values.
     */
    private void saveStateDataToDisk(boolean isChanged, int total) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences == null) {
                return;
            }
            SharedPreferences.Editor dataEditor = sharedPreferences.edit();
            dataEditor.putInt(sSharedPreferences_Total, total);
            dataEditor.putBoolean(sSharedPreferences_State, isChanged);
            dataEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getPageContextFromResponse(JceStruct response) {
        if (response == null) {
            return "";
        }
        return ((VipOrderListResponse) response).pageContext;
    }

    @Override
    protected boolean getHasNextPageFromResponse(JceStruct response) {
        if (response == null) {
            return false;
        }
        return ((VipOrderListResponse) response).hasNextPage;
    }

    @Override
    public void refreshData() {
        if (TextUtils.isEmpty(mUin)) {
            // With no uin, the UI is told error -802 at once instead of a request being sent.
            sendMessageToUI(this, -802, true, mHasNextPage);
            return;
        }

        super.refreshData();
    }

    @Override
    public void getNextPageData() {
        if (TextUtils.isEmpty(mUin)) {
            return;
        }

        super.getNextPageData();
    }

    @Override
    protected ArrayList<VipOrderItem> getResponseResultList(JceStruct response,
            boolean isReSetList) {
        if (response == null) {
            return null;
        }
        ArrayList<VipOrderItem> dataList =  ((VipOrderListResponse) response).orderItemList;
        return dataList;
    }

    @Override
    protected int checkResponseIsSuccess(JceStruct response) {
        // A missing response maps to -862. Otherwise the server errCode is passed through, and 0
        // counts as success only when orderItemList is present.
        if (response == null) {
            return -862;
        }
        VipOrderListResponse rsp = (VipOrderListResponse) response;
        if (rsp.errCode == 0 && rsp.orderItemList != null) {
            return 0;
        }
        return rsp.errCode;
    }

    @Override
    protected int sendRefreshDataRequest() {
        VipOrderListRequest request = new VipOrderListRequest();
        int requestId = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(requestId, request, this);
        return requestId;
    }

    @Override
    protected int sendGetNetxPageRequest() {
        VipOrderListRequest request = new VipOrderListRequest();
        // Later pages carry the pageContext held by the base class. The first-page request in
        // sendRefreshDataRequest sends none.
        request.pageContext = mPageContext;
        int requestId = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(requestId, request, this);
        return requestId;
    }

    @Override
    protected void onLoadSuccessProcessData(JceStruct response, boolean isReSetList,int requestId) {
        if (response == null) {
            return;
        }
        VipOrderListResponse rsp = (VipOrderListResponse)response;
        if (!mOrderDataIsChanged) {
            // Comparison uses the total from before this response. Example: stored 3 and response
            // total 5 set the flag to true; a later response of 5 finds 5 == 5 but leaves the flag
            // set.
            mOrderDataIsChanged = (mOrderTotal != rsp.total) ? true : false;
        }
        // This save runs before mOrderTotal is updated, so preferences get the previous total (3
        // in the example above) while memory moves to 5. The new total reaches disk only through a
        // later save such as clearChangedState.
        saveStateDataToDisk(mOrderDataIsChanged, mOrderTotal);
        mOrderTotal = rsp.total;

        super.onLoadSuccessProcessData(response, isReSetList,requestId);

        // Only a list reset (a refresh) overwrites the cache, so the file always holds a
        // first-page response for loadData to show.
        if (isReSetList) {
            byte[] data = ProtocolPackage.jceStructToUTF8Byte(rsp);
            FileUtil.write2File(data, mCacheFilePath);
        }
    }
}
