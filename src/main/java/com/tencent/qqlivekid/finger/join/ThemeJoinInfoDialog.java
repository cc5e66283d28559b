/*
 * Shows a full-screen themed dialog where a kid's contest entry details (sex, age and birthday,
 * nickname, phone) are edited, checked and saved through GameWorksManager. showDialog adds the
 * single shared instance; onCreateView starts loading the theme page, onLoadRootView attaches its
 * view, and onLoadSubView binds the input views and calls fillData to seed them from stored
 * contest info and the Kid profile. Theme actions arrive in onThemeClick, which routes them to sex
 * updates, the age picker, or doConfirm, which reads inputs, validates, and saves. The static
 * mShowing flag and mDialog instance are shared across calls and cleared in onDismiss, so the next
 * show builds a fresh fragment.
 */
package com.tencent.qqlivekid.finger.join;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.age.AgeDialog;
import com.tencent.qqlivekid.finger.age.AgeSelectListener;
import com.tencent.qqlivekid.fragment.ThemeBaseDialogFragment;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeInputView;
import com.tencent.qqlivekid.theme.view.ThemeTextView;
import com.tencent.qqlivekid.theme.view.ThemeView;

import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.StringUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

public class ThemeJoinInfoDialog extends ThemeBaseDialogFragment implements IActionHandler, ILoaderCallback, AgeSelectListener {

    private JoinContest mData;
    /**
     * Set only after showDialog adds the fragment without throwing, and cleared in onDismiss;
     * while true, further showDialog calls return early.
     */
    protected static boolean mShowing;

    private static final String ACTION_SET_SEX_BOY = "setSexToBoy";
    private static final String ACTION_SET_SEX_GIRL = "setSexToGirl";
    private static final String ACTION_BIRTHDAY_INPUT = "birthdayInput";
    private static final String ACTION_SET_STATUS = "setStatus";
    private static final String ACTION_SET_VALUE = "sexValue";

    /**
     * Error codes are written to mData.error_code by checkData and sent with the confirm-fail
     * report.
     */
    private static final String ERROR_CODE_NO_NICK = "201";
    private static final String ERROR_CODE_NO_SEX = "101";
    private static final String ERROR_CODE_NO_BIRTH = "301";

    private static final String ERROR_CODE_NO_PHONE = "401";
    private static final String ERROR_CODE_PHONE_ERROR = "402";

    private static final String PAGE_HOME = "join-contest.json";

    protected FrameLayout mRootView;

    private ThemeFrameLayout mThemeRootView;
    protected ThemeController mThemeController;

    private AgeDialog mAgeDialog;

    private ThemeInputView mPhoneView;

    private ThemeInputView mNickView;
    private ThemeTextView mBirthdayView;
    private String mAge;

    /**
     * The lazily created shared instance; release and onDismiss null it, so a later getInstance
     * returns a new fragment instead of a dismissed one.
     */
    private static volatile ThemeJoinInfoDialog mDialog;

    /**
     * Double-checked locking on the class; volatile makes the published instance visible to other
     * threads.
     */
    public static ThemeJoinInfoDialog getInstance() {
        if (mDialog == null) {
            synchronized (ThemeJoinInfoDialog.class) {
                if (mDialog == null) {
                    mDialog = new ThemeJoinInfoDialog();
                }
            }
        }

        return mDialog;
    }

    public void release() {
        if (mShowing) {
            dismiss();
        }
        mDialog = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Exceptions from the superclass dismiss, for example when the fragment is not attached,
        // are printed and not propagated.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without showing when the activity is null, finishing or not in front, when the theme
     * page file is missing, or when a dialog is already showing.
     */
    public static void showDialog(BaseActivity activity) {
        if (activity == null || activity.isFinishing() || !activity.mIsOnFrontShow) {
            return;
        }

        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }

        if (mShowing) {
            return;
        }
        try {
            getInstance().setStyle(DialogFragment.STYLE_NORMAL, R.style.SplashDialog);
            getInstance().show(activity.getSupportFragmentManager(), "ThemeJoinDialog");
            mShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Back presses and outside touches don't close the dialog; only the close action or a
        // successful confirm dismisses it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        hideSystemUIBar();

        // Ensures mData is non-null before the theme finishes loading; fillData later replaces it
        // with the stored contest info.
        mData = new JoinContest();

        mRootView = new FrameLayout(this.getContext());

        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        // Results come back through onLoadRootView and onLoadSubView; the empty mRootView returned
        // here receives the theme view there.
        mThemeController.loadData(PAGE_HOME);

        return mRootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Detaches the callbacks before destroying the controller so it can't call back into this
        // dismissed fragment.
        if (mThemeController != null) {
            mThemeController.setActionHandler(null);
            mThemeController.setLoaderCallback(null);
            mThemeController.destroy();
            mThemeController = null;
        }
        mShowing = false;
        if (mThemeRootView != null) {
            mThemeRootView.destroy();
            mThemeRootView = null;
        }
        mDialog = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        // Empty action types are ignored, and so are unknown types and cancel.
        String type = action.getType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("close")) {
            dismiss();
            MTAReport.reportUserEvent("ui_click_contest_join_close");
        } else if (type.equals("cancel")) {
            // cancel is ignored
        } else if (type.equals("join")) {
            doConfirm();
        } else if (type.equals(ACTION_BIRTHDAY_INPUT)) {
            showDatePicker();
        } else if (type.equals(ACTION_SET_VALUE)) {
            updateSex(action.getTarget(view));
        } else if (type.equals(ACTION_SET_SEX_GIRL) || type.equals(ACTION_SET_SEX_BOY)) {
            // The girl/boy actions only re-trigger the theme's own visual state; the chosen value
            // itself arrives through the sexValue action.
            mThemeRootView.triggerAction(type);
        }
    }

