/*
 * Shows a horizontally snapping carousel of share templates for a finished work, and sends each
 * button tap through login and WeChat-follow checks before it shares the selected template or
 * starts a contest entry. A launcher packs the contest flag, the template list and two strings
 * into the Intent; onCreate unpacks them into mShareData and registers with ContestManager and
 * LoginManager, and onDestroy undoes that. onLoadSubView finds the themed list, fills data from
 * the shared works model and builds the adapter once. Each tap sets mType, which later login,
 * password and work-progress callbacks read to pick the action, while getTemplateID reads the
 * snapped card.
 */
package com.tencent.qqlivekid.finger.share;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.config.model.MTemplateModel;
import com.tencent.qqlivekid.config.model.ResThemeEntity;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.finger.game.ThemeBannerAdapter;
import com.tencent.qqlivekid.finger.gamework.ContestTimelineListModel;
import com.tencent.qqlivekid.finger.join.JoinContest;
import com.tencent.qqlivekid.finger.share.layoutmanager.ScaleLayoutManager;
import com.tencent.qqlivekid.finger.work.IWorkProgressListener;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LoginWaitingActivity;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialog;
import com.tencent.qqlivekid.setting.ThemeWXFollowDialog;
import com.tencent.qqlivekid.setting.userinfo.KidInfoActivity;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.toast.ThemeToast;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import com.tencent.qqlivekid.config.ConfigManager;
import kid.framework.data.config.template.RecomController;
import com.tencent.qqlivekid.config.TemplateHelper;
import kid.framework.data.game.contest.ContestManager;
import kid.framework.data.game.contest.ShareManager;
import kid.framework.data.wechat.WeChatFollowManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeTemplateActivity extends ThemeBaseActivity implements IWorkProgressListener,
        PasswordCallback, LoginManager.LoginCallback, IOnItemClickListener {

    /**
     * Intent extra keys; the launcher and onCreate must use the same keys.
     */
    private static final String BUNDLE_CONTEST = "bundle_contest";
    private static final String BUNDLE_TEMPLATE_LIST = "template_list";
    private static final String BUNDLE_APP_NAME = "app_name";
    private static final String BUNDLE_RUN_METHOD = "run_method";
    /**
     * Key/value data for the theme: seeded from the Intent, then overwritten by fillData from the
     * works model, pushed to the theme controller and copied into each card's score fields.
     */
    private ViewData mShareData;
    private ThemeModListView mPagerView;
    private ThemeBannerAdapter mPagerAdapter;
    private ScaleLayoutManager mLayoutManager;
    /**
     * "1" means contest mode (showJoinTemplate) and "0" means a plain share; it stays null if the
     * activity was started without an Intent.
     */
    private String mHasContest;
    /**
     * The last non-empty action type tapped. It starts empty, so onLoginChecked and onWorkProgress
     * do nothing until the user has tapped something.
     */
    private String mType = "";
    private List<ContestTimelineListModel.ShareWorkTemplateListBean> mTemplateList;
    /**
     * Cards in display order. The index must match the layout manager's position so that
     * getTemplateID picks the snapped card.
     */
    private List<ViewData> mViewData;
    private int curPage = 0;

    /**
     * Launches in plain-share mode, with contest flag "0".
     */
    public static void showShareTemplate(BaseActivity baseActivity,
            List<ContestTimelineListModel.ShareWorkTemplateListBean> templateList, String appName, String runMethod) {
        showTemplate(baseActivity, "0", templateList, appName, runMethod);
    }

    /**
     * Launches in contest mode, with contest flag "1".
     */
    public static void showJoinTemplate(BaseActivity baseActivity,
            List<ContestTimelineListModel.ShareWorkTemplateListBean> templateList, String appName, String runMethod) {
        showTemplate(baseActivity, "1", templateList, appName, runMethod);
    }

    /**
     * A null activity makes this a no-op. The list goes in only when it is non-null; otherwise
     * onCreate leaves mTemplateList null and initData falls back to the built-in ids. The
     * Serializable cast runs outside the try, so the runtime list type must be serializable.
     */
    private static void showTemplate(BaseActivity baseActivity, String hasContest,
            List<ContestTimelineListModel.ShareWorkTemplateListBean> templateList, String runMethod, String appName) {
        if (baseActivity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_CONTEST, hasContest);
        if (templateList != null) {
            intent.putExtra(BUNDLE_TEMPLATE_LIST, (Serializable) templateList);
        }

        intent.putExtra(BUNDLE_APP_NAME, appName);
        intent.putExtra(BUNDLE_RUN_METHOD, runMethod);

        intent.setClass(baseActivity, ThemeTemplateActivity.class);

        // A failure to start the activity is printed and swallowed, so the caller never sees it.
        try {
            baseActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception from the base class's configuration handling is printed and not rethrown.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the extras are read, so the updateValue calls below have a target. Empty
        // extras are skipped, which leaves those keys unset until fillData supplies them.
        mShareData = new ViewData();
        Intent intent = getIntent();
        if (intent != null) {
            mHasContest = intent.getStringExtra(BUNDLE_CONTEST);
            Serializable serializableExtra = intent.getSerializableExtra(BUNDLE_TEMPLATE_LIST);
            if (serializableExtra != null) {
                // Unchecked cast. It relies on the launcher having stored a list of template beans
                // under this key.
                mTemplateList = (List<ContestTimelineListModel.ShareWorkTemplateListBean>) serializableExtra;
            }
            String runMethod= intent.getStringExtra(BUNDLE_RUN_METHOD);
            String appName= intent.getStringExtra(BUNDLE_APP_NAME);
            if (!TextUtils.isEmpty(runMethod)) {
                mShareData.updateValue("run_method", runMethod);
            }
            if (!TextUtils.isEmpty(appName)) {
                mShareData.updateValue("app_name", appName);
            }
        }

        // Registering makes this activity receive onWorkProgress and the login callbacks.
        // onDestroy removes both registrations.
        ContestManager.getInstance().register(this);
        LoginManager.getInstance().addCallback(this);

    }

    /**
     * Theme page identifier that the base class uses for this screen.
     */
    @Override
    protected String getPageID() {
        return "share2.json";
    }

    /**
     * Besides unregistering, this drops pending handler messages and adapter references, dismisses
     * any share dialog and, as the last step, resets ContestManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LoginManager.getInstance().removeCallback(this);
        ContestManager.getInstance().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPagerView != null) {
            mPagerView = null;
        }
        if (mPagerAdapter != null) {
            mPagerAdapter = null;
        }

        clearDialog();

        ContestManager.getInstance().reset();
    }

    private void clearDialog() {
        ShareManager.getInstance().dismissDialog();
    }

    /**
     * Nothing happens without a works model. When login_required is "1", login_mode "0" accepts
     * any login, "1" needs WeChat plus the follow rule, and "2" needs QQ; any other mode does
     * nothing. Example: mode "1", WeChat logged in, wx_follow_required "2", not following, gives
     * the follow modal plus toast "19".
     */
    private void loginCheck() {
        if (ContestManager.getInstance().getWorksModel() == null) {
            return;
        }
        if (TextUtils.equals("1", ContestManager.getInstance().getWorksModel().login_required)) {
            switch (ContestManager.getInstance().getWorksModel().login_mode) {
                case "0":
                    if (LoginManager.getInstance().isLoggedIn()) {
                        onLoginChecked();
                    } else {
                        // The user is sent to log in instead; a successful login calls loginCheck
                        // again through onLoginFinish.
                        LoginSelectionActivity.launchLoginSelection(this);
                        showLoginToast();
                    }
                    break;
                case "1":
                    if (LoginManager.getInstance().isWXLoggedIn()) {
                        // Follow rule "0" ignores following. For "1" and "2" a non-follower sees
                        // the modal with a different toast; showWXFollowRequireModal decides
                        // whether dismissing the modal still proceeds.
                        switch (ContestManager.getInstance().getWorksModel().wx_follow_required) {
                            case "0":
                                onLoginChecked();
                                break;
                            case "1":
                                if (!WeChatFollowManager.getInstance().isFollowWX()) {
                                    showWXFollowRequireModal();
                                    showWXFollowRequireToast();
                                } else {
                                    onLoginChecked();
                                }
                                break;
                            case "2":
                                if (!WeChatFollowManager.getInstance().isFollowWX()) {
                                    showWXFollowRequireModal();
                                    showWXFollowToast();
                                } else {
                                    onLoginChecked();
                                }
                                break;
                        }

                    } else {
                        showLoginWXToast();
                        // After the WeChat login, onLoginFinish re-runs this whole check with the
                        // same mType.
                        LoginWaitingActivity.launchWXLogin(null, mShowOrientation);
                    }

                    break;
                case "2":
                    if (LoginManager.getInstance().isQQLoggedIn()) {
                        onLoginChecked();
                    } else {
                        showLoginQQToast();
                        LoginWaitingActivity.launchQQLogin(null, mShowOrientation);
                    }
                    break;
            }
        } else {
            onLoginChecked();
        }
    }

    /**
     * Decision table run once all checks pass. For share-cycle, share_friend and sysShare in
     * contest mode, contest info flag "1" fills the contest, and any other value opens the
     * kid-info screen to join; outside contest mode the matching share is sent with the join flag
     * false. "edit" always opens kid-info, and any other type does nothing.
     */
    private void onLoginChecked() {
        if (TextUtils.equals(mType, "share-cycle")) {
            if (hasContest()) {
                if (hasContestInfo()) {
                    //fill Contest
                    doFillData();
                } else {
                    doJoin();
                }
            } else {
                //share to timeLine
                doShareToTimeLine();
            }
        } else if (TextUtils.equals(mType, "share_friend")) {
            if (hasContest()) {
                if (hasContestInfo()) {
                    doFillData();
                } else {
                    doJoin();
                }
            } else {
                doShareToFriend();
            }

        } else if (TextUtils.equals(mType, "edit")) {
            if (hasContest()) {
                //join
                doJoin();
            } else {
                doShare();
            }
        } else if (TextUtils.equals(mType, "sysShare")) {
            if (hasContest()) {
                if (hasContestInfo()) {
                    //fill Contest
                    doFillData();
                } else {
                    doJoin();
                }
            } else {
                doShareToSend();
            }

        }

    }

    //填充数据到相应位置
    private void doFillData() {
        // Hands ContestManager's current contest back to its own fillContest.
        JoinContest joinContest = ContestManager.getInstance().getContest();
        ContestManager.getInstance().fillContest(joinContest);
    }

    private boolean hasContest() {
        // Only the exact string "1" counts as contest mode, so null behaves like "0".
        return TextUtils.equals(mHasContest, "1");
    }

    private boolean hasContestInfo() {
        return TextUtils.equals(ContestManager.getInstance().getContestInfoFlag(), "1");
    }

    /**
     * Same channel as doShareToTimeLine but with the last argument true. It is called from
     * onWorkProgress after a join completes.
     */
    private void doJoinToTimeLine() {
        ShareManager.getInstance().share(this, 1, getTemplateID(), true);
    }

    /**
     * Makes the same call as doJoin, so "edit" reaches the kid-info screen whether or not a
     * contest is active.
     */
    private void doShare() {
        KidInfoActivity.startKidInfo(this, false, true, true);
    }

    private void doJoin() {
        KidInfoActivity.startKidInfo(this, false, true, true);
    }

    private void doShareToTimeLine() {
        // Each share sends the template id of the currently snapped card.
        ShareManager.getInstance().share(this, 1, getTemplateID(), false);
    }

    private void doJoinToFriend() {
        ShareManager.getInstance().share(this, 0, getTemplateID(), true);
    }


    private void doShareToFriend() {
        ShareManager.getInstance().share(this, 0, getTemplateID(), false);
    }


    private void doJoinToSend() {
        ShareManager.getInstance().share(this, 4, getTemplateID(), true);
    }


    private void doShareToSend() {
        ShareManager.getInstance().share(this, 4, getTemplateID(), false);
    }


    /**
     * mType is recorded for every non-empty type, including "close" and types that are not handled
     * here, because later callbacks act on it. "edit" first goes through the password dialog, and
     * that dialog's onFinish leads to loginCheck.
     */
    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        String type = actionItem.getType();
        if (!TextUtils.isEmpty(type)) {
            mType = type;
            if (type.equals("close")) {
                finish();
            } else if (TextUtils.equals(type, "share-cycle") || TextUtils.equals(type, "share_friend")
                    || TextUtils.equals(type, "sysShare")) {
                //登录检测
                loginCheck();
            } else if (TextUtils.equals(type, "edit")) {
                showFilterView();
            }
        }
    }

    @Override
    public void onWorkProgress(int progress, boolean finished) {
        // Reacts only when progress equals 3 and finished is true. It sends the join-flavoured
        // share for the last tapped type; "edit" sends none but still refreshes the data.
        if (progress == 3 && finished) {
            if (TextUtils.equals(mType, "share_friend")) {
                doJoinToFriend();
            } else if (TextUtils.equals(mType, "share-cycle")) {
                doJoinToTimeLine();
            } else if (TextUtils.equals(mType, "sysShare")) {
                doJoinToSend();
            }
            fillData();

        }
    }

    @Override
    public void onLoadSubView(boolean isSubLoad) {

        // Finds the container by control id, then the "scroll-list" inside it; only a
        // ThemeModListView is accepted as the pager.
        ThemeViewGroup baseViewGroup = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(
                mThemeRootView, "list-template-container");
        ThemeView recyclerView = mThemeController.findViewByControlID(baseViewGroup, "scroll-list");

        if (recyclerView != null && (recyclerView instanceof ThemeModListView)) {
            mPagerView = (ThemeModListView) recyclerView;
        }
        // Runs before initPagerAdapter so that the score values in mShareData are present when
        // initData copies them into the cards.
        fillData();
        if (mPagerView != null) {
            initPagerAdapter();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        fillData();
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged2();
        }

    }

    /**
     * The base fields are always written from the works model. The optional fields are written
     * only when non-empty, so app_name and run_method from the Intent survive when the model lacks
     * them. With no works model, the existing mShareData is still pushed to the theme.
     */
    private void fillData() {
        WorksModel worksModel = ContestManager.getInstance().getWorksModel();
        if (worksModel != null) {
            mShareData.addData("work_image", worksModel.getWorksImageSavePath());
            mShareData.addData("actual_age", ContestManager.getInstance().getActualAge());
            mShareData.addData("name", ContestManager.getInstance().getName());
            mShareData.addData("game_title", worksModel.title);
            mShareData.addData("work_type", worksModel.work_type);
            mShareData.addData("contest_id", worksModel.current_contest_id);
            mShareData.addData("contest_title", worksModel.contest_title);
            mShareData.addData("xitemid", worksModel.xitemid);

            if (!TextUtils.isEmpty(worksModel.app_name)) {
                mShareData.updateValue("app_name", worksModel.app_name);
            }
            if (!TextUtils.isEmpty(worksModel.run_method)) {
                mShareData.updateValue("run_method", worksModel.run_method);
            }
            if (!TextUtils.isEmpty(worksModel.finished_stars)) {
                mShareData.updateValue("finished_stars", worksModel.finished_stars);
            }
            if (!TextUtils.isEmpty(worksModel.finished_questions)) {
                mShareData.updateValue("finished_questions", worksModel.finished_questions);
            }
            if (!TextUtils.isEmpty(worksModel.finished_total_time)) {
                mShareData.updateValue("finished_total_time", worksModel.finished_total_time);
            }

        }

        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mShareData);
        }

        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged2();
        }
    }


    /**
     * Only success continues; it re-runs loginCheck with the pending mType. Failures are ignored.
     */
    @Override
    public void onLoginFinish(boolean success, int errorCode, int subErrorCode, String errorMsg,
            LoginSource loginSource) {

        if (success) {
            //登录成功
            loginCheck();
        }
    }

    @Override
    public void onLogoutFinish(boolean loginout, int errorCode, int subErrorCode) {

    }

    @Override
    public void onLoginCancel(boolean isMe, int method) {

    }

    private void showWXFollowRequireToast() {
        // Toast ids come from the theme configuration and are passed through unchanged.
        ThemeToast.show(this, "20");
    }

    private void showLoginToast() {
        ThemeToast.show(this, "16");
    }

    private void showLoginWXToast() {
        ThemeToast.show(this, "17");
    }

    private void showLoginQQToast() {
        ThemeToast.show(this, "18");
    }

    private void showWXFollowToast() {
        ThemeToast.show(this, "19");
    }
    
    /**
     * Result of the password dialog. Success continues the "edit" action through the login checks.
     */
    @Override
    public void onFinish(boolean success) {
        if (success) {
            loginCheck();
        }
    }

    public void showFilterView() {
        // Password gate shown before the edit action.
        PasswordDialog.show(this, this, mShowOrientation);
    }

    /**
     * The first dismiss callback proceeds only if the user now follows. The plain dismiss proceeds
     * only when wx_follow_required is "2", so "2" lets a non-follower continue after closing the
     * modal while "1" does not.
     */
    private void showWXFollowRequireModal() {
        ThemeWXFollowDialog.getInstance(this).showDialog(this, new ThemeWXFollowDialog.WXFollowDialogListener() {
            @Override
            public void onWXFollowDialogDismiss(boolean hasFollow) {
                if (hasFollow) {
                    onLoginChecked();
                }
            }

            @Override
            public void onWXFollowDialogDismiss() {
                if (TextUtils.equals("2", ContestManager.getInstance().getWorksModel().wx_follow_required)) {
                    onLoginChecked();
                }
            }
        });
    }

    /**
     * Builds mViewData. Server templates are kept in order if they are built-in or resolve to a
     * template entity; if none survive, the four built-in ids are used with empty titles. Example:
     * server ids ["3","6"] with no entity for "3" keeps only "6". Cards are appended to mViewData
     * and never cleared, so this relies on initPagerAdapter running it once.
     */
    private void initData(ThemeDynamicView recyclerView) {
        if (mViewData == null) {
            mViewData = new ArrayList<>();
        }
        List<ViewData> dataList = new ArrayList<>();
        List<String> builtInIds = new ArrayList<>();
        // Builds the built-in ids "5", "6", "7" and "8".
        for (int i = 5; i < 9; i++) {
            builtInIds.add("" + i);
        }
        if (mTemplateList != null) {
            for (ContestTimelineListModel.ShareWorkTemplateListBean templateInfo : mTemplateList) {
                String templateID = templateInfo.getTemplate_id();
                if (builtInIds.contains(templateID)) {
                    ViewData viewData = getViewData(templateInfo.getTemplate_title(), templateID);
                    viewData.addData("ModDataItem.dataValueMap.id", templateID);
                    dataList.add(viewData);
                } else {
                    MTemplateModel.WorkTemplateEntity entity = TemplateHelper.getWorkTemplateEntity(templateID);
                    if (entity != null) {
                        ViewData viewData = getViewData(templateInfo.getTemplate_title(), templateID);
                        viewData.addData("ModDataItem.dataValueMap.id", templateID);
                        dataList.add(viewData);
                    }
                }
                LogHelper.log("TemplateList", "template list id " + templateID);
            }

        }
        // Fallback used when the server sent no list or none of its entries were usable.
        if (dataList.size() == 0) {
            for (String id : builtInIds) {
                ViewData viewData = getViewData("", id);
                dataList.add(viewData);
            }
        }
        // Without the list's template data map, nothing is added and mViewData stays empty.
        HashMap<String, ViewData> mDataMap = recyclerView.getTemplateDataMap();
        if (mDataMap == null) {
            return;
        }
        final MTemplateModel templateModel = ConfigManager.getInstance().getTemplateModel();
        for (ViewData viewData : dataList) {
            String id = viewData.getValueByKey("ModDataItem.dataValueMap.id");
            MTemplateModel.WorkTemplateEntity entity = TemplateHelper.getWorkTemplateEntity(id);

            // A card whose entity and template model are both known must pass the recommendation
            // check, which also marks it; otherwise it is skipped. A card with no entity bypasses
            // this gate.
            if (entity != null && templateModel != null) {
                String key = entity.getKey(templateModel.getId(), id);
                if (RecomController.getInstance().isRecommended(entity, key)) {
                    RecomController.getInstance().markRecommended(entity, key);
                } else {
                    continue;
                }
            }
            String preview = TemplateHelper.getPreviewPath(entity);
            String capture = TemplateHelper.getCapturePath(entity);

            // Downloaded template: both paths exist, so the card carries the preview theme fields,
            // both paths and the current scores.
            if (!TextUtils.isEmpty(preview) && !TextUtils.isEmpty(capture)) {
                LogHelper.log("TemplateList", "preview theme exist " + preview);
                LogHelper.log("TemplateList", "capture theme exist " + capture);

                ResThemeEntity theme = entity.getPreview_theme();
                viewData.addData("ModDataItem.dataValueMap.preview_theme.res_name", theme.getRes_name());
                viewData.addData("ModDataItem.dataValueMap.preview_theme.json_file_name", theme.getJson_file_name());
                viewData.addData("ModDataItem.dataValueMap.preview_theme.promote_package_id",
                        theme.getPromote_package_id());
                viewData.addData("ModDataItem.dataValueMap.preview_theme.promote_unit_id",
                        theme.getPromote_unit_id());
                viewData.addData("ModDataItem.dataValueMap.preview_full_path", preview);
                viewData.addData("ModDataItem.dataValueMap.capture_full_path", capture);
                viewData.addData("score.finished_total_time",
                        mShareData.getDataByKey("finished_total_time"));
                viewData.addData("score.finished_questions",
                        mShareData.getDataByKey("finished_questions"));
                viewData.addData("score.finished_stars",
                        mShareData.getDataByKey("finished_stars"));
                mViewData.add(viewData);
            } else {
                // Without downloaded paths, only built-in ids survive, using the layout's local
                // data for that id with the server titles and the fixed preview layout name. Any
                // other id is dropped.
                if (builtInIds.contains(id)) {
                    ViewData localViewData = mDataMap.get(id);

                    String previewTitle = viewData.getValueByKey("ModDataItem.dataValueMap.preview_theme.title");
                    if (!TextUtils.isEmpty(previewTitle)) {
                        localViewData.addData("ModDataItem.dataValueMap.preview_theme.title", previewTitle);
                    }
                    String captureTitle = viewData.getValueByKey("ModDataItem.dataValueMap.capture_theme.title");
                    if (!TextUtils.isEmpty(captureTitle)) {
                        localViewData.addData("ModDataItem.dataValueMap.capture_theme.title", captureTitle);
                    }
                    localViewData.addData("ModDataItem.dataValueMap.preview_theme.json_file_name", "preview_area");

                    localViewData.addData("score.finished_total_time",
                            mShareData.getDataByKey("finished_total_time"));
                    localViewData.addData("score.finished_questions",
                            mShareData.getDataByKey("finished_questions"));
                    localViewData.addData("score.finished_stars",
                            mShareData.getDataByKey("finished_stars"));
                    mViewData.add(localViewData);
                }
            }

        }

    }


    /**
     * Runs only while no adapter exists, so the data is built and the adapter attached once.
     * PagerSnapHelper snaps to one card per fling, and initData runs before the adapter receives
     * mViewData.
     */
    private void initPagerAdapter() {
        if (mPagerAdapter == null && mPagerView != null) {
            ThemeDynamicView recyclerView = mPagerView.getDynamicView();
            recyclerView.setPullToRefreshEnabled(false);
            PagerSnapHelper helper = new PagerSnapHelper();
            recyclerView.attachTo(helper);
            initData(recyclerView);

            if (mLayoutManager == null) {
                // Horizontal scaling layout with at most three cards visible; its current position
                // drives getTemplateID.
                mLayoutManager = new ScaleLayoutManager(this, RecyclerView.HORIZONTAL);
                mLayoutManager.setMaxVisibleItemCount(3);
                mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLinearLayoutManager(mLayoutManager);
            }

            if (mPagerAdapter == null) {
                mPagerAdapter = new ThemeBannerAdapter(recyclerView.getRefreshableView());
                mPagerAdapter.setParams(recyclerView);
                mPagerAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mPagerAdapter);
            }

            mPagerAdapter.setData(mViewData);
        }
    }

    /**
     * Builds a card seed with the same title for both the preview and capture themes.
     */
    private ViewData getViewData(String capture_title, String id) {
        ViewData viewData = new ViewData();
        viewData.addData("ModDataItem.dataValueMap.id", id);
        viewData.addData("ModDataItem.dataValueMap.preview_theme.title", capture_title);
        viewData.addData("ModDataItem.dataValueMap.capture_theme.title", capture_title);
        return viewData;
    }

    /**
     * Maps the layout manager's current position to that card's id. It returns "0" when there is
     * no layout manager, the position is out of range, or the card has no id. Example: position 1
     * over cards ["6","7"] gives "7".
     */
    private String getTemplateID() {
        if (mLayoutManager != null) {
            int position = mLayoutManager.getCurrentPosition();
            if (mViewData != null && position >= 0 && position < mViewData.size()) {
                ViewData viewData = mViewData.get(position);
                if (viewData != null && viewData.containsKey("ModDataItem.dataValueMap.id")) {
                    return viewData.getValueByKeyChain("ModDataItem.dataValueMap.id");
                }
            }
        }
        return "0";
    }

    @Override
    public void onItemClick(Object itemData, int position, View view) {
        if (mPagerView == null) {
            return;
        }

        ThemeDynamicView recyclerView = mPagerView.getDynamicView();
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }

    }
}
