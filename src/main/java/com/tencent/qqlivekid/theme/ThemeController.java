/*
 * Builds and drives a theme view tree. Load requests are forwarded to a ViewLoader, or to a
 * CellLoader for cell-only operations, and the resulting tree can be searched by control ID or by
 * ID chain. Clicks arrive through handleClick: an optional inner controller runs its subset first,
 * then each ActionItem is dispatched by kind. Jumps become action URIs, CMD and app actions go to
 * the root view or else the IActionHandler, set-value actions go to key-value storage, and data
 * actions merge into the root ViewData and refresh only the bound views. Status changes produce
 * per-view ThemeAnimItem collections for callers to animate. Report-info actions seen during
 * clicks are kept in mReportInfo and appended to every later report event until destroy clears
 * them.
 */
package com.tencent.qqlivekid.theme;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.anim.ThemeAnimItem;
import com.tencent.qqlivekid.theme.loader.CellLoader;
import com.tencent.qqlivekid.theme.loader.ViewLoader;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.property.action.ActionList;
import com.tencent.qqlivekid.theme.property.status.StatusItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeLayerView;
import com.tencent.qqlivekid.theme.view.ThemeTextView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.bean.SafeProperties;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ThemeController implements IController {

    private static final String TAG = "ThemeController";
    /**
     * Receives theme actions that the root view did not handle itself. While null, such actions
     * are only logged, and no data-action report is sent.
     */
    protected IActionHandler mActionHandler;
    /**
     * Kept so setLoaderCallback can hand the same callback to the loader; destroy clears both
     * references.
     */
    protected ILoaderCallback mLoaderCallback;
    /**
     * Optional second controller whose handleInnerClick runs before this controller's own
     * handleAction on every click.
     */
    protected IController mController;
    /**
     * When set, hideView and showView delegate to it instead of changing the view directly.
     */
    protected IDiscardCallback mDiscardCallback;
    /**
     * Builds and owns the root view tree. It stays null only when the ViewLoader constructor
     * receives null; the load and lookup methods check for that before use.
     */
    private  ViewLoader mLoader;
    /**
     * Defaults to landscape. Only the first constructor passes it to the loader it creates.
     */
    private boolean mScreenLandscape = true;

    /**
     * Creates a loader for the given orientation and registers this controller as the loader's
     * click listener.
     */
    public ThemeController(boolean screenLandscape) {
        mScreenLandscape = screenLandscape;
        mLoader = new ViewLoader(mScreenLandscape);
        mLoader.setClickListener(this);
    }

    public ThemeController() {
        mLoader = new ViewLoader();
        mLoader.setClickListener(this);
    }

    /**
     * A null loader makes the constructor return early, leaving mLoader null and no click listener
     * registered.
     */
    public ThemeController(ViewLoader loader) {
        if (null == loader) {
            return;
        }
        mLoader = loader;
        mLoader.setClickListener(this);
    }
    /**
     * Maps each report-info action to the view it was clicked on. parseReportInfo fills it on
     * every handleAction and only destroy empties it, so entries from earlier clicks keep feeding
     * appendReportInfo.
     */
    private HashMap<ActionItem, ThemeView> mReportInfo = new HashMap<>();

    /**
     * Changes only the value isLandscape reports; the new orientation is not passed to mLoader.
     */
    public void setOrientation(boolean screenLandscape) {
        mScreenLandscape = screenLandscape;
    }

    /**
     * 加载数据
     */
    public void loadData(JSONObject jsonObject, File file) {
        // Each loadData overload forwards to the ViewLoader overload with the same parameters;
        // without a loader the request is dropped silently.
        if (null != mLoader) {
            mLoader.loadData(jsonObject, file);
        }
    }
    public void loadData(JSONObject jsonObject, File file, boolean clearCache) {
        if (null != mLoader) {
            mLoader.loadData(jsonObject, file, clearCache);
        }
    }

    /**
     * Same as above, but also passes a page ID and the clearCache flag through to the loader.
     */
    public void loadData(JSONObject jsonObject, File file, boolean clearCache, String pageId) {
        if (null != mLoader) {
            mLoader.loadData(jsonObject, file, clearCache, pageId);
        }
    }
    /**
     * 加载数据
     */
    public void loadData(String themePath) {
        if (null != mLoader) {
            mLoader.loadData(themePath);
        }
    }
    public void loadData(String themePath, File file, String pageId) {
        if (null != mLoader) {
            mLoader.loadData(themePath, file, pageId);
        }
    }
    /**
     * 加载数据
     */
    public void loadDataFromPath(String jsonPath) {
        if (null != mLoader) {
            mLoader.loadDataFromPath(jsonPath);
        }
    }

    public void loadDataFromPath(String jsonPath, File file) {
        if (null != mLoader) {
            mLoader.loadDataFromPath(jsonPath, file);
        }
    }

    /**
     * Forwards a UI file path and cache directory to the loader; with no loader nothing is loaded.
     */
    public void loadUIData(String filePath, String cacheDir) {
        if (null != mLoader) {
            mLoader.loadUIData(filePath, cacheDir);
        }
    }


    public void loadDynamicData(String jsonPath, String cacheDir,
                             IDynamicLoaderCallback
                                     dynamicCallback) {
        // The dynamic callback is handed to the loader unchanged; this controller does not call
        // it.
        if (null != mLoader) {
            mLoader.loadDynamicData(jsonPath, cacheDir, dynamicCallback);
        }
    }


    /**
     * 加载数据
     */
    public void loadData(JSONObject jsonObject) {
        if (null != mLoader) {
            mLoader.loadData(jsonObject);
        }
    }
    /**
     * 加载数据
     */
    public void loadData(ViewNode viewNode, File file, String pageId) {
        if (null != mLoader) {
            mLoader.loadData(viewNode, file, pageId);
        }
    }

    public void loadData(ThemeView themeView, File file,String path) {
        if (null != mLoader) {
            mLoader.loadData(themeView, file, path);
        }
    }

    /**
     * autoLoadSubView
     */
    public void autoLoadSubView(ThemeFrameLayout mThemeLinearLayout) {
        // Lets the loader generate the sub views of the given frame layout.
        if (null != mLoader) {
            mLoader.autoLoadSubView(mThemeLinearLayout);
        }
    }

    public void autoLoadSubView(ThemeFrameLayout mThemeLinearLayout,boolean isRecycle) {
        // Same as above, with the recycle flag passed straight to the loader.
        if (null != mLoader) {
            mLoader.autoLoadSubView(mThemeLinearLayout,isRecycle);
        }
    }

    public void loadSubCells(ThemeViewGroup rootView) {
        // Works only when the loader is a CellLoader; with a plain ViewLoader the call does
        // nothing.
        if (null != mLoader&&mLoader instanceof CellLoader) {
            ((CellLoader)mLoader).loadSubCells(rootView);
        }
    }

    public void copyData(ThemeView themeView, File file) {
        // Always passes true as CellLoader.copyData's third argument. Like the other cell helpers,
        // it has no effect with a plain ViewLoader.
        if (null != mLoader &&mLoader instanceof CellLoader) {
            ((CellLoader)mLoader).copyData(themeView, file, true);
        }
    }


    /**
     *
     * 拷贝子节点主题
     * @param themeView
     */
    public void copyModView(ThemeView themeView) {
        if (null != mLoader &&mLoader instanceof CellLoader) {
            ((CellLoader)mLoader).copyModView(themeView);
        }
    }

    /**
     * A root that is not a ThemeViewGroup yields null here, while findSubViewByIDChain returns
     * that root itself.
     */
    @Deprecated
    public ThemeView findSubViewById(ThemeView view, String targetIDChain) {
        if (view instanceof ThemeViewGroup) {
            return ((ThemeViewGroup) view).findSubViewById(targetIDChain);
        }
        return null;

    }

    /**
     * Searches the tree breadth first; see loopFindViewByControlID for the matching rules.
     */
    public ThemeView findViewByControlID(ThemeView rootView, String controlID) {
        return loopFindViewByControlID(rootView, controlID);
    }

    /**
     * Uses the same search. If the hit is a ThemeFrameLayout that is not yet attached, it first
     * marks its discard views and asks the loader to auto-generate its content, so the caller
     * receives a populated layout.
     */
    public ThemeView findViewByControlIDWithAutoCheck(ThemeView rootView, String controlID) {
        if ((rootView == null) || (!(rootView instanceof ThemeViewGroup))||
                TextUtils.isEmpty(controlID)) {
            return null;
        }

        ThemeView theme = loopFindViewByControlID(rootView, controlID);
        if (theme != null) {
            if (theme instanceof ThemeFrameLayout) {
                if (!theme.isAttachedToView()) {
                    ((ThemeFrameLayout) theme).setDiscardViews();
                    if (null != mLoader) {
                        mLoader.autoGenerate((ThemeFrameLayout) theme);
                    }
                }
            }
        }
        return theme;
    }

    /**
     * Breadth-first search, with the LinkedList used as a FIFO queue and the root as the first
     * entry checked. The first match in level order wins, so with duplicate IDs the shallowest
     * view is returned, and among siblings the earliest. For example, in root → [A, B], A → [C],
     * where both B and C carry "x", B is returned. A root that is not a ThemeViewGroup returns
     * null even if its own control ID matches.
     */
    private ThemeView loopFindViewByControlID(ThemeView rootView, String controlID) {
        if ((rootView == null) || (!(rootView instanceof ThemeViewGroup))
                || TextUtils.isEmpty(controlID)) {
            return null;
        }

        LinkedList<ThemeView> themeViewDeque = new LinkedList<>();
        themeViewDeque.offer(rootView);
        while (!themeViewDeque.isEmpty()) {
            ThemeView view = themeViewDeque.poll();
            // Null entries in a sub view list are skipped rather than ending the search.
            if (view == null) {
                continue;
            }
            if (TextUtils.equals(controlID, view.getControlID())) {
                return view;
            }
            if (view instanceof ThemeViewGroup) {
                // Child lists are CopyOnWriteArrayLists, so the loop reads a snapshot even if
                // children change meanwhile.
                CopyOnWriteArrayList<ThemeView> lists  = ((ThemeViewGroup)view).getSubViews();
                if (lists != null) {
                    for (ThemeView child : lists) {
                        themeViewDeque.offer(child);
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns the root unchanged when it is not a group, including returning null for a null root.
     */
    @Deprecated
    public static ThemeView findSubViewByIDChain(ThemeView rootView, String targetIDChain) {
        if ((rootView != null) && (rootView instanceof ThemeViewGroup)) {
            return ((ThemeViewGroup) rootView).findSubViewByIDChain(targetIDChain);
        }
        return rootView;
    }

    /**
     * Records the status name on the group, then sends "default" to animateStatusDefault. For any
     * other name, each StatusItem is applied through operateView. The target starts as the group
     * itself, and an empty viewID keeps the previously resolved view. For example, items [viewID
     * "a.b", viewID ""] both act on a.b. The result holds one ThemeAnimItem per touched view, in
     * first-seen order. It is null when the group has no items for that status.
     */
    public static Collection<ThemeAnimItem> animateStatus(ThemeViewGroup themeViewGroup, String statusName) {
        if (themeViewGroup == null) {
            return null;
        }
        themeViewGroup.setStatus(statusName);
        if (TextUtils.equals("default", statusName)) {
            return animateStatusDefault(themeViewGroup);
        }
        ArrayList<StatusItem> statusList = themeViewGroup.getStatusByName(statusName);
        if (statusList != null && statusList.size() != 0) {
            LinkedHashMap<ThemeView, ThemeAnimItem> animList = new LinkedHashMap<>();
            ThemeView mView = themeViewGroup;
            for (StatusItem statusItem : statusList) {
                String viewID = statusItem.getViewID();
                if (!TextUtils.isEmpty(viewID)) {
                    mView = findSubViewByIDChain(themeViewGroup, viewID);
                }
                operateView(animList, mView, statusItem);
            }
            return animList.values();
        }
        return null;
    }

    /**
     * Restores the "default" status. Background, text, border and image defaults are set on the
     * views at once, while alpha, position and corner defaults are stored in the ThemeAnimItems
     * for the caller to animate. Unlike animateStatus, it does not call setStatus.
     */
    public static Collection<ThemeAnimItem> animateStatusDefault(ThemeViewGroup themeViewGroup) {
        if (themeViewGroup == null) {
            return null;
        }
        ArrayList<StatusItem> statusList = themeViewGroup.getStatusByName(
                "default");
        if (statusList != null && statusList.size() != 0) {
            LinkedHashMap<ThemeView, ThemeAnimItem> animList = new LinkedHashMap<>();
            ThemeView mView = themeViewGroup;
            for (StatusItem statusItem : statusList) {
                String viewID = statusItem.getViewID();
                if (!TextUtils.isEmpty(viewID)) {
                    mView = findSubViewByIDChain(themeViewGroup, viewID);
                }
                // ID chains that resolve to no view are skipped.
                if (mView == null) {
                    continue;
                }
                // Several status items aimed at the same view share one ThemeAnimItem, because the
                // LinkedHashMap is keyed by view.
                ThemeAnimItem item = animList.get(mView);
                if (item == null) {
                    item = new ThemeAnimItem();
                    animList.put(mView, item);
                }
                item.mView = mView;
                // The branches are exclusive, so each StatusItem affects only the first kind it
                // matches.
                if (statusItem.isBackground()) {
                    mView.clearBackground();
                    mView.setBackgroundDefault();
                } else if (statusItem.isText()) {
                    mView.setTextDefalt();
                } else if (statusItem.isLayerBorderWidth()
                        || statusItem.isLayerBorderColor()) {
                    // Border defaults apply only to ThemeLayerView; other view types ignore border
                    // items.
                    if (mView instanceof ThemeLayerView) {
                        ((ThemeLayerView) mView).setLayerDefault();
                    }
                } else if (statusItem.isImage()) {
                    mView.setImageDefault();
                } else if (statusItem.isAlpha()) {
                    item.mAlpha = mView.getAlphaDefault();
                } else if (statusItem.isPositionX() || statusItem.isPositionY()) {
                    // An X or a Y item restores the whole default position layout params, not just
                    // one axis.
                    item.setLayoutParams(mView.getAnimPositionDefault());
                } else if (statusItem.isCorner()) {
                    if (mView instanceof ThemeLayerView) {
                        item.mCornerRadius = ((ThemeLayerView) mView).getCornerRadiusDefault();
                    }
                }
            }
            return animList.values();
        }
        return null;
    }

    /**
     * 根据key获取值
     *
     * @param rootView
     * @param key
     * @return:
     */
    @Override
    public String getDataByKey(ThemeView rootView, String key) {
        // Returns an empty string, never null, for a null view or an empty key.
        if (rootView == null || TextUtils.isEmpty(key)) {
            return "";
        }
        return rootView.getDataByKey(key);
    }

    @Override
    public boolean isLandscape() {
        return mScreenLandscape;
    }

    /**
     * 根据id找到view，再根据key获取值
     *
     * @param id
     * @param key
     * @return:
     */
    @Override
    public String getDataByID(String id, String key) {
        // Copies the field so that the null check and the later use see the same loader.
        ViewLoader mLoader = this.mLoader;
        if (null == mLoader) {
            return "";
        }
        // The id is treated as an ID chain from the loader's root. A missing root or an unresolved
        // chain gives null, which getDataByKey turns into "".
        ThemeView themeView = findSubViewByIDChain(mLoader.getRootView(), id);
        return getDataByKey(themeView, key);

    }

    /**
     *修改渲染关联的数据
     */
    public static void fillViewData(ThemeView themeView, ViewData viewData) {
        // Merges viewData into the view's own ViewData. fillData returns the changed keys, and
        // only views bound to those keys (plus '#' keys) refresh. A null result refreshes nothing.
        if (themeView == null || viewData == null) {
            return;
        }
        ViewData referData = themeView.getData();
        ConcurrentHashMap<String, Set<ThemeView>> referDataMap = themeView.getViewDataMap();
        if (referData != null) {
            HashSet<String> changedViewDatas = referData.fillData(viewData);
            if (changedViewDatas != null) {
                resetViewDataWithChangedList(changedViewDatas, referDataMap);
            }
        }
    }

    /**
     * 填充数据并刷新所有关联的view
     */
    public static void fillDataAndRefreshAll(ThemeView themeView, ViewData viewData) {
        // Ignores which keys changed and passes null, so every view bound to any key of this
        // view's data map refreshes.
        if (themeView == null || viewData == null) {
            return;
        }
        ViewData referData = themeView.getData();
        if (referData != null) {
            referData.fillData(viewData);
            resetViewDataWithChangedList(null, themeView.getViewDataMap());
        }
    }

    public void fillData(ThemeView themeView, String controlID, ViewData viewData) {
        // If no view carries the control ID, the search returns null and fillData returns without
        // doing anything.
        fillData(findViewByControlID(themeView, controlID), viewData);
    }

    /**
     * 重置数据并刷新所有关联的view
     */
    public static void resetViewData(ThemeView themeView, ViewData viewData) {
        if (themeView == null || viewData == null) {
            return;
        }
        ViewData referData = themeView.getData();
        if (referData != null) {
            // Uses resetData instead of fillData, then refreshes every bound view just as
            // fillDataAndRefreshAll does.
            referData.resetData(viewData);
            resetViewDataWithChangedList(null, themeView.getViewDataMap());
        }
    }

    /**
     *重新对变量相关联的view进行渲染
     */
    private static void resetViewDataWithChangedList(HashSet<String> changedViewDatas,
                                             ConcurrentHashMap<String, Set<ThemeView>> viewDataMap) {
        // Picks the views to refresh in one of three cases. A non-empty set takes views bound to
        // those keys plus all keys starting with '#'. An empty set takes only the '#' keys. A null
        // set takes every key. For example, changed {"name"} with keys "name", "age" and "#time"
        // refreshes the views of "name" and "#time". The set removes duplicates, so a view bound
        // to several keys refreshes once.
        CopyOnWriteArraySet<ThemeView> changedViews = new CopyOnWriteArraySet<>();
        if (changedViewDatas != null
                && changedViewDatas.size() > 0) {
            for (String key : changedViewDatas) {
                Set<ThemeView> tempSet = viewDataMap.get(key);
                if (tempSet != null) {
                    changedViews.addAll(tempSet);
                }
            }
            Set<String> keySet = viewDataMap.keySet();
            for (String key : keySet) {
                if (!TextUtils.isEmpty(key) && key.startsWith("#")) {
                    Set<ThemeView> tempSet = viewDataMap.get(key);
                    if (tempSet != null) {
                        changedViews.addAll(tempSet);
                    }
                }
            }
        } else if (changedViewDatas != null
                && changedViewDatas.size() == 0) {
            Set<String> keySet = viewDataMap.keySet();
            for (String key : keySet) {
                if (key.startsWith("#")) {
                    Set<ThemeView> tempSet = viewDataMap.get(key);
                    if (tempSet != null) {
                        changedViews.addAll(tempSet);
                    }
                }
            }

        } else {
            Set<String> keySet = viewDataMap.keySet();
            for (String key : keySet) {
                Set<ThemeView> tempSet = viewDataMap.get(key);
                if (tempSet != null) {
                    changedViews.addAll(tempSet);
                }
            }

        }

        // Refreshing happens only after all keys are collected, so each view's doRefresh runs a
        // single time per call.
        if (!Utils.isEmpty(changedViews)) {
            for (ThemeView changedView : changedViews) {
                changedView.doRefresh();
            }
        }
    }


    public void changeStatus(ThemeView themeView, String status) {
        // A null view is ignored; otherwise the status change is delegated to the view itself.
        if (themeView != null) {
            themeView.changeStatus(status);
        }
    }

    public void changeStatus(ThemeViewGroup themeView, String viewID, String status) {
        // The view is resolved by ID chain from the given group; a null group resolves to null and
        // nothing changes.
        ThemeView view = findSubViewByIDChain(themeView, viewID);
        changeStatus(view, status);
    }

    /**
     * Builds a ViewData from the root's action list for event `type`. For each action, the target
     * (with any "$#para." wrapper stripped) is looked up in the JSON, and the value is stored
     * under the action's type. For example, json {"id":"42"} and an action with type "vid" and
     * target "$#para.id$" give vid=42. If the JSON does not parse, jsonObject stays null and every
     * action receives the whole json string as its value.
     */
    public ViewData getActionViewData(String type, String json) {

        ViewData viewData = new ViewData();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a root view, node and action property, the empty ViewData is returned.
        if (isActionAvailable()) {
            ThemeViewGroup rootView = mLoader.getRootView();
            ArrayList<ActionList> actionList = rootView.getViewNode().mActionProperty
                    .getEventById(type);
            if (actionList != null) {
                for (ActionList list : actionList) {
                    if ((list == null) || (list.mActionItems == null)) {
                        continue;
                    }
                    for (ActionItem action : list.mActionItems) {

                        getActionViewData(json, viewData, jsonObject, action);
                    }
                }
            }
        }

        return viewData;
    }

    /**
     * Pairs with an empty type or an empty resolved value are left out of the ViewData.
     */
    private void getActionViewData(String json, ViewData viewData, JSONObject jsonObject, ActionItem action) {
        if (action == null) {
            return;
        }

        String exp = action.getType();
        String target = action.getTarget();
        target = getTarget(target);
        String value = getValue(json, jsonObject, target);

        if (TextUtils.isEmpty(exp) || TextUtils.isEmpty(value)) {
            return;
        }

        viewData.addData(exp, value);
    }


    /**
     * Checks the whole chain from loader to root view to node to action property, because
     * getActionViewData dereferences every link.
     */
    private boolean isActionAvailable() {
        if ((mLoader != null) && (mLoader.getRootView() != null)
                && (mLoader.getRootView().getViewNode() != null)
                && (mLoader.getRootView().getViewNode().mActionProperty != null)) {
            return true;
        }
        return false;
    }

    @Override
    public void hideView(ThemeView view) {
        if (mDiscardCallback != null) {
            if ((view != null) && view.isShown()) {
                mDiscardCallback.hideDiscardView(view);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showView(ThemeView view) {
        // With a discard callback, only hidden views are passed to it; otherwise
        // ViewLoader.generateSelectedView handles showing.
        if (mDiscardCallback != null) {
            if ((view != null) && !view.isShown()) {
                mDiscardCallback.showDiscardView(view);
            }
        } else {
            ViewLoader.generateSelectedView(view);
        }
    }

    /**
     * Convenience form that triggers the action with empty parameters.
     */
    public void triggerAction(ThemeView view, String tagtxt) {
        if (view == null) {
            return;
        }
        view.triggerAction(tagtxt, "");
    }

    public void triggerAction(ThemeView view, String tagtxt, String params) {
        if (view == null) {
            return;
        }
        view.triggerAction(tagtxt, params);
    }

    /**
     * Runs a cell's event actions directly. Data actions go through handleDataAction with empty
     * data, so getActionViewData is not consulted. Among CMD actions only "startToast" is
     * executed, and other CMD and app actions are only logged or ignored.
     */
    public void triggerCellAction(ThemeFrameLayout themeFrameLayout,String actionId) {
        if (themeFrameLayout == null || themeFrameLayout.getViewNode() == null
                || themeFrameLayout.getViewNode().mActionProperty == null) {
            return;
        }
        ArrayList<ActionList> actions = themeFrameLayout.getViewNode().mActionProperty
                .getEventById(actionId);

        if (actions != null && actions.size() > 0) {
            for (ActionList listE : actions) {
                if (listE != null && listE.mActionItems != null) {
                    for (ActionItem action : listE.mActionItems) {
                        if (action != null) {
                            if (action.isData()) {
                                handleDataAction(themeFrameLayout,action, "");
                            } else if (action.isCMDAction()) {
                                LogService.d("ThemeController","cmd action "+ action.getType()+","+ action.getTypePrefix()+","+ action.getTarget());
                                if (TextUtils.equals("startToast",action.getType())) {
                                    startToastFromCell(themeFrameLayout,action);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Triggers the action on the cell's root view, using the action type as is, without the prefix
     * splitting done in handleThemeAction. A report is sent only when the root handles it, and the
     * node path falls back to pageRootID.rootPath when the view has no path.
     */
    public void startToastFromCell(ThemeView themeView,ActionItem action) {
        String actionType = action.getType();
        String target = action.getTarget();

        String typePrefix = themeView.getPath();
        /*
         * 获取rootView，执行action
         */
        ThemeView rootView = themeView.getRootView();
        if (rootView != null) {
            if (rootView.triggerAction(actionType, target)) {
                if (TextUtils.isEmpty(typePrefix)) {
                    typePrefix = themeView.getPageRootID() + "." + themeView.getRootPath();
                }
                report(action.getID(),typePrefix,actionType,target);
            }
        } else {
            LogService.e(TAG, "handleThemeAction (rootView == null)");
        }
    }

    @Override
    public boolean isKeyWord(ThemeView rootView, String valueTxt) {
        if (rootView == null || TextUtils.isEmpty(valueTxt)) {
            return false;
        }
        if (XQEDataManager.isXQEkey(valueTxt)) {
            return true;
        }
        return rootView.isKeyWord(valueTxt);
    }

    @Override
    public void handleClick(ThemeView view, ArrayList<ActionList> actionList, String referData) {
        if (mController != null) {
            mController.handleInnerClick(view, actionList, referData);
        }
        handleAction(view, actionList, referData);
    }

    /**
     * 点击动作执行
     */
    protected void handleAction(ThemeView view, ArrayList<ActionList> actionList,
                                String actionData) {
        // An empty or null action list is logged and nothing runs.
        if (actionList == null || actionList.size() == 0) {
            LogService.e(TAG, "handleAction (actionList is empty)");
            return;
        }
        boolean hasData = false;
        // Report-info actions are recorded before dispatch, so reports sent during this same click
        // already carry their extra parameters.
        parseReportInfo(actionList, view);
        String dataActionId = "";
        for (ActionList listE : actionList) {
            if (listE == null || listE.mActionItems == null) {
                continue;
            }
            for (ActionItem action : listE.mActionItems) {
                if (action == null) {
                    continue;
                }
                // Report-info items only add report parameters and are never executed.
                if (action.isReportInfo()) {
                    continue;
                }
                // For app-format actions only jump and jump-end are handled; any other app action
                // is ignored.
                if (action.isAppAction()) {
                    // APP格式交互
                    if (action.isJump()) {
                        // APP格式交互的jump交互
                        handleJumpAction(view, action);
                    } else if (action.isJumpEnd()) {
                        handleThemeAction(view, action, actionData);
                    }
                } else if (action.isCMDAction()) {
                    // CMD格式交互
                    if (action.isJump()) {
                        // 执行跳转交互
                        handleJumpAction(view,action);
                    } else if (action.isUpdate()) {
                        // 执行UpdateAction交互
                        handleUpdateAction(view, action);
                    } else if (action.isSetValues()) {
                        // Set-value targets are stored as settings instead of being triggered on a
                        // view.
                        handleSetValueAction(view,action);
                    }else {
                        handleThemeAction(view, action,actionData);
                    }
                } else if (action.isData()) {
                    // 本地数据格式交互
                    hasData = true;
                    // Only the last data action's ID is kept, so a click with several data actions
                    // sends a single data report carrying that ID.
                    dataActionId = action.getID();
                    handleDataAction(view, action, actionData);
                }
            }
        }
        // 本地数据变化的交互，需要上报
        if (hasData) {
            // The data report is sent only while an action handler is set, although
            // reportDataAction itself does not use the handler.
            if (mActionHandler != null) {
                reportDataAction(view.getPageRootID()+"."+view.getRootPath(),dataActionId,view.getPath());
            } else {
                LogService.e(TAG, "handleAction (hasData == false)");
            }
        } else {
            LogService.e(TAG, "handleAction (mActionHandler == null)");
        }
    }

    private void handleSetValueAction(ThemeView view,ActionItem action) {
        // The target must be a JSON object. Each key is stored as a string under "setting_" + key,
        // and privacy_agree with value "1" also notifies PermissionManager. A target that fails to
        // parse stores nothing, while a failure partway through the loop keeps the keys already
        // written.
        String actionTarget = action.getTarget();
        if (!TextUtils.isEmpty(actionTarget)) {
            try {
                JSONObject jsonObject =  new JSONObject(actionTarget);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    String value = jsonObject.optString(name);
                    KidMMKV.putString("setting_"+name, value);
                    if (TextUtils.equals(name, "privacy_agree")&&TextUtils.equals(value, "1")) {
                        PermissionManager.getInstance().onPrivacyPolicyAgreed(value,view.getContext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 记录需要附加上报信息的action及其所属view
     */
    private void parseReportInfo(ArrayList<ActionList> actionList,ThemeView rootView) {
        // Keys are ActionItems, so clicking the same action again replaces its view with the
        // newest one.
        if (actionList == null || actionList.size() <= 0) {
            return;
        }
        for (ActionList list : actionList) {
            if ((list == null) ||(list.mActionItems == null || list.mActionItems.size() <= 0)) {
                continue;
            }
            for (ActionItem action : list.mActionItems) {
                if (action.isReportInfo()) {
                    mReportInfo.put(action, rootView);
                }
            }
        }
    }

    /**
     * 上报click视图事件
     */
    private void report(String actionId,String nodePath, String cmdName, String cmdParam) {
        // Fixed fields are set before appendReportInfo, which never overwrites existing keys, so
        // these fields win over report-info values.
        Properties properties = new SafeProperties();
        properties.setProperty("node_path", nodePath);
        properties.setProperty("cmd_target", cmdName);
        properties.setProperty("cmd_name", cmdName);
        properties.setProperty("cmd_parameters",cmdParam);
        properties.setProperty("action_name", actionId);
        appendReportInfo(properties);
        MTAReport.reportUserEvent("theme_cmd_general",properties);
        LogService.i(TAG,"actionName "+ actionId);
    }

    /**
     * 上报本地数据交互事件
     */
    private void reportDataAction(String nodePath, String actionId, String originNodePath) {
        // Sends the local-data event with the acting node path and the clicked view's own path as
        // origin_node_path.
        Properties properties = new SafeProperties();
        properties.setProperty("node_path", nodePath);
        properties.setProperty("action_name", actionId);
        properties.setProperty("origin_node_path", originNodePath);
        appendReportInfo(properties);
        MTAReport.reportUserEvent("theme_action_general",properties);
        LogService.i(TAG,"actionName = "+ actionId + ", originalNode = " + originNodePath);
    }

    /**
     * 补充上报参数
     */
    private void appendReportInfo(Properties properties) {
        // For every recorded report-info action, the target text is scanned for "key":"value"
        // pairs, and only keys not already present are added. A value starting with '$' has its
        // first and last characters removed and is looked up on the recorded view. For example,
        // {"tab":"$tabName$","pos":"2"} adds tab=<value of tabName> and pos=2. HashMap iteration
        // order is unspecified, so when two actions share a key, which one wins is not fixed.
        if (mReportInfo!= null && mReportInfo.size() > 0) {
            Set<ActionItem> actions = mReportInfo.keySet();
            for (ActionItem item : actions) {
                ThemeView view = mReportInfo.get(item);
                // The non-greedy groups keep each quoted pair separate instead of one match
                // spanning the whole object.
                Pattern p = Pattern.compile("\"(.*?)\":\"(.*?)\""); // 匹配的模式
                Matcher m = p.matcher(item.getTarget());
                while (m.find()) {
                    String key = m.group(1);
                    String value = m.group(2);
                    if (!properties.containsKey(key)) {
                        LogService.d(TAG,key+":"+value);
                        if (value.startsWith("$")) {
                            value = getDataByKey(view,value.substring(1,value.length()-1));
                        }
                        LogService.d(TAG,key+":"+value);
                        properties.setProperty(key, value);
                    }
                }
            }
        }


    }

    /**
     * 解析数据
     */
    private String getValue(String json, JSONObject jsonObject, String target) {
        // Without parsed JSON the raw string is returned. Otherwise optString gives "" for a
        // missing key, and a value of the form $key$ is resolved through the root data's key
        // chain, or becomes "" when the root has no data.
        String value = json;
        if (jsonObject != null) {
            value = jsonObject.optString(target);
            if (!TextUtils.isEmpty(value)&& value.startsWith("$") && value.endsWith("$")) {
                if (mLoader.getRootView().getData() != null) {
                    String key = value.substring(1, value.length() - 1);
                    value = mLoader.getRootView().getData().getValueByKeyChain(key);
                } else {
                    value = "";
                }

            }
        }
        return value;
    }

    private String getTarget(String target) {
        // Turns "$#para.id$" into "id"; 7 is the length of the "$#para." prefix. Other targets are
        // returned unchanged.
        if (!TextUtils.isEmpty(target)
                && target.startsWith("$#para.") && target.endsWith("$")) {
            // 去掉前缀"$#para."和结尾的"$"
            target = target.substring(7, target.length() - 1);
        }
        return target;
    }

    private void handleUpdateAction(ThemeView view, ActionItem action) {

    }

    /**
     *本地刷新
     */
    private void handleDataAction(ThemeView view, ActionItem action,String data) {

        // Resolves the target, then uses the loader's root, or for a CellLoader without a root the
        // view's cell root. It builds a ViewData of {type: target}, adds values from
        // getActionViewData when data is given, and merges everything through fillData so that
        // only the bound views refresh.
        String target = getTarget(view,action);
        ThemeView rootView = mLoader.getRootView();
        // 特别处理Cell
        if ((rootView == null) && (mLoader instanceof CellLoader)) {
            LogService.d(TAG,"cell root view is null "+ action.getType()+","+ target);
            rootView = view.getCellRootView();
        }
        if (rootView != null) {
            ViewData viewData = new ViewData();
            viewData .addData(action.getType(),target);
            if (!TextUtils.isEmpty(data)) {
                String id = action.getID();
                if (!TextUtils.isEmpty(id)) {
                    // The action's ID serves as the event ID in the root's action table, and
                    // `data` is parsed as the JSON source.
                    viewData.fillData(getActionViewData(id, data));
                }
            }
            fillData(rootView, viewData);
            LogService.d(TAG,"root view "+rootView.getPath()+","+ action.getType()+","+ target);
        } else {
            LogService.d(TAG,"root view is null "+ action.getType()+","+ target);
        }
    }

    /**
     *解析action的target
     */
    private String getTarget(ThemeView view, ActionItem action) {
        // Targets without '$' are returned as is. A "length(" form returns the length of the named
        // key's value, so with name = "Tom", "$length(name)$" becomes "3". The lookbehind regex
        // captures the text between "(" and the next ")". Other '$' targets go through
        // view.matcher substitution, which is also the fallback when no key is captured or the
        // value is null.
        String target = action.getTarget();
        if (!TextUtils.isEmpty(target)) {
            if (target.contains("$")) {
                if (target.contains("length(")) {
                    Pattern mPattern = Pattern
                            .compile("(?<=\\()[^\\)]+");
                    Matcher mMatcher = mPattern.matcher(target);
                    if (mMatcher.find()) {
                        String value = getDataByKey(view,
                                mMatcher.group());
                        if (value != null) {
                            target = new StringBuilder("").append(value.length()).toString();
                        } else {
                            target = view.matcher(target);
                        }
                    } else {
                        target = view.matcher(target);
                    }
                } else {
                    target = view.matcher(target);
                }
            }
        }
        return target;
    }


    private void handleThemeAction(ThemeView view, ActionItem action,String actionData) {

        if (action == null) {
            LogService.e(TAG, "handleThemeAction (actionItem == null)");
            return;
        }
        String typePrefix = "";
        String actionType = action.getType();
        if (!TextUtils.isEmpty(actionType)) {
            // Splits the type at its last dot: "a.b.setStatus" gives actionType "setStatus" and
            // typePrefix "a.b". A type without a dot keeps an empty prefix.
            String[] types = actionType.split("\\.");
            if (types != null && types.length > 1) {
                int max = types.length - 1;
                actionType = types[max];
                typePrefix = action.getType().replace( "." + actionType, "");
            }
        }
        String target = action.getTarget();
        // startToast targets are passed on literally, without '$' substitution.
        if (!TextUtils.equals("startToast",actionType)) {
            if (!TextUtils.isEmpty(target)) {
                if (target.contains("$")) {
                    target = view.matcher(target);
                }
            }
        }

        // setStatus is handled entirely by handleStatusAction and never reaches the root view or
        // the action handler.
        if (TextUtils.equals("setStatus", actionType)) {
            handleStatusAction(view, actionType, typePrefix, target,action.getID());
            return;
        }
/*
 * 获取rootView，执行action
 */
        ThemeView rootView = mLoader.getRootView();
        if (rootView != null) {
            if (rootView.triggerAction(actionType, target)) {
                if (TextUtils.isEmpty(typePrefix)) {
                    typePrefix = view.getPageRootID() + "." + view.getRootPath();
                }
                report(action.getID(),typePrefix,actionType,target);
                return;
            }
        } else {
            LogService.e(TAG, "handleThemeAction (rootView == null)");
        }

        // Otherwise the external handler receives the action, and the report path falls back to
        // the view's own path.
        if (mActionHandler != null) {
            mActionHandler.onThemeClick(view, action);
            if (TextUtils.isEmpty(typePrefix)) {
                typePrefix = view.getPath();
            }
            report(action.getID(),typePrefix,actionType,target);
        } else {
            LogService.e(TAG, "handleThemeAction (mActionHandler == null)");
        }

    }

    /**
     * 内部自己执行的theme action
     */
    @Override
    public void handleInnerClick(ThemeView view, ArrayList<ActionList> actionList, String actionData) {
        // Runs only a subset: app actions that are jump-end, and CMD actions that are neither jump
        // nor UI actions. Data actions are not run here.
        if (actionList == null || actionList.size() == 0) {
            LogService.e(TAG, "handleInnerClick  actionList is empty!!!");
            return;
        }
        for (ActionList listE : actionList) {
            if (listE == null || listE.mActionItems == null) {
                continue;
            }
            for (ActionItem action : listE.mActionItems) {
                if (action == null) {
                    continue;
                }
                if (action.isAppAction()) {
                    if (action.isJumpEnd()) {
                        handleThemeAction(view, action,actionData);
                    }
                } else if (action.isCMDAction()) {
                    if (action.isJump()||
                            action.isUIAction()) {
                        continue;
                    }
                    handleThemeAction(view, action,actionData);
                }
            }
        }
    }

    /**
     * Background, text, border and image values are applied to the view immediately. Alpha,
     * position X/Y and corner values are only stored on the ThemeAnimItem for the caller to
     * animate. The text branch casts to ThemeTextView directly.
     */
    private static void operateView(
            LinkedHashMap<ThemeView, ThemeAnimItem> animList, ThemeView mView,
            StatusItem statusItem) {
        if (mView == null) {
            return;
        }
        ThemeAnimItem item = animList.get(mView);
        if (item == null) {
            item = new ThemeAnimItem();
            animList.put(mView, item);
        }
        item.mView = mView;
        String value = statusItem.getContent();
        if (statusItem.isBackground()) {
            mView.clearBackground();
            mView.setBackground(value);
        } else if (statusItem.isText()) {
            ((ThemeTextView) mView).setText(value);
        } else if (statusItem.isLayerBorderWidth()) {
            if (mView instanceof ThemeLayerView) {
                ((ThemeLayerView) mView).setLayerBorderWidth(value);
            }
        } else if (statusItem.isLayerBorderColor()) {
            if (mView instanceof ThemeLayerView) {
                ((ThemeLayerView) mView).setLayerBorderColor(value);
            }
        } else if (statusItem.isImage()) {
            mView.setImage(value);
        } else if (statusItem.isAlpha()) {
            dealItemAlpha(item, value);
        } else if (statusItem.isPositionX()) {
            item.mPositionX = value;
        } else if (statusItem.isPositionY()) {
            item.mPositionY = value;
        } else if (statusItem.isCorner()) {
            item.mCornerRadius = value;
        }

    }

    /**
     * An empty value leaves the item unchanged. An unparsable value becomes 0f, for example "0.5"
     * gives 0.5f and "abc" gives 0f.
     */
    private static void dealItemAlpha(ThemeAnimItem item,
                                      String alpha) {
        if (!TextUtils.isEmpty(alpha)) {
            float alphaFloat = 0f;
            try {
                alphaFloat = Float.parseFloat(alpha);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            item.mAlpha = alphaFloat;
        }
    }

    private void handleStatusAction(ThemeView view, String actionType,String typePrefix, String target,String actionId) {

        // The type prefix is the target view's ID chain from the root. An empty prefix or an
        // unresolved chain changes nothing and sends no report.
        ThemeViewGroup rootView = mLoader.getRootView();
        if (rootView != null) {
            if (!TextUtils.isEmpty(typePrefix)) {
                ThemeView childView = rootView.findSubViewByIDChain(typePrefix);
                if (childView != null) {
                    changeStatus(childView,  target);
                    report(actionId,typePrefix,actionType,target);
                }
            }
        } else {
            LogService.e(TAG, "handleThemeAction (rootView == null)");
        }

    }

    /**
     * Replaces '$' placeholders through the view. The matched target becomes the query of a fixed
     * JumpAction URI with "&sender=self" appended, the whole URI is URL-decoded, and it is
     * dispatched through ActionManager with the view's context. Then a "jump" report is sent.
     * Every caller passes a jump action, so the wrapping always applies.
     */
    private void handleJumpAction(ThemeView view, ActionItem action) {

        if (action == null) {
            LogService.e(TAG, "handleJumpAction  action == null!!!");
            return;
        }
        String actionTarget = action.getTarget();
        String matchedTarget;

        if (!TextUtils.isEmpty(actionTarget) && actionTarget.contains("$")) {
            matchedTarget = view.matcher(actionTarget);
        } else {
            matchedTarget = actionTarget;
        }

        if ((action.isAppAction() && action.isJump()) || (action.isCMDAction() && action.isJump())) {
            actionTarget = "qqlivekid://v.qq.com/JumpAction?" + matchedTarget + "&sender=self";
        }

        String actionUri = URLDecoder.decode(actionTarget);
        if (!TextUtils.isEmpty(actionUri)) {
            ActionManager.doAction(actionUri, view.getContext());
            report(action.getID(), view.getPageRootID()+"."+view.getRootPath(),"jump",matchedTarget);
        } else {
            LogService.e(TAG, "handleJumpAction action uri == null!!!");
        }
    }

    public void setActionHandler(IActionHandler actionHandler) {
        // Takes effect on the next action; passing null makes unhandled theme actions only be
        // logged.
        this.mActionHandler = actionHandler;
    }

    public void setLoaderCallback(ILoaderCallback loaderCallback) {
        // Stores the callback and also pushes it to the current loader, if there is one.
        this.mLoaderCallback = loaderCallback;
        if (null != mLoader) {
            mLoader.setLoaderCallback(mLoaderCallback);
        }
    }

    /**
     * 设置关联view的内部的click方法，同时也会被调用
     *
     * @param controller
     */
    public void setClickListener(IController controller) {
        // Passing null skips the inner step, leaving only this controller's dispatch.
        this.mController = controller;
    }

    /**
     * 设置解除
     */
    public void setDiscardCallback(IDiscardCallback discardCallback) {
        // Passing null makes hideView and showView act on the view directly again.
        mDiscardCallback = discardCallback;
    }


    /**
     * Drops the handler and loader callback, detaches this controller from the loader, and clears
     * the recorded report info. mController and mDiscardCallback stay set.
     */
    public void destroy() {
        mLoaderCallback = null;
        mActionHandler = null;
        if (mLoader != null) {
            mLoader.setClickListener(null);
            mLoader.setLoaderCallback(null);
        }
        mReportInfo.clear();
    }

    @Override
    public boolean isDarkMode() {
        // Reports false when there is no loader.
        if (mLoader != null) {
            return mLoader.isDarkMode();
        }
        return false;
    }

    /**
     * 只填充数据，不刷新关联的view
     */
    public void preFillData(ThemeView rootView, ViewData viewData) {
        // Merges without refreshing, so bound views keep their old rendering until a later fill or
        // refresh.
        if (rootView == null || viewData == null) {
            return;
        }
        ViewData referData = rootView.getData();
        if (referData != null) {
            referData.fillData(viewData);
        }
    }

    @Override
    public void fillData(ThemeView rootView, ViewData viewData) {
        if (rootView == null || viewData == null) {
            return;
        }
        ViewData referData = rootView.getData();
        ConcurrentHashMap<String, Set<ThemeView>> referDataMap = rootView.getViewDataMap();
        if (referData != null) {
            HashSet<String> changedViewDatas = referData.fillData(viewData);
            if (changedViewDatas != null) {
                resetViewDataWithChangedList(changedViewDatas, referDataMap);
            }
        }
    }
}
