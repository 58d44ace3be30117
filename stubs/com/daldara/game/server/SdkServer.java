// Stand-in for the SDK's pay and user server, on a free port of 127.0.0.1.
package com.daldara.game.server;

import android.net.Uri;
import android.text.TextUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Scanner;

public class SdkServer {
    private final HttpServer mServer;
    private int mOrderCount;

    public SdkServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/v2/game/init", exchange -> answer(exchange, pay(form(exchange))));
        mServer.createContext("/v2/game/role", exchange -> answer(exchange, role(form(exchange))));
        mServer.createContext("/pay", exchange -> answer(exchange, "<html>"));
        mServer.start();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private Uri form(HttpExchange exchange) {
        return Uri.parse("?" + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
    }

    private void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String pay(Uri form) {
        String money = form.getQueryParameter("money");
        if (!(Float.parseFloat(money) > 0)) {
            return "{\"status\":0,\"msg\":\"金额必须大于0\"}";
        }
        String orderNum = "BR" + ++mOrderCount;
        if ("boRan".equals(form.getQueryParameter("payWayCode"))) {
            return "{\"status\":1,\"payMode\":1,\"payUrl\":" + JSONObject.quote(getAddress() + "/pay?orderNum=" + orderNum + "&money=" + money) + "}";
        }
        return "{\"status\":1,\"payMode\":2,\"orderInfo\":{\"orderNum\":\"" + orderNum + "\",\"orderMoney\":" + JSONObject.quote(money) + "}}";
    }

    private String role(Uri form) {
        for (String name : new String[]{"roleId", "serverId"}) {
            if (TextUtils.isEmpty(form.getQueryParameter(name))) {
                return "{\"status\":0,\"msg\":\"缺少" + name + "\"}";
            }
        }
        return "{\"status\":1}";
    }
}
