/*
 * Adapts two kinds of followed-item records, VideoAttentItem and UserFavoriteInfo, to the shared
 * baby-center grid. Each getter tests the element's type, reads the matching fields, and returns
 * null or 0 for anything else. Deletion, paging and listener release go to the
 * VideoAttentOptionModel singleton, and setData replaces the whole list instead of diffing it.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;

import java.util.List;

public class AttentAdapter extends BaseBabyCenterAdapter {

    public AttentAdapter(PullToRefreshRecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Deletes through the model overload that matches the record type, then calls updateFavarite
     * on every call, even when the object is of neither type.
     */
    @Override
    protected void doDelete(Object o) {
        if (o instanceof VideoAttentItem) {
            VideoAttentItem videoAttentItem = (VideoAttentItem) o;
            VideoAttentOptionModel.getInstance().deleteAttentItem(videoAttentItem);
        } else if (o instanceof UserFavoriteInfo) {
            UserFavoriteInfo item = (UserFavoriteInfo) o;
            VideoAttentOptionModel.getInstance().deleteAttentItem(item);
        }
        VideoAttentOptionModel.getInstance().updateFavarite();
    }

    @Override
    public void loadMore() {
        VideoAttentOptionModel.getInstance().loadOnlineDataMore();
    }

    @Override
    public void release() {
        VideoAttentOptionModel.getInstance().releaseOnlineLister();
    }

    /**
     * Replaces the base diffing path: copies the given elements into the existing backing list,
     * refreshes everything, then reports the new data, so each call shows exactly the given list.
     */
    @Override
    public void setData(List<Object> data, boolean showLoadmore) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged2();
        doReport(data, showLoadmore);
    }

    @Override
    protected String getActionUrl(Object obj) {
        String url = null;
        if (obj instanceof VideoAttentItem) {
            VideoAttentItem item = (VideoAttentItem) obj;
            Action action = new Action();

            // A non-empty cid wins and is spliced between the fixed encoded prefix and suffix of
            // the ext parameter. Otherwise the poster's own Action is used if there is one, else
            // the fresh Action with its null url.
            if (!TextUtils.isEmpty(item.cid)) {
                StringBuilder actionBuilder = new StringBuilder("qqlivekid://v.qq.com/JumpAction?ext=%7b%22cid%22%3a%22");
                actionBuilder.append(item.cid).append("%22%7d");
                String newUrl = actionBuilder.toString();
                action.url = newUrl;
            } else {
                Poster poster = item.poster;
                if (poster != null) {
                    Action posterAction = poster.action;
                    if (posterAction != null) {
                        action = posterAction;
                    }
                }
            }

            // With no url at all the item gets an empty string instead of null, and no suffixes
            // are appended.
            if (action.url == null) {
                return "";
            }

            // cht is 8 when attentFrom is "finger" and 5 for any other value, including null.
            // Example: cid abc followed by finger on a listen channel ends in
            // ...abc%22%7d&cht=8&play_mode=listen.
            if (TextUtils.equals(item.attentFrom, "finger")) {
                action.url = action.url + "&cht=8";
            } else {
                action.url = action.url + "&cht=5";
            }

            if (ChannelUtil.getInstance().isListenChannel(item.getChannel())) {
                action.url = action.url + "&" + "play_mode" + "=listen";
            }

            url = action.url;
        } else if (obj instanceof UserFavoriteInfo) {
            // Favorite records build their url through CustomViewTool and get neither the cht nor
            // the play_mode suffix.
            url = CustomViewTool.getActionUrl((UserFavoriteInfo) obj);
        }
        return url;
    }

    @Override
    protected String getImage(Object obj) {
        String imageUrl = null;
        if (obj instanceof VideoAttentItem) {
            VideoAttentItem item = (VideoAttentItem) obj;
            Poster poster = item.poster;
            if (poster != null) {
                imageUrl = poster.imageUrl;
            }
        } else if (obj instanceof UserFavoriteInfo) {
            UserFavoriteInfo item = (UserFavoriteInfo) obj;
            imageUrl = item.cover_pic;
        }
        return imageUrl;
    }

    @Override
    protected String getModId() {
        return null;
    }

    @Override
    protected String getTitle(Object obj) {
        String title = null;
        if (obj instanceof VideoAttentItem) {
            VideoAttentItem item = (VideoAttentItem) obj;
            Poster poster = item.poster;
            if (poster != null) {
                title = poster.firstLine;
            }
        } else if (obj instanceof UserFavoriteInfo) {
            UserFavoriteInfo item = (UserFavoriteInfo) obj;
            title = item.title;
        }
        return title;
    }

    @Override
    protected int isVip(Object obj) {
        int isVip = 0;
        if (obj instanceof VideoAttentItem) {
            VideoAttentItem item = (VideoAttentItem) obj;
            // shortTitle is read as the VIP flag only when it is non-empty and all digits, so "1"
            // yields 1, while "vip" or an empty value yields 0.
            if (!TextUtils.isEmpty(item.shortTitle) && TextUtils.isDigitsOnly(item.shortTitle)) {
                isVip = Integer.parseInt(item.shortTitle);
            }
        } else if (obj instanceof UserFavoriteInfo) {
            UserFavoriteInfo item = (UserFavoriteInfo) obj;
            Integer pay_status = item.pay_status;
            // A null pay_status leaves the flag at 0; unboxing a null Integer would throw.
            if (pay_status != null) {
                isVip = pay_status;
            }
        }
        return isVip;
    }
}
