package com.garviza.ecoalmall.net.data;

/**
 * Reply to the total cash query (RequestManager.requestCashIntegral); nothing reads its data.
 */
public class WithDrawTotalCashResult extends Result {

}
