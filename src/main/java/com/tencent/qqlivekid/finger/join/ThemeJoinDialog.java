/*
 * Shows a full-screen contest sign-up form built from the theme page, and saves the kid's sex,
 * age-derived birthday, nickname and phone once they pass validation. showDialog opens the one
 * shared instance only when the activity is in front, the page exists and the static mShowing flag
 * is clear; onDismiss clears the flag again. onCreateView starts a ThemeLoader. Its callback
 * onLoadRootView attaches the root view and asks for sub-views, and onLoadSubView binds the input
 * views and calls fillData. handleThemeAction routes theme events to the age picker, the sex
 * update, status changes or doConfirm, which either saves mData through GameWorksManager or
 * redraws the form with an error code.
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

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.fragment.ThemeBaseDialogFragment;
import com.tencent.qqlivekid.finger.age.AgeDialog;
import com.tencent.qqlivekid.finger.age.AgeSelectListener;
import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeInputView;
import com.tencent.qqlivekid.theme.view.ThemeTextView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Locale;

public class ThemeJoinDialog extends ThemeBaseDialogFragment implements AgeSelectListener,IActionHandler,ILoaderCallback {

    /**
     * Theme page name: showDialog requires it to exist and onCreateView loads it.
     */
    private static final String PAGE_HOME = "join-contest.json";

    /**
     * getInstance reads this field outside its lock, so volatile is needed for another thread to
     * see a fully built instance.
     */
    private static volatile ThemeJoinDialog mDialog = null;
    /**
     * Static guard shared by every showDialog call. It stops a second show while one is up and is
     * cleared in onDismiss.
     */
    protected static boolean mShowing = false;

    protected ThemeLoader mThemeLoader;
    protected FrameLayout mRootView;
    private ThemeFrameLayout mThemeRootView;
    private AgeDialog mAgeDialog;

    private String mAge;
    /**
     * Form model: replaced by stored contest info in fillData, edited by updateSex, readInputs and
     * onAgeSelected, and saved by doConfirm.
     */
    private JoinContest mData;


    /**
     * Bound in onLoadSubView and null if the theme lacks the control id, so every use checks for
     * null.
     */
    private ThemeTextView mBirthdayView;
    private ThemeInputView mNickView;
    private ThemeInputView mPhoneView;



    /**
     * Double-checked lazy creation, so the same fragment object is reused for every showing.
     */
    public static ThemeJoinDialog getInstance() {
        if (mDialog == null) {
            synchronized (ThemeJoinDialog.class) {
                if (mDialog == null) {
                    mDialog = new ThemeJoinDialog();
                }
            }
        }
        return mDialog;
    }

    public static void showDialog(BaseActivity activity) {
        // If any condition fails, the call does nothing; a second call while the dialog is up is
        // ignored because of mShowing.
        if (activity != null && !activity.isFinishing() && activity.mIsOnFrontShow && ThemeFileUtil.isThemeExists(PAGE_HOME) && !mShowing) {
            try {
                getInstance().setStyle(STYLE_NORMAL, R.style.SplashDialog);
                getInstance().show(activity.getSupportFragmentManager(), "JoinDialogFragment");
                // Set only after show returns without throwing, so a failed show leaves the guard
                // clear for a later attempt.
                mShowing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Neither the back key nor an outside touch closes the form; only the close action or a
        // successful confirm dismisses it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        hideSystemUIBar();
        // Placeholder so actions that arrive before fillData do not touch a null model; fillData
        // replaces it.
        mData = new JoinContest();
        mRootView = new FrameLayout(getContext());
        mThemeLoader = new ThemeLoader();
        mThemeLoader.setLoaderCallback(this);
        mThemeLoader.setActionHandler(this);

        // The loader answers through onLoadRootView or onLoadError; the empty FrameLayout returned
        // here is filled when the root view arrives.
        mThemeLoader.loadData(PAGE_HOME);
        return mRootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Callbacks are detached before destroy so the loader cannot call back into a dismissed
        // fragment.
        if (mThemeLoader != null) {
            mThemeLoader.setActionHandler(null);
            mThemeLoader.setLoaderCallback(null);
            mThemeLoader.destroy();
            mThemeLoader = null;
        }
        mShowing = false;

        if (mThemeRootView != null) {
            mThemeRootView.setActionHandler(null);
            mThemeRootView.destroy();
            mThemeRootView = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onLoadRootView(ThemeView view) {
        // The cast assumes the page's root element is a frame layout.
        mThemeRootView = (ThemeFrameLayout) view;

        Context context = getContext();
        // Without a context, the root view is never attached and no sub-views are requested.
        if (context == null) {
            return;
        }
        View rootview = mThemeRootView.getView(context);
        if (rootview != null) {
            mRootView.addView(rootview);
            // Sub-views are requested only after the root view is in the hierarchy.
            mThemeLoader.autoLoadSubView(mThemeRootView);
        }
    }

    @Override
    public void onLoadSubView() {
        mBirthdayView = (ThemeTextView) mThemeRootView.findViewByControlID("birthday-input-text");
        mNickView = (ThemeInputView) mThemeRootView.findViewByControlID("nick-input-text");
        if(mNickView!=null){
            // Nicknames are capped at 8 characters.
            mNickView.setMaxLength(8);
        }
        mPhoneView = (ThemeInputView) mThemeRootView.findViewByControlID("phone-input-text");
        if(mPhoneView!=null){
            // Shows the phone keypad for the phone field.
            mPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        fillData();
    }


    /**
     * fillData: 填充数据
     */
    private void fillData() {
        // Starts from the stored contest info, so saved values reappear; the error code is cleared
        // so no stale error is drawn.
        mData = GameWorksManager.getInstance().getContestInfo();
        // Picker preselection comes from the profile age, for example age 5 becomes "5".
        mAge = "" + Kid.getInstance().getAge();
        mData.error_code = "";
        refreshView();
        // The sex toggle starts from the Kid profile; later refreshes keep the user's choice.
        if (mThemeRootView != null) {
            if (Kid.getInstance().isBoy()) {
                mThemeRootView.triggerAction(ACTION_SET_SEX_BOY);
            } else if (Kid.getInstance().isGirl()) {
                mThemeRootView.triggerAction(ACTION_SET_SEX_GIRL);
            }
        }
    }

    /**
     * refreshView: 刷新界面
     */
    private void refreshView() {
        if (mThemeRootView != null) {
            if (mData != null) {
                // Pushes the whole model to the theme; each edit path ends here, so the view
                // always mirrors mData.
                mThemeRootView.fillData(mData.toRequires());
            }
        }
    }

    @Override
    public void onLoadError(int errCode) {

    }

    @Override
    public void handleJumpAction(ActionItem item) {
        String url = item.getJumpUri();
        if (!TextUtils.isEmpty(url)) {
            // The jump URI is URL-decoded with the platform default charset before ActionManager
            // runs it.
            ActionManager.doAction(URLDecoder.decode(url), getContext());
        }
    }

    @Override
    public void handleThemeAction(String controlId, String action, String params) {
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("close")) {
                dismiss();
                ReportManager.report("ui_click_contest_join_close");
            } else if (action.equals("cancel")) {
                // cancel is ignored here
            } else if (action.equals("join")) {
                doConfirm();
            }else if (action.equals(ACTION_BIRTHDAY_INPUT)) {
                showDatePicker();
            }else if(action.equals(ACTION_SET_VALUE)) {
                updateSex(params);
            } else if (action.equals(ACTION_SET_SEX_GIRL) ||action.equals(ACTION_SET_SEX_BOY) ) {
                // Re-triggering on the root lets the whole theme show the chosen sex toggle.
                mThemeRootView.triggerAction(action);
            } else if (action.equals(ACTION_SET_STATUS)) {
                mThemeLoader.changeStatus(mThemeRootView, controlId, params);
            }
        }
    }

    private static final String ERROR_CODE_NO_SEX = "101";
    private static final String ERROR_CODE_NO_BIRTH = "301";
    private static final String ERROR_CODE_NO_NICK = "201";
    private static final String ERROR_CODE_NO_PHONE = "401";
    private static final String ERROR_CODE_PHONE_ERROR = "402";

    private static final String ACTION_SET_SEX_GIRL = "setSexToGirl";
    private static final String ACTION_SET_SEX_BOY = "setSexToBoy";
    private static final String ACTION_SET_VALUE = "sexValue";
    private static final String ACTION_BIRTHDAY_INPUT = "birthdayInput";
    private static final String ACTION_SET_STATUS = "setStatus";

    private void updateSex(String sex){
        // Reports "1" only when the new value differs from the current one, for example an empty
        // kid_sex and "boy" give "1".
        ReportManager.report("ui_click_contest_join_edit_sex","ischanged",TextUtils.equals(mData.kid_sex,sex) ? "0" : "1");
        mData.kid_sex = sex;
    }

    /**
     * Copies the typed nickname and phone into mData. A view that is not bound leaves its field as
     * it is.
     */
    private void readInputs() {
        if (mNickView != null) {
            // Typed text lives only in the views until copied here; refreshView repaints from
            // mData, so skipping this would wipe what was typed.
            mData.kid_nick = mNickView.getText();
        }
        if (mPhoneView != null) {
            mData.user_phone = mPhoneView.getText();
        }
    }

    private void doConfirm() {
        // Inputs must be copied before checkData, or the nickname and phone checks would see old
        // values.
        readInputs();
        if (checkData()) {
            mData.error_code = "";

            // Read before saveContestInfo overwrites the stored values, so the "ischanged" reports
            // compare against what was saved earlier.
            JoinContest oldData = GameWorksManager.getInstance().getContestInfo();
            ReportManager.report("ui_click_contest_join_edit_mobile_phone","ischanged",TextUtils.equals(oldData.user_phone,mData.user_phone) ? "0" : "1");

            ReportManager.report("ui_input_contest_join_edit_nick","ischanged",TextUtils.equals(oldData.kid_nick,mData.kid_nick) ? "0" : "1");


            GameWorksManager.getInstance().saveContestInfo(mData);
            // Saving happens before dismissal, and the state-loss variant lets the dismiss go
            // through even after the activity has saved its state.
            dismissAllowingStateLoss();
            ReportManager.report("ui_click_contest_join_edit_confirm");
        } else {
            // Redraws with the error code that checkData set, so the theme can show which field
            // failed.
            refreshView();
            if (TextUtils.isEmpty(mData.error_code)) {
                mData.error_code = "";
            }
            ReportManager.report("ui_click_contest_join_edit_confirm_fail","err_code",mData.error_code);
        }
    }

    /**
     * Only the first failing check is reported, in this order: sex (101, also when Kid treats the
     * value as the default sex), birthday (301), nickname (201), empty phone (401), phone rejected
     * by StringUtils (402). Returns true only when all of them pass.
     */
    private boolean checkData() {
        // When every check passes, error_code is left as it was; doConfirm clears it.
        boolean result = false;
        if (TextUtils.isEmpty(mData.kid_sex)) {
            mData.error_code = ERROR_CODE_NO_SEX;
        } else if (Kid.getInstance().isDefaultSex(mData.kid_sex)) {
            mData.error_code = ERROR_CODE_NO_SEX;
        } else if (TextUtils.isEmpty(mData.kid_birthday)) {
            mData.error_code = ERROR_CODE_NO_BIRTH;
        } else if (TextUtils.isEmpty(mData.kid_nick)) {
            mData.error_code = ERROR_CODE_NO_NICK;
        }else if(TextUtils.isEmpty(mData.user_phone)){
            mData.error_code = ERROR_CODE_NO_PHONE;
        }else if (!StringUtils.isValidPhone(mData.user_phone)){
            mData.error_code = ERROR_CODE_PHONE_ERROR;
        }
        else {
            result = true;
        }
        return result;
    }

    /**
     * The picker needs a BaseActivity host; with any other context, or a finishing activity,
     * nothing opens.
     */
    public void showDatePicker() {
        Context context = getContext();
        if (context == null || !(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;

        if(activity.isFinishing()){
            return;
        }
        // The previous picker's listener is detached, so only the newest picker can report a
        // selection.
        if (mAgeDialog != null) {
            mAgeDialog.setAgeSelectedListener(null);
            mAgeDialog = null;
        }
        mAgeDialog = new AgeDialog();
        mAgeDialog.setAgeSelectedListener(this);
        mAgeDialog.showAgeDialog(activity, mAge);
    }

    @Override
    public void onAgeSelected(String age) {
        // One selection per picker: the listener is cleared and the reference is dropped before
        // anything else runs.
        mAgeDialog.setAgeSelectedListener(null);
        mAgeDialog = null;
        String birthdayStatus = mBirthdayView != null ? mBirthdayView.getText() : null;
        // The birthday label is compared with the age plus the label's suffix character. On a
        // match, mData stays unchanged and no redraw happens.
        if (TextUtils.equals(age + "岁", birthdayStatus)) {
            //选择了相同的生日
            ReportManager.report("ui_input_contest_join_edit_birthday","ischanged","0");
            return;
        }
        ReportManager.report("ui_input_contest_join_edit_birthday","ischanged","1");
        mData.age = age;
        mData.actualAge = age;
        mAge = age;
        // Example: age "6" gives now minus six years. That timestamp is formatted into
        // kid_birthday and also kept raw in kid_birthdate.
        long birthDate = getBirth(age);
        String birthday = StringFormatUtils.long2DateString(birthDate);
        mData.kid_birthday = birthday;
        mData.kid_birthdate = birthDate;
        // Re-reads the typed text so the redraw below does not overwrite an unsaved nickname or
        // phone.
        readInputs();

        refreshView();
    }

    /**
     * Subtracts whole calendar years from the current time in the default locale's calendar. An
     * empty or unparsable age keeps the default of 1, so "abc" gives one year ago.
     */
    private long getBirth(String age) {
        int iage = 1;
        if (!TextUtils.isEmpty(age)) {
            try {
                iage = Integer.parseInt(age);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long currentTime = System.currentTimeMillis();
        Calendar ca = Calendar.getInstance(Locale.getDefault());
        ca.setTimeInMillis(currentTime);
        ca.add(Calendar.YEAR, -iage);

        return ca.getTimeInMillis();
    }

}
