/*
 * Builds and runs a custom dialog's content inside a given Window. Settings are collected first,
 * through the setters or through CommonParams.apply copying builder fields. installContent then
 * sizes the window, sets the layout and calls setupView, which finds each view and fills the
 * title, messages, images, custom view and buttons from the stored fields. Clicks on buttons,
 * images and the close cross all reach the shared mButtonHandler. It forwards a copy of the stored
 * Message to ButtonHandler, which calls the OnClickListener, and then always queues a dismiss
 * message.
 */
package com.tencent.qqlivekid.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.autosize.AutoSizeConfig;
import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.ExpandableEllipsizeText;
import com.tencent.qqlivekid.view.TXSimpleImageView;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Keeps every piece of dialog content in fields until installContent reads them once to fill the
 * views. Values set after that only reach the screen through setTitle, setMessage, setMessageOne
 * and setMessageTitle, which also write to their views once those views exist.
 */
public class CommonController {
    /**
     * Width in dp used instead of the screen-based width when the display is wider than it is
     * tall. installContent converts it with AutoSizeUtils.dp2px.
     */
    private static final int default_width_landscape = 400;
    /**
     * 弹窗默认左右Padding值，10dp
     */
    private static final int default_padding = AppUIUtils.dip2px(10);
    /* TextView */
    private CustomTextView mTitleView;
    /**
     * Assigned in settupContent, so it stays null until installContent has run. Before that,
     * setMessage only stores the text.
     */
    private ExpandableEllipsizeText mMessageView;
    /**
     * Looked up in setupCrossButton. Its id matches no case in mButtonHandler, so a click on it
     * only plays the sound and dismisses the dialog.
     */
    private View mCrossCloseBtn;
    private TextView mMessageViewOne;
    /* TextView */
    private CustomTextView mMessageTitleView;
    /*------------------------文字内容-----------------------------------------*/
    /* 标题 */
    private CharSequence mTitleStr;
    /* 描述 */
    private CharSequence mMessageStr;
    /* 第二段描述 */
    private CharSequence mMessageStrOne;
    /* 描述的标题 */
    private CharSequence mMessageTitleStr;
    /* 第一个按钮，从左到右 */
    private CharSequence mFirstButtonStr;
    /* 第二个按钮，从左到右 */
    private CharSequence mSecondButtonStr;
    /* 第三个按钮，从左到右 */
    private CharSequence mThirdButtonStr;
    /*每个按钮的背景*/
    private int mFirstButtonBgId;

    /**
     * Background resource ids are applied only when greater than 0. Otherwise the button keeps the
     * background from the layout.
     */
    private int mSecondButtonBgId;

    private int mThirdButtonBgId;

    /* 有构造方法传入的CommonDialogInterface */
    private CommonDialogInterface mDialogInterface;

    /*---------------------------图片内容----------------------------------------*/
    /**
     * 顶部图片:底图
     */
    private TXSimpleImageView mTopImage;
    /**
     * 顶部图片：底图资源id
     */
    private int mTopImageId;
    /**
     * Used only when mTopImageId is not greater than 0, because setupImage prefers the resource
     * id, then the drawable, then the URL.
     */
    private Drawable mTopDrawable;
    /**
     * 顶部图片：请求底图的url
     */
    private String mTopImageUrl;
    /**
     * 顶部图片：底图加载参数
     */
    private TXSimpleImageView.UIParams mTopImageParams;
    /**
     * 顶部图片:底图大小
     */
    private int mTopImageWidth;
    /**
     * Becomes the view's LayoutParams height in setupImage. CommonParams defaults it to 85dp.
     */
    private int mTopImageHeight;
    /**
     * 图标
     */
    private TXSimpleImageView mIconImage;
    /**
     * 图标资源id
     */
    private int mIconId;
    /**
     * Used for the title icon only when mIconId is not greater than 0.
     */
    private Drawable mIconDrawable;
    /**
     * 图标url
     */
    private String mIconUrl;
    /**
     * 图标加载参数
     */
    private TXSimpleImageView.UIParams mIconParams;

    /**
     * 第一个按钮的点击监听回调，从左到右
     */
    private Message mFistButtonMsg;
    /**
     * 第二个按钮的点击监听回调，从左到右
     */
    private Message mSecondButtonMsg;
    /**
     * 第三个按钮的点击监听回调，从左到右
     */
    private Message mThirdButtonMes;
    /**
     * 底部图片
     */
    private TXSimpleImageView mBottomImage;
    /**
     * 底部图片:底图
     */
    private int mBottomImageId;
    private Drawable mBottomDrawable;
    /**
     * 底部图片：底图url
     */
    private String mBottomImageUrl;
    /**底部图片：底图加载参数
     *
     */
    private TXSimpleImageView.UIParams mBottomImageParams;
    /**
     * 底部图片大小
     */
    private int mBottomImageWidht;
    /**
     * Bottom image height in pixels. The matching width field keeps the spelling Widht.
     */
    private int mBottomImageHeight;
    /**
     * 左侧图片
     */
    private TXSimpleImageView mLeftImage;
    /**
     * 左侧图片：底图
     */
    private int mLeftImageId;
    private Drawable mLeftDrawable;
    private String mLeftImageUrl;
    /**
     * Passed to updateImageView only when no resource id or drawable is set for the left image.
     */
    private TXSimpleImageView.UIParams mLeftImageParams;
    /**
     * 左侧图片大小
     */
    private int mLeftImageWidht;
    private int mLeftImageHeight;
    /**
     * 右侧图片
     */
    private TXSimpleImageView mRightImage;
    /**
     * 右侧图片：底图
     */
    private int mRightImageId;
    private Drawable mRightDrawable;
    private String mRightImageUrl;
    private TXSimpleImageView.UIParams mRightImageParams;
    /**
     * 右侧图片大小
     */
    private int mRightImageWidht;
    /**
     * Right image height in pixels, applied in setupImage next to mRightImageWidht.
     */
    private int mRightImageHeight;

