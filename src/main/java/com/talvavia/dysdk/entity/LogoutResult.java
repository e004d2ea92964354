/*
 * Adds no members; it is BaseResult parameterized with this type itself.
 */
package com.talvavia.dysdk.entity;

public class LogoutResult extends BaseResult<LogoutResult> {
}
