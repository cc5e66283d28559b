/*
 * Binds listen search results into HomeListenView cells with the wide cover, the highlighted
 * title, and a VIP view when a pay status is present. A tap builds a jump-action URL in listen
 * play mode for the item's cid, opens it, and reports the click under the video module title.
 */
package com.tencent.qqlivekid.search.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.view.HomeListenView;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.ModuleItem;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListenAdapter extends SearchResultBaseAdapter<ModuleItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.home_cell_listen;
    }

    public SearchListenAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * The ext parameter is a JSON object with play_mode "listen" and the cid, URL-encoded as
     * UTF-8. If either step throws, the method returns null.
     */
    private String getActionUrl(String cid) {
        try {
            JSONObject node = new JSONObject();
            node.put("play_mode", "listen");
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
        HomeListenView itemView = (HomeListenView) holder.itemView;
        itemView.setImage(item.cover_hz);
        itemView.setTitle(processTitle(item.title));
        if (item.pay_status != null) {
            itemView.showVipView(item.pay_status);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The URL is built on every click from the item captured at bind time, not cached
                // when the cell is bound.
                ActionManager.doAction(getActionUrl(item.cid), mRecyclerView.getContext());
                new HashMap<>();
                // The xcid is reported as null because listen items pass none here.
                reportClick("video_module", null, item.cid, item.vid);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int i) {
        // The cell is created in code, so the home_cell_listen layout from getLayoutRes is not
        // inflated on this path.
        return new HomeViewHolder(new HomeListenView(mRecyclerView.getContext()));
    }

}
