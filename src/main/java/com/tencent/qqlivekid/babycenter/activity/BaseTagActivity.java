/*
 * Lets the user switch between a row of text tags, each tag having its own content, and tells
 * subclasses which tag is now chosen. Tag titles come from the baby_center_tag string array, and
 * the start tab comes from the "tab" intent extra. initView first lets the subclass fill
 * mFragments, then builds or relabels one TextView per title inside tag_title_view, then selects
 * the start tab. Each selection, either at start or from a tag click, goes through refreshTag. It
 * moves the highlight background from the old tag to the new one and then calls the subclass's
 * loadData(index).
 */
package com.tencent.qqlivekid.babycenter.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.fragment.BabyCenterFragment;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTagActivity extends BaseEditActivity {
    public static final String TAB = "tab";
    /**
     * Filled by the subclass in initFragments; its length is the upper bound for a valid start tab
     * in initView.
     */
    protected BabyCenterFragment[] mFragments;
    protected List<String> mTitleList;
    /**
     * Index of the highlighted tag; refreshTag reads it to clear the old highlight before
     * overwriting it.
     */
    protected int mCurrentIndex = 0;
    protected LinearLayout mTagTitleLayout;
    protected int mTab = 0;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Missing extra defaults to tag 0.
            mTab = getIntent().getIntExtra(TAB, 0);
        }
        mTitleList = Arrays.asList(getResources().getStringArray(R.array.baby_center_tag));

        if (Utils.isEmpty(mTitleList)) {
            finish();
        }
    }

    protected void initTags() {
        // One TextView per title, matched to layout children by position.
        for (int i = 0; i < mTitleList.size(); i++) {
            // getChildAt returns null past the last child, so only missing positions get a new
            // view; existing children just get their text replaced.
            TextView textView = (TextView) mTagTitleLayout.getChildAt(i);
            if (textView == null) {
                TextView view = new CustomTextView(this);
                view.setTextColor(Color.WHITE);
                view.setText(mTitleList.get(i));
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.tag_title_size));
                // Final copy of the loop index so each listener selects its own tag.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click is reported to EventCollector before and after the selection runs.
                        EventCollector.getInstance().onViewClickedBefore(v);
                        onTagSelect(index);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                view.setPadding(getResources().getDimensionPixelOffset(R.dimen.history_tag_title_left_padding),
                        getResources().getDimensionPixelOffset(R.dimen.d09),
                        getResources().getDimensionPixelOffset(R.dimen.history_tag_title_left_padding),
                        getResources().getDimensionPixelOffset(R.dimen.d07));

                mTagTitleLayout.addView(view, layoutParams);
            } else {
                textView.setText(mTitleList.get(i));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the range check below, which reads mFragments.length.
        initFragments();

        mTagTitleLayout = (LinearLayout) findViewById(R.id.tag_title_view);

        initTags();

        // Out-of-range start tabs fall back to 0, e.g. tab extra 5 with three fragments, or any
        // negative value.
        if (mTab >= 0 && mTab < mFragments.length) {
            refreshTag(mTab);
        } else {
            refreshTag(0);
        }

    }

    public void onTagSelect(int index) {
        refreshTag(index);
    }

    protected abstract void initFragments();

    protected void refreshTag(int index) {
        // On the first call mCurrentIndex is still 0, so tag 0 is cleared and then highlighted
        // again if 0 is the target.
        TextView view = (TextView)mTagTitleLayout.getChildAt(mCurrentIndex);
        if (view != null) {
            view.setBackgroundResource(R.color.transparent);
        }

        mCurrentIndex = index;

        view = (TextView)mTagTitleLayout.getChildAt(mCurrentIndex);
        if (view != null) {
            view.setBackgroundResource(R.drawable.tag_title_bg);
        }

        // Content loading is left to the subclass, which receives the same index that was just
        // highlighted.
        loadData(index);
    }

    protected abstract void loadData(int index);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reported once before dispatch with a false placeholder result, then again after with the
        // real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,false,true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,dispatchTouchEvent,false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
