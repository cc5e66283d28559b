/*
 * Lets the user pick a target for casting from two lists. The first is DLNA devices merged with
 * recently used ones; the second is projection devices. Each list's items are flagged when they
 * match the current selection. `onCreate` builds both lists, then registers search, projection and
 * connect listeners, which `onDestroy` removes again. Each list refresh posts a task to run two
 * seconds later. Event handling is delegated to small handler objects that receive this activity,
 * which is why several fields and methods are package-private or final. `onDeviceSelected` ends
 * the flow: it either starts playback of the last watch record or a configured default video, or
 * it notifies a weakly held callback and finishes.
 */
package com.tencent.qqlive.dlna;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.connect.ConnectListener;
import com.tencent.qqlive.connect.ConnectManager;
import com.tencent.qqlive.projection.sdk.core.ProjectionDevice;
import com.tencent.qqlive.projection.sdk.core.ProjectionDeviceListener;
import com.tencent.qqlive.projection.sdk.core.ProjectionManager;
import com.tencent.qqlive.views.UnRollItemClickListener;
import com.tencent.qqlive.views.UnRollListView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.base.log.ConfigManager;
import com.tencent.qqlivekid.history.WatchRecordManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DlnaDeviceListActivity extends BaseActivity implements View.OnClickListener {
	
    /**
     * Held weakly so this static field does not keep a callback object alive. `onDeviceSelected`
     * clears it after use.
     */
    private static WeakReference<DlnaSelectCallback> sInstanceRef;
    
	private RelativeLayout rootLayout;
	RelativeLayout noDeviceLayout;
    private LinearLayout deviceListLayout;
    ProgressBar progressBar;
    View divider;
    TextView noDeviceText;
    private UnRollListView dlnaListView;
    private UnRollListView tencentTvListView;
    List<DlnaDevice> historyList;
    Button refreshButton;
    
    private DeviceListAdapter dlnaAdapter;
    TvDeviceAdapter tvAdapter;
    private ArrayList<ProjectionDevice> projectionDevices;
    /**
     * Taken from the "from_type" intent extra; `resolveFromTypeName` turns it into the label
     * attached to every report event.
     */
    int fromType = 0;
    String fromTypeName = "";
    /**
     * Counts taps on the empty-list view; it is only incremented here.
     */
    private int refreshClicks = 0;
    private boolean hasExited = false;
    /**
     * Each handler is given this activity, so callbacks reach it through the package-private
     * members below.
     */
    private UnRollItemClickListener dlnaItemListener = new DlnaItemClickHandler(this);
    private UnRollItemClickListener tvItemListener = new TvItemClickHandler(this);
    private DeviceSearchListener searchListener = new DeviceSearchHandler(this);
    private ProjectionDeviceListener projectionListener = new ProjectionDeviceHandler(this);
    private ConnectListener connectListener = new ConnectStateHandler(this);
    
	private static DlnaSelectCallback getCachedActivity() {
        WeakReference<DlnaSelectCallback> weakReference = sInstanceRef;
        return weakReference != null ? weakReference.get() : null;
    }    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before `resolveFromTypeName`, which reads `fromType`.
        fromType = getIntent().getIntExtra("from_type", 0);
        resolveFromTypeName();
        setContentView(R.layout.activity_dlna_device_select);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        noDeviceLayout = (RelativeLayout) findViewById(R.id.layout_no_device_view);
        noDeviceLayout.setOnClickListener(this);
        deviceListLayout = (LinearLayout) findViewById(R.id.layout_device_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_dlna_device_sel);
        noDeviceText = (TextView) findViewById(R.id.no_device_tv);
        divider = (View) findViewById(R.id.split);
        
        dlnaListView = (UnRollListView) findViewById(R.id.dlna_ListView);
        dlnaListView.setItemClickListener(dlnaItemListener);
        
        tencentTvListView = (UnRollListView) findViewById(R.id.tencent_tv_ListView);
        tencentTvListView.setItemClickListener(tvItemListener);

        Button closeButton = (Button) findViewById(R.id.titlebar_close);
        refreshButton = (Button) findViewById(R.id.titlebar_refresh);
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // The progress indicator is shown before the first refresh; `updateVisibility` hides it
        // again once it finds no devices.
        showProgress(true);
    	refreshDeviceList();
    	refreshTvDevices();
        clearPendingTasks();
        // Registered only after both adapters exist, so listener callbacks that refresh the lists
        // find initialized views.
        DlnaDeviceManager.getInstance().addListener(searchListener);
        ProjectionManager.getInstance().addListener(projectionListener);
        ConnectManager.getInstance().addListener(connectListener);
        ReportManager.report("dlna_device_list_exposure", "fromType", fromTypeName,
                "devCount", String.valueOf(DlnaDeviceManager.getInstance().getDeviceCount()));
    }
    
    /**
     * Prefers the cast controller's current device. If there is none, it looks up the projection
     * manager's selected device among the DLNA devices. If both are null, the existing selection
     * is left unchanged.
     */
    private void selectCurrentDevice() {
        DlnaDevice currentDmsItem = CastController.getInstance().getCurrentDevice();
        if (currentDmsItem == null) {
            currentDmsItem = DeviceLookup.find(ProjectionManager.getInstance().getSelectedDevice(),
                    DlnaDeviceManager.getInstance().getDeviceList());
        }
        if (currentDmsItem != null)
        	DeviceSelection.setCurrentDevice(currentDmsItem);
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Rebuilds the DLNA list each time the activity becomes visible, in addition to the build
		// in `onCreate`, and each call schedules another delayed task.
		refreshDeviceList();
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts discovery on every resume; the false argument is passed unchanged to
        // `startSearch`.
        DlnaDeviceManager.getInstance().startSearch(false);
    }

    private void releaseResources(){
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        // Mirrors the three registrations in `onCreate`.
        DlnaDeviceManager.getInstance().removeListener(searchListener);
        ProjectionManager.getInstance().removeListener(projectionListener);
        ConnectManager.getInstance().removeListener(connectListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Close reports the device count and finishes. Refresh shows progress, hides its own
        // button and restarts discovery.
        switch (view.getId()) {
            case R.id.titlebar_close:
                ReportManager.report("dlna_list_close", "byClick", "exit",
                        "fromType", fromTypeName,
                        "devCount", String.valueOf(DlnaDeviceManager.getInstance().getDeviceCount()));
                this.finish();
                break;

            case R.id.titlebar_refresh:
                ReportManager.report("dlna_list_refresh");
                showProgress(true);

                // Hidden while searching; `updateVisibility` makes it visible again.
                refreshButton.setVisibility(View.INVISIBLE);
                DlnaDeviceManager.getInstance().startSearch(false);
                break;
            // Tapping the empty view hides the list and runs the refresh branch through
            // `performClick`, so it reports and searches exactly like a tap on the refresh button.
            case R.id.layout_no_device_view:
            	deviceListLayout.setVisibility(View.GONE);
                refreshButton.performClick();
                refreshClicks++;
            	break;

            default:
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ProjectionManager.getInstance().removeListener(projectionListener);
        ReportManager.report("dlna_list_close", "byClick", "back",
                "fromType", fromTypeName,
                "devCount", String.valueOf(DlnaDeviceManager.getInstance().getDeviceCount()));
    }

    /**
     * True only if the record, its poster, the poster's action and a non-empty action URL are all
     * present.
     */
    private boolean hasPlayableRecord(WatchRecord watchRecord) {
        return watchRecord != null
            && watchRecord.poster != null
            && watchRecord.poster.action != null
            && !TextUtils.isEmpty(watchRecord.poster.action.url);
    }

    /**
     * Types 0 and 1 close the picker. Type 3 with a playable record replays that record. Any other
     * type, including 3 without a record, opens the default video, and only type 2 also finishes.
     */
    final void onDeviceSelected(int type, boolean isStartAnim) {
        WatchRecord watchRecord = WatchRecordManager.getInstance().getLastRecord();
        // For example, type 3 with a null poster action fails this check and falls through to the
        // default-video branch.
        if (type == 3 && hasPlayableRecord(watchRecord)) {
            // 最近播放
            DeviceSelection.setSource(1);
            Action action = new Action();
            if (watchRecord.poster.action != null) {
                action.reportKey = watchRecord.poster.action.reportKey;
                action.reportParams = watchRecord.poster.action.reportParams;
                action.url = watchRecord.poster.action.url;
            }
            ActionManager.doAction(action, this);
        } else if (type != 0 && type != 1) {
            // 默认推荐视频
            DeviceSelection.setSource(1);
            // Cid and vid come from `ConfigManager`, with the literal fallbacks used when no value
            // is configured.
            Action action = new Action();
            action.url = "txvideo://v.qq.com/VideoDetailActivity?cid="
                    + ConfigManager.getString("DlnaDefaultVideoCid", "dv71ekj7urmxkvp")
                    + "&vid=" + ConfigManager.getString("DlnaDefaultVideoVid", "j0015l100cm");
            ActionManager.doAction(action, this);
            if (type == 2) {
                finish();
            }
        } else {
            // The callback is read before `sInstanceRef` is cleared, and it is invoked only when
            // `isStartAnim` is true and the referent is still alive.
            final DlnaSelectCallback cachedActivity = getCachedActivity();
            if (isStartAnim && cachedActivity != null) {
                cachedActivity.onSelected();
            }
            sInstanceRef = null;
            finish();
        }
    }

    /**
     * Reuses one adapter across refreshes and only replaces its data, then rebinds it to the DLNA
     * list view.
     */
    final void refreshDeviceList(){
    	ArrayList<DeviceListItem> mDeviceDataList = buildDeviceItems();
    	if(null == dlnaAdapter){
    		dlnaAdapter = new DeviceListAdapter(this);
    	}
    	dlnaAdapter.setData(mDeviceDataList);
        dlnaListView.bindAdapter(dlnaAdapter);
        // Every call posts a new task two seconds later, and that task holds this activity.
        QQLiveKidApplication.postDelayed(new DeviceListRefreshTask(this), 2000L);
    }
    
    /**
     * Counts merged DLNA devices plus projection devices. A null list counts as 0.
     */
    final void updateVisibility(){
        int size = (historyList != null ? historyList.size() : 0)
                + (projectionDevices != null ? projectionDevices.size() : 0);
        // With no devices, only the progress indicator and the list are hidden; this method never
        // makes the no-device layout visible.
        if (size > 0){
        	noDeviceLayout.setVisibility(View.GONE);
            deviceListLayout.setVisibility(View.VISIBLE);
        }else {
            showProgress(false);
            deviceListLayout.setVisibility(View.GONE);
        }
        // Re-shows the refresh button hidden by the refresh click.
        refreshButton.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility is changed through a posted task instead of directly, so it takes effect when
     * that task runs.
     */
    private void showProgress(boolean show) {
        QQLiveKidApplication.post(new ProgressVisibilityTask(this, show));
    }

    /**
     * Also updates `historyList`, which `updateVisibility` counts.
     */
    private ArrayList<DeviceListItem> buildDeviceItems(){
    	ArrayList<DeviceListItem> allData = new ArrayList<DeviceListItem>();
    	// Runs first so `DeviceSelection.getCurrentDevice()` below reflects the controller or the
    	// lookup result.
    	selectCurrentDevice();
    	historyList = DeviceListBuilder.getInstance().mergeDevices(DlnaDeviceManager.getInstance().getDeviceList(),
    	        DlnaDeviceManager.getInstance().getRecentDevices());
    	DlnaDevice currentDmsItem = DeviceSelection.getCurrentDevice();
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i ++) {
                DlnaDevice item = historyList.get(i);
                DeviceListItem deviceItem = DeviceListBuilder.getInstance().createItem(item);
                // Exactly the DLNA device matching the current selection is flagged, as judged by
                // `DeviceSelection.isSame`.
                deviceItem.selected = DeviceSelection.isSame(item, currentDmsItem);
                allData.add(deviceItem);
            }
        }
    	return allData;
    }

    /**
     * Also updates `projectionDevices`, which `updateVisibility` counts.
     */
    final void refreshTvDevices(){
        selectCurrentDevice();
    	projectionDevices = ProjectionManager.getInstance().getDevices();
        if (tvAdapter == null) {
            tvAdapter = new TvDeviceAdapter(this);
            // Binding happens only when the adapter is first created; later calls just reset its
            // data and call `refresh`.
            tencentTvListView.bindAdapter(tvAdapter);
        }
        ArrayList<TvDeviceItem> __deviceList = new ArrayList<>();
        boolean available = false;
        // 腾讯投屏设备列表
        if (projectionDevices != null) {
            for (int si = 0; si < projectionDevices.size(); si++){
                ProjectionDevice adDevice = projectionDevices.get(si);
                DlnaDevice currentDevice = DeviceSelection.getCurrentDevice();
                ProjectionDevice defaultDevice = currentDevice != null ? currentDevice.projectionDevice : null;
                TvDeviceItem deviceItem = new TvDeviceItem(adDevice);
                // An item is selected only when both ids are present and equal. For example, with
                // devices A and B and a current projection device with B's id, only B is flagged
                // and `available` becomes true.
                if (defaultDevice == null || adDevice == null || adDevice.deviceId == null || !adDevice.deviceId.equals(defaultDevice.deviceId)) {
                    deviceItem.selected = false;
                }else{
                    deviceItem.selected = true;
                    available = true;
                }
                __deviceList.add(deviceItem);
            }
        }
        // If no listed projection device matches the current one while the controller reports
        // state 2, the connection is dropped and its callback cleared.
        if (!available && CastController.getInstance().getState() == 2) {
            CastController.getInstance().disconnect();
            CastController.getInstance().setCallback((CastCallback) null);
        }
        tvAdapter.setData(__deviceList);
        tvAdapter.refresh();

        // Like the DLNA list, each call schedules a further refresh task two seconds later.
        QQLiveKidApplication.postDelayed(new TvListRefreshTask(this), 2000L);
    }

    /**
     * Values 0–3 map to the report labels; any other `fromType` leaves the label as the empty
     * string.
     */
    private void resolveFromTypeName(){
        switch(fromType){
            case 0:
                fromTypeName = "cast";
                break;
            case 1:
                fromTypeName = "switch";
                break;
            case 2:
                fromTypeName = "guide";
                break;
            case 3:
                fromTypeName = "settings";
                break;
            default:
                break;
        }
    }

    final void clearPendingTasks() {
    }
}
