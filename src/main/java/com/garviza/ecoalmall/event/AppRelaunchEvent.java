/*
 * Adds no members to Result, so only its type sets it apart.
 */
package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

public class AppRelaunchEvent extends Result {
}
