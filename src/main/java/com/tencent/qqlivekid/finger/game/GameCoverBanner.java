/*
 * Plain holder for a game's title, description and banner image, each empty by default.
 */
package com.tencent.qqlivekid.finger.game;

public class GameCoverBanner {
    public String game_description = "";
    public String game_title = "";
    public String banner_image = "";
}
