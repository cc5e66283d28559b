/*
 * Drives the casting panel of the detail screen. It lists the projection devices that were found,
 * marks the one in use, and shows each casting status change in that list. A refresh, from show()
 * or the search view click, clears the list and starts a background search. It also spins the
 * refresh icon for 5 seconds. Device-change callbacks and that timeout both end in
 * updateDlnaListView or refreshView on the main thread. Status callbacks from ControlModel rewrite
 * the per-row "state", "using" and "has_error" values and save the chosen device id in
 * preferences. show() registers with ControlModel and hide() unregisters, so the two calls must be
 * paired.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lanvenex.projection.api.ProjectionHelp;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.dlna.ControlListener;
import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaDeviceListDialog;
import com.tencent.qqlive.dlna.DlnaDeviceSearchModel;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.adpter.DetailDlnaAdapter;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import app.util.LogStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详情页DLNA页面
 */
public class DetailDlnaController implements ControlListener {

    private static final String TAG ="DetailDlnaController";

    /**
     * Preference key under which onDeviceSelected stores the chosen row's "device.id" and from
     * which getLastUseDeviceInfo reads it back.
     */
    private static final String LAST_USER_DEVICE_KEY = "last_use_device_info";
    // 加载状态
    public static final int LOADING_STATE = 0;
    // 显示列表状态
    public static final int SHOWLIST_STATE = 1;
    // 空状态
    public static final int EMPTRY_STATE = 2;


