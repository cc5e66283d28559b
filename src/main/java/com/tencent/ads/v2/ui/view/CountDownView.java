/*
 * Builds the rounded, half-transparent bar an ad player shows over the video: a countdown block,
 * an optional skip tip with a close button, and an optional scrolling warner or toast line with an
 * icon. The constructor passes all its flags to initUI, which creates every child, picks the skip
 * text from config and the flags, orders the two blocks and may expand at once. Later updates for
 * the countdown value, the tip text, the TrueView seconds left and visibility are posted so they
 * run on the UI thread. expand and collapse toggle the skip views and keep mIsExpanded, which the
 * tip setters check; once hasPicInPic is set, the tip setters and updateSkipTextUI leave the text
 * alone.
 */
package com.tencent.ads.v2.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.ui.LCDDigits;

/**
 * Subclasses can override the protected hooks at the end (vipSkipText, the two colors,
 * canAdjustSkipText) and the background and separator factories to change text and look without
 * touching initUI.
 */
public class CountDownView extends LinearLayout {

    private static final String TAG = "CountDownView";

    // LCDDigits
    protected LCDDigits lcdTimeTextView;
    // PlainDigits
    protected TextView timeTextView;

    /**
     * Asset path of the close image loaded into skipTrueViewButton in initUI.
     */
    protected static final String TRUE_VIEW_CLOSE_BUTTON_IMAGE = "images/ad_trueview_skip.png";
    /**
     * 8.5 dp margin shared by the digits' left margin, the countdown block's right margin and the
     * tip's left margin in hideCountDownForWK.
     */
    protected static final float LAYOUT_MARGIN_DUMP = 8.5f;
    protected static final String OFFLINE_TEXT = "广告剩余";
    public static final String DEFAULT_COUNTDOWN_AD = "广告";
    protected static final String DEFAULT_COUNTDOWN_SKIP = "跳过广告";
    protected static final String DEFAULT_COUNTDOWN_SKIP_VIDEO = "VIP可关闭广告";
    protected static final String DEFAULT_COUNTDOWN_SKIP_VIDEO_FOR_VIP = "VIP点击关闭广告";
    /**
     * The single %d takes seconds; initUI and updateSkipTextUI fill it with the configured skip
     * position, setSkipTipTrueView with the live seconds left.
     */
    protected static final String TRUEVIEW_COUNTDOWN_SKIP_FORMAT = "你可在%d秒后关闭广告";
    protected static final String TRUEVIEW_SKIPPABLE_TEXT = "关闭广告";
    protected static final String COUNTDOWN_SKIP_RECOMMEND = "关闭推荐";
    public static final String COUNTDOWN_SKIP_SPORT = "体育会员可跳过广告";

    protected static final String COUNTDOWN_MIDDLE = "|";// countdown text separator
    protected static final int LAYOUT_MARGIN = 4;
    protected static final float EXPAND_RATIO = 1.5f;

    /**
     * Holds the optional offline label, the digits in scene mode, and the skip views when the
     * player is full or TrueView is on.
     */
    protected LinearLayout countDownTextLayout;
    protected TextView skipTextViewSeparator;
    protected TextView skipTextViewTip;
    protected FrameLayout skipTrueViewButtonLayout;
    protected ImageView skipTrueViewButton;
    /**
     * Stays null unless a warner exists; addTipLayout reads the null to decide the tip's right
     * margin.
     */
    protected FrameLayout warnerTipButtonLayout;// warnerInfo
    protected LinearLayout tipLayout;
    /**
     * True while the skip separator and tip are shown; only expand and collapse change it, and
     * setSkipTipText and setSkipTipTrueView do nothing while it is false.
     */
    protected boolean mIsExpanded = false;
    /**
     * Set only by enablePicInPicState and never cleared in this class.
     */
    protected boolean hasPicInPic = false;

