/*
 * Wraps a home cell in a RecyclerView holder. The static getViewHolder asks the HomeCellFactory
 * singleton to build the cell view for a type id, then wraps it.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeViewHolder extends RecyclerView.ViewHolder {

    public HomeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static HomeViewHolder getViewHolder(Context context, int typeId) {
        View v = HomeCellFactory.getInstance().createCellView(context, typeId);
        HomeViewHolder holder = new HomeViewHolder(v);
        return holder;
    }
}
