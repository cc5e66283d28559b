/*
 * Holds a list's column count and channel id; showAttent is true only when mChannel equals
 * FRAGMENT_CHANNEL_HOME.
 */
package com.tencent.qqlivekid.theme.viewmodel;

public class ScrollListConfig {

    public int mColumns = 1;

    public static final String FRAGMENT_CHANNEL_HOME = "100186";

    public String mChannel;

    public boolean showAttent() {
        if (FRAGMENT_CHANNEL_HOME.equals(mChannel)) {
            return true;
        }
        return false;
    }

}
