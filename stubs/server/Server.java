// Stand-in for the app's backend (the .php endpoints under Config.Base_Url), which is not here.
// Run: java stubs/server/Server.java [port]   (default 8080, localhost only; data kept in memory)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Server {

    static final String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";
    static final String SUPERREWARDS_SECRET_KEY = "YOUR_SUPERREWARDS_SECRET_KEY";
    static final int DAILY_CHECKIN_REWARD = 20, FRIEND_INVITE_REWARD = 100, INPUT_TOKEN_REWARD = 50;

    static class Account {
        long id;
        String username, fullname, email, password, accessToken, inviteToken, fcmId;
        int points;
        LocalDate lastCheckIn;
        boolean usedInviteToken;
    }

    static final List<Account> accounts = new ArrayList<>();
    static final Set<String> creditedEvents = new HashSet<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String answer;
        synchronized (Server.class) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = answer(exchange.getRequestURI().getPath(), form);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(answer.isEmpty() ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String answer(String path, Map<String, String> f) {
        switch (path) {
            case "/account/signup.php": {
                for (String field : new String[]{"username", "fullname", "email", "password"}) {
                    if (f.getOrDefault(field, "").trim().isEmpty()) return error("Please fill in the " + field);
                }
                for (Account a : accounts) {
                    if (a.username.equalsIgnoreCase(f.get("username"))) return error("Username already taken");
                    if (a.email.equalsIgnoreCase(f.get("email"))) return error("Email already registered");
                }
                Account a = new Account();
                a.id = accounts.size() + 1;
                a.username = f.get("username");
                a.fullname = f.get("fullname");
                a.email = f.get("email");
                a.password = f.get("password");
                a.inviteToken = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                accounts.add(a);
                return login(a);
            }
            case "/account/login.php": {
                Account a = byEmail(f.get("email"));
                if (a == null || !a.password.equals(f.get("password"))) return error("Incorrect email or password");
                return login(a);
            }
            case "/account/authorize.php": {
                for (Account a : accounts) {
                    if (String.valueOf(a.id).equals(f.get("accountId")) && a.accessToken.equals(f.get("accessToken"))) {
                        return account(a);
                    }
                }
                return error("Authorization failed");
            }
            case "/get/gtuspo.php": {
                Account a = f.containsKey("username") ? byUsername(f.get("username")) : byEmail(f.get("email"));
                return String.valueOf(a == null ? 0 : a.points);
            }
            case "/get/token.php": {
                Account a = byEmail(f.get("email"));
                if (a == null) return error("Unknown account");
                a.fcmId = f.get("fcm_id");
                return "{\"error\":false,\"daily_checkin_reward\":" + DAILY_CHECKIN_REWARD + ",\"friend_invite_reward\":"
                        + FRIEND_INVITE_REWARD + ",\"input_token_reward\":" + INPUT_TOKEN_REWARD + ",\"points\":" + a.points + "}";
            }
            case "/get/award.php": {
                Account a = byEmail(f.get("email"));
                if (a == null) return "Unknown account";
                int points = Integer.parseInt(f.get("points"));
                a.points += points;
                return points + " points awarded for " + f.get("type");
            }
            case "/get/request.php":
                return request(f);
            case "/postback_applovin.php":
                return postback(f.get("user_id"), f.get("amount"), "applovin:" + f.get("eventId"), f.get("verifier"),
                        f.get("user_id") + ":" + f.get("amount") + ":" + f.get("eventId") + ":" + APP_SECRET_KEY);
            case "/postback_superrewards.php":
                return postback(f.get("uid"), f.get("new"), "superrewards:" + f.get("id"), f.get("sig"),
                        f.get("id") + ":" + f.get("new") + ":" + f.get("uid") + ":" + SUPERREWARDS_SECRET_KEY);
            case "/postback_adscendmedia.php":
                return postback(f.get("sub1"), f.get("rate"), "adscendmedia:" + f.get("offerid"), f.get("verifier"),
                        f.get("sub1") + ":" + f.get("rate") + ":" + f.get("offerid") + ":" + APP_SECRET_KEY);
            case "/postback_nativex.php":
                return postback(f.get("subid"), f.get("payout"), "nativex:" + f.get("campaign_id"), f.get("signature"),
                        f.get("campaign_id") + f.get("campaign_name") + f.get("subid") + f.get("payout") + APP_SECRET_KEY);
            default:
                return "";
        }
    }

    static String request(Map<String, String> f) {
        String email = f.get("email"), type = f.get("type"), extra = f.get("extra");
        Account a = byEmail(email);
        if (a == null || !md5(email + ":" + type + ":" + extra + ":" + APP_SECRET_KEY).equals(f.get("verifier"))) {
            return error("Invalid request");
        }
        switch (type) {
            case "Daily Check-In":
                if (LocalDate.now().equals(a.lastCheckIn)) return "{\"error\":false,\"result\":\"0\"}";
                a.lastCheckIn = LocalDate.now();
                a.points += DAILY_CHECKIN_REWARD;
                return "{\"error\":false,\"result\":\"1\"}";
            case "Get Invite Token":
                return "{\"error\":false,\"token\":" + quote(a.inviteToken) + "}";
            case "Input Invite Token": {
                Account friend = null;
                for (Account other : accounts) {
                    if (other.inviteToken.equalsIgnoreCase(extra.trim())) friend = other;
                }
                String message = a.usedInviteToken ? "You have already used an invitation token"
                        : friend == null ? "Invalid invitation token"
                        : friend == a ? "You can't use your own invitation token" : null;
                if (message != null) return result(false, a, ",\"message\":" + quote(message));
                a.usedInviteToken = true;
                a.points += INPUT_TOKEN_REWARD;
                friend.points += FRIEND_INVITE_REWARD;
                return result(true, a, ",\"credit\":" + INPUT_TOKEN_REWARD);
            }
            case "Redeem": {
                int cost = Integer.parseInt(extra);
                if (a.points < cost) {
                    return result(false, a, ",\"message\":" + quote("Not enough points: you need " + cost + " and have " + a.points));
                }
                a.points -= cost;
                return result(true, a, ",\"message\":" + quote("Redeemed " + cost + " points. Your reward is on its way!"));
            }
            default:
                return error("Unknown request type");
        }
    }

    static String postback(String email, String amount, String eventId, String signature, String signed) {
        Account a = byEmail(email);
        if (a == null || !md5(signed).equals(signature) || !creditedEvents.add(eventId)) return "0";
        a.points += (int) Math.round(Double.parseDouble(amount));
        return "1";
    }

    static String login(Account a) {
        a.accessToken = UUID.randomUUID().toString();
        return account(a);
    }

    static String account(Account a) {
        return "{\"error\":false,\"accountId\":" + a.id + ",\"accessToken\":" + quote(a.accessToken)
                + ",\"username\":" + quote(a.username) + ",\"fullname\":" + quote(a.fullname) + ",\"email\":" + quote(a.email)
                + ",\"state\":0,\"gender\":\"\",\"age\":\"\"}";
    }

    static String result(boolean result, Account a, String more) {
        return "{\"error\":false,\"result\":" + result + ",\"points\":" + a.points + more + "}";
    }

    static String error(String message) {
        return "{\"error\":true,\"error_msg\":" + quote(message) + "}";
    }

    static Account byEmail(String email) {
        for (Account a : accounts) if (a.email.equalsIgnoreCase(String.valueOf(email))) return a;
        return null;
    }

    static Account byUsername(String username) {
        for (Account a : accounts) if (a.username.equalsIgnoreCase(String.valueOf(username))) return a;
        return null;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
