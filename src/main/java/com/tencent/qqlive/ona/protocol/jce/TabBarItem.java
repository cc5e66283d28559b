/*
 * Holds a tab label and its normal and selected text colors and icon URLs, encoded as JCE tags 0
 * to 4. All five fields are strings, each optional on read and skipped on write when null, so the
 * struct can be encoded with any subset present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TabBarItem extends JceStruct {

    /**
     * 标题
     */
    public String text;

    /**
     * 标题正常状态下颜色
     */
    public String normalTextColor;

    /**
     * 标题点击后状态下颜色
     */
    public String selectedTextColor;

    /**
     * 图标正常状态URL
     */
    public String normalIconURL;

    /**
     * 图标点击后状态URL
     */
    public String selectedIconURL;

    /**
     * Defaults are empty strings, so a new instance encodes all five tags rather than omitting
     * any.
     */
    public TabBarItem() {
        this.text = "";
        this.normalTextColor = "";
        this.selectedTextColor = "";
        this.normalIconURL = "";
        this.selectedIconURL = "";
    }

    public TabBarItem(String text, String normalTextColor, String selectedTextColor, String normalIconURL, String selectedIconURL) {
        this.text = text;
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        this.normalIconURL = normalIconURL;
        this.selectedIconURL = selectedIconURL;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (null != this.text) {
            os.write(this.text, 0);
        }
        if (null != this.normalTextColor) {
            os.write(this.normalTextColor, 1);
        }
        if (null != this.selectedTextColor) {
            os.write(this.selectedTextColor, 2);
        }
        if (null != this.normalIconURL) {
            os.write(this.normalIconURL, 3);
        }
        if (null != this.selectedIconURL) {
            os.write(this.selectedIconURL, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Read order and tag numbers mirror writeTo; none of these tags is required, so partial
        // items still decode.
        this.text = is.readString(0, false);
        this.normalTextColor = is.readString(1, false);
        this.selectedTextColor = is.readString(2, false);
        this.normalIconURL = is.readString(3, false);
        this.selectedIconURL = is.readString(4, false);
    }
}