    private void updateSex(String sex) {
        // Reports whether the new sex differs from the one already in mData, then stores it.
        MTAReport.reportUserEvent("ui_click_contest_join_edit_sex",
                "ischanged", TextUtils.equals(mData.kid_sex, sex) ? "0" : "1");
        mData.kid_sex = sex;
    }

    /**
     * Copies the typed nickname and phone into mData. A view that is not bound leaves its field as
     * it is.
     */
    private void readInputs() {
        if (mNickView != null) {
            mData.kid_nick = mNickView.getText();
        }
        if (mPhoneView != null) {
            mData.user_phone = mPhoneView.getText();
        }
    }

    /**
     * On success, compares phone and nickname with the stored contest info for change reporting,
     * then saves as contest info when has_contest is "1" and as share info otherwise.
     */
    private void doConfirm() {
        readInputs();
        boolean isOK = checkData();
        if (isOK) {
            mData.error_code = "";
            JoinContest contest = GameWorksManager.getInstance().getContestInfo();
            MTAReport.reportUserEvent("ui_click_contest_join_edit_mobile_phone",
                    "ischanged", TextUtils.equals(contest.user_phone, mData.user_phone) ? "0" : "1");
            MTAReport.reportUserEvent("ui_input_contest_join_edit_nick",
                    "ischanged", TextUtils.equals(contest.kid_nick, mData.kid_nick) ? "0" : "1");
            if (TextUtils.equals("1", mData.has_contest)) {
                GameWorksManager.getInstance().saveContestInfo(mData);
            } else {
                GameWorksManager.getInstance().saveShareInfo(mData);
            }
            dismissAllowingStateLoss();
            MTAReport.reportUserEvent("ui_click_contest_join_edit_confirm");
        } else {
            // Refilling the views after a failed check pushes the new error_code to the theme.
            refreshView();
            if (TextUtils.isEmpty(mData.error_code)) {
                // Normalises a null code to an empty string before it is reported.
                mData.error_code = "";
            }
            MTAReport.reportUserEvent("ui_click_contest_join_edit_confirm_fail",
                    "err_code", mData.error_code);
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: for example, with both sex and
     * nickname empty the code is "101", not "201". The phone is required and validated only when
     * has_contest is "1".
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mData.kid_sex)) {
            mData.error_code = ERROR_CODE_NO_SEX;
            return false;
        } else if (Kid.getInstance().isDefaultSex(mData.kid_sex)) {
            mData.error_code = ERROR_CODE_NO_SEX;
            return false;
        }

        if (TextUtils.isEmpty(mData.kid_birthday)) {
            mData.error_code = ERROR_CODE_NO_BIRTH;
            return false;
        }

        if (TextUtils.isEmpty(mData.kid_nick)) {
            mData.error_code = ERROR_CODE_NO_NICK;
            return false;
        }

        if (TextUtils.equals("1", mData.has_contest)) {
            if (TextUtils.isEmpty(mData.user_phone)) {
                mData.error_code = ERROR_CODE_NO_PHONE;
                return false;
            } else if (!StringUtils.isValidPhone(mData.user_phone)) {
                mData.error_code = ERROR_CODE_PHONE_ERROR;
                return false;
            }
        }