    /**
     * Called by ControlModel only between show() and hide(). The passed state is not used: the
     * current status is read again, and the rows are then re-bound on the main thread.
     */
    @Override
    public void onStateChanged(int state) {
        refreshListItemStatus(ControlModel.getInstance().getStatus());
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        });
    }

    @Override
    public void onQueryResult(int status, boolean succ) {

    }

    private final ONARecyclerView mRecyclerView;
    private DetailDlnaAdapter mAdapter;
    /**
     * Rows bound to the adapter. It is null until updateDlnaListView first sees a changed list,
     * and it is cleared in place on refresh, so the adapter may hold this same instance.
     */
    private ArrayList<ViewData> mDlnaList;
    /**
     * Filtered device snapshot that the rows were built from; isListChanged compares each new
     * search result against it.
     */
    private List<DeviceWrapper> mCurrentDlnaList;
    /**
     * Row currently carrying a non-zero "using" mark. It points into mDlnaList and is replaced
     * when a rebuild or a selection happens.
     */
    private ViewData mLastUseDevice;
    // 我方虚拟设备
    private ViewData mRequiresData;

    private View mRefreshView;
    private RotateAnimation mRotate;
    private View mSearchView;

    /**
     * Static and weakly held, so it is shared by every controller instance and does not keep the
     * listener alive; hide() is where it gets notified.
     */
    private static WeakReference<DlnaDeviceListDialog.OnChangeDeviceListener> sOnChangeDeviceListenerRef;

    /**
     * Posted 5 s after a refresh click. If no rows exist yet, the list is rebuilt from
     * ProjectionHelp; otherwise the existing rows are re-bound.
     */
    private Runnable mRefreshCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            mRefreshView.setBackgroundResource(R.drawable.project_refresh);
            mRefreshView.clearAnimation();
            if(Utils.isEmpty(mDlnaList)){
                updateDlnaListView(false,null);
            }else{
                refreshView();
            }
        }
    };

    /**
     * Search results may arrive off the main thread, so the rebuild is posted; updateDlnaListView
     * re-reads ProjectionHelp.getAllDevices() itself.
     */
    private DlnaDeviceSearchModel.IDlnaDeviceChange mDlnaDeviceChange = new DlnaDeviceSearchModel.IDlnaDeviceChange() {
        @Override
        public void onDlnaDeviceChange(final List<DeviceWrapper> deviceWrapperList) {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    updateDlnaListView(false, deviceWrapperList);
                }
            });
        }
    };

    public DetailDlnaController(KidDetailActivity activity, ViewGroup rootView, DetailBridge detailBridge) {
        this.mRecyclerView = (ONARecyclerView) rootView.findViewById(R.id.dlna_recycler_view);
        mRecyclerView.setKStaggeredGridLayoutManager(new KStaggeredGridLayoutManager(1, 1));
        mRefreshView = rootView.findViewById(R.id.refresh);
        mSearchView = rootView.findViewById(R.id.search);
        mSearchView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                DetailDlnaController.this.onRefreshClick();
                reportEvent("clck", "project_setting_刷新", "button", "project_setting");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mAdapter = new DetailDlnaAdapter(mRecyclerView);
        mAdapter.setControlListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Registered once here and removed in hide().
        DlnaDeviceSearchModel.getInstance().registerDlnaDeviceChangeCallback(mDlnaDeviceChange);

        // Spins the icon about its own centre, one full turn every 2 s. It repeats without end
        // (repeat count -1) until mRefreshCompleteRunnable clears it.
        mRotate = new RotateAnimation(0f,360f, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
        mRotate.setInterpolator(new LinearInterpolator());
        mRotate.setDuration(2000);
        mRotate.setRepeatCount(-1);
        mRotate.setFillAfter(true);
    }

    /**
     * Order: listen for status first, then set the local row's labels in onResume, then start the
     * search.
     */
    public void show(){
        ControlModel.getInstance().register(this);
        onResume();
        onRefreshClick();
        reportEvent("imp", "project_setting", "", "project_setting");
    }

    /**
     * Search is stopped unless the status is 3. When the status is 8, the listener gets onQuit
     * before onDismiss; both calls go through the weak reference and are skipped once it has been
     * cleared.
     */
    public void hide(){
        if(ControlModel.getInstance().getStatus() != 3) {
            ProjectionHelp.getInstance().stopSearch(false);
        }

        if(ControlModel.getInstance().getStatus() == 8){
            if(sOnChangeDeviceListenerRef != null && sOnChangeDeviceListenerRef.get() != null){
                sOnChangeDeviceListenerRef.get().onQuit();
            }
        }

        if(sOnChangeDeviceListenerRef != null && sOnChangeDeviceListenerRef.get() != null) {
            sOnChangeDeviceListenerRef.get().onDismiss();
        }


        DlnaDeviceSearchModel.getInstance().unregisterDlnaDeviceChangeCallback(mDlnaDeviceChange);
        ControlModel.getInstance().unregister(this);
    }

    /**
     * Maps a ControlModel status onto the active device's row. Statuses 0, 6, 7 and 10 set state
     * "1". Statuses 2 and 3 set state "2" and make the row the used device. Statuses 1, 5 and 8
     * reset every other row and set has_error "1" on this one. Any other status changes no values
     * but still notifies the adapter, and nothing happens if the active device has no row.
     */
    public void refreshListItemStatus(int state) {
        if(mAdapter == null) {
            return;
        }
        DeviceWrapper curItem = ControlModel.getInstance().getActiveDevice();

        ViewData viewData = mAdapter.getItemByDevice(curItem);
        if(viewData == null) {
            return;
        }
        switch (state) {
            case 0:
            case 6:
            case 7:
            case 10:
                viewData.setItemValue("device", "state", "1");
                break;
            case 2:
            case 3:
                mAdapter.mIsCasting = false;
                viewData.setItemValue("device", "state", "2");
                onDeviceSelected(viewData);
                break;
            case 1:
            case 5:
            case 8:
                mAdapter.mIsCasting = false;
                for(ViewData vd:mAdapter.getDataItems()){
                    if(viewData != vd) {
                        vd.setItemValue("device", "has_error", "0");
                        vd.setItemValue("device", "state", "0");
                    }
                }
                viewData.setItemValue("device", "has_error", "1");
                viewData.setItemValue("device", "state", "0");
                break;
            default:
                break;
        }
        // Posted to the recycler view so that the adapter refresh runs on the UI thread, even when
        // this method is called from a status callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public static DlnaDeviceListDialog.OnChangeDeviceListener getOnChangeDeviceListener() {
        if (sOnChangeDeviceListenerRef != null){
           return sOnChangeDeviceListenerRef.get();
        }
        return null;
    }

    /**
     * A null listener is ignored, so the previous one stays; releaseOnDeviceListener is how it
     * gets cleared.
     */
    public static void setOnChangeDeviceListener(DlnaDeviceListDialog.OnChangeDeviceListener listener) {
        if(listener != null) {
            sOnChangeDeviceListenerRef = new WeakReference<>(listener);
        }
    }

    public static void releaseOnDeviceListener(){
        sOnChangeDeviceListenerRef = null;
    }

    /**
     * Sets the labels of the local-playback row from ProjectUtils.isCasting(). While casting, the
     * last used row loses its "using" mark unless it is the device being cast to. Otherwise that
     * row gets "using" "1". The adapter then re-sorts.
     */
    public void onResume(){
        if(mRequiresData==null) {
            mRequiresData = new ViewData();
        }

        if(ProjectUtils.isCasting()) {
            if(mLastUseDevice != null && !checkLastDeviceInUseStatus()) {
               mLastUseDevice.setItemValue("device", "using", "0");
            }
            mRequiresData.setItemValue("listen", "device_name", "屏幕投射");
            mRequiresData.setItemValue("listen", "device_type", "1");
        } else {
            if(mRequiresData!=null) {
                mRequiresData.setItemValue("listen", "device_name", "本机播放");
                mRequiresData.setItemValue("listen", "device_type", "0");
            }

            if(mLastUseDevice != null) {
                mLastUseDevice.setItemValue("device", "using", "1");
            }
        }

        if(mAdapter!=null) {
            mAdapter.resortList();
        }
    }

    /**
     * Callers must first check that mLastUseDevice is non-null. It matches by device id, not by
     * row identity.
     */
    private boolean checkLastDeviceInUseStatus(){
        DeviceWrapper lastDevice = (DeviceWrapper)mLastUseDevice.getParamValue("DeviceWrapper");
        return lastDevice != null && ProjectUtils.getDeviceWrapper()!= null && TextUtils.equals(lastDevice.getId(), ProjectUtils.getDeviceWrapper().getId());
    }

    /**
     * Does nothing before the first list has been built.
     */
    public void refreshView(){
        if(mAdapter!=null && mDlnaList!=null) {
            mAdapter.setDataList(mDlnaList);
        }
    }


    private void showEmptyView(){
        mAdapter.showEmptyView();
    }

    /**
     * Keeps only non-null devices with link type 1, 3 or 4. Link type 2 is logged and skipped, and
     * every other type is dropped without a log.
     */
    protected void updateDlnaListView(boolean isMedia, List<DeviceWrapper> deviceWrapperList){
        List<DeviceWrapper> dlnaList = new ArrayList<>();
        ProjectionHelp projectionHelp = ProjectionHelp.getInstance();
        List<DeviceWrapper> qplayDevices = projectionHelp.getAllDevices();
        for (DeviceWrapper deviceWrapper : qplayDevices) {
            if (deviceWrapper == null){
                continue;
            }
            if (deviceWrapper.getLinkType() == 2) {
                LogService.d(TAG, "updateDlnaListView TYPE_SUPPORT_QQLIVE_WAN");
                continue;
            }

            if (deviceWrapper.getLinkType() == 1 ||
                    deviceWrapper.getLinkType() == 3 ||
                    deviceWrapper.getLinkType() == 4){
                dlnaList.add(deviceWrapper);
            }
        }

        // 判断刷新后的设备列表是否出现变化
        if(isListChanged(mCurrentDlnaList, dlnaList)){
            // The saved id is read only when a rebuild happens; an empty preference gives null, so
            // no row is then marked.
            String lastUseDeviceId = getLastUseDeviceInfo();
            // 刷新reCylcerView
            if(mDlnaList == null){
                mDlnaList = new ArrayList<>();
            }
            mDlnaList.clear();
            // The snapshot is the same list object that the loop trims, so devices removed below
            // are also missing from the next comparison.
            mCurrentDlnaList = dlnaList;
            // Walks backwards so that remove(i) never shifts an entry not yet visited, and add(0)
            // restores the original order. For example, with [A, B, C] where B has no name: i=2
            // adds C, i=1 removes B, and i=0 puts A in front, giving rows [A, C] with positions
            // "0" and "2".
            for(int i = mCurrentDlnaList.size()-1; i>=0; i--){
                DeviceWrapper deviceWrapper = mCurrentDlnaList.get(i);
                if(TextUtils.isEmpty(deviceWrapper.getName()) || deviceWrapper.getDevice() == null){
                    mCurrentDlnaList.remove(i);
                    continue;
                }
                ViewData viewData = new ViewData();
                String isLastUseDevice = "0";
                if(!TextUtils.isEmpty(lastUseDeviceId) && TextUtils.equals(deviceWrapper.getId(), lastUseDeviceId)) {
                    // "2" marks the row whose id matches the saved one; onResume later rewrites it
                    // to "1" or "0" depending on casting.
                    isLastUseDevice = "2";
                    mLastUseDevice = viewData;
                }
                viewData.addData("device.id", deviceWrapper.getId());
                viewData.setItemValue("device", "device_name", deviceWrapper.getName());
                viewData.setItemValue("device", "state", "0");
                viewData.setItemValue("device", "using", isLastUseDevice);
                viewData.setItemValue("device", "has_error", "0");
                // Search type 1 gives device_type "6" and type 2 gives "1". Any other type leaves
                // device_type unset, and onDeviceSelected then ignores that row.
                if (deviceWrapper.getSearchType() == 1) {
                    viewData.setItemValue("device", "device_type", "6");
                } else if (deviceWrapper.getSearchType() == 2){
                    viewData.setItemValue("device", "device_type", "1");
                }
                viewData.updateValue("position", String.valueOf(i));
                viewData.putParam("DeviceWrapper", deviceWrapper);
                mDlnaList.add(0, viewData);
            }
        }
        // Posted even when nothing changed, so the empty or search view is replaced and onResume
        // re-applies the "using" marks each time.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                if(Utils.isEmpty(mDlnaList)){
                    showEmptyView();
                } else {
                    refreshView();
                }
                onResume();
            }
        });
    }


    /**
     * Rows without a name or device type are ignored. The previous row's mark is cleared before
     * the new one gets "2", so only one row carries it, and the choice is saved for the next
     * rebuild.
     */
    private void onDeviceSelected(ViewData selectDevice){
        if(selectDevice == null) {
            return;
        }
        if(TextUtils.isEmpty(selectDevice.getItemValue("device", "device_name")) ||
                TextUtils.isEmpty(selectDevice.getItemValue("device", "device_type"))){
            return;
        }

        if(mLastUseDevice != null && mLastUseDevice != selectDevice) {
            mLastUseDevice.setItemValue("device", "using", "0");
        }
        selectDevice.setItemValue("device", "using", "2");
        mLastUseDevice = selectDevice;
        AppUtils.setValueToPreferences(LAST_USER_DEVICE_KEY, mLastUseDevice.getValueByKeyChain("device.id"));
    }

    /**
     * Both lists are emptied first so that the next search counts as a change, because
     * isListChanged returns true for an empty current list. mCurrentDlnaList is always assigned
     * together with mDlnaList, so it is non-null whenever the rows are non-empty.
     */
    private void onRefreshClick(){
        if(!Utils.isEmpty(mDlnaList)){
            mDlnaList.clear();
            mCurrentDlnaList.clear();
            mAdapter.setDataList(mDlnaList);
        }
        mAdapter.showSearchView();
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                DlnaDeviceSearchModel.getInstance().search(false);
            }
        });
        mRefreshView.setBackgroundResource(R.drawable.project_refreshing);
        // Removing the pending runnable first makes repeated clicks restart the 5 s window instead
        // of stacking several completions.
        mRefreshView.removeCallbacks(mRefreshCompleteRunnable);
        mRefreshView.setAnimation(mRotate);
        mRefreshView.postDelayed(mRefreshCompleteRunnable, 5000);
        showSearchView();
    }

    public void showSearchView(){
        if(Utils.isEmpty(mDlnaList)){
            mAdapter.showSearchView();
        }
    }

    // 判断前后的两个设备列表是否发生变化
    private boolean isListChanged(List<DeviceWrapper> curList, List<DeviceWrapper> newList) {
        // Only names at equal positions are compared, and a pair with a null side is skipped, so a
        // changed id under the same name goes unnoticed.
        if (Utils.isEmpty(curList) && Utils.isEmpty(newList)) {
            // Also covers both lists being null, as on the first search that finds nothing.
            return false;
        }
        if (Utils.isEmpty(curList)) {
            return true;
        }
        if (Utils.isEmpty(newList)) {
            return true;
        }

        if (curList.size() != newList.size()) {
            return true;
        }

        for (int i = 0; i < newList.size(); i++) {
            DeviceWrapper curDevice = curList.get(i);
            DeviceWrapper newDevice = newList.get(i);
            if (curDevice != null && newDevice != null && !TextUtils.equals(curDevice.getName(), newDevice.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty stored value is turned into null so that callers test only for null or empty.
     */
    private String getLastUseDeviceInfo(){
        String lastUseDeviceInfo = AppUtils.getValueFromPreferences(LAST_USER_DEVICE_KEY,"");
        if(!TextUtils.isEmpty(lastUseDeviceInfo)){
            return lastUseDeviceInfo;
        }
        return null;
    }

    /**
     * Sends one user event with page_id "page_video" plus the given key, data type and module id;
     * reportType is the event kind, such as "imp" or "clck".
     */
    public void reportEvent(String reportType, String reportKey, String dateType, String modId) {
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", "page_video", "reportKey", reportKey);
        params.put("data_type", dateType);
        params.put("mod_id", modId);
        MTAReportNew.reportUserEvent(reportType,  params);
    }
}
