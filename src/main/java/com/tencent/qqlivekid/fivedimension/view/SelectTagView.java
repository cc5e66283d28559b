/*
 * Shows one labelled row for one dimension group: a colored dot, the group name and a tag for each
 * info in the group. The row index picks both the dot drawable and the tag layout. setData marks a
 * tag selected when the shared selected list contains its info, and when the row is editable a
 * click flips that tag and reports the info to the callback, which owns the list. Tag views are
 * kept in a pool and reused in order across setData calls.
 */
package com.tencent.qqlivekid.fivedimension.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectTagView extends RelativeLayout {
    private LinearLayout mTagsContainer;
    private OnTagSelectedListener mCallback;
    private Context mContext;
    private View mConvertView;
    private List<FiveDimensionsInfo> mFiveDimensionsInfos;
    private List<FiveDimensionsInfo> mSelectedInfos;
    private int mIndex;
    private boolean mEditable;
    private static final int MARGIN_TO_CUS = AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 57);
    private static final int CONTAINER_WIDTH = AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 57);
    private static final int CONTAINER_HEIGHT = AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 19);
    /**
     * Pool of inflated tag views with a read cursor: setData sets the cursor to 0, and
     * dequeueTagView hands out pool entries in order, inflating only when the pool runs short.
     * Three items inflate three views; a later call with two items reuses the first two, and the
     * pool keeps three.
     */
    private List<View> mTagViewQueue = new ArrayList<>();
    private int mTagViewQueueIndex = 0;

    public interface OnTagSelectedListener {
        void onTagSelected(FiveDimensionsInfo info);

        void onTagUnSelected(FiveDimensionsInfo info);
    }

    public SelectTagView(Context context, OnTagSelectedListener callback, int index, List<FiveDimensionsInfo> fiveDimensionsInfos, List<FiveDimensionsInfo> selectedInfos, boolean editable) {
        super(context);
        this.mContext = context;
        mCallback = callback;
        mIndex = index;
        mFiveDimensionsInfos = fiveDimensionsInfos;
        mSelectedInfos = selectedInfos;
        if (mSelectedInfos == null) {
            mSelectedInfos = new ArrayList<>();
        }
        mEditable = editable;
        init();
    }

    private void init() {
        initView();
        setData();
    }

    private void initView() {
        mConvertView = LayoutInflater.from(mContext).inflate(R.layout.five_dimension_tags_layout, this, true);
        View dotView = mConvertView.findViewById(R.id.dot);
        dotView.setBackgroundResource(getBackgroundResourceByIndex());
        mTagsContainer = (LinearLayout) mConvertView.findViewById(R.id.tags_container);

        TextView textView = (TextView) mConvertView.findViewById(R.id.dimension);
        // The group name is read from the first info, so a row must be built from a non-empty
        // group.
        textView.setText(mFiveDimensionsInfos.get(0).label_type_name);
    }

    private int getBackgroundResourceByIndex() {
        // Index 2 and every index outside 0 to 4 fall to shape_dot1; index 3 maps to shape_dot5
        // and index 4 to shape_dot4.
        switch (mIndex) {
            case 0:
                return R.drawable.shape_dot2;
            case 1:
                return R.drawable.shape_dot3;
            case 3:
                return R.drawable.shape_dot5;
            case 4:
                return R.drawable.shape_dot4;
            default:
                return R.drawable.shape_dot1;
        }
    }

    public void setData() {
        // The constructor runs this before any parent adds the row, so params are null there and
        // the row gets wrap-content params, left alignment and 4 dp side margins. Params that
        // already exist are kept unchanged.
        LayoutParams params = (LayoutParams) this.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 4);
            params.rightMargin = AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 4);
        }
        this.setLayoutParams(params);
        this.requestLayout();
        this.setVisibility(View.VISIBLE);
        mTagsContainer.removeAllViews();

        resetQueueTagView();
        for (int i = 0; i < mFiveDimensionsInfos.size(); i++) {
            final View tagView = dequeueTagView();

            CustomTextView selectTag = (CustomTextView) tagView.findViewById(R.id.select_tag);
            // Selection uses List.contains, so it depends on FiveDimensionsInfo equality and not
            // on object identity.
            selectTag.setSelected(mSelectedInfos != null && mSelectedInfos.contains(mFiveDimensionsInfos.get(i)));
            selectTag.setText(mFiveDimensionsInfos.get(i).label_name);
            mTagsContainer.addView(tagView);
            // The position is stored on the tag view that gets the click listener, so the listener
            // can read it back from v and look up the info.
            selectTag.setTag(i);
            selectTag.setOnClickListener(mTagOnClickListener);
        }
    }

    private void resetQueueTagView() {
        mTagViewQueueIndex = 0;
    }

    private View dequeueTagView() {
        View tagView = null;
        if (mTagViewQueueIndex >= mTagViewQueue.size()) {
            tagView = LayoutInflater.from(mContext).inflate(getLayoutResourceByIndex(), null);
            mTagViewQueue.add(tagView);
        } else {
            tagView = mTagViewQueue.get(mTagViewQueueIndex);
        }
        mTagViewQueueIndex++;
        return tagView;
    }

    private int getLayoutResourceByIndex() {
        switch (mIndex) {
            case 0:
                return R.layout.select_tag2;
            case 1:
                return R.layout.select_tag3;
            case 3:
                return R.layout.select_tag5;
            case 4:
                return R.layout.select_tag4;
            default:
                return R.layout.select_tag;
        }
    }

    OnClickListener mTagOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            // When the row is not editable a click is still reported to the collector but changes
            // no state. Here v is the select_tag view itself, so findViewById returns v.
            if (mEditable) {
                if (v.findViewById(R.id.select_tag).isSelected()) {
                    v.findViewById(R.id.select_tag).setSelected(false);
                    int position = (int) v.getTag();
                    mCallback.onTagUnSelected(mFiveDimensionsInfos.get(position));
                } else {
                    v.findViewById(R.id.select_tag).setSelected(true);
                    int position = (int) v.getTag();
                    mCallback.onTagSelected(mFiveDimensionsInfos.get(position));
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false keeps the row from consuming touches on its own area; taps on tags are
        // handled by the tag views' click listeners.
        return false;
    }

}
