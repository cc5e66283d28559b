/*
 * Builds an ad card in code as a single row: an app icon, a column with the app name and a line
 * holding a label, the app type and a star rating, then a download button and a close button. The
 * constructor lays out the fixed views once. fillViewWithData then fills them from a LinkageInfo,
 * rebuilding the stars each time and starting a background thread that loads the icon and hands
 * the bitmap back through a Handler to the calling thread. Download clicks go to a strongly held
 * InternalListener and close clicks to a weakly held LinkageViewEventListener, with every click
 * bracketed by EventCollector calls. clone builds a new view from the stored info and download
 * listener.
 */
package com.tencent.ads.view.linkage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.LinkageInfo;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;

public class LinkageView extends LinearLayout {

    private static final String TAG = "LinkageView";

    /**
     * Identifies the bitmap message that GetIconBitmapThread sends to FillViewHandler;
     * FillViewHandler ignores any other code.
     */
    private static final int MSG_SET_ICON = 1;

    /**
     * Tolerance used by processStars when testing whether a rating's fractional part is 0.5, so a
     * value like 3.4995 still counts as a half star.
     */
    private static final double EPSILON = 0.001;

    /**
     * The dip sizes below pass through Utils.dip2px before use. The two LINKAGEVIEW_CLOSE_BTN_
     * corner and stroke constants style the download button's background and go straight to
     * GradientDrawable as pixels. The font-size constants go to setTextSize, which reads them as
     * sp.
     */
    private static final int LINKAGEVIEW_HEIGHT_IN_DIP = 52;
    private static final int LINKAGEVIEW_PADDING_LEFT_RIGHT_IN_DIP = 12;
    private static final int LINKAGEVIEW_PADDING_BOTTOM_TOP_IN_DIP = 0;
    private static final int LINKAGEVIEW_IMG_WIDTH_IN_DIP = 52;
    private static final int LINKAGEVIEW_MIDDLE_PADDING_LEFT_RIGHT_IN_DIP = 5;
    private static final int LINKAGEVIEW_STAR_LEFT_MARGING_IN_DIP = 0;
    private static final int LINKAGEVIEW_CONTENTTEXT_MARGING_IN_DIP = 4;
    private static final int LINKAGEVIEW_STAR_WIDTH_IN_DIP = 13;
    private static final String DEFAULT_LINKAGEVIEW_ADV_STRING = "广告";
    private static final String DEFAULT_LINKAGEVIEW_DOWNLOAD_STRING = "下载";
    private static final String LINKAGEVIEW_CONTENT_SEP_STRING = " · ";
    private static final int LINKAGEVIEW_DOWNLOAD_BTN_WIDTH_IN_DIP = 65;
    private static final int LINKAGEVIEW_DOWNLOAD_BTN_HEIGHT_IN_DIP = 37;
    private static final int LINKAGEVIEW_DOWNLOAD_BTN_FONT_SIZE_IN_DIP = 16;
    private static final int LINKAGEVIEW_TITLE_FONT_SIZE_IN_DIP = 16;
    private static final int LINKAGEVIEW_CONTENT_FONT_SIZE_IN_DIP = 14;
    private static final int LINKAGEVIEW_CLOSE_BTN_LEFT_MARGING_IN_DIP = 10;
    private static final int LINKAGEVIEW_CLOSE_BTN_WIDTH_IN_DIP = 16;
    private static final int LINKAGEVIEW_CLOSE_BTN_CORNER_RADIUS = 10;
    private static final int LINKAGEVIEW_CLOSE_BTN_STROKE_WIDTH = 3;

    /**
     * Used to create every child view in init and fillViewWithData.
     */
    private Context mContext;
    private ImageView icon;
    private TextView titleTv;
    private TextView typeTv;
    /**
     * Kept as a field so fillViewWithData can hide this separator together with the type text.
     */
    private TextView dotTv2;
    /**
     * Holds only star image views; it is emptied and refilled on each fill.
     */
    private LinearLayout starContainer;
    private Button downloadBtn;
    /**
     * The last non-null info passed to fillViewWithData; clone reads it, and it stays null until
     * the first fill.
     */
    private LinkageInfo mLinkageInfo;
    /**
     * Held strongly; when it is null, download clicks are only logged and reported.
     */
    private InternalListener mInternalListener;
    /**
     * Weak, so the view does not keep the close listener alive. The caller must hold its own
     * reference, or close clicks are silently dropped once the listener is collected.
     */
    private WeakReference<LinkageViewEventListener> linkageViewEventListenerWeakReference;

