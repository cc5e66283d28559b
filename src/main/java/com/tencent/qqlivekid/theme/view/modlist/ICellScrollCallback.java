/*
 * Callback with no arguments, signalled when a cell has scrolled.
 */
package com.tencent.qqlivekid.theme.view.modlist;

public interface ICellScrollCallback {

    void onCellScrolled();

}