    /**
     * The view is fully built when this returns, because every flag goes straight into initUI.
     */
    public CountDownView(Context context,
                         boolean isOffline, // leftTxt
                         boolean isScreenLandscape,
                         boolean isVideoApp,
                         boolean isPlainTextCountDown,
                         boolean isWarnerExist,
                         boolean isAdToast,
                         boolean isTrueView,
                         boolean isVipRecommend,
                         boolean isVipPlay,
                         boolean isSkipPlaying,
                         boolean isPlayerFull,
                         boolean isScene) {
        super(context);

        initUI(isOffline, isScreenLandscape, isVideoApp, isPlainTextCountDown, isWarnerExist, isAdToast,
                isTrueView, isVipRecommend, isVipPlay, isSkipPlaying, isPlayerFull, isScene);
    }

    protected TextView createSkipTextViewSeparator() {
        // Padding in px from 4 dp; at density 2 it is 8 px, applied on the left and bottom only.
        int padding = (int) (AdCoreUtils.sDensity * LAYOUT_MARGIN);
        TextView v = new TextView(getContext());
        // ARGB white with alpha 0x33, so the bar character shows as a faint divider.
        v.setTextColor(0x33FFFFFF);
        v.setText(COUNTDOWN_MIDDLE);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        v.setPadding(padding, 0, 0, padding);

        return v;
    }


    /**
     * A subclass can return null from createBackgroundDrawable to leave the background unset.
     */
    protected void setBackground() {
        Drawable backgroundDrawable = createBackgroundDrawable();
        if (backgroundDrawable != null) {
            setBackgroundDrawable(backgroundDrawable);// 设置背景图
        }
    }

    protected Drawable createBackgroundDrawable() {
        // 25 dp corner radius; at density 2 that is 50 px. The eight array values are the x and y
        // radii of the four corners.
        int radius = (int) (AdCoreUtils.sDensity * 25f);
        final float[] roundRectRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape r = new RoundRectShape(roundRectRadius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        // Black at alpha 0x7f, about half transparent, filled rather than stroked.
        shapeDrawable.getPaint().setColor(0x7f000000);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;
    }

    public void enablePicInPicState() {
        hasPicInPic = true;
    }

    /**
     * Gives an empty string only when no tip view exists; after initUI one always does.
     */
    public CharSequence getTipText() {
        if (skipTextViewTip != null) {
            return skipTextViewTip.getText();
        }
        return "";
    }

    /**
     * Hides the separator and digits when they are currently shown or when hideCountDown forces
     * it. GONE is kept by setCountDownValue, which only lifts INVISIBLE. It then gives the tip an
     * 8.5 dp left margin to fill the gap. The cast holds because the tip's parent is a
     * LinearLayout.
     */
    public void hideCountDownForWK(boolean hideCountDown) {
        if (skipTextViewSeparator.isShown() || hideCountDown) {
            skipTextViewSeparator.setVisibility(View.GONE);
        }
        if (lcdTimeTextView.isShown() || hideCountDown) {
            lcdTimeTextView.setVisibility(LCDDigits.GONE);
        }
        if (skipTextViewTip != null && skipTextViewTip.getLayoutParams() != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) skipTextViewTip.getLayoutParams();
            lp.leftMargin = (int) (AdCoreUtils.sDensity * LAYOUT_MARGIN_DUMP);
            skipTextViewTip.setLayoutParams(lp);
        }
    }

