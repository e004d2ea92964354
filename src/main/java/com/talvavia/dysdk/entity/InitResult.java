/*
 * Result of initialisation, adding the cp id and app id; its setters return the InitResult, so
 * they chain with setSeccuss.
 */
package com.talvavia.dysdk.entity;

public class InitResult extends BaseResult<InitResult> {
    private String cpId = "";
    private String appId = "";

    public String getCpId() {
        return cpId;
    }

    public InitResult setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public InitResult setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
