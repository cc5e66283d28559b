/*
 * Adds a header above the radar chart showing the kid's portrait, nickname and age. Construction
 * inflates the layout into this view and wires clicks, then the base init finds the chart and
 * starts loading labels. Every redraw goes through the overridden setData, which draws the chart
 * and then fills the header: from Kid for logged-in users, or with the add-baby placeholder
 * otherwise. Between attach and detach, the view also listens to GetUserInfoModel on top of the
 * base label models. Clicks open the login screen when signed out, or the kid info screen when
 * signed in.
 */
package com.tencent.qqlivekid.babycenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.activity.FillKidInfoActivity;
import com.tencent.qqlivekid.fivedimension.DataChangeListener;
import com.tencent.qqlivekid.fivedimension.model.GetUserInfoModel;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetFollowCountReply;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.KidImageView;

/**
 * 历史成长档案子View
 */

public class HistoryFiveDimensionView extends BaseFiveDimensionView implements DataChangeListener,
        View.OnClickListener, AbstractModel.IModelListener<GetFollowCountReply> {

    private static final String TAG = "HistoryFiveDimensionView";

    private KidImageView mPortraitView;
    private View mPortraitBg;
    private KidImageView mDefaultPortrait;
    private CustomTextView mNickTextView;
    private CustomTextView mAgeView;

    public HistoryFiveDimensionView(Context context) {
        super(context);
        init(context, null);
    }

    public HistoryFiveDimensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HistoryFiveDimensionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns the root, so layout is this view and the lookups
        // below search its new children.
        View layout = LayoutInflater.from(context).inflate(getLayoutID(), this, true);

        mPortraitBg = layout.findViewById(R.id.portrait_bg);
        mPortraitView = (KidImageView) layout.findViewById(R.id.baby_portrait);
        mDefaultPortrait = (KidImageView) layout.findViewById(R.id.default_portrait);
        mNickTextView = (CustomTextView) layout.findViewById(R.id.baby_nick);
        mAgeView = (CustomTextView) layout.findViewById(R.id.age);
        layout.findViewById(R.id.baby_portrait).setOnClickListener(this);
        layout.findViewById(R.id.default_portrait).setOnClickListener(this);
        layout.findViewById(R.id.baby_nick).setOnClickListener(this);
        layout.findViewById(R.id.age).setOnClickListener(this);
        layout.setBackgroundResource(R.drawable.history_five_chart_bg);
        // Must follow the inflate, since the base init looks up the chart in this layout;
        // mRadarChart is null until it returns, so its listener is set after.
        super.init(layout);
        mRadarChart.setOnClickListener(this);
        setOnClickListener(this);
        updateSubscribeView();
    }

    private void updateSubscribeView() {
        if (LoginManager.getInstance().isLogined()) {
            loadSubscribeData();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The base attach has already registered the label models and run the overridden setData,
        // so the header is filled by the time this returns.
        super.onAttachedToWindow();
        GetUserInfoModel.getInstance().registerDataChangeListener(this);
        Kid.getInstance().fillUserIcon(getContext(), mPortraitView);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_history_five_chart_view;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Signed-out users get the login screen from any click, including clicks on the chart and
        // the background.
        if (!LoginManager.getInstance().isLogined()) {
            LoginSelectionActivity.show(getContext());
        } else {
            // When signed in, only the portraits, nickname and age open the kid info screen;
            // clicks on the chart or the background do nothing.
            switch (v.getId()) {
                case R.id.baby_portrait:
                case R.id.default_portrait:
                case R.id.baby_nick:
                case R.id.age:
                    FillKidInfoActivity.show(getContext());
                    break;
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onDataChange(final boolean isNew) {
        // The models call back on their network thread: super posts setData, and the subscribe refresh
        // and the icon fill (views) are posted to the UI thread too.
        super.onDataChange(isNew);
        post(new Runnable() {
            @Override
            public void run() {
                updateSubscribeView();
                Kid.getInstance().fillUserIcon(getContext(), mPortraitView);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GetUserInfoModel.getInstance().unregisterDataChangeListener(this);
    }

    @Override
    public void setData() {
        // The chart is redrawn first, then the header below reflects the current login state.
        super.setData();
        if (!LoginManager.getInstance().isLogined()) {
            // Signed out: placeholder background and texts, with the default portrait shown and
            // filled.
            mPortraitBg.setBackgroundResource(R.drawable.history_five_dimension_portrait_default_bg);
            mNickTextView.setText(getResources().getString(R.string.login_add_baby_info));
            mAgeView.setText(getResources().getString(R.string.cp_baby_subscribe_default));
            mDefaultPortrait.setVisibility(View.VISIBLE);
            Kid.getInstance().fillUserIcon(getContext(), mDefaultPortrait);
        } else {
            // Signed in: background chosen by gender, name and age taken from Kid, and the default
            // portrait hidden.
            if (Kid.getInstance().isGirl()) {
                mPortraitBg.setBackgroundResource(R.drawable.history_five_dimension_portrait_girl_bg);
            } else {
                mPortraitBg.setBackgroundResource(R.drawable.history_five_dimension_portrait_boy_bg);
            }
            mNickTextView.setText(Kid.getInstance().getName());
            mAgeView.setText(Kid.getInstance().getAge(getContext()));
            mDefaultPortrait.setVisibility(View.GONE);
            Kid.getInstance().fillUserIcon(getContext(), mPortraitView);
        }
    }

    private void loadSubscribeData() {
    }

    @Override
    public void onLoadFinish(AbstractModel abstractModel, int errCode, boolean isListEmpty, GetFollowCountReply reply) {
    }
}
