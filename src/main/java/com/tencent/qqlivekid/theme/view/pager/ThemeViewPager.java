/*
 * Hosts a CustomViewPager inside a plain FrameLayout and configures it from theme properties.
 * onParseProperty records clip-to-padding, cell width, cell height and scale, and initPager later
 * creates the pager once. It converts the cell size, then centres a narrower cell with equal
 * horizontal padding. Every pager method checks for a missing pager and does nothing until
 * initPager has run. Theme sub-views are only tracked in a list, and data is routed to a lazily
 * fetched data receiver.
 */
package com.tencent.qqlivekid.theme.view.pager;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;

import org.json.JSONObject;

public class ThemeViewPager extends ThemeFrameLayout{
    private CustomViewPager mViewPager;

    /**
     * Used by getScale when no usable "pager-scale" was given.
     */
    private static final float TRANSFORM_DEFAULT_SCALE = 0.7f;

    private String mPagerWidth;
    private String mPagerHeight;

    private int mPagerCellWidth;
    private int mPagerCellHeight;

    private String mScale;//缩放比例

    private boolean mClipToPadding;
    public ThemeViewPager(JSONObject propertyJson) {
        super(propertyJson);
    }

    @Override
    protected void init(Context context) {
        mView = new FrameLayout(context);
    }

    @Override
    protected void onParseProperty(String property, Object value) {
        if(property.equals("clip-to-padding")){
            String clip = (String) value;
            // "1" turns clipping on and any other digit string turns it off; the flag starts out
            // false.
            if(TextUtils.isDigitsOnly(clip)){
                mClipToPadding = Integer.parseInt(clip) == 1;
            }
        }else if(property.equals("pager-cell-width")){
            mPagerWidth = (String)value;
        }else if(property.equals("pager-cell-height")){
            mPagerHeight = (String)value;
        }else if(property.equals("pager-scale")){
            mScale = (String) value;
        }

        super.onParseProperty(property, value);
    }

    public float getScale(){
        // For example "0.8" gives 0.8, while an empty or non-numeric value such as "abc" is logged
        // and falls back to 0.7.
        if(!TextUtils.isEmpty(mScale)) {
            try {
                float scale = Float.parseFloat(mScale);
                return scale;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TRANSFORM_DEFAULT_SCALE;
    }

    public int getPagerCellWidth(){
        return mPagerCellWidth;
    }

    public int getPagerCellHeight(){
        return mPagerCellHeight;
    }

    public void addView(ThemeView view) {
        // Only records the theme view in mSubViews, ignoring duplicates; nothing is added to the
        // Android view hierarchy here.
        if(mSubViews.contains(view)) {
            return;
        }
        mSubViews.add(view);
    }

    public void initPager(Context context){
        // Runs once, because a second call sees mViewPager already set; it needs mView from init
        // and mPosition to convert sizes.
        if(mView != null &&mViewPager == null) {
            mViewPager = new CustomViewPager(context);
            ((FrameLayout)mView).addView(mViewPager);
            // The pager's clip setting is changed only when clipping is off, so neighbouring pages
            // can show inside the padding.
            if(!mClipToPadding) {
                mViewPager.setClipToPadding(mClipToPadding);
            }

            if(!TextUtils.isEmpty(mPagerWidth)){
                mPagerCellWidth = mPosition.getHorizontalValue(mPagerWidth);
            }

            if(!TextUtils.isEmpty(mPagerHeight)){
                mPagerCellHeight = mPosition.getVerticalValue(mPagerHeight);
            }

            // Both cell dimensions must be non-zero before any padding is applied.
            if(mPagerCellWidth != 0 && mPagerCellHeight != 0){
                int paddingLeft = 0,paddingRight = 0;
                int width = getWidth();
                // Example: a width of 720 with a cell width of 500 gives 110 padding on each side,
                // which centres the page. A cell as wide as the view or wider gets no padding.
                if(mPagerCellWidth < width){
                    paddingLeft = (width - mPagerCellWidth)/2;
                    paddingRight = paddingLeft;
                }

                if(paddingRight != 0 || paddingLeft != 0) {
                    mViewPager.setPadding(paddingRight, 0, paddingLeft, 0);
                }
            }
        }
    }

    public void setAdapter(PagerAdapter adapter){
        if(mViewPager != null && adapter != null) {
            mViewPager.setAdapter(adapter);
        }
    }

    public void setCurrentItem(int position){
        // Defaults to jumping straight to the page without a smooth scroll.
        setCurrentItem(position,false);
    }
    public void setCurrentItem(int position,boolean smooth){
        if(mViewPager != null) {
            mViewPager.setCurrentItem(position, smooth);
        }
    }

    public int getCurrentItem(){
        // Reports page 0 before the pager exists.
        return mViewPager != null ?  mViewPager.getCurrentItem() : 0;
    }

    public void setOnTouchListener(View.OnTouchListener listener){
        if(mViewPager != null){
            mViewPager.setOnTouchListener(listener);
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        if(mViewPager != null){
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        if(mViewPager != null){
            mViewPager.removeOnPageChangeListener(listener);
        }
    }

    public View findViewWithTag(int tag){
        // The int is boxed to an Integer, so only views whose tag equals that Integer match.
        return mViewPager != null ? mViewPager.findViewWithTag(tag) : null;
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer){
        if(mViewPager != null){
            // false keeps the normal page drawing order.
            mViewPager.setPageTransformer(false,transformer);
        }
    }

    public void setTransformer(ITransformer transformer){
        if(mViewPager != null){
            mViewPager.setTransformer(transformer);
        }
    }

    @Override
    public void fillData(Object data) {
        // The data receiver is fetched from the callback on first use and cached, and data is
        // dropped while neither exists.
        if(mRequiresData == null && mDataCallback != null)
            mRequiresData = mDataCallback.getRequiresData();
        if(mRequiresData != null)
            mRequiresData.fillData(data);
    }
}
