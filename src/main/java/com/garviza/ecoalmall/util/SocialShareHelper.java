/*
 * Builds a share text for a product, for the user's agent products or for an invitation. It opens
 * the system chooser with that text and then reports the share to the server with a share type and
 * an item id. Every public method goes through share, which opens the chooser and sends the
 * report. The report is sent as soon as the chooser is started, whether or not the user goes on to
 * share.
 */
package com.garviza.ecoalmall.util;

import android.content.Intent;

import com.garviza.ecoalmall.base.BaseActivity;
import com.garviza.ecoalmall.data.BrandProductEntity;
import com.garviza.ecoalmall.data.CityMallProductEntity;
import com.garviza.ecoalmall.data.ProductDetailEntity;
import com.garviza.ecoalmall.net.data.ShareDataGsonResult;
import com.garviza.ecoalmall.net.data.ShareDataGsonResultDataEntity;
import com.garviza.ecoalmall.sample.RequestManager;

/**
 * Shares a product, the user's agent products or an invitation through the system share sheet,
 * and tells the server what was shared (RequestManager.sendSaveShareInfoRequest).
 */
public class SocialShareHelper {

    /** shareType values of sendSaveShareInfoRequest. */
    private static final int SHARE_TYPE_PRODUCT = 1;
    private static final int SHARE_TYPE_ON_SALE = 2;
    private static final int SHARE_TYPE_INVITE = 3;
    /** shareTo value: the system share sheet, whatever app the user picks there. */
    private static final int SHARE_TO_SYSTEM = 0;
    /**
     * Sent as the project field of each share report.
     */
    private static final String PROJECT = "ecoalmall";
    /**
     * Appears inside the 【】 that opens every share text.
     */
    private static final String APP_NAME = "煤炭商城";

    /**
     * The three overloads differ only in the entity type; each reports the product's id and uses
     * the name-and-price text from productText.
     */
    public static void shareProduct(BaseActivity activity, ProductDetailEntity product, String userId) {
        share(activity, userId, SHARE_TYPE_PRODUCT, product.getId(),
                productText(product.getGoodsName(), product.getPriceFixed()));
    }

    public static void shareProduct(BaseActivity activity, CityMallProductEntity product, String userId) {
        share(activity, userId, SHARE_TYPE_PRODUCT, product.getId(),
                productText(product.getGoodsName(), product.getPriceFixed()));
    }

    public static void shareProduct(BaseActivity activity, BrandProductEntity product, String userId) {
        share(activity, userId, SHARE_TYPE_PRODUCT, product.getId(),
                productText(product.getGoodsName(), product.getPriceFixed()));
    }

    /** Shares the sample product the server chose for the user's agent products, if it sent one. */
    public static void shareOnSale(BaseActivity activity, String userId, ShareDataGsonResult result) {
        ShareDataGsonResultDataEntity data = result.getData();
        // Without a sample product the report carries item id -1 and a generic text.
        if (data == null) {
            share(activity, userId, SHARE_TYPE_ON_SALE, -1, "【" + APP_NAME + "】我代理的煤炭产品，欢迎选购");
        } else {
            share(activity, userId, SHARE_TYPE_ON_SALE, data.getId(),
                    productText(data.getGoodsName(), data.getPriceFixed()));
        }
    }

    public static void inviteFriend(BaseActivity activity, String userId) {
        // The user's id doubles as the invitation code in the text; the report carries item id -1
        // because no product is involved.
        share(activity, userId, SHARE_TYPE_INVITE, -1, "【" + APP_NAME + "】邀请你一起在" + APP_NAME + "买卖煤炭，邀请码：" + userId);
    }

    private static String productText(String goodsName, String price) {
        // With goodsName X and price "650" this gives 【煤炭商城】X，650元/吨; the price text is used as it
        // stands.
        return "【" + APP_NAME + "】" + goodsName + "，" + price + "元/吨";
    }

    private static void share(BaseActivity activity, String userId, int shareType, int itemId, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the user pick an app each time instead of reusing a default one,
        // with 分享到 as the chooser's title.
        activity.startActivity(Intent.createChooser(send, "分享到"));
        // shareTo is always SHARE_TO_SYSTEM, because the app the user picks in the chooser is not
        // known here.
        RequestManager.sendSaveShareInfoRequest(activity, userId, shareType, PROJECT, itemId, SHARE_TO_SYSTEM);
    }
}
