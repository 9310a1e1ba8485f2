/*
 * Stand-in for the backend's product endpoints (the real server can't be had here): a product's
 * detail, its comments (listed per product or per user, published with a sensitive-word check,
 * deleted by their author), the brands and their products with paging, and a club's detail.
 * Products are the city mall's (CityApi.product: name, price, coal norms, delivery); the other
 * detail fields, brands, comments and club details come from data/product.json; clubs from
 * data/account.json. The user's agent id of a product is CityApi's (it owns the agent endpoints).
 * State lives in memory and is re-seeded by each register().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductApi {

    private static final Object LOCK = new Object();

    /** Detail fields by product id (ProductDetailEntity names). */
    private static final Map<Integer, JsonObject> DETAILS = new LinkedHashMap<>();
    private static final List<JsonObject> BRANDS = new ArrayList<>();
    /** Comments of every product and user (CommentEntity fields). */
    private static final List<JsonObject> COMMENTS = new ArrayList<>();
    private static final Set<String> SENSITIVE = new HashSet<>();
    private static final Map<String, JsonObject> CLUBS = new LinkedHashMap<>();
    /** Club city names by code (the city mall's club cities). */
    private static final Map<Integer, String> CLUB_CITIES = new LinkedHashMap<>();
    private static int sNextCommentId;

    public static void register(StubServer s) {
        JsonObject seed = StubServer.seed("product.json").getAsJsonObject();
        String images = s.baseUrl() + "/cmweb/upload/";
        synchronized (LOCK) {
            DETAILS.clear();
            BRANDS.clear();
            COMMENTS.clear();
            SENSITIVE.clear();
            CLUBS.clear();
            CLUB_CITIES.clear();
            for (JsonElement c : StubServer.seed("city.json").getAsJsonObject().getAsJsonArray("clubCities")) {
                CLUB_CITIES.put(c.getAsJsonObject().get("city_id").getAsInt(), c.getAsJsonObject().get("city_name").getAsString());
            }
            for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("details").entrySet()) {
                DETAILS.put(Integer.parseInt(d.getKey()), d.getValue().getAsJsonObject());
            }
            for (JsonElement b : seed.getAsJsonArray("brands")) {
                JsonObject brand = b.getAsJsonObject().deepCopy();
                brand.addProperty("appLogoUrl", images + "brand_logo_" + brand.get("id").getAsInt() + ".png");
                brand.addProperty("appScopeUrl", images + "brand_scope_" + brand.get("id").getAsInt() + ".png");
                BRANDS.add(brand);
            }
            sNextCommentId = 1;
            for (JsonElement c : seed.getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject().deepCopy();
                comment.addProperty("project", "mall");
                COMMENTS.add(comment);
                sNextCommentId = Math.max(sNextCommentId, comment.get("id").getAsInt() + 1);
            }
            for (JsonElement w : seed.getAsJsonArray("sensitiveWords")) {
                SENSITIVE.add(w.getAsString());
            }
            JsonObject details = seed.getAsJsonObject("clubs");
            for (JsonElement c : StubServer.seed("account.json").getAsJsonObject().getAsJsonArray("clubs")) {
                JsonObject club = c.getAsJsonObject().deepCopy();
                String id = club.get("id").getAsString();
                JsonObject detail = details.getAsJsonObject(id);
                if (detail != null) {
                    for (Map.Entry<String, JsonElement> e : detail.entrySet()) {
                        club.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
                club.addProperty("filePath", images + "club_" + id + ".png");
                JsonArray staff = club.getAsJsonArray("staffInfoList");
                if (staff != null) {
                    for (JsonElement member : staff) {
                        member.getAsJsonObject().addProperty("filePath",
                                images + "staff_" + member.getAsJsonObject().get("id").getAsString() + ".png");
                    }
                }
                CLUBS.put(id, club);
            }
        }

        s.route("/cmweb/mall/getGoodsDetail.do", ProductApi::detail);
        s.route("/cmweb/comment/getCommentList.do", ProductApi::commentList);
        s.route("/cmweb/comment/saveCommentInfo.do", ProductApi::publish);
        s.route("/cmweb/comment/deleteCommentInfo.do", ProductApi::deleteComments);
        s.route("/cmweb/brand/getBrandList.do", r -> {
            synchronized (LOCK) {
                return page(r, new ArrayList<>(BRANDS));
            }
        });
        s.route("/cmweb/brand/getBrandGoodsList.do", ProductApi::brandProducts);
        s.route("/cmweb/main/clubs/queryClubsDesc.do", r -> {
            synchronized (LOCK) {
                JsonObject club = CLUBS.get(r.str("clubId"));
                if (club == null) {
                    throw new StubServer.Fail("1006008", "俱乐部不存在");
                }
                return club.deepCopy();
            }
        });
    }

    private static JsonObject product(int id) throws StubServer.Fail {
        JsonObject product = CityApi.product(id);
        if (product == null) {
            throw new StubServer.Fail("1006001", "商品不存在");
        }
        return product.deepCopy();
    }

    private static Object detail(StubServer.Request r) throws StubServer.Fail {
        int id = r.integer("goodsId", -1);
        synchronized (LOCK) {
            JsonObject product = product(id);
            JsonObject detail = new JsonObject();
            detail.addProperty("id", id);
            detail.add("goodsName", product.get("goodsName"));
            detail.add("price", product.get("price"));
            detail.add("credit", product.get("credit"));
            detail.add("mz", product.get("mz"));
            detail.add("deliveryAddr", product.get("address"));
            detail.add("deliveryName", product.get("jhfs"));
            detail.add("deliveryTime", product.get("deliveryTime"));
            JsonArray norms = new JsonArray();
            norms.add(norm("低位发热量", product.get("frl")));
            norms.add(norm("全水", product.get("qsf")));
            norms.add(norm("全硫", product.get("ql")));
            norms.add(norm("挥发分", product.get("hff")));
            JsonObject extra = DETAILS.get(id);
            if (extra != null) {
                for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                    if (e.getKey().equals("normList")) {
                        norms.addAll(e.getValue().getAsJsonArray().deepCopy());
                    } else {
                        detail.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
            }
            detail.add("normList", norms);
            JsonArray levels = detail.getAsJsonArray("priceList");
            if (levels == null) {
                // A single price: one level at the product's price and credit.
                JsonObject level = new JsonObject();
                level.add("price", product.get("price"));
                level.add("brokeragePrice", product.get("credit"));
                levels = new JsonArray();
                levels.add(level);
                detail.add("priceList", levels);
            }
            int levelCount = levels.size();
            for (int i = 0; i < levelCount; i++) {
                JsonObject level = levels.get(i).getAsJsonObject();
                level.addProperty("id", id * 100 + i + 1);
                level.addProperty("goodsId", id);
            }
            detail.addProperty("levelCount", levelCount);
            detail.addProperty("agentId", MineApi.agentId(r.str("userId"), id));
            return detail;
        }
    }

    private static JsonObject norm(String key, JsonElement value) {
        JsonObject norm = new JsonObject();
        norm.addProperty("keys", key);
        norm.add("val", value);
        return norm;
    }

    private static Object commentList(StubServer.Request r) {
        String itemId = r.str("itemId");
        String userId = r.str("userId");
        long pushTime = r.params.has("pushTime") ? r.params.get("pushTime").getAsLong() : 0;
        synchronized (LOCK) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : COMMENTS) {
                boolean mine = itemId != null ? itemId.equals(c.get("itemId").getAsString())
                        : userId != null && userId.equals(c.get("userId").getAsString());
                if (mine && (pushTime <= 0 || c.get("date0").getAsLong() <= pushTime)) {
                    list.add(comment(c));
                }
            }
            list.sort(Comparator.comparingLong((JsonObject c) -> c.get("date0").getAsLong())
                    .thenComparingInt(c -> c.get("id").getAsInt()).reversed());
            return page(r, list);
        }
    }

    /** The comment as the app reads it: its author's name and both dates added. */
    private static JsonObject comment(JsonObject stored) {
        JsonObject c = stored.deepCopy();
        JsonObject user = AccountApi.user(c.get("userId").getAsString());
        c.addProperty("showName", user == null ? "游客" : user.get("showName").getAsString());
        c.add("date1", c.get("date0"));
        c.addProperty("userType", "1");
        c.addProperty("commentType", 1);
        return c;
    }

    private static Object publish(StubServer.Request r) throws StubServer.Fail {
        String userId = r.str("userId");
        String content = r.str("content");
        String itemId = r.str("itemId");
        if (userId == null || userId.isEmpty()) {
            throw new StubServer.Fail("1006002", "请先登录后再发表评论");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.Fail("1006003", "评论内容不能为空");
        }
        synchronized (LOCK) {
            product(r.integer("itemId", -1));
            for (String word : SENSITIVE) {
                if (content.contains(word)) {
                    return false;
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", sNextCommentId++);
            comment.addProperty("itemId", itemId);
            comment.addProperty("project", r.str("project"));
            comment.addProperty("userId", userId);
            comment.addProperty("content", content);
            comment.addProperty("reply", "");
            comment.addProperty("date0", System.currentTimeMillis());
            COMMENTS.add(comment);
            return true;
        }
    }

    /**
     * Deletes one comment by id (only its author may), or every comment of userId when no id is
     * sent.
     */
    private static Object deleteComments(StubServer.Request r) throws StubServer.Fail {
        String caller = r.userId();
        synchronized (LOCK) {
            if (r.params.has("id")) {
                int id = r.integer("id", -1);
                for (Iterator<JsonObject> it = COMMENTS.iterator(); it.hasNext(); ) {
                    JsonObject c = it.next();
                    if (c.get("id").getAsInt() == id) {
                        if (caller == null || !caller.equals(c.get("userId").getAsString())) {
                            throw new StubServer.Fail("1006005", "只能删除自己的评论");
                        }
                        it.remove();
                        return true;
                    }
                }
                throw new StubServer.Fail("1006004", "评论不存在");
            }
            String userId = r.str("userId");
            if (caller == null || !caller.equals(userId)) {
                throw new StubServer.Fail("1006005", "只能删除自己的评论");
            }
            boolean removed = COMMENTS.removeIf(c -> userId.equals(c.get("userId").getAsString()));
            return removed;
        }
    }

    private static Object brandProducts(StubServer.Request r) throws StubServer.Fail {
        int brandId = r.integer("brandId", -1);
        String userId = r.str("userId");
        synchronized (LOCK) {
            JsonObject brand = null;
            for (JsonObject b : BRANDS) {
                if (b.get("id").getAsInt() == brandId) {
                    brand = b;
                }
            }
            if (brand == null) {
                throw new StubServer.Fail("1006006", "品牌不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement idElement : brand.getAsJsonArray("products")) {
                int id = idElement.getAsInt();
                JsonObject product = CityApi.product(id);
                if (product == null) {
                    continue;
                }
                JsonObject detail = DETAILS.get(id);
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.add("goodsName", product.get("goodsName"));
                item.add("price", product.get("price"));
                item.add("credit", product.get("credit"));
                item.addProperty("clubCity", CLUB_CITIES.get(product.get("clubCityCode").getAsInt()));
                item.add("frl", product.get("frl"));
                item.add("ql_", product.get("ql"));
                item.add("qsf_", product.get("qsf"));
                item.add("other", product.get("address"));
                item.addProperty("priceCount", detail == null || !detail.has("priceList") ? 1
                        : detail.getAsJsonArray("priceList").size());
                item.addProperty("seller", brand.get("name").getAsString());
                item.addProperty("agentId", MineApi.agentId(userId, id));
                list.add(item);
            }
            return page(r, list);
        }
    }

    /** One page of list as PagerResult (currentPage from 1, rowCount items a page). */
    private static JsonObject page(StubServer.Request r, List<JsonObject> list) {
        int currentPage = Math.max(1, r.integer("currentPage", 1));
        int rowCount = Math.max(1, r.integer("rowCount", 10));
        int from = Math.min(list.size(), (currentPage - 1) * rowCount);
        int to = Math.min(list.size(), from + rowCount);
        JsonArray results = new JsonArray();
        for (JsonObject item : list.subList(from, to)) {
            results.add(item.deepCopy());
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("hasData", to < list.size());
        pager.addProperty("initTime", r.params.has("pushTime") ? r.params.get("pushTime").getAsLong()
                : System.currentTimeMillis());
        pager.addProperty("recordCount", list.size());
        pager.add("pagerResults", results);
        return pager;
    }

    // ---- For tests ----

    /** Copies of the stored comments of a product. */
    public static List<JsonObject> comments(String itemId) {
        synchronized (LOCK) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : COMMENTS) {
                if (itemId.equals(c.get("itemId").getAsString())) {
                    list.add(c.deepCopy());
                }
            }
            return list;
        }
    }
}
