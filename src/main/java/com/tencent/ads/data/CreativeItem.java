/*
 * Turns one creative element of an ad XML tree into a serializable object holding its id,
 * duration, material files and three lists of report URLs. The Node constructor reads the scalar
 * fields, builds one MaterialItem per material child and then fills the other-report, SDK-report
 * and click-report arrays through the three private parsers. Each parser keeps only entries whose
 * required text fields are present and numeric, so malformed items are dropped rather than failing
 * the whole creative. Later, a caller attaches downloaded files to materials, and isReady reports
 * whether the chosen playable material has one.
 */
package com.tencent.ads.data;

import android.graphics.Bitmap;

import com.tencent.adcore.utility.XmlParser;
import com.tencent.ads.utility.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * 用来保存xml中creative结点的内容
 */
public class CreativeItem implements Serializable {

    private static final long serialVersionUID = -5421507154338727278L;
    /**
     * Starts true and is changed only through setExcludeStream; the XML constructor never touches
     * it.
     */
    private boolean excludeStream = true;

    private String id;
    private long duration;
    /**
     * Keeps the document order of the material children, which decides which one
     * getValidMaterialItem picks first.
     */
    private MaterialItem[] materialItems;
    private ReportItem[] reportOtherItems;
    private ReportItem[] reportSdkItems;
    private ReportClickItem[] reportClickItems;
    private MaterialItem validMaterialItem; // 第一个url不以.json结尾的物料

    /**
     * 解析clickreport url,创建ReportClickItem对象
     */
    private ReportClickItem[] parseReportClickUrl(Node cli) {

        // Each matched report item needs a url, a numeric report type and a numeric click type, or
        // it is skipped without error.
        ArrayList<Node> list = XmlParser.getNodeList(cli, "creative/clickReportUrlOther/reportitem[*]");
        ArrayList<ReportClickItem> clickItems = new ArrayList<ReportClickItem>();

        for (Iterator<Node> iter = list.iterator(); iter.hasNext();) {

            Node reportUrlNode = iter.next();
            String reportUrl = XmlParser.getNodeTextValue(reportUrlNode, "reportItem/url");
            String reportType = XmlParser.getNodeTextValue(reportUrlNode, "reportItem/reporttype");
            String clickType = XmlParser.getNodeTextValue(reportUrlNode, "reportItem/clicktype");

            // The click type has no separate null check, so it relies on Utils.isNumeric alone to
            // reject a missing value before parseInt runs.
            if ((reportUrl != null) && (reportType != null) && Utils.isNumeric(reportType) && Utils.isNumeric(clickType)) {
                ReportClickItem ri = new ReportClickItem();
                ri.setClickType(Integer.parseInt(clickType));
                ri.setReportType(Integer.parseInt(reportType));
                ri.setUrl(reportUrl);
                clickItems.add(ri);
            }
        }

        // Copying into an array sized from the list gives a zero-length array, never null, when no
        // item qualifies, so callers can loop over it without a null check.
        ReportClickItem[] outList = new ReportClickItem[clickItems.size()];
        clickItems.toArray(outList);

        return outList;
    }

    /**
     * Reads the non-SDK report URLs, each tied to a numeric report time through the time-point
     * ReportItem constructor; items lacking either value are left out.
     */
    private ReportItem[] parseReportUrlOther(Node cli) {

        ArrayList<Node> list = XmlParser.getNodeList(cli, "creative/reportUrlOther/reportitem[*]");
        ArrayList<ReportItem> reports = new ArrayList<ReportItem>();

        for (Iterator<Node> iter = list.iterator(); iter.hasNext();) {

            Node reportUrlNode = iter.next();
            String reportUrl = XmlParser.getNodeTextValue(reportUrlNode, "reportItem/url");
            String reportTime = XmlParser.getNodeTextValue(reportUrlNode, "reportItem/reporttime");

            if ((reportUrl != null) && (reportTime != null) && Utils.isNumeric(reportTime)) {
                ReportItem ri = new ReportItem(reportUrl, Integer.parseInt(reportTime));
                reports.add(ri);

            }
        }

        ReportItem[] outList = new ReportItem[reports.size()];
        reports.toArray(outList);

        return outList;
    }

