/*
 * Holds the separator between a request URL and its encoded JSON parameters.
 */
package com.garviza.ecoalmall.net;

public class RequestUtil {
    protected static final String GET_METHOD_PARAM_JOINER = "?jsonParams=";
}
