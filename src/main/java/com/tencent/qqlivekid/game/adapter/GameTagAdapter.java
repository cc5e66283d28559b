/*
 * Binds game items (Xitem) and collections (CollectionCover) into poster cells of a RecyclerView
 * for one tag, and reports poster clicks. appendData adds items to mDataList, but every row is
 * read from mDataSrc, which onNotifyDataSetChanged refills from mDataList. mGameType is shared
 * state: setGameType sets it, getPrefix and getBackgroundResource overwrite it from each bound
 * Xitem's app_name, and the title prefix, background, collection jump URL and report data all read
 * it. For users without VIP, clicks on paid Xitems open the pay filter; other clicks run the jump
 * URL.
 */
package com.tencent.qqlivekid.game.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.game.activity.GameTagActivity;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.CollectionCover;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Tag;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Xitem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameTagAdapter extends BaseReportAdapter<Object> {

    private RecyclerView mRecyclerView;
    protected List<Object> mDataSrc;
    /**
     * Stays -1 until setGameType is called or an Xitem with app_name is bound. The value then
     * carries over to later rows, so a CollectionCover bound after a doodle Xitem also gets the
     * doodle prefix and background.
     */
    private int mGameType = -1;
    private Tag mTag;

    public GameTagAdapter(RecyclerView recyclerView, Tag tag) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        mDataSrc = new ArrayList<>();
        mTag = tag;
    }

    /**
     * Tag id 1000 selects the home_cell_wn_hn layout and keeps that layout's own cell background;
     * a null tag counts as not default.
     */
    private boolean isDefaultTag() {
        return mTag != null && mTag.id == 1000;
    }

    private int getLayout() {
        return isDefaultTag() ? R.layout.home_cell_wn_hn : R.layout.home_cell_game;
    }

    /**
     * First updates mGameType when the object is an Xitem with app_name, then picks a title prefix
     * by game type. Any type other than doodle, picture book or dubbing, including -1, gets the
     * xuexi string.
     */
    private String getPrefix(Object object) {
        if (object instanceof Xitem) {
            Xitem xitem = (Xitem) object;
            if (xitem.app_name != null) {
                mGameType = xitem.app_name.getValue();
            }
        }
        String prefix = null;
        if (mGameType == AppName.AppNameDoodle.getValue()) {
            prefix = mRecyclerView.getContext().getResources().getString(R.string.tuya);
        } else if (mGameType == AppName.AppNamePictureBook.getValue()) {
            prefix = mRecyclerView.getContext().getResources().getString(R.string.huiben);
        } else if (mGameType == AppName.AppNameDubbing.getValue()) {
            prefix = mRecyclerView.getContext().getResources().getString(R.string.peiyin);
        } else if (mGameType == AppName.AppNameQuiz.getValue()) {
            prefix = mRecyclerView.getContext().getResources().getString(R.string.xuexi);
        }  else {
            prefix = mRecyclerView.getContext().getResources().getString(R.string.xuexi);
        }
        return prefix;
    }

    /**
     * Uses the same type mapping as getPrefix, and also updates mGameType from the Xitem, but
     * returns a cell background drawable. It starts from cell_bg_xuexi, so unknown types fall back
     * to that drawable.
     */
    private int getBackgroundResource(Object object) {
        if (object instanceof Xitem) {
            Xitem xitem = (Xitem) object;
            if (xitem.app_name != null) {
                mGameType = xitem.app_name.getValue();
            }
        }
        int res = R.drawable.cell_bg_xuexi;
        if (mGameType == AppName.AppNameDoodle.getValue()) {
            res = R.drawable.cell_bg_tuya;
        } else if (mGameType == AppName.AppNamePictureBook.getValue()) {
            res = R.drawable.cell_bg_huiben;
        } else if (mGameType == AppName.AppNameDubbing.getValue()) {
            res = R.drawable.cell_bg_kge;
        } else if (mGameType == AppName.AppNameQuiz.getValue()) {
            res = R.drawable.cell_bg_xuexi;
        }
        return res;
    }

    private String getTitle(Object object) {
        String title = null;
        if (object instanceof Xitem) {
            title = ((Xitem) object).title;
        } else if (object instanceof CollectionCover) {
            title = ((CollectionCover) object).title;
        }
        // The title is the prefix followed directly by the item's title, with no separator.
        // Because getPrefix runs here, it also refreshes mGameType before the rest of the binding.
        return getPrefix(object) + title;
    }

    private String getImage(Object object) {
        String image = null;
        if (object instanceof Xitem) {
            image = ((Xitem) object).cover;
        } else if (object instanceof CollectionCover) {
            image = ((CollectionCover) object).image;
        }
        return image;
    }

    /**
     * Pay status defaults to 0 when the object has no status or is of another type; PayManager
     * decides from that value whether a pay dialog is needed.
     */
    private boolean isVip(Object object) {
        int payStatus = 0;
        if (object instanceof Xitem) {
            Xitem xitem = (Xitem) object;
            if (xitem.pay_status != null) {
                payStatus = xitem.pay_status.intValue();
            }
        }
        if (object instanceof CollectionCover) {
            CollectionCover cell = (CollectionCover) object;
            if (cell.pay_status != null) {
                payStatus = cell.pay_status.intValue();
            }
        }
        return PayManager.isNeedShowPayDialog(payStatus);
    }

    /**
     * An Xitem jumps by its xitemid and a collection by its xcid plus the current mGameType, each
     * inserted into the percent-encoded ext parameter. Any other object type gives null.
     */
    private String getActionUrl(Object object) {
        String url = null;
        if (object instanceof Xitem) {
            Xitem xitem = (Xitem) object;
            url = "qqlivekid://v.qq.com/JumpAction?cht=22&ext=%7b%22cmd%22%3a%22play%22%2c%22xitemid%22%3a%22"
                    + xitem.xitemid + "%22%7d&jump_source=app-default-searchresult-0&sender=self";
        }
        if (object instanceof CollectionCover) {
            CollectionCover collectionCover = (CollectionCover) object;
            url = "qqlivekid://v.qq.com/JumpAction?cht=12&ext=%7b%22xcid%22%3a%22"
                    + collectionCover.xcid + "%22%2c%22game_type%22%3a%22" + mGameType + "%22%7d&jump_source=test";
        }
        return url;
    }

    /**
     * A null list still triggers the refresh. The items reach mDataSrc only when
     * onNotifyDataSetChanged copies mDataList over.
     */
    public void appendData(List list) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged2();
    }
    @Override
    public boolean isEmpty() {
        return getInnerItemCount() == 0;
    }

    public Object getDataAt(int position) {
        // Positions at or past the end of mDataSrc return null instead of throwing, and the bind
        // and report callers skip such rows.
        if (Utils.isEmpty(mDataSrc) || position >= mDataSrc.size()) {
            return null;
        }

        return mDataSrc.get(position);
    }

    @Override
    public int getInnerItemCount() {
        return mDataSrc != null ? mDataSrc.size() : 0;
    }

    @Override
    public int getInnerItemViewType(int position) {
        Object object = getDataAt(position);
        if (object instanceof Xitem) {
            Xitem xitem = (Xitem) object;
            if (xitem.app_name != null) {
                return xitem.app_name.getValue();
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout's root params are not applied.
        // Clipping is turned off so the cell's contents can draw outside its bounds.
        ViewGroup parentView = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(getLayout(), null, false);
        parentView.setClipChildren(false);
        parentView.setClipToPadding(false);
        return new RecycleViewItemHolder(parentView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        final Object object = getDataAt(position);
        if (object == null) {
            return;
        }
        final View view = holder.itemView;
        final HomeCellView homeCellView = (HomeCellView) view.findViewById(R.id.home_cell_view);
        homeCellView.setTitle(getTitle(object));
        homeCellView.setImage(getImage(object),
                mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        // isVip and url are computed at bind time and captured by the listener, so a click uses
        // the values from the row's most recent bind.
        final boolean isVip = isVip(object);
        final String url = getActionUrl(object);
        homeCellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                reportPosterClick(position);
                // Only Xitems are gated. A paid Xitem tapped by a non-VIP user sets the first-from
                // code and opens PayFilterActivity with the jump URL; collections always jump
                // directly.
                if (object instanceof Xitem && !LoginManager.getInstance().isVip() && isVip) {
                    AidUtil.getInstance().setFirstFrom("3014");
                    PayFilterActivity.showFromGame(view.getContext(), url);
                } else {
                    ActionManager.doAction(url, view.getContext());
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        homeCellView.showVipView(isVip);
        View bgView = view.findViewById(R.id.home_game_cell_bg);
        // The default tag keeps its layout's background; every other tag gets a background chosen
        // by game type.
        if (bgView != null && !isDefaultTag()) {
            bgView.setBackgroundResource(getBackgroundResource(object));
        }

    }

    @Override
    public void onNotifyDataSetChanged() {
        // Copies mDataList instead of aliasing it, so mDataSrc changes only at this point.
        mDataSrc.clear();
        mDataSrc.addAll(mDataList);
    }

    public void setGameType(int gameType) {
        mGameType = gameType;
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        Object data = getDataAt(position);
        if (data == null) {
            return null;
        }
        Map dtReportData = new HashMap<>();
        if (data instanceof Xitem) {
            dtReportData.put("xitemid", ((Xitem) data).xitemid);
        } else if (data instanceof CollectionCover) {
            dtReportData.put("xcid", ((CollectionCover) data).xcid);
        }
        dtReportData.put("game_type", mGameType + "");
        return dtReportData;
    }

    private void reportPosterClick(int position) {
        // Merges the row's report data with page_id and mod_id when present and the poster key. It
        // adds tag_id when the context is a GameTagActivity whose tag id is not 1000, then sends a
        // clck event.
        HashMap<String, String> reportData = new HashMap<>();

        Map<String, String> dtReportData = getReportData(position);
        if (dtReportData != null) {
            reportData.putAll(dtReportData);
        }
        String pageId = getPageId();
        if (pageId != null) {
            reportData.put("page_id", pageId);
        }
        reportData.put("reportKey", "poster");
        String modId = getModId();
        if (modId != null) {
            reportData.put("mod_id", modId);
        }
        if (mContext instanceof GameTagActivity &&
                !TextUtils.equals(String.valueOf(1000), ((GameTagActivity) mContext).getTagId())) {
            reportData.put("tag_id", ((GameTagActivity) mContext).getTagId());
        }
        reportData.put("reportKey", "poster");
        MTAReportNew.reportUserEvent("clck", reportData);
    }
}
