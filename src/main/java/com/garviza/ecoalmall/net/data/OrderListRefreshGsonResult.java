/*
 * Identical to OrderListGsonResult apart from its type, adding no members.
 */
package com.garviza.ecoalmall.net.data;

public class OrderListRefreshGsonResult extends OrderListGsonResult {
}
