/*
 * Part of the adviser-service stand-in (see AdviserServer): the dealers' activities (terrace.json), of
 * which only the published ones are shown, current until their end time and past after it; their
 * car models (catalog.json ids) and stores ("carStores"); and the quota orders ("lockOrders": userId,
 * activityId, carmodelId, storeId, carNum, money), each taken from the activity's free quotas at its
 * deposit per car.
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TerraceApi {

    static void install(final AdviserServer server) throws IOException {
        server.seed("terrace.json");
        server.on("/caractivity/queryCurrentAndPublished", req -> list(server, req, true));
        server.on("/caractivity/queryPastAndPublished", req -> list(server, req, false));
        server.on("/caractivity/queryCurrentAndPublishedById", req -> {
            req.user();
            JsonObject view = activity(server, req.integer("id", 0)).deepCopy();
            // The pictures of the kind the list showed (all of them when no picType is given).
            JsonArray pics = new JsonArray();
            for (JsonElement pic : view.getAsJsonArray("listSmallTwoActivityPic")) {
                if (req.integer("picType", 0) == 0 || pic.getAsJsonObject().get("picType").getAsInt() == req.integer("picType", 0)) {
                    pics.add(pic);
                }
            }
            view.add("listSmallTwoActivityPic", pics);
            return view;
        });
        // The activities in which the user holds quotas: type 1 the current ones, 2 the past ones, else all.
        server.on("/caractivity/queryCurrentAndPublishedByUserId", req -> {
            int userId = req.user().get("id").getAsInt();
            int type = req.integer("type", 0);
            JsonArray found = new JsonArray();
            for (JsonElement e : server.table("activities")) {
                JsonObject view = e.getAsJsonObject().deepCopy();
                int carNum = 0;
                for (JsonElement o : server.table("lockOrders")) {
                    JsonObject order = o.getAsJsonObject();
                    if (order.get("userId").getAsInt() == userId && order.get("activityId").getAsInt() == view.get("activityId").getAsInt()) {
                        carNum += order.get("carNum").getAsInt();
                    }
                }
                if (carNum > 0 && published(view) && (type != 1 && type != 2 || (type == 1) == current(view))) {
                    view.add("smallTwoCarLockOrder", new JsonObject());
                    view.getAsJsonObject("smallTwoCarLockOrder").addProperty("carNum", carNum);
                    found.add(view);
                }
            }
            return found;
        });
        // The catalogue rows of one level that are the activity's car models or above them.
        server.on("/carmodel/queryByActivityIdAndCarmodelLevel", req -> {
            req.user();
            JsonArray found = new JsonArray();
            for (JsonElement id : activity(server, req.integer("activityId", 0)).getAsJsonArray("carmodelIds")) {
                for (JsonObject model : chain(server, id.getAsInt())) {
                    if (model.get("carmodelLevel").getAsInt() == req.integer("carmodelLevel", 3) && !found.contains(model)) {
                        found.add(model);
                    }
                }
            }
            return found;
        });
        // With an activityId: that activity's stores, in the province and city asked (by name) if any;
        // without one: the regions as the endpoint installed before this one answers them.
        final AdviserServer.Endpoint regions = server.endpoint("/region/queryAllCarMarket");
        server.on("/region/queryAllCarMarket", req -> {
            if (!req.data.has("activityId")) {
                return regions.handle(req);
            }
            req.user();
            JsonArray found = new JsonArray();
            for (JsonElement id : activity(server, req.integer("activityId", 0)).getAsJsonArray("storeIds")) {
                JsonObject store = server.find("carStores", "id", id.getAsInt());
                if ((req.str("province").isEmpty() || req.str("province").equals(store.get("province").getAsString()))
                        && (req.str("city").isEmpty() || req.str("city").equals(store.get("city").getAsString()))) {
                    found.add(store);
                }
            }
            return found;
        });
        server.on("/lockCar/makerLockCar", req -> {
            JsonObject user = req.user();
            JsonObject activity = activity(server, req.integer("activityId", 0));
            if (!current(activity)) {
                throw new AdviserServer.Failure("活动已结束");
            }
            if (!has(activity.getAsJsonArray("carmodelIds"), req.integer("carmodelId", 0))) {
                throw new AdviserServer.Failure("请选择车型");
            }
            if (!has(activity.getAsJsonArray("storeIds"), req.integer("storeId", 0))) {
                throw new AdviserServer.Failure("请选择门店");
            }
            int carNum = req.integer("carNum", 0);
            int free = activity.get("freeQuota").getAsInt();
            if (carNum < 1) {
                throw new AdviserServer.Failure("请填写预约数量");
            }
            if (carNum > free) {
                throw new AdviserServer.Failure("名额不足，该活动剩余" + free + "个名额");
            }
            activity.addProperty("freeQuota", free - carNum);
            JsonObject order = new JsonObject();
            order.addProperty("userId", user.get("id").getAsInt());
            order.addProperty("activityId", activity.get("activityId").getAsInt());
            order.addProperty("carmodelId", req.integer("carmodelId", 0));
            order.addProperty("storeId", req.integer("storeId", 0));
            order.addProperty("carNum", carNum);
            order.addProperty("money", carNum * activity.get("deposit").getAsDouble());
            return server.insert("lockOrders", order);
        });
    }

    /** The published current (or past) activities with a car model that is or falls under carmodelId and is named with carmodelName. */
    private static Object list(AdviserServer server, Req req, boolean current) throws AdviserServer.Failure {
        req.user();
        JsonArray found = new JsonArray();
        for (JsonElement e : server.table("activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (published(activity) && current(activity) == current) {
                for (JsonElement id : activity.getAsJsonArray("carmodelIds")) {
                    boolean chosen = req.integer("carmodelId", 0) == 0;
                    boolean named = req.str("carmodelName").trim().isEmpty();
                    for (JsonObject model : chain(server, id.getAsInt())) {
                        chosen |= model.get("carmodelId").getAsInt() == req.integer("carmodelId", 0);
                        named |= model.get("carmodelName").getAsString().contains(req.str("carmodelName").trim());
                    }
                    if (chosen && named) {
                        found.add(activity);
                        break;
                    }
                }
            }
        }
        return found;
    }

    private static JsonObject activity(AdviserServer server, int id) throws AdviserServer.Failure {
        JsonObject activity = server.find("activities", "activityId", id);
        if (activity == null || !published(activity)) {
            throw new AdviserServer.Failure("活动不存在");
        }
        return activity;
    }

    private static boolean published(JsonObject activity) {
        return activity.get("published").getAsInt() == 1;
    }

    private static boolean current(JsonObject activity) {
        return activity.get("endTime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) > 0;
    }

    private static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** A car model and the rows above it (its series and brand). */
    private static List<JsonObject> chain(AdviserServer server, int carmodelId) {
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject model = server.find("carmodels", "carmodelId", carmodelId); model != null;
             model = server.find("carmodels", "carmodelId", model.get("parentId").getAsInt())) {
            chain.add(model);
        }
        return chain;
    }
}
