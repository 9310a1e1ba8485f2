/*
 * Subclass of MyProxyGsonResult adding no members; it differs from the sibling variants only by
 * type.
 */
package com.garviza.ecoalmall.net.data;

public class MyProxyOffShelfLoadMoreGsonResult extends MyProxyGsonResult {

}
