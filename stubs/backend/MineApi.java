/*
 * Stand-in for the backend's "mine" endpoints (the app's server can't be had): the maker query,
 * each user's messages with read flags, proxy products on sale and off shelf, orders with their
 * status history and logistics, and point records. State lives in memory, seeded from
 * data/mine.json; marking and deleting messages change what later requests return. Proxied
 * products are the city mall's (CityApi), whose agent endpoints add and remove the proxies kept
 * here; the user record is the account stand-in's and the bank card count the wallet's.
 * Comments of the "my comments" screen go through ProductApi's comment endpoints.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineApi {

    private static final List<JsonObject> sMessages = new ArrayList<>();
    private static final List<JsonObject> sProxies = new ArrayList<>();
    private static final List<JsonObject> sOrders = new ArrayList<>();
    private static final List<JsonObject> sPoints = new ArrayList<>();
    private static final Map<String, JsonObject> sMakers = new HashMap<>();
    private static JsonObject sShare;
    private static int sNextAgentId;

    public static synchronized void register(StubServer s) {
        JsonObject seed = StubServer.seed("mine.json").getAsJsonObject();
        reset(sMessages, seed.getAsJsonArray("messages"));
        reset(sProxies, seed.getAsJsonArray("proxies"));
        reset(sOrders, seed.getAsJsonArray("orders"));
        reset(sPoints, seed.getAsJsonArray("points"));
        sMakers.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("makers").entrySet()) {
            sMakers.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        sShare = seed.getAsJsonObject("share");
        sNextAgentId = 9001;

        s.route("/cmweb/main/maker/queryMaker.do", MineApi::queryMaker);
        s.route("/cmweb/main/push/queryMsg.do", MineApi::messages);
        s.route("/cmweb/main/push/queryMsgInfo.do", MineApi::messageDetail);
        s.route("/cmweb/main/push/updateIsRead.do", MineApi::markRead);
        s.route("/cmweb/main/push/deleteMsg.do", MineApi::deleteMessages);
        s.route("/cmweb/main/push/getMsgCount.do", r -> unread(r.str("userId")));
        s.route("/cmweb/mall/getMyGoodsList.do", MineApi::proxies);
        s.route("/cmweb/mall/getShareDemoInfo.do", MineApi::shareData);
        s.route("/cmweb/mall/getOrderListForPage.do", MineApi::orders);
        s.route("/cmweb/mall/getOrderDetail.do", MineApi::orderDetail);
        s.route("/cmweb/mall/getOrderChangeList.do", MineApi::orderStatuses);
        s.route("/cmweb/main/logistics/logisticsOrder.do", MineApi::logistics);
        s.route("/cmweb/main/logistics/logisticsPlan.do", MineApi::logisticsPlan);
        s.route("/cmweb/main/integral/querySerialPage.do", MineApi::points);
    }

    /** The user's point records (both kinds), newest last; other stand-ins may add records. */
    public static synchronized List<JsonObject> pointRecords(String makerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sPoints) {
            if (str(p, "makerId").equals(makerId)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Adds a point record (a withdrawal's debit, say); later lists and totals include it. */
    public static synchronized void addPointRecord(JsonObject record) {
        sPoints.add(record);
    }

    /** Sum of a user's records of one kind: credits add, debits (regulation 0) subtract. */
    public static synchronized long pointTotal(String makerId, int integeralType) {
        long total = 0;
        for (JsonObject p : pointRecords(makerId)) {
            if (p.get("integeralType").getAsInt() == integeralType) {
                long v = p.get("integral").getAsLong();
                total += p.get("regulation").getAsInt() != 0 ? v : -v;
            }
        }
        return total;
    }

    /** The user's agent id for a product (on sale or off shelf), or "" when there is none. */
    public static synchronized String agentId(String userId, int productId) {
        for (JsonObject p : sProxies) {
            if (str(p, "userId").equals(userId) && p.get("productId").getAsInt() == productId) {
                return str(p, "agentId");
            }
        }
        return "";
    }

    /**
     * Adds a product agented in the mall, on sale from now: its new agent id, or null when the user
     * agents it already.
     */
    public static synchronized String addProxy(String userId, int productId) {
        if (!agentId(userId, productId).isEmpty()) {
            return null;
        }
        String agentId = String.valueOf(sNextAgentId++);
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("productId", productId);
        p.addProperty("goodsType", 1);
        p.addProperty("agentId", agentId);
        p.addProperty("dbTime", System.currentTimeMillis());
        sProxies.add(p);
        return agentId;
    }

    /** Removes the user's agent of that id; false when there is none. */
    public static synchronized boolean removeProxy(String userId, String agentId) {
        return sProxies.removeIf(p -> str(p, "userId").equals(userId) && str(p, "agentId").equals(agentId));
    }

    // ------------------------------------------------------------------ maker

    private static Object queryMaker(StubServer.Request r) throws StubServer.Fail {
        String id = r.str("id");
        // The user's record as the account stand-in keeps it (introduction edits included). The
        // other stand-ins are asked before taking this class's lock: the wallet asks this class
        // while holding its own.
        JsonObject maker = AccountApi.user(id);
        int cards = WalletApi.cardCount(id);
        synchronized (MineApi.class) {
            return maker(id, maker, cards);
        }
    }

    private static JsonObject maker(String id, JsonObject maker, int cards) throws StubServer.Fail {
        // A user registered through reg.do has no seeded grade or customer service yet.
        JsonObject extra = sMakers.containsKey(id) ? sMakers.get(id) : new JsonObject();
        if (maker == null) {
            throw new StubServer.Fail("1001", "用户不存在");
        }
        maker.addProperty("bankCount", cards);
        maker.add("customer", extra.get("customer"));
        JsonObject integral = new JsonObject();
        integral.addProperty("makerId", id);
        integral.addProperty("consumeTotalIntegral", pointTotal(id, 1));
        integral.addProperty("consumeAvailableAmt", pointTotal(id, 2));
        integral.add("gradeInfo", extra.get("gradeInfo"));
        maker.add("makerIntegral", integral);
        int all = 0;
        int open = 0;
        for (JsonObject o : sOrders) {
            if (str(o, "userId").equals(id)) {
                all++;
                if (o.get("orderStatusNum").getAsInt() != 1) {
                    open++;
                }
            }
        }
        maker.addProperty("orderCount1", all);
        maker.addProperty("orderCount2", open);
        maker.addProperty("orderCount3", all - open);
        int agents = 0;
        for (JsonObject p : sProxies) {
            if (str(p, "userId").equals(id)) {
                agents++;
            }
        }
        maker.addProperty("agentCount", agents);
        maker.addProperty("msgCount", unread(id));
        return maker;
    }

    // ------------------------------------------------------------------ messages

    private static synchronized int unread(String userId) {
        int n = 0;
        for (JsonObject m : sMessages) {
            if (str(m, "userId").equals(userId) && m.get("isRead").getAsInt() == 0) {
                n++;
            }
        }
        return n;
    }

    private static synchronized Object messages(StubServer.Request r) {
        List<JsonObject> mine = new ArrayList<>();
        long pushTime = pushTime(r);
        for (JsonObject m : sMessages) {
            if (str(m, "userId").equals(r.str("userId")) && m.get("initTime").getAsLong() <= pushTime) {
                mine.add(m);
            }
        }
        mine.sort(newestFirst("initTime"));
        return pager(r, mine);
    }

    private static synchronized Object messageDetail(StubServer.Request r) throws StubServer.Fail {
        JsonObject m = message(r.str("userId"), r.str("id"));
        if (m == null) {
            throw new StubServer.Fail("2001", "消息不存在");
        }
        return m;
    }

    /** id "-1" marks every message of the user; otherwise the one message. */
    private static synchronized Object markRead(StubServer.Request r) {
        int isRead = r.integer("isRead", 1);
        boolean changed = false;
        for (JsonObject m : sMessages) {
            if (str(m, "userId").equals(r.str("userId")) && ("-1".equals(r.str("id")) || str(m, "id").equals(r.str("id")))) {
                m.addProperty("isRead", isRead);
                changed = true;
            }
        }
        return changed;
    }

    /** id "-1" deletes every message of the user; otherwise the one message. */
    private static synchronized Object deleteMessages(StubServer.Request r) {
        boolean changed = false;
        for (Iterator<JsonObject> it = sMessages.iterator(); it.hasNext(); ) {
            JsonObject m = it.next();
            if (str(m, "userId").equals(r.str("userId")) && ("-1".equals(r.str("id")) || str(m, "id").equals(r.str("id")))) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    private static JsonObject message(String userId, String id) {
        for (JsonObject m : sMessages) {
            if (str(m, "userId").equals(userId) && str(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ proxy products

    /**
     * goodsType 1: the user's proxied products on sale, 2: those off shelf. The product fields
     * come from the city mall's products.
     */
    private static synchronized Object proxies(StubServer.Request r) {
        boolean onSale = r.integer("goodsType", 1) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : sProxies) {
            JsonObject goods = goods(p);
            if (str(p, "userId").equals(r.str("userId")) && goods != null && onSale(p) == onSale
                    && p.get("dbTime").getAsLong() <= pushTime(r)) {
                rows.add(goods);
            }
        }
        rows.sort(newestFirst("dbTime"));
        JsonObject data = new JsonObject();
        long now = System.currentTimeMillis();
        data.addProperty("dbTime", now);
        data.addProperty("dbTimeStr", String.valueOf(now));
        data.addProperty("totalCount", rows.size());
        data.add("pagerResults", StubServer.GSON.toJsonTree(page(r, rows)));
        return data;
    }

    /** The share card of the user's newest proxied product on sale. */
    private static synchronized Object shareData(StubServer.Request r) throws StubServer.Fail {
        JsonObject newest = null;
        for (JsonObject p : sProxies) {
            JsonObject goods = goods(p);
            if (str(p, "userId").equals(r.str("userId")) && goods != null && onSale(p)
                    && (newest == null || goods.get("dbTime").getAsLong() > newest.get("dbTime").getAsLong())) {
                newest = goods;
            }
        }
        if (newest == null) {
            throw new StubServer.Fail("3001", "暂无在售的代理产品");
        }
        for (Map.Entry<String, JsonElement> e : sShare.entrySet()) {
            newest.add(e.getKey(), e.getValue());
        }
        return newest;
    }

    /** The proxied product as the lists show it: the mall's product plus the proxy's own fields. */
    private static JsonObject goods(JsonObject proxy) {
        JsonObject product = CityApi.product(proxy.get("productId").getAsInt());
        if (product == null) {
            return null;
        }
        JsonObject goods = product.deepCopy();
        goods.add("agentId", proxy.get("agentId"));
        goods.add("dbTime", proxy.get("dbTime"));
        return goods;
    }

    private static boolean onSale(JsonObject proxy) {
        return proxy.get("goodsType").getAsInt() == 1;
    }

    // ------------------------------------------------------------------ orders

    /** orderType 1: all, 2: incomplete, 3: completed (orderStatusNum 1). */
    private static synchronized Object orders(StubServer.Request r) {
        int type = r.integer("orderType", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : sOrders) {
            boolean done = o.get("orderStatusNum").getAsInt() == 1;
            if (str(o, "userId").equals(r.str("userId")) && o.get("buyDate").getAsLong() <= pushTime(r)
                    && (type == 1 || (type == 2 && !done) || (type == 3 && done))) {
                rows.add(listed(o));
            }
        }
        rows.sort(newestFirst("buyDate"));
        return pager(r, rows);
    }

    private static synchronized Object orderDetail(StubServer.Request r) throws StubServer.Fail {
        for (JsonObject o : sOrders) {
            if (String.valueOf(o.get("id").getAsInt()).equals(r.str("orderId")) && str(o, "userId").equals(r.str("appUserId"))) {
                return listed(o);
            }
        }
        throw new StubServer.Fail("4001", "订单不存在");
    }

    private static synchronized Object orderStatuses(StubServer.Request r) throws StubServer.Fail {
        return order(r.str("id")).get("statuses");
    }

    private static synchronized Object logistics(StubServer.Request r) throws StubServer.Fail {
        JsonArray out = new JsonArray();
        JsonObject order = order(r.str("orderId"));
        for (JsonElement e : order.getAsJsonArray("delegations")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.add("list", nodes(order, d));
            d.remove("nodes");
            d.addProperty("relatedId", str(order, "orderNumber"));
            out.add(d);
        }
        return out;
    }

    private static synchronized Object logisticsPlan(StubServer.Request r) throws StubServer.Fail {
        JsonObject order = order(r.str("orderId"));
        for (JsonElement e : order.getAsJsonArray("delegations")) {
            if (str(e.getAsJsonObject(), "id").equals(r.str("delegationId"))) {
                return nodes(order, e.getAsJsonObject());
            }
        }
        throw new StubServer.Fail("4003", "物流委托不存在");
    }

    private static JsonArray nodes(JsonObject order, JsonObject delegation) {
        JsonArray out = new JsonArray();
        for (JsonElement n : delegation.getAsJsonArray("nodes")) {
            JsonObject node = n.getAsJsonObject().deepCopy();
            node.addProperty("delegationId", str(delegation, "id"));
            node.addProperty("orderId", str(order, "orderNumber"));
            out.add(node);
        }
        return out;
    }

    private static JsonObject order(String orderNumber) throws StubServer.Fail {
        for (JsonObject o : sOrders) {
            if (str(o, "orderNumber").equals(orderNumber)) {
                return o;
            }
        }
        throw new StubServer.Fail("4002", "订单不存在");
    }

    /** The order as lists and details show it, without its status and logistics records. */
    private static JsonObject listed(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("statuses");
        c.remove("delegations");
        return c;
    }

    // ------------------------------------------------------------------ points

    /**
     * queryType 1 lists point records; without it, commission records (hundredths of a yuan), as
     * the commission detail screen asks. integralCount is the total of the listed kind.
     */
    private static synchronized Object points(StubServer.Request r) {
        String makerId = r.str("makerId");
        int kind = r.integer("queryType", 2);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : pointRecords(makerId)) {
            if (p.get("integeralType").getAsInt() == kind && p.get("createTime").getAsLong() <= pushTime(r)) {
                rows.add(p);
            }
        }
        rows.sort(newestFirst("createTime"));
        JsonObject data = pager(r, rows);
        Map<String, Object> extended = new LinkedHashMap<>();
        extended.put("integralCount", pointTotal(makerId, kind));
        data.add("extendedAttr", StubServer.GSON.toJsonTree(extended));
        return data;
    }

    // ------------------------------------------------------------------ helpers

    private static void reset(List<JsonObject> list, JsonArray seed) {
        list.clear();
        for (JsonElement e : seed) {
            list.add(e.getAsJsonObject().deepCopy());
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Rows at or before the pushTime of a load-more request (all rows when absent). */
    private static long pushTime(StubServer.Request r) {
        String s = r.str("pushTime");
        try {
            return s == null || s.isEmpty() ? Long.MAX_VALUE : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return (a, b) -> Long.compare(b.get(field).getAsLong(), a.get(field).getAsLong());
    }

    private static List<JsonObject> page(StubServer.Request r, List<JsonObject> rows) {
        int size = Math.max(1, r.integer("rowCount", 10));
        int from = Math.max(0, (r.integer("currentPage", 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** {hasData, initTime, recordCount, pagerResults} for one page of rows. */
    private static JsonObject pager(StubServer.Request r, List<JsonObject> rows) {
        List<JsonObject> page = page(r, rows);
        JsonObject data = new JsonObject();
        data.addProperty("hasData", !page.isEmpty());
        data.addProperty("initTime", System.currentTimeMillis());
        data.addProperty("recordCount", rows.size());
        data.add("pagerResults", StubServer.GSON.toJsonTree(page));
        return data;
    }
}
