package com.garviza.ecoalmall.net.data;

/**
 * Reply to RequestManager.requestUpdateBaiduInfo (the user's push binding); it carries no data.
 */
public class BaiduInfoResult extends Result {
}
