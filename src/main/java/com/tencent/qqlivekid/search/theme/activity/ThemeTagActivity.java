/*
 * Shows search results for one tag and a strip of related tags. A tag comes from a jump URI's ext
 * JSON and is parsed into a SearchTag, then added to tagItems. The tag is then applied locally,
 * opened as another jump URI, or sent as a keyword to one of two SearchResultModel instances.
 * Results arrive in onLoadFinish, are kept per keyword in modDataMap, wrapped into modDataList and
 * bound to the result adapter, while a "status" value in viewData drives the theme's normal, empty
 * or fail display. Views exist only after onLoadSubView, so work started from onCreate relies on
 * null checks and on setupTagViews reading the stored state later.
 */
package com.tencent.qqlivekid.search.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.model.MSubjectModel;
import com.tencent.qqlivekid.config.model.MultiValueModel;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.search.model.data.SearchModData;
import com.tencent.qqlivekid.search.result.SearchModel;
import com.tencent.qqlivekid.search.result.SearchResultModel;
import com.tencent.qqlivekid.search.theme.adapter.SearchModAdapter;
import com.tencent.qqlivekid.search.theme.adapter.TagAdapter;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeChannelActivity;
import com.tencent.qqlivekid.theme.dynamic.DynamicManager;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.modlist.ICellScrollCallback;
import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.view.modlist.KModView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.loadmore.LoadMoreListener;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;
import com.tencent.qqlivekid.vip.AidUtil;

import com.tencent.qqlivekid.config.ConfigManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the search models' listener, the result adapter's click and cell-scroll
 * callback, and a login listener; of the login callbacks only onGetUserVIPInfoFinish does any
 * work.
 */
