// Part of the stand-in for the competition server (see CompetitionServer.java).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The competition server's data (the JSON files of a data directory) and what the pads sent it. Every
 * reply of the stand-in is computed here; CompetitionServer only carries them over HTTP and TCP.
 *
 * In the data, "{base}" stands for the server's own HTTP address, and a value "now", "now+N" or
 * "now-N" of a key ending in "_at" is that many seconds from the moment the data was loaded.
 */
final class Competition {

    private static final Pattern NOW = Pattern.compile("now(?:([+-])(\\d+))?");
    private static final int PAGE_SIZE = 10;

    private final String base;
    private final File dir;
    private final JsonArray matches;
    private final JsonArray themes;
    private final JsonArray papers;
    private final JsonArray players;
    private final JsonArray results;
    /** Sample files by the path they are served under /files/. */
    final Map<String, byte[]> files;
    /** What pads PUT (OSS objects) or sent as upload_media, by path without the leading "/". */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Pads known by sn: code, pad_match_id, client_id, token. */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> received = new ArrayList<>();
    /** The first press of the buzzer round under way; null until a pad presses. */
    private JsonObject winner;
    private int nextPlayerId;
    private int nextResultId;
    private long nextGroupId;

    Competition(File dir, String base) throws IOException {
        this.dir = dir;
        this.base = base;
        matches = load("matches.json").getAsJsonArray();
        themes = load("themes.json").getAsJsonArray();
        papers = load("papers.json").getAsJsonArray();
        players = load("players.json").getAsJsonArray();
        results = load("results.json").getAsJsonArray();
        for (JsonElement m : matches) {
            JsonObject match = m.getAsJsonObject().getAsJsonObject("match");
            JsonElement theme = match.get("themes");
            if (theme != null && theme.isJsonPrimitive()) match.add("themes", find(themes, "id", theme.getAsString()));
        }
        for (JsonElement p : players) nextPlayerId = Math.max(nextPlayerId, p.getAsJsonObject().get("id").getAsInt());
        nextPlayerId++;
        for (JsonElement r : results) r.getAsJsonObject().addProperty("result_id", String.valueOf(++nextResultId));
        nextGroupId = System.currentTimeMillis() / 1000;
        files = SampleFiles.make(load("files.json").getAsJsonObject(), this);
    }

    JsonElement load(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return settleTimes(JsonParser.parseString(text.replace("{base}", base)), null, System.currentTimeMillis() / 1000);
    }

