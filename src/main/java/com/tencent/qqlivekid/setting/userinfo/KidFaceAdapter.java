/*
 * Feeds theme ViewData items to a RecyclerView through the theme list adapter, with a single item
 * view type. parseData passes ViewData items through unchanged and turns any other item into null.
 */
package com.tencent.qqlivekid.setting.userinfo;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class KidFaceAdapter extends ThemeListAdapter {

    public KidFaceAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ViewData parseData(Object originData, int position) {
        if(originData instanceof ViewData){
            return (ViewData)originData;
        }else {
            return null;
        }
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }
}
