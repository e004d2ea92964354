/*
 * Result of a payment, with a stage code such as "1_-2" (a cancel after a pay way ran) and extra
 * text. Both start empty, and their setters chain.
 */
package com.talvavia.dysdk.entity;

/**
 * The code reads "&lt;stage&gt;_&lt;status code&gt;": stage 0 before a pay way runs, 1 after;
 * status 0 success, -1 failure, -2 cancelled.
 */
public class PayResult extends BaseResult<PayResult> {
    private String code = "";
    private String extra = "";

    public String getCode() {
        return code;
    }

    public PayResult setCode(String code) {
        this.code = code;
        return this;
    }

    public PayResult setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public String toString() {
        // Prints the code and extra next to the inherited status and message.
        return "PayResult{code=" + code + ", status=" + getStatus() + ", errorMsg=" + getErrorMsg() + ", extra=" + extra + "}";
    }
}
