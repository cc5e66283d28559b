/*
 * Single star tile made of a square background image, a square portrait drawn over it, an optional
 * title and an attention icon. It is filled from the first CustomViewItem of a CustomViewItemList.
 * init inflates the layout and derives sizes and paddings from the ONAViewLayout returned by
 * ONAHelper. setData picks the item and calls fillDataToView to apply it, and taps on the portrait
 * go through onClick to the ActionListener.
 */
package com.tencent.qqlivekid.view.onaview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.config.CoverStyle;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.UIStyle;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.viewtool.ActionDataView;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.ClickReporter;
import com.tencent.qqlivekid.view.viewtool.CustomViewItem;
import com.tencent.qqlivekid.view.viewtool.CustomViewItemList;

import java.util.ArrayList;
import java.util.Map;

public class StarView
  extends RelativeLayout
  implements View.OnClickListener, ActionDataView
{
  private ActionListener mActionListener;
  private ImageView mAttentIcon;
  private TXImageView mBackgroundView;
  /**
   * Only the CoverStyle constructor sets this. init passes it to ONAHelper, so the other
   * constructors pass null there.
   */
  private CoverStyle mConfig;
  private CustomViewItem mData;
  private ONAViewLayout mLayoutParams;
  private TXImageView mSrcView;
  private CustomTextView mTitleView;
  /**
   * Copied from the bound list's position by setData.
   */
  public int position = 0;
  private int mBackRes = R.drawable.ls_home_default_actor_bg;
  private int mWidth = 0;
  
  public StarView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  public StarView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }
  
  public StarView(Context context, CoverStyle coverStyle)
  {
    super(context);
    // mConfig and the background resource are set before init because init reads both of them.
    this.mConfig = coverStyle;
    setBackgroundRes(coverStyle.backgroundRes);
    init(context);
  }
  
  private void fillDataToView()
  {
    if ((this.mData != null) && (!this.mData.mTransparent))
    {
      // For opaque items, the portrait's padding changes from the mPadding set in init to the
      // background padding.
      int i = this.mLayoutParams.mBackgroundPadding;
      this.mSrcView.setPadding(i, i, i, i);
    }
    if ((this.mData != null) && (this.mData.mImg != null))
    {
      this.mSrcView.loadScaledImage(this.mData.mImg.imageUrl, ScalingUtils.ScaleType.CENTER_CROP, this.mWidth);
      setVisibility(0);
    }
    else
    {
      // Without an image the tile becomes View.INVISIBLE, so it keeps its space in the row.
      setVisibility(4);
    }
    if ((this.mConfig != null) && (this.mConfig.showTitle))
    {
      if ((this.mData != null) && (this.mData.mTitle != null))
      {
        // strip highlight tags from the title
        String title = this.mData.mTitle.replace("<em>", "").replace("</em>", "");
        this.mTitleView.setText(title);
      }
      this.mTitleView.setVisibility(0);
      // A titleColor of -1 or a titleTextSize of 0 keeps the view's own color or size. The size
      // unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value is in pixels.
      if (this.mConfig.titleColor != -1) {
        this.mTitleView.setTextColor(this.mConfig.titleColor);
      }
      if (this.mConfig.titleTextSize != 0) {
        this.mTitleView.setTextSize(0, this.mConfig.titleTextSize);
      }
    }
    else
    {
      this.mTitleView.setVisibility(8);
    }
    if ((this.mData != null) && (this.mData.mAttent))
    {
      this.mAttentIcon.setVisibility(0);
      return;
    }
    this.mAttentIcon.setVisibility(8);
  }
  
  private void init(Context context)
  {
    inflate(context, R.layout.star_view, this);
    this.mBackgroundView = ((TXImageView)findViewById(R.id.star_background));
    this.mSrcView = ((TXImageView)findViewById(R.id.star_src));
    this.mTitleView = ((CustomTextView)findViewById(R.id.star_title_view));
    this.mSrcView.setOnClickListener(this);
    this.mAttentIcon = ((ImageView)findViewById(R.id.fav_icon));
    ONAHelper helper = new ONAHelper(getContext(), this.mConfig, 3);
    this.mLayoutParams = helper.getLayout();
    // The square image side is the layout width minus one and a half paddings; for example, width
    // 200 and padding 20 give 200 - 20 - 10 = 170.
    this.mWidth = (this.mLayoutParams.mWidth - this.mLayoutParams.mPadding);
    this.mWidth -= this.mLayoutParams.mPadding / 2;
    setLayout(this.mBackgroundView, this.mWidth);
    setLayout(this.mSrcView, this.mWidth);
    int i = this.mLayoutParams.mBackgroundPadding;
    this.mBackgroundView.setPadding(i, i, i, i);
    this.mBackgroundView.setImageResource(this.mBackRes);
    int halfPadding = this.mLayoutParams.mPadding / 2;
    this.mSrcView.setPadding(this.mLayoutParams.mPadding, this.mLayoutParams.mPadding, this.mLayoutParams.mPadding, this.mLayoutParams.mPadding);
    // The outer container gets the full layout width and height, while the images inside it are
    // smaller by the padding taken off above.
    ViewGroup.LayoutParams containerParams = ((RelativeLayout)findViewById(R.id.container_view)).getLayoutParams();
    if (containerParams != null)
    {
      containerParams.width = this.mLayoutParams.mWidth;
      containerParams.height = this.mLayoutParams.mHeight;
    }
  }
  
  /**
   * Makes the view square; it requires the inflated view to already have layout params.
   */
  private void setLayout(TXImageView view, int width)
  {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = width;
  }
  
  public ArrayList<Action> getActionList()
  {
    return null;
  }
  
  /**
   * Only the portrait is registered with this listener in init. A tap is dropped unless there is a
   * listener, an action and a non-empty action url; otherwise it is reported and forwarded with
   * this view and the held item.
   */
  public void onClick(View view)
  {
    if (this.mActionListener == null) {
      return;
    }
    if ((this.mData == null) || (this.mData.mAction == null)) {
      return;
    }
    if ((this.mData.mAction == null) || (TextUtils.isEmpty(this.mData.mAction.url))) {
      return;
    }
    ClickReporter.reportClick();
    this.mActionListener.onViewActionClick(this.mData.mAction, this, this.mData);
  }
  
  public void setBackgroundRes(int backRes)
  {
    this.mBackRes = backRes;
  }
  
  public void setConfig(Map<String, String> map) {}
  
  public void setData(Object data)
  {
    // Data must be a CustomViewItemList, and only its first item is kept. An empty list keeps the
    // previous item but still updates position and refreshes the views.
    if ((data != this.mData) && (data != null))
    {
      CustomViewItemList list = (CustomViewItemList)data;
      if ((list != null) && (list.size() != 0)) {
        this.mData = list.mItemList.get(0);
      }
      this.position = list.position;
      fillDataToView();
    }
  }
  
  public void setDebugInfo(DebugInfo debugInfo) {}
  
  public void setOnActionListener(ActionListener listener)
  {
    this.mActionListener = listener;
  }
  
  public void setThemeStyle(UIStyle style) {}
}
