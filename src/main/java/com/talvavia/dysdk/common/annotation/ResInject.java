/*
 * The annotation is kept at runtime and placed on fields, pairing a resource name with the
 * ResInjectType that says which kind of resource to look up.
 */
package com.talvavia.dysdk.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Resource that ViewInjector looks up by name and stores in the field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResInject {
    String name();

    ResInjectType type();
}