    public LinkageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Copies only the stored info and the download listener; the close listener is not carried
     * over, so the caller must call setLinkageViewEventListener on the copy. If the source was
     * never filled, its info is null and the copy stays unfilled.
     */
    public static LinkageView clone(Context context, LinkageView linkageView) {
        if (context == null || linkageView == null) {
            return null;
        }
        LinkageView newLinkageView = new LinkageView(context);
        newLinkageView.setInternalListener(linkageView.getInternalListener());

        // Filling the copy starts its own icon thread, so the bitmap goes through FileCache again
        // rather than being taken from the source view.
        newLinkageView.fillViewWithData(linkageView.getLinkageInfo());
        return newLinkageView;
    }

    private void init() {
        // A fixed-height horizontal row whose children are added at the end of init in this order:
        // icon, centre column, download button, close button.
        setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.dip2px(LINKAGEVIEW_HEIGHT_IN_DIP));
        setLayoutParams(layoutParams);
        int paddingPx = Utils.dip2px(LINKAGEVIEW_PADDING_LEFT_RIGHT_IN_DIP);
        int paddingTopBottom = Utils.dip2px(LINKAGEVIEW_PADDING_BOTTOM_TOP_IN_DIP);
        setPadding(paddingPx, paddingTopBottom, paddingPx, paddingTopBottom);
        setBackgroundColor(Color.argb(255, 255, 255, 255));

        icon = new ImageView(mContext);
        icon.setAdjustViewBounds(true);
        int imgPx = Utils.dip2px(LINKAGEVIEW_IMG_WIDTH_IN_DIP);
        LayoutParams imageLayoutParams = new LayoutParams(imgPx, imgPx);
        icon.setLayoutParams(imageLayoutParams);
        addView(icon);

        LinearLayout centerLayout = new LinearLayout(mContext);
        centerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        centerLayout.setOrientation(VERTICAL);
        LayoutParams centerLayoutPrams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerLayoutPrams.gravity = Gravity.CENTER_VERTICAL;
        // A weight of 1 lets the centre column take the width left between the fixed-size icon and
        // the two buttons.
        centerLayoutPrams.weight = 1f;
        int middlePaddingPx = Utils.dip2px(LINKAGEVIEW_MIDDLE_PADDING_LEFT_RIGHT_IN_DIP);
        centerLayoutPrams.setMargins(middlePaddingPx, 0, middlePaddingPx, 0);
        centerLayout.setLayoutParams(centerLayoutPrams);

        titleTv = new TextView(mContext);
        titleTv.setTextSize(LINKAGEVIEW_TITLE_FONT_SIZE_IN_DIP);
        // A single line with an end ellipsis keeps long app names from wrapping inside the
        // fixed-height row.
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setTextColor(Color.argb(255, 34, 34, 34));
        centerLayout.addView(titleTv);

        // Second line of the column, holding the label, a separator, the app type, another
        // separator and then the stars; its top padding spaces it from the title.
        LinearLayout starLayout = new LinearLayout(mContext);
        starLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        starLayout.setPadding(0,
                Utils.dip2px(LINKAGEVIEW_CONTENTTEXT_MARGING_IN_DIP), 0, 0);

        TextView atTv = new TextView(mContext);
        TextView dotTv1 = new TextView(mContext);
        typeTv = new TextView(mContext);
        // typeTv and dotTv2 are fields because fillViewWithData hides them when the app has no
        // type; atTv and dotTv1 are never hidden.
        dotTv2 = new TextView(mContext);

        atTv.setTextColor(Color.argb(255, 13, 139, 244));
        dotTv1.setTextColor(Color.argb(255, 151, 151, 151));
        dotTv2.setTextColor(Color.argb(255, 151, 151, 151));
        typeTv.setTextColor(Color.argb(255, 151, 151, 151));

