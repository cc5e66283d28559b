/*
 * Receives play and video-info events through IPlayListener, forwards nearly all of them to a
 * PlayerCallback, and turns raw video-info responses into a VideoInfo before forwarding it. A
 * response string goes through parseVideoInfo. That method reads XML when the text contains
 * "<?xml" and JSON otherwise, fills both a VideoInfo and a TVK_NetVideoInfo, and finishes with
 * checkDefinition so a current definition exists. onPlayInfoData then builds the primary play URL
 * and one backup URL per extra refer URL, may splice in the telecom free-flow code, and reports
 * success or an error code. Definition lists are merged through addDefinition, which normalises
 * entries with fixDefnInfo and applies a replace-or-drop rule to "hd" entries. The callback is the
 * only state held.
 */
package com.tencent.qqlive.mediaplayer.logic;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.httpproxy.apiinner.IPlayListener;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.utils.LogUtil;
import com.tencent.qqlive.mediaplayer.utils.StringUtil;
import com.tencent.qqlive.mediaplayer.vodcgi.VideoInfo;

import java.io.StringReader;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GetVideoInfoWrapper
  implements IPlayListener
{
  /**
   * Target of every forwarded event; may be null, in which case each handler below does nothing
   * and the getters fall back to 0 or null.
   */
  private com.tencent.qqlive.mediaplayer.logic.PlayerCallback callback;

  public GetVideoInfoWrapper(com.tencent.qqlive.mediaplayer.logic.PlayerCallback cmpFunc)
  {
    // No null check here; a null callback is tolerated by every method instead.
    this.callback = cmpFunc;
  }

  /**
   * Pure pass-through of playback progress; both values are passed as given with no unit
   * conversion.
   */
  @Override
  public void onPlayProgress(long currtime, long totaltime) {
    if (this.callback != null) {
      this.callback.onPlayProgress(currtime, totaltime);
    }
  }

  /**
   * Handles an already built result. A VideoInfo is completed in place, a String is routed to the
   * parsing overload, and null or any other type is reported to the callback as error 10006 with
   * an empty message.
   */
  @Override
  public void onPlayInfoData(int playId, Object vinfoObj) {
    if (vinfoObj == null) {
      if (this.callback != null) {
        this.callback.onPlayInfoError(playId, 10006, "");
      }
    } else if ((vinfoObj instanceof VideoInfo)) {
      VideoInfo vInfo = (VideoInfo)vinfoObj;
      // A fresh TVK_NetVideoInfo is built from the VideoInfo's own getters and then attached to
      // it, so any net info attached earlier is replaced rather than merged.
      TVK_NetVideoInfo vinfo = new TVK_NetVideoInfo();
      vinfo.setCurDefinition(vInfo.getCurDefinition());
      // Each definition goes through addDefinition, which normalises it and may drop or replace an
      // "hd" entry, so the resulting list can be shorter than the source list.
      for (int i = 0; i < vInfo.getDefinitionList().size(); i++) {
        vinfo = addDefinition(vinfo, (TVK_NetVideoInfo.DefnInfo)vInfo.getDefinitionList().get(i));
      }

      vinfo.setDm(vInfo.getDm());
      vinfo.setLnk(vInfo.getLnk());
      vinfo.setTitle(vInfo.getTitle());
      vinfo.setCh(vInfo.getCh());

      vinfo.setPlayType(vInfo.getPlayType());

      vinfo.setSt(vInfo.getSt());
      // Duration is truncated toward zero for the int field, e.g. 125.9 becomes 125.
      vinfo.setDuration((int)vInfo.getDuration());
      vinfo.setFileSize(vInfo.getFileSize());
      vinfo.setPl(vInfo.getPl());
      vinfo.setPreview(vInfo.getPreview());
      // Unlike the String path, no play or backup URLs are built here; the VideoInfo keeps
      // whatever URLs it already had.
      vInfo.setNetVideoInfo(vinfo);

      if (this.callback != null)
        this.callback.onGetVideoInfoSuccess(playId, vInfo);
    }
    else if ((vinfoObj instanceof String))
    {
      // The cast makes the call resolve to the String overload below instead of recursing into
      // this one.
      onPlayInfoData(playId, (String)vinfoObj);
    } else {
      if (this.callback != null)
        this.callback.onPlayInfoError(playId, 10006, "");
    }
  }

  /**
   * Parses a raw response, builds the URLs and reports success. A null string is reported as error
   * 0 with a null message, and any exception thrown in the try is reported as 40000 with an empty
   * message.
   */
  @Override
  public void onPlayInfoData(int playId, String playLink)
  {
    LogUtil.log("GetVideoInfoWrapper", 0, 40, "MediaPlayermgr", new StringBuilder().append("playId ==").append(playId).append("::getvinfo = ").append(playLink).toString());

    if (playLink == null) {
      if (this.callback != null)
        this.callback.onPlayInfoError(playId, 0, null);
    }
    else try {
        // parseVideoInfo catches its own parse failures and returns what it had filled, so a
        // malformed response does not throw from the parse itself; exceptions caught below come
        // from the URL-building steps or from checkDefinition.
        VideoInfo vInfo = parseVideoInfo(playLink);

        // The primary URL uses the first refer URL (or the HLS URL) and the backups start at the
        // second refer URL, so no refer URL is used twice.
        String vinfoUrl = buildPlayUrl(vInfo);
        String[] urllist = buildBackupUrls(vInfo);

        // The free-flow code is spliced only into non-HLS URLs, and only while a code is
        // configured and TencentVideo.freeFlowParams is empty.
        if (!vInfo.isHls()) {
          if ((MediaPlayerConfig.PlayerConfig.telcom_free_code != null) && (TextUtils.isEmpty(TencentVideo.freeFlowParams))) {
            vinfoUrl = addTelcomFreeCode(vinfoUrl, vInfo);
          }

          // The same condition is checked again for each backup URL, giving every backup the same
          // insertion as the primary.
          for (int i = 0; i < urllist.length; i++) {
            if ((MediaPlayerConfig.PlayerConfig.telcom_free_code != null) && (TextUtils.isEmpty(TencentVideo.freeFlowParams))) {
              urllist[i] = addTelcomFreeCode(urllist[i], vInfo);
            }
          }
        }

        // Results are stored on the parsed VideoInfo before the callback fires, so the callback
        // sees the final URLs.
        vInfo.setPlayUrl(vinfoUrl);
        vInfo.setBackupUrls(urllist);

        if (this.callback != null) {
          this.callback.onGetVideoInfoSuccess(playId, vInfo);
        }
      }
      catch (Exception e_xml)
      {
        LogUtil.log("GetVideoInfoWrapper", 0, 40, "MediaPlayermgr", new StringBuilder().append("isNeedRemove ").append(e_xml.toString()).toString(), new Object[0]);
        LogUtil.logException("MediaPlayermgr", e_xml);
        if (this.callback != null) {
          this.callback.onPlayInfoError(playId, 40000, "");
        }
      }
  }

  /**
   * Builds the primary URL. For HLS it starts from the HLS URL set during parsing and adds the
   * first refer URL's hls key. Otherwise it joins base URL and file name and adds platform, br,
   * fmt, vkey, level and, when non-empty, sha. Both branches end with sdtfrom and guid, e.g. base
   * "B/" and file "f.mp4" give "B/f.mp4?platform=P&br=R&fmt=F&vkey=K&level=L&sdtfrom=S&guid=G".
   */
  private String buildPlayUrl(VideoInfo vInfo)
  {
    Uri.Builder urlbuilt = null;

    if (vInfo.isHls()) {
      urlbuilt = Uri.parse(vInfo.getHlsUrl()).buildUpon();
      // Reads the key from the first refer URL's HLS node, so an HLS response needs at least one
      // refer URL carrying an hls element.
      String h_key = ((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(0)).getHlsNode().getHlsKey();
      // A missing key and the literal "empty" are both sent as an empty hlskey parameter rather
      // than being omitted.
      if ((TextUtils.isEmpty(h_key)) || ("empty".equals(h_key)))
        urlbuilt.appendQueryParameter("hlskey", "");
      else {
        urlbuilt.appendQueryParameter("hlskey", ((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(0)).getHlsNode().getHlsKey());
      }
    }
    else
    {
      // Plain string concatenation: the base URL must already end with whatever separator the file
      // name needs.
      urlbuilt = Uri.parse(vInfo.getBaseUrl() + vInfo.getFileName()).buildUpon();
      urlbuilt.appendQueryParameter("platform", PlatformInfo.getPlatform());
      urlbuilt.appendQueryParameter("br", vInfo.getBitrate());
      urlbuilt.appendQueryParameter("fmt", vInfo.getFormat());
      urlbuilt.appendQueryParameter("vkey", vInfo.getVkey());
      urlbuilt.appendQueryParameter("level", vInfo.getLevel());

      // sha is omitted entirely when empty, while the parameters above are appended
      // unconditionally.
      if (!TextUtils.isEmpty(vInfo.getSha())) {
        urlbuilt.appendQueryParameter("sha", vInfo.getSha());
      }

    }

    // Shared by both branches, so these two parameters always come last in the query.
    urlbuilt.appendQueryParameter("sdtfrom", PlatformInfo.getSdtfrom());
    urlbuilt.appendQueryParameter("guid", TencentVideo.getStaGuid());

    return urlbuilt.toString();
  }

  /**
   * Builds one URL per refer URL after the first, with the same parameters as buildPlayUrl but
   * each refer URL's own address; entry i of the refer list lands at index i-1.
   */
  private String[] buildBackupUrls(VideoInfo vInfo)
  {
    // Sized one smaller than the refer list. With exactly one refer URL the result is an empty
    // array; an empty refer list makes the size negative, which throws and is reported by
    // onPlayInfoData as 40000.
    String[] playurl = new String[vInfo.getReferUrlList().size() - 1];
    for (int i = 1; i < vInfo.getReferUrlList().size(); i++) {
      Uri.Builder urlbuilt = null;

      if (vInfo.isHls()) {
        String m3u8Path = null;
        // For HLS the node's M3U8 path is appended to the refer URL; without a node the bare refer
        // URL is used and hlskey is sent empty.
        m3u8Path = ((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(i)).getUrl();
        if (((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(i)).getHlsNode() != null) {
          m3u8Path = m3u8Path + ((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(i)).getHlsNode().getM3u8Path();
        }

        urlbuilt = Uri.parse(m3u8Path).buildUpon();

        String h_key = (((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(i)).getHlsNode() != null) ? ((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(i)).getHlsNode().getHlsKey() : null;
        if ((TextUtils.isEmpty(h_key)) || ("empty".equals(h_key)))
          urlbuilt.appendQueryParameter("hlskey", "");
        else {
          urlbuilt.appendQueryParameter("hlskey", ((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(i)).getHlsNode().getHlsKey());
        }
      }
      else
      {
        // Non-HLS backups reuse the shared file name and the top-level bitrate, format, vkey,
        // level and sha; only the address part differs per refer URL.
        urlbuilt = Uri.parse(((VideoInfo.ReferUrl)vInfo.getReferUrlList().get(i)).getUrl() + vInfo.getFileName()).buildUpon();

        urlbuilt.appendQueryParameter("platform", PlatformInfo.getPlatform());
        urlbuilt.appendQueryParameter("br", vInfo.getBitrate());
        urlbuilt.appendQueryParameter("fmt", vInfo.getFormat());
        urlbuilt.appendQueryParameter("vkey", vInfo.getVkey());
        urlbuilt.appendQueryParameter("level", vInfo.getLevel());

        if (!TextUtils.isEmpty(vInfo.getSha())) {
          urlbuilt.appendQueryParameter("sha", vInfo.getSha());
        }
      }

      urlbuilt.appendQueryParameter("sdtfrom", PlatformInfo.getSdtfrom());
      urlbuilt.appendQueryParameter("guid", TencentVideo.getStaGuid());

      playurl[(i - 1)] = urlbuilt.toString();
    }

    return playurl;
  }

  /**
   * Inserts the configured free-flow code as the first query item, right after the first '?'. For
   * "base?a=1" and code "C" the result is "base?C&a=1". With no '?', indexOf gives -1, so the
   * prefix is empty and the result is "C&" followed by the whole URL. A null URL, an empty code or
   * an HLS response returns the input unchanged.
   */
  private String addTelcomFreeCode(String vinfoUrl, VideoInfo vInfo)
  {
    String strUrl = null;
    String queryString = null;
    if ((vinfoUrl != null) && (!TextUtils.isEmpty(MediaPlayerConfig.PlayerConfig.telcom_free_code)) && (!vInfo.isHls()))
    {
      queryString = vinfoUrl.substring(0, vinfoUrl.indexOf("?") + 1) + MediaPlayerConfig.PlayerConfig.telcom_free_code + "&";
      strUrl = vinfoUrl.substring(vinfoUrl.indexOf("?") + 1);
      strUrl = queryString + strUrl;
      return strUrl;
    }

    return vinfoUrl;
  }

  /**
   * Logs the raw response text and forwards the error unchanged.
   */
  @Override
  public void onPlayInfoError(int playId, int vInfoErrorCode, String vinfoXml) {
    LogUtil.log("GetVideoInfoWrapper", 0, 40, "MediaPlayermgr", "vinfoXml == ", vinfoXml);

    if (this.callback != null) {
      this.callback.onPlayInfoError(playId, vInfoErrorCode, vinfoXml);
    }
  }

  @Override
  public void onPlayError(int errorType) {
    if (this.callback != null)
      this.callback.onPlayError(errorType);
  }

  /**
   * The getters return 0 when no callback is set, so callers always get a number.
   */
  @Override
  public long getPlayerBufferLength()
  {
    long bufferpos = 0L;
    if (this.callback != null) {
      bufferpos = this.callback.getPlayerBufferLength();
    }

    return bufferpos;
  }

  @Override
  public long getCurrentPosition()
  {
    long bufferpos = 0L;
    if (this.callback != null) {
      bufferpos = this.callback.getCurrentPosition();
    }

    return bufferpos;
  }

  @Override
  public int getCurrentPlayClipNo() {
    int requestNo = 0;
    if (this.callback != null) {
      requestNo = this.callback.getCurrentPlayClipNo();
    }

    return requestNo;
  }

  @Override
  public long getAdvRemainTime() {
    long bufferpos = 0L;
    if (this.callback != null) {
      bufferpos = this.callback.getAdvRemainTime();
    }

    return bufferpos;
  }

  /**
   * The clip callbacks below forward clip numbers and error codes unchanged.
   */
  @Override
  public void onCurrentPlayClipDownLoadFinish(int errorCode, int clipNo)
  {
    if (this.callback != null)
      this.callback.onCurrentPlayClipDownLoadFinish(errorCode, clipNo);
  }

  @Override
  public void onCurrentPlayClipConnectFailed(int clipNo)
  {
    if (this.callback != null)
      this.callback.onCurrentPlayClipConnectFailed(clipNo);
  }

  @Override
  public void onCurrentPlayClipConnectSuccess(int clipNo)
  {
    if (this.callback != null)
      this.callback.onCurrentPlayClipConnectSuccess(clipNo);
  }

  @Override
  public void onPlayError(int playType, int status, int errorCode)
  {
    if (this.callback != null)
      this.callback.onPlayError(playType, status, errorCode);
  }

  @Override
  public void onCurrentVideoAllDownloadFinish(int errorCode)
  {
    if (this.callback != null)
      this.callback.onCurrentVideoAllDownloadFinish(errorCode);
  }

  @Override
  public void onLoopVideoStartPlay(String videoName)
  {
    if (this.callback != null)
      this.callback.onLoopVideoStartPlay(videoName);
  }

  @Override
  public void onLoopAdvStartPlay(String advName)
  {
    if (this.callback != null)
      this.callback.onLoopAdvStartPlay(advName);
  }

  @Override
  public void onPlayByUrlError(String url, String errorMsg)
  {
    if (this.callback != null)
      this.callback.onPlayByUrlError(url, errorMsg);
  }

  @Override
  public void onPlayRequestError(String url, int errCode)
  {
    if (this.callback != null)
      this.callback.onPlayRequestError(url, errCode);
  }

  /**
   * Arguments and result pass through untouched; returns null without a callback.
   */
  @Override
  public Object onPlayCallback(int type, Object param1, Object param2, Object param3) {
    Object result = null;
    if (this.callback != null) {
      result = this.callback.onPlayCallback(type, param1, param2, param3);
    }

    return result;
  }

  /**
   * Fills a VideoInfo from a raw response and mirrors most fields into a TVK_NetVideoInfo. The raw
   * text is stored first, so even an empty or unparsable response yields a VideoInfo carrying it.
   * Any exception inside the try is logged and stops parsing at that point, leaving earlier fields
   * set; checkDefinition then runs on whatever was filled.
   */
  private VideoInfo parseVideoInfo(String xml) {
    // Built locally and attached at the end; the XML branch also attaches it early, and the final
    // attach covers the JSON and empty-input cases.
    TVK_NetVideoInfo vinfo = new TVK_NetVideoInfo();
    VideoInfo vInfo = new VideoInfo();
    vInfo.setRawVinfo(xml);

    // Empty or null input skips parsing; checkDefinition then supplies the default "hd"
    // definition.
    if (!TextUtils.isEmpty(xml)) {
      try
      {
        if (xml.contains("<?xml"))
        {
          DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
          // If the DOCTYPE feature below is not supported, parsing continues with only this
          // setting in effect.
          domfac.setExpandEntityReferences(false);
          try {
            // refuse DOCTYPE declarations so no external entity is loaded
            domfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
          } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
          }
          DocumentBuilder dombuilder = domfac.newDocumentBuilder();
          InputSource is = new InputSource(new StringReader(xml));
          Document doc = dombuilder.parse(is);
          // Each fi element describes one definition; its children are matched by name
          // case-insensitively, and unknown children are ignored.
          NodeList nodelist = doc.getElementsByTagName("fi");
          for (int i = 0; i < nodelist.getLength(); i++) {
            NodeList FiChildNodeList = nodelist.item(i).getChildNodes();
            // Defaults reset per fi, so a field absent from one entry takes 0 or empty rather than
            // the previous entry's value.
            int limited = 0;
            String name = "";
            int sl = 0;
            String fid = "";
            String cname = "";

            for (int j = 0; j < FiChildNodeList.getLength(); j++) {
              if (FiChildNodeList.item(j).getNodeName().equalsIgnoreCase("name"))
              {
                name = FiChildNodeList.item(j).getTextContent();
              } else if (FiChildNodeList.item(j).getNodeName().equalsIgnoreCase("br")) {
                // br inside fi is skipped and not stored.
                continue;
              }
              else if (FiChildNodeList.item(j).getNodeName().equalsIgnoreCase("id"))
              {
                fid = FiChildNodeList.item(j).getTextContent();
              } else if (FiChildNodeList.item(j).getNodeName().equalsIgnoreCase("sl"))
              {
                sl = StringUtil.parseInt(FiChildNodeList.item(j).getTextContent(), 0);
              } else if (FiChildNodeList.item(j).getNodeName().equalsIgnoreCase("cname"))
              {
                cname = FiChildNodeList.item(j).getTextContent();
              }
              else
              {
                // lmt is normalised to a flag: any non-zero value, e.g. 5, becomes 1, and
                // unparsable text becomes 0.
                if (FiChildNodeList.item(j).getNodeName().equalsIgnoreCase("lmt")) {
                  limited = StringUtil.parseInt(FiChildNodeList.item(j).getTextContent(), 0);
                  if (limited != 0) {
                    limited = 1;
                  }
                }
              }
            }
            TVK_NetVideoInfo.DefnInfo defn = new TVK_NetVideoInfo.DefnInfo();
            defn.setDefn(name);
            defn.setLimited(limited);
            // The id is parsed with a 0 fallback, so a missing or non-numeric id gives definition
            // id 0.
            defn.setDefnId(StringUtil.parseInt(fid, 0));
            // A cname from the response wins after formatCName; otherwise the display name comes
            // from DefinitionNameMapper keyed by the short name.
            if (!TextUtils.isEmpty(cname))
              defn.setDefnName(StringUtil.formatCName(cname));
            else {
              defn.setDefnName(DefinitionNameMapper.getDisplayName(name));
            }

            // sl == 1 marks the current definition. In this XML branch only the TVK_NetVideoInfo
            // side is set, and if several entries have sl == 1 the last one wins.
            if (sl == 1) {
              vinfo.setCurDefinition(defn);
            }

            // The merged list may skip or replace this entry under addDefinition's hd rule, while
            // the ReferFormat below is added for every fi regardless.
            vinfo = addDefinition(vinfo, defn);

            VideoInfo.ReferFormat fmt = new VideoInfo.ReferFormat();
            fmt.setId(StringUtil.parseInt(fid, 0));
            if (!TextUtils.isEmpty(cname))
              fmt.setCName(StringUtil.formatCName(cname));
            else {
              fmt.setCName(DefinitionNameMapper.getDisplayName(name));
            }
            fmt.setName(name);
            fmt.setSl(sl);
            fmt.setLimited(limited);

            vInfo.addReferFormat(fmt);
          }

          NodeList nodeFc = doc.getElementsByTagName("fc");
          // Reads the first fc element unconditionally; a response without one throws here, and
          // the catch below ends parsing with only the fi data filled.
          int fileCount = StringUtil.parseInt(nodeFc.item(0).getTextContent(), 0);

          NodeList nodeDlType = doc.getElementsByTagName("dltype");
          // The download type is set only when a dltype element exists. Value 3 gives 3; otherwise
          // a positive fc gives 4; otherwise 1. For example, dltype 1 with fc 5 becomes 4.
          if (nodeDlType.getLength() > 0)
          {
            // Uses getFirstChild, so an empty dltype element throws here instead of defaulting.
            if (3 == StringUtil.parseInt(nodeDlType.item(0).getFirstChild().getNodeValue(), 0))
              vInfo.setDlType(3);
            else if (fileCount > 0)
              vInfo.setDlType(4);
            else {
              vInfo.setDlType(1);
            }
          }

          // Fields from every vi are read in document order, so when several vi elements exist a
          // later one overwrites an earlier one's values.
          NodeList nodeVi = doc.getElementsByTagName("vi");

          for (int i = 0; i < nodeVi.getLength(); i++) {
            NodeList ViChildNodeList = nodeVi.item(i).getChildNodes();
            int dm;
            for (int j = 0; j < ViChildNodeList.getLength(); j++) {
              if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("dm"))
              {
                dm = StringUtil.parseInt(ViChildNodeList.item(j).getTextContent(), 0);
                vInfo.setDm(dm);
                vinfo.setDm(dm);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("ch"))
              {
                int ch = StringUtil.parseInt(ViChildNodeList.item(j).getTextContent(), 0);
                vInfo.setCh(ch);
                vinfo.setCh(ch);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("st"))
              {
                int st = StringUtil.parseInt(ViChildNodeList.item(j).getTextContent(), 0);
                vInfo.setSt(st);
                vinfo.setSt(st);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("td"))
              {
                // Duration is parsed as a double and truncated, e.g. 5400.8 becomes 5400 in both
                // objects.
                double td = StringUtil.parseDouble(ViChildNodeList.item(j).getTextContent(), 0.0D);
                vInfo.setDuration((double)(int)td);
                vinfo.setDuration((int)td);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("fs"))
              {
                long fs = StringUtil.parseLong(ViChildNodeList.item(j).getTextContent(), 0L);
                vInfo.setFileSize(fs);
                vinfo.setFileSize(fs);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("ti"))
              {
                String ti = ViChildNodeList.item(j).getTextContent();
                vInfo.setTitle(ti);
                vinfo.setTitle(ti);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("targetid"))
              {
                String targetid = ViChildNodeList.item(j).getTextContent();
                vInfo.setTargetId(targetid);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("pl"))
              {
                // pl keeps its nested markup via nodeToString, which also removes the element's
                // children from the DOM; a pl element sets play type 2 in both objects.
                String pl = nodeToString(ViChildNodeList.item(j));
                vInfo.setPl(pl);
                vInfo.setPlayType(2);
                vinfo.setPl(pl);
                vinfo.setPlayType(2);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("lnk"))
              {
                String lnk = ViChildNodeList.item(j).getTextContent();
                vInfo.setLnk(lnk);
                vinfo.setLnk(lnk);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("drm"))
              {
                // drm and enc use Integer.parseInt rather than a fallback parser, so non-numeric
                // text throws and ends the XML parse here.
                int drm = Integer.parseInt(ViChildNodeList.item(j).getTextContent());
                vInfo.setDrm(drm);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("enc"))
              {
                int enc = Integer.parseInt(ViChildNodeList.item(j).getTextContent());
                vInfo.setEnc(enc);
              } else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("hevc"))
              {
                // Any non-zero hevc value means true; unparsable text parses to 0, giving false.
                int hevc = StringUtil.parseInt(ViChildNodeList.item(j).getTextContent(), 0);
                if (hevc == 0)
                  vInfo.setHevc(false);
                else {
                  vInfo.setHevc(true);
                }
              }

              else if (ViChildNodeList.item(j).getNodeName().equalsIgnoreCase("fn")) {
                String fn = ViChildNodeList.item(j).getTextContent();
                vInfo.setFileName(fn);
              }
            }

          }

          // Each ui becomes one ReferUrl appended in document order; the first feeds
          // buildPlayUrl's HLS key and the rest become backup URLs.
          NodeList nodeUi = doc.getElementsByTagName("ui");

          for (int i = 0; i < nodeUi.getLength(); i++) {
            NodeList UiChildNodeList = nodeUi.item(i).getChildNodes();
            VideoInfo.ReferUrl referurl = new VideoInfo.ReferUrl();
            // Independent ifs rather than else-if, so each child is tested against every name; the
            // outcome is the same because the names are distinct.
            for (int j = 0; j < UiChildNodeList.getLength(); j++) {
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("dt")) {
                referurl.setDt(StringUtil.parseInt(UiChildNodeList.item(j).getTextContent(), 0));
              }
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("dtc")) {
                referurl.setDtc(StringUtil.parseInt(UiChildNodeList.item(j).getTextContent(), 0));
              }
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("url")) {
                referurl.setUrl(UiChildNodeList.item(j).getTextContent());
              }
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("vt")) {
                referurl.setVt(StringUtil.parseInt(UiChildNodeList.item(j).getTextContent(), 0));
              }
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("path")) {
                referurl.setPath(UiChildNodeList.item(j).getTextContent());
              }
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("spip")) {
                referurl.setSpip(UiChildNodeList.item(j).getTextContent());
              }
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("spport")) {
                referurl.setSpport(StringUtil.parseInt(UiChildNodeList.item(j).getTextContent(), 0));
              }
              if (UiChildNodeList.item(j).getNodeName().equalsIgnoreCase("hls")) {
                NodeList HLSChildNodeList = UiChildNodeList.item(j).getChildNodes();
                // Each hls child builds a fresh HlsNode; with several hls children the last one is
                // kept.
                VideoInfo.HlsNode hlsnode = new VideoInfo.HlsNode();
                for (int m = 0; m < HLSChildNodeList.getLength(); m++) {
                  if (HLSChildNodeList.item(m).getNodeName().equalsIgnoreCase("pt")) {
                    hlsnode.setM3u8Path(HLSChildNodeList.item(m).getTextContent());
                  }
                  if (HLSChildNodeList.item(m).getNodeName().equalsIgnoreCase("st")) {
                    hlsnode.setSt(StringUtil.parseInt(HLSChildNodeList.item(m).getTextContent(), 0));
                  }
                  if (HLSChildNodeList.item(m).getNodeName().equalsIgnoreCase("hk")) {
                    hlsnode.setHlsKey(HLSChildNodeList.item(m).getTextContent());
                  }
                  if (HLSChildNodeList.item(m).getNodeName().equalsIgnoreCase("stype")) {
                    hlsnode.setStype(HLSChildNodeList.item(m).getTextContent());
                  }
                }
                referurl.setHlsNode(hlsnode);
              }
            }

            vInfo.addReferUrl(referurl);
          }

          NodeList exemNode = doc.getElementsByTagName("exem");

          if (exemNode.getLength() > 0)
          {
            // exem is stored in both objects and feeds the preview rule below.
            int exem = StringUtil.parseInt(exemNode.item(0).getFirstChild().getNodeValue(), 0);
            vInfo.setExem(exem);
            vinfo.setExem(exem);
          }

          // Preview rule: st 2 gives preview equal to the full duration, and so does any st other
          // than 8 with exem 0 or less. Otherwise the preview element decides, defaulting to 300
          // when its text is not a number and leaving preview unset when the element is absent.
          // For example, st 8 with preview 180 gives 180.
          if (2 == vinfo.getSt()) {
            vinfo.setPreview(vinfo.getDuration());
            vInfo.setPreview(vinfo.getDuration());
          } else if ((8 != vinfo.getSt()) && (vInfo.getExem() <= 0)) {
            vinfo.setPreview(vinfo.getDuration());
            vInfo.setPreview(vinfo.getDuration());
          } else {
            NodeList previewNode = doc.getElementsByTagName("preview");

            if (previewNode.getLength() > 0) {
              int previewTime = StringUtil.parseInt(previewNode.item(0).getFirstChild().getNodeValue(), 300);
              vinfo.setPreview(previewTime);
              vInfo.setPreview(previewTime);
            }
          }

          // Only the first li is read; its h, w, x, y and show set the logo box, and show is true
          // for any non-zero value.
          NodeList nodeLi = doc.getElementsByTagName("li");
          if ((nodeLi != null) && (nodeLi.getLength() >= 1)) {
            NodeList liChildNodeList = nodeLi.item(0).getChildNodes();
            if ((liChildNodeList != null) && (liChildNodeList.getLength() > 0)) {
              for (int j = 0; j < liChildNodeList.getLength(); j++) {
                if (liChildNodeList.item(j).getNodeName().equalsIgnoreCase("h"))
                  vInfo.setLogoHeight(StringUtil.parseInt(liChildNodeList.item(j).getTextContent(), 0));
                else if (liChildNodeList.item(j).getNodeName().equalsIgnoreCase("w"))
                  vInfo.setLogoWidth(StringUtil.parseInt(liChildNodeList.item(j).getTextContent(), 0));
                else if (liChildNodeList.item(j).getNodeName().equalsIgnoreCase("x"))
                  vInfo.setLogoX(StringUtil.parseInt(liChildNodeList.item(j).getTextContent(), 0));
                else if (liChildNodeList.item(j).getNodeName().equalsIgnoreCase("y"))
                  vInfo.setLogoY(StringUtil.parseInt(liChildNodeList.item(j).getTextContent(), 0));
                else if (liChildNodeList.item(j).getNodeName().equalsIgnoreCase("show")) {
                  if (StringUtil.parseInt(liChildNodeList.item(j).getTextContent(), 0) == 0)
                    vInfo.setLogoShow(false);
                  else {
                    vInfo.setLogoShow(true);
                  }
                }
              }
            }

          }

          // The HLS URL is built only when the platform supports HLS and dltype is 3, taking url,
          // hk and pt from the first ui only. For example, url "U/" with pt "p.m3u8" and key "K"
          // gives "U/p.m3u8?hlskey=K".
          if (PlatformInfo.isHlsSupported) {
            nodeDlType = doc.getElementsByTagName("dltype");
            if ((nodeDlType != null) && (nodeDlType.getLength() >= 1) && (3 == StringUtil.parseInt(nodeDlType.item(0).getTextContent(), 0)))
            {
              nodeUi = doc.getElementsByTagName("ui");

              String uiurl = "";
              String hlskey = "";
              String m3u8Path = "";
              if ((nodeUi != null) && (nodeUi.getLength() >= 1)) {
                NodeList uiChildNodeList = nodeUi.item(0).getChildNodes();
                for (int j = 0; j < uiChildNodeList.getLength(); j++) {
                  if (uiChildNodeList.item(j).getNodeName().equalsIgnoreCase("url"))
                    uiurl = uiChildNodeList.item(j).getTextContent();
                  else if (uiChildNodeList.item(j).getNodeName().equalsIgnoreCase("hls")) {
                    NodeList hlsChildNodeList = uiChildNodeList.item(j).getChildNodes();
                    if ((hlsChildNodeList != null) && (hlsChildNodeList.getLength() >= 1)) {
                      for (int k = 0; k < hlsChildNodeList.getLength(); k++) {
                        if (hlsChildNodeList.item(k).getNodeName().equalsIgnoreCase("hk"))
                          hlskey = hlsChildNodeList.item(k).getTextContent();
                        else if (hlsChildNodeList.item(k).getNodeName().equalsIgnoreCase("pt")) {
                          m3u8Path = hlsChildNodeList.item(k).getTextContent();
                        }
                      }
                    }
                  }
                }
              }

              // An empty url skips the HLS URL entirely; the m3u8 path and key are not used on
              // their own.
              if (!TextUtils.isEmpty(uiurl)) {
                Uri.Builder urlbuilt = Uri.parse(uiurl + m3u8Path).buildUpon();
                if ((TextUtils.isEmpty(hlskey)) || ("empty".equals(hlskey)))
                  urlbuilt.appendQueryParameter("hlskey", "");
                else {
                  urlbuilt.appendQueryParameter("hlskey", hlskey);
                }

                vInfo.setHlsUrl(urlbuilt.toString());
              }

            }

          }

          vInfo.setNetVideoInfo(vinfo);
        }
        else
        {
          // Non-XML text must be a JSON object. A status "s" other than "o" skips every field,
          // leaving only the raw text and the defaults.
          JSONObject ddResponse = new JSONObject(xml);
          int i;
          if ("o".equals(ddResponse.getString("s"))) {
            // fi entries follow the same rules as the XML branch, but here sl == 1 sets the
            // current definition on both objects.
            JSONArray fiArray = ddResponse.getJSONObject("fl").getJSONArray("fi");

            for (i = 0; i < fiArray.length(); i++) {
              TVK_NetVideoInfo.DefnInfo defn = new TVK_NetVideoInfo.DefnInfo();
              // Declared per fi, so a field missing from one entry does not inherit the previous
              // entry's value.
              int limited = 0;
              String name = "";
              String cname = "";
              int fid = 0;
              int sl = 0;

              if (fiArray.getJSONObject(i).has("name"))
                name = fiArray.getJSONObject(i).optString("name");
              if (fiArray.getJSONObject(i).has("cname"))
                cname = fiArray.getJSONObject(i).optString("cname");
              if (fiArray.getJSONObject(i).has("id"))
                fid = fiArray.getJSONObject(i).optInt("id");
              if (fiArray.getJSONObject(i).has("lmt")) {
                limited = fiArray.getJSONObject(i).optInt("lmt");
                if (limited != 0) {
                  limited = 1;
                }
              }

              defn.setDefn(name);
              defn.setLimited(limited);
              defn.setDefnId(fid);
              if (!TextUtils.isEmpty(cname))
                defn.setDefnName(StringUtil.formatCName(cname));
              else {
                defn.setDefnName(DefinitionNameMapper.getDisplayName(name));
              }

              if (fiArray.getJSONObject(i).has("sl")) {
                sl = fiArray.getJSONObject(i).optInt("sl");
              }

              if (sl == 1) {
                vInfo.setCurDefinition(defn);
                vinfo.setCurDefinition(defn);
              }
              vinfo = addDefinition(vinfo, defn);

              VideoInfo.ReferFormat fmt = new VideoInfo.ReferFormat();

              fmt.setId(fid);
              if (!TextUtils.isEmpty(cname))
                fmt.setCName(StringUtil.formatCName(cname));
              else {
                fmt.setCName(DefinitionNameMapper.getDisplayName(name));
              }
              fmt.setName(name);
              fmt.setSl(sl);
              fmt.setLimited(limited);

              vInfo.addReferFormat(fmt);
            }

            // getInt throws when dltype is missing, which ends the JSON parse right after the
            // definitions are read.
            vInfo.setDlType(ddResponse.getInt("dltype"));

            JSONArray viArray = ddResponse.getJSONObject("vl").getJSONArray("vi");
            // The video count is the number of vi entries, but only the first entry is read below.
            vInfo.setVideoCount(viArray.length());

            // The loop visits every vi but acts only when i is 0.
            for (i = 0; i < viArray.length(); i++) {
              if (i == 0) {
                JSONObject obj = viArray.getJSONObject(i);
                if (obj.has("fvkey")) {
                  // The link key prefers lnk and falls back to fvkey, and is set only when fvkey
                  // exists, e.g. lnk "L" with fvkey "K" gives "L".
                  String fvkey = obj.optString("lnk", obj.optString("fvkey"));
                  vInfo.setLinkKey(fvkey);
                }
                if (obj.has("br")) {
                  vInfo.setBitrate(obj.optString("br"));
                }
                if (obj.has("td")) {
                  vInfo.setDuration(obj.optDouble("td"));
                }
                if (obj.has("vw")) {
                  vInfo.setWidth(obj.optInt("vw"));
                }
                if (obj.has("vh")) {
                  vInfo.setHeight(obj.optInt("vh"));
                }
                if (obj.has("fs")) {
                  vInfo.setFileSize(obj.optLong("fs"));
                }
                if (obj.has("ch")) {
                  vInfo.setCh(obj.optInt("ch"));
                }
                if (obj.has("st")) {
                  vInfo.setSt(obj.optInt("st"));
                }
                if (obj.has("type")) {
                  vInfo.setType(obj.optInt("type"));
                }
                if (obj.has("drm")) {
                  vInfo.setDrm(obj.optInt("drm"));
                }
                if (obj.has("enc")) {
                  vInfo.setEnc(obj.optInt("enc"));
                }
                if (obj.has("token")) {
                  vInfo.setToken(obj.optString("token"));
                }
                if (obj.has("fvkey")) {
                  vInfo.setVkey(obj.optString("fvkey"));
                }

                if (obj.has("fsha")) {
                  vInfo.setSha(obj.optString("fsha"));
                }
                if (obj.has("level")) {
                  vInfo.setLevel(obj.optString("level"));
                }
                if (obj.has("sp")) {
                  vInfo.setSp(obj.optString("sp"));
                }

                if (obj.has("videotype")) {
                  vInfo.setVideoType(obj.optInt("videotype"));
                }
                // optString yields an empty string when fn is absent, so the section name
                // derivation below always has a string to work on.
                String fn = obj.optString("fn");
                vInfo.setFileName(fn);

                // A clip list with fc greater than 0 switches the download type to 4, overriding
                // the dltype read above, and adds one Section per ci.
                if ((obj.has("cl")) && 
                  (obj.getJSONObject("cl").optInt("fc") > 0)) {
                  vInfo.setDlType(4);
                  JSONArray ciArray = obj.getJSONObject("cl").getJSONArray("ci");
                  int j = 0; for (int count = ciArray.length(); j < count; j++) {
                    VideoInfo.Section sectionInfo = new VideoInfo.Section();
                    if (ciArray.getJSONObject(j).has("cd")) {
                      sectionInfo.setDuration(ciArray.getJSONObject(j).optDouble("cd"));
                    }
                    if (ciArray.getJSONObject(j).has("cs")) {
                      sectionInfo.setSize(ciArray.getJSONObject(j).optInt("cs"));
                    }
                    // Clip file names are derived from fn: "abc.mp4" with idx 3 gives "abc.3.mp4";
                    // a ci without idx leaves the section name unset.
                    String index = fn.replace(".mp4", "");
                    if (ciArray.getJSONObject(j).has("idx")) {
                      sectionInfo.setFileName(index + "." + ciArray.getJSONObject(j).optString("idx") + ".mp4");
                    }

                    if (ciArray.getJSONObject(j).has("keyid")) {
                      sectionInfo.setKeyId(ciArray.getJSONObject(j).optString("keyid"));
                    }
                    vInfo.addSection(sectionInfo);
                  }
                }

                // Every ui of the first vi becomes a ReferUrl, in order; getJSONObject and
                // getJSONArray throw when ul or ui is missing, ending the parse.
                JSONArray uiArray = viArray.getJSONObject(i).getJSONObject("ul").getJSONArray("ui");
                int j = 0; for (int count = uiArray.length(); j < count; j++) {
                  VideoInfo.ReferUrl referUrl = new VideoInfo.ReferUrl();
                  if (uiArray.getJSONObject(j).has("url")) {
                    referUrl.setUrl(uiArray.getJSONObject(j).getString("url"));
                  }

                  if (uiArray.getJSONObject(j).has("dt")) {
                    referUrl.setDt(uiArray.getJSONObject(j).optInt("dt"));
                  }

                  if (uiArray.getJSONObject(j).has("vt")) {
                    referUrl.setVt(uiArray.getJSONObject(j).optInt("vt"));
                  }
                  if (uiArray.getJSONObject(j).has("hls")) {
                    referUrl.setHlsNode(parseHlsNode(uiArray.getJSONObject(j).getJSONObject("hls")));
                  }
                  if (uiArray.getJSONObject(j).has("path")) {
                    referUrl.setPath(uiArray.getJSONObject(j).optString("path"));
                  }
                  if (uiArray.getJSONObject(j).has("spip")) {
                    referUrl.setSpip(uiArray.getJSONObject(j).optString("spip"));
                  }
                  if (uiArray.getJSONObject(j).has("spport")) {
                    referUrl.setSpport(uiArray.getJSONObject(j).optInt("spport"));
                  }
                  if (uiArray.getJSONObject(j).has("dtc")) {
                    referUrl.setDtc(uiArray.getJSONObject(j).optInt("dtc"));
                  }

                  vInfo.addReferUrl(referUrl);
                }
              }

            }

            // Reads the first vi again; an empty vi array makes getJSONObject(0) throw and ends
            // the parse here.
            if (viArray.getJSONObject(0).has("dm")) {
              int dm = StringUtil.parseInt(viArray.getJSONObject(0).optString("dm"), 0);
              vInfo.setDm(dm);
              vinfo.setDm(dm);
            }

            if (viArray.getJSONObject(0).has("hevc")) {
              int hevc = StringUtil.parseInt(viArray.getJSONObject(0).optString("hevc"), 0);
              if (hevc == 0) {
                vInfo.setHevc(false);
              } else {
                vInfo.setHevc(true);
              }
            }

            if (viArray.getJSONObject(0).has("lnk")) {
              String lnk = viArray.getJSONObject(0).optString("lnk");
              vInfo.setLnk(lnk);
              vinfo.setLnk(lnk);
            }

            if (viArray.getJSONObject(0).has("ti")) {
              String title = viArray.getJSONObject(0).optString("ti");
              vInfo.setTitle(title);
              vinfo.setTitle(title);
            }

            if (viArray.getJSONObject(0).has("targetid")) {
              String targetid = viArray.getJSONObject(0).optString("targetid");
              vInfo.setTargetId(targetid);
            }

            // In JSON the presence of ch sets play type 1, while the XML branch sets 2 when pl is
            // present.
            if (viArray.getJSONObject(0).has("ch")) {
              int ch = viArray.getJSONObject(0).optInt("ch");
              vInfo.setCh(ch);
              vInfo.setPlayType(1);
              vinfo.setCh(ch);
              vinfo.setPlayType(1);
            }

            if (viArray.getJSONObject(0).has("st")) {
              int st = viArray.getJSONObject(0).optInt("st");
              vInfo.setSt(st);
              vinfo.setSt(st);
            }

            // Overwrites the full double duration stored in the loop with a truncated whole
            // number, e.g. 95.6 becomes 95.
            if (viArray.getJSONObject(0).has("td")) {
              int td = (int)viArray.getJSONObject(0).optDouble("td");
              vInfo.setDuration((double)td);
              vinfo.setDuration(td);
            }

            if (viArray.getJSONObject(0).has("fs")) {
              long fs = viArray.getJSONObject(0).optLong("fs");
              vInfo.setFileSize(fs);
              vinfo.setFileSize(fs);
            }

            if (viArray.getJSONObject(0).has("pl")) {
              String pl = viArray.getJSONObject(0).optString("pl");
              vInfo.setPl(pl);
              vinfo.setPl(pl);
            }

            // Only the first li of ll is used; fields absent from it read as 0 through optInt, so
            // show then defaults to false.
            if (viArray.getJSONObject(0).has("ll")) {
              JSONArray liArray = viArray.getJSONObject(0).getJSONObject("ll").getJSONArray("li");

              int h = liArray.getJSONObject(0).optInt("h");
              int w = liArray.getJSONObject(0).optInt("w");
              int x = liArray.getJSONObject(0).optInt("x");
              int y = liArray.getJSONObject(0).optInt("y");
              int tmp = liArray.getJSONObject(0).optInt("show");
              boolean show = tmp != 0;

              vInfo.setLogoHeight(h);
              vInfo.setLogoWidth(w);
              vInfo.setLogoX(x);
              vInfo.setLogoY(y);
              vInfo.setLogoShow(show);
            }

            if (ddResponse.has("exem")) {
              vInfo.setExem(ddResponse.optInt("exem"));
              vinfo.setExem(ddResponse.optInt("exem"));
            }

            // Same preview rule as the XML branch, except that a non-numeric preview reads as 0
            // via optInt instead of 300; an absent preview key leaves preview unset.
            if (2 == vinfo.getSt()) {
              vinfo.setPreview(vinfo.getDuration());
              vInfo.setPreview(vinfo.getDuration());
            } else if ((8 != vinfo.getSt()) && (vInfo.getExem() <= 0)) {
              vinfo.setPreview(vinfo.getDuration());
              vInfo.setPreview(vinfo.getDuration());
            } else if (ddResponse.has("preview")) {
              vinfo.setPreview(ddResponse.optInt("preview"));
              vInfo.setPreview(ddResponse.optInt("preview"));
            }
          }
        }
      } catch (Exception e_xml) {
        LogUtil.logException("MediaPlayermgr", e_xml);
      }

    }

    // Attaching here covers every path, including empty input and a parse aborted by an exception.
    vInfo.setNetVideoInfo(vinfo);
    // checkDefinition runs outside the try, so any exception it throws propagates to the caller.
    return checkDefinition(vInfo);
  }

  /**
   * Copies the four known HLS fields from a JSON hls object; absent keys leave the node's
   * defaults, but a non-string pt makes getString throw.
   */
  private VideoInfo.HlsNode parseHlsNode(JSONObject obj)
    throws JSONException
  {
    VideoInfo.HlsNode node = new VideoInfo.HlsNode();
    if (obj.has("pt")) {
      node.setM3u8Path(obj.getString("pt"));
    }
    if (obj.has("st")) {
      node.setSt(obj.optInt("st"));
    }
    if (obj.has("hk")) {
      node.setHlsKey(obj.optString("hk"));
    }
    if (obj.has("stype")) {
      node.setStype(obj.optString("stype"));
    }
    return node;
  }

  /**
   * Ensures a current definition. With none, a new "hd" entry with its mapped display name and
   * limited 0 is set; otherwise the existing one is normalised by fixDefnInfo. A null definition
   * list then gets VideoInfo's current definition added.
   */
  private VideoInfo checkDefinition(VideoInfo vInfo) {
    if (vInfo == null)
      return null;
    if (vInfo.getNetVideoInfo().getCurDefinition() == null)
    {
      TVK_NetVideoInfo.DefnInfo defn = new TVK_NetVideoInfo.DefnInfo();
      defn.setDefn("hd");
      defn.setDefnName(DefinitionNameMapper.getDisplayName("hd"));
      defn.setLimited(0);
      vInfo.getNetVideoInfo().setCurDefinition(defn);
    }
    else {
      TVK_NetVideoInfo.DefnInfo defn = vInfo.getNetVideoInfo().getCurDefinition();
      defn = fixDefnInfo(defn);
      vInfo.getNetVideoInfo().setCurDefinition(defn);
    }

    if (vInfo.getNetVideoInfo().getDefinitionList() == null) {
      vInfo.getNetVideoInfo().addDefinition(vInfo.getCurDefinition());
    }

    return vInfo;
  }

  /**
   * Normalises in place and returns the same object. Short name "mp4" becomes "hd" with the hd
   * display name, and an empty display name is filled from the short name; e.g. "shd" with no name
   * gets DefinitionNameMapper's name for "shd".
   */
  private TVK_NetVideoInfo.DefnInfo fixDefnInfo(TVK_NetVideoInfo.DefnInfo defn)
  {
    if (defn == null)
      return null;
    if (defn.getDefn().equalsIgnoreCase("mp4")) {
      defn.setDefn("hd");
      defn.setDefnName(DefinitionNameMapper.getDisplayName("hd"));
    }

    if (TextUtils.isEmpty(defn.getDefnName())) {
      defn.setDefnName(DefinitionNameMapper.getDisplayName(defn.getDefn()));
    }

    return defn;
  }

  /**
   * Merges one definition into the list. Non-hd entries, and any entry when the list is null, are
   * always added. For an "hd" entry the first existing "hd" is checked: if the new entry's display
   * name differs from the standard hd name, the old entry is removed and the new one added; if it
   * matches, the new entry is dropped. With no existing hd entry, the new one is added.
   */
  private TVK_NetVideoInfo addDefinition(TVK_NetVideoInfo vInfo, TVK_NetVideoInfo.DefnInfo defn)
  {
    // Normalising first means an "mp4" entry is treated as "hd" by the checks below.
    defn = fixDefnInfo(defn);
    boolean isNonHD = false;
    boolean isNeedRemove = false;
    TVK_NetVideoInfo.DefnInfo removeDefn = null;
    if (defn.getDefn().equalsIgnoreCase("hd")) {
      if (vInfo.getDefinitionList() != null) {
        isNonHD = true;
        Iterator iterator = vInfo.getDefinitionList().iterator();
        // only the first "hd" entry already in the list is compared
        while (iterator.hasNext()) { TVK_NetVideoInfo.DefnInfo fmt = (TVK_NetVideoInfo.DefnInfo)iterator.next();
          if (fmt.getDefn().compareToIgnoreCase("hd") == 0)
          {
            // E.g. an existing "hd" followed by a new "hd" whose cname gave a custom label is
            // replaced by the new one, while a second "hd" carrying the standard label is
            // discarded.
            if (defn.getDefnName().compareToIgnoreCase(DefinitionNameMapper.getDisplayName("hd")) != 0) {
              isNeedRemove = true;
              isNonHD = true;
              removeDefn = fmt;
            }
            else {
              isNonHD = false;
              isNeedRemove = false;
            }
            break;
          }
        }
      }
      else
      {
        isNonHD = true;
      }
    }
    else {
      isNonHD = true;
    }

    if ((vInfo.getDefinitionList() != null) && (isNeedRemove) && (removeDefn != null)) {
      LogUtil.log("GetVideoInfoWrapper", 0, 40, "MediaPlayermgr", "isNeedRemove");
      vInfo.getDefinitionList().remove(removeDefn);
    }

    if (isNonHD) {
      vInfo.addDefinition(defn);
    }

    return vInfo;
  }

  /**
   * Serialises an element's content into tag text recursively. Text leaves are wrapped in their
   * parent's tag, and an element whose first child has children of its own is wrapped in its own
   * tag as well. Attributes are not included. For <pl><p>x</p></pl> the result is
   * "<pl><p>x</p></pl>".
   */
  private String nodeToString(Node rNode)
  {
    String pl = "";
    String nodeName = "";
    int packNum = 0;
    try {
      if ((rNode.hasChildNodes()) && (rNode.getFirstChild().hasChildNodes())) {
        packNum = 1;
        nodeName = rNode.getNodeName();
        pl = "<" + nodeName + ">"; } else {
        packNum = 0;
      }
      // Consumes the DOM as it goes: each processed first child is removed, so the loop ends when
      // no children remain and the node is left empty.
      while (rNode.hasChildNodes()) {
        Node tNode = rNode.getFirstChild();
        if (tNode.hasChildNodes()) {
          pl = pl + nodeToString(tNode);
        } else {
          pl = pl + "<" + rNode.getNodeName() + ">";
          pl = pl + tNode.getNodeValue();
          pl = pl + "</" + rNode.getNodeName() + ">";
        }
        rNode.removeChild(rNode.getFirstChild());
      }

      if (packNum == 1)
      {
        pl = pl + "</" + rNode.getNodeName() + ">";
      }
    } catch (Exception e) {
      // On an error the text built so far is returned rather than an empty string.
      LogUtil.log("", 0, 50, "MediaPlayermgr", "get pl error");
    }return pl;
  }
}
