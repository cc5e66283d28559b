/*
 * Shows short-video search results as HomeSVView cards in a RecyclerView and opens the watch
 * screen when a card is tapped. onCreateInnerViewHolder builds each card in code and hides its
 * background view. onBindInnerViewHolder fills the cover, title and creator avatar from the
 * ModuleItem at that position, then attaches a click listener. On a tap, the listener copies the
 * item's creator fields, cid, cover and tag-free title into a string map. It wraps that map and
 * the vid in a channel Item, starts WatchActivity and reports the click.
 */
package com.tencent.qqlivekid.search.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.watch.WatchActivity;
import com.tencent.qqlivekid.home.view.HomeSVView;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.Creater;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.ModuleItem;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShortVideoAdapter extends SearchResultBaseAdapter<ModuleItem> {

    public SearchShortVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // The card is built directly rather than inflated from getLayoutRes; sv_bg_view is hidden
        // only when the card contains it.
        FrameLayout frameLayout = new HomeSVView(mRecyclerView.getContext());
        View bg = frameLayout.findViewById(R.id.sv_bg_view);
        if (bg != null) {
            bg.setVisibility(View.GONE);
        }
        return new HomeViewHolder(frameLayout);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ModuleItem item = mList.get(position);
        HomeSVView homeSVView = (HomeSVView) holder.itemView;
        // The 214 dp cover size is converted to pixels for the current screen density.
        homeSVView.setImage(item.cover_hz, AutoSizeUtils.dp2px(homeSVView.getContext(), 214.0F));
        homeSVView.setTitle(processTitle(item.title));
        homeSVView.setAction(null);
        Creater creater = item.creater;
        // The avatar is set only when both the creator and its avatar are non-null.
        if (creater != null && creater.avatar != null) {
            homeSVView.setCPImage(creater.avatar);
        }
        homeSVView.setOnClickListener(new View.OnClickListener() {

            // 将短视频doc中的内容存入到map中
            private void saveItemCreater(HashMap<String, String> map) {
                // Only called once onClick has checked that item.creater is non-null. Each field
                // is copied only when present, so a missing field adds no key to the map.
                if (item.creater.nick != null) {
                    //个人昵称
                    map.put("xqe_cp_nick", item.creater.nick);
                }
                if (item.creater.avatar != null) {
                    //个人头像
                    map.put("xqe_cp_avatar", item.creater.avatar);
                }
                if (item.creater.vuid != null) {
                    //vuid
                    map.put("xqe_vuid", item.creater.vuid);
                }
                if (item.creater.like_count != null) {
                    //短视频like数目
                    map.put("xqe_cp_like_count", item.creater.like_count);
                }
            }
            @Override
            public void onClick(View v) {
                // This call and onViewClicked at the end bracket the click handling for the
                // analytics collector.
                EventCollector.getInstance().onViewClickedBefore(v);
                HashMap<String, String> map = new HashMap<>();
                //得到当前短视频doc中的全部内容，并存于map中
                if (item.creater != null) {
                    saveItemCreater(map);
                }
                if (item.cid != null) {
                    //cid
                    map.put("xqe_cid", item.cid);
                }
                if (item.cover_hz != null) {
                    //短视频封面图
                    map.put("xqe_cover_pic", item.cover_hz);
                }
                if (item.title != null) {
                    //短视频标题
                    map.put("xqe_title", getTitle(item.title));
                }
                //去掉title中的<em>标签</em>
                Item channel = new Item.Builder().item_id(item.vid).item_name(getTitle(item.title)).params(map).build();
                // The channel's item_id is the vid and its name is the tag-free title, e.g.
                // "<em>Pig</em>gy" becomes "Piggy"; the map rides along as params.
                WatchActivity.show(mRecyclerView.getContext(), channel);
                // The click is reported as "short_video" with the item's cid and vid.
                reportClick("short_video", null, item.cid, item.vid);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Builds a jump URL whose ext parameter is the URL-encoded JSON {"cid": pageCid}. For example,
     * cid "abc" gives ext=%7B%22cid%22%3A%22abc%22%7D. If JSON building or encoding throws, it
     * returns null.
     */
    private String getActionUrl(String pageCid) {
        String jumpAction = null;
        String cid = pageCid;
        try {
            JSONObject object = new JSONObject();
            object.put("cid", cid);
            String json_string = object.toString();
            String tencentUrl = "qqlivekid://v.qq.com/JumpAction?cht=5&ext=";
            String cid_encode = URLEncoder.encode(json_string, "UTF-8");
            jumpAction = tencentUrl + cid_encode;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return jumpAction;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_sv_view;
    }

    /**
     * A null title gives "". Otherwise every literal <em> and </em> is removed and any other
     * markup is kept. These patterns have no regex metacharacters, so replaceAll acts as a plain
     * replace.
     */
    private String getTitle(String title) {
        if (title == null) {
            return "";
        }
        return title.replaceAll("<em>", "").replaceAll("</em>", "");
    }
}
