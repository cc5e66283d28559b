/*
 * Decides when study tip cards (module intro, question task, lesson review, related knowledge)
 * appear over the video player, and what happens when they time out, get interrupted or are
 * tapped. Each refresh event (id 200) goes through refresh, which picks the study branch or the
 * related-knowledge branch; those branches add up the time the tip has been shown, time out or
 * pause it, and otherwise choose a new card. showStudyTip and doShowTip write values into
 * mRequires, push them to the theme with fillData and publish events on mEventProxy; hideTip,
 * interruptTip and tipTimeOut clear the card. Timing state lives in mTipShownTime, mTipStartTime,
 * mTipShowing and mInterrupted, and reset clears every per-video flag when new video info arrives.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.study.activity.CourseIntroActivity;
import com.tencent.qqlivekid.videodetail.study.activity.LessonReviewActivity;
import com.tencent.qqlivekid.videodetail.study.activity.RelatedKnowledgeActivity;
import com.tencent.qqlivekid.videodetail.study.activity.StudyCardActivity;
import com.tencent.qqlivekid.videodetail.study.util.CoverCardModel;

import java.util.List;

public class ThemePlayerStudyController extends ThemeUIController {
    /**
     * Set from the message of events 2, 20000 and 20012; refresh reads it only to choose a
     * fallback position when the player's display time is unusable.
     */
    protected VideoInfo mVideoInfo;

    public static final String STUDY_MODE = "study-mode";
    public static final String STUDY_TASK = "study-task";
    public static final String LESSON_REVIEW = "lesson-review";
    public static final String RELATED_KNOWLEDGE = "related-knowledges";

    /**
     * Compared with a dotting's getIntStatus. This class only moves a task from DEFAULT to
     * NOTIFIED, and a FINISHED task is never auto-opened on timeout.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_NOTIFIED = 1;
    public static final int STATUS_STUDIED = 2;
    public static final int STATUS_FINISHED = 3;


    /**
     * One-shot flags for the current video: once set, the matching needShow check returns false
     * until reset. Events 10002, 10003 and 10030 also clear the review flag.
     */
    private boolean mStudyModeShown = false;
    private boolean mLessonReviewShown = false;
    private boolean mRelatedKnowledgeShown = false;
    private boolean mTipShowing = false;
    /**
     * Index into the dotting list of the pending or current task card, -1 for none. It stays set
     * after its matching second has passed, so a card blocked at that moment can still show later.
     */
    private int mIndex = -1;
    /**
     * showStudyTip sets this back to 5000 for each tip; task cards replace it with the dotting
     * duration in seconds times 1000, e.g. 8 becomes 8000.
     */
    private long mDuration = 5000;//提示显示最大时间
    private long mTipShownTime;                 //提示已展示时间
    private long mTipStartTime;                 //提示开始时间
    private String mTipType;                    //提示类型
    private boolean mIsFullScreen;              //是否全屏
    private boolean mIsFloatShowing = false;    //是否小窗口在显示
    /**
     * Starts true, but reset sets it false. After a new video, canShowTip2 blocks every card until
     * event 110303 sets it true again.
     */
    private boolean mIsFloatShown = true;       //小窗口是否显示出来过
    private boolean mInterrupted;               //提示是否被打断
    private long mStudyCardPosition;            //打点位置（秒）

    public ThemePlayerStudyController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy,
                                      ThemeFrameLayout rootView, boolean needLayout, ThemeController like) {
        super(context, playerInfo, eventProxy, rootView, needLayout, like);
    }

    private void refresh(PlayerInfo playerInfo) {
        if (playerInfo == null) {
            return;
        }
        long curPos = playerInfo.getDisplayTime();
        long totalPos = playerInfo.getTotalTime();

        // 当前时间无效且视频未播放过时，使用跳过片头的时间
        if (curPos > totalPos || curPos <= 0) {
            // Falls back only for a video not yet played: first its skip-start, then the video's
            // own skip-start if the first is 0.
            if (mVideoInfo != null && !mVideoInfo.isPlayed()) {
                curPos = mVideoInfo.getSkipStart();
                if (curPos == 0) {
                    curPos = mVideoInfo.getVideoSkipStart();
                }
            }
        }
        // Casting or listening mode blocks both branches. When both could apply, the study branch
        // wins over related knowledge.
        if (canShowTip1()) {
            if (needShowStudyTip()) {
                handleStudyCard(curPos, totalPos);
            } else if (needShowRelatedKnowledgeTip()) {
                handleRelatedKnowledge(curPos, totalPos);
            }
        }
    }

    //学习卡片
    private void handleStudyCard(long currentPos, long totalPos) {
        //被打断的提示恢复显示
        if (mInterrupted && canShowStudyTip()) {
            // Resumes an interrupted tip without clearing mTipShownTime, so it only runs for what
            // remains of its duration; doShowTip restarts mTipStartTime.
            doShowTip(true);
            return;
        }
        // While a float window shows, and force study is off, the tip pauses. Its time is flushed
        // first, so a tip that has already used up its duration times out now instead of resuming
        // later.
        if (mIsFloatShowing && !DetailDataManager.getInstance().isForceStudy()) {//如果已有小窗口在显示则打断显示
            //如果正在显示，则记录已显示时间
            if (mTipShowing) {
                // Moving the start forward on each refresh adds time in slices: with the start at
                // 0 and refreshes at 1000 and 1500, 1000 and then 500 are added.
                mTipShownTime += (System.currentTimeMillis() - mTipStartTime);
                mTipStartTime = System.currentTimeMillis();

                if (ifTimeOut()) {
                    tipTimeOut();
                } else {
                    interruptTip();
                }
            }
            return;
        }
        if (mTipShowing) {
            mTipShownTime += (System.currentTimeMillis() - mTipStartTime);
            mTipStartTime = System.currentTimeMillis();
            if (ifTimeOut()) {
                tipTimeOut();
            }
        }
        // Only a match replaces mIndex; a miss (-1) leaves any earlier pending task in place.
        int index = needShowStudyTask(currentPos);
        if (index >= 0) {
            mIndex = index;
        }
        if (!canShowStudyTip()) {
            return;
        }
        // Priority order: the review in the last 30 seconds, then a pending task, then the
        // one-time module intro.
        if (needShowLessonReview(currentPos, totalPos)) {
            showLessonReview();
        } else if (mIndex >= 0) {
            showStudyTask(mIndex);
        } else if (needShowStudyMode()) {
            showStudyMode();
        }
    }

    //相关知识
    private void handleRelatedKnowledge(long currentPos, long totalPos) {
        //被打断的提示恢复显示
        if (mInterrupted && canShowTip2()) {
            doShowTip(true);
            return;
        }
        // Unlike the study card, force study gives no exception here, so a float window always
        // pauses this tip.
        if (mIsFloatShowing) {
            //如果正在显示，则记录已显示时间
            if (mTipShowing) {
                mTipShownTime += (System.currentTimeMillis() - mTipStartTime);
                mTipStartTime = System.currentTimeMillis();

                if (ifTimeOut()) {
                    tipTimeOut();
                } else {
                    interruptTip();
                }
            }
            return;
        }
        if (mTipShowing) {
            mTipShownTime += (System.currentTimeMillis() - mTipStartTime);
            mTipStartTime = System.currentTimeMillis();
            if (ifTimeOut()) {
                tipTimeOut();
            }
        }
        // Needs full screen, a float window that has appeared but is not showing now, and no tip
        // on screen.
        if (!canShowTip2()) {
            return;
        }
        if (needShowRelatedKnowledge(currentPos, totalPos)) {
            showRelatedKnowledge();
        }
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getId()) {
            case 200://刷新UI
                refresh((PlayerInfo) event.getMessage());
                break;
            case 10002:
            case 10003:
            case 10030:
                // Clears the review flag and tip type so the review can show again, then re-runs
                // the checks with the last known player info.
                mLessonReviewShown = false;
                mTipType = null;
                hideTip();
                refresh(mPlayerInfo);
                break;
            case 10051:
                doShowDecoratorViewCase();
                break;
            case 110303://小窗口显示，打断提示
                // The only place that sets mIsFloatShown back to true after reset, which
                // canShowTip2 requires.
                mIsFloatShowing = true;
                mIsFloatShown = true;
                interruptTip();
                break;
            case 110304:
                mIsFloatShowing = false;
                break;
            case 10050:
                mIsFullScreen = true;
                break;
            case 110300:
                openTipDetail(1);
                break;
            case 11://保存学习记录，已作废
            case 12:
            case 15:
                saveRecord();
                break;
            case 20003:
                saveRecord();
                break;
            case 20006:
                interruptTip();
                saveRecord();
                break;
            case 2:
            case 20000:
            case 20012:
                // New video info: hide any card and clear all per-video flags and timing.
                mVideoInfo = (VideoInfo) event.getMessage();
                hideTip();
                reset();
                break;
        }
    }

    // 已作废，不再保存记录
    private void saveRecord() {
    }

    //显示模块介绍卡片
    private void showStudyMode() {
        if (!(mContext instanceof DetailActivity)) {
            return;
        }
        showStudyTip(STUDY_MODE, -1);
        mStudyModeShown = true;
    }

    //显示问答卡片
    private void showStudyTask(int index) {
        if (!(mContext instanceof DetailActivity)) {
            return;
        }
        showStudyTip(STUDY_TASK, index);
    }

    //显示回顾卡片
    private void showLessonReview() {
        if (!(mContext instanceof DetailActivity)) {
            return;
        }
        showStudyTip(LESSON_REVIEW, -1);
        mLessonReviewShown = true;
    }

    //显示相关知识卡片
    private void showRelatedKnowledge() {
        if (!(mContext instanceof DetailActivity)) {
            return;
        }
        showStudyTip(RELATED_KNOWLEDGE, -1);
        mRelatedKnowledgeShown = true;
    }

    //展示学习提示
    public void showStudyTip(String type, int index) {
        // Reset for every tip so a previous task's duration does not carry over to other types.
        mDuration = 5000;
        if (TextUtils.equals(type, STUDY_TASK)) {
            FingerItemVidInfo.VidInfoEntity.DottingEntity dotting = DetailDataManager.getInstance().getDotting(index);
            // A task with no dotting or no card info returns before mTipType changes, so nothing
            // is shown.
            if (dotting == null || dotting.getKnowledge_card_info() == null) {
                return;
            }
            mRequires.updateValue("task.seq", String.valueOf(index));
            mRequires.updateValue("task.study_status", dotting.getStudyStatus());
            mRequires.updateValue("task.cover_sqr_img", dotting.getKnowledge_card_info().getCover_sqr_img());
            mRequires.updateValue("task.cover_sound", dotting.getKnowledge_card_info().getAudio_url());
            mIndex = index;
            // Worked example: dotting duration 10 and position 60 give mDuration 10000 and
            // mStudyCardPosition 60, both used by ifTimeOut.
            mDuration = dotting.getDuration() * 1000;
            mStudyCardPosition = dotting.getPosition();
        }
        mTipType = type;
        boolean nonFloatShowing = false;//小窗口是否没有显示
        // With a float window showing, the card is prepared but passed to doShowTip as hidden
        // (tip_type empty). Under force study, an already timed-out tip is ended instead.
        if (mIsFloatShowing) {
            if (DetailDataManager.getInstance().isForceStudy() && ifTimeOut()) {//开启强学习且小窗口，不显示提示，时间超过展示时间
                tipTimeOut();
                return;
            }
        } else {
            nonFloatShowing = true;
        }
        mRequires.updateValue("task_number", String.valueOf(DetailDataManager.getInstance().getTaskNumber()));
        mRequires.updateValue("study_mode", String.valueOf(DetailDataManager.getInstance().getStudyMode()));

        doShowTip(nonFloatShowing);
    }

    private void doShowTip(boolean showTip) {
        // An empty tip_type keeps the card hidden in the theme, which reads its values from
        // mRequires through fillData.
        mRequires.updateValue("tip_type", showTip ? mTipType : "");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
        if (showTip) {
            //强学习模式下非相关知识提示，小屏时发送事件
            if (DetailDataManager.getInstance().isForceStudy() && !TextUtils.equals(mTipType, RELATED_KNOWLEDGE)) {
                // Under force study, except for related knowledge, a small screen publishes event
                // 10050 with Boolean.FALSE before the card is shown.
                if (isSmallScreen()) {
                    mEventProxy.publishEvent(Event.makeEvent(10050, Boolean.FALSE));
                }
            }
            mEventProxy.publishEvent(Event.makeEvent(110301));
            mTipShowing = true;
            mInterrupted = false;
            // Only the start time restarts; time already shown stays in mTipShownTime.
            mTipStartTime = System.currentTimeMillis();

            // mTipType must be set here, since a switch on a null String throws
            // NullPointerException.
            switch (mTipType) {
                case STUDY_MODE:
                    PlayerReport.report("ui_display_detail_player_intro_message", mContext);
                    break;
                case STUDY_TASK:
                    FingerItemVidInfo.VidInfoEntity.DottingEntity item = DetailDataManager.getInstance().getDotting(mIndex);
                    if (item != null && item.getIntStatus() == STATUS_DEFAULT) {
                        // A task not yet notified is marked notified as soon as its card is actually displayed.
                        item.setStudyStatus(STATUS_NOTIFIED);
                    }
                    PlayerReport.report("ui_display_detail_player_task_message", mContext);
                    break;
                case LESSON_REVIEW:
                    PlayerReport.report("ui_display_detail_player_review_message", mContext);
                    break;
                case RELATED_KNOWLEDGE:
                    PlayerReport.report("ui_display_detail_player_related_message", mContext);
                    break;
            }
        }
    }

    //打开提示详情
    private void openTipDetail(int type) {
        // Reads the type the theme is showing, so a tap while the card is hidden or interrupted
        // (empty value) does nothing. type is 1 from the tap event 110300 and 2 from tipTimeOut.
        String displayType = mRequires.getDataByKey("tip_type");
        if (!TextUtils.isEmpty(displayType)) {
            switch (displayType) {
                case STUDY_MODE:
                    CourseIntroActivity.show(mContext);
                    PlayerReport.report("ui_click_detail_player_intro_message", mContext);
                    break;
                case STUDY_TASK:
                    StudyCardActivity.show(mContext, mIndex, type);
                    // The task is used up once its detail opens, so it is not offered again.
                    mIndex = -1;
                    PlayerReport.report("ui_click_detail_player_task_message", mContext);
                    break;
                case LESSON_REVIEW:
                    LessonReviewActivity.show(mContext);
                    PlayerReport.report("ui_display_detail_player_review_message", mContext);
                    break;
                case RELATED_KNOWLEDGE:
                    RelatedKnowledgeActivity.show(mContext);
                    PlayerReport.report("ui_display_detail_player_related_message", mContext);
                    break;
            }
            // Clears all timing so the next tip starts from zero.
            hideTip();
            mTipShownTime = 0;
            mTipStartTime = -1;
            mTipShowing = false;
        }
    }

    //隐藏提示
    private void hideTip() {
        mRequires.updateValue("tip_type", "");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
        mEventProxy.publishEvent(Event.makeEvent(110302));
        mTipShowing = false;
        mInterrupted = false;
    }

    //判断是否可以显示学习卡片
    private boolean canShowStudyTip() {
        if (DetailDataManager.getInstance().isForceStudy()) {//强学习模式下，不限制，需要控制展示时间
            // Force study skips the float-window and full-screen checks, but only when no tip is
            // showing and mIndex points to an existing dotting entry. Otherwise the normal rules apply.
            if(!mTipShowing && DetailDataManager.getInstance().getDotting(mIndex) != null) {
                // Under force study this skips the float-window and full-screen rules, which lets
                // a task card show over a float window (see showStudyTip).
                return true;
            }
        }
        return canShowTip2();
    }

    // 小窗口没被遮挡；正在显示卡片时，点击不做处理
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean canShowTip2() {
        // Order matters only for reading: each failed condition alone blocks showing, and the last
        // one requires full screen.
        if (mIsFloatShowing) {
            return false;
        }
        if (mTipShowing) {
            return false;
        }
        if (!mIsFloatShown) {
            return false;
        }
        return mIsFullScreen;
    }

    //投屏或听模式时不显示卡片
    private boolean canShowTip1() {
        // Checked on every refresh, so casting or listening mode blocks new cards without changing
        // any state.
        if (ProjectUtils.isCasting()) {
            return false;
        }
        return !MediaPlayerProxy.getInstance().isListeningMode();
    }

    //判断是否需要显示回顾卡片
    private boolean needShowLessonReview(long currentTime, long totalTime) {
        if (mLessonReviewShown) {
            return false;
        }
        // Integer seconds left. Total 600000 and current 580000 give 20, so it shows; current
        // 569000 gives 31, so it does not; 599500 gives 0 through integer division, so it does
        // not.
        long delta = (totalTime - currentTime) / 1000;
        if (delta <= 0 || delta > 30) {
            return false;
        }
        return true;
    }

    //判断是否需要显示相关知识卡片
    private boolean needShowRelatedKnowledge(long currentTime, long totalTime) {
        if (mRelatedKnowledgeShown) {
            return false;
        }
        // Same 30-second window as the lesson review, but with its own one-shot flag.
        long delta = (totalTime - currentTime) / 1000;
        if (delta <= 0 || delta > 30) {
            return false;
        }
        return true;
    }

    //判断是否需要显示学习提示
    private boolean needShowStudyTip() {
        if (!DetailDataManager.getInstance().isOpenStudy()) {
            return false;
        }
        // Only study modes 1 and 2 allow study tips; the task count must also be positive.
        if (DetailDataManager.getInstance().getStudyMode() != 1 && DetailDataManager.getInstance().getStudyMode() != 2) {
            return false;
        }
        if (DetailDataManager.getInstance().getTaskNumber() <= 0) {
            return false;
        }
        return true;
    }

    //判断是否需要显示相关知识卡片
    private boolean needShowRelatedKnowledgeTip() {
        // Related knowledge depends only on the shared card model having cards.
        if (!CoverCardModel.getInstance().hasCards()) {
            return false;
        }
        return true;
    }

    private boolean needShowStudyMode() {
        if (mStudyModeShown) {
            return false;
        }
        return true;
    }

    private int needShowStudyTask(long position) {
        // Matches the exact second, e.g. 125400 ms becomes 125. A dotting whose second falls
        // between two refreshes is never matched.
        long second = position / 1000;
        int index = -1;
        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> list = DetailDataManager.getInstance().getDottingList();
        if (!Utils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPosition() == second) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    private boolean ifTimeOut() {
        // Two ways to time out: the shown time reaches mDuration, or, for a task card, playback
        // passes its position plus duration. Position 60 and duration 8000 end it once current
        // time reaches 68000. With no player info the current time is -1, so the second test
        // fails.
        if (mTipShownTime >= mDuration) {
            return true;
        }
        return TextUtils.equals(mTipType, STUDY_TASK) && mStudyCardPosition > 0 && getCurrentTime() >= mStudyCardPosition * 1000 + mDuration;
    }

    private void interruptTip() {
        // Hides the card in the theme even when no tip counts as showing.
        mRequires.updateValue("tip_type", "");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
        if (!mTipShowing) {
            return;
        }

        // mTipStartTime is -1 after a timeout or an opened detail; this guard keeps the current
        // clock time from being added as shown time.
        if (mTipStartTime > 0) {
            mTipShownTime += (System.currentTimeMillis() - mTipStartTime);
            if (ifTimeOut()) {
                tipTimeOut();
            } else {
                mInterrupted = true;
            }
        }
        mTipShowing = false;
    }


    private long getCurrentTime() {
        if (mPlayerInfo != null) {
            // Compared against milliseconds in ifTimeOut, unlike the display time refresh uses.
            return mPlayerInfo.getPlayerCurrentTime();
        }
        return -1;
    }

    // 提示超时；强学习模式下自动打开详情
    private void tipTimeOut() {
        // Under force study, a timed-out review always opens its detail, and a task opens its
        // detail unless finished; the intro and related knowledge just hide.
        if (DetailDataManager.getInstance().isForceStudy() && !TextUtils.equals(mTipType, RELATED_KNOWLEDGE)) {
            FingerItemVidInfo.VidInfoEntity.DottingEntity item = DetailDataManager.getInstance().getDotting(mIndex);
            if (TextUtils.equals(mTipType, LESSON_REVIEW)) {
                openTipDetail(2);
            } else if (TextUtils.equals(mTipType, STUDY_TASK)) {
                if (item != null && item.getIntStatus() != STATUS_FINISHED) {
                    openTipDetail(2);
                }
            }
        }
        // Runs after any openTipDetail call above, so the task index is cleared in every case.
        if (TextUtils.equals(mTipType, STUDY_TASK)) {
            mIndex = -1;
        }
        hideTip();
        mTipStartTime = -1;
        mEventProxy.publishEvent(Event.makeEvent(110302));
        mTipShowing = false;
        mTipShownTime = 0;
    }

    /**
     * Leaves mIsFullScreen, mDuration and mStudyCardPosition as they are; they are set again by
     * events 10050/10051 and by showStudyTip.
     */
    private void reset() {
        mStudyModeShown = false;
        mLessonReviewShown = false;
        mRelatedKnowledgeShown = false;
        mTipShowing = false;
        mIndex = -1;
        mTipType = null;
        mTipStartTime = -1;
        mTipShownTime = 0;
        mIsFloatShowing = false;
        mIsFloatShown = false;
        mInterrupted = false;
    }

    /**
     * 退出全屏状态：正在显示的模块介绍直接结束，其他提示被打断
     */
    private void doShowDecoratorViewCase() {
        mIsFullScreen = false;
        // The intro ends for good only when it is the current type; any other tip is paused and
        // can resume once canShowTip2 passes again.
        if (mStudyModeShown && TextUtils.equals(mTipType, STUDY_MODE)) {
            tipTimeOut();
        } else {
            interruptTip();
        }
    }


    @Override
    public void release() {

    }


}
