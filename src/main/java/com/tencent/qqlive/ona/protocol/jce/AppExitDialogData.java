/*
 * Holds the text, click action, interval and condition for an app-exit dialog and converts them to
 * and from the tagged JCE binary form. writeTo and readFrom use the same tag for each field, 0 to
 * 3. When reading, content and action are required and the two numbers are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 应用退出弹窗数据
 */
public final class AppExitDialogData extends JceStruct {
    /**
     * Shared type template that tells the decoder tag 1 holds an Action; it is created once in the
     * static block.
     */
    static Action cache_action;

    public AppExitDialogData() {
        this.content = "";
        this.action = null;
        this.internval = 0L;
        this.condition = 0;
    }

    public AppExitDialogData(String content, Action action, long internval, int condition) {
        this.content = content;
        this.action = action;
        this.internval = internval;
        this.condition = condition;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.content, 0);
        // Written without a null check, so set action before calling writeTo on a
        // default-constructed instance, whose action is null.
        _os.write(this.action, 1);
        _os.write(this.internval, 2);
        _os.write(this.condition, 3);
    }

    static {
        cache_action = new Action();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.content = _is.readString(0, true);
        this.action = (Action) _is.read(cache_action, 1, true);
        // Optional numeric reads pass the field's current value as the fallback for an absent tag.
        this.internval = _is.read(this.internval, 2, false);
        this.condition = _is.read(this.condition, 3, false);
    }

    /**
     * 弹窗展示文案
     */
    public String content;

    /**
     * 点击事件
     */
    public Action action;

    /**
     * 弹框间隔
     */
    public long internval;

    /**
     * 弹窗条件
     */
    public int condition;
}
