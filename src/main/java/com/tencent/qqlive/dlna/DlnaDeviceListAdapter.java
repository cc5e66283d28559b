/*
 * Shows one row per casting device, built from ViewData through the theme's dynamic view, and
 * connects to a device when its row is tapped. setParams must run before rows are added, because
 * parseDataSrc yields null without a dynamic view. Each row is a CastCellView that reports taps
 * back to onItemClick. A tap on a device of type "1" or "6" marks the row as connecting, sets
 * isCasting to block further taps, and hands the device to ControlModel with DlnaController and
 * the listener from setControlListener. A device whose underlying device is missing is flagged as
 * errored instead. resortList orders rows by their "using" and "state" fields.
 */
package com.tencent.qqlive.dlna;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.toast.ThemeToast;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeVirtualView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;
import com.tencent.qqlivekid.view.viewtool.IONAView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DlnaDeviceListAdapter extends RecyclerAdapter implements IOnDLNAClick {
    /**
     * Copy-on-write, so the loops in getItemByDevice and onItemClick walk a snapshot even if rows
     * are replaced meanwhile; an entry is null when parseDataSrc could not build a cell.
     */
    protected CopyOnWriteArrayList<KCellData> mDataItems;       // 所有的item

    /**
     * Keyed by KCellData.mType; parseDataSrc reuses a KCellLayout found here instead of measuring
     * a new one.
     */
    protected SparseArray<KCellLayout> mLayoutArray;           // 存储布局类型和布局参数的对应关系
    private Context mContext;

    private LayoutHelper mLayoutHelper;
    private int mListWidth;
    protected IONABaseView.IActionListener mActionListener;
    private File mThemeDir; // view资源设置
    /**
     * Set when a castable device is tapped and checked first in onItemClick, so later taps are
     * ignored until it is cleared again; it is public, so it can also be cleared from outside.
     */
    public boolean isCasting = false;
    /**
     * Null until setControlListener is called; it is registered with ControlModel on every
     * successful device tap.
     */
    private ControlListener mControlListener;
    private ThemeDynamicView mDynamicView;

    public DlnaDeviceListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mDataItems = new CopyOnWriteArrayList<>();
        mLayoutArray = new SparseArray<>();
    }

    /**
     * Call setParams first, otherwise parseDataSrc returns null and a null row is appended.
     */
    public void addItem(ViewData data) {
        if (mDataItems == null) {
            return;
        }
        KCellData itemData = parseDataSrc(data);
        mDataItems.add(itemData);
        // The new row is always the last one, so a list of 3 reports an insert at index 3.
        notifyItemInserted(mDataItems.size() - 1);
    }

    public List<KCellData> getDataItems() {
        return mDataItems;
    }

    @Override
    public int getInnerItemCount() {
        return mDataItems.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Each position is its own view type; onCreateInnerViewHolder ignores the type and always
        // builds a CastCellView.
        return position;
    }

    /**
     * 根据位置返回当前的item
     */
    public ViewData getItem(int position) {
        // Out-of-range positions, including negative ones, give null instead of throwing.
        if (mDataItems != null && position >= 0 && position < mDataItems.size()) {
            return mDataItems.get(position).mData;
        }

        return null;
    }

    /**
     * 根据设备id返回item
     */
    public ViewData getItemByDevice(DeviceWrapper deviceWrapper) {
        if (mDataItems == null || deviceWrapper == null) {
            return null;
        }
        for (KCellData kCellData : mDataItems) {
            // Matches the wrapper id against the row's "device.id" value; the first matching row
            // wins.
            if (TextUtils.equals(deviceWrapper.getId(), kCellData.mData.getItemValue("device", "id"))) {
                return kCellData.mData;
            }
        }
        return null;
    }


    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        KCellData itemData = mDataItems.get(position);
        // Stores the current index in the row data so the cell's bindings can read it; the view
        // tag carries the same index.
        itemData.mData.addData("position", String.valueOf(position));
        holder.itemView.setTag(position);
        if (itemView instanceof IONAView) {
            ((IONAView) itemView).setData(itemData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the theme directory from setParams, and this adapter as its click
        // target, which routes taps to onItemClick.
        CastCellView cellView = new CastCellView(mRecyclerView.getContext(), mThemeDir);
        cellView.setClickListener(this);
        return new RecycleViewItemHolder(cellView);
    }

    @Override
    public void onItemClick(int position) {
        if (isCasting) {
            return;
        }
        ViewData clickData = mDataItems.get(position).mData;
        if (clickData == null) {
            return;
        }
        // The toast appears only when DetailDataManager reports pending tasks; the tap still goes
        // on.
        if (DetailDataManager.getInstance().getTaskNumber() > 0) {
            ThemeToast.show(QQLiveKidApplication.getAppContext(), "30", "播放动画时可以继续学习");
        }
        // The promote ids are reported with the click and also saved in the static MTAReport open*
        // fields, with the device name as the title, so later reports carry this context.
        String promotePackageId = clickData.getValueByKey("promote" + "." + "package_id");
        String promoteUnitId = clickData.getValueByKey("promote" + "." + "unit_id");
        MTAReport.reportUserEvent("ui_click_general_list_cell", "promote_package_id", promotePackageId, "promote_unit_id", promoteUnitId);
        MTAReport.openChid = "projection_devices";
        MTAReport.reportUserEvent("dlna_list_select", "devCount", String.valueOf(DlnaDeviceSearchModel.getInstance().getDeviceListSize()));
        MTAReport.openPay = "0";
        MTAReport.openMt = "0";
        MTAReport.openMid = "0";
        MTAReport.openMn = "0";
        MTAReport.openCategory = "0";
        MTAReport.openTitle = clickData.getItemValue("device", "device_name");
        MTAReport.openPromotePackageId = promotePackageId;
        MTAReport.openPromoteUnitId = promoteUnitId;

        final String deviceType = clickData.getItemValue("device", "device_type");
        // Only types "1" and "6" start a connection; type "4" and any other type just return after
        // reporting.
        if (TextUtils.equals(deviceType, "1") || TextUtils.equals(deviceType, "6")) {
            // The row is shown as connecting and error-free before the device is checked; the else
            // branch below overrides this when there is no usable device.
            clickData.setItemValue("device", "state", "1");
            clickData.setItemValue("device", "has_error", "0");
            final DeviceWrapper deviceWrapper = (DeviceWrapper)clickData.getParamValue("DeviceWrapper");
            if (deviceWrapper != null) {
                // Set before the null-device check; the no-device branch clears it again so the
                // user can tap another row.
                isCasting = true;
                if (deviceWrapper.getDevice() != null) {
                    //投屏ing
                    if (!ControlModel.getInstance().isCurrentActiveDevice(deviceWrapper)) {
                        ControlModel.getInstance().stop();
                    }
                    ControlModel.getInstance().getCastType();
                    ControlModel.getInstance().setCurrentController(DlnaController.getInstance());
                    ControlModel.getInstance().setPreferedDevice(deviceWrapper);
                    ControlModel.getInstance().register(mControlListener);
                    ProjectUtils.setDeviceWrapper(deviceWrapper);
                    // The dialog keeps this listener weakly, so it may already be gone and is then
                    // skipped.
                    DlnaDeviceListDialog.OnChangeDeviceListener l = DlnaDeviceListDialog.getOnChangeDeviceListener();
                    if (l != null) {
                        l.onChange();
                    }
                } else {
                    // 设备不可用, 标记错误
                    ViewData data = getItem(position);
                    if (data == null) {
                        return;
                    }
                    isCasting = false;
                    for (KCellData kCellData : getDataItems()) {
                        if (data == kCellData.mData) {
                            continue;
                        }
                        data.setItemValue("device", "has_error", "0");
                        data.setItemValue("device", "state", "0");
                    }
                    // The tapped row ends up errored and idle, and only its position is refreshed.
                    data.setItemValue("device", "has_error", "1");
                    data.setItemValue("device", "state", "0");
                    notifyItemChanged(position);
                }
            }
        } else if (TextUtils.equals("4", deviceType)) {
        }
    }

    public KCellData parseDataSrc(ViewData src) {
        KCellData cellData = null;
        // Returns null when no dynamic view is set, when the sub view is not a ThemeVirtualView,
        // or when that view has no dynamic view.
        if (src != null && mDynamicView != null) {
            // The sub id derived from the data picks which virtual view template renders this row.
            String subID = mDynamicView.getSubID(src);
            ThemeView themeView = mDynamicView.getVirtualView(subID);
            if (themeView != null && themeView instanceof ThemeVirtualView) {
                ThemeVirtualView dynamicVirtualView = (ThemeVirtualView) themeView;
                // 包装data
                ThemeDynamicView dynamicView = dynamicVirtualView.getDynamicView();
                ArrayList<ThemeView> modTitileList = dynamicVirtualView.getModTitleList();
                if (dynamicView != null) {
                    cellData = new KCellData();
                    cellData.init(modTitileList, dynamicView, src);
                    //view复用
                    KCellLayout cellLayout = mLayoutArray.get(cellData.mType);
                    if (cellLayout == null) {
                        cellLayout = new KCellLayout();
                        cellLayout.setLayoutHelper(mLayoutHelper);
                        cellLayout.setListWidth(mListWidth);
                        cellLayout.setData(cellData.mData);
                        cellLayout.setDirection(cellData.mDynamicView.isHorizontalScroll());
                        cellLayout.measure(cellData.mCellLayout);
                    }
                    cellData.mKCellLayout = cellLayout;
                }
            }
        }
        return cellData;
    }
    public void resortList() {
        if(mDataItems != null) {
            // Sorts a fixed-size copy of the rows, which allows sorting but not resizing, then
            // writes it back with clear and addAll.
            List list = Arrays.asList(mDataItems.toArray());
            Collections.sort(list, new Comparator<KCellData>() {
                @Override
                public int compare(KCellData o1, KCellData o2) {
                    // Arguments are swapped, so strings sort descending: a row with "using" "1"
                    // comes before "0", and ties go to the higher "state".
                    int result =  o2.mData.getItemValue("device", "using").compareTo(o1.mData.getItemValue("device", "using"));
                    if (result == 0) {
                        return o2.mData.getItemValue("device", "state").compareTo(o1.mData.getItemValue("device", "state"));
                    }
                    return result;
                }
            });
            // Between clear and addAll the list is briefly empty; notifyDataSetChanged runs only
            // after it is refilled.
            mDataItems.clear();
            mDataItems.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void setActionListener(IONABaseView.IActionListener listener) {
        mActionListener = listener;
    }

    public void setControlListener(ControlListener listener) {
        mControlListener = listener;
    }

    /**
     * Replaces every row; a null list leaves the adapter empty and still refreshes it.
     */
    public void setDataList(ArrayList<ViewData> itemList) {
        mDataItems.clear();

        if (itemList == null) {
            notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < itemList.size(); ++i) {
            ViewData viewData = itemList.get(i);

            // The index is written before parsing so the built cell already carries its position.
            viewData.updateValue("position", String.valueOf(i));
            KCellData cellData = parseDataSrc(viewData);
            mDataItems.add(cellData);
        }

        notifyDataSetChanged();
    }

    /**
     * A null view is ignored and keeps the old settings; the layout helper changes only when the
     * view has a layout.
     */
    public void setParams(ThemeDynamicView dv) {
        if (dv == null) {
            return;
        }
        mDynamicView = dv;
        if (dv.getLayout() != null) {
            mLayoutHelper = dv.getLayout().getLayoutHelper();
        }
        mThemeDir = dv.getThemeDir();
        mListWidth = dv.getWidth();
    }
}
