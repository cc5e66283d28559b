/*
 * Holds one offline-download record behind the IVBDownloadRecord interface and converts it to and
 * from an XML string with a single "Table" element. Episode and media fields live directly on the
 * object, while the record id, vid, format, state, charge, error code, timestamps and the raw data
 * string sit in the inner BaseRecord. getData rebuilds the XML from the current fields through
 * recordToXml on every call, and setData parses a string back into the fields through xmlToRecord.
 * Clips are kept in an ordered list that is written as child elements and rebuilt from them. The
 * derived ids in getFileKeyId and getResourceId switch on the download type.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.TVKUtils;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class TVKRecordInfo implements IVBDownloadRecord {
    private static final String TAG = "downloadProxy";
    private String episodeName = "";
    private String episodeUrl = "";
    private String moduleId = "";
    private String coverId = "";
    private String videoName = "";
    private String imageUr = "";
    private int extendErrorCode = 0;
    private int accelerateSpeedKBPS = 0;
    /**
     * Starts at -1; recordType is not written to the XML, so it survives only while this object
     * lives.
     */
    private int recordType = -1;
    private int postfix = 1;
    private String videoPath = "";
    private long createTimestamp = 0;
    private int encrypt = -1;
    private int isDrm = 0;
    /**
     * Defaults to 1; recordToXml writes "1" only when this is exactly 1, so any other value comes
     * back as 0 after a round trip.
     */
    private int isP2p = 1;
    private long currentSize = 0;
    private long fileSize = 0;
    private int bitrate = 0;
    private int duration = 0;
    private String storage = "";
    private String actualFormat = "";
    private String keyId = "";
    private long canPlayDuration = 0;
    private int canPlayTsCount = 0;
    private String formatId = "";
    private String globalId = "";
    /**
     * Download type, read by getFileFormat, getFileKeyId and getResourceId. The initial -1 matches
     * no case, so those methods take their default branches until a type is set.
     */
    private int type = -1;
    private int fsType = -1;
    /**
     * Stays null until setExtraInfoMap is called, and it is not part of the XML.
     */
    private Map<String, String> extraInfoMap;

    private static final int FILE_POSTFIX_TYPE_TMV = 0;
    private static final int FILE_POSTFIX_TYPE_MP4 = 1;

    private static final int OFST_VFS = 0;
    private static final int OFST_MCS = 1;
    private static final int OFST_NEW_VFS = 2;

    /**
     * Fields reached through delegating getters and setters; vid and format feed the derived ids,
     * but none of its fields except data are written to the XML.
     */
    private BaseRecord baseRecord = new BaseRecord();
    /**
     * Kept in insertion order; recordToXml names each child element from the clip's idx rather
     * than its position, and xmlToRecord clears and refills this list.
     */
    private ArrayList<ClipInfo> clipInfos = new ArrayList<>();

    /**
     * Non-static inner class, so each instance belongs to its enclosing TVKRecordInfo; its data
     * field caches the last XML produced or accepted.
     */
    private class BaseRecord {
        private String recordId = "";
        private String vid = "";
        private String format = "";
        private String data = "";
        private int state = -1;
        private int charge = -1;
        private int errCode = 0;
        private long lastModifiedTime = 0L;
        private String ext1;
        private String ext2;

        /**
         * Sets ext1 and ext2 to "" because, unlike the other fields, they have no initializer and
         * would otherwise be null.
         */
        public BaseRecord() {
            ext1 = "";
            ext2 = "";
        }

        public BaseRecord(String recordId, String vid, String format, String data,
                          int state, int charge, int errCode, long modifiedTime) {
            this.recordId = recordId;
            this.vid = vid;
            this.format = format;
            this.data = data;
            this.state = state;
            this.charge = charge;
            this.errCode = errCode;
            this.lastModifiedTime = modifiedTime;
        }

        public String getData() {
            return data;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getExt1() {
            return ext1;
        }

        public String getExt2() {
            return ext2;
        }

        public String getFormat() {
            return format;
        }

        public long getLastModifiedTime() {
            return lastModifiedTime;
        }

        public String getRecordId() {
            return recordId;
        }

        public int getState() {
            return state;
        }

        public String getVid() {
            return vid;
        }

        public int isCharge() {
            return charge;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public void setExt2(String ext2) {
            this.ext2 = ext2;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setLastModifiedTime(long lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

    }

    /**
     * One segment of a download; md5 is never written to the XML, so parsed clips always carry an
     * empty md5.
     */
    public static class ClipInfo {
        private int idx = 0;
        private String keyId = "";
        private long fileSize = 0L;
        private String md5 = "";

        public ClipInfo() {

        }

        public ClipInfo(int idx, String keyId, long size, String md5) {
            this.idx = idx;
            this.keyId = keyId;
            this.fileSize = size;
            this.md5 = md5;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getIdx() {
            return idx;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getMd5() {
            return md5;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    /**
     * Appends without checking idx, so two clips with the same idx produce two child elements with
     * the same name.
     */
    public void addClipInfos(ClipInfo clipInfo) {
        clipInfos.add(clipInfo);
    }

    @Override
    public int getAccelerateSpeed() {
        return this.accelerateSpeedKBPS;
    }

    @Override
    public String getActualFormat() {
        return this.actualFormat;
    }

    @Override
    public int getBitrate() {
        return this.bitrate;
    }

    @Override
    public int getCanPlayTsCount() {
        return this.canPlayTsCount;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in the next getData output.
     */
    public ArrayList<ClipInfo> getClipInfos() {
        return this.clipInfos;
    }

    @Override
    public String getCoverId() {
        return this.coverId;
    }

    @Override
    public long getCreateTimestamp() {
        return this.createTimestamp;
    }

    @Override
    public long getCurrentSize() {
        return this.currentSize;
    }

    /**
     * Builds a DOM with one "Table" root, puts every serialised field on it as a string attribute,
     * adds one child per clip, and serialises it with a default Transformer. Any Throwable is
     * printed and the method returns "", so callers get an empty string instead of an exception.
     * recordType, extendErrorCode, accelerateSpeed, globalId, extraInfoMap and the BaseRecord
     * fields are not included.
     */
    private String recordToXml() {
        String recordXml = "";
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document doc;
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();

            Element root = doc.createElement("Table");
            root.setAttribute("cover_id", getCoverId());
            root.setAttribute("video_name", getVideoName());
            root.setAttribute("image_url", getImageUr());
            root.setAttribute("module_id", getModuleId());
            root.setAttribute("episode_url", getEpisodeUrl());
            root.setAttribute("episode_name", getEpisodeName());
            root.setAttribute("type", Integer.toString(getDownloadType()));
            root.setAttribute("video_path", getVideoPath());
            root.setAttribute("create_timestamp", Long.toString(getCreateTimestamp()));
            root.setAttribute("actual_format", getActualFormat());
            root.setAttribute("fs_type", Integer.toString(getFsType()));
            root.setAttribute("bitrate", Integer.toString(getBitrate()));
            root.setAttribute("keyId", getKeyId());
            root.setAttribute("encrypt", Integer.toString(getEncrypt()));
            root.setAttribute("download_size", Long.toString(getCurrentSize()));
            root.setAttribute("file_size", Long.toString(getFileSize()));
            root.setAttribute("duration", Integer.toString(getDuration()));
            root.setAttribute("storage", getStorage());
            // Written as a strict 0/1 flag: isP2p 1 gives "1", while 0, 2 or -1 all give "0".
            root.setAttribute("isP2P", getIsP2p() == 1 ? "1" : "0");
            // isDrm() is true for any positive value, so isDrm 5 is stored as "1".
            root.setAttribute("isDrm", isDrm() ? "1" : "0");
            root.setAttribute("postfix", Integer.toString(getPostfix()));
            root.setAttribute("formatId", getFormatId());
            root.setAttribute("canPlayTsCount", Integer.toString(getCanPlayTsCount()));
            root.setAttribute("canPlayDuration", Long.toString(getPlayDuration()));

            // total_clip records the list size, and xmlToRecord rebuilds clips by walking the
            // child elements.
            int total = clipInfos.size();
            root.setAttribute("total_clip", Integer.toString(total));

            for (int i = 0; i < total; ++i) {
                // The element name embeds the clip's own idx, e.g. idx 3 becomes "clip_3";
                // xmlToRecord later recovers 3 by dropping the five-character "clip_" prefix.
                Element childNode = doc.createElement(String.format("clip_%d", clipInfos.get(i).getIdx()));
                childNode.setAttribute("key_id", clipInfos.get(i).getKeyId());
                childNode.setAttribute("file_size", Long.toString(clipInfos.get(i).getFileSize()));
                root.appendChild(childNode);
            }

            doc.appendChild(root);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.transform(new DOMSource(doc), new StreamResult(output));
            recordXml = output.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return recordXml;
    }

    /**
     * Returns "" when the attribute map is null or the key is absent, so missing string attributes
     * become empty and numeric ones fall through to the value given to optInt or optLong.
     */
    private String getValue(NamedNodeMap map, String key) {
        if (null == map) {
            TVKUtils.printTag(getClass().getName(), 0, 6, TAG, "map is null");
            return "";
        }

        Node node = map.getNamedItem(key);
        if (null == node) {
            TVKUtils.printTag(getClass().getName(), 0, 6, TAG, "cover_id not found");
            return "";
        }

        return node.getNodeValue();
    }

    /**
     * Parses the XML and overwrites the fields from the first "Table" element's attributes, then
     * rebuilds clipInfos from its element children. Returns 0 on success or on an empty string
     * (nothing changes), -1 when there is no "Table" element (nothing changes either), and -2 when
     * parsing or clip handling throws. In that last case fields set before the failure keep their
     * new values.
     */
    private int xmlToRecord(String xmlData) {
        int ret = 0;
        // An empty string returns 0 before any parsing, so setData("") leaves every field as it
        // was.
        if (xmlData.isEmpty()) {
            return ret;
        }

        Node node;
        NodeList totalClip;
        NamedNodeMap namedNodeMap;

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // With the Apache "disallow-doctype-decl" feature on, a document containing a DOCTYPE
            // declaration fails to parse and ends in the -2 return; parsers without the feature
            // still parse as before.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the parser does not support this feature
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(xmlData)));
            // Holds the "Table" elements; only the first is read, and any others are ignored.
            totalClip = doc.getElementsByTagName("Table");
            if (totalClip.getLength() <= 0) {
                // Returns before any setter runs, so a document without a "Table" element leaves
                // the record unchanged.
                return -1;
            }

            namedNodeMap = totalClip.item(0).getAttributes();

            setCoverId(getValue(namedNodeMap, "cover_id"));
            setVideoName(getValue(namedNodeMap, "video_name"));
            setImageUr(getValue(namedNodeMap, "image_url"));
            setModuleId(getValue(namedNodeMap, "module_id"));
            setEpisodeUrl(getValue(namedNodeMap, "episode_url"));
            setEpisodeName(getValue(namedNodeMap, "episode_name"));
            // Missing numeric attributes are read as "" and passed to optInt with a value of its
            // own, so a missing "type" is given 1 here while the field initializer uses -1.
            setDownloadType(TVKUtils.optInt(getValue(namedNodeMap, "type"), 1));
            setVideoPath(getValue(namedNodeMap, "video_path"));
            setCreateTimestamp(TVKUtils.optLong(getValue(namedNodeMap, "create_timestamp"), 0L));
            setActualFormat(getValue(namedNodeMap, "actual_format"));
            setIsP2p(TVKUtils.optInt(getValue(namedNodeMap, "isP2P"), 1));
            // When isP2P parses as 0, fsType is forced to 0 and the stored fs_type attribute is
            // not read; otherwise fs_type is read with 2 as the value given to optInt.
            if (getIsP2p() == 0) {
                setFsType(0);
            } else {
                setFsType(TVKUtils.optInt(getValue(namedNodeMap, "fs_type"), 2));
            }
            setBitrate(TVKUtils.optInt(getValue(namedNodeMap, "bitrate"), 0));
            setKeyId(getValue(namedNodeMap, "keyId"));
            setEncrypt(TVKUtils.optInt(getValue(namedNodeMap, "encrypt"), -1));
            setCurrentSize(TVKUtils.optLong(getValue(namedNodeMap, "download_size"), 0L));
            setFileSize(TVKUtils.optLong(getValue(namedNodeMap, "file_size"), 0L));
            setDuration(TVKUtils.optInt(getValue(namedNodeMap, "duration"), 0));
            setStorage(getValue(namedNodeMap, "storage"));
            setIsDrm(TVKUtils.optInt(getValue(namedNodeMap, "isDrm"), 0));
            setPostfix(TVKUtils.optInt(getValue(namedNodeMap, "postfix"), 1));
            setFormatId(getValue(namedNodeMap, "formatId"));
            setCanPlayTsCount(TVKUtils.optInt(getValue(namedNodeMap, "canPlayTsCount"), 0));
            // canPlayDuration is written as a long string and read back through optInt before
            // being widened by setPlayDuration.
            setPlayDuration(TVKUtils.optInt(getValue(namedNodeMap, "canPlayDuration"), 0));

            TVKUtils.optInt(getValue(namedNodeMap, "total_clip"), 0);
            // Clears before refilling so repeated setData calls replace the clips instead of
            // appending to them.
            clipInfos.clear();
            for (int i = 0; i < totalClip.item(0).getChildNodes().getLength(); ++i) {
                node = totalClip.item(0).getChildNodes().item(i);
                // The ELEMENT_NODE check skips whitespace text nodes that may sit between clip
                // elements; every element child is treated as a clip, whatever its name.
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    String nodeName = node.getNodeName();

                    String keyId = getValue(node.getAttributes(), "key_id");
                    // Drops the first five characters: "clip_12" yields "12". A child name shorter
                    // than five characters makes substring throw, which ends the parse with -2.
                    String index = nodeName.substring(5, nodeName.length());
                    long fileSize = TVKUtils.optLong(getValue(node.getAttributes(), "file_size"), 0L);

                    // An index that optInt cannot use as a number is given 0, and md5 is left
                    // empty because the XML has no md5 attribute.
                    ClipInfo clipInfo = new ClipInfo(TVKUtils.optInt(index, 0), keyId, fileSize, "");
                    clipInfos.add(clipInfo);
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so parser, substring and runtime errors all end in the -2 return
            // instead of reaching setData.
            e.printStackTrace();
            return -2;
        }

        return ret;
    }

    /**
     * Regenerates the XML from the current fields on every call and caches it in baseRecord, so
     * the returned string always matches the object's state; on serialisation failure both the
     * cache and the result are "".
     */
    public synchronized String getData() {
        String tmp = recordToXml();
        baseRecord.setData(tmp);
        return baseRecord.getData();
    }

    @Override
    public int getDownloadType() {
        return this.type;
    }

    @Override
    public int getDuration() {
        return this.duration;
    }

    @Override
    public int getEncrypt() {
        return this.encrypt;
    }

    @Override
    public String getEpisodeName() {
        return this.episodeName;
    }

    @Override
    public String getEpisodeUrl() {
        return this.episodeUrl;
    }

    /**
     * Both this and getErrorCode return the same BaseRecord error code.
     */
    public int getErrCode() {
        return this.baseRecord.getErrCode();
    }

    @Override
    public int getErrorCode() {
        return this.baseRecord.getErrCode();
    }

    public String getExt1() {
        return this.baseRecord.getExt1();
    }

    public String getExt2() {
        return this.baseRecord.getExt2();
    }

    @Override
    public int getExtendErrorCode() {
        return this.extendErrorCode;
    }

    /**
     * May return null, since the map has no initializer.
     */
    public Map<String, String> getExtraInfoMap() {
        return this.extraInfoMap;
    }

    /**
     * Maps the download type to a file format number: type 2 gives 3, type 3 gives 2, type 1 gives
     * 1, and any other type, including the initial -1, gives 0.
     */
    public int getFileFormat() {
        int fileFormat;
        switch (type) {
            case 2:
                fileFormat = 3;
                break;
            case 3:
                fileFormat = 2;
                break;
            case 1:
                fileFormat = 1;
                break;
            default:
                fileFormat = 0;
                break;
        }
        return fileFormat;
    }

    /**
     * Type 2 returns keyId as stored, type 3 derives the key from the first clip, and type 1 or
     * any other type joins vid and format, e.g. vid "v1" with format "f2" gives "v1.f2".
     */
    public String getFileKeyId() {
        String fileKeyId = "";
        switch (type) {
            case 2:
                fileKeyId = keyId;
                break;
            case 3:
                // With no clips, or a first clip key with fewer than three dot-separated parts,
                // the result stays "". "a.b.c" yields "a.b", while "a.b" yields "".
                if (clipInfos.size() > 0) {
                    String[] parts = clipInfos.get(0).getKeyId().split("\\.");
                    if (parts.length > 2) {
                        fileKeyId = parts[0] + "." + parts[1];
                    }
                }
                break;
            case 1:
            default:
                // baseRecord fields are read directly, so a null vid or format appears as the text
                // "null" in the key.
                fileKeyId = baseRecord.vid + "." + baseRecord.format;
                break;
        }
        return fileKeyId;
    }

    @Override
    public long getFileSize() {
        return this.fileSize;
    }

    @Override
    public String getFormat() {
        return baseRecord.getFormat();
    }

    @Override
    public String getFormatId() {
        return this.formatId;
    }

    @Override
    public int getFsType() {
        return this.fsType;
    }

    @Override
    public String getGlobalId() {
        return this.globalId;
    }

    @Override
    public String getImageUr() {
        return this.imageUr;
    }

    @Override
    public int getIsP2p() {
        return this.isP2p;
    }

    @Override
    public String getKeyId() {
        return this.keyId;
    }

    public long getLastModifiedTime() {
        return this.baseRecord.getLastModifiedTime();
    }

    @Override
    public String getModuleId() {
        return this.moduleId;
    }

    @Override
    public long getPlayDuration() {
        return this.canPlayDuration;
    }

    @Override
    public int getPostfix() {
        return this.postfix;
    }

    @Override
    public String getRecordId() {
        return baseRecord.getRecordId();
    }

    @Override
    public int getRecordType() {
        return this.recordType;
    }

    public String getResourceId() {
        // An empty or null actualFormat yields "" for type 2.
        if (type == 2 && TextUtils.isEmpty(actualFormat)) {
            return "";
        }

        String resId;
        switch (type) {
            case 2:
                // Uses keyId when it is set, e.g. "k1" gives "k1.hls"; otherwise builds
                // vid.formatId.hls, e.g. vid "v1" with formatId "10" gives "v1.10.hls".
                resId = TextUtils.isEmpty(keyId) ? (baseRecord.vid + "." + formatId + ".hls") : (keyId + ".hls");
                break;
            case 3:
                // Prefers actualFormat and falls back to the base format, so vid "v1", format "f"
                // and an empty actualFormat give "v1.f".
                resId = baseRecord.vid + "." + (TextUtils.isEmpty(actualFormat) ? baseRecord.format : actualFormat);
                break;
            case 1:
            default:
                resId = baseRecord.vid + "." + baseRecord.format;
                break;
        }
        return resId;
    }

    @Override
    public int getState() {
        return this.baseRecord.getState();
    }

    @Override
    public String getStorage() {
        return this.storage;
    }

    @Override
    public String getVid() {
        return this.baseRecord.getVid();
    }

    @Override
    public String getVideoName() {
        return this.videoName;
    }

    @Override
    public String getVideoPath() {
        return this.videoPath;
    }

    @Override
    public boolean isCharge() {
        // Charge starts at -1, so a record counts as charged only after a positive charge is set.
        return baseRecord.isCharge() > 0;
    }

    @Override
    public boolean isDrm() {
        // Treats any positive stored value as DRM; 0 and negative values are not.
        return isDrm > 0;
    }

    public void setAccelerateSpeed(int accelerateSpeedKBPS) {
        this.accelerateSpeedKBPS = accelerateSpeedKBPS;
    }

    public void setActualFormat(String actualFormat) {
        this.actualFormat = actualFormat;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setCanPlayTsCount(int canPlayTsCount) {
        this.canPlayTsCount = canPlayTsCount;
    }

    public void setCharge(int charge) {
        this.baseRecord.setCharge(charge);
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * Parses first and then stores the string unconditionally, so even when parsing fails (logged
     * with the raw data) the cached data holds the input while the fields keep whatever the parse
     * managed to set. Synchronized with getData on the same object.
     */
    public synchronized void setData(String data) {
        if (xmlToRecord(data) != 0) {
            TVKUtils.printTag(getClass().getName(), 0, 6, TAG, "parse xml failed! data:" + data);
        }

        this.baseRecord.setData(data);
    }

    public void setDownloadType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public void setErrCode(int errCode) {
        this.baseRecord.setErrCode(errCode);
    }

    public void setExt1(String ext1) {
        this.baseRecord.setExt1(ext1);
    }

    public void setExt2(String ext2) {
        this.baseRecord.setExt2(ext2);
    }

    public void setExtendErrorCode(int extendErrorCode) {
        this.extendErrorCode = extendErrorCode;
    }

    public void setExtraInfoMap(Map<String, String> extraInfoMap) {
        this.extraInfoMap = extraInfoMap;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFormat(String format) {
        this.baseRecord.setFormat(format);
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setFsType(int fsType) {
        this.fsType = fsType;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setImageUr(String imageUr) {
        this.imageUr = imageUr;
    }

    public void setIsDrm(int isDrm) {
        this.isDrm = isDrm;
    }

    public void setIsP2p(int isP2p) {
        this.isP2p = isP2p;
    }

    /**
     * Normalises null to "", so the TextUtils.isEmpty checks in getResourceId see an empty key
     * instead of null.
     */
    public void setKeyId(String keyId) {
        if (keyId == null) {
            this.keyId = "";
        } else {
            this.keyId = keyId;
        }
    }

    public void setLastModifiedTime(long time) {
        this.baseRecord.setLastModifiedTime(time);
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPlayDuration(long duration) {
        this.canPlayDuration = duration;
    }

    public void setPostfix(int postfix) {
        this.postfix = postfix;
    }

    public void setRecordId(String recordId) {
        this.baseRecord.setRecordId(recordId);
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setState(int state) {
        this.baseRecord.setState(state);
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setVid(String vid) {
        this.baseRecord.setVid(vid);
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
