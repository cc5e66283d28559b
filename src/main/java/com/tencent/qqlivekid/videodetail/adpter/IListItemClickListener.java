/*
 * Callback for a tap on a list row, giving its position, ViewData and holder.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public interface IListItemClickListener {
    void onItemClick(final int position, ViewData requires, RecyclerView.ViewHolder holder);
}
