/*
 * Stand-in for the backend's share log (the app's server can't be had): every share the app
 * reports (RequestManager.sendSaveShareInfoRequest, from SocialShareHelper) is kept in memory,
 * after the records seeded from data/infra.json. A share without shareType or shareTo is refused.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class InfraApi {

    private static final List<JsonObject> sShares = new ArrayList<>();

    public static synchronized void register(StubServer s) {
        sShares.clear();
        for (JsonElement e : StubServer.seed("infra.json").getAsJsonObject().getAsJsonArray("shares")) {
            sShares.add(e.getAsJsonObject());
        }
        s.route("/cmweb/share/saveShareInfo.do", InfraApi::saveShare);
    }

    private static synchronized Object saveShare(StubServer.Request r) throws StubServer.Fail {
        if (r.str("shareType") == null || r.str("shareTo") == null) {
            throw new StubServer.Fail("1001001", "分享信息不完整");
        }
        JsonObject share = new JsonObject();
        for (String key : new String[]{"userId", "userType", "shareType", "project", "itemId", "shareTo"}) {
            if (r.params.has(key)) {
                share.add(key, r.params.get(key));
            }
        }
        sShares.add(share);
        return null;
    }
}
