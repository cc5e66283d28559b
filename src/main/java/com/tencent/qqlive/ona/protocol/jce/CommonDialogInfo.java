/*
 * Dialog description with content, title, left and right labels and two actions, encoded under JCE
 * tags 0 to 5. content is the only required tag and is written without a null check; every other
 * field is written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonDialogInfo extends JceStruct {
    /**
     * Static Action prototypes give the decoder the struct type for tags 4 and 5; they are shared
     * by all instances.
     */
    static Action cache_leftAction = new Action();
    static Action cache_negativeAction = new Action();
    public String content = "";
    public String left = "";
    public Action leftAction = null;
    public Action negativeAction = null;
    public String right = "";
    public String title = "";

    public CommonDialogInfo(String content, String title, String left, String right, Action leftAction, Action negativeAction) {
        this.content = content;
        this.title = title;
        this.left = left;
        this.right = right;
        this.leftAction = leftAction;
        this.negativeAction = negativeAction;
    }

    public CommonDialogInfo() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.content, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.left != null) {
            jceOutputStream.write(this.left, 2);
        }
        if (this.right != null) {
            jceOutputStream.write(this.right, 3);
        }
        if (this.leftAction != null) {
            jceOutputStream.write(this.leftAction, 4);
        }
        if (this.negativeAction != null) {
            jceOutputStream.write(this.negativeAction, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Reading content as required means a payload lacking tag 0 fails to decode rather than
        // falling back to a default.
        this.content = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, false);
        this.left = jceInputStream.readString(2, false);
        this.right = jceInputStream.readString(3, false);
        this.leftAction = (Action) jceInputStream.read(cache_leftAction, 4, false);
        this.negativeAction = (Action) jceInputStream.read(cache_negativeAction, 5, false);
    }
}
