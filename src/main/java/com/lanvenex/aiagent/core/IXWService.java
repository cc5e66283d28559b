/*
 * Declares one setter that switches VoIP on or off for an implementation.
 */
package com.lanvenex.aiagent.core;

public interface IXWService  {
    void setVoipEnable(boolean voipEnable);
}
