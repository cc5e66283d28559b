/*
 * Shows one saved work's detail page from a theme layout, with a timeline of contest entries
 * fetched for that work. showWorkDetail launches the screen with the WorksModel in the intent, and
 * onCreate copies its fields into mData. Each onResume asks TimeLineDataModel for the timeline
 * under a fresh random request id. Replies arrive in the IContestInfoCallback methods, which drop
 * stale ids, rebuild mTimelineData and post fillData to the UI thread; fillData keeps a creation
 * entry at the end and refills both the page and the list. Theme clicks drive audio playback, and
 * they hand the work to WorksManager before the save, share or join screens start.
 */
package com.tencent.qqlivekid.finger.work;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.finger.gamework.ContestTimelineListModel;
import com.tencent.qqlivekid.finger.gamework.IContestInfoCallback;
import com.tencent.qqlivekid.finger.share.ThemeTemplateActivity;
import com.tencent.qqlivekid.jsgame.activity.JsGameLoadingActivity;
import com.tencent.qqlivekid.theme.activity.ThemeChannelActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import app.shared.core.audio.AudioPlayer;
import app.shared.core.works.manager.TemplateManager;
import com.tencent.qqlivekid.finger.work.WorksManager;
import com.tencent.qqlivekid.utils.StringFormatUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThemeWorkDetailActivity extends ThemeChannelActivity implements IContestInfoCallback, IWorkProgressListener {
    private WorksModel mWorksModel;
    private TimeLineDataModel mDataModel;
    private TimeLineView mTimeLineView;
    /**
     * Rows for the timeline list: the server rows with modType "1301" come first, followed by the
     * creation entry that fillData appends.
     */
    private List<ViewData> mTimelineData;
    /**
     * Values bound into the page. They are filled once from the intent, then updated by contest
     * replies and by work progress.
     */
    private ViewData mData;
    /**
     * Id of the latest timeline request; the callbacks ignore any reply whose id differs.
     */
    private long mRequestID;
    private ThemeFrameLayout mPlayView;
    private File mAudioFile;
    private String mRunMethod;
    private String mAppName;
    /**
     * Templates from the last successful reply, passed on to the share and join screens; null
     * until a reply arrives.
     */
    private List<ContestTimelineListModel.ShareWorkTemplateListBean> mShareTemplateList;
    private static final String PAGE_HOME = "work-detail.json";
    private static final String CMD_SHARE = "onShare";
    private static final String CMD_COMPETING = "onCompeting";
    private static final String CMD_PLAY = "onPlay";
    private static final String CMD_SAVE = "onSave";

    private static final String BUNDLE_EXTRA_WORKS_MODEL = "worksmodel";
    protected static boolean mShowing = false;

    /**
     * Does nothing when the theme page file is missing, so no empty screen opens. A failure to
     * start the activity is printed and swallowed.
     */
    public static void showWorkDetail(BaseActivity activity, WorksModel model){
        boolean isExist = ThemeFileUtil.isThemeExists(PAGE_HOME);
        if (!isExist) {
            return;
        }
        Intent intent = new Intent(activity, ThemeWorkDetailActivity.class);
        intent.putExtra(BUNDLE_EXTRA_WORKS_MODEL, model);
        try {
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mTimelineData = new ArrayList<>();
        // parseIntent has to set mWorksModel before loadTimeLine runs, because loadTimeLine
        // returns early while it is null; loadTimeLine is only called from onResume, which follows
        // onCreate.
        parseIntent();
        WorksManager.getInstance().addListener(this);
    }

    public void loadTimeLine() {
        if (mWorksModel == null) {
            return;
        }
        // The bit pattern of a random double serves as the request id. Each onResume sends a new
        // request, so a reply to an earlier one no longer matches and the callbacks drop it.
        mRequestID = Double.doubleToLongBits(Math.random());
        // The data model is built once with this work's ids and reused for later requests.
        if (mDataModel == null) {
            mDataModel = new TimeLineDataModel(mWorksModel.worksId, mWorksModel.xitemid);

            mDataModel.setCallback(this);
        }
        mDataModel.loadData(mRequestID);
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops playback only if the shared player is busy, and resets the play indicator.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
            setStatusDefault();
        }
        if (mDataModel != null) {
            // Clearing the callback means a reply that arrives after destruction reaches nothing
            // on this screen.
            mDataModel.setCallback(null);
            mDataModel = null;
        }
        WorksManager.getInstance().removeListener(this);
        WorksManager.getInstance().clear();
        mShowing = false;
        TemplateManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onLoadSubView(boolean b) {
        if (mTimeLineView == null) {
            mTimeLineView = new TimeLineView();
        }
        mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "list-time-line");
        ThemeView listView = mThemeController.findViewByControlID(mThemeRootView, "scroll-list");
        // The timeline is only wired when the control is a ThemeModListView. Otherwise
        // mTimeLineView never gets an adapter, and its fillData calls do nothing.
        if (listView != null && listView instanceof ThemeModListView) {
            mTimeLineView.initView((ThemeModListView) listView);
            mTimeLineView.initAdapter();
            mTimeLineView.fillData(mTimelineData);
        }
        mPlayView = (ThemeFrameLayout) mThemeController.findViewByControlID(mThemeRootView, "player-indicator");
        mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "content");

        // If no reply has come yet, the list shows only the creation entry.
        fillData();

    }

    /**
     * Keeps a creation entry (modType "1302") in the timeline. Entries are checked until one
     * is a creation entry; when none is, one is appended at the end, so an empty list ends up
     * holding just the creation entry.
     */
    private void fillData() {
        if (mThemeRootView != null && mTimelineData != null) {
            boolean isCreation = false;
            for (ViewData modData : mTimelineData) {
                String type = modData.getItemValue("modId","modType");
                if (TextUtils.equals(type, "1302")) {
                    isCreation = true;
                    break;
                }
            }
            if (!isCreation) {
                ViewData newData = getCreationItem();
                mTimelineData.add(newData);
            }
            if (mThemeController != null) {
                mThemeController.fillData(mThemeRootView, mData);
            }
            if (mTimeLineView != null) {
                mTimeLineView.fillData(mTimelineData);
            }
        }
    }

    private ViewData getCreationItem() {
        ViewData data = new ViewData();
        if (mWorksModel != null) {
            String title = mWorksModel.title;
            data.setItemValue("modDataItem","work_title",title);

            String nickName = mWorksModel.getChildName();
            data.setItemValue("modDataItem","work_create_nick",nickName);

            String age = mWorksModel.getChildAge();
            data.setItemValue("modDataItem","work_create_age",age);

            // The creation row carries the save date and the hour-minute time as separate strings.
            String date = StringFormatUtils.long2DateString(mWorksModel.saveTime);
            String time = StringFormatUtils.long2DateHMTime(mWorksModel.saveTime);
            data.setItemValue("modDataItem","work_create_date_str",date);
            data.setItemValue("modDataItem","work_create_time_str",time);

        }
        // fillData looks for modType "1302" so it does not add a second creation row; the adapter
        // reads both values to pick the row's type.
        data.setItemValue("modDataItem","category","4");
        data.setItemValue("modId","modType","1302");
        return data;
    }

    /**
     * Copies one server item's fields into a row with modType "1301". Any exception, such as a
     * missing value map, is printed and leaves the row holding only the fields set before it,
     * without a modType.
     */
    private ViewData parseData(ContestTimelineListModel.WorkListBean.DataListBean.DataItemListBean dataItem) {
        ViewData data = new ViewData();
        try {
            data.setItemValue("modDataItem","category",dataItem.getCategory());

            data.setItemValue("modDataItem","contest_title" ,dataItem.getDataValueMap().getContest_title());

            data.setItemValue("modDataItem","join_create_time_str",dataItem.getDataValueMap().getJoin_create_time_str());

            data.setItemValue("modDataItem","join_nick",dataItem.getDataValueMap().getJoin_nick());

            // A ranking of 0 or below shows as empty: a ranking of 3 becomes "3", and 0 becomes
            // "".
            if (dataItem.getDataValueMap().getJoin_ranking_number() > 0) {
                data.setItemValue("modDataItem" ,"join_ranking_number",dataItem.getDataValueMap().getJoin_ranking_number()+"");
            }else{
                data.setItemValue("modDataItem" ,"join_ranking_number","");
            }

            data.setItemValue("modDataItem","win_award_time_str",dataItem.getDataValueMap().getWin_award_time());

            data.setItemValue("modDataItem","win_award_title",dataItem.getDataValueMap().getWin_award_title());
            data.setItemValue("modId","modType","1301");

        }catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    /**
     * Replaces the whole list. A null item list leaves it empty, and fillData then adds back only
     * the creation row.
     */
    private void parseData(List<ContestTimelineListModel.WorkListBean.DataListBean.DataItemListBean> dataItems) {
        mTimelineData.clear();
        if (dataItems == null) {
            return;
        }
        for (ContestTimelineListModel.WorkListBean.DataListBean.DataItemListBean dataItem : dataItems) {
            ViewData data = parseData(dataItem);
            mTimelineData.add(data);
        }

    }

    @Override
    public void onContestInfoCGIError(long requestID) {
        // Drops stale replies; see loadTimeLine.
        if (mRequestID != requestID) {
            return;
        }
        // On error the contest fields reset to empty strings and has_contest to "0". The list is
        // cleared, so only the creation row is shown.
        updateContestID(null);
        mTimelineData.clear();

        ThemeWorkDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fillData();
            }
        });
    }

    @Override
    public void onContestInfoCGIFinish(long requestID, final ContestTimelineListModel result) {
        if (mRequestID != requestID) {
            return;
        }
        // mDataModel is set to null in onDestroy, so this check stops a reply that raced with
        // destruction.
        if (mDataModel == null) {
            return;
        }
        // With a null result nothing is updated. Otherwise the contest and game fields are taken,
        // and rows are rebuilt only from the first data list of the first work, so a reply lacking
        // these keeps the previous rows.
        if (result != null) {
            ContestTimelineListModel.ContestInfoBean info = result.getContest_info();
            updateContestID(info);

            ContestTimelineListModel.GameInfoBean game_info = result.getGame_info();
            if (game_info != null) {
                mAppName = game_info.getApp_name();
                mRunMethod = game_info.getRun_method();
            }
            mShareTemplateList= result.getShare_work_template_list();
            List<ContestTimelineListModel.WorkListBean> workList = result.getWork_list();
            if (workList != null && workList.size() > 0) {
                ContestTimelineListModel.WorkListBean work = workList.get(0);
                if (work != null) {
                    List<ContestTimelineListModel.WorkListBean.DataListBean> dataList = work.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        ContestTimelineListModel.WorkListBean.DataListBean data = dataList.get(0);
                        if (data != null) {
                            List<ContestTimelineListModel.WorkListBean.DataListBean.DataItemListBean> dataItem = data.getDataItemList();
                            parseData(dataItem);
                        }
                    }
                }
            }
        }
        // The reply may arrive off the main thread, so the refill, which touches views, is posted
        // to the UI thread.
        ThemeWorkDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fillData();
            }
        });
    }

    /**
     * Writes the contest fields into both mWorksModel and mData; a null info resets them all to
     * empty strings.
     */
    public void updateContestID(ContestTimelineListModel.ContestInfoBean info) {
        String current_contest_id = "";
        String contest_title = "";
        String login_required = "";
        String login_mode= "";
        String wx_follow_required = "";
        boolean hasContest = false;
        if (info != null) {
            current_contest_id = info.getContest_id();
            contest_title = info.getContest_title();
            login_mode = info.getLogin_mode();
            login_required = info.getLogin_required();
            wx_follow_required = info.getWx_follow_required();
        }
        // has_contest is "1" only for an all-digit id above zero: "12" gives "1", while "0", "" or
        // "a1" give "0".
        if (!TextUtils.isEmpty(current_contest_id) && TextUtils.isDigitsOnly(current_contest_id)) {
            int value = Integer.parseInt(current_contest_id);
            if (value > 0) {
                hasContest = true;
            }
        }
        mWorksModel.current_contest_id = current_contest_id;
        mWorksModel.contest_title = contest_title;
        mWorksModel.login_required = login_required;
        mWorksModel.login_mode = login_mode;
        mWorksModel.wx_follow_required = wx_follow_required;

        // mData is updated here but not redrawn; the fillData that the caller posts shows the new
        // values.
        if (mData != null) {
            mData.updateValue("contest_id", current_contest_id);
            mData.updateValue("contest_title", contest_title);
            mData.updateValue("has_contest", hasContest ? "1" : "0");
        }
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        // Commands are the action types set in the theme; an empty or unknown command is ignored.
        String command = action.getType();
        if (!TextUtils.isEmpty(command)) {
            if (command.equals("close")) {
                finish();
            }
            else if (command.equals(CMD_SHARE)) {
                doShare();
            }
            else if (command.equals(CMD_COMPETING)) {
                doCompeting();
            }
            else if (command.equals(CMD_PLAY)) {
                doPlay(command);
            }
            else if (command.equals(CMD_SAVE)) {
                doSave();
            } else if (TextUtils.equals(command, "onWorkshow")) {
                JsGameLoadingActivity.show(mWorksModel.xitemid);
            }
        }
    }



    /**
     * Toggles playback of the work's audio. If the player is busy it is stopped; otherwise the
     * file is played, the indicator switches to playing, and it returns to default when playback
     * ends. Nothing happens when the work has no audio path.
     */
    private void doPlay(String command) {
        if (mWorksModel != null && !TextUtils.isEmpty(mWorksModel.getWorkAudioPath())) {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop();
                setStatusDefault();
            } else {
                AudioPlayer.getInstance().play(mWorksModel.getWorkAudioPath(), new Runnable() {
                    @Override
                    public void run() {
                        setStatusDefault();
                    }
                });
                setStatusPlaying();
            }
        }
    }

    private void setStatusDefault() {
        if (mPlayView != null) {
            mPlayView.setStatusDefault();
        }
    }

    private void setStatusPlaying() {
        if (mPlayView != null) {
            mPlayView.changeStatus("playing");
        }
    }

    /**
     * Stops audio, makes this work the current works in WorksManager, then starts the template
     * with the work's template id.
     */
    private void doSave() {
        if (mWorksModel == null) {
            return;
        }
        AudioPlayer.getInstance().stop();
        setStatusDefault();
        WorksManager.getInstance().setCurrentWorks(mWorksModel);
        TemplateManager.getInstance().startTemplate(this, 3, mWorksModel.work_template_id, false);
    }

    /**
     * Uses the same hand-off as doSave, but opens the share template screen with the templates,
     * run method and app name from the last reply.
     */
    private void doShare() {
        if (mWorksModel == null) {
            return;
        }
        AudioPlayer.getInstance().stop();
        setStatusDefault();
        WorksManager.getInstance().setCurrentWorks(mWorksModel);
        ThemeTemplateActivity.showShareTemplate(this, mShareTemplateList, mRunMethod, mAppName);
    }


    /**
     * Opens the join screen with the same values that doShare passes.
     */
    private void doCompeting() {
        AudioPlayer.getInstance().stop();
        setStatusDefault();
        WorksManager.getInstance().setCurrentWorks(mWorksModel);
        ThemeTemplateActivity.showJoinTemplate(this, mShareTemplateList, mRunMethod, mAppName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a fresh timeline request; see loadTimeLine.
        loadTimeLine();

    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra(BUNDLE_EXTRA_WORKS_MODEL);
            // Only a WorksModel extra is used. Anything else leaves mWorksModel null, so
            // loadTimeLine, doSave and doShare do nothing.
            if (serializable != null && serializable instanceof WorksModel) {
                WorksModel worksModel = (WorksModel) serializable;
                if (worksModel != null) {
                    fillWorkDetail(worksModel);
                }
            }
        }
    }

    private void fillWorkDetail(WorksModel worksModel) {
        mWorksModel = worksModel;
        if (mData == null) {
            mData = new ViewData();
        }
        String date = "";
        long saveTime = worksModel.saveTime;
        // A save time of 0 or less shows as an empty date.
        if (saveTime > 0) {
            date = StringFormatUtils.long2DateString(saveTime);
        }
        mData.addData("date",date);
        mData.addData("title",worksModel.title);
        mData.setItemValue("ext","title", worksModel.title);
        // has_contest starts at "0", and only updateContestID can raise it.
        mData.addData("has_contest", "0");
        mData.addData("is_competing", worksModel.isCompteting() ? "1" : "0");
        mData.addData("image", worksModel.getWorksImageSavePath());
        mData.addData("app_name", worksModel.app_name);
        mData.addData("run_method", worksModel.run_method);

        mData.addData("contest_id", worksModel.current_contest_id);
        mData.addData("contest_title", worksModel.contest_title);
        mData.addData("xitemid", worksModel.xitemid);


        String audioPath  = worksModel.getWorkAudioPath();
        mAudioFile = new File(audioPath);
        // has_audio reflects whether the audio file exists right now, not just whether a path is
        // set.
        if (mAudioFile.exists()) {
            mData.addData("has_audio", "1");
        }
        else {
            mData.addData("has_audio", "0");
        }

        mData.addData("author_nick", worksModel.getChildName());
        // The age shown comes from the current Kid profile, not from the work.
        mData.addData("author_age", String.valueOf(Kid.getInstance().getAge()));
        mData.addData("work_type", worksModel.work_type);

    }

    @Override
    public void onWorkProgress(int progress, boolean isDone) {
        boolean isFill = false;
        if (progress == 3) {
            if (isDone) {
                WorksModel worksModel = WorksManager.getInstance().getCurrentWorks();
                if (worksModel != null) {
                    String nick = worksModel.getChildName();
                    mData.updateValue("name", nick);
                    isFill = true;
                }
            }
        } else if (progress == 4) {
            if (isDone) {
                WorksModel worksModel = WorksManager.getInstance().getCurrentWorks();
                if (worksModel != null) {
                    String competing =  worksModel.isCompteting() ? "1" : "0";
                    mData.updateValue("is_competing",competing);
                    isFill = true;
                }
            }
        }

        // Only a changed value triggers a refill, which is posted to the UI thread.
        if (isFill && mThemeController != null) {
            ThemeWorkDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mThemeController.fillData(mThemeRootView, mData);
                }
            });
        }
    }
}
