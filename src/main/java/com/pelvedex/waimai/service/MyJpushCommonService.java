/*
 * Extends the JPush JCommonService without overrides, so the base class supplies all behavior.
 */
package com.pelvedex.waimai.service;

import cn.jpush.android.service.JCommonService;

public class MyJpushCommonService extends JCommonService {
}
