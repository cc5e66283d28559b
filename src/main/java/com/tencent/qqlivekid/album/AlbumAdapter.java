/*
 * Binds Cover items into home cell views for the album grid, with every item using view type 0.
 * Each cell gets the cover title, an image sized to the large cell width, a VIP badge driven by
 * payStatus, and a jump action URL built around the cover id. getReportData gives the base report
 * adapter the cid of the cover at a position.
 */
package com.tencent.qqlivekid.album;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.protocol.pb.album.Cover;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.HashMap;
import java.util.Map;

public class AlbumAdapter extends BaseReportAdapter<Cover> {

    private String getActionUrl(String cid) {
        // The cid is inserted as given between a fixed prefix and suffix, with no escaping applied
        // to it.
        return LogStringUtil.concatThreeStrings("qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7b%22cid%22%3a%22", cid, "%22%2c%22study_mode%22%3a%220%22%7d&jump_source=test");
    }

    public AlbumAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public boolean isEmpty(){
        return getItemCount() == 0;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }

    public Cover getDataAt(int position) {
        // Returns null for a null or empty list, or for a position at or past the end.
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        if (position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public int getInnerItemCount() {
        // A null list counts as zero items.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // Turning off clipping lets child views in the cell draw outside its bounds.
        ViewGroup view = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.home_cell_wl_hn, null, false);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        return new RecycleViewItemHolder(view);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        Cover cover = mDataList.get(position);
        HomeCellView homeCellView = (HomeCellView)holder.itemView.findViewById(R.id.home_cell_view);
        homeCellView.setTitle(cover.title);
        // The large cell picture width is read from resources on every bind and sets the image
        // size.
        int picWidth = mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large);
        homeCellView.setImage(cover.coverImageUrl, picWidth);
        // payStatus can be null, and in that case the boolean overload hides the badge.
        if (cover.payStatus != null) {
            homeCellView.showVipView(cover.payStatus.intValue());
        } else {
            homeCellView.showVipView(false);
        }
        String actionUrl = getActionUrl(cover.cid);
        homeCellView.setAction(actionUrl);
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        Cover data = getDataAt(position);
        // Positions with no cover give no report data.
        if (data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cid", data.cid);
        return map;
    }
}
