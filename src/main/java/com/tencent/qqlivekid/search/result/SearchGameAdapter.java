/*
 * Binds game search results into HomeGameView cells. Each cell gets the cover, the highlighted
 * title, a VIP badge when the pay status asks for one, and a background chosen from the item's app
 * name. The click target URL is built at bind time. On click, a non-VIP user on a badged item is
 * sent to the pay filter screen with that URL; everyone else opens it directly. Every click is
 * reported under the interactive module title.
 */
package com.tencent.qqlivekid.search.result;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.view.HomeGameView;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.GameModuleItem;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGameAdapter extends SearchResultBaseAdapter<GameModuleItem> {
    public SearchGameAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_cell_game;
    }

    // Items without a cid open the interactive player; the rest open the video detail page
    private String getActionUrl(GameModuleItem item) {
        // The ext parameter is a JSON object holding the xitemid and a play command, URL-encoded
        // as UTF-8. If building or encoding throws, the method falls through to return null.
        if (item.cid == null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("xitemid", item.xitemid);
                jsonObject.put("cmd", "play");
                return "qqlivekid://v.qq.com/JumpAction?cht=22&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;

        }
        // ActionManager builds the detail query from cid and vid. The xitemid is appended only
        // when it is non-empty, so an empty string adds nothing.
        String actionUrl = new StringBuilder().append("txvideo://v.qq.com/VideoDetailActivity?")
                .append(ActionManager.getDetailActionUrl(null, item.cid, item.vid)).append("&cht=8").toString();
        if (!TextUtils.isEmpty(item.xitemid)) {
            actionUrl = new StringBuilder(actionUrl).append("&xitemid=").append(item.xitemid).toString();
        }
        return actionUrl;

    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GameModuleItem item = mList.get(position);
        final HomeGameView rootView = (HomeGameView) holder.itemView;
        rootView.setImage(item.cover);
        rootView.setTitle(processTitle(item.title));
        boolean vip = false;
        // With no pay status the badge stays hidden and vip stays false.
        if (item.pay_status != null) {
            vip = PayManager.isNeedShowVIPIcon(item.pay_status);
        }
        rootView.showVip(vip);
        rootView.updateBackground(getBgRes(item));
        final String url = getActionUrl(item);
        // The listener needs a final copy of vip. The URL is also captured here, so a click uses
        // the URL computed at bind time.
        final boolean finalVip = vip;
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Login state is read at click time, so a user who became VIP after the cell was
                // bound skips the pay screen.
                if (!LoginManager.getInstance().isVip() && finalVip) {
                    PayFilterActivity.showFromGame(rootView.getContext(), url);
                } else {
                    ActionManager.doAction(url, rootView.getContext());
                }
                reportClick("inter_module", item.xcid, item.cid, item.vid);
                EventCollector.getInstance().onViewClicked(v);
            }
        });


    }

    /**
     * With no app name, an item with a vid gets one background and the rest get the doodle
     * default. Named apps map to fixed drawables: "book" and "picturebook" share one, and "sing"
     * and "dubbing" share another. Any unknown name falls back to the same default as an item with
     * no vid.
     */
    private int getBgRes(GameModuleItem item) {
        if (item.app_name == null) {
            if (item.vid != null) {
                return R.drawable.cell_bg_hudongju;
            }
            return R.drawable.cell_bg_tuya;
        }
        switch (item.app_name) {
            case "quiz":
                return R.drawable.cell_bg_xuexi;
            case "picturebook":
            case "book":
                return R.drawable.cell_bg_huiben;
            case "sing":
            case "dubbing":
                return R.drawable.cell_bg_kge;
            default:
                return R.drawable.cell_bg_tuya;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // Builds the HomeGameView in code instead of using the base class's inflation, so the
        // layout from getLayoutRes is not inflated on this path.
        return new HomeViewHolder(new HomeGameView(mRecyclerView.getContext()));
    }

}
