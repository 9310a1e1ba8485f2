/*
 * Stand-in for Baidu map SDK's SearchResult (the SDK is not served): base of search results,
 * carrying whether the search found anything.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