    private static JsonElement settleTimes(JsonElement e, String key, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(settleTimes(en.getValue(), en.getKey(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, settleTimes(a.get(i), key, now));
        } else if (key != null && key.endsWith("_at") && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(e.getAsString());
            if (m.matches()) {
                long offset = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                return new JsonPrimitive("-".equals(m.group(1)) ? now - offset : now + offset);
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- what the pads sent

    synchronized void log(String via, String path, String clientId, JsonElement body) {
        JsonObject entry = new JsonObject();
        entry.addProperty("seq", received.size() + 1);
        entry.addProperty("at", System.currentTimeMillis());
        entry.addProperty("via", via);
        if (path != null) entry.addProperty("path", path);
        if (clientId != null) entry.addProperty("client_id", clientId);
        entry.add("body", body);
        received.add(entry);
    }

    synchronized JsonArray received() {
        JsonArray a = new JsonArray();
        for (JsonObject o : received) a.add(o.deepCopy());
        return a;
    }

    // ---------------------------------------------------------------- the nine /pad/ endpoints

    /** The reply to a form posted to /pad/..., wrapped as {code, msg, data}; null for an unknown path. */
    synchronized JsonObject pad(String path, Map<String, String> form) {
        switch (path) {
            case "/pad/match/index": return matchIndex(form);
            case "/pad/player/add": return addPlayer(form);
            case "/pad/match_selfservice/list": return subjectList(form);
            case "/pad/match_selfservice/self_date": return selfDate(form);
            case "/pad/testpaper/detail": return paperDetail(form);
            case "/pad/match_selfservice/upload_score": return uploadScore(form);
            case "/pad/match_selfservice/rank": return rank(form);
            case "/pad/match_selfservice/my_preview": return myPreview(form);
            case "/pad/match_selfservice/my_result": return myResult(form);
            default: return null;
        }
    }

    private JsonObject matchIndex(Map<String, String> form) {
        JsonObject m = find(matches, "code", form.get("code"));
        if (m == null) return fail(400, "No match has this code");
        JsonObject match = m.getAsJsonObject("match");
        String sn = form.get("sn");
        JsonObject dev = device(sn, m);
        JsonObject device = new JsonObject();
        device.addProperty("code", dev.get("code").getAsInt());
        device.addProperty("pad_match_id", match.get("id").getAsString());
        JsonArray own = new JsonArray();
        for (JsonElement p : players) {
            JsonObject player = p.getAsJsonObject();
            if (eq(player, "device_id", sn) && eq(player, "pad_match_id", match.get("id").getAsString())) own.add(player);
        }
        device.add("players", own);
        JsonObject data = packages(m);
        data.add("match", match);
        data.add("device", device);
        return ok(data);
    }

    private JsonObject addPlayer(Map<String, String> form) {
        if (matchById(form.get("pad_match_id")) == null) return fail(400, "No such match");
        JsonObject player = new JsonObject();
        int id = nextPlayerId++;
        player.addProperty("id", id);
        player.addProperty("player_id", id);
        player.addProperty("device_id", form.get("sn"));
        for (Map.Entry<String, String> f : form.entrySet()) {
            if (!"sn".equals(f.getKey())) player.addProperty(f.getKey(), f.getValue());
        }
        players.add(player);
        JsonObject data = new JsonObject();
        data.add("player", player);
        return ok(data);
    }

    private JsonObject subjectList(Map<String, String> form) {
        JsonObject m = matchById(form.get("pad_match_id"));
        if (m == null) return fail(400, "No such match");
        String playerId = form.get("player_id");
        JsonArray list = new JsonArray();
        for (JsonElement s : m.getAsJsonArray("selfservice")) {
            JsonObject subject = s.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement r : results) {
                if (eq(r.getAsJsonObject(), "player_id", playerId) && eq(r.getAsJsonObject(), "selfservice_id", subject.get("id").getAsString())) count++;
            }
            subject.addProperty("player_answer_count", count);
            list.add(subject);
        }
        JsonObject data = new JsonObject();
        data.add("match_ss", list);
        JsonObject player = find(players, "id", playerId);
        if (player == null) {
            player = new JsonObject();
            player.addProperty("id", toInt(playerId));
        }
        data.add("player", player);
        return ok(data);
    }

    private JsonObject selfDate(Map<String, String> form) {
        JsonObject m = matchById(form.get("pad_match_id"));
        JsonObject date = null;
        if (m != null) {
            for (JsonElement s : m.getAsJsonArray("selfservice")) {
                JsonObject d = find(s.getAsJsonObject().getAsJsonArray("match_dates"), "id", form.get("date_id"));
                if (d != null) date = d;
            }
        }
        if (date == null) return fail(404, "No such date");
        JsonObject matchDate = new JsonObject();
        for (String k : new String[]{"id", "late_type", "late_type_msg"}) matchDate.add(k, date.get(k));
        JsonObject time = new JsonObject();
        time.addProperty("now", System.currentTimeMillis() / 1000);
        time.addProperty("start", date.get("start_at").getAsLong());
        time.addProperty("end", date.get("end_at").getAsLong());
        JsonObject data = new JsonObject();
        data.add("match_date", matchDate);
        data.add("time", time);
        return ok(data);
    }

    private JsonObject paperDetail(Map<String, String> form) {
        JsonObject paper = find(papers, "id", form.get("testpaper_id"));
        return paper == null ? fail(404, "No such paper") : ok(paper);
    }

    private JsonObject uploadScore(Map<String, String> form) {
        JsonObject detail = firstDetail(parse(form.get("post")));
        if (detail == null) return fail(400, "The score can't be read");
        JsonObject result = new JsonObject();
        result.addProperty("result_id", String.valueOf(++nextResultId));
        result.addProperty("player_id", form.get("player_id"));
        result.addProperty("selfservice_id", form.get("selfservice_id"));
        result.addProperty("date_id", form.get("date_id"));
        result.addProperty("score", str(detail, "score", "0"));
        result.addProperty("used_time", toLong(str(detail, "used_time", "0")));
        result.addProperty("stu_name", str(detail, "player_name", ""));
        results.add(result);
        return ok(null);
    }

    /** Each player's best result of the subject, by score, then by the shorter time. */
    private List<JsonObject> ranking(String selfserviceId) {
        Map<String, JsonObject> best = new LinkedHashMap<>();
        Comparator<JsonObject> order = Comparator.<JsonObject>comparingDouble(r -> -toDouble(r.get("score").getAsString()))
                .thenComparingLong(r -> r.get("used_time").getAsLong());
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            if (!eq(r, "selfservice_id", selfserviceId)) continue;
            JsonObject old = best.get(r.get("player_id").getAsString());
            if (old == null || order.compare(r, old) < 0) best.put(r.get("player_id").getAsString(), r);
        }
        List<JsonObject> list = new ArrayList<>(best.values());
        list.sort(order);
        return list;
    }

    private JsonObject rankRow(JsonObject r, int rank) {
        JsonObject row = new JsonObject();
        row.add("id", r.get("result_id"));
        row.add("result_id", r.get("result_id"));
        row.addProperty("rank_sort", rank);
        row.add("score", r.get("score"));
        JsonObject player = find(players, "id", r.get("player_id").getAsString());
        row.addProperty("stu_name", player != null && player.has("name") ? player.get("name").getAsString() : r.get("stu_name").getAsString());
        row.add("player_id", r.get("player_id"));
        row.add("used_time", r.get("used_time"));
        return row;
    }

    private JsonObject rank(Map<String, String> form) {
        List<JsonObject> list = ranking(form.get("selfservice_id"));
        JsonArray rows = new JsonArray();
        int from = (Math.max(1, toInt(form.get("page"))) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) rows.add(rankRow(list.get(i), i + 1));
        return page(rows, list.size());
    }

    private JsonObject myPreview(Map<String, String> form) {
        List<JsonObject> list = ranking(form.get("selfservice_id"));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            if (eq(list.get(i), "player_id", form.get("player_id"))) rows.add(rankRow(list.get(i), i + 1));
        }
        return page(rows, list.size());
    }

    private JsonObject myResult(Map<String, String> form) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            if (eq(r, "selfservice_id", form.get("selfservice_id")) && eq(r, "player_id", form.get("player_id"))) own.add(0, r);
        }
        JsonArray rows = new JsonArray();
        int from = (Math.max(1, toInt(form.get("page"))) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(own.size(), from + PAGE_SIZE); i++) rows.add(rankRow(own.get(i), i + 1));
        return page(rows, own.size());
    }

    // ---------------------------------------------------------------- the socket messages

    /**
     * The reply to one message a pad sent, over the socket or posted to the message URL. clientId
     * is the connection the pad was given in on_connection.
     */
    synchronized JsonObject handle(JsonObject msg, String clientId) {
        String type = str(msg, "type", "");
        if ("register_device".equals(type)) return register(msg, clientId);
        if ("set_rush_machine".equals(type) || "set_rush".equals(type)) return press(msg, clientId);
        if ("upload_score_single".equals(type) || "upload_score_rush".equals(type)) return examine(msg);
        if ("upload_media".equals(type)) return media(msg);
        return null;
    }

    private JsonObject register(JsonObject msg, String clientId) {
        String sn = str(msg, "sn", "");
        JsonObject dev = devices.get(sn);
        JsonObject m = matchById(str(msg, "pad_match_id", null));
        if (m == null && dev != null) m = matchById(dev.get("pad_match_id").getAsString());
        if (m == null) m = matches.get(0).getAsJsonObject();
        if (sn.isEmpty() || (dev == null && !m.get("auto_register").getAsBoolean())) {
            JsonObject reply = command("register_device", new JsonArray());
            reply.addProperty("msg", m.get("register_refused_msg").getAsString());
            return reply;
        }
        if (dev == null) dev = device(sn, m);
        String token = UUID.randomUUID().toString().replace("-", "");
        dev.addProperty("client_id", clientId != null ? clientId : str(msg, "client_id", ""));
        dev.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("device_code", dev.get("code").getAsInt());
        data.addProperty("merchant_id", toInt(m.getAsJsonObject("match").get("merchant_id").getAsString()));
        data.addProperty("update_testpaper_at", m.get("update_testpaper_at").getAsLong());
        JsonObject reply = command("register_device", data);
        reply.addProperty("token", token);
        return reply;
    }

    /** A buzzer press (set_rush_machine) or an answer race report (set_rush): the first of a round wins. */
    private JsonObject press(JsonObject msg, String clientId) {
        JsonObject dev = deviceOf(clientId, msg);
        String code = dev != null ? dev.get("code").getAsString() : str(msg, "device_code", "");
        JsonObject press = new JsonObject();
        press.addProperty("device_code", code);
        press.addProperty("used_time", toLong(str(msg, "used_time", "0")));
        press.addProperty("player_id", str(msg, "player_id", ""));
        if (winner == null) winner = press;
        JsonObject m = dev != null ? matchById(dev.get("pad_match_id").getAsString()) : null;
        JsonObject rush = (m != null ? m : matches.get(0).getAsJsonObject()).getAsJsonObject("rush");
        JsonObject player = find(players, "id", winner.get("player_id").getAsString());
        JsonObject data = new JsonObject();
        data.add("config", rush.get("config"));
        data.addProperty("device_code", winner.get("device_code").getAsString());
        data.addProperty("msg", rush.get("win_msg").getAsString()
                .replace("{code}", winner.get("device_code").getAsString())
                .replace("{name}", player != null && player.has("name") ? player.get("name").getAsString() : ""));
        data.addProperty("used_time", winner.get("used_time").getAsString());
        return command(code.equals(winner.get("device_code").getAsString()) ? "rush_success" : "rush_failed", data);
    }

    /** The verdict on one answer: right when the pad judged it right, or when a written or uploaded answer came with content. */
    private JsonObject examine(JsonObject msg) {
        JsonObject detail = firstDetail(msg);
        JsonArray answers = detail == null ? null : detail.getAsJsonArray("answer_details");
        JsonObject answer = answers == null || answers.size() == 0 ? new JsonObject() : answers.get(0).getAsJsonObject();
        String state = str(answer, "ck_state", "0");
        boolean right = "1".equals(state) || ("4".equals(state) && !str(answer, "user_answer", "").isEmpty());
        return command(right ? "send_examine_true" : "send_examine_false", null);
    }

    private JsonObject media(JsonObject msg) {
        String content = str(msg, "file_base64", null);
        String name = str(msg, "file_name", null);
        if (content == null || name == null) return null;
        String path = str(msg, "path", "");
        int dot = path.lastIndexOf('.');
        String key = "uploads/" + name + (dot > path.lastIndexOf('/') && dot >= 0 ? path.substring(dot) : "");
        objects.put(key, Base64.getMimeDecoder().decode(content));
        JsonObject data = new JsonObject();
        data.addProperty("path", base + "/" + key);
        data.addProperty("file_name", name);
        return command("upload_media", data);
    }

    // ---------------------------------------------------------------- the operator's pushes

    /**
     * The frame for an operator's push {cmd, data?, to?, ...}: keys other than cmd, data and to go
     * to the top level (theme_id, option_rand, show_answer...); data left out, or naming a paper,
     * a question or a player by id, is filled from the data files.
     */
    synchronized JsonObject frame(JsonObject req) {
        String cmd = str(req, "cmd", "");
        JsonElement given = req.get("data");
        JsonObject data = given != null && given.isJsonObject() ? given.getAsJsonObject() : null;
        JsonObject dev = to(str(req, "to", ""));
        JsonObject m = dev != null ? matchById(dev.get("pad_match_id").getAsString()) : null;
        if (m == null) m = matches.get(0).getAsJsonObject();
        JsonElement out = given;
        if (given == null && "send_match".equals(cmd)) {
            out = m.get("match");
        } else if (given == null && "sync_themes".equals(cmd)) {
            out = themes;
        } else if (given == null && cmd.startsWith("sync_testpaper_v")) {
            out = packages(m);
        } else if (data != null && (cmd.equals("send_tp") || cmd.equals("send_rush_tp")) && !data.has("questions")) {
            JsonObject paper = find(papers, "id", str(data, "id", null));
            if (paper != null) out = merge(paper.deepCopy(), data);
        } else if (data != null && (cmd.endsWith("_qtn") || cmd.equals("send_rush_machine"))) {
            out = merge(questionGroup(data, cmd.equals("send_rush_machine")), data);
        } else if (data != null && "show_stu".equals(cmd) && !data.has("player")) {
            JsonObject player = find(players, "id", str(data, "player_id", null));
            if (player != null) {
                JsonObject student = new JsonObject();
                student.add("stu_id", player.get("id"));
                student.add("stu_name", player.get("name"));
                student.addProperty("field_id", toLong(str(player, "field_id", "0")));
                student.add("player", player);
                JsonObject rest = data.deepCopy();
                rest.remove("player_id");
                out = merge(student, rest);
            }
        }
        if (cmd.equals("send_rush_machine") || cmd.equals("send_rush_qtn")) winner = null;
        JsonObject frame = command(cmd, out);
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getKey().matches("cmd|data|to")) frame.add(e.getKey(), e.getValue());
        }
        return frame;
    }

    /** A question group (send_qtn) or buzzer round (send_rush_machine) for the question qtn_id of the paper test_id. */
    private JsonObject questionGroup(JsonObject data, boolean machine) {
        JsonObject group = new JsonObject();
        group.addProperty("id", ++nextGroupId);
        JsonObject paper = find(papers, "id", str(data, "test_id", null));
        if (paper == null) return group;
        JsonArray questions = paper.getAsJsonArray("questions");
        JsonObject q = find(questions, "id", str(data, "qtn_id", null));
        if (q == null) return group;
        group.add("field_id", paper.get("field_id"));
        group.add("test_id", paper.get("id"));
        group.add("qtn_id", q.get("id"));
        int index = 0;
        while (!questions.get(index).equals(q)) index++;
        JsonObject progress = new JsonObject();
        progress.addProperty("msg", "Question " + (index + 1) + " of " + questions.size());
        progress.addProperty("now", index + 1);
        progress.addProperty("sum", questions.size());
        group.add("progress", progress);
        if (machine) {
            group.addProperty("time", q.get("time").getAsLong());
        } else {
            JsonArray list = new JsonArray();
            list.add(q);
            group.add("questions", list);
        }
        return group;
    }

    /** The client_id of the pad named by to (its client_id, sn or pad number); null for every pad. */
    synchronized String clientOf(String to) {
        JsonObject dev = to(to);
        return dev != null ? str(dev, "client_id", to) : to.isEmpty() || "all".equals(to) ? null : to;
    }

    private JsonObject to(String to) {
        for (JsonObject d : devices.values()) {
            if (to.equals(str(d, "client_id", null)) || to.equals(d.get("sn").getAsString()) || to.equals(d.get("code").getAsString())) return d;
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject device(String sn, JsonObject m) {
        JsonObject dev = devices.get(sn);
        if (dev == null) {
            dev = new JsonObject();
            dev.addProperty("sn", sn);
            dev.addProperty("code", devices.size() + 1);
            devices.put(sn, dev);
        }
        dev.addProperty("pad_match_id", m.getAsJsonObject("match").get("id").getAsString());
        return dev;
    }

    private JsonObject deviceOf(String clientId, JsonObject msg) {
        for (JsonObject d : devices.values()) {
            if (clientId != null && clientId.equals(str(d, "client_id", null))) return d;
        }
        for (JsonObject d : devices.values()) {
            if (eq(msg, "token", str(d, "token", "-")) || eq(msg, "device_id", d.get("sn").getAsString())
                    || eq(msg, "device_code", d.get("code").getAsString())) return d;
        }
        return null;
    }

    /** Where the match's paper and media packages are, and when its papers last changed. */
    private static JsonObject packages(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"update_testpaper_at", "tp_url", "tp_name", "media_url", "media_name"}) o.add(k, m.get(k));
        return o;
    }

    private JsonObject matchById(String id) {
        for (JsonElement m : matches) {
            if (m.getAsJsonObject().getAsJsonObject("match").get("id").getAsString().equals(id)) return m.getAsJsonObject();
        }
        return null;
    }

    private JsonObject firstDetail(JsonObject msg) {
        JsonArray details = msg == null || !msg.has("score_details") ? null : msg.getAsJsonArray("score_details");
        return details == null || details.size() == 0 ? null : details.get(0).getAsJsonObject();
    }

    JsonObject parse(String json) {
        try {
            JsonElement e = json == null ? null : JsonParser.parseString(json);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (list == null || value == null) return null;
        for (JsonElement e : list) {
            if (eq(e.getAsJsonObject(), key, value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key, null));
    }

    static String str(JsonObject o, String key, String dflt) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : dflt;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    static JsonObject command(String command, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("command", command);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject page(JsonArray rows, int total) {
        JsonObject o = ok(rows);
        o.addProperty("total", total);
        return o;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
