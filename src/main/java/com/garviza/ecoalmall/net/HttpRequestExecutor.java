/*
 * Sends GET and POST requests whose parameters travel as one JSON string, with a result cache in
 * front of the Volley queue. Each call adds device, user and init-flag entries to the caller's
 * map, builds a GET-style URL from it and uses that URL as the cache key. A cached Result is
 * dispatched at once, and then no request is sent. A response is parsed with Gson into the
 * caller's Type; it then either becomes a kick-off or banned event, or is dispatched and, when
 * expiredSec is positive, cached. Network failures are replaced by a synthetic failure Result that
 * is dispatched the same way.
 */
package com.garviza.ecoalmall.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garviza.ecoalmall.CustomApplication;
import com.garviza.ecoalmall.base.RequestContext;
import com.garviza.ecoalmall.event.UserBannedEvent;
import com.garviza.ecoalmall.event.UserKickOffEvent;
import com.garviza.ecoalmall.net.data.Result;
import com.garviza.ecoalmall.util.DeviceUuidFactory;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;


public class HttpRequestExecutor {
    private RequestQueue mRequestQueue;
    private static HttpRequestExecutor sInstance;
    private UUID mDeviceUuid;

    /**
     * Lazily creates the one shared instance from the application context; later calls ignore
     * their argument and return that same instance.
     */
    public static synchronized HttpRequestExecutor getInstance(RequestContext requestContext) {
        if (sInstance == null) {
            sInstance = new HttpRequestExecutor(requestContext.getAppContext());
        }

        return sInstance;
    }

    private HttpRequestExecutor(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        mDeviceUuid = new DeviceUuidFactory(context).getDeviceUuid();
    }

    /**
     * Serializes params to JSON, URL-encodes the result as UTF-8 and appends it after the joiner;
     * for example {"a":1} gives url?jsonParams=%7B%22a%22%3A1%7D. If encoding throws, the raw JSON
     * is appended instead.
     */
    private String generateRequestUrl(final String url, final HashMap<String, Object> params) {
        Gson gson = new Gson();
        String paramString = gson.toJson(params);

        try {
            paramString = URLEncoder.encode(paramString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return url + RequestUtil.GET_METHOD_PARAM_JOINER + paramString;
    }

    /**
     * Returns null when Gson cannot map the body to type, so each caller checks for null before
     * dispatching.
     */
    private Result parseJSON(JSONObject response, Type type) {
        Result result = null;
        Gson gson = new Gson();
        String orignial = response.toString();

        try {
            result = gson.fromJson(orignial, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a body shaped like a server reply, with RESULT_CODE_ERROR, the connection-failure
     * code and a user-facing message, so failures reach listeners as an ordinary Result of the
     * requested type.
     */
    private JSONObject getHttpFailJsonObject(VolleyError error) {
        JSONObject errorObj = new JSONObject();
        String msg = "哎呀,网络貌似不太给力";
        try {
            errorObj.put("result", Error.RESULT_CODE_ERROR);
            errorObj.put("code", Error.ERROR_CODE_CONNECTION_FAIL);
            errorObj.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errorObj;
    }

    public void doJsonHttpGet(final String url, final HashMap<String, Object> params, Object requestTag, final Type type, final int expiredSec) {
        // 增加额外的参数
        params.put(Params.DEVICE_UUID, mDeviceUuid.toString().replaceAll("-", ""));
        params.put(Params.APP_USER_ID, CustomApplication.mDataCache.getUserId());
        params.put(Params.INIT_FLAG, 1);

        final String fullUrl = generateRequestUrl(url, params);
        // The key covers every parameter, including the ones just added, so a different user id
        // gives a different cache entry.
        Result result = CustomApplication.mDataCache.getHttpResult(fullUrl);
        if (result != null) {
            // A cache hit is dispatched synchronously, before this method returns.
            result.dispatchResult();
        } else {
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                    fullUrl, "", new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Result result = parseJSON(response, type);

                            if (result != null) {
                                // Kicked-off and banned replies dispatch a dedicated event instead
                                // of the Result, and they are never cached.
                                if (Error.isKickOff(result)) {
                                    UserKickOffEvent event = new UserKickOffEvent();
                                    event.dispatchResult();
                                } else if (Error.isBanned(result)) {
                                    UserBannedEvent event = new UserBannedEvent();
                                    event.dispatchResult();
                                } else {
                                    // Params are attached before dispatch so receivers can see
                                    // which request produced the result; caching happens only
                                    // after dispatch and only for a positive expiredSec.
                                    result.setParams(params);
                                    result.dispatchResult();

                                    if (expiredSec > 0) {
                                        CustomApplication.mDataCache.putHttpResult(fullUrl, result, expiredSec);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failure results are dispatched but never cached, so the next call tries the
                    // network again.
                    Result emptyResult = parseJSON(getHttpFailJsonObject(error), type);
                    if (emptyResult != null) {
                        emptyResult.dispatchResult();
                    }
                }
            });

            objectRequest.setTag(requestTag);

            // A 5000 ms initial timeout and one retry; with a backoff multiplier of 1.0, Volley
            // doubles the timeout, so the retry gets 10000 ms.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0f);
            objectRequest.setRetryPolicy(retryPolicy);

            // Volley's own response cache is off, so only the mDataCache entries serve repeated
            // requests.
            objectRequest.setShouldCache(false);

            mRequestQueue.add(objectRequest);
        }
    }

    public void doJsonHttpPost(final String url, final HashMap<String, Object> params, Object requestTag, final Type type, final int expiredSec) {
        // 增加额外的参数
        params.put(Params.DEVICE_UUID, mDeviceUuid.toString().replaceAll("-", ""));
        params.put(Params.APP_USER_ID, CustomApplication.mDataCache.getUserId());
        params.put(Params.INIT_FLAG, 1);

        final String fullUrl = generateRequestUrl(url, params);
        Result result = CustomApplication.mDataCache.getHttpResult(fullUrl);
        if (result != null) {
            result.dispatchResult();
        } else {
            // POST goes to the bare url with the JSON in a single jsonParams entry. The cache key
            // still comes from the GET-style fullUrl, so a GET and a POST with the same url and
            // params share one cache entry.
            Gson gson = new Gson();
            Map<String , String> paramsMap = new HashMap<>();
            paramsMap.put("jsonParams", gson.toJson(params));

            NormalPostRequest objectRequest = new NormalPostRequest(url, paramsMap, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Result result = parseJSON(response, type);

                    if (result != null) {
                        if (Error.isKickOff(result)) {
                            UserKickOffEvent event = new UserKickOffEvent();
                            event.dispatchResult();
                        } else if (Error.isBanned(result)) {
                            UserBannedEvent event = new UserBannedEvent();
                            event.dispatchResult();
                        } else {
                            result.setParams(params);
                            result.dispatchResult();

                            if (expiredSec > 0) {
                                CustomApplication.mDataCache.putHttpResult(fullUrl, result, expiredSec);
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Result emptyResult = parseJSON(getHttpFailJsonObject(error), type);
                    if (emptyResult != null) {
                        emptyResult.dispatchResult();
                    }
                }
            });

            objectRequest.setTag(requestTag);

            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0f);
            objectRequest.setRetryPolicy(retryPolicy);

            objectRequest.setShouldCache(false);

            mRequestQueue.add(objectRequest);
        }
    }

    public void cancelRequestsByTag(Object tag) {
        // Cancels queued or running requests that carry this tag from setTag; Volley then delivers
        // no response to their listeners.
        mRequestQueue.cancelAll(tag);
    }
}
