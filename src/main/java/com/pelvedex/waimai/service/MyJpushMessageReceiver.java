/*
 * Extends JPushMessageReceiver without overriding any callback, keeping the JPush base class
 * behavior throughout.
 */
package com.pelvedex.waimai.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJpushMessageReceiver extends JPushMessageReceiver {
}
