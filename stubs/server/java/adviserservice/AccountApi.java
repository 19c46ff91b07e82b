/*
 * Part of the adviser-service stand-in (see AdviserServer): each user's wallet and bank card.
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AccountApi {

    static void install(final AdviserServer server) {
        server.on("/account/query", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject wallet = server.find("wallets", "userId", req.user().get("id").getAsInt());
                if (wallet == null) {
                    return null;
                }
                JsonObject data = wallet.deepCopy();
                data.remove("password");
                return data;
            }
        });
        server.on("/account/bank/query", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                int userId = req.user().get("id").getAsInt();
                JsonArray cards = new JsonArray();
                for (JsonElement e : server.table("bankCards")) {
                    if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                        cards.add(e);
                    }
                }
                return cards;
            }
        });
    }
}
