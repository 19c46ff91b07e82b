/*
 * Part of the adviser-service stand-in (see AdviserServer): the car market. Posts ("carMarkets":
 * type 0 a car source with picture keys, each followed by a comma; type 1 a car find with a car
 * model) are seeded from market.json; each user's shielded posts ("carMarketBlacklist") and
 * complaints ("carMarketComplaints") are rows {userId, carMarketId}.
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

class MarketApi {

    static void install(final AdviserServer server) throws IOException {
        server.seed("market.json");
        server.on("/carmarket/queryAllCarMarket", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = req.user();
                int rows = req.integer("rows", 20);
                int skip = req.integer("offset", 0) * rows;
                JsonArray page = new JsonArray();
                for (JsonObject post : newestFirst(server)) {
                    if (mark(server, "carMarketBlacklist", user, post) == null && skip-- <= 0 && page.size() < rows) {
                        page.add(view(server, user, post));
                    }
                }
                return page;
            }
        });
        server.on("/carmarket/queryCarMarketById", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                return view(server, req.user(), post(server, req));
            }
        });
        server.on("/carmarket/queryCarMarketByUserIdAndType", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = req.user();
                JsonArray posts = new JsonArray();
                for (JsonObject post : newestFirst(server)) {
                    if (post.get("userinfoId").getAsInt() == req.integer("userId", 0)) {
                        posts.add(view(server, user, post));
                    }
                }
                return posts;
            }
        });
        server.on("/carmarket/deletePublishedCarById", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject post = post(server, req);
                if (post.get("userinfoId").getAsInt() != req.user().get("id").getAsInt()) {
                    throw new AdviserServer.Failure("只能删除自己发布的车源");
                }
                server.table("carMarkets").remove(post);
                return null;
            }
        });
        server.on("/carmarket/publishCar", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = req.user();
                String descs = req.str("descs").trim();
                if (descs.isEmpty() || descs.length() > 100) {
                    throw new AdviserServer.Failure("请填写100字以内的描述");
                }
                StringBuilder keys = new StringBuilder();
                int carmodelId = 0;
                if (req.integer("type", 0) == 0) {
                    if (req.files.isEmpty() || req.files.size() > 9) {
                        throw new AdviserServer.Failure("请上传1到9张图片");
                    }
                    for (byte[] file : req.files) {
                        keys.append(server.saveFile(file)).append(',');
                    }
                } else {
                    JsonObject model = server.find("carmodels", "carmodelId", req.integer("carmodelId", 0));
                    if (model == null || model.get("carmodelLevel").getAsInt() != 3) {
                        throw new AdviserServer.Failure("请选择车型");
                    }
                    carmodelId = model.get("carmodelId").getAsInt();
                }
                JsonObject post = new JsonObject();
                post.addProperty("userinfoId", user.get("id").getAsInt());
                post.addProperty("type", req.integer("type", 0));
                post.addProperty("picKeys", keys.toString());
                post.addProperty("carmodelId", carmodelId);
                post.addProperty("descs", descs);
                post.addProperty("updateTime", System.currentTimeMillis());
                return view(server, user, server.insert("carMarkets", post));
            }
        });
        server.on("/carmarket/addCarMarketBlacklist", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject row = othersPost(server, req, "carMarketBlacklist");
                if (row != null) {
                    server.table("carMarketBlacklist").add(row);
                }
                return null;
            }
        });
        server.on("/carmarket/complain", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                if (req.str("content").trim().isEmpty()) {
                    throw new AdviserServer.Failure("请填写投诉原因");
                }
                JsonObject row = othersPost(server, req, "carMarketComplaints");
                if (row == null) {
                    throw new AdviserServer.Failure("您已投诉过该车源");
                }
                row.addProperty("content", req.str("content").trim());
                server.table("carMarketComplaints").add(row);
                return null;
            }
        });
    }

    private static JsonObject post(AdviserServer server, Req req) throws AdviserServer.Failure {
        JsonObject post = server.find("carMarkets", "id", req.integer("id", 0));
        if (post == null) {
            throw new AdviserServer.Failure("该车源不存在");
        }
        return post;
    }

    /** A new row of the table for the user and another's post, or null if the table has one. */
    private static JsonObject othersPost(AdviserServer server, Req req, String table) throws AdviserServer.Failure {
        JsonObject user = req.user();
        JsonObject post = post(server, req);
        if (post.get("userinfoId").getAsInt() == user.get("id").getAsInt()) {
            throw new AdviserServer.Failure("不能举报自己发布的车源");
        }
        if (mark(server, table, user, post) != null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("id").getAsInt());
        row.addProperty("carMarketId", post.get("id").getAsInt());
        return row;
    }

    private static JsonObject mark(AdviserServer server, String table, JsonObject user, JsonObject post) {
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsInt() == user.get("id").getAsInt() && row.get("carMarketId").getAsInt() == post.get("id").getAsInt()) {
                return row;
            }
        }
        return null;
    }

    private static java.util.List<JsonObject> newestFirst(AdviserServer server) {
        java.util.List<JsonObject> posts = new java.util.ArrayList<>();
        for (JsonElement e : server.table("carMarkets")) {
            posts.add(e.getAsJsonObject());
        }
        posts.sort(java.util.Comparator.comparing((JsonObject p) -> p.get("updateTime").getAsLong())
                .thenComparing(p -> p.get("id").getAsInt()).reversed());
        return posts;
    }

    /** A post as the app reads it: its poster's name, head picture and city, its car model's name, whether the user complained of it. */
    private static JsonObject view(AdviserServer server, JsonObject user, JsonObject post) {
        JsonObject view = post.deepCopy();
        JsonObject poster = server.find("users", "id", post.get("userinfoId").getAsInt());
        JsonObject model = server.find("carmodels", "carmodelId", post.get("carmodelId").getAsInt());
        view.addProperty("userInfoName", poster.get("username").getAsString());
        view.addProperty("headImage", poster.get("headImage").getAsString());
        view.addProperty("cityName", poster.has("city") ? poster.get("city").getAsString() : "");
        view.addProperty("carmodelName", model == null ? "" : model.get("carmodelName").getAsString());
        view.addProperty("hasComplain", mark(server, "carMarketComplaints", user, post) == null ? 0 : 1);
        return view;
    }
}
