/*
 * Binds to an ephemeral port (port 0), so callers must read the address from baseUrl after
 * construction and call stop when done. Every request, whatever its method, has its body decoded
 * as UTF-8 form parameters and its path dispatched in answer. Edits such as binding an invite
 * code, deducting coins, adding applications or orders and setting the area change only the loaded
 * objects, never the JSON file, so they carry across requests for the life of the instance.
 * Rejections come back as code 400 inside the body while the HTTP status stays 200.
 */
package top.lorrenia.backend;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the app's backend server, which can't be had here: a JDK HttpServer on 127.0.0.1 that keeps the
 * data of backend.json in memory and answers from it as {code, msg, data}.
 */
public class BackendStub {
    private final JSONObject seed = JSONUtil.parseObj(FileUtil.readUtf8String("stubs/test/backend.json"));
    private final JSONObject user = seed.getJSONObject("user");
    private final HttpServer server;

    public BackendStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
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
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> param) {
        String invCode = user.getStr("invCode");
        JSONArray orders = seed.getJSONArray("orders");
        switch (path) {
            case "/user/info":
                return user;
            case "/user/bindInv":
                String code = param.get("invCode");
                if (invCode.equals(code) || find("users", "invCode", code) == null) throw new IllegalArgumentException("邀请码不存在");
                user.set("parentId", code);
                return null;
            case "/user/teamList":
                JSONArray team = new JSONArray();
                for (JSONObject other : seed.getJSONArray("users").jsonIter()) {
                    if (invCode.equals(other.getStr("parentId"))) team.add(other);
                }
                return new JSONObject().set("invCode", invCode).set("list", team);
            case "/apply/add":
                int coin = Integer.parseInt(param.getOrDefault("coin", "0"));
                if (coin <= 0 || coin > user.getInt("userCoin")) throw new IllegalArgumentException("金币余额不足");
                user.set("userCoin", user.getInt("userCoin") - coin);
                seed.getJSONArray("applies").add(0, new JSONObject().set("applyName", "金币申领").set("createTime", DateUtil.now())
                        .set("applyStatus", 0).set("remark", "待审核").set("money", coin));
                return null;
            case "/apply/list":
                return new JSONObject().set("list", seed.getJSONArray("applies"));
            case "/order/push":
                JSONObject order = new JSONObject(param).set("id", String.valueOf(orders.size() + 1))
                        .set("areaId", user.getStr("areaId")).set("fromInfo", JSONUtil.parseArray(param.get("fromInfo")));
                orders.add(order);
                return new JSONObject().set("id", order.getStr("id"));
            case "/order/info":
                JSONObject stored = find("orders", "id", param.get("orderId"));
                if (stored == null) throw new IllegalArgumentException("订单不存在");
                JSONObject area = find("areas", "id", stored.getStr("areaId"));
                if (area == null) area = new JSONObject();
                return new JSONObject(stored).set("nums", stored.getJSONArray("fromInfo").size()).set("phone", area.getStr("phone"))
                        .set("areaContent", area.getStr("areaContent")).set("areaTip", area.getStr("areaTip"));
            case "/area/user":
                JSONObject userArea = find("areas", "id", user.getStr("areaId"));
                return userArea == null ? null : new JSONObject(userArea).set("areaId", userArea.getStr("id"))
                        .set("userName", user.getStr("userName")).set("userAddress", user.getStr("userAddress"));
            case "/area/info":
                JSONObject info = find("areas", "id", param.get("id"));
                if (info == null) throw new IllegalArgumentException("区域不存在");
                return info;
            case "/area/list":
                return new JSONObject().set("list", seed.getJSONArray("areas"));
            case "/area/set":
                user.set("areaId", param.get("id"));
                return null;
            default:
                throw new IllegalArgumentException(path);
        }
    }

    private JSONObject find(String list, String key, String value) {
        for (JSONObject o : seed.getJSONArray(list).jsonIter()) {
            if (o.getStr(key).equals(value)) return o;
        }
        return null;
    }
}
