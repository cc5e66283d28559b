package com.tencent.qqlivekid.theme.protocol;

/**
 * The VIP part of a mod item's local data (ModDataItemLocal.vip); its values are filled by Gson.
 */
public class VIP {
}
