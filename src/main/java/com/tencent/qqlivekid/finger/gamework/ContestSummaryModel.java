/*
 * Holds a contest summary as plain mutable data. It has three parts: a list of contest
 * descriptors, a list of maps from string keys to item entries that each wrap more contest
 * descriptors, and a list of works. Each work has its own contests, and each contest has its
 * joined entries. Every class only stores and returns values through paired getters and setters,
 * with no validation, defaults or copying, so any field that is never set stays null, or 0 for the
 * one int. Callers fill the tree from the top down and read it by walking work_list to
 * contest_list to join_list.
 */
package com.tencent.qqlivekid.finger.gamework;

import java.util.List;
import java.util.Map;

public class ContestSummaryModel {
    /**
     * Top-level contest descriptors. The same ContestInfoBean type also appears inside each
     * ItemListBean, so contest data can be reached either here or through item_list.
     */
    private List<ContestInfoBean> contest_info;
    /**
     * Each list element is a Map, so within one element a key maps to at most one ItemListBean,
     * and putting a repeated key keeps only the last value. Nothing here gives the keys a meaning
     * or checks them.
     */
    private List<Map<String, ItemListBean>> item_list;
    private List<WorkListBean> work_list;

    /**
     * Getters return the stored reference itself, so a caller that changes the returned list
     * changes this model. The list is null until its setter runs.
     */
    public List<ContestInfoBean> getContest_info() {
        return contest_info;
    }

    public List<Map<String, ItemListBean>> getItem_list() {
        return item_list;
    }

    public List<WorkListBean> getWork_list() {
        return work_list;
    }

    /**
     * Setters store the given list as is, including null, without copying it, so later changes to
     * the caller's list show through here.
     */
    public void setContest_info(List<ContestInfoBean> contest_info) {
        this.contest_info = contest_info;
    }

    public void setItem_list(List<Map<String, ItemListBean>> item_list) {
        this.item_list = item_list;
    }

    public void setWork_list(List<WorkListBean> work_list) {
        this.work_list = work_list;
    }

    /**
     * Flags such as login_mode, login_required and wx_follow_required are Strings, not booleans,
     * so callers must compare text. This class does no conversion and does not check that the
     * values agree with each other.
     */
    public static class ContestInfoBean {
        private String contest_id;
        private String contest_title;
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

        public void setContest_id(String contest_id) {
            this.contest_id = contest_id;
        }

        public void setContest_title(String contest_title) {
            this.contest_title = contest_title;
        }

        public void setLogin_mode(String login_mode) {
            this.login_mode = login_mode;
        }

        public void setLogin_required(String login_required) {
            this.login_required = login_required;
        }

        public void setWx_follow_required(String wx_follow_required) {
            this.wx_follow_required = wx_follow_required;
        }
    }

    /**
     * Value type of the maps in item_list. It adds one level of nesting between a map key and the
     * ContestInfoBean list it wraps.
     */
    public static class ItemListBean {
        private List<ContestInfoBean> contest_info;

        public List<ContestInfoBean> getContest_info() {
            return contest_info;
        }

        public void setContest_info(List<ContestInfoBean> contest_info) {
            this.contest_info = contest_info;
        }
    }

    /**
     * One work entry. Its counts are kept as Strings, so any sum, sort or comparison needs parsing
     * first, and an empty or non-numeric value fails at that point rather than when it is stored
     * here.
     */
    public static class WorkListBean {

        private String wok_join_number;
        private String work_praise_number;
        private String work_share_number;
        private String work_view_number;
        private String work_win_number;
        /**
         * Identifier of the work. It is the only id on this level, while per-contest ids live in
         * ContestListBean below.
         */
        private String xworkid;
        /**
         * Contests that this work entry lists. Each carries its own join_list, so participation
         * data sits three levels below ContestSummaryModel.
         */
        private List<ContestListBean> contest_list;

        public List<ContestListBean> getContest_list() {
            return contest_list;
        }

        public String getWok_join_number() {
            return wok_join_number;
        }

        public String getWork_praise_number() {
            return work_praise_number;
        }

        public String getWork_share_number() {
            return work_share_number;
        }

        public String getWork_view_number() {
            return work_view_number;
        }

        public String getWork_win_number() {
            return work_win_number;
        }

        public String getXworkid() {
            return xworkid;
        }

        public void setContest_list(List<ContestListBean> contest_list) {
            this.contest_list = contest_list;
        }

