package top.lorrenia.backend;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the app's backend server, which can't be had here: a JDK HttpServer on 127.0.0.1
 * that keeps the user, the other users, applies, orders and areas in memory, seeded from
 * backend.json, and answers every request from that state as {code, msg, data}.
 */
public class BackendStub {
    private final HttpServer server;
    private final JSONObject user;
    private final JSONArray users;
    private final JSONArray applies;
    private final JSONArray orders;
    private final JSONArray areas;

    public BackendStub(int port) throws IOException {
        JSONObject seed = JSONUtil.parseObj(IoUtil.readUtf8(BackendStub.class.getResourceAsStream("/backend.json")));
        user = seed.getJSONObject("user");
        users = seed.getJSONArray("users");
        applies = seed.getJSONArray("applies");
        orders = seed.getJSONArray("orders");
        areas = seed.getJSONArray("areas");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public JSONArray orders() {
        return orders;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> param = HttpUtil.decodeParamMap(IoUtil.readUtf8(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject res = new JSONObject();
        try {
            res.set("code", 200).set("data", answer(exchange.getRequestURI().getPath(), param));
        } catch (IllegalArgumentException e) {
            res.set("code", 400).set("msg", e.getMessage());
        }
        byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, Map<String, String> param) {
        switch (path) {
            case "/user/info":
                return user;
            case "/user/bindInv":
                String code = param.get("invCode");
                if (code == null || code.equals(user.getStr("invCode")) || find(users, "invCode", code) == null) {
                    throw new IllegalArgumentException("邀请码不存在");
                }
                user.set("parentId", code);
                return null;
            case "/user/teamList":
                JSONArray team = new JSONArray();
                for (Object o : users) {
                    if (user.getStr("invCode").equals(((JSONObject) o).getStr("parentId"))) team.add(o);
                }
                return new JSONObject().set("invCode", user.getStr("invCode")).set("list", team);
            case "/apply/add":
                int coin = Integer.parseInt(param.getOrDefault("coin", "0"));
                if (coin <= 0 || coin > user.getInt("userCoin")) throw new IllegalArgumentException("金币余额不足");
                user.set("userCoin", user.getInt("userCoin") - coin);
                applies.add(0, new JSONObject().set("applyName", "金币申领").set("createTime", DateUtil.now())
                        .set("applyStatus", 0).set("remark", "待审核").set("money", coin));
                return null;
            case "/apply/list":
                return new JSONObject().set("list", applies);
            case "/order/push":
                JSONObject order = new JSONObject().set("id", String.valueOf(orders.size() + 1))
                        .set("areaId", user.getStr("areaId")).set("selWeight", param.get("selWeight"))
                        .set("sendDay", param.get("sendDay")).set("fromInfo", JSONUtil.parseArray(param.get("fromInfo")));
                orders.add(order);
                return new JSONObject().set("id", order.getStr("id"));
            case "/order/info":
                JSONObject stored = find(orders, "id", param.get("orderId"));
                if (stored == null) throw new IllegalArgumentException("订单不存在");
                JSONObject area = find(areas, "id", stored.getStr("areaId"));
                return new JSONObject().set("fromInfo", stored.getJSONArray("fromInfo"))
                        .set("nums", stored.getJSONArray("fromInfo").size()).set("selWeight", stored.getStr("selWeight"))
                        .set("sendDay", stored.getStr("sendDay")).set("areaContent", area == null ? "" : area.getStr("areaContent"))
                        .set("areaTip", area == null ? "" : area.getStr("areaTip")).set("phone", area == null ? "" : area.getStr("phone"));
            case "/area/user":
                JSONObject userArea = find(areas, "id", user.getStr("areaId"));
                if (userArea == null) return null;
                return new JSONObject().set("areaId", userArea.getStr("id")).set("areaName", userArea.getStr("areaName"))
                        .set("userName", user.getStr("userName")).set("userAddress", user.getStr("userAddress"));
            case "/area/info":
                JSONObject info = find(areas, "id", param.get("id"));
                if (info == null) throw new IllegalArgumentException("区域不存在");
                return info;
            case "/area/list":
                return new JSONObject().set("list", areas);
            case "/area/set":
                if (find(areas, "id", param.get("id")) == null) throw new IllegalArgumentException("区域不存在");
                user.set("areaId", param.get("id"));
                return null;
            default:
                throw new IllegalArgumentException("未知接口:" + path);
        }
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value != null && value.equals(((JSONObject) o).getStr(key))) return (JSONObject) o;
        }
        return null;
    }
}
