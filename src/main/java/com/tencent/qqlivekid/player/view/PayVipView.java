/*
 * A full-size overlay on the video player that shows either a pay/VIP prompt, a loading animation
 * or an error panel, and turns button taps into listener callbacks. A host binds the prompt
 * through one of the show* methods, which fills the shared buttons from a PayUI and stores each
 * item's ActionType as the view's tag. onClick later reads that tag back and handlePayBtn
 * dispatches it to a per-action routine that reports an event, calls the VipViewEventListener and
 * raises the isUserDoing flag. The view starts GONE after inflation, and each show*, loading or
 * error method sets its own visibility along with the child panels it needs.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.ReportHelper;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.pay.manager.PayUI;
import com.tencent.qqlivekid.pay.manager.PayUI.ActionType;
import com.tencent.qqlivekid.pay.manager.PayErrorMessages;
import com.tencent.qqlivekid.pay.manager.PayItem;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.view.LoadingView;
import com.tencent.qqlivekid.view.TXImageView;

/**
 * Every show* method ends by hiding each control it did not bind, so nothing from the previous
 * prompt stays on screen when the pay state changes.
 */
public class PayVipView extends RelativeLayout implements View.OnClickListener {
    public static final int HOLLYWOOD_PAYTYPE_OPEN = 1;    // 1：开通包月
    public static final int HOLLYWOOD_PAYTYPE_EXTEND = 2;  // 2：续费包月

    private Context mContext;
    private LinearLayout mErrorLayout;
    private RelativeLayout loadingAndError;
    private View mLoadingView;
    private LoadingView progressView;
    private TextView loadingText;
    private View mLoadingVipView;
    private TXImageView mLoadingVipIv;
    TextView mLoadingVipText;
    private TextView mErrorLayout_error_text;
    private TextView mErrorLayout_error_sub_text;
    private TextView mErrorLayout_feedback;
    private TextView mErrorLayout_retry;
    private LinearLayout vipview;
    private TextView mTextViewCopryrightTips;
    private TextView mTextViewVipTips;
    private TextView mOpenHollywoodServiceBtn;
    private TextView mPayByBtn;
    private TextView mLoginTips;
    private TextView mPaySingleMovieTtps;
    private TextView mSinglePayLeftBtn;
    /**
     * Raised by the click routines once a user action has been handed to the listener, and read
     * back by the host through isUserDoing(); this class never clears it itself.
     */
    private boolean isUserDoing;
    private VideoInfo reportVideoInfo;
    private VipViewEventListener mPayVipListener = null;
    /**
     * When non-null, showLoadingView(true) uses the VIP loading image instead of the plain
     * progress spinner.
     */
    private PlayerInfo playerInfo;

    /**
     * Callbacks that the host implements; this view only reports which action was tapped and
     * leaves the real login, payment or retry work to the listener.
     */
    public interface VipViewEventListener {
        void onVipService(ActionType payType);

        void onUseTicket();

        void onLogin();

        /**
         * 获取单时播放权限
         */
        void onSinglePay();

        /**
         * The returned value decides whether the tap counts as a user action: taskPayClik raises
         * isUserDoing only when this returns true.
         */
        boolean onTaskPay();

        /**
         * Called after the view has already switched from the error panel back to the loading
         * state.
         */
        void onRetry();

        void feedBack();
    }

