/*
 * Theme view backed by a SlidingArcView. parseProperty copies radius, cell size, size ratio and
 * size difference from the NaviNode. getView creates the arc view lazily and on first use applies
 * the properties and calls setupArc with the converted values, falling back to defaults where
 * needed. Child theme views are ignored. The remaining public methods forward state, selection and
 * listeners to the arc view, and do nothing before it exists.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.virtual.NaviNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.SlidingArcView;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeNaviView extends ThemeFrameLayout {

    /**
     * Used when ThemeUtils.getFloat returns 2.1474836E09F, which the getters treat as no value
     * given.
     */
    private static final float DEFAULT_DIFFERENCE = 0.42f;
    private static final float DEFAULT_RATIO = 1.23f;

    private String mCellSize;
    private String mRadius;
    private String mSizeRatio;
    private String mSizeDifference;

    public ThemeNaviView(JSONObject jsonObject, File baseSrcFile, ConcurrentHashMap<String, Set<ThemeView>> viewHashMap) {
        super(jsonObject, baseSrcFile, viewHashMap);
    }

    public ThemeNaviView(File baseSrcFile, ConcurrentHashMap<String, Set<ThemeView>> viewHashMap, ViewNode viewNode, boolean isRoot) {
        super(baseSrcFile, viewHashMap, viewNode, isRoot);
    }

    @Override
    protected ViewNode initViewNode(JSONObject jsonObject) {
        return new NaviNode(jsonObject);
    }

    /**
     * Both addView overrides drop child theme views, so nothing declared under this node is
     * attached.
     */
    @Override
    public void addView(ThemeView themeView) {

    }

    @Override
    public void addView(ThemeView themeView, boolean isConditionPass) {

    }

    @Override
    protected void init(Context context) {
        mView = new SlidingArcView(context);
    }

    @Override
    protected void parseProperty() {
        // Without a node even the base properties are left unparsed.
        if (mViewNode == null) {
            return;
        }
        super.parseProperty();
        NaviNode node = (NaviNode) mViewNode;
        mRadius = node.radius;
        parseCellSize(node.cellSize);
        mSizeRatio = node.sizeRatio;
        mSizeDifference = node.sizeDiffer;
    }

    private void parseCellSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return;
        }
        // Only the part before the first colon is kept, so "60:40" gives "60". The length check
        // matters because ":" alone splits into an empty array.
        String[] sizes = size.split(":");
        if (sizes.length > 0) {
            mCellSize = sizes[0];
        }
    }

    /**
     * Makes an independent NaviNode by writing the node to a Parcel and reading it back. Rewinding
     * to position 0 is needed so the read starts at the first written field. If anything fails,
     * mViewNode keeps its old value.
     */
    @Override
    public void copyNode(ViewNode node) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            node.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            mViewNode = NaviNode.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    @Override
    public View getView(Context context) {
        if (context == null) {
            return null;
        }
        if (mView == null) {
            init(context);
        }
        mView.addOnAttachStateChangeListener(this);
        // After the first call the cached view is returned without reapplying properties, so
        // setupArc runs only once per view.
        if (mAdded) {
            return mView;
        }

        applyProperty();
        mAdded = true;
        ((SlidingArcView) mView).setupArc(getWidth(), getHeight(), getRadius(), getCellSize(), getSizeRatio(),
                getSizeDiffernce());
        return mView;
    }

    /**
     * The cell size is converted by the layout helper's width rule. It falls back to 50 when there
     * is no position or helper.
     */
    public int getCellSize() {
        LayoutProperty mPosition = this.mPosition;
        if (mPosition != null) {
            LayoutHelper helper = mPosition.getLayoutHelper();
            if (helper != null) {
                return helper.getWidth(mCellSize);
            }
        }
        return 50;
    }

    /**
     * The radius is converted as a horizontal value, falling back to 191 when layout information
     * is missing.
     */
    public int getRadius() {
        LayoutProperty mPosition = this.mPosition;
        if (mPosition != null) {
            LayoutHelper helper = mPosition.getLayoutHelper();
            if (helper != null) {
                return helper.getHorizontalValue(mRadius);
            }
        }
        return 191;
    }

    public float getSizeDiffernce() {
        float differ = ThemeUtils.getFloat(mSizeDifference);
        if (differ == 2.1474836E09F) {
            differ = DEFAULT_DIFFERENCE;
        }
        return differ;
    }

    public float getSizeRatio() {
        float ratio = ThemeUtils.getFloat(mSizeRatio);
        if (ratio == 2.1474836E09F) {
            ratio = DEFAULT_RATIO;
        }
        return ratio;
    }

    /**
     * Like the setters below, this is a no-op until getView or init has created the arc view.
     */
    public void onResume() {
        if (mView == null) {
            return;
        }
        ((SlidingArcView) mView).refreshState();
    }

    public void setQtItemClickListener(SlidingArcView.SelectListener listener) {
        if (mView != null) {
            ((SlidingArcView) mView).setSelectListener(listener);
        }
    }

    /**
     * The arc view's selectItemDelayed receives the requested index.
     */
    public void setChannelIndex(int channelIndex) {
        if (mView == null) {
            return;
        }
        ((SlidingArcView) mView).selectItemDelayed(channelIndex);
    }

    private SlidingArcView.ScrollListener mScrollListener;

    public void setQtScrollListener(SlidingArcView.ScrollListener listener) {
        if (mView != null) {
            ((SlidingArcView) mView).setScrollListener(listener);
        }
    }
}
