/*
 * Shows a themed course-introduction dialog (page course-intro.json) filled from
 * DetailDataManager. It shows member-group images, the course title and description, the study
 * mode, and an optional language id from the intent. A theme click either hands a language change
 * back to the caller through a callback held in a static field, or toggles study mode and refills
 * the page. The three-argument show sets that callback and finish clears it, so only one pending
 * callback exists at a time. The remaining overrides call monitoring hooks around the normal
 * lifecycle and touch handling.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.model.finger.FingerXCidInfo;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

public class CourseIntroActivity extends ThemeDialogActivity {

    public interface ChangeLanguageCallback extends Parcelable {
        void changeLanguage ();
    }

    /**
     * Static so the callback reaches the new activity without going through the Intent; the
     * one-argument show leaves any earlier value in place.
     */
    private static ChangeLanguageCallback sCallback;
    private ViewData mRequires = new ViewData();
    private String mLanguageId;
    /**
     * Study mode read in onLoadSubView, kept so that switchStudy can restore it after turning
     * study off.
     */
    private int mStudyMode;

    public static void show (Context context) {
        Intent intent = new Intent(context, CourseIntroActivity.class);
        // startActivity can throw, for example from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK; the error is printed instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show (Context context, String languageId, ChangeLanguageCallback callback) {
        Intent intent = new Intent(context, CourseIntroActivity.class);
        intent.putExtra("language_id", languageId);
        sCallback = callback;
        try {
            context.startActivity(intent);
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageID() {
        return "course-intro.json";
    }

    private void switchLanguage () {
        // Without a callback, the click does nothing and the dialog stays open.
        if (sCallback != null) {
            sCallback.changeLanguage();
            finish();
        }
    }

    private void switchStudy () {
        // Flips the shared flag. study_mode becomes the saved mode when study is on and "0" when
        // it is off, so mode 2 toggles between "2" and "0".
        boolean isOpenStudy = !DetailDataManager.getInstance().isOpenStudy();
        DetailDataManager.getInstance().setOpenStudy(isOpenStudy);
        mRequires.updateValue("study_mode", isOpenStudy ? String.valueOf(mStudyMode) : "0");
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mRequires);
        }
    }

    @Override
    public void onLoadSubView(boolean isSubView) {
        super.onLoadSubView(isSubView);
        NameGroup nameGroup = DetailDataManager.getInstance().getNameGroup();
        if (nameGroup != null) {
            // A main-member picture fills the logo slot; otherwise the plain picture fills the
            // avatar slot.
            if (!TextUtils.isEmpty(nameGroup.mainMemberPic)) {
                mRequires.updateValue("namegroup_logo_image", nameGroup.mainMemberPic);
            } else {
                mRequires.updateValue("namegroup_avatar_image", nameGroup.pic);
            }
        }
        mRequires.updateValue("xqe_logo_image", "../../image/xqe_qq.png");
        int studyMode = DetailDataManager.getInstance().getStudyMode();
        mStudyMode = studyMode;
        mRequires.updateValue("study_mode", String.valueOf(studyMode));
        FingerXCidInfo fingerXCidInfo = DetailDataManager.getInstance().getXCidInfo();
        if (fingerXCidInfo != null) {
            mRequires.updateValue("course.desc", fingerXCidInfo.getDescription());
            mRequires.updateValue("course.title", fingerXCidInfo.getTitle());
        }
        if (mLanguageId != null) {
            mRequires.updateValue("language_id", mLanguageId);
        }
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mRequires);
        }
        // The open-study flag is derived from the mode, so a later switchStudy starts from the
        // state shown on the page.
        DetailDataManager.getInstance().setOpenStudy(mStudyMode != 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceStateat) {
        super.onCreate(savedInstanceStateat);
        Intent intent = getIntent();
        if (intent != null) {
            mLanguageId = intent.getStringExtra("language_id");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after every finish, including the one in switchLanguage, so the callback is not
        // kept past this dialog.
        sCallback = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        // The hook is called before dispatch and again after it with the dispatch result, which is
        // returned unchanged.
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        super.onThemeClick(view, action);
        switch (action.getType()) {
            case "switchLanguage":
                switchLanguage();
                break;
            case "switchStudy":
                switchStudy();
                break;
            default:
                break;
        }
    }
}
