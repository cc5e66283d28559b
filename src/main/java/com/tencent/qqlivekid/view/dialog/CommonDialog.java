/*
 * Builds and shows a priority-aware dialog whose views are produced by a CommonController. Callers
 * fill a CommonParams through the chained Builder. create() then makes the dialog, hands the
 * params to its controller, and copies the priority, touch-outside cancelling, listeners and
 * vertical flag onto it. Content is installed lazily in onCreate: the vertical flag goes to the
 * controller, the controller installs its content, and then the optional view-prepared listener is
 * told. Each instance registers with AppSwitchObserver and can close itself when the app moves to
 * the background.
 */
package com.tencent.qqlivekid.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView.ScaleType;

import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.ExpandableEllipsizeText;
import com.tencent.qqlivekid.view.TXSimpleImageView;
import com.tencent.qqlivekid.view.TXSimpleImageView.UIParams;
import com.tencent.qqlivekid.view.dialog.CommonController.CommonParams;

import java.lang.ref.WeakReference;

public class CommonDialog extends CommonPriorityDialog implements DialogInterface, CommonDialogInterface, AppSwitchObserver.IFrontBackgroundSwitchListener {

    /**
     * Read only in onCreate, where it is passed to the controller before installContent();
     * create() sets it from the builder before the dialog is shown.
     */
    private boolean mIsVertical = false;
    private CommonController mController;
    /**
     * Held weakly, so the caller must keep its own strong reference to the listener until the
     * dialog is created on screen, or the callback is silently skipped.
     */
    private WeakReference<CommonDialogInterface.OnViewPreparedListener> mOnViewPreparedRef;
    /**
     * Stays null unless the constructing context is an Activity; in that case dismiss() below
     * never reaches super.dismiss().
     */
    private WeakReference<Activity> mActivityRef ;

    /**
     * Every constructor delegates to the matching CommonPriorityDialog constructor and then calls
     * init(), so the controller always exists before any other method runs.
     */
    protected CommonDialog(Context context) {
        super(context);
        init(context);
    }

    protected CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Goes through the parent constructor that applies the TransparentDialog style, sets
     * cancelable and installs the cancel listener before init() runs.
     */
    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    public void onSwitchFront() {

    }

    @Override
    public void onSwitchBackground() {
        // The flag comes from Builder.setDismissWhenAppBackground via the controller; when it is
        // off, going to the background leaves the dialog open.
        if (mController.isIsDismissWhenAppBackGround()) {
            dismiss();
        }
    }

    /**
     * Collects settings into a single CommonParams and returns itself from every setter so calls
     * can be chained; nothing reaches a dialog until create() or show().
     */
    public static class Builder {

        private CommonParams commonParams;

        /**
         * Copies the four image display settings into the given UIParams, which each caller has
         * just created fresh.
         */
        private void setImageParams(TXSimpleImageView.UIParams params, ScaleType imageScaleType, int defaultImageResId, ScaleType defaultScaleType, boolean isDefaultNinePatch){
            params.imageScaleType = imageScaleType;
            params.defaultImageResId = defaultImageResId;
            params.defaultScaleType = defaultScaleType;
            params.isDefaultNinePatch = isDefaultNinePatch;
        }
        
        public Builder(Context context) {
            commonParams = new CommonParams(context);
        }

        public Builder setDismissWhenBackPressed(boolean dismissWhenBackPressed) {
            commonParams.mIsDismissWhenBackPressed = dismissWhenBackPressed;
            return this;
        }

        public Builder setDismissWhenAppBackground(boolean dismissWhenAppBackground) {
            commonParams.mIsDismissWhenAppBackGround = dismissWhenAppBackground;
            return this;
        }
        
        /**
         * A new UIParams is made on every call, so a later URL-based setIcon replaces the earlier
         * scale and default-image settings rather than merging with them.
         */
        public Builder setIcon(String iconUrl, ScaleType scaleType, int defaultImageResId, ScaleType defaultScaleType , boolean isDefaultNinePatch){
            commonParams.mIconUrl = iconUrl;
            commonParams.mIconParams = new UIParams();
            setImageParams(commonParams.mIconParams,scaleType,defaultImageResId,defaultScaleType,isDefaultNinePatch);
            return this;
        }

        /**
         * Uses CENTER_CROP for the default image and no nine-patch.
         */
        public Builder setIcon(String iconUrl, ScaleType scaleType, int defaultImageResId){
            return setIcon(iconUrl, scaleType, defaultImageResId, ScaleType.CENTER_CROP, false);
        }

