/*
 * The title bar of the video detail page: back button, cover image, favourite button, title and a
 * language switch, each wired to a listener object given this bar. bindAttent ties the favourite
 * button to one VideoAttentItem. It registers the bar with AttentManager and sets the button from
 * isAttent, and it unregisters when the item has no key or the bar is detached. resetState hides
 * the cover, favourite button and title; setTitle shows the title and favourite button again.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.attent.AttentListener;
import com.tencent.qqlivekid.attent.AttentManager;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.utils.ScreenUtils;
import com.tencent.qqlivekid.view.TXImageView;

public class VideoDetailTitleBar extends RelativeLayout implements AttentListener {
    private TXImageView coverMask;
    private View backButton;
    ImageView attentButton;
    ImageView languageSwitch;
    private TextView titleView;
    AttentCallback callback;
    VideoAttentItem attentItem;

    public VideoDetailTitleBar(Context context) {
        super(context);
        initViews(context);
    }

    public VideoDetailTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoDetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Disabling child clipping lets children draw outside the bar's bounds. The whole bar also
     * takes clicks. The language switch starts hidden until updateLanguageSwitch asks for it.
     */
    private void initViews(Context context) {
        setPadding(ScreenUtils.getDimensionPixel(R.dimen.d10), 0, ScreenUtils.getDimensionPixel(R.dimen.d05), 0);
        setClipChildren(false);
        View view = LayoutInflater.from(context).inflate(R.layout.ona_video_detail_titlebar_layout, this);
        view.setOnClickListener(new TitleBarClickListener(this));
        backButton = view.findViewById(R.id.titlebar_back);
        backButton.setOnClickListener(new BackClickListener(this));
        coverMask = (TXImageView) view.findViewById(R.id.cover_mask_enter);
        coverMask.setOnClickListener(new CoverClickListener(this));
        attentButton = (ImageView) view.findViewById(R.id.page_attent);
        attentButton.setSelected(false);
        attentButton.setOnClickListener(new AttentClickListener(this));
        titleView = (TextView) view.findViewById(R.id.titlebar_title);
        languageSwitch = (ImageView) view.findViewById(R.id.language_switch);
        languageSwitch.setSelected(false);
        languageSwitch.setVisibility(View.GONE);
        languageSwitch.setOnClickListener(new LanguageClickListener(this));
    }

    public void setCallback(AttentCallback callback) {
        this.callback = callback;
    }

    /**
     * A null title is shown as empty text. The favourite button is made visible whatever
     * bindAttent decided, so calling this after binding an item with no key shows the button
     * again.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title == null ? "" : title);
        if (attentButton != null) {
            attentButton.setVisibility(View.VISIBLE);
        }
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }

    }

    public void setCoverVisibility(int visibility) {
        coverMask.setVisibility(visibility);
    }

    /**
     * The bar itself becomes visible while its cover, favourite button and title are hidden.
     * setTitle and setCoverVisibility bring them back.
     */
    public void resetState() {
        setVisibility(View.VISIBLE);
        if (coverMask != null) {
            coverMask.setVisibility(View.GONE);
        }
        if (attentButton != null) {
            attentButton.setVisibility(View.GONE);
        }
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * The selected state and the image both follow isEnglish. Hiding the switch leaves its last
     * state unchanged.
     */
    public void updateLanguageSwitch(boolean showLanguageSwitch, boolean isEnglish) {
        if (showLanguageSwitch) {
            languageSwitch.setSelected(isEnglish);
            if (isEnglish) {
                languageSwitch.setImageResource(R.drawable.english);
            } else {
                languageSwitch.setImageResource(R.drawable.chinese);
            }
            languageSwitch.setVisibility(View.VISIBLE);
        } else {
            languageSwitch.setVisibility(View.GONE);
        }
    }

    public void setCover(String cover, int defCoverRes) {
        coverMask.updateImageView(cover, defCoverRes);
    }

    /**
     * Passing the same object as before returns at once, so a change in that item's state is not
     * picked up here; use setAttentState for that. A null item or an empty attentKey hides and
     * unselects the button and stops listening.
     */
    public void bindAttent(VideoAttentItem item) {
        if (item == attentItem) {
            return;
        }

        attentItem = item;
        if (attentItem == null || TextUtils.isEmpty(attentItem.attentKey)) {
            attentButton.setSelected(false);
            attentButton.setVisibility(View.GONE);
            AttentManager.getInstance().unregisterListener(this);
            return;
        }

        attentButton.setVisibility(View.VISIBLE);
        AttentManager.getInstance().registerListener(this);
        boolean isAttent = AttentManager.getInstance().isAttent(item);
        setAttentState(isAttent);
    }

    /**
     * Sets the image and the selected state together so they never disagree.
     */
    public void setAttentState(boolean isAttent) {
        if (isAttent) {
            attentButton.setImageResource(R.drawable.ls_detail_favorite_pressed);
            attentButton.setSelected(true);
        } else {
            attentButton.setImageResource(R.drawable.ls_detail_favorite);
            attentButton.setSelected(false);
        }
    }


    /**
     * attentItem is not cleared here. After reattaching, binding the same item returns early and
     * does not register again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AttentManager.getInstance().unregisterListener(this);
    }

}
