/*
 * Feeds a RecyclerView with the DLNA devices found for casting, or with a single placeholder row
 * while searching or when nothing was found, as chosen by mState. setDataList fills mDataItems
 * with in-use, current and last-used devices moved to the top. addItem appends devices found
 * later, and resortList reorders rows by their "using" and "state" values. A tap goes through
 * onItemClick. For a device of type "1" or "6" with a device object, it makes that device the
 * preferred one in ControlModel, registers mControlListener and records the device in
 * ProjectUtils. Otherwise it flags the tapped row as failed and redraws it.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.dlna.ControlListener;
import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.DlnaDeviceListDialog;
import com.tencent.qqlive.dlna.IOnDLNAClick;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.controller.DetailDlnaController;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DetailDlnaAdapter extends RecyclerAdapter implements IOnDLNAClick {

    /**
     * Device rows. Iterators of a copy-on-write list work on a snapshot, so the loops in
     * onItemClick and getItemByDevice are not broken by an add made while they run.
     */
    protected CopyOnWriteArrayList<ViewData> mDataItems;

    /**
     * Registered with ControlModel each time a device with a device object is chosen in
     * onItemClick, so it must be set through setControlListener before any tap.
     */
    private ControlListener mControlListener;

    protected IONABaseView.IActionListener mActionListener;

    private Context mContext;

    // 0: searching, 1: device list shown, 2: empty
    private int mState;

    /**
     * Becomes true after a tap on a row whose DeviceWrapper has a device object, and false after a
     * tap whose wrapper has none; other taps leave it unchanged.
     */
    public boolean mIsCasting = false;

    public DetailDlnaAdapter(RecyclerView rv) {
        super(rv);
        mRecyclerView = rv;
        mContext = rv.getContext();
        mDataItems = new CopyOnWriteArrayList<>();
    }

    /**
     * Every position is its own view type, so RecyclerView only hands a recycled holder back to
     * the position it was made for.
     */
    @Override
    public int getInnerItemViewType(int position) {
        return position;
    }

    @Override
    public int getInnerItemCount() {
        // Outside state 1 there is exactly one row, the searching or empty message, even when
        // mDataItems already holds devices.
        if (mState == 1) {
            return mDataItems.size();
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.layout_detail_project_device_item, null, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The listener is attached in every state, but onItemClick ignores taps unless mState is
        // 1, so tapping the placeholder row does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(position);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        if (mState == 1 && mDataItems.size() > position) {
            ViewData data = mDataItems.get(position);
            // Stores the on-screen index in the item; it can differ from the input index that
            // dealPerItem wrote.
            data.addData("position", String.valueOf(position));
            holder.itemView.setTag(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            String device_name = data.getItemValue("device", "device_name");
            itemHolder.deviceNameView.setText(device_name);
            String isUseKey = data.getItemValue("device", "using");
            DeviceWrapper deviceWrapper = (DeviceWrapper) data.getParamValue("DeviceWrapper");
            // Current and last devices are matched by id against ProjectUtils, so a row is
            // highlighted even when its "using" value is not set.
            boolean isCurrentDevice = deviceWrapper != null && ProjectUtils.getDeviceWrapper() != null
                    && (TextUtils.equals(deviceWrapper.getId(), ProjectUtils.getDeviceWrapper().getId()));
            boolean isLastDevice = deviceWrapper != null && ProjectUtils.getLastDeviceWrapper() != null
                    && (TextUtils.equals(deviceWrapper.getId(), ProjectUtils.getLastDeviceWrapper().getId()));
            // The in-use test comes first, so a device that is both current and last used shows
            // only the indicator with an orange name.
            if (TextUtils.equals(isUseKey, "1") || isCurrentDevice) {
                itemHolder.lastUsedImage.setVisibility(View.VISIBLE);
                itemHolder.lastUsedText.setVisibility(View.GONE);
                itemHolder.deviceNameView.setTextColor(Color.parseColor("#FF9900"));
            } else if (TextUtils.equals(isUseKey, "2") || isLastDevice) {
                itemHolder.lastUsedImage.setVisibility(View.GONE);
                itemHolder.lastUsedText.setVisibility(View.VISIBLE);
                itemHolder.deviceNameView.setTextColor(Color.parseColor("#777777"));
            } else {
                itemHolder.lastUsedImage.setVisibility(View.GONE);
                itemHolder.lastUsedText.setVisibility(View.GONE);
                itemHolder.deviceNameView.setTextColor(Color.parseColor("#777777"));
            }
        } else {
            // Position 0's holder may have shown a device before the state changed, so the
            // indicator, the label and the colour are reset here.
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.lastUsedImage.setVisibility(View.GONE);
            itemHolder.lastUsedText.setVisibility(View.GONE);
            itemHolder.deviceNameView.setTextColor(Color.parseColor("#777777"));
            if (mState == 0) {
                itemHolder.deviceNameView.setText(mContext.getResources().getText(R.string.dlna_searching));
            } else if (NetworkUtil.isWifi()) {
                itemHolder.deviceNameView.setText(mContext.getResources().getText(R.string.dlna_no_device_in_wifi));
            } else {
                itemHolder.deviceNameView.setText(mContext.getResources().getText(R.string.dlna_empty));
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (mState != 1)
            return;
        if (mDataItems == null || position < 0 || position >= mDataItems.size()) {
            return;
        }
        ViewData data = mDataItems.get(position);
        if (data == null) {
            return;
        }
        String deviceType = data.getItemValue("device", "device_type");
        // Only device types "1" and "6" are acted on. Type "4" and any other type fall through to
        // the report with no change.
        if (TextUtils.equals(deviceType, "1") || TextUtils.equals(deviceType, "6")) {
            data.setItemValue("device", "state", "1");
            data.setItemValue("device", "has_error", "0");

            DeviceWrapper deviceWrapper = (DeviceWrapper) data.getParamValue("DeviceWrapper");
            if (deviceWrapper != null) {
                mIsCasting = true;
                if (deviceWrapper.getDevice() != null) {
                    // stop is called only when switching to a different device; tapping the active
                    // device again skips it.
                    if (!ControlModel.getInstance().isCurrentActiveDevice(deviceWrapper)) {
                        ControlModel.getInstance().stop();
                    }
                    ControlModel.getInstance().getCastType();
                    ControlModel.getInstance().setCurrentController(DlnaController.getInstance());
                    ControlModel.getInstance().setPreferedDevice(deviceWrapper);
                    ControlModel.getInstance().register(mControlListener);
                    // ProjectUtils is updated before the change listener runs, so a listener that
                    // reads ProjectUtils.getDeviceWrapper() gets the new device.
                    ProjectUtils.setDeviceWrapper(deviceWrapper);
                    DlnaDeviceListDialog.OnChangeDeviceListener listener = DetailDlnaController.getOnChangeDeviceListener();
                    if (null != listener) {
                        listener.onChange();
                    }
                } else {
                    // With no device object to cast to, the tapped row gets has_error "1" and
                    // every other row is cleared to "0", all with state "0". Only the tapped row
                    // is redrawn.
                    ViewData newdata = getItem(position);
                    if (newdata == null) {
                        return;
                    }
                    mIsCasting = false;
                    for (ViewData before : getDataItems()) {
                        if (newdata == before) {
                            continue;
                        } else {
                            before.setItemValue("device", "has_error", "0");
                            before.setItemValue("device", "state", "0");
                        }
                    }
                    newdata.setItemValue("device", "has_error", "1");
                    newdata.setItemValue("device", "state", "0");
                    notifyItemChanged(position);
                }
            }
        } else if (TextUtils.equals(deviceType, "4")) {

        }

        // The event is reported for any device type, and also when the wrapper is null. Only the
        // early returns above skip it.
        reportEvent("clck", "project_setting_选择设备", "button", "project_setting");
    }

    public void reportEvent(String eventId, String reportKey, String dataType, String modId) {
        HashMap map = LogStringUtil.mapOfTwoPairs("page_id", "page_video", "reportKey", reportKey);
        map.put("data_type", dataType);
        map.put("mod_id", modId);
        MTAReportNew.reportUserEvent(eventId, map);
    }

    /**
     * An insert is notified only in state 1. In other states the single placeholder row stands for
     * the whole list.
     */
    public void addItem(ViewData data) {
        if (mDataItems != null) {
            mDataItems.add(data);
            if (mState == 1) {
                notifyItemInserted(mDataItems.size() - 1);
            }
        }
    }

    /**
     * mState becomes 1 only for a non-empty list. An empty or null list clears the rows but leaves
     * the state unchanged, so the search or empty view stays up.
     */
    public void setDataList(ArrayList<ViewData> list) {
        if (!Utils.isEmpty(list)) {
            mState = 1;
        }
        mDataItems.clear();
        if (list == null) {
            notifyDataSetChanged();
            return;
        }
        // Items that are in use, last used or current go to the top, with the preferred one at
        // index 0.
        ViewData other = null;
        for (int i = 0; i < list.size(); i++) {
            ViewData data = list.get(i);
            // Example: for [A plain, B using "2", C current], A is appended, giving [A]. B becomes
            // the pending item. C pushes B to index 0, giving [B, A], and becomes pending itself.
            // The final insert then gives [C, B, A].
            other = dealPerItem(other, i, data);
        }
        if (other != null) {
            mDataItems.add(0, other);
        }

        notifyDataSetChanged();
    }

    /**
     * Places one item and returns the item still waiting for index 0. A new in-use or current item
     * takes that slot and pushes the old one to the front now. A "2" item takes the slot only if
     * it is empty, otherwise it goes to the front now. Any other item is appended. The position
     * written here is the index in the input list.
     */
    private ViewData dealPerItem(ViewData other, int i, ViewData data) {
        data.updateValue("position", String.valueOf(i));
        String isUseKey = data.getItemValue("device", "using");
        DeviceWrapper deviceWrapper = (DeviceWrapper) data.getParamValue("DeviceWrapper");
        boolean isCurrentDevice =  deviceWrapper != null
                && null != ProjectUtils.getDeviceWrapper()
                && (TextUtils.equals(deviceWrapper.getId(), ProjectUtils.getDeviceWrapper().getId()));
        if (TextUtils.equals(isUseKey, "1") || isCurrentDevice) {
            if (other != null) {
                mDataItems.add(0, other);
            }
            other = data;
        } else if (TextUtils.equals(isUseKey, "2")) {
            if (other != null) {
                mDataItems.add(0, data);
            } else {
                other = data;
            }
        } else {
            mDataItems.add(data);
        }
        return other;
    }

    public List<ViewData> getDataItems() {
        return mDataItems;
    }

    /**
     * Returns null for any out-of-range position, so callers can check null instead of bounds.
     */
    public ViewData getItem(int position) {
        if (mDataItems == null || position < 0 || position >= mDataItems.size())
            return null;
        return mDataItems.get(position);
    }

    /**
     * Compares the wrapper id with each row's "device" "id" value and returns the first match, or
     * null when no row matches.
     */
    public ViewData getItemByDevice(DeviceWrapper deviceWrapper) {
        if (mDataItems == null || deviceWrapper == null)
            return null;
        for (ViewData data : mDataItems) {
            if (TextUtils.equals(deviceWrapper.getId(), data.getItemValue("device", "id"))) {
                return data;
            }
        }
        return null;
    }

    public void resortList() {
        if (mDataItems != null) {
            // Sorts a fixed-size copy of the items, then clears and refills mDataItems in the new
            // order.
            List<Object> arrItems = Arrays.asList(mDataItems.toArray());
            Collections.sort(arrItems, new Comparator<Object>() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    // Compares "using" as strings in descending order and breaks ties on "state",
                    // also descending. So "2" sorts before "1", which sorts before "0".
                    int result = ((ViewData) rhs).getItemValue("device", "using").compareTo(((ViewData) lhs).getItemValue("device", "using"));
                    if (result == 0) {
                        return ((ViewData) rhs).getItemValue("device", "state").compareTo(((ViewData) lhs).getItemValue("device", "state"));
                    }
                    return result;
                }
            });
            mDataItems.clear();
            for (Object obj : arrItems) {
                ViewData viewData = (ViewData) obj;
                mDataItems.add(viewData);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The indicator marks the in-use or current device, and the last_use label marks the last-used
     * one.
     */
    public class ItemHolder extends RecycleViewItemHolder {
        TXImageView lastUsedImage;
        TextView deviceNameView;
        TextView lastUsedText;

        public ItemHolder(View itemView) {
            super(itemView);
            lastUsedImage = (TXImageView) itemView.findViewById(R.id.indicator);
            deviceNameView = (TextView) itemView.findViewById(R.id.device_name);
            lastUsedText = (TextView) itemView.findViewById(R.id.last_use);
        }
    }

    public void setControlListener(ControlListener controlListener) {
        this.mControlListener = controlListener;
    }

    public void setActionListener(IONABaseView.IActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Only the state changes; mDataItems keeps its rows, and they show again once setDataList gets
     * a non-empty list.
     */
    public void showEmptyView() {
        mState = 2;
        notifyDataSetChanged();
    }

    public void showSearchView() {
        mState = 0;
        notifyDataSetChanged();
    }
}
