/*
 * Stand-in for Baidu map SDK's GeoCodeResult (the SDK is not served): the result of a forward
 * geocode, which this app never asks for.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
