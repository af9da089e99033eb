package com.pelvedex.waimai.model;

import java.io.Serializable;

/** A shop coupon offered at checkout; handed between screens as an extra. */
public class CouponsBean implements Serializable {
    public String coupon_id;
    public String title;
    public String coupon_amount;
    public String order_amount;
    /** End of validity, unix seconds. */
    public String ltime;
}
