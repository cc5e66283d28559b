/*
 * Plain data holder for a promotion package response. ContentModel wraps err_code, result and a
 * DataEntity, and DataEntity splits into two branches. pr_package_info holds the package's own
 * strings. pr_package_contents holds a list of DataListEntity sections, each with an IdEntity and
 * a list of DataItemListEntity items; each item keeps its values in a DataValueMapEntity and its
 * key in a DataItemKeyEntity. Every class is private fields with one getter and one setter each,
 * and no method checks, converts or copies anything. A field therefore reads null, or 0 for the
 * two ints, until it is set, and all content values, prices and flags included, stay strings for
 * the caller to interpret.
 */
package com.tencent.qqlivekid.model.promote;

import java.util.List;

/**
 * No class in this file overrides equals or hashCode, so two instances with identical contents are
 * still unequal to each other and in hash-based collections. Comparing them means comparing their
 * fields.
 */
public class ContentModel {

    private DataEntity data;
    /**
     * err_code and result are stored as given; nothing here assigns meaning to any value or checks
     * them against each other.
     */
    private int err_code;
    private int result;

    public DataEntity getData() {
        return data;
    }

    public int getErr_code() {
        return err_code;
    }

    public int getResult() {
        return result;
    }

    /**
     * Stores the reference itself, so later changes the caller makes to that DataEntity show
     * through getData.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The two branches are independent, and either may be null if it was never set.
     */
    public static class DataEntity {

        private PrPackageContentsEntity pr_package_contents;
        private PrPackageInfoEntity pr_package_info;

        public PrPackageContentsEntity getPr_package_contents() {
            return pr_package_contents;
        }

        public PrPackageInfoEntity getPr_package_info() {
            return pr_package_info;
        }

        public void setPr_package_contents(PrPackageContentsEntity pr_package_contents) {
            this.pr_package_contents = pr_package_contents;
        }

        public void setPr_package_info(PrPackageInfoEntity pr_package_info) {
            this.pr_package_info = pr_package_info;
        }

        public static class PrPackageContentsEntity {

            /**
             * Null when never set, which callers must tell apart from an empty list before
             * iterating.
             */
            private List<DataListEntity> dataList;

            public List<DataListEntity> getDataList() {
                return dataList;
            }

            /**
             * Keeps the caller's list object rather than a copy, so adding to or removing from it
             * afterwards changes what getDataList returns.
             */
            public void setDataList(List<DataListEntity> dataList) {
                this.dataList = dataList;
            }

            /**
             * One section of the package contents: an identifier, a title string and the items
             * shown under it.
             */
            public static class DataListEntity {

                private IdEntity id;
                private String title;

                /**
                 * May be null or empty independently of id and title. No code here keeps the three
                 * fields consistent with each other.
                 */
                private List<DataItemListEntity> dataItemList;

                public IdEntity getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public List<DataItemListEntity> getDataItemList() {
                    return dataItemList;
                }

