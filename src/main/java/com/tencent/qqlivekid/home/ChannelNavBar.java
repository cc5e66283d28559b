/*
 * Shows a horizontally scrolling row of channel items. setChannels stores the channel list,
 * refreshes the theme, and grows the row so each channel has a child view with its title and theme
 * colours. selectChannel clears every child's selected and halo state, marks the chosen one,
 * starts its halo animation and scrolls it toward the screen centre. Each child's
 * ChannelItemHolder is kept as the view tag and is shared by creation, reset and animation.
 * selectChannel reads the channel list, so setChannels has to run first.
 */
package com.tencent.qqlivekid.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.protocol.jce.ChannelListItem;
import com.tencent.qqlivekid.utils.ScreenUtils;

import java.util.ArrayList;

public class ChannelNavBar extends HorizontalScrollView
        implements ChannelNavigator
{
    ChannelSelectListener navListener;
    /**
     * Null until setChannels receives a non-null list.
     */
    ArrayList<ChannelListItem> channels;
    private LinearLayout channelLayout;
    /**
     * -1 means nothing is selected, so the first selectChannel(0) is not skipped.
     */
    int selectedIndex = -1;

    public ChannelNavBar(Context context)
    {
        super(context);
        initView(context);
    }

    public ChannelNavBar(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initView(context);
    }

    public ChannelNavBar(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        initView(context);
    }


    public void initView(Context context)
    {
        setFillViewport(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        inflate(context, R.layout.layout_channel_nav_bar, this);
        channelLayout = ((LinearLayout) findViewById(R.id.channel_nav_channel_layout));
    }


    @Override
    public void setNavListener(ChannelSelectListener listener)
    {
        navListener = listener;
    }


    @Override
    public void selectChannel(int position)
    {
        // Re-selecting the current channel does nothing, so no animation restarts.
        if (position == selectedIndex) {
            return;
        }
        // Positions at or past the channel count are ignored.
        if (position >= channels.size()) {
            return;
        }

        //先重置所有子view
        resetChannelViews();
        View channelView = channelLayout.getChildAt(position);
        //设置选中状态
        channelView.setSelected(true);
        //动画显示头部的太阳halo
        animateSunHalo(channelView);
        selectedIndex = position;
        //滚动到中间
        float left = channelView.getX();
        // Scroll target that centres the item: its left edge within the row plus half its width,
        // minus half the screen width, using integer halves. For example, x=900, width 200 and
        // screen 1080 give 900+100-540=460.
        int newLeft = (int) (left + channelView.getWidth() / 2 - ScreenUtils.getScreenWidth(QQLiveKidApplication.getAppContext()) / 2);
        smoothScrollTo(newLeft, (int) channelLayout.getY());
    }

    /**
     * Shows the halo layout and runs a 300 ms linear 0-to-1 animator. Its listener receives the
     * halo layout, a target bottom margin of 20dp, the starting margin and the halo image.
     */
    private void animateSunHalo(View parent)
    {
        ChannelItemHolder holder = (ChannelItemHolder) parent.getTag();
        View haloLayout = holder.sunLayout;
        ImageView haloView = holder.sunHalo;
        //显示
        haloLayout.setVisibility(VISIBLE);
        // In the selectChannel path resetChannelViews has just set this margin to 0, so the
        // animation starts from 0.
        int origBottom = ((FrameLayout.LayoutParams) haloLayout.getLayoutParams()).bottomMargin;
        int newBottom = ScreenUtils.dpToPx(20.0f);

        ValueAnimator moveAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        moveAnim.setDuration(300);
        moveAnim.setInterpolator(new LinearInterpolator());
        moveAnim.addUpdateListener(new SunHaloAnimatorListener(this, haloLayout, newBottom, origBottom, haloView));
        moveAnim.start();
    }


    @Override
    public void setChannels(ArrayList<ChannelListItem> newChannels)
    {
        // A null list is ignored, and the previous list and views stay as they are.
        if (newChannels == null)
        {
            return;
        }
        this.channels = newChannels;
        // The theme is refreshed before the loop, which reads the current theme for each item.
        ThemeManager.refreshTheme();
        //更新当前显示
        int index = 0, count = newChannels.size();
        while (index < count)
        {
            ChannelListItem channelItem = newChannels.get(index);
            // Grows the row on demand; this loop only adds views and never removes them.
            ChannelItemHolder holder = getChannelHolder(index);
            ThemeManager currentTheme = ThemeManager.getCurrentTheme();
            holder.backgroundView.setBackgroundDrawable(currentTheme.backgroundDrawable);
            holder.titleView.setText(channelItem.title);
            holder.titleView.setTextColor(currentTheme.textColor);
            index++;
        }
    }

    private ChannelItemHolder getChannelHolder(int index)
    {
        // Makes sure a child exists at index; for example, index 0 on an empty row inflates one
        // view.
        ensureChannelViews(index + 1);
        View itemView = channelLayout.getChildAt(index);
        return (ChannelItemHolder) itemView.getTag();
    }


    /**
     * Inflating with the row as root but not attached gives the view LinearLayout params, which
     * makes the cast below valid; addView then attaches it.
     */
    private void ensureChannelViews(int count)
    {
        while (channelLayout.getChildCount() < count)
        {
            View view =
                    LayoutInflater.from(getContext()).inflate(R.layout.layout_channel_item_view, channelLayout, false);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).gravity = 80;
            ChannelItemHolder holder = new ChannelItemHolder();
            // The child count before addView equals the index the new view will take.
            holder.position = channelLayout.getChildCount();
            holder.itemView = view;
            holder.sunLayout = view.findViewById(R.id.channel_item_sun_layout);
            holder.sunHalo = ((ImageView) view.findViewById(R.id.channel_item_sun_halo));
            holder.sunMain = ((ImageView) view.findViewById(R.id.channel_item_sun_main));
            holder.backgroundView = view.findViewById(R.id.channel_item_background_view);
            holder.titleView = ((TextView) view.findViewById(R.id.channel_title_text_view));
            // The tag is how selection, reset and animation find the holder's sub-views.
            view.setTag(holder);
            view.setOnClickListener(new ChannelClickListener(this));
            channelLayout.addView(view);
        }
    }


    /**
     * Walks every child, not just those within the channel count. It undoes selection and halo
     * state: margin 0, hidden, transparent and rotation 0.
     */
    private void resetChannelViews()
    {
        int count = channelLayout.getChildCount();
        int index = 0;
        while (index < count)
        {
            View view = channelLayout.getChildAt(index);
            view.setSelected(false);
            ChannelItemHolder holder = (ChannelItemHolder) view.getTag();
            View halo = holder.sunLayout;
            ((FrameLayout.LayoutParams) halo.getLayoutParams()).bottomMargin = 0;
            //先关闭其他的
            holder.sunLayout.setVisibility(GONE);
            holder.sunLayout.setAlpha(0.0f);
            holder.sunHalo.setRotation(0.0F);
            index++;
        }
    }
}
