/*
 * Sends the given fields as a form POST through Volley and turns the reply body into a JSONObject
 * for the listener. Volley calls getParams to build the body, then parseNetworkResponse with the
 * raw reply, then deliverResponse with the parsed object. A reply that cannot be decoded or parsed
 * goes to the error listener as a ParseError instead.
 */
package com.garviza.ecoalmall.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A form POST (application/x-www-form-urlencoded) of the given fields whose reply is read as a
 * JSON object.
 */
public class NormalPostRequest extends Request<JSONObject> {

    private final Map<String, String> mParams;
    private final Response.Listener<JSONObject> mListener;

    public NormalPostRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mParams = params;
        mListener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is taken from the reply's Content-Type header; when that header names
            // none, utf-8 is used.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // parseCacheHeaders builds, from the reply's headers, the cache entry that Volley
            // keeps with this response.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name and a body that is not a JSON object both become a
            // ParseError, which Volley passes to the error listener and never to mListener.
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
