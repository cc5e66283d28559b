/*
 * Runs a themed search screen with a text box, suggestion and hot-word lists, a search history
 * list and a paged result list. The theme layout loads after onCreate, and the views are looked up
 * only in onLoadSubView, where the adapters are built and the hot-word and history loads start; a
 * keyword that arrives earlier through the launching intent is held and searched once that layout
 * is ready. Result and suggestion models both report to onLoadFinish, which caches result modules
 * per keyword and writes a "status" value that the theme controller renders into the smart box or
 * result view. Two flags, searchActive and resultPageShown, decide which of the cancel button,
 * speech button, mask and lists are visible. A connectivity receiver switches the smart box
 * between default and fail status.
 */
package com.tencent.qqlivekid.search.theme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.AppInstance;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.model.MultiValueModel;
import com.tencent.qqlivekid.config.model.home.DataItemKey;
import com.tencent.qqlivekid.config.model.home.ModDataItem;
import com.tencent.qqlivekid.config.model.search.Collection;
import com.tencent.qqlivekid.config.model.search.Key;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.onamodel.SearchHotWordModel;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.protocol.jce.SearchSmartItem;
import com.tencent.qqlivekid.search.result.SearchResultLoader;
import com.tencent.qqlivekid.search.result.SearchResultModel;
import com.tencent.qqlivekid.search.smartbox.SearchSmartBoxModel;
import com.tencent.qqlivekid.search.smartbox.ThemeSearchSmartBoxAdapter;
import com.tencent.qqlivekid.search.theme.adapter.HistoryAdapter;
import com.tencent.qqlivekid.search.theme.adapter.HotWordAdapter;
import com.tencent.qqlivekid.search.theme.adapter.SearchModAdapter;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeNoChannelActivity;
import com.tencent.qqlivekid.theme.anim.ThemeAnimItem;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeInputView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;
import com.tencent.qqlivekid.view.pullrefresh.IPullRefreshListener;
import com.tencent.qqlivekid.view.toast.ToastUtils;
import com.tencent.qqlivekid.view.viewtool.ViewActionHolder;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.voice.VoiceDialogActivity;

import d.d.a.m;
import kid.common.core.config.search.SearchKeyManager;
import kid.common.core.search.history.SearchHistoryItem;
import kid.common.core.search.history.SearchHistoryModel;
import kid.common.core.search.result.mod.SearchModItem;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the listener for result and suggestion loads, pull-to-load-more, item
 * clicks from the result, hot-word and history adapters, smart-box clicks, and edits in the search
 * box.
 */
