/*
 * Builds a tree of theme views from a JSON layout description and hands its root to an
 * ILoaderCallback. The loaders pick a layout file in a fixed order (dark theme, then normal theme,
 * each from the SD card theme folder, then a common folder, then assets), or reuse a ViewNode kept
 * in ThemeCache under the file's full path. Parsing and view construction run on the theme thread
 * from ThreadManager, and the finished root is posted to the main-looper Handler for
 * onBindRootView. A second pass (autoLoadSubView, then loopAutoGenerate) turns the stored sub-data
 * into virtual views and then adds them as real children. After that pass the ViewNode is cached,
 * so a later load of the same path can skip the JSON. The callback, the controller, the Handler
 * and the root JSON are shared fields that destroy() clears, and most async steps check them again
 * before acting.
 */
package com.tencent.qqlivekid.theme.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.IController;
import com.tencent.qqlivekid.theme.IDynamicLoaderCallback;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.utils.ThemeCache;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.ThemeApngView;
import com.tencent.qqlivekid.theme.view.ThemeButton;
import com.tencent.qqlivekid.theme.view.ThemeCircleView;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeImageView;
import com.tencent.qqlivekid.theme.view.ThemeInputView;
import com.tencent.qqlivekid.theme.view.ThemeLayerView;
import com.tencent.qqlivekid.theme.view.ThemeProgress;
import com.tencent.qqlivekid.theme.view.ThemeRotateView;
import com.tencent.qqlivekid.theme.view.ThemeTextView;
import com.tencent.qqlivekid.theme.view.ThemeVideoController;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.ThemeWebView;
import com.tencent.qqlivekid.theme.view.TimeGroupView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.list.ThemeVirtualView;
import com.tencent.qqlivekid.theme.view.virtual.LayerViewNode;
import com.tencent.qqlivekid.theme.view.virtual.ListNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call setLoaderCallback and setClickListener before starting a load: the callback and the
 * controller are read only when results arrive. While mLoaderCallback is null, onBindRootView sets
 * no click listener on the root and onLoadSubView does nothing.
 */
public class ViewLoader {

    private static final String TAG = "ViewLoader";
    /**
     * Error codes passed to onLoadError. FILE means no layout source could be read. THEME means
     * there was no root JSON, or the given root view was not a ThemeViewGroup, or the ViewNode
     * root could not be built. ROOTVIEW means the bound root or the sub-view root was null.
     */
    public static final int LOADER_ERROR_TYPE_FILE = 1;
    public static final int LOADER_ERROR_TYPE_THEME = 2;
    public static final int LOADER_ERROR_TYPE_ROOTVIEW = 3;
    /**
     * Chooses between the landscape and portrait variants of every theme and assets path asked of
     * ThemeManager.
     */
    protected boolean mLandscape = true;
    /**
     * Set by loadDataSync: true only when a dark-theme layout was found and parsing started, false
     * otherwise.
     */
    protected boolean mDarkMode = false;
    /**
     * Posts results to the main thread. destroy() sets it to null, and many paths treat null as
     * "destroyed" and stop.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected ILoaderCallback mLoaderCallback;
    /**
     * Set by onBindRootView even when no callback is registered.
     */
    protected ThemeViewGroup mRootView;
    protected IController mController;
    /**
     * Base directory handed to every created view. The load methods overwrite it with the folder
     * the layout was finally resolved from, and the common folder is used as a fallback.
     */
    protected File mThemeDir;
    /**
     * Page id stamped on every virtual view. When it is empty, the ViewNode path fills it from the
     * built root's path, and onBindRootView fills it only when it is null.
     */
    protected String mPageRootID;
    /**
     * Last parsed layout, consumed by bindRootView. It also serves as the monitor for that
     * method's synchronized block.
     */
    protected JSONObject mRootJSON;
    /**
     * Cache key for ThemeCache. onLoadSubView stores the generated ViewNode under this path, so it
     * must still name the loaded file when sub-views finish.
     */
    protected String mFileFullPath;

    public ViewLoader(boolean landscape) {
        mLandscape = landscape;
    }

    public ViewLoader() {
    }

