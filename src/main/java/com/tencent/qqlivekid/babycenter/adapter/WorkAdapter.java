/*
 * Shows the works list in a BaseBabyCenterAdapter, where each entry is an XQEXitemHistoryItem
 * holding either a knowledge card or a doodle or dubbing work. Binding runs the inherited bind and
 * then fillData, which switches the cell between the two card layouts. Knowledge cards with audio
 * play it through the shared AudioRecordManager while a looping Lottie animation replaces the play
 * icon. mLastAnimationView and mLastPlayIcon remember the last started playback, so a new play or
 * the host activity stopping can restore that cell. Work cells open WorkDetailActivity from the
 * status view, and further pages come from WorkListModel.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.babycenter.activity.WorkDetailActivity;
import com.tencent.qqlivekid.babycenter.model.WorkListModel;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.protocol.pb.history.XQEKnowledgeHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryItem;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.List;

public class WorkAdapter extends BaseBabyCenterAdapter implements Application.ActivityLifecycleCallbacks {
    /**
     * Animation of the most recently started playback; it is hidden again when that playback is
     * stopped from this adapter.
     */
    private VBLottieAnimationView mLastAnimationView;
    /**
     * Play icon hidden during the most recently started playback; it is shown again when that
     * playback is stopped from this adapter.
     */
    private View mLastPlayIcon;

    public WorkAdapter(PullToRefreshRecyclerView recyclerView) {
        super(recyclerView);
        // The RecyclerView must live in a BaseActivity or this cast fails.
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, so on older systems
        // this adapter is not registered and playback is not stopped with the activity.
        BaseActivity activity = (BaseActivity) mRecyclerView.getContext();
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void loadMore() {
        // Paging works only when the model is a WorkListModel; otherwise this does nothing.
        if (mModel instanceof WorkListModel) {
            ((WorkListModel) mModel).loadMore();
        }
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // fillData runs after the inherited bind, so its visibility and background choices win for
        // this cell.
        super.onBindInnerViewHolder(holder, position);
        Object obj = getDataAt(position);
        fillData(obj, holder);
    }

    @Override
    public void setData(List<Object> list, boolean isRefresh) {
        // Unlike HistoryAdapter, no placeholder is inserted, so adapter positions map straight
        // onto the list.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged2();
        doReport(list, isRefresh);
    }

    @Override
    protected String getActionUrl(Object object) {
        return null;
    }

    @Override
    protected String getModId() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.cell_work;
    }

    @Override
    protected String getImage(Object object) {
        // Knowledge cards return no image here because fillData loads their two square images
        // itself. Works use their cover, and any other object gets null.
        if (object instanceof XQEXitemHistoryItem) {
            XQEXitemHistoryItem item = (XQEXitemHistoryItem)object;
            if(item.knowledge_card_info != null) {
                LogService.d("RecyclerAdapter", "getImage item.knowledge_card_info != null");
            } else if(item.work_info != null){
               return item.work_info.cover;
            }
        }

        return null;
    }

    @Override
    protected int isVip(Object object) {
        return 0;
    }

    @Override
    protected String getTitle(Object object) {
        if (object instanceof XQEXitemHistoryItem) {
            XQEXitemHistoryItem item = (XQEXitemHistoryItem)object;
            if(item.knowledge_card_info != null) {
                // Knowledge cards put the zhishika string before the card title. Works get a
                // prefix chosen by app_name: doodle uses tuya, dubbing uses peiyin, and any other
                // name leaves it empty, so a work titled X from another app is just X.
                return mContext.getResources().getString(R.string.zhishika) +
                        item.knowledge_card_info.knowledge_card_title;
            } else if(item.work_info != null){
                String title = "";
                switch (item.work_info.app_name) {
                    case "doodle":{
                        title = mContext.getResources().getString(R.string.tuya) ;
                        break;
                    }
                    case "dubbing":{
                        title = mContext.getResources().getString(R.string.peiyin) ;
                        break;
                    }
                }
                return title + item.work_info.title;
            }
        }
        return null;
    }

    @Override
    protected void doDelete(Object obj) {
        // Only works-list items are deleted, through the upload helper; anything else is ignored.
        if (obj instanceof XQEXitemHistoryItem) {
            UploadHistoryUtil.getInstance().deleteWork((XQEXitemHistoryItem)obj);
        }
    }

    private void fillData(Object object, RecyclerView.ViewHolder holder) {
        // Expects an XQEXitemHistoryItem and a BabyCenterItemHolder; other types fail these casts.
        XQEXitemHistoryItem item = (XQEXitemHistoryItem)object;
        BabyCenterItemHolder itemHolder = (BabyCenterItemHolder) holder;
        FrameLayout textLayout = itemHolder.homeCellView;
        View cover = itemHolder.workCover;
        View status = itemHolder.status;
        TXImageView cover1 = itemHolder.knowledgeCover1;
        TXImageView cover2 = itemHolder.knowledgeCover2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) status.getLayoutParams();
        // The status view's right margin is set to 10dp on every bind.
        params.rightMargin = AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 10);
        status.setLayoutParams(params);
        VBLottieAnimationView animationView = itemHolder.animationView;
        // Knowledge card: hide the text cell, show the cover background and both square images,
        // and show the play icon only when the card has a non-empty audio URL.
        if(item.knowledge_card_info != null){
            textLayout.setVisibility(View.GONE);
            cover.setVisibility(View.VISIBLE);
            cover1.setVisibility(View.VISIBLE);
            cover2.setVisibility(View.VISIBLE);
            cover.setBackgroundResource(R.drawable.work_cell_bg);
            cover1.updateImageView(item.knowledge_card_info.cover_sqr_img, R.drawable.home_cell_default_icon);
            cover2.updateImageView(item.knowledge_card_info.card_sqr_img_url, R.drawable.home_cell_default_icon);
            status.setVisibility(TextUtils.isEmpty(item.knowledge_card_info.audio_url) ? View.GONE : View.VISIBLE);
            status.setBackgroundResource(R.drawable.zhishika_play);
            // item, status and animationView are captured, so the click starts audio for the cell
            // as it was bound.
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    onPlayClick(item, status, animationView);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else if(item.work_info != null){
            // Work: the background depends on app_name, unknown apps are drawn like doodles, and
            // the knowledge-only views are hidden.
            switch (item.work_info.app_name) {
                case "doodle":{
                    cover.setBackgroundResource(R.drawable.cell_bg_tuya);
                    break;
                }
                case "dubbing":{
                    cover.setBackgroundResource(R.drawable.cell_bg_kge);
                    break;
                }
                default:
                    cover.setBackgroundResource(R.drawable.cell_bg_tuya);
            }
            status.setVisibility(View.GONE);
            cover1.setVisibility(View.GONE);
            cover2.setVisibility(View.GONE);
        } else {
            // Neither a card nor a work: hide the cover, both images and the status view.
            cover.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
            cover1.setVisibility(View.GONE);
            cover2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doFillAction(HomeCellView homeCellView, View status, Object object) {
        // Cells carry no action of their own, and taps go through the status view. Only works open
        // WorkDetailActivity here. Knowledge cards only log, and fillData sets a play listener on
        // their status view.
        homeCellView.setAction(null);
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (object instanceof XQEXitemHistoryItem) {
                    XQEXitemHistoryItem item = (XQEXitemHistoryItem)object;
                    if(item.knowledge_card_info != null) {
                        LogService.d("RecyclerAdapter", "item.knowledge_card_info != null");
                    } else if(item.work_info != null){
                        WorkDetailActivity.show(mContext, item.work_info.xwork_id, item.work_info.cover);
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void onPlayClick(XQEXitemHistoryItem item, View status, VBLottieAnimationView animationView) {
        // Does nothing unless the card has an audio URL.
        XQEKnowledgeHistoryItem knowledgeHistoryItem = item.knowledge_card_info;
        if(knowledgeHistoryItem != null && knowledgeHistoryItem.audio_url != null) {
            // An active playback is stopped first, and the previously playing cell gets its icon
            // back before the new clip starts.
            if (AudioRecordManager.getInstance().isPlaying()) {
                AudioRecordManager.getInstance().stopPlay();
                if (mLastAnimationView != null) {
                    mLastAnimationView.setVisibility(View.GONE);
                }
                if (mLastPlayIcon != null) {
                    mLastPlayIcon.setVisibility(View.VISIBLE);
                }
            }
            // Swaps this cell's play icon for the looping animation and records both views as the
            // current playback.
            status.setVisibility(View.GONE);
            mLastPlayIcon = status;
            animationView.setVisibility(View.VISIBLE);
            animationView.setImageAssetsFolder("lottie/work_play/images");
            animationView.setAnimation(R.raw.work_play);
            animationView.loop(true);
            animationView.playAnimation();
            mLastAnimationView = animationView;
            // When the clip ends, the callback restores this cell's own captured views, not
            // whatever the fields hold by then.
            AudioRecordManager.getInstance().startPlay(item.knowledge_card_info.audio_url, new Runnable() {
                @Override
                public void run() {
                    animationView.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Stops audio when the activity is stopped and restores the last playing cell, the same
        // steps onPlayClick takes before a new clip.
        if (AudioRecordManager.getInstance().isPlaying()) {
            AudioRecordManager.getInstance().stopPlay();
            if (mLastAnimationView != null) {
                mLastAnimationView.setVisibility(View.GONE);
            }
            if (mLastPlayIcon != null) {
                mLastPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
