/*
 * Loads a theme page description from a JSON file or a ready JSONObject and builds a tree of
 * ThemeView objects from it. The results go back through ILoaderCallback. Each load stores the
 * JSON and its resource directory in mRootJSON and mThemeDir, then calls bindRootView.
 * bindRootView builds the tree on a worker executor and hands the root to onLoadRootView on the
 * main thread. autoLoadSubView later fills a ThemeFrameLayout from its sub data as virtual views,
 * and the static autoGenerate attaches those views to their parents. destroy clears the callback,
 * handler and JSON so that later parses and pending task results are dropped.
 */
package com.tencent.qqlivekid.theme;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.theme.dynamic.DetailConfig;
import com.tencent.qqlivekid.theme.dynamic.DynamicManager;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.ThemeApngView;
import com.tencent.qqlivekid.theme.view.ThemeButton;
import com.tencent.qqlivekid.theme.view.ThemeCircleView;
import com.tencent.qqlivekid.theme.view.ThemeDateSelector;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeImageView;
import com.tencent.qqlivekid.theme.view.ThemeInputView;
import com.tencent.qqlivekid.theme.view.ThemeLayerView;
import com.tencent.qqlivekid.theme.view.ThemeNaviView;
import com.tencent.qqlivekid.theme.view.ThemePopView;
import com.tencent.qqlivekid.theme.view.ThemeProgress;
import com.tencent.qqlivekid.theme.view.ThemeRotateView;
import com.tencent.qqlivekid.theme.view.ThemeTextView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.ThemeWebView;
import com.tencent.qqlivekid.theme.view.TimeGroupView;
import com.tencent.qqlivekid.theme.view.autoloader.ThemeAutoLoader;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeListView;
import com.tencent.qqlivekid.theme.view.list.ThemeListViewNew;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.list.ThemeVirtualView;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.io.File;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeLoader {

    /**
     * Error codes passed to ILoaderCallback.onLoadError: FILE when the JSON file cannot be read,
     * THEME when bindRootView finds no stored JSON, ROOTVIEW when no root view was built or
     * autoLoadSubView gets a null layout.
     */
    public static final int LOADER_ERROR_TYPE_FILE = 1;

    public static final int LOADER_ERROR_TYPE_ID = 2;

    public static final int LOADER_ERROR_TYPE_THEME = 3;

    public static final int LOADER_ERROR_TYPE_ROOTVIEW = 4;

    protected ILoaderCallback mLoaderCallback;

    protected JSONObject mRootJSON;

    IActionHandler mActionHandler;

    /**
     * Used only as a liveness flag: parseData builds views only while it is non-null, and destroy
     * sets it to null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Base directory handed to every view constructor for resource lookup; the load methods
     * overwrite it before parsing.
     */
    File mThemeDir;

    /**
     * Left null by the file-based loads, so bindRootView fills it from the root view's path; the
     * JSON overloads set it to "" or a given value, which then stays. Read by autoLoadSubView as
     * the page root of each virtual view.
     */
    String mPageRootID;


    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the core thread count to 2..4: 8 CPUs gives min(7, 4) = 4, and 2 CPUs gives max(2,
     * min(1, 4)) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private static final int KEEP_ALIVE_SECONDS = 30;

    private Executor mExecutor;

    /**
     * With a bounded queue, ThreadPoolExecutor adds threads beyond the core count only once these
     * 128 slots are full. Past 1000 threads, the default abort policy throws
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);

    /**
     * Static pool shared by all ThemeLoader instances that were built without their own Executor;
     * threads above the core count are reclaimed after 30 idle seconds.
     */
    public static ExecutorService customerExecutorService = new ThreadPoolExecutor(
            CORE_POOL_SIZE, 1000, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            sPoolWorkQueue);

    public void setLoaderCallback(ILoaderCallback callback) {
        mLoaderCallback = callback;
    }

    public ThemeLoader() {

    }

    /**
     * A non-null executor replaces the shared pool for both bindRootView and autoLoadSubView.
     */
    public ThemeLoader(Executor executor) {
        mExecutor=executor;
    }

    public void setActionHandler(IActionHandler actionHandler) {
        mActionHandler = actionHandler;
    }

    /**
     * Looks for themeName under the current theme path first and falls back to the common theme
     * path. mThemeDir ends up as whichever directory was chosen, so view resources resolve against
     * it.
     */
    public void loadData(final String themeName) {
        QQLiveKidApplication.post(new Runnable() {
            public void run() {
                mThemeDir = ThemeManager.getInstance().getThemePath();

                File file = null;
                file = new File(mThemeDir, themeName);
                // new File never yields null, so the fallback depends only on whether the file
                // exists.
                if (file == null || !file.exists()) {
                    mThemeDir = ThemeManager.getInstance().getThemeCommonPath();
                    file = new File(mThemeDir, themeName);
                }
                JSONObject root = ThemeFileUtil.loadNormalJson(file);
                if (root != null) {
                    parseData(root);
                }else if(mLoaderCallback != null){
                    mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_FILE);
                }
            }
        });

    }

    /**
     * Tries four locations in order: the dynamic root's device-specific landscape folder, the
     * dynamic root's common landscape folder, and then themeName under the theme path and under
     * the common path. A load error is reported only when none of them exists or parsing fails.
     */
    public void loadDynamicData(final String themeName, final String cid) {
        QQLiveKidApplication.post(new Runnable() {

            @Override
            public void run() {
                String path = themeName;
                DetailConfig config = null;
                String root = "";
                String jsonName = "";
                // A null config leaves root and jsonName empty, so the dynamic candidates are
                // skipped in practice and path stays themeName.
                config = DynamicManager.getInstance().getDynamicPath(cid);

                if (config != null) {
                    root = config.getAvailablePath();
                    jsonName = config.getJsonfilename();
                }
                // With an empty root, mThemeDir is not reset here, so the first existence check
                // uses whatever directory an earlier load left behind.
                if(!TextUtils.isEmpty(root)){
                    mThemeDir = new File(root,DEV.getValue("device")+ File.separator+ "landscape");
                }

                // A config file name such as "home" turns the lookup name into "home.json";
                // otherwise the caller's themeName is used unchanged.
                if(!TextUtils.isEmpty(jsonName)){
                    path = jsonName + ".json";
                }

                File file = null;

                file = new File(mThemeDir, path);
                if (!file.exists()) {
                    mThemeDir = new File(root, "common"+File.separator + "landscape");
                    file = new File(mThemeDir, path);
                }

                if (file == null || !file.exists()) {
                    mThemeDir = ThemeManager.getInstance().getThemePath();
                    file = new File(mThemeDir, themeName);
                }

                if (file == null || !file.exists()) {
                    mThemeDir = ThemeManager.getInstance().getThemeCommonPath();
                    file = new File(mThemeDir, themeName);
                }

                JSONObject root_j = null;
                if (file != null && file.exists()) {
                    // The file name in path is passed along with the resolved file; after a
                    // fallback to the theme paths, path can differ from the name that file was
                    // built from.
                    root_j = ThemeFileUtil.loadJSON(path, file);
                }

                if (root_j != null) {
                    parseData(root_j);
                }else if(mLoaderCallback != null){
                    mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_FILE);
                }

            }
        });
    }

    public void loadDataFromPath(final String fullPath) {
        QQLiveKidApplication.post(new Runnable() {
            public void run() {
                JSONObject root = ThemeFileUtil.loadJsonFromPath(fullPath);
                if (root != null) {
                    parseData(root);
                }else if(mLoaderCallback != null){
                    mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_FILE);
                }
            }
        });
    }

    /**
     * mThemeDir is set at once, before the posted work runs, so the directory is in place when
     * parsing starts. The JSON itself is read from fullPath, not from that directory.
     */
    public void loadDataFromPath(final String fullPath,final File file) {
        mThemeDir = file;
        QQLiveKidApplication.post(new Runnable() {
            public void run() {
                JSONObject root = ThemeFileUtil.loadJsonFromPath(fullPath);
                if (root != null) {
                    parseData(root);
                }else if(mLoaderCallback != null){
                    mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_FILE);
                }
            }
        });
    }

    @Deprecated
    public ThemeView findSubViewById(ThemeView view, String id) {
        ThemeView result = null;
        if (view instanceof ThemeViewGroup) {
            result = ((ThemeViewGroup) view).findSubViewById(id);
        }
        return result;
    }

    public ThemeView findSubViewByControlId(ThemeView view, String id) {
        ThemeView result = null;
        if (view instanceof ThemeViewGroup) {
            result = ((ThemeViewGroup) view).findSubViewByControlId(id);
        }
        return result;
    }

    /**
     * Resets mPageRootID to "", so bindRootView will not replace it with the root view's path. use
     * decides whether ThemeUtils.handleMergePros runs on the JSON first.
     */
    public void loadData(JSONObject json, File dir, boolean use) {
        mThemeDir = dir;
        mPageRootID = "";
        parseData(json, use);
    }


    public void loadData(JSONObject json, File dir, boolean use, String rootpath) {
        mThemeDir = dir;
        mPageRootID = rootpath;
        parseData(json, use);
    }

    /**
     * Leaves mPageRootID as it was and always applies handleMergePros.
     */
    public void loadData(JSONObject json, File dir) {
        mThemeDir = dir;
        parseData(json, true);
    }

    /**
     * Keeps the current mThemeDir, so resources resolve against the previous load's directory, or
     * against null if there was none.
     */
    public void loadData(JSONObject json) {
        parseData(json, true);
    }

    /**
     * Entry point for the file-based loads, which always merge properties. After destroy, mHandler
     * is null and nothing is built.
     */
    final void parseData(JSONObject json) {
        mRootJSON = json;
        if (mHandler != null) {
            bindRootView(true);
        }
    }

    private void parseData(JSONObject json, boolean use) {
        mRootJSON = json;
        if (mHandler != null) {
            bindRootView(use);
        }
    }

    public void destroy() {
        mLoaderCallback = null;
        mHandler = null;
        mRootJSON = null;
        mActionHandler = null;
    }

    /**
     * Synchronous variant of bindRootView: it builds the tree on the caller's thread and skips
     * handleMergePros. The callback contract is the same.
     */
    public void bindRootView2() {
        if (mRootJSON == null) {
            if (mLoaderCallback != null)
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_THEME);
            return;
        }
        ThemeViewGroup rootView = null;
        JSONObject json = mRootJSON;
        File file = mThemeDir;
        if (json != null) {
            String type = json.optString("type");
            ConcurrentHashMap<String, Set<ThemeView>> map = new ConcurrentHashMap<>();
            rootView = createViewGroup(json, type, file, map);
        }
        if (mLoaderCallback != null) {
            if (rootView != null) {
                rootView.setActionHandler(mActionHandler);
                if (rootView instanceof ThemeViewGroup) {
                    ((ThemeViewGroup) rootView).setDiscardViews();
                }
                if(mPageRootID==null){
                    mPageRootID = rootView.getPath();
                }
                mLoaderCallback.onLoadRootView(rootView);
            } else {
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_ROOTVIEW);
            }
        }
    }

    /**
     * The task arguments are positional: [0] is the JSON, [1] is the theme directory (which may be
     * null) and [2] is the merge flag. doInBackground relies on this order. The tree is built off
     * the main thread. onPostExecute runs on the main thread and delivers the root only if the
     * callback still exists. After destroy, the finished tree is discarded without any callback.
     */
    public void bindRootView(boolean use) {
        if (mRootJSON == null) {
            if (mLoaderCallback != null)
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_THEME);
            return;
        }

        AsyncTask<Object, Void, ThemeView> task = new AsyncTask<Object, Void, ThemeView>() {
            @Override
            protected ThemeView doInBackground(Object... params) {
                ThemeViewGroup rootView = null;
                if (params[0] != null) {
                    JSONObject json = (JSONObject) params[0];
                    // Unboxes the Boolean passed in as the third executor argument.
                    boolean bool = (boolean) params[2];
                    if (bool) {
                        // Merges properties in place on the shared JSONObject before any view
                        // reads it.
                        ThemeUtils.handleMergePros(json);
                    }
                    File file = null;
                    if (params[1] != null) {
                        file = (File) params[1];
                    }
                    if (json != null) {
                        String type = json.optString("type");
                        // Fresh map for each build; every view constructor in this tree receives
                        // the same instance.
                        ConcurrentHashMap<String, Set<ThemeView>> map = new ConcurrentHashMap<>();
                        rootView = createViewGroup(json, type, file, map);

                    }
                }
                return rootView;
            }

            @Override
            protected void onPostExecute(ThemeView rootView) {
                if (mLoaderCallback != null) {
                    if (rootView != null) {
                        // The action handler is attached on the main thread, after construction,
                        // so it reflects any setActionHandler call made while the task ran.
                        rootView.setActionHandler(mActionHandler);
                        if (rootView instanceof ThemeViewGroup) {
                            ((ThemeViewGroup) rootView).setDiscardViews();
                        }
                        if(mPageRootID==null){
                            mPageRootID = rootView.getPath();
                        }
                        mLoaderCallback.onLoadRootView(rootView);
                    } else {
                        mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_ROOTVIEW);
                    }
                }
            }
        };
        if(mExecutor!=null){
            task.executeOnExecutor(mExecutor,mRootJSON, mThemeDir, use);
        }else{
            task.executeOnExecutor(customerExecutorService, mRootJSON, mThemeDir, use);
        }

    }

    public void autoLoadSubView(ThemeFrameLayout frameLayout) {
        autoLoadSubView(frameLayout, true);
    }

    /**
     * Builds the views described by the layout's sub data on the worker executor, then attaches
     * them on the main thread. send decides whether onLoadSubView fires afterwards. A null layout
     * reports ROOTVIEW, while missing sub data returns silently.
     */
    public void autoLoadSubView(final ThemeFrameLayout frameLayout, final boolean send) {
        if (frameLayout == null) {
            if (mLoaderCallback != null)
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_ROOTVIEW);
            return;
        }
        final JSONArray jsonArray = frameLayout.getSubData();
        if (jsonArray == null) {
            return;
        }
        // Must be "1" before autoGenerate runs, because autoGenerate adds children only to targets
        // whose auto-create flag is "1".
        frameLayout.setAutoCreate("1");

        // Reuses the layout's own view-data map instead of a new one, so the new views join the
        // layout's existing map.
        final ConcurrentHashMap<String, Set<ThemeView>> map = frameLayout.getViewDataMap();
        AsyncTask<Object, Void, CopyOnWriteArrayList<ThemeView>> task = new AsyncTask<Object, Void, CopyOnWriteArrayList<ThemeView>>() {

            @Override
            protected CopyOnWriteArrayList doInBackground(Object... params) {

                JSONArray jsonArray = (JSONArray) params[0];
                File file = null;
                if (params[1] != null) {
                    file = (File) params[1];
                }
                // mPageRootID is read when the task runs, not when autoLoadSubView was called.
                String rootpath = mPageRootID;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object != null) {
                        // The array position becomes the view index; entries that are not JSON
                        // objects are skipped but still use up their index.
                        autoCreateVirtualView(i, object, frameLayout, file, map,rootpath);
                    }
                }

                return frameLayout.getSubViews();
            }

            @Override
            protected void onPostExecute(CopyOnWriteArrayList<ThemeView> list) {
                // After destroy, the views are built but never attached and no callback fires.
                if (mLoaderCallback != null) {
                    autoGenerate(list, frameLayout, mActionHandler, false);
                    frameLayout.presetStatus();
                    if (send) {
                        mLoaderCallback.onLoadSubView();
                    }
                }
            }

        };
        if(mExecutor!=null){
            task.executeOnExecutor(mExecutor, jsonArray, mThemeDir);
        }else{
            task.executeOnExecutor(customerExecutorService, jsonArray, mThemeDir);
        }

    }

    /**
     * Attaches the frame layout to its parent if it is not attached yet, then attaches its already
     * built subviews without going back to the loader.
     */
    public static void autoGenerate(ThemeFrameLayout frameLayout, IActionHandler actionHandler) {
        if (frameLayout == null)
            return;
        ThemeViewGroup parentGroup = frameLayout.getParentView();
        if (parentGroup != null && !frameLayout.isAttachedToView()) {
            parentGroup.addView(frameLayout, true);
        }
        frameLayout.setAutoCreate("1");
        autoGenerate(frameLayout.getSubViews(), frameLayout, actionHandler, false);
    }

    /**
     * Adds each view to target only when target's auto-create flag is "1" and the view's flag is
     * not "0". The added view takes the flag "1", so its own children qualify in turn as the
     * recursion descends. A view marked "0" is skipped along with its whole subtree. An addView
     * failure is printed and does not stop the loop.
     */
    static void autoGenerate(CopyOnWriteArrayList<ThemeView> list, ThemeViewGroup target, IActionHandler actionHandler, boolean bool) {
        if (list == null)
            return;
        for (ThemeView view : list) {
            if (view == null) {
                continue;
            }
            String tagAutoCreate = view.getAutoCreate();
            String targetAutoCreate = target.getAutoCreate();
            if (targetAutoCreate.equals("1") && !tagAutoCreate.equals("0")) {
                view.setAutoCreate(targetAutoCreate);
                view.setActionHandler(actionHandler);
                try {
                    target.addView(view, bool);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view instanceof ThemeViewGroup) {
                    ((ThemeViewGroup) view).setDiscardViews();
                    String type = view.getType();
                    // List and pager groups keep their children out of this pass, matching
                    // autoCreateVirtualView, which does not create those children either.
                    if(TextUtils.equals(type, "scroll-list-pager")||TextUtils.equals(type, "scroll-list")||TextUtils.equals(type, "pager")) {
                        continue;
                    }
                    ThemeViewGroup group = (ThemeViewGroup) view;
                    autoGenerate(group.getSubViews(), group, actionHandler, bool);
                }
            }
        }
    }

    /**
     * Creates or reuses the view for one JSON entry and registers it as a virtual child of parent.
     * Entries with "sub" or type "layer" become groups and recurse into their sub array with
     * indices starting at 0. Entries without an id are ignored. Any exception is printed and
     * reported, and the entry is dropped.
     */
    final void autoCreateVirtualView(int index, JSONObject json, ThemeViewGroup parent, File file, ConcurrentHashMap<String, Set<ThemeView>> map,String rootpath) {
        if (parent == null)
            return;
        try {
            String id = json.optString("id");
            if(TextUtils.isEmpty(id)){
                return;
            }
            String type = json.optString("type");
            if(json.has("sub")||TextUtils.equals(type, "layer")){
                // An existing child with the same id is reused, so repeated loads update its index
                // and page root instead of creating a duplicate. If that child is not a group, the
                // cast throws and the entry is reported.
                ThemeViewGroup oldGroup = (ThemeViewGroup)findSubViewById(parent,id);
                if(oldGroup==null){
                    oldGroup = createViewGroup(json, type, file, map);
                    // The id becomes the path only for newly created views; reused ones keep their
                    // path.
                    oldGroup.setPath(id);
                }
                oldGroup.setViewIndex(index);
                oldGroup.setPageRootID(rootpath);
                parent.addVirtualView(oldGroup);
                if(TextUtils.equals(type, "scroll-list-pager") || TextUtils.equals(type, "scroll-list") || TextUtils.equals(type, "pager")){
                    return;
                }
                JSONArray array = json.optJSONArray("sub");
                if(array!=null){
                    for(int i=0;i<array.length();i++){
                        JSONObject object = array.optJSONObject(i);
                        if(object!=null){
                            autoCreateVirtualView(i,object,oldGroup,file,map,rootpath);
                        }
                    }
                }
            }else{
                ThemeView view = findSubViewById(parent,id);
                if(view==null){
                    view = createView(json, type, file, map);
                    view.setPath(id);
                }
                view.setViewIndex(index);
                view.setPageRootID(rootpath);
                parent.addVirtualView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReportManager.report("Exception","exception",e.toString());
        }
    }

    /**
     * Maps a leaf type string to its view class. Any unknown or empty type, as optString gives ""
     * for a missing key, falls back to ThemeImageView, so the result is never null.
     */
    private static ThemeView createView(JSONObject json, String type, File file, ConcurrentHashMap<String, Set<ThemeView>> map) {
        ThemeView ret = null;
        if (type.equals("button")) {
            ret = new ThemeButton(json, file, map);
        } else if (type.equals("label")) {
            ret = new ThemeTextView(json, file, map);
        } else if (type.equals("auto-loader")) {
            ret = new ThemeAutoLoader(json, file, map);
        } else if (type.equals("input")) {
            ret = new ThemeInputView(json, file, map);
        } else if (type.equals("apng")) {
            ret = new ThemeApngView(json, file, map);
        } else if (type.equals("circle")) {
            ret = new ThemeCircleView(json, file, map);
        } else if (type.equals("date-selector")) {
            ret = new ThemeDateSelector(json, file, map);
        } else if (type.equals("rotate")) {
            ret = new ThemeRotateView(json, file, map);
        } else if (type.equals("web-content")) {
            ret = new ThemeWebView(json, file, map);
        } else if("video-player".equals(type)){
            ret = new ThemePlayer(json,file,map);
        }else{
            ret = new ThemeImageView(json, file, map);
        }
        return ret;
    }


    /**
     * Group counterpart of createView: "button" and "auto-loader" appear in both factories, and
     * any type not listed here, including leaf types, becomes a ThemeFrameLayout, so the result is
     * never null.
     */
    static ThemeViewGroup createViewGroup(JSONObject json, String type, File file, ConcurrentHashMap<String, Set<ThemeView>> map) {

        ThemeViewGroup group = null;

        if (type.equals("button")) {
            group = new ThemeButton(json, file, map);
        } else if (type.equals("pop")) {
            group = new ThemePopView(json, file, map);
        } else if (type.equals("layer")) {
            group = new ThemeLayerView(json, file, map);
        } else if (type.equals("auto-loader")) {
            group = new ThemeAutoLoader(json, file, map);
        } else if (type.equals("navi-animation")) {
            group = new ThemeNaviView(json, file, map);
        } else if (type.equals("scroll-list-pager")) {
            group = new ThemeListView(json, file, map);
        } else if (type.equals("scroll-list")) {
            group = new ThemeListViewNew(json, file, map);
        }else if (type.equals("video-progress")) {
            group = new ThemeProgress(json, file, map);
        }else if(TextUtils.equals("group",type)){
            group = new TimeGroupView(json,file,map);
        }else if(TextUtils.equals("scroll-mod-list",type)){
            group = new ThemeModListView(json,file,map);
        }else if(TextUtils.equals("dynamic",type)){
            group = new ThemeDynamicView(json,file,map);
        }else if(TextUtils.equals("virtual",type)){
            group = new ThemeVirtualView(json,file,map);
        }else {
            group = new ThemeFrameLayout(json, file, map);
        }
        return group;
    }

    /**
     * Resolves id with findSubViewByIDChain on the given group and does nothing when no view
     * matches.
     */
    public void changeStatus(ThemeViewGroup viewGroup, String id, String status) {
        ThemeView themeView = viewGroup.findSubViewByIDChain(id);
        if (themeView != null) {
            themeView.changeStatus(status);
        }
    }

}
