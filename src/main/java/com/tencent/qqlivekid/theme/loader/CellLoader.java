/*
 * Builds live theme view trees for cells on a theme worker thread and posts the finished view to
 * the main thread. bindRootView builds from the loader's root JSON. copyData and copyModView
 * recreate an existing cell, either as a single view or as a group whose children are rebuilt
 * breadth-first by loopAutoCreateVirtualView, using a queue of index/view/parent records. Results
 * reach mLoaderCallback through onLoadRootView; failures are reported through onLoadError with 2
 * when a build yields nothing and 3 when there is no input. onLoadCellView and onLoadSingleView
 * set mPageRootID only while it is still null.
 */
package com.tencent.qqlivekid.theme.loader;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CellLoader extends ViewLoader {
    /**
     * This handler is bound to the main looper and is used to post finished views back to the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One pending step of the breadth-first copy: the source view, its position among its
     * siblings, and the already-created group that its copy must join.
     */
    private class Struct {
        public Integer index;
        public ThemeView view;
        public ThemeViewGroup parentView;

        public Struct(int vindex, ThemeView childView, ThemeViewGroup parent) {
            index = vindex;
            view = childView;
            parentView = parent;

        }
    }

    /**
     * 创建ViewGroup
     *
     * @param rootFile    根文件路径
     * @param pageRootID  当前ViewID
     * @param copy        是否为拷贝数据
     * @param viewDataMap view数据map表
     * @param linkedList  队列
     * @param index       当前ViewIndex
     * @param themeView   当前Theme
     * @param parentView  父布局
     */
    private void createThemeViewGroup(File rootFile, String pageRootID, boolean copy,
                                      ConcurrentHashMap<String, Set<ThemeView>> viewDataMap, Queue<Struct> linkedList,
                                      Integer index, ThemeView themeView, ThemeViewGroup parentView) {
        // The new group is attached to its parent before its children are queued, so each child's
        // Struct points at the copy rather than at the source group.
        ThemeViewGroup viewGroup = createViewGroup(themeView.getViewNode(), themeView.getType(), rootFile, viewDataMap, copy);
        viewGroup.setPageRootID(pageRootID);
        // A negative index leaves the view's own index untouched.
        if (index >= 0) {
            viewGroup.setViewIndex(index);
        }

        parentView.addVirtualView(viewGroup);

        CopyOnWriteArrayList<ThemeView> childList = ((ThemeViewGroup) themeView).getSubViews();
        if (null != childList) {
            for (int i = 0; i < childList.size(); i++) {
                ThemeView childView = childList.get(i);
                Struct struct = new Struct(i, childView, viewGroup);
                linkedList.offer(struct);
            }
        }
    }

    /**
     * 判断子节点是否为空
     *
     * @param singleCellView 待判断的View
     * @return 没有子数据且没有子节点时返回true
     */
    private boolean isSubNodeEmpty(ThemeView singleCellView) {
        // This is true for a leaf, meaning no subData and a null or empty subNode list; copyData
        // rebuilds such a cell as a single view instead of a group.
        return (singleCellView.getViewNode().subData == null && (singleCellView.getViewNode().subNode == null || singleCellView.getViewNode().subNode.size() == 0));
    }

    /**
     * Cell的ViewGroup加载完毕，触发主线程回调
     *
     * @param themeViewGroup 根ViewGroup
     */
    private void onLoadCellView(final ThemeViewGroup themeViewGroup) {
        if (null == mLoaderCallback || null == themeViewGroup) {
            return;
        }
        // The click listener and discarded views are set up on the main thread just before the
        // callback receives the root.
        themeViewGroup.setClickListener(mController);
        themeViewGroup.setDiscardViews();
        // Only the first root delivered records its path as the page root; later roots keep that
        // id.
        if (mPageRootID == null) {
            mPageRootID = themeViewGroup.getPath();
        }
        mLoaderCallback.onLoadRootView(themeViewGroup);
    }

    /**
     * Cell的View加载完毕，触发主线程回调
     *
     * @param themeView themeView
     */
    private void onLoadSingleView(final ThemeView themeView) {
        if (null == mLoaderCallback || null == themeView) {
            return;
        }
        themeView.setClickListener(mController);
        if (mPageRootID == null) {
            mPageRootID = themeView.getPath();
        }
        mLoaderCallback.onLoadRootView(themeView);
    }

    @Override
    public void bindRootView(final boolean mergeRef) {
        // With no root JSON, error 2 is reported at once and no background work starts.
        if (mRootJSON == null) {
            if (null != mLoaderCallback) {
                mLoaderCallback.onLoadError(2);
            }
            return;
        }
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                JSONObject root = mRootJSON;
                if (null != root) {
                    ThemeViewGroup viewGroup;
                    // The lock is on the JSON object itself, so two binds of the same root do not
                    // merge refs and build it at the same time.
                    synchronized (root) {
                        JSONObject elements = mRootJSON;
                        if (mergeRef) {
                            ThemeUtils.loopDeepMergeDFSDFS(elements, "");//遍历根节点刷新ref
                        }
                        File rootFile = mThemeDir;
                        if (null != elements) {
                            String type = elements.optString("type");
                            viewGroup = createViewGroup(elements, type, rootFile, new ConcurrentHashMap<String, Set<ThemeView>>());
                        } else {
                            viewGroup = null;
                        }
                        // Only a group that has subData gets its children auto-created; otherwise
                        // it is delivered as built.
                        if (viewGroup != null && viewGroup.getSubData() != null) {
                            viewGroup.setAutoCreate("1");
                            loopAutoCreateVirtualView(viewGroup, rootFile, mPageRootID);
                        }
                    }
                    if (viewGroup == null) {
                        if (null != mLoaderCallback) {
                            // This error is reported directly from the worker thread rather than
                            // posted to the handler.
                            mLoaderCallback.onLoadError(2);
                        }
                        return;
                    }
                    if (null != mHandler) {
                        final ThemeViewGroup view = viewGroup;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onLoadCellView(view);
                            }
                        });
                    }
                }
            }
        });
    }

    public void copyData(final ThemeView cellView, File themeDir, final boolean copy) {
        mThemeDir = themeDir;
        // This is reset to an empty string rather than null, so the load callbacks keep it instead
        // of replacing it with the new view's path.
        mPageRootID = "";
        if (cellView == null || cellView.getViewNode() == null) {
            if (null != mLoaderCallback) {
                mLoaderCallback.onLoadError(3);
            }
            return;
        }
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                // A leaf cell becomes one view; a cell with sub data or sub nodes is rebuilt as a
                // group.
                if (isSubNodeEmpty(cellView)) {//Container只有一个View的情况
                    final ThemeView singleView = createView(cellView.getViewNode(), cellView.getType(), mThemeDir, null, copy);
                    if (singleView != null) {
                        if (null != mHandler) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onLoadSingleView(singleView);
                                }
                            });
                        }
                    }
                } else {
                    final ThemeViewGroup viewGroup = createViewGroup(cellView.getViewNode(), cellView.getType(), mThemeDir, null, copy);
                    if (viewGroup != null) {
                        // A group copy needs the source's child views; when the source is not a
                        // ThemeViewGroup or has no children, the task ends and neither a view nor
                        // an error is delivered.
                        if (!(cellView instanceof ThemeViewGroup)) {
                            return;
                        }
                        CopyOnWriteArrayList<ThemeView> subViews = ((ThemeViewGroup) cellView).getSubViews();
                        if (subViews == null) {
                            return;
                        }
                        viewGroup.setAutoCreate("1");
                        viewGroup.getViewDataMap();
                        for (int i = 0; i < subViews.size(); i++) {
                            try {
                                ThemeView subView = subViews.get(i);
                                // Each child receives its sibling position, and
                                // loopAutoCreateVirtualView reads it back through getIndex for its
                                // first Struct.
                                subView.setViewIndex(i);
                                loopAutoCreateVirtualView(subView, viewGroup, mThemeDir, mPageRootID, copy);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (null != mHandler) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onLoadCellView(viewGroup);
                                }
                            });
                        }
                    } else {
                        if (null != mLoaderCallback) {
                            mLoaderCallback.onLoadError(2);
                        }
                    }
                }
            }
        });
    }

    public void copyModView(ThemeView clone) {
        if (clone == null) {
            if (null != mLoaderCallback) {
                mLoaderCallback.onLoadError(3);
            }
            return;
        }
        // A view that is not attached is loaded again from its theme dir and page root instead of
        // being copied.
        if (!clone.isAttachedToView()) {
            loadData(clone, clone.getThemeDir(), clone.getPageRootID());
            return;
        }
        copyData(clone, clone.getThemeDir(), true);
    }

    public void loadSubCells(ThemeViewGroup themeViewGroup) {
        // Sub cells are generated and their status is preset before onLoadSubView(true) is
        // reported.
        loopAutoGenerate(themeViewGroup, false);
        themeViewGroup.presetStatus();
        if (null != mLoaderCallback) {
            mLoaderCallback.onLoadSubView(true);
        }
    }

    /**
     * 遍历创建子VirtualView
     *
     * @param startView  开始view
     * @param viewGroup  父view
     * @param rootFile   根文件
     * @param pageRootID pageRootID
     * @param modCopy    是否编辑复制
     */
    protected void loopAutoCreateVirtualView(ThemeView startView, ThemeViewGroup viewGroup, File rootFile, String pageRootID, boolean modCopy) {
        if (viewGroup == null || startView == null) {
            return;
        }
        // Every view created in this walk is registered in the same view-data map, the one
        // belonging to the target group.
        ConcurrentHashMap<String, Set<ThemeView>> viewDataMap = viewGroup.getViewDataMap();
        //遍历数据时 正常创建view
        Struct topUnit = new Struct(startView.getIndex(), startView, viewGroup);
        Queue<Struct> linkedList = new LinkedList<>();
        linkedList.offer(topUnit);

        // Each group's children are queued behind the current level, so a parent copy always
        // exists before its children are added to it.
        while (!linkedList.isEmpty()) {// 遍历整颗树，把所有的节点的属性都链接一遍
            Struct struct = linkedList.poll();
            Integer index = struct.index;
            ThemeView themeView = struct.view;
            ThemeViewGroup parentView = struct.parentView;

            if (themeView != null && parentView != null) {
                if (themeView instanceof ThemeViewGroup) {//分组
                    createThemeViewGroup(rootFile, pageRootID, modCopy, viewDataMap, linkedList, index, themeView, parentView);
                } else {
                    ThemeView singleView = createView(themeView.getViewNode(), themeView.getType(), rootFile, viewDataMap, modCopy);
                    // Every copied view gets the same page root id as the walk that created it.
                    singleView.setPageRootID(pageRootID);
                    if (index >= 0) {
                        singleView.setViewIndex(index);
                    }
                    parentView.addVirtualView(singleView);
                }
            }
        }
    }

    public void setRootView(ThemeViewGroup rootView) {
        mRootView = rootView;
    }

}
