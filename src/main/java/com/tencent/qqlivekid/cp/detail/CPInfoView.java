/*
 * Shows a CP's profile card: avatar, nickname, expandable description, video count, fan count and
 * a subscribe toggle, all filled from a GetCPInfoReply. bindData stores the reply and fills the
 * child views, then adjusts the fan count by comparing the subscribe state shown locally with the
 * server's is_follow. When the toggle reports a change through onFollowChanged, the fan count is
 * recomputed, the local subscribe cache in CPSubscribeModel is updated, and a CPInfoEvent is
 * posted on KidEventBus. onClick and updateFansView both read mCpInfo, so bindData must run before
 * either.
 */
package com.tencent.qqlivekid.cp.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.cp.IFollowCallback;
import com.tencent.qqlivekid.cp.SubScribeView;
import com.tencent.qqlivekid.cp.event.CPInfoEvent;
import com.tencent.qqlivekid.cp.video.CPSubscribeModel;
import com.tencent.qqlivekid.cp.widget.KidMoreTextView;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class CPInfoView extends FrameLayout implements View.OnClickListener, IFollowCallback {
    private static final String TAG = "CPInfoView";

    private CPItemView mFansView;
    private CustomTextView mNameView;
    private TXImageView mCpImageView;
    private KidMoreTextView mDescView;
    private CPItemView mVideoNumberView;
    private SubScribeView mSubScribeView;

    /**
     * Last reply passed to bindData, which holds the server's fan count and is_follow. It stays
     * null until bindData runs.
     */
    private GetCPInfoReply mCpInfo;

    public CPInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CPInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this, so every child view exists before bindData touches it.
     */
    private void initView(Context context) {
        inflate(context, R.layout.cp_info_view, this);
        int padding = getResources().getDimensionPixelOffset(R.dimen.home_cell_padding);
        setPadding(padding, padding, padding, padding);

        mCpImageView = findViewById(R.id.cp_user_icon);
        mNameView = findViewById(R.id.cp_info_name);
        mDescView = findViewById(R.id.cp_info_desc);
        // This view receives the description's click and the subscribe toggle's follow callback.
        mDescView.setClickListener(this);
        mVideoNumberView = findViewById(R.id.cp_video_view);
        mFansView = findViewById(R.id.cp_fans_view);
        mSubScribeView = findViewById(R.id.subscribe_view);
        mSubScribeView.setFollowCallback(this);
    }

    public void bindData(GetCPInfoReply reply, boolean subscribed) {
        mCpInfo = reply;
        mCpImageView.updateImage(reply.avatar, ScalingUtils.ScaleType.CENTER_CROP);
        mNameView.setText(reply.nickname);
        mDescView.setData(reply.desc);
        mVideoNumberView.setData(R.string.cp_video, reply.video_count, R.drawable.cp_info_cp_bg);
        mFansView.setData(R.string.cp_fans, reply.fans_count, R.drawable.cp_info_fan_bg);
        mSubScribeView.initData(mCpInfo.vcuid, R.drawable.cp_info_subscribe, R.drawable.cp_info_subscribed, subscribed);
        // Rewrites the count that setData just wrote. For example, with fans_count 100, is_follow
        // false and subscribed true, updateData receives 100 with offset 1.
        updateFansView(subscribed, mCpInfo.vcuid);
    }

    private void updateFansView(boolean followed, String vcuid) {
        // Ignores callbacks for any other vcuid. TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(vcuid, mCpInfo.vcuid)) {
            // A missing is_follow from the server counts as not followed.
            boolean is_follow = mCpInfo.is_follow == null ? false : mCpInfo.is_follow;
            int number = getModifyNumber(followed, is_follow); // 本地关注后和当前是否据此关注求差值
            mFansView.updateData(mCpInfo.fans_count, number);
        }
    }

    /**
     * 当前选中后和当前是否已经关注需要求差值
     * 后台当前状态
     * cur  cloud  modify
     * 0    0      0
     * 1    0      1
     * 0    1      -1
     * 1    1      0
     */
    private int getModifyNumber(boolean cur, boolean cloud) {
        // Returns cur minus cloud as 1, 0 or -1. For example, cur true and cloud false gives 1;
        // cur false and cloud true gives -1.
        int number = 0;
        if (cur) {
            if (cloud) {
                number = 0;
            } else {
                number = 1;
            }
        } else {
            if (cloud) {
                number = -1;
            }
        }
        return number;
    }


    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Opens the full description with the nickname as its title, using the last bound reply.
        DescriptionDialog.show(getContext(), mCpInfo.desc, mCpInfo.nickname);
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onFollowChanged(boolean subscribed, String cpId) {
        LogService.d(TAG, "CPInfoView SubscribeEvent event " + cpId);
        // The fan count is updated first, then the local cache, then the event is posted, so
        // listeners that read CPSubscribeModel see the new state.
        updateFansView(subscribed, cpId);
        CPSubscribeModel.getInstance().updateLocalSubscribe(cpId, subscribed);
        KidEventBus.post(new CPInfoEvent(subscribed, cpId));
    }
}
