package com.tencent.qqlive.h5;

/**
 * The action button a page asks for in the title bar: its text, colour, font and jump URL.
 */
public class ActionInfo {
    private String title;
    private String color;
    private String font;
    private String jump;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
