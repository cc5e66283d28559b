/*
 * Describes one saved finger-drawing or game work and maps it to files under
 * DownloadStorageManager.FINGER_WORKS_PATH/<id>, where id names the work's folder. Each path
 * getter creates that folder if it is absent before returning a file path inside it, so callers
 * can write to the path straight away. The contest helpers read contestId, current_contest_id,
 * joinID and contest_id_map together to decide which contest the work belongs to. writeTo and
 * readFrom persist a fixed subset of fields under JCE tags 0 to 27, and equals/hashCode identify a
 * work by id, saveTime and xitemid.
 */
package com.tencent.qqlivekid.finger.work;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.finger.join.JoinContest;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class WorksModel extends JceStruct implements Cloneable {

    private static final long serialVersionUID = -6344715041901166851L;
    /**
     * Starts at -1 until assigned; every path getter uses this value as the folder name, so it
     * should be set before any path is requested.
     */
    public long             id              = -1;
    public String           xitemid         = "";
    public String           worksId         = "";
    public long             saveTime;
    public boolean          isUploaded;
    public boolean          isShared;
    public boolean          isTourney;
    public String           title           = "";
    public String           sign            = "";
    /**
     * May be null; getChildName, getChildAge and getPhone then return "" instead of failing.
     */
    public JoinContest      childInfo       = null;
    public String           cid             = "";
    public String           xcid            = "";
    public boolean            fromCenter      = false;
    /**
     * "0" or empty means no contest for getContestID and isCompteting, which is why the default is
     * "0" rather than "".
     */
    public String           contestId       = "0";
    public String           xvid            = "";
    public String           xlistid         = "";
    public String           joinID          = "";
    /**
     * Only the value "2" changes behaviour here: getWorkAudioPath then picks the .aac file instead
     * of the .m4a one.
     */
    public String           work_type       = "";
    public String           work_save_type  = "";
    public String           gameLaunchUrl;
    public String           app_name;
    public String           run_method;
    public ArrayList<String> images;
    public String           zipPath;
    public String           login_mode;
    public String           login_required;
    public String           wx_follow_required;
    public String           work_template_id= "";
    public String           channel;
    /**
     * Kept as text and turned into a number only by getWorkWinNum; it is not among the serialized
     * tags.
     */
    public String			work_win_num	= "";
    public boolean          isUploading;

    /**
     * Takes priority over contestId in getContestID unless it is empty or "0"; it is not written
     * by writeTo.
     */
    public String           current_contest_id = "0";
    /**
     * Keys are the contest ids the work is known to be entered in; isCompteting only checks that
     * contestId is a key and ignores the mapped value.
     */
    public ConcurrentHashMap<String, String> contest_id_map = new ConcurrentHashMap<String, String>();
    public String contest_title = "";
    public String soundPath;
    public String imagePath;
    public String finished_stars;
    public String finished_questions;
    public String finished_total_time;

    public String getWorkAudioPath() {
        // Example: id 7 with work_type "2" gives FINGER_WORKS_PATH/7/audio.aac, and any other
        // work_type gives FINGER_WORKS_PATH/7/audio.m4a.
        if (TextUtils.equals(work_type, "2")) {
            return getWorksAudioSavePath(id);
        }
        return getDrawAudioPath(id);
    }

    public static String getDrawAudioPath(long id) {
        File worksImgDir = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id);
        if (!worksImgDir.exists()) {
            worksImgDir.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id + File.separator + "audio.m4a";
    }

    public static String getWorksAudioSavePath(long id) {
        File worksImgDir = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id);
        if (!worksImgDir.exists()) {
            worksImgDir.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id + File.separator + "audio.aac";
    }

    public String getChildName() {
        if (childInfo != null) {
            return childInfo.kid_nick;
        }
        return "";
    }

    public String getWorksImageSavePath() {
        return getWorksImageSavePath(id);
    }

    /**
     * A non-empty work_template_id adds one more folder level. Example: id 42 with template "t1"
     * gives FINGER_WORKS_PATH/42/t1/join.png, and the whole nested folder is created. With an
     * empty template id the path is FINGER_WORKS_PATH/42/join.png.
     */
    public String getJoinWorksImageSavePath() {
        String imageDir = DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id;
        if (!TextUtils.isEmpty(work_template_id)) {
            imageDir += File.separator + work_template_id;
        }
        File worksImgDir = new File(imageDir);
        if (!worksImgDir.exists()) {
            worksImgDir.mkdirs();
        }

        return imageDir + File.separator + "join.png";
    }

    public static String getWorksImageSavePath(long id) {
        File worksImgDir = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id);
        if (!worksImgDir.exists()) {
            worksImgDir.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id + File.separator + "org.png";
    }

    public static String getWorksThumbnailPath(long id) {
        File file = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id);
        if (!file.exists()) {
            file.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id + File.separator + "thumbnail.png";
    }

    /**
     * Unlike the other getters, this takes a folder name rather than an id and returns the folder
     * itself, with no file name appended.
     */
    public static String getWorksDirPath(String dir) {
        File file = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + dir;
    }

    /**
     * Follows the same template nesting as getJoinWorksImageSavePath but ends in share.png, so the
     * join and share images for one template sit side by side.
     */
    public String getShareWorksImageSavePath() {
        String imageDir = DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id;
        if (!TextUtils.isEmpty(work_template_id)) {
            imageDir += File.separator + work_template_id;
        }
        File worksImgDir = new File(imageDir);
        if (!worksImgDir.exists()) {
            worksImgDir.mkdirs();
        }
        return imageDir + File.separator + "share.png";
    }

    public String getWorksVideoSavePath() {
        File worksImgDir = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id);
        if (!worksImgDir.exists()) {
            worksImgDir.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id + File.separator + "video.mp4";
    }

    public String getWorksQRCodeSavePath() {
        File worksImgDir = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id);
        if (!worksImgDir.exists()) {
            worksImgDir.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id + File.separator + "qr.png";
    }

    public String getWorksZipSavePath() {
        return getWorksZipSavePath(id);
    }

    public static String getWorksZipSavePath(long id) {
        File worksZipDir = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id);
        if (!worksZipDir.exists()) {
            worksZipDir.mkdirs();
        }
        return DownloadStorageManager.FINGER_WORKS_PATH + File.separator + id + File.separator + "game_work.zip";
    }

    public String getChildAge() {
        if (childInfo != null) {
            return childInfo.age;
        }
        return "";
    }

    public String getPhone() {
        if (childInfo != null) {
            return childInfo.user_phone;
        }
        return "";
    }

    public String getWorksThumbnailPath() {
        return getWorksThumbnailPath(id);
    }

    public boolean hasContest() {
        // The empty check comes first because isDigitsOnly accepts "". Examples: "12" gives true;
        // "0" gives false; "-3" gives false, since the minus sign is not a digit and parseInt is
        // never reached.
        return !TextUtils.isEmpty(current_contest_id) && TextUtils.isDigitsOnly(current_contest_id) && Integer.parseInt(current_contest_id) > 0;
    }
    
    public boolean isCompteting() {
        // All four conditions must hold. Example: joinID "j1", contestId "5" and a map holding key
        // "5" gives true. If the map lacks "5", or contestId is "0", the result is false.
        return !TextUtils.isEmpty(joinID) && !TextUtils.isEmpty(contestId) && !TextUtils.equals(contestId, "0") && contest_id_map.containsKey(contestId);
    }

    public String getContestID() {
        // current_contest_id为空或者是0，就取contestId，否则取current_contest_id
        if (TextUtils.isEmpty(current_contest_id) || TextUtils.equals(current_contest_id, "0")) {
            return contestId;
        }
        return current_contest_id;
    }

    public String getJoinID() {
        // The join id is reported only while the work's stored contest is the current one.
        // TextUtils.equals also treats two nulls as equal, in which case joinID is returned.
        if (TextUtils.equals(contestId, current_contest_id)) {
            return joinID;
        }
        return "";
    }

    /**
     * A static struct shared by every instance; readFrom passes it to the stream as the
     * JoinContest template for tag 9.
     */
    static JoinContest cache_childInfo = new JoinContest();
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The exact class check, rather than instanceof, keeps equals symmetric. Two works match
        // when id, saveTime and xitemid all match; title, contest fields and paths are ignored.
        if (o == null || WorksModel.class != o.getClass())
            return false;
        WorksModel other = (WorksModel) o;
        if (this.id != other.id)
            return false;
        if (this.saveTime != other.saveTime)
            return false;
        if (this.xitemid != null ? !this.xitemid.equals(other.xitemid) : other.xitemid != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, folding each long's high 32 bits into its low
        // bits, so equal works always hash alike.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (xitemid != null ? xitemid.hashCode() : 0);
        result = 31 * result + (int) (saveTime ^ (saveTime >>> 32));
        return result;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies field by field, so the clone shares the same images list,
            // childInfo and contest_id_map instances with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Lists only the identity, status, title and child fields; contest and path fields are
        // left out of the text.
        return "WorksModel{" + "id=" + id + ", xitemid='" + xitemid + '\'' + ", worksId='" + worksId + '\'' + ", saveTime=" + saveTime + ", isUploaded="
                + isUploaded + ", isShared=" + isShared + ", isTourney=" + isTourney + ", title='" + title
                + '\'' + ", childInfo=" + childInfo + '}';
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        // Null strings are written as "", so each string tag is present in the output. A work read
        // back therefore has "" where the original had null.
        _os.write(null == xitemid ? "" : xitemid, 1);
        _os.write(null == worksId ? "" : worksId, 2);
        _os.write(this.saveTime, 3);
        _os.write(this.isUploaded, 4);
        _os.write(this.isShared, 5);
        _os.write(this.isTourney, 6);
        _os.write(null == title ? "" : title, 7);
        _os.write(null == sign ? "" : sign, 8);
        // A null childInfo is written as an empty JoinContest rather than being skipped, so tag 9
        // is always present.
        _os.write(null == childInfo ? new JoinContest() : childInfo, 9);
        _os.write(null == cid ? "" : cid, 10);
        _os.write(null == xcid ? "" : xcid, 11);
        _os.write(null == contestId ? "" : contestId, 12);
        _os.write(null == xvid ? "" : xvid, 13);
        _os.write(null == xlistid ? "" : xlistid, 14);
        _os.write(null == joinID ? "" : joinID, 15);
        _os.write(null == work_type ? "" : work_type, 16);
        _os.write(null == soundPath ? "" : soundPath, 17);
        _os.write(null == imagePath ? "" : imagePath, 18);
        _os.write(null == gameLaunchUrl ? "" : gameLaunchUrl, 19);
        _os.write(null == app_name ? "" : app_name, 20);
        _os.write(null == run_method ? "" : run_method, 21);
        _os.write(null == work_save_type ? "" : work_save_type, 22);
        _os.write(null == zipPath ? "" : zipPath, 23);
        _os.write(images, 24);
        _os.write(null == finished_stars ? "" : finished_stars, 25);
        _os.write(null == finished_questions ? "" : finished_questions, 26);
        _os.write(null == finished_total_time ? "" : finished_total_time, 27);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional, and for the primitive tags the field's current value is
        // passed as the default when the tag is absent. Fields with no tag, such as
        // current_contest_id and contest_id_map, keep whatever value they held before readFrom.
        this.id = _is.read(this.id, 0, false);
        this.xitemid = _is.readString(1, false);
        this.worksId = _is.readString(2, false);
        this.saveTime = _is.read(this.saveTime, 3, false);
        this.isUploaded = _is.read(this.isUploaded, 4, false);
        this.isShared = _is.read(this.isShared, 5, false);
        this.isTourney = _is.read(this.isTourney, 6, false);
        this.title = _is.readString(7, false);
        this.sign = _is.readString(8, false);
        this.childInfo = (JoinContest) _is.read(cache_childInfo, 9, false);
        this.cid = _is.readString(10, false);
        this.xcid = _is.readString(11, false);
        this.contestId = _is.readString(12, false);
        this.xvid = _is.readString(13, false);
        this.xlistid = _is.readString(14, false);
        this.joinID = _is.readString(15, false);
        this.work_type = _is.readString(16, false);
        this.soundPath = _is.readString(17, false);
        this.imagePath = _is.readString(18, false);
        this.gameLaunchUrl = _is.readString(19, false);
        this.app_name = _is.readString(20, false);
        this.run_method = _is.readString(21, false);
        this.work_save_type = _is.readString(22, false);
        this.zipPath = _is.readString(23, false);
        this.images = (ArrayList<String>) _is.readList(24, false);
        this.finished_stars = _is.readString(25, false);
        this.finished_questions = _is.readString(26, false);
        this.finished_total_time = _is.readString(27, false);
    }

    public boolean hasWin() {
        // True only for a parsed count of 1 or more; an empty or non-numeric work_win_num counts
        // as 0.
        return getWorkWinNum() > 0;
    }

    public int getWorkWinNum() {
        // Example: "5" returns 5. Both "" and "3a" return 0, because isDigitsOnly fails before
        // parseInt is reached.
        if (!TextUtils.isEmpty(work_win_num) && TextUtils.isDigitsOnly(work_win_num)) {
            return Integer.parseInt(work_win_num);
        }
        return 0;
    }
}
