/*
 * Drives a cast (DLNA) control panel inside an existing root view and mirrors each of its states
 * onto a PlayerMiniFloatView tip. handleDlnaStatusChange turns incoming status codes into root
 * visibility plus a UI state. The show*View methods store that state in mUiState, and fillData
 * redraws the device name, status text, info line, retry button and definition list from it. The
 * horizontal definition list is fed through setDefinitions, setCurrentDefinition and
 * setOnDefinitionSelectListener. Quit and re-cast clicks go to the listener given to
 * setPlayerDlnaListener, which may be absent, so each click handler checks it for null.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.theme.view.ThemePlayerDlnaStateView;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.adpter.DefinitionAdapter;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.HashMap;
import java.util.List;

public class PlayerDlnaView {
    private View mDlnaRootView;

    private View mRetry;
    private CustomTextView mDeviceName;
    private CustomTextView mStatus;
    TextDrawable mInfo;
    RecyclerView mRecyclerView;

    private View mDlnaClose;

    /**
     * May be null; every use below checks it before mirroring a state onto the mini tip view.
     */
    private final PlayerMiniFloatView mPlayerMiniFloatView;

    // 0: connecting, 1: casting, 4: error, 6: switching definition
    private int mUiState = 1;

    /**
     * Read at click time rather than captured, so a listener set after construction still receives
     * quit and re-cast clicks.
     */
    private ThemePlayerDlnaStateView.IPlayerDlnaListener mPlayerDlnaListener;

    DefinitionAdapter mAdapter;

    /**
     * Child views are looked up by id, so the root layout must contain all six ids used here, with
     * info being a TextDrawable and definition_recycler_view a RecyclerView.
     */
    public PlayerDlnaView(View root, PlayerMiniFloatView playerMiniFloatView) {
        mDlnaRootView = root;
        mPlayerMiniFloatView = playerMiniFloatView;
        mDeviceName = (CustomTextView) mDlnaRootView.findViewById(R.id.device_name);
        mDlnaClose = mDlnaRootView.findViewById(R.id.dlna_close);
        mRetry = mDlnaRootView.findViewById(R.id.refresh);
        mStatus = (CustomTextView) mDlnaRootView.findViewById(R.id.status);
        mInfo = (TextDrawable)mDlnaRootView.findViewById(R.id.info);
        mRecyclerView = (RecyclerView) mDlnaRootView.findViewById(R.id.definition_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mDlnaRootView.getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DefinitionAdapter(mRecyclerView, 2);
        mRecyclerView.setAdapter(mAdapter);

        mDlnaClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EventCollector calls bracket the handler, so the reporting module sees the
                // click before and after the quit is forwarded and the close event is logged.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mPlayerDlnaListener != null) {
                    mPlayerDlnaListener.onDlnaQuit();
                }
                reportEvent("clck", "project_panel_关闭投射", "button", "project_panel");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void reset() {
    }

    public void setPlayerDlnaListener(ThemePlayerDlnaStateView.IPlayerDlnaListener aPlayerDlnaListener){
        mPlayerDlnaListener = aPlayerDlnaListener;
    }
    /*
    * 当前正在连接投射设备
    * */
    public void showConnectingView(){
        mUiState = 0;
        fillData();
    }
    /*
     * 当前正在投射中
     * */
    private void showSuccessView(){
        mUiState = 1;
        fillData();
    }
    /*
     * 当前投射出错
     * */
    public void showErrorView(){
        mUiState = 4;
        fillData();
    }

    /*
     * 当前切换分辨率
     * */
    public void showSwitchDefinitionView(){
        // No branch in fillData matches 6, so this only records the state and leaves every view as
        // the previous state drew it.
        mUiState = 6;
        fillData();
    }

    /**
     * Status 0 and 1 show connecting, 2 shows casting, and 3 to 6, 8 and 9 show the error state,
     * each after making the panel visible. Status 7 hides the panel and clears the mini tip
     * through quitDlna, and any other value changes nothing. For example, status 5 makes the root
     * visible and sets mUiState to 4 before fillData runs.
     */
    public void handleDlnaStatusChange(int status){
        switch (status) {
            case 0:
            case 1:
                mDlnaRootView.setVisibility(View.VISIBLE);
                showConnectingView();
                break;
            case 2:
                mDlnaRootView.setVisibility(View.VISIBLE);
                showSuccessView();
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                mDlnaRootView.setVisibility(View.VISIBLE);
                showErrorView();
                break;
            case 7:
                mDlnaRootView.setVisibility(View.GONE);
                if(mPlayerMiniFloatView != null) {
                    mPlayerMiniFloatView.quitDlna();
                }
                break;
        }
    }

    /**
     * Redraws the panel for mUiState and then mirrors the same state onto the mini tip view; only
     * 0, 1 and 4 have branches, so any other value leaves the views untouched.
     */
    private void fillData() {
        switch (mUiState) {
            case 0:
                mDeviceName.setText(ControlModel.getInstance().getActiveDeviceName());
                mStatus.setText(R.string.dlna_connecting);
                mInfo.setVisibility(View.VISIBLE);
                mRetry.setVisibility(View.GONE);
                // Clearing the drawable here and the listener below undoes what the error branch
                // installs, so the info line becomes plain text that no longer triggers a re-cast.
                mInfo.setDrawableLeft(null);
                mInfo.setText(R.string.dlna_connecting_info);
                mInfo.setTextColor(Color.WHITE);
                mRecyclerView.setVisibility(View.GONE);
                mInfo.setOnClickListener(null);
                if(mPlayerMiniFloatView != null){
                    mPlayerMiniFloatView.showDlnaConnecting();
                }
                break;
            case 1:
                mDeviceName.setText(ControlModel.getInstance().getActiveDeviceName());
                mStatus.setText(R.string.dlna_casting);
                mRetry.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // The info line is hidden rather than reset, so an error-state listener may stay
                // attached, but a GONE view receives no taps.
                mInfo.setVisibility(View.GONE);
                if(mPlayerMiniFloatView != null) {
                    mPlayerMiniFloatView.showDlnaCasting();
                }
                break;
            case 4:
                mDeviceName.setText(ControlModel.getInstance().getActiveDeviceName());
                mStatus.setText(R.string.dlna_error);
                mInfo.setVisibility(View.VISIBLE);
                mInfo.setTextColor(Color.parseColor("#ffc515"));
                mInfo.setText(R.string.dlna_retry);
                mRetry.setVisibility(View.VISIBLE);

                mInfo.setDrawableLeft(R.drawable.project_refresh);
                // A new listener replaces the previous one each time the error state is drawn;
                // tapping the info line asks the panel listener to re-cast.
                mInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        if(mPlayerDlnaListener != null){
                            mPlayerDlnaListener.onDlnaReCast();
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });

                mRecyclerView.setVisibility(View.GONE);
                if(mPlayerMiniFloatView != null) {
                    mPlayerMiniFloatView.showDlnaError();
                }
                break;
        }
    }

    public void setDefinitions(List<Definition> definitions) {
        // Lists that Utils.isEmpty reports as empty are ignored, so the adapter keeps its previous
        // list.
        if (!Utils.isEmpty(definitions)) {
            mAdapter.setmDefinitionList(definitions);
        }
    }

    public void setCurrentDefinition(Definition def) {
        mAdapter.setCurrentDefinition(def);
    }

    public void setOnDefinitionSelectListener(DefinitionAdapter.OnDefinitionSelectListener onDefinitionSelectListener) {
        mAdapter.setOnDefinitionSelectListener(onDefinitionSelectListener);
    }

    public boolean isShowing() {
        return mDlnaRootView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        mDlnaRootView.setVisibility(View.GONE);
    }

    /**
     * The impression is reported only on the change from not visible to visible, so repeated calls
     * while showing log nothing; handleDlnaStatusChange sets visibility directly and logs no
     * impression.
     */
    public void show() {
        if(mDlnaRootView.getVisibility() != View.VISIBLE){
            reportEvent("imp", "project_panel", "", "project_panel");
        }
        mDlnaRootView.setVisibility(View.VISIBLE);
    }

    public void release() {
        mAdapter.release();
    }

    /**
     * Every event carries page_id page_video plus the given reportKey, data_type and mod_id; the
     * close button, for instance, sends clck with data_type button and mod_id project_panel.
     */
    public void reportEvent(String eventId, String reportKey, String dataType, String modId) {
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", "page_video", "reportKey",
                reportKey);
        params.put("data_type", dataType);
        params.put("mod_id", modId);
        MTAReportNew.reportUserEvent(eventId, params);
    }
}
