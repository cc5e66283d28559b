/*
 * An abstract frame-layout base for corner-mark ad views. Subclasses are expected to assign the
 * tag view and close button. setData stores the player, request and order info, then applies the
 * close button's visibility, background and click handling, followed by the tag's visibility.
 * Close clicks are forwarded to the click listener set separately.
 */
package com.tencent.qqlive.mediaad.view.anchor.MaskView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Description: 视频角标基础 View，其内view根据业务分布。
 */
public abstract class QAdMaskBaseView extends FrameLayout implements IQAdMaskView {

    private static final String TAG = "MarkView";

    protected AdOrderItem mAdOrderItem;

    protected QAdRequestInfo mQAdRequestInfo;

    protected QAdCornerPlayerInfo mPlayerInfo;

    protected QAdCornerMarkClickListener mQAdCornerMarkClickListener;

    /**
     * mAdTagView and mCloseBtn must be assigned before setData; when either is null its step is
     * skipped with a warning.
     */
    protected View mAdTagView;

    protected View mCloseBtn;

    public QAdMaskBaseView(@NonNull Context context) {
        super(context);
    }

    public void setData(QAdCornerPlayerInfo playerInfo, QAdRequestInfo qAdRequestInfo, AdOrderItem adOrderItem){
        mPlayerInfo = playerInfo;
        mQAdRequestInfo = qAdRequestInfo;
        mAdOrderItem = adOrderItem;
        // Both fill steps read mPlayerInfo, so they run only after all three fields are stored.
        fillDataToCloseBtn();
        fillDataToAdTagView();
    }

    public void setQAdCornerMarkClickListener(QAdCornerMarkClickListener listener){
        mQAdCornerMarkClickListener = listener;
    }

    private void fillDataToAdTagView(){
        if(mAdTagView != null && mPlayerInfo != null ){
            mAdTagView.setVisibility(mPlayerInfo.isShowAdMark() ? VISIBLE:GONE);
        } else {
            QAdLog.w(TAG, "mTagText or markinfo is null");
        }
    }

    private void fillDataToCloseBtn(){
        if(mCloseBtn != null && mPlayerInfo != null){
            mCloseBtn.setVisibility(mPlayerInfo.isShowCloseBtn() ? VISIBLE: GONE);
            // The close button's drawable comes from the subclass's getCloseBtnDrawable, keyed by
            // the corner ad type.
            mCloseBtn.setBackgroundResource(getCloseBtnDrawable(mPlayerInfo.getCornerAdType()));
            mCloseBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The collector calls wrap every click, even when no listener is set.
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The listener is read at click time, so setting it after setData still takes
                    // effect.
                    if(mQAdCornerMarkClickListener != null){
                        QAdLog.i(TAG, "closeBtn is click");
                        mQAdCornerMarkClickListener.onCloseClick();
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        } else {
            QAdLog.w(TAG, "closeBtn or markinfo is null");
        }
    }

    public void reset() {
    }

    public interface QAdCornerMarkClickListener{
        /**
         * 关闭按钮点击
         */
        void onCloseClick();
    }
}
