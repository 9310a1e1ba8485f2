package com.garviza.ecoalmall.net.data;

/**
 * Reply to the bind-phone check-code request; only the result and message are read.
 */
public class GetBindPhoneCheckCodeResult extends Result {

}