public class ThemeSearchActivity extends ThemeNoChannelActivity implements IPullRefreshListener,
                                                                            BaseModel.IModelListener, IOnItemClickListener,
                                                                            com.tencent.qqlivekid.search.smartbox.IOnItemClickListener,
                                                                            TextWatcher {
    // inner
    private ConnectivityReceiver connectivityReceiver;

    // title layer
    private ThemeView inputLayer;
    /**
     * Taken from the theme input view in onLoadSubView and null before that; setSearchMode and
     * setInputTextSilently dereference it without a check, so they must not run before the layout
     * loads.
     */
    private EditText searchInput;
    private ThemeView searchButton;
    private ThemeView cancelButton;
    private ThemeView speechButton;
    private ThemeView maskView;
    // result layer
    private ThemeView resultListView;
    /**
     * Scroll list inside the "list-result" view; if it cannot be found, onLoadSubView finishes the
     * activity.
     */
    private ThemeModListView resultList;
    // hot word
    private ThemeView hotWordsContainer;

    /**
     * Built in onLoadSubView over resultRecyclerView; it receives modDataList on every fill, clear
     * or empty-result path.
     */
    private SearchModAdapter searchAdapter;
    private HotWordAdapter hotWordAdapter;
    /**
     * One list object is reused for every result display: it is cleared and refilled, then handed
     * to searchAdapter again.
     */
    protected LinkedList<KModData> modDataList;
    /**
     * One shared ViewData whose "status" key is overwritten just before each fillData call, for
     * the input layer, smart box and result view alike, so each update must be followed by its own
     * fill.
     */
    private ViewData viewData;
    private ViewActionHolder.ViewActionListener viewActionListener;
    /**
     * Stays false until onLoadSubView has found the result list; while it is false,
     * setPendingQuery only stores the keyword.
     */
    private boolean listLoaded;
    /**
     * Holds a query waiting for the layout, and after doSearch the last searched text;
     * showEmptyResult matches collections against it.
     */
    private String keyword;
    /**
     * True in normal use; setInputTextSilently sets it to false around setText, and onTextChanged
     * returns at once while it is false.
     */
    private boolean ignoreTextChange = true;
    /**
     * Whether the result list showed cached content when it loaded; after a failed result load,
     * fail status is shown only if this is false or the adapter is empty.
     */
    private boolean hasCachedData;
    private RecyclerView resultRecyclerView;
    private ThemeSearchSmartBoxAdapter smartBoxAdapter;
    private ThemeModListView smartBoxList;
    private ThemeView smartBoxView;
    private String searchHint;
    private String channelId;
    /**
     * Set only when loadSuggestions receives non-empty text; onLoadFinish checks it to decide
     * whether a smart-box response is used.
     */
    private String query;
    /**
     * True while the input layer is in its "selected" search state; setSearchMode updates it after
     * starting the state animation.
     */
    private boolean searchActive = false;
    /**
     * True while the result list is shown instead of the hot-word container; it also selects which
     * report event IDs are used.
     */
    private boolean resultPageShown = false;


    private SearchResultModel resultModel;
    /**
     * Maps each searched keyword to the module list from its most recent successful load,
     * including empty lists; fillResultList reads it back with the same keyword.
     */
    private HashMap<String, ArrayList<ModData>> dataCache;

    private SearchSmartBoxModel smartBoxModel;

    private SearchHotWordModel hotWordModel;
    /**
     * Last hot-word list received; the listener compares it by reference, so the same list object
     * delivered again is not applied twice.
     */
    private ArrayList<String> hotWords;
    /**
     * Applies hot-word loads to both the smart box (when there are words) and the hot-word list;
     * hotWordModel.loadData is called in onLoadSubView after both adapters exist.
     */
    private BaseModel.IModelListener hotWordListener = new BaseModel.IModelListener() {
        @Override
        public void onLoadFinish(BaseModel baseModel, int errorCode, boolean isSucc, boolean isComplete) {
            if (baseModel == null && !(baseModel instanceof SearchHotWordModel)) {
                return;
            }
            SearchHotWordModel hotModel = (SearchHotWordModel) baseModel;
            // A reference comparison, not a content one: a new list with equal words is still
            // applied.
            if (hotModel.getDataItems() != null && hotWords != hotModel.getDataItems()) {
                hotWords = hotModel.getDataItems();
                if (!CollectionUtils.isEmpty(hotWords)) {
                    smartBoxAdapter.setHotWords(hotWords);
                }
                if (hotWordAdapter != null) {
                    hotWordAdapter.setData(hotModel.getDataItems());
                }
            }
        }
    };

    private SearchHistoryModel historyModel;
    /**
     * Pushes the stored history list into historyAdapter on a successful load; the load is started
     * in onLoadSubView after historyAdapter is created.
     */
    private BaseModel.IModelListener historyListener = new BaseModel.IModelListener() {
        @Override
        public void onLoadFinish(BaseModel baseModel, int errorCode, boolean isSucc, boolean isComplete) {
            if (errorCode == 0
                    && historyModel.getHistoryList() != null) {
                historyAdapter.setData(historyModel.getHistoryList());
            }
        }
    };

    private HistoryAdapter historyAdapter;

    /**
     * Tracks whether the search box holds focus; the cancel action uses it to pick a report event,
     * and hideKeyboard(true) clears it.
     */
    private boolean inputFocused = false;

    /**
     * Plain launch with no data URI, so handleIntentQuery finds nothing to search.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageID() {
        // Name of the theme page descriptor that the base activity loads for this screen.
        return "search.json";
    }

    /**
     * Rebuilds the result rows for a keyword from dataCache: every module becomes a SearchModItem
     * given the total count, and only the first is flagged when there are several. Example: three
     * cached modules give flags true, false, false with count 3; a single module gives false with
     * count 1.
     */
    private void fillResultList(String keyword) {
        if (searchAdapter == null || resultList == null) {
            return;
        }
        ArrayList<ModData> dataList = dataCache.get(keyword);
        modDataList.clear();
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            ModData modData = dataList.get(i);
            SearchModItem modItem = new SearchModItem(modData, resultList, i == 0 && dataList.size() > 1, count);
            // Modules of type 101 get configured collection entries for the keyword inserted at
            // the front of their data list.
            if (modData.id.modType == 101) {
                addCollectionItems(modItem, keyword);
            }
            modDataList.add(modItem);
        }
        searchAdapter.setData(modDataList);
    }

    /**
     * For each configured search key whose title (its single string or any string in its list)
     * equals the keyword ignoring case, gathers the key's collection items and inserts them at the
     * front of modItem.mDataList. The last main and sub values seen per item type are kept across
     * all matched keys within one call, so repeats are dropped even between keys.
     */
    private void addCollectionItems(SearchModItem modItem, String keyword) {
        HashMap<String, String> lastMainValues = new HashMap<>();
        HashMap<String, String> lastSubValues = new HashMap<>();

        List<Key> keys = SearchKeyManager.getInstance().getKeyList();
        if (CollectionUtils.isEmpty(keys)) {
            return;
        }

        for (Key key : keys) {
            MultiValueModel keyTitle = key.getKeyTitle();
            // Case-insensitive exact match: "Dino" matches a title "dino" but not "dinosaur".
            boolean matched = keyTitle.singleStr != null && keyTitle.singleStr.equalsIgnoreCase(keyword);
            if (!matched && keyTitle.strList != null) {
                for (String value : keyTitle.strList) {
                    if (value != null && value.equalsIgnoreCase(keyword)) {
                        matched = true;
                        break;
                    }
                }
            }

            if (matched) {
                List<Collection> items = key.getCollection();
                ArrayList<ModDataItem> dataItems = new ArrayList<>();
                for (Collection item : items) {
                    ModDataItem dataItem = item.getModDataItem();
                    if (dataItem == null) {
                        continue;
                    }
                    // An item is dropped only when both its main and its sub value match, by
                    // isSameQuery, the last recorded values for its item type; items with no
                    // DataItemKey are always kept.
                    boolean shouldInsert = true;
                    String mainValue = "";
                    String itemType = "";
                    String subValue = "";
                    DataItemKey itemKey = dataItem.getDataItemKey();
                    HashMap<String, String> dataMap = dataItem.getDataValueMap();
                    if (itemKey != null) {
                        itemType = itemKey.getDataItemType();
                        if (dataMap != null) {
                            mainValue = dataMap.get(itemKey.getMainkey());
                            subValue = dataMap.get(itemKey.getSubkey());
                        }
                        String keyMain = lastMainValues.get(itemType);
                        String keySub = lastSubValues.get(itemType);

                        // skip items already added under the same type
                        if (keyMain != null && isSameQuery(mainValue, keyMain)) {
                            if (keySub != null && isSameQuery(subValue, keySub)) {
                                shouldInsert = false;
                            }
                        }
                    }

                    if (shouldInsert) {
                        dataItems.add(dataItem);
                        // Only non-empty values are recorded, and isSameQuery returns false for
                        // empty input, so an item with an empty main or sub value is never dropped
                        // as a repeat.
                        if (!TextUtils.isEmpty(itemType)) {
                            if (!TextUtils.isEmpty(mainValue)) {
                                lastMainValues.put(itemType, mainValue);
                            }
                            if (!TextUtils.isEmpty(subValue)) {
                                lastSubValues.put(itemType, subValue);
                            }
                        }
                    }
                }
                // Inserted ahead of existing entries; when several keys match, the items from a
                // later key end up in front of those from an earlier key.
                modItem.mDataList.addAll(0, dataItems);
            }
        }
    }


    /**
     * Compares two query strings as unordered sets of "&"-separated parts, ignoring any part that
     * starts with jump_source. Example: "a=1&b=2&jump_source=3" and "b=2&a=1" both reduce to {a=1,
     * b=2}, so the result is true; an empty or null side always gives false.
     */
    static boolean isSameQuery(String u1, String u2) {
        if (TextUtils.isEmpty(u1) || TextUtils.isEmpty(u2)) {
            return false;
        }
        if (TextUtils.equals(u1, u2)) {
            return true;
        }
        //只要两个url中去掉jump_source参数后相同，即可认为是相同query
        String[] u1Items = u1.split("&");
        String[] u2Items = u2.split("&");
        HashSet<String> u1Set = new HashSet<>();
        for (String s : u1Items) {
            if (!s.startsWith("jump_source")) {
                u1Set.add(s);
            }
        }
        HashSet<String> u2Set = new HashSet<>();
        for (String s : u2Items) {
            if (!s.startsWith("jump_source")) {
                u2Set.add(s);
            }
        }
        return u1Set.equals(u2Set);
    }


    /**
     * Focusing shows the cursor and requests focus; unfocusing hides the cursor, clears focus and
     * hides the keyboard, and hideKeyboard(true) also clears inputFocused before the new value is
     * stored below.
     */
    public void setInputFocused(boolean isFocused) {
        if (isFocused) {
            searchInput.requestFocus();
            searchInput.setCursorVisible(true);
        } else {
            searchInput.setCursorVisible(false);
            searchInput.clearFocus();
            hideKeyboard(true);
        }

        // search input
        if (mThemeController != null) {
            // Re-renders the input layer from the shared viewData, which still carries whatever
            // status was last written.
            mThemeController.fillData(inputLayer, viewData);
        }

        this.inputFocused = isFocused;
    }

    /**
     * Returns without a request when the network is down; the scroll listener calls it on every
     * scroll event while the list is at the bottom, and onLoadMore calls it too.
     */
    public void loadNextPage() {
        if (!NetworkUtil.isNetworkActive()) {
            return;
        }

        resultModel.getNextPageData();
    }

    /**
     * Empty text shows the hot words in the smart box, but only once some have loaded; non-empty
     * text is recorded in query and sent to the suggestion model, whose answer arrives in
     * onLoadFinish.
     */
    public void loadSuggestions(String query) {
        if (TextUtils.isEmpty(query)) {
            if (!CollectionUtils.isEmpty(hotWords)) {
                viewData.updateValue("status", "default");
                if (mThemeController != null) {
                    mThemeController.fillData(smartBoxView, viewData);
                }
                smartBoxAdapter.setHotWords(hotWords);
            }
        } else {
            this.query = query;
            if (smartBoxModel != null && !TextUtils.isEmpty(query)) {
                smartBoxModel.loadData(query);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public void onRefresh() {

    }

    // 处理外部跳转传入的搜索词
    protected void handleIntentQuery(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                uri.getQueryParameter("ui_subscene");
                channelId = uri.getQueryParameter("cht");
                String extJsonString = uri.getQueryParameter("ext");
                if (!TextUtils.isEmpty(extJsonString)) {
                    JSONObject extJson = new JSONObject(extJsonString);

                    String tag = "";
                    JSONArray tagItems = extJson.optJSONArray("tag");
                    if (tagItems != null) {
                        for (int i = 0; i < tagItems.length(); i++) {
                            String item = tagItems.optString(i);
                            tag = tag + "\"" + item + "\" ";
                        }
                    }
                    String key = "";
                    JSONArray keyItems = extJson.optJSONArray("key");
                    if (keyItems != null) {
                        for (int i = 0; i < keyItems.length(); i++) {
                            String item = keyItems.optString(i);
                            key = key + item + " ";
                        }
                    }
                    // Falls back to a plain string value when the array is absent or empty; a
                    // plain tag "x" is wrapped as "\"x\"" with no trailing space.
                    if (TextUtils.isEmpty(tag)) {
                        tag = extJson.optString("tag");
                        if (!TextUtils.isEmpty(tag)) {
                            tag = "\"" + tag + "\"";
                        }
                    }
                    if (TextUtils.isEmpty(key)) {
                        key = extJson.optString("key");
                    }

                    // The three conditions exclude each other, so at most one query is set; with
                    // neither tag nor key, nothing is searched.
                    if (!TextUtils.isEmpty(tag) && TextUtils.isEmpty(key)) {
                        setPendingQuery(tag);
                    }
                    if (!TextUtils.isEmpty(key) && TextUtils.isEmpty(tag)) {
                        setPendingQuery(key);
                    }
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(tag)) {
                        setPendingQuery(tag + " " + key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Before the layout loads, it only stores the keyword, and onLoadSubView replays it at its
     * end; afterwards it searches at once and then clears the stored keyword, which doSearch had
     * just set.
     */
    public void setPendingQuery(String keyword) {
        this.keyword = keyword;
        if (listLoaded) {
            doSearch(keyword);
            this.keyword = null;
        }

    }

    /**
     * The keyboard is always hidden; with force, the search box also loses focus and inputFocused
     * is reset.
     */
    private void hideKeyboard(boolean force) {
        AppUtils.hideInputMethod(this, true);
        if (force) {
            // drop input focus
            if (searchInput != null) {
                searchInput.clearFocus();
            }
        }
        if (force) {
            inputFocused = false;
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(true);
        finish();
    }

    /**
     * The intent is parsed before the layout exists, so any query found waits in keyword. The
     * activity registers itself with both the result and the suggestion model, so onLoadFinish
     * tells them apart by type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        handleIntentQuery(getIntent());
        registerNetworkReceiver();
        PlayControlBroadCastReceiver.showXQFloatBtn(this);
        viewData = new ViewData();
        listLoaded = false;
        viewActionListener = new ViewActionHolder.ViewActionListener() {

        };
        modDataList = new LinkedList<KModData>();

        // Loader started with empty arguments; each later search passes its own keyword through
        // search().
        resultModel = new SearchResultLoader("", "");
        resultModel.register(this);
        dataCache = new HashMap<>();

        smartBoxModel = new SearchSmartBoxModel();
        smartBoxModel.register(this);

        hotWordModel = new SearchHotWordModel("100186", "");
        hotWordModel.register(hotWordListener);

        historyModel = SearchHistoryModel.getInstance();
        historyModel.register(historyListener);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught here so teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            connectivityReceiver = null;
        }

        // remove callback
        if (searchAdapter != null) {
            searchAdapter.setOnItemClickListener(null);
        }

        // Removes every listener added in onCreate, so the models stop calling into this activity
        // after it is destroyed.
        hotWordModel.unregister(hotWordListener);
        historyModel.unregister(historyListener);
        smartBoxModel.unregister(this);
        resultModel.unregister(this);
    }

    /**
     * Dispatches by payload type: a ViewData is a result cell and opens its jump URL, a String is
     * a hot word, and a SearchHistoryItem is a history entry; the last two start a new search and
     * report which one was used.
     */
    @Override
    public void onItemClick(Object data, int action, View view) {
        if (data == null) {
            return;
        }
        if (data instanceof ViewData) {
            ViewData viewData = (ViewData) data;
            String url = viewData.getItemValue("modDataItem", "action_url");

            if (TextUtils.isEmpty(url)) {
                url = viewData.getValueByKeyChain("ModDataItem.dataValueMap.action");
                if (!TextUtils.isEmpty(url)
                        && !url.startsWith("qqlivekid://v.qq.com/JumpAction")
                        && !url.startsWith("txchild://v.qq.com/")) {
                    url = "qqlivekid://v.qq.com/JumpAction?" + url;
                }
            }

            if (!TextUtils.isEmpty(url)) {
                String interactionType = viewData.getDataByKey("interaction_type");
                // Items with interaction_type "1" have the text "cht=5" replaced with "cht=8"
                // anywhere in the URL before it is opened.
                if (TextUtils.equals("1", interactionType)) {
                    url = url.replace("cht=5", "cht=8");
                }
                Action act = new Action();
                act.url = url;
                ActionManager.doAction(act, this);
                MTAReport.openChid = "search_result";
            }
        } else if (data instanceof String) {
            doSearch((String) data);
            reportSearchEvent("ui_click_search_hotword");
            return;
        } else if (data instanceof SearchHistoryItem) {
            doSearch(((SearchHistoryItem) data).getKeyword());
            reportSearchEvent("ui_click_search_history");
            return;
        }
    }

    /**
     * For results, a successful load is cached first and then shown as empty when there are no
     * modules or no module has data items; otherwise status is set to default and the rows are
     * built. A failed load shows fail only when there is nothing on screen to keep. For
     * suggestions, the response is replaced by the hot words when no query has been recorded.
     */
    @Override
    public void onLoadFinish(BaseModel baseModel, int errorCode, boolean isSucc, boolean isComplete) {
        if (baseModel instanceof SearchResultModel) {
            if (errorCode == 0) {
                SearchResultModel model = (SearchResultModel) baseModel;
                // Cached before the emptiness checks, so an empty answer is also stored for that
                // keyword.
                dataCache.put(model.getKeyword(), model.getDataList());

                if (CollectionUtils.isEmpty(model.getDataList())) {
                    showEmptyResult();
                    return;
                }
                // Example: two modules whose dataItemList are both empty still count as an empty
                // result; if either one has an item, the list is filled.
                boolean isEmpty = true;
                for (ModData modData : model.getDataList()) {
                    if (!CollectionUtils.isEmpty(modData.dataItemList)) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    showEmptyResult();
                    return;
                }
                viewData.updateValue("status", "default");
                if (mThemeController != null) {
                    mThemeController.fillData(resultListView, viewData);
                }
                fillResultList(model.getKeyword());
            } else {
                if (searchAdapter != null) {
                    if (searchAdapter.isEmpty() || !hasCachedData) {
                        viewData.updateValue("status", "fail");
                        if (mThemeController != null) {
                            mThemeController.fillData(resultListView, viewData);
                        }
                    }
                }
            }
        } else if (baseModel instanceof SearchSmartBoxModel) {
            if (TextUtils.isEmpty(query)) {
                if (!CollectionUtils.isEmpty(hotWords)) {
                    viewData.updateValue("status", "default");
                    if (mThemeController != null) {
                        mThemeController.fillData(smartBoxView, viewData);
                    }
                    smartBoxAdapter.setHotWords(hotWords);
                }
                return;
            }
            // A successful answer replaces the old suggestions; an empty one leaves the list
            // cleared and sets "empty" status.
            if (errorCode == 0) {
                smartBoxAdapter.clearData();
                ArrayList<SearchSmartItem> items = smartBoxModel.getData();
                if (!CollectionUtils.isEmpty(items)) {
                    smartBoxAdapter.setData(items);
                    viewData.updateValue("status", "default");
                    if (mThemeController != null) {
                        mThemeController.fillData(smartBoxView, viewData);
                    }
                } else {
                    viewData.updateValue("status", "empty");
                    if (mThemeController != null) {
                        mThemeController.fillData(smartBoxView, viewData);
                    }
                }
            } else {
                // On failure the old suggestions are cleared as well, so stale entries never stay
                // under a fail status.
                smartBoxAdapter.clearData();
                viewData.updateValue("status", "fail");
                if (mThemeController != null) {
                    mThemeController.fillData(smartBoxView, viewData);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // With the layout already loaded, a query in the new intent is searched at once through
        // setPendingQuery.
        super.onNewIntent(intent);

        handleIntentQuery(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AidUtil.getInstance().setAid("3001");
    }

    /**
     * Finds the views in order (results, smart box, hot words, history, input, buttons); if any of
     * the three scroll lists is missing, the activity finishes and the rest is skipped. The
     * hot-word and history loads start only after their adapters exist, and any pending keyword is
     * searched last, once everything is wired.
     */
    @Override
    public void onLoadSubView(boolean success) {
        if (mThemeController == null || mThemeRootView == null) {
            return;
        }
        super.onLoadSubView(success);
        // result list
        resultListView = this.mThemeController.findViewByControlIDWithAutoCheck(this.mThemeRootView, "list-result");
        ThemeView cellListView = this.mThemeController.findViewByControlIDWithAutoCheck(resultListView, "scroll-list");
        resultList = (ThemeModListView) cellListView;
        if (resultList == null) {
            finish();
            return;
        }
        // Records whether cached rows were shown, which onLoadFinish uses to keep them when a load
        // fails.
        hasCachedData = resultList.showCacheData();
        // Returns false, so touches still scroll the list after the keyboard is hidden.
        resultList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideInputMethod(ThemeSearchActivity.this, true);
                return false;
            }
        });

        // Set before the smart-box, hot-word and history lookups, and not reset if one of them
        // fails and the activity finishes.
        listLoaded = true;
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isListAtBottom()) {
                    loadNextPage();
                }
            }
        });

        resultRecyclerView = resultList.getRefreshableView();
        searchAdapter = new SearchModAdapter(resultRecyclerView);
        searchAdapter.setOnItemClickListener(this);
        resultList.setListModAdapter(searchAdapter);

        // suggest
        smartBoxView = mThemeController.findViewByControlIDWithAutoCheck(this.mThemeRootView, "list-smartbox");
        ThemeView listView = mThemeController.findViewByControlID(smartBoxView, "scroll-list");
        smartBoxList = (ThemeModListView) listView;
        if (smartBoxList == null) {
            finish();
            return;
        }
        // channelId comes from the intent, so it is null when the screen was opened without a
        // "cht" parameter.
        smartBoxAdapter = new ThemeSearchSmartBoxAdapter(smartBoxList.getRefreshableView(), channelId);
        smartBoxAdapter.setClickListener(this);
        smartBoxAdapter.setOnActionListener(viewActionListener);
        smartBoxList.setListAdapter(smartBoxAdapter, 1);

        if (TextUtils.isEmpty(query) && !CollectionUtils.isEmpty(hotWords)) {
            smartBoxAdapter.setHotWords(hotWords);
        }

        // When offline at load time, the smart box starts in fail status; the connectivity
        // receiver changes it later.
        if (!NetworkUtil.isNetworkActive()) {
            showFailStatus();
        }

        ThemeViewGroup hotSearchListView = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(
                this.mThemeRootView, "list-hotwords");
        ThemeModListView hotSearchListScrollView = (ThemeModListView) mThemeController.findViewByControlIDWithAutoCheck(
                hotSearchListView, "scroll-list");
        if (hotSearchListScrollView == null) {
            finish();
            return;
        }
        if (hotSearchListScrollView.getRefreshableView() != null) {
            hotWordAdapter = new HotWordAdapter(hotSearchListScrollView.getRefreshableView());
            hotWordAdapter.setOnItemClickListener(this);
            hotSearchListScrollView.setListAdapter(hotWordAdapter, 4);
        }


        ThemeViewGroup historyListView = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(
                this.mThemeRootView, "list-history");
        ThemeModListView historyListScrollView = (ThemeModListView) mThemeController.findViewByControlIDWithAutoCheck(
                historyListView, "scroll-list");
        if (historyListScrollView == null) {
            finish();
            return;
        }
        if (historyListScrollView.getRefreshableView() != null) {
            historyAdapter = new HistoryAdapter(historyListScrollView.getRefreshableView());
            historyAdapter.setOnItemClickListener(this);
            historyListScrollView.setListAdapter(historyAdapter, 4);
        }
        hotWordModel.loadData();
        historyModel.loadData();

        inputLayer = this.mThemeController.findViewByControlID(this.mThemeRootView, "input-layer");
        ThemeInputView inputView = (ThemeInputView) this.mThemeController.findViewByControlID(inputLayer, "key-input");
        searchInput = (EditText) inputView.getView(this);
        searchHint = getResources().getString(R.string.search_hint);
        searchInput.setHint(searchHint);

        searchInput.addTextChangedListener(this);

        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        // On finger up, focuses the box, enters search mode (which refreshes suggestions) and
        // reports an event that depends on whether results are showing; it returns false so the
        // EditText still handles the touch.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setInputFocused(true);
                    setSearchMode(true);
                    reportSearchEvent(resultPageShown ? "ui_click_search_result_input" : "ui_click_search_start_input");
                }
                return false;
            }
        });

        searchButton = this.mThemeController.findViewByControlID(this.mThemeRootView, "search-button");
        // Disabled until the text is non-empty; onTextChanged and the end of each state animation
        // keep it in step with the text.
        this.mThemeController.changeStatus(searchButton, "disabled");

        cancelButton = this.mThemeController.findViewByControlID(this.mThemeRootView, "cancel-button");
        speechButton = this.mThemeController.findViewByControlID(this.mThemeRootView, "speech-button");
        maskView = this.mThemeController.findViewByControlID(this.mThemeRootView, "mask");
        hotWordsContainer = mThemeController.findSubViewById(mThemeRootView, "list-words-container");
        // Hides the search-mode views, and the results too, before any state has been applied.
        smartBoxView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);

        // Both flags are still false here, so these calls return at their equality checks, and the
        // visibility set above is the first state shown.
        setSearchMode(false);
        setResultPageVisible(false);

        // Replays a query that arrived through the intent before the layout loaded.
        if (!TextUtils.isEmpty(keyword)) {
            setPendingQuery(keyword);
        }
    }

    /**
     * Every edit that is not silent enters search mode and reloads suggestions for the new text,
     * and enables the search button only for non-empty text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!ignoreTextChange) {
            return;
        }
        String query = s.toString();
        if (TextUtils.equals(query, "xqeqdcx")) {
            ToastUtils.showToast(String.valueOf(AppInstance.getInstance().getDebugValue()));
        }
        if (TextUtils.isEmpty(query)) {
            this.mThemeController.changeStatus(this.searchButton, "disabled");
            setSearchMode(true);
        } else {
            this.mThemeController.changeStatus(this.searchButton, "default");
            setSearchMode(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Handles actions that the theme layout sends: close, cancel, search (also used as the retry
     * action on error) and voice input.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String actionType = actionItem.getType();
        switch (actionType) {
            case "close":
                if (resultPageShown) {
                    reportSearchEvent("ui_click_search_result_goback");
                }
                finish();
                break;
            case "cancel":
                if (!resultPageShown) {
                    reportSearchEvent("ui_click_search_input_cancel");
                } else {
                    reportSearchEvent(inputFocused ? "ui_click_search_result_input_cancel" : "ui_click_search_result_cancel");
                }
                setInputFocused(false);
                // Cleared silently so that onTextChanged does not put the screen back into search
                // mode.
                setInputTextSilently("");
                // While searching, cancel only leaves search mode and whatever page was underneath
                // stays; from the result page it empties the rows and then hides the result page
                // after a 100 ms delay.
                if (searchActive) {
                    setSearchMode(false);
                } else {
                    // leave the result page
                    searchInput.setHint(searchHint);
                    modDataList.clear();
                    searchAdapter.setData(modDataList);
                    QQLiveKidApplication.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResultPageVisible(false);
                        }
                    }, 100);
                }
                break;
            case "onErrorClicked":
            case "search": {
                // Retries, and searches, with whatever text is currently in the box; empty text
                // does nothing.
                reportSearchEvent(!resultPageShown ? "ui_click_search_input_search" : "");
                if (searchInput != null) {
                    String keyword = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearch(keyword);
                    }
                }
                break;
            }
            case "openSpeech": {
                VoiceDialogActivity.start(this, 0);
                break;
            }
        }
    }

    /**
     * Used by doSearch and cancel to change the text without triggering onTextChanged; the flag is
     * restored right after setText.
     */
    private void setInputTextSilently(String text) {
        ignoreTextChange = false;
        searchInput.setText(text);
        ignoreTextChange = true;
    }


    /**
     * Sends the channel and the current box text with the event; the channel value is null when
     * the intent carried none.
     */
    private void reportSearchEvent(String eventID) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("cht", channelId);
        if (searchInput != null) {
            params.put("keyword", searchInput.getText().toString());
        }
        MTAReport.reportUserEvent(eventID, params);
    }

    /**
     * Entering search mode reloads suggestions on every call, even when already active; the state
     * animation runs only when the mode actually changes, and the flag is updated after the
     * animation is started.
     */
    private void setSearchMode(boolean isSearchMode) {
        String query = searchInput.getText().toString();
        if (isSearchMode) {
            loadSuggestions(query);
        }
        if (searchActive == isSearchMode) {
            return;
        }
        animateSearchState(isSearchMode, null);
        searchActive = isSearchMode;
    }

    /**
     * Gets the shared history model if it is still null; the history listener then refreshes the
     * list when the model reports back.
     */
    public void saveHistory(SearchHistoryItem searchHistoryItem) {
        if (historyModel == null) {
            historyModel = SearchHistoryModel.getInstance();
        }
        historyModel.addHistory(searchHistoryItem);
    }

    /**
     * Collects the theme animation items for the input layer's target status and drives them from
     * the update callback; the button, mask and smart-box visibility change only in the end
     * callback. If either early return is taken, no visibility changes, though setSearchMode still
     * records the new mode.
     */
    private void animateSearchState(boolean toSearchState, final d.d.a.a.a_2 listener) {
        if (mThemeRootView == null) {
            return;
        }

        m animator = m.E(0, 1f);
        final java.util.Collection<ThemeAnimItem> items = ThemeController.animateStatus((ThemeViewGroup) inputLayer, toSearchState ?
                "selected" : "default");

        if (items == null) {
            return;
        }

        animator.G_2(100).j();
        animator.v(new m.g() {

            @Override
            public void onAnimationUpdate(m animation) {
                for (ThemeAnimItem item : items) {
                    item.initAnimation();
                    item.onAnimationUpdate(animation);
                }
            }
        });
        // Forwards every animation event to the optional listener, which setSearchMode always
        // passes as null.
        animator.a(new d.d.a.a.a_2() {
            @Override
            public void onAnimationCancel(d.d.a.a animation) {
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(d.d.a.a animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
                if (toSearchState) {
                    smartBoxView.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                } else {
                    smartBoxView.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                }
                // Cancel is shown while searching or on the result page, and the speech button
                // otherwise; the same rule appears in setResultPageVisible.
                if (toSearchState || resultPageShown) {
                    cancelButton.setVisibility(View.VISIBLE);
                    if (speechButton != null) {
                        speechButton.setVisibility(View.GONE);
                    }

                } else {
                    cancelButton.setVisibility(View.GONE);
                    if (speechButton != null) {
                        speechButton.setVisibility(View.VISIBLE);
                    }
                }
                if (searchInput != null) {
                    if (TextUtils.isEmpty(searchInput.getText().toString())) {
                        mThemeController.changeStatus(searchButton, "disabled");
                    } else {
                        mThemeController.changeStatus(searchButton, "default");
                    }
                }
                // The theme status of the input layer is set only after the animation has
                // finished.
                mThemeController.changeStatus(inputLayer, toSearchState ? "selected" : "default");
            }

            @Override
            public void onAnimationRepeat(d.d.a.a animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationStart(d.d.a.a animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }
        });
    }

    /**
     * Sets the text silently so no suggestion load starts, leaves search mode, hides the keyboard,
     * saves non-empty text to history, requests results and shows the result page; the results
     * arrive later in onLoadFinish.
     */
    protected void doSearch(String keyword) {
        this.keyword = keyword;
        setInputTextSilently(keyword);
        setSearchMode(false);
        hideKeyboard(true);
        if (!TextUtils.isEmpty(keyword)) {
            saveHistory(new SearchHistoryItem(keyword));
        }

        resultModel.search(keyword, "", "", false);

        setResultPageVisible(true);
    }

    /**
     * Does nothing when the page is already in the requested state; otherwise it swaps the result
     * list and the hot-word container and updates the buttons from searchActive as it is at the
     * time of the call.
     */
    private void setResultPageVisible(boolean shown) {
        if (resultPageShown == shown) {
            return;
        }
        if (shown) {
            resultListView.setVisibility(View.VISIBLE);
            hotWordsContainer.setVisibility(View.GONE);
        } else {
            resultListView.setVisibility(View.GONE);
            hotWordsContainer.setVisibility(View.VISIBLE);
        }

        boolean showClose = shown || searchActive;
        if (showClose) {
            cancelButton.setVisibility(View.VISIBLE);
            if (speechButton != null) {
                speechButton.setVisibility(View.GONE);
            }
        } else {
            cancelButton.setVisibility(View.GONE);
            if (speechButton != null) {
                speechButton.setVisibility(View.VISIBLE);
            }
        }
        resultPageShown = shown;
        // Tells the smart box adapter which page it sits over; this runs after every real change.
        smartBoxAdapter.setResultPageShow(shown);
    }

    /**
     * A clicked suggestion is searched directly, with the open channel marked as coming from the
     * smart box.
     */
    @Override
    public void onItemClick(String keyword, int action) {
        MTAReport.openChid = "search_smartbox";
        doSearch(keyword);
    }

    /**
     * True when the last attached child is the adapter's last item and its bottom edge plus the
     * bottom padding fits inside the RecyclerView. Example: with 20 items, the last child at
     * position 19 fully in view returns true, while position 18 returns false.
     */
    private boolean isListAtBottom() {
        int itemCount = searchAdapter.getInnerItemCount();
        if (itemCount <= 0) {
            return false;
        }
        View childView = resultRecyclerView.getChildAt(resultRecyclerView.getChildCount() - 1);
        if (childView == null) {
            return false;
        }
        int pos = resultRecyclerView.getChildAdapterPosition(childView);
        return pos >= itemCount - 1 && childView.getBottom() + resultRecyclerView.getPaddingBottom() <= resultRecyclerView.getBottom();

    }

    /**
     * Called by the connectivity receiver; it writes only to the smart box, not the result view.
     */
    private void showDefaultStatus() {
        viewData.updateValue("status", "default");
        if (mThemeController != null) {
            mThemeController.fillData(smartBoxView, viewData);
        }
    }

    private void showFailStatus() {
        viewData.updateValue("status", "fail");
        if (mThemeController != null) {
            mThemeController.fillData(smartBoxView, viewData);
        }
    }

    /**
     * Builds a stand-alone row with no module data and fills it only with collection items that
     * match keyword. If there are any, that row is shown instead of the empty status; either way
     * setData replaces the old rows.
     */
    private void showEmptyResult() {
        modDataList.clear();
        {
            SearchModItem m = new SearchModItem(null, resultList, 0);
            m.mDataList = new CopyOnWriteArrayList<>();
            addCollectionItems(m, keyword);
            if (m.mDataList.size() > 0) {
                modDataList.add(m);
            } else {
                viewData.updateValue("status", "empty");
                if (mThemeController != null) {
                    mThemeController.fillData(resultListView, viewData);
                }
            }
        }
        searchAdapter.setData(modDataList);
    }

    /**
     * Holds the activity through a WeakReference and returns at once if it has been collected.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        private WeakReference<ThemeSearchActivity> activityRef;

        public ConnectivityReceiver(ThemeSearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ThemeSearchActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (intent.getExtras() != null) {
                // A CONNECTED state shows default status, and any other state shows fail.
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        activity.showDefaultStatus();
                    } else {
                        activity.showFailStatus();
                    }
                }
                // The no-connectivity flag forces fail status even after a default status was just
                // set above.
                if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    activity.showFailStatus();
                }
            }
        }
    }

    /**
     * Called from onCreate before the layout exists, so the status methods it triggers only write
     * viewData until mThemeController is set; onDestroy unregisters it.
     */
    private void registerNetworkReceiver() {
        // connectivity changed
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }
}
