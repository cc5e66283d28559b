package com.tencent.qqlive.qadcore.utility;

public class XmlParser {
}
