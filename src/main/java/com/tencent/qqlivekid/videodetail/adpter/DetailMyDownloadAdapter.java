/*
 * Shows the user's own downloads on the detail page by reusing DetailDownloadAdapter with its own
 * channel id and data source. Cancelling a download removes the row from both item lists before
 * the base class removes the record. An empty list is reported both after a load and after the
 * last row is cancelled.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

import java.util.List;

public class DetailMyDownloadAdapter extends DetailDownloadAdapter {
    public DetailMyDownloadAdapter(DetailThemeActivity activity, ThemeDynamicView dynamicView, ThemeViewGroup viewGroup, ThemeController controller, DetailBridge detailBridge) {
        super(activity, dynamicView, viewGroup, controller, detailBridge);
        setChannelId("detail_my_downloads");
    }

    @Override
    protected void loadData() {
        DetailDataManager.getInstance().loadMyDownloadData(this);
    }

    @Override
    public void onDataLoadFinish(boolean hasNext, List<ViewData> data) {
        super.onDataLoadFinish(hasNext, data);
        if (Utils.isEmpty(data)) {
            PlayerReport.reportUiDisplayDetailPlayerDownloadEmpty(mActivity);
        }
    }

    @Override
    protected void onDownloadCanceled(ViewData item) {
        // The cached position map is dropped and the index is found before the row is removed,
        // since later rows shift once it is gone. A result of -1 falls back to a full refresh.
        mPositionMap = null;
        int pos = getPositionByRequires(item);
        mDataItems.remove(item);
        if (!Utils.isEmpty(mDataSrc) && pos >= 0 && pos < mDataSrc.size()) {
            mDataSrc.remove(pos);
        }
        super.onDownloadCanceled(item);
        if (pos >= 0) {
            notifyItemRemoved(pos);
        } else {
            notifyDataSetChanged2();
        }
        if (Utils.isEmpty(mDataItems)) {
            PlayerReport.reportUiDisplayDetailPlayerDownloadEmpty(mActivity);
        }
    }
}
