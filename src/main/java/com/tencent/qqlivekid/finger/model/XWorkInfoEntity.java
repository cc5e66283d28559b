/*
 * Plain mutable holder for a work record: an id, a title, an image URL, two type strings and three
 * zip-related strings, each with a getter and a setter and no checks.
 */
package com.tencent.qqlivekid.finger.model;

/**
 * Implements no interface and declares no constructor beyond the default, so every field is null
 * until its setter runs or something fills it by reflection.
 */
public class XWorkInfoEntity {
    private String xworkid;

    private String title;
    private String image_url;
    private String work_type;
    private String work_save_type;
    /**
     * zip_url, zip_md5 and zip_files_url are independent strings; nothing here checks that they
     * agree with each other.
     */
    private String zip_url;
    private String zip_md5;
    private String zip_files_url;

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getWork_save_type() {
        return work_save_type;
    }

    public String getWork_type() {
        return work_type;
    }

    public String getXworkid() {
        return xworkid;
    }

    public String getZip_files_url() {
        return zip_files_url;
    }

    public String getZip_md5() {
        return zip_md5;
    }

    public String getZip_url() {
        return zip_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_save_type(String work_save_type) {
        this.work_save_type = work_save_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public void setXworkid(String xworkid) {
        this.xworkid = xworkid;
    }

    public void setZip_files_url(String zip_files_url) {
        this.zip_files_url = zip_files_url;
    }

    public void setZip_md5(String zip_md5) {
        this.zip_md5 = zip_md5;
    }

    public void setZip_url(String zip_url) {
        this.zip_url = zip_url;
    }
}
