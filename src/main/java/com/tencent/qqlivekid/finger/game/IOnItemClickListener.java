/*
 * Callback for a clicked item, giving its data, position and view.
 */
package com.tencent.qqlivekid.finger.game;

import android.view.View;

public interface IOnItemClickListener {
  void onItemClick(Object data, int position, View view);
}