    /**
     * 创建SDK上报列表对应的ReportItems[]
     */
    private ReportItem[] parseReportUrlSdk(Node cli) {

        // Works the same way as parseReportUrlOther but reads the reportUrlSDK branch, so the two
        // lists stay apart and are exposed by different getters.
        ArrayList<Node> list = XmlParser.getNodeList(cli, "creative/reportUrlSDK/reportitem[*]");
        ArrayList<ReportItem> reports = new ArrayList<ReportItem>();

        for (Iterator<Node> iter = list.iterator(); iter.hasNext();) {

            Node reportUrlNode = iter.next();
            String reportUrl = XmlParser.getNodeTextValue(reportUrlNode, "reportItem/url");
            String reportTime = XmlParser.getNodeTextValue(reportUrlNode, "reportItem/reporttime");

            if ((reportUrl != null) && (reportTime != null) && Utils.isNumeric(reportTime)) {

                ReportItem ri = new ReportItem(reportUrl, Integer.parseInt(reportTime));
                reports.add(ri);
            }
        }

        ReportItem[] outList = new ReportItem[reports.size()];
        reports.toArray(outList);

        return outList;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public MaterialItem[] getMaterialItems() {
        return materialItems;
    }

    public ReportClickItem[] getReportClickItems() {
        return reportClickItems;
    }

    public ReportItem[] getReportOtherItems() {
        return reportOtherItems;
    }

    public ReportItem[] getReportSdkItems() {
        return reportSdkItems;
    }

    /**
     * Picks the first material whose URL is not null and does not end in ".json", then caches it.
     * For URLs ["a.json", "b.mp4", "c.mp4"] it returns the b.mp4 item.
     */
    public MaterialItem getValidMaterialItem() {

        if (validMaterialItem != null) {
            return validMaterialItem;
        }

        // Reached only while nothing is cached, for example on an object built with the empty
        // constructor before setMaterialItems.
        if (materialItems == null) {
            return null;
        }

        for (MaterialItem materialItem : materialItems) {
            if (materialItem.getUrl() != null && !materialItem.getUrl().endsWith(".json")) {
                validMaterialItem = materialItem;
                break;
            }
        }
        // When no material qualifies the cache stays null, so every later call scans the array
        // again.
        return validMaterialItem;
    }

    public boolean isExcludeStream() {
        return excludeStream;
    }

    /**
     * Is true only after a caller has set a File on the chosen material. Because that field is
     * transient, a deserialized creative reports false until its file is set again.
     */
    public boolean isReady() {
        return getValidMaterialItem() != null && getValidMaterialItem().getFile() != null;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExcludeStream(boolean excludeStream) {
        this.excludeStream = excludeStream;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replacing the materials does not clear a material already cached by getValidMaterialItem, so
     * the old choice is still returned.
     */
    public void setMaterialItems(MaterialItem[] materialItems) {
        this.materialItems = materialItems;
    }

    public void setReportClickItems(ReportClickItem[] reportClickItems) {
        this.reportClickItems = reportClickItems;
    }

    public void setReportOtherItems(ReportItem[] reportOtherItems) {
        this.reportOtherItems = reportOtherItems;
    }

    public void setReportSdkItems(ReportItem[] reportSdkItems) {
        this.reportSdkItems = reportSdkItems;
    }

    /**
     * Overrides the automatic pick; getValidMaterialItem returns this value whenever it is not
     * null.
     */
    public void setValidMaterialItem(MaterialItem validMaterialItem) {
        this.validMaterialItem = validMaterialItem;
    }

    public CreativeItem() {
    }

    public CreativeItem(Node node) {

        id = XmlParser.getNodeTextValue(node, "creative/id");

        // A missing or non-numeric duration leaves the field at its default of 0.
        String durationString = XmlParser.getNodeTextValue(node, "creative/duration");
        if (Utils.isNumeric(durationString)) {
            duration = Long.valueOf(durationString);
        }

        // 填充MaterialItem[]对象
        ArrayList<Node> list = XmlParser.getNodeList(node, "creative/material[*]");
        ArrayList<MaterialItem> materials = new ArrayList<MaterialItem>();

        for (Iterator<Node> iter = list.iterator(); iter.hasNext();) {
            Node materialNode = iter.next();
            MaterialItem mi = new MaterialItem(materialNode);
            materials.add(mi);
        }

        // toArray fills the presized array, which holds the materials in the same order as the
        // XML.
        MaterialItem[] tmpList = new MaterialItem[materials.size()];
        materialItems = materials.toArray(tmpList);

        // 填充ReportItem对象array
        reportOtherItems = parseReportUrlOther(node);

        // 填充ReportSdkItem对象array
        reportSdkItems = parseReportUrlSdk(node);

        // 填充ReportClickItem对象array
        reportClickItems = parseReportClickUrl(node);
    }

    /**
     * Describes one downloadable asset. URL, md5 and size come from XML or a constructor, while
     * file, bitmap and cost are filled in later by callers.
     */
    public static class MaterialItem implements Serializable {

        private static final long serialVersionUID = -3666387565756973350L;

        private String md5;
        private String url;
        private String vid;
        /**
         * Both file and bitmap are transient, so they come back null after deserialization and
         * must be set again from local storage.
         */
        private transient File file;
        private int width;
        private int height;

        private transient Bitmap bitmap;
        private long cs;
        private long cost;

        /**
         * Reads only url, md5, width and height. vid and cs keep their defaults unless set through
         * setVid or setCs.
         */
        public MaterialItem(Node node) {

            url = XmlParser.getNodeTextValue(node, "material/url");
            md5 = XmlParser.getNodeTextValue(node, "material/md5");

            // A missing or non-numeric width or height stays 0.
            String wString = XmlParser.getNodeTextValue(node, "material/width");
            if (Utils.isNumeric(wString)) {
                width = Integer.valueOf(wString);
            }
            String hString = XmlParser.getNodeTextValue(node, "material/height");
            if (Utils.isNumeric(hString)) {
                height = Integer.valueOf(hString);
            }
        }

        public MaterialItem(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        /**
         * cs arrives as text and is stored only when Utils.isNumeric accepts it; otherwise it
         * stays 0.
         */
        public MaterialItem(String url, String md5, int width, int height, String vid, String cs) {

            this.url = url;
            this.md5 = md5;
            this.width = width;
            this.height = height;
            this.vid = vid;
            if (Utils.isNumeric(cs)) {
                this.cs = Long.parseLong(cs);
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public long getCost() {
            return cost;
        }

        public long getCs() {
            return cs;
        }

        public File getFile() {
            return file;
        }

        public int getHeight() {
            return height;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        public String getVid() {
            return vid;
        }

        public int getWidth() {
            return width;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public void setCs(long cs) {
            this.cs = cs;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

    }
}
