/*
 * Shows a themed dialog page that lists newly arrived topics in one list and the visible content
 * of the selected topic in another. When the themed sub-views load, it binds the two scrolling
 * lists and requests the topic feed. The JSON response is parsed with Gson into the shared
 * newArrive field, and rendering is moved onto the UI thread. refreshTopics validates the feed,
 * picks a topic, fills the header data and the topic list, then calls refreshContentList, which
 * builds a description header followed by the topic's visible content items. Topic clicks, like
 * and follow actions and the like-state refresh all read the shared selectedTopic field.
 */
package com.tencent.qqlivekid.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.protocol.callback.RequestCallback;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.topic.adapter.TopicAdapter;
import com.tencent.qqlivekid.topic.protocol.ContentList;
import com.tencent.qqlivekid.topic.protocol.NewArrive;
import com.tencent.qqlivekid.topic.protocol.TopicInfo_;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.vip.AidUtil;

import kid.feature.data.topic.manager.RecomController;
import kid.feature.data.topic.manager.TopicHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RecentTopicsActivity extends ThemeDialogActivity {

    /**
     * Parsed topic feed, null until the request in onLoadSubView succeeds; refreshTopics and
     * selectTopic check it for null before use.
     */
    private NewArrive newArrive;
    /**
     * Topic whose details and contents are shown. It is set only through selectTopic and read by
     * the click handlers, the like actions and refreshLikeState.
     */
    private TopicInfo_ selectedTopic;
    /**
     * Both lists are bound in onLoadSubView before the feed request is sent, so they are set by
     * the time refreshTopics uses them.
     */
    private ThemeDynamicView topicList;
    private ThemeDynamicView contentList;

    /**
     * Starts this activity from the given context; a failure to start is printed and swallowed
     * rather than thrown to the caller.
     */
    public static void launch(Context context, Uri uri, JSONObject jsonObject) {
        try {
            Intent intent = new Intent(context, RecentTopicsActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the whole page from newArrive. It stops with the invalid-UI action at the first
     * missing piece: no feed, no data, no topic list, an empty list, no selected topic, a topic
     * without press info, or no topic left after hidden ones are filtered out.
     */
    void refreshTopics() {
        if (newArrive == null) {
            showLoadInvalid();
            return;
        }
        if (newArrive.getData() == null) {
            showLoadInvalid();
            return;
        }
        if (newArrive.getData().getTopicInfo() == null) {
            showLoadInvalid();
            return;
        }
        if (newArrive.getData().getTopicInfo().size() == 0) {
            showLoadInvalid();
            return;
        }

        // Selects raw index 0 in the unfiltered list; selectTopic keeps the current selection if
        // that index is out of range.
        selectTopic(0);
        newArrive.getData().getExtraInfo();

        if (selectedTopic == null) {
            showLoadInvalid();
            return;
        }
        if (selectedTopic.getPress() == null) {
            showLoadInvalid();
            return;
        }

        // Only non-hidden topics become list rows, so row positions count visible topics, not
        // positions in getTopicInfo().
        ArrayList<ViewData> topics = new ArrayList<>();
        for (TopicInfo_ topic : newArrive.getData().getTopicInfo()) {
            if (!TopicHelper.isHiddenTopic(topic)) {
                topics.add(TopicHelper.toTopicItem(topic));
            }
        }
        
        if (topics.size() == 0) {
            showLoadInvalid();
            return;
        }

        // Header fields are keyed by the theme's data paths. The same image fills the logo, avatar
        // and cover keys, and the like and follow flags are written as "1" or "0". topics_number
        // is the visible count, e.g. 3 for a feed of 4 topics with one hidden.
        if (mThemeController != null && mThemeRootView != null) {
            ViewData root = new ViewData();
            root.addData("current_cell.ModDataItem.category", "");
            root.addData("current_cell.ModDataItem.dataValueMap.title", selectedTopic.getTitle());
            root.addData("current_cell.ModDataItem.dataValueMap.subtitle", selectedTopic.getSubtitle());
            root.addData("current_cell.ModDataItem.dataValueMap.desc", selectedTopic.getDesc());
            root.addData("current_cell.ModDataItem.dataValueMap.logo_sqr_img", selectedTopic.getImage());
            root.addData("current_cell.ModDataItem.dataValueMap.avatar_sqr_img", selectedTopic.getImage());
            root.addData("current_cell.ModDataItem.dataValueMap.cover_hor_img", selectedTopic.getImage());
            root.addData("current_cell.ModDataItem.dataValueMap.topic_id", String.valueOf(TopicHelper.getTopicId(selectedTopic)));
            root.addData("current_cell.ModDataItem.dataValueMap.topic_is_liked", TopicHelper.getStore().isTopicLiked(selectedTopic) ? "1" : "0");
            root.addData("current_cell.ModDataItem.dataValueMap.press_id", String.valueOf(TopicHelper.getPressId(selectedTopic)));
            root.addData("current_cell.ModDataItem.dataValueMap.press_logo_sqr_img", selectedTopic.getPress().getLogo());
            root.addData("current_cell.ModDataItem.dataValueMap.press_avatar_sqr_img", selectedTopic.getPress().getLogo());
            root.addData("current_cell.ModDataItem.dataValueMap.press_title", selectedTopic.getPress().getTitle());
            root.addData("current_cell.ModDataItem.dataValueMap.press_is_followed", TopicHelper.getStore().isPressFollowed(selectedTopic) ? "1" : "0");
            root.addData("current_cell.ModDataItem.dataItemKey.dataItemType", "");
            root.addData("current_cell.ModDataItem.dataItemKey.mainkey", "");
            root.addData("current_cell.ModDataItem.dataItemKey.subkey", "");
            root.addData("current_cell.ModDataItem.extInfo", "");
            root.addData("current_cell.openMode", "");
            root.addData("current_cell.jumpChannelType", "");
            root.addData("topics_number", String.valueOf(topics.size()));
            mThemeController.fillData(mThemeRootView, root);
        }

        // The adapter is built once and reused, and later refreshes only replace its data. The
        // listener reads newArrive at click time, so it sees the latest feed.
        TopicAdapter adapter = (TopicAdapter) topicList.getAdapter();
        if (adapter == null) {
            adapter = new TopicAdapter(topicList.getRefreshableView());
            adapter.setOnItemClickListener(new IOnItemClickListener() {
                @Override
                public void onItemClick(Object itemData, int itemIndex, View itemView) {
                    // Converts the clicked visible row back to a raw index by walking the full
                    // list and counting only non-hidden topics. Example: for raw [A hidden, B, C]
                    // and row 1, A bumps rawIndex to 1; B is visible row 0, so rawIndex becomes 2;
                    // C is visible row 1 and breaks with rawIndex 2, selecting C.
                    int rawIndex = 0;
                    int visibleIndex = 0;
                    for (TopicInfo_ topic : newArrive.getData().getTopicInfo()) {
                        if (!TopicHelper.isHiddenTopic(topic)) {
                            if (visibleIndex == itemIndex) {
                                break;
                            }
                            visibleIndex++;
                        }
                        rawIndex++;
                    }
                    // Changing topic needs the content list and the like and follow flags redrawn
                    // for the new selection.
                    selectTopic(rawIndex);
                    refreshContentList();
                    refreshLikeState();
                }
            });
            adapter.setParams(topicList);
            topicList.setAdapter(adapter);
        }

        adapter.setData(topics);
        // Highlights the first row on every refresh.
        adapter.setSelectedIndex(0);

        refreshContentList();
    }

    /**
     * Builds the content list for selectedTopic: one description header row followed by each
     * non-hidden content item, or the empty state when there is nothing to show.
     */
    void refreshContentList() {
        if (selectedTopic == null) {
            setEmptyState(true);
            return;
        }

        ArrayList<ViewData> contents = new ArrayList<>();

        if (selectedTopic != null) {
            ViewData head = new ViewData();
            head.addData("ModDataItem.dataValueMap.desc", selectedTopic.getDesc());
            // The header row carries the topic description and a fixed module type value instead
            // of content data.
            head.addData("ModData.ModId.modType", "3200");
            contents.add(head);
        }

        if (selectedTopic.getContentList() != null) {
            for (ContentList content : selectedTopic.getContentList()) {
                if (!TopicHelper.isHiddenContent(content)) {
                    contents.add(TopicHelper.toContentItem(content));
                }
            }
        }

        // The header is always added, so a size of 1 means the content list was null or every item
        // was hidden; that counts as empty.
        if (contents.size() <= 1) {
            setEmptyState(true);
            return;
        }

        setEmptyState(false);

        TopicAdapter adapter = (TopicAdapter) contentList.getAdapter();
        if (adapter == null) {
            adapter = new TopicAdapter(contentList.getRefreshableView());
            adapter.setOnItemClickListener(new IOnItemClickListener() {
                @Override
                public void onItemClick(Object itemData, int itemIndex, View itemView) {
                    // position 0 is the description header
                    if (itemIndex == 0) {
                        return;
                    }
                    // Drops the header offset, then maps the visible position to a raw index the
                    // same way the topic list does. If no visible item matches, rawIndex ends at
                    // the list size and the bounds check below skips the click.
                    itemIndex = itemIndex - 1;
                    int rawIndex = 0;
                    int visibleIndex = 0;
                    // Reads selectedTopic at click time, so the single reused listener follows
                    // whichever topic is currently selected.
                    for (ContentList content : selectedTopic.getContentList()) {
                        if (!TopicHelper.isHiddenContent(content)) {
                            if (visibleIndex == itemIndex) {
                                break;
                            }
                            visibleIndex++;
                        }
                        rawIndex++;
                    }
                    itemIndex = rawIndex;
                    if (itemIndex < selectedTopic.getContentList().size()) {
                        String url = selectedTopic.getContentList().get(itemIndex).getAction();
                        if (!TextUtils.isEmpty(url) &&
                                !url.startsWith("qqlivekid://video.example/JumpAction") &&
                                !url.startsWith("txchild://video.example/")) {
                            url = "qqlivekid://video.example/JumpAction?" + url;
                        }

                        if (!TextUtils.isEmpty(url)) {
                            ActionManager.doAction(url, RecentTopicsActivity.this);
                        }
                    }
                }
            });
            adapter.setParams(contentList);
            contentList.setAdapter(adapter);
        }

        adapter.setData(contents);
    }

    /**
     * Replaces the selection only for an index below the list size; a missing feed or an index at
     * or past the end keeps the current topic.
     */
    void selectTopic(int index) {
        if (newArrive != null && newArrive.getData() != null && newArrive.getData().getTopicInfo() != null) {
            if (newArrive.getData().getTopicInfo().size() > index) {
                selectedTopic = newArrive.getData().getTopicInfo().get(index);
            }
        }
    }

    /**
     * Pushes the status flag to the theme ("empty" or an empty string). When empty, it also clears
     * the content rows so an earlier topic's items do not stay on screen.
     */
    void setEmptyState(boolean empty) {
        if (mThemeController != null && mThemeRootView != null) {
            ViewData root = new ViewData();
            root.addData("status", empty ? "empty" : "");
            mThemeController.fillData(mThemeRootView, root);
        }
        if (empty) {
            if (contentList != null) {
                TopicAdapter adapter = (TopicAdapter) contentList.getAdapter();
                if (adapter != null) {
                    adapter.setData(new ArrayList<ViewData>());
                }
            }
        }
    }

    /**
     * Both load-state methods fire a named theme action and do nothing until the theme controller
     * and root view exist.
     */
    void showLoadFailure() {
        if (mThemeController != null && mThemeRootView != null) {
            mThemeController.triggerAction(mThemeRootView, "on_loadUi_fail");
        }
    }

    void showLoadInvalid() {
        if (mThemeController != null && mThemeRootView != null) {
            mThemeController.triggerAction(mThemeRootView, "on_loadUi_invalid");
        }
    }

    /**
     * Rewrites only the like and follow flags of the header and leaves the other fields from
     * refreshTopics unchanged. It is called after selection changes, after like actions and on
     * resume.
     */
    void refreshLikeState() {
        if (mThemeController != null && mThemeRootView != null) {
            ViewData root = new ViewData();
            root.addData("current_cell.ModDataItem.dataValueMap.topic_is_liked", TopicHelper.getStore().isTopicLiked(selectedTopic) ? "1" : "0");
            root.addData("current_cell.ModDataItem.dataValueMap.press_is_followed", TopicHelper.getStore().isPressFollowed(selectedTopic) ? "1" : "0");
            mThemeController.fillData(mThemeRootView, root);
        }
    }

    @Override
    public void onLoadSubView(boolean uiInvalid) {
        super.onLoadSubView(uiInvalid);

        // Each list is found by its container's control ID and then its inner scroll-list, with
        // clipping turned on. The adapters attach to the dynamic view inside.
        ThemeViewGroup topicListView = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "topic-list");

        ThemeModListView topicScrollList = (ThemeModListView) mThemeController.findViewByControlID(topicListView, "scroll-list");
        topicScrollList.setClip(true);
        topicList = topicScrollList.getDynamicView();

        ThemeViewGroup contentListView = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "content-list");

        ThemeModListView contentScrollList = (ThemeModListView) mThemeController.findViewByControlID(contentListView, "scroll-list");
        contentScrollList.setClip(true);
        contentList = contentScrollList.getDynamicView();

        // Both lists scroll vertically and have pull-to-refresh turned off.
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(this);
        topicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicList.setLinearLayoutManager(topicLayoutManager);
        topicList.setPullToRefreshEnabled(false);

        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this);
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLinearLayoutManager(contentLayoutManager);
        contentList.setPullToRefreshEnabled(false);

        // The feed request is sent only after the lists are bound, because its callback ends in
        // refreshTopics, which uses them.
        RecomController controller = new RecomController();
        controller.requestNewArrive(new RequestCallback() {
            @Override
            public void onFinish(int reqId, int ret, HashMap<String, String> headers, byte[] responseBytes) {
                // A zero return code with a body counts as success; anything else shows the
                // load-failure action. View work is posted with runOnUiThread, and a Gson parse
                // exception is caught and printed.
                if (ret == 0 && responseBytes != null) {
                    String json = new String(responseBytes);
                    try {
                        Gson gson = new Gson();
                        newArrive = gson.fromJson(json, NewArrive.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTopics();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadFailure();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the like and follow flags whenever the page resumes, so they match the store's
        // current state.
        refreshLikeState();

        // Sets the aid value on the shared AidUtil instance each time the page resumes.
        AidUtil.getInstance().setAid("3002");
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String type = actionItem.getType();

        // Handles the three topic actions against the store and then redraws the flags. With no
        // selected topic, these actions return before super is called; every other type, and each
        // handled action, still goes on to super.onThemeClick.
        if (!TextUtils.equals(type, "")) {
            if (TextUtils.equals(type, "likeTopic")) {
                if (selectedTopic == null) {
                    return;
                }
                TopicHelper.getStore().likeTopic(selectedTopic);
                refreshLikeState();
            } else if (TextUtils.equals(type, "cancelTopicLiking")) {
                if (selectedTopic == null) {
                    return;
                }
                TopicHelper.getStore().cancelTopicLiking(selectedTopic);
                refreshLikeState();
            } else if (TextUtils.equals(type, "switchPressFollowing")) {
                if (selectedTopic == null) {
                    return;
                }
                TopicHelper.getStore().switchPressFollowing(selectedTopic);
                refreshLikeState();
            }
        }
        super.onThemeClick(view, actionItem);
    }

    @Override
    protected String getPageID() {
        // Page identifier returned to the base activity for this screen.
        return "recent-topics.json";
    }

}
