package com.pelvedex.waimai.interfaces;

/** Told the city of the current position once an address list has found it. */
public interface LocationListener {
    void setCity(String city);
}
