/*
 * Stand-in for the register-view SDK's answer to a code request (not served here).
 */
package com.game.sdk.domain;

public class SmsSendResultBean {
}