    /**
     * Order matters: the countdown block and tip layout are built first, then the separator and
     * tip text, then the close button. Only after that are the blocks added in an order set by the
     * flags, and expand runs last, once every view it touches exists.
     */
    public void initUI(boolean isOffline,
                       boolean isScreenLandscape,
                       boolean isVideoApp,
                       boolean isPlainTextCountDown,
                       boolean isWarnerExist,
                       boolean isAdToast,
                       boolean isTrueView,
                       boolean isVipRecommend,
                       boolean isVipPlay,
                       boolean isSkipPlaying,
                       boolean isPlayerFull,
                       boolean isScene) {

        // Truseview PLUS Start
        int trueview_time = AdConfig.getInstance().
                getTrueViewSkipPos();
        // Truseview PLUS End

        final float density = AdCoreUtils.sDensity;
        final int _warnerTipCellHeight = (int) (24.0f * density); // 顶部字体Cell高度24
        final int _warnerTipCellHeightHalf = _warnerTipCellHeight / 2;

        final int trueViewLayoutMargin = (int) (8 * density);
        final int warnerTipButtonMargin = (int) (5 * density);
        final int trueViewCloseDotMargin = (int) (4 * density);
        // Derived from the close-dot margin, e.g. density 3: 12 px * 1.5 = 18 px; density 2.75:
        // (int) 11 * 1.5 = 16 px.
        final int trueViewCountDownLayoutRightMargin = (int) (trueViewCloseDotMargin * 1.5f);

        // Children sit in one row, centered vertically in the rounded background set next.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground();

        // left_view
        {// plain text
            countDownTextLayout = new LinearLayout(getContext());
            // Fixed id so the block can be found in the hierarchy.
            countDownTextLayout.setId(1);
            countDownTextLayout.setGravity(Gravity.CENTER_VERTICAL);
            countDownTextLayout.setOrientation(LinearLayout.HORIZONTAL);

            // The offline label goes in before the digits so it reads to their left, with a 2 dp
            // gap.
            if (isOffline) {
                TextView offlineTextView = new TextView(getContext());
                offlineTextView.setTextColor(0xFFffffff);
                offlineTextView.setText(OFFLINE_TEXT);
                offlineTextView.setGravity(Gravity.CENTER);
                offlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lllp.rightMargin = (int) (AdCoreUtils.sDensity * (LAYOUT_MARGIN - 2));
                countDownTextLayout.addView(offlineTextView, lllp);
            }

            // The digits are always created, so setCountDownValue and hideCountDownForWK can use
            // them, but they are attached only in scene mode below.
            lcdTimeTextView = new LCDDigits(getContext(), 2);
            // Top and bottom padding equal the derived margin above, giving the digits vertical
            // room inside the bar.
            lcdTimeTextView.setPadding(0, trueViewCountDownLayoutRightMargin, 0, trueViewCountDownLayoutRightMargin);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.leftMargin = (int) (AdCoreUtils.sDensity * LAYOUT_MARGIN_DUMP);

            // INVISIBLE, not GONE, keeps the digits' space reserved until setCountDownValue shows
            // them with the first value.
            if (isScene) {
                countDownTextLayout.addView(lcdTimeTextView, llp);
                lcdTimeTextView.setVisibility(View.INVISIBLE);
            }

        }

        // right_view
        // right warner tip
        {
            // Left null unless the condition below holds; addTipLayout then adds nothing.
            tipLayout = null;
            // warnerInfo
            if (!isOffline && isPlainTextCountDown && AppAdConfig.getInstance().shouldWarnerHaveAd()) {

                // The tip row exists only when not offline, the countdown is plain text and the
                // app config allows warner ads.
                tipLayout = new LinearLayout(getContext());
                tipLayout.setGravity(Gravity.CENTER | Gravity.RIGHT);

                TextView warnerTipTextView = new TextView(getContext()) {
                    // always report focus so the marquee keeps scrolling
                    @Override
                    public boolean isFocused() {
                        return true;
                    }
                };
                warnerTipTextView.setTextColor(0xFFffffff);

                // Text comes from the ad toast config only for a warner or toast; otherwise the
                // line stays empty.
                if (isWarnerExist || isAdToast) {//warnerToast or adToast
                    warnerTipTextView.setText(AdConfig.getInstance().getAdToast());
                }

                // Single line plus MARQUEE ellipsize is what lets long toast text scroll instead
                // of wrapping.
                warnerTipTextView.setSingleLine();
                warnerTipTextView.setGravity(Gravity.CENTER);
                warnerTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                warnerTipTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                LinearLayout.LayoutParams tvLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        _warnerTipCellHeight);
                // Weight 1 lets the text take the row's spare width, while the button below has
                // weight 0 and keeps its natural size.
                tvLLP.weight = 1;
                tipLayout.addView(warnerTipTextView, tvLLP);

                {// add warner button if need

                    // The icon and its clickable frame exist only for a warner, not for a plain
                    // toast.
                    if (isWarnerExist) {

                        warnerTipButtonLayout = new FrameLayout(getContext());
                        warnerTipButtonLayout.setPadding(warnerTipButtonMargin, 0, warnerTipButtonMargin, 0);

                        Bitmap imageBitmap = Utils.bitmapFromAssets(this.getContext(), "images/ad_warner_tip.png");
                        ImageView imageView = new ImageView(this.getContext());
                        imageView.setImageBitmap(imageBitmap);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        // 22 dp square icon centered in a frame with 5 dp side padding.
                        int trueViewMaskWidth = (int) (22 * density);
                        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(trueViewMaskWidth, trueViewMaskWidth);

                        llp.gravity = Gravity.CENTER;
                        warnerTipButtonLayout.addView(imageView, llp);

                        LinearLayout.LayoutParams btLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        btLLP.weight = 0f;

                        tipLayout.addView(warnerTipButtonLayout, btLLP);
                    }
                }

            }

        }

