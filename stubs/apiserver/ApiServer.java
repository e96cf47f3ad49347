package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Stand-in for the app's API server: answers each path from the JSON object's member of that name, or an error. */
public class ApiServer {
    public JsonObject data;
    public volatile int served;
    private final HttpServer server;

    public ApiServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            JsonElement found = this.data.get(path);
            String answer = found == null ? "{\"code\":404,\"msg\":\"no such path: " + path + "\"}"
                    : "{\"code\":0,\"msg\":\"ok\",\"data\":" + found + "}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served++;
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
