/*
 * The annotation is kept at runtime and placed on classes, so the layout name can be read by
 * reflection when the view is built.
 */
package com.talvavia.dysdk.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Name of the layout resource that ViewInjector or BaseRelativeLayout inflates for the class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutInject {
    String value();
}
