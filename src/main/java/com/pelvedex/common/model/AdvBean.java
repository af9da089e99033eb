package com.pelvedex.common.model;

/**
 * The splash advertisements (the "adv" list of client/app/info), kept in Hawk under "advkey" as a
 * list of ItemsEntity.
 */
public class AdvBean {

    /**
     * One splash image. stime and ltime are Unix seconds bounding when it shows; 0 means no bound.
     */
    public static class ItemsEntity {
        public String thumb;
        public String link;
        public long stime;
        public long ltime;
    }
}
