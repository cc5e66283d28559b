/*
 * Tab fragment reading its position from the "pos" argument, or 0 when there are no arguments.
 */
package com.lanvenex.aiagent.base.ui;

public class BaseTabFragment extends BaseFragment {
    protected int getTabPosition() {
        if (getArguments() != null) {
            return getArguments().getInt("pos");
        }
        return 0;
    }
}
