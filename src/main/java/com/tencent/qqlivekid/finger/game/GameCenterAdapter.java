/*
 * Adapts game-center items for a themed RecyclerView list by turning each CurrentItemModel into
 * the ViewData the theme binds. Item view types come from xcid_type. Category, pay status and
 * title feed the base adapter, while the mod name, id and type are always empty. parseData puts
 * server fields under "modDataItem" and locally derived progress fields under "modDataItemLocal".
 */
package com.tencent.qqlivekid.finger.game;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class GameCenterAdapter extends ThemeListAdapter<CurrentItemModel> {

    public GameCenterAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getInnerItemViewType(int index) {
        // The index must be valid for mDataItems, and each distinct xcid_type becomes its own view
        // type.
        return mDataItems.get(index).xcid_type;
    }

    @Override
    protected String getCategory(CurrentItemModel currentItemModel) {
        if (currentItemModel == null) {
            return "";
        }
        return currentItemModel.category;
    }

    @Override
    protected String getModName(CurrentItemModel currentItemModel) {
        return "";
    }

    @Override
    protected String getModId(CurrentItemModel currentItemModel) {
        return "";
    }

    @Override
    protected String getPayStatus(CurrentItemModel currentItemModel) {
        if (currentItemModel == null) {
            return "";
        }
        // The int is turned into text by concatenation, so a pay_status of 1 becomes "1".
        return currentItemModel.pay_status + "";
    }

    @Override
    protected String getModType(CurrentItemModel currentItemModel) {
        return "";
    }

    @Override
    protected ViewData parseData(CurrentItemModel inData, int xcidTypeID) {
        ViewData outData = new ViewData();
        outData.setItemValue("modDataItem", "category", inData.category);
        outData.setItemValue("modDataItem", "contest_id", inData.contest_id);
        // The cover uses the key "cover_hor_img", the same key the banner ViewData uses for its
        // image.
        outData.setItemValue("modDataItem", "cover_hor_img", inData.cover);
        outData.setItemValue("modDataItem", "game_total", inData.game_total);
        outData.setItemValue("modDataItem", "pay_status", inData.pay_status + "");
        // works_number and game_finished are the local values that
        // GameCenterDataModel.addLocalInfo fills, defaulting to "0".
        outData.setItemValue("modDataItemLocal", "works_number", inData.has_works);
        outData.setItemValue("modDataItemLocal", "game_finished", inData.game_finished);

        return outData;
    }

    @Override
    protected String getTitle(CurrentItemModel currentItemModel) {
        if (currentItemModel == null) {
            return "";
        }
        return currentItemModel.title;
    }
}
