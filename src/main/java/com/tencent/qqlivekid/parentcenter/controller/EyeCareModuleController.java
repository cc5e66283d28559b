/*
 * Builds the eye-care section of a settings group with two switch items, posture correction and
 * blue-light reduction, and reacts to clicks on them. Both switches start from values stored in
 * KidMMKV, with posture on and blue-light off by default, and onRefreshEyeView reads them again. A
 * click shows a toast naming the item and whether it is now on or off. It then passes the switch
 * state on through ParentCenterUtils, and for the blue-light item the activity is also told
 * directly.
 */
package com.tencent.qqlivekid.parentcenter.controller;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.parentcenter.view.OnSetItemClickListener;
import com.tencent.qqlivekid.parentcenter.view.SetItemBean;
import com.tencent.qqlivekid.parentcenter.view.SetItemView;
import com.tencent.qqlivekid.parentcenter.view.SetModuleViewGroup;

public class EyeCareModuleController implements OnSetItemClickListener {
    private static final String TAG = "ParentCenterActivity";
    private BaseActivity mActivity;
    private SetItemView mPostureView;
    private SetItemView mEyeProtectionView;
    public EyeCareModuleController(BaseActivity activity, SetModuleViewGroup setViewGroup) {
        mActivity = activity;
        setViewGroup.setTitle(R.string.eye_care);
        mPostureView = setViewGroup.buildItemView(new SetItemBean(R.string.posture_correct, 1, true));
        mEyeProtectionView = setViewGroup.buildItemView(new SetItemBean(R.string.blue_weak, 1, false));
        setViewGroup.setOnItemClickListener(this);
        initView();
    }

    private void initView() {
        if (mPostureView != null) {
            mPostureView.setSwitchButtonStatus(KidMMKV.getBoolen("KVKEY_POSTURE_OPEN", true));
        }
        if (mEyeProtectionView != null) {
            mEyeProtectionView.setSwitchButtonStatus(KidMMKV.getBoolen("KVKEY_EYE_OPEN", false));
        }
    }

    /**
     * Does nothing once onDestroy has cleared the activity. The toast text is the open or close
     * prefix followed by the item name.
     */
    private void showToast(boolean isOpen, int resID){
        if (mActivity == null){
            return;
        }
        String itemName = mActivity.getResources().getString(resID);
        if (isOpen){
            CustomToast.showToast(mActivity, mActivity.getResources().getString(R.string.eye_care_open) + itemName);
        } else {
            CustomToast.showToast(mActivity, mActivity.getResources().getString(R.string.eye_care_close) + itemName);
        }
    }

    @Override
    public void onClick(SetItemView itemView) {
        // The switch state is read from the item view when the click is handled, and that value is
        // used both for the toast and for the stored setting.
        switch (itemView.getTitleResId()) {
            case R.string.posture_correct:
                showToast(mPostureView.getSwitchButtonStatus(), R.string.posture_correct);
                ParentCenterUtils.setPostureSwitch(null, mPostureView.getSwitchButtonStatus());
                break;
            case R.string.blue_weak:
                showToast(mEyeProtectionView.getSwitchButtonStatus(), R.string.blue_weak);
                // The instanceof check also fails when the activity is null, so after onDestroy
                // only the stored setting is changed.
                if (mActivity instanceof BaseActivity) {
                    mActivity.setEyeProtectOpen(mEyeProtectionView.getSwitchButtonStatus());
                }
                ParentCenterUtils.setEyeProtectSwitch(null, mEyeProtectionView.getSwitchButtonStatus());
                break;
            default:
                break;
        }
    }

    /**
     * Drops the activity reference so that later clicks neither show toasts nor touch the
     * activity.
     */
    public void onDestroy() {
        mActivity = null;
    }

    /**
     * Uses the same keys and defaults as initView, so the two must be changed together.
     */
    public void onRefreshEyeView() {
        if (mPostureView != null) {
            mPostureView.setSwitchButtonStatus(KidMMKV.getBoolen("KVKEY_POSTURE_OPEN", true));
        }
        if (mEyeProtectionView != null) {
            mEyeProtectionView.setSwitchButtonStatus(KidMMKV.getBoolen("KVKEY_EYE_OPEN", false));
        }
    }

    public void onLoginFinish() {
    }

    public void onLogoutFinish() {
    }
}
