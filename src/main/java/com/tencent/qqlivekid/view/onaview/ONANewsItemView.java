/*
 * Single news card that shows an ONANewsItem's poster in an inflated PicTextView and sends taps on
 * the whole card to an ActionListener. setData does the binding and installs the click handler.
 * setOnActionListener may be called before or after setData, because the handler reads mListener
 * only when a tap happens. setDebugInfo shows text only once an item has been bound.
 */
package com.tencent.qqlivekid.view.onaview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.ONANewsItem;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.UIStyle;
import com.tencent.qqlivekid.view.PicTextView;
import com.tencent.qqlivekid.view.viewtool.ActionDataView;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.ClickReporter;
import com.tencent.qqlivekid.view.viewtool.DebugInfoChecker;

import java.util.ArrayList;
import java.util.Map;

public class ONANewsItemView
  extends FrameLayout
  implements ActionDataView
{
  protected static final int DEFAULT_VIEW_SIZE = 3;
  private TextView mDebugTv;
  ActionListener mListener;
  private PicTextView mPicTextView;
  ONANewsItem structHolder;
  
  public ONANewsItemView(Context context)
  {
    super(context);
    init(context);
  }
  
  public ONANewsItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  private void init(Context context)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.ona_layout_news_item_view, this);
    this.mPicTextView = ((PicTextView)view.findViewById(R.id.pic_text_view));
    this.mDebugTv = ((TextView)view.findViewById(R.id.debug_tv_main));
  }
  
  public ArrayList<Action> getActionList()
  {
    return null;
  }
  
  public void setConfig(Map<String, String> map) {}
  
  /**
   * Null data, data that is not an ONANewsItem and the instance already held are all ignored, so
   * rebinding an unchanged item does no work.
   */
  public void setData(Object data)
  {
    if ((data == null) || (!(data instanceof ONANewsItem))) {
      return;
    }
    if (data == this.structHolder) {
      return;
    }
    this.structHolder = ((ONANewsItem)data);
    final Poster poster = this.structHolder.poster;
    if (poster == null)
    {
      // A missing poster hides the card with View.GONE so it takes no space; the 0 below is
      // View.VISIBLE.
      setVisibility(8);
      return;
    }
    setVisibility(0);
    this.mPicTextView.setPoster(poster);
    setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // The poster captured here is the one bound by this call. A click with no listener, or
        // without a non-empty action url, is dropped; otherwise it is reported and then forwarded
        // with this view and the held item.
        if ((ONANewsItemView.this.mListener != null) && (poster != null) && (poster.action != null)
            && (!TextUtils.isEmpty(poster.action.url))) {
          ClickReporter.reportClick();
          ONANewsItemView.this.mListener.onViewActionClick(poster.action, ONANewsItemView.this, ONANewsItemView.this.structHolder);
        }
      }
    });
  }
  
  /**
   * The debug text is shown only when an item is bound and DebugInfoChecker allows it. Otherwise
   * the text view is hidden, and the call is skipped when it is already GONE.
   */
  public void setDebugInfo(DebugInfo debugInfo)
  {
    if ((this.structHolder != null) && (DebugInfoChecker.shouldShow(debugInfo)))
    {
      this.mDebugTv.setVisibility(0);
      this.mDebugTv.setText(debugInfo.info);
      return;
    }
    if (this.mDebugTv.getVisibility() != 8) {
      this.mDebugTv.setVisibility(8);
    }
  }
  
  public void setOnActionListener(ActionListener listener)
  {
    this.mListener = listener;
  }
  
  public void setThemeStyle(UIStyle style) {}
}
