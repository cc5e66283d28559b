/*
 * Wraps detail list item views in a RecyclerView holder and picks the view class from the item
 * type.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DetailViewHolder extends RecyclerView.ViewHolder {
    public DetailViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static DetailViewHolder getViewHolder(Context context,int viewType) {
        // 14 is the title row type
        if(viewType == 14) {
            return new DetailViewHolder(new DetailTitleView(context));
        }

        // Every other type, including unknown ones, gets a recommendation cell.
        return new DetailViewHolder(new DetailRecomView(context));
    }
}
