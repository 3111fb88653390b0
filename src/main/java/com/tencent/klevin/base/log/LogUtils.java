package com.tencent.klevin.base.log;

/** The name the download manager logs under; the same log as KlevinLog. */
public class LogUtils extends KlevinLog {
}
