/*
 * Binds long video results into cells inflated by the base adapter from home_cell_wl_hn. The
 * HomeCellView inside each cell gets the highlighted title, the wide cover sized to the large cell
 * width, and a VIP view when a pay status is present. A tap opens a jump-action URL for the cid
 * and reports the click under the cartoon module title.
 */
package com.tencent.qqlivekid.search.result;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.ModuleItem;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLongViedoAdapter extends SearchResultBaseAdapter<ModuleItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.home_cell_wl_hn;
    }

    public SearchLongViedoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }


    /**
     * The ext JSON holds only the cid, with no play_mode key as in the listen adapter, and is
     * URL-encoded as UTF-8. It returns null when building or encoding throws.
     */
    private String getActionUrl(String cid) {
        try {
            JSONObject node = new JSONObject();
            node.put("cid", cid);
            return "qqlivekid://v.qq.com/JumpAction?cht=5&ext=" + URLEncoder.encode(node.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int i) {
        final ModuleItem item = mList.get(i);
        // The holder's root is the inflated layout rather than the cell itself, so the cell is
        // looked up by its id.
        HomeCellView itemView = holder.itemView.findViewById(R.id.home_cell_view);
        itemView.setTitle(processTitle(item.title));
        // The large cell width in pixels is passed along with the cover so the image is requested
        // at that size.
        itemView.setImage(item.cover_hz, mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        if (item.pay_status != null) {
            itemView.showVipView(item.pay_status);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                ActionManager.doAction(getActionUrl(item.cid), mRecyclerView.getContext());
                reportClick("cartoon_module", null, item.cid, item.vid);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }
}
