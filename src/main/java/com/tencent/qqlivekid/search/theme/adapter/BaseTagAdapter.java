/*
 * Shows theme list cells as tags in a RecyclerView. Each row is a ListCellView built from the
 * inherited theme directory and filled with the KCellData at its position. Whether the row is
 * drawn as selected is decided by the subclass through isSelected. Clicks reach the inherited
 * handleClick with the holder's current adapter position, wrapped by the event collector's before
 * and after calls.
 */
package com.tencent.qqlivekid.search.theme.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.viewtool.IONAView;

public abstract class BaseTagAdapter<T> extends ThemeListAdapter<T>{

    public BaseTagAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        // Views that do not implement IONAView are left unbound, with no listener or data.
        if (v == null || !(v instanceof IONAView)) {
            return;
        }
        IONAView ionaView = (IONAView) v;

        ionaView.setOnActionListener(mActionListener);
        KCellData d = mDataSrc.get(position);
        // Selection is set in both directions because holders are recycled, so a reused view would
        // otherwise keep a selected flag from its previous position.
        if (isSelected(position)) {
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }

        ionaView.setData(d);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        FrameLayout listCellView = new ListCellView(parent.getContext(), mThemeDir);
        final RecyclerView.ViewHolder viewHolder = new RecycleViewItemHolder(listCellView);
        listCellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The position is read when the click happens, not when the holder is created, so
                // it follows later moves. When it is NO_POSITION the click is skipped but is still
                // reported to the collector.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    handleClick(position, v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return viewHolder;
    }

    /**
     * Called for every bind, so the answer must match the current data at that position.
     */
    protected abstract boolean isSelected(int position);

}
