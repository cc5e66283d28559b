/*
 * Backs the hot-search page's RecyclerView with one mixed list of rows: a search-history header,
 * animation-star posters, a title, a status placeholder, hot-module posters and a jump footer.
 * setData and setStatus fill the shared counters and lists, getDataAt turns a row position into
 * its data object, and getInnerItemViewType picks a view type from that object's class. The view
 * types then drive holder creation, binding, span and width sizing, and impression reports when
 * rows attach. Click listeners open other screens or run action URLs, and send click reports
 * through SearchActivity.report.
 */
package com.tencent.qqlivekid.search.hot;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.LogStringUtil;

import com.android.autosize.utils.AutoSizeUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.GameCenterActivity;
import com.tencent.qqlivekid.album.AlbumActivity;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.channel.learn.LearnActivity;
import com.tencent.qqlivekid.channel.listen.ListenActivity;
import com.tencent.qqlivekid.channel.watch.WatchActivity;
import com.tencent.qqlivekid.home.model.HomeIPData;
import com.tencent.qqlivekid.home.model.HomeTitleData;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.home.view.HomeHorView;
import com.tencent.qqlivekid.home.view.HomeIPView;
import com.tencent.qqlivekid.home.view.HomeTitleView;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.HotAnimationStarsInfo;
import com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.HotModuleItem;
import com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.VideoHotListReply;
import com.tencent.qqlivekid.qiaohu.QiaohuConfigManager;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.search.dialog.DeleteSearchHistoryDialog;
import com.tencent.qqlivekid.search.history.SearchHistoryAdapter;
import com.tencent.qqlivekid.search.history.SearchRecordModel;
import com.tencent.qqlivekid.setting.privacy.PersonalInfoManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchAdapter extends RecyclerAdapter {
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_IP = 2;
    private static final int VIEW_TYPE_TITLE = 3;
    private static final int VIEW_TYPE_HOT = 4;
    private static final int VIEW_TYPE_FOOTER = 5;
    private static final int VIEW_TYPE_STATUS = 6;

    public static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;

    /**
     * Kept so that view creation, sizing and click handling can reach the host list's context and
     * scan its attached children.
     */
    private RecyclerView mRecyclerView;
    /**
     * Either 0 or 1, as set by getHeaderCount; every position calculation subtracts it first, so
     * it must stay equal to the count the list was last notified with.
     */
    private int mHeaderCount = 1;
    private int mFooterCount = 1;
    /**
     * Set to 1 by setData only when there are hot modules, so the "everyone is watching" title
     * appears just above them.
     */
    private int mTitleCount = 0;
    /**
     * 1 only while both data lists are empty, which puts a single ListStateView row where the
     * title would otherwise sit.
     */
    private int mStatusCount = 0;

    /**
     * Hot-module posters, read directly by getDataAt and getInnerItemCount; replaced as a whole by
     * setData.
     */
    public List<HotModuleItem> moduleList;
    public List<HotAnimationStarsInfo> mAnimationStarsList;

    private SearchHistoryAdapter mHistoryAdapter;

    private View.OnClickListener mRefreshListener;
    /**
     * Which state the status row shows; read only when that row binds, so a change needs a notify
     * to show up.
     */
    private int mStatus;
    /**
     * Tracks whether a hot-module impression has already been reported, so that each attach does
     * not report again.
     */
    private boolean mHotSearchVisible;
    private boolean mIPVisible;
    /**
     * Time of the last search-history impression report, used by reportHeader to report at most
     * once per second.
     */
    private long mLastHistoryReportTime;

    private IQuickSearchListener mQuickSearchListener;

    public HotSearchAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;

        // Computed once here; refreshSearchHistory recomputes it later when history records are
        // added or cleared.
        mHeaderCount = getHeaderCount();

        // Title rows are pulled outward to cancel the title view's own padding
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int type = getInnerItemViewType(position);
                if (type == VIEW_TYPE_TITLE) {
                    outRect.right = -HomeStyle.MODULE_TITLE_PADDING_LEFT;
                    outRect.top = -HomeStyle.MODULE_TITLE_PADDING_TOP;
                    outRect.bottom = -HomeStyle.MODULE_TITLE_PADDING_BOTTOM;
                } else {
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });
    }

    /**
     * The header is hidden only when search is allowed and there are no history records; when
     * search is not allowed it stays, so it can show the not-allowed layout.
     */
    private int getHeaderCount() {
        boolean allow = PersonalInfoManager.getInstance().isAllowSearch();
        boolean empty = Utils.isEmpty(SearchRecordModel.getInstance().getSearchRecords());

        if (allow && empty) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Wires the clear-history button to a confirm dialog and builds the nested vertical history
     * list, handing it the quick-search listener that is current at this moment.
     */
    private void initSearchHistory(ViewGroup viewGroup) {
        viewGroup.findViewById(R.id.delete_search_history).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                DeleteSearchHistoryDialog.show(mRecyclerView.getContext());
                SearchActivity.report("page_search", "clck", "clear_search_history", "button", "search_history", null);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        RecyclerView recyclerView = viewGroup.findViewById(R.id.history_list);

        mHistoryAdapter = new SearchHistoryAdapter(recyclerView);
        // The listener is copied now, so setQuickSearchListener has to be called before the header
        // holder is created for history taps to reach it.
        mHistoryAdapter.setQuickSearchListener(mQuickSearchListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(mHistoryAdapter);
    }

    /**
     * Each channel button opens its own activity and reports a jump that carries the channel's
     * localized name as the page title.
     */
    private void initFooter(ViewGroup viewGroup) {
        viewGroup.findViewById(R.id.listen).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                ListenActivity.show(v.getContext());
                reportJump("page_listen", mRecyclerView.getContext().getResources().getString(R.string.home_channel_listen));
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        viewGroup.findViewById(R.id.learn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                LearnActivity.show(v.getContext());
                reportJump("page_learn", mRecyclerView.getContext().getResources().getString(R.string.home_channel_learn));
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        viewGroup.findViewById(R.id.game).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                GameCenterActivity.show(v.getContext());
                reportJump("page_interact", mRecyclerView.getContext().getResources().getString(R.string.home_channel_play));
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        viewGroup.findViewById(R.id.watch).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                WatchActivity.show(v.getContext());
                reportJump("page_watch", mRecyclerView.getContext().getResources().getString(R.string.home_channel_watch));
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        viewGroup.findViewById(R.id.voice_search).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Voice search is handed to the hosting SearchActivity only when the context taken
                // from the click is that activity; any other host ignores the tap.
                final Context ctx = LogStringUtil.getContextAfterClickEvent(v);
                if (ctx instanceof SearchActivity) {
                    ((SearchActivity) v.getContext()).onVoiceSearchClick();
                }

                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Counts every row type. Example: one header, three stars, five modules, one title, one footer
     * and no status row give 3 + 5 + 1 + 1 + 1 + 0 = 11 rows.
     */
    @Override
    public int getInnerItemCount() {
        int count = 0;

        if (moduleList != null) {
            count += moduleList.size();
        }

        if (mAnimationStarsList != null) {
            count += mAnimationStarsList.size();
        }
        return count + mHeaderCount + mTitleCount +mFooterCount + mStatusCount;
    }

    /**
     * The type follows the class of the object getDataAt returns; header and footer both map to
     * null, so the header is caught by position first and null falls through to the footer.
     */
    @Override
    public int getInnerItemViewType(int position) {
        if (position < mHeaderCount) {
            return VIEW_TYPE_HEADER;
        }
        Object data = getDataAt(position);
        if (data instanceof HotAnimationStarsInfo) {
            return VIEW_TYPE_IP;
        } else if (data instanceof HomeTitleData) {
            return VIEW_TYPE_TITLE;
        } else if (data instanceof HotModuleItem) {
            return VIEW_TYPE_HOT;
        } else if (data instanceof Integer) {
            return VIEW_TYPE_STATUS;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // Whether search is allowed is read at creation time, so only the allowed layout builds
        // the history list and mHistoryAdapter.
        if (viewType == VIEW_TYPE_HEADER) {
            ViewGroup viewGroup;
            if (PersonalInfoManager.getInstance().isAllowSearch()) {
                viewGroup = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.search_hot_header, null, false);
                initSearchHistory(viewGroup);
            } else {
                viewGroup = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.search_hot_header_not_allowed, null, false);
            }
            return new RecycleViewItemHolder(viewGroup);
        } else if (viewType == VIEW_TYPE_IP) {
            return new HomeViewHolder(new HomeIPView(mRecyclerView.getContext()));
        } else if (viewType == VIEW_TYPE_TITLE) {
            // The title's text is bound once at creation, which is why binding skips HomeTitleData
            // rows.
            HomeTitleData homeTitleData = new HomeTitleData();
            homeTitleData.mTitle = mRecyclerView.getContext().getResources().getString(R.string.everyone_is_watching);
            HomeTitleView titleView = new HomeTitleView(mRecyclerView.getContext());
            titleView.bindData(homeTitleData);
            return new HomeViewHolder(titleView);
        } else if (viewType == VIEW_TYPE_HOT) {
            return new HomeViewHolder(new HomeHorView(mRecyclerView.getContext()));
        } else if (viewType == VIEW_TYPE_STATUS) {
            ListStateView listStateView = new ListStateView(mRecyclerView.getContext());
            // The refresh listener is taken when the view is created, so setRefreshListener must
            // come before the first status row is built.
            listStateView.setOnRefreshListener(mRefreshListener);
            return new RecycleViewItemHolder(listStateView);
        } else {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.search_hot_footer, null, false);
            initFooter(viewGroup);
            return new RecycleViewItemHolder(viewGroup);
        }
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows return null here and keep whatever their creation set up.
        final Object data = getDataAt(position);
        if (data == null) {
            return;
        }
        if (data instanceof HomeTitleData) {
            return;
        }

        // The status row ignores the Integer's value and shows mStatus; unknown values fall back
        // to the empty state, and a failed cast is only logged.
        if (data instanceof Integer) {
            try {
                ListStateView listStateView = (ListStateView) holder.itemView;
                switch (mStatus) {
                    case STATUS_LOADING:
                        listStateView.setLoadingState();
                        break;
                    case STATUS_EMPTY:
                        listStateView.setEmptyState();
                        break;
                    case STATUS_ERROR:
                        listStateView.setNetworkErrorState();
                        break;
                    default:
                        listStateView.setEmptyState();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        View view = holder.itemView;
        // Hot-module rows are HomeHorView holders that contain a home_cell_view; the IP branch is
        // for HomeIPView rows holding a star.
        HomeCellView homeCellView = view.findViewById(R.id.home_cell_view);
        if (homeCellView != null) {
            homeCellView.setTitle(getTitle(data));
            // The same large picture width is used for every hot cell, whatever the item.
            int width = mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large);
            homeCellView.setImage(getImage(data), width);
            // A new listener is set at each bind, so a recycled view always opens the item it is
            // showing now.
            homeCellView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    onHotItemClick(data);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            boolean isVIP = isVIP(data);
            homeCellView.showVipView(isVIP);
        } else if (view instanceof HomeIPView && data instanceof HotAnimationStarsInfo) {
            int[] resourceList = HomeIPData.BACKGROUND_LIST;
            View bgView = view.findViewById(R.id.watch_cell_bg);
            View titleBgView = view.findViewById(R.id.watch_title_bg);
            View innerBgView = view.findViewById(R.id.watch_cell_bg_inner);
            int count = resourceList.length;
            // Background sets cycle by adapter position: with four backgrounds, position 5 uses
            // index 1. The title and inner background arrays are read at the same index.
            if (count > 0) {
                int index = position % count;
                bgView.setBackgroundResource(resourceList[index]);
                titleBgView.setBackgroundResource(HomeIPData.TITLE_BACKGROUND_LIST[index]);
                innerBgView.setBackgroundResource(HomeIPData.INNER_BACKGROUND_LIST[index]);
            }

            TXImageView imageView = (TXImageView) view.findViewById(R.id.watch_cell_img);
            TextView titleTV = (CustomTextView) view.findViewById(R.id.watch_cell_title);
            imageView.updateImage(getImage(data), ScalingUtils.ScaleType.CENTER_CROP);
            titleTV.setText(getTitle(data));
            final HotAnimationStarsInfo hotAnimationStarsInfo = (HotAnimationStarsInfo) data;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    onAnimationStarClick((HotAnimationStarsInfo) data, hotAnimationStarsInfo);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * Throttled to one report per second: attaches at 0 ms and 600 ms give one report, and one at
     * 1200 ms gives a second.
     */
    private void reportHeader(int type) {
        if (type != VIEW_TYPE_HEADER) {
            return;
        }
        long current = System.currentTimeMillis();
        if (current - mLastHistoryReportTime > 1000) {
            SearchActivity.report("page_search", "imp", "search_history", null, "search_history", null);
            mLastHistoryReportTime = current;
        }
    }

    /**
     * When no impression is marked, the first IP-row attach reports once and marks it. Later
     * attaches only scan the attached children, and they clear the mark when no HomeIPView is
     * found, so the next attach reports again.
     */
    private void reporIPView() {
        if (mIPVisible) {
            boolean find = false;
            int count = mRecyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof HomeIPView && view.isAttachedToWindow()) {
                    find = true;
                    break;
                }
            }

            if (!find) {
                mIPVisible = false;
            }
        } else {
            mIPVisible = true;
            SearchActivity.report("page_search", "imp", "poster", null, "popular_module", null);
        }
    }

    /**
     * Same mark-and-scan cycle as reporIPView, applied to hot-module rows and the popular_search
     * report.
     */
    private void reportHorView() {
        if (mHotSearchVisible) {
            boolean find = false;
            int count = mRecyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof HomeHorView && view.isAttachedToWindow()) {
                    find = true;
                    break;
                }
            }

            if (!find) {
                mHotSearchVisible = false;
            }
        } else {
            mHotSearchVisible = true;
            SearchActivity.report("page_search", "imp", "poster", null, "popular_search", null);
        }
    }

    private void reportImp(@NonNull RecyclerView.ViewHolder holder, int type) {
        reportHeader(type);
        View view = holder.itemView;
        if (view instanceof HomeIPView) {
            reporIPView();
        } else if (view instanceof HomeHorView) {
            reportHorView();
        }
    }

    private void reportJump(String id, String pageName) {
        SearchActivity.report("page_search", "clck", "jump_button", "button", null, LogStringUtil.mapOfSinglePair("page_title", pageName));
    }

    /**
     * Header, footer, title and status rows span every column of a staggered grid; footer, header
     * and status rows also get fixed widths of 350, 150 and 300 dp, converted to pixels.
     */
    private void resizeView(@NonNull RecyclerView.ViewHolder holder, int type) {
        if (type == VIEW_TYPE_HEADER || type == VIEW_TYPE_FOOTER || type == VIEW_TYPE_TITLE || type == VIEW_TYPE_STATUS) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Skipped for any other layout manager, whose params are not
            // StaggeredGridLayoutManager.LayoutParams.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sGLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                sGLayoutParams.setFullSpan(true);
                if (type == VIEW_TYPE_FOOTER) {
                    sGLayoutParams.width = AutoSizeUtils.dp2px(mRecyclerView.getContext(), 350.0F);
                } else if (type == VIEW_TYPE_HEADER) {
                    sGLayoutParams.width = AutoSizeUtils.dp2px(mRecyclerView.getContext(), 150.0F);
                } else if (type == VIEW_TYPE_STATUS) {
                    sGLayoutParams.width = AutoSizeUtils.dp2px(mRecyclerView.getContext(), 300.0F);
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Sizing and impression reports both run each time a row comes on screen, not at bind
        // time.
        int type = getInnerItemViewType(holder.getLayoutPosition());
        resizeView(holder, type);
        reportImp(holder, type);
    }

    public void setRefreshListener(View.OnClickListener listener) {
        mRefreshListener = listener;
    }

    /**
     * The status row is added only when both lists are empty, so setting loading while data is
     * present changes nothing visible.
     */
    public void setStatus(int status) {
        mStatus = status;
        mStatusCount = isEmpty() ? 1 : 0;
        notifyDataSetChanged2();
    }

    public void setQuickSearchListener(IQuickSearchListener listener) {
        mQuickSearchListener = listener;
    }

    /**
     * The outer list is notified only when the header appears or disappears; the nested history
     * list is refreshed in every case, when it exists.
     */
    public void refreshSearchHistory() {
        int headerCount = getHeaderCount();
        if (headerCount != mHeaderCount) {
            mHeaderCount = headerCount;
            notifyDataSetChanged2();
        }
        mHeaderCount = headerCount;
        if (mHistoryAdapter != null) {
            mHistoryAdapter.refreshSearchHistory();
        }
    }

    // Item order: header, animation stars, title, status, hot modules, footer
    public Object getDataAt(int position) {
        // Example with one header, three stars, one title and five modules: position 4 gives index
        // 0 after the stars, which is the title; position 5 gives module 0; position 10 runs past
        // the modules and returns null, which is the footer.
        int index = position;

        if (index < mHeaderCount) {
            return null;
        }

        index -= mHeaderCount;

        // The index >= 0 checks keep the header's range from being matched again once mHeaderCount
        // has been subtracted.
        if (!Utils.isEmpty(mAnimationStarsList) && index >= 0 && index < mAnimationStarsList.size()) {
            return mAnimationStarsList.get(index);
        }

        if (!Utils.isEmpty(mAnimationStarsList) && index >= 0) {
            index -= mAnimationStarsList.size();
        }

        // The title and the status row share index 0; setData gives a title only when there are
        // modules, while a status row needs both lists empty.
        if (index == 0 && mTitleCount > 0) {
            return new HomeTitleData();
        }

        if (index == 0 && mStatusCount > 0) {
            // A placeholder whose class marks the status row; its value is never read.
            return new Integer(0);
        }

        index = index - mTitleCount - mStatusCount;

        if (!Utils.isEmpty(moduleList) && index >= 0) {
            if (index < moduleList.size()) {
                return moduleList.get(index);
            } else {
                index -= moduleList.size();
            }
        }

        return null;
    }

    /**
     * A null reply clears both lists. When nothing is left, the status shows empty if the network
     * is up and an error if it is not, and the whole list is notified.
     */
    public void setData(VideoHotListReply reply) {
        if (reply != null) {
            moduleList = reply.module_list;
            mAnimationStarsList = reply.animation_stars_list;
        } else {
            moduleList = null;
            mAnimationStarsList = null;
        }

        if (!Utils.isEmpty(moduleList)) {
            mTitleCount = 1;
        } else {
            mTitleCount = 0;
        }

        if (isEmpty()) {
            mStatusCount = 1;
            if (NetworkUtil.isNetworkActive()) {
                mStatus = STATUS_EMPTY;
            } else {
                mStatus = STATUS_ERROR;
            }
        } else {
            mStatusCount = 0;
        }

        notifyDataSetChanged2();
    }

    private boolean isEmpty() {
        return Utils.isEmpty(moduleList) && Utils.isEmpty(mAnimationStarsList);
    }

    /**
     * Only hot modules can carry a VIP badge, decided by PayManager from the item's pay status.
     */
    private boolean isVIP(Object object) {
        if (object instanceof HotModuleItem) {
            return PayManager.isNeedShowVIPIcon(((HotModuleItem) object).pay_status);
        }
        return false;
    }

    /**
     * Returns an empty string for any other object, so the cell shows no text instead of failing.
     */
    private String getTitle(Object object) {
        if (object instanceof HotModuleItem) {
            return ((HotModuleItem) object).title;
        } else if (object instanceof HotAnimationStarsInfo) {
            return ((HotAnimationStarsInfo) object).animation_stars_name;
        }
        return "";
    }

    private String getImage(Object object) {
        if (object instanceof HotModuleItem) {
            return ((HotModuleItem) object).cover_hz;
        } else if (object instanceof HotAnimationStarsInfo) {
            return ((HotAnimationStarsInfo) object).animation_stars_pic;
        }
        return "";
    }

    /**
     * Wraps the module's cid in a JSON object and URL-encodes it as the ext parameter: cid "abc"
     * becomes ext=%7B%22cid%22%3A%22abc%22%7D. Returns null for other objects or when building the
     * URL fails.
     */
    private String getActionUrl(Object object) {
        String url = null;
        if (object instanceof HotModuleItem) {
            String cid = ((HotModuleItem) object).cid;
            try {
                JSONObject data = new JSONObject();
                data.put("cid", cid);
                url = "qqlivekid://v.qq.com/JumpAction?cht=5&ext=" + URLEncoder.encode(data.toString(), "UTF-8");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Runs the module's action URL and then reports the click together with its cid.
     */
    private void onHotItemClick(Object object) {
        if (object instanceof HotModuleItem) {
            HotModuleItem item = (HotModuleItem) object;
            String url = getActionUrl(object);
            ActionManager.doAction(url, mRecyclerView.getContext());

            HashMap<String, String> param = new HashMap<>();
            param.put("cid", item.cid);
            SearchActivity.report("page_search", "clck", "poster", null, "popular_search", param);
        }
    }

    /**
     * A configured action for the star's id wins; without one, the album screen opens for that id.
     * The click is reported either way, with the star's name and id.
     */
    private void onAnimationStarClick(HotAnimationStarsInfo animationStarsInfo, HotAnimationStarsInfo hotAnimationStarsInfo) {
        String action = QiaohuConfigManager.getInstance().getAction(animationStarsInfo.animation_stars_id);
        if (action != null) {
            ActionManager.doAction(action, mRecyclerView.getContext());
        } else {
            AlbumActivity.show(mRecyclerView.getContext(), animationStarsInfo.animation_stars_id, 2);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("ip_name", hotAnimationStarsInfo.animation_stars_name);
        params.put("name_group_id", hotAnimationStarsInfo.animation_stars_id);
        SearchActivity.report("page_search", "clck", "poster", null, "popular_module", params);
    }
}
