/*
 * Keeps one process-wide name-to-object registry behind static methods, all synchronized on the
 * class, so callers never handle the instance. The map is created on first use and keeps insertion
 * order, and putting an existing name replaces its object.
 */
package com.pelvedex.waimai.holder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ModuleHolder {
    private static ModuleHolder mHolder;
    private Map<String, Object> mHasMap;

    private ModuleHolder() {
        mHasMap = new LinkedHashMap<>();
    }

    private static synchronized ModuleHolder getInstance() {
        if (mHolder == null) {
            synchronized (ModuleHolder.class) {
                if (mHolder == null) {
                    mHolder = new ModuleHolder();
                }
            }
        }
        return mHolder;
    }

    public static synchronized void put(String moduleName, Object module) {
        getInstance().mHasMap.put(moduleName, module);
    }

    public static synchronized Object get(String moduleName) {
        return getInstance().mHasMap.get(moduleName);
    }

    /**
     * Returns the map's live entry view rather than a copy, so later puts show up in it, in
     * insertion order.
     */
    public static synchronized Set<Map.Entry<String, Object>> entrySet() {
        return getInstance().mHasMap.entrySet();
    }

    public static synchronized int size() {
        return getInstance().mHasMap.size();
    }
}
