package com.pelvedex.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Utils.parseInt and parseDouble give 0 for input that is not a number. */
public class UtilsTest {

    @Test
    public void parseIntGivesZeroOnBadInput() {
        assertEquals(0, Utils.parseInt(null));
        assertEquals(0, Utils.parseInt(""));
        assertEquals(0, Utils.parseInt("abc"));
        assertEquals(0, Utils.parseInt("1.5"));
        assertEquals(12, Utils.parseInt(" 12 "));
    }

    @Test
    public void parseDoubleGivesZeroOnBadInput() {
        assertEquals(0, Utils.parseDouble(null), 0);
        assertEquals(0, Utils.parseDouble(""), 0);
        assertEquals(0, Utils.parseDouble("abc"), 0);
        assertEquals(3.5, Utils.parseDouble(" 3.5 "), 0);
    }
}
