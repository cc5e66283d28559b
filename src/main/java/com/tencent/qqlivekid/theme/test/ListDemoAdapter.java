/*
 * Demo RecyclerView adapter that shows three made-up DlnaDeviceInfo items, each in a
 * ThemeSingleCell built from the ScrollListConfig. setConfig must come before rows are created,
 * since onCreateInnerViewHolder passes mConfig into each cell; setData then fills the list and
 * notifies the view.
 */
package com.tencent.qqlivekid.theme.test;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.qqlive.dlna.data.DlnaDeviceInfo;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeSingleCell;
import com.tencent.qqlivekid.theme.viewmodel.ScrollListConfig;
import com.tencent.qqlivekid.view.onarecyclerview.CellViewHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.viewtool.ActionListenable;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListDemoAdapter extends RecyclerAdapter {
    private ScrollListConfig mConfig;
    private CopyOnWriteArrayList<DlnaDeviceInfo> mDataItems = new CopyOnWriteArrayList<>();

    public ListDemoAdapter(RecyclerView view) {
        super(view);
        this.mRecyclerView = view;
        mDataItems = new CopyOnWriteArrayList<>();
    }

    public void setConfig (ScrollListConfig config) {
        this.mConfig = config;
    }


    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent,int viewType) {
        ThemeSingleCell theme = new ThemeSingleCell(mRecyclerView.getContext(), mConfig);
        return new CellViewHolder(theme);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActionListenable listenable = (ActionListenable) holder.itemView;
        DlnaDeviceInfo deviceInfo = mDataItems.get(position);
        // The position is kept as the view's tag and captured by the handler below, which logs
        // theme actions with it and ignores jump actions.
        holder.itemView.setTag(position);
        ((ThemeSingleCell)holder.itemView).setActionHanlder(new IActionHandler() {
            @Override
            public void handleJumpAction(ActionItem action) {

            }

            @Override
            public void handleThemeAction(String eventId, String viewId, String value) {
                Log.i("ThemeDemo"," handle theme action " + viewId + ",position = " + position);
            }
        });
        if (deviceInfo != null) {
            listenable.setData(deviceInfo);
        }
    }


    @Override
    public int getInnerItemCount() {
        return mDataItems.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Each position is its own view type, so a holder built for one row is only rebound to
        // that same row.
        return position;
    }

    public void setData() {
        mDataItems.clear();
        // Builds fixed items from the index, e.g. i = 1 gives state "1", last_use "0", has_error
        // "1" and a name holding 1; even indexes get last_use "1" and has_error "0".
        for (int i = 0; i < 3; i++) {
            DlnaDeviceInfo deviceInfo = new DlnaDeviceInfo();
            deviceInfo.state = i + "";
            deviceInfo.last_use = i % 2 == 0 ? "1" : "0";
            deviceInfo.device_name = "第" + i + "台设备";
            deviceInfo.has_error = i % 2 + "";
            mDataItems.add(deviceInfo);
        }
        notifyDataSetChanged();
    }
}
