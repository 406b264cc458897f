package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Answer of insure/quote: the ids of the quotes made, one per chosen company. The quote screen
 * declares a field of this type but reads only the answer's ret.
 */
public class SubInsuranceBean {
    private List<String> offerOrderIds;
}
