/*
 * Builds a titled block of settings rows: init inflates a header and an inner container, and
 * buildItemView creates each SetItemView from a bean, wires its click or switch event, and appends
 * it to that container. Every row, whatever its kind, reports to the single OnSetItemClickListener
 * by passing the row view itself, so the receiver can tell rows apart, for instance by
 * getTitleResId. Rows appear in the order buildItemView is called.
 */
package com.tencent.qqlivekid.parentcenter.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;

public class SetModuleViewGroup extends LinearLayout {

    private TextView mTitleTextView;
    private LinearLayout mSetModuleViewGroup;
    /**
     * Read when an event fires, not when a row is built, so it may be set before or after rows are
     * added.
     */
    private OnSetItemClickListener mOnSetItemClickListener;

    public SetModuleViewGroup(Context context) {
        super(context);
        init();
    }

    public SetModuleViewGroup( Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetModuleViewGroup( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SetModuleViewGroup( Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Vertical so the title sits above the row container that is inflated into this view.
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.account_manager_top_bg);
        LayoutInflater.from(getContext()).inflate(R.layout.set_module_layout, this);
        mTitleTextView = (TextView) findViewById(R.id.title_tv);
        mSetModuleViewGroup = (LinearLayout) findViewById(R.id.setitem_viewgroup);
    }

    public void setOnItemClickListener(OnSetItemClickListener listener) {
        mOnSetItemClickListener = listener;
    }

    public void setTitle(int resId) {
        mTitleTextView.setText(resId);
    }

    public SetItemView buildItemView(SetItemBean itemBean) {
        if (mSetModuleViewGroup != null) {
            final SetItemView itemView = new SetItemView(getContext(), itemBean);
            // type 0: text/image item clicked as a whole, otherwise a switch item
            if (itemBean.type == 0) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        if (mOnSetItemClickListener != null) {
                            mOnSetItemClickListener.onClick(itemView);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            } else {
                itemView.setOnSwitchClickListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                        // Only the row view is passed on; isChecked is used here just for event
                        // reporting.
                        EventCollector.getInstance().onCompoundButtonCheckedBefore(v, isChecked);
                        if (mOnSetItemClickListener != null) {
                            mOnSetItemClickListener.onClick(itemView);
                        }
                        EventCollector.getInstance().onCompoundButtonChecked(v, isChecked);
                    }
                });
            }

            // Only rows after the first get a top divider: the first add sees 0 children and hides
            // it, the second sees 1 and shows it.
            itemView.showTopDivider(mSetModuleViewGroup.getChildCount() > 0);
            // Each row gets a fixed width and height taken from dimension resources as whole
            // pixels.
            mSetModuleViewGroup.addView(itemView,
                    getResources().getDimensionPixelOffset(R.dimen.account_manager_view_width),
                    getResources().getDimensionPixelOffset(R.dimen.listen_volume_icon_size));
            return itemView;
        }
        // Reached when set_module_layout has no setitem_viewgroup container; no row is created
        // then.
        return null;
    }
}
