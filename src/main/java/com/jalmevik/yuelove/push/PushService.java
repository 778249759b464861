package com.jalmevik.yuelove.push;

/**
 * 推送服务类
 */

public class PushService extends com.igexin.sdk.PushService {
}
