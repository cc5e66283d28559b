/*
 * Base layout for pause-ad image views. The constructor stores the context and calls the subclass
 * init, which is expected to set adPoster. setData stores the UI info and either hides the view or
 * calls fillDataToView. dispatchTouchEvent records down and up positions relative to adPoster in
 * mClickExtraInfo, which the poster click hands to the listener.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public abstract class QAdAbstractPauseImgView extends LinearLayout {

    protected RelativeLayout adPoster;
    protected QAdPausePosterClickListener qAdPausePosterClickListener;
    protected QAdPauseUIInfo mPauseAdUIInfo;

    /* 上下文引用 */
    protected Context mContext;

    /* 应用点击增加热区坐标 */
    protected QAdStandardClickReportInfo.ClickExtraInfo mClickExtraInfo;

    /**
     * Runs from the base constructor, before any subclass field initializers, so subclasses must
     * not rely on their own initialized fields here.
     */
    abstract void init(Context context, float imgScaleRatio);
    abstract void fillDataToView();


    public QAdAbstractPauseImgView(Context context, float imgScaleRatio) {
        super(context);
        this.mContext = context;
        init(context, imgScaleRatio);
    }

    /**
     * 计算点击热区距离
     *
     * @param ev
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Without a poster, touches take only the default dispatch path.
        if (adPoster != null) {

        // The poster's window position is subtracted from raw coordinates: a raw x of 500 with the
        // poster at x 120 gives 380.
        int[] location = new int[2];
        adPoster.getLocationInWindow(location);
        int xInParent = location[0];
        int yInParent = location[1];

        /* 计算距离父控件的距离 */
        if (null == mClickExtraInfo) {
            mClickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }


        // Size is refreshed on every event, so it matches the poster's latest measurement.
        mClickExtraInfo.width = adPoster.getMeasuredWidth();
        mClickExtraInfo.height = adPoster.getMeasuredHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel also fills the up position, so a cancelled gesture still leaves one.
                mClickExtraInfo.upX = (int) ev.getRawX() - xInParent;
                mClickExtraInfo.upY = (int) ev.getRawY() - yInParent;
                break;
            case MotionEvent.ACTION_DOWN:
                mClickExtraInfo.downX = (int) ev.getRawX() - xInParent;
                mClickExtraInfo.downY = (int) ev.getRawY() - yInParent;
                break;

            default:
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Must run after adPoster is assigned; the click passes the mClickExtraInfo from the latest
     * touch, which is still null if no touch reached this view.
     */
    protected void setAdPosterClickListener() {
        if (null != this.adPoster) {
            this.adPoster.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (qAdPausePosterClickListener != null) {
                        qAdPausePosterClickListener.onPosterClick(mClickExtraInfo);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public void setQAdPauseImgClickListener (QAdPausePosterClickListener listener) {
        this.qAdPausePosterClickListener = listener;
    }

    /**
     * Null info hides the view and skips filling; otherwise the view is shown and subclass fill
     * runs.
     */
    public void setData(QAdPauseUIInfo uiInfo) {
        this.mPauseAdUIInfo = uiInfo;

        if (uiInfo == null) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);

        this.fillDataToView();

    }

    public RelativeLayout getAdImageContainer() {
        return adPoster;
    }

    /**
     * 刷新安装状态
     * @param isInstall
     */
    public void refreshInstallState(boolean isInstall) {
        // Needs setData to have been called with non-null info first; the base only stores the
        // flag and redraws nothing.
        mPauseAdUIInfo.isInstall = isInstall;
    }


    public interface QAdPausePosterClickListener {
        /**
         * 关闭被点击
         */
        void onCloseClick();

        /**
         * tips被点击
         */
        void onTipsClick();

        /**
         * 海报被点击
         */
        void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        /**
         * 底Banner按钮被点击
         */
        void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    }

    /**
     * 刷新底Banner成品下载按钮样式不需要
     * @param actionStringId
     */
    public void refreshActionButtonText(String actionStringId){

    }

}
