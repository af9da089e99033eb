package com.pelvedex.waimai.model;

import java.io.Serializable;

/**
 * A delivery VIP card at checkout: one on sale (price, days) or one of the member's (ltime), and
 * how much of each delivery fee it takes off.
 */
public class BuyDeliveryVipCardBean implements Serializable {
    public String card_id;
    public String title;
    public String amount;
    public String days;
    public String reduce;
    /** End of validity, unix seconds; the member's cards only. */
    public String ltime;

    public String getCard_id() {
        return card_id;
    }
}
