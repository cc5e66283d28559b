package com.tencent.ads.common.dataservice;

public class DataService {
}
