/*
 * Row of two round star portraits, each filled from the matching ActorInfo of an ONAStarList. init
 * finds the image views listed in IDS, sizes them as squares from ONAHelper's item width and gives
 * each a click handler keyed by its tag index. setData stores the list, and fillDataToView shows,
 * hides or loads each slot. Clicks read mStructHolder and mActionListener when they happen, so the
 * two can be set in either order.
 */
package com.tencent.qqlivekid.view.onaview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.config.CoverStyle;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.ActorInfo;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.ONAStarList;
import com.tencent.qqlivekid.protocol.jce.UIStyle;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.viewtool.ActionDataView;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.ClickReporter;

import java.util.ArrayList;
import java.util.Map;

public class ONAStarListView
  extends LinearLayout
  implements ActionDataView
{
  /**
   * One entry per slot; its length fixes how many image views are created and filled.
   */
  private static final int[] IDS = { R.id.star_list_image_1, R.id.star_list_image_2 };
  ActionListener mActionListener;
  private TXImageView[] mImageViews;
  /**
   * Only the Context-and-columns constructor sets this. The other constructors leave it at 0 when
   * init passes it to CoverStyle.setColumns.
   */
  private int mColumns;
  ONAStarList mStructHolder;
  
  public ONAStarListView(Context context, int columns)
  {
    super(context);
    // Must be assigned before init, which reads it.
    this.mColumns = columns;
    init(context);
  }
  
  public ONAStarListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  public ONAStarListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }
  
  private void fillDataToView()
  {
    // A null star list leaves every slot unchanged, and a null ActorInfo leaves its own slot
    // unchanged.
    ArrayList<ActorInfo> starList = this.mStructHolder.starList;
    if (starList != null) {
      for (int i = 0; i < IDS.length; i++)
      {
        // Slots past the end of the list are hidden with View.GONE; for example, a one-star list
        // hides the second image.
        if (i >= starList.size()) {
          this.mImageViews[i].setVisibility(8);
        } else {
          ActorInfo actorInfo = starList.get(i);
          if (actorInfo != null) {
            this.mImageViews[i].setVisibility(0);
            this.mImageViews[i].loadImage(actorInfo.faceImageUrl, R.drawable.ls_home_default_actor_bg);
          }
        }
      }
    }
  }
  
  private void init(Context context)
  {
    // 1 is LinearLayout.VERTICAL, and the same padding dimension is used both horizontally and
    // vertically.
    setOrientation(1);
    int i = (int)context.getResources().getDimension(R.dimen.round_img_padding);
    int j = (int)context.getResources().getDimension(R.dimen.round_img_padding);
    setPadding(j, i, j, i);
    inflate(context, R.layout.ona_layout_star_list_view, this);
    CoverStyle coverStyle = new CoverStyle(context);
    coverStyle.setColumns(this.mColumns);
    ONAHelper helper = new ONAHelper(getContext(), coverStyle, 3);
    int count = IDS.length;
    int itemWidth = helper.getItemWidth();
    this.mImageViews = new TXImageView[count];
    for (i = 0; i < count; i++)
    {
      TXImageView imageView = (TXImageView)findViewById(IDS[i]);
      // the tag holds the index into the star list
      imageView.setTag(Integer.valueOf(i));
      imageView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // The index is read from the tag at click time and checked against the current list, so
          // a shorter list bound later cannot cause an out-of-range get.
          int index = ((Integer)view.getTag()).intValue();
          if ((ONAStarListView.this.mStructHolder == null) || (ONAStarListView.this.mStructHolder.starList == null)) {
            return;
          }
          if (ONAStarListView.this.mStructHolder.starList.size() <= index) {
            return;
          }
          ActorInfo actorInfo = ONAStarListView.this.mStructHolder.starList.get(index);
          if ((ONAStarListView.this.mActionListener == null) || (actorInfo == null) || (actorInfo.action == null) || (TextUtils.isEmpty(actorInfo.action.url))) {
            return;
          }
          ClickReporter.reportClick();
          ONAStarListView.this.mActionListener.onViewActionClick(actorInfo.action, view, actorInfo);
        }
      });
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
      layoutParams.width = itemWidth;
      layoutParams.height = itemWidth;
      // Width and height both use the helper's item width, which makes each portrait square; 16 is
      // Gravity.CENTER_VERTICAL.
      layoutParams.gravity = 16;
      this.mImageViews[i] = imageView;
    }
  }
  
  public ArrayList<Action> getActionList()
  {
    return null;
  }
  
  public void setConfig(Map<String, String> map) {}
  
  public void setData(Object data)
  {
    // Null and the instance already held are ignored; any other value must be an ONAStarList or
    // the cast throws.
    if ((data != this.mStructHolder) && (data != null))
    {
      this.mStructHolder = ((ONAStarList)data);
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
