/*
 * Turns a UTF-8 JSON ad response into a VideoInfo. parse stores a fresh VideoInfo in the result
 * field and then runs a fixed series of section readers. The sections are adList, adGetv, adLoc,
 * scene_info, anchor_binding, indexList and, when the offline-ad feature check passes,
 * offline_index. Each reader looks up one top-level key and writes what it finds into result. A
 * missing or wrongly typed section is skipped through opt* lookups, but any exception aborts the
 * whole parse, which then returns null. Numeric fields are read as strings and checked with
 * Utils.isNumeric or isDouble before conversion, so bad text falls back to 0 or -1 instead of
 * throwing.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.text.TextUtils;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.lives.LivesAdParser;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.AnchorBindingItem;
import com.tencent.ads.data.AnchorRuleItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.data.VideoInfo.IndexItem;
import com.tencent.ads.data.VideoInfo.MediaItem;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.offline.OfflineManager.Index;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.Utils;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivesAdJsonParser implements LivesAdParser {

    private static final String TAG = "LivesAdJsonParser";

    /**
     * VideoInfo under construction for the current parse call; parse replaces it on each call, and
     * every helper reads or writes it, so the helpers only work after parse has assigned it.
     */
    private VideoInfo result;

    /**
     * Copies five scalar fields from the "adGetv" object; with org.json opt getters, a missing key
     * gives 0 for the numeric setters and "" for the m3u8 URL.
     */
    private void parseAdGetv(JSONObject json) {
        JSONObject adGetvJson = json.optJSONObject("adGetv");
        if (adGetvJson == null) {
            return;
        }
        result.setMerged(adGetvJson.optInt("merged"));
        result.setOid2url(adGetvJson.optLong("oid2url"));
        result.setBr(adGetvJson.optInt("br"));
        result.setId(adGetvJson.optInt("id"));
        result.setHlsUrl(adGetvJson.optString("m3u8"));
    }

    /**
     * Builds one AdItem by walking the object's keys in whatever order the JSON object yields them
     * and dispatching on each key name. Unknown keys are ignored, and cover_id and inner_jump are
     * matched but deliberately do nothing. Never returns null. Because duration is also written by
     * parseCreativeItem, the final value can depend on whether "duration" or "creative" is visited
     * last.
     */
    private AdItem parseAdItem(JSONObject json) {
        AdItem adItem = new AdItem();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // opt returns null only for an absent key; a JSON null is JSONObject.NULL, which
            // String.valueOf turns into the text "null".
            Object rawValue = json.opt(key);
            if (rawValue == null) {
                continue;
            }
            String stringValue = String.valueOf(rawValue);
            // A non-numeric order id still marks the item with oid 1 rather than leaving it unset,
            // e.g. "abc" gives 1 while "123" gives 123.
            if ("order_id".equals(key)) {
                if (Utils.isNumeric(stringValue)) {
                    adItem.setOid(Long.valueOf(stringValue));
                } else {
                    adItem.setOid(1L);
                }
            } else if ("type".equals(key)) {
                adItem.setType(stringValue);
            } else if ("display_code".equals(key)) {
                // Only these three codes set a flag; any other display_code leaves all three flags
                // at their defaults.
                if ("blur_background".equals(stringValue)) {
                    adItem.setBlurBgAd(true);
                } else if ("RichMediaFront".equals(stringValue)) {
                    adItem.setRichMediaAd(true);
                } else if ("VipCommend".equals(stringValue)) {
                    adItem.setVipCommendAd(true);
                }
            } else if ("dsp_name".equals(key)) {
                adItem.setDspName(stringValue);
            } else if ("link".equals(key)) {
                adItem.setClickUrl(stringValue);
            } else if ("pass_through_params".equals(key)) {
                if (rawValue instanceof JSONObject) {
                    JSONObject passThroughParamsJsonObject = (JSONObject) rawValue;
                    adItem.setCanvasHorizontalUrl(passThroughParamsJsonObject.optString("horizontal_native_link"));
                    adItem.setCanvasVerticalUrl(passThroughParamsJsonObject.optString("vertical_native_link"));
                }
            } else if ("duration".equals(key)) {
                if (Utils.isNumeric(stringValue)) {
                    adItem.setDuration(Integer.parseInt(stringValue));
                }
            } else if ("weight".equals(key)) {
                if (Utils.isNumeric(stringValue)) {
                    adItem.setWeight(Integer.parseInt(stringValue));
                }
            } else if ("cover_id".equals(key)) {
            } else if ("reportUrl".equals(key)) {
                // The report time comes from the sibling "ReportTime" key, read directly from
                // json, so it does not depend on key iteration order; missing or non-numeric text
                // gives 0.
                String reportTimeString = json.optString("ReportTime");
                int reportTime = 0;
                if (Utils.isNumeric(reportTimeString)) {
                    reportTime = Integer.valueOf(reportTimeString);
                }
                adItem.setReportItem(new ReportItem(stringValue, reportTime));
            } else if ("no_click".equals(key)) {
                adItem.setNoClick(stringValue);
            } else if ("time_list".equals(key)) {
                if (!TextUtils.isEmpty(stringValue)) {
                    // A new SimpleDateFormat is created per item and handed to
                    // result.parseDateList together with the raw list string, which does the
                    // actual date parsing.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    result.parseDateList(adItem, stringValue, simpleDateFormat);
                }
            } else if ("inner_jump".equals(key)) {
            } else if ("creative".equals(key)) {
                // Null or non-object array entries are skipped; parseCreativeItem may also
                // overwrite this item's duration.
                if (rawValue instanceof JSONArray) {
                    ArrayList<CreativeItem> creativeItemList = new ArrayList<CreativeItem>();
                    for (int i = 0; i < ((JSONArray) rawValue).length(); i++) {
                        JSONObject jsonObject = ((JSONArray) rawValue).optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        CreativeItem creativeItem = parseCreativeItem(adItem, jsonObject);
                        if (creativeItem != null) {
                            creativeItemList.add(creativeItem);
                        }
                    }
                    // An empty "creative" array still sets an empty, non-null CreativeItem array.
                    adItem.setCreativeItems(creativeItemList.toArray(new CreativeItem[creativeItemList.size()]));
                }
            } else if ("anchor_binding".equals(key)) {
                if (rawValue instanceof JSONArray) {
                    ArrayList<AnchorBindingItem> anchorBindingItemList = new ArrayList<AnchorBindingItem>();
                    for (int i = 0; i < ((JSONArray) rawValue).length(); i++) {
                        JSONObject jsonObject = ((JSONArray) rawValue).optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        AnchorBindingItem anchorBindingItem = parseAnchorBindingItem(jsonObject);
                        if (anchorBindingItem != null) {
                            anchorBindingItemList.add(anchorBindingItem);
                        }
                    }
                    adItem.setAnchorBindingItems(anchorBindingItemList.toArray(new AnchorBindingItem[anchorBindingItemList.size()]));
                }
            } else if ("expired_time".equals(key)) {
                if (Utils.isNumeric(stringValue)) {
                    adItem.setExpiredTime(Long.valueOf(stringValue));
                }
            } else if ("params".equals(key)) {
                if (rawValue instanceof String) {
                    parseAdItemParams(adItem, (String) rawValue);
                }
            } else if ("image".equals(key)) {
                // Collects image URLs, dropping empty ones and any ending in ".json". Size, md5,
                // vid, cs and type come only from the first kept entry. For
                // [{url:"a.json"},{url:"b.jpg",width:"640"}] the list is ["b.jpg"] and the width
                // is 640. If nothing is kept, md5 and vid are set to null and fileType to 0.
                if (rawValue instanceof JSONArray) {
                    ArrayList<String> urlList = new ArrayList<String>();
                    boolean isFirst = true;
                    String width = null;
                    String height = null;
                    String md5 = null;
                    String vid = null;
                    String cs = null;
                    int fileType = 0;
                    for (int i = 0; i < ((JSONArray) rawValue).length(); i++) {
                        JSONObject jsonObject = ((JSONArray) rawValue).optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        String url = jsonObject.optString("url");
                        if (TextUtils.isEmpty(url) || url.endsWith(".json")) {
                            continue;
                        }
                        urlList.add(jsonObject.optString("url"));
                        if (isFirst) {
                            width = jsonObject.optString("width");
                            height = jsonObject.optString("height");
                            md5 = jsonObject.optString("md5");
                            vid = jsonObject.optString("vid");
                            cs = jsonObject.optString("cs");
                            fileType = jsonObject.optInt("type");
                            isFirst = false;
                        }
                    }
                    // Setters run even when the list ended up empty, so an earlier value from a
                    // duplicate "image" key would be replaced.
                    adItem.setUrlList(urlList);
                    adItem.setMd5(md5);
                    adItem.setVid(vid);
                    // Width, height and file size are only set when the captured text is numeric;
                    // otherwise the AdItem keeps its previous values.
                    if (Utils.isNumeric(width)) {
                        adItem.setWidth(Integer.valueOf(width));
                    }
                    if (Utils.isNumeric(height)) {
                        adItem.setHeight(Integer.valueOf(height));
                    }
                    if (Utils.isNumeric(cs)) {
                        adItem.setFileSize(Long.parseLong(cs));
                    }
                    adItem.setFileType(fileType);
                }
            } else if ("reportUrlOther".equals(key)) {
                // The reporting URLs sit one level down, in a "reportitem" array inside the
                // object; any other shape is ignored.
                if (rawValue instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) rawValue;
                    Object reportItemRawArray = jsonObject.opt("reportitem");
                    if (reportItemRawArray instanceof JSONArray) {
                        ReportItem[] reportUrlOther = parseReportItems((JSONArray) reportItemRawArray);
                        adItem.setReportUrlOther(reportUrlOther);
                    }
                }
            } else if ("reportUrlSDK".equals(key)) {
                if (rawValue instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) rawValue;
                    Object reportItemRawArray = jsonObject.opt("reportitem");
                    if (reportItemRawArray instanceof JSONArray) {
                        ReportItem[] reportUrlSdk = parseReportItems((JSONArray) reportItemRawArray);
                        adItem.setReportSdkItem(reportUrlSdk);
                    }
                }
            } else if ("clickReportUrlOther".equals(key)) {
                if (rawValue instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) rawValue;
                    Object reportItemRawArray = jsonObject.opt("reportitem");
                    if (reportItemRawArray instanceof JSONArray) {
                        ReportClickItem[] reportClickItems = parseReportClickItems((JSONArray) reportItemRawArray);
                        adItem.setReportClickItems(reportClickItems);
                    }
                }
            } else if ("anchor_info".equals(key)) {
                // Only the first entry of anchor_info.anchor is used; any further anchors are
                // ignored.
                if (rawValue instanceof JSONObject) {
                    JSONObject anchorInfo = (JSONObject) rawValue;
                    JSONArray anchorList = anchorInfo.optJSONArray("anchor");
                    if (anchorList != null && anchorList.length() > 0) {
                        JSONObject firstAnchor = anchorList.optJSONObject(0);
                        if (firstAnchor != null) {
                            Anchor anchor = parseAnchor(firstAnchor);
                            adItem.setAnchor(anchor);
                        }
                    }
                }
            }
        }
        return adItem;
    }

    /**
     * Keeps the raw control string on the item and also lets the VideoInfo under construction
     * interpret it, so result must already exist.
     */
    private void parseAdItemParams(AdItem adItem, String controlParam) {
        adItem.setControlParams(controlParam);
        result.handleControlParams(adItem, controlParam);
    }

    /**
     * Parses the "adList" section into result's AdItem array. Each item gets an lcount equal to
     * its 1-based position among items of the same type, in array order. For types A, B, A the
     * lcounts are 1, 1, 2. Null entries are skipped and not counted. Items with no type share the
     * HashMap's null key as one counter.
     */
    private void parseAdList(JSONObject json) {
        JSONObject adListJson = json.optJSONObject("adList");
        if (adListJson == null) {
            return;
        }
        // has_scene_info is stored even when the item array turns out to be missing.
        String hasScenInfo = adListJson.optString("has_scene_info");
        result.setHasSceneInfo(hasScenInfo);
        JSONArray itemArray = adListJson.optJSONArray("item");
        if (itemArray == null) {
            return;
        }
        ArrayList<AdItem> adItemList = new ArrayList<AdItem>();
        Map<String, Integer> lcountMap = new HashMap<String, Integer>();
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject jsonObject = itemArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            AdItem adItem = parseAdItem(jsonObject);
            if (adItem != null) {
                adItemList.add(adItem);
            }
            Integer lcount = lcountMap.get(adItem.getType());
            if (lcount == null) {
                lcount = 1;
            }
            adItem.setLcount(lcount);
            lcountMap.put(adItem.getType(), lcount + 1);
        }
        // Flags are corrected before the array is stored, so callers never see a trueview
        // VIP-commend item.
        AdItem[] adItemArray = adItemList.toArray(new AdItem[adItemList.size()]);
        reviseAdItemArray(adItemArray);
        result.setAdItemArray(adItemArray);
    }

    /**
     * Reads scalar playback fields from "adLoc" and then calls four ticker readers. The mid-roll,
     * ivb, corner-sign and click-buy readers each append to result's ticker list in that order.
     * tpid is read as an int and then stringified, so a missing value becomes "0".
     */
    private void parseAdLoc(JSONObject json) {
        JSONObject adLoc = json.optJSONObject("adLoc");
        if (adLoc == null) {
            return;
        }
        result.setIsVip(adLoc.optInt("isvip"));
        result.setVideoDuration(adLoc.optInt("duration"));
        result.setAdFlag(adLoc.optInt("adFlag"));
        result.setAid(adLoc.optString("aid"));
        result.setOaid(adLoc.optString("oaid"));
        result.setVid2aid(adLoc.optString("vid2aid"));
        result.setTpid(String.valueOf(adLoc.optInt("tpid")));
        result.setVid(adLoc.optString("vid"));

        // These readers take adLoc, not the root object, so "breakTime" and "mult" are looked up
        // inside adLoc.
        parseMidRollInfo(adLoc);
        parseIvbInfo(adLoc);
        parseCornerSignInfo(adLoc);
        parseClickBuyInfo(adLoc);
    }

    /**
     * Returns null only for null input; otherwise always builds an Anchor. Positions and ratio
     * default to 0 through parseDouble. begin, end and interval default to -1 through parseLong,
     * while play_time defaults to 0.
     */
    private Anchor parseAnchor(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String id = jsonObject.optString("id");
        double posX = parseDouble(jsonObject, "pos_x");
        double posY = parseDouble(jsonObject, "pos_y");
        double posW = parseDouble(jsonObject, "pos_w");
        double posH = parseDouble(jsonObject, "pos_h");

        double ratio = parseDouble(jsonObject, "ratio");

        long beginTime = parseLong(jsonObject, "begin");
        long endTime = parseLong(jsonObject, "end");
        long interval = parseLong(jsonObject, "interval");
        long playTime = parseLong(jsonObject, "play_time", 0);
        Anchor anchor = new Anchor(id, posX, posY, posW, posH, ratio, beginTime, endTime, interval);
        anchor.setPlayTime(playTime);
        return anchor;
    }

    /**
     * All five fields are plain strings, and a missing key yields "", so this never returns null.
     */
    private AnchorBindingItem parseAnchorBindingItem(JSONObject json) {
        String cid = json.optString("cid");
        String anchorRuleId = json.optString("anchor_rule_id");;
        String anchorId = json.optString("anchor_id");

        String link = json.optString("link");
        String reportUrl = json.optString("report_url");
        return new AnchorBindingItem(cid, anchorRuleId, anchorId, link, reportUrl);
    }

    /**
     * Builds one order entry for a new-style anchor binding, stamped with its parent's scene id. A
     * missing order_id gives -1, the report fields give 0 and the strings give "". The anchor may
     * be null when the "anchor" object is absent.
     */
    private NewAnchorBindingItem.OrderListItem parseAnchorBindingOrderListItem(String sceneId, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewAnchorBindingItem.OrderListItem orderListItem = new NewAnchorBindingItem.OrderListItem();
        orderListItem.setSceneId(sceneId);
        orderListItem.setOid(parseLong(jsonObject, "order_id"));
        orderListItem.setCreId(jsonObject.optString("cre_id"));
        orderListItem.setReportTime(parseInteger(jsonObject, "report_time"));
        orderListItem.setReportUrl(jsonObject.optString("report_url"));
        orderListItem.setReportRange(parseInteger(jsonObject, "report_range"));
        orderListItem.setReportBegin(parseInteger(jsonObject, "report_begin"));
        orderListItem.setReportEnd(parseInteger(jsonObject, "report_end"));
        orderListItem.setLink(jsonObject.optString("link"));
        orderListItem.setAnchor(parseAnchor(jsonObject.optJSONObject("anchor")));
        return orderListItem;
    }

    /**
     * Turns each object in adLoc.mult.watchbuy into an AdTickerInfo with category 8, its type and
     * time (0 if missing), and its raw array index. The index counts skipped entries too, so
     * positions match the JSON array.
     */
    private void parseClickBuyInfo(JSONObject json) {
        JSONObject mult = json.optJSONObject("mult");
        if (mult == null) {
            return;
        }
        JSONArray watchbuy = mult.optJSONArray("watchbuy");
        if (watchbuy == null) {
            return;
        }
        List<AdTickerInfo> tickerList = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < watchbuy.length(); i++) {
            JSONObject jsonObject = watchbuy.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            try {
                int type = jsonObject.optInt("type");
                int startTime = jsonObject.optInt("time");
                // i is the position in the JSON array, so it keeps gaps where null entries were
                // skipped.
                AdTickerInfo tickerInfo = new AdTickerInfo(8, type, startTime, i);
                tickerList.add(tickerInfo);
            } catch (NumberFormatException e) {
                SLog.e(TAG, e);
            }
        }
        // Appends rather than replaces, so tickers from the other readers in parseAdLoc stay in
        // the same shared list.
        result.getTickerInfoList().addAll(tickerList);
    }

    /**
     * Same shape as parseClickBuyInfo, but reads mult.imgtag and tags each ticker with category 6.
     */
    private void parseCornerSignInfo(JSONObject json) {
        JSONObject mult = json.optJSONObject("mult");
        if (mult == null) {
            return;
        }
        JSONArray imgtag = mult.optJSONArray("imgtag");
        if (imgtag == null) {
            return;
        }
        List<AdTickerInfo> cornerSignList = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < imgtag.length(); i++) {
            JSONObject jsonObject = imgtag.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            try {
                int type = jsonObject.optInt("type");
                int startTime = jsonObject.optInt("time");
                AdTickerInfo tickerInfo = new AdTickerInfo(6, type, startTime, i);
                cornerSignList.add(tickerInfo);
            } catch (NumberFormatException e) {
                SLog.e(TAG, e);
            }
        }
        result.getTickerInfoList().addAll(cornerSignList);
    }

    /**
     * Builds a CreativeItem with the same key-dispatch loop as parseAdItem; unknown keys are
     * ignored and the result is never null. A numeric duration is written to both the creative and
     * the parent AdItem. With several creatives, the last one in array order with a numeric
     * duration sets the ad's duration.
     */
    private CreativeItem parseCreativeItem(AdItem adItem, JSONObject json) {
        CreativeItem creativeItem = new CreativeItem();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Object rawValue = json.opt(key);
            if (rawValue == null) {
                continue;
            }
            String stringValue = String.valueOf(rawValue);
            if ("id".equals(key)) {
                creativeItem.setId(stringValue);
            } else if ("duration".equals(key)) {
                if (Utils.isNumeric(stringValue)) {
                    int duration = Integer.valueOf(stringValue);
                    creativeItem.setDuration(duration);
                    adItem.setDuration(duration);
                }
            } else if ("material".equals(key)) {
                // Unlike the ad-level "image" key, every object entry is kept here, including ones
                // with an empty url. Width and height fall back to 0 through parseInteger.
                if (rawValue instanceof JSONArray) {
                    ArrayList<CreativeItem.MaterialItem> materialItemList = new ArrayList<CreativeItem.MaterialItem>();
                    // urlList is filled but not stored anywhere in this method.
                    ArrayList<String> urlList = new ArrayList<String>();
                    for (int i = 0; i < ((JSONArray) rawValue).length(); i++) {
                        JSONObject jsonObject = ((JSONArray) rawValue).optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        String url = jsonObject.optString("url");
                        urlList.add(url);
                        String md5 = jsonObject.optString("md5");
                        String vid = jsonObject.optString("vid");
                        String cs = jsonObject.optString("cs");
                        int width = parseInteger(jsonObject, "width");
                        int height = parseInteger(jsonObject, "height");
                        materialItemList.add(new CreativeItem.MaterialItem(url, md5, width, height, vid, cs));
                    }
                    creativeItem.setMaterialItems(materialItemList.toArray(new CreativeItem.MaterialItem[materialItemList.size()]));
                }
            } else if ("creative_params".equals(key)) {
                if (rawValue instanceof String) {
                    parseCreativeParam(creativeItem, (String) rawValue);
                }
            } else if ("reportUrlOther".equals(key)) {
                if (rawValue instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) rawValue;
                    Object reportItemRawArray = jsonObject.opt("reportitem");
                    if (reportItemRawArray instanceof JSONArray) {
                        ReportItem[] reportUrlOther = parseReportItems((JSONArray) reportItemRawArray);
                        creativeItem.setReportOtherItems(reportUrlOther);
                    }
                }
            } else if ("reportUrlSDK".equals(key)) {
                if (rawValue instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) rawValue;
                    Object reportItemRawArray = jsonObject.opt("reportitem");
                    if (reportItemRawArray instanceof JSONArray) {
                        ReportItem[] reportUrlSdk = parseReportItems((JSONArray) reportItemRawArray);
                        creativeItem.setReportSdkItems(reportUrlSdk);
                    }
                }
            } else if ("clickReportUrlOther".equals(key)) {
                if (rawValue instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) rawValue;
                    Object reportItemRawArray = jsonObject.opt("reportitem");
                    if (reportItemRawArray instanceof JSONArray) {
                        ReportClickItem[] reportClickItems = parseReportClickItems((JSONArray) reportItemRawArray);
                        creativeItem.setReportClickItems(reportClickItems);
                    }
                }
            }
        }
        return creativeItem;
    }

    /**
     * Reads the URL-encoded creative_params string. It is decoded as UTF-8, parsed as JSON, and
     * only the first creative_param entry's param.exclude_stream is examined. Only the exact value
     * "N" changes the item, setting excludeStream to false; any other value leaves the default.
     * Any decoding, parsing or type error is logged, and the creative stays as it was.
     */
    private void parseCreativeParam(CreativeItem creativeItem, String value) {
        try {
            String creativeParamDecode = URLDecoder.decode(value, "utf-8");
            SLog.d(TAG, "parseCreativeParam: " + creativeParamDecode);
            JSONObject creativeParamJSON = new JSONObject(creativeParamDecode);
            if (creativeParamJSON.has("creative_param")) {
                JSONArray creativeParamArray = creativeParamJSON.getJSONArray("creative_param");
                if (creativeParamArray.length() > 0) {
                    JSONObject creativeParam = creativeParamArray.getJSONObject(0);
                    if (creativeParam.has("param")) {
                        JSONObject paramJSON = creativeParam.getJSONObject("param");
                        String excludeStream = paramJSON.optString("exclude_stream");
                        if ("N".equals(excludeStream)) {
                            creativeItem.setExcludeStream(false);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            SLog.e(TAG, "parseCreativeParam fail", e);
        }
    }

    /**
     * Reads the value as a string so both JSON numbers and numeric strings work, e.g. 0.25 or
     * "0.25" gives 0.25; anything Utils.isDouble rejects, including a missing key, gives 0.
     */
    private double parseDouble(JSONObject json, String key) {
        String value = json.optString(key);
        if (Utils.isDouble(value)) {
            return Double.valueOf(value);
        }
        return 0;
    }

    /**
     * Parses "indexList" into MediaItems, each holding dated IndexItems with the rot values from
     * the WVL, WPB and WDF sub-objects. A media entry without an "index" array is dropped
     * entirely, because the continue comes before it is added. Missing sub-objects leave the
     * matching rot field unset.
     */
    private void parseIndexList(JSONObject json) {
        JSONArray indexListArray = json.optJSONArray("indexList");
        if (indexListArray == null) {
            return;
        }
        ArrayList<MediaItem> mediaItemList = new ArrayList<MediaItem>();
        for (int i = 0; i < indexListArray.length(); i++) {
            JSONObject jsonObject = indexListArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            MediaItem mediaItem = new MediaItem();
            mediaItem.mediaId = jsonObject.optString("media_id");
            mediaItem.mediaType = jsonObject.optString("media_type");
            mediaItem.adid = jsonObject.optString("adid");
            JSONArray indexArray = jsonObject.optJSONArray("index");
            if (indexArray == null) {
                continue;
            }
            ArrayList<IndexItem> indexItemList = new ArrayList<IndexItem>();
            for (int j = 0; j < indexArray.length(); j++) {
                JSONObject indexArrayJsonObject = indexArray.optJSONObject(j);
                if (indexArrayJsonObject == null) {
                    continue;
                }
                IndexItem indexItem = new IndexItem();
                indexItem.date = indexArrayJsonObject.optString("date");
                JSONObject wvlJsonObject = indexArrayJsonObject.optJSONObject("WVL");
                if (wvlJsonObject != null) {
                    indexItem.wvlRot = wvlJsonObject.optString("rot");
                }
                JSONObject wpbJsonObject = indexArrayJsonObject.optJSONObject("WPB");
                if (wpbJsonObject != null) {
                    indexItem.wpbRot = wpbJsonObject.optString("rot");
                }
                JSONObject wdfJsonObject = indexArrayJsonObject.optJSONObject("WDF");
                if (wdfJsonObject != null) {
                    indexItem.wdfRot = wdfJsonObject.optString("rot");
                }
                indexItemList.add(indexItem);
            }
            mediaItem.indexItems = indexItemList.toArray(new IndexItem[indexItemList.size()]);
            mediaItemList.add(mediaItem);
        }
        // Set even when every entry was skipped, in which case result gets an empty array.
        result.setMediaItems(mediaItemList.toArray(new MediaItem[mediaItemList.size()]));
    }

    /**
     * Shared integer reader for the whole parser: numeric text converts, anything else (including
     * "" for a missing key) gives 0. Integer.valueOf throws NumberFormatException for digits
     * outside int range, and that exception reaches parse's catch.
     */
    private int parseInteger(JSONObject json, String key) {
        String value = json.optString(key);
        if (Utils.isNumeric(value)) {
            return Integer.valueOf(value);
        }
        return 0;
    }

    /**
     * Same shape as parseClickBuyInfo, but reads mult.ivb and tags each ticker with category 5.
     */
    private void parseIvbInfo(JSONObject json) {
        JSONObject mult = json.optJSONObject("mult");
        if (mult == null) {
            return;
        }
        JSONArray ivb = mult.optJSONArray("ivb");
        if (ivb == null) {
            return;
        }
        List<AdTickerInfo> tickerList = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < ivb.length(); i++) {
            JSONObject jsonObject = ivb.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            try {
                int type = jsonObject.optInt("type");
                int startTime = jsonObject.optInt("time");
                AdTickerInfo tickerInfo = new AdTickerInfo(5, type, startTime, i);
                tickerList.add(tickerInfo);
            } catch (NumberFormatException e) {
                SLog.e(TAG, e);
            }
        }
        result.getTickerInfoList().addAll(tickerList);
    }

    /**
     * Defaults to -1 instead of 0, so callers such as parseAnchor can tell a missing time from a
     * zero time.
     */
    private long parseLong(JSONObject json, String key) {
        return parseLong(json, key, -1);
    }

    /**
     * Reads mid-roll break points from breakTime.t as seconds and stores them as category-4
     * tickers in whole milliseconds, with type -1. For example, "12.5" becomes 12500. Entries that
     * do not parse as a float, including the "" optString returns for non-string slots, are logged
     * and skipped.
     */
    private void parseMidRollInfo(JSONObject json) {
        JSONObject breakTime = json.optJSONObject("breakTime");
        if (breakTime == null) {
            return;
        }
        JSONArray timeList = breakTime.optJSONArray("t");
        if (timeList == null) {
            return;
        }
        List<AdTickerInfo> tickerList = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < timeList.length(); i++) {
            String timeString = timeList.optString(i);
            if (timeString == null) {
                continue;
            }
            try {
                float time = Float.parseFloat(timeString);
                // The cast truncates after scaling, so "0.0015" becomes 1 ms.
                AdTickerInfo tickerInfo = new AdTickerInfo(4, -1, (int) (time * 1000), i);
                tickerList.add(tickerInfo);
            } catch (NumberFormatException e) {
                SLog.e(TAG, e);
            }
        }
        result.getTickerInfoList().addAll(tickerList);
    }

    /**
     * Parses the root-level "anchor_binding" array into NewAnchorBindingItems with scene id and
     * time. Each entry is added to the list before its order_list is checked. An entry without
     * order_list is therefore kept, with no order list set. Order entries inherit the parent's
     * scene id.
     */
    private void parseNewAnchorBinding(JSONObject json) {
        JSONArray anchorBinding = json.optJSONArray("anchor_binding");
        if (anchorBinding == null) {
            return;
        }
        ArrayList<NewAnchorBindingItem> anchorBindingItemList = new ArrayList<NewAnchorBindingItem>();
        for (int i = 0; i < anchorBinding.length(); i++) {
            JSONObject jsonObject = anchorBinding.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            NewAnchorBindingItem anchorBindingItem = new NewAnchorBindingItem();
            String sceneId = jsonObject.optString("scene_id");
            anchorBindingItem.setSceneId(sceneId);
            anchorBindingItem.setTime(parseInteger(jsonObject, "time"));
            anchorBindingItemList.add(anchorBindingItem);

            JSONArray orderArray = jsonObject.optJSONArray("order_list");
            if (orderArray == null) {
                continue;
            }
            ArrayList<NewAnchorBindingItem.OrderListItem> orderListItemList = new ArrayList<NewAnchorBindingItem.OrderListItem>();
            for (int j = 0; j < orderArray.length(); j++) {
                JSONObject orderArrayJsonObject = orderArray.optJSONObject(j);
                if (orderArrayJsonObject == null) {
                    continue;
                }
                // The null object check just above guarantees parseAnchorBindingOrderListItem
                // returns a non-null item here.
                orderListItemList.add(parseAnchorBindingOrderListItem(sceneId, orderArrayJsonObject));
            }
            anchorBindingItem.setOrderList(orderListItemList.toArray(new NewAnchorBindingItem.OrderListItem[orderListItemList.size()]));
        }
        result.setAnchorBindingItems(anchorBindingItemList.toArray(new NewAnchorBindingItem[anchorBindingItemList.size()]));
    }

    /**
     * Reads the offline_index section. The first r90 string is stored on its own, before the index
     * list is looked at. The "indexlist" objects are then converted through Index.fromParams with
     * missing ints as 0 and missing strings as "". An absent or empty indexlist returns early and
     * leaves the offline index list unset.
     */
    private void parseOfflineIndex(JSONObject json) {
        JSONObject offlineIndex = json.optJSONObject("offline_index");
        if (offlineIndex == null) {
            return;
        }
        String r90 = null;
        {
            JSONArray r90Array = offlineIndex.optJSONArray("r90");
            if (r90Array != null && r90Array.length() > 0) {
                r90 = r90Array.optString(0);
                result.setR90(r90);
            }
        }
        {
            JSONArray indexListJsonArray = offlineIndex.optJSONArray("indexlist");
            if (indexListJsonArray == null || indexListJsonArray.length() == 0) {
                return;
            }
            ArrayList<Index> indexList = new ArrayList<OfflineManager.Index>();
            for (int i = 0; i < indexListJsonArray.length(); i++) {
                JSONObject indexListJsonObject = indexListJsonArray.optJSONObject(i);
                if (indexListJsonObject == null) {
                    continue;
                }
                int sum = indexListJsonObject.optInt("sum");
                int lcount = indexListJsonObject.optInt("lcount");
                String adtype = indexListJsonObject.optString("adtype");
                String orders = indexListJsonObject.optString("orders");
                Index index = Index.fromParams(sum, lcount, adtype, orders);
                indexList.add(index);
            }
            result.setOfflineIndexList(indexList);
        }
    }

    /**
     * Builds one ReportClickItem per object in the array; a missing or non-numeric reporttype or
     * clicktype becomes 0, and non-object entries are skipped.
     */
    private ReportClickItem[] parseReportClickItems(JSONArray reportItemRawArray) {
        ArrayList<ReportClickItem> reportClickItemList = new ArrayList<ReportClickItem>();
        for (int i = 0; i < reportItemRawArray.length(); i++) {
            JSONObject jsonObject = reportItemRawArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            String url = jsonObject.optString("url");
            int reportType = parseInteger(jsonObject, "reporttype");
            int clickType = parseInteger(jsonObject, "clicktype");
            ReportClickItem reportClickItem = new ReportClickItem(url, reportType, clickType);
            reportClickItemList.add(reportClickItem);
        }
        return reportClickItemList.toArray(new ReportClickItem[reportClickItemList.size()]);
    }

    /**
     * Builds report items whose shape depends on report_range. A range of exactly 1 yields a
     * window item from report_begin and report_end. For example, {report_range:"1",
     * report_begin:"5", report_end:"15"} gives ReportItem(url, 5, 15, 1). Any other value,
     * including a missing one, yields a single-time item from "reporttime", e.g. {reporttime:"3"}
     * gives ReportItem(url, 3).
     */
    private ReportItem[] parseReportItems(JSONArray reportItemRawArray) {
        ArrayList<ReportItem> reportItemsOtherList = new ArrayList<ReportItem>();
        for (int i = 0; i < reportItemRawArray.length(); i++) {
            JSONObject jsonObject = reportItemRawArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            String url = jsonObject.optString("url");
            int reportRange = parseInteger(jsonObject, "report_range");
            if (reportRange == 1) {
                int reportBegin = parseInteger(jsonObject, "report_begin");
                int reportEnd = parseInteger(jsonObject, "report_end");
                reportItemsOtherList.add(new ReportItem(url, reportBegin, reportEnd, reportRange));
            } else {
                int reportTime = parseInteger(jsonObject, "reporttime");
                reportItemsOtherList.add(new ReportItem(url, reportTime));
            }
        }
        return reportItemsOtherList.toArray(new ReportItem[reportItemsOtherList.size()]);
    }

    /**
     * Parses scene_info.anchor_rule into AnchorRuleItems, each carrying an id, a type and its
     * anchors. A rule without an "anchor" array is dropped. Non-object anchor entries are filtered
     * out because parseAnchor returns null for them.
     */
    private void parseSceneInfo(JSONObject json) {
        JSONObject sceneInfo = json.optJSONObject("scene_info");
        if (sceneInfo == null) {
            return;
        }
        JSONArray anchorRuleArray = sceneInfo.optJSONArray("anchor_rule");
        if (anchorRuleArray == null) {
            return;
        }
        ArrayList<AnchorRuleItem> anchorRuleItemList = new ArrayList<AnchorRuleItem>();
        for (int i = 0; i < anchorRuleArray.length(); i++) {
            JSONObject jsonObject = anchorRuleArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            String id = jsonObject.optString("id");
            String type = jsonObject.optString("type");
            JSONArray anchorArray = jsonObject.optJSONArray("anchor");
            if (anchorArray == null) {
                continue;
            }
            ArrayList<Anchor> anchorList = new ArrayList<Anchor>();
            for (int j = 0; j < anchorArray.length(); j++) {
                Anchor anchor = parseAnchor(anchorArray.optJSONObject(j));
                if (anchor != null) {
                    anchorList.add(anchor);
                }
            }
            AnchorRuleItem anchorRuleItem = new AnchorRuleItem(id, type, anchorList.toArray(new Anchor[anchorList.size()]));
            anchorRuleItemList.add(anchorRuleItem);
        }
        result.setAnchorRuleItems(anchorRuleItemList.toArray(new AnchorRuleItem[anchorRuleItemList.size()]));
    }

    /**
     * Clears the trueview flag on any item that is also a VIP-commend ad, so the two never both
     * hold once result is returned. A null or empty array is left untouched.
     */
    private void reviseAdItemArray(AdItem[] adItemArray) {
        if (Utils.isEmpty(adItemArray)) {
            return;
        }
        for (final AdItem adItem : adItemArray) {
            if (adItem == null) {
                continue;
            }
            if (adItem.isTrueview() && adItem.isVipCommendAd()) {
                adItem.setTrueview(false);
            }
        }
    }

    /**
     * Entry point: decodes the bytes as UTF-8, parses the JSON, and fills a new VideoInfo section
     * by section. adList runs first, so the calls parseAdItem makes on result see a VideoInfo
     * without the adGetv or adLoc fields yet. Any Throwable, including a null or malformed
     * response, is logged and turns into a null return. A failure therefore discards sections that
     * were already parsed.
     */
    @Override
    public VideoInfo parse(byte[] response) {
        result = new VideoInfo();
        try {
            String responseString = new String(response, "UTF-8");
            JSONObject json = new JSONObject(responseString);
            parseAdList(json);
            parseAdGetv(json);
            parseAdLoc(json);
            parseSceneInfo(json);
            parseNewAnchorBinding(json);
            parseIndexList(json);
            // The offline index is only parsed when the offline-ad feature check passes; otherwise
            // the offline fields stay at their defaults.
            if (FeatureUtils.isSupportOfflineAd()) {
                parseOfflineIndex(json);
            }
        } catch (Throwable t) {
            SLog.e(TAG, "parse ad failed", t);
            return null;
        }
        return result;
    }

    /**
     * Like parseInteger but for longs, with a caller-chosen fallback; parseAnchor passes 0 for
     * play_time, while the two-argument overload passes -1.
     */
    private long parseLong(JSONObject json, String key, long defaultValue) {
        String value = json.optString(key);
        if (Utils.isNumeric(value)) {
            return Long.valueOf(value);
        }
        return defaultValue;
    }

}
