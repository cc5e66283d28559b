/*
 * Turns an ad-list XML response for one video into an in-memory model: the ordered ad items with
 * their report, click, creative and plugin settings, plus document-wide values such as location
 * fields, stream fields, offline index data, scene anchor rules and a list of ticker marks. A
 * caller either hands a parsed Document to the constructor, or uses the deprecated request
 * constructor, which builds query parameters, fetches the XML (from a local test file in debug
 * builds, otherwise over HTTP) and then runs the same parsers. parseAdItem drives parsing: it
 * walks the ad items and then fills most document-wide fields, so reviseVideoInfo must run after
 * it. tickerInfoList is one shared list that several parsers, addTickerInfo and setHasSceneInfo
 * append to.
 */
package com.tencent.ads.data;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.adcore.data.AdCoreHttpRequest;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.adcore.data.SpaParams;
import com.tencent.adcore.network.AdCoreInternetService;
import com.tencent.adcore.tad.service.dsr.DsrManager;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.XmlParser;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.offline.OfflineManager.Index;
import com.tencent.ads.offline.OfflineResponse;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class VideoInfo {

    /**
     * Compared with each item's display_code in parseAdItem; an item matching one of these three
     * values gets the blur-background, rich-media or VIP-commend flag, tested in that order so at
     * most one flag is set per item.
     */
    public static final String BLUR_BG = "blur_background";

    public static final String RICH_MEDIA = "RichMediaFront";

    public static final String VIP_COMMEND = "VipCommend";

    private static final String TAG = "Lview";

    /**
     * Endpoint for requestInfo; the request constructor takes it from AdConfig, and the Document
     * constructor never sets or uses it.
     */
    private String videoInfoURL;

    /**
     * Filled from /root/adLoc/aid with whatever the lookup returns, without the numeric check the
     * int fields get.
     */
    private String aid;

    private String oaid;

    /**
     * Filled from /root/adLoc/isvip only when the text is numeric; otherwise it keeps its previous
     * value, 0 on a fresh object.
     */
    private int isVip;

    /**
     * Like isVip, read from /root/adLoc/adFlag and changed only by a numeric value.
     */
    private int adFlag;

    /**
     * Read from /root/adLoc/duration under the same numeric-only rule.
     */
    private int videoDuration;

    /**
     * Parsed ads in document order. Stays null on the request path when the code 130 check stops
     * parsing or no document is obtained; after parsing it is an array, possibly empty.
     */
    private AdItem[] adItemArray;

    private String vid2aid;        //视频aid

    /**
     * Read from /root/adGetv/oid2url as a long; like merged, br and id it is overwritten only by a
     * numeric node value.
     */
    private long oid2url;

    /**
     * Taken as-is from /root/adGetv/m3u8 without any check.
     */
    private String hlsUrl;

    private int br;

    private int id;

    private int merged;

    private String tpid;            //定投ID

    private String vid;             //视频播放vid

    /**
     * Raw /root/adList/adSelector text; isAdSlector treats "Y" in any case as on.
     */
    private String adSelector;

    /**
     * Index entries from /root/indexList; left untouched, so null on a fresh object, when the
     * offline-ad feature is off or the response has r90 but no index nodes.
     */
    private ArrayList<OfflineManager.Index> offlineIndexList;

    /**
     * Plain holders with public fields; within this class MediaItem arrays arrive only through
     * setMediaItems and nothing here parses them.
     */
    public static class IndexItem {
        public String date;
        public String wpbRot;
        public String wdfRot;
        public String wvlRot;
    }

    public static class MediaItem {
        public String adid;
        public String mediaId;
        public String mediaType;
        public IndexItem[] indexItems;
    }

    /**
     * Scene anchor rules; null until parseSceneInfo finds at least one rule node or the setter
     * supplies them.
     */
    private AnchorRuleItem[] anchorRuleItems;

    /**
     * Set only through setAnchorBindingItems; the per-item anchor_binding nodes go into each
     * AdItem instead.
     */
    private NewAnchorBindingItem[] anchorBindingItems;

    private MediaItem[] mediaItems;

    /**
     * Kept only when the /root/indexList/r90 node has text, so an empty value never replaces an
     * earlier one.
     */
    private String r90;

    /**
     * Created eagerly so parsers can append without null checks; entries arrive in parse order:
     * mid-roll times, ivb, imgtag, watchbuy, then the scene mark, then anything added later.
     */
    private ArrayList<AdTickerInfo> tickerInfoList = new ArrayList<AdTickerInfo>();

    /**
     * Raw has_scene_info text; hasSceneInfo() is true only for exactly "1".
     */
    private String hasSceneInfo;

    /**
     * Null on success; holds code 130 when an offline cellular request has no cached videos, or
     * the ErrorCode returned by the HTTP layer.
     */
    private ErrorCode errorCode;

    /**
     * The parsed response; set by the Document constructor or by parseData, and not carried over
     * by the copy constructor, so getDocument returns null on a copy.
     */
    private Document doc = null;

    /**
     * parseData and requestInfo dereference this, so the request constructor needs a non-null
     * request.
     */
    private AdRequest req;

    /**
     * Leaves every field at its default; callers fill it through the setters.
     */
    public VideoInfo() {

    }

    /**
     * Shallow copy: arrays and lists, including tickerInfoList and adItemArray, are shared with
     * the source, so adding a ticker through either object shows up in both. errorCode, doc and
     * req are not copied and stay null.
     */
    public VideoInfo(VideoInfo originItem) {
        this.videoInfoURL = originItem.videoInfoURL;
        this.aid = originItem.aid;
        this.oaid = originItem.oaid;
        this.isVip = originItem.isVip;
        this.adFlag = originItem.adFlag;
        this.videoDuration = originItem.videoDuration;
        this.adItemArray = originItem.adItemArray;
        this.vid2aid = originItem.vid2aid;
        this.oid2url = originItem.oid2url;
        this.hlsUrl = originItem.hlsUrl;
        this.br = originItem.br;
        this.id = originItem.id;
        this.merged = originItem.merged;
        this.tpid = originItem.tpid;
        this.vid = originItem.vid;
        this.adSelector = originItem.adSelector;
        this.r90 = originItem.r90;
        this.offlineIndexList = originItem.offlineIndexList;
        this.tickerInfoList = originItem.tickerInfoList;
        this.hasSceneInfo = originItem.hasSceneInfo;
        this.anchorRuleItems = originItem.anchorRuleItems;
        this.anchorBindingItems = originItem.anchorBindingItems;
        this.mediaItems = originItem.mediaItems;
    }
    /**
     * Parses an already fetched response without network access. parseAdItem runs first because it
     * fills adItemArray and the document-wide fields; reviseVideoInfo then needs that array.
     */
    public VideoInfo(Document doc) {
        this.doc = doc;
        this.adItemArray = parseAdItem(doc);
        parseCPDIndex(doc);
        reviseVideoInfo();
    }

    /**
     * Fetches and parses synchronously inside the constructor: the endpoint comes from AdConfig,
     * the query map from AdPing.getLViewMap, and parseData may add to that map before sending it.
     * Failures leave adItemArray null and may set errorCode.
     */
    @Deprecated
    public VideoInfo(AdRequest req) {
        this.req = req;
        adItemArray = null;
        this.videoInfoURL = AdConfig.getInstance().getOidUrl();
        Map<String, String> para = AdPing.getLViewMap(req, true);
        parseData(para);
    }

    /**
     * Fills r90 and offlineIndexList from the index section only when the offline-ad feature is
     * enabled; when it is off nothing is touched.
     */
    private void parseCPDIndex(Document doc) {
        if (!FeatureUtils.isSupportOfflineAd()) {
            return;
        }

        String r90 = XmlParser.getNodeTextValue(doc, "/root/indexList/r90");
        if (!TextUtils.isEmpty(r90)) {
            this.r90 = r90;
        }

        ArrayList<Node> indexNodes = XmlParser.getNodeList(doc, "/root/indexList/index[*]");
        // With r90 present but no index nodes, only r90 is kept and offlineIndexList keeps its
        // earlier value; with no r90 and an empty node list, the list is set to an empty one.
        if (Utils.isEmpty(indexNodes) && !TextUtils.isEmpty(r90)) {
            return;
        }
        ArrayList<Index> indexArray = new ArrayList<Index>();
        for (Node node : indexNodes) {
            String adtype = XmlParser.getNodeTextValue(node, "index/adtype");
            // Index.fromParams combines sum, lcount, adtype and orders; a null result is dropped,
            // so the list can be shorter than the node count.
            Index indexInfo = Index.fromParams(XmlParser.getNodeTextValue(node, "index/sum"),
                XmlParser.getNodeTextValue(node, "index/lcount"),
                adtype,
                XmlParser.getNodeTextValue(node, "index/orders"));
            if (null != indexInfo) {
                indexArray.add(indexInfo);
            }
        }
        this.offlineIndexList = indexArray;
    }

    /**
     * Variant for the request path: reads the field doc, not a parameter, so doc must be set
     * first, and also copies r90 and the index list into the OfflineResponse. Returns false when
     * the feature is off or the response is not an OfflineResponse, true when only r90 exists, and
     * otherwise true only if at least one index parsed; three nodes for which fromParams returns
     * null give false.
     */
    private boolean parseCPDIndex(AdResponse response) {
        if (!FeatureUtils.isSupportOfflineAd()) {
            return false;
        }
        if (!(response instanceof OfflineResponse)) {
            return false;
        }
        OfflineResponse offlineResponse = (OfflineResponse) response;

        String r90 = XmlParser.getNodeTextValue(doc, "/root/indexList/r90");
        if (!TextUtils.isEmpty(r90)) {
            offlineResponse.setR90(r90);
            this.r90 = r90;
        }

        ArrayList<Node> indexNodes = XmlParser.getNodeList(doc, "/root/indexList/index[*]");
        if (Utils.isEmpty(indexNodes) && !TextUtils.isEmpty(r90)) {
            return true;
        }
        ArrayList<Index> indexArray = new ArrayList<Index>();
        for (Node node : indexNodes) {
            String adtype = XmlParser.getNodeTextValue(node, "index/adtype");
            Index indexInfo = Index.fromParams(XmlParser.getNodeTextValue(node, "index/sum"),
                XmlParser.getNodeTextValue(node, "index/lcount"),
                adtype,
                XmlParser.getNodeTextValue(node, "index/orders"));
            if (null != indexInfo) {
                indexArray.add(indexInfo);
            }
        }
        this.offlineIndexList = indexArray;
        // The same list object is stored here and in the response, so later changes through one
        // are seen by the other.
        offlineResponse.setOfflineAdIndex(indexArray);
        return !indexArray.isEmpty();
    }

    /**
     * 解析广告信息
     *
     * @param doc
     * @return 广告对象数组
     */

    private AdItem[] parseAdItem(Document doc) {

        // Builds one AdItem per /root/adList/item node in document order. Missing or non-numeric
        // numeric fields get defaults before the parse calls, so those calls see numeric text.
        // After the loop the document-level parsers run once, even when there are no items.
        ArrayList<Node> itemNodes = XmlParser.getNodeList(doc, "/root/adList/item[*]");
        ArrayList<AdItem> itemList = new ArrayList<AdItem>();

        // Running count per ad type, used to give each item its lcount below.
        HashMap<String, Integer> lcountMap = new HashMap<String, Integer>();
        // Created on the first item that has a time list and reused for the rest, so documents
        // without time lists never build a formatter.
        SimpleDateFormat sdf = null;
        for (Node item : itemNodes) {
            AdItem adItem = new AdItem();

            String oid = XmlParser.getNodeTextValue(item, "item/order_id");

            String display_code = XmlParser.getNodeTextValue(item, "item/display_code");

            String dspName = XmlParser.getNodeTextValue(item, "item/dsp_name");
            
            String type = XmlParser.getNodeTextValue(item, "item/type");

            String vid = XmlParser.getNodeTextValue(item, "item/image/vid");

            String durationStr = XmlParser.getNodeTextValue(item, "item/duration");
            
            String clickUrl = XmlParser.getNodeTextValue(item, "item/link");

            String canvasHUrl = XmlParser.getNodeTextValue(item, "item/pass_through_params/horizontal_native_link");

            String canvasVUrl = XmlParser.getNodeTextValue(item, "item/pass_through_params/vertical_native_link");
            
            String reportUrl = XmlParser.getNodeTextValue(item, "item/reportUrl");
            
            String reportTime = XmlParser.getNodeTextValue(item, "item/ReportTime");
            
            String widthStr = XmlParser.getNodeTextValue(item, "item/image/width");
            
            String heightStr = XmlParser.getNodeTextValue(item, "item/image/height");
            
            String md5 = XmlParser.getNodeTextValue(item, "item/image/md5");
            String fileSizeStr = XmlParser.getNodeTextValue(item, "item/image/cs");
            String noClickStr = XmlParser.getNodeTextValue(item, "item/no_click");
            String controlParams = XmlParser.getNodeTextValue(item, "item/params");
            ArrayList<String> urlList = XmlParser.getNodeTextValueList(item, "item/image/url[*]");
            String timeList = XmlParser.getNodeTextValue(item, "item/time_list");
            String weightStr = XmlParser.getNodeTextValue(item, "item/weight");
            
            // Defaults: report time, duration, width, height and file size become 0 and the order
            // id 1 when their text is not numeric.
            if (!Utils.isNumeric(reportTime)) {
                reportTime = "0";
            }
            if (!Utils.isNumeric(durationStr)) {
                durationStr = "0";
            }
            
            if (!Utils.isNumeric(widthStr)) {
                widthStr = "0";
            }
            
            if (!Utils.isNumeric(heightStr)) {
                heightStr = "0";
            }
            
            if (!Utils.isNumeric(oid)) {
                // 无有效订单号时默认为1
                oid = "1";
            }
            
            if (!Utils.isNumeric(fileSizeStr)) {
                fileSizeStr = "0";
            }
            
            // Null strings become empty so the setters and the lcountMap key below never get null;
            // items lacking a type all share the "" counter.
            if (noClickStr == null) {
                noClickStr = "";
            }

            if (type == null) {
                type = "";
            }

            if (!TextUtils.isEmpty(timeList)) {
                if (null == sdf) {
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                }
                // Adds start and end times for each still-valid date range to the item.
                parseDateList(adItem, timeList, sdf);
            }

            // Each report list comes back as an array, empty when no entry passes its checks.
            ReportItem[] reportUrlOther = parseReportUrlOther(item);
            
            ReportItem[] reportSdkItem = parseReportUrlSdk(item);

            ReportClickItem[] reportClickItems = parseReportClickUrl(item);

            // The main impression report pairs reportUrl with reportTime, which is 0 when missing.
            ReportItem reportItem = new ReportItem(reportUrl, Integer.parseInt(reportTime));


            adItem.setOid(Long.parseLong(oid));
            adItem.setType(type);
            adItem.setDspName(dspName);
            adItem.setVid(vid);
            adItem.setFileSize(Long.parseLong(fileSizeStr));
            adItem.setDuration(Integer.parseInt(durationStr));
            adItem.setClickUrl(clickUrl);
            adItem.setCanvasHorizontalUrl(canvasHUrl);
            adItem.setCanvasVerticalUrl(canvasVUrl);
            adItem.setReportItem(reportItem);
            adItem.setReportUrlOther(reportUrlOther);
            adItem.setReportSdkItem(reportSdkItem);
            adItem.setReportClickItems(reportClickItems);
            adItem.setWidth(Integer.parseInt(widthStr));
            adItem.setHeight(Integer.parseInt(heightStr));
            adItem.setMd5(md5);

            // Weight is set only when numeric; otherwise the AdItem default stays.
            if (Utils.isNumeric(weightStr)) {
                adItem.setWeight(Integer.parseInt(weightStr));
            }
            // 当前的增加不可以点的操作
            adItem.setNoClick(noClickStr);
            adItem.setControlParams(controlParams);

            adItem.setUrlList(urlList);
            //count the volume
            Integer count = lcountMap.get(type);
            if (null == count) {
                count = 1;
            }
            // lcount is the item's 1-based position among items of the same type: types A, B, A
            // give 1, 1, 2.
            adItem.setLcount(count);
            lcountMap.put(type, count + 1);
            
            if (BLUR_BG.equals(display_code)) {
                adItem.setBlurBgAd(true);
            } else if (RICH_MEDIA.equals(display_code)) {
                adItem.setRichMediaAd(true);
            } else if (VIP_COMMEND.equals(display_code)) {
                adItem.setVipCommendAd(true);
            }
            
            // handleControlParams runs after all other setters, so plugin values such as trueview
            // "N" or a share card are applied on top of the XML fields; the raw text was already
            // stored with setControlParams.
            adItem.setAnchorBindingItems(parseAnchorBind(item));
            adItem.setCreativeItems(parseCreative(item));
            handleControlParams(adItem, controlParams);
            SLog.v(TAG, "itemList.add " + adItem);
            itemList.add(adItem);
        }
        // parseAidInfo appends mid-roll, ivb, imgtag and watchbuy marks before parseSceneInfoTag
        // adds the scene mark, which fixes their order in tickerInfoList.
        parseAidInfo(doc);
        parseVmindInfo(doc);
        parseSceneInfoTag(doc);
        parseSceneInfo(doc);
        adSelector = XmlParser.getNodeTextValue(doc, "/root/adList/adSelector");
        AdItem[] adItems = new AdItem[itemList.size()];
        return itemList.toArray(adItems);
    }
    
    /**
     * 解析点击buy信息
     * @param nodeList
     * @return
     */
    private ArrayList<AdTickerInfo> parseClickBuyInfo(ArrayList<Node> nodeList) {
        // Reads each watchbuy node's type and time as integers into an AdTickerInfo with 8 as its
        // first argument; the last argument is the node's position in the whole list, so skipped
        // nodes leave gaps. Integer.parseInt throws NumberFormatException for missing or
        // non-numeric text, which drops only that node: nodes valid, bad, valid give positions 0
        // and 2.
        ArrayList<AdTickerInfo> containers = new ArrayList<AdTickerInfo>();
        if (nodeList == null || nodeList.size() == 0)
            return containers;
        for (int nodeIndex = 0; nodeIndex < nodeList.size(); nodeIndex++) {
            Node node = nodeList.get(nodeIndex);
            try {
                int type = Integer.parseInt(XmlParser.getNodeTextValue(node, "watchbuy/type"));
                int time = Integer.parseInt(XmlParser.getNodeTextValue(node, "watchbuy/time"));
                AdTickerInfo ti = new AdTickerInfo(8, type, time, nodeIndex);
                containers.add(ti);
            } catch (NumberFormatException e) {
                
            }
        }
        return containers;
    }
    
    /**
     * 解析角标信息
     * @param nodeList
     * @return
     */
    private ArrayList<AdTickerInfo> parseCornerSignInfo(ArrayList<Node> nodeList) {
        // Same scheme as the watchbuy parser for imgtag nodes, with 6 as the first AdTickerInfo
        // argument; a node with missing or non-numeric type or time is skipped and its position is
        // not reused.
        ArrayList<AdTickerInfo> containers = new ArrayList<AdTickerInfo>();
        if (nodeList == null || nodeList.size() == 0)
            return containers;
        for (int nodeIndex = 0; nodeIndex < nodeList.size(); nodeIndex++) {
            Node node = nodeList.get(nodeIndex);
            try {
                int type = Integer.parseInt(XmlParser.getNodeTextValue(node, "imgtag/type"));
                int time = Integer.parseInt(XmlParser.getNodeTextValue(node, "imgtag/time"));
                AdTickerInfo ti = new AdTickerInfo(6, type, time, nodeIndex);
                containers.add(ti);
            } catch (NumberFormatException e) {
                
            }
        }
        return containers;
    }
    
    /**
     * 解析互动标线信息
     * 
     * @param nodeList
     * @return
     */
    private ArrayList<AdTickerInfo> parseIvbInfo(ArrayList<Node> nodeList) {
        // Same scheme for ivb nodes with 5 as the first AdTickerInfo argument; entries keep the
        // position of their node in the full list.
        ArrayList<AdTickerInfo> containers = new ArrayList<AdTickerInfo>();
        if (nodeList == null || nodeList.size() == 0)
            return containers;
        for (int nodeIndex = 0; nodeIndex < nodeList.size(); nodeIndex++) {
            Node node = nodeList.get(nodeIndex);
            try {
                int type = Integer.parseInt(XmlParser.getNodeTextValue(node, "ivb/type"));
                int time = Integer.parseInt(XmlParser.getNodeTextValue(node, "ivb/time"));
                AdTickerInfo ti = new AdTickerInfo(5, type, time, nodeIndex);
                containers.add(ti);
            } catch (NumberFormatException e) {
                
            }
        }
        return containers;
    }
    /**
     * 解析场景打点信息
     */
    private void parseSceneInfoTag(Document doc) {
        // Adds one AdTickerInfo(9, 0, 0, 0) when has_scene_info is "1". Each such call appends a
        // new entry without looking for an existing scene mark, as setHasSceneInfo also does.
        hasSceneInfo = XmlParser.getNodeTextValue(doc, "/root/adList/has_scene_info");
        if (hasSceneInfo()) {
            tickerInfoList.add(new AdTickerInfo(9, 0, 0, 0));
        }
    }
    
    /**
     * 解析场景信息
     */
    private void parseSceneInfo(Document doc) {
        // One AnchorRuleItem per anchor_rule node; with no nodes the field keeps its earlier value
        // instead of becoming an empty array.
        ArrayList<Node> nodeList = XmlParser.getNodeList(doc, "/root/scene_info/anchor_rule[*]");
        if (nodeList == null || nodeList.size() == 0) {
            return;
        }
        ArrayList<AnchorRuleItem> list = new ArrayList<AnchorRuleItem>();
        for (Node node : nodeList) {
            list.add(new AnchorRuleItem(node));
        }
        this.anchorRuleItems = list.toArray(new AnchorRuleItem[list.size()]);
    }
    
    /**
     * 解析中插广告中插时间信息
     */
    private ArrayList<AdTickerInfo> parseMidRollInfo(ArrayList<String> times) {
        // Break times arrive as seconds and are stored as whole milliseconds, truncated: "15"
        // becomes 15000 and "2.5" becomes 2500. Entries use 4 as first argument and -1 as type;
        // text Float.parseFloat rejects is skipped, and the index argument is the position in the
        // original list.
        ArrayList<AdTickerInfo> containers = new ArrayList<AdTickerInfo>();
        if (times == null || times.size() == 0)
            return containers;
        int adNum = times.size();
        for (int timeIndex = 0; timeIndex < adNum; timeIndex++) {
            String time = times.get(timeIndex);
            try {
                //中插时间需要乘以1000
                float rolltime = Float.parseFloat(time);
                AdTickerInfo ti = new AdTickerInfo(4, -1, (int) (rolltime * 1000),
                        timeIndex);
                containers.add(ti);
            } catch (NumberFormatException e) {
                
            }
        }
        return containers;
    }
    private void parseAidInfo(Document doc) {
        // Numeric fields change only when their node text is numeric; the string fields below are
        // assigned whatever the lookup returns.
        String durationStr = XmlParser.getNodeTextValue(doc, "/root/adLoc/duration");
        if (Utils.isNumeric(durationStr)) {
            videoDuration = Integer.valueOf(durationStr);
        }
        String isVipStr = XmlParser.getNodeTextValue(doc, "/root/adLoc/isvip");
        if (Utils.isNumeric(isVipStr)) {
            isVip = Integer.parseInt(isVipStr);
        }
        String adFlagStr = XmlParser.getNodeTextValue(doc, "/root/adLoc/adFlag");
        if (Utils.isNumeric(adFlagStr)) {
            adFlag = Integer.parseInt(adFlagStr);
        }
        aid =  XmlParser.getNodeTextValue(doc, "/root/adLoc/aid");
        oaid =  XmlParser.getNodeTextValue(doc, "/root/adLoc/oaid");

        // 视频信息
        vid2aid = XmlParser.getNodeTextValue(doc, "/root/adLoc/vid2aid");

        tpid = XmlParser.getNodeTextValue(doc, "/root/adLoc/tpid");

        vid = XmlParser.getNodeTextValue(doc, "/root/adLoc/vid");

        // 获取中插时间
        ArrayList<String> times = XmlParser.getNodeTextValueList(doc, "/root/adLoc/breakTime/t[*]");
        tickerInfoList.addAll(parseMidRollInfo(times));
        tickerInfoList.addAll(parseIvbInfo(XmlParser.getNodeList(doc, "/root/adLoc/mult/ivb[*]")));
        tickerInfoList.addAll(parseCornerSignInfo(XmlParser.getNodeList(doc, "/root/adLoc/mult/imgtag[*]")));
        tickerInfoList.addAll(parseClickBuyInfo(XmlParser.getNodeList(doc, "/root/adLoc/mult/watchbuy[*]")));

    }

    private void parseVmindInfo(Document doc) {
        // Stream fields from /root/adGetv; merged, oid2url, br and id follow the same numeric-only
        // rule, while hlsUrl is taken as-is.
        String mergeStr = XmlParser.getNodeTextValue(doc, "/root/adGetv/merged");
        if (Utils.isNumeric(mergeStr)) {
            merged = Integer.parseInt(mergeStr);
        }
        String oid2urlStr = XmlParser.getNodeTextValue(doc, "/root/adGetv/oid2url");
        if (Utils.isNumeric(oid2urlStr)) {
            oid2url = Long.parseLong(oid2urlStr);
        }
        hlsUrl = XmlParser.getNodeTextValue(doc, "/root/adGetv/m3u8");
        String brStr = XmlParser.getNodeTextValue(doc, "/root/adGetv/br");
        if (Utils.isNumeric(brStr)) {
            br = Integer.parseInt(brStr);
        }
        String idStr = XmlParser.getNodeTextValue(doc, "/root/adGetv/id");
        if (Utils.isNumeric(idStr)) {
            id = Integer.parseInt(idStr);
        }
    }

    private ReportItem[] parseReportUrlOther(Node item) {
        // Keeps entries with a url and a numeric reporttime and drops the rest. The result is
        // never null, only possibly empty.
        ArrayList<Node> nodeList = XmlParser.getNodeList(item, "item/reportUrlOther/reportitem[*]");
        ArrayList<ReportItem> itemList = new ArrayList<ReportItem>();
        for (Node node : nodeList) {
            String url = XmlParser.getNodeTextValue(node, "reportItem/url");
            String time = XmlParser.getNodeTextValue(node, "reportItem/reporttime");
            if (url != null && time != null && Utils.isNumeric(time)) {
                itemList.add(new ReportItem(url, Integer.parseInt(time)));
            }
        }
        return itemList.toArray(new ReportItem[itemList.size()]);
    }

    private ReportClickItem[] parseReportClickUrl(Node item) {
        // A click report needs a url plus numeric reporttype and clicktype; an entry missing any
        // of them is dropped.
        ArrayList<Node> nodeList = XmlParser.getNodeList(item, "item/clickReportUrlOther/reportitem[*]");
        ArrayList<ReportClickItem> itemList = new ArrayList<ReportClickItem>();
        for (Node node : nodeList) {
            String url = XmlParser.getNodeTextValue(node, "reportItem/url");
            String reportType = XmlParser.getNodeTextValue(node, "reportItem/reporttype");
            String clickType = XmlParser.getNodeTextValue(node, "reportItem/clicktype");

            if (url != null && reportType != null
                    && Utils.isNumeric(reportType)
                    && Utils.isNumeric(clickType)) {
                ReportClickItem clickItem = new ReportClickItem();
                clickItem.setClickType(Integer.parseInt(clickType));
                clickItem.setReportType(Integer.parseInt(reportType));
                clickItem.setUrl(url);
                itemList.add(clickItem);
            }
        }
        return itemList.toArray(new ReportClickItem[itemList.size()]);
    }
    private ReportItem[] parseReportUrlSdk(Node item) {
        // SDK impression reports, filtered with the same url and numeric reporttime rule as the
        // other report list.
        ArrayList<Node> nodeList = XmlParser.getNodeList(item, "item/reportUrlSDK/reportitem[*]");
        ArrayList<ReportItem> itemList = new ArrayList<ReportItem>();
        for (Node node : nodeList) {
            String url = XmlParser.getNodeTextValue(node, "reportItem/url");
            String time = XmlParser.getNodeTextValue(node, "reportItem/reporttime");
            if (url != null && time != null && Utils.isNumeric(time)) {
                itemList.add(new ReportItem(url, Integer.parseInt(time)));
            }
        }
        return itemList.toArray(new ReportItem[itemList.size()]);
    }
    
    private CreativeItem[] parseCreative(Node node) {
        // Wraps every creative node without filtering; an item with none gets an empty array,
        // never null.
        ArrayList<Node> nodeList = XmlParser.getNodeList(node, "item/creative[*]");
        ArrayList<CreativeItem> itemList = new ArrayList<CreativeItem>();
        for (Node creativeNode : nodeList) {
            itemList.add(new CreativeItem(creativeNode));
        }
        return itemList.toArray(new CreativeItem[0]);
    }
    
    private AnchorBindingItem[] parseAnchorBind(Node node) {
        // Same for anchor_binding nodes, stored on the AdItem rather than in anchorBindingItems.
        ArrayList<Node> nodeList = XmlParser.getNodeList(node, "item/anchor_binding[*]");
        ArrayList<AnchorBindingItem> itemList = new ArrayList<AnchorBindingItem>();
        for (Node bindingNode : nodeList) {
            itemList.add(new AnchorBindingItem(bindingNode));
        }
        return itemList.toArray(new AnchorBindingItem[0]);
    }

    private void parseData(Map<String, String> para) {
        
        // Play mode 2 requests carry an offline flag, and offline CPM ones also the cached video
        // ids joined with "_", as in v1_v2. With no cached ids nothing is fetched and errorCode
        // becomes 130.
        SLog.d("parseData: " + req);
        if (req.getPlayMode() == 2) {
            if (req.isOfflineCPM()) {
                ArrayList<String> vids = AdVideoCache.getVids();
                SLog.d(TAG, "Cellular vids=" + vids);
                if(Utils.isEmpty(vids)) {
                    errorCode = new ErrorCode(130, "network status is cellular, no ad due to no cache");
                    SLog.d(TAG, "EC130");
                    return;
                } else {
                    SLog.d(TAG, vids.toString());
                    // tell ADD SDK valid vids
                    para.put("vids", TextUtils.join("_", vids));
                }
            }
           
            para.put("offline", String.valueOf(req.getOffline()));
        }

        // Debug builds first look for a local XML file; only when none is found does the network
        // request run.
        if (SLog.isDebug()) {
            doc = requestLocalInfo(para.get("ad_type"), req.getVid());
        }
        if (doc == null) {
            doc = requestInfo(para);
        }
        // On a failed fetch parsing stops: adItemArray stays null and errorCode holds whatever
        // requestInfo stored, which may be nothing.
        if (doc == null) {
            SLog.d("VideoInfo doc is null");
            return;
        }
        
        // The CPD index parse reads the field doc, which is why it comes after doc is assigned
        // above.
        if (req.isOfflineCPD()) {
            parseCPDIndex(req.getAdResponse());
        }
        
        // Same order as the Document constructor: items and document fields first, then the
        // trueview revision.
        adItemArray = parseAdItem(doc);
        reviseVideoInfo();
    }

    private Document requestInfo(Map<String, String> para) {
        // Sends the map as an encrypted request with a retry parameter, tagged with the request
        // id.
        AdCoreHttpRequest httpRequest = new AdCoreHttpRequest(videoInfoURL);
        httpRequest.setNeedEncryptData(true);

        httpRequest.setNeedRetryParam(true);

        httpRequest.setDataMap(para);

        // Offline CPD and preload requests get a 10-second timeout; others keep the request's
        // default.
        if (req.isOfflineCPD() || req.isPreload()) {
            httpRequest.setTimeout(10 * 1000);
        }

        httpRequest.setReqId(req.getRequestId());
        // The service returns a Document, an ErrorCode or something else; only a Document is
        // returned, an ErrorCode is kept in errorCode, and anything else yields null with no error
        // recorded.
        Object object = AdCoreInternetService.httpGetXml(httpRequest);
        if (object instanceof Document) {
            return (Document) object;
        } else if (object instanceof ErrorCode) {
            errorCode = (ErrorCode) object;
        }
        return null;
    }

    private Document requestLocalInfo(String type, String vid) {
        // Debug-only source: looks under <external storage>/tad/<package name>/test/ for
        // "<type>_<vid>.xml", falling back to "<type>.xml"; with type T and vid V it tries
        // T_V.xml, then T.xml. The directory is created if missing, any failure is printed and
        // gives null, and the stream is closed in every case.
        Document localDoc = null;
        FileInputStream inputStream = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            String path = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "tad"
                    + File.separator + AdCoreUtils.CONTEXT.getApplicationContext().getPackageName() + File.separator + "test" + File.separator;
            File fileDir = new File(path);
            if (!fileDir.exists()) {
                if (!fileDir.mkdirs()) {
                    SLog.d("Lview", "requestLocalInfo make path failed:" + fileDir.getAbsolutePath());
                }
            }
            String fileName = path + type + "_" + vid + ".xml";
            File file = new File(fileName);
            if (!file.exists()) {
                fileName = path + type + ".xml";
                file = new File(fileName);
            }
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                localDoc = builder.parse(inputStream);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            AdIO.close(inputStream);
        }
        return localDoc;
    }

    private void reviseVideoInfo() {
        // Runs after every item's control params are applied, so a VIP-commend ad ends with
        // trueview off whatever its plugins said.
        if (Utils.isEmpty(adItemArray)) {
            return;
        }
        for (AdItem item : adItemArray) {
            if (item != null && item.isTrueview() && item.isVipCommendAd()) {
                // 对于对贴开通权益视频，简单过滤下true view
                item.setTrueview(false);
            }
        }
    }

    /**
     * 动态添加角标信息
     *
     * @param ti
     */
    public void addTickerInfo(AdTickerInfo ti) {
        // Appends to the shared ticker list, which a copy made by the copy constructor also sees.
        tickerInfoList.add(ti);
    }

    public int getAdFlag() {
        return adFlag;
    }

    public AdItem[] getAdItem() {
        return this.adItemArray;
    }

    public String getAid() {
        return this.aid;
    }

    public NewAnchorBindingItem[] getAnchorBindingItems() {
        return anchorBindingItems;
    }

    public AnchorRuleItem[] getAnchorRuleItems() {
        return anchorRuleItems;
    }

    public int getBr() {
        return br;
    }
    
    public Document getDocument() {
        return doc;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
    public String getHlsUrl() {
        return hlsUrl;
    }
    public int getId() {
        return id;
    }
    public MediaItem[] getMediaItems() {
        return mediaItems;
    }
    public int getMerged() {
        return merged;
    }
    
    public String getOaid() {
        return oaid;
    }
    
    public ArrayList<Index> getOfflineIndexList() {
        return offlineIndexList;
    }
    public long getOid2url() {
        return oid2url;
    }

    public String getR90() {
        return this.r90;
    }
    
    public AdRequest getReq() {
        return req;
    }
    
    public ArrayList<AdTickerInfo> getTickerInfoList() {
        return tickerInfoList;
    }
    public String getTpid() {
        return tpid;
    }
    public String getVid() {
        return vid;
    }
    
    public String getVid2aid() {
        return vid2aid;
    }
    public int getVideoDuration() {
        return videoDuration;
    }
    
    public boolean hasSceneInfo() {
        // Exact, case-sensitive match on "1"; null or any other text gives false.
        return hasSceneInfo != null && "1".equals(hasSceneInfo);
    }
    
    public boolean isAdSlector() {
        // True for "Y" in any case; null or other text gives false.
        if ("Y".equalsIgnoreCase(adSelector)) {
            return true;
        }
        return false;
    }
    
    /**
     * @return the isVip
     */
    public int isVip() {
        return isVip;
    }
    public void setAdFlag(int adFlag) {
        this.adFlag = adFlag;
    }
    public void setAdItemArray(AdItem[] adItemArray) {
        this.adItemArray = adItemArray;
    }
    public void setAdSelector(String adSelector) {
        this.adSelector = adSelector;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }
    public void setAnchorBindingItems(NewAnchorBindingItem[] anchorBindingItems) {
        this.anchorBindingItems = anchorBindingItems;
    }
    public void setAnchorRuleItems(AnchorRuleItem[] anchorRuleItems) {
        this.anchorRuleItems = anchorRuleItems;
    }
    public void setBr(int br) {
        this.br = br;
    }
    
    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
    
    public void setHasSceneInfo(String hasSceneInfo) {
            // Besides storing the value, appends a new scene mark when it is "1", the same as
            // parsing has_scene_info; calling it twice with "1" adds two marks.
            this.hasSceneInfo = hasSceneInfo;
            if (hasSceneInfo()) {
                tickerInfoList.add(new AdTickerInfo(9, 0, 0, 0));
            }
    }
    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    /**
     * @param isVip the isVip to set
     */
    
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
    public void setMediaItems(MediaItem[] mediaItems) {
        this.mediaItems = mediaItems;
    }
    public void setMerged(int merged) {
        this.merged = merged;
    }
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
    public void setOfflineIndexList(ArrayList<Index> offlineIndexList) {
        this.offlineIndexList = offlineIndexList;
    }
    public void setOid2url(long oid2url) {
        this.oid2url = oid2url;
    }
    public void setR90(String r90) {
        this.r90 = r90;
    }
    public void setReq(AdRequest req) {
        this.req = req;
    }
    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVid2aid(String vid2aid) {
        this.vid2aid = vid2aid;
    }
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
    
    public void setVideoInfoURL(String videoInfoURL) {
        this.videoInfoURL = videoInfoURL;
    }

    /**
     * 解析广告控制信息，参数达到全局可用
     * 
     * @param controlParams
     */

    @SuppressWarnings("deprecation")
    public void handleControlParams(AdItem adItem, String controlParams) {
        // controlParams is link-style text whose richdata value is URL-decoded as UTF-8 and parsed
        // as JSON; only its plugins member is read, re-parsed from its string form. Each plugin
        // key is optional and applied in the order below. Any exception silently stops the
        // remaining keys, but settings already applied to adItem stay.
        if (adItem == null || TextUtils.isEmpty(controlParams)) {
            return;
        }
        String richData = Utils.getValueFromLink(controlParams, "richdata");
        if (!TextUtils.isEmpty(richData)) {
            try {
                richData = URLDecoder.decode(richData, "utf-8");
                SLog.v("richData: " + richData);
                JSONObject object = new JSONObject(richData);
                if (object.has("plugins")) {
                    JSONObject plugins = new JSONObject(object.getString("plugins"));
                    if (plugins.has("open_url_type")) {
                        adItem.setOpenUrlType(plugins.getString("open_url_type"));
                    }
                    if (plugins.has("click_text_desc")) {
                        adItem.setClickTextDesc(plugins.getString("click_text_desc"));
                    }
                    if (plugins.has("fullscreen_click")) {
                        String fullScreenClick = plugins.getString("fullscreen_click");
                        // Only "Y" turns full-screen clicking on; other values leave the item as
                        // it was.
                        if ("Y".equals(fullScreenClick)) {
                            adItem.setFullScreenClickable(true);
                        }
                    }

                    if (plugins.has("share_landing_page")) {
                        JSONObject shareLandingPage = plugins.optJSONObject("share_landing_page");
                        if (shareLandingPage != null) {
                            String isCustom = shareLandingPage.optString("is_custom");
                            // A custom share card needs is_custom "Y" and non-empty logo, title,
                            // abstract and url; if any is empty no share info is set.
                            if ("Y".equals(isCustom)) {
                                String logo = shareLandingPage.optString("logo");
                                String title = shareLandingPage.optString("title");
                                String desc = shareLandingPage.optString("abstract");
                                String url = shareLandingPage.optString("url");
                                boolean isvalid = true;
                                if (TextUtils.isEmpty(logo) ||
                                        TextUtils.isEmpty(title) ||
                                        TextUtils.isEmpty(desc) ||
                                        TextUtils.isEmpty(url)) {
                                    isvalid = false;
                                }
                                if (isvalid) {
                                    AdShareInfo shareInfo = new AdShareInfo(logo, title, desc, url);
                                    adItem.setShareInfo(shareInfo);
                                }
                            }
                        }
                    }

                    // The token is passed to the DsrManager singleton rather than stored on
                    // adItem.
                    if (plugins.has("wx_voice_token")) {
                        String wxAccessToken = plugins.optString("wx_voice_token");
                        if (!TextUtils.isEmpty(wxAccessToken)) {
                            DsrManager.getInstance().updateAccessToken(wxAccessToken);
                        }
                    }

                    if (plugins.has("voice")) {
                        JSONObject dsrJson = plugins.optJSONObject("voice");
                        // When DsrInfo.from yields an object, it is stored and, unless DsrManager
                        // delays authorization, authorization starts right away, once for each
                        // such item.
                        DsrInfo dsrInfo = DsrInfo.from(dsrJson);
                        if (dsrInfo != null) {
                            adItem.setDsrInfo(dsrInfo);
                            if (!DsrManager.getInstance().isDelayAuth()) {
                                DsrManager.getInstance().startAuthorization();
                            }
                        }
                    }

                    if (plugins.has("isdownload")) {
                        String ret = plugins.getString("isdownload");
                        // Only "1" and "2" enable download, and that value becomes the
                        // DownloadItem type, so the parseInt below always succeeds. The
                        // DownloadItem is attached before its fields are filled.
                        if ("1".equals(ret) || "2".equals(ret)) {
                            adItem.setIsDownload(true);
                            DownloadItem downloadItem = new DownloadItem();
                            adItem.setDownloadItem(downloadItem);
                            downloadItem.type = Integer.parseInt(ret);
                            if (plugins.has("pname")) {
                                downloadItem.pname = plugins.getString("pname");
                            }
                            if (plugins.has("versioncode")) {
                                String versionCode = plugins.getString("versioncode");
                                // A non-numeric versioncode is ignored, leaving the default.
                                if (Utils.isNumeric(versionCode)) {
                                    downloadItem.versionCode = Integer.parseInt(versionCode);
                                }
                            }

                            if (plugins.has("channelid")) {
                                downloadItem.channelId = plugins.getString("channelid");
                            }
                            if (plugins.has("autodownload")) {
                                String autoDownload = plugins.getString("autodownload");
                                // autodownload and autoinstall turn on only for "1".
                                if ("1".equals(autoDownload)) {
                                    downloadItem.autoDownload = true;
                                }
                            }
                            if (plugins.has("autoinstall")) {
                                String autoInstall = plugins.getString("autoinstall");
                                if ("1".equals(autoInstall)) {
                                    downloadItem.autoInstall = true;
                                }
                            }
                            if (plugins.has("appname")) {
                                downloadItem.appName = plugins.getString("appname");
                            }
                            if (plugins.has("appdownloadurl")) {
                                downloadItem.appDownloadUrl = plugins.getString("appdownloadurl");
                            }
                            if (plugins.has("applogourl")) {
                                downloadItem.appLogoUrl = plugins.getString("applogourl");
                            }

                        }
                    }
                    if (plugins.has("spa_params")) {
                        JSONObject spaJsonObject = plugins.optJSONObject("spa_params");
                        if (spaJsonObject != null) {
                            SpaParams spaParams = new SpaParams();
                            // Missing spa fields fall back to optInt's 0 and optString's empty
                            // string.
                            spaParams.spaType = spaJsonObject.optInt("spa_type");
                            spaParams.spaEffectUrl = spaJsonObject.optString("effect_url");
                            spaParams.spaAid = spaJsonObject.optString("aid");
                            spaParams.spaPosId = spaJsonObject.optString("pos_id");
                            adItem.setSpaParams(spaParams);
                        }
                    }
                    if (plugins.has("richMediaUrl")) {
                        String richMediaUrl = plugins.getString("richMediaUrl");
                        adItem.setRichMediaUrl(richMediaUrl);
                        
                    }
                    
                    if (plugins.has("richMediaZip")) {
                        String richMediaZip = plugins.getString("richMediaZip");
                        adItem.setRichMediaZip(richMediaZip);
                        
                    }
                    
                    if (plugins.has("zipSkipAd")) {
                        String zipSkipAd = plugins.getString("zipSkipAd");
                        // Only "1" marks the rich media ad as skippable.
                        if ("1".equals(zipSkipAd)) {
                            adItem.setSkipRichMediaAd(true);
                        }
                    }
                    
                    if (plugins.has("safeInterface")) {
                        String safeInterface = plugins.getString("safeInterface");
                        // Accepts "Y" in any case, unlike the other "Y" flags here, which compare
                        // exactly.
                        if ("Y".equalsIgnoreCase(safeInterface)) {
                            adItem.setUseSafeInterface(true);
                        }
                    }
                    
                    if (plugins.has("trueview")) {
                        String trueview = plugins.getString("trueview");
                        // Only an exact "N" turns trueview off; this code never turns it on.
                        if ("N".equals(trueview)) {
                            adItem.setTrueview(false);
                        }
                    }

                    if (plugins.has("title")) {
                        String title = plugins.getString("title");
                        adItem.setTitle(title);
                    }

                    // linkage data
                    if (plugins.has("linkagedata") && Utils.isEnableAdJump()) {
                        // Reached only when Utils.isEnableAdJump() also returns true.
                        JSONObject linkageJsonObject = plugins.optJSONObject("linkagedata");
                        LinkageInfo linkageInfo = LinkageInfo.instanceFromJsonObject(linkageJsonObject);
                        adItem.setLinkageInfo(linkageInfo);
                    }

                    JSONObject adSelectorJson = plugins.optJSONObject("adselector");
                    // A present adselector object sets both fields, with empty strings for missing
                    // keys.
                    if (adSelectorJson != null) {
                        String imgUrl = adSelectorJson.optString("image_url");
                        String text = adSelectorJson.optString("text");
                        adItem.setAdSelectorImgUrl(imgUrl);
                        adItem.setAdSelectorText(text);
                    }

                    // 拉起app
                    JSONObject openAppJson = plugins.optJSONObject("open_app");
                    if (openAppJson != null) {
                        // enable is true only for the integer 1; a missing key gives 0 and so
                        // false.
                        boolean enable = openAppJson.optInt("enable") == 1;
                        adItem.setOpenAppEnable(enable);
                        adItem.setOpenAppScheme(openAppJson.optString("scheme"));
                        adItem.setOpenAppPackage(openAppJson.optString("pkg"));
                        adItem.setOpenAppName(openAppJson.optString("app_name"));
                    }

                    if (plugins.has("native_url")) {
                        String nativeUrl = plugins.getString("native_url");
                        adItem.setNativeUrl(nativeUrl);
                    }

                    // 打开小程序
                    JSONObject miniProgramJson = plugins.optJSONObject("open_mini_program");
                    // Each mini program field is set only when its key is present.
                    if (null != miniProgramJson) {
                        if (miniProgramJson.has("user_name")) {
                            adItem.setMiniProgramUsername(miniProgramJson.optString("user_name"));
                        }
                        if (miniProgramJson.has("path")) {
                            adItem.setMiniProgramPath(miniProgramJson.optString("path"));
                        }
                        if (miniProgramJson.has("env")) {
                            adItem.setMiniProgramEnv(miniProgramJson.optInt("env"));
                        }
                    }

                    if (plugins.has("close_ad")) {
                        String closeAd = plugins.optString("close_ad");
                        // close_ad and hide_ad_icon turn on only for an exact "Y".
                        if ("Y".equals(closeAd)) {
                            adItem.setCloseAd(true);
                        }
                    }

                    if (plugins.has("hide_ad_icon")
                            && "Y".equals(plugins.optString("hide_ad_icon"))) {
                        adItem.setHideAdIcon(true);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
        
    /**
     * 追加逗点数据
     * 
     * @param timeList
     */
    public void parseDateList(AdItem item, String timeList, SimpleDateFormat sdf) {
        // timeList holds ";"-separated yyyy-MM-dd ranges written start~end and must not be null.
        // Each range's end is stretched by one day, 86,400,000 ms, so its end date counts in full,
        // and the range is kept only if that end is after both the start and now; a single-day
        // range dated today is therefore kept until the next midnight. Kept ranges add start then
        // end, so times come in pairs.
        if (null == item || null == sdf) {
            return;
        }
        String[] times = timeList.split(";");
        if (null == times) {
            return;
        }
        if (times.length == 0) {
            return;
        }
        // Now is read once, so all ranges are checked against the same instant.
        long currentTime = System.currentTimeMillis();
        for (String time : times) {
            if (TextUtils.isEmpty(time)) {    
                continue;
            }
            String[] sides = time.split("~");
            if (null == sides || sides.length != 2) {
                continue;
            }
            try {
                // Dates use the formatter's time zone, the device default for the formatter
                // parseAdItem builds; an empty segment, one without exactly one "~", or one that
                // fails to parse is skipped.
                Date startDate = sdf.parse(sides[0]);
                Date endDate = sdf.parse(sides[1]);
                long endTime = endDate.getTime() + 1000l * 60l * 60l * 24l;
                if (endTime > startDate.getTime() && endTime > currentTime) {
                    // record the time
                    item.addTimeList(startDate.getTime());
                    item.addTimeList(endTime);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
