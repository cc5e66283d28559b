package com.lanvenex.aiagent.base.ui.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of data items: subclasses make the holders and bind one item to a holder.
 */
public abstract class SimpleRecycleAdapter<D, H extends SimpleRecycleHolder> extends RecyclerView.Adapter<H> {

    private final LayoutInflater mInflater;
    private final List<D> mDataSet = new ArrayList<>();

    public SimpleRecycleAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /** Replaces the items; a null list empties the adapter. */
    public void setDataSet(List<D> dataSet) {
        mDataSet.clear();
        if (dataSet != null) {
            mDataSet.addAll(dataSet);
        }
    }

    public abstract H onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(int position, D data, H holder);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(mInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        onBindViewHolder(position, mDataSet.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