    /**
     * Runs on the calling thread and resolves the layout in this order: the dark theme (when
     * ThemeManager allows it), then the SD theme folder, then the SD common folder, then the
     * assets theme, then the common assets. For example, with a non-default config and "a.json"
     * absent from the theme folder, the common folder's "a.json" is tried. If both the cache and
     * the JSON read miss, the assets paths are tried next. At each source a cached ViewNode wins
     * over reading JSON.
     */
    public void loadDataSync(String filePath) {
        JSONObject jsonObject = null;
        ViewNode cacheNode = null;
        //执行优先级： 主题暗黑-->内置暗黑-->主题theme-->内置theme
        if (ThemeManager.getInstance().canUseDarkMode()) {
            if (loadDarkDataSync(filePath)) {
                mDarkMode = true;
                return;
            }
        }
        mDarkMode = false;//走到这部分，表示没有暗黑模式
        mThemeDir = ThemeManager.getInstance().getThemePath(mLandscape);
        // The SD card is consulted only when ThemeManager is not already in default-config mode.
        // Otherwise the code goes straight to assets.
        if (!ThemeManager.getInstance().isDefaultConfig()) {
            File themeFile = new File(mThemeDir, filePath);
            if (!themeFile.exists()) {//如果SD卡没有主题文件，则尝试从common下加载
                mThemeDir = ThemeManager.getInstance().getThemeCommonPath(mLandscape);
                themeFile = new File(mThemeDir, filePath);
            }
            mFileFullPath = themeFile.getPath();
            // The cache is keyed by the resolved full path, so the theme folder and the common
            // folder are cached separately for the same file name.
            cacheNode = ThemeCache.getInstance().getViewNode(mFileFullPath);
            if (cacheNode == null) {
                jsonObject = ThemeFileUtil.loadNormalJson(themeFile);
            }
        }
        if (cacheNode == null && jsonObject == null) {
            // This is reached when the SD lookup found nothing or was skipped. Switching
            // ThemeManager to default config here makes later loads that check isDefaultConfig
            // skip the SD card.
            ThemeManager.getInstance().setDefaulteConfig(true);//本地SD卡没有对应的配置，请求assets下对应的配置
            //首先查找assets目录下的对应主题
            mFileFullPath = ThemeManager.getInstance().getAssetsPath(filePath, mLandscape);
            if (!TextUtils.isEmpty(mFileFullPath)) {
                cacheNode = ThemeCache.getInstance().getViewNode(mFileFullPath);
                if (cacheNode == null) {
                    jsonObject = ThemeFileUtil.loadAssetsJson(mFileFullPath, QQLiveKidApplication.getAppContext());
                }
            }
            // mThemeDir is moved to the common theme path before the common assets are tried, so
            // views built from that layout get the common folder as their base.
            if (cacheNode == null && jsonObject == null) {
                mThemeDir = ThemeManager.getInstance().getThemeCommonPath(mLandscape);
                //其次从assets目录下加载公共主题
                mFileFullPath = ThemeManager.getInstance().getCommonAssetsPath(filePath, mLandscape);
                if (!TextUtils.isEmpty(mFileFullPath)) {
                    cacheNode = ThemeCache.getInstance().getViewNode(mFileFullPath);
                    if (cacheNode == null) {
                        jsonObject = ThemeFileUtil.loadAssetsJson(mFileFullPath, QQLiveKidApplication.getAppContext());
                    }
                }
            }
        }
        // A cache hit builds the tree from the ViewNode through loadData(ViewNode, …). JSON goes
        // through bindRootView. If neither was found, the only result is a FILE error.
        if (cacheNode != null) {
            parseData(cacheNode);
        } else if (jsonObject != null) {
            parseData(jsonObject);
        } else {
            if (mLoaderCallback != null) {
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_FILE);
            }
        }
    }

    /**
     * 加载暗黑主题：非默认配置时从SD卡加载，默认配置时从assets加载，
     * 均未找到时返回false
     */
    public boolean loadDarkDataSync(String filePath) {
        // Unlike loadDataSync, the SD branch has no assets fallback. A non-default config with no
        // readable dark file returns false, so the caller goes on to the normal theme chain.
        JSONObject jsonObject = null;
        ViewNode cacheNode = null;
        // Starts from the dark theme folder, and the dark common folder is the fallback when the
        // file is missing there.
        mThemeDir = ThemeManager.getInstance().getDarkThemePath(mLandscape);
        if (!ThemeManager.getInstance().isDefaultConfig()) {
            File themeFile = new File(mThemeDir, filePath);
            if (!themeFile.exists()) {//如果SD卡没有主题文件，则尝试从common下加载
                mThemeDir = ThemeManager.getInstance().getDarkThemeCommonPath(mLandscape);
                themeFile = new File(mThemeDir, filePath);
            }
            mFileFullPath = themeFile.getPath();
            cacheNode = ThemeCache.getInstance().getViewNode(mFileFullPath);
            if (cacheNode == null) {
                jsonObject = ThemeFileUtil.loadNormalJson(themeFile);
            }
        } else {
            // Already in default config, so this call only restates that mode before the dark
            // assets are searched.
            ThemeManager.getInstance().setDefaulteConfig(true);
            //首先查找assets目录下的对应主题
            mFileFullPath = ThemeManager.getInstance().getDarkAssetsPath(filePath, mLandscape);
            if (!TextUtils.isEmpty(mFileFullPath)) {
                cacheNode = ThemeCache.getInstance().getViewNode(mFileFullPath);
                if (cacheNode == null) {
                    jsonObject = ThemeFileUtil.loadAssetsJson(mFileFullPath, QQLiveKidApplication.getAppContext());
                }
            }
            //其次从assets目录下加载公共主题
            if (cacheNode == null && jsonObject == null) {
                mThemeDir = ThemeManager.getInstance().getDarkThemeCommonPath(mLandscape);
                mFileFullPath = ThemeManager.getInstance().getDarkCommonAssetsPath(filePath, mLandscape);
                if (!TextUtils.isEmpty(mFileFullPath)) {
                    cacheNode = ThemeCache.getInstance().getViewNode(mFileFullPath);
                    if (cacheNode == null) {
                        jsonObject = ThemeFileUtil.loadAssetsJson(mFileFullPath, QQLiveKidApplication.getAppContext());
                    }
                }
            }
        }
        // Returning true means parsing was handed off (mostly to the theme thread), not that the
        // root view exists yet.
        if (cacheNode != null) {
            parseData(cacheNode);
            return true;
        } else if (jsonObject != null) {
            parseData(jsonObject);
            return true;
        }
        return false;
    }

    /**
     * Stores the directory and page id, then resolves filePath on the theme thread. loadDataSync
     * replaces mThemeDir with the folder it actually resolves.
     */
    public void loadData(final String filePath, File themeDir, String pageRootID) {
        mThemeDir = themeDir;
        mPageRootID = pageRootID;
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                loadDataSync(filePath);
            }
        });
    }

    /**
     * Same as the overload above but keeps the current mThemeDir and mPageRootID.
     */
    public void loadData(final String filePath) {
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                loadDataSync(filePath);
            }
        });
    }

    /**
     * Reads an exact file on the theme thread with no cache lookup and no fallback chain.
     * mFileFullPath is set first, so the sub-view pass later caches the node under this path.
     */
    public void loadDataFromPath(final String fullPath) {
        mFileFullPath = fullPath;
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = ThemeFileUtil.loadJsonFromPath(fullPath);
                if (jsonObject != null) {
                    parseData(jsonObject);
                } else {
                    if (mLoaderCallback != null) {
                        mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_FILE);
                    }
                }
            }
        });
    }

    /**
     * Like the previous method but also fixes the base directory used by the created views.
     */
    public void loadDataFromPath(final String fullPath, File themeDir) {
        mThemeDir = themeDir;
        mFileFullPath = fullPath;
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = ThemeFileUtil.loadJsonFromPath(fullPath);
                if (jsonObject != null) {
                    parseData(jsonObject);
                } else {
                    if (mLoaderCallback != null) {
                        mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_FILE);
                    }
                }
            }
        });
    }

    /**
     * JSON overloads parse on the caller's thread, but bindRootView still builds the tree on the
     * theme thread. The isBindData flag decides whether references are deep-merged first.
     */
    public void loadData(JSONObject object, File themeDir, boolean isBindData, String pageRootID) {
        mThemeDir = themeDir;
        mPageRootID = pageRootID;
        parseData(object, isBindData);
    }

    /**
     * An empty page id here means the ViewNode path would later replace it with the root's path.
     * onBindRootView keeps it, because it only fills a null id.
     */
    public void loadData(JSONObject object, File themeDir, boolean isBindData) {
        mThemeDir = themeDir;
        mPageRootID = "";
        parseData(object, isBindData);
    }

    public void loadData(JSONObject object, File themeDir) {
        mThemeDir = themeDir;
        parseData(object, true);
    }

    public void loadData(JSONObject object) {
        parseData(object, true);
    }

    /**
     * Builds the tree from a cached ViewNode: the root group on the theme thread, then every
     * descendant as a virtual view, then binding on the main thread.
     */
    public void loadData(final ViewNode node, File themeDir, String pageRootID) {
        mThemeDir = themeDir;
        mPageRootID = pageRootID;
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                // A null viewDataMap is passed here, and the descendants take the map from
                // view.getViewDataMap() in loopAutoCreateVirtualView.
                final ThemeViewGroup view = createViewGroup(node, node.type, mThemeDir, null, false);
                if (view != null) {
                    // The page id defaults to the root's path so that every virtual view shares
                    // the same page root.
                    if (TextUtils.isEmpty(mPageRootID)) {
                        mPageRootID = view.getPath();
                    }
                    // A node without sub-nodes produces neither a bind nor an error callback.
                    if (node.subNode == null) {
                        return;
                    }
                    // A root flag of "1" lets loopAutoGenerate later attach the children of this
                    // root.
                    view.setAutoCreate("1");
                    loopAutoCreateVirtualView(node, view, mThemeDir, mPageRootID, false);
                    // Posting to the main thread is skipped once destroy() has nulled the handler,
                    // so a destroyed loader never binds.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onBindRootView(view);
                            }
                        });
                    }
                } else {
                    if (mLoaderCallback != null) {
                        mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_THEME);
                    }
                }
            }
        });
    }

    /**
     * Reuses an already built tree on the calling thread. Every descendant's click listener is
     * first pointed at the current controller, then the root is bound directly without posting.
     */
    public void loadData(final ThemeView rootView, File themeDir, String pageRootID) {
        mThemeDir = themeDir;
        mPageRootID = pageRootID;
        if (rootView != null && rootView instanceof ThemeViewGroup) {
            ThemeViewGroup group = (ThemeViewGroup) rootView;
            loopUpdateClickListener(group);
            onBindRootView(group);
        } else {
            if (mLoaderCallback != null) {
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_THEME);
            }
        }
    }

    /**
     * Breadth-first walk over getSubViews that sets mController on each non-null descendant. The
     * root itself is handled by onBindRootView.
     */
    private void loopUpdateClickListener(ThemeViewGroup group) {
        if (group == null) return;
        Queue<ThemeViewGroup> parserQueue = new LinkedList<>();
        parserQueue.offer(group);
        while (!parserQueue.isEmpty()) {
            ThemeViewGroup parent = parserQueue.poll();
            CopyOnWriteArrayList<ThemeView> subViews = parent.getSubViews();
            if (Utils.isEmpty(subViews)) {
                continue;
            }
            for (ThemeView subView : subViews) {
                if (subView == null) {
                    continue;
                }
                subView.setClickListener(mController);
                if (subView instanceof ThemeViewGroup) {
                    ThemeViewGroup subGroup = (ThemeViewGroup) subView;
                    parserQueue.offer(subGroup);
                }
            }
        }
    }

    /**
     * Final step of every root load. It records the root, and only if a callback is registered
     * does it wire the controller, call setDiscardViews, fill a null page id from the root path
     * and report the root. A null root gives a ROOTVIEW error.
     */
    private void onBindRootView(ThemeViewGroup group) {
        mRootView = group;
        if (mLoaderCallback != null) {
            if (mRootView != null) {
                mRootView.setClickListener(mController);
                mRootView.setDiscardViews();
                if (mPageRootID == null) {
                    mPageRootID = mRootView.getPath();
                }
                mLoaderCallback.onLoadRootView(mRootView);
            } else {
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_ROOTVIEW);
            }
        }
    }

    /**
     * Builds the root group from mRootJSON on the theme thread and posts the result to
     * onBindRootView. The null check up front reports THEME synchronously. mergeRef first runs
     * ThemeUtils.loopDeepMergeDFSDFS over the JSON in place.
     */
    public void bindRootView(final boolean mergeRef) {
        if (mRootJSON == null) {
            if (mLoaderCallback != null) {
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_THEME);
            }
            return;
        }
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                ThemeViewGroup rootView = null;
                // The JSON is captured into a local before locking. destroy() can null mRootJSON
                // at any time, and synchronizing on a null field would throw.
                JSONObject lock = mRootJSON;
                if (lock != null) {
                    JSONObject object = null;
                    synchronized (lock) {
                        // The field is read again inside the lock, so a destroy() that ran between
                        // scheduling and running leaves object null, and no view is built.
                        object = mRootJSON;
                        if (mergeRef) {
                            ThemeUtils.loopDeepMergeDFSDFS(object, "");
                        }
                        File file = mThemeDir;
                        if (object != null) {
                            String type = object.optString("type");
                            // Each bind gets a fresh map from data key to views. The same map
                            // instance is then passed down to every view created for this tree.
                            rootView = createViewGroup(object, type, file, new ConcurrentHashMap<String, Set<ThemeView>>());
                        }
                    }
                    // A null rootView here produces no error callback, and the load ends silently.
                    if (rootView != null) {
                        if (mHandler != null) {
                            final ThemeViewGroup viewGroup = rootView;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onBindRootView(viewGroup);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private void parseData(JSONObject object) {
        parseData(object, true);
    }

    /**
     * Stores the JSON before checking the handler. A destroyed loader (handler null) therefore
     * never starts a bind.
     */
    private void parseData(JSONObject object, boolean isBindData) {
        mRootJSON = object;
        if (mHandler == null) {
            return;
        }
        bindRootView(isBindData);
    }

    /**
     * Cached nodes skip JSON entirely and reuse the current mThemeDir and mPageRootID.
     */
    private void parseData(ViewNode node) {
        if (mHandler == null) {
            return;
        }
        loadData(node, mThemeDir, mPageRootID);
    }

    /**
     * Attaches the root to its parent when it is detached. It then flags the root "1" and adds its
     * whole auto-create subtree as real views, asynchronously (sync is false).
     */
    public void autoGenerate(ThemeFrameLayout rootView) {
        if (rootView == null) {
            return;
        }
        ThemeViewGroup parent = rootView.getParentView();
        if (parent != null && !rootView.isAttachedToView()) {//把根View添加到父View中
            parent.addViewWithAutoCheck(rootView, true);
        }
        rootView.setAutoCreate("1");
        loopAutoGenerate(rootView, false);
    }

    /**
     * Breadth-first: pops a group and adds each of its sub-views to it as a real view, then queues
     * child groups. Children are processed only when their group's autoCreate flag is "1", and a
     * child flagged "0" is skipped along with its whole subtree.
     */
    protected void loopAutoGenerate(ThemeViewGroup rootView, boolean sync) {
        Queue<ThemeViewGroup> parserQueue = new LinkedList<ThemeViewGroup>();
        parserQueue.offer(rootView);
        while (!parserQueue.isEmpty()) {
            ThemeViewGroup group = parserQueue.poll();
            CopyOnWriteArrayList<ThemeView> loopQueue = group.getSubViews();
            if (loopQueue == null) {
                continue;
            }
            ThemeView child = null;
            for (ThemeView view : loopQueue) {
                if (view == null) {
                    continue;
                }
                child = view;
                String main = child.getAutoCreate();
                String parent = group.getAutoCreate();
                // Example: under a root flagged "1", child A with flag null is added and inherits
                // "1". Child B flagged "0" is neither added nor queued, so B's descendants are
                // never reached.
                if (TextUtils.equals(parent, "1")) {
                    if (TextUtils.equals(main, "0")) {
                        continue;
                    }
                } else {
                    continue;
                }
                child.setAutoCreate(parent);
                child.setClickListener(mController);
                // A failing addView is logged and the walk continues. The child is still queued,
                // so its own children may be added even though it was not.
                try {
                    group.addView(child, sync);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (child instanceof ThemeViewGroup) {
                    ThemeViewGroup childGroup = (ThemeViewGroup) child;
                    childGroup.setDiscardViews();
                    // Dynamic and virtual groups are added themselves, but canAutoGenerate stops
                    // the walk from descending into them.
                    if (canAutoGenerate(child.getType())) {
                        parserQueue.offer(childGroup);
                    }
                }
            }
        }
    }

    /**
     * Maps a JSON "type" to a container class. Any other type, including "" from a missing key
     * (optString returns ""), becomes a ThemeFrameLayout.
     */
    protected ThemeViewGroup createViewGroup(JSONObject object, String type, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap) {
        ThemeViewGroup group = null;
        if (type.equals("button")) {
            group = new ThemeButton(object, themeDir, viewDataMap);
        } else if (type.equals("pop")) {
            group = new ThemeFrameLayout(object, themeDir, viewDataMap);
        } else if (type.equals("layer")) {
            group = new ThemeLayerView(object, themeDir, viewDataMap);
        } else if (type.equals("video-progress")) {
            group = new ThemeProgress(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("group", type)) {
            group = new TimeGroupView(object, themeDir, viewDataMap);
        } else if (type.equals("scroll-list")) {
            group = new ThemeModListView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("dynamic", type)) {
            group = new ThemeDynamicView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("virtual", type)) {
            group = new ThemeVirtualView(object, themeDir, viewDataMap);
        } else if ("video-controller".equals(type)) {
            group = new ThemeVideoController(object, themeDir, viewDataMap);
        } else {
            group = new ThemeFrameLayout(object, themeDir, viewDataMap);
        }
        return group;
    }

    /**
     * Clears the callback, the handler and the root JSON. Work still running on the theme thread
     * sees these nulls and drops its results instead of posting them.
     */
    public void destroy() {
        mLoaderCallback = null;
        mHandler = null;
        mRootJSON = null;
    }

    public void setLoaderCallback(ILoaderCallback callback) {
        mLoaderCallback = callback;
    }

    public boolean isDarkMode() {
        return mDarkMode;
    }

    public void setClickListener(IController listener) {
        mController = listener;
    }

    public ThemeViewGroup getRootView() {
        return mRootView;
    }

    /**
     * Fast path for trees built from a cached ViewNode (fromCache == 1): the children already
     * exist as virtual views, so they are attached on the calling thread and success is reported
     * at once. Any other root takes the full path, with callback true.
     */
    public void autoLoadSubView(final ThemeFrameLayout rootView) {
        if (rootView.getViewNode() != null && rootView.getViewNode().fromCache == 1) {
            rootView.setAutoCreate("1");
            loopAutoGenerate(rootView, false);
            rootView.presetStatus();
            if (mLoaderCallback != null) {
                mLoaderCallback.onLoadSubView(true);
            }
        } else {
            autoLoadSubView(rootView, true);
        }
    }

    /**
     * Covers three cases. If the root already has sub-views, they are attached on the main thread.
     * If the root has no sub-data, failure (false) is posted. Otherwise the virtual views are
     * built from the sub-data on the theme thread and then attached on the main thread.
     */
    public void autoLoadSubView(final ThemeFrameLayout rootView, final boolean callback) {
        if (rootView == null) {
            if (mLoaderCallback != null) {
                mLoaderCallback.onLoadError(LOADER_ERROR_TYPE_ROOTVIEW);
            }
            return;
        }
        if (rootView.hasSubView()) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rootView != null) {
                            rootView.setAutoCreate("1");
                            onLoadSubView(rootView.getSubViews(), rootView, callback);
                        }
                    }
                });
            }
            return;
        }
        // Posting this failure from the main thread keeps the onLoadSubView callbacks on one
        // thread for all outcomes.
        if (rootView.getSubData() == null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoaderCallback != null) {
                            mLoaderCallback.onLoadSubView(false);
                        }
                    }
                });
            }
            return;
        }
        // The flag is set before the async build so that loopAutoGenerate, run later on the main
        // thread, treats the root's children as auto-create.
        rootView.setAutoCreate("1");
        rootView.getViewDataMap();
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                loopAutoCreateVirtualView(rootView, mThemeDir, mPageRootID);
                if (mHandler != null && rootView != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rootView != null) {
                                onLoadSubView(rootView.getSubViews(), rootView, callback);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Attaches the generated children and applies preset state. When callback is true it stores
     * the root's ViewNode under mFileFullPath, so the next load of that file takes the cached
     * ViewNode path, and then reports success. Nothing happens once the loader callback is gone.
     */
    private void onLoadSubView(CopyOnWriteArrayList<ThemeView> loopQueue, ThemeViewGroup rootView, boolean callback) {
        if (mLoaderCallback != null) {
            loopAutoGenerate(rootView, false);
            rootView.presetStatus();
            if (callback) {
                if (!TextUtils.isEmpty(mFileFullPath)) {
                    ViewNode node = rootView.getViewNode();
                    if (node != null) {
                        ThemeCache.getInstance().putViewNode(mFileFullPath, node);
                    }
                }
                mLoaderCallback.onLoadSubView(true);
            }
        }
    }

    /**
     * 遍历ViewNode创建虚拟View，使用广度优先
     */
    protected void loopAutoCreateVirtualView(ViewNode object, ThemeViewGroup rootView, File themeDir, String pageRootID, boolean sync) {
        // checkParam returning true means a node or root is missing, and nothing is built.
        if (checkParam(object, rootView)) {
            return;
        }
        // Every virtual view in the tree shares the root's view-data map.
        ConcurrentHashMap<String, Set<ThemeView>> viewDataMap = rootView.getViewDataMap();
        Queue<Pair<ViewNode, ThemeViewGroup>> parserQueue = new LinkedList<>();
        parserQueue.offer(new Pair<>(object, rootView));
        while (!parserQueue.isEmpty()) {
            Pair<ViewNode, ThemeViewGroup> pair = parserQueue.poll();
            ViewNode parentNode = pair.first;
            ThemeViewGroup parentView = pair.second;
            ArrayList<ViewNode> sub = parentNode.subNode;
            if (sub == null) {
                continue;
            }
            for (int index = 0; index < sub.size(); index++) {
                ViewNode node = sub.get(index);
                if (node != null) {
                    ArrayList<ViewNode> nodeSub = node.subNode;
                    // A node becomes a container when it has at least one sub-node, or when it is
                    // a list or layer node even with no children. It is then queued so its own
                    // children attach to it.
                    if ((nodeSub != null && nodeSub.size() > 0) || node instanceof ListNode || node instanceof LayerViewNode) {
                        ThemeViewGroup subRootView = createViewGroup(node, node.type, themeDir, viewDataMap, sync);
                        // The index is the node's position in its parent's subNode list, so
                        // siblings keep their declared order.
                        subRootView.setViewIndex(index);
                        subRootView.setPageRootID(pageRootID);
                        parentView.addVirtualView(subRootView);
                        parserQueue.offer(new Pair<>(node, subRootView));
                        continue;
                    }
                }
                // Leaf nodes (and container-type nodes without children) become plain views
                // through createView. Their type picks the class.
                ThemeView subView = createView(node, node.type, themeDir, viewDataMap, sync);
                subView.setViewIndex(index);
                subView.setPageRootID(pageRootID);
                parentView.addVirtualView(subView);
            }
        }
    }

    /**
     * Depth-first recursive form of the ViewNode walk, with the same container rule and index
     * numbering. Here the caller supplies the index and the view-data map.
     */
    protected void autoCreateVirtualView(int index, ViewNode object, ThemeViewGroup rootView, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap, String pageRootID, boolean sync) {
        if (checkParam(object, rootView)) {
            return;
        }
        ArrayList<ViewNode> sub = object.subNode;
        if ((sub != null && sub.size() > 0) || object instanceof ListNode || object instanceof LayerViewNode) {
            ThemeViewGroup subRootView = createViewGroup(object, object.type, themeDir, viewDataMap, sync);
            subRootView.setViewIndex(index);
            subRootView.setPageRootID(pageRootID);
            rootView.addVirtualView(subRootView);
            if (sub != null) {
                for (int subIndex = 0; subIndex < sub.size(); subIndex++) {
                    ViewNode node = sub.get(subIndex);
                    autoCreateVirtualView(subIndex, node, subRootView, themeDir, viewDataMap, pageRootID, sync);
                }
            }
        } else {
            ThemeView subView = createView(object, object.type, themeDir, viewDataMap, sync);
            subView.setViewIndex(index);
            subView.setPageRootID(pageRootID);
            rootView.addVirtualView(subView);
        }
    }

    /**
     * 遍历加载，使用广度优先
     */
    protected void loopAutoCreateVirtualView(ThemeViewGroup rootView, File themeDir, String pageRootID) {
        // Builds virtual views from each group's stored sub-data JSON, breadth-first, sharing the
        // root's view-data map.
        if (rootView == null) {
            return;
        }
        ConcurrentHashMap<String, Set<ThemeView>> viewDataMap = rootView.getViewDataMap();
        Queue<ThemeViewGroup> parserQueue = new LinkedList<ThemeViewGroup>();
        parserQueue.offer(rootView);
        while (!parserQueue.isEmpty()) {
            ThemeViewGroup group = parserQueue.poll();
            ArrayList<JSONObject> loopQueue = group.getSubData();
            if (Utils.isEmpty(loopQueue)) {
                continue;
            }
            for (int index = 0; index < loopQueue.size(); index++) {
                JSONObject object = loopQueue.get(index);
                if (object == null) {
                    continue;
                }
                // Entries without an "id" are skipped but still take up an index, so later
                // siblings keep their original position numbers.
                String subId = object.optString("id");
                if (TextUtils.isEmpty(subId)) {
                    continue;
                }
                // This must run before the view is created, so an image picks up a "blur-effect"
                // value from the entry that directly follows it.
                parseBlurProperty(loopQueue, index);
                String subType = object.optString("type");
                ThemeView subView = null;
                if (canMerge(object, subType)) {
                    subView = new ThemeImageView(object, themeDir, viewDataMap);
                    subView.setViewIndex(index);
                    subView.setPageRootID(pageRootID);
                    group.addVirtualView(subView);
                } else if ((!TextUtils.equals(subType, "image") && object.has("sub")) || TextUtils.equals(subType, "layer")) {
                    // Any non-image entry with "sub", and any layer, becomes a container. A child
                    // that already exists with the same id is reused rather than created again, so
                    // a repeated pass does not duplicate views.
                    subView = (ThemeViewGroup) findSubViewById(group, subId);
                    if (subView == null) {
                        subView = createViewGroup(object, subType, themeDir, viewDataMap);
                    }
                    subView.setViewIndex(index);
                    subView.setPageRootID(pageRootID);
                    group.addVirtualView(subView);
                    parserQueue.offer((ThemeViewGroup) subView);
                } else {
                    // Leaf entries are also matched by id first, and a new view is created only on
                    // a miss.
                    subView = findSubViewById(group, subId);
                    if (subView == null) {
                        subView = createView(object, subType, themeDir, viewDataMap);
                    }
                    subView.setViewIndex(index);
                    subView.setPageRootID(pageRootID);
                    group.addVirtualView(subView);
                }
            }
        }
    }

    /**
     * Copies blur settings into the JSON in place. For example, entries [image, {type
     * "blureffect", blur-effect V}] leave the image entry with blur-effect V. A missing or empty
     * value, the last entry in the list, or a non-image entry leaves the JSON unchanged.
     */
    private static void parseBlurProperty(ArrayList<JSONObject> loopQueue, int index) {
        try {
            JSONObject object = loopQueue.get(index);
            if (object == null) {
                return;
            }
            if (index + 1 >= loopQueue.size()) {
                return;
            }
            String subType = object.optString("type");
            if (TextUtils.equals(subType, "image")) {
                JSONObject nextObject = loopQueue.get(index + 1);
                if (nextObject == null) {
                    return;
                }
                String blurType = nextObject.optString("type");
                if (TextUtils.equals(blurType, "blureffect")) {
                    String blurEffectValue = nextObject.optString("blur-effect");
                    if (!TextUtils.isEmpty(blurEffectValue)) {
                        object.put("blur-effect", blurEffectValue);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean canMerge(JSONObject object, String type) {
        if (!TextUtils.equals("general", type)) {
            return false;
        }
        String background = object.optString("background");
        if (!TextUtils.isEmpty(background)) {
            return false;
        }
        JSONArray subJsonArray = object.optJSONArray("sub");
        if (subJsonArray == null || subJsonArray.length() != 1) {
            return false;
        }
        JSONObject subObject = subJsonArray.optJSONObject(0);
        if (subObject == null) {
            return false;
        }
        String subType = subObject.optString("type");
        if (!TextUtils.equals("image", subType)) {
            return false;
        }
        String imageUrl = subObject.optString("image");
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        JSONObject positionX = subObject.optJSONObject("position-x");
        JSONObject positionY = subObject.optJSONObject("position-y");
        if (positionX != null && positionY != null) {
            String left = positionX.optString("left");
            String right = positionX.optString("right");
            String top = positionY.optString("top");
            String bottom = positionY.optString("bottom");
            if (TextUtils.equals("0", left) && TextUtils.equals("0", right) && TextUtils.equals("0", top) && TextUtils.equals("0", bottom)) {
                positionX = object.optJSONObject("position-x");
                positionY = object.optJSONObject("position-y");
            }
        }
        return false;
    }

    /**
     * Only groups are searched. Any other parent yields null.
     */
    @Deprecated
    public ThemeView findSubViewById(ThemeView parent, String id) {
        if (parent instanceof ThemeViewGroup) {
            ThemeViewGroup group = (ThemeViewGroup) parent;
            return group.findSubViewById(id);
        }
        return null;
    }

    /**
     * An empty type counts as generatable. Only "dynamic" and "virtual" groups keep their subtrees
     * out of the auto-generate walks.
     */
    private static boolean canAutoGenerate(String type) {
        if (TextUtils.isEmpty(type)) {
            return true;
        }
        if (TextUtils.equals("dynamic", type) || TextUtils.equals("virtual", type)) {
            return false;
        }
        return true;
    }

    /**
     * Used by the selected-view walk: eligible groups call setDiscardViews and are queued for the
     * next round.
     */
    private static void autoGenerateAndInQueue(Queue<ThemeViewGroup> parserQueue, ThemeView child) {
        if ((child instanceof ThemeViewGroup) && canAutoGenerate(child.getType())) {
            ThemeViewGroup childGroup = (ThemeViewGroup) child;
            childGroup.setDiscardViews();
            parserQueue.offer(childGroup);
        }
    }

    /**
     * Tries an explicit file path first. Its parent folder becomes the theme directory, and a
     * cached ViewNode is preferred over the JSON. If the path is empty, missing or unreadable, the
     * file resolution falls back to loadDataSync(defaultPath) on the same theme thread.
     */
    public void loadUIData(final String defaultPath, final String path) {
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                boolean loadSuccess = false;
                if (!TextUtils.isEmpty(path)) {
                    mFileFullPath = path;
                    File pathFile = new File(path);
                    if (pathFile.exists()) {
                        mThemeDir = pathFile.getParentFile();
                        JSONObject jsonObject = null;
                        ViewNode cacheNode = ThemeCache.getInstance().getViewNode(mFileFullPath);
                        if (cacheNode == null) {
                            jsonObject = ThemeFileUtil.loadJsonFromPath(mFileFullPath);
                        }
                        if (cacheNode != null) {
                            parseData(cacheNode);
                            loadSuccess = true;
                        } else if (jsonObject != null) {
                            parseData(jsonObject);
                            loadSuccess = true;
                        }
                    }
                }
                if (!loadSuccess) {
                    loadDataSync(defaultPath);
                }
            }
        });
    }

    /**
     * Logs the data path, then resolves defaultPath through loadDataSync on the theme thread.
     */
    public void loadDynamicData(final String defaultPath, String dataPath, IDynamicLoaderCallback callback) {
        LogService.i(TAG, "load dynamic data " + dataPath);
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                loadDataSync(defaultPath);
            }
        });
    }

    /**
     * Makes a selected view visible. A detached view is shown through its parent's
     * showDiscardView, and an attached one is simply made VISIBLE. A group additionally gets its
     * selected descendants attached once.
     */
    public static void generateSelectedView(ThemeView child) {
        if (child == null) {
            return;
        }
        ThemeViewGroup parent = child.getParentView();
        if (parent != null) {
            if (!child.isAttachedToView()) {
                parent.showDiscardView(child, true);
            } else {
                child.setVisibility(View.VISIBLE);
            }
        }
        if (child instanceof ThemeViewGroup) {
            ThemeViewGroup group = (ThemeViewGroup) child;
            // The mLoopAutoGenerate flag ensures each group walks its selected subtree only on the
            // first selection. Later calls only show the view again.
            if (!group.mLoopAutoGenerate) {
                group.setAutoCreate("1");
                group.setLoopAutoGenerate(true);
                loopAutoGenerateSelectedViews(group, true);
            }
        }
    }

    /**
     * Breadth-first like loopAutoGenerate, but walks getSelectedSubViews and attaches each child
     * through showDiscardView, with the sync flag passed through from generateSelectedView as
     * true.
     */
    private static void loopAutoGenerateSelectedViews(ThemeViewGroup group, boolean sync) {
        if (group == null) {
            return;
        }
        Queue<ThemeViewGroup> parserQueue = new LinkedList<>();
        parserQueue.offer(group);
        while (!parserQueue.isEmpty()) {
            ThemeViewGroup tmp = parserQueue.poll();
            CopyOnWriteArrayList<ThemeView> subViews = tmp.getSelectedSubViews();
            if (subViews == null) {
                continue;
            }
            for (ThemeView child : subViews) {
                if (child == null) {
                    continue;
                }
                String main = child.getAutoCreate();
                String parent = tmp.getAutoCreate();
                // Same inheritance rule as loopAutoGenerate. A child is attached only under a
                // parent flagged "1" and is skipped when it is itself flagged "0".
                if (parent.equals("1")) {
                    if (main.equals("0")) {
                        continue;
                    }
                } else {
                    continue;
                }
                try {
                    tmp.showDiscardView(child, sync);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                autoGenerateAndInQueue(parserQueue, child);
            }
        }
    }

    /**
     * Leaf factory for ViewNode input. "animation" and every unlisted type both produce a
     * ThemeImageView, and "button" produces a ThemeButton.
     */
    protected ThemeView createView(ViewNode object, String type, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap, boolean sync) {
        ThemeView group = null;
        if (TextUtils.equals("button", type)) {
            group = new ThemeButton(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("label", type)) {
            group = new ThemeTextView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("input", type)) {
            group = new ThemeInputView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("apng", type)) {
            group = new ThemeApngView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("circle", type)) {
            group = new ThemeCircleView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("rotate", type)) {
            group = new ThemeRotateView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("web-content", type)) {
            group = new ThemeWebView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("video-player", type)) {
            group = new ThemePlayer(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("animation", type)) {
            group = new ThemeImageView(themeDir, viewDataMap, object, sync);
        } else {
            group = new ThemeImageView(themeDir, viewDataMap, object, sync);
        }
        return group;
    }

    /**
     * Container factory for ViewNode input, with the same type table as the JSON version. Unknown
     * types become a ThemeFrameLayout.
     */
    protected ThemeViewGroup createViewGroup(ViewNode object, String type, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap, boolean sync) {
        ThemeViewGroup group = null;
        if (type.equals("button")) {
            group = new ThemeButton(themeDir, viewDataMap, object, sync);
        } else if (type.equals("pop")) {
            group = new ThemeFrameLayout(themeDir, viewDataMap, object, sync);
        } else if (type.equals("layer")) {
            group = new ThemeLayerView(themeDir, viewDataMap, object, sync);
        } else if (type.equals("video-progress")) {
            group = new ThemeProgress(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("group", type)) {
            group = new TimeGroupView(themeDir, viewDataMap, object, sync);
        } else if (type.equals("scroll-list")) {
            group = new ThemeModListView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("dynamic", type)) {
            group = new ThemeDynamicView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("virtual", type)) {
            group = new ThemeVirtualView(themeDir, viewDataMap, object, sync);
        } else if (TextUtils.equals("video-controller", type)) {
            group = new ThemeVideoController(themeDir, viewDataMap, object, sync);
        } else {
            group = new ThemeFrameLayout(themeDir, viewDataMap, object, sync);
        }
        return group;
    }

    /**
     * JSON counterpart of the leaf factory, with the same type table and the same ThemeImageView
     * default.
     */
    private ThemeView createView(JSONObject object, String type, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewDataMap) {
        ThemeView group = null;
        if (TextUtils.equals("button", type)) {
            group = new ThemeButton(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("label", type)) {
            group = new ThemeTextView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("input", type)) {
            group = new ThemeInputView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("apng", type)) {
            group = new ThemeApngView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("circle", type)) {
            group = new ThemeCircleView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("rotate", type)) {
            group = new ThemeRotateView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("web-content", type)) {
            group = new ThemeWebView(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("video-player", type)) {
            group = new ThemePlayer(object, themeDir, viewDataMap);
        } else if (TextUtils.equals("animation", type)) {
            group = new ThemeImageView(object, themeDir, viewDataMap);
        } else {
            group = new ThemeImageView(object, themeDir, viewDataMap);
        }
        return group;
    }

    /**
     * The result is inverted: true means the node or the root is null, and callers return early.
     */
    private boolean checkParam(ViewNode object, ThemeViewGroup rootView) {
        if (rootView == null || object == null) {
            return true;
        }
        return false;
    }
}
