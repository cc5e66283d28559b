/*
 * Shows a full-screen form for sharing the kid's sex, age-derived birthday and nickname, built
 * from the theme page, and saves it through GameWorksManager.saveShareInfo once validated. Like
 * ThemeJoinDialog, it uses one shared instance guarded by the static mShowing flag, a ThemeLoader
 * whose onLoadRootView and onLoadSubView callbacks bind views and call fillData, and
 * handleThemeAction to route theme events. Here the birthday and nickname views are reached by
 * walking a fixed path of nested ids rather than one lookup. There is no phone field, and
 * validation stops at the nickname.
 */
package com.tencent.qqlivekid.finger.join;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Locale;

public class ThemeShareInfoDialog extends ThemeBaseDialogFragment implements AgeSelectListener,IActionHandler,ILoaderCallback {

    /**
     * Theme page name: showDialog requires it to exist and onCreateView loads it.
     */
    private static final String PAGE_HOME = "share-info.json";
    private static final String ID_ROOT_VIEW ="share-info";
    /**
     * Ids along the lookup path in onLoadSubView: floating layer, input area, birthday or nickname
     * area, input button, input text.
     */
    private static final String ID_FLOATING_LAYER = "floating-layer";
    private static final String ID_INPUT_AREA = "input-area";
    private static final String CONTROL_ID_BIRTHDAY_INPUT = "birthday-input-area";
    private static final String CONTROL_ID_NICK_INPUT = "nick-input-area";
    private static final String CONTROL_ID_INTPUT_BUTTON = "input-button";
    private static final String CONTROL_ID_INPUT_TEXT = "input-text";
    private static final String ACTION_BIRTHDAY_INPUT = "birthdayInput";
    private static final String ACTION_SET_SEX_GIRL = "setSexToGirl";
    private static final String ACTION_SET_SEX_BOY = "setSexToBoy";
    private static final String ACTION_SET_VALUE = "sexValue";
    private static final String ACTION_SET_STATUS = "setStatus";

    private static final String ERROR_CODE_NO_SEX = "101";
    private static final String ERROR_CODE_NO_BIRTH = "301";
    private static final String ERROR_CODE_NO_NICK = "201";


    /**
     * getInstance reads this field outside its lock, so volatile is needed for another thread to
     * see a fully built instance.
     */
    private static volatile ThemeShareInfoDialog mDialog = null;
    /**
     * Static guard shared by every showDialog call. It is set after a successful show and cleared
     * in onDismiss.
     */
    protected static boolean mShowing = false;

    protected ThemeLoader mThemeLoader;
    protected FrameLayout mRootView;
    private ThemeFrameLayout mThemeRootView;
    private AgeDialog mAgeDialog;

    private String mAge;
    /**
     * Form model: a placeholder until fillData loads the stored contest info, then edited by
     * updateSex, onAgeSelected and doConfirm.
     */
    private JoinContest mData;


    /**
     * Bound in onLoadSubView only if the whole id path resolves; otherwise it stays null and each
     * use checks for it.
     */
    private ThemeTextView mBirthdayView;
    private ThemeInputView mNickView;



    /**
     * Double-checked lazy creation, so the same fragment object is reused for every showing.
     */
    public static ThemeShareInfoDialog getInstance() {
        if (mDialog == null) {
            synchronized (ThemeShareInfoDialog.class) {
                if (mDialog == null) {
                    mDialog = new ThemeShareInfoDialog();
                }
            }
        }
        return mDialog;
    }