        atTv.setTextSize(LINKAGEVIEW_CONTENT_FONT_SIZE_IN_DIP);
        dotTv1.setTextSize(LINKAGEVIEW_CONTENT_FONT_SIZE_IN_DIP);
        dotTv2.setTextSize(LINKAGEVIEW_CONTENT_FONT_SIZE_IN_DIP);
        typeTv.setTextSize(LINKAGEVIEW_CONTENT_FONT_SIZE_IN_DIP);

        atTv.setText(DEFAULT_LINKAGEVIEW_ADV_STRING);
        dotTv1.setText(LINKAGEVIEW_CONTENT_SEP_STRING);
        dotTv2.setText(LINKAGEVIEW_CONTENT_SEP_STRING);

        starContainer = new LinearLayout(mContext);
        LayoutParams starContainerLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        starContainerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        int starLeftMarginPx = Utils.dip2px(LINKAGEVIEW_STAR_LEFT_MARGING_IN_DIP);
        starContainerLayoutParams.setMargins(starLeftMarginPx, 0, 0, 0);
        starContainer.setLayoutParams(starContainerLayoutParams);

        starLayout.addView(atTv);
        starLayout.addView(dotTv1);
        starLayout.addView(typeTv);
        starLayout.addView(dotTv2);
        starLayout.addView(starContainer);

        centerLayout.addView(starLayout);

        downloadBtn = new Button(mContext);
        downloadBtn.setText(DEFAULT_LINKAGEVIEW_DOWNLOAD_STRING);
        LayoutParams downloadParams = new LayoutParams(
                Utils.dip2px(LINKAGEVIEW_DOWNLOAD_BTN_WIDTH_IN_DIP),
                Utils.dip2px(LINKAGEVIEW_DOWNLOAD_BTN_HEIGHT_IN_DIP));
        downloadParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        downloadBtn.setLayoutParams(downloadParams);
        downloadBtn.setTextSize(LINKAGEVIEW_DOWNLOAD_BTN_FONT_SIZE_IN_DIP);
        downloadBtn.setTextColor(Color.parseColor("#666666"));
        downloadBtn.setGravity(Gravity.CENTER);

        int strokeColor = Color.parseColor("#EBEBEB");
        int bgColor = Color.parseColor("#FFFFFF");

