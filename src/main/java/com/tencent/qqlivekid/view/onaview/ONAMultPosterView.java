/*
 * Two-poster row built on ONABasePosterView. It supplies the multi-poster layout id and registers
 * the two SinglePosterView children under keys 0 and 1 of the inherited sparse view array. It then
 * passes each item list to the base two-argument fillDataToView, with 2 as the extra argument.
 */
package com.tencent.qqlivekid.view.onaview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.config.CoverStyle;
import com.tencent.qqlivekid.view.SinglePosterView;
import com.tencent.qqlivekid.view.viewtool.CustomViewItem;

import java.util.ArrayList;

public class ONAMultPosterView extends ONABasePosterView
{
  public ONAMultPosterView(Context context, CoverStyle coverStyle)
  {
    super(context, coverStyle);
  }
  
  protected void fillDataToView(ArrayList<CustomViewItem> list)
  {
    fillDataToView(list, 2);
  }
  
  public int getLayoutId()
  {
    return R.layout.ona_layout_multi_poster_view;
  }
  
  protected void init(Context context, AttributeSet attrs)
  {
    super.init(context, attrs);
    this.mSparseViewArray.put(0, (SinglePosterView)findViewById(R.id.videoFrt));
    this.mSparseViewArray.put(1, (SinglePosterView)findViewById(R.id.videoSec));
  }
}
