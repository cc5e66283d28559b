/*
 * The field names match the JSON keys, so Gson fills them directly and leaves absent keys null, or
 * 0 for join_ranking_number. The timeline is nested four levels deep: each work_list entry holds a
 * dataList. Each dataList entry holds a dataItemList, whose items pair a category with a
 * dataValueMap of display values.
 */
package com.tencent.qqlivekid.finger.gamework;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" object of the contest timeline reply (read with Gson): the contest, its game, the share
 * templates and the work's timeline entries.
 */
public class ContestTimelineListModel {
    /**
     * Renaming any field here breaks parsing, since no SerializedName maps it to its key.
     */
    private ContestInfoBean contest_info;
    private GameInfoBean game_info;
    private List<ShareWorkTemplateListBean> share_work_template_list;
    private List<WorkListBean> work_list;

    public ContestInfoBean getContest_info() {
        return contest_info;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public List<ShareWorkTemplateListBean> getShare_work_template_list() {
        return share_work_template_list;
    }

    public List<WorkListBean> getWork_list() {
        return work_list;
    }

    public static class ContestInfoBean {
        private String contest_id;
        private String contest_title;
        /**
         * The login and follow flags are kept as the strings sent in the JSON; no parsing to
         * booleans happens here.
         */
        private String login_mode;
        private String login_required;
        private String wx_follow_required;

        public String getContest_id() {
            return contest_id;
        }

        public String getContest_title() {
            return contest_title;
        }

        public String getLogin_mode() {
            return login_mode;
        }

        public String getLogin_required() {
            return login_required;
        }

        public String getWx_follow_required() {
            return wx_follow_required;
        }
    }

    public static class GameInfoBean {
        private String app_name;
        private String run_method;

        public String getApp_name() {
            return app_name;
        }

        public String getRun_method() {
            return run_method;
        }
    }

    /**
     * The only bean here that is Serializable, so it alone can go through Java serialization, and
     * it holds only Strings.
     */
    public static class ShareWorkTemplateListBean implements Serializable {
        private String template_id;
        private String template_title;

        public String getTemplate_id() {
            return template_id;
        }

        public String getTemplate_title() {
            return template_title;
        }
    }

    /**
     * One work_list entry; its dataList is null when the key is absent.
     */
    public static class WorkListBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private List<DataItemListBean> dataItemList;

            public List<DataItemListBean> getDataItemList() {
                return dataItemList;
            }

            public static class DataItemListBean {
                /**
                 * Each entry carries its own category next to its values; the model does not tie
                 * one to the other.
                 */
                private String category;
                private DataValueMapBean dataValueMap;

                public String getCategory() {
                    return category;
                }

                public DataValueMapBean getDataValueMap() {
                    return dataValueMap;
                }

                public static class DataValueMapBean {
                    private String contest_title;
                    /**
                     * The join time is kept as the string sent, with no date parsing here.
                     */
                    private String join_create_time_str;
                    private String join_nick;
                    /**
                     * An int, so a missing ranking reads as 0, not null.
                     */
                    private int join_ranking_number;
                    private String win_award_time;
                    private String win_award_title;

                    public String getContest_title() {
                        return contest_title;
                    }

                    public String getJoin_create_time_str() {
                        return join_create_time_str;
                    }

                    public String getJoin_nick() {
                        return join_nick;
                    }

                    public int getJoin_ranking_number() {
                        return join_ranking_number;
                    }

                    public String getWin_award_time() {
                        return win_award_time;
                    }

                    public String getWin_award_title() {
                        return win_award_title;
                    }
                }
            }
        }
    }
}
