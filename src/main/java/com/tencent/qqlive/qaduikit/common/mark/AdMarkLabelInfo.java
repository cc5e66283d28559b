/*
 * Plain holder for one corner label: background colour string, image reference, label type, corner
 * position and text, with getters and setters and no checks.
 */
package com.tencent.qqlive.qaduikit.common.mark;

public class AdMarkLabelInfo {
    private String bg_color;

    /**
     * May be empty, a numeric resource id or an image URL; the bitmap helper picks its drawing
     * path from which of these it is.
     */
    private String mark_image_url;

    private AdMarkLabelType mark_label_type;

    /**
     * Corner index. The bitmap helper accepts 0 top-left, 1 top-right, 2 bottom-left and 3
     * bottom-right, and throws for any other value.
     */
    private int position;

    private CharSequence prime_html_text;

    public String getBg_color() {
        return this.bg_color;
    }

    public String getMark_image_url() {
        return this.mark_image_url;
    }

    public AdMarkLabelType getMark_label_type() {
        return this.mark_label_type;
    }

    public int getPosition() {
        return this.position;
    }

    public CharSequence getPrime_html_text() {
        return this.prime_html_text;
    }

    public void setBg_color(String bgColor) {
        this.bg_color = bgColor;
    }

    public void setMark_image_url(String markImageUrl) {
        this.mark_image_url = markImageUrl;
    }

    public void setMark_label_type(AdMarkLabelType markLabelType) {
        this.mark_label_type = markLabelType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrime_html_text(CharSequence primeHtmlText) {
        this.prime_html_text = primeHtmlText;
    }
}
