/*
 * Drives a row of video-definition buttons (SD, HD, SHD, BD) for either the playback settings
 * panel or the casting panel, and turns taps into definition switches reported to a listener.
 * Every tap passes through onClickSwitchDefinition: a BD tap from a user who is neither VIP nor
 * has bought the video is diverted to an authorization request (settings) or a VIP dialog
 * (casting), and mIsFromVip is set. Later VIP-info callbacks or an activity resume call
 * checkSwitchBD, which completes the deferred BD switch once the user has become VIP. Other taps
 * go to switchDefinition, which redraws the row, notifies the listener and stores the user's
 * choice.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.BaseModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.pb.definition.KidsVideoDefinitionAuthResponse;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.PayInfoStatus;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.model.KidDefinitionModel;
import com.tencent.qqlivekid.videodetail.utils.DefinitionFreeUtil;
import com.tencent.qqlivekid.videodetail.view.BaseVipDialog;
import com.tencent.qqlivekid.videodetail.view.DefinitionVipDialog;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefinitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        LoginManager.ILoginManagerListener2, AbstractModel.IModelListener,
        Application.ActivityLifecycleCallbacks {
    /**
     * Settings-panel mode: only this mode creates a KidDefinitionModel, so BD taps without rights
     * send an authorization request here.
     */
    public static final int TYPE_SETTING = 1;

    /**
     * Casting mode: pay state and permission are read from DlnaController instead of mVideoInfo
     * and mPayInfoStatus.
     */
    public static final int TYPE_DLNA = 2;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private BaseActivity mActivity;
    private int mType;
    /**
     * Fixed list of the four definitions that are always rendered, one per item position.
     */
    private List<Definition> mDefaultDefinitionList;
    /**
     * Definitions that are actually available; items missing from it are drawn disabled.
     */
    private List<Definition> mDefinitionList;
    private Definition mCurrentDefinition;
    private VideoInfo mVideoInfo;
    /**
     * Index of the selected item, matching positions in mDefaultDefinitionList.
     */
    private int mCurrentIndex;
    private OnDefinitionSelectListener mOnDefinitionSelectListener;
    private KidDefinitionModel mKidDefinitionModel;
    private boolean mIsTryPlayFinished;

    /**
     * Set when a BD tap was refused for lack of VIP, so a later VIP-info update or resume can
     * finish the switch to BD.
     */
    private boolean mIsFromVip = false;
    private PayInfoStatus mPayInfoStatus;

    /**
     * Posted for 2000 ms after an authorization request; if no toast or VIP dialog response clears
     * it first, it cancels the request and shows the failure toast.
     */
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mKidDefinitionModel != null) {
                mKidDefinitionModel.cancel();
            }
            onSwitchBDFail();
        }
    };

    /**
     * The RecyclerView's context must be a BaseActivity, because the cast fails otherwise.
     */
    public DefinitionAdapter(RecyclerView recyclerView, int type) {
        mRecyclerView = recyclerView;
        mType = type;
        mContext = recyclerView.getContext();
        LoginManager.getInstance().register(this);
        mActivity = (BaseActivity) mContext;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Resume callbacks feed checkSwitchBD, so on older platforms only the VIP-info
            // callback can complete a deferred BD switch.
            mActivity.registerActivityLifecycleCallbacks(this);
        }
        if (type == TYPE_SETTING) {
            mKidDefinitionModel = new KidDefinitionModel();
            mKidDefinitionModel.register(this);
        }

        // Both lists start with the same four entries, so every item is enabled until
        // setmDefinitionList narrows the available set.
        mDefinitionList = getDefaultDefinitionList();
        mDefaultDefinitionList = getDefaultDefinitionList();
        //设置默认清晰度
        String value = null;
        // A stored user choice takes priority over the default definition.
        value = VideoInfo.getUserSetDefinition();
        if (value == null) {
            value = VideoInfo.getDefaultDefinition();
        }
        if (value != null) {
            // Maps stored strings to definitions, with "fhd" selecting BD; any other string leaves
            // mCurrentDefinition null, so no item is selected.
            switch (value) {
                case "shd":
                    mCurrentDefinition = Definition.SHD;
                    break;
                case "hd":
                    mCurrentDefinition = Definition.HD;
                    break;
                case "fhd":
                    mCurrentDefinition = Definition.BD;
                    break;
                case "sd":
                    mCurrentDefinition = Definition.SD;
                    break;
            }
        }
    }

    /**
     * Builds a new list on each call, so the two lists set in the constructor are separate
     * objects.
     */
    private List<Definition> getDefaultDefinitionList() {
        List<Definition> result = new ArrayList<>();
        result.add(Definition.SD);
        result.add(Definition.HD);
        result.add(Definition.SHD);
        result.add(Definition.BD);

        return result;
    }

    /**
     * Runs after VIP info arrives and 200 ms after a resume; all three conditions must hold, and
     * the flag is cleared so the switch happens only once.
     */
    private void checkSwitchBD() {
        if (mIsFromVip && LoginManager.getInstance().isVip() && mActivity.isResumed) {
            mCurrentDefinition = Definition.BD;
            // 3 is BD's position in the default list (SD 0, HD 1, SHD 2, BD 3).
            mCurrentIndex = 3;
            switchDefinition(mCurrentIndex, Definition.BD, true);
            mIsFromVip = false;
        }
    }

    /**
     * isRealSwitch is passed on to the listener; false means the selection only changes on screen
     * (see needFakeSwitch).
     */
    private void switchDefinition(int pos, Definition definition, boolean isRealSwitch) {
        mCurrentIndex = pos;
        mCurrentDefinition = definition;
        // Redraws all items so the selected state moves to the new position.
        notifyDataSetChanged();
        if (mOnDefinitionSelectListener != null) {
            mOnDefinitionSelectListener.onDefinitionSelect(definition, isRealSwitch);
        }

        if (mContext instanceof KidDetailActivity) {
            ((KidDetailActivity) mContext).showNormalScreen();
        }
        // Stores the choice so the next adapter reads it in its constructor before the default
        // definition.
        VideoInfo.setUserSetDefinition(definition);
        mIsFromVip = false;
    }

    private void onClickSwitchDefinition(final int pos, final Definition definition) {
        // Only BD is gated, and only when the user is neither VIP nor has bought the video; other
        // modes fall through to a normal switch.
        if (definition.value() == Definition.BD.value() && !LoginManager.getInstance().isVip() && !bought()) {
            if (mType == TYPE_SETTING) {
                if (mKidDefinitionModel != null) {
                    mKidDefinitionModel.loadData();
                }
                mIsFromVip = true;
                // The timeout is cleared only when the response carries a toast or VIP info.
                QQLiveKidApplication.postDelayed(mTimeOutRunnable, 2000);
                return;
            } else if (mType == TYPE_DLNA) {
                mIsFromVip = true;
                // No request is made here; after the dialog, a VIP upgrade completes the switch
                // through checkSwitchBD.
                BaseVipDialog.show(mContext, 5);
                return;
            }
        }

        // The selection moves either way; needFakeSwitch decides whether the listener is told to
        // really change playback.
        if (needFakeSwitch()) {
            //fakeSwitch,假切换
            switchDefinition(pos, definition, false);
        } else {
            //正常切换
            switchDefinition(pos, definition, true);
        }
    }

    /**
     * A fake switch is used when a VIP user lacks permission for a paid video, after the trial has
     * ended, or when casting reports that it needs one.
     */
    private boolean needFakeSwitch() {
        boolean result;
        if (LoginManager.getInstance().isVip() && isCharge() && !bought()) {
            //会员，但是没有权限
            result = true;
        } else if (mIsTryPlayFinished) {
            //如果试看结束了
            result = true;
        } else if (ProjectUtils.isCasting() && DlnaController.getInstance().needFakeSwitch()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Each position has its own view type (see getItemViewType), so each holder is built for one
     * fixed position.
     */
    @SuppressLint({"UseCompatLoadingForColorStateLists", "ResourceType"})
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).
                inflate(R.layout.definition_item_view, null, false);
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        CustomTextView textView = (CustomTextView) rootView.findViewById(R.id.text_view);
        ColorStateList colors = mRecyclerView.getContext().getResources().
                getColorStateList(R.drawable.definition_text_color_selector);
        textView.setTextColor(colors);
        int size = QQLiveKidApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.ds_icon_text_size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Splits the RecyclerView's width evenly, e.g. 800 px over four items gives 200 px each;
        // before layout the width is 0 and the item's own layout params are kept.
        if (getItemCount() > 0 && mRecyclerView.getWidth() > 0) {
            ViewGroup.LayoutParams layoutParams_parent =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams_parent.width = mRecyclerView.getWidth() / getItemCount();
            rootView.setLayoutParams(layoutParams_parent);
        }
        return new RecycleViewItemHolder(rootView);

    }

    /**
     * Rebinds text, VIP badge, click handling, enabled/selected state and background for one
     * definition.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewGroup rootView = (ViewGroup) viewHolder.itemView;
        CustomTextView textView = (CustomTextView) rootView.findViewById(R.id.text_view);
        final Definition definition = mDefaultDefinitionList.get(position);
        TXImageView vip = (TXImageView) rootView.findViewById(R.id.vip);
        vip.setPressDarKenEnable(false);
        // Only the BD item shows a badge: a limited-time-free icon while BD is free, otherwise a
        // VIP icon.
        if (definition.value() != Definition.BD.value()) {
            vip.setVisibility(View.GONE);
        } else {
            vip.setVisibility(View.VISIBLE);
            if (DefinitionFreeUtil.getInstance().isBDFree()) {
                vip.setImageResource(R.drawable.limit_time_free);
            } else {
                vip.setImageResource(R.drawable.video_vip_icon);
            }
        }

        textView.setText(definition.getsName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Tapping the already-selected item does nothing beyond click collection.
                if (!v.isSelected()) {
                    reportClick(definition);
                    onClickSwitchDefinition(position, definition);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Selection is matched by short name, so a definition equal to the current one by name is
        // highlighted.
        if (mDefinitionList != null && mDefinitionList.contains(definition)) {
            textView.setEnabled(true);

            if (mCurrentDefinition != null && TextUtils.equals(definition.getsName(), mCurrentDefinition.getsName())) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        } else {
            textView.setEnabled(false);
        }

        // First and last items get rounded end backgrounds; everything between uses the middle
        // one.
        if (position == 0) {
            textView.setBackgroundResource(R.drawable.definition_left_selector);
        } else if (position == getItemCount() - 1) {
            textView.setBackgroundResource(R.drawable.definition_right_selector);
        } else {
            textView.setBackgroundResource(R.drawable.definition_middle_selector);
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(viewHolder, position, getItemId(position));
    }

    /**
     * Returning the position gives every item its own view type, so holders are not reused across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Always four items when the default list is present; zero if it is empty or null.
     */
    @Override
    public int getItemCount() {
        return !Utils.isEmpty(mDefaultDefinitionList) ? mDefaultDefinitionList.size() : 0;
    }

    @Override
    public void onGetTickTotalFinish(int flag) {

    }

    /**
     * After a VIP state refresh, finishes a BD switch that was deferred for lack of VIP.
     */
    @Override
    public void onGetUserVIPInfoFinish(int ret, int vipType) {
        checkSwitchBD();
    }

    @Override
    public void onRefreshTokenFinish(boolean isSuccess, int oldTickTotal, int newTickTotal) {

    }

    @Override
    public void onLoginFinish(boolean isSuccess, int oldTickTotal, int newTickTotal, String account, LoginSource source) {

    }

    @Override
    public void onLogoutFinish(boolean isSuccess, int oldTickTotal, int newTickTotal) {

    }

    @Override
    public void onLoginCancel(boolean isSuccess, int oldTickTotal) {

    }

    /**
     * Runs the response handler only for definition-auth responses, but always refreshes the
     * screen afterwards.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int error, boolean isCache, Object obj) {
        if (obj != null && obj instanceof KidsVideoDefinitionAuthResponse) {
            onDefinitionResponse((KidsVideoDefinitionAuthResponse) obj);
        }
        onProcessResponseFinish();
    }

    /**
     * A toast takes priority over VIP info; either one cancels the pending timeout.
     */
    private void onDefinitionResponse(KidsVideoDefinitionAuthResponse response) {
        if (response == null) {
            return;
        }

        if (response.player_toast != null) {
            QQLiveKidApplication.removeCallbacks(mTimeOutRunnable);
            CustomToast.showToast(mContext, response.player_toast);
        } else if (response.kids_vip_player_info != null) {
            QQLiveKidApplication.removeCallbacks(mTimeOutRunnable);
            DefinitionVipDialog.show(mContext, response.kids_vip_player_info);
        }
    }

    /**
     * For paid videos, returns the detail screen to normal mode once the auth response is handled.
     */
    private void onProcessResponseFinish() {
        if (isCharge()) {
            if (mContext instanceof KidDetailActivity) {
                ((KidDetailActivity) mContext).showNormalScreen();
            }
        }
    }

    /**
     * Casting mode reads the pay status of the currently cast item; settings mode reads it from
     * mVideoInfo; the default applies when neither is available.
     */
    private boolean isCharge() {
        // pay state used when no video data is available
        int payStatus = 8;
        if (mType == TYPE_DLNA) {
            VideoItemData data = DlnaController.getInstance().getCurrentVideoItemData();
            if (data != null) {
                payStatus = data.payStatus;
            }
        } else if (mVideoInfo != null) {
            payStatus = mVideoInfo.getPayState();
        }
        return PayManager.isChargeFor(payStatus);
    }


    /**
     * Counts as bought only for a paid video with confirmed permission, so a free video never
     * counts.
     */
    private boolean bought() {
        return isCharge() && hasVideoPermission();
    }

    /**
     * Formats the failure string with the BD label and renders it as HTML in a toast.
     */
    private void onSwitchBDFail() {
        CustomToast.showToast(mContext,
                Html.fromHtml(String.format(mContext.getResources().getString(R.string.switch_definition_fail), "「蓝光」")));
    }

    /**
     * Null is ignored so the current highlight is kept.
     */
    public void setCurrentDefinition(Definition definition) {
        if (definition == null) {
            return;
        }
        mCurrentDefinition = definition;
        notifyDataSetChanged();
    }

    /**
     * Replaces the available set and clears any pending deferred BD switch.
     */
    public void setmDefinitionList(List<Definition> mDefinitionList) {
        this.mDefinitionList = mDefinitionList;
        notifyDataSetChanged();
        mIsFromVip = false;
    }

    public void setOnDefinitionSelectListener(OnDefinitionSelectListener onDefinitionSelectListener) {
        mOnDefinitionSelectListener = onDefinitionSelectListener;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    public void setTryPlayFinished(boolean tryPlayFinished) {
        mIsTryPlayFinished = tryPlayFinished;
    }

    public void setPayInfoStatus(PayInfoStatus payInfoStatus) {
        mPayInfoStatus = payInfoStatus;
    }

    /**
     * Unregisters login and model listeners and drops a pending timeout so none of them call back
     * into this adapter afterwards.
     */
    public void release() {
        LoginManager.getInstance().unregister(this);
        if (mKidDefinitionModel != null) {
            mKidDefinitionModel.unregister(this);
        }
        QQLiveKidApplication.removeCallbacks(mTimeOutRunnable);
    }
    /**
     * Receives every selection; isRealSwitch is false when playback should not actually change.
     */
    public interface OnDefinitionSelectListener {
        void onDefinitionSelect(Definition definition, boolean isRealSwitch);
    }

    /**
     * Reports the tap with a key built from the panel id plus a per-definition suffix, e.g.
     * casting and SHD give "project_panel" followed by the SHD suffix; an unmatched definition
     * gets an empty key.
     */
    private void reportClick(Definition definition) {
        String modId;
        if (mType == TYPE_DLNA) {
            modId = "project_panel";
        } else {
            modId = "setting_panel";
        }

        HashMap<String, String> params = LogStringUtil.mapOfTwoPairs(
                "page_id", "page_video",
                "reportKey", definition.value() == Definition.BD.value() ?
                        LogStringUtil.concatStrings(modId, "_蓝光") :
                        definition.value() == Definition.SHD.value() ? LogStringUtil.concatStrings(modId, "_超清") :
                                definition.value() == Definition.HD.value() ? LogStringUtil.concatStrings(modId, "_高清") :
                                        definition.value() == Definition.SD.value() ? LogStringUtil.concatStrings(modId, "_标清") : "");
        params.put("data_type", "button");
        params.put("mod_id", modId);
        MTAReportNew.reportUserEvent("clck", params);
    }

    /**
     * In casting mode the stored status is overwritten with the controller's current value before
     * the check; a null status means no permission.
     */
    private boolean hasVideoPermission() {
        if (mType == TYPE_DLNA) {
            mPayInfoStatus = DlnaController.getInstance().getPayInfoStatus();
        }
        if (mPayInfoStatus == null) {
            return false;
        }
        return mPayInfoStatus.getValue() == PayInfoStatus.PAYINFO_STATUS_HAS_PERMISSION.getValue();
    }

    /**
     * Waits 200 ms after any activity resumes before checking for a deferred BD switch;
     * checkSwitchBD still requires the hosting activity to be resumed.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkSwitchBD();
            }
        }, 200);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
