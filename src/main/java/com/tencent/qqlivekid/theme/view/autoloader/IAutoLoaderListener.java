/*
 * Callbacks through which a message source pushes, updates or clears shown messages.
 */
package com.tencent.qqlivekid.theme.view.autoloader;

import com.tencent.qqlivekid.model.Message;

public interface IAutoLoaderListener {
    void showMessage(Message.MsgEntity msg);

    void updateMessage(Message.MsgEntity msg);

    void clearMessage();
}
