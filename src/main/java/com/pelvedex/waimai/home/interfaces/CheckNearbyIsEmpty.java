/*
 * Callback through which a caller is told whether the nearby-shops result is empty.
 */
package com.pelvedex.waimai.home.interfaces;

/**
 * 判断附近商店是否为空
 */
public interface CheckNearbyIsEmpty {
    void onNearbyIsEmpty(boolean isEmpty);
}