public class ThemeTagActivity extends ThemeChannelActivity implements LoadMoreListener,
        BaseModel.IModelListener, IOnItemClickListener, ICellScrollCallback, LoginManager.LoginListener {
    /**
     * Grid layout manager of the result list, set in setupDynamicView; while it is null
     * scrollVisibleItems does nothing.
     */
    private KStaggeredGridLayoutManager layoutManager;
    protected ViewData viewData;
    protected LinkedList<KModData> modDataList;
    protected RecyclerView recyclerView;
    protected SearchModAdapter modAdapter;
    /**
     * Maps a tag title to the jump URIs configured as related to it; when a title appears more
     * than once, the first list stored is kept.
     */
    protected HashMap<String, ArrayList<Uri>> relatedUriMap;
    /**
     * Tags shown in the tag strip; additions go through contains checks, so an equal tag is never
     * added twice.
     */
    protected ArrayList<SearchTag> tagItems = new ArrayList<>();
    /**
     * Tag whose results are shown; it is replaced before views exist, so setupTagViews re-selects
     * it in the adapter.
     */
    protected SearchTag currentTagItem = null;
    protected String currentTitle;
    protected SearchTag gameTag;
    protected SearchTag qiaohuTag;
    protected String subScene;
    protected String channelType;// 频道
    /**
     * Guards buildRelatedUris so the config is read at most once per activity, even when it
     * returned no model.
     */
    private boolean tagsLoaded = false;
    protected String currentTagName;
    protected String tag;
    protected String title;
    protected String command;
    protected SearchResultModel videoSearchModel;
    protected SearchResultModel gameSearchModel;
    /**
     * Result pages keyed by search keyword; buildModItems looks up currentTagName here, so the two
     * must match for results to appear.
     */
    protected HashMap<String, ArrayList<ModData>> modDataMap;
    protected TagAdapter tagAdapter;
    protected ThemeDynamicView tagDynamicView;
    protected ThemeDynamicView dynamicView;
    protected ThemeModListView resultModList;
    /**
     * Whether the result list showed cached data; a failed load keeps a non-empty list only when
     * this is true.
     */
    protected boolean hasCache = false;
    // 0: not loaded yet, 1: loaded, -1: load failed
    protected int loadStatus = 0;
    /**
     * Start of the stay time that reportTagPage sends; reset each time applyTagItem runs.
     */
    protected long startTime;
    /**
     * Set just before each ActionManager.openUri call; while true, handleTagUri with onIntent
     * false keeps the existing tagItems instead of clearing them.
     */
    protected boolean loadingTag;
    /**
     * Game item held back until the VIP check in onGetUserVIPInfoFinish passes.
     */
    protected ViewData pendingViewData;

    /**
     * Posted with a 200 ms delay by onCellScrolled and removed in onDestroy, so cells get one
     * scroll notice after movement stops.
     */
    private Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            scrollVisibleItems();
        }
    };

    /**
     * A channel is a game channel when cht is "19" or ui_subscene is "game"; either match alone is
     * enough.
     */
    private static boolean isGameChannel(String cht, String uiSubscene) {
        return TextUtils.equals(cht, "19") || TextUtils.equals(uiSubscene, "game");
    }

    private static boolean isQiaohuChannel(String cht) {
        return TextUtils.equals(cht, "23");
    }

    /**
     * Picks exactly one tag list from the subject config by channel, with the game check taking
     * precedence over the qiaohu check, and video tags as the default.
     */
    private void buildRelatedUris() {
        if (tagsLoaded) {
            return;
        }
        // Set before the config is read, so a null config is not retried later.
        tagsLoaded = true;
        relatedUriMap = new HashMap<>();
        MSubjectModel model = ConfigManager.getInstance().getSubjectConfig();
        if (model != null) {
            List<? extends MSubjectModel.TagBaseEntity> list;
            String moduleId;
            if (isGameChannel(channelType, subScene)) {
                list = model.getGame_tag();
                moduleId = "game_tag";
            } else if (isQiaohuChannel(channelType)) {
                list = model.getQiaohu_tag();
                moduleId = "qiaohu_tag";
            } else {
                list = model.getVideo_tag();
                moduleId = "video_tag";
            }
            collectTagUris(model, moduleId, list);
        }
    }

    /**
     * For each config entry, the title value is read through the entry's concrete type; entries of
     * any other type, or with no title, are skipped.
     */
    private void collectTagUris(MSubjectModel model, String moduleId,
                                List<? extends MSubjectModel.TagBaseEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MSubjectModel.TagBaseEntity item = list.get(i);
            MultiValueModel multiValue = null;
            if (item instanceof MSubjectModel.GameTagEntity) {
                multiValue = ((MSubjectModel.GameTagEntity) item).getGame_tag_title();
            } else if (item instanceof MSubjectModel.VideoTagEntity) {
                multiValue = ((MSubjectModel.VideoTagEntity) item).getVideo_tag_title();
            } else if (item instanceof MSubjectModel.QiaohuTagEntity) {
                multiValue = ((MSubjectModel.QiaohuTagEntity) item).getQiaohu_tag_title();
            }
            if (multiValue == null) {
                continue;
            }
            // A single title needs only a non-null related list, which may be empty, while a title
            // list needs a non-empty one; an entry with both feeds both branches.
            if (!TextUtils.isEmpty(multiValue.singleStr) && item.getRelated() != null) {
                addSingleTagUris(model, moduleId, item, multiValue);
            }
            if (!CollectionUtils.isEmpty(multiValue.strList) && !CollectionUtils.isEmpty(item.getRelated())) {
                addListTagUris(model, moduleId, item, multiValue);
            }
        }
    }

    /**
     * Builds one jump URI per related string by appending it as the query of the fixed JumpAction
     * base and adding sender=self, so "a=1" becomes "...JumpAction?a=1&sender=self".
     */
    private void addSingleTagUris(MSubjectModel model, String moduleId, MSubjectModel.TagBaseEntity item,
                                  MultiValueModel multiValue) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (int i = 0; i < item.getRelated().size(); i++) {
            Uri relatedUri = Uri.parse("qqlivekid://v.qq.com/JumpAction?" + item.getRelated().get(i) + "&sender=self");
            uriList.add(relatedUri);
        }
        String title = multiValue.singleStr;
        // Only the first entry for a title is stored; later duplicates are dropped.
        if (relatedUriMap.get(title) == null) {
            relatedUriMap.put(title, uriList);
        }
    }

    /**
     * Builds the related URI list once and stores that same list instance under every title in the
     * entry's title list that has no entry yet.
     */
    private void addListTagUris(MSubjectModel model, String moduleId, MSubjectModel.TagBaseEntity item,
                                MultiValueModel multiValue) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (int i = 0; i < item.getRelated().size(); i++) {
            Uri relatedUri = Uri.parse("qqlivekid://v.qq.com/JumpAction?" + item.getRelated().get(i) + "&sender=self");
            uriList.add(relatedUri);
        }
        for (int i = 0; i < multiValue.strList.size(); i++) {
            String title = multiValue.strList.get(i);
            if (relatedUriMap.get(title) == null) {
                relatedUriMap.put(title, uriList);
            }
        }
    }

    /**
     * 解析标签跳转链接，构建标签项
     */
    public static SearchTag parseTagItem(Uri uri) {
        String ext = uri.getQueryParameter("ext");
        String channelType = uri.getQueryParameter("cht");
        String subScene = uri.getQueryParameter("ui_subscene");
        // With no ext parameter, or ext that is not valid JSON, the method returns null.
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                String title = "";
                String keyword = "";
                JSONArray array = jsonObject.optJSONArray("tag");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        keyword += "\"" + array.optString(i) + "\" ";
                    }
                }
                array = jsonObject.optJSONArray("key");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        title += array.optString(i) + " ";
                    }
                }

                String searchTitle = jsonObject.optString("title");
                // Falls back to "tag" as a plain string: "ab c" in a game channel becomes "ab+c",
                // is then quoted unless the channel is qiaohu, and also serves as the title when
                // ext has none.
                if (TextUtils.isEmpty(keyword)) {
                    keyword = jsonObject.optString("tag");
                    if (!TextUtils.isEmpty(keyword)) {
                        if (TextUtils.isEmpty(searchTitle)) {
                            searchTitle = keyword;
                        }

                        if (isGameChannel(channelType, subScene)) {
                            keyword = keyword.replace(" ", "+");
                        }

                        if (!isQiaohuChannel(channelType)) {
                            keyword = "\"" + keyword + "\"";
                        }
                    }
                }
                // "key" given as a plain string instead of an array is used unchanged.
                if (TextUtils.isEmpty(title)) {
                    title = jsonObject.optString("key");
                }

                // The command is the keyword, the title, or both joined by a space; it stays null
                // when both are empty.
                String cmd = null;
                if (!TextUtils.isEmpty(keyword) && TextUtils.isEmpty(title)) {
                    cmd = keyword;
                }
                if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(keyword)) {
                    cmd = title;
                }
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(keyword)) {
                    cmd = keyword + " " + title;
                }
                return new SearchTag(searchTitle, uri, cmd, cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads channel and ext fields from the URI, fills the theme with the jump data, and then
     * registers and selects the parsed tag. Local tags are applied directly, jump tags are
     * reopened through ActionManager, and any other tag is searched by keyword.
     */
    protected void handleTagUri(Uri uri, boolean onIntent) {
        try {
            if (uri != null) {
                subScene = uri.getQueryParameter("ui_subscene");
                channelType = uri.getQueryParameter("cht");
                String ext = uri.getQueryParameter("ext");
                if (!TextUtils.isEmpty(ext)) {
                    JSONObject jsonObject = new JSONObject(ext);
                    title = jsonObject.optString("title");
                    tag = jsonObject.optString("tag");
                    command = jsonObject.optString("cmd");

                    // Subclass hook that runs after title, tag and command are read and before
                    // they are written to the theme.
                    onPrepareTagData();
                    mActionData.addData("jump_data.ext.tag", tag);
                    mActionData.addData("jump_data.ext.title", title);
                    mThemeController.fillData(mThemeRootView, mActionData);

                    final SearchTag item = parseTagItem(uri);
                    if (item == null) {
                        return;
                    }
                    // A tag with no title falls back to its keyword; if both are empty the
                    // activity closes.
                    if (TextUtils.isEmpty(item.title)) {
                        item.title = item.keyword;
                    }
                    if (TextUtils.isEmpty(item.title)) {
                        finish();
                        return;
                    }
                    // Only an intent updates currentTitle, which prepareTagItems uses to choose
                    // which related URIs to show.
                    if (onIntent) {
                        currentTitle = item.title;
                    }
                    currentTagItem = item;
                    // A tag opened from inside the page replaces the strip unless a tag jump is in
                    // progress; an intent adds to it.
                    if (!onIntent && !loadingTag) {
                        tagItems.clear();
                    }
                    if (!tagItems.contains(item)) {
                        tagItems.add(item);
                        if (tagAdapter != null) {
                            // Adapter and view updates are posted to the main thread because this
                            // method can run from other callers.
                            QQLiveKidApplication.post(new Runnable() {
                                @Override
                                public void run() {
                                    tagAdapter.setData(tagItems);
                                }
                            });
                        }
                    }

                    QQLiveKidApplication.post(new Runnable() {
                        @Override
                        public void run() {
                            setCurrentTagItem(item);
                        }
                    });
                    // Game and qiaohu local tags are also remembered in their own fields before
                    // being applied.
                    if (currentTagItem.isLocalTag()) {
                        if (currentTagItem.isGameTag()) {
                            gameTag = currentTagItem;

                        } else if (currentTagItem.isQiaohuTag()) {
                            qiaohuTag = currentTagItem;

                        }
                        applyTagItem(currentTagItem);
                    } else if (currentTagItem.isJumpTag()) {
                        loadingTag = true;
                        ActionManager.openUri(currentTagItem.uri, this);
                    } else {
                        searchTag(currentTagItem.keyword);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after normal completion or a caught exception; the early returns for a null tag
        // or an empty title leave the flag unchanged.
        loadingTag = false;
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onPrepareTagData() {
    }

    /**
     * Reports the page state with the stay time since startTime, passing the current_tag.tag value
     * for both tag fields.
     */
    protected void reportTagPage(String state) {
        MTAReport.reportListParams(state, getStayTime(), channelType, "subject_contents", "",
                viewData.getValueByKeyChain("current_tag.tag"),
                viewData.getValueByKeyChain("current_tag.tag"));
    }

    /**
     * When the strip holds at most one tag, the related tags are merged in first; then the tag's
     * title and tag are written to viewData and the matching strip item is selected.
     */
    protected void setCurrentTagItem(SearchTag item) {
        if (tagItems.size() <= 1) {
            prepareTagItems();
        }

        if (item == null) {
            return;
        }
        currentTagItem = item;
        viewData.addData("current_tag.title", item.title);
        viewData.addData("current_tag.tag", item.tag);
        mThemeController.fillData(mThemeRootView, viewData);
        if (tagAdapter != null) {
            tagAdapter.selectMatchingItem(item);
        }
    }

    /**
     * Sets "status" from the list and loadStatus: a non-empty list gives "". An empty list gives
     * "fail" when loadStatus is -1, "" with a success report when it is 0, and "empty" when it is
     * 1. So an empty result only shows as empty after a load has finished.
     */
    protected void updateStatus(List<?> modDataList) {
        if (currentTagItem != null) {
            // current_tag.tag is overwritten with the tag's keyword, which reportTagPage then
            // sends.
            viewData.updateValue("current_tag.tag", currentTagItem.keyword);
        }
        if (CollectionUtils.isEmpty(modDataList)) {
            this.modDataList.clear();
            modAdapter.setData(this.modDataList);
            if (loadStatus == -1) {
                viewData.updateValue("status", "fail");
                reportTagPage("fail");
            } else {
                if (loadStatus == 0) {
                    viewData.updateValue("status", "");
                    reportTagPage("success");
                } else {
                    viewData.updateValue("status", "empty");
                    reportTagPage("empty");
                }
            }
            if (mThemeController != null) {
                mThemeController.fillData(mThemeRootView, viewData);
            }
        } else {
            viewData.updateValue("status", "");
            if (mThemeController != null) {
                mThemeController.fillData(mThemeRootView, viewData);
            }
            reportTagPage("success");
        }
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Collects the URIs stored under "all", under currentTitle, and, in the qiaohu channel only,
     * under one fixed title. Each is parsed and the titled tags are added to the strip; HashMap
     * iteration gives the order of these additions.
     */
    protected void prepareTagItems() {
        buildRelatedUris();
        if (relatedUriMap != null) {
            ArrayList<Uri> allUris = new ArrayList<>();
            for (Map.Entry<String, ArrayList<Uri>> entry : relatedUriMap.entrySet()) {
                String key = entry.getKey();
                ArrayList<Uri> uris = entry.getValue();
                if (TextUtils.equals(key, "all") || TextUtils.equals(key, currentTitle) ||
                        (isQiaohuChannel(channelType) && TextUtils.equals(key, "会员商品"))) {
                    allUris.addAll(uris);
                }
            }
            for (Uri uri : allUris) {
                if (TextUtils.isEmpty(uri.getQueryParameter("ext"))) {
                    continue;
                }
                SearchTag item = parseTagItem(uri);
                if (item != null && !TextUtils.isEmpty(item.title)) {
                    // When several related tags are game or qiaohu tags, the last one parsed wins.
                    if (item.isGameTag()) {
                        gameTag = item;

                    } else if (item.isQiaohuTag()) {
                        qiaohuTag = item;

                    }
                    if (!tagItems.contains(item)) {
                        tagItems.add(item);
                    }
                }
            }
        }
    }

    /**
     * A local tag triggers nothing here. A non-local tag with a URI is reopened, and a non-local
     * tag without one is searched with currentTagItem's keyword.
     */
    protected void loadTagData(SearchTag searchTag) {
        if (searchTag.uri != null) {
            if (!searchTag.isLocalTag()) {
                loadingTag = true;
                ActionManager.openUri(searchTag.uri, this);
            }
        } else {
            if (!searchTag.isLocalTag()) {
                searchTag(currentTagItem.keyword);
            }
        }
    }

    /**
     * Needs both the adapter and the result view, so before setupTagViews has run it does nothing.
     */
    protected void refreshResultList() {
        if (modAdapter != null && dynamicView != null) {
            buildModItems();
            updateStatus(modDataList);
            modAdapter.setData(modDataList);
        }
    }

    protected long getStayTime() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewData = new ViewData();
        modDataList = new LinkedList<>();
        final Uri uri = getIntent().getData();
        if (uri != null) {
            subScene = uri.getQueryParameter("ui_subscene");
            channelType = uri.getQueryParameter("cht");
        }
        initSearchModels();
        modDataMap = new HashMap<>();
        handleIntent(getIntent());
        LoginManager.getInstance().addLoginListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (modAdapter != null) {
            modAdapter.setOnItemClickListener(null);
            modAdapter.setCellScrollCallback(null);
        }
        QQLiveKidApplication.removeCallbacks(scrollCheckRunnable);
        LoginManager.getInstance().removeLoginListener(this);
    }

    protected void initAdapter() {
        // Subclasses can override this to supply a different adapter; setupDynamicView configures
        // whatever it creates.
        modAdapter = new SearchModAdapter(recyclerView);
    }

    /**
     * Notifies every attached KModView child that the list moved; other child views are ignored.
     */
    protected void scrollVisibleItems() {
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < layoutManager.getItemCount(); i++) {
            View itemView = layoutManager.getChildAt(i);
            if (itemView != null && itemView instanceof KModView) {
                KModView modView = (KModView) itemView;
                modView.handleScroll();
            }
        }
    }

    /**
     * True only when the last attached child holds the last adapter item and its bottom plus the
     * bottom padding fits inside the list: with 10 items it needs position 9 fully in view.
     */
    protected boolean isAtBottom() {
        int count = modAdapter.getItemCount();
        if (count <= 0) {
            return false;
        }
        View lastChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (lastChildView != null) {
            int lastPos = recyclerView.getChildAdapterPosition(lastChildView);
            if (lastPos >= count - 1
                    && lastChildView.getBottom() + recyclerView.getPaddingBottom() <= recyclerView.getBottom()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCellScrolled() {
        QQLiveKidApplication.removeCallbacks(scrollCheckRunnable);
        QQLiveKidApplication.postDelayed(scrollCheckRunnable, 200);
    }

    /**
     * 初始化结果的Model
     */
    protected void initSearchModels() {
        videoSearchModel = new SearchModel("", "");
        videoSearchModel.register(this);

        gameSearchModel = new SearchModel("", "");
        gameSearchModel.register(this);
    }

    /**
     * Requires dynamicView and resultModList to be set by setupTagViews; it also records whether
     * cached data was shown, which onLoadFinish uses on failure.
     */
    protected void setupDynamicView() {
        dynamicView.setPullToRefreshEnabled(false);
        layoutManager = dynamicView.getLayoutManager(dynamicView.getLineCount(),
                dynamicView.getDirection());
        dynamicView.setSupportsChangeAnimations(false);
        hasCache = dynamicView.showCacheData();
        AppLogger.log("noCache", "tag activity " + hasCache);

        // Hides the soft keyboard on touch and returns false so the list still receives the event.
        dynamicView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                AppUtils.hideInputMethod(ThemeTagActivity.this, true);
                return false;
            }
        });

        dynamicView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the bottom while scrolling loads the next page of the current tag's
                // model.
                if (isAtBottom()) {
                    loadNextPage();
                }
                scrollVisibleItems();
                onListScrolled();
            }
        });

        recyclerView = (ONARecyclerView) dynamicView.getView();
        initAdapter();
        modAdapter.config(resultModList);
        modAdapter.setOnItemClickListener(this);
        modAdapter.setData(modDataList);
        modAdapter.setCellScrollCallback(this);
        dynamicView.setAdapter(modAdapter);
    }

    @Override
    protected void loadTheme() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadUIData(getPageID(), DynamicManager.getInstance().getDynamicThemePath("subject"));
    }

    /**
     * Runs once the theme views exist: it builds the tag strip and its adapter, then the result
     * list. A missing tag list triggers doReload, and a missing result list closes the activity.
     */
    protected void setupTagViews() {
        ThemeViewGroup tagListContainer = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView,
                "list-tags");
        ThemeModListView tagListView = (ThemeModListView) mThemeController.
                findViewByControlID(tagListContainer, "scroll-list");
        if (tagListView != null && tagListView.getRefreshableView() != null) {

            tagDynamicView = tagListView.getDynamicView();
            if (tagDynamicView == null) {
                return;
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Direction 0 lays the tag strip out horizontally; any other value lays it out
            // vertically.
            layoutManager.setOrientation(tagDynamicView.getDirection() == 0
                    ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
            tagDynamicView.setLinearLayoutManager(layoutManager);
            tagListView.setClip(true);
            tagDynamicView.setPullToRefreshEnabled(false);
            tagDynamicView.setSupportsChangeAnimations(false);

            tagAdapter = new TagAdapter(tagDynamicView.getRefreshableView());
            tagAdapter.setParams(tagDynamicView);
            tagAdapter.setData(tagItems);
            tagAdapter.setOnItemClickListener(new IOnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position, View view) {
                    if (CollectionUtils.isEmpty(tagItems) || position >= tagItems.size()) {
                        return;
                    }
                    SearchTag item = tagItems.get(position);
                    loadingTag = true;
                    ActionManager.openUri(item.uri, ThemeTagActivity.this);
                }
            });
            tagDynamicView.setAdapter(tagAdapter);
            // Reapplies the selection for a tag chosen before the adapter existed.
            if (currentTagItem != null) {
                tagAdapter.selectMatchingItem(currentTagItem);
            }

            ThemeViewGroup resultListContainer = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView,
                    "list-result");
            ThemeView listView = mThemeController.findViewByControlID(resultListContainer, "scroll-list");
            if (listView != null && listView instanceof ThemeModListView) {
                resultModList = (ThemeModListView) listView;
                resultModList.setClip(true);

                dynamicView = resultModList.getDynamicView();
                if (dynamicView == null) {
                    return;
                }

                setupDynamicView();

                // Shows the status and any results already loaded for the current keyword before
                // views existed.
                updateStatus(modDataMap.get(currentTagName));
                refreshResultList();

            } else {
                AppLogger.log("SubjectError", "mod list view is null");
                finish();
            }

        } else {
            doReload();
        }
    }

    @Override
    public void onLoadSubView(boolean force) {
        super.onLoadSubView(force);
        setupTagViews();
    }

    @Override
    public void onLoadFinish(BaseModel model, int errorCode, boolean isCache, boolean hasNext) {
        if (errorCode == 0) {
            loadStatus = 1;
            SearchResultModel searchResultModel = (SearchResultModel) model;
            modDataMap.put(searchResultModel.getKeyword(), searchResultModel.getDataList());
            refreshResultList();
        } else {
            loadStatus = -1;
            if (modAdapter != null && (modAdapter.isEmpty() || !hasCache)) {
                modDataList.clear();
                modAdapter.setData(modDataList);
                viewData.updateValue("status", "fail");
                if (mThemeController != null) {
                    mThemeController.fillData(mThemeRootView, viewData);
                }
            }
        }
    }

    @Override
    public void onItemClick(Object data, int position, View view) {
        if (data != null && data instanceof ViewData) {
            ViewData viewData = (ViewData) data;
            int payStatus = 0;
            try {
                payStatus = Integer.parseInt(viewData
                        .getDataByKey("ModDataItem.dataValueMap.pay_status"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (isGameChannel(channelType, null) && PayManager.isPayRequired(payStatus)) {
                pendingViewData = viewData;
                AidUtil.getInstance().setPayAid("3008");
                PayFilterActivity.start(this, 4);
            } else {
                openModAction(viewData);
            }
        }
    }

    @Override
    public void onGetTickTotalFinish(int tick) {
    }

    @Override
    public void onLoginStateChanged() {
    }

    /**
     * A new intent is handled like the first one, so currentTitle updates and the strip keeps its
     * tags.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    protected void onListScrolled() {
    }

    @Override
    public void onLoginFinish(boolean isSuccess, int errorCode, int loginFalg, String loginBy,
                              LoginSource source) {
    }

    @Override
    public void onLoginCancel(boolean isPhoneOs, int loginFalg) {

    }

    @Override
    public void onLogoutFinish(boolean isSuccess, int errorCode, int loginFalg) {

    }

    @Override
    public void onRefreshTokenFinish(boolean isSuccess, int errorCode, int loginFalg) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int openStatus, int payType) {
        if (pendingViewData != null && LoginManager.getInstance().isVip()) {
            openModAction(pendingViewData);
            pendingViewData = null;
        }
    }

    @Override
    protected String getPageID() {
        return "subject.json";
    }

    @Override
    protected void onResume() {
        super.onResume();
        AidUtil.getInstance().setPageAid("3007");
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        super.onThemeClick(view, action);
        String methodName = action.getType();
        if (TextUtils.equals("onErrorClicked", methodName)) {
            applyTagItem(currentTagItem);
        } else if (TextUtils.equals("vipIntro", methodName)) {
            PayFilterActivity.start(this, 8);
        }
    }

    @Override
    protected void parseAction(String actionUrl) {
        super.parseAction(actionUrl);
        if (mExtData != null) {
            title = mExtData.optString("title");
            tag = mExtData.optString("tag");
            mActionData.addData("jump_data.ext.tag", tag);
            mActionData.addData("jump_data.ext.title", title);
        }
    }

    /**
     * Opens the item's action_url from its modDataItem data; an item without one does nothing.
     */
    protected void openModAction(ViewData viewData) {
        String url = viewData.getItemValue("modDataItem", "action_url");
        if (!TextUtils.isEmpty(url)) {
            Action action = new Action();
            action.url = url;
            ActionManager.doAction(action, this);
        }
    }

    /**
     * A jump tag clears current_tag.tag on the UI thread and leaves currentTagName unchanged; any
     * other tag becomes current and its keyword becomes the result key. Both paths then reset the
     * stay timer, stop list scrolling and load the tag's data.
     */
    protected void applyTagItem(SearchTag item) {
        if (item == null || item.isJumpTag()) {
            if (item != null) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        viewData.addData("current_tag.tag", "");
                        mThemeController.fillData(mThemeRootView, viewData);
                    }
                });
            }
        } else {
            currentTagItem = item;
            currentTagName = item.keyword;
        }

        startTime = System.currentTimeMillis();
        if (dynamicView != null) {
            dynamicView.stopScroll();
        }

        loadTagData(item);
    }

    /**
     * currentTagName is set before searching so buildModItems looks up the same key that
     * onLoadFinish stores the results under.
     */
    public void searchTag(String tag) {
        currentTagName = tag;
        if (currentTagItem.isVideoSearch()) {
            videoSearchModel.search(tag, "", "", false);
        } else {
            gameSearchModel.search(tag, "", "", false);
        }
    }

    /**
     * A tag that is neither a video nor a game search loads no further pages.
     */
    protected void loadNextPage() {
        if (currentTagItem.isVideoSearch()) {
            videoSearchModel.getNextPageData();
        } else if (currentTagItem.isGameSearch()) {
            gameSearchModel.getNextPageData();
        }
    }

    /**
     * Treated as a jump from inside the page: the strip is replaced unless a tag jump is in
     * progress.
     */
    public void openTagUri(Uri uri) {
        handleTagUri(uri, false);
    }

    /**
     * Wraps the cached page for currentTagName; with no page the old list stays. Only index 0 of a
     * list longer than one is marked first, so a single result is not marked.
     */
    protected void buildModItems() {
        ArrayList<ModData> dataList = modDataMap.get(currentTagName);
        if (dataList == null) {
            return;
        }
        modDataList.clear();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ModData modData = dataList.get(i);
            boolean isFirst = i == 0 && dataList.size() > 1;
            SearchModData searchModData = new SearchModData(modData, resultModList, isFirst, size);
            modDataList.add(searchModData);
        }
    }

    /**
     * Intent data goes through the same tag handling as in-page jumps, with onIntent set.
     */
    protected void handleIntent(Intent intent) {
        handleTagUri(intent.getData(), true);
    }
}
