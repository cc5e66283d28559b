/*
 * Pairs a definition with a switch state, 0 (SwitchInit) or 1 (SwitchIng).
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$SwitchAction
{
  public String mDef;
  public static final int SwitchIng = 1;
  public static final int SwitchInit = 0;
  public int mState = 0;

  public TVKMediaPlayerManager$SwitchAction(String def, int state)
  {
    this.mDef = def;
    this.mState = state;
  }
}
