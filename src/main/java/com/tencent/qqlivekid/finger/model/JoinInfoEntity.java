/*
 * Plain data holder for one join entry, with nested beans for its contest, the contest's author
 * and that author's share record. Every value, including counts, times and flags, is kept as a
 * String. Any arithmetic, comparison or truth test therefore happens in callers, which must parse
 * the text and handle null. Nothing here validates or converts; objects start with every field
 * null and change only through the setters.
 */
package com.tencent.qqlivekid.finger.model;

public class JoinInfoEntity {

    private ContestInfoBean contest_info;
    private ContestAuthorInfoBean contest_author_info;
    /**
     * Kept as raw text; no time format is parsed or checked here.
     */
    private String ranking_update_time;
    /**
     * view_number, win_number, praise_number and the ranking counts are all text. Compared as
     * strings, "10" sorts before "9", so parse them to numbers before ordering or summing.
     */
    private String view_number;
    private String win_number;
    private String join_id;
    /**
     * is_sample is text rather than a boolean, so a check must compare it against a specific
     * string and treat null as unset.
     */
    private String is_sample;
    private String ranking_praise_view_number;
    private String praise_number;
    private String title;
    /**
     * Stored and returned independently of ranking_praise_view_number; setting one never changes
     * the other.
     */
    private String ranking_praise_view_number_for_item;

    public ContestInfoBean getContest_info() {
        return contest_info;
    }

    public ContestAuthorInfoBean getContest_author_info() {
        return contest_author_info;
    }

    public String getRanking_update_time() {
        return ranking_update_time;
    }

    public String getView_number() {
        return view_number;
    }

    public String getWin_number() {
        return win_number;
    }

    public String getJoin_id() {
        return join_id;
    }

    public String getIs_sample() {
        return is_sample;
    }

    public String getRanking_praise_view_number() {
        return ranking_praise_view_number;
    }

    public String getPraise_number() {
        return praise_number;
    }

    public String getTitle() {
        return title;
    }

    public String getRanking_praise_view_number_for_item() {
        return ranking_praise_view_number_for_item;
    }

    public void setContest_info(ContestInfoBean contest_info) {
        this.contest_info = contest_info;
    }

    public void setContest_author_info(ContestAuthorInfoBean contest_author_info) {
        this.contest_author_info = contest_author_info;
    }

    public void setRanking_update_time(String ranking_update_time) {
        this.ranking_update_time = ranking_update_time;
    }

    public void setView_number(String view_number) {
        this.view_number = view_number;
    }

    public void setWin_number(String win_number) {
        this.win_number = win_number;
    }

    public void setJoin_id(String join_id) {
        this.join_id = join_id;
    }

    public void setIs_sample(String is_sample) {
        this.is_sample = is_sample;
    }

    public void setRanking_praise_view_number(String ranking_praise_view_number) {
        this.ranking_praise_view_number = ranking_praise_view_number;
    }

    public void setPraise_number(String praise_number) {
        this.praise_number = praise_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRanking_praise_view_number_for_item(String ranking_praise_view_number_for_item) {
        this.ranking_praise_view_number_for_item = ranking_praise_view_number_for_item;
    }

    /**
     * Contest details held entirely as text: the contest id and title, share title, description
     * and icon, more_action and more_titl, the start and end times, and a praise switch.
     */
    public static class ContestInfoBean {

        private String more_action;
        private String contest_id;
        private String share_desc;
        /**
         * The field, its getter and its setter share this exact name, so a rename has to touch all
         * three.
         */
        private String more_titl;
        private String share_icon;
        /**
         * begin_time and end_time are unparsed strings, so deciding whether a contest is running
         * requires the caller to parse both and to handle either being null.
         */
        private String begin_time;
        private String end_time;
        private String contest_title;
        private String share_title;
        /**
         * A text flag like is_sample; nothing here interprets its value.
         */
        private String sample_show_praise_off;

        public String getMore_action() {
            return more_action;
        }

        public String getContest_id() {
            return contest_id;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getMore_titl() {
            return more_titl;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContest_title() {
            return contest_title;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getSample_show_praise_off() {
            return sample_show_praise_off;
        }

        public void setMore_action(String more_action) {
            this.more_action = more_action;
        }

        public void setContest_id(String contest_id) {
            this.contest_id = contest_id;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setMore_titl(String more_titl) {
            this.more_titl = more_titl;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setContest_title(String contest_title) {
            this.contest_title = contest_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setSample_show_praise_off(String sample_show_praise_off) {
            this.sample_show_praise_off = sample_show_praise_off;
        }


    }

    /**
     * Author of the joined work: sex, type, nick, birthday and id held as strings, plus a nested
     * share record.
     */
    public static class ContestAuthorInfoBean {

        private String sex;
        private XshareInfoBean xshare_info;
        private String author_type;
        private String nick;
        /**
         * Held as text with no age or date computed from it.
         */
        private String birthday;
        private String contest_author_id;

        public String getSex() {
            return sex;
        }

        public XshareInfoBean getXshare_info() {
            return xshare_info;
        }

        public String getAuthor_type() {
            return author_type;
        }

        public String getNick() {
            return nick;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getContest_author_id() {
            return contest_author_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setXshare_info(XshareInfoBean xshare_info) {
            this.xshare_info = xshare_info;
        }

        public void setAuthor_type(String author_type) {
            this.author_type = author_type;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setContest_author_id(String contest_author_id) {
            this.contest_author_id = contest_author_id;
        }

        /**
         * Wraps a single id string. A null xshare_info and a bean whose id is null both leave no
         * share id, so readers must check both levels.
         */
        public static class XshareInfoBean {

            private String xshareid;

            public String getXshareid() {
                return xshareid;
            }

            public void setXshareid(String xshareid) {
                this.xshareid = xshareid;
            }

        }
    }
}
