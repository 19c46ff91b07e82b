/*
 * Part of the adviser-service stand-in (see AdviserServer): each user's wallet and bank card.
 * A wallet (table "wallets", one per userId) holds its password, balance and totals (a wallet opened
 * by a payment has no password until the user sets one, and its query answers "403"); its money
 * stream is table "streams" (accountDir 0 income, 1 withdrawal; streamStatus 1 done, 2 under
 * review); a user's card is table "bankCards". Banks are dictionary rows of type BANKS (account.json).
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AccountApi {
    static final String BANKS = "bank_list";
    static final int PAGE_SIZE = 20;

    static void install(final AdviserServer server) throws IOException {
        server.seed("account.json");
        server.on("/account/query", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject wallet = server.find("wallets", "userId", req.user().get("id").getAsInt());
                if (wallet == null) {
                    return null;
                }
                if (!wallet.has("password")) {
                    throw new AdviserServer.Failure("403", "请先设置钱包密码");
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
        server.on("/account/add", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                int userId = req.user().get("id").getAsInt();
                JsonObject wallet = server.find("wallets", "userId", userId);
                if (wallet != null && wallet.has("password")) {
                    throw new AdviserServer.Failure("钱包密码已设置");
                }
                String password = password(req);
                open(server, userId).addProperty("password", password);
                return null;
            }
        });
        server.on("/account/login", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject wallet = wallet(server, req);
                if (!wallet.has("password")) {
                    throw new AdviserServer.Failure("请先设置钱包密码");
                }
                if (!wallet.get("password").getAsString().equals(req.str("password"))) {
                    throw new AdviserServer.Failure("钱包密码错误");
                }
                JsonObject data = wallet.deepCopy();
                data.remove("password");
                return data;
            }
        });
        server.on("/account/sendAccountSms", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                LoginApi.sendCode(server, req.user().get("mobile").getAsString());
                return null;
            }
        });
        server.on("/account/updatePassWord", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject wallet = wallet(server, req);
                String mobile = req.user().get("mobile").getAsString();
                LoginApi.checkCode(server, mobile, req.str("smsCode"));
                wallet.addProperty("password", password(req));
                server.smsCodes.remove(mobile);
                return null;
            }
        });
        server.on("/account/bank/add", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                int userId = req.user().get("id").getAsInt();
                JsonObject bank = server.find("dict", "dictCode", req.integer("bankCode", 0));
                if (bank == null || !BANKS.equals(bank.get("dictType").getAsString())) {
                    throw new AdviserServer.Failure("请选择开户银行");
                }
                if (!req.str("bankAccountNo").matches("\\d{12,19}")) {
                    throw new AdviserServer.Failure("银行卡号格式错误");
                }
                if (req.str("accountName").trim().isEmpty()) {
                    throw new AdviserServer.Failure("请输入持卡人姓名");
                }
                // One card a user: a new card replaces the old one.
                for (Iterator<JsonElement> it = server.table("bankCards").iterator(); it.hasNext(); ) {
                    if (it.next().getAsJsonObject().get("userId").getAsInt() == userId) {
                        it.remove();
                    }
                }
                JsonObject card = new JsonObject();
                card.addProperty("userId", userId);
                card.addProperty("bankName", bank.get("dictLabel").getAsString());
                card.addProperty("bankAccountNo", req.str("bankAccountNo"));
                card.addProperty("accountName", req.str("accountName").trim());
                server.insert("bankCards", card);
                return null;
            }
        });
        server.on("/account/stream/reflect", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject wallet = wallet(server, req);
                if (server.find("bankCards", "userId", wallet.get("userId").getAsInt()) == null) {
                    throw new AdviserServer.Failure("请先绑定银行卡");
                }
                double money;
                try {
                    money = Double.parseDouble(req.str("money"));
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (!(money > 0)) {
                    throw new AdviserServer.Failure("请输入正确的提现金额");
                }
                if (money > wallet.get("balance").getAsDouble()) {
                    throw new AdviserServer.Failure("余额不足");
                }
                add(wallet, "balance", -money);
                add(wallet, "totalExpend", money);
                stream(server, wallet.get("userId").getAsInt(), 1, 2, money, now());
                return null;
            }
        });
        server.on("/account/stream/query", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonArray rows = new JsonArray();
                for (JsonObject row : streams(server, req.user().get("id").getAsInt())) {
                    if (row.get("accountDir").getAsInt() == 1) {
                        rows.add(row);
                    }
                }
                return rows;
            }
        });
        server.on("/account/stream/queryListByPage", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                // The app asks for streamType "0": every entry, income and withdrawals.
                List<JsonObject> all = streams(server, req.user().get("id").getAsInt());
                int from = (Math.max(req.integer("page", 1), 1) - 1) * PAGE_SIZE;
                JsonArray rows = new JsonArray();
                for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
                    rows.add(all.get(i));
                }
                return rows;
            }
        });
    }

    /**
     * Puts money into a user's wallet as a done income entry at the given time ("yyyy-MM-dd HH:mm:ss"):
     * what a paid-out sale does; the host side and other groups call it. A user with no wallet gets
     * one, still without a password.
     */
    public static void credit(AdviserServer server, int userId, double money, String time) {
        JsonObject wallet = open(server, userId);
        add(wallet, "balance", money);
        add(wallet, "totalIncome", money);
        stream(server, userId, 0, 1, money, time);
    }

    /** The user's wallet, opened empty and without a password when there is none. */
    private static JsonObject open(AdviserServer server, int userId) {
        JsonObject wallet = server.find("wallets", "userId", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            wallet.addProperty("balance", 0);
            wallet.addProperty("totalIncome", 0);
            wallet.addProperty("totalExpend", 0);
            server.insert("wallets", wallet);
        }
        return wallet;
    }

    private static JsonObject wallet(AdviserServer server, Req req) throws AdviserServer.Failure {
        JsonObject wallet = server.find("wallets", "userId", req.user().get("id").getAsInt());
        if (wallet == null) {
            throw new AdviserServer.Failure("请先设置钱包密码");
        }
        return wallet;
    }

    private static String password(Req req) throws AdviserServer.Failure {
        if (!req.str("password").matches("\\d{6}")) {
            throw new AdviserServer.Failure("请输入6位数字密码");
        }
        return req.str("password");
    }

    private static void add(JsonObject wallet, String field, double money) {
        wallet.addProperty(field, Math.round((wallet.get(field).getAsDouble() + money) * 100) / 100.0);
    }

    private static void stream(AdviserServer server, int userId, int dir, int status, double money, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("accountDir", dir);
        row.addProperty("streamStatus", status);
        row.addProperty(dir == 0 ? "todayIncome" : "todayExpend", money);
        row.addProperty("updateTime", time);
        server.insert("streams", row);
        row.addProperty("streamId", time.replaceAll("\\D", "") + String.format("%04d", row.get("id").getAsInt()));
    }

    /** The user's stream entries, newest first. */
    private static List<JsonObject> streams(AdviserServer server, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("streams")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
        return rows;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
