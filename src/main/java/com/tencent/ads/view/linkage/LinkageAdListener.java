package com.tencent.ads.view.linkage;

public class LinkageAdListener {
}