        // Gives the download button a white rounded rectangle with a light grey border.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(LINKAGEVIEW_CLOSE_BTN_CORNER_RADIUS);
        drawable.setStroke(LINKAGEVIEW_CLOSE_BTN_STROKE_WIDTH, strokeColor);
        downloadBtn.setBackgroundDrawable(drawable);
        // The EventCollector calls wrap the listener call so reporting sees the click both before
        // and after it is handled; the other two click handlers follow the same pattern.
        downloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                SLog.d(TAG, "download button clicked. mInternalListener: " + mInternalListener);
                if (mInternalListener != null) {
                    mInternalListener.onDownloadClicked();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        ImageView closeBtn = new ImageView(mContext);
        Drawable closeDrawable = Utils.drawableFromAssets("images/qqlive/linkage_close.png", 1);
        closeBtn.setImageDrawable(closeDrawable);
        closeBtn.setAdjustViewBounds(true);
        LayoutParams closeBtnParams = new LayoutParams(
                Utils.dip2px(LINKAGEVIEW_CLOSE_BTN_WIDTH_IN_DIP),
                Utils.dip2px(LINKAGEVIEW_CLOSE_BTN_WIDTH_IN_DIP));
        closeBtnParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        closeBtnParams.setMargins(Utils.dip2px(LINKAGEVIEW_CLOSE_BTN_LEFT_MARGING_IN_DIP), 0, 0, 0);
        closeBtn.setLayoutParams(closeBtnParams);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                SLog.d(TAG, "close button clicked. linkageViewEventListenerWeakReference: "
                        + linkageViewEventListenerWeakReference);
                // Reads the weak reference on every click; if it was never set or has been
                // cleared, the click is only logged and reported.
                if (linkageViewEventListenerWeakReference != null) {
                    LinkageViewEventListener linkageViewEventListener = linkageViewEventListenerWeakReference.get();
                    SLog.d(TAG, "close button clicked. linkageViewEventListener: " + linkageViewEventListener);
                    if (linkageViewEventListener != null) {
                        linkageViewEventListener.onCloseClicked();
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        addView(centerLayout);
        addView(downloadBtn);
        addView(closeBtn);

        // Setting a click listener makes the whole row clickable, so taps outside the two buttons
        // are taken by the row itself and only logged and reported.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                SLog.d(TAG, "LinkageView clicked.");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Result of processStars: the number of full stars to draw and whether one half star follows
     * them.
     */
    private static class StarHolder {

        int intPart;
        boolean hasHalf;

        public StarHolder(int intPart, boolean hasHalf) {
            this.intPart = intPart;
            this.hasHalf = hasHalf;
        }
    }

    // Rounds the rating to whole or half stars; invalid ratings show 3 stars, values are capped at 5.
    private StarHolder processStars(double star) {
        // The cast truncates toward zero, so -0.7 gives intPart 0 and flPart -0.7. NaN also casts
        // to 0 and fails every comparison, so it ends up as 3 stars.
        int intPart = (int) star;
        double flPart = star - intPart;
        boolean isHalf = false;
        boolean hasHalf = false;
        // Examples: 3.5 gives 3 full stars plus a half, 3.7 rounds up to 4 full stars, and 3.2
        // rounds down to 3.
        if (Math.abs(flPart - 0.5) < EPSILON) {
            isHalf = true;
        } else if (flPart > 0.5) {
            intPart += 1;
        }
        // A half star only survives through the final branch. So 0.5 becomes zero full stars plus
        // a half, 0.3 falls back to 3, and 5.5 or 4.6 (rounded to 5) become 5 full stars with no
        // half, making 4.5 the highest rating that shows a half.
        if (intPart < 0 || (intPart == 0 && isHalf == false)) {
            intPart = 3;
        } else if (intPart >= 5) {
            intPart = 5;
        } else {
            hasHalf = isHalf;
        }
        return new StarHolder(intPart, hasHalf);
    }

    /**
     * Null info is ignored and leaves the current contents and stored info unchanged. Call this on
     * a thread with a Looper, normally the main thread, because it creates the Handler that later
     * delivers the icon and it changes the views directly.
     */
    public void fillViewWithData(LinkageInfo info) {
        if (info == null) {
            return;
        }
        mLinkageInfo = info;
        if (titleTv != null) {
            titleTv.setText(info.getAppName());
        }
        if (typeTv != null) {
            String appType = info.getAppType();
            // An empty or null type hides both the type text and its trailing separator, leaving
            // one separator between the label and the stars.
            if (TextUtils.isEmpty(appType)) {
                typeTv.setVisibility(GONE);
                if (dotTv2 != null) {
                    dotTv2.setVisibility(GONE);
                }
            } else {
                typeTv.setText(appType);
                if (dotTv2 != null) {
                    dotTv2.setVisibility(VISIBLE);
                }
            }
        }
        if (icon != null) {
            // Each call starts a new thread, and the icon keeps its previous image until a bitmap
            // arrives. If fills overlap, each thread posts its own bitmap to the same icon, and
            // whichever message is handled last decides the image.
            GetIconBitmapThread getIconBitmapThread = new GetIconBitmapThread(info,
                    new FillViewHandler(icon));
            getIconBitmapThread.start();
        }
        if (starContainer != null) {
            // Cleared first so that refilling does not add to the stars from an earlier call.
            starContainer.removeAllViews();
            StarHolder starHolder = processStars(info.getStar());
            int count = starHolder.intPart;
            boolean hasHalf = starHolder.hasHalf;
            SLog.d(TAG, "star count: " + count + ", hasHalf: " + hasHalf);
            // The same Drawable instance is shared by every full-star view.
            Drawable star = Utils.drawableFromAssets("images/qqlive/linkage_star_orange.png", 1);
            int starSize = Utils.dip2px(LINKAGEVIEW_STAR_WIDTH_IN_DIP);
            for (int i = 0; i < count; i++) {
                ImageView starView = new ImageView(mContext);
                starView.setImageDrawable(star);
                starView.setAdjustViewBounds(true);
                LayoutParams layoutParams = new LayoutParams(
                        starSize, starSize);
                starView.setLayoutParams(layoutParams);
                starContainer.addView(starView);
            }
            // At most one half star is drawn, placed after the full ones.
            if (hasHalf) {
                Drawable starHalf = Utils.drawableFromAssets("images/qqlive/linkage_star_orange_half.png", 1);
                ImageView starView = new ImageView(mContext);
                starView.setImageDrawable(starHalf);
                starView.setAdjustViewBounds(true);
                LayoutParams layoutParams = new LayoutParams(
                        starSize, starSize);
                starView.setLayoutParams(layoutParams);
                starContainer.addView(starView);
            }
        }
    }

    /**
     * Runs on the Looper of the thread that created it. It holds the icon weakly so a queued
     * message does not keep a discarded view alive, and it ignores the message if the view is gone
     * or the bitmap is null.
     */
    private static class FillViewHandler extends Handler {

        private WeakReference<ImageView> icon;

        public FillViewHandler(ImageView view) {
            icon = new WeakReference<ImageView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ICON: {
                    if (icon.get() != null) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (null != bitmap) {
                            icon.get().setImageBitmap(bitmap);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Both references are weak; if the info or the handler has been collected by the time run
     * starts, the thread exits without loading anything.
     */
    private static class GetIconBitmapThread extends Thread {

        private WeakReference<LinkageInfo> linkageInfo;
        private WeakReference<Handler> handler;

        public GetIconBitmapThread(LinkageInfo linkageInfo, Handler handler) {
            this.linkageInfo = new WeakReference<LinkageInfo>(linkageInfo);
            this.handler = new WeakReference<Handler>(handler);
        }

        @Override
        public void run() {
            Handler h = handler.get();
            LinkageInfo info = linkageInfo.get();
            if (info != null && h != null) {
                String url = info.getImageUrl();
                String md5 = info.getImageMd5();
                // This blocking work happens off the calling thread. It first asks FileCache to
                // fetch the image for the URL and MD5, then loads the bitmap from FileCache with
                // the same pair; only a non-null bitmap is posted.
                FileCache.fetchImageSynchronizedByImgUrl(url, md5);
                Bitmap mBitmap = FileCache.loadImage(url, md5);
                if (null != mBitmap) {
                    SLog.d(TAG, "Linkage icon load success!");
                    // The bitmap travels in obj and is put on the icon by
                    // FillViewHandler.handleMessage on the handler's thread.
                    Message msg = h.obtainMessage(MSG_SET_ICON);
                    msg.obj = mBitmap;
                    h.sendMessage(msg);
                } else {
                    SLog.d(TAG, "Linkage icon load error!");
                }
            }
        }
    }

    public InternalListener getInternalListener() {
        return mInternalListener;
    }

    public LinkageInfo getLinkageInfo() {
        return mLinkageInfo;
    }

    /**
     * Only logs; attaching starts no loading or layout work.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SLog.d(TAG, "onAttachedToWindow");
    }

    public void setInternalListener(InternalListener mInternalListener) {
        this.mInternalListener = mInternalListener;
    }

    /**
     * Receives download-button clicks; clone gives the copy this same instance.
     */
    public interface InternalListener {

        void onDownloadClicked();
    }

    /**
     * Stored weakly; passing null clears the listener, since the click handler then finds nothing
     * to call.
     */
    public void setLinkageViewEventListener(LinkageViewEventListener linkageViewEventListener) {
        linkageViewEventListenerWeakReference = new WeakReference<LinkageViewEventListener>(linkageViewEventListener);
    }

    /**
     * Receives close-button clicks; the view does not hide or remove itself, so dismissal is left
     * to the implementer.
     */
    public interface LinkageViewEventListener {

        void onCloseClicked();
    }
}
