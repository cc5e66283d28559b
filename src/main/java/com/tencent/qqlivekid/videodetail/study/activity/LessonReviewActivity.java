/*
 * Shows a lesson review dialog whose theme layout is picked by getPageID and filled from string
 * keys in a ViewData. The data comes from the DetailDataManager and CoverCardModel singletons.
 * onLoadSubView adds the name group images and then calls refreshView; onResume calls refreshView
 * again, so task statuses are rebuilt whenever the page comes back to the front. Theme clicks of
 * type openTask or openRelatedKnowledges open StudyCardActivity or RelatedKnowledgeActivity and
 * then close this page. The other overrides pass touch, result, configuration and new-intent
 * events to monitoring hooks around the superclass calls.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.study.util.CoverCardModel;

import java.util.List;

public class LessonReviewActivity extends ThemeDialogActivity {

    /**
     * Holds the key-value data bound to the theme tree for the whole life of the page. updateValue
     * only overwrites keys, so values written once, such as the name group images, stay set across
     * later refreshes.
     */
    private ViewData mRequires = new ViewData();

    @Override
    protected String getPageID() {
        return "lesson-review.json";
    }

    @Override
    public void onLoadSubView(boolean isTop) {
        super.onLoadSubView(isTop);
        // The name group images are written only when the manager has a group; otherwise those
        // keys keep any earlier values.
        NameGroup name = DetailDataManager.getInstance().getNameGroup();
        if (name != null) {
            mRequires.updateValue("namegroup_logo_image", name.mainMemberPic);
            mRequires.updateValue("namegroup_avatar_image", name.pic);
        }

        refreshView();
    }

    /**
     * Writes every page key and then pushes all of mRequires into the view tree. The push is
     * skipped while the theme controller is null.
     */
    private void refreshView() {
        mRequires.updateValue("xqe_logo_image", "../../image/xqe_qq.png");
        mRequires.updateValue("study_mode", String.valueOf(DetailDataManager.getInstance().getStudyMode()));
        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> list = DetailDataManager.getInstance().getDottingList();
        if (list != null) {
            int size = list.size();
            mRequires.updateValue("task_number", String.valueOf(size));
            // Task keys use 1-based indexes to match the numbers openTask later parses. A list of
            // 3 entries writes keys for tasks 1 to 3, and list entry 0 goes under index 1.
            for (int i = 1; i <= size; ++i) {
                FingerItemVidInfo.VidInfoEntity.DottingEntity dottingEntity = list.get(i - 1);
                mRequires.updateValue(LogStringUtil.concatStringIntString("task", i, ".study_status"), dottingEntity.getStudyStatus());
                // Cover and card images are written only when the entry has knowledge card info;
                // otherwise that task keeps whatever image keys it already had.
                if (dottingEntity.getKnowledge_card_info() != null) {
                    mRequires.updateValue(LogStringUtil.concatStringIntString("task", i,  ".cover_sqr_img"), dottingEntity.getKnowledge_card_info().getCover_sqr_img());
                    mRequires.updateValue(LogStringUtil.concatStringIntString("task", i, ".card_sqr_img"), dottingEntity.getKnowledge_card_info().getCard_sqr_img());
                }
            }
        }
        // Sets a "1" or "0" flag from the same hasCards check that openRelatedKnowledges makes
        // before opening anything.
        mRequires.updateValue("has_related", CoverCardModel.getInstance().hasCards() ? "1" : "0");
        if (this.mThemeController != null) {
            this.mThemeController.fillData(mThemeRootView, mRequires);
        }
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        super.onThemeClick(themeView, actionItem);
        String type = actionItem.getType();
        // Any other action type gets only the superclass handling done above.
        switch (type) {
            case "openTask":
                openTask(actionItem.getTarget(themeView));
                break;
            case "openRelatedKnowledges":
                openRelatedKnowledges(actionItem.getTarget(themeView));
                break;
        }
    }

    /**
     * taskPos is a 1-based task number; for example "2" becomes list index 1. Text that can't be
     * parsed leaves pos at -1 and, like 0 or a negative number, returns without doing anything.
     */
    private void openTask(String taskPos) {
        int pos = -1;
        try {
            pos = Integer.parseInt(taskPos);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }

        if (pos <= 0) {
            return;
        }
        --pos;
        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> list = DetailDataManager.getInstance().getDottingList();
        if (list == null) {
            return;
        }

        // Task numbers beyond the current list size are ignored.
        if (pos >= list.size()) {
            return;
        }

        // In force-study mode a task opens only if its int status is at least 3; with status 2 the
        // click does nothing.
        if (DetailDataManager.getInstance().isForceStudy()) {
            FingerItemVidInfo.VidInfoEntity.DottingEntity entity = list.get(pos);
            if (entity.getIntStatus() < 3) {
                return;
            }
        }
        // Calling finish after starting the card page removes this review from the back stack.
        StudyCardActivity.show(this, pos, true, 3);
        finish();
    }

    private void openRelatedKnowledges(String target) {
        if (!CoverCardModel.getInstance().hasCards()) {
            return;
        }
        // Passing true makes RelatedKnowledgeActivity reopen this review when its own finish
        // override runs.
        RelatedKnowledgeActivity.show(this, true);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the data on every resume, so the statuses and the related flag match the
        // managers' current state.
        refreshView();
    }


    /**
     * A failing startActivity is caught and printed, so the caller never sees the exception.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LessonReviewActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the event before and after dispatch. The first call passes false as the result
        // because dispatch has not run yet.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
