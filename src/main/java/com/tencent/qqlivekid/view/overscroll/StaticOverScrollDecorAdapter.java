/*
 * Adapter that returns one fixed view and reports it as at both its absolute start and its
 * absolute end, so either over-scroll direction qualifies.
 */
package com.tencent.qqlivekid.view.overscroll;

import android.view.View;

public class StaticOverScrollDecorAdapter implements IOverScrollDecoratorAdapter
{  
  protected final View mView;  
    
  public StaticOverScrollDecorAdapter(View view)  
  {  
    mView = view;  
  }
    
  @Override  
  public View getView()  
  {  
    return mView;  
  }  

  @Override  
  public boolean isInAbsoluteStart()  
  {  
    return true;
  }  

  @Override  
  public boolean isInAbsoluteEnd()  
  { 
    return true;
  }  
}
