/*
 * A container theme view that keeps child ThemeViews in a copy-on-write list, sizes each child
 * against its own width, height and scale values when added, and passes refresh, layout,
 * preset-status and destroy calls down the tree. A named status is looked up in the status
 * property, each item is resolved to a target by a dot-separated id chain, and the change is
 * either applied at once or handed to a ValueAnimator when the node declares a transition.
 * Position changes from status items are staged in mPositionMap and flushed together after all
 * items are applied. A discard filter decides which children are hidden, shown or regenerated on
 * refresh, processed in mIndex order.
 */
package com.tencent.qqlivekid.theme.view;

import android.text.TextUtils;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.anim.ThemeAnimItem;
import com.tencent.qqlivekid.theme.loader.ViewLoader;
import com.tencent.qqlivekid.theme.property.Position;
import com.tencent.qqlivekid.theme.property.PositionX;
import com.tencent.qqlivekid.theme.property.PositionY;
import com.tencent.qqlivekid.theme.property.action.ActionList;
import com.tencent.qqlivekid.theme.property.status.StatusItem;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ThemeViewGroup extends ThemeView {
    private static final String TAG = "ThemeVieWGroup";
    public boolean mLoopAutoGenerate;

    /**
     * Cache from a full dotted id chain to the descendant it resolved to, filled lazily by
     * findSubViewByIDChain; this class only adds entries to it.
     */
    public HashMap<String, ThemeView> mIdChainViewMap = null;
    /**
     * Copy of the filter's discard ids, rebuilt by setDiscardViews; when null, isDiscard reports
     * false for every id.
     */
    protected HashMap<String, String> mDiscardViews;

    private Animator.AnimatorListener mAnimatorListener;
    /**
     * Pending X/Y position per target, kept across status changes; changePositionX and
     * changePositionY each write one half of the same entry, so a target changed on one axis keeps
     * whatever the other half held before.
     */
    HashMap<ThemeView, Position> mPositionMap = new HashMap<>();
    /**
     * Children in insertion order; copy-on-write so iteration during refresh or animation
     * tolerates adds and removes. destroy sets it to null, which is why most methods check it
     * first.
     */
    protected CopyOnWriteArrayList<ThemeView> mSubViews = new CopyOnWriteArrayList<>();
    /**
     * Last name passed to changeStatus(String), used to skip repeats; it is stored before the
     * lookup, so even a name with no status items blocks an immediate second call with the same
     * name.
     */
    private String mLastStatus;

    public ThemeViewGroup(JSONObject root, File path, ConcurrentHashMap<String, Set<ThemeView>> viewCache) {
        super(root, path, viewCache);
    }

    public ThemeViewGroup(File dir, ConcurrentHashMap<String, Set<ThemeView>> viewCache, ViewNode node,
            boolean bLoopAutoGenerate) {
        super(dir, viewCache, node, bLoopAutoGenerate);
    }

    /**
     * Measures the child against this group's size and scale even when it is already present, then
     * appends it only if no equal child exists; unlike the two-argument overload it neither sets
     * the parent nor touches mDiscardIDMap.
     */
    public void addView(ThemeView view) {
        if (view == null || mSubViews == null) {
            return;
        }
        view.measureView(getWidth(), getHeight(), getRx(), getSx());
        if (!containsView(view)) {
            mSubViews.add(view);
        }
    }

    /**
     * Also makes this group the parent and, when the child's path is already a key of
     * mDiscardIDMap, stores the child as that key's value so refreshDiscardView can later hide or
     * show it. Paths not already in the map are not added.
     */
    public void addView(final ThemeView view, boolean bDelayed) {
        if (view == null || mSubViews == null) {
            return;
        }
        view.measureView(getWidth(), getHeight(), getRx(), getSx());
        view.setParentView(this);
        if (!containsView(view)) {
            mSubViews.add(view);
        }
        String id = view.getPath();
        if (!TextUtils.isEmpty(id) && mDiscardIDMap.containsKey(id)) {
            mDiscardIDMap.put(id, view);
        }
    }

    /**
     * Performs the same steps as the two-argument addView.
     */
    public void addViewWithAutoCheck(final ThemeView view, boolean bDelayed) {
        if (view == null || mSubViews == null) {
            return;
        }
        view.measureView(getWidth(), getHeight(), getRx(), getSx());
        view.setParentView(this);
        if (!containsView(view)) {
            mSubViews.add(view);
        }
        String id = view.getPath();
        if (!TextUtils.isEmpty(id) && mDiscardIDMap.containsKey(id)) {
            mDiscardIDMap.put(id, view);
        }
    }

    /**
     * Adds a child without measuring it; an existing equal child is rejected before the parent is
     * set. When this group's node did not come from cache (fromCache is 0), the child's node is
     * also registered as a sub-node of this group's node.
     */
    public void addVirtualView(final ThemeView view) {
        if (view == null || mSubViews == null) {
            return;
        }
        if (containsView(view)) {
            return;
        }
        view.setParentView(this);
        if (mSubViews == null) {
            return;
        }
        mSubViews.add(view);
        if (mViewNode != null && (mViewNode.fromCache == 0)) {
            mViewNode.addSubNode(view.getViewNode());
        }
    }

    /**
     * Stages the X value for the target: a default status takes the view's own configured X, any
     * other status takes the item's X. The target is queued only when isPositionXChanged reports a
     * difference; a target changed on both axes can be queued twice.
     */
    private void changePositionX(StatusItem state, ThemeView target, ArrayList<ThemeView> needRefreshPosition) {
        if (target == null) {
            return;
        }
        Position position = mPositionMap.get(target);
        if (position == null) {
            position = new Position();
            mPositionMap.put(target, position);
        }
        if (state.isDefaultStatus()) {
            position.mPositionX = target.getPositionX();
        } else {
            position.mPositionX = state.getPositionX();
        }
        if (target.isPositionXChanged(position.mPositionX)) {
            needRefreshPosition.add(target);
        }
    }

    /**
     * Y counterpart of changePositionX, writing only mPositionY of the shared Position entry.
     */
    private void changePositionY(StatusItem state, ThemeView target, ArrayList<ThemeView> needRefreshPosition) {
        if (target == null) {
            return;
        }
        Position position = mPositionMap.get(target);
        if (position == null) {
            position = new Position();
            mPositionMap.put(target, position);
        }
        if (state.isDefaultStatus()) {
            position.mPositionY = target.getPositionY();
        } else {
            position.mPositionY = state.getPositionY();
        }
        if (target.isPositionYChanged(position.mPositionY)) {
            needRefreshPosition.add(target);
        }
    }

    /**
     * Routes one non-default status item: position items are staged through mPositionMap, every
     * other kind is applied at once through the target's own changeStatus(StatusItem). A null
     * target, as from an unresolved id chain, is ignored.
     */
    public void changeStatus(StatusItem state, ThemeView target, ArrayList<ThemeView> needRefreshPosition) {
        if (target == null) {
            return;
        }
        if (state.isPositionX()) {
            changePositionX(state, target, needRefreshPosition);
        } else if (state.isPositionY()) {
            changePositionY(state, target, needRefreshPosition);
        } else {
            target.changeStatus(state);
        }
    }

    public void changeStatusToDefault(StatusItem state, ThemeView target) {
        if (target == null) {
            return;
        }
        target.changeStatusToDefault(state);
    }

    /**
     * Both "default" and "normal" reset through setStatusDefault. Otherwise each item targets this
     * group when its view id is empty, or the descendant found by id chain; default-flagged items
     * restore and the rest change. Staged positions are flushed only when no transition is
     * declared; with one, doAnimation(status) drives the change and the queued targets are not
     * refreshed here.
     */
    @Override
    public void changeStatus(String status) {
        if (TextUtils.equals(mLastStatus, status)) {
            return;
        }
        mLastStatus = status;
        if (TextUtils.equals("default", status)
                || TextUtils.equals("normal", status)) {
            setStatusDefault();
            return;
        }
        if (mStatusProperty == null) {
            return;
        }
        LogService.d(TAG, getPath() + " change status " + status);
        ArrayList<StatusItem> list = mStatusProperty.getStatusByName(status);
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<ThemeView> needRefreshPosition = new ArrayList<>();
        for (StatusItem item : list) {
            String viewId = item.getViewID();
            ThemeView target;
            if (TextUtils.isEmpty(viewId)) {
                target = this;
            } else {
                target = findSubViewByIDChain(viewId);
            }
            if (item.isDefaultStatus()) {
                if (item.isPositionX()) {
                    changePositionX(item, target, needRefreshPosition);
                } else if (item.isPositionY()) {
                    changePositionY(item, target, needRefreshPosition);
                } else {
                    changeStatusToDefault(item, target);
                }
            } else {
                changeStatus(item, target, needRefreshPosition);
            }
        }
        if (hasMotion()) {
            doAnimation(status);
        } else {
            // Each queued target gets both axes from its Position entry in one forced refresh.
            for (ThemeView target : needRefreshPosition) {
                Position position = mPositionMap.get(target);
                if (position != null) {
                    target.updatePositionForceRefresh(position.mPositionX, position.mPositionY);
                }
            }
        }
    }

    /**
     * Refreshes this group first, then walks the children: nested groups recurse so their own
     * children refresh too, while plain views refresh only themselves.
     */
    public void presetStatus() {
        refreshStatus();
        if (mSubViews == null) {
            return;
        }
        for (ThemeView target : mSubViews) {
            if (target != null) {
                if (target instanceof ThemeViewGroup) {
                    ((ThemeViewGroup) target).presetStatus();
                } else {
                    target.refreshStatus();
                }
            }
        }
    }

    /**
     * Linear scan comparing each child with Utils.equals, so adding n children costs on the order
     * of n² comparisons in total.
     */
    protected boolean containsView(ThemeView view) {
        if (mSubViews == null || mSubViews.size() == 0) {
            return false;
        }
        if (view == null) {
            return false;
        }
        for (ThemeView target : mSubViews) {
            if (Utils.equals(target, view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Children are destroyed before the list is cleared and nulled, then the base class destroys
     * itself; afterwards the add methods return early and lookups return null or an empty result.
     */
    @Override
    public void destroy() {
        if (mSubViews != null) {

            for (ThemeView target : mSubViews) {
                if (target != null) {
                    target.destroy();
                }
            }
            mSubViews.clear();
            mSubViews = null;

        }
        super.destroy();
    }

    @Override
    public void doRefresh() {
        refreshDiscardView();
        super.doRefresh();
    }

    /**
     * Refreshes this group, then each child through its own doRefreshViews, so a subtree refreshes
     * parent before children.
     */
    @Override
    public void doRefreshViews() {
        doRefresh();
        if (mSubViews != null) {
            for (ThemeView target : mSubViews) {
                if (target != null) {
                    target.doRefreshViews();
                }
            }
        }
    }

    @Deprecated
    public ThemeView findSubViewByIDChain(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ThemeView target = null;
        if (mIdChainViewMap == null) {
            mIdChainViewMap = new HashMap<>();
        } else {
            target = mIdChainViewMap.get(id);
            if (target != null) {
                return target;
            }
        }
        // split takes a regular expression, hence the escaped dot; an id made only of dots such as
        // "." splits to an empty array, which the length check turns into null.
        String[] chain = id.split("\\.");
        if (chain == null || chain.length == 0) {
            return null;
        }
        ThemeView current = this;
        for (int i = 0; i < chain.length; i++) {
            if (current instanceof ThemeViewGroup) {
                target = ((ThemeViewGroup) current).findSubViewById(chain[i]);
            }
            if (target == null) {
                return null;
            }
            current = target;
        }
        mIdChainViewMap.put(id, target);
        return target;
    }

    @Deprecated
    public ThemeView findSubViewById(String id) {
        if (mSubViews == null) {
            return null;
        }
        String target;
        for (ThemeView item : mSubViews) {
            if (item == null) {
                continue;
            }
            target = item.getPath();
            if (TextUtils.isEmpty(target)) {
                continue;
            }
            if (target.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 过滤过后的子view
     */
    public CopyOnWriteArrayList<ThemeView> getSelectedSubViews() {
        // Returns a new list, so callers may change it without touching mSubViews; children whose
        // path is a key of mDiscardViews are left out, and with no discard ids every child is
        // kept.
        CopyOnWriteArrayList<ThemeView> views = new CopyOnWriteArrayList<>();
        if (mSubViews == null) {
            return views;
        }
        boolean hit ;
        for (ThemeView view : mSubViews) {
            String id = view.getPath();
            hit = isDiscard(id);
            if (!hit) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Returns the node's own subData list, or null when this group has no node.
     */
    public ArrayList<JSONObject> getSubData() {
        if (mViewNode != null) {
            return mViewNode.subData;
        }
        return null;
    }

    /**
     * Keys children by path in child order; children sharing a path collapse into one entry that
     * holds the later child but stays at the first child's position, as LinkedHashMap keeps the
     * original insertion slot on re-put.
     */
    public LinkedHashMap<String, ThemeView> getSubViewMap() {
        if (mSubViews == null) {
            return null;
        }
        String id = null;
        LinkedHashMap<String, ThemeView> linkedHashMap = new LinkedHashMap<String, ThemeView>();
        for (ThemeView view : mSubViews) {
            id = view.getPath();
            linkedHashMap.put(id, view);
        }
        return linkedHashMap;
    }

    public CopyOnWriteArrayList<ThemeView> getSubViews() {
        return mSubViews;
    }

    public boolean hasImageBackground() {
        if (mBackground != null) {
            return mBackground.hasImageBg();
        }
        return false;
    }

    public boolean hasSubView() {
        return mSubViews != null && mSubViews.size() != 0;
    }

    @Override
    protected void parseProperty() {
        if (mViewNode == null) {
            return;
        }
        super.parseProperty();
        parseScene(mViewNode.sceneID);
        mDiscardIDMap = mFilter.getDiscardIDViewMap();
    }

    private void parseScene(String sceneID) {

    }

    public String getBackgroundSound() {
        return null;
    }

    public void showDiscardView(ThemeView view, boolean show) {
    }

    /**
     * Recomputes mDiscardViews, then applies hide or show to each view stored in mDiscardIDMap,
     * skipping keys whose value is still null because no matching child was added. Nothing happens
     * when mFilter reports its cells filter empty.
     */
    protected void refreshDiscardView() {

        setDiscardViews();
        if (mSubViews == null || mDiscardViews == null || mFilter.isCellsFilterEmpty()) {
            return;
        }
        Set<String> set = mDiscardIDMap.keySet();
        ArrayList<ThemeView> list = new ArrayList<>();
        for (String string : set) {
            final ThemeView res = mDiscardIDMap.get(string);
            if (res != null) {
                list.add(res);
            }
        }
        // Sorts by ascending mIndex so views are handled in that order rather than the map's
        // iteration order; indices 3 and 1 compare as 2, putting index 1 first.
        Collections.sort(list, new Comparator<ThemeView>() {
            @Override
            public int compare(ThemeView lhs, ThemeView rhs) {
                return lhs.mIndex - rhs.mIndex;
            }

        });
        for (ThemeView view : list) {
            refreshDiscardView(view);
        }
    }

    /**
     * Discarded views are hidden through the controller when they have a control id and a
     * controller exists, otherwise set to GONE; kept views are shown through the controller or
     * regenerated by ViewLoader.generateSelectedView.
     */
    private void refreshDiscardView(ThemeView view) {
        String id = view.getPath();
        if (view.getVisibility() == View.INVISIBLE) {
            // 默认隐藏的，不处理
            return;
        }
        if (isDiscard(id)) {
            if (!TextUtils.isEmpty(view.getControlID()) && mController != null) {
                mController.hideView(view);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(view.getControlID()) && mController != null) {
                mController.showView(view);
            } else {
                ViewLoader.generateSelectedView(view);
            }
        }
    }

    /**
     * Tests only the keys of mDiscardViews; the values are never consulted.
     */
    private boolean isDiscard(String id) {
        if (mDiscardViews == null || mDiscardViews.size() == 0) {
            return false;
        }
        return mDiscardViews.containsKey(id);
    }

    /**
     * Removes by equality from mSubViews only; entries in mIdChainViewMap and the view's parent
     * are not touched here.
     */
    public void removeView(ThemeView view) {
        if (view == null ) {
            return;
        }
        if (mSubViews != null) {
            mSubViews.remove(view);
        }
    }

    @Override
    public void setActionParams(ViewData viewData) {
        super.setActionParams(viewData);
        setDiscardViews();
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        mAnimatorListener = listener;
    }

    /**
     * Copies the filter's map instead of holding it, so later changes to the filter's map count
     * only after the next call. With no filter the current ids are kept; with a filter but no map
     * they are cleared to null.
     */
    public void setDiscardViews() {
        if (mFilter==null){
            return;
        }
        HashMap<String, String> views = mFilter.getDiscardIDMap();
        if (views == null) {
            mDiscardViews = null;
            return;
        }
        mDiscardViews = new HashMap<>();
        mDiscardViews.putAll(views);
    }

    public void setLoopAutoGenerate(boolean loop) {
        mLoopAutoGenerate = loop;
    }

    @Override
    public void setPositionDefault() {
        super.setPositionDefault();
        updateVirtual();
    }

    @Override
    public void setStatusDefault() {
        if (mStatusProperty == null) {
            return;
        }
        ArrayList<StatusItem> list = mStatusProperty.getStatusByName("default");
        if (list == null || list.size() == 0) {
            return;
        }
        if (hasMotion()) {
            doAnimation("default");
        } else {
            for (StatusItem item : list) {
                String viewId = item.getViewID();
                ThemeView target;
                if (!TextUtils.isEmpty(viewId)) {
                    target = findSubViewByIDChain(viewId);
                } else {
                    target = this;
                }
                changeStatusToDefault(item, target);
            }
        }
    }

    @Override
    public boolean triggerAction(String id) {
        if (mController == null) {
            return false;
        }
        if (mViewNode != null && mViewNode.mActionProperty != null) {
            ArrayList<ActionList> source = mViewNode.mActionProperty.getEventById(id);
            if (source != null) {
                mController.handleClick(this, source, null);
                return true;
            }
        }
        for (ThemeView view : mSubViews) {
            if (view.triggerAction(id, null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateAnimPosition(int x, int y, int w, int h, int r, int s) {
        super.updateAnimPosition(x, y, w, h, r, s);
        updateVirtual();
    }

    @Override
    public void updatePositionForceRefresh(PositionX x, PositionY y) {
        super.updatePositionForceRefresh(x, y);
        updateVirtual();
    }

    /**
     * Passes this group's current width, height, rx and sx to each child; child groups continue
     * down through their updateVirtualLayout override.
     */
    public void updateVirtual() {
        if (mSubViews == null || mSubViews.size() == 0) {
            return;
        }
        for (ThemeView view : mSubViews) {
            view.updateVirtualLayout(getWidth(), getHeight(), getRx(), getSx());
        }
    }

    @Override
    protected void updateVirtualLayout(int parentWidth, int parentHeight, float rx, float sx) {
        super.updateVirtualLayout(parentWidth, parentHeight, rx, sx);
        if (mSubViews == null || mSubViews.size() == 0) {
            return;
        }
        for (ThemeView view : mSubViews) {
            view.updateVirtualLayout(getWidth(), getHeight(), getRx(), getSx());
        }
    }

    /**
     * A transition counts only when the node has motions with a transition whose type is
     * non-empty; a duration alone does not enable animation.
     */
    private boolean hasMotion() {
        if (mViewNode == null || mViewNode.motions == null || mViewNode.motions.getTransition() == null
                || TextUtils.isEmpty(mViewNode.motions.getTransition().getType()))
            return false;

        return true;
    }

    /**
     * The transition duration is treated as seconds and truncated to milliseconds: 1.5 becomes
     * 1500 and 0.0005 becomes 0.
     */
    private long getAnimDuration() {
        long duration = 0;
        if (hasMotion()) {
            duration = (long)(mViewNode.motions.getTransition().getDuration() * 1000.0);
        }
        return duration;
    }

    /**
     * Drives the items from ThemeController.animateStatus with a single 0-to-1 ValueAnimator; when
     * that call returns null nothing runs and no listener is notified. Each frame calls
     * initAnimation and then onAnimationUpdate on every item. Lifecycle events are forwarded to
     * mAnimatorListener, read when each event fires, so setting a listener after start still takes
     * effect.
     */
    private void doAnimation(String status) {

        long duration = getAnimDuration();

        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);

        final Collection<ThemeAnimItem> items = ThemeController.animateStatus(this, status);
        if (items != null) {
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // for initialize

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    for (ThemeAnimItem item : items) {
                        item.initAnimation();
                        item.onAnimationUpdate(animation);
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    if (mAnimatorListener != null) {
                        mAnimatorListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (mAnimatorListener != null) {
                        mAnimatorListener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mAnimatorListener != null) {
                        mAnimatorListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (mAnimatorListener != null) {
                        mAnimatorListener.onAnimationCancel(animation);
                    }
                }
            });
            animator.start();
        }
    }

}
