/*
 * Lists the kinds of resource a ResInject field can name, each with a lower-case text form that
 * value() returns.
 */
package com.talvavia.dysdk.common.annotation;

public enum ResInjectType {
    VIEW("view"),
    STRING("string"),
    STYLE("style"),
    LAYOUT_ID("layout_id"),
    DIMEN_ID("dimen_id"),
    DRAWABLE_ID("drawable_id");

    private final String value;

    ResInjectType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
