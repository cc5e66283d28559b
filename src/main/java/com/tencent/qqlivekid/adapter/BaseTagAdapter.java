/*
 * Binds a list of T into ActionCellView rows and routes taps back to the item. Binding stores each
 * row's position in its view tag, and onClick reads that tag back and resolves the item through
 * getItem. Subclasses only need to fill items and the two listeners.
 */
package com.tencent.qqlivekid.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.viewtool.ActionCell;
import com.tencent.qqlivekid.view.viewtool.ActionCellView;

import java.util.ArrayList;

public abstract class BaseTagAdapter<T> extends RecyclerAdapter implements View.OnClickListener {
    protected ArrayList<T> items;
    protected IOnItemClickListener itemClickListener;
    protected ActionCell.OnActionListener actionListener;

    protected BaseTagAdapter() {
        super(null);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;

        // Rows that are not ActionCellView are left unbound and get no click handling.
        if (view == null || !(view instanceof ActionCellView)) return;

        ActionCellView tagView = (ActionCellView) view;

        tagView.setOnClickListener(this);
        tagView.setTag(position);

        tagView.setOnActionListener(actionListener);
        // Both listeners are set before this check, so a row still reacts to taps even when its
        // position has no data.
        if (items == null || position < 0 || position >= items.size()) return;
        tagView.setData(items.get(position));
    }

    @Override
    public void onClick(View view) {
        // Reads the tag written during binding, so the view must be one this adapter has bound.
        int position = (int) view.getTag();

        if (itemClickListener != null) {
            itemClickListener.onItemClick(getItem(position), position, view);
        }
    }

    public T getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
}
