/*
 * Subclass of MessageListGsonResult with no members of its own; it differs only in its class.
 */
package com.garviza.ecoalmall.net.data;

public class MessageListRefreshGsonResult extends MessageListGsonResult {

}
