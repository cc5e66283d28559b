package com.tencent.qqlivekid.jsgame.model;

/**
 * The JS game a JsGameActivity runs; type names the kind of game (e.g. "dubbing").
 */
public class GameModel {
    public String type;
}