        // Separator and tip are always created, so expand, collapse and the setters can use them
        // even when they are not attached.
        skipTextViewSeparator = createSkipTextViewSeparator();
        skipTextViewTip = new TextView(getContext());

        boolean isFakeBold = false;
        String skipTip;
        // Precedence: VIP play first (configured recommend text or its fallback, else the VIP text
        // in bold), then TrueView, then app config text, then ad config text, then vipSkipText for
        // video apps or the default. E.g. not VIP, TrueView, skip position 5 gives the format
        // filled with 5, not bold.
        if (isVipPlay) {
            if (isVipRecommend) {
                isFakeBold = false;
                skipTip = AdConfig.getInstance().getSkipAdTextPostVipCommend();
                if (TextUtils.isEmpty(skipTip)) {
                    skipTip = COUNTDOWN_SKIP_RECOMMEND;
                }
            } else {
                isFakeBold = true;
                skipTip = DEFAULT_COUNTDOWN_SKIP_VIDEO_FOR_VIP;
            }
        } else {
            // trueview_time was read once at the start of initUI; updateSkipTextUI reads it again.
            if (isTrueView && trueview_time > 0) {
                skipTip = String.format(TRUEVIEW_COUNTDOWN_SKIP_FORMAT, trueview_time);
                isFakeBold = false;
            } else if (isTrueView) {
                skipTip = TRUEVIEW_SKIPPABLE_TEXT;
                isFakeBold = false;
            } else if (!TextUtils.isEmpty(AppAdConfig.getInstance().getSkipAdText())) {
                skipTip = AppAdConfig.getInstance().getSkipAdText();
                isFakeBold = true;
            } else if (!TextUtils.isEmpty(AdConfig.getInstance().getSkipAdText())) {
                skipTip = AdConfig.getInstance().getSkipAdText();
                isFakeBold = true;
            } else {
                if (isVideoApp) {
                    skipTip = vipSkipText();
                    isFakeBold = true;
                } else {
                    skipTip = DEFAULT_COUNTDOWN_SKIP;
                    isFakeBold = false;
                }
            }
        }
        // 4 dp converted to px for the tip's top and bottom padding.
        int LAYOUT_MARGIN_PX = Utils.dip2px(LAYOUT_MARGIN);
        skipTextViewTip.setText(skipTip);

        skipTextViewTip.setSingleLine(true);
        skipTextViewTip.setGravity(Gravity.CENTER);
        skipTextViewTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        skipTextViewTip.setPadding(trueViewCloseDotMargin, LAYOUT_MARGIN_PX, 0, LAYOUT_MARGIN_PX);

        // Bold and highlight colors apply only when the chosen text wants bold and a skip is
        // playing.
        setSkipTextStyle(isFakeBold & isSkipPlaying);

        //truesee
        int trueViewMaskWidth = (int) (LCDDigits.BITMAT_DIGIT_HEIGHT - 3 * density);
        Bitmap imageBitmap = Utils.bitmapFromAssets(this.getContext(), TRUE_VIEW_CLOSE_BUTTON_IMAGE);
        skipTrueViewButton = new ImageView(this.getContext());
        skipTrueViewButton.setImageBitmap(imageBitmap);
        skipTrueViewButton.setScaleType(ImageView.ScaleType.FIT_XY);

