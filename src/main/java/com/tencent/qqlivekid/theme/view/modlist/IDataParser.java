/*
 * Turns a raw row object into ViewData, optionally at an offset.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public interface IDataParser {

    ViewData parseCellData(Object data);

    ViewData parseCellData(Object data, int offset);

}
