/*
 * Holds the placement of one module in the home list: its start index, total item count and number
 * of items shown, with value equality over all three fields.
 */
package com.tencent.qqlivekid.home.change;

import java.util.Objects;

public class ModuleInfo {
    public int mPosition = -1;
    public int mSize = 0;
    public int mShowSize = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleInfo that = (ModuleInfo) o;
        return mPosition == that.mPosition && mSize == that.mSize && mShowSize == that.mShowSize;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPosition, mSize, mShowSize);
    }
}