    /**
     * 底部图片的点击回调
     */
    private Message mBottomImageMsg;
    /**
     * 顶部图片的点击回调
     */
    private Message mTopImageMsg;
    /**
     * 左侧图片的点击回调
     */
    private Message mLeftImageMsg;

    /**
     * Template Message for a right image (-6) click. It is copied on each click, never sent
     * itself.
     */
    private Message mRightImageMsg;

    /**
     * View supplied by the caller. setupCustomView adds it to customPanel, so it must not already
     * have a parent.
     */
    private View mCustomView;

    private Context mContext;
    /**
     * Window that every view lookup and the size settings go through. It is fixed by the
     * constructor.
     */
    private final Window mWindow;
    /**
     * FrameLayout found in setupView that holds mCustomView. getCustomView returns this container,
     * not the caller's view.
     */
    private FrameLayout customPanel;


    /*------------------自定义View的边距---------------------------------*/
    /* 是否自定义了View的边距 */
    private boolean mViewSpacingSpecified = false;
    /* 左 */
    private int mViewSpacingLeft;
    /* 顶部 */
    private int mViewSpacingTop;
    /* 右 */
    private int mViewSpacingRight;
    /* 底部 */
    private int mViewSpacingBottom;
    /* 返回键是否可以将Dialog隐藏 */
    private boolean mIsDismissWhenBackPressed = false;

    /**
     * Receives both the click messages built by setButton or setImage and the dismiss messages
     * posted by mButtonHandler.
     */
    private ButtonHandler mHandler;
    //两个按钮的布局
    private Button mHorFirstButton;
    private Button mHorSecondButton;
    private View mHorSplitLine1;

    //三个按钮的布局
    private Button mVerticalFirstButton;
    private Button mVerticalSecondButton;
    private Button mVerticalThirdButton;

    // 1为横向按钮布局，其他为纵向按钮布局
    private int mButtonOrientation = 1;

    /**
     * Passed to AutoSizeConfig.getScreenWidth when installContent works out the portrait width.
     */
    private boolean isVertical = false;

    /* 是否显示关闭按钮 */
    private boolean isCrossShow;

    /* 是否在程序后台时dismiss弹窗 */
    private boolean mIsDismissWhenAppBackGround;

    /**
     * Static, and holds the dialog only through a WeakReference, so messages waiting in the queue
     * do not keep the dialog strongly reachable.
     */
    private static final class ButtonHandler extends Handler {
        /**
         * Dismiss code. It is positive, so it cannot collide with the click codes, which run from
         * -1 (positive button) down to -7 (bottom image).
         */
        private static final int MSG_DISMISS_DIALOG = 1;
        private WeakReference<CommonDialogInterface> mDialog;

