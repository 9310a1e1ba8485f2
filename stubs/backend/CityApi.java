/*
 * Stand-in for the backend's city mall endpoints (the real server can't be had here): the product
 * list by club city and filter conditions, paged, with each product's agent id for the asking
 * user; the banner ads; the filter dictionaries; the club cities; agenting a product and removing
 * the agent (kept as the user's proxy products in MineApi, the one record of them); posting a
 * requirement (stored). Seeded from data/city.json, whose products the product detail endpoints
 * read too; state lives in memory and is re-seeded by each register().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public class CityApi {

    private static final Object LOCK = new Object();
    /** Conditions matched on the number a product's field starts with, against "min-max". */
    private static final List<String> RANGE_KEYS = Arrays.asList("frl", "ql", "hff", "hf", "njzs", "qsf");
    /** Conditions matched on equal text. */
    private static final List<String> EQUAL_KEYS = Arrays.asList("mz", "jhfs", "cityCode");

    private static final List<JsonObject> PRODUCTS = new ArrayList<>();
    private static final List<JsonObject> REQUIREMENTS = new ArrayList<>();
    private static JsonObject sSeed;

    public static void register(final StubServer s) {
        synchronized (LOCK) {
            sSeed = StubServer.seed("city.json").getAsJsonObject();
            PRODUCTS.clear();
            for (JsonElement p : sSeed.getAsJsonArray("products")) {
                PRODUCTS.add(p.getAsJsonObject());
            }
            REQUIREMENTS.clear();
        }
        s.route("/cmweb/mall/getGoodsListForPage.do", CityApi::productPage);
        s.route("/cmweb/main/screen/queryAdvert.do", r -> ads(s));
        s.route("/cmweb/main/screen/queryDict.do", r -> filters());
        s.route("/cmweb/mall/queryClubCitys.do", r -> sSeed.getAsJsonArray("clubCities"));
        s.route("/cmweb/agent/saveAgentInfo.do", CityApi::agent);
        s.route("/cmweb/agent/deleteAgentInfo.do", CityApi::deleteAgent);
        s.route("/cmweb/demand/saveDemandInfo.do", CityApi::saveRequirement);
    }

    /** The seeded products (the product detail endpoints look products up here by id). */
    public static JsonObject product(int id) {
        synchronized (LOCK) {
            for (JsonObject p : PRODUCTS) {
                if (p.get("id").getAsInt() == id) {
                    return p;
                }
            }
            return null;
        }
    }

    /** Copies of the stored requirements, oldest first. */
    public static List<JsonObject> requirements() {
        synchronized (LOCK) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject r : REQUIREMENTS) {
                copies.add(r.deepCopy());
            }
            return copies;
        }
    }

    private static Object productPage(StubServer.Request r) throws StubServer.Fail {
        int page = r.integer("currentPage", 1);
        int rows = r.integer("rowCount", 10);
        if (page < 1 || rows < 1) {
            throw new StubServer.Fail("1001001", "参数错误");
        }
        String pushTime = r.str("pushTime");
        long since = pushTime == null || pushTime.isEmpty() ? Long.MAX_VALUE : Long.parseLong(pushTime);
        String city = r.str("clubCityCode");
        String userId = r.str("userId");
        List<JsonObject> matching = new ArrayList<>();
        synchronized (LOCK) {
            for (JsonObject p : PRODUCTS) {
                if (p.get("initTime").getAsLong() > since) {
                    continue;
                }
                if (city != null && !city.equals(p.get("clubCityCode").getAsString())) {
                    continue;
                }
                if (matches(p, r)) {
                    matching.add(p.deepCopy());
                }
            }
        }
        // Asked after leaving LOCK: MineApi asks this class while holding its own lock.
        for (JsonObject row : matching) {
            row.addProperty("agentId", MineApi.agentId(userId, row.get("id").getAsInt()));
        }
        // Newest first.
        matching.sort(Comparator.comparingLong((JsonObject p) -> p.get("initTime").getAsLong()).reversed());
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(matching.size(), page * rows); i++) {
            results.add(matching.get(i));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("hasData", results.size() > 0);
        pager.addProperty("initTime", since == Long.MAX_VALUE ? System.currentTimeMillis() : since);
        pager.add("pagerResults", results);
        pager.addProperty("recordCount", matching.size());
        return pager;
    }

    /** Whether the product meets every filter condition the request carries. */
    private static boolean matches(JsonObject product, StubServer.Request r) throws StubServer.Fail {
        for (String key : EQUAL_KEYS) {
            String wanted = r.str(key);
            if (wanted != null && !wanted.isEmpty()
                    && (!product.has(key) || !wanted.equals(product.get(key).getAsString()))) {
                return false;
            }
        }
        for (String key : RANGE_KEYS) {
            String range = r.str(key);
            if (range == null || range.isEmpty()) {
                continue;
            }
            String[] bounds = range.split("-");
            if (bounds.length != 2 || !product.has(key)) {
                return false;
            }
            double value = leadingNumber(product.get(key).getAsString());
            if (value < Double.parseDouble(bounds[0]) || value > Double.parseDouble(bounds[1])) {
                return false;
            }
        }
        String before = r.str("deliveryTime");
        if (before != null && !before.isEmpty()) {
            // The picked day ("yyyy-M-d", China time) counts in full.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            long end;
            try {
                end = format.parse(before).getTime() + 24L * 3600 * 1000;
            } catch (ParseException e) {
                throw new StubServer.Fail("1001001", "交货时间格式错误");
            }
            return product.get("deliveryTime").getAsLong() < end;
        }
        return true;
    }

    private static double leadingNumber(String text) {
        int end = 0;
        while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
            end++;
        }
        return end == 0 ? Double.NaN : Double.parseDouble(text.substring(0, end));
    }

    /** Ads on show (state 1, home page), by orderNo, their images served from this server. */
    private static Object ads(StubServer s) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : sSeed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("state").getAsInt() == 1 && ad.get("ishome").getAsInt() == 1) {
                JsonObject copy = ad.deepCopy();
                copy.addProperty("filePath", s.baseUrl() + ad.get("filePath").getAsString());
                shown.add(copy);
            }
        }
        shown.sort(Comparator.comparingInt(ad -> ad.get("orderNo").getAsInt()));
        return shown;
    }

    /** The visible filter groups by orderNo, each with its choices as stored. */
    private static Object filters() {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement e : sSeed.getAsJsonArray("filters")) {
            if (e.getAsJsonObject().get("isVisible").getAsInt() == 1) {
                groups.add(e.getAsJsonObject());
            }
        }
        groups.sort(Comparator.comparingInt(g -> g.get("orderNo").getAsInt()));
        return groups;
    }

    private static Object agent(StubServer.Request r) throws StubServer.Fail {
        String userId = r.str("userId");
        int productId = r.integer("itemId", -1);
        if (userId == null || userId.isEmpty()) {
            throw new StubServer.Fail("1002010", "请先登录");
        }
        if (product(productId) == null) {
            throw new StubServer.Fail("1003001", "该商品不存在");
        }
        String agentId = MineApi.addProxy(userId, productId);
        if (agentId == null) {
            throw new StubServer.Fail("1003002", "您已代理该商品");
        }
        return agentId;
    }

    private static Object deleteAgent(StubServer.Request r) throws StubServer.Fail {
        String userId = r.str("userId");
        String agentId = r.str("id");
        if (userId != null && agentId != null && MineApi.removeProxy(userId, agentId)) {
            return agentId;
        }
        throw new StubServer.Fail("1003003", "没有找到该代理");
    }

    private static Object saveRequirement(StubServer.Request r) throws StubServer.Fail {
        for (String key : new String[]{"coal_use", "coal_cz", "coal_jhd", "coal_jfsj", "name", "tel"}) {
            String value = r.str(key);
            if (value == null || value.trim().isEmpty()) {
                throw new StubServer.Fail("1004001", "需求信息不完整");
            }
        }
        synchronized (LOCK) {
            JsonObject requirement = r.params.deepCopy();
            String id = String.valueOf(REQUIREMENTS.size() + 1);
            requirement.addProperty("id", id);
            REQUIREMENTS.add(requirement);
            return id;
        }
    }
}
