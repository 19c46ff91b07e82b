/*
 * Part of the adviser-service stand-in (see AdviserServer): SMS codes, sign-up, sign-in and sign-out.
 */
package adviserservice;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void install(final AdviserServer server) {
        server.on("/login/sendSms", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                String mobile = req.str("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    throw new AdviserServer.Failure("手机号格式错误");
                }
                boolean registered = server.find("users", "mobile", mobile) != null;
                if (req.integer("type", 0) == 0 && registered) {
                    throw new AdviserServer.Failure("该手机号已注册");
                }
                if (req.integer("type", 0) == 1 && !registered) {
                    throw new AdviserServer.Failure("该手机号未注册");
                }
                sendCode(server, mobile);
                return null;
            }
        });
        server.on("/login/register", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                String mobile = req.str("mobile");
                checkCode(server, mobile, req.str("smsCode"));
                String invitation = req.str("invitationCode");
                if (!invitation.isEmpty() && server.find("users", "invitataionYard", invitation) == null) {
                    throw new AdviserServer.Failure("非法的邀请码");
                }
                if (server.find("users", "mobile", mobile) != null) {
                    throw new AdviserServer.Failure("该手机号已注册");
                }
                JsonObject user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("username", "");
                user.addProperty("headImage", "");
                user.addProperty("audltStatus", 0);
                user.addProperty("invitataionYard", String.format("%06d", RANDOM.nextInt(1000000)));
                user.addProperty("invitedBy", invitation);
                server.insert("users", user);
                server.smsCodes.remove(mobile);
                return null;
            }
        });
        server.on("/login/verifySms", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                String mobile = req.str("mobile");
                checkCode(server, mobile, req.str("smsCode"));
                JsonObject user = server.find("users", "mobile", mobile);
                if (user == null) {
                    throw new AdviserServer.Failure("该手机号未注册");
                }
                server.smsCodes.remove(mobile);
                return session(server, user);
            }
        });
        server.on("/login/verifyPas", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                JsonObject user = server.find("users", "mobile", req.str("mobile"));
                if (user == null || !user.has("password") || !user.get("password").getAsString().equals(req.str("userPassword"))) {
                    throw new AdviserServer.Failure("手机号或密码错误");
                }
                return session(server, user);
            }
        });
        server.on("/login/loginOut", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) throws AdviserServer.Failure {
                req.user();
                server.sessions.remove(req.token);
                return null;
            }
        });
    }

    /** "Sends" a six-digit code: it is kept in server.smsCodes for the host side to read. */
    static void sendCode(AdviserServer server, String mobile) {
        server.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
    }

    static void checkCode(AdviserServer server, String mobile, String code) throws AdviserServer.Failure {
        if (code.isEmpty() || !code.equals(server.smsCodes.get(mobile))) {
            throw new AdviserServer.Failure("验证码错误");
        }
    }

    private static JsonObject session(AdviserServer server, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("uid", user.get("id").getAsInt());
        return data;
    }
}
