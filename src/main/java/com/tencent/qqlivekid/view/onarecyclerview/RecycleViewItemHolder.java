/*
 * Plain RecyclerView view holder that only wraps the item view, adding no fields or behaviour.
 */
package com.tencent.qqlivekid.view.onarecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewItemHolder extends RecyclerView.ViewHolder {

    public RecycleViewItemHolder(View itemView) {
        super(itemView);
    }
}
