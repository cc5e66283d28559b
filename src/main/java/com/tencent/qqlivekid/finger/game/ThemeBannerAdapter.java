/*
 * Adapts ThemeListAdapter to ViewData items. Each item is passed through unchanged, every position
 * reports view type 0, and binding is left entirely to the base class.
 */
package com.tencent.qqlivekid.finger.game;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ThemeBannerAdapter extends ThemeListAdapter<ViewData> {

    public ThemeBannerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindInnerViewHolder(viewHolder, position);
    }

    @Override
    protected ViewData parseData(ViewData data, int position) {
        // Items already are ViewData, so no conversion is needed.
        return data;
    }

    @Override
    public int getInnerItemViewType(int i) {
        return 0;
    }
}
