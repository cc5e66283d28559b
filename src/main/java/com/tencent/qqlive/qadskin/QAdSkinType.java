package com.tencent.qqlive.qadskin;

public class QAdSkinType {
}
