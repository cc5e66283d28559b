/*
 * Shows one study card as a themed dialog. It finds the card's data either from a cached
 * cover-card reply, using tab and card positions, or from the detail manager's dotting list, using
 * an index, and then fills theme fields and reacts to theme click actions. Clicks drive a small
 * audio state machine: playing the cover sound opens the card, and recording writes to a temporary
 * path for up to 5000 ms. The recorder and speech-score callbacks move "record.status" through
 * recording, evaluating, stop and playing, and each UI change is an mRequires update pushed with
 * fillData. onCreate must find an entity or the activity finishes; onLoadSubView then fills the
 * theme and wires the animation and APNG callbacks.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.nineoldandroids.animation.Animator;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.pb.game__cards.Card;
import com.tencent.qqlivekid.protocol.pb.game__cards.CoverCardReply;
import com.tencent.qqlivekid.protocol.pb.game__cards.KnowleageTypeCard;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeApngView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.study.entity.SpeechScoreBean;
import com.tencent.qqlivekid.videodetail.study.util.AudioRecordUtil;
import com.tencent.qqlivekid.videodetail.study.util.CoverCardModel;
import com.tencent.qqlivekid.videodetail.study.util.SpeechScoreUtil;
import com.tencent.qqlivekid.view.apng.AnimationCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

/**
 * Implements the animator, APNG, speech-score and recorder callbacks so all of those events arrive
 * in this activity.
 */
public class StudyCardActivity extends ThemeDialogActivity implements Animator.AnimatorListener, AnimationCallback , SpeechScoreUtil.SpeechScoreCallback, AudioRecordUtil.VoiceRecorderOperateInterface {

    /**
     * Values passed as "card_open_mode". They are read back into mCardOpenMode only on the index
     * path and are sent in every report.
     */
    public static final int OPEN_MODE_UNKOWN = 0; // 卡片打开模式
    public static final int OPEN_MODE_TIP = 1; // 卡片打开模式
    public static final int OPEN_MODE_AUTO = 2; // 卡片打开模式
    public static final int OPEN_MODE_REVIEW = 3; // 卡片打开模式

    private static final String KEY_CARD = "card";

    /**
     * Whether the card is currently shown open. switchOpen flips it, and onAnimationEnd and
     * onLoopEnd read it to choose which action to fire.
     */
    private boolean mIsOpen = false ;
    private ThemeApngView mCoverPlayer;
    private ThemeView mCardView ;
    private FingerItemVidInfo.VidInfoEntity.DottingEntity mEntity;
    /**
     * Final recording location; recordExist and playRecord look for a file here.
     */
    private String mPath;
    /**
     * Path handed to the recorder; record refreshes it from getTmpPath before each recording.
     */
    private String mTmpPath;
    private int mIndex;
    private Card mCard ;
    private boolean mBackToLessonReview = false;
    private int mCardOpenMode = OPEN_MODE_UNKOWN;
    /**
     * Stays true until the delayed "on_autoOpen_ok" runs. While it is true, switchOpen does not
     * replay the cover sound when opening.
     */
    private boolean mFirstOpen = true;
    /**
     * Set in recordVoiceBegin; onRecordStop compares against it to reject recordings of 1000 ms or
     * less.
     */
    private long mRecordStartTime;
    /**
     * Key-value theme data. Each UI change updates a key here and then pushes the whole set with
     * fillData.
     */
    private ViewData mRequires = new ViewData();
    /**
     * Cover sound URL from the knowledge card info. It stays null when the card has none, and then
     * playCover does nothing.
     */
    private String mAudioUrl;

    /**
     * Adds the fields shared by action and command reports: card id and study status only when the
     * entity has knowledge card info, and study mode and open mode always.
     */
    private void addCommonPropoties(Properties properties) {
        if(mEntity != null && mEntity.getKnowledge_card_info()!= null) {
            properties.put("knid", mEntity.getKnowledge_card_info().getKnowledge_card_id());
            properties.put("study_status", mEntity.getStudyStatus());
        }
        properties.put("study_mode", DetailDataManager.getInstance().getStudyMode());
        properties.put("card_open_mode", mCardOpenMode);
    }