        /**
         * Both scale types fall back to CENTER_CROP and nine-patch is off.
         */
        public Builder setIcon(String iconUrl, int defaultImageResId){
            return setIcon(iconUrl, ScaleType.CENTER_CROP, defaultImageResId, ScaleType.CENTER_CROP, false);
        }

        /**
         * Stores only the resource id; any URL or drawable set through other overloads is left in
         * place.
         */
        public Builder setIcon(int iconId){
            commonParams.mIconId = iconId;
            return this;
        }
        
        public Builder setIcon(Drawable icon){
            commonParams.mIconDrawable = (icon);
            return this;
        }
        
        public Builder setTitle(CharSequence mTitleStr){
            commonParams.mTitleStr = (mTitleStr);
            return this;
        }
        
        /**
         * The text is resolved immediately through the builder's context, so a bad id fails here
         * rather than at show time.
         */
        public Builder setTitle(int titleId){
            commonParams.mTitleStr = (commonParams.mContext.getText(titleId));
            return this;
        }
        
        public Builder setMessage(CharSequence mMessageStr){
            commonParams.mMessageStr = (mMessageStr);
            return this;
        }
        
        public Builder setMessage(int messageId){
            commonParams.mMessageStr = (commonParams.mContext.getText(messageId));
            return this;
        }
        
        public Builder setMessageTitle(CharSequence titleStr){
            commonParams.mMessageTitleStr = (titleStr);
            return this;
        }
        
        public Builder setMessageTitle(int messageTitleId){
            commonParams.mMessageTitleStr = (commonParams.mContext.getText(messageTitleId));
            return this;
        }
        
        public Builder setMessageOne(CharSequence mMessageStrOne){
            commonParams.mMessageStrOne = (mMessageStrOne);
            return this;
        }
        
        public Builder setMessageOne(int messageOneId){
            commonParams.mMessageStrOne = (commonParams.mContext.getText(messageOneId));
            return this;
        }
        
        /**
         * @see {@link #BUTTON_POSITIVE}
         * @see {@link #BUTTON_NEGATIVE}
         * @see {@link #BUTTON_NEUTRAL}
         */
        public Builder setButton(int which, CharSequence mFirstButtonStr , DialogInterface.OnClickListener listener){
            // Maps the standard DialogInterface ids to slots: BUTTON_POSITIVE fills the first
            // button, BUTTON_NEGATIVE the second and BUTTON_NEUTRAL the third. Any other value is
            // ignored without error.
            switch (which) {
            case BUTTON_POSITIVE:
                commonParams.mFirstButtonStr = mFirstButtonStr;
                commonParams.mFirstButtonListener = listener;
                break;
            case BUTTON_NEGATIVE:
                commonParams.mSecondButtonStr = mFirstButtonStr;
                commonParams.mSecondButtonListenr = listener;
                break;
            case BUTTON_NEUTRAL:
                commonParams.mThirdButtonStr = mFirstButtonStr;
                commonParams.mThirdButtonListener = listener;
                break;
            default:
                break;
            }
            
            return this;
        }
        
        public Builder setButton(int which, int buttonTextId , DialogInterface.OnClickListener listener){
            switch (which) {
            case BUTTON_POSITIVE:
                commonParams.mFirstButtonStr = commonParams.mContext.getText(buttonTextId);
                commonParams.mFirstButtonListener = listener;
                break;
            case BUTTON_NEGATIVE:
                commonParams.mSecondButtonStr = commonParams.mContext.getText(buttonTextId);
                commonParams.mSecondButtonListenr = listener;
                break;
            case BUTTON_NEUTRAL:
                commonParams.mThirdButtonStr = commonParams.mContext.getText(buttonTextId);
                commonParams.mThirdButtonListener = listener;
                break;
            default:
                break;
            }
            
            return this;
        }
        
        /**
         * Uses the same positive/negative/neutral to first/second/third slot mapping as setButton,
         * but changes only the background resource.
         */
        public Builder setButtonBg(int which, int buttonBgId){
            switch (which) {
            case BUTTON_POSITIVE:
                commonParams.mFirstButtonBgId = buttonBgId; 
                break;
            case BUTTON_NEGATIVE:
                commonParams.mSecondButtonBgId = buttonBgId;
                break;
            case BUTTON_NEUTRAL:
                commonParams.mThirdButtonBgId = buttonBgId;
                break;
            default:
                break;
            }
            
            return this;
        }
        
        public Builder setButtonOrientation(int orientation){
            commonParams.mButtonOrientation = orientation;
            return this;
        }
        
