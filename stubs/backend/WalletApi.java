/*
 * Stand-in for the backend's wallet endpoints (the app's server can't be had): each maker's bank
 * cards (add, edit and delete change what later lists return), the list of banks a card can be
 * bound to, the cash a maker can withdraw and withdrawals. The cash is the total of the maker's
 * commission records (MineApi's point records of kind 2, in hundredths of a yuan); a withdrawal
 * adds a debit record there, so it lowers the cash everywhere, and one past the cash is refused.
 * The cash is answered in the maker's integral (queryIntegral) or alone (queryCashIntegral).
 * Seeded from data/wallet.json; state lives in memory and is re-seeded by each register().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletApi {

    /** Commission records (MineApi) are of this kind; their amounts are in hundredths of a yuan. */
    private static final int COMMISSION = 2;

    private static final Object LOCK = new Object();
    /** Cards by maker id, in the order they were added (TlmMakeCardEntity fields). */
    private static final Map<String, List<JsonObject>> CARDS = new LinkedHashMap<>();
    /** Banks by code (TlmBaseBankEntity fields). */
    private static final Map<String, JsonObject> BANKS = new LinkedHashMap<>();
    private static int sNextId;

    public static void register(StubServer s) {
        JsonObject seed = StubServer.seed("wallet.json").getAsJsonObject();
        synchronized (LOCK) {
            BANKS.clear();
            CARDS.clear();
            sNextId = 1;
            for (JsonElement b : seed.getAsJsonArray("banks")) {
                BANKS.put(b.getAsJsonObject().get("bankCode").getAsString(), b.getAsJsonObject().deepCopy());
            }
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cards").entrySet()) {
                List<JsonObject> cards = new ArrayList<>();
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    JsonObject card = c.getAsJsonObject().deepCopy();
                    card.addProperty("makerId", e.getKey());
                    card.addProperty("bankName", BANKS.get(card.get("bankCode").getAsString()).get("bankName").getAsString());
                    cards.add(card);
                }
                CARDS.put(e.getKey(), cards);
            }
        }
        s.route("/cmweb/main/terrbank/queryMakeCard.do", WalletApi::cards);
        s.route("/cmweb/main/terrbank/saveCard.do", WalletApi::addCard);
        s.route("/cmweb/main/terrbank/updateCard.do", WalletApi::editCard);
        s.route("/cmweb/main/terrbank/deleteCard.do", WalletApi::deleteCard);
        s.route("/cmweb/main/terrbank/queryBaseBank.do", r -> {
            synchronized (LOCK) {
                return new ArrayList<>(BANKS.values());
            }
        });
        s.route("/cmweb/main/integral/queryIntegral.do", WalletApi::cash);
        s.route("/cmweb/main/integral/savedarwdl.do", WalletApi::withdraw);
        s.route("/cmweb/main/integral/queryCashIntegral.do", r -> cash(maker(r)));
    }

    // ---- For tests and other areas' stand-ins ----

    /** How many cards the maker has bound. */
    public static int cardCount(String makerId) {
        synchronized (LOCK) {
            List<JsonObject> cards = CARDS.get(makerId);
            return cards == null ? 0 : cards.size();
        }
    }

    /** Copies of the maker's cards, in list order. */
    public static List<JsonObject> cards(String makerId) {
        synchronized (LOCK) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cardsOf(makerId)) {
                out.add(c.deepCopy());
            }
            return out;
        }
    }

    /** The cash the maker can withdraw, in hundredths of a yuan. */
    public static long cash(String makerId) {
        return MineApi.pointTotal(makerId, COMMISSION);
    }

    // ---- Endpoints ----

    private static Object cards(StubServer.Request r) throws StubServer.Fail {
        return cards(maker(r));
    }

    private static Object addCard(StubServer.Request r) throws StubServer.Fail {
        String makerId = maker(r);
        synchronized (LOCK) {
            JsonObject card = new JsonObject();
            card.addProperty("id", "new" + sNextId++);
            card.addProperty("makerId", makerId);
            fill(card, r);
            cardsOf(makerId).add(card);
            return true;
        }
    }

    /** False when the maker has no card with that id. */
    private static Object editCard(StubServer.Request r) throws StubServer.Fail {
        String makerId = maker(r);
        synchronized (LOCK) {
            JsonObject card = find(cardsOf(makerId), r.str("id"));
            if (card == null) {
                return false;
            }
            fill(card, r);
            return true;
        }
    }

    /** Only the card id is sent; the card must belong to the user making the request. */
    private static Object deleteCard(StubServer.Request r) {
        synchronized (LOCK) {
            List<JsonObject> cards = cardsOf(r.userId());
            return cards.remove(find(cards, r.str("id")));
        }
    }

    private static Object cash(StubServer.Request r) throws StubServer.Fail {
        return integral(maker(r));
    }

    /** amount is in hundredths of a yuan; the cash left is returned as the maker's integral. */
    private static Object withdraw(StubServer.Request r) throws StubServer.Fail {
        String makerId = maker(r);
        long amount = r.integer("amount", 0);
        synchronized (LOCK) {
            JsonObject card = find(cardsOf(makerId), r.str("crrdId"));
            if (card == null) {
                throw new StubServer.Fail("3002", "请选择提现的银行卡");
            }
            if (amount <= 0) {
                throw new StubServer.Fail("3003", "提现金额有误");
            }
            if (amount > cash(makerId)) {
                throw new StubServer.Fail("3001", "可提现佣金不足");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", "w" + sNextId++);
            record.addProperty("makerId", makerId);
            record.addProperty("integeralType", COMMISSION);
            record.addProperty("integral", amount);
            record.addProperty("regulation", 0);
            record.addProperty("createTime", System.currentTimeMillis());
            record.addProperty("integralAmtRmrk", "提现到" + card.get("bankName").getAsString());
            MineApi.addPointRecord(record);
        }
        return integral(makerId);
    }

    // ---- Helpers ----

    private static String maker(StubServer.Request r) throws StubServer.Fail {
        String makerId = r.str("makerId");
        if (makerId == null || AccountApi.user(makerId) == null) {
            throw new StubServer.Fail("1001", "用户不存在");
        }
        return makerId;
    }

    /** The maker's integral as TlmMakerIntegralEntity reads it. */
    private static JsonObject integral(String makerId) {
        JsonObject o = new JsonObject();
        o.addProperty("makerId", makerId);
        o.addProperty("consumeTotalIntegral", MineApi.pointTotal(makerId, 1));
        o.addProperty("consumeAvailableAmt", cash(makerId));
        return o;
    }

    /** Sets the card's bank, number and holder from an add or edit request. */
    private static void fill(JsonObject card, StubServer.Request r) throws StubServer.Fail {
        JsonObject bank = BANKS.get(String.valueOf(r.str("bankCode")));
        String number = r.str("cardNumber");
        String name = r.str("cardName");
        if (bank == null) {
            throw new StubServer.Fail("3004", "请选择银行");
        }
        if (number == null || number.isEmpty() || name == null || name.isEmpty()) {
            throw new StubServer.Fail("3005", "请填写卡号和户名");
        }
        card.addProperty("bankCode", bank.get("bankCode").getAsString());
        card.addProperty("bankName", bank.get("bankName").getAsString());
        card.addProperty("cardNumber", number);
        card.addProperty("cardName", name);
        card.addProperty("cardType", r.str("cardType"));
    }

    private static List<JsonObject> cardsOf(String makerId) {
        return CARDS.computeIfAbsent(String.valueOf(makerId), k -> new ArrayList<>());
    }

    private static JsonObject find(List<JsonObject> cards, String id) {
        for (JsonObject c : cards) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }
}
