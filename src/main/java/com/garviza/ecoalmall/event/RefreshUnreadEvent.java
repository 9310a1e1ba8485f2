/*
 * Declares nothing beyond Result, so its class alone identifies the event.
 */
package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

public class RefreshUnreadEvent extends Result {
}
