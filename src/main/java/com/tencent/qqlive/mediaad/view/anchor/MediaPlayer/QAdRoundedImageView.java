package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

public class QAdRoundedImageView {
}