        // Square side is the digit bitmap height minus 3 dp, so the close button lines up with the
        // digits.
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(trueViewMaskWidth, trueViewMaskWidth);
        llp.gravity = Gravity.CENTER;

        skipTrueViewButtonLayout = new FrameLayout(getContext());
        // 8 dp left padding separates the button from what comes before it.
        skipTrueViewButtonLayout.setPadding(trueViewLayoutMargin, 0, 0, 0);
        skipTrueViewButtonLayout.addView(skipTrueViewButton, llp);

        // add truesee and plaintext if need
        //skip views
        LinearLayout.LayoutParams fllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams llllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Skip views are attached only for a full player or TrueView. Scene mode orders separator,
        // tip, button; otherwise the button comes first and the tip follows with a 3 dp left
        // margin. Both start GONE until expand.
        if (isPlayerFull || isTrueView) {
            if (isScene) {
                countDownTextLayout.addView(skipTextViewSeparator, llllp);
                // In scene mode the separator is attached but hidden here; expand shows it again.
                skipTextViewSeparator.setVisibility(View.GONE);
                countDownTextLayout.addView(skipTextViewTip, llllp);
                countDownTextLayout.addView(skipTrueViewButtonLayout, fllp);
            } else {
                llllp.leftMargin = (int) (AdCoreUtils.sDensity * 3);
                countDownTextLayout.addView(skipTrueViewButtonLayout, fllp);
                countDownTextLayout.addView(skipTextViewTip, llllp);
            }
            skipTextViewTip.setVisibility(View.GONE);
            skipTrueViewButtonLayout.setVisibility(View.GONE);
        }

        // set right and left tipviews
        if (isTrueView || !isPlainTextCountDown) {
            // TrueView or non-plain countdown puts the tip row to the left of the countdown block.
            addTipLayout();
            addCountDownLayout();
        } else {
            // Plain-text countdown puts the countdown block left and the tip row right, with the
            // separator shown between.
            addCountDownLayout();
            skipTextViewSeparator.setVisibility(View.VISIBLE);
            addTipLayout();
        }