        public ButtonHandler(CommonDialogInterface dialog) {
            mDialog = new WeakReference<CommonDialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Click codes expect msg.obj to be an OnClickListener, as set by obtainMessage in
            // setButton and setImage. If the dialog has been collected, the listener receives null
            // as its DialogInterface.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                case -4: // 顶部图片
                case -5: // 左侧图片
                case -6: // 右侧图片
                case -7: // 底部图片
                    DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener)msg.obj;
                    listener.onClick(mDialog.get(), msg.what);
                    break;
                // Here msg.obj is the dialog interface passed by mButtonHandler, cast to
                // DialogInterface and dismissed.
                case MSG_DISMISS_DIALOG:
                    ((DialogInterface)msg.obj).dismiss();
            }
        }
    }

    /**
     * Stores the application context rather than the passed one, so the controller holds no
     * reference to an Activity context. The handler gets the same dialog interface that click
     * listeners will later receive.
     */
    public CommonController(Context context, CommonDialogInterface  dialogInterface, Window window) {
        mContext = context.getApplicationContext();
        mDialogInterface = dialogInterface;
        mWindow = window;
        mHandler = new ButtonHandler(mDialogInterface);
    }

    /**
     * Returns the button for the current layout. In horizontal mode BUTTON_NEUTRAL has no button
     * and gives null. Every result is also null before installContent, because the fields are only
     * found during setup.
     */
    public Button getButton(int whichButton) {
        //两个按钮的情况
        if (mButtonOrientation == 1) {
            switch (whichButton) {
                case DialogInterface.BUTTON_NEGATIVE:
                    return mHorSecondButton;
                case DialogInterface.BUTTON_POSITIVE:
                    return mHorFirstButton;
            }
        } else {
            //三个按钮的情况
            switch (whichButton) {
                case DialogInterface.BUTTON_NEGATIVE:
                    return mVerticalSecondButton;
                case DialogInterface.BUTTON_POSITIVE:
                    return mVerticalFirstButton;
                case DialogInterface.BUTTON_NEUTRAL:
                    return mVerticalThirdButton;
            }
        }
        return null;
    }

    /**
     * Returns the FrameLayout container. It is null until installContent has run.
     */
    public View getCustomView() {
        return customPanel;
    }

    public TXSimpleImageView getIconView() {
        return mIconImage;
    }

    /**
     * @param whichImage -4顶部，-5左侧，-6右侧，-7底部
     */
    public TXSimpleImageView getImageView(int whichImage) {
        switch (whichImage) {
            case -5:
                return mLeftImage;
            case -7:
                return mBottomImage;
            case -6:
                return mRightImage;
            case -4:
                return mTopImage;
        }
        return null;
    }


    public ExpandableEllipsizeText getMessageView() {
        return mMessageView;
    }

    public TextView getMessageViewOne() {
        return mMessageViewOne;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Sets the window flag, content layout and size before setupView. The layout must be set
     * first, because setupView looks up views by id in the window. All setters that feed the
     * layout must run before this call.
     */
    public void installContent() {
        // Passes FLAG_ALT_FOCUSABLE_IM as both the value and the mask, so only that flag is set
        // and the other window flags are left as they are.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mWindow.setContentView(R.layout.tencent_live_dialog_layout);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // 宽度为屏幕宽度减去两侧默认间距
        params.width = AutoSizeConfig.getInstance().getScreenWidth(isVertical) - default_padding * 2;

        // 高度根据内容自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager windowManager = mWindow.getWindowManager();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // 横屏时使用固定宽度
                if (metrics.widthPixels > metrics.heightPixels) {
                    params.width = AutoSizeUtils.dp2px(mWindow.getContext(), default_width_landscape);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        }

        // 居中弹窗
        params.gravity = Gravity.CENTER;
        // The attributes are applied before the views are filled, so the content lays out against
        // the final width.
        mWindow.setAttributes(params);
        setupView();
    }

    public boolean isCrossShow() {
        return isCrossShow;
    }

    public boolean isIsDismissWhenAppBackGround() {
        return mIsDismissWhenAppBackGround;
    }

    /**
     * Returns true to consume the Back key when back-dismissal is off. Any other key, or Back when
     * dismissal is allowed, returns false and is left to the caller.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!mIsDismissWhenBackPressed && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * 设置按钮及其监听事件
     * @param whichButton DialogInterface.BUTTON_NEGATIVE,DialogInterface.BUTTON_POSITIVE,DialogInterface.BUTTON_NEUTRAL
     * @param text 按钮文字
     * @param listener 按钮回调
     * @param msg 回调Message
     */

    public void setButton(final int whichButton, final CharSequence text,
                          final DialogInterface.OnClickListener listener, Message msg){
        // A caller-supplied Message takes precedence. Otherwise a listener is wrapped in a message
        // that targets mHandler, with what set to the button code and obj set to the listener. If
        // both are null, the stored message is null and a click on that button only dismisses the
        // dialog.
        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                mFirstButtonStr = text;
                mFistButtonMsg = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mSecondButtonStr = text;
                mSecondButtonMsg = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                mThirdButtonStr = text;
                mThirdButtonMes = msg;
                break;
            default:
                // Only the three DialogInterface button codes are accepted. Any other code throws,
                // and nothing is stored.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void setCrossShow(boolean crossShow) {
        isCrossShow = crossShow;
    }

    /**
     * 设置CustomView
     * @param view view
     */
    public void setCustomView(View view){
        // Clears the spacing flag, so padding from an earlier call of the five-argument overload
        // is not applied to the new view.
        mCustomView = view;
        mViewSpacingSpecified = false;
    }

    public void setDismissWhenAppBackGround(boolean dismissWhenAppBackGround) {
        mIsDismissWhenAppBackGround = dismissWhenAppBackGround;
    }

    /**
     * The icon is drawn only when a title is set, because setupTitle runs setupImage for the icon
     * only in its titled branch.
     */
    public void setIcon(int iconId, Drawable iconDrawable, String url, TXSimpleImageView.UIParams params){
        mIconId = iconId;
        mIconDrawable = iconDrawable;
        mIconUrl = url;
        mIconParams = params;
    }

    /**
     * 设置图片按钮
     * @param whichImage 对应的图片位置
     * @param iamgeId 图片id
     * @param iamgeDrawable 图片drawable
     * @param url 图片url
     * @param params 图片参数
     * @param listener 回调
     * @param message 回调Message
     */
    public void setImage(final int whichImage, int iamgeId, Drawable iamgeDrawable, String url, TXSimpleImageView.UIParams params, final DialogInterface.OnClickListener listener, Message message){
        // Same message wrapping as setButton, using the image code (-4 to -7) as what. An unknown
        // image code is ignored without error, unlike setImageSize.
        if (message == null && listener != null) {
            message = mHandler.obtainMessage(whichImage, listener);
        }

        switch (whichImage) {
            case -4:
                mTopImageId = iamgeId;
                mTopDrawable = iamgeDrawable;
                mTopImageParams = params;
                mTopImageUrl = url;
                mTopImageMsg = message;
                break;
            case -6:
                mRightImageId = iamgeId;
                mRightDrawable = iamgeDrawable;
                mRightImageParams = params;
                mRightImageUrl = url;
                mRightImageMsg = message;
                break;
            case -7:
                mBottomImageId = iamgeId;
                mBottomDrawable = iamgeDrawable;
                mBottomImageParams = params;
                mBottomImageUrl = url;
                mBottomImageMsg = message;
                break;
            case -5:
                mLeftImageId = iamgeId;
                mLeftDrawable = iamgeDrawable;
                mLeftImageParams = params;
                mLeftImageUrl = url;
                mLeftImageMsg = message;
                break;
        }
    }

    /**
     * 设置图片大小
     * @param whichImage 对应的图片位置
     * @param width 图片宽度
     * @param height 图片高度
     */
    public void setImageSize(final int whichImage, int width, int height) {
        // Sizes are stored in pixels and become LayoutParams values in setupImage, so -1 means
        // MATCH_PARENT. An unknown code throws.
        switch (whichImage) {
            case -4:
                mTopImageWidth = width;
                mTopImageHeight = height;
                break;
            case -7:
                mBottomImageWidht = width;
                mBottomImageHeight = height;
                break;
            case -5:
                mLeftImageWidht = width;
                mLeftImageHeight = height;
                break;
            case -6:
                mRightImageWidht = width;
                mRightImageHeight = height;
                break;
            default:
                throw new IllegalArgumentException("iamge not exist");
        }
    }

    /**
     * 返回键是否可以将Dialog隐藏
     * @param isDismissWhenBackPressed false不能隐藏，true可以隐藏
     */
    public void setIsDismissWhenBackPressed(boolean isDismissWhenBackPressed) {
        mIsDismissWhenBackPressed = isDismissWhenBackPressed;
    }

    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /**
     * Also updates the view once it exists. A later call can still change visible text, but it
     * does not toggle visibility.
     */
    public void setMessage (CharSequence text) {
        mMessageStr = text;
        if (mMessageView != null) {
            mMessageView.setText(text);
        }
    }

    public void setMessageOne (CharSequence text) {
        mMessageStrOne = text;
        if (mMessageViewOne != null) {
            mMessageViewOne.setText(text);
        }
    }

    /**
     * An empty title hides the view and returns without touching mMessageTitleStr, so a non-empty
     * value stored earlier stays in the field.
     */
    public void setMessageTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            if (mMessageTitleView != null) {
                mMessageTitleView.setVisibility(View.GONE);
            }
            return;
        }
        mMessageTitleStr = title;
        if (mMessageTitleView != null) {
            mMessageTitleView.setVisibility(View.VISIBLE);
            mMessageTitleView.setText(title);
        }
    }

    public void setTitle(CharSequence text) {
        mTitleStr = text;
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    /**
     * 设置CustomView及其边距
     */
    public void setCustomView(View view, int viewSpaceLeft, int viewSpaceTop, int viewSpaceRight, int viewSpaceBottom) {
        mCustomView = view;
        mViewSpacingSpecified = true;
        mViewSpacingLeft = viewSpaceLeft;
        mViewSpacingTop = viewSpaceTop;
        mViewSpacingRight = viewSpaceRight;
        mViewSpacingBottom = viewSpaceBottom;
    }


    /**
     * Sets up only the layout chosen by mButtonOrientation and hides the other. Bit 0x01 records
     * visible text buttons and 0x02 records a shown close cross. For example, no button text with
     * the cross on gives mask 0x02, so the result is true and setupView does not enable
     * close-on-outside-touch.
     */
    private boolean setupButtons() {
        LinearLayout hBtnLayout = (LinearLayout)mWindow.
                findViewById(R.id.hor_button_layout);
        LinearLayout vbtnBtnLayout = (LinearLayout)mWindow.
                findViewById(R.id.ver_button_layout);
        int mask = 0;
        if (mButtonOrientation == 1) {
            mask |= (setupHorButtons(hBtnLayout) ? 0x01 : 0x00);
            vbtnBtnLayout.setVisibility(View.GONE);
        } else {
            mask |= (setupVerButton(vbtnBtnLayout) ? 0x01 : 0x00);
            hBtnLayout.setVisibility(View.GONE);
        }

        mask |= (setupCrossButton() ? 0x02 : 0x00);
        return mask != 0;
    }

    /**
     * Returns true only when the close view exists in the layout and isCrossShow is set. In that
     * case it is made visible and wired to the shared click listener.
     */
    private boolean setupCrossButton() {
        mCrossCloseBtn = mWindow.findViewById(R.id.close_btn);
        boolean has = false;
        if (mCrossCloseBtn != null) {
            if (isCrossShow) {
                mCrossCloseBtn.setOnClickListener(mButtonHandler);
                mCrossCloseBtn.setVisibility(View.VISIBLE);
            } else {
                mCrossCloseBtn.setVisibility(View.GONE);
            }
        }
        if (isCrossShow && mCrossCloseBtn != null) {
            has = true;
        }
        return has;
    }

    /**
     * Relies on customPanel having been assigned in setupView. A view without LayoutParams is
     * added at full width and wrapped height. A view that has LayoutParams keeps its own.
     */
    private void setupCustomView() {
        if (mCustomView != null) {
            ViewGroup.LayoutParams params = mCustomView.getLayoutParams();
            if (params == null) {
                customPanel.addView(mCustomView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                customPanel.addView(mCustomView);
            }
            if (mViewSpacingSpecified) {
                mCustomView.setPadding(mViewSpacingLeft,mViewSpacingTop,mViewSpacingRight,mViewSpacingBottom);
            }
            customPanel.setVisibility(View.VISIBLE);
        } else {
            customPanel.setVisibility(View.GONE);
        }
    }

    /**
     * A button is shown only when its text is non-empty. mask bit 0x01 marks the first button and
     * 0x02 the second. The whole row is hidden when neither has text, and the return value reports
     * whether any button is visible.
     */
    private boolean setupHorButtons(LinearLayout hBtnLayout) {
        mHorFirstButton = (Button)hBtnLayout.findViewById(R.id.button1);
        mHorSecondButton = (Button)hBtnLayout.findViewById(R.id.button2);
        mHorSplitLine1 = hBtnLayout.findViewById(R.id.button_split_1);

        int mask = 0;
        if (!TextUtils.isEmpty(mFirstButtonStr)) {
            mHorFirstButton.setText(mFirstButtonStr);
            mHorFirstButton.setVisibility(View.VISIBLE);
            if (mFirstButtonBgId > 0) {
                mHorFirstButton.setBackgroundResource(mFirstButtonBgId);
            }
            mHorFirstButton.setOnClickListener(mButtonHandler);
            mask = mask | 0x01;
        } else {
            mHorFirstButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mSecondButtonStr)) {
            mask = mask | 0x02;
            mHorSecondButton.setText(mSecondButtonStr);
            if (mSecondButtonBgId > 0) {
                mHorSecondButton.setBackgroundResource(mSecondButtonBgId);
            }
            mHorSecondButton.setVisibility(View.VISIBLE);
            mHorSecondButton.setOnClickListener(mButtonHandler);
        } else {
            mHorSecondButton.setVisibility(View.GONE);
        }

        if (mask != 0) {
            hBtnLayout.setVisibility(View.VISIBLE);
        } else {
            hBtnLayout.setVisibility(View.GONE);
        }
        return mask != 0;
    }

    /**
     * 设置图片按钮
     * @param owner 图片
     * @param resId 图片id
     * @param drawable 图片drawable
     * @param url 图片url
     * @param params 图片参数
     * @param msg 点击回调Message，非空时设置点击监听
     * @param width 图片宽度
     * @param height 图片高度
     * @return 是否设置有效
     */
    private boolean setupImage(TXSimpleImageView owner,int resId, Drawable drawable,
                               String url, TXSimpleImageView.UIParams params, Message msg, int width,
                               int height) {
        if (resId <= 0 && drawable == null && TextUtils.isEmpty(url)) {
            owner.setVisibility(View.GONE);
            return false;
        }
        if (resId > 0) {
            owner.setImageResource(resId);
        } else if (drawable != null) {
            owner.setImageDrawable(drawable);
        } else if (!TextUtils.isEmpty(url)) {
            owner.updateImageView(url, params);
        }
        ViewGroup.LayoutParams layoutParams = owner.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            owner.setLayoutParams(layoutParams);
        }
        owner.setVisibility(View.VISIBLE);
        if (msg != null) {
            owner.setOnClickListener(mButtonHandler);
        }
        return true;
    }

    /**
     * 设置图片
     */
    private void setupImages() {
        setupImage(mTopImage, mTopImageId, mTopDrawable, mTopImageUrl, mTopImageParams, mTopImageMsg, mTopImageWidth, mTopImageHeight);
        setupImage(mLeftImage,mLeftImageId,mLeftDrawable,mLeftImageUrl,mLeftImageParams,mLeftImageMsg,mLeftImageWidht,mLeftImageHeight);
        setupImage(mRightImage,mRightImageId,mRightDrawable,mRightImageUrl,mRightImageParams,mRightImageMsg,mRightImageWidht,mRightImageHeight);
        setupImage(mBottomImage,mBottomImageId,mBottomDrawable,mBottomImageUrl,mBottomImageParams,mBottomImageMsg,mBottomImageWidht,mBottomImageHeight);
    }

    //设置对话框是否有标题
    private boolean setupTitle(RelativeLayout topPanel) {
        boolean hasTitle = true;
        mIconImage = (TXSimpleImageView) mWindow.findViewById(R.id.icon);
        if (TextUtils.isEmpty(mTitleStr)) {
            topPanel.setVisibility(View.GONE);
            hasTitle = false;
        } else {
            mTitleView = (CustomTextView)mWindow.findViewById(R.id.title);
            mTitleView.setText(mTitleStr);
            int iconWidth = AppUIUtils.dip2px(15);
            boolean hasIcon = setupImage(mIconImage,mIconId,mIconDrawable,mIconUrl,mIconParams,null,iconWidth,iconWidth);
            if (hasIcon) {
                mTitleView.setPadding(iconWidth, 0, iconWidth, 0);
            } else {
                mTitleView.setPadding(0, 0, 0, 0);
            }
            topPanel.setVisibility(View.VISIBLE);
        }
        return hasTitle;
    }

    /**
     * Dialog内容初始化
     * @param contentPanel 内容布局
     */
    private void settupContent(LinearLayout contentPanel) {
        mMessageView = (ExpandableEllipsizeText)mWindow.findViewById(R.id.message);
        mMessageViewOne = (TextView)mWindow.findViewById(R.id.message_one);
        mMessageTitleView = (CustomTextView)mWindow.findViewById(R.id.message_title);
        mTopImage = (TXSimpleImageView)mWindow.findViewById(R.id.top_image);
        mLeftImage = (TXSimpleImageView)mWindow.findViewById(R.id.left_image);
        mRightImage = (TXSimpleImageView)mWindow.findViewById(R.id.right_image);
        mBottomImage = (TXSimpleImageView)mWindow.findViewById(R.id.bottom_image);

        boolean hasMessage = false;
        if (TextUtils.isEmpty(mMessageStr)) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setText(mMessageStr);
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setOneLineHGravity(Gravity.CENTER);
            // Without a title, the message gets a minimum height of 80dp to fill the dialog. With
            // a title, it gets 20dp of side padding instead.
            if (TextUtils.isEmpty(mTitleStr)) {
                mMessageView.setMinHeight(AppUIUtils.dip2px(80));
            } else {
                mMessageView.setPadding(AppUIUtils.dip2px(20),0,AppUIUtils.dip2px(20),0);
            }
            hasMessage = true;
            setupImages();
        }

        if (TextUtils.isEmpty(mMessageStrOne)) {
            mMessageViewOne.setVisibility(View.GONE);
        } else {
            mMessageViewOne.setText(mMessageStrOne);
            mMessageViewOne.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mTitleStr)) {
                mMessageViewOne.setMinHeight(AppUIUtils.dip2px(80));
            } else {
                mMessageView.setPadding(AppUIUtils.dip2px(20), 0, AppUIUtils.dip2px(20), AppUIUtils.dip2px(20));
            }
            hasMessage = true;
            setupImages();
        }

        if (TextUtils.isEmpty(mMessageTitleStr)) {
            mMessageTitleView.setVisibility(View.GONE);
        } else {
            mMessageTitleView.setVisibility(View.VISIBLE);
            mMessageTitleView.setText(mMessageTitleStr);
            hasMessage = true;
        }

        // Hides the whole content panel unless the message, the second message or the message
        // title has text.
        contentPanel.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }


    //设置按钮
    private boolean setupVerButton(LinearLayout vBtnLayout) {
        mVerticalFirstButton = (Button)vBtnLayout.findViewById(R.id.button1);
        mVerticalSecondButton = (Button)vBtnLayout.findViewById(R.id.button2);
        mVerticalThirdButton = (Button)vBtnLayout.findViewById(R.id.button3);

        int mask = 0;
        if (!TextUtils.isEmpty(mFirstButtonStr)) {
            mVerticalFirstButton.setText(mFirstButtonStr);
            if (mFirstButtonBgId > 0) {
                mVerticalFirstButton.setBackgroundResource(mFirstButtonBgId);
            }
            mVerticalFirstButton.setVisibility(View.VISIBLE);
            mVerticalFirstButton.setOnClickListener(mButtonHandler);
            mask = mask | 0x01;
        } else {
            mVerticalFirstButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mSecondButtonStr)) {
            mask = mask | 0x02;
            mVerticalSecondButton.setText(mSecondButtonStr);
            if (mSecondButtonBgId > 0) {
                mVerticalSecondButton.setBackgroundResource(mSecondButtonBgId);
            }
            mVerticalSecondButton.setVisibility(View.VISIBLE);
            mVerticalSecondButton.setOnClickListener(mButtonHandler);
        } else {
            mVerticalSecondButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mThirdButtonStr)) {
            mask = mask | 0x04;
            mVerticalThirdButton.setText(mThirdButtonStr);
            if (mThirdButtonBgId > 0) {
                mVerticalThirdButton.setBackgroundResource(mThirdButtonBgId);
            }
            mVerticalThirdButton.setVisibility(View.VISIBLE);
            mVerticalThirdButton.setOnClickListener(mButtonHandler);
        } else {
            mVerticalThirdButton.setVisibility(View.GONE);
        }

        if (mask != 0) {
            vBtnLayout.setVisibility(View.VISIBLE);
        } else {
            vBtnLayout.setVisibility(View.GONE);
        }
        return mask != 0;
    }

    /**
     * Dialog的UI初始化
     */
    private void setupView() {
        RelativeLayout topPanel = (RelativeLayout)mWindow.findViewById(R.id.title_panel);
        LinearLayout contentPanel = (LinearLayout)mWindow.findViewById(R.id.message_layout);
        customPanel = (FrameLayout)mWindow.findViewById(R.id.custom_panel);

        setupTitle(topPanel);
        settupContent(contentPanel);
        setupCustomView();

        boolean hasButtons = setupButtons();
        // With no visible button or close cross, the code looks up setCloseOnTouchOutsideIfNotSet
        // by name on the window's runtime class and calls it with true. Lookup and call failures
        // are only printed, which leaves the touch behaviour unchanged.
        if (!hasButtons) {
            // 没有任何按钮时，允许点击外部关闭弹窗
            Method m = null;
            try {
                m = mWindow.getClass().getMethod(
                        "setCloseOnTouchOutsideIfNotSet", boolean.class);
                try {
                    ReflectMonitor.invoke(m,mWindow,Boolean.TRUE);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shared listener for every button, image and the close view. It copies the stored Message
     * with Message.obtain, because a Message is recycled after it is delivered, while the stored
     * template must stay usable for later clicks. The dismiss message is posted for every click,
     * including views whose id matches no case.
     */
    View.OnClickListener mButtonHandler = new View.OnClickListener() {
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            ClickSoundEffects.play();
            int itemId = v.getId();
            Message msg = null;
            switch (itemId) {
                case  R.id.button1:
                    if (mFistButtonMsg != null) {
                        msg = Message.obtain(mFistButtonMsg);
                    }
                    break;
                case R.id.button2:
                    if (mSecondButtonMsg != null) {
                        msg = Message.obtain(mSecondButtonMsg);
                    }
                    break;
                case R.id.button3:
                    if (mThirdButtonMes != null) {
                        msg = Message.obtain(mThirdButtonMes);
                    }
                    break;
                case R.id.right_image:
                    if (mRightImageMsg != null) {
                        msg = Message.obtain(mRightImageMsg);
                    }
                    break;
                case R.id.top_image:
                    if (mTopImageMsg != null) {
                        msg = Message.obtain(mTopImageMsg);
                    }
                    break;
                case R.id.left_image:
                    if (mLeftImageMsg != null) {
                        msg = Message.obtain(mLeftImageMsg);
                    }
                    break;
                case R.id.bottom_image:
                    if (mBottomImageMsg != null) {
                        msg = Message.obtain(mBottomImageMsg);
                    }
                    break;
            }
            // A caller-supplied Message without a target handler is skipped, because sendToTarget
            // needs a target.
            if (msg != null && msg.getTarget() != null) {
                msg.sendToTarget();
            }

            // When the click message targets mHandler, it is already queued ahead of this dismiss
            // message on the same handler. The listener therefore runs before the dialog is
            // dismissed.
            mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, mDialogInterface)
                    .sendToTarget();
            EventCollector.getInstance().onViewClicked(v);
        }
    };




    /**
     * Builder-side holder whose public fields are filled by the caller and copied into a
     * CommonController by apply. The images get default sizes at construction.
     */
    public static class CommonParams {
        public CommonDialogInterface.OnViewPreparedListener mOnViewPreparedListener;
        public boolean mCancelable;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;

        public CharSequence mMessageStr;
        /* 第二段描述 */
        public CharSequence mMessageStrOne;
        public CharSequence mTitleStr;
        public CharSequence mMessageTitleStr;
        public CharSequence mFirstButtonStr;
        public DialogInterface.OnClickListener mFirstButtonListener;

        public CharSequence mSecondButtonStr;
        public DialogInterface.OnClickListener mSecondButtonListenr;
        public int mFirstButtonBgId;
        public int mSecondButtonBgId;
        public int mThirdButtonBgId;

        public CharSequence mThirdButtonStr;
        public DialogInterface.OnClickListener mThirdButtonListener;
        public boolean mViewSpacingSpecified = false;
        public boolean mIsDismissWhenBackPressed = false;
        /**
         * Copied straight into the controller. The value 1 selects the horizontal two-button
         * layout, and any other value selects the vertical three-button one.
         */
        public int mButtonOrientation = 1;
        public int mPrority = 0;

        public int mViewSpacingLeft;
        public int mViewSpacingTop;
        public int mViewSpacingRight;
        public int mViewSpacingBottom;
        public final Context mContext;
        public View mCustomView;
        public boolean mIsVertical = false;

        public int mTopImageId;
        public Drawable mTopDrawable;
        public String mTopImageUrl;
        public TXSimpleImageView.UIParams mTopImageParams;
        public int mRightImageId;
        public int mBottomImageId;
        public int mLeftImageId;

        public DialogInterface.OnClickListener mTopImageListener;
        public DialogInterface.OnClickListener mRightImageListenr;
        public DialogInterface.OnClickListener mBottomImageListener;
        public DialogInterface.OnClickListener mLeftImageListener;
        public Drawable mRightDrawable;
        public String mRightImageUrl;
        public TXSimpleImageView.UIParams mRightImageParams;
        public Drawable mBottomDrawable;
        public String mBottomImageUrl;
        public TXSimpleImageView.UIParams mBottomImageParams;
        public Drawable mLeftDrawable;
        public String mLeftImageUrl;
        public TXSimpleImageView.UIParams mLeftImageParams;
        public int mRightImageHeight;
        public int mLeftImageHeight;
        public int mBottomImageHeight;
        public int mTopImageHeight;
        public int mBottomImageWidht;
        public int mTopImageWidth;
        public int mRightImageWidht;
        public int mLeftImageWidht;

        public boolean isCrossShow;
        public DialogInterface.OnClickListener mCrossButtonClickListener;

        public int mIconId;
        public Drawable mIconDrawable;
        public String mIconUrl;
        public TXSimpleImageView.UIParams mIconParams;


        public boolean  mIsDismissWhenAppBackGround;

        /**
         * Default sizes are an 85dp height for all four images, a 70dp width for the left and
         * right images, and -1 for the top and bottom widths, which becomes MATCH_PARENT in
         * setupImage. For example, at a density of 2 these are 170 px and 140 px.
         */
        public CommonParams(Context context) {
            this.mContext = context;
            int imageSizeHeight = AppUIUtils.dip2px(85);
            mRightImageHeight = imageSizeHeight;
            mLeftImageHeight = imageSizeHeight;
            mBottomImageHeight = imageSizeHeight;
            mTopImageHeight = imageSizeHeight;
            mBottomImageWidht = -1;
            mTopImageWidth = -1;
            int imageSizeWidth = AppUIUtils.dip2px(70);
            mLeftImageWidht = imageSizeWidth;
            mRightImageWidht = imageSizeWidth;

        }

        /**
         * Must run before installContent, since the controller reads its fields only during setup.
         * Text and buttons are passed only when non-empty. The icon, sizes, flags and images are
         * always passed, so zero or null values here overwrite whatever the controller held
         * before.
         */
        public void apply(final CommonController dialog) {
            if (!TextUtils.isEmpty(mTitleStr)) {
                dialog.setTitle(mTitleStr);
            }
            dialog.setIcon(mIconId, mIconDrawable, mIconUrl, mIconParams);
            if (!TextUtils.isEmpty(mMessageStr)) {
                dialog.setMessage(mMessageStr);
            }
            if (!TextUtils.isEmpty(mMessageStrOne)) {
                dialog.setMessageOne(mMessageStrOne);
            }
            if (!TextUtils.isEmpty(mMessageTitleStr)) {
                dialog.setMessageTitle(mMessageTitleStr);
            }
            if (!TextUtils.isEmpty(mFirstButtonStr)) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mFirstButtonStr,mFirstButtonListener,null);
            }
            if (!TextUtils.isEmpty(mSecondButtonStr)) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mSecondButtonStr, mSecondButtonListenr, null);
            }
            if (!TextUtils.isEmpty(mThirdButtonStr)) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mThirdButtonStr, mThirdButtonListener, null);
            }
            applyImageSize(dialog);
            // Fields are written directly because this nested class can reach the controller's
            // private members. This bypasses setCustomView, so the spacing flag comes from this
            // object.
            dialog.mCustomView = mCustomView;
            dialog.mViewSpacingSpecified = mViewSpacingSpecified;
            dialog.mViewSpacingLeft = mViewSpacingLeft;
            dialog.mViewSpacingRight = mViewSpacingRight;
            dialog.mViewSpacingTop = mViewSpacingTop;
            dialog.mViewSpacingBottom = mViewSpacingBottom;
            dialog.mButtonOrientation = mButtonOrientation;
            dialog.mFirstButtonBgId = mFirstButtonBgId;
            dialog.mSecondButtonBgId = mSecondButtonBgId;
            dialog.mThirdButtonBgId = mThirdButtonBgId;
            dialog.setDismissWhenAppBackGround(mIsDismissWhenAppBackGround);
            dialog.setIsDismissWhenBackPressed(mIsDismissWhenBackPressed);
            dialog.setCrossShow(isCrossShow);

            // A null Message is passed, so setImage wraps each non-null listener in a message for
            // mHandler. An image with a source but no listener stays non-clickable.
            dialog.setImage(-4, mTopImageId, mTopDrawable, mTopImageUrl, mTopImageParams, mTopImageListener, null);
            dialog.setImage(-7, mBottomImageId, mBottomDrawable, mBottomImageUrl, mBottomImageParams, mBottomImageListener, null);
            dialog.setImage(-5, mLeftImageId, mLeftDrawable, mLeftImageUrl, mLeftImageParams, mLeftImageListener, null);
            dialog.setImage(-6, mRightImageId, mRightDrawable, mRightImageUrl, mRightImageParams, mRightImageListenr, null);
        }

        /**
         * Copies all four size pairs through the controller's setImageSize. Every code used here
         * is valid there, so it never throws.
         */
        private void applyImageSize(CommonController controller) {
            controller.setImageSize(-4, mTopImageWidth, mTopImageHeight);
            controller.setImageSize(-5, mLeftImageWidht, mLeftImageHeight);
            controller.setImageSize(-6, mRightImageWidht, mRightImageHeight);
            controller.setImageSize(-7, mBottomImageWidht, mBottomImageHeight);
        }

        /**
         * 设置图片大小
         * @param whichImage 对应的图片位置
         * @param width 图片宽度
         * @param height 图片高度
         */
        public void setImageSize(final int whichImage, int width, int height) {
            switch (whichImage) {
                case -4:
                    mTopImageWidth = width;
                    mTopImageHeight = height;
                    break;
                case -7:
                    mBottomImageWidht = width;
                    mBottomImageHeight = height;
                    break;
                case -5:
                    mLeftImageWidht = width;
                    mLeftImageHeight = height;
                    break;
                case -6:
                    mRightImageWidht = width;
                    mRightImageHeight = height;
                    break;
            }
        }

    }
}
