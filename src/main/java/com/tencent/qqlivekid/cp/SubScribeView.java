/*
 * A clickable view that follows or unfollows the account id given to initData. A click while
 * logged out opens login and remembers to follow once VIP info arrives. A click while logged in
 * posts a delayed follow or unfollow message to CPHandler, which starts the matching request
 * model. When a request succeeds, onLoadFinish flips mSubscribed, swaps the background, shows
 * FollowToast and notifies the callback. initData must be called before the first click, because
 * it supplies the id and both background resources.
 */
package com.tencent.qqlivekid.cp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;

import java.lang.ref.WeakReference;

public class SubScribeView extends View implements View.OnClickListener, AbstractModel.IModelListener,
        LoginManager.ILoginManagerListener2 {

    public static final int MSG_DO_FOLLOW = 1;
    public static final int MSG_DO_UNFOLLOW = 2;
    /**
     * Delay in milliseconds before a posted follow or unfollow message is handled; new clicks
     * within it replace the pending message.
     */
    private static final int MSG_DELAY = 500;

    private boolean mSubscribed = false;
    /**
     * Set by a click while logged out, and cleared when VIP info arrives after login.
     */
    private boolean mLoginToFollow = false;
    private String mVCUid;
    private int mSubscribeRes;
    private int mSubscribedRes;

    private FollowRequestModel mFollowRequestModel;
    private UnFollowRequestModel mUnFollowRequestModel;
    private IFollowCallback mCallback;
    private CPHandler mHandler;

    /**
     * Sets the id, both background resources and the starting state, then redraws the background
     * right away.
     */
    public void initData(String VCUid, int subscribeRes, int subscribedRes, boolean subscribed) {
        mVCUid = VCUid;
        mSubscribed = subscribed;
        mSubscribedRes = subscribedRes;
        mSubscribeRes = subscribeRes;
        updateBackground();
    }

    public SubScribeView(Context context) {
        super(context);
        init();
    }

    public SubScribeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(this);
        mHandler = new CPHandler(this);
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (!LoginManager.getInstance().isLogined()) {
            mLoginToFollow = true;
            // Registers for login events here; the listener is removed in onDetachedFromWindow.
            LoginManager.getInstance().register(this);
            LoginSelectionActivity.show(getContext());
        } else if (mSubscribed) {
            sendFollowMessage(MSG_DO_UNFOLLOW);
        } else {
            sendFollowMessage(MSG_DO_FOLLOW);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private void sendFollowMessage(int msg) {
        // Clears any pending message first, so only the latest tap within the delay reaches the
        // handler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(msg, MSG_DELAY);
    }

    private void doUnfollow() {
        // Each model is created and registered once, then reused with the current id for every
        // later request.
        if (mUnFollowRequestModel == null) {
            mUnFollowRequestModel = new UnFollowRequestModel();
            mUnFollowRequestModel.register(this);
        }
        mUnFollowRequestModel.setVCUid(mVCUid);
        mUnFollowRequestModel.loadData();
    }

    private void doFollow() {
        if (mFollowRequestModel == null) {
            mFollowRequestModel = new FollowRequestModel();
            mFollowRequestModel.register(this);
        }
        mFollowRequestModel.setVCUid(mVCUid);
        mFollowRequestModel.loadData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoginManager.getInstance().unregister(this);
    }

    @Override
    public void onLoginCancel(boolean isMajor, int loginType) {

    }

    @Override
    public void onLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source) {

    }

    @Override
    public void onLogoutFinish(boolean isMajor, int loginType, int errorCode) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int loginType, int errorCode) {
        // Fires on any VIP info result, whatever the error code, and always follows instead of
        // toggling.
        if (mLoginToFollow) {
            mLoginToFollow = false;
            sendFollowMessage(MSG_DO_FOLLOW);
        }
    }

    @Override
    public void onRefreshTokenFinish(boolean isMajor, int loginType, int errorCode) {

    }

    @Override
    public void onGetTickTotalFinish(int errorCode) {

    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object data) {
        // On failure the state and background stay as they were, and only the failure toast is
        // shown, for both follow and unfollow.
        if (0 != errCode) {
            CustomToast.showToast(getContext(), getResources().getString(R.string.cp_follow_fail));
            return;
        }
        if (model instanceof FollowRequestModel) {
            mSubscribed = true;
        } else if (model instanceof UnFollowRequestModel) {
            mSubscribed = false;
        }
        updateBackground();
        // Uses the application context, so the toast does not depend on this view's window.
        FollowToast.show(QQLiveKidApplication.getAppContext(), mSubscribed);
        if  (mCallback!=null) {
            mCallback.onFollowChanged(mSubscribed, mVCUid);
        }
    }

    public void setFollowCallback(IFollowCallback callback) {
        mCallback = callback;
    }

    public void updateBackground() {
        if (mSubscribed) {
            setBackgroundResource(mSubscribedRes);
        } else {
            setBackgroundResource(mSubscribeRes);
        }
    }

    /**
     * Ignored unless the id matches, so a view can be synced from follow changes made elsewhere.
     */
    public void updateData(String vcUid, boolean isFollowed) {
        if (TextUtils.equals(mVCUid, vcUid)) {
            mSubscribed = isFollowed;
            updateBackground();
        }
    }

    /**
     * Holds the view weakly, so a pending delayed message does not keep a detached view in memory.
     */
    private static class CPHandler extends Handler  {
        private WeakReference<SubScribeView> reference;

        public CPHandler(SubScribeView view) {
            reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SubScribeView view = reference.get();
            // The view has already been collected, so the message is dropped.
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case SubScribeView.MSG_DO_FOLLOW:
                    view.doFollow();
                    break;
                case SubScribeView.MSG_DO_UNFOLLOW:
                    view.doUnfollow();
                    break;
            }
        }
    }
}
