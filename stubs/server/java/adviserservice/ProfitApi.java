/*
 * Part of the adviser-service stand-in (see AdviserServer): sale verifications ("profits": userinfoId,
 * userId, activityId, title, storeId, storeName, userName, userPhone, image, createTime, status 0 under
 * review or 1 verified), each made by a user in an activity in which the user holds quotas.
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ProfitApi {

    static void install(final AdviserServer server) throws IOException {
        // The signed-in user's verifications in one status.
        server.on("/carprofit/queryByUserIdAndStatus", req -> {
            int userId = req.user().get("id").getAsInt();
            JsonArray found = new JsonArray();
            for (JsonElement e : server.table("profits")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("userId").getAsInt() == userId && row.get("status").getAsInt() == req.integer("status", 0)) {
                    found.add(row);
                }
            }
            return found;
        });
        server.on("/carprofit/detail", req -> {
            JsonObject row = server.find("profits", "userinfoId", req.integer("userinfoId", 0));
            if (row == null || row.get("userId").getAsInt() != req.user().get("id").getAsInt()) {
                throw new AdviserServer.Failure("核实不存在");
            }
            return row;
        });
        // A multipart form: activityId, storeId, userName, userPhone and the sale's picture.
        server.on("/carprofit/add", req -> {
            int userId = req.user().get("id").getAsInt();
            int carNum = 0;
            for (JsonElement o : server.table("lockOrders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("userId").getAsInt() == userId && order.get("activityId").getAsInt() == req.integer("activityId", 0)) {
                    carNum += order.get("carNum").getAsInt();
                }
            }
            if (carNum == 0) {
                throw new AdviserServer.Failure("您在该活动没有名额");
            }
            JsonObject activity = server.find("activities", "activityId", req.integer("activityId", 0));
            if (!activity.getAsJsonArray("storeIds").contains(new JsonPrimitive(req.integer("storeId", 0)))) {
                throw new AdviserServer.Failure("请选择门店");
            }
            if (req.str("userName").trim().isEmpty() || !req.str("userPhone").matches("1\\d{10}")) {
                throw new AdviserServer.Failure("请填写客户姓名和手机号");
            }
            if (req.files.isEmpty()) {
                throw new AdviserServer.Failure("请上传凭证");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("activityId", activity.get("activityId").getAsInt());
            row.addProperty("title", activity.get("title").getAsString());
            row.addProperty("storeId", req.integer("storeId", 0));
            row.addProperty("storeName", server.find("carStores", "id", req.integer("storeId", 0)).get("name").getAsString());
            row.addProperty("userName", req.str("userName").trim());
            row.addProperty("userPhone", req.str("userPhone"));
            row.addProperty("image", server.saveFile(req.files.get(0)));
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            row.addProperty("status", 0);
            server.insert("profits", row).addProperty("userinfoId", row.get("id").getAsInt());
            return row;
        });
    }
}
