package com.lanvenex.aiagent.base.ui.recycle;

import android.view.View;

import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * View holder with a typed lookup of its child views.
 */
public class SimpleRecycleHolder extends RecyclerView.ViewHolder {

    public SimpleRecycleHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findAndCastViewById(int id) {
        return (V) itemView.findViewById(id);
    }
}
