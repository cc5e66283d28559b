/*
 * Adapts timeline rows for ThemeListAdapter by reading their values through key chains. Rows are
 * used exactly as given, and each row's numeric modType picks its view type.
 */
package com.tencent.qqlivekid.finger.work;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class TimeLineAdapter extends ThemeListAdapter<ViewData> {
    public TimeLineAdapter(RecyclerView view) {
        super(view);
    }


    @Override
    protected String getCategory(ViewData data) {
        if (data != null) {

            String category = data.getValueByKeyChain("modDataItem.category");
            return category;
        }
        return "";
    }

    @Override
    protected String getModType(ViewData data) {
        if (data != null) {
            String modType = data.getValueByKeyChain("modId.modType");
            return modType;
        }
        return "";
    }

    @Override
    protected String getTitle(ViewData data) {
        if (data != null) {
            String title = data.getValueByKeyChain("modDataItem.work_title");

            return title;
        }
        return "";
    }

    @Override
    protected String getPayStatus(ViewData data) {
        return "";
    }

    @Override
    protected String getModName(ViewData data) {
        return "";
    }

    @Override
    protected String getModId(ViewData data) {
        return "";
    }

    /**
     * Rows already hold their display values, so each one is returned unchanged.
     */
    @Override
    protected ViewData parseData(ViewData module, int i) {


        return module;
    }

    /**
     * A modType of "1302" becomes view type 1302. A missing or non-numeric modType gives 0, and a
     * null item falls back to its position.
     */
    @Override
    public int getInnerItemViewType(int position) {
        ViewData data = getItem(position);
        if (data != null) {
            String type = data.getItemValue("modId","modType");
            int ret = 0;
            try {
                ret  = Integer.parseInt(type);
            }catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return ret;
        }
        return position;
    }

}
