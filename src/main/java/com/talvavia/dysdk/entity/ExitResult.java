/*
 * Result of the exit step, carrying only BaseResult's status and message.
 */
package com.talvavia.dysdk.entity;

public class ExitResult extends BaseResult<ExitResult> {
}
