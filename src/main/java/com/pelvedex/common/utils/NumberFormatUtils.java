package com.pelvedex.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/** Money amounts: always two decimals with a dot, no grouping, half up (12.5 → "12.50"). */
public class NumberFormatUtils {

    /** A new format each call, since NumberFormat is not thread-safe. */
    public static NumberFormat getInstance() {
        DecimalFormat f = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f;
    }
}
