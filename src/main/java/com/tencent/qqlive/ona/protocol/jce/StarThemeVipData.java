/*
 * Carries a VIP theme flag, a list of dialog templates for the expired case and a data type,
 * serialized as JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 主页/专辑页star主题VIP数据
 */
public final class StarThemeVipData extends JceStruct {

    /**
     * 1没有VIP被拦换滤镜了, 0没有
     */
    public int isVipTheme;
    /**
     * vip过期拦截时, 显示的弹框模板信息
     */
    public ArrayList<ActionBarInfo> vipExpireDialogInfos;
    /**
     * 0: vip过期提示数据 1.vip可以使用提示数据
     */
    public int dataType;

    public StarThemeVipData() {
    }

    public StarThemeVipData(int isVipTheme, ArrayList<ActionBarInfo> vipExpireDialogInfos, int dataType) {
        this.isVipTheme = isVipTheme;
        this.vipExpireDialogInfos = vipExpireDialogInfos;
        this.dataType = dataType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(isVipTheme, 0);
        if (null != vipExpireDialogInfos) {
            _os.write(vipExpireDialogInfos, 1);
        }
        _os.write(dataType, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Every tag is optional here; for the two ints the current field value is passed in, so a
        // missing tag leaves it unchanged, e.g. 0 on a fresh instance.
        this.isVipTheme = _is.read(isVipTheme, 0, false);
        this.vipExpireDialogInfos = (ArrayList<ActionBarInfo>) _is.read(cache_vipExpireDialogInfos, 1, false);
        this.dataType = _is.read(dataType, 2, false);
    }

    /**
     * One-element prototype list that tells the stream to decode tag 1 as ActionBarInfo elements.
     */
    static ArrayList<ActionBarInfo> cache_vipExpireDialogInfos;

    static {
        cache_vipExpireDialogInfos = new ArrayList<ActionBarInfo>();
        ActionBarInfo vTemp = new ActionBarInfo();
        cache_vipExpireDialogInfos.add(vTemp);
    }
}
