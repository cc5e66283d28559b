/*
 * Adapts game cover entries to the theme list. Every row uses item view type 1, and parseData
 * turns each entry into a ViewData under the "modDataItem" key. The module id, type, name and
 * category accessors all return empty strings, so only the title, the pay status and the parsed
 * values come from the entry.
 */
package com.tencent.qqlivekid.finger.game;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail;

public class GameCoverAdapter extends ThemeListAdapter<XitemDetail> {

    public GameCoverAdapter(RecyclerView listView) {
        super(listView);
    }

    @Override
    protected String getModId(XitemDetail data) {
        return "";
    }

    @Override
    protected String getModType(XitemDetail data) {
        return "";
    }

    @Override
    protected String getModName(XitemDetail data) {
        return "";
    }

    @Override
    protected String getCategory(XitemDetail data) {
        return "";
    }

    @Override
    protected String getTitle(XitemDetail data) {
        return data == null ? "" : data.title;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 1;
    }

    /**
     * Returns "" for a null entry, otherwise the numeric pay status as text; 2 becomes "2".
     */
    @Override
    protected String getPayStatus(XitemDetail data) {
        return data == null ? "" : data.pay_status + "";
    }

    /**
     * Category is fixed to "3" for each row. An empty or null contest id becomes "0", the same
     * no-contest value that CurrentItemModel.hasContest checks for.
     */
    @Override
    protected ViewData parseData(XitemDetail data, int viewType) {
        ViewData viewData = new ViewData();
        viewData.setItemValue("modDataItem", "category", "3");
        viewData.setItemValue("modDataItem", "cover_hor_img", data.image);
        if (TextUtils.isEmpty(data.contest_id)) {
            viewData.setItemValue("modDataItem", "contest_id", "0");
        } else {
            viewData.setItemValue("modDataItem", "contest_id", data.contest_id);
        }
        viewData.setItemValue("modDataItem", "pay_status", data.pay_status + "");
        return viewData;
    }
}
