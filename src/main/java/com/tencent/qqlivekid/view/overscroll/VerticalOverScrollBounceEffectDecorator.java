/*
 * Vertical version of the bounce-effect decorator: it supplies vertical motion and animation
 * attributes and moves the view and touch events along the Y axis. Motion attributes accept a move
 * only when it is mostly vertical. They record the current Y translation, the Y delta and the
 * direction. Animation attributes read the view's Y translation and height for the bounce back.
 */
package com.tencent.qqlivekid.view.overscroll;

import android.view.MotionEvent;
import android.view.View;

public class VerticalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase  
{
  public VerticalOverScrollBounceEffectDecorator(final IOverScrollDecoratorAdapter viewAdapter)
  {
    // Defaults: drag friction 1.5, fling friction 1.0, over-scroll friction -2.0.
    this(viewAdapter, 1.5f, 1.0f, -2.0f);
  }

  public VerticalOverScrollBounceEffectDecorator(final IOverScrollDecoratorAdapter viewAdapter, final float dragFriction,
      final float flingFriction, final float overScrollFriction)
  {
    // The superclass takes over-scroll friction first, so the arguments are reordered here.
    super(viewAdapter, overScrollFriction, dragFriction, flingFriction);
  }

  @Override
  protected MotionAttributes createMotionAttributes()
  {
    return new MotionAttributesVertical();
  }

  @Override
  protected AnimationAttributes createAnimationAttributes()
  {
    return new AnimationAttributesVertical();
  }

  @Override
  protected void translateView(View view, float value)
  {
    view.setTranslationY(value);
  }
  
  @Override
  protected void translateViewAndEvent(final View view, final float value, final MotionEvent event)
  {
      view.setTranslationY(value);
      // Shifts the event so pointer 0's Y equals the translated value, e.g. Y 300 and value 40
      // give an offset of -260.
      event.offsetLocation(0, value - event.getY(0));
  }

  protected static class AnimationAttributesVertical extends AnimationAttributes
  {
    public AnimationAttributesVertical()
    {
      mProperty = View.TRANSLATION_Y;
    }

    @Override
    protected void init(View view)
    {
      mAbsOffset = view.getTranslationY();
      // The view's height caps how far the bounce animation may move it.
      mMaxOffset = view.getHeight();
    }
  }

  protected static class MotionAttributesVertical extends MotionAttributes
  {
    @Override
    public boolean init(View view, MotionEvent event)
    {
      // A delta needs at least one historical sample.
      if(event.getHistorySize() == 0)
      {
        return false;
      }

      final float deltaX = event.getX(0) - event.getHistoricalX(0, 0);
      final float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
      // Moves that are more horizontal than vertical are rejected, and ties count as vertical.
      if(Math.abs(deltaX) > Math.abs(deltaY))
      {
        return false;
      }

      mAbsOffset = view.getTranslationY();
      mDeltaOffset = deltaY;
      // True means the finger moved downward, toward positive Y.
      mDir = deltaY > 0;
      return true;
    }
  }
}
