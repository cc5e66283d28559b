/*
 * Callback reporting whether the watched data is now empty.
 */
package com.tencent.qqlivekid.fivedimension;

public interface DataChangeListener {
    void onDataChange(boolean isEmpty);
}
