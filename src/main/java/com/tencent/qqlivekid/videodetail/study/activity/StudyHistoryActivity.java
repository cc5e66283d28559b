/*
 * Shows a theme-driven dialog page with two lists: study cards and a combined history of watched
 * videos and quizzes. onLoadSubView finds both list containers by control ID, attaches a
 * CardAdapter and a VideoAdapter with click handlers, and fills both lists. It then puts the
 * newest history entry's title and cover into the page as the recent course. onResume fills both
 * lists again from the StudyCardUtil and QuizHistoryUtil singletons, but only once onLoadSubView
 * has created the adapters. Card taps and history taps share the AudioRecordManager singleton with
 * CardAdapter, so each path stops audio before starting or leaving.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.study.adapter.CardAdapter;
import com.tencent.qqlivekid.videodetail.study.adapter.VideoAdapter;
import com.tencent.qqlivekid.videodetail.study.entity.QuizEntity;
import com.tencent.qqlivekid.videodetail.study.util.QuizHistoryUtil;
import com.tencent.qqlivekid.videodetail.study.util.StudyCardUtil;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;
import com.tencent.qqlivekid.vip.AidUtil;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.LaunchGameUtils;

public class StudyHistoryActivity extends ThemeDialogActivity {
    private ThemeViewGroup mCardContainer;
    private ThemeViewGroup mVideoContainer;
    private ThemeModListView mCardListView;
    private ThemeModListView mVideoListView;
    /**
     * Holds the recent-course keys for the root view; the same instance is reused each time
     * onLoadSubView runs and is never reset here.
     */
    private ViewData mRequires = new ViewData();
    private CardAdapter mCardAdapter;
    private VideoAdapter mVideoAdapter;
    /**
     * Cards in display order, status 3 first, capped at 20; after the cap it can be a subList view
     * over the earlier list.
     */
    private List<FingerItemVidInfo.VidInfoEntity.DottingEntity> mCardList;
    /**
     * Mixed list of WatchRecord and QuizEntity items, newest first; refreshRightHistory clears and
     * refills it in place, and it is handed to mVideoAdapter.
     */
    private List<Object> mRecordList = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page; a failed start is only
     * printed and not rethrown.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, StudyHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadSubView(boolean updateData) {
        super.onLoadSubView(updateData);
        mCardContainer = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "card-list");
        mCardListView = (ThemeModListView) mThemeController.findViewByControlID(mCardContainer, "scroll-list");
        mCardListView.setClip(true);

        mVideoContainer = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "content-list");
        mVideoListView = (ThemeModListView) mThemeController.findViewByControlID(mVideoContainer, "scroll-list");
        mVideoListView.setClip(true);

        mCardAdapter = new CardAdapter(mCardListView.getRefreshableView());
        mCardAdapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position, View view) {
                // Items of any other type are ignored, so nothing plays and nothing is stopped.
                if (data instanceof FingerItemVidInfo.VidInfoEntity.DottingEntity) {
                    FingerItemVidInfo.VidInfoEntity.DottingEntity entity = (FingerItemVidInfo.VidInfoEntity.DottingEntity) data;
                    AudioRecordManager.getInstance().stopPlay();
                    String filepath = entity.getPath();
                    // Cards below status 3 that have card info play the card's audio URL instead
                    // of the recording; for example, status 2 plays getAudio_url() and status 3
                    // plays getPath().
                    if (entity.getIntStatus() < 3
                            && entity.getKnowledge_card_info() != null) {
                        FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo cardInfo =
                                entity.getKnowledge_card_info();
                        filepath = cardInfo.getAudio_url();
                    }
                    AudioRecordManager.getInstance().startPlay(filepath, null);
                }
            }
        });
        mCardListView.setListAdapter(mCardAdapter, 2);
        mCardListView.setItemDecoration();

        mVideoAdapter = new VideoAdapter(mVideoListView.getRefreshableView());
        mVideoAdapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                // A WatchRecord opens its video through an Action built from its URL, and a
                // QuizEntity launches its game; a quiz without a wrapper does nothing.
                if (item instanceof WatchRecord) {
                    WatchRecord record = (WatchRecord) item;
                    String actionUrl = CustomViewTool.getActionUrl(record, false);
                    Action action = new Action();
                    action.url = actionUrl;
                    ActionManager.doAction(action, QQLiveKidApplication.getAppContext());
                } else if (item instanceof QuizEntity) {
                    QuizEntity quizEntity = (QuizEntity) item;
                    FingerCacheItemWrapper wrapper = quizEntity.wrapper;
                    if (wrapper != null) {
                        wrapper.setNeedStartPage(0);
                        LaunchGameUtils.show(quizEntity.wrapper, quizEntity.from);
                    }
                }
                // Audio is stopped after every history tap, whatever the item type.
                AudioRecordManager.getInstance().stopPlay();
            }
        });
        mVideoListView.setListAdapter(mVideoAdapter, 1);

        // Both fills run before the recent-course block because it reads mRecordList, which
        // fillVideoData rebuilds.
        fillCardData();
        fillVideoData();
        if (!Utils.isEmpty(mRecordList)){
            // The merge in refreshRightHistory puts the newest entry first, so index 0 is the most
            // recent course; if it has no poster or wrapper, no recent keys are added.
            Object item = mRecordList.get(0);
            if (item instanceof WatchRecord){
                WatchRecord record = (WatchRecord) item;
                if (record.poster != null){
                    mRequires.addData("recent.course1.title", record.poster.firstLine);
                    mRequires.addData("recent.course1.cover_hor_img", record.poster.imageUrl);
                }
            } else if (item instanceof QuizEntity){
                QuizEntity quizEntity = (QuizEntity) item;
                FingerCacheItemWrapper wrapper = quizEntity.wrapper;
                if (wrapper != null){
                    mRequires.addData("recent.course1.title", wrapper.getTitle());
                    mRequires.addData("recent.course1.cover_hor_img", quizEntity.wrapper.getCoverHorImage());
                }
            }
        }

        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mRequires);
        }
    }

    /**
     * Orders the study cards by status and shows them, or sets the card container's status to
     * "empty". For example, statuses [1, 3, 2, 3, 0] become [3, 3, 2, 1], and the 0 is dropped. If
     * cards exist but the adapter is still null, nothing changes.
     */
    private void fillCardData() {
        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> cardList = StudyCardUtil.getInstance().getStudyList();
        if (mCardAdapter != null && !Utils.isEmpty(cardList)) {
            if (mCardList == null) {
                mCardList = new ArrayList<>();
            } else {
                mCardList.clear();
            }
            List<FingerItemVidInfo.VidInfoEntity.DottingEntity> status1Cards = new ArrayList<>();
            List<FingerItemVidInfo.VidInfoEntity.DottingEntity> status2Cards = new ArrayList<>();
            List<FingerItemVidInfo.VidInfoEntity.DottingEntity> status3Cards = new ArrayList<>();

            // Order cards by status: 3 first, then 2, then 1; other statuses are skipped
            for (int i = 0 ; i < cardList.size(); i++){
                FingerItemVidInfo.VidInfoEntity.DottingEntity entity = cardList.get(i);
                switch (entity.getIntStatus()){
                    case 3:
                        status3Cards.add(entity);
                        break;
                    case 2:
                        status2Cards.add(entity);
                        break;
                    case 1:
                        status1Cards.add(entity);
                        break;
                    default:
                        break;
                }
            }
            mCardList.addAll(status3Cards);
            mCardList.addAll(status2Cards);
            mCardList.addAll(status1Cards);
            // The cap keeps the first 20 ordered cards, so status-3 cards take priority; for
            // example, 25 cards keep positions 0 to 19.
            if (mCardList.size() > 20) {
                mCardList = mCardList.subList(0, 20);
            }
            mCardAdapter.setData(mCardList);
            ViewData viewData = new ViewData();
            // The status is cleared whenever the source list is non-empty, even if every card was
            // skipped for its status.
            viewData.updateValue("status", "");
            if (mThemeController != null) {
                mThemeController.fillData(mCardContainer, viewData);
            }
        } else if (Utils.isEmpty(cardList)) {
            ViewData viewData = new ViewData();
            viewData.updateValue("status", "empty");
            if (mThemeController != null) {
                mThemeController.fillData(mCardContainer, viewData);
            }
        }
    }

    /**
     * Rebuilds the merged history and gives it to the adapter, then marks the container "" or
     * "empty". It returns early until onLoadSubView has created mVideoAdapter.
     */
    private void fillVideoData() {
        if (mVideoAdapter == null){
            return;
        }
        refreshRightHistory();
        if (!Utils.isEmpty(mRecordList)) {
            mVideoAdapter.setData(mRecordList);
            ViewData viewData = new ViewData();
            viewData.updateValue("status", "");
            if (mThemeController != null) {
                mThemeController.fillData(mVideoContainer, viewData);
            }
        } else {
            ViewData viewData = new ViewData();
            viewData.updateValue("status", "empty");
            if (mThemeController != null) {
                mThemeController.fillData(mVideoContainer, viewData);
            }
        }
    }

    /**
     * Merges video history and quiz history into mRecordList with a two-way merge. It expects each
     * source list to be newest first already. A null list counts as empty.
     */
    private void refreshRightHistory(){
        List<WatchRecord> videoList = StudyCardUtil.getInstance().getHistoryList();
        List<QuizEntity> quizList = QuizHistoryUtil.getInstance().getAllQuizHistories();
        mRecordList.clear();
        int index1 = 0;
        int index2 = 0;
        int size1 = videoList == null ? 0 : videoList.size();
        int size2 = quizList == null ? 0 : quizList.size();
        // Merge both histories by time, newest first (quiz time is in milliseconds)
        while (index1 < size1 && index2 < size2) {
            WatchRecord record = videoList.get(index1);
            QuizEntity quizEntity = quizList.get(index2);
            // uiDate is compared in seconds, so quiz milliseconds are divided by 1000; for
            // example, uiDate 1700 against time 1699500 gives 1700 > 1699, and the video goes
            // first. On equal times the quiz goes first.
            if (record.uiDate > quizEntity.time / 1000L){
                mRecordList.add(record);
                index1++;
            } else {
                mRecordList.add(quizEntity);
                index2++;
            }
        }
        // Once one source runs out, the rest of the other is appended in its existing order.
        while(index1 < size1){
            WatchRecord record = videoList.get(index1);
            mRecordList.add(record);
            index1++;
        }

        while (index2 < size2){
            QuizEntity quizEntity = quizList.get(index2);
            mRecordList.add(quizEntity);
            index2++;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both lists so history recorded while the page was hidden appears on return.
        fillCardData();
        fillVideoData();
        AidUtil.getInstance().setSecondFrom("3008");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the event before dispatch and again afterwards, with the
        // result of super.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected String getPageID() {
        return "study-history.json";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the superclass sees the result, and the same holds for
        // onNewIntent.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
