/*
 * Plain holder for width, height, padding and background padding, each starting at zero.
 */
package com.tencent.qqlivekid.view.onaview;

public class ONAViewLayout
{
  public int mBackgroundPadding = 0;
  public int mHeight = 0;
  public int mPadding = 0;
  public int mWidth = 0;
}
