package com.tencent.qqlive.mediaad.poll;

public interface ITimerPoll {
}