        public void setWok_join_number(String wok_join_number) {
            this.wok_join_number = wok_join_number;
        }

        public void setWork_praise_number(String work_praise_number) {
            this.work_praise_number = work_praise_number;
        }

        public void setWork_share_number(String work_share_number) {
            this.work_share_number = work_share_number;
        }

        public void setWork_view_number(String work_view_number) {
            this.work_view_number = work_view_number;
        }

        public void setWork_win_number(String work_win_number) {
            this.work_win_number = work_win_number;
        }

        public void setXworkid(String xworkid) {
            this.xworkid = xworkid;
        }

        /**
         * Begin and end times are plain Strings that are never parsed, so nothing here checks that
         * the begin time comes before the end time or that either has a valid format.
         */
        public static class ContestListBean {

            private String contest_begin_time;
            private String contest_end_time;
            private String contest_id;
            private String contest_title;
            private List<JoinListBean> join_list;

            public String getContest_begin_time() {
                return contest_begin_time;
            }

            public String getContest_end_time() {
                return contest_end_time;
            }

            public String getContest_id() {
                return contest_id;
            }

            public String getContest_title() {
                return contest_title;
            }

            public List<JoinListBean> getJoin_list() {
                return join_list;
            }

            public void setContest_begin_time(String contest_begin_time) {
                this.contest_begin_time = contest_begin_time;
            }

            public void setContest_end_time(String contest_end_time) {
                this.contest_end_time = contest_end_time;
            }

            public void setContest_id(String contest_id) {
                this.contest_id = contest_id;
            }

            public void setContest_title(String contest_title) {
                this.contest_title = contest_title;
            }

            public void setJoin_list(List<JoinListBean> join_list) {
                this.join_list = join_list;
            }

            /**
             * One participation entry under a contest. Every field is a String except
             * join_ranking_number, which is a primitive int.
             */
            public static class JoinListBean {
                private String join_birthday;
                private String join_create_time;
                private String join_id;
                private String join_nick;
                private String join_praise_number;
                /**
                 * As a primitive int, this field starts at 0 and can never be null. An entry whose
                 * ranking was never set therefore reads as 0, the same as an explicit ranking of
                 * 0.
                 */
                private int join_ranking_number;
                private String join_ranking_update_time;
                private String join_sex;
                private String join_share_number;
                private String join_view_number;
                private String join_win_number;

                public String getJoin_birthday() {
                    return join_birthday;
                }

                public String getJoin_create_time() {
                    return join_create_time;
                }

                public String getJoin_id() {
                    return join_id;
                }

                public String getJoin_nick() {
                    return join_nick;
                }

                public String getJoin_praise_number() {
                    return join_praise_number;
                }

                public int getJoin_ranking_number() {
                    return join_ranking_number;
                }

                public String getJoin_ranking_update_time() {
                    return join_ranking_update_time;
                }

                public String getJoin_sex() {
                    return join_sex;
                }

                public String getJoin_share_number() {
                    return join_share_number;
                }

                public String getJoin_view_number() {
                    return join_view_number;
                }

                public String getJoin_win_number() {
                    return join_win_number;
                }

                public void setJoin_birthday(String join_birthday) {
                    this.join_birthday = join_birthday;
                }

                public void setJoin_create_time(String join_create_time) {
                    this.join_create_time = join_create_time;
                }

                public void setJoin_id(String join_id) {
                    this.join_id = join_id;
                }

                public void setJoin_nick(String join_nick) {
                    this.join_nick = join_nick;
                }

                public void setJoin_praise_number(String join_praise_number) {
                    this.join_praise_number = join_praise_number;
                }

                /**
                 * Accepts any int, including negative values, because no range is enforced.
                 */
                public void setJoin_ranking_number(int join_ranking_number) {
                    this.join_ranking_number = join_ranking_number;
                }

                public void setJoin_ranking_update_time(String join_ranking_update_time) {
                    this.join_ranking_update_time = join_ranking_update_time;
                }

                public void setJoin_sex(String join_sex) {
                    this.join_sex = join_sex;
                }

                public void setJoin_share_number(String join_share_number) {
                    this.join_share_number = join_share_number;
                }

                public void setJoin_view_number(String join_view_number) {
                    this.join_view_number = join_view_number;
                }

                public void setJoin_win_number(String join_win_number) {
                    this.join_win_number = join_win_number;
                }
            }
        }
    }
}
