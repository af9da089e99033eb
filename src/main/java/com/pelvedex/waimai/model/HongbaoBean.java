package com.pelvedex.waimai.model;

import java.io.Serializable;

/** A platform red envelope offered at checkout; handed between screens as an extra. */
public class HongbaoBean implements Serializable {
    public String hongbao_id;
    public String title;
    public String amount;
    public String min_amount;
    /** End of validity, unix seconds. */
    public String ltime;
}
