package com.tencent.qqlive.mediaplayer.VideoEditorRender.grafika.gles;

/**
 * Has no members. The program kinds live in Texture2dProgram$ProgramType.
 */
public class Texture2dProgram {

}
