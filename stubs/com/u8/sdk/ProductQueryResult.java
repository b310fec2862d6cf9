/*
 * Stand-in for the U8 SDK's product query result (not served here).
 */
package com.u8.sdk;

public class ProductQueryResult {
}
