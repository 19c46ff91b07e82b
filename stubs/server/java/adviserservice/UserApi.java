/*
 * Part of the adviser-service stand-in (see AdviserServer): the signed-in user's own record (profile,
 * head picture, real-name authentication), the provinces and cities (regions.json), and the
 * dictionary rows (carvendor/list) that hold the app's configured addresses and the bank list.
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

class UserApi {
    /** The weights and check characters of an 18-digit resident ID number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    static void install(final AdviserServer server) throws IOException {
        server.seed("regions.json");
        server.on("/user/userInfoByToken", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                return userInfo(req.user());
            }
        });
        server.on("/user/userInfo", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = req.user();
                if (user.get("audltStatus").getAsInt() != 0) {
                    throw new AdviserServer.Failure("个人资料已完善，请修改资料");
                }
                saveProfile(server, user, req);
                user.addProperty("audltStatus", 1);
                return userInfo(user);
            }
        });
        server.on("/user/userUpdate", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = req.user();
                if (user.get("audltStatus").getAsInt() == 0) {
                    throw new AdviserServer.Failure("请先完善个人资料");
                }
                saveProfile(server, user, req);
                return userInfo(user);
            }
        });
        server.on("/user/updateHeadUserInfo", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = req.user();
                if (req.files.isEmpty() || req.files.get(0).length == 0) {
                    throw new AdviserServer.Failure("请选择头像");
                }
                user.addProperty("headImage", server.saveFile(req.files.get(0)));
                return user.get("headImage").getAsString();
            }
        });
        server.on("/region/queryAllCarMarket", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) {
                JsonArray provinces = new JsonArray();
                for (JsonElement p : server.table("regions")) {
                    if (p.getAsJsonObject().get("parentId").getAsInt() == 0) {
                        JsonObject province = p.getAsJsonObject().deepCopy();
                        province.add("children", cities(server, province.get("id").getAsInt()));
                        provinces.add(province);
                    }
                }
                return provinces;
            }
        });
        server.on("/user/authUserOcrInfo", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = req.user();
                if (req.str("realName").trim().isEmpty() || req.str("idCard").trim().isEmpty()) {
                    throw new AdviserServer.Failure("请填写姓名和身份证号");
                }
                if (req.files.size() < 2) {
                    throw new AdviserServer.Failure("请上传身份证正反面照片");
                }
                JsonObject ocr = server.find("ocrInfos", "userId", user.get("id").getAsInt());
                if (ocr == null) {
                    ocr = new JsonObject();
                    ocr.addProperty("userId", user.get("id").getAsInt());
                    server.insert("ocrInfos", ocr);
                }
                ocr.addProperty("realName", req.str("realName").trim());
                ocr.addProperty("idCard", req.str("idCard").trim().toUpperCase());
                ocr.addProperty("frontImage", server.saveFile(req.files.get(0)));
                ocr.addProperty("backImage", server.saveFile(req.files.get(1)));
                user.addProperty("audltStatus", validIdNumber(ocr.get("idCard").getAsString()) ? 4 : 2);
                return userInfo(user);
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

    /** Name, store, and a province with one of its cities, checked against the regions. */
    private static void saveProfile(AdviserServer server, JsonObject user, Req req) throws AdviserServer.Failure {
        if (req.str("username").trim().isEmpty() || req.str("storeName").trim().isEmpty()) {
            throw new AdviserServer.Failure("请填写姓名和所在门店");
        }
        JsonObject province = server.find("regions", "name", req.str("province"));
        boolean cityInProvince = false;
        if (province != null && province.get("parentId").getAsInt() == 0) {
            for (JsonElement c : cities(server, province.get("id").getAsInt())) {
                cityInProvince |= c.getAsJsonObject().get("name").getAsString().equals(req.str("city"));
            }
        }
        if (!cityInProvince) {
            throw new AdviserServer.Failure("请选择所在省市");
        }
        user.addProperty("username", req.str("username").trim());
        user.addProperty("storeName", req.str("storeName").trim());
        user.addProperty("province", req.str("province"));
        user.addProperty("city", req.str("city"));
    }

    private static JsonArray cities(AdviserServer server, int provinceId) {
        JsonArray cities = new JsonArray();
        for (JsonElement c : server.table("regions")) {
            if (c.getAsJsonObject().get("parentId").getAsInt() == provinceId) {
                cities.add(c);
            }
        }
        return cities;
    }

    /** 17 digits and a check character: the weighted sum of the digits mod 11 picks the check character. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == id.charAt(17);
    }

    /** The user's record as the app reads it: everything but the password. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }
}