        // Starting in skip-playing state reveals the skip views at once, since mIsExpanded is
        // still false here.
        if (isSkipPlaying) {
            expand();
        }
    }

    /**
     * Weight 1 makes the tip row fill the width left over by the countdown block.
     */
    private void addTipLayout() {
        if (tipLayout != null) {
            LinearLayout.LayoutParams tipLayoutLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tipLayoutLP.weight = 1;

            if (warnerTipButtonLayout == null) {
                // Without a warner button the row gets a 4 dp right margin; at density 2.75 that
                // is round(11) = 11 px.
                int leftMargin = Math.round(AdCoreUtils.sDensity * 4f);
                tipLayoutLP.rightMargin = leftMargin;
            }
            addView(tipLayout, tipLayoutLP);
        }
    }

    /**
     * Weight 0 keeps the countdown block at its content width; its right margin is 8.5 dp, e.g.
     * density 3 gives round(25.5) = 26 px.
     */
    private void addCountDownLayout() {
        LinearLayout.LayoutParams countTextLayoutLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int rightMargin = Math.round(AdCoreUtils.sDensity * LAYOUT_MARGIN_DUMP);
        countTextLayoutLP.rightMargin = rightMargin;
        countTextLayoutLP.weight = 0;
        addView(countDownTextLayout, countTextLayoutLP);
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    /**
     * One listener serves both the tip text and the close button frame, so either tap has the same
     * effect.
     */
    public void setSkipTipOnClickListener(OnClickListener onClickListener) {

        if (skipTextViewTip != null) {
            skipTextViewTip.setOnClickListener(onClickListener);
        }
        if (skipTrueViewButtonLayout != null) {
            skipTrueViewButtonLayout.setOnClickListener(onClickListener);
        }

    }

    /**
     * Does nothing when no warner button was built.
     */
    public void setWarnerOnClickListener(OnClickListener onClickListener) {
        if (warnerTipButtonLayout != null) {
            warnerTipButtonLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 用來顯示計時數值
     */
    public void setCountDownValue(final int count) {

        // %02d pads to two digits, e.g. 5 shows as "05" and 12 as "12".
        if (timeTextView != null) {
            timeTextView.setText(String.format("%02d", count));
            // Only INVISIBLE is lifted to VISIBLE; a GONE view stays hidden.
            if (timeTextView.getVisibility() == INVISIBLE) {
                timeTextView.setVisibility(VISIBLE);
            }
        }

        if (lcdTimeTextView != null) {
            lcdTimeTextView.setDigitValue(count);
            if (lcdTimeTextView.getVisibility() == INVISIBLE) {
                lcdTimeTextView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Ignores null or empty text but, unlike setSkipTipText, works while collapsed.
     */
    public void setSkipTextViewTipText(final String text) {
        if (hasPicInPic) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        skipTextViewTip.setText(text);
    }

    public void setSkipTipText(final String text) {
        if (hasPicInPic) {
            return;
        }
        // Skips the update while collapsed, and accepts empty text.
        if (mIsExpanded == false) {
            return;
        }
        skipTextViewTip.setText(text);
    }

    public void postSetSkipTipText(final String text) {
        // View.post queues the runnable on the UI thread, so callers on other threads can use the
        // post methods.
        post(new Runnable() {
            @Override
            public void run() {
                setSkipTipText(text);
            }
        });
    }

    public void postSetCountDownValue(final int timeLeftSeconds) {
        post(new Runnable() {
            @Override
            public void run() {
                setCountDownValue(timeLeftSeconds); // 把参数timeLeftSeconds的值设置给timeTextView
            }
        });
    }

    public void postSetVisibility(final int visibility) {
        post(new Runnable() {
            @Override
            public void run() {
                // The parent view group gets the same visibility, so the container hides or shows
                // with the bar.
                setVisibility(visibility);
                if (getParent() != null) {
                    ((ViewGroup) getParent()).setVisibility(visibility);
                }
            }
        });
    }

    public void postSetTrueViewCountDownValue(final int timeLeftSeconds) {
        SLog.d(TAG, "postSetTrueViewCountDownValue -> " + timeLeftSeconds);
        post(new Runnable() {
            @Override
            public void run() {
                setSkipTipTrueView(timeLeftSeconds);
            }
        });
    }

    /**
     * Runs only while expanded. E.g. 3 shows the format filled with 3; 0 or below shows the
     * skippable text and reveals the close button unless picture-in-picture is on.
     */
    public void setSkipTipTrueView(int timeLeftSeconds) {
        if (mIsExpanded == false) {
            return;
        }
        if (timeLeftSeconds > 0) {
            setSkipTipText(String.format(TRUEVIEW_COUNTDOWN_SKIP_FORMAT, timeLeftSeconds));
        } else {
            setSkipTipText(TRUEVIEW_SKIPPABLE_TEXT);
            if (!hasPicInPic) {
                skipTrueViewButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redoes initUI's text choice on the UI thread with new flags, reading the TrueView skip
     * position afresh, then restyles and expands or collapses to match isSkipPlaying.
     */
    public void updateSkipTextUI(final boolean isVideoApp,
                                 final boolean isTrueView,
                                 final boolean isVipPlay,
                                 final boolean isVipRecommend,
                                 final boolean isSkipPlaying) {

        post(new Runnable() {
            @Override
            public void run() {
                // Picture-in-picture freezes the tip's text, style and expansion state.
                if (hasPicInPic) {
                    return;
                }

                boolean isFakeBold = false;
                String skipTip;
                if (isVipPlay) {
                    if (!isVipRecommend) {
                        skipTip = DEFAULT_COUNTDOWN_SKIP_VIDEO_FOR_VIP;
                        isFakeBold = true;
                    } else {
                        isFakeBold = false;
                        skipTip = AdConfig.getInstance().getSkipAdTextPostVipCommend();
                        if (TextUtils.isEmpty(skipTip)) {
                            skipTip = COUNTDOWN_SKIP_RECOMMEND;
                        }
                    }
                } else if (isTrueView) {
                    // Truseview PLUS Start
                    int trueview_time = AdConfig.getInstance().getTrueViewSkipPos();
                    // Truseview PLUS End
                    if (trueview_time > 0) {
                        skipTip = String.format(TRUEVIEW_COUNTDOWN_SKIP_FORMAT, trueview_time);
                        isFakeBold = false;
                    } else {
                        skipTip = TRUEVIEW_SKIPPABLE_TEXT;
                        isFakeBold = false;
                    }
                } else if (!TextUtils.isEmpty(AppAdConfig.getInstance().getSkipAdText())) {
                    skipTip = AppAdConfig.getInstance().getSkipAdText();
                    isFakeBold = true;
                } else if (!TextUtils.isEmpty(AdConfig.getInstance().getSkipAdText())) {
                    skipTip = AdConfig.getInstance().getSkipAdText();
                    isFakeBold = true;
                } else {
                    if (isVideoApp) {
                        skipTip = vipSkipText();
                        isFakeBold = true;
                    } else {
                        skipTip = DEFAULT_COUNTDOWN_SKIP;
                        isFakeBold = false;
                    }
                }

                skipTextViewTip.setText(skipTip);

                // As in initUI, bold only when the text wants it and a skip is playing.
                isFakeBold = isFakeBold & isSkipPlaying;
                setSkipTextStyle(isFakeBold);

                // expand and collapse return early when already in the wanted state, so repeated
                // updates don't flicker.
                if (isSkipPlaying) {
                    expand();
                } else {
                    collapse();
                }
            }
        });


    }

    /**
     * Hides the separator, tip and close button together and clears the flag that setSkipTipText
     * checks.
     */
    private void collapse() {
        if (mIsExpanded == false) {
            return;
        }
        mIsExpanded = false;
        skipTextViewSeparator.setVisibility(View.GONE);
        skipTextViewTip.setVisibility(View.GONE);
        skipTrueViewButtonLayout.setVisibility(View.GONE);
    }

    private void expand() {

        if (mIsExpanded) {
            return;
        }

        mIsExpanded = true;

        {
            skipTextViewSeparator.setVisibility(View.VISIBLE);
            skipTextViewTip.setVisibility(View.VISIBLE);
            // The close button is shown here only when the configured skip position is 0;
            // otherwise setSkipTipTrueView shows it once the seconds reach 0.
            if (AdConfig.getInstance().getTrueViewSkipPos() == 0) {
                skipTrueViewButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bold style needs both the flag and canAdjustSkipText; it sets the up color and a touch
     * listener that switches to the down color while pressed. The plain path resets to white with
     * no listener.
     */
    private void setSkipTextStyle(boolean isBold) {
        if (isBold && canAdjustSkipText()) {
            skipTextViewTip.getPaint().setFakeBoldText(true);
            skipTextViewTip.setTextColor(skipTipTextViewColorUp());
            skipTextViewTip.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A null view or event leaves the touch unhandled.
                    if (v == null || event == null) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            skipTextViewTip.setTextColor(skipTipTextViewColorDown());
                            break;
                        case MotionEvent.ACTION_UP:
                            skipTextViewTip.setTextColor(skipTipTextViewColorUp());
                            break;
                    }

                    // Returning false leaves the event to the normal click handling, so the skip
                    // click listener still fires.
                    return false;
                }
            });
        } else {
            skipTextViewTip.getPaint().setFakeBoldText(false);
            skipTextViewTip.setTextColor(0xFFffffff);
            skipTextViewTip.setOnTouchListener(null);
        }
    }

    /**
     * Hook for the video-app fallback text when no config text is set.
     */
    protected String vipSkipText() {
        return DEFAULT_COUNTDOWN_SKIP_VIDEO;
    }

    /**
     * Pressed color of the bold tip, opaque; subclasses may override.
     */
    protected int skipTipTextViewColorDown() {
        return 0xFFB99040;
    }

    /**
     * Released color of the bold tip, also set when the bold style is applied.
     */
    protected int skipTipTextViewColorUp() {
        return 0xFFFFCA61;
    }

    /**
     * Subclasses return false to keep the tip plain white even when bold is requested.
     */
    protected boolean canAdjustSkipText() {
        return true;
    }
}
