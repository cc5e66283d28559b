/*
 * Plain holder of template values, all public strings that start as empty strings rather than
 * null.
 */
package com.tencent.qqlivekid.finger.share;

public class TemplateModel {
    public String contest_page = "";
    public String has_contest_info = "";
    public String template_id = "";
    public String template_name = "";
    public String is_default = "";
}