    @Override
    public void onClick(View view) {
        // Seven views are registered in initView and each has a case here; any other id falls
        // through with no effect.
        switch (view.getId()) {
            case R.id.single_pay_left_button:
                // The tags read here were set by showLeftTips, the show* methods and
                // showBellowTips, so a tap dispatches whatever action the last bound PayUI
                // assigned.
                handlePayBtn((ActionType) mSinglePayLeftBtn.getTag());
                break;
            case R.id.login_btn:
                loginClick();
                break;
            case R.id.open_hollywood_service_btn:
                // This button skips handlePayBtn, so any tag other than EXTEND_HOLLYWU, including
                // a missing one, is treated as OPEN_HOLLYWU.
                if (mOpenHollywoodServiceBtn.getTag() == ActionType.EXTEND_HOLLYWU) {
                    openVipClick(ActionType.EXTEND_HOLLYWU);
                } else {
                    openVipClick(ActionType.OPEN_HOLLYWU);
                }
                break;
            case R.id.pay_by_btn:
                handlePayBtn((ActionType) mPayByBtn.getTag());
                break;
            case R.id.pay_single_movie_btn:
                handlePayBtn((ActionType) mPaySingleMovieTtps.getTag());
                break;
            case R.id.retry_text:
                // The loading state is shown before onRetry is called, so the user sees progress
                // at once even if the listener works synchronously.
                showLoadingView(true);
                mErrorLayout.setVisibility(View.GONE);
                if (mPayVipListener != null) {
                    mPayVipListener.onRetry();
                }
                break;
            case R.id.player_tips_error_text:
                if (mPayVipListener != null) {
                    mPayVipListener.feedBack();
                }
                break;

        }
    }

    private void loginClick() {
        if (mPayVipListener != null) {
            // The flag is set before onLogin, so a listener that reads isUserDoing() during the
            // callback already sees true.
            setIsUserDoing(true);
            mPayVipListener.onLogin();
            ReportManager.reportUserEvent("video_jce_vip_detail_login");
        }
    }

    private void openVipClick(ActionType type) {
        if (mPayVipListener != null) {
            // The ActionType is reported by its enum name through String.valueOf, for example
            // "EXTEND_HOLLYWU".
            ReportManager.reportUserEvent("hollywood_openvip_click","jump_from",ReportHelper.getJumpFrom(),"openfrom","9",
                    "cid",ReportHelper.getCid(),"vid", ReportHelper.getVid(),"open_type",String.valueOf(type));
            setIsUserDoing(true);
            mPayVipListener.onVipService(type);
        }
    }

    private void singlePayClick() {
        if (mPayVipListener != null) {
            ReportManager.reportUserEvent("hollywood_buysingle_click","jump_from",ReportHelper.getJumpFrom(),"openfrom","9",
                    "cid",ReportHelper.getCid(),"vid", ReportHelper.getVid());
            // In this routine the listener runs first and the flag is raised afterwards, which is
            // the reverse of loginClick and openVipClick.
            mPayVipListener.onSinglePay();
            setIsUserDoing(true);
        }
    }

    private void taskPayClik() {
        // Short-circuit order matters: onTaskPay is only invoked when a listener exists, and a
        // false result leaves isUserDoing unchanged.
        if (mPayVipListener != null && mPayVipListener.onTaskPay()) {
            setIsUserDoing(true);
        }
    }

    private void useTicketClick() {
        // The report is sent even when no listener is set; only the callback and the flag depend
        // on the listener.
        ReportManager.reportUserEvent("hollywood_tickets_click","jump_from",ReportHelper.getJumpFrom(),"openfrom","9",
                "cid",ReportHelper.getCid(),"vid", ReportHelper.getVid());
        if (mPayVipListener != null) {
            mPayVipListener.onUseTicket();
            setIsUserDoing(true);
        }
    }

    /**
     * 统一处理 操作按钮 的各种事件
     *
     * @param tag
     */
    private void handlePayBtn(ActionType tag) {
        // A null tag means the button was never bound by a show* method; NONE and any enum value
        // without a case below are ignored as well.
        if (tag == null || tag == ActionType.NONE) {
            return;
        }
        // Worked case: showUseTicketBtn tags mPayByBtn with TICKET_USE, so a tap on pay_by_btn
        // goes through onClick to here and on to useTicketClick, which reports the event and calls
        // onUseTicket.
        switch (tag) {
            case LOGIN:
                loginClick();
                break;
            case OPEN_HOLLYWU:
            case EXTEND_HOLLYWU:
                openVipClick(tag);
                break;
            case SINGLE_PAY:
                singlePayClick();
                break;
            case TICKET_USE:
                useTicketClick();
                break;
            case PAY_TASK:
                taskPayClik();
                break;
            default:
                break;
        }
    }

