/*
 * Holds the data for one settings row: a title resource, a type that is either TYPE_BUTTON or
 * TYPE_SWITCH, optional content text and the switch state.
 */
package com.tencent.qqlivekid.parentcenter.view;

public class SetItemBean {
    public static final int TYPE_BUTTON = 0;
    public static final int TYPE_SWITCH = 1;

    public int titleResId;
    public int type;
    public String content;
    public boolean isOpen;

    public SetItemBean(int type, int titleResId, String content, boolean isOpen) {
        this.type = type;
        this.titleResId = titleResId;
        this.content = content;
        this.isOpen = isOpen;
    }

    /**
     * Button row with only a title; content stays null and isOpen false.
     */
    public SetItemBean(int titleResId) {
        this.type = TYPE_BUTTON;
        this.titleResId = titleResId;
    }

    /**
     * content stays null.
     */
    public SetItemBean(int titleResId, int type, boolean isOpen) {
        this.type = type;
        this.isOpen = isOpen;
        this.titleResId = titleResId;
    }
}
