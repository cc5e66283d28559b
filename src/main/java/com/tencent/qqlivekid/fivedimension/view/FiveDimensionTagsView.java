/*
 * Builds a vertical stack of SelectTagView rows, one for each group that
 * GetLabelConfModel.parseData makes from the flat list of dimension infos. The rows and this view
 * share one selected-info list: rows read it to mark tags, and their select and unselect callbacks
 * land here and change it. The listener hears onDataChange(false) on every added tag and
 * onDataChange(true) only when the last selection is removed. Set the infos, the selection,
 * editability and the default flag first, then call init(); the four-argument constructor calls
 * init() itself.
 */
package com.tencent.qqlivekid.fivedimension.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.fivedimension.model.GetLabelConfModel;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FiveDimensionTagsView extends LinearLayout implements SelectTagView.OnTagSelectedListener {

    private Context mContext;
    private boolean mEditable;
    private List<FiveDimensionsInfo> mFiveDimensionsInfos;
    private List<FiveDimensionsInfo> mSelectedInfos;
    private ArrayList<ArrayList<FiveDimensionsInfo>> mAllData;
    private BaseBabyCenterAdapter.OnDataChangeListener mOnDataChangeListener;
    private boolean mNeedDefault = false;

    //构造方法
    public FiveDimensionTagsView(Context context) {
        super(context);
        mContext = context;
    }

    public FiveDimensionTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FiveDimensionTagsView(Context context, List<FiveDimensionsInfo> fiveDimensionsInfos, List<FiveDimensionsInfo> selectedInfos, boolean editable) {
        super(context);
        mContext = context;
        mFiveDimensionsInfos = fiveDimensionsInfos;
        mSelectedInfos = selectedInfos;
        if (mSelectedInfos == null) {
            mSelectedInfos = new ArrayList<>();
        }
        mEditable = editable;
        init();
    }

    public FiveDimensionTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FiveDimensionTagsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    private void initSelectData() {
        // Defaults apply only when nothing is selected yet: the first item of each non-empty group
        // is selected. For groups [a,b], [] and [c] the selection becomes [a,c].
        if (mNeedDefault && Utils.isEmpty(mSelectedInfos)) {
            for (ArrayList<FiveDimensionsInfo> infoArrayList : mAllData) {
                if (!Utils.isEmpty(infoArrayList)) {
                    mSelectedInfos.add(infoArrayList.get(0));
                }
            }
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        removeAllViews();
        for (int i = 0; i < mAllData.size(); i++) {
            ArrayList<FiveDimensionsInfo> fiveDimensionsInfos = mAllData.get(i);
            // Each row gets its position, which picks its colors, and the same list object as
            // mSelectedInfos, so rows built here see later changes made through the callbacks.
            SelectTagView view = new SelectTagView(mContext, this , i, fiveDimensionsInfos, mSelectedInfos, mEditable);
            addView(view);
        }
    }
    
    public List<FiveDimensionsInfo> getSelectedInfos() {
        return mSelectedInfos;
    }

    public void init() {
        mAllData = GetLabelConfModel.parseData(mFiveDimensionsInfos);
        initSelectData();
        initView();
    }

    @Override
    public void onTagSelected(FiveDimensionsInfo info) {
        // Rows call this only for a tag that was not selected, so each tag normally enters the
        // list once. The listener gets false because the selection is not empty.
        mSelectedInfos.add(info);
        if (null != mOnDataChangeListener) {
            mOnDataChangeListener.onDataChange(false);
        }
    }

    @Override
    public void onTagUnSelected(FiveDimensionsInfo info) {
        // List.remove drops the first equal entry. The listener hears nothing until the list is
        // empty, then hears true.
        mSelectedInfos.remove(info);
        if (Utils.isEmpty(mSelectedInfos)) {
            if (null != mOnDataChangeListener) {
                mOnDataChangeListener.onDataChange(true);
            }
        }
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setFiveDimensionsInfos(List<FiveDimensionsInfo> fiveDimensionsInfos) {
        mFiveDimensionsInfos = fiveDimensionsInfos;
        // Creates the selection list when the view was made by a layout constructor, because
        // init() and the callbacks write into it.
        if (mSelectedInfos == null) {
            mSelectedInfos = new ArrayList<>();
        }
    }

    public void setNeedDefault(boolean needDefault) {
        mNeedDefault = needDefault;
    }

    public void setOnDataChangeListener(BaseBabyCenterAdapter.OnDataChangeListener listener) {
        mOnDataChangeListener = listener;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach this view. Rows already
     * built keep the old list until init() rebuilds them.
     */
    public void setSelectedInfos(List<FiveDimensionsInfo> infos) {
        if (Utils.isEmpty(infos)) {
            mSelectedInfos = new ArrayList<>();
        } else {
            mSelectedInfos = new ArrayList<>(infos);
        }
    }
}
