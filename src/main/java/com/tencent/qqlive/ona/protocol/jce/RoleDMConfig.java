/*
 * Holds a per-role configuration list plus a title and VIP prompt data as a JCE struct with tags 0
 * to 4. The list and title are required on read and written without a null check. The VIP action,
 * tips and dialog are optional and skipped when null. The static cache objects are built once in
 * the static block and serve only as decoding templates shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 角色弹幕配置
 */
public final class RoleDMConfig extends JceStruct {
    static ArrayList<RoleDMConfigItem> cache_roleDMConfigList = new ArrayList<>();
    static Action cache_openVipAction;
    static CommonDialogInfo cache_vipDialogInfo;
    public ArrayList<RoleDMConfigItem> roleDMConfigList = null;
    public String strTitle = "";
    public Action openVipAction = null;
    public String openVipTips = "";
    public CommonDialogInfo vipDialogInfo = null;

    public RoleDMConfig() {
    }

    public RoleDMConfig(ArrayList<RoleDMConfigItem> roleDMConfigList, String strTitle, Action openVipAction, String openVipTips,
            CommonDialogInfo vipDialogInfo) {
        this.roleDMConfigList = roleDMConfigList;
        this.strTitle = strTitle;
        this.openVipAction = openVipAction;
        this.openVipTips = openVipTips;
        this.vipDialogInfo = vipDialogInfo;
    }

    static {
        // The single sample item tells the reader the element type of the list at tag 0; an empty
        // list would give it none.
        cache_roleDMConfigList.add(new RoleDMConfigItem());
        cache_openVipAction = new Action();
        cache_vipDialogInfo = new CommonDialogInfo();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.roleDMConfigList, 0);
        jceOutputStream.write(this.strTitle, 1);
        if (this.openVipAction != null) {
            jceOutputStream.write(this.openVipAction, 2);
        }
        if (this.openVipTips != null) {
            jceOutputStream.write(this.openVipTips, 3);
        }
        if (this.vipDialogInfo != null) {
            jceOutputStream.write(this.vipDialogInfo, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 or 1 makes the read fail, while optional tags 2 to 4 come back null when
        // absent.
        this.roleDMConfigList = (ArrayList) jceInputStream.read(cache_roleDMConfigList, 0, true);
        this.strTitle = jceInputStream.readString(1, true);
        this.openVipAction = (Action) jceInputStream.read(cache_openVipAction, 2, false);
        this.openVipTips = jceInputStream.readString(3, false);
        this.vipDialogInfo = (CommonDialogInfo) jceInputStream.read(cache_vipDialogInfo, 4, false);
    }
}
