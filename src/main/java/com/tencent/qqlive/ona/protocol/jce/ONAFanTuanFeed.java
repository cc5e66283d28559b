/*
 * Holds one feed post and converts it to and from the tagged JCE binary format. The post carries
 * ids, title and text, author and group profiles, times and counters, media lists, boards, report
 * strings, an attend-status map and a source. writeTo emits the 33 fields under tags 0 through 32
 * in ascending order, and readFrom reads the same tags back in that order. readFrom takes element
 * and struct types from the static cache_ templates, which the static block builds once. Tags 0 to
 * 4 are required on read; every later tag is optional, so payloads that omit them still decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAFanTuanFeed extends JceStruct {
   static ActorInfo cache_userInfo;
   static ArrayList<CommonDownloadImageData> cache_photos;
   static ArrayList<CommonVideoData> cache_videos;
   static ActorInfo cache_fanTuanInfo;
   static Action cache_action;
   static ArrayList<CircleShortVideoUrl> cache_miniVideos;
   static ONABulletinBoard cache_bulletinBoard;
   static ONAGalleryPoster cache_galleryPoster;
   static ArrayList<UserAction> cache_userActions;
   static ONABulletinBoardV2 cache_bulletinBoardV2;
   static IconTagText cache_topTagText;
   static ArrayList<ActorInfo> cache_vecStartInfo;
   static Map<String, Integer> cache_mapAttendStatus;
   static FanTuanFeedSource cache_feedSource;
   public String feedId = "";
   public String title = "";
   public String content = "";
   public ActorInfo userInfo = null;
   /**
    * The primitive defaults double as read fallbacks: readFrom passes each primitive's current
    * value to the stream, so a missing optional tag leaves, for example, commentNum at 0 on a
    * fresh instance.
    */
   public long pubTime = 0L;
   public long commentNum = 0L;
   public long upNum = 0L;
   public int hot = 0;
   public int top = 0;
   public int essence = 0;
   public String seq = "";
   public ArrayList<CommonDownloadImageData> photos = null;
   public ArrayList<CommonVideoData> videos = null;
   public ActorInfo fanTuanInfo = null;
   public Action action = null;
   public long updateTime = 0L;
   public int status = 0;
   public ArrayList<CircleShortVideoUrl> miniVideos = null;
   public int feedType = 0;
   public ONABulletinBoard bulletinBoard = null;
   public ONAGalleryPoster galleryPoster = null;
   public int attendStatus = 0;
   public ArrayList<UserAction> userActions = null;
   public boolean isRecommend = false;
   public ONABulletinBoardV2 bulletinBoardV2 = null;
   public String reportKey = "";
   public String reportParams = "";
   public IconTagText topTagText = null;
   public byte isLike = 0;
   public String voteId = "";
   public ArrayList<ActorInfo> vecStartInfo = null;
   public Map<String, Integer> mapAttendStatus = null;
   public FanTuanFeedSource feedSource = null;

   public ONAFanTuanFeed() {
   }

   /**
    * Stores every argument as given, with no checks. feedId, title, content and userInfo need to
    * be non-null, because writeTo writes tags 0 to 3 without a null check and readFrom requires
    * those tags.
    */
   public ONAFanTuanFeed(String feedId, String title, String content, ActorInfo userInfo, long pubTime, long commentNum, long upNum, int hot, int top, int essence, String seq, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos, ActorInfo fanTuanInfo, Action action, long updateTime, int status, ArrayList<CircleShortVideoUrl> miniVideos, int feedType, ONABulletinBoard bulletinBoard, ONAGalleryPoster galleryPoster, int attendStatus, ArrayList<UserAction> userActions, boolean isRecommend, ONABulletinBoardV2 bulletinBoardV2, String reportKey, String reportParams, IconTagText topTagText, byte isLike, String voteId, ArrayList<ActorInfo> vecStartInfo, Map<String, Integer> mapAttendStatus, FanTuanFeedSource feedSource) {
      this.feedId = feedId;
      this.title = title;
      this.content = content;
      this.userInfo = userInfo;
      this.pubTime = pubTime;
      this.commentNum = commentNum;
      this.upNum = upNum;
      this.hot = hot;
      this.top = top;
      this.essence = essence;
      this.seq = seq;
      this.photos = photos;
      this.videos = videos;
      this.fanTuanInfo = fanTuanInfo;
      this.action = action;
      this.updateTime = updateTime;
      this.status = status;
      this.miniVideos = miniVideos;
      this.feedType = feedType;
      this.bulletinBoard = bulletinBoard;
      this.galleryPoster = galleryPoster;
      this.attendStatus = attendStatus;
      this.userActions = userActions;
      this.isRecommend = isRecommend;
      this.bulletinBoardV2 = bulletinBoardV2;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
      this.topTagText = topTagText;
      this.isLike = isLike;
      this.voteId = voteId;
      this.vecStartInfo = vecStartInfo;
      this.mapAttendStatus = mapAttendStatus;
      this.feedSource = feedSource;
   }

   public final void writeTo(JceOutputStream out) {
      // Tags 0 to 9 and the primitives at tags 15, 16, 18, 21, 23 and 28 are written every time.
      // The object fields at the other tags from 10 up are skipped when null, and readFrom
      // tolerates their absence because those tags are optional.
      out.write(this.feedId, 0);
      out.write(this.title, 1);
      out.write(this.content, 2);
      out.write(this.userInfo, 3);
      out.write(this.pubTime, 4);
      out.write(this.commentNum, 5);
      out.write(this.upNum, 6);
      out.write(this.hot, 7);
      out.write(this.top, 8);
      out.write(this.essence, 9);
      if(this.seq != null) {
         out.write(this.seq, 10);
      }

      if(this.photos != null) {
         out.write(this.photos, 11);
      }

      if(this.videos != null) {
         out.write(this.videos, 12);
      }

      if(this.fanTuanInfo != null) {
         out.write(this.fanTuanInfo, 13);
      }

      if(this.action != null) {
         out.write(this.action, 14);
      }

      out.write(this.updateTime, 15);
      out.write(this.status, 16);
      if(this.miniVideos != null) {
         out.write(this.miniVideos, 17);
      }

      out.write(this.feedType, 18);
      if(this.bulletinBoard != null) {
         out.write(this.bulletinBoard, 19);
      }

      if(this.galleryPoster != null) {
         out.write(this.galleryPoster, 20);
      }

      out.write(this.attendStatus, 21);
      if(this.userActions != null) {
         out.write(this.userActions, 22);
      }

      // isRecommend goes out as a JCE boolean and isLike at tag 28 as a single byte; readFrom
      // reads both back with the overloads chosen by the type of the fallback argument.
      out.write(this.isRecommend, 23);
      if(this.bulletinBoardV2 != null) {
         out.write(this.bulletinBoardV2, 24);
      }

      if(this.reportKey != null) {
         out.write(this.reportKey, 25);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 26);
      }

      if(this.topTagText != null) {
         out.write(this.topTagText, 27);
      }

      out.write(this.isLike, 28);
      if(this.voteId != null) {
         out.write(this.voteId, 29);
      }

      if(this.vecStartInfo != null) {
         out.write(this.vecStartInfo, 30);
      }

      if(this.mapAttendStatus != null) {
         out.write(this.mapAttendStatus, 31);
      }

      if(this.feedSource != null) {
         out.write(this.feedSource, 32);
      }

   }

   public final void readFrom(JceInputStream in) {
      // The first five reads are required, so a payload missing any of tags 0 to 4 makes readFrom
      // throw partway through, after the earlier fields have already been overwritten.
      this.feedId = in.readString(0, true);
      this.title = in.readString(1, true);
      this.content = in.readString(2, true);
      this.userInfo = (ActorInfo)in.read(cache_userInfo, 3, true);
      // pubTime is the only required primitive; from commentNum onward, each primitive falls back
      // to its current field value when its tag is absent.
      this.pubTime = in.read(this.pubTime, 4, true);
      this.commentNum = in.read(this.commentNum, 5, false);
      this.upNum = in.read(this.upNum, 6, false);
      this.hot = in.read(this.hot, 7, false);
      this.top = in.read(this.top, 8, false);
      this.essence = in.read(this.essence, 9, false);
      this.seq = in.readString(10, false);
      // List reads use the one-element cache_ lists as templates, so each decoded list holds
      // elements of the template element's type; a missing optional list tag does not fail the
      // read.
      this.photos = (ArrayList)in.read(cache_photos, 11, false);
      this.videos = (ArrayList)in.read(cache_videos, 12, false);
      this.fanTuanInfo = (ActorInfo)in.read(cache_fanTuanInfo, 13, false);
      this.action = (Action)in.read(cache_action, 14, false);
      this.updateTime = in.read(this.updateTime, 15, false);
      this.status = in.read(this.status, 16, false);
      this.miniVideos = (ArrayList)in.read(cache_miniVideos, 17, false);
      this.feedType = in.read(this.feedType, 18, false);
      this.bulletinBoard = (ONABulletinBoard)in.read(cache_bulletinBoard, 19, false);
      this.galleryPoster = (ONAGalleryPoster)in.read(cache_galleryPoster, 20, false);
      this.attendStatus = in.read(this.attendStatus, 21, false);
      this.userActions = (ArrayList)in.read(cache_userActions, 22, false);
      this.isRecommend = in.read(this.isRecommend, 23, false);
      this.bulletinBoardV2 = (ONABulletinBoardV2)in.read(cache_bulletinBoardV2, 24, false);
      this.reportKey = in.readString(25, false);
      this.reportParams = in.readString(26, false);
      this.topTagText = (IconTagText)in.read(cache_topTagText, 27, false);
      this.isLike = in.read(this.isLike, 28, false);
      this.voteId = in.readString(29, false);
      this.vecStartInfo = (ArrayList)in.read(cache_vecStartInfo, 30, false);
      // The map template has a single String-to-Integer entry, which is how the stream learns the
      // key and value types of mapAttendStatus.
      this.mapAttendStatus = (Map)in.read(cache_mapAttendStatus, 31, false);
      // feedSource at tag 32 is the last tag. Reads must stay in ascending tag order to match
      // writeTo, so any later tag belongs after this read and after the matching write.
      this.feedSource = (FanTuanFeedSource)in.read(cache_feedSource, 32, false);
   }

   static {
      // Built once at class load and shared by every instance, so the templates exist before the
      // first readFrom; each collection gets exactly one element because the stream takes the
      // element type from it.
      cache_userInfo = new ActorInfo();
      cache_photos = new ArrayList<>();
      CommonDownloadImageData photo = new CommonDownloadImageData();
      cache_photos.add(photo);
      cache_videos = new ArrayList<>();
      CommonVideoData video = new CommonVideoData();
      cache_videos.add(video);
      cache_fanTuanInfo = new ActorInfo();
      cache_action = new Action();
      cache_miniVideos = new ArrayList<>();
      CircleShortVideoUrl miniVideo = new CircleShortVideoUrl();
      cache_miniVideos.add(miniVideo);
      cache_bulletinBoard = new ONABulletinBoard();
      cache_galleryPoster = new ONAGalleryPoster();
      cache_userActions = new ArrayList<>();
      UserAction userAction = new UserAction();
      cache_userActions.add(userAction);
      cache_bulletinBoardV2 = new ONABulletinBoardV2();
      cache_topTagText = new IconTagText();
      cache_vecStartInfo = new ArrayList<>();
      ActorInfo startInfo = new ActorInfo();
      cache_vecStartInfo.add(startInfo);
      cache_mapAttendStatus = new HashMap<>();
      // The empty key and zero value only fix the map's key and value types for decoding.
      String attendKey = "";
      Integer attendValue = 0;
      cache_mapAttendStatus.put(attendKey, attendValue);
      cache_feedSource = new FanTuanFeedSource();
   }
}
