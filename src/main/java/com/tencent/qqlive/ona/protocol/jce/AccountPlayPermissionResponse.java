/*
 * Response saying whether an account may play. It carries an error code, a permission flag, a
 * message, a list of buttons and a banned flag under JCE tags 0 to 4. Only errCode and
 * hasPermission are marked required on read. writeTo skips the message and the button list when
 * they are null but always writes the three ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AccountPlayPermissionResponse extends JceStruct {
    /**
     * List prototype holding one ActionButton, filled once by the static block below. readFrom
     * passes it so the stream knows tag 3 is a list of ActionButton.
     */
    static ArrayList<ActionButton> cache_buttons;
    public ArrayList<ActionButton> buttons = null;
    public int errCode = 0;
    public int hasPermission = 0;
    public int isBanned = 0;
    public String message = "";

    static {
        ArrayList<ActionButton> arrayList = new ArrayList<>();
        cache_buttons = arrayList;
        arrayList.add(new ActionButton());
    }

    public AccountPlayPermissionResponse() {
    }

    public AccountPlayPermissionResponse(int errCode, int hasPermission, String message, ArrayList<ActionButton> buttons, int isBanned) {
        this.errCode = errCode;
        this.hasPermission = hasPermission;
        this.message = message;
        this.buttons = buttons;
        this.isBanned = isBanned;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasPermission, 1);
        // A null message or a null button list is omitted from the output instead of being
        // written.
        if (this.message != null) {
            jceOutputStream.write(this.message, 2);
        }
        if (this.buttons != null) {
            jceOutputStream.write(this.buttons, 3);
        }
        jceOutputStream.write(this.isBanned, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasPermission = jceInputStream.read(this.hasPermission, 1, true);
        this.message = jceInputStream.readString(2, false);
        // Raw cast to ArrayList. The element type comes from the single element in cache_buttons.
        this.buttons = (ArrayList) jceInputStream.read(cache_buttons, 3, false);
        this.isBanned = jceInputStream.read(this.isBanned, 4, false);
    }
}