    /**
     * Each constructor passes its attrs to initView, but initView only uses the context.
     */
    public PayVipView(Context context) {
        super(context);
        initView(context, null);
    }

    public PayVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PayVipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public boolean isUserDoing() {
        return isUserDoing;
    }

    public void setIsUserDoing(boolean param) {
        isUserDoing = param;
    }

    /**
     * Changes only the next choice between the VIP image and the plain spinner in showLoadingView;
     * a loading state already on screen is not redrawn.
     */
    public void setPlayInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    /**
     * 设置上报数据
     */
    public void setReportMessage(VideoInfo reportVideoInfo) {
        this.reportVideoInfo = reportVideoInfo;
    }


    public void setVipViewEventListener(VipViewEventListener listener) {
        mPayVipListener = listener;
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is why the findViewById calls below can search this view directly.
        LayoutInflater.from(mContext).inflate(R.layout.ona_auto_vip_info_view, this, true);

        // A clickable root consumes touches on empty areas of the overlay instead of letting them
        // reach the views underneath.
        setClickable(true);

        mSinglePayLeftBtn = (TextView) findViewById(R.id.single_pay_left_button);

        loadingAndError = (RelativeLayout) findViewById(R.id.loadinganderror);
        mLoadingView = findViewById(R.id.detailLoadingLayout);
        progressView = (LoadingView) findViewById(R.id.loadingProgress);
        loadingText = (TextView) findViewById(R.id.loadingText);
        mLoadingVipView = findViewById(R.id.detailLoadingVipLayout);
        // The VIP loading panel itself is not clickable, so taps on it are handled by the
        // clickable root.
        mLoadingVipView.setClickable(false);
        mLoadingVipIv = (TXImageView) findViewById(R.id.loadingVipIv);
        mLoadingVipIv.setImageResource(R.drawable.loading_vip_first);
        mLoadingVipText = (TextView) findViewById(R.id.loadingVipText);
        mErrorLayout = (LinearLayout) findViewById(R.id.errorlayout);

        mErrorLayout_error_text = (TextView) findViewById(R.id.main_error_text_view);
        mErrorLayout_error_sub_text = (TextView) findViewById(R.id.sub_error_text_view);
        mErrorLayout_feedback = (TextView) findViewById(R.id.player_tips_error_text);
        mErrorLayout_retry = (TextView) findViewById(R.id.retry_text);
        mErrorLayout_feedback.setOnClickListener(this);
        mErrorLayout_retry.setOnClickListener(this);

        mTextViewCopryrightTips = (TextView) findViewById(R.id.copyrigh_tip);
        mTextViewVipTips = (TextView) findViewById(R.id.vip_tips);

        mLoginTips = (TextView) findViewById(R.id.login_btn);

        mOpenHollywoodServiceBtn = (TextView) findViewById(R.id.open_hollywood_service_btn);

        mPayByBtn = (TextView) findViewById(R.id.pay_by_btn);

        mPaySingleMovieTtps = (TextView) findViewById(R.id.pay_single_movie_btn);

        vipview = (LinearLayout) findViewById(R.id.vipnetokview);

        mLoginTips.setOnClickListener(this);
        mOpenHollywoodServiceBtn.setOnClickListener(this);
        mSinglePayLeftBtn.setOnClickListener(this);
        mPayByBtn.setOnClickListener(this);
        mPaySingleMovieTtps.setOnClickListener(this);
        // Hidden until a show*, loading or error method makes it visible.
        setVisibility(GONE);
    }

