/*
 * Holds one item's animation image list, static background image, click action and two report
 * strings, and converts them to and from the JCE tagged binary form. writeTo emits the fields
 * under tags 0 to 4 and readFrom reads the same tags back, so each tag number must stay the same
 * in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 星星头像挂件
 */
public final class StarThemeUIItem extends JceStruct {

    /**
     * 动画图片数组
     */
    public ArrayList<String> urls = null;
    /**
     * 静态背景图
     */
    public String bgUrl = "";
    /**
     * 点击跳转
     */
    public Action action = null;
    /**
     * 页面上报字段
     */
    public String reportKey = "";
    public String reportParams = "";

    public StarThemeUIItem() {
    }

    public StarThemeUIItem(ArrayList<String> urls, String bgUrl, Action action, String reportKey, String reportParams) {
        this.urls = urls;
        this.bgUrl = bgUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 2 are written without a null check and readFrom marks them required, while the
        // report strings at tags 3 and 4 are optional and skipped when null.
        _os.write(urls, 0);
        _os.write(bgUrl, 1);
        _os.write(action, 2);
        if (null != reportKey) {
            _os.write(reportKey, 3);
        }
        if (null != reportParams) {
            _os.write(reportParams, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.urls = (ArrayList<String>) _is.read(cache_urls, 0, true);
        this.bgUrl = _is.readString(1, true);
        this.action = (Action) _is.read(cache_action, 2, true);
        this.reportKey = _is.readString(3, false);
        this.reportParams = _is.readString(4, false);
    }

    static ArrayList<String> cache_urls;
    static Action cache_action;

    static {
        cache_urls = new ArrayList<String>();
        cache_urls.add("");

        cache_action = new Action();
    }
}
