/*
 * Shows one poster tile bound from a CustomViewItem: image, optional highlighted title, download
 * count and state, and pay and favorite icons. setSize, or applyLayout, sizes the tile and records
 * the image height that later picks the image load height. If binding happens before any sizing,
 * the image loads with height 0. A click passes the item's action and the item to the listener,
 * but only when the action has a non-empty url.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.onaview.ONAViewLayout;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.ClickReporter;
import com.tencent.qqlivekid.view.viewtool.CustomViewItem;

public class SinglePosterView extends RelativeLayout implements View.OnClickListener{
    private TXImageView posterImage;
    private CustomTextView titleView;
    private ImageView favIcon;
    private ImageView payIcon;
    private CustomViewItem viewItem;

    public int posterWidth = 0;
    public int posterHeight = 0;
    /**
     * Written by setSize and read by clampImageHeight.
     */
    private int posterImageHeight = 0;

    // 是否始终显示title
    private boolean showTitle = false;
    private CustomTextView downloadCountView;
    private DownloadStateView downloadStateView;
    private ActionListener actionListener;
    private View titleLayout;

    public SinglePosterView(Context context) {
        super(context);
        initViews(context);
    }

    public SinglePosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SinglePosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_single_poster_view, this);
        posterImage = (TXImageView) findViewById(R.id.single_poster_image_view);
        titleView = (CustomTextView) findViewById(R.id.single_poster_title);
        favIcon = (ImageView) findViewById(R.id.fav_icon);
        payIcon = (ImageView) findViewById(R.id.pay_icon);
        int radius = (int) getContext().getResources().getDimension(R.dimen.single_poster_view_conor_radius);
        posterImage.setShape(TXImageView.TXImageShape.ROUND_CORNER);
        posterImage.setCornerRadius(radius);
        downloadCountView = (CustomTextView) findViewById(R.id.download_count);
        downloadStateView = (DownloadStateView) findViewById(R.id.download_state_view);
        downloadStateView.setDefaultIcon(R.drawable.ls_home_download_completed);
        titleLayout = findViewById(R.id.single_title_layout);
        setOnClickListener(this);
    }

    public void setShowTitle(boolean enabled) {
        showTitle = enabled;
    }

    public void setTitleColor(int color) {
        // -1 means keep the current color; opaque white is also -1 as an ARGB int, so it is
        // ignored too.
        if (color != -1) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleMultiLine(boolean enabled) {
        // Multi-line mode fixes the title at two lines and ends overflow with an ellipsis.
        if (enabled) {
            titleView.setSingleLine(false);
            titleView.setLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    // 根据CustomViewItem数据完成绑定
    public void setData(Object obj) {
        // null after a first bind keeps the shown content; objects that are not a CustomViewItem
        // are ignored.
        if (viewItem != null && obj == null) {
            return;
        }
        if (obj instanceof CustomViewItem) {
            viewItem = (CustomViewItem) obj;
            bindItem(viewItem);
        }
    }

    private boolean isEmptyItem(CustomViewItem item) {
        // An item with neither image nor title counts as empty.
        return item.mImg == null && item.mTitle == null;
    }


    private void bindItem(CustomViewItem item) {
        if (item == null) {
            return;
        }
        if (isEmptyItem(item)) {
            // INVISIBLE rather than GONE keeps the tile's space in its grid.
            setVisibility(View.INVISIBLE);
            return;
        } else if (!isShown()) {
            // Brings the tile back after an earlier empty item made it INVISIBLE.
            setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.mDownloadCount)) {
            downloadCountView.setVisibility(GONE);
        } else {
            downloadCountView.setVisibility(VISIBLE);
            downloadCountView.setText(item.mDownloadCount);
        }
        // State -1 hides the download indicator. A negative progress leaves the last progress
        // shown.
        if (item.mDownloadState == -1) {
            downloadStateView.setVisibility(GONE);
        } else {
            if (item.mDownloadProgress >= 0) {
                downloadStateView.setProgress(item.mDownloadProgress);
            }
            downloadStateView.setVisibility(VISIBLE);
        }
        if (item.mImg != null) {
            // Example: a 1200 px image height loads at 600, then 300.
            int height = clampImageHeight();
            posterImage.loadImageWithHeight(item.mImg.imageUrl, ScalingUtils.ScaleType.CENTER_CROP, height);
        }
        // The title shows when always-on or when the item is favorited. <em> spans become orange
        // font tags for Html.fromHtml, so "a<em>b</em>" renders b in orange.
        if (showTitle || viewItem.mAttent) {
            if (item.mTitle != null) {
                String title = item.mTitle.replace("<em>", "<font color=\"#ffab3e\">").replace("</em>", "</font>");
                titleView.setText(Html.fromHtml(title));
                titleView.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
            }else {
                titleView.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
            }
        } else {
            titleView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
        if (item.mPayFilter) {
            payIcon.setVisibility(View.VISIBLE);
        } else {
            payIcon.setVisibility(View.GONE);
        }
        if (item.mAttent) {
            favIcon.setVisibility(View.VISIBLE);
        } else {
            favIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置组件尺寸
     */
    public void setSize(int width, int height, int horizontalMargin) {
        // Example with width 300, height 200 and margin 20: the image is 280x180, the title is 280
        // wide, and padding is 10 on each side.
        ViewGroup.LayoutParams posterImageLp = posterImage.getLayoutParams();
        if (posterImageLp != null) {
            posterImageLp.width = width - horizontalMargin;
            posterImageLp.height = height - horizontalMargin;      // 图片
            posterImageHeight = posterImageLp.height;
        }
        ViewGroup.LayoutParams titleViewLp = titleView.getLayoutParams();
        if (titleViewLp != null) {
            titleViewLp.width = width - horizontalMargin;  // mTitle 的宽度要和图片宽度一致
        }
        ViewGroup.LayoutParams mainViewLp = getLayoutParams(); // 设置当前布局参数
        if (mainViewLp != null) {
            mainViewLp.width = width;
            mainViewLp.height = height;
        }
        setPadding(horizontalMargin / 2, horizontalMargin / 2, horizontalMargin / 2, horizontalMargin / 2);
    }

    public void applyLayout(ONAViewLayout layout) {
        if (layout == null) {
            return;
        }
        // A null layout leaves the sizes as they are.
        setSize(layout.mWidth, layout.mHeight, layout.mPadding);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private int clampImageHeight() {
        int height = posterImageHeight;
        // Halves until the height is at most 500; 0 or a negative height comes back unchanged.
        while (height > 500) {
            height = height / 2;
        }
        return height;
    }

    @Override
    public void onClick(View v) {
        // Needs a listener, an action and a non-empty url. The click is reported, then this view
        // and the item go out as the extras.
        if (actionListener == null) {
            return;
        }
        if (viewItem != null && viewItem.mAction != null) {
            if (viewItem.mAction != null && !TextUtils.isEmpty(viewItem.mAction.url)) {
                ClickReporter.report();
                actionListener.onViewActionClick(viewItem.mAction, this, viewItem);
            }
        }
    }
}
