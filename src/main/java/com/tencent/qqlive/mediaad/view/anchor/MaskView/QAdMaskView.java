/*
 * Overlay over an anchor ad that holds a close button, an ad tag label and an action button
 * inflated on demand, and restyles them as the screen orientation and picture-in-picture state
 * change. setData loads the ad data, inflates the action button from its stub when the player info
 * allows it, sizes the views and fills in the button's detail text. invalidView later decides
 * whether the button is shown with an animation. Layout changes run refreshViewSize and then
 * refreshViewVisible, while picture-in-picture callbacks apply the hidden style.
 */
package com.tencent.qqlive.mediaad.view.anchor.MaskView;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IPicModeChangedListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorFunnelMTAReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;

public class QAdMaskView extends QAdMaskBaseView implements View.OnLayoutChangeListener, IPicModeChangedListener {
    private static final String TAG = "[QAd]QAdMaskView";
    /**
     * Null until initView inflates the stub, so every use is guarded.
     */
    private QAdAnchorActionButtonView mActionBtn;
    /**
     * Set to null after its one inflation so the stub is never inflated twice, which a ViewStub
     * does not allow once it has replaced itself.
     */
    private ViewStub mBtnStub;
    /**
     * Zero until setRemainDisplayTime is called; read only by checkShouldLoadActionBtn.
     */
    private long remainDisplayTime;

