/*
 * Holds one product's detail and turns raw values into display text. Labels become a trimmed list,
 * price, credit and remaining amount become two-decimal strings, and millisecond times become
 * dates. Text fields such as goodsName, mz and the trade terms start as "-", so unsent values show
 * a dash. labels, priceList, normList, agentId and masterPhone start as null, and the numbers
 * start at 0.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One product's full detail as the server sends it (getGoodsDetail.do): name, labels, prices per
 * quantity level, coal norms, trade terms and the current user's agent id.
 */
public class ProductDetailEntity implements Serializable {
    private int id;
    private String goodsName = "-";
    /**
     * Labels joined by ",", e.g. "低硫,现货".
     */
    private String labels;
    private float price;
    private float credit;
    private int levelCount;
    /**
     * Both lists start null, and getPriceList and getNormList return them unchanged, so callers
     * must check for null. normList has no setter here.
     */
    private List<LevelPriceEntity> priceList;
    private List<NormEntity> normList;
    /**
     * 代理标识. Empty or "0" means the user does not agent this product.
     */
    private String agentId;
    private String mz = "-";
    private float surplusAmount;
    private String sellerName = "-";
    private String deliveryAddr = "-";
    private String deliveryName = "-";
    private String settleName = "-";
    private String prepayment = "-";
    private String payType = "-";
    private long applyStartTime;
    private long applyEndTime;
    private long deliveryTime;
    private String remark = "-";
    private String masterPhone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * The labels split at "," with empty parts dropped; no labels give an empty list.
     */
    public List<String> getSplitLabels() {
        // The result is a new list each call and is never null. Each part is trimmed and blank
        // ones are skipped. For example, ",低硫, 现货," splits into "", "低硫", " 现货" (split drops the
        // trailing empty part), which gives ["低硫", "现货"].
        List<String> list = new ArrayList<>();
        if (labels != null) {
            for (String label : labels.split(",")) {
                if (label.trim().length() > 0) {
                    list.add(label.trim());
                }
            }
        }
        return list;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPriceFixed() {
        // Pattern "0.00" with the default locale's symbols and half-even rounding, so a price of
        // 650 gives "650.00". getCreditFixed does the same for credit.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public String getCreditFixed() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(credit);
    }

    public int getLevelCount() {
        return levelCount;
    }

    public List<LevelPriceEntity> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<LevelPriceEntity> priceList) {
        this.priceList = priceList;
    }

    public List<NormEntity> getNormList() {
        return normList;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getMz() {
        return mz;
    }

    /**
     * Remaining amount with two decimals, e.g. 1200.5 gives "1200.50".
     */
    public String getSurplusAmountStrFixed() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(surplusAmount);
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getSettleName() {
        return settleName;
    }

    public String getPrepayment() {
        return prepayment;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Application period as "yyyy-MM-dd至yyyy-MM-dd" (milliseconds); "-" while either end is unset.
     */
    public String getApplyTimeRange() {
        // A zero or negative end counts as unset. Each end is formatted in the device's default
        // time zone, so the same millisecond value can show a different day on a device set to
        // another zone.
        if (applyStartTime <= 0 || applyEndTime <= 0) {
            return "-";
        }
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(applyStartTime)) + "至" + format.format(new Date(applyEndTime));
    }

    /**
     * Delivery date as "yyyy-MM-dd" (milliseconds); "-" while unset.
     */
    public String getDeliveryTimeFixed() {
        // Same rule as the apply range: 0 or less gives "-", otherwise the date in the default
        // time zone.
        if (deliveryTime <= 0) {
            return "-";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(deliveryTime));
    }

    public String getRemark() {
        return remark;
    }

    public String getMasterPhone() {
        return masterPhone;
    }
}
