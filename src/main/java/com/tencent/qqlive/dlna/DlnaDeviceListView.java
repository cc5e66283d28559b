/*
 * Shows the list of projection devices in a themed layout and tracks which device is in use.
 * Construction loads the "toushe.json" theme through a ThemeController. Its callbacks attach the
 * root view, find the inner list and then call updateDlnaListView, which filters devices from
 * ProjectionHelp, builds ViewData rows and hands them to DlnaDeviceListAdapter. Several methods
 * share the row list, the last-used row (also saved by device id in preferences) and the status
 * data filled into the theme. Casting status changes reach refreshListItemStatus through
 * onStateChanged, and a "listen" action switches the detail page to listening mode, sending
 * non-VIP users to a pay page first when ListenTimeUtil reports isOutOfControl.
 */
package com.tencent.qqlive.dlna;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.api.ProjectionHelp;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.vip.AidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DlnaDeviceListView extends FrameLayout implements ILoaderCallback, IActionHandler, LoginManager.ILoginManagerListener2 {
    /**
     * Preference key holding the device id of the most recently selected device; onDeviceSelected
     * writes it and updateDlnaListView reads it when it rebuilds rows.
     */
    private static final String LAST_USER_DEVICE_KEY = "last_use_device_info";
    /**
     * Values for a row's "state" item: refreshListItemStatus sets USED after its first group of
     * status codes and NOMAL after its second group.
     */
    public static final String DEVICE_STATUS_NOMAL = "0";
    public static final String DEVICE_STATUS_USING = "1";
    public static final String DEVICE_STATUS_USED = "2";

    private ThemeDynamicView mThemeListView;
    private DlnaDeviceListAdapter mListAdapter;
    /**
     * Row data for the adapter; kept as one instance that is cleared and refilled rather than
     * replaced, and passed to setDataList again after changes.
     */
    private ArrayList<ViewData> mDlnaList;
    /**
     * Filtered device list from the last rebuild, compared by isListChanged to decide whether rows
     * need rebuilding; entries with no name or no device are removed from it during the rebuild.
     */
    private List<DeviceWrapper> mCurrentDlnaList;

    private ThemeFrameLayout mThemeRootView;
    private ThemeView mDeviceList;

    private ThemeController mThemeController;

    private String pageId = "toushe.json";

    private String idDeviceList = "list-device";//列表
    private String idList = "list"; //列表

    static final int TIMEOUT = 10000;

    /**
     * Holds LOADING_STATE, SHOWLIST_STATE or EMPTRY_STATE; refreshView turns it into the theme's
     * "status" value.
     */
    private int currentState;
    public static final int LOADING_STATE = 0;
    public static final int SHOWLIST_STATE = 1;
    public static final int EMPTRY_STATE = 2;
    /**
     * Set when a non-VIP user is sent to the pay page from the listen action, so a later VIP info
     * callback can finish the switch to listening mode once.
     */
    private boolean mListenButtonClicked = false;

    /**
     * Data for the theme's "listen" section, naming where playback goes; onResume refills it on
     * each call.
     */
    private ViewData mRequiresData;

    private DlnaDeviceListDialog mDialog;

    /**
     * Row currently marked as the last-used device; its "using" item is reset before another row
     * takes its place.
     */
    private ViewData mLastUseDevice;

    private ViewData mBluetoothData;


    public DlnaDeviceListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Results come back through onLoadRootView and then onLoadSubView; the callbacks are
     * registered before loadData is called.
     */
    private void init() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadData(pageId);
    }

    /**
     * An empty stored value is reported as null, and with no stored value the default "" also
     * gives null.
     */
    private String getLastUseDeviceInfo() {
        String info = AppUtils.getValueFromPreferences(LAST_USER_DEVICE_KEY, "");
        if (!TextUtils.isEmpty(info))
            return info;
        return null;
    }

    /**
     * Creates the adapter at most once, and only after onLoadSubView has found the list view;
     * later data goes through setDataList. setControlListener is called only here, so a dialog
     * passed to setDialog after creation does not reach the adapter.
     */
    private void initAdapter() {
        if (mThemeListView == null || mThemeListView.getRefreshableView() == null) {
            return;
        }

        if (mListAdapter == null) {
            mListAdapter = new DlnaDeviceListAdapter(mThemeListView.getRefreshableView());
            mListAdapter.setParams(mThemeListView);
            mListAdapter.setDataList(mDlnaList);
            mListAdapter.setControlListener(mDialog);
            mThemeListView.setAdapter(mListAdapter);
            mThemeListView.setSupportsChangeAnimations(false);
        }
    }

    /**
     * Compares by position and name only. [A, B] against [A, C] returns true at index 1, and [A,
     * B] against [A, B] returns false. A pair where either entry is null counts as equal. Two
     * empty or null lists count as unchanged, while one empty list against a non-empty one counts
     * as changed.
     */
    private boolean isListChanged(List<DeviceWrapper> listA, List<DeviceWrapper> listB) {
        if (Utils.isEmpty(listA) && Utils.isEmpty(listB)) {
            return false;
        }

        if (Utils.isEmpty(listA)) {
            return true;
        }

        if (Utils.isEmpty(listB)) {
            return true;
        }

        boolean changed = listA.size() != listB.size();
        if (changed) {
            return true;
        }

        for (int i = 0; i < listB.size(); i++) {
            DeviceWrapper deviceWrapperA = listA.get(i);
            DeviceWrapper deviceWrapperB = listB.get(i);
            if (deviceWrapperA != null && deviceWrapperB != null &&
                    !TextUtils.equals(deviceWrapperA.getName(), deviceWrapperB.getName())) {
                return true;
            }
        }
        return false;
    }

    private void setDefaultDevice() {
    }

    /**
     * Marks a row as the last-used device and saves its id. Rows without a device_name or
     * device_type are ignored, and updateDlnaListView sets device_type only for search types 1 and
     * 2.
     */
    private void onDeviceSelected(ViewData data){
        if (data == null){
            return;
        }
        if (TextUtils.isEmpty(data.getItemValue("device", "device_name"))){
            return;
        }
        if (TextUtils.isEmpty(data.getItemValue("device", "device_type"))){
            return;
        }

        // The previous last-used row goes back to "0", so through this path only one row at a time
        // holds "using" = "2".
        if (mLastUseDevice != null) {
            mLastUseDevice.setItemValue("device", "using", "0");
        }
        data.setItemValue("device", "using", "2");
        mLastUseDevice = data;

        AppUtils.setValueToPreferences(LAST_USER_DEVICE_KEY, data.getValueByKeyChain("device.id"));
    }

    @Override
    public void onLoadRootView(ThemeView themeView) {
        removeAllViews();
        if (themeView != null && getContext() != null){
            addView(themeView.getView(getContext()));
        }

        // Sub-view loading starts only when the root is a ThemeFrameLayout, so the list setup in
        // onLoadSubView depends on the theme's root having that type.
        if (themeView instanceof ThemeFrameLayout) {
            mThemeRootView = (ThemeFrameLayout) themeView;
            mThemeController.autoLoadSubView(mThemeRootView);
        }

        if (themeView != null) {
            Properties propDplay = new Properties();
            propDplay.put("ui_id", themeView.getPath());
            MTAReport.reportUserEvent("ui_display_general", propDplay);
        }
    }

    @Override
    public void onLoadSubView(boolean success) {
        if (mThemeRootView == null) {
            return;
        }

        // The device list is found by control id "list-device" and the inner list by id "list". If
        // either is missing, mThemeListView stays null and updateDlnaListView returns without
        // doing anything.
        mDeviceList = mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, idDeviceList);

        ThemeView listView;
        if (mDeviceList != null) {
            listView = mThemeController.findSubViewById(mDeviceList, idList);
            if (listView instanceof ThemeModListView) {
                mThemeListView = ((ThemeModListView) listView).getDynamicView();
                mThemeListView.initSingleListPadding();
                mThemeListView.setClip(true);
                mThemeListView.setStaggeredGridLayoutManager(new KStaggeredGridLayoutManager(
                        mThemeListView.getInnerLineCount(), mThemeListView.getDirection()));
                mThemeListView.setSupportsChangeAnimations(false);
                mThemeListView.setPullToRefreshEnabled(false);//去除刷新
            }
        }
        // Passing true makes updateDlnaListView show a state even when no change is found, as on a
        // first load with no devices, where both lists are empty.
        updateDlnaListView(true,null);
    }

    @Override
    public void onLoadError(int errCode) {
    }

    /**
     * Chooses the list or empty state from the current rows, building the adapter when rows exist,
     * then redraws through refreshView.
     */
    public void initData() {
        currentState = SHOWLIST_STATE;
        if (Utils.isEmpty(mDlnaList)) {
            currentState = EMPTRY_STATE;
        } else {
            initAdapter();
        }
        refreshView();
    }

    /**
     * Undoes the login listener registration made in onChangeListenMode when a non-VIP user is
     * sent to the pay page.
     */
    public void destroy() {
        LoginManager.getInstance().unregister(this);
    }

    /**
     * Applies a status code to the active device's row; nothing happens when there is no adapter
     * or the active device has no row.
     */
    public void refreshListItemStatus(int status) {
        if (mListAdapter == null) {
            return;
        }
        ViewData activeData = mListAdapter.getItemByDevice(ControlModel.getInstance().getActiveDevice());
        if (activeData == null) {
            return;
        }
        // Codes 0, 2, 3, 6, 7 and 10 mark the active row as used and make it the last-used device.
        // Codes 1, 5 and 8 give it has_error "1" and the normal state. Other codes change no row
        // data but still trigger a redraw.
        switch (status) {
            case 0:
            case 2:
            case 3:
            case 6:
            case 7:
            case 10:
                mListAdapter.isCasting = false;
                activeData.setItemValue("device", "state", DEVICE_STATUS_USED);
                onDeviceSelected(activeData);//主动切换active
                break;
            case 1:
            case 5:
            case 8:
                // mark the active device as failed
                mListAdapter.isCasting = false;
                for (KCellData data : mListAdapter.getDataItems()) {
                    if (activeData != data.mData) {
                        activeData.setItemValue("device", "has_error", "0");
                        activeData.setItemValue("device", "state", DEVICE_STATUS_NOMAL);
                    }
                }
                activeData.setItemValue("device", "has_error", "1");
                activeData.setItemValue("device", "state", DEVICE_STATUS_NOMAL);
                break;
            default:
                break;
        }

        // Posted so that the adapter is notified on the UI thread that owns this view, whatever
        // thread calls this method.
        post(new Runnable() {
            @Override
            public void run() {
                mListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Turns currentState into the theme's "status" value: "" shows the list and "empty" shows the
     * empty layout. LOADING_STATE leaves the status unset.
     */
    public void refreshView() {
        ViewData status = new ViewData();
        switch (currentState) {
            case SHOWLIST_STATE:
                if (mListAdapter == null) {
                    if (!Utils.isEmpty(mDlnaList)) {
                        initAdapter();
                        status.updateValue("status", "");
                    } else {
                        status.updateValue("status", "empty");
                        if (mListAdapter != null && mDlnaList != null) {
                            mDlnaList.clear();
                            mListAdapter.setDataList(mDlnaList);
                        }
                    }
                } else {
                    status.updateValue("status", "");
                    if (mListAdapter != null && mDlnaList != null) {
                        mListAdapter.setDataList(mDlnaList);
                    }
                }

                break;
            case EMPTRY_STATE:
                status.updateValue("status", "empty");
                if (mListAdapter != null && mDlnaList != null) {
                    mDlnaList.clear();
                    mListAdapter.setDataList(mDlnaList);
                }
                break;
            default:
                break;
        }

        // fillData targets mThemeRootView, which stays null until onLoadRootView receives a
        // ThemeFrameLayout.
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, status);
        }
    }

    /**
     * Action "close" dismisses the hosting dialog and "listen" starts the listen-mode switch;
     * other action types are ignored.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String actionType =  actionItem.getType();
        if (TextUtils.isEmpty(actionType)){
            return;
        }
        if (actionType.equals("close")) { // 弹出层关闭
            if (mDialog != null){
                mDialog.dismiss();
            }
        } else if (TextUtils.equals(actionType,"listen")) {
            onChangeListenMode();
        }
    }

    /**
     * Rebuilds rows from ProjectionHelp's current devices when they differ from the last build,
     * and redraws when they differ or isRefresh is true. Returns early until onLoadSubView has set
     * mThemeListView.
     */
    protected void updateDlnaListView(boolean isRefresh,List<DeviceWrapper> deviceList) {
        if (null == mThemeListView) {
            return;
        }

        List<DeviceWrapper> newDlnaList = new ArrayList<>();
        List<DeviceWrapper> list = ProjectionHelp.getInstance().getAllDevices();
        for (int i = 0; i < list.size(); i++) {
            DeviceWrapper deviceWrapper = list.get(i);
            if (deviceWrapper == null) {
                continue;
            }
            // Link type 2 is skipped and only types 1, 3 and 4 are kept, so any other link type is
            // dropped too.
            if (deviceWrapper.getLinkType() == 2) {
                continue;
            }
            if (deviceWrapper.getLinkType() == 1 || deviceWrapper.getLinkType() == 3 ||
                    deviceWrapper.getLinkType() == 4) { //只显示这三种类型
                newDlnaList.add(deviceWrapper);
            }
        }

        boolean listChange = isListChanged(mCurrentDlnaList, newDlnaList);
        if (listChange) {
            String lastUseDeviceInfo = getLastUseDeviceInfo();
            if (mDlnaList == null) {
                mDlnaList = new ArrayList<>();
            }
            mDlnaList.clear();
            mCurrentDlnaList = newDlnaList;
            setDefaultDevice();
            // Walking backwards lets remove(i) drop bad entries without shifting indices still to
            // be visited. add(0, ...) keeps mDlnaList in the order of mCurrentDlnaList: for [A,
            // B], B is added first and A is put before it, giving [A, B].
            for (int i = mCurrentDlnaList.size() - 1; i >= 0; i--) {
                DeviceWrapper deviceData = mCurrentDlnaList.get(i);

                if (TextUtils.isEmpty(deviceData.getName()) || deviceData.getDevice() == null){
                    mCurrentDlnaList.remove(i);
                    continue;
                }

                ViewData viewData = new ViewData();
                String using = "0";
                // A row whose id matches the stored id starts with using "2" and becomes
                // mLastUseDevice; with no stored id, every row starts at "0".
                if (!TextUtils.isEmpty(lastUseDeviceInfo)) {
                    if (TextUtils.equals(deviceData.getId(), lastUseDeviceInfo)) {
                        using = "2";
                        mLastUseDevice = viewData;
                    }
                }
                viewData.addData("device.id", deviceData.getId());
                viewData.setItemValue("device", "device_name", deviceData.getName());
                viewData.setItemValue("device", "state", "0");
                viewData.setItemValue("device", "using", using);
                viewData.setItemValue("device", "has_error", "0");

                // Search types other than 1 and 2 leave device_type unset, so onDeviceSelected
                // later ignores that row.
                if (deviceData.getSearchType() == 1) {
                    viewData.setItemValue("device","device_type","6");
                } else if (deviceData.getSearchType() == 2) {
                    viewData.setItemValue("device","device_type","1");
                }

                // Records the index in the filtered list at this point; removing a bad entry at a
                // lower index later does not renumber it. For [X with no name, A, B], A gets
                // position 1 and B gets position 2.
                viewData.updateValue("position", String.valueOf(i));
                // The DeviceWrapper is attached to the row under PROPERTY_DEVICE, so the row
                // carries its own device.
                viewData.putParam(PROPERTY_DEVICE, deviceData);
                mDlnaList.add(0, viewData);
            }
        }

        // An empty result goes to showEmptyView; otherwise initData chooses the list state.
        // onResume then refreshes the "listen" section and the last-used marker.
        if (listChange || isRefresh) {
            if (Utils.isEmpty(mDlnaList)) {
                showEmptyView();
            } else {
                initData();
            }
            onResume();
        }
    }

    private static final String PROPERTY_DEVICE = "DeviceWrapper";


    @Override
    public void onLoginFinish(boolean success, int errorCode, int renType, String errInfo, LoginSource loginSource) {

    }

    @Override
    public void onLogoutFinish(boolean success, int errorCode, int renType) {

    }

    /**
     * Finishes the listen action started in onChangeListenMode once the user turns out to be VIP.
     * The flag is cleared first so that repeated VIP callbacks switch only once, and the switch
     * runs after 500 ms on this view's message queue.
     */
    @Override
    public void onGetUserVIPInfoFinish(int ret, int futureVipType) {
        if (LoginManager.getInstance().isVip() && mListenButtonClicked) {
            mListenButtonClicked = false;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setListeningMode();
                }
            }, 500);
        }
    }

    @Override
    public void onRefreshTokenFinish(boolean success, int errorCode, int renType) {

    }

    @Override
    public void onLoginCancel(boolean isLogin, int renType) {

    }

    @Override
    public void onGetTickTotalFinish(int errCode) {

    }

    /**
     * Forces the empty state whatever rows exist, clearing the rows held by an existing adapter.
     */
    public void showEmptyView() {
        currentState = EMPTRY_STATE;
        refreshView();
    }

    /**
     * Switches a listed DetailActivity to listening mode, if one is found, and closes the dialog
     * in either case.
     */
    private void setListeningMode() {
        BaseActivity activity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        if (activity instanceof DetailActivity) {
            ((DetailActivity)activity).changeListenMode(true);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * VIP users, and non-VIP users for whom isOutOfControl is false, switch at once. Otherwise the
     * flag is set, the pay page opens, and this view registers for login callbacks so
     * onGetUserVIPInfoFinish can finish the switch.
     */
    public void onChangeListenMode() {
        if (LoginManager.getInstance().isVip()) {
            setListeningMode();
        } else {
            if (ListenTimeUtil.getInstance().isOutOfControl()) {
                mListenButtonClicked = true;
                AidUtil.getInstance().setFirstFrom("3009");
                PayFilterActivity.show(getContext(), 3);
                LoginManager.getInstance().register(this);
            } else {
                setListeningMode();
            }
        }
    }

    /**
     * Updates the row markers first. For ControlModel status 3 or 6 it also sets the play mode
     * jump type to 2, turns off listening mode in the player proxy and closes the dialog if it is
     * showing.
     */
    public void onStateChanged(int state){
        refreshListItemStatus(ControlModel.getInstance().getStatus());
        if (ControlModel.getInstance().getStatus() == 3
                || ControlModel.getInstance().getStatus() == 6) {
            PlayModeManager.setJumpType(2);
            MediaPlayerProxy.getInstance().setListeningMode(false);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    public void setDialog(DlnaDeviceListDialog dialog) {
        mDialog = dialog;
    }

    /**
     * Rewrites the "listen" section to show either casting or local playback. While casting, the
     * last-used row's "using" drops to "0"; otherwise it becomes "1". The adapter then resorts its
     * rows and the data is filled into the theme.
     */
    public void onResume() {

        if (mRequiresData == null) {
            mRequiresData = new ViewData();
        }

        if (ProjectUtils.isCasting()){
            if (mLastUseDevice != null) {
                mLastUseDevice.setItemValue("device", "using", "0");
            }
            mRequiresData.setItemValue("listen", "device_name", "屏幕投射");
            mRequiresData.setItemValue("listen", "device_type", "1");
            if (mBluetoothData != null) {
                mBluetoothData.setItemValue("device", "using", "0");
                mBluetoothData.setItemValue("device", "state", "0");
                mBluetoothData.setItemValue("device", "device_name", "蓝牙");
            }
        } else {
            if (mRequiresData != null) {
                mRequiresData.setItemValue("listen", "device_name", "本机播放");
                mRequiresData.setItemValue("listen", "device_type", "0");
            }

            if (mBluetoothData != null) {
                mBluetoothData.setItemValue("device", "state", "0");
                mBluetoothData.setItemValue("device", "device_name", "蓝牙");
            }
            if (mLastUseDevice != null) {
                mLastUseDevice.setItemValue("device", "using", "1");
            }
        }

        if (mListAdapter != null) {
            mListAdapter.resortList();
        }
        
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView,mRequiresData);
        }
    }
}
