package com.tencent.ads.bridge;

public class ViewHolder {
}
