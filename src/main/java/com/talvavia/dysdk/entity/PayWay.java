/*
 * Each pay way has a numeric id, a url that is either a path or a whole address, and the name of
 * its icon resource.
 */
package com.talvavia.dysdk.entity;

/**
 * The pay ways PayWayActivity offers. A url is a path under the pay host, or a whole address.
 */
public enum PayWay {
    PAYPAL(1, "paypal/pay", "shunbdy_sdk_paypal"),
    MYCARD(2, "mycard/pay", "shunbdy_sdk_macard"),
    /**
     * GOOGLE and ONESTORE carry an empty url, unlike the three ways that have a path.
     */
    GOOGLE(3, "", "shunbdy_sdk_googlepay"),
    ZGOLD(4, "zgold/pay", "shunbdy_sdk_zgoldpay"),
    ONESTORE(5, "", "shunbdy_sdk_onestore_pay");

    private final int id;
    private final String url;
    private final String icon;

    PayWay(int id, String url, String icon) {
        this.id = id;
        this.url = url;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
