/*
 * Groups plain public-field holders used to launch a JS game: app settings, a string of playing
 * properties, and a list of JsResItem resources.
 */
package org.cocos2dx.javascript;

import com.tencent.qqlivekid.model.finger.FingerBaseItem;

import java.util.List;

public class JsAppLaunchParameters {

    public static class AppProperty {
        public boolean debug = false;
        public List<String> operation_res_list;
        public String xqe_data;
        public String app_name;
        public int screen_width;
        public int screen_height;
        public String jsTempPath;
        public String run_method;
        /**
         * Starts at 1, while the other int fields start at 0 and debug starts false.
         */
        public int need_start_page=1;
        public String font_path = "";
        public String xcid;
        public String xvid;
        public String xitemid;
        public FingerBaseItem.ContestInfo contest_info;
        public String game_title;

    }

    public static class PlayingProperty {
        public String playing_properties;
    }

    public static class Resource {
        public List<JsResItem> res_list;
    }
}
