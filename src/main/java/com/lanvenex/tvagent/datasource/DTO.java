/*
 * Gson models for search results and channel entries. Each nested static class mirrors one JSON
 * object, and @SerializedName maps snake_case keys to camelCase fields. Fields without the
 * annotation, as in Action and OttTagItem, use their own names as keys. @Keep retains the classes
 * and field names so reflection-based parsing still matches them after shrinking. Nested objects
 * and lists start with defaults, so a key absent from the JSON leaves an empty object or list
 * rather than null.
 */
package com.lanvenex.tvagent.datasource;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DTO {

    @Keep
    public static class Action {

        public String actionId;

    }

    @Keep
    public static class ReportData {

        public String reportParams;

    }

    @Keep
    public static class ReportInfo {

        public ReportData reportData;

    }

    @Keep
    public static class OttTagItem {

        public String picUrl;
        public int width;
        public int height;
        public int tagPos;
    }

    @Keep
    public static class CellInfo {

        /**
         * Holds one of the CT_ constants below.
         */
        @SerializedName("cell_type")
        public int cellType;

        public static final int CT_SEARCH_ALBUM = 0;//专辑
        public static final int CT_SEARCH_SINGLEVIDEO = 1;//单视频
        public static final int CT_SEARCH_STAR = 2;//明星

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("score")
        public int score;

        @SerializedName("img_tips")
        public String imgTips;

        @SerializedName("sub_title")
        public String subTitle;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("hz_image_url")
        public String hzImageUrl;

        /**
         * Starts as an empty list so callers can iterate it even when "ott_tags" is absent.
         */
        @SerializedName("ott_tags")
        public List<OttTagItem> ottTags = new ArrayList<>();
    }

    /**
     * One entry inside a group, pairing the cell's display data with its action and report info.
     */
    @Keep
    public static class GroupDataItem {
        @SerializedName("cell_info")
        public CellInfo cellInfo = new CellInfo();

        @SerializedName("action")
        public Action action = new Action();

        @SerializedName("reportInfo")
        public ReportInfo reportInfo = new ReportInfo();

        @SerializedName("group_type")
        public int groupType;
        @SerializedName("jump_path")
        public String jumpPath;
        @SerializedName("group_report_type")
        public int groupReportType;

        /**
         * Returns only the title, which is null when "title" is missing.
         */
        @Override
        public String toString() {
            return cellInfo.title;
        }
    }

    @Keep
    public static class VecGroupDataItem {

        @SerializedName("is_all_data")
        public boolean isAllData;

        @SerializedName("next_url")
        public String nextUrl;

        /**
         * Values for groupType; the GRT_ constants further down are the values for
         * groupReportType.
         */
        public static final int GT_YH = 0;
        public static final int GT_JX = 1;
        public static final int GT_ZH = 2;
        public static final int GT_JX_PLUS_ZH = 3;
        public static final int GT_VOICE_VERTICAL = 4;
        public static final int GT_VOICE_HORIZONTAL = 5;

        @SerializedName("group_type")
        public int groupType;

        /**
         * 分组标题
         */
        @SerializedName("group_title")
        public String groupTitle;

        @SerializedName("group_report_type")
        public int groupReportType;

        /**
         * 分组数据
         */
        @SerializedName("group_data")
        public List<GroupDataItem> groupData = new ArrayList<>();

        public static final int GRT_YT = 0;
        public static final int GRT_JX = 1;
        public static final int GRT_ZH = 2;
    }

    /**
     * Channel entry with title texts, a foreground and a background image, and an id whose kind is
     * given by idType.
     */
    @Keep
    public static class BoxImageChannel {

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public int type;

        @SerializedName("sub_title")
        public String subTitle;

        @SerializedName("detail_subtitle")
        public String detailSubtitle;

        @SerializedName("image")
        public ImageInfo image = new ImageInfo();

        @SerializedName("bg_image")
        public ImageInfo bgImage = new ImageInfo();

        @SerializedName("id")
        public String id;

        @SerializedName("profile")
        public String profile;

        @SerializedName("id_type")
        public int idType;
    }

    @Keep
    public static class ImageInfo {

        @SerializedName("pic_url")
        public String picUrl;
    }
}
