/*
 * Callback that receives a module's service connection state, true when connected.
 */
package com.tencent.qqlivekid.base;

public interface IServiceStateChangedListener {
   void onModuleServiceStateChanged(boolean connected);
}
