/*
 * Nested data model for contest info: a list of works, each with counters and the contests it was
 * entered in, each contest with its join entries, and each join entry with the wins it earned.
 * Every level is a plain bean whose getter and setter names repeat the snake_case field names as
 * they stand. Nothing shown here fills the model, and ContestInfoAsyncTask does not parse into it.
 * All lists stay null and all counters 0 until their setters are called.
 */
package com.tencent.qqlivekid.finger.gamework;

import java.util.List;

public class ContestInfoModel {

    /**
     * Top of the tree, one entry per work; null until setWork_list is called, so readers must
     * check before iterating.
     */
    private List<WorkListEntity> work_list;

    public List<WorkListEntity> getWork_list() {
        return work_list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getWork_list.
     */
    public void setWork_list(List<WorkListEntity> work_list) {
        this.work_list = work_list;
    }

    /**
     * One work's summary: its id, five int counters and the contests it has been entered in.
     */
    public static class WorkListEntity {

        private String work_id;
        /**
         * The counters are int, so an unset one reads 0 and cannot be told apart from a real zero.
         */
        private int work_praise_number;
        private int work_view_number;
        private int work_win_number;
        /**
         * Reached only through getWok_join_number and setWok_join_number, which match this field
         * name exactly.
         */
        private int wok_join_number;
        private int work_share_number;
        /**
         * Each entry describes one contest this work belongs to; null until set.
         */
        private List<ContestListEntity> contest_list;

        public String getWork_id() {
            return work_id;
        }

        public void setWork_id(String work_id) {
            this.work_id = work_id;
        }

        public int getWork_praise_number() {
            return work_praise_number;
        }

        public void setWork_praise_number(int work_praise_number) {
            this.work_praise_number = work_praise_number;
        }

        public int getWork_view_number() {
            return work_view_number;
        }

        public void setWork_view_number(int work_view_number) {
            this.work_view_number = work_view_number;
        }

        public int getWork_win_number() {
            return work_win_number;
        }

        public void setWork_win_number(int work_win_number) {
            this.work_win_number = work_win_number;
        }

        public int getWok_join_number() {
            return wok_join_number;
        }

        public void setWok_join_number(int wok_join_number) {
            this.wok_join_number = wok_join_number;
        }

        public int getWork_share_number() {
            return work_share_number;
        }

        public void setWork_share_number(int work_share_number) {
            this.work_share_number = work_share_number;
        }

        public List<ContestListEntity> getContest_list() {
            return contest_list;
        }

        /**
         * Keeps the given list reference, as setWork_list does.
         */
        public void setContest_list(List<ContestListEntity> contest_list) {
            this.contest_list = contest_list;
        }

        /**
         * One contest: id, title, begin and end time, and the join entries made in it.
         */
        public static class ContestListEntity {

            private String contest_id;
            private String contest_title;
            /**
             * Begin and end times are kept as strings just as given; nothing here parses or
             * compares them, so any ordering is up to the caller.
             */
            private String contest_begin_time;
            private String contest_end_time;
            /**
             * Join entries for this contest; null until setJoin_list is called.
             */
            private List<JoinListEntity> join_list;

            public String getContest_id() {
                return contest_id;
            }

            public void setContest_id(String contest_id) {
                this.contest_id = contest_id;
            }

            public String getContest_title() {
                return contest_title;
            }

            public void setContest_title(String contest_title) {
                this.contest_title = contest_title;
            }

            public String getContest_begin_time() {
                return contest_begin_time;
            }

            public void setContest_begin_time(String contest_begin_time) {
                this.contest_begin_time = contest_begin_time;
            }

            public String getContest_end_time() {
                return contest_end_time;
            }

            public void setContest_end_time(String contest_end_time) {
                this.contest_end_time = contest_end_time;
            }

            public List<JoinListEntity> getJoin_list() {
                return join_list;
            }

            public void setJoin_list(List<JoinListEntity> join_list) {
                this.join_list = join_list;
            }

            /**
             * One entry in a contest: who joined (nick, birthday and sex as strings), its
             * counters, a ranking value with an update time, and its wins.
             */
            public static class JoinListEntity {

                private String join_id;
                private String join_create_time;
                private String join_nick;
                /**
                 * Birthday and sex are free strings here; no format is checked.
                 */
                private String join_birthday;
                private String join_sex;
                /**
                 * Like the work counters, these ints default to 0 when never set.
                 */
                private int join_praise_number;
                private int join_view_number;
                private int join_win_number;
                private int join_share_number;
                /**
                 * Set separately from join_ranking_update_time; nothing in this class keeps the
                 * two in step.
                 */
                private int join_ranking_praise_view_number;
                private String join_ranking_update_time;
                /**
                 * Wins for this entry; null until setWin_list is called.
                 */
                private List<WinListEntity> win_list;

                public String getJoin_id() {
                    return join_id;
                }

                public void setJoin_id(String join_id) {
                    this.join_id = join_id;
                }

                public String getJoin_create_time() {
                    return join_create_time;
                }

                public void setJoin_create_time(String join_create_time) {
                    this.join_create_time = join_create_time;
                }

                public String getJoin_nick() {
                    return join_nick;
                }

                public void setJoin_nick(String join_nick) {
                    this.join_nick = join_nick;
                }

                public String getJoin_birthday() {
                    return join_birthday;
                }

                public void setJoin_birthday(String join_birthday) {
                    this.join_birthday = join_birthday;
                }

                public String getJoin_sex() {
                    return join_sex;
                }

                public void setJoin_sex(String join_sex) {
                    this.join_sex = join_sex;
                }

                public int getJoin_praise_number() {
                    return join_praise_number;
                }

                public void setJoin_praise_number(int join_praise_number) {
                    this.join_praise_number = join_praise_number;
                }

                public int getJoin_view_number() {
                    return join_view_number;
                }

                public void setJoin_view_number(int join_view_number) {
                    this.join_view_number = join_view_number;
                }

                public int getJoin_win_number() {
                    return join_win_number;
                }

                public void setJoin_win_number(int join_win_number) {
                    this.join_win_number = join_win_number;
                }

                public int getJoin_share_number() {
                    return join_share_number;
                }

                public void setJoin_share_number(int join_share_number) {
                    this.join_share_number = join_share_number;
                }

                public int getJoin_ranking_praise_view_number() {
                    return join_ranking_praise_view_number;
                }

                public void setJoin_ranking_praise_view_number(int join_ranking_praise_view_number) {
                    this.join_ranking_praise_view_number = join_ranking_praise_view_number;
                }

                public String getJoin_ranking_update_time() {
                    return join_ranking_update_time;
                }

                public void setJoin_ranking_update_time(String join_ranking_update_time) {
                    this.join_ranking_update_time = join_ranking_update_time;
                }

                public List<WinListEntity> getWin_list() {
                    return win_list;
                }

                /**
                 * Keeps the given list reference rather than a copy.
                 */
                public void setWin_list(List<WinListEntity> win_list) {
                    this.win_list = win_list;
                }

                /**
                 * One award won: its id, award time, award id, title, importance and prize
                 * description, all held as strings.
                 */
                public static class WinListEntity {

                    private String win_id;
                    private String win_award_time;
                    private String win_award_id;
                    private String win_award_title;
                    /**
                     * Importance is a string, so ranking awards by it means the caller must parse
                     * it first.
                     */
                    private String win_award_importance_in_contest;
                    private String win_award_prize_description;

                    public String getWin_id() {
                        return win_id;
                    }

                    public void setWin_id(String win_id) {
                        this.win_id = win_id;
                    }

                    public String getWin_award_time() {
                        return win_award_time;
                    }

                    public void setWin_award_time(String win_award_time) {
                        this.win_award_time = win_award_time;
                    }

                    public String getWin_award_id() {
                        return win_award_id;
                    }

                    public void setWin_award_id(String win_award_id) {
                        this.win_award_id = win_award_id;
                    }

                    public String getWin_award_title() {
                        return win_award_title;
                    }

                    public void setWin_award_title(String win_award_title) {
                        this.win_award_title = win_award_title;
                    }

                    public String getWin_award_importance_in_contest() {
                        return win_award_importance_in_contest;
                    }

                    public void setWin_award_importance_in_contest(String win_award_importance_in_contest) {
                        this.win_award_importance_in_contest = win_award_importance_in_contest;
                    }

                    public String getWin_award_prize_description() {
                        return win_award_prize_description;
                    }

                    public void setWin_award_prize_description(String win_award_prize_description) {
                        this.win_award_prize_description = win_award_prize_description;
                    }
                }
            }
        }
    }
}