    private FingerItemVidInfo.VidInfoEntity.DottingEntity convertCard(Card card, KnowleageTypeCard knowleageTypeCard) {
        FingerItemVidInfo.VidInfoEntity.DottingEntity entity = new FingerItemVidInfo.VidInfoEntity.DottingEntity(card, knowleageTypeCard);
        return entity;
    }

    /**
     * Returns the entity's own path when an entity exists; otherwise builds a path under the study
     * cache directory ending in ".aac".
     */
    private String getPath() {
        if (mEntity != null) {
            return mEntity.getPath();
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DownloadStorageManager.STUDY_CACHE_PATH);
        stringBuilder.append(File.separator);
        stringBuilder.append((String) null);
        stringBuilder.append(".aac");
        return stringBuilder.toString() ;
    }

    /**
     * Same as getPath but for the temporary recording, ending in "_tmp" instead of ".aac".
     */
    private String getTmpPath() {
        if (mEntity != null) {
            return mEntity.getTmpPath();
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DownloadStorageManager.STUDY_CACHE_PATH);
        stringBuilder.append(File.separator);
        stringBuilder.append((String) null);
        stringBuilder.append("_tmp");
        return stringBuilder.toString() ;
    }

    /**
     * Starts the card for the dotting at index; backToLessonReview decides whether finish opens
     * the lesson review page afterwards. Launch failures are caught and only printed.
     */
    public static void show(Context context, int index , boolean backToLessonReview, int cardOpenMode) {
        Intent intent = new Intent();
        intent.setClass(context, StudyCardActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("backToLessonReview", backToLessonReview);
        intent.putExtra("card_open_mode", cardOpenMode);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the other overload but leaves backToLessonReview unset, so onCreate reads it as
     * false.
     */
    public static void show(Context context, int index , int cardOpenMode) {
        Intent intent = new Intent();
        intent.setClass(context, StudyCardActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("card_open_mode", cardOpenMode);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the card from the related-knowledge list using positions into the cached cover-card
     * reply. No open mode is passed, so it stays OPEN_MODE_UNKOWN.
     */
    public static void showFromRelated(Context context, int tabPos, int cardPos) {
        Intent intent = new Intent();
        intent.setClass(context, StudyCardActivity.class);
        intent.putExtra("index1", tabPos);
        intent.putExtra("index2", cardPos);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After closing, returns to the lesson review page when asked. Otherwise only cards opened by
     * position (mCard set) go back to the related knowledge page, and index-opened cards just
     * close.
     */
    @Override
    public void finish() {
        super.finish();

        if (mBackToLessonReview) {
            LessonReviewActivity.show(this);
        } else {
            if(null != mCard) {
                RelatedKnowledgeActivity.show(this);
            }
        }
    }

    @Override
    protected String getPageID() {
        return "study-card.json";
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * Fired by the card container's animator, which onLoadSubView registers. It reports the end of
     * the open or close preparation depending on mIsOpen when the animation ends.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (mIsOpen) {
            triggerAction("on_prepareOpen_ok");
        } else {
            triggerAction("on_prepareClose_ok");
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mBackToLessonReview = getIntent().getBooleanExtra("backToLessonReview", false);
            // Both positions default to -1, so the position path is taken only when both extras
            // are present and non-negative.
            int tabPos = getIntent().getIntExtra("index1", -1);
            int cardPos = getIntent().getIntExtra("index2", -1);
            if (tabPos >= 0 && cardPos >= 0) {
                CoverCardReply card = CoverCardModel.getInstance().getCoverCardReply();
                KnowleageTypeCard crad = null;
                // Each level is bounds-checked. For example, tabPos 2 with only 2 type cards
                // leaves crad null, no entity is built, and the activity finishes below.
                if (card != null && card.data != null && card.data.knowleage_type_cards != null && card.data.knowleage_type_cards.size() > tabPos) {
                    crad = card.data.knowleage_type_cards.get(tabPos);
                    if (crad != null && crad.cards != null && crad.cards.size() > cardPos) {
                        mCard = crad.cards.get(cardPos);
                    }
                }

                if (mCard != null && crad != null) {
                    mEntity = convertCard(mCard, crad);
                }

            } else {
                // Index path: a missing index falls back to 0, the first dotting.
                mIndex = getIntent().getIntExtra("index", 0);
                mCardOpenMode = getIntent().getIntExtra("card_open_mode", OPEN_MODE_UNKOWN);
                mEntity = DetailDataManager.getInstance().getDotting(mIndex);
            }

        }

        // Without an entity nothing can be shown or recorded, so the dialog closes at once.
        if (mEntity == null) {
            finish();
            return;
        }

        // Recordings are written under this directory, so it is created before any path is used.
        File dir = new File(DownloadStorageManager.STUDY_CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        mPath = getPath() ;
        mTmpPath = getTmpPath();

        if (mEntity == null) {
            finish();
            return;
        }

        if (mEntity.getKnowledge_card_info() != null && mEntity.getKnowledge_card_info().getAudio_url() != null) {
            mAudioUrl = mEntity.getKnowledge_card_info().getAudio_url();
        }
    }

    /**
     * Called by the speech scorer on failure, possibly off the UI thread, so the UI work is posted
     * and the button returns to "stop". An error report is sent only when error text is given, so
     * onResponse's call with null only updates the UI.
     */
    @Override
    public void onFail(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                triggerAction("on_record_not_good");
                mRequires.updateValue("record.status", "stop");
                if (mThemeController != null) {
                    mThemeController.fillData(mThemeRootView, mRequires);
                }
            }
        });

        if (error != null) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("error_code", error);
            properties.put("knowledgecard_id", mEntity.getID() != null ? mEntity.getID() : "");
            MTAReport.reportUserEvent("wxvoice_error", properties);
        }
    }

    /**
     * Runs once the theme views are loaded. It seeds every theme field, then looks up views by
     * control id and registers this activity as their listener.
     */
    @Override
    public void onLoadSubView(boolean succ) {
        super.onLoadSubView(succ);

        NameGroup namegroup = DetailDataManager.getInstance().getNameGroup();
        // The member logo takes priority; the plain avatar is used only when no logo picture is
        // set.
        if (namegroup != null) {
            // 动态修改
            if (!TextUtils.isEmpty(namegroup.mainMemberPic)) {
                mRequires.updateValue("namegroup_logo_image", namegroup.mainMemberPic);
            } else {
                mRequires.updateValue("namegroup_avatar_image", namegroup.pic);
            }
        }

        mRequires.updateValue("xqe_logo_image", "../../image/xqe_qq.png");

        int taskNumber = DetailDataManager.getInstance().getTaskNumber();
        mRequires.updateValue("task_number", String.valueOf(taskNumber));
        mRequires.updateValue("study_mode", String.valueOf(DetailDataManager.getInstance().getStudyMode()));
        // 动态更新
        mRequires.updateValue("record.sound", getPath());
        // The record button starts in "stop" when an earlier recording exists at the final path,
        // and empty otherwise.
        if (recordExist()) {
            mRequires.updateValue("record.status", "stop");
        } else {
            mRequires.updateValue("record.status", "") ;
        }

        mRequires.updateValue("ui_show_close", "1");

        // Without knowledge card info there is nothing to display, so the else branch closes the
        // dialog.
        if (mEntity != null && mEntity.getKnowledge_card_info() != null) {
            mRequires.updateValue("task.seq", String.valueOf(mIndex));
            mRequires.updateValue("task.study_status", mEntity.getStudyStatus());
            mRequires.updateValue("task.cover_sqr_img", mEntity.getKnowledge_card_info().getCover_sqr_img());
            mRequires.updateValue("task.cover_sound", mEntity.getKnowledge_card_info().getAudio_url());
            mRequires.updateValue("card.card_id", mEntity.getKnowledge_card_info().getKnowledge_card_id());
            mRequires.updateValue("card.card_sqr_img", mEntity.getKnowledge_card_info().getCard_sqr_img());
            mRequires.updateValue("task.seq", String.valueOf(mIndex));

            // The container's animator end events are routed to onAnimationEnd.
            ThemeViewGroup themeViewGroup = (ThemeViewGroup) mThemeController.findViewByControlID(mThemeRootView, "card-container");
            themeViewGroup.setAnimatorListener(this);
            if (mThemeController != null) {
                mThemeController.fillData(mThemeRootView, mRequires);

                mCardView = mThemeController.findViewByControlID(mThemeRootView, "card-container");
                mCoverPlayer = (ThemeApngView) mThemeController.findViewByControlID(mThemeRootView, "cover-player");
                // The cover player's loop end calls onLoopEnd, which opens the card.
                if (mCoverPlayer != null) {
                    mCoverPlayer.setAnimCallback(this);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * When the cover animation ends while the card is closed, the card opens. On the first open,
     * "on_autoOpen_ok" fires one second later and mFirstOpen is cleared, so later opens replay the
     * cover sound. Study status is set to 2 in every case.
     */
    @Override
    public void onLoopEnd() {
        if (!mIsOpen && mCardView != null) {
            switchOpen();

            if (mFirstOpen) {
                QQLiveKidApplication.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        triggerAction("on_autoOpen_ok");
                        mFirstOpen = false;
                    }
                }, 1000);

            }
        }

        mEntity.setStudyStatus(2);
    }

    @Override
    public void onLoopError() {

    }

    /**
     * Wraps dispatch so the event collector sees each touch twice: before dispatch, and after it
     * with the dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean dispatch = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatch, false);
        return dispatch;
    }

    /**
     * Stopping without a callback means recordVoiceFinish does not run, so an interrupted
     * recording is never scored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioRecordUtil.getInstance().stopRecordNoCallback();
    }

    /**
     * A result with ret 0 is stored on the entity and graded by pronunciation accuracy: 50 or more
     * passes, below 10 is "not clear", and 10 to 49 is "not good" (30 gives "on_record_not_good").
     * Any other result goes to onFail(null). In both cases the button returns to "stop".
     */
    @Override
    public void onResponse(final SpeechScoreBean result) {
		if(result != null && result.getRet()==0){
		    mEntity.setSpeechScoreBean(result);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (result.getPronAccuracy() >= 50) {
						onEvaluationPass();
					} else if (result.getPronAccuracy() < 10) {
						triggerAction("on_record_not_clear");
					} else {
						triggerAction("on_record_not_good");
					}
					mRequires.updateValue("record.status", "stop");
					if (mThemeController != null) {
						mThemeController.fillData(mThemeRootView, mRequires);
					}
				}
			});

		} else {
			onFail(null);
		}
    }