                public void setId(IdEntity id) {
                    this.id = id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setDataItemList(List<DataItemListEntity> dataItemList) {
                    this.dataItemList = dataItemList;
                }

                /**
                 * All three parts are strings, and number is not parsed. Leading zeros and
                 * non-digit characters are therefore kept exactly as received.
                 */
                public static class IdEntity {
                    private String id;
                    private String number;
                    private String modType;


                    public String getId() {
                        return id;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public String getModType() {
                        return modType;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public void setModType(String modType) {
                        this.modType = modType;
                    }
                }

                /**
                 * Pairs one item's values with its key and a free-form category string. Nothing
                 * here links category to the key's dataItemType.
                 */
                public static class DataItemListEntity {

                    private DataValueMapEntity dataValueMap;
                    private String category;

                    private DataItemKeyEntity dataItemKey;

                    public DataValueMapEntity getDataValueMap() {
                        return dataValueMap;
                    }

                    public String getCategory() {
                        return category;
                    }

                    public DataItemKeyEntity getDataItemKey() {
                        return dataItemKey;
                    }

                    public void setDataValueMap(DataValueMapEntity dataValueMap) {
                        this.dataValueMap = dataValueMap;
                    }

                    public void setCategory(String category) {
                        this.category = category;
                    }

                    public void setDataItemKey(DataItemKeyEntity dataItemKey) {
                        this.dataItemKey = dataItemKey;
                    }

                    /**
                     * Twenty-four string fields, each with one getter and one setter. Getters and
                     * setters for the last three fields sit after the others.
                     */
                    public static class DataValueMapEntity {
                        private String pr_content_sub_title;
                        private String pr_content_logo_sqr_img;
                        /**
                         * Prices and discount are strings, so any arithmetic needs parsing by the
                         * caller, and that parsing must handle null and malformed text.
                         */
                        private String pr_content_original_price;
                        private String pr_content_price;
                        private String pr_content_vip_mode;
                        private String pr_content_pay_status;
                        private String pr_content_title;
                        private String pr_content_discount;
                        private String pr_content_parental_control;
                        private String pr_content_id;
                        private String pr_content_avatar_sqr_img;
                        private String pr_content_cover_big_hor_img;
                        private String pr_content_desc;
                        private String pr_content_login_required;
                        private String pr_content_character_ver_img;
                        private String pr_content_is_shared;
                        /**
                         * Begin and end times are unparsed strings. Nothing here compares them
                         * with each other or with the clock.
                         */
                        private String pr_content_end_time;
                        private String pr_content_login_mode;
                        private String pr_content_is_opened;
                        private String pr_content_begin_time;
                        private String pr_content_cover_hor_img;
                        private String pr_content_action_title;
                        private String pr_content_action;
                        private String pr_content_wx_follow_required;

                        public String getPr_content_sub_title() {
                            return pr_content_sub_title;
                        }

                        public String getPr_content_logo_sqr_img() {
                            return pr_content_logo_sqr_img;
                        }

                        public String getPr_content_original_price() {
                            return pr_content_original_price;
                        }

                        public String getPr_content_price() {
                            return pr_content_price;
                        }

                        public String getPr_content_vip_mode() {
                            return pr_content_vip_mode;
                        }

                        public String getPr_content_pay_status() {
                            return pr_content_pay_status;
                        }

                        public String getPr_content_title() {
                            return pr_content_title;
                        }

                        public String getPr_content_discount() {
                            return pr_content_discount;
                        }

                        public String getPr_content_parental_control() {
                            return pr_content_parental_control;
                        }

                        public String getPr_content_id() {
                            return pr_content_id;
                        }

                        public String getPr_content_avatar_sqr_img() {
                            return pr_content_avatar_sqr_img;
                        }

                        public String getPr_content_cover_big_hor_img() {
                            return pr_content_cover_big_hor_img;
                        }

                        public String getPr_content_desc() {
                            return pr_content_desc;
                        }

                        public String getPr_content_login_required() {
                            return pr_content_login_required;
                        }

                        public String getPr_content_character_ver_img() {
                            return pr_content_character_ver_img;
                        }

                        public String getPr_content_is_shared() {
                            return pr_content_is_shared;
                        }

                        public String getPr_content_end_time() {
                            return pr_content_end_time;
                        }

                        public String getPr_content_login_mode() {
                            return pr_content_login_mode;
                        }

                        public String getPr_content_is_opened() {
                            return pr_content_is_opened;
                        }

                        public String getPr_content_begin_time() {
                            return pr_content_begin_time;
                        }

                        public String getPr_content_cover_hor_img() {
                            return pr_content_cover_hor_img;
                        }

                        public void setPr_content_sub_title(String pr_content_sub_title) {
                            this.pr_content_sub_title = pr_content_sub_title;
                        }

                        public void setPr_content_logo_sqr_img(String pr_content_logo_sqr_img) {
                            this.pr_content_logo_sqr_img = pr_content_logo_sqr_img;
                        }

                        public void setPr_content_original_price(String pr_content_original_price) {
                            this.pr_content_original_price = pr_content_original_price;
                        }

                        public void setPr_content_price(String pr_content_price) {
                            this.pr_content_price = pr_content_price;
                        }

                        public void setPr_content_vip_mode(String pr_content_vip_mode) {
                            this.pr_content_vip_mode = pr_content_vip_mode;
                        }

                        public void setPr_content_pay_status(String pr_content_pay_status) {
                            this.pr_content_pay_status = pr_content_pay_status;
                        }

                        public void setPr_content_title(String pr_content_title) {
                            this.pr_content_title = pr_content_title;
                        }

                        public void setPr_content_discount(String pr_content_discount) {
                            this.pr_content_discount = pr_content_discount;
                        }

                        public void setPr_content_parental_control(String pr_content_parental_control) {
                            this.pr_content_parental_control = pr_content_parental_control;
                        }

                        public void setPr_content_id(String pr_content_id) {
                            this.pr_content_id = pr_content_id;
                        }

                        public void setPr_content_avatar_sqr_img(String pr_content_avatar_sqr_img) {
                            this.pr_content_avatar_sqr_img = pr_content_avatar_sqr_img;
                        }

                        public void setPr_content_cover_big_hor_img(String pr_content_cover_big_hor_img) {
                            this.pr_content_cover_big_hor_img = pr_content_cover_big_hor_img;
                        }

                        public void setPr_content_desc(String pr_content_desc) {
                            this.pr_content_desc = pr_content_desc;
                        }

                        public void setPr_content_login_required(String pr_content_login_required) {
                            this.pr_content_login_required = pr_content_login_required;
                        }

                        public void setPr_content_character_ver_img(String pr_content_character_ver_img) {
                            this.pr_content_character_ver_img = pr_content_character_ver_img;
                        }

                        public void setPr_content_is_shared(String pr_content_is_shared) {
                            this.pr_content_is_shared = pr_content_is_shared;
                        }

                        public void setPr_content_end_time(String pr_content_end_time) {
                            this.pr_content_end_time = pr_content_end_time;
                        }

                        public void setPr_content_login_mode(String pr_content_login_mode) {
                            this.pr_content_login_mode = pr_content_login_mode;
                        }

                        public void setPr_content_is_opened(String pr_content_is_opened) {
                            this.pr_content_is_opened = pr_content_is_opened;
                        }

                        public void setPr_content_begin_time(String pr_content_begin_time) {
                            this.pr_content_begin_time = pr_content_begin_time;
                        }

                        public void setPr_content_cover_hor_img(String pr_content_cover_hor_img) {
                            this.pr_content_cover_hor_img = pr_content_cover_hor_img;
                        }

                        public String getPr_content_action_title() {
                            return pr_content_action_title;
                        }

                        public String getPr_content_action() {
                            return pr_content_action;
                        }

                        public void setPr_content_action_title(String pr_content_action_title) {
                            this.pr_content_action_title = pr_content_action_title;
                        }

                        public void setPr_content_action(String pr_content_action) {
                            this.pr_content_action = pr_content_action;
                        }

                        public String getPr_content_wx_follow_required() {
                            return pr_content_wx_follow_required;
                        }

                        public void setPr_content_wx_follow_required(String pr_content_wx_follow_required) {
                            this.pr_content_wx_follow_required = pr_content_wx_follow_required;
                        }
                    }

                    /**
                     * Three independent strings with no validation. Because equals is not
                     * overridden, two keys with the same mainkey and subkey still compare unequal
                     * unless the caller compares their fields.
                     */
                    public static class DataItemKeyEntity {
                        private String dataItemType;
                        private String mainkey;
                        private String subkey;

                        public String getDataItemType() {
                            return dataItemType;
                        }

                        public String getMainkey() {
                            return mainkey;
                        }

                        public String getSubkey() {
                            return subkey;
                        }

                        public void setDataItemType(String dataItemType) {
                            this.dataItemType = dataItemType;
                        }

                        public void setMainkey(String mainkey) {
                            this.mainkey = mainkey;
                        }

                        public void setSubkey(String subkey) {
                            this.subkey = subkey;
                        }
                    }
                }
            }
        }

        /**
         * Its fields resemble the DataValueMapEntity ones without the prefix, but no code links
         * the two classes. Any copying between them has to be done field by field.
         */
        public static class PrPackageInfoEntity {

            private String avatar_sqr_img;
            /**
             * Kept as an opaque string; nothing in this class reads or transforms it.
             */
            private String c_code;
            private String character_ver_img;
            private String title;
            private String cover_hor_img;
            private String id;
            private String desc;
            private String cover_big_hor_img;
            private String sub_title;
            private String logo_sqr_img;

            public String getAvatar_sqr_img() {
                return avatar_sqr_img;
            }

            public String getC_code() {
                return c_code;
            }

            public String getCharacter_ver_img() {
                return character_ver_img;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_hor_img() {
                return cover_hor_img;
            }

            public String getId() {
                return id;
            }

            public String getDesc() {
                return desc;
            }

            public String getCover_big_hor_img() {
                return cover_big_hor_img;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getLogo_sqr_img() {
                return logo_sqr_img;
            }

            public void setAvatar_sqr_img(String avatar_sqr_img) {
                this.avatar_sqr_img = avatar_sqr_img;
            }

            public void setC_code(String c_code) {
                this.c_code = c_code;
            }

            public void setCharacter_ver_img(String character_ver_img) {
                this.character_ver_img = character_ver_img;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCover_hor_img(String cover_hor_img) {
                this.cover_hor_img = cover_hor_img;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setCover_big_hor_img(String cover_big_hor_img) {
                this.cover_big_hor_img = cover_big_hor_img;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setLogo_sqr_img(String logo_sqr_img) {
                this.logo_sqr_img = logo_sqr_img;
            }
        }
    }
}
