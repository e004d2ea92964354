/*
 * Adds nothing to BusinessResponse; only code, msg and data are read.
 */
package com.talvavia.dysdk.business.http.response;

public class FindPswResponse extends BusinessResponse {
}
