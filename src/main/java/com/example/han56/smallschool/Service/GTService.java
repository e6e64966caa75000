package com.example.han56.smallschool.Service;

import com.igexin.sdk.PushService;

/**
 * 个推的推送服务，MainActivity 在 PushManager.initialize 时交给推送 SDK。
 */
public class GTService extends PushService {
}
