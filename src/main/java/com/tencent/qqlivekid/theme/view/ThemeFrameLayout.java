/*
 * Themed container backed by a KidFrameLayout that mirrors ThemeView children as native child
 * views. addView records a child through the superclass, hides children whose path is in
 * mDiscardViews and attaches only the rest natively; showDiscardView can later attach such a
 * child. addNativeView chooses the insertion index from each child's mIndex, so the native z-order
 * follows the theme order, with slot 0 kept for an image background when there is one. While this
 * layout has no native view, checkView asks each ancestor frame layout in turn to update and
 * re-check. Once mView exists, it attaches the child.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.KidFrameLayout;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeFrameLayout extends ThemeViewGroup {
    public ThemeFrameLayout(File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap,
                            ViewNode node, boolean applyDelay) {
        super(folder, dataMap, node, applyDelay);
    }

    public ThemeFrameLayout(JSONObject json, File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap) {
        super(json, folder, dataMap);
    }

    @Override
    protected void init(Context context) {
        mView = new KidFrameLayout(context);
        // Clipping starts off, so children may draw outside this layout's bounds and padding.
        setClip(false);
    }

    public void setClip(boolean clip) {
        if (mView != null) {
            ((FrameLayout) mView).setClipChildren(clip);
            ((FrameLayout) mView).setClipToPadding(clip);
        }
    }

    @Override
    protected void applyProperty() {
        super.applyProperty();
        // noTouch and interactive from the node are applied after the superclass has applied its
        // properties.
        if (mView instanceof KidFrameLayout && mViewNode != null) {
            ((KidFrameLayout) mView).setNoTouch(mViewNode.noTouch);
            ((KidFrameLayout) mView).setInteractive(mViewNode.interactive);
        }
    }

    @Override
    public void setInteractive(String interactive) {
        if (mView != null) {
            if (mView instanceof KidFrameLayout) {
                ((KidFrameLayout) mView).setInteractive(interactive);
            }
        }
    }

    @Override
    public void setInteractiveDefault() {
        // Restores the node's interactive value after setInteractive has overridden it.
        if (mViewNode != null && mView != null) {
            if (mView instanceof KidFrameLayout) {
                ((KidFrameLayout) mView).setInteractive(mViewNode.interactive);
            }
        }
    }

    @Override
    public void addView(ThemeView view) {
        addView(view, false);
    }

    @Override
    public void addView(ThemeView view, boolean auto) {
        if (view == null) {
            return;
        }
        // The superclass records the child before its visibility is decided; when mDiscardViews is
        // null, the child's visibility is left unchanged.
        super.addView(view, auto);
        String path = view.getPath();
        boolean isDiscardView = false;
        if (mDiscardViews != null) {
            if (mDiscardViews.containsKey(path)) {
                view.setVisibility(View.GONE);
                isDiscardView = true;
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        // A child that asks for auto layout takes this container's setting, so it stays on only if
        // this layout is also auto.
        if (view.isAutoLayout()) {
            view.setAutoLayout(isAutoLayout());
        }

        if (mView != null && !isDiscardView) {
            addNativeView(view, auto);
        }
    }

    @Override
    public void addViewWithAutoCheck(ThemeView view, boolean auto) {
        if (view == null) {
            return;
        }
        // Unlike addView, this path attaches the native view even when the child's path is in
        // mDiscardViews.
        super.addView(view, auto);
        String path = view.getPath();
        if (mDiscardViews != null) {
            if (mDiscardViews.containsKey(path)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        if (view.isAutoLayout()) {
            view.setAutoLayout(isAutoLayout());
        }

        // With no native view yet, the parent is asked to check this layout first, and mView is
        // tested again afterwards.
        if (mView == null) {
            ((ThemeFrameLayout) getParentView()).checkView(this, true);
        }

        if (mView == null) {
            return;
        }
        addNativeView(view, auto);
    }

    @Override
    public void showDiscardView(ThemeView view, boolean auto) {
        // A child that is already shown needs no work.
        if (mView == null || view == null || view.isShown()) {
            return;
        }
        // The child is measured against this container's size and ratios before it is attached.
        view.measureView(getWidth(), getHeight(), getRx(), getSx());
        view.setParentView(this);
        if (!containsView(view)) {
            mSubViews.add(view);
        }
        String path = view.getPath();
        // Only paths that already have an entry in mDiscardIDMap are updated to point at this
        // view.
        if (!TextUtils.isEmpty(path) && mDiscardIDMap.containsKey(path)) {
            mDiscardIDMap.put(path, view);
        }
        View nativeView = view.getView(mView.getContext());
        if (nativeView == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // A native view that already has a parent is not re-added, because ViewGroup.addView
        // throws for a child that already has a parent.
        if (nativeView.getParent() != null) {
            return;
        }
        addNativeView(view, auto);
    }

    @Override
    public void removeView(ThemeView view) {
        super.removeView(view);
        View nativeView = mView == null ? null : view.getView(mView.getContext());
        if (nativeView != null) {
            ((FrameLayout) mView).removeView(nativeView);
        }
    }

    public void checkView(ThemeView view, boolean autoArrange) {
        if (getParentView() instanceof ThemeFrameLayout) {
            if (mView == null) {
                getParentView().updateVirtual();
                ((ThemeFrameLayout) (getParentView())).checkView(this, autoArrange);
            }
        }

        if (mView == null) {
            return;
        }
        updateVirtual();
        addNativeView(view, autoArrange);
    }

    public void addNativeView(ThemeView view, boolean auto) {
        View nativeView = view.getView(mView.getContext());
        if (nativeView == null || !(mView instanceof FrameLayout)) {
            return;
        }
        // A view that is already a child is skipped to avoid adding it twice.
        int indexOfChild = ((FrameLayout) mView).indexOfChild(nativeView);
        if (indexOfChild >= 0) {
            return;
        }
        // -1 makes FrameLayout.addView append at the top of the stack; it is used when auto is
        // false.
        int index = -1;
        if (auto && getSubViews() != null) {
            // The lowest view goes to the bottom, at index 1 instead of 0 when an image background
            // occupies slot 0.
            if (view.mIndex == 0) {
                // 位置最底下的view要加在view的最底下
                if (hasImageBackground()) {
                    index = 1;
                } else {
                    index = 0;
                }
            } else {
                // 遍历现有的view 找到位置越小并且在当前view之上的考前位置插入
                for (int i = 0; i < getSubViews().size(); i++) {
                    ThemeView themeView = getSubViews().get(i);
                    if (themeView == null || themeView.getView() == null) {
                        continue;
                    }
                    int currentIndex = ((FrameLayout) mView).indexOfChild(themeView.getView());
                    if (currentIndex < 0) {
                        if (TextUtils.equals(view.getPath(), themeView.getPath())) {
                            if (index < 0) {
                                if (hasImageBackground()) {
                                    index = 1;
                                } else {
                                    index = 0;
                                }
                            }
                            break;
                        } else {
                            continue;
                        }
                    }
                    if (view.mIndex > themeView.mIndex) {
                        index = currentIndex + 1;
                    } else {
                        break;
                    }
                }
            }
        }

        // Keeps the index in the range addView accepts; -1 still appends.
        if (index <= ((FrameLayout) mView).getChildCount() && index >= -1) {
            ((FrameLayout) mView).addView(nativeView, index);
        }
    }
}
