package com.tencent.qqlive.qadutils;

public class QAdActionButtonUtil {
}
