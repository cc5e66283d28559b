/*
 * Theme view that hosts a CustomViewPager inside a plain FrameLayout and passes adapter, page,
 * listener and transformer calls through to it. The node is parsed as a PagerViewNode. parseData
 * takes the mod list, edges, padding, cell layout and the pager cell width and height strings from
 * it. initPager creates the pager once and turns those strings into pixel sizes. When clipping is
 * off, it also pads the pager so a cell narrower than the view sits centered. Every pager call
 * does nothing, or returns 0 or null, until initPager has run.
 */
package com.tencent.qqlivekid.theme.view.pager;

import android.content.Context;
import android.os.Parcel;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ModList;
import com.tencent.qqlivekid.theme.view.list.ThemeListViewBase;
import com.tencent.qqlivekid.theme.view.virtual.PagerViewNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 动态viewpager控件
 *
 */

public class ThemePagerView extends ThemeListViewBase {
    /**
     * 0 means the cell width was not computed in initPager; getPagerCellWidth then computes it
     * from mPagerWidth on each call.
     */
    private int mPagerCellWidth;
    private int mPagerCellHeight;
    private String mPagerHeight;
    private String mPagerWidth;
    /**
     * false by default, so initPager turns clipping off and applies the centering padding unless
     * setClipToPadding(true) is called first.
     */
    private boolean mClipToPadding = false;
    private static final float TRANSFORM_DEFAULT_SCALE = 0.7f;
    private CustomViewPager mViewPager;

    @Override
    protected void init(Context context) {
        mView = new FrameLayout(context);
    }

    @Override
    protected ViewNode initViewNode(JSONObject object) {
        return new PagerViewNode(object);
    }

    /**
     * Same parcel round trip as the base class, but recreates a PagerViewNode.
     */
    @Override
    public void copyNode(ViewNode node) {
        Parcel p = null;
        try {
            p = Parcel.obtain();
            node.writeToParcel(p, 0);
            p.setDataPosition(0);
            mViewNode = PagerViewNode.CREATOR.createFromParcel(p);
        } catch (Exception e) {
        } finally {
            if ( p !=null ){
                p.recycle();
            }
        }
    }

    @Override
    protected void  parseData(){
        if(mViewNode != null){
            PagerViewNode node = (PagerViewNode)mViewNode;
            mModList = node.mModList;
            mModTop = node.mModTop;
            mModRight =  node.mModRight;
            mModLeft = node.mModLeft;
            mModBottom = node.mModBottom;
            mPaddingLeft = node.mPaddingLeft;
            mPaddingTop = node.mPaddingTop;
            mPaddingRight = node.mPaddingRight;
            mPaddingBottom = node.mPaddingBottom;
            mCellItem = node.mCellItem;
            mPagerHeight = node.mPagerHeight;
            mPagerWidth = node.mPagerWidth;
        }
    }
    public void setClipToPadding(boolean clipToPadding) {
        mClipToPadding = clipToPadding;
    }


    @Override
    public ModList getMod(){
        return  mModList;
    }


    public List<ViewData> getStaticData() {
        if (mModList != null) {
            return mModList.getModData();
        }
        return null;
    }

    public HashMap<String, ViewData> getTemplateDataMap() {
        if (mModList != null) {
            return mModList.getTemplateDataMap();
        }
        return null;
    }

    public JSONObject getCellData(ViewData data) {
        if (mModList != null) {
            return mModList.getCell(data);
        }
        return null;
    }


    public  int getPagerCellWidth() {
        if (mPagerCellWidth == 0) {
            return mPosition.getWidth(this.mPagerWidth);
        }
        return mPagerCellWidth;
    }

    public  int getPagerCellHeight() {
        if (mPagerCellHeight == 0) {
            return mPosition.getVerticalValue(this.mPagerHeight);
        }
        return mPagerCellHeight;
    }



    public ThemePagerView(File dir, ConcurrentHashMap<String, Set<ThemeView>> sidMap, ViewNode viewNode, boolean parse) {
        super(dir, sidMap, viewNode, parse);

    }

    public ThemePagerView(JSONObject json, File dir, ConcurrentHashMap<String, Set<ThemeView>> sidMap) {
        super(json, dir, sidMap);
    }

    @Override
    public void addView(ThemeView ele) {
        if (!mSubViews.contains(ele)) {
            mSubViews.add(ele);
        }
    }

    /**
     * 初始化viewpager，宽度，高度
     *
     * @param context
     */
    public void initPager(Context context) {
        // mView is created in init; without it no pager is built. The pager is created only on the
        // first call, and later calls change nothing.
        if (mView == null) {
            return;
        }
        if (mViewPager == null) {
            mViewPager = new CustomViewPager(context);
            FrameLayout mGroup = (FrameLayout) mView;
            mGroup.addView(mViewPager);

            if (!TextUtils.isEmpty(mPagerWidth)) {
                mPagerCellWidth = mPosition.getWidth(mPagerWidth);
            }
            if (!TextUtils.isEmpty(mPagerHeight)) {
                mPagerCellHeight = mPosition.getVerticalValue(mPagerHeight);
            }

            if (!mClipToPadding) {
                mViewPager.setClipToPadding(mClipToPadding); //布局越界，不裁剪
                // Without both sizes the pager is left unpadded.
                if (mPagerCellWidth == 0 || mPagerCellHeight == 0) {
                    return;
                }
                // Pads both sides by half the spare width: view width 1080 and cell width 800 give
                // 140 on each side. A cell at least as wide as the view, or a getWidth() of 0,
                // gives no padding.
                int w = getWidth();

                int leftP = 0;
                int rightP = 0;
                if (mPagerCellWidth < w) {
                    leftP = (w - mPagerCellWidth) / 2;
                    rightP = leftP;
                }
                if (leftP != 0 || rightP != 0) {
                    mViewPager.setPadding(leftP, 0, rightP, 0);
                }
            }
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mViewPager != null && adapter != null) {
            mViewPager.setAdapter(adapter);
        }
    }

    public void setCurrentItem(int id) {
        setCurrentItem(id, false);
    }

    public void setCurrentItem(int id, boolean smooth) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(id, smooth);
        }
    }

    public int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * The listener goes to the inner pager, not to this view's host FrameLayout.
     */
    public void setOnTouchListener(View.OnTouchListener listener) {
        if (mViewPager != null) {
            mViewPager.setOnTouchListener(listener);
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(listener);
        }
    }

    /**
     * The int is boxed to an Integer, matching the position tag ThemePagerAdapter sets, but not a
     * cell tagged with a contest_page string.
     */
    public View findViewWithTag(int id) {
        if (mViewPager != null) {
            return mViewPager.findViewWithTag(id);
        }
        return null;
    }

    /**
     * 设置动效
     *
     * @param transformer
     */
    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        if (mViewPager != null) {
            // false keeps the normal drawing order of the pages.
            mViewPager.setPageTransformer(false, transformer);
        }
    }

    public void setTransformer(ITransformer transformer) {
        if (mViewPager != null) {
            mViewPager.setTransformer(transformer);
        }
    }

    /**
     * Returns the fixed 0.7 scale, not a value read from the node.
     */
    public float getScale() {
        return TRANSFORM_DEFAULT_SCALE;
    }

}
