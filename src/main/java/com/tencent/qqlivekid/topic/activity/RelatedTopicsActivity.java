/*
 * Shows a dialog with two theme-driven lists: related topics on one side and, on the other, the
 * chosen topic's description and contents or a press's cover items. Data comes from the
 * DetailDataManager singleton at creation, or from an asynchronous topic-detail load keyed by the
 * "cid" extra when no topics are cached. refreshTopicList builds the topic rows, selects the first
 * visible topic and fills the content side; clicks then switch between refreshContentList and
 * refreshCoverList or run an action and close. currentTopic is shared state read by the
 * follow-state refresh and the theme click handlers. The list views exist only after onLoadSubView
 * resolves them, so each refresh returns early while they are null.
 */
package com.tencent.qqlivekid.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.CoverItemData;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.topic.adapter.RelatedTopicAdapter;
import com.tencent.qqlivekid.topic.protocol.ContentList;
import com.tencent.qqlivekid.topic.protocol.RelatedTopics;
import com.tencent.qqlivekid.topic.protocol.TopicInfo_;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import com.tencent.qqlivekid.utils.CollectionUtils;
import lib.kid.base.topic.helper.TopicDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener of the content list only; the topic list gets its own anonymous
 * listener in refreshTopicList.
 */
public class RelatedTopicsActivity extends ThemeDialogActivity implements IOnItemClickListener {
    private ThemeModListView topicListView;
    private ThemeModListView contentListView;
    private RelatedTopics relatedTopics;
    private TopicInfo_ currentTopic;
    private String cid;
    private RelatedTopicAdapter topicAdapter;
    private RelatedTopicAdapter contentAdapter;
    /**
     * Read from DetailDataManager in onCreate and forced back to false when there are no press
     * cover items; when true, row 0 of the topic list is a press header, so topic rows are shifted
     * down by one.
     */
    private boolean isPressMode = false;
    /**
     * Filled only when press mode was requested in onCreate and stays null otherwise;
     * refreshCoverList copies it into the content adapter.
     */
    private ArrayList<CoverItemData> coverItems;
    /**
     * Adds the cid extra only when it is non-null; any exception from starting the activity is
     * printed and swallowed.
     */
    public static void show(Context context, String cid) {
        try {
            Intent intent = new Intent(context, RelatedTopicsActivity.class);
            if (cid != null) {
                intent.putExtra("cid", cid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the first visible topic, writes the header cell data, then rebuilds the topic rows
     * and fills the content side for the initial selection.
     */
    void refreshTopicList() {
        if(topicListView == null){
            return;
        }
        // For a list [hidden, A, B], toTopicIndex(0) yields 1, so A becomes currentTopic; if every
        // topic is hidden, the index equals the list size and currentTopic is left unchanged.
        selectTopic(toTopicIndex(0));
        if (mThemeController != null && mThemeRootView != null) {
            ViewData viewData = new ViewData();
            // Category is "4" in press mode and empty otherwise, the same value the topic click
            // handler writes when the press header is chosen.
            viewData.addData("current_cell.ModDataItem.category", isPressMode?"4":"");
            // Topic and press fields are written only when the topic has a press; otherwise only
            // the blank key fields below reach the header.
            if (currentTopic != null && currentTopic.getPress() != null) {
                viewData.addData("current_cell.ModDataItem.dataValueMap.title", currentTopic.getTitle());
                viewData.addData("current_cell.ModDataItem.dataValueMap.subtitle", currentTopic.getSubtitle());
                viewData.addData("current_cell.ModDataItem.dataValueMap.desc", currentTopic.getDesc());
                viewData.addData("current_cell.ModDataItem.dataValueMap.logo_sqr_img", currentTopic.getImage());
                viewData.addData("current_cell.ModDataItem.dataValueMap.avatar_sqr_img", currentTopic.getImage());
                viewData.addData("current_cell.ModDataItem.dataValueMap.cover_hor_img", currentTopic.getImage());
                viewData.addData("current_cell.ModDataItem.dataValueMap.topic_id", String.valueOf(TopicDataHelper.getTopicId(currentTopic)));
                viewData.addData("current_cell.ModDataItem.dataValueMap.topic_is_liked", TopicDataHelper.getManager().isTopicLiked(currentTopic) ? "1" : "0");
                viewData.addData("current_cell.ModDataItem.dataValueMap.press_id", String.valueOf(TopicDataHelper.getPressId(currentTopic)));
                viewData.addData("current_cell.ModDataItem.dataValueMap.press_logo_sqr_img", currentTopic.getPress().getLogo());
                viewData.addData("current_cell.ModDataItem.dataValueMap.press_avatar_sqr_img", currentTopic.getPress().getLogo());
                viewData.addData("current_cell.ModDataItem.dataValueMap.press_title", currentTopic.getPress().getTitle());
                viewData.addData("current_cell.ModDataItem.dataValueMap.press_is_followed", TopicDataHelper.getManager().isPressFollowed(currentTopic) ? "1" : "0");
            }
            // These keys are written blank on every refresh, whatever the mode or topic.
            viewData.addData("current_cell.ModDataItem.dataItemKey.dataItemType", "");
            viewData.addData("current_cell.ModDataItem.dataItemKey.mainkey", "");
            viewData.addData("current_cell.ModDataItem.dataItemKey.subkey", "");
            viewData.addData("current_cell.ModDataItem.extInfo", "");
            viewData.addData("current_cell.openMode", "");
            viewData.addData("current_cell.jumpChannelType", "");
            mThemeController.fillData(mThemeRootView, viewData);
        }
        ArrayList<Object> obj = new ArrayList<>();
        ViewData viewData = new ViewData();
        // Press mode prepends one header row built from the press data in DetailDataManager, which
        // is why topic rows start at position 1.
        if(isPressMode){
            viewData.addData("ModDataItem.dataValueMap.press_logo_sqr_img", DetailDataManager.getInstance().getPressLogoUrl());
            viewData.addData("ModDataItem.dataValueMap.press_title", DetailDataManager.getInstance().getPressTitle());
            viewData.addData("ModDataItem.category", "4");
            viewData.addData("ModData.ModId.modType", "3300");
            obj.add(viewData);
        }
        if (relatedTopics != null && relatedTopics.getData() != null&&relatedTopics.getData().getTopicList() != null && !CollectionUtils.isEmpty(relatedTopics.getData().getTopicList())) {
            for (TopicInfo_ topic : relatedTopics.getData().getTopicList()) {
                // Hidden topics are skipped here with the same test toTopicIndex uses, so visible
                // row order and list indices stay in step.
                if(TopicDataHelper.isTopicHidden(topic)){
                    continue;
                }
                viewData = TopicDataHelper.buildTopicViewData(topic);
                viewData.addData("ModData.ModId.modType", "3302");
                obj.add(viewData);
            }
        }
        // Neither a press header nor any visible topic means nothing to show: the invalid-load
        // action fires and the adapter is left as it was.
        if (obj.size() == 0) {
            showLoadInvalid();
            return;
        }
        // The adapter and its listener are created once; later calls only replace its data.
        if(topicAdapter == null) {
            topicAdapter = new RelatedTopicAdapter(topicListView.getRefreshableView(), 1);
            topicAdapter.pressTitle = DetailDataManager.getInstance().getPressTitle();
            topicAdapter.pressLogo = DetailDataManager.getInstance().getPressLogoUrl();
            topicAdapter.setOnItemClickListener(new IOnItemClickListener(){

                @Override
                public void onItemClick(Object data, int position, View parent) {
                    int pos = position;
                    // In press mode the first item is the press header, not a topic
                    if(data instanceof CoverItemData || (isPressMode&& position == 0)){
                        refreshCoverList();

                        ViewData viewData = new ViewData();
                        viewData.addData("current_cell.ModDataItem.category", "4");
                        mThemeController.fillData(mThemeRootView, viewData);
                    }else {
                        // In press mode, row p greater than 0 maps to visible topic p - 1; for
                        // example row 2 becomes visible topic 1, and the category is cleared so
                        // the header leaves the press style.
                        if(isPressMode) {
                            if(position>0) {
                                pos = position - 1;
                                ViewData viewData = new ViewData();
                                viewData.addData("current_cell.ModDataItem.category", "");
                                mThemeController.fillData(mThemeRootView, viewData);
                            }
                        }
                        // Selecting a topic rebuilds its content list and refreshes the liked and
                        // followed flags, since both depend on currentTopic.
                        selectTopic(toTopicIndex(pos));
                        refreshContentList();
                        refreshFollowState();
                    }
                }
            });
            topicListView.setListAdapter(topicAdapter, 1);
        }
        // Highlighting row 0 matches the initial state: the press header in press mode, otherwise
        // the first visible topic, which selectTopic above made current.
        topicAdapter.setData(obj);
        topicAdapter.setSelectedIndex(0);
        // Press mode opens on the cover items; otherwise the first topic's contents are shown.
        if(isPressMode){
            refreshCoverList();
        }else if (!CollectionUtils.isEmpty(relatedTopics.getData().getTopicList())) {
            refreshContentList();
        }
    }

    /**
     * Shows a copy of coverItems in the content adapter, which is created lazily and shared with
     * refreshContentList; setPressMode tells the adapter which kind of rows it holds.
     */
    private  void refreshCoverList(){
        if(contentListView == null){
            return;
        }
        setEmptyStatus(false);
        List obj = new ArrayList<>();
        obj.addAll(coverItems);
        if (contentAdapter == null) {
            contentAdapter = new RelatedTopicAdapter(contentListView.getRefreshableView(), 2);
            contentAdapter.setOnItemClickListener(this);
            contentListView.setListAdapter(contentAdapter, 1);
        }
        contentAdapter.setPressMode(isPressMode);
        contentAdapter.setData(obj);
    }

    /**
     * Rebuilds the content side for currentTopic: the first row is always the description row with
     * modType 3200, followed by one row per non-hidden content entry.
     */
    void refreshContentList() {
        if(contentListView == null){
            return;
        }
        // With no selected topic the empty status is shown and the content adapter is cleared.
        if (currentTopic == null) {
            setEmptyStatus(true);
            return;
        }
        ArrayList<Object> obj = new ArrayList<>();
        if(currentTopic != null) {
            ViewData viewData = new ViewData();
            viewData.addData("ModDataItem.dataValueMap.desc", currentTopic.getDesc());
            viewData.addData("ModData.ModId.modType", "3200");
            obj.add(viewData);
        }
        if (currentTopic.getContentList() != null) {
            for (ContentList list : currentTopic.getContentList()) {
                if(TopicDataHelper.isContentHidden(list)){
                    continue;
                }
                obj.add(TopicDataHelper.buildContentViewData(list));
            }
        }
        // More than one row means at least one visible content entry besides the description; a
        // topic whose contents are missing or all hidden shows the empty status instead.
        if (obj.size() > 1) {
            setEmptyStatus(false);
            if (contentAdapter == null) {
                contentAdapter = new RelatedTopicAdapter(contentListView.getRefreshableView(), 2);
                contentAdapter.setOnItemClickListener(this);
                contentListView.setListAdapter(contentAdapter, 1);
            }
            contentAdapter.setPressMode(isPressMode);
            contentAdapter.setData(obj);
        } else {
            setEmptyStatus(true);
        }

    }

    /**
     * Takes an index into the full topic list, hidden entries included; an index out of range
     * leaves currentTopic as it was.
     */
    void selectTopic(int position) {
        if (relatedTopics != null && relatedTopics.getData() != null&&relatedTopics.getData().getTopicList() != null && relatedTopics.getData().getTopicList().size() > position) {
            currentTopic = relatedTopics.getData().getTopicList().get(position);
        }
    }

    /**
     * Maps a position among visible topics to an index in the full list; for [A, hidden, B],
     * visible position 1 skips index 1 and returns 2. Without topic data the position is returned
     * unchanged, and a position past the last visible topic returns the list size.
     */
    private int toTopicIndex(int visiblePos) {
        if (relatedTopics == null || relatedTopics.getData() == null || relatedTopics.getData().getTopicList() == null) {
            return visiblePos;
        }
        List<TopicInfo_> list = relatedTopics.getData().getTopicList();
        int visible = 0;
        for (int i = 0; i < list.size(); i++) {
            if (TopicDataHelper.isTopicHidden(list.get(i))) {
                continue;
            }
            if (visible == visiblePos) {
                return i;
            }
            visible++;
        }
        return list.size();
    }

    /**
     * The "status" key drives the theme's empty state; when empty, the content rows are also
     * cleared so the previous topic's rows do not stay on screen.
     */
    void setEmptyStatus(boolean isEmpty) {
        if (mThemeController != null && mThemeRootView != null) {
            ViewData viewData = new ViewData();
            viewData.addData("status", isEmpty ? "empty" : "");
            mThemeController.fillData(mThemeRootView, viewData);
        }
        if (isEmpty && contentListView != null && contentAdapter != null) {
            contentAdapter.setData(new ArrayList<>());
        }
    }


    /**
     * Lets the theme show its load-failure state through the "on_loadUi_fail" action.
     */
    void showLoadFailure() {
        if (mThemeController != null && mThemeRootView != null) {
            mThemeController.triggerAction(mThemeRootView, "on_loadUi_fail");
        }
    }

    /**
     * Lets the theme show its invalid-data state when there is nothing to list.
     */
    void showLoadInvalid() {
        if (mThemeController != null && mThemeRootView != null) {
            mThemeController.triggerAction(mThemeRootView, "on_loadUi_invalid");
        }
    }

    /**
     * Rewrites only the liked and followed flags for currentTopic; it runs after a like or follow
     * action, on a topic switch and in onResume, so changes made on other pages appear when the
     * dialog returns.
     */
    void refreshFollowState() {
        if (mThemeController != null && mThemeRootView != null) {
            ViewData viewData = new ViewData();
            viewData.addData("current_cell.ModDataItem.dataValueMap.topic_is_liked", TopicDataHelper.getManager().isTopicLiked(currentTopic) ? "1" : "0");
            viewData.addData("current_cell.ModDataItem.dataValueMap.press_is_followed", TopicDataHelper.getManager().isPressFollowed(currentTopic) ? "1" : "0");
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    @Override
    protected String getPageID() {
        return "related-topics.json";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cid is used only when no related topics are cached and a load has to be started.
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
        }
        relatedTopics = DetailDataManager.getInstance().getRelatedTopics();
        isPressMode = DetailDataManager.getInstance().isPressModeEnabled();
        // Press mode needs at least one cover item; with none it is switched off, so the topic
        // list gets no press header.
        if(isPressMode){
            ArrayList<CoverItemData> ls = DetailDataManager.getInstance().getPressCoverItems();
            if(!CollectionUtils.isEmpty(ls)) {
                coverItems = new ArrayList<>(ls);
            }else{
                coverItems = new ArrayList<>();
                isPressMode = false;
            }
        }
        // With neither cached topics nor a cid to load them, the dialog closes at once.
        if (relatedTopics == null && TextUtils.isEmpty(cid)) {
            finish();
            return;
        } else if(relatedTopics == null) {
            // View updates from the load callback are posted with runOnUiThread before they touch
            // the lists.
            DetailDataManager.getInstance().loadTopicDetail(cid, new DetailActivity.LoadListener() {
                @Override
                public void onLoaded() {
                    relatedTopics = DetailDataManager.getInstance().getRelatedTopics();
                    if(relatedTopics == null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the load yields no topics, press mode can still show the
                                // press header and cover items; otherwise the failure state is
                                // shown.
                                if(isPressMode){
                                    refreshTopicList();
                                }else {
                                    showLoadFailure();
                                }
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTopicList();
                            }
                        });
                    }
                }
            });
        }else{
            // The views may not be resolved yet, in which case this call returns early and
            // onLoadSubView refreshes again once they exist.
            refreshTopicList();
        }
    }

    @Override
    public void onItemClick(Object data, int position, View parent) {
        if(data instanceof CoverItemData) {
            Action action = ((CoverItemData) data).poster.getAction();
            if(action !=null && !CollectionUtils.isEmptyString(action.url)) {
                ActionManager.doAction(action, this);
                finish();
            }
        }
        if (data instanceof ViewData) {
            String url = ((ViewData) data).getValueByKeyChain("ModDataItem.dataValueMap.action_url");
            if(!TextUtils.isEmpty(url)){
                if(!url.startsWith("qqlivekid://v.qq.com/JumpAction") && !url.startsWith("txchild://v.qq.com/")){
                    url = "qqlivekid://v.qq.com/JumpAction?" + url;
                }
            }
            if(!TextUtils.isEmpty(url)) {
                Action action = new Action();
                action.url = url;
                ActionManager.doAction(url, this);
                finish();
            }
        }
    }

    @Override
    public void onLoadSubView(boolean isFinish) {
        super.onLoadSubView(isFinish);
        ThemeViewGroup group = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "topic-list");
        topicListView = (ThemeModListView) mThemeController.findViewByControlID(group, "scroll-list");

        ThemeViewGroup group2 = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "content-list");
        contentListView = (ThemeModListView) mThemeController.findViewByControlID(group2, "scroll-list");
        refreshTopicList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFollowState();
        AidUtil.getInstance().reportPage("3002");
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem aii) {
        String actionStr = aii.getType();
        if (!TextUtils.equals(actionStr, "")) {
            if (TextUtils.equals(actionStr, "likeTopic")) {
                if(currentTopic == null){
                    return;
                }
                TopicDataHelper.getManager().likeTopic(currentTopic);
                refreshFollowState();
            } else if (TextUtils.equals(actionStr, "cancelTopicLiking")) {
                if(currentTopic == null){
                    return;
                }
                TopicDataHelper.getManager().cancelTopicLiking(currentTopic);
                refreshFollowState();
            } else if (TextUtils.equals(actionStr, "switchPressFollowing")) {
                if(currentTopic == null){
                    return;
                }
                TopicDataHelper.getManager().switchPressFollowing(currentTopic);
                refreshFollowState();
            } else if (TextUtils.equals("onRelatedTopicsCloseClicked", actionStr)) {
                finish();
            }
        }
        super.onThemeClick(view, aii);
    }
}
