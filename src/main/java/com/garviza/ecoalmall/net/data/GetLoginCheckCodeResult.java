package com.garviza.ecoalmall.net.data;

/**
 * Reply to the login check-code request; only the result and message are read.
 */
public class GetLoginCheckCodeResult extends Result {

}
