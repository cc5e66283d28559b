/*
 * Holds the text fields of a promoted content item as 25 strings behind plain getters and setters,
 * without validation, defaults or conversion.
 */
package com.tencent.qqlivekid.model.promote;

public class PrContentInfoEntity {
    /**
     * Every field, prices, times and flags included, is kept as raw text, so a caller that needs
     * to compare, add or test one has to parse it itself, and an unset field reads as null.
     */
    private String action;
    private String action_title;
    private String avatar_sqr_img;
    private String begin_time;
    private String character_ver_img;
    private String cover_big_hor_img;
    private String cover_hor_img;
    private String desc;
    /**
     * Stored as given, like original_price and price; nothing here works out one value from
     * another.
     */
    private String discount;
    private String end_time;
    private String id;
    /**
     * Flag-like fields such as this one, is_shared and login_required are strings, not booleans,
     * so what counts as true is up to the reader.
     */
    private String is_opened;
    private String is_shared;
    private String login_mode;
    private String login_required;
    private String logo_sqr_img;
    private String original_price;
    private String parental_control;
    private String pay_status;
    private String price;
    private String sub_title;
    private String title;
    private String type;
    private String vip_mode;
    private String wx_follow_required;

    public String getAction() {
        return action;
    }

    public String getAction_title() {
        return action_title;
    }

    public String getAvatar_sqr_img() {
        return avatar_sqr_img;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getCharacter_ver_img() {
        return character_ver_img;
    }

    public String getCover_big_hor_img() {
        return cover_big_hor_img;
    }

    public String getCover_hor_img() {
        return cover_hor_img;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_opened() {
        return is_opened;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public String getLogin_mode() {
        return login_mode;
    }

    public String getLogin_required() {
        return login_required;
    }

    public String getLogo_sqr_img() {
        return logo_sqr_img;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getParental_control() {
        return parental_control;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPrice() {
        return price;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVip_mode() {
        return vip_mode;
    }

    public String getWx_follow_required() {
        return wx_follow_required;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public void setAvatar_sqr_img(String avatar_sqr_img) {
        this.avatar_sqr_img = avatar_sqr_img;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCharacter_ver_img(String character_ver_img) {
        this.character_ver_img = character_ver_img;
    }

    public void setCover_big_hor_img(String cover_big_hor_img) {
        this.cover_big_hor_img = cover_big_hor_img;
    }

    public void setCover_hor_img(String cover_hor_img) {
        this.cover_hor_img = cover_hor_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_opened(String is_opened) {
        this.is_opened = is_opened;
    }

    public void setIs_shared(String is_shared) {
        this.is_shared = is_shared;
    }

    public void setLogin_mode(String login_mode) {
        this.login_mode = login_mode;
    }

    public void setLogin_required(String login_required) {
        this.login_required = login_required;
    }

    public void setLogo_sqr_img(String logo_sqr_img) {
        this.logo_sqr_img = logo_sqr_img;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setParental_control(String parental_control) {
        this.parental_control = parental_control;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVip_mode(String vip_mode) {
        this.vip_mode = vip_mode;
    }

    public void setWx_follow_required(String wx_follow_required) {
        this.wx_follow_required = wx_follow_required;
    }
}
