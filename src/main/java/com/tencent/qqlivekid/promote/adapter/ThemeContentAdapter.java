/*
 * Turns each promote content item into a flat ViewData for the theme list, so theme layouts can
 * bind to its fields by key. ThemeListAdapter calls parseData for each position to get the values,
 * and getPayStatus to read the pay status without building a full ViewData. Every value is copied
 * from the item's data value map, and every position reports the same inner view type.
 */
package com.tencent.qqlivekid.promote.adapter;

import com.tencent.qqlivekid.model.promote.ContentModel;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ThemeContentAdapter extends
        ThemeListAdapter<ContentModel.DataEntity.PrPackageContentsEntity.DataListEntity.DataItemListEntity> {
    @Override
    protected String getPayStatus(ContentModel.DataEntity.PrPackageContentsEntity.DataListEntity.DataItemListEntity baseData) {
        // Returns an empty string, not null, when the item or its value map is missing, so callers
        // can compare the result without a null check.
        if (baseData != null && baseData.getDataValueMap() != null) {
            return baseData.getDataValueMap().getPr_content_pay_status();
        }
        return "";
    }

    @Override
    protected ViewData parseData(ContentModel.DataEntity.PrPackageContentsEntity.DataListEntity.DataItemListEntity data, int position) {
        // A fresh ViewData is built on every call and nothing is cached between positions, so each
        // bind sees the item's current values.
        ViewData viewData = new ViewData();
        // An item without a value map still yields a non-null ViewData, just one with no
        // ModDataItem entries.
        if (data.getDataValueMap() == null) {
            return viewData;
        }
        // All fields go under the single group ModDataItem, keyed by the field name without its
        // pr_content_ prefix. For example, getPr_content_price fills ModDataItem/price.
        viewData.setItemValue("ModDataItem", "avatar_sqr_img", data.getDataValueMap().getPr_content_avatar_sqr_img());
        viewData.setItemValue("ModDataItem", "logo_sqr_img", data.getDataValueMap().getPr_content_logo_sqr_img());
        viewData.setItemValue("ModDataItem", "desc", data.getDataValueMap().getPr_content_desc());
        viewData.setItemValue("ModDataItem", "sub_title", data.getDataValueMap().getPr_content_sub_title());
        viewData.setItemValue("ModDataItem", "title", data.getDataValueMap().getPr_content_title());
        viewData.setItemValue("ModDataItem", "id", data.getDataValueMap().getPr_content_id());
        viewData.setItemValue("ModDataItem", "is_shared", data.getDataValueMap().getPr_content_is_shared());
        viewData.setItemValue("ModDataItem", "is_opened", data.getDataValueMap().getPr_content_is_opened());
        viewData.setItemValue("ModDataItem", "end_time", data.getDataValueMap().getPr_content_end_time());
        viewData.setItemValue("ModDataItem", "begin_time", data.getDataValueMap().getPr_content_begin_time());
        viewData.setItemValue("ModDataItem", "original_price", data.getDataValueMap().getPr_content_original_price());
        viewData.setItemValue("ModDataItem", "discount", data.getDataValueMap().getPr_content_discount());
        viewData.setItemValue("ModDataItem", "price", data.getDataValueMap().getPr_content_price());
        viewData.setItemValue("ModDataItem", "vip_mode", data.getDataValueMap().getPr_content_vip_mode());
        viewData.setItemValue("ModDataItem", "wx_follow_required", data.getDataValueMap().getPr_content_wx_follow_required());
        viewData.setItemValue("ModDataItem", "parental_control", data.getDataValueMap().getPr_content_parental_control());
        viewData.setItemValue("ModDataItem", "login_mode", data.getDataValueMap().getPr_content_login_mode());
        viewData.setItemValue("ModDataItem", "login_required", data.getDataValueMap().getPr_content_login_required());
        viewData.setItemValue("ModDataItem", "action", data.getDataValueMap().getPr_content_action());
        viewData.setItemValue("ModDataItem", "action_title", data.getDataValueMap().getPr_content_action_title());
        // This is the same value that getPayStatus returns, so both paths report the same pay
        // status for an item.
        viewData.setItemValue("ModDataItem", "pay_status", data.getDataValueMap().getPr_content_pay_status());
        viewData.setItemValue("ModDataItem", "cover_big_hor_img", data.getDataValueMap().getPr_content_cover_big_hor_img());
        viewData.setItemValue("ModDataItem", "cover_hor_img", data.getDataValueMap().getPr_content_cover_hor_img());
        viewData.setItemValue("ModDataItem", "character_ver_img", data.getDataValueMap().getPr_content_character_ver_img());

        return viewData;
    }

    /**
     * Always 0, so all positions are treated as one view type.
     */
    @Override
    public int getInnerItemViewType(int position) {
        return 0;
    }

    /**
     * The constructor is protected, so only this package or a subclass can create one.
     */
    protected ThemeContentAdapter() {
        super(null);
    }
}