        return true;
    }

    @Override
    public void onLoadError(int error) {

    }

    @Override
    public void onLoadRootView(ThemeView view) {
        // If the context is gone, the theme view is neither attached nor its sub-views loaded, but
        // the display event is still reported.
        mThemeRootView = (ThemeFrameLayout) view;
        Context ctx = getContext();
        if (ctx != null) {
            View root = mThemeRootView.getView(ctx);
            if (root != null) {
                mRootView.addView(root);
                mThemeController.autoLoadSubView(mThemeRootView);
            }
        }
        Properties pt = new Properties();
        pt.put("ui_id", view.getPath());
        MTAReport.reportUserEvent("ui_display_general", pt);
    }

    @Override
    public void onLoadSubView(boolean result) {

        // Views are looked up by control ID in the loaded page, so any of them may be null when
        // the page lacks that control.
        mBirthdayView = (ThemeTextView)mThemeController.findViewByControlID(mThemeRootView, "birthday-input-text");
        mNickView = (ThemeInputView)mThemeController.findViewByControlID(mThemeRootView, "nick-input-text");
        if (mNickView != null) {
            mNickView.setMaxLength(8);
        }
        mPhoneView = (ThemeInputView)mThemeController.findViewByControlID(mThemeRootView, "phone-input-text");
        if (mPhoneView != null) {
            mPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Runs after the input views are bound, so refreshView can fill them.
        fillData();

        mThemeRootView.setFocusableInTouchMode(true);
    }

    private void fillData() {
        // Replaces the placeholder mData; the birthday then always comes from the Kid profile,
        // overriding the stored one.
        mData = GameWorksManager.getInstance().getContestInfo();
        int age = Kid.getInstance().getAge();
        // Kept as text because it is handed to the age picker as its starting value.
        mAge = age + "";
        String birth = Kid.getInstance().getBirthday();

        mData.kid_birthday = birth;
        mData.kid_birthdate = StringFormatUtils.dateString2Long(birth);
        mData.error_code = "";
        refreshView();

        if (mThemeRootView != null) {
            // The sex highlight starts from the Kid profile; later refreshes keep the user's choice.
            if (Kid.getInstance().isBoy()) {
                mThemeRootView.triggerAction(ACTION_SET_SEX_BOY);
            } else if (Kid.getInstance().isGirl()) {
                mThemeRootView.triggerAction(ACTION_SET_SEX_GIRL);
            }
        }
    }

    private void refreshView() {
        // Skipped until the theme is loaded and after onDismiss has cleared the controller.
        if (mThemeRootView != null && mData != null && mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData.toRequires());
        }
    }

    public void showDatePicker() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The picker needs a BaseActivity; other contexts open nothing. Any earlier picker loses
        // its listener first so only the newest one reports back.
        if (context instanceof BaseActivity) {
            if (((BaseActivity) context).isFinishing()) {
                return;
            }
            if (mAgeDialog != null) {
                mAgeDialog.setAgeSelectedListener(null);
                mAgeDialog = null;
            }

            mAgeDialog = new AgeDialog();
            mAgeDialog.setAgeSelectedListener(this);
            mAgeDialog.showAgeDialog((BaseActivity) context, mAge);
        }
    }

    /**
     * Derives a birth timestamp by subtracting whole years from now: age "5" gives the current
     * moment five years ago. Empty or unparsable input falls back to one year.
     */
    private long getBirth(String age) {
        int ag = 1;
        if (!TextUtils.isEmpty(age)) {
            try {
                ag = Integer.parseInt(age);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long datetime = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance(Locale.getDefault());//实例化
        cal.setTimeInMillis(datetime);
        cal.add(Calendar.YEAR, -ag);
        return cal.getTimeInMillis();
    }

    @Override
    public void onAgeSelected(String age) {
        // Detaches the picker so it keeps no reference to this dialog once an age is chosen.
        mAgeDialog.setAgeSelectedListener(null);
        mAgeDialog = null;

        String ss = mBirthdayView != null ? mBirthdayView.getText() : null;
        // Builds the displayed age label; if it matches the birthday view's current text the age
        // is unchanged, and only the no-change event is reported.
        String tmp = age + "岁";

        if (TextUtils.equals(tmp, ss)) {
            MTAReport.reportUserEvent("ui_input_contest_join_edit_birthday",
                    "ischanged", "0");
            return;
        }
        MTAReport.reportUserEvent("ui_input_contest_join_edit_birthday",
                "ischanged", "1");

        // Both age fields take the picked value, and mAge becomes the picker's starting value next
        // time.
        mData.age = age;
        mData.actualAge = age;
        mAge = age;
        long birthday = getBirth(age);
        String ds = StringFormatUtils.long2DateString(birthday);
        mData.kid_birthday = ds;
        mData.kid_birthdate = birthday;
        // Reads the typed nickname and phone into mData first, because refreshView refills every
        // view from mData and would otherwise discard unsaved typing.
        readInputs();
        refreshView();
    }
}
