/*
 * Defines one form input: its id, hint, keyboard hint, error hint, a regular string and a
 * maxLength, carried as JCE tags 0 to 5. AdFormInfo holds a list of these at its tag 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdFormInputFieldInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdFormInputFieldInfo extends JceStruct {
    public String inputId = "";
    public String hint = "";
    public String keyBoardHint = "";
    public String errorHint = "";
    public String regular = "";
    public int maxLength = 0;

    public AdFormInputFieldInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each of the five strings is written only if non-null; maxLength at tag 5 is always
        // written, so zero goes out as an explicit value.
        if (this.inputId != null) {
            _os.write(this.inputId, 0);
        }
        if (this.hint != null) {
            _os.write(this.hint, 1);
        }
        if (this.keyBoardHint != null) {
            _os.write(this.keyBoardHint, 2);
        }
        if (this.errorHint != null) {
            _os.write(this.errorHint, 3);
        }
        if (this.regular != null) {
            _os.write(this.regular, 4);
        }
        _os.write(this.maxLength, 5);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.inputId = _is.readString(0, false);
        this.hint = _is.readString(1, false);
        this.keyBoardHint = _is.readString(2, false);
        this.errorHint = _is.readString(3, false);
        this.regular = _is.readString(4, false);
        // maxLength passes its current value as the fallback when tag 5 is absent, keeping zero on
        // a fresh instance.
        this.maxLength = _is.read(this.maxLength, 5, false);
    }
}
