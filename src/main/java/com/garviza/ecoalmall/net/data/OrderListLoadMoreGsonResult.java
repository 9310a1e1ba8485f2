/*
 * Same data as OrderListGsonResult; only the class name differs.
 */
package com.garviza.ecoalmall.net.data;

public class OrderListLoadMoreGsonResult extends OrderListGsonResult {
}
