/*
 * Event posted when the dialog closes; its message stays null unless given, such as true on
 * success.
 */
package com.tencent.qqlivekid.password;

public class PasswordDismissEvent {

    public PasswordDismissEvent() {
    }

    public PasswordDismissEvent(Object message) {
        this.message = message;
    }

    Object message;

    public Object getMessage() {
        return message;
    }
}