        public Builder setCrossShow(boolean isShow){
            commonParams.isCrossShow = isShow;
            return this;
        }
        
        public Builder setImage(int whichImage , String topImageUrl , DialogInterface.OnClickListener listener,
                                ScaleType scaleType, int defaultImageResId, ScaleType defaultScaleType , boolean isDefaultNinePatch){
            // Selects one of the four image slots by the TOP_IMAGE..BOTTOM_IMAGE ids from
            // CommonDialogInterface; any other id is ignored. Each call replaces that slot's URL,
            // listener and UIParams.
            switch (whichImage) {
            case BOTTOM_IMAGE:
                commonParams.mBottomImageUrl = topImageUrl;
                commonParams.mBottomImageListener = listener;
                commonParams.mBottomImageParams = new UIParams();
                setImageParams(commonParams.mBottomImageParams,scaleType,
                        defaultImageResId,defaultScaleType,isDefaultNinePatch);
                break;
            case RIGHT_IMAGE:
                commonParams.mRightImageUrl = topImageUrl;
                commonParams.mRightImageListenr = listener;
                commonParams.mRightImageParams = new UIParams();
                setImageParams(commonParams.mRightImageParams,scaleType,
                        defaultImageResId,defaultScaleType,isDefaultNinePatch);
                break;
            case LEFT_IMAGE:
                commonParams.mLeftImageUrl = topImageUrl;
                commonParams.mLeftImageListener = listener;
                commonParams.mLeftImageParams = new UIParams();
                setImageParams(commonParams.mLeftImageParams,scaleType,
                        defaultImageResId,defaultScaleType,isDefaultNinePatch);
                break;
            case TOP_IMAGE:
                commonParams.mTopImageUrl = topImageUrl;
                commonParams.mTopImageListener = listener;
                commonParams.mTopImageParams = new UIParams();
                setImageParams(commonParams.mTopImageParams,scaleType,
                        defaultImageResId,defaultScaleType,isDefaultNinePatch);
                break;
            default:
                break;
            }
            
            return this;
        }
        
        public Builder setImage(int whichImage , String topImageUrl , DialogInterface.OnClickListener listener,
                                ScaleType scaleType, int defaultImageResId){
            return setImage(whichImage, topImageUrl, listener, scaleType, defaultImageResId, ScaleType.CENTER_CROP, false);
        }

        public Builder setImage(int whichImage , String topImageUrl , DialogInterface.OnClickListener listener,
                                int defaultImageResId){
            return setImage(whichImage, topImageUrl, listener, ScaleType.CENTER_CROP, defaultImageResId, ScaleType.CENTER_CROP, false);
        }
        
        /**
         * Sets only the drawable and listener of the chosen slot; that slot's URL and UIParams
         * from the URL overloads are kept.
         */
        public Builder setImage(int whichImage , Drawable topDrawable , DialogInterface.OnClickListener listener){
            switch (whichImage) {
            case BOTTOM_IMAGE:
                commonParams.mBottomDrawable = topDrawable;
                commonParams.mBottomImageListener = listener;
                break;
            case RIGHT_IMAGE:
                commonParams.mRightDrawable = topDrawable;
                commonParams.mRightImageListenr = listener;
                break;
            case LEFT_IMAGE:
                commonParams.mLeftDrawable = topDrawable;
                commonParams.mLeftImageListener = listener;
                break;
            case TOP_IMAGE:
                commonParams.mTopDrawable = topDrawable;
                commonParams.mTopImageListener = listener;
                break;
            default:
                break;
            }
            
            return this;
        }
        
        public Builder setImageSzie(int whichImage , int width , int height){
            commonParams.setImageSize(whichImage, width, height);
            return this;
        }

        /**
         * Passed to CommonPriorityDialog.setPriority in create(). Leaving it at 0 shows the dialog
         * outside the priority arbitration.
         */
        public Builder setPriority(int priority)
        {
            commonParams.mPrority = priority;
            return this;
        }

        /**
         * In create() this value is only applied through setCanceledOnTouchOutside; it does not
         * call setCancelable.
         */
        public Builder setCancelable(boolean cancelable){
            commonParams.mCancelable = cancelable;
            return this;
        }
        
        public Builder setDismissListener(OnDismissListener onDismissListener){
            commonParams.mDismissListener = onDismissListener;
            return this;
        }
        
        public Builder setCustomView(View view){
            commonParams.mCustomView = view;
            // Clears the spacing flag so that spacing values left over from the five-argument
            // overload are no longer marked as specified.
            commonParams.mViewSpacingSpecified = false;
            return this;
        }
        