    /**
     * Maps theme action types to handlers. Only the six known types count as commands and get a
     * command report; other types are left to the base class.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        super.onThemeClick(view, action);
        boolean cmd = false;
        String type = action.getType();

        switch (type) {
            case "switchOpen": {
                switchOpen();
                cmd = true;
            }break;

            case "playCover": {
                playCover();
                cmd = true;

            } break;

            case "record": {
                record();
                cmd = true;
            } break;

            case "stopRecording": {
                stopRecording();
                cmd = true;
            } break;

            case "playRecord": {
                playRecord();
                cmd = true;
            }break;

            case "stopRecordPlaying": {
                stopRecordPlaying();
                cmd = true;
            }break;
        }

        if (cmd) {
            reportCMD(type);
        }
    }

    /**
     * On a pass, the card is marked finished in the theme data. On the I/O thread, the scored file
     * at the wav path then replaces the final recording; the old file is deleted first so the
     * rename target is free, and study status becomes 3.
     */
    private void onEvaluationPass() {
        triggerAction("on_record_good");
        mRequires.updateValue("task.study_status", "finished");
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                File tmp = new File(mEntity.getWavPath());
                File main = new File(mEntity.getPath());
                if (main.exists()) {
                    main.delete();
                }
                tmp.renameTo(main);
                mEntity.setStudyStatus(3);
            }
        });
    }

    /**
     * Recordings longer than 1000 ms go to the speech scorer and show "evaluating". Shorter ones,
     * such as 800 ms, are rejected as too short and the button returns to "stop".
     */
    private void onRecordStop() {
        if (System.currentTimeMillis() - mRecordStartTime > 1000) {
			SpeechScoreUtil.getInstance().getSpeechScore(mEntity, this);
            mRequires.updateValue("record.status", "evaluating");
            triggerAction("on_record_evaluating");
        } else {
            triggerAction("on_record_short");
            mRequires.updateValue("record.status", "stop");
        }

        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mRequires);
        }
    }

    /**
     * Stops any recording in progress and any playback, and resets the record button, before the
     * new sound starts, so only one sound plays at a time. Returns whether playback started.
     */
    private boolean playAudio(String path, final Runnable finishRunner) {
    	AudioRecordUtil.getInstance().stopRecordNoCallback();
        AudioRecordManager.getInstance().stopPlay();
        resetRecordButton();
        boolean play = AudioRecordManager.getInstance().startPlay(path, finishRunner);
        return play;
    }

    /**
     * Marks the card as being studied and plays the cover sound. If the sound ends while the card
     * is still closed, the sound starts again and the card opens.
     */
    private void playCover() {
    	mEntity.setStudyStatus(2);
        if (mAudioUrl != null) {
            playAudio(mAudioUrl, new Runnable() {
                @Override
                public void run() {
                    if (!mIsOpen) {
                        playAudio(mAudioUrl, null);
                        if (mCardView != null) {
                            switchOpen();
                        }
                    }
                }
            });
        }
    }

    /**
     * Plays the final recording only if a file exists at mPath. The button shows "playing" only
     * when playback actually started.
     */
    private void playRecord() {
    	AudioRecordUtil.getInstance().stopRecordNoCallback();
        AudioRecordManager.getInstance().stopPlay();
        if (mPath == null) {
            triggerAction("on_playRecord_no_record");
            return;
        } else {
            File file = new File(mPath);

            if (!file.exists()) {
                triggerAction("on_playRecord_no_record");
                return;
            }
        }
        
        // When playback ends, stopRecordPlaying returns the button to "stop".
        boolean play = AudioRecordManager.getInstance().startPlay(mPath, new Runnable() {
			@Override
			public void run() {
				stopRecordPlaying();
			}
		});
        
        if (play) {
            mRequires.updateValue("record.status", "playing");
            if (mThemeController != null) {
                mThemeController.fillData(mThemeRootView, mRequires);
            }
        } else {
        	triggerAction("on_playRecord_fail");
        }
    }

    private void resetRecordButton() {
        mRequires.updateValue("record.status", "stop");
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mRequires);
        }
    }

    /**
     * Without microphone permission, a request is made, and on grant the callback calls record
     * again. The second check returns at once while the request is pending, so this call never
     * records without the permission.
     */
    private void record() {
    	if (!PermissionManager.getInstance().checkPermission(StudyCardActivity.this, Manifest.permission.RECORD_AUDIO)){
    		PermissionManager.getInstance().requestPermission(this, Manifest.permission.RECORD_AUDIO, new PermissionManager.OnRequestPermissionResultListener() {
				
				@Override
				public void onRequestPermissionResult(String permission, boolean granted,
						boolean hasSetting) {
					if (granted){
						record();
					}else {
						triggerAction("on_record_no_authority");
					}
				}
				
				@Override
				public void onRequestPermissionEverDeny(String permission) {
					triggerAction("on_record_no_authority");
				}
				
				@Override
				public void onConfirm() {
					
				}
				
				@Override
				public void onCancel() {
					
				}
			});
    	}

    	if (!PermissionManager.getInstance().checkPermission(StudyCardActivity.this, Manifest.permission.RECORD_AUDIO)){
    		return;
    	}
    	
    	// Playback and any earlier recording are stopped first. The recording is capped at 5000
    	// ms, and its begin, finish and fail events come back through the recorder methods below.
    	AudioRecordManager.getInstance().stopPlay();
    	AudioRecordUtil.getInstance().stopRecordNoCallback();
        mTmpPath = getTmpPath() ;

    	AudioRecordUtil.getInstance().startRecord(this, mTmpPath, 5000);
    }

    /**
     * Reports a theme action, starting from the current video's properties when they exist.
     */
    private void reportAction(String actionName) {
        Properties properties = PlayerReport.getVideoProperties();
        if (properties == null) {
            properties = new Properties();
        }
        properties.put("action_name", actionName);
        addCommonPropoties(properties);
        MTAReport.reportUserEvent("ui_action_study_card", properties);
    }

    /**
     * Same as reportAction, but for command names coming from onThemeClick.
     */
    private void reportCMD(String cmdName) {
        Properties properties = PlayerReport.getVideoProperties();
        if (properties == null) {
            properties = new Properties();
        }
        properties.put("cmd_name", cmdName);
        addCommonPropoties(properties);
        MTAReport.reportUserEvent("ui_cmd_study_card", properties);
    }

    //停止录音播放
    private  void stopRecordPlaying(){
    	// Also the completion callback of playRecord, so the button returns to "stop" when
    	// playback ends by itself.
    	AudioRecordManager.getInstance().stopPlay();
    	mRequires.updateValue("record.status", "stop");
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mRequires);
        }
    }
    //停止录音
    private void stopRecording(){
    	// Unlike stopRecordNoCallback, this stop lets recordVoiceFinish run, which leads to
    	// scoring or the too-short check.
    	AudioRecordUtil.getInstance().stopRecord();
    }
    /**
     * True only when a final recording file exists at mPath.
     */
    private boolean recordExist() {
        if (mPath == null) {
            return false;
        } else {
            File file = new File(mPath);
            if (!file.exists()) {
                return false;
            }else{
                return true;
            }
        }
    }
    /**
     * Toggles the card. Opening fires both open actions and, after the first automatic open,
     * replays the cover sound.
     */
    private void switchOpen() {
        if (mIsOpen) {
            triggerAction("on_prepareMoveClose_ok");
        } else {
            triggerAction("on_prepareOpen_ok");
            triggerAction("on_prepareMoveOpen_ok");

            if (!mFirstOpen) {
                playAudio(mAudioUrl, null);
            }
        }

        mIsOpen = !mIsOpen;
    }

    /**
     * Theme actions must run on the UI thread, so they are posted; the report is sent right away
     * from the calling thread.
     */
    private void triggerAction(final String actionName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mThemeController != null) {
                    mThemeController.triggerAction(mThemeRootView, actionName, "");
                }
            }
        });

        reportAction(actionName);
    }

	
	@Override
	public void recordVoiceStateChanged(int status, long time) {
		
	}

	/**
	 * Stores the start time used by the short-recording check and shows the "recording" state.
	 */
	@Override
	public void recordVoiceBegin() {
		mRecordStartTime = System.currentTimeMillis();
        mRequires.updateValue("record.status", "recording");
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mRequires);
        }
	}

	@Override
	public void recordVoiceFail() {
		triggerAction("on_record_fail");
	}

	/**
	 * The recorder has finished; onRecordStop chooses between scoring and rejecting the recording
	 * as too short.
	 */
	@Override
	public void recordVoiceFinish() {
		onRecordStop();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Lets the method monitor see the result before the base class handles it.
		MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		MethodMonitor.beforeActivityOnNewIntent(this, intent);
		super.onNewIntent(intent);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards configuration changes to the event collector after the base handling.
		EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
	}
}
