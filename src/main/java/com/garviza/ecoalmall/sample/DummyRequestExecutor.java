/*
 * Fakes the app's network layer with generated data. doJsonHttpPost, also reached through
 * doJsonHttpGet, picks a generator by exact URL string. Each generator runs on a new thread that
 * sleeps, builds a result object and calls its dispatchResult on that thread, so nothing is
 * returned to the caller. The single instance is created lazily and holds two things: a Volley
 * queue, used here only to cancel by tag, and the device UUID that is added to every request's
 * parameters.
 */
package com.garviza.ecoalmall.sample;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.garviza.ecoalmall.base.RequestContext;
import com.garviza.ecoalmall.data.CityMallProductEntity;
import com.garviza.ecoalmall.data.CommentEntity;
import com.garviza.ecoalmall.data.FamousCompanyEntity;
import com.garviza.ecoalmall.data.LevelPriceEntity;
import com.garviza.ecoalmall.data.ProductDetailEntity;
import com.garviza.ecoalmall.net.data.CityMallListRefreshResult;
import com.garviza.ecoalmall.net.data.CommentListResult;
import com.garviza.ecoalmall.net.data.FamousCompanyResult;
import com.garviza.ecoalmall.net.data.PagerResult;
import com.garviza.ecoalmall.net.data.ProductDetailResult;
import com.garviza.ecoalmall.net.data.Result;
import com.garviza.ecoalmall.util.DeviceUuidFactory;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DummyRequestExecutor {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DummyRequestExecutor sInstance;
    private RequestQueue mRequestQueue;
    private UUID mDeviceUuid;

    /**
     * Synchronized so concurrent first calls cannot build two instances; only the first caller's
     * application context is used, and the rq argument is ignored once the instance exists.
     */
    public synchronized static DummyRequestExecutor getInstance(RequestContext rq) {
        if (sInstance == null) {
            sInstance = new DummyRequestExecutor(rq.getAppContext());
        }

        return sInstance;
    }

    /**
     * Private so instances come only from getInstance, which passes the application context.
     */
    private DummyRequestExecutor(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);

        mDeviceUuid = new DeviceUuidFactory(context).getDeviceUuid();
    }

    /**
     * Appends the whole parameter map as one Gson-serialized JSON value, e.g. base "u" with {a=1}
     * gives u?jsonParams={"a":"1"}.
     */
    private String generateRequestUrl(String baseUrl, HashMap<String, String> params) {
        Gson gson = new Gson();
        return baseUrl + "?jsonParams=" + gson.toJson(params);
    }

    /**
     * Turns the org.json object back into text and lets Gson map it onto dataType; any parse
     * failure is printed and yields null, so callers must handle a null Result.
     */
    private Result parseJSON(JSONObject response, Type dataType) {
        Result result = null;

        Gson gson = new Gson();
        String data = response.toString();
        try {
            result = gson.fromJson(data, dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a JSON object shaped like a server reply, with an error result, a connection-fail
     * code and a fixed message; a JSONException from put is only printed, leaving whatever keys
     * were already set.
     */
    private JSONObject getHttpFailJsonObject(VolleyError error) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", com.garviza.ecoalmall.net.Error.RESULT_CODE_ERROR);
            result.put("code", com.garviza.ecoalmall.net.Error.ERROR_CODE_CONNECTION_FAIL);
            result.put("message", "Connection failed.");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shares the POST path, so GET and POST requests are handled identically.
     */
    public void doJsonHttpGet(String urlStr, HashMap<String, String> params, final Object tag, final Type dataType) {

        doJsonHttpPost(urlStr, params, tag, dataType);
    }


    public void doJsonHttpPost(String urlStr, HashMap<String, String> params, final Object tag, final Type dataType) {

        // Writes the device UUID into the caller's own map, so the caller sees the added entry;
        // params must not be null.
        params.put("equipCode", mDeviceUuid.toString());

        // Matches the whole URL string exactly; any other URL falls to default and nothing is
        // dispatched. The flag entry must hold an integer string, since Integer.valueOf throws on
        // a missing or non-numeric value.
        switch(urlStr) {
            case "http://203.0.113.1/cmweb/mall/getGoodsListForPage.do":
                getDummyCityMallList(params.get("city"), Integer.valueOf(params.get("flag")));
                break;
            case "http://203.0.113.1/cmweb/mall/getGoodsDetail.do":
                getDummyProductDetail(params.get("product"));
                break;
            case "http://203.0.113.1/cmweb/comment/getCommentList.do":
                getDummyCommentList(params.get("product"), Integer.valueOf(params.get("flag")));
                break;
            case "FAMOUS_COMPANY":
                getDummyFamousCompanyList(Integer.valueOf(params.get("flag")));
                break;
            default:
                break;
        }
    }

    /**
     * Cancels queued Volley requests carrying this tag; the generated responses run on their own
     * threads and are not affected.
     */
    public void cancelRequestsByTag(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    private void getDummyCityMallList(final String city, final int flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                // simulate wait time
                try {
                    // Delay of 2000 to 6000 ms in 1000 ms steps, because nextInt(5) gives 0 to 4,
                    // e.g. 3 gives 5000 ms; every generator below uses the same formula.
                    long sleepTime = (random.nextInt(5) * 1000) + 2000;
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // result
                CityMallListRefreshResult result = new CityMallListRefreshResult();
                PagerResult<CityMallProductEntity> subData = new PagerResult<>();
                ArrayList<CityMallProductEntity> list = new ArrayList<>();
                // Either 0 or 10 items, so both an empty page and a full page of ten can occur.
                int listSize = random.nextInt(2) * 10;
                for (int i=0; i<listSize; i++) {
                    CityMallProductEntity entity = new CityMallProductEntity();
                    entity.setGoodsName("产品" + i);
                    // A value from 0 to 8000 in steps of 1000, followed by kcal.
                    entity.setFrl(random.nextInt(9) * 1000 + "kcal");
                    int qsf = random.nextInt(5) + 3;
                    // qsf runs from 3 to 7 and gives a ten-point range, e.g. qsf=4 gives
                    // "30%-40%".
                    entity.setQsf((qsf-1) * 10 + "%-" + qsf * 10 + "%");
                    float q = random.nextInt(9) + 5;
                    // q is a float from 5 to 13, so the two bounds are two tenths apart, e.g. q=7
                    // gives "0.5%-0.7%".
                    entity.setQl((q-2)/10 + "%-" + q/10 + "%");
                    // nextInt(i+5) gives 0 to i+4, so the range of the suffix widens with the
                    // index.
                    entity.setAddress(city + "码头" + (random.nextInt(i+5)));
                    // One of nine multiples of 111, from 111 to 999.
                    int price = (random.nextInt(9)+1) * 111;
                    entity.setPrice(price);
                    entity.setCredit(random.nextInt(9));

                    list.add(entity);
                }
                subData.setPagerResults(list);
                result.setData(subData);
                // Sets the result code to 1 before dispatch.
                result.setResult(1);
                result.dispatchResult();
            }
        }).start();
    }

    private void getDummyProductDetail(final String product) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                // simulate wait time
                try {
                    long sleepTime = (random.nextInt(5) * 1000) + 2000;
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // result
                ProductDetailResult result = new ProductDetailResult();
                ProductDetailEntity entity = new ProductDetailEntity();
                entity.setGoodsName("ICBM");
                // Price from 0 to 800 in steps of 100.
                entity.setPrice(random.nextInt(9)*100);
                entity.setLabels("啊啊啊,啊啊,啊啊啊啊啊,啊啊,啊啊啊,啊,啊啊啊");
                result.setData(entity);

                List<LevelPriceEntity> levelPriceEntityList = new ArrayList<>();
                // Seven default LevelPriceEntity objects; none of their fields is set.
                for(int i=1; i<=7; i++) {
                    LevelPriceEntity levelPriceEntity = new LevelPriceEntity();
                    levelPriceEntityList.add(levelPriceEntity);
                }
                // entity was already handed to setData, and the list is attached to that same
                // object before dispatch, so the dispatched result includes it.
                entity.setPriceList(levelPriceEntityList);

                result.dispatchResult();
            }
        }).start();
    }

    private void getDummyCommentList(final String product, final int flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                // simulate wait time
                try {
                    long sleepTime = (random.nextInt(5) * 1000) + 2000;
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // result
                CommentListResult result = new CommentListResult();
                List<CommentEntity> comments = new ArrayList<>();
                // Five comments numbered 1 to 5; only the even ones, 2 and 4, get a reply text.
                for (int i=1; i<=5; i++) {
                    CommentEntity comment = new CommentEntity();
                    comment.setShowName("用户用户" + i);
                    comment.setContent(product + "商品的评论内容评论内容评论内容评论内容评论内容评论内容");
                    // Both dates take the current time in milliseconds at build time.
                    comment.setDate0(System.currentTimeMillis());
                    comment.setDate1(System.currentTimeMillis());
                    if (i%2 == 0) {
                        comment.setReply("回复啦回复啦");
                    }
                    comments.add(comment);
                }
                result.setEntity(comments);
                // Echoes the caller's flag back on the result.
                result.setFlag(flag);
                result.dispatchResult();
            }
        }).start();
    }

    private void getDummyFamousCompanyList(final int flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                // simulate wait time
                try {
                    long sleepTime = (random.nextInt(5) * 1000) + 2000;
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String[] imgs = new String[] {
                        "http://imgsrc.baidu.com/forum/pic/item/29af0a087bf40ad1724615c1542c11dfa8ecce42.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/2c67072442a7d9331c833951ae4bd11373f00139.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/88cc9f2bd40735fa2bdb939b9d510fb30f240839.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/8716751ed21b0ef4db704a7cdec451da80cb3e48.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/5b24ff36afc37931efdd540be8c4b74542a911ab.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/29af0a087bf40ad1724615c1542c11dfa8ecce42.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/2c67072442a7d9331c833951ae4bd11373f00139.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/88cc9f2bd40735fa2bdb939b9d510fb30f240839.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/8716751ed21b0ef4db704a7cdec451da80cb3e48.jpg",
                        "http://imgsrc.baidu.com/forum/pic/item/5b24ff36afc37931efdd540be8c4b74542a911ab.jpg"
                };
                // result
                FamousCompanyResult result = new FamousCompanyResult();
                List<FamousCompanyEntity> companys = new ArrayList<>();
                // Either 0 or 10 companies; 10 equals the length of imgs, so imgs[i] stays in
                // range.
                int length = random.nextInt(2) * 10;
                for (int i=0; i<length; i++) {
                    FamousCompanyEntity company = new FamousCompanyEntity();
                    company.setCompany("泰德子公司" + i);
                    // Values derived from the index, e.g. i=3 gives sale "33" and quantity
                    // "198.88".
                    company.setSale((i * 11) + "");
                    company.setQuantity((i * 66) + ".88");
                    company.setImageUri(imgs[i]);
                    companys.add(company);
                }
                result.setCompanys(companys);;
                result.setFlag(flag);
                result.dispatchResult();
            }
        }).start();
    }
}
