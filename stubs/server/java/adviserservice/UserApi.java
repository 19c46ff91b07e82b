/*
 * Part of the adviser-service stand-in (see AdviserServer): the signed-in user's own record, and the
 * dictionary rows (carvendor/list) that hold the app's configured addresses and the bank list.
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UserApi {

    static void install(final AdviserServer server) {
        server.on("/user/userInfoByToken", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                return userInfo(req.user());
            }
        });
        server.on("/carvendor/list", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : server.table("dict")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    if (matches(req, row, "dictType") && matches(req, row, "dictLabel") && matches(req, row, "status")) {
                        if (row.get("dictValue").getAsString().startsWith("/")) {
                            row.addProperty("dictValue", server.baseUrl() + row.get("dictValue").getAsString());
                        }
                        rows.add(row);
                    }
                }
                return rows;
            }
        });
    }

    /** A filter field that the request leaves out matches every row. */
    private static boolean matches(Req req, JsonObject row, String field) {
        return req.str(field).isEmpty() || row.get(field).getAsString().equals(req.str(field));
    }

    /** The user's record as the app reads it: everything but the password. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }
}