    public QAdMaskView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Landscape is the only style that makes the action button visible; the close button follows
     * the player info flag, so mPlayerInfo must already be set by setData.
     */
    private void initLandscapeStyle() {
        if (mActionBtn != null) {
            mActionBtn.resetVisible(true);
        }
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(mPlayerInfo.isShowCloseBtn() ? VISIBLE : GONE);
        }
    }

    /**
     * Hides both buttons regardless of orientation or the close-button flag.
     */
    private void initPicModeStyle() {
        if (mActionBtn != null) {
            mActionBtn.resetVisible(false);
        }
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(GONE);
        }
    }

    private void initPortraitStyle() {
        if (mActionBtn != null) {
            mActionBtn.resetVisible(false);
        }
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(mPlayerInfo.isShowCloseBtn() ? VISIBLE : GONE);
        }
    }

    /**
     * The start report is sent on every setData call, before it is known whether the button will
     * be inflated.
     */
    private void initView() {
        QAdAnchorFunnelMTAReport.doShowActionBtnStartReport(mQAdRequestInfo, mAdOrderItem);
        if (QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo)) {
            if (mBtnStub != null) {
                mActionBtn = (QAdAnchorActionButtonView) mBtnStub.inflate();
                mBtnStub = null;
            }
        }
    }

    /**
     * Does nothing until both inherited views exist. Example: landscape at density 3 gives a 20 ×
     * 3 = 60 px square close button, portrait gives 14 × 3 = 42 px.
     */
    private void refreshViewSize() {
        QAdLog.d(TAG, "refreshViewSize");
        if (mCloseBtn == null || mAdTagView == null) {
            return;
        }

        int screenOrientation = Utils.getScreenOrientation(getContext());
        ViewGroup.LayoutParams layoutParams = mCloseBtn.getLayoutParams();
        if (layoutParams != null) {
            // 横屏：20dp
            // 竖屏：14dp
            int size = (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) ? 20 : 14;
            layoutParams.width = layoutParams.height = (int) (size * AdCoreUtils.sDensity);
            QAdLog.d(TAG, "refreshViewSize - change close btn size " + size);
        }

        if (mAdTagView instanceof TextView) {
            // 横屏 字号：6dp
            // 竖屏 字号：4.2dp
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((TextView) mAdTagView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                QAdLog.d(TAG, "refreshViewSize - change tag view text size 6.0f");
            } else {
                ((TextView) mAdTagView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 4.2f);
                QAdLog.d(TAG, "refreshViewSize - change tag view text size 4.2f");
            }
        }
    }

    /**
     * Picture-in-picture takes precedence over orientation; any orientation other than portrait,
     * including an undefined one, gets the landscape style.
     */
    private void refreshViewVisible() {
        if (QADUtilsConfig.getServiceHandler().isInPictureInPictureMode()) {
            QAdLog.i(TAG, "isInPictureInPictureMode");
            initPicModeStyle();
            return;
        }

        final int screenOrientation = Utils.getScreenOrientation(getContext());
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            QAdLog.d(TAG, "onLayoutChange --> orientation = PORTRAIT");
            initPortraitStyle();
        } else {
            QAdLog.d(TAG, "onLayoutChange --> orientation = LANDSCAPE");
            initLandscapeStyle();
        }
    }

    /**
     * Picks the installed or not-installed text by whether the ad's app is on the device;
     * updateDetailText drops empty text and does nothing if the button was never inflated.
     */
    private void updateTitleData() {
        if (!QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo)) {
            return;
        }

        if (QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
            updateDetailText(QAdAnchorDataHelper.getInstallText(mPlayerInfo));
        } else {
            updateDetailText(QAdAnchorDataHelper.getUnInstallText(mPlayerInfo));
        }
    }


    /**
     * The gates run in order and the first failure returns false: the info must enable the button,
     * the remaining display time must be allowed, the network must be active and the action text
     * must be valid.
     */
    public boolean checkShouldLoadActionBtn(QAdCornerPlayerInfo playInfo) {
        if (!QAdAnchorDataHelper.showCornerActionBtn(playInfo)) {
            QAdLog.i(TAG, "not show ActionBtn --> showActionBtn is false");
            return false;
        }

        if (!QAdAnchorDataHelper.isRemainDisplayTimeAllow(playInfo, remainDisplayTime)) {
            QAdLog.i(TAG, "not show ActionBtn --> remain time no allow");
            return false;
        }

        if (!AppNetworkUtils.isNetworkActive()) {
            QAdLog.i(TAG, "not show ActionBtn --> isNetwork no Active");
            return false;
        }

        if (!QAdAnchorDataHelper.isActionTextVaild(playInfo)) {
            QAdLog.i(TAG, "not show ActionBtn --> remain time no allow");
            return false;
        }

        return true;
    }

    /**
     * Types 11 and 15 get their own drawables; 7 and every other value share the default corner
     * drawable.
     */
    @Override
    public int getCloseBtnDrawable(int cornerAdType) {
        switch (cornerAdType) {
            case 7:
                return R.drawable.ad_close_corner;
            case 11:
                return R.drawable.ad_close_super_corner;
            case 15:
                return R.drawable.ad_close_live_corner;
            default:
                return R.drawable.ad_close_corner;
        }
    }

    /**
     * Inflates the layout into this view and caches its children; the registration made here is
     * undone in reset, and the layout listener in onDetachedFromWindow.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.anchor_mask_view, this);
        mCloseBtn = findViewById(R.id.close_button);
        mAdTagView = findViewById(R.id.tag_text);
        mBtnStub = findViewById(R.id.action_btn);
        QADUtilsConfig.getServiceHandler().register(this);
        addOnLayoutChangeListener(this);
    }

    /**
     * The button gets data only when every check passes and it has been inflated; the success
     * report comes from the show callback, so it fires only once the button reports itself shown.
     */
    @Override
    public void invalidView() {
        QAdLog.i(TAG, "invalidView");
        if (checkShouldLoadActionBtn(mPlayerInfo)) {
            if (mActionBtn != null) {
                mActionBtn.setData(mPlayerInfo.getActionBtnInfo());
                mActionBtn.showWithAnimation(new QAdAnchorActionButtonView.OnActionBtnShowListener() {
                    @Override
                    public void onShow() {
                        QAdAnchorFunnelMTAReport.doShowActionBtnSuccessReport(mQAdRequestInfo, mAdOrderItem);
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeOnLayoutChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayoutChange(View v,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        // Runs on every layout change, rotation included, so both size and style follow the
        // current orientation.
        refreshViewSize();
        refreshViewVisible();
    }

    /**
     * Applies the hidden style whatever the flag says; the orientation styles come back only when
     * a later layout change runs refreshViewVisible.
     */
    @Override
    public void onPicModeChangedModeChanged(boolean isInPictureInPictureMode) {
        QAdLog.i(TAG, "onPicModeChangedModeChanged --> mode = " + isInPictureInPictureMode);
        initPicModeStyle();
    }

    @Override
    public void reset() {
        super.reset();
        QADUtilsConfig.getServiceHandler().unregister(this);
    }

    /**
     * super.setData must run first to store the info, request and order item that the next steps
     * read, and initView must precede updateTitleData because the detail text goes into the
     * inflated button.
     */
    @Override
    public void setData(QAdCornerPlayerInfo info, QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        super.setData(info, requestInfo, orderItem);
        initView();
        refreshViewSize();
        updateTitleData();
    }

    @Override
    public void setRemainDisplayTime(long remainDisplayTime) {
        this.remainDisplayTime = remainDisplayTime;
    }

    @Override
    public void updateDetailText(String detailText) {
        if (mActionBtn != null && !TextUtils.isEmpty(detailText)) {
            mActionBtn.updateDetailText(detailText);
        }
    }
}
