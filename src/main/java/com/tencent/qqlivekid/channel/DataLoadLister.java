/*
 * Callback interface with one method, called to signal that data has loaded.
 */
package com.tencent.qqlivekid.channel;

public interface DataLoadLister {
    void onDataLoad();
}
