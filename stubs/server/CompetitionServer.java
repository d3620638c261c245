/*
 * Stands in for the competition server that the pads are clients of (it can't be had here). It listens on
 * 127.0.0.1 only: HTTP on 8788 and the pads' line-based TCP socket on 8182 (the arguments of start and
 * main choose others), and answers from the JSON files of its data directory (stubs/server/data) and
 * from what the pads sent. Started by stubs/server/run, or in-process with CompetitionServer.start(...).
 *
 * HTTP
 *   POST /pad/match/index, /pad/player/add, /pad/match_selfservice/{list,self_date,upload_score,rank,
 *        my_preview,my_result}, /pad/testpaper/detail    forms; replies {code, msg, data}
 *   POST /pad/socket/on_message   client_id, post (a socket message), no_socket_back: the message
 *        channel over HTTP; the reply message comes back in data (and on the socket unless no_socket_back=1)
 *   GET  /files/<name>            the sample files of files.json (paper and media packages, art)
 *   GET  /sts, PUT|GET /<bucket>/<key>   STS credentials and objects, for OSS uploads
 *   GET  /uploads/<name>          files sent with upload_media
 *   POST /operator/push           {cmd, data?, to?, ...}: a command pushed to the pads (see push)
 *   GET  /operator/received       every message, form and upload the pads sent, in order
 * TCP: one JSON object per line both ways; {"command":"on_connection","client_id":...} on accept,
 *   {"type":"ping"} in answer to every ping and every 5 s.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompetitionServer {

    public static final int HTTP_PORT = 8788;
    public static final int TCP_PORT = 8182;

    private final HttpServer http;
    private final ServerSocket tcp;
    private final Competition competition;
    private final Map<String, Pad> pads = new ConcurrentHashMap<>();
    private final AtomicInteger clients = new AtomicInteger();
    private final ExecutorService threads = Executors.newCachedThreadPool(daemons());
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(daemons());

    public static CompetitionServer start(File dataDir) throws IOException {
        return start(dataDir, HTTP_PORT, TCP_PORT);
    }

    /** Port 0 takes a free port (see httpPort, tcpPort). */
    public static CompetitionServer start(File dataDir, int httpPort, int tcpPort) throws IOException {
        return new CompetitionServer(dataDir, httpPort, tcpPort);
    }

    private CompetitionServer(File dataDir, int httpPort, int tcpPort) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(local, tcpPort));
        try {
            http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        } catch (IOException e) {
            tcp.close();
            throw e;
        }
        try {
            competition = new Competition(dataDir, "http://127.0.0.1:" + http.getAddress().getPort());
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            tcp.close();
            throw e;
        }
        http.createContext("/", this::serve);
        http.setExecutor(threads);
        http.start();
        threads.execute(this::accept);
        pinger.scheduleAtFixedRate(() -> {
            for (Pad pad : pads.values()) pad.send(ping());
        }, 5, 5, TimeUnit.SECONDS);
    }

    public void stop() {
        http.stop(0);
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
        for (Pad pad : pads.values()) pad.close();
        pinger.shutdownNow();
        threads.shutdownNow();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    /**
     * The operator's push, the same as POST /operator/push: {cmd, data?, to?, ...}. to is a client_id,
     * a pad's sn or its number (every connected pad when left out or "all"); other keys go to the top
     * of the message (theme_id, option_rand, question_rand, show_answer, show_analysis, show_score,
     * time_limited, random_order). Data may be left out (send_match, sync_themes, sync_testpaper_v3)
     * or name what the data files hold: send_tp {id}, send_qtn / send_rush_qtn / send_rush_machine
     * {test_id, qtn_id}, show_stu {player_id}. A send_rush_machine or send_rush_qtn opens a new
     * buzzer round. Returns {code, msg, data: {sent_to: [client_id...], frame}}; code 404 when no pad got it.
     */
    public JsonObject push(JsonObject request) {
        JsonObject frame = competition.frame(request);
        String client = competition.clientOf(Competition.str(request, "to", ""));
        JsonArray sentTo = new JsonArray();
        for (Pad pad : pads.values()) {
            if ((client == null || client.equals(pad.id)) && pad.send(frame)) sentTo.add(pad.id);
        }
        JsonObject data = new JsonObject();
        data.add("sent_to", sentTo);
        data.add("frame", frame);
        JsonObject reply = sentTo.size() == 0 ? Competition.fail(404, "No pad got it") : Competition.ok(null);
        reply.add("data", data);
        return reply;
    }

    public JsonObject push(String requestJson) {
        return push(competition.parse(requestJson));
    }

    /** Everything the pads sent, oldest first: {seq, at, via: "http"|"tcp", path?, client_id?, body}. */
    public JsonArray received() {
        return competition.received();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("POST".equals(method) && "/operator/push".equals(path)) {
                JsonObject request = competition.parse(new String(body, StandardCharsets.UTF_8));
                reply(ex, request == null ? Competition.fail(400, "Send {cmd, data, to} as JSON") : push(request));
                return;
            }
            if ("POST".equals(method)) {
                Map<String, String> form = form(body);
                JsonObject logged = new JsonObject();
                for (Map.Entry<String, String> f : form.entrySet()) {
                    JsonObject post = "post".equals(f.getKey()) ? competition.parse(f.getValue()) : null;
                    logged.add(f.getKey(), post != null ? post : new JsonPrimitive(f.getValue()));
                }
                competition.log("http", path, form.get("client_id"), logged);
                JsonObject reply = competition.pad(path, form);
                if (reply == null && form.containsKey("post")) reply = message(form);
                if (reply != null) {
                    reply(ex, reply);
                    return;
                }
            } else if ("GET".equals(method)) {
                byte[] file = path.startsWith("/files/") ? competition.files.get(path.substring(7)) : competition.objects.get(path.substring(1));
                if ("/operator/received".equals(path)) {
                    reply(ex, Competition.ok(received()));
                    return;
                } else if ("/sts".equals(path)) {
                    reply(ex, sts());
                    return;
                } else if (file != null) {
                    send(ex, 200, type(path), file);
                    return;
                }
            } else if ("PUT".equals(method) && path.length() > 1) {
                competition.objects.put(path.substring(1), body);
                JsonObject logged = new JsonObject();
                logged.addProperty("bytes", body.length);
                competition.log("http", path, null, logged);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 200, "application/xml", new byte[0]);
                return;
            }
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The message channel over HTTP (/pad/socket/on_message, or any other POST with a post field). */
    private JsonObject message(Map<String, String> form) {
        JsonObject msg = competition.parse(form.get("post"));
        if (msg == null) return Competition.fail(400, "post is not a JSON object");
        String clientId = form.get("client_id");
        JsonObject reply = competition.handle(msg, clientId);
        Pad pad = clientId == null ? null : pads.get(clientId);
        if (pad != null && reply != null && !"1".equals(form.get("no_socket_back"))) pad.send(reply);
        return Competition.ok(reply);
    }

    private static JsonObject sts() {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("SecurityToken", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        return o;
    }

    private static void reply(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "zip": return "application/zip";
            case "json": return "application/json; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new TreeMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            form.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- TCP

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                Pad pad = new Pad("c" + clients.incrementAndGet(), socket);
                pads.put(pad.id, pad);
                JsonObject hello = Competition.command("on_connection", null);
                hello.addProperty("client_id", pad.id);
                pad.send(hello);
                threads.execute(pad);
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private static JsonObject ping() {
        JsonObject ping = new JsonObject();
        ping.addProperty("type", "ping");
        return ping;
    }

    /** One pad's connection: it reads a JSON object per line and writes each frame in one write. */
    private final class Pad implements Runnable {
        final String id;
        final Socket socket;

        Pad(String id, Socket socket) {
            this.id = id;
            this.socket = socket;
        }

        synchronized boolean send(JsonObject frame) {
            byte[] bytes = (frame + "\n").getBytes(StandardCharsets.UTF_8);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(bytes);
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty()) continue;
                    JsonObject msg = competition.parse(line);
                    competition.log("tcp", null, id, msg != null ? msg : new JsonPrimitive(line));
                    if (msg == null) continue;
                    JsonObject reply = "ping".equals(Competition.str(msg, "type", null)) ? ping() : competition.handle(msg, id);
                    if (reply != null) send(reply);
                }
            } catch (IOException ignored) {
                // the pad went away
            } finally {
                close();
            }
        }

        void close() {
            pads.remove(id, this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static ThreadFactory daemons() {
        return r -> {
            Thread t = new Thread(r, "competition-server");
            t.setDaemon(true);
            return t;
        };
    }

    /** Arguments: [dataDir [httpPort [tcpPort]]]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : HTTP_PORT;
        int tcpPort = args.length > 2 ? Integer.parseInt(args[2]) : TCP_PORT;
        CompetitionServer server = start(data, httpPort, tcpPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("competition server: http://127.0.0.1:" + server.httpPort() + "  tcp 127.0.0.1:" + server.tcpPort()
                + "  data " + data.getAbsolutePath());
        Thread.currentThread().join();
    }
}
