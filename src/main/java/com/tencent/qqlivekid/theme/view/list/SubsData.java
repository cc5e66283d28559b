/*
 * Gson model for a subscription payload: a type plus a list of modules, each with an id, title,
 * action and a `mod-data` array. The getters turn the typed entries into the `Requires` and
 * `RequiresItem` key-value holders. `Mods.getModData` walks the entries, `Moddata.getRequires`
 * builds one `Requires` per entry, and each item class contributes one `RequiresItem`.
 */
package com.tencent.qqlivekid.theme.view.list;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.theme.viewdata.Requires;
import com.tencent.qqlivekid.theme.viewdata.RequiresItem;

import java.util.ArrayList;
import java.util.List;

public class SubsData {
    public String type;
    public List<Mods> mods;
    public String 备注;

    /**
     * One module entry. The `modData` field is read from the JSON key `mod-data`.
     */
    public static class Mods {

        public ModId modId;
        public String modTitle;
        public String modAction;
        @SerializedName("mod-data")
        public List<Moddata> modData;

        /**
         * Returns null, not an empty list, when `modData` is null or empty; null entries are
         * skipped. For example, the entries `[A, null, B]` yield a list of two `Requires`.
         */
        public List<Requires> getModData() {
            List<Requires> data = null;
            if (modData != null && modData.size() != 0) {
                data = new ArrayList<>();
                for (Moddata modData1 : modData) {
                    if (modData1 != null) {
                        data.add(modData1.getRequires());
                    }

                }
            }
            return data;
        }

        public static class ModId {
            public String id;
            public String modType;
        }

        public static class Moddata {
            public String category;
            public ModDataItem modDataItem;
            public ModDataItemLocal modDataItemLocal;
            public ModDataItemExtra modDataItemExtra;

            /**
             * `category` is always added, even when null. Each sub-item is added only when
             * present, under its field name as the key. For example,
             * `{"category":"c","modDataItemLocal":{"template-id":"t"}}` yields `category`→"c" and
             * `modDataItemLocal`→{`template_id`→"t"}.
             */
            public Requires getRequires() {
                Requires data = new Requires();
                data.addData("category", category);
                if (modDataItem != null) {
                    data.addData("modDataItem", modDataItem.getReqiresItem());
                }
                if (modDataItemLocal != null) {
                    data.addData("modDataItemLocal", modDataItemLocal.getReqiresItem());
                }
                if (modDataItemExtra != null) {
                    data.addData("modDataItemExtra", modDataItemExtra.getReqiresItem());
                }
                return data;
            }

            public static class ModDataItem {
                public String cover_hor_img;
                public String action;

                /**
                 * Both fields are always written, including null values.
                 */
                public RequiresItem getReqiresItem() {
                    RequiresItem item = new RequiresItem();
                    item.setData("cover_hor_img", cover_hor_img);
                    item.setData("action", action);
                    return item;
                }
            }

            public static class ModDataItemExtra {
                /**
                 * Read from the JSON key `banner-id` but stored under the key `bannerid`.
                 */
                @SerializedName("banner-id")
                public String bannerid;

                public RequiresItem getReqiresItem() {
                    RequiresItem item = new RequiresItem();
                    item.setData("bannerid", bannerid);
                    return item;
                }
            }

            public static class ModDataItemLocal {
                /**
                 * Read from the JSON key `template-id` but stored under the key `template_id`.
                 */
                @SerializedName("template-id")
                public String template_id;

                public RequiresItem getReqiresItem() {
                    RequiresItem item = new RequiresItem();
                    item.setData("template_id", template_id);
                    return item;
                }
            }
        }
    }
}