    /**
     * 显示点播失败的文案
     *
     * @param id
     */
    public void showLoadingFailInfo(int id) {
        // The error panel lives inside loadingAndError, so that container must be visible for the
        // error to show.
        loadingAndError.setVisibility(VISIBLE);
        vipview.setVisibility(GONE);
        mTextViewCopryrightTips.setVisibility(GONE);
        vipview.setVisibility(GONE);
        setVisibility(VISIBLE);
        showLoadingView(false);
        mErrorLayout.setVisibility(VISIBLE);
        if (playerInfo != null && reportVideoInfo != null) {
        }
        // Being offline overrides the requested message: whatever id is passed, the network error
        // text is shown instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            mErrorLayout_error_text.setText(mContext.getResources().getString(R.string.network_error_tips));
            mErrorLayout_error_sub_text.setVisibility(View.GONE);
        } else {
            mErrorLayout_error_text.setText(mContext.getResources().getString(id));
            mErrorLayout_error_sub_text.setVisibility(View.GONE);
        }
    }


    /**
     * Only visibility is changed; the buttons keep the texts and tags from the last show* call, so
     * this restores the previous prompt rather than a blank one.
     */
    public void recoverView() {
        vipview.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        loadingAndError.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
    }

    /**
     * Public entry that hides the prompt and the error panel, then shows the container with the
     * loading state chosen by the private overload.
     */
    public void showLoadingView() {
        vipview.setVisibility(GONE);
        mTextViewCopryrightTips.setVisibility(GONE);
        setVisibility(VISIBLE);
        loadingAndError.setVisibility(VISIBLE);
        showLoadingView(true);
        mErrorLayout.setVisibility(GONE);
    }

    /**
     * A true argument shows loading and false hides both loading variants; with true, playerInfo
     * selects the VIP image panel over the spinner.
     */
    private void showLoadingView(boolean scale) {
        if (scale) {
            if (playerInfo != null) {
                mLoadingView.setVisibility(GONE);
                progressView.stopLoading();
                // The image and text are reset only when the VIP panel is not already visible, so
                // repeated calls while loading do not restart the animation.
                if (mLoadingVipView.getVisibility() != VISIBLE) {
                    mLoadingVipView.setVisibility(VISIBLE);
                    mLoadingVipIv.setImageResource(R.drawable.loading_vip_first);
                    mLoadingVipIv.loadImage("res:///2130837705", R.drawable.loading_vip_first);
                    mLoadingVipText.setText(R.string.getting_verify_info);
                }
                // The caption is hidden now and revealed 1000 ms later by a runnable posted on the
                // caption view, so it appears only if loading lasts more than about a second.
                mLoadingVipText.setVisibility(INVISIBLE);
                mLoadingVipText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingVipText.setVisibility(VISIBLE);
                    }
                }, 1000);
            } else {
                mLoadingView.setVisibility(VISIBLE);
                mLoadingVipView.setVisibility(GONE);
                progressView.startLoading();
                loadingText.setText(R.string.getting_verify_info);
                // The VIP caption is set visible here even though its panel was just set to GONE,
                // so it only shows once that panel is shown again.
                mLoadingVipText.setVisibility(VISIBLE);
            }
        } else {
            mLoadingView.setVisibility(GONE);
            progressView.stopLoading();
            mLoadingVipView.setVisibility(GONE);
            // resetImage(0) clears the VIP image when loading ends, and the caption goes
            // INVISIBLE, so the next VIP loading starts from the reset in the branch above.
            mLoadingVipIv.resetImage(0);
            mLoadingVipText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Top, below and left items are each gated by PayUI.isValid; an invalid item hides its view
     * but leaves the old tag in place, which cannot fire while the view is GONE.
     */
    private void showTopTips(PayItem payItem) {
        if (PayUI.isValid(payItem)) {
            mTextViewVipTips.setVisibility(View.VISIBLE);
            // Top and below texts are parsed as HTML, while the left button below shows its text
            // as given.
            mTextViewVipTips.setText(Html.fromHtml(payItem.text));
        } else {
            mTextViewVipTips.setVisibility(View.GONE);
        }
    }

    private void showBellowTips(PayItem payItem) {
        if (PayUI.isValid(payItem)) {
            mPaySingleMovieTtps.setText(Html.fromHtml(payItem.text));
            mPaySingleMovieTtps.setVisibility(View.VISIBLE);
            // Storing the action lets a tap on this tip run through handlePayBtn like the main
            // button does.
            mPaySingleMovieTtps.setTag(payItem.actionType);
        } else {
            mPaySingleMovieTtps.setVisibility(View.GONE);
        }
    }

    private void showLeftTips(PayItem payItem) {
        if (PayUI.isValid(payItem)) {
            mSinglePayLeftBtn.setVisibility(View.VISIBLE);
            mSinglePayLeftBtn.setText(payItem.text);
            mSinglePayLeftBtn.setTag(payItem.actionType);
        } else {
            mSinglePayLeftBtn.setVisibility(View.GONE);
        }
    }

    /**
     * With no network the error panel is shown and the method returns before any button is bound,
     * so the previous prompt's texts and tags remain.
     */
    public void showLoginBtn(@NonNull PayUI payUI) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showLoadingFailInfo(R.string.network_error_tips);
            return;
        }
        showTopTips(payUI.topItem);
        showLeftTips(payUI.leftItem);

        if (PayUI.isValid(payUI.buttonItem)) {
            // The main item's action picks the button: OPEN_HOLLYWU or EXTEND_HOLLYWU use the
            // Hollywood button, which onClick routes itself, and every other action uses the
            // pay-by button, which goes through handlePayBtn.
            if (payUI.buttonItem.actionType == ActionType.OPEN_HOLLYWU || payUI.buttonItem.actionType == ActionType.EXTEND_HOLLYWU) {
                mOpenHollywoodServiceBtn.setVisibility(View.VISIBLE);
                mPayByBtn.setVisibility(View.GONE);
                mOpenHollywoodServiceBtn.setTag(payUI.buttonItem.actionType);
                mOpenHollywoodServiceBtn.setText(payUI.buttonItem.text);
            } else {
                mOpenHollywoodServiceBtn.setVisibility(View.GONE);
                // The Hollywood button is hidden when the pay-by button is used. The pay-by button
                // is likewise hidden in the opposite branch.
                mPayByBtn.setVisibility(View.VISIBLE);
                mPayByBtn.setText(payUI.buttonItem.text);
                mPayByBtn.setTag(payUI.buttonItem.actionType);
            }
        } else {
            mPayByBtn.setVisibility(View.GONE);
            mOpenHollywoodServiceBtn.setVisibility(View.GONE);
        }

        // In this prompt the below item goes to the login button rather than the below-tip view,
        // which is hidden further down.
        if (PayUI.isValid(payUI.belowItem)) {
            mLoginTips.setText(Html.fromHtml(payUI.belowItem.text));
            mLoginTips.setVisibility(View.VISIBLE);
        } else {
            mLoginTips.setVisibility(View.GONE);
        }

        mPaySingleMovieTtps.setVisibility(View.GONE);
        mTextViewCopryrightTips.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        loadingAndError.setVisibility(GONE);
        showLoadingView(false);
        vipview.setVisibility(View.VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * The main item always goes to the Hollywood button whatever its action, so a tap runs
     * openVipClick with EXTEND_HOLLYWU only when that is the tag and OPEN_HOLLYWU otherwise.
     */
    public void showOpenVipBtn(@NonNull PayUI payUI) {
        showTopTips(payUI.topItem);

        if (PayUI.isValid(payUI.buttonItem)) {
            mOpenHollywoodServiceBtn.setVisibility(View.VISIBLE);
            mOpenHollywoodServiceBtn.setText(payUI.buttonItem.text);
            mOpenHollywoodServiceBtn.setTag(payUI.buttonItem.actionType);
        } else {
            mOpenHollywoodServiceBtn.setVisibility(View.GONE);
        }

        showBellowTips(payUI.belowItem);

        mLoginTips.setVisibility(View.GONE);
        mSinglePayLeftBtn.setVisibility(GONE);
        mPayByBtn.setVisibility(View.GONE);
        mTextViewCopryrightTips.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        loadingAndError.setVisibility(GONE);
        showLoadingView(false);
        vipview.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * The main item goes to the pay-by button, so its action, for example TICKET_USE, reaches
     * handlePayBtn when tapped.
     */
    public void showUseTicketBtn(@NonNull PayUI payUI) {
        showTopTips(payUI.topItem);
        if (PayUI.isValid(payUI.buttonItem)) {
            mPayByBtn.setVisibility(View.VISIBLE);
            mPayByBtn.setText(payUI.buttonItem.text);
            mPayByBtn.setTag(payUI.buttonItem.actionType);
        } else {
            mPayByBtn.setVisibility(View.GONE);
        }
        showBellowTips(payUI.belowItem);

        mOpenHollywoodServiceBtn.setVisibility(View.GONE);
        mSinglePayLeftBtn.setVisibility(View.GONE);
        mLoginTips.setVisibility(View.GONE);
        mTextViewCopryrightTips.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        loadingAndError.setVisibility(GONE);
        showLoadingView(false);
        vipview.setVisibility(VISIBLE);
        setVisibility(VISIBLE);

    }

    /**
     * Same layout as showUseTicketBtn, except that the main button has a fallback text.
     */
    public void showSiglePayBtn(@NonNull PayUI payUI) {

        showTopTips(payUI.topItem);
        if (PayUI.isValid(payUI.buttonItem)) {
            mPayByBtn.setVisibility(View.VISIBLE);
            mPayByBtn.setText(payUI.buttonItem.text);
            mPayByBtn.setTag(payUI.buttonItem.actionType);
        } else if (payUI.buttonItem != null && payUI.buttonItem.subText != null && !TextUtils.isEmpty(payUI.buttonItem.subText.toString())) {
            mPayByBtn.setVisibility(View.VISIBLE);
            mPayByBtn.setText(payUI.buttonItem.subText);
            mPayByBtn.setTag(payUI.buttonItem.actionType);
        } else {
            mPayByBtn.setVisibility(View.GONE);
        }
        showBellowTips(payUI.belowItem);

        mOpenHollywoodServiceBtn.setVisibility(View.GONE);
        mSinglePayLeftBtn.setVisibility(View.GONE);
        mTextViewCopryrightTips.setVisibility(GONE);
        mLoginTips.setVisibility(View.GONE);
        mErrorLayout.setVisibility(GONE);
        loadingAndError.setVisibility(GONE);
        showLoadingView(false);
        vipview.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * A null PayUI hides the whole overlay; otherwise the Hollywood button gets the main item with
     * its text parsed as HTML.
     */
    public void showRenewalVIPBtnAndSiglePayBtn(@Nullable PayUI payUI) {

        if (payUI == null) {
            setVisibility(View.GONE);
            return;
        }
        showTopTips(payUI.topItem);

        if (PayUI.isValid(payUI.buttonItem)) {
            mOpenHollywoodServiceBtn.setVisibility(View.VISIBLE);
            mOpenHollywoodServiceBtn.setText(Html.fromHtml(payUI.buttonItem.text));
            mOpenHollywoodServiceBtn.setTag(payUI.buttonItem.actionType);
        } else {
            mOpenHollywoodServiceBtn.setVisibility(View.GONE);
        }
        showBellowTips(payUI.belowItem);
        mPayByBtn.setVisibility(View.GONE);

        mSinglePayLeftBtn.setVisibility(View.GONE);
        mLoginTips.setVisibility(View.GONE);
        mTextViewCopryrightTips.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        loadingAndError.setVisibility(GONE);
        showLoadingView(false);
        vipview.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }


    /**
     * A null PayUI returns at once and leaves every view as it was, unlike
     * showRenewalVIPBtnAndSiglePayBtn, which hides the overlay.
     */
    public void showOpenVIPBtnAndSiglePayBtn(@Nullable PayUI payUI) {
        if (payUI == null) {
            return;
        }
        showTopTips(payUI.topItem);
        showLeftTips(payUI.leftItem);

        // The main item is split between the Hollywood and pay-by buttons by action, as in
        // showLoginBtn, but the below item goes to the below-tip view and the login button is
        // hidden.
        if (PayUI.isValid(payUI.buttonItem)) {
            if (payUI.buttonItem.actionType == ActionType.OPEN_HOLLYWU || payUI.buttonItem.actionType == ActionType.EXTEND_HOLLYWU) {
                mOpenHollywoodServiceBtn.setVisibility(View.VISIBLE);
                mPayByBtn.setVisibility(View.GONE);
                mOpenHollywoodServiceBtn.setText(payUI.buttonItem.text);
                mOpenHollywoodServiceBtn.setTag(payUI.buttonItem.actionType);
            } else {
                mOpenHollywoodServiceBtn.setVisibility(View.GONE);
                mPayByBtn.setVisibility(View.VISIBLE);
                mPayByBtn.setText(payUI.buttonItem.text);
                mPayByBtn.setTag(payUI.buttonItem.actionType);
            }
        } else {
            mPayByBtn.setVisibility(View.GONE);
            mOpenHollywoodServiceBtn.setVisibility(View.GONE);
        }
        showBellowTips(payUI.belowItem);
        mTextViewCopryrightTips.setVisibility(GONE);
        mLoginTips.setVisibility(View.GONE);
        mErrorLayout.setVisibility(GONE);
        loadingAndError.setVisibility(GONE);
        showLoadingView(false);
        vipview.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * payUI is read on the first line without a null check, so callers must pass a non-null value
     * despite the annotation.
     */
    public void showTaskPayBth(@Nullable PayUI payUI) {
        showTopTips(payUI.topItem);
        if (PayUI.isValid(payUI.buttonItem)) {
            mPayByBtn.setVisibility(View.VISIBLE);
            // The task button's text is parsed as HTML, unlike the plain text used by
            // showUseTicketBtn and showSiglePayBtn.
            mPayByBtn.setText(Html.fromHtml(payUI.buttonItem.text));
            mPayByBtn.setTag(payUI.buttonItem.actionType);
        } else {
            mPayByBtn.setVisibility(View.GONE);
        }

        showBellowTips(payUI.belowItem);

        mSinglePayLeftBtn.setVisibility(View.GONE);
        mOpenHollywoodServiceBtn.setVisibility(View.GONE);
        mTextViewCopryrightTips.setVisibility(GONE);
        mLoginTips.setVisibility(View.GONE);
        mErrorLayout.setVisibility(GONE);
        loadingAndError.setVisibility(GONE);
        showLoadingView(false);
        vipview.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * An errCode of 0 means the check succeeded and hides the overlay; any other code replaces the
     * prompt with the error panel.
     */
    public void onCheckPayStateFinish(int errCode, int action) {
        if (errCode != 0) {
            vipview.setVisibility(GONE);
            mTextViewCopryrightTips.setVisibility(GONE);
            showLoadingView(false);
            mErrorLayout.setVisibility(VISIBLE);
            loadingAndError.setVisibility(View.VISIBLE);
            // The message is chosen in this order: no network, then errCode 21007 with the
            // account_restricted string and the code shown in brackets on the sub line, then a
            // message looked up by action.
            if (!NetworkUtils.isNetworkAvailable()) {
                mErrorLayout_error_text.setText(R.string.network_error_tips);
                mErrorLayout_error_sub_text.setVisibility(View.GONE);
            } else if (errCode == 21007) {
                mErrorLayout_error_text.setText(R.string.account_restricted);
                mErrorLayout_error_sub_text.setVisibility(View.VISIBLE);
                mErrorLayout_error_sub_text.setText("(" + errCode + ")");
            } else {
                // The code is appended to the looked-up message, so for errCode 1001 the main line
                // reads the action's message followed by "(1001)" and the sub line stays hidden.
                mErrorLayout_error_text.setText(PayErrorMessages.getErrorMessage(action) + "(" + errCode + ")");
                mErrorLayout_error_sub_text.setVisibility(View.GONE);
            }
            setVisibility(View.VISIBLE);
            // The log records both the code and the action, whichever message branch was shown.
            Logger.error("PayVipView", "出错 ：" + "errCode：" + errCode
                    + "\t" + "action:" + action);

        } else {
            setVisibility(View.GONE);
        }
    }

}
