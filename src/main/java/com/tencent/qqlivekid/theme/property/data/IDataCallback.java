/*
 * Lets properties ask whether a '$'-delimited piece is a keyword and fetch its data.
 */
package com.tencent.qqlivekid.theme.property.data;

import com.tencent.qqlivekid.theme.viewdata.Requires;

public interface IDataCallback {
    public Requires getRequires();

    public boolean isKeyWord(final String dataKey);

    public String getRequiresData(String key);
}
