/*
 * Lays out a theater list in a RecyclerView as one header row, one cell per TheaterCover and, for
 * the AB theater type only, one footer row. Positions are offset by mHeaderCount: with 5 AB covers
 * the count is 7, position 0 is the header, positions 1 to 5 map to covers 0 to 4, and position 6
 * is the footer. In a StaggeredGridLayoutManager the header and footer are stretched across all
 * columns when attached. Cover cells jump through a URL built from the cover's cid and xcid.
 */
package com.tencent.qqlivekid.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.TheaterCover;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.TheaterType;

import java.util.HashMap;
import java.util.Map;

public class InteractiveTheaterAdapter extends BaseReportAdapter<TheaterCover> {

    //header和footer在staggeredgridlayout中占满整行

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_CONTENT = 2;
    private static final int VIEW_TYPE_FOOTER = 3;
    /**
     * There is always one header; the constructor raises the footer count to 1 only for TheaterAB.
     */
    private int mHeaderCount = 1;
    private int mFooterCount = 0;

    private RecyclerView mRecyclerView;
    private TheaterType mTheaterType;
    /**
     * Empty for TheaterAB, otherwise the zhishika string. It is put before the title only in the
     * HomeCellView branch of binding.
     */
    private String mPrefix;

    public InteractiveTheaterAdapter(RecyclerView mRecyclerView, TheaterType theaterType) {
        super(mRecyclerView);
        this.mRecyclerView = mRecyclerView;
        this.mTheaterType = theaterType;
        if (theaterType == TheaterType.TheaterAB) {
            mPrefix = "";
            mFooterCount = 1;
        } else {
            mPrefix = mRecyclerView.getContext().getResources().getString(R.string.zhishika);
        }
    }

    private boolean isHeaderViewPosition(int position) {
        return position < mHeaderCount;
    }

    /**
     * True from position mHeaderCount plus the cover count onward. For example, with 3 covers the
     * footer would sit at position 4, which exists only when mFooterCount is 1.
     */
    private boolean isFooterViewPosition(int position) {
        return position - mHeaderCount >= mDataList.size();
    }

    private int getLayout() {
        return mTheaterType == TheaterType.TheaterAB ? R.layout.home_cell_drama : R.layout.home_cell_game;
    }

    /**
     * Inserts the cover's cid and xcid into the percent-encoded ext parameter.
     */
    private String getActionUrl(TheaterCover theaterCover) {
        return "qqlivekid://v.qq.com/JumpAction?cht=8&ext=%7b%22cid%22%3a%22"
                + theaterCover.cid + "%22%2c%22xcid%22%3A%22"
                + theaterCover.xcid + "%22%2c%22study_mode%22%3a%221%22%7d&jump_source=test";
    }

    public TheaterCover getDataAt(int position) {
        // Converts an adapter position into a data index; header and footer positions return null.
        position = position - mHeaderCount;
        if (Utils.isEmpty(mDataList) || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public int getInnerItemCount() {
        // Counts covers plus header plus footer, so with no data the count is still 1 or 2. This
        // is why isEmpty subtracts them.
        return (mDataList != null ? mDataList.size() : 0) + mHeaderCount + mFooterCount;
    }

    @Override
    public int getInnerItemViewType(int position) {
        if (position < mHeaderCount) {
            return VIEW_TYPE_HEADER;
        }
        if (position - mHeaderCount < mDataList.size()){
            return VIEW_TYPE_CONTENT;
        }
        return VIEW_TYPE_FOOTER;

    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // The header and footer use their own tip layouts. Only content cells use the
        // type-dependent layout and turn off clipping.
        if (viewType == VIEW_TYPE_HEADER) {
            ViewGroup parentView = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.tip_interactive_theater_header, null, false);
            return new RecycleViewItemHolder(parentView);
        } else if (viewType == VIEW_TYPE_CONTENT) {
            ViewGroup parentView = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(getLayout(), null, false);
            parentView.setClipChildren(false);
            parentView.setClipToPadding(false);
            return new RecycleViewItemHolder(parentView);
        } else {
            ViewGroup parentView = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.tip_to_be_continued, null, false);
            return new RecycleViewItemHolder(parentView);
        }
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindInnerViewHolder(holder, position);

        // For the header, Dotting replaces the tip image background with study_card_tip, while AB
        // keeps the layout's default.
        if (position < mHeaderCount) {
            View tipImg = holder.itemView.findViewById(R.id.tip_image);
            if (mTheaterType == TheaterType.TheaterDotting) {
                tipImg.setBackgroundResource(R.drawable.study_card_tip);
            }
        } else if (position - mHeaderCount < mDataList.size()){
            final TheaterCover cover = getDataAt(position);
            final View view = holder.itemView;
            HomeCellView cellView = (HomeCellView) view.findViewById(R.id.home_cell_view);
            // The branch depends on whether the inflated layout contains home_cell_view. In this
            // branch the prefix is added to the title and the click action is handed to
            // HomeCellView through setAction.
            if (cellView != null) {
                cellView.setTitle(mPrefix + cover.title);
                cellView.setImage(cover.image,
                        mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
                cellView.setAction(getActionUrl(cover));
                cellView.showVipView(false);
            } else {
                // Without a HomeCellView, the image, rounded corners, title and click are set up
                // by hand, and the click reports the poster before jumping.
                TXImageView mImg = (TXImageView) view.findViewById(R.id.home_cell_img);
                mImg.setPressDarKenEnable(false);
                int cornersRadius = view.getResources().getDimensionPixelOffset(R.dimen.home_cell_pic_corner);
                mImg.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
                mImg.setCornersRadius(cornersRadius);
                mImg.updateImage(cover.image, ScalingUtils.ScaleType.CENTER_CROP,
                        view.getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
                CustomTextView mTitle = (CustomTextView) view.findViewById(R.id.home_cell_title);
                mTitle.setText(cover.title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // position is captured from this bind, so the reported cover is the one
                        // bound here.
                        reportPosterClick(position);
                        ActionManager.doAction(getActionUrl(cover), view.getContext());
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
            View bgView = view.findViewById(R.id.home_game_cell_bg);
            if (bgView != null) {
                bgView.setBackgroundResource(R.drawable.cell_bg_zhishika);
            }

        }

    }

    @Override
    public boolean isEmpty() {
        // Counts only covers, so a list holding just the header and footer is empty.
        return getInnerItemCount() - mHeaderCount - mFooterCount <= 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position decides whether the row is a header or footer. Only
        // StaggeredGridLayoutManager params support full span, so rows under other managers are
        // left alone.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPosition(position) || isFooterViewPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        // Only the cid is reported; header and footer positions return null.
        TheaterCover data = getDataAt(position);
        if (data == null) {
            return null;
        }
        Map dtReportData = new HashMap();
        dtReportData.put("cid", data.cid);
        return dtReportData;
    }

    private void reportPosterClick(int position) {
        // Header and footer positions report nothing. For a cover, page_id and mod_id are added
        // when present, along with the poster key, and a clck event is sent.
        TheaterCover data = getDataAt(position);
        if (data == null) {
            return;
        }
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
        MTAReportNew.reportUserEvent("clck", reportData);
    }
}