    public static void showDialog(BaseActivity activity) {
        // If any condition fails, the call does nothing; while a copy is showing, mShowing blocks
        // another.
        if (activity != null && !activity.isFinishing() && activity.mIsOnFrontShow && ThemeFileUtil.isThemeExists(PAGE_HOME) && !mShowing) {
            try {
                getInstance().setStyle(STYLE_NORMAL, R.style.SplashDialog);
                getInstance().show(activity.getSupportFragmentManager(), "ShareInfoDialogFragment");
                // Set only after show returns without throwing, so a failed show leaves the guard
                // clear.
                mShowing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Neither the back key nor an outside touch closes the form; only close or a successful
        // confirm dismisses it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        hideSystemUIBar();
        // Placeholder so actions that arrive before fillData do not touch a null model.
        mData = new JoinContest();
        mRootView = new FrameLayout(getContext());
        mThemeLoader = new ThemeLoader();
        mThemeLoader.setLoaderCallback(this);
        mThemeLoader.setActionHandler(this);

        // The loader answers through onLoadRootView or onLoadError; the empty FrameLayout is
        // filled when the root view arrives.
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
            mThemeLoader.autoLoadSubView(mThemeRootView);
        }
    }

    @Override
    public void onLoadSubView() {
        // If any level of the path is missing, the method returns before fillData, so mData keeps
        // the empty placeholder from onCreateView.
        ThemeFrameLayout floatingLayer = (ThemeFrameLayout) mThemeLoader.findSubViewById(mThemeRootView, ID_FLOATING_LAYER);
        if(floatingLayer==null){
            return;
        }
        ThemeFrameLayout viewGroup = (ThemeFrameLayout) mThemeLoader.findSubViewById(floatingLayer, ID_INPUT_AREA);
        if(viewGroup==null){
            return;
        }
        // Both areas contain controls with the same ids, so each search is scoped to its own
        // area's subtree.
        ThemeFrameLayout birthdayView = (ThemeFrameLayout) mThemeLoader.findSubViewByControlId(viewGroup, CONTROL_ID_BIRTHDAY_INPUT);
        if(birthdayView!=null){
            ThemeViewGroup buttonVg = (ThemeViewGroup) mThemeLoader.findSubViewByControlId(birthdayView,CONTROL_ID_INTPUT_BUTTON);
            if(buttonVg!=null){
                mBirthdayView = (ThemeTextView) mThemeLoader.findSubViewByControlId(buttonVg,CONTROL_ID_INPUT_TEXT);
            }
        }

        ThemeFrameLayout nickVg = (ThemeFrameLayout) mThemeLoader.findSubViewByControlId(viewGroup, CONTROL_ID_NICK_INPUT);
        if(nickVg!=null){
            ThemeViewGroup buttonVg = (ThemeViewGroup) mThemeLoader.findSubViewByControlId(nickVg,CONTROL_ID_INTPUT_BUTTON);
            if(buttonVg!=null){
                mNickView = (ThemeInputView) mThemeLoader.findSubViewByControlId(buttonVg,CONTROL_ID_INPUT_TEXT);
                if(mNickView!=null){
                    // Nicknames are capped at 8 characters.
                    mNickView.setMaxLength(8);
                }
            }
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
        // Picker preselection comes from the profile age, for example age 4 becomes "4".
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
                // mirrors mData.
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
                onCancel();
            } else if (action.equals("confirm")) {
                doConfirm();
            }else if (action.equals(ACTION_BIRTHDAY_INPUT)) {
                showDatePicker();
            }else if(action.equals(ACTION_SET_VALUE)) {
                updateSex(params);
            } else if (action.equals(ACTION_SET_SEX_GIRL) ||action.equals(ACTION_SET_SEX_BOY) ) {
                // Re-triggering on the root lets the whole theme show the chosen sex toggle.
                mThemeRootView.triggerAction(action);
            } else if (action.equals(ACTION_SET_STATUS)) {
                // Status changes for a control are passed to the loader, scoped to this page's
                // root.
                mThemeLoader.changeStatus(mThemeRootView, controlId, params);
            }
        }
    }

    private void updateSex(String sex){
        // Reports "1" only when the new value differs from the current kid_sex.
        ReportManager.report("ui_click_contest_join_edit_sex","ischanged",TextUtils.equals(mData.kid_sex,sex) ? "0" : "1");
        mData.kid_sex = sex;
    }


    private void onCancel(){

    }
    private void doConfirm() {
        // The typed nickname is copied before checkData, or the nickname check would see the old
        // value.
        if (mNickView != null) {
            mData.kid_nick = mNickView.getText();
        }
        if (checkData()) {
            mData.error_code = "";

            // Read before saveShareInfo overwrites the stored values, so the reports compare
            // against what was saved earlier.
            JoinContest oldData = GameWorksManager.getInstance().getContestInfo();

            ReportManager.report("ui_click_contest_join_edit_mobile_phone","ischanged",TextUtils.equals(oldData.user_phone,mData.user_phone) ? "0" : "1");

            ReportManager.report("ui_input_contest_join_edit_nick","ischanged",TextUtils.equals(oldData.kid_nick,mData.kid_nick) ? "0" : "1");


            // Saved with saveShareInfo rather than saveContestInfo; dismissal follows and still
            // goes through after the activity has saved its state.
            GameWorksManager.getInstance().saveShareInfo(mData);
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
     * Checks run in order and only the first failure is recorded. An empty sex, or one Kid treats
     * as the default, gives 101; then an empty birthday gives 301; then an empty nickname gives
     * 201. The phone is not checked. The method returns true only when all pass.
     */
    private boolean checkData() {
        boolean result = false;
        if (TextUtils.isEmpty(mData.kid_sex)) {
            mData.error_code = ERROR_CODE_NO_SEX;
        } else if (Kid.getInstance().isDefaultSex(mData.kid_sex)) {
            mData.error_code = ERROR_CODE_NO_SEX;
        } else if (TextUtils.isEmpty(mData.kid_birthday)) {
            mData.error_code = ERROR_CODE_NO_BIRTH;
        } else if (TextUtils.isEmpty(mData.kid_nick)) {
            mData.error_code = ERROR_CODE_NO_NICK;
        } else {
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
        // One selection per picker: the listener is cleared and the reference is dropped first.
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
        // Re-reads the typed nickname so the redraw below does not overwrite unsaved text.
        if (mNickView != null) {
            mData.kid_nick = mNickView.getText();
        }

        refreshView();
    }

    /**
     * Subtracts whole calendar years from the current time. An empty or unparsable age keeps the
     * default of 1, so "x" gives one year ago.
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