        public Builder setCustomView(View view, int left ,int top, int right, int bottom){
            commonParams.mCustomView = view;
            commonParams.mViewSpacingSpecified = true;
            commonParams.mViewSpacingLeft = left;
            commonParams.mViewSpacingTop = top;
            commonParams.mViewSpacingRight = right;
            commonParams.mViewSpacingBottom = bottom;
            return this;
        }
        
        public Builder setOnCancelListener(OnCancelListener onCancelListener){
            commonParams.mOnCancelListener = onCancelListener;
            return this;
        }
        
        public Builder setOnViewPreparedListener(OnViewPreparedListener onViewPreparedListener){
            commonParams.mOnViewPreparedListener = onViewPreparedListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the same CommonParams, so one builder can produce
         * several dialogs sharing listeners and views.
         */
        public CommonDialog create(){
            // Uses the single-argument constructor, so the TransparentDialog style applies, and
            // the Activity reference is kept only if the builder's context is an Activity.
            final CommonDialog dialog = new CommonDialog(commonParams.mContext);
            commonParams.apply(dialog.mController);
            dialog.setPriority(commonParams.mPrority);
            dialog.setCanceledOnTouchOutside(commonParams.mCancelable);
            // Reaches the CommonPriorityDialog override, which stores the listener next to the
            // internal one instead of replacing it.
            dialog.setOnDismissListener(commonParams.mDismissListener);
            // The dialog keeps only a weak reference, so the listener stays alive through this
            // builder's params only while the builder itself is reachable.
            dialog.setOnViewPreparedListener(commonParams.mOnViewPreparedListener);
            dialog.setIsVertical(commonParams.mIsVertical);
            // Null listeners are skipped, so any cancel or key listener already on the dialog
            // stays as it is.
            if(commonParams.mOnCancelListener != null){
                dialog.setOnCancelListener(commonParams.mOnCancelListener);
            }
            if (commonParams.mOnKeyListener != null){
                dialog.setOnKeyListener(commonParams.mOnKeyListener);
            }
            return dialog;
        }
        
        public Builder setVertical(boolean isVertical){
            commonParams.mIsVertical = isVertical;
            return this;
        }
        
        /**
         * show() runs through CommonPriorityDialog.show(), which may decline to display a
         * prioritized dialog. The returned instance is then not showing.
         */
        public CommonDialog show(){
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

    protected void init(Context context) {
        // getWindow() is usable here because the Dialog superclass constructor has already created
        // the window.
        mController = new CommonController(context, this, getWindow());
        // Registers this dialog for app front/background switches, which drive onSwitchBackground.
        AppSwitchObserver.register(this);
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity) context);
        }
    }

    @Override
    public void dismiss() {
        // Closes only when the owning Activity is still reachable, not finishing, and the dialog
        // is showing. Otherwise the call does nothing, and the dismiss listeners do not fire.
        Activity activity = null;
        if (mActivityRef != null) {
            activity = mActivityRef.get();
        }
        try {
            if (activity != null && !activity.isFinishing() && isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            LogService.e("CommonDialog", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The vertical flag must reach the controller before installContent(), because the content
        // is built in that call.
        mController.setIsVertical(mIsVertical);
        mController.installContent();

        // The listener runs only after the content is installed, so the views it gets through the
        // getters already exist in the controller.
        OnViewPreparedListener onViewPreparedListener = null;
        if (mOnViewPreparedRef != null) {
            onViewPreparedListener = mOnViewPreparedRef.get();
        }
        if (onViewPreparedListener != null) {
            onViewPreparedListener.onViewPrepared(this);
        }
    }

    public void setIsVertical(boolean isVertical){
        this.mIsVertical = isVertical;
    }

    @Override
    public Button getButton(int which) {
        return mController.getButton(which);
    }

    public ExpandableEllipsizeText getMessageView() {
        return mController.getMessageView();
    }

    public TXSimpleImageView getIconView() {
        return mController.getIconView();
    }

    public TXSimpleImageView getImageView(int whichImage) {
        return mController.getImageView(whichImage);
    }

    public void setOnViewPreparedListener(OnViewPreparedListener onViewPreparedListener){
        mOnViewPreparedRef = onViewPreparedListener != null ? new WeakReference<>(onViewPreparedListener) : null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The controller gets the first chance at key-up events; true means it consumed the event,
        // and the default dialog handling is skipped.
        if (mController.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
