// Part of the stand-in for the competition server (see CompetitionServer.java).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The bytes of the files the competition server serves under /files/, made from files.json:
 * {"png": "#rrggbb", "width", "height"} a plain one-colour image, {"wav": seconds} silence,
 * {"json": "name.json"} a data file as loaded, {"file": "other/path"} another of these files,
 * {"zip": {"entry": spec...}} a package of them.
 */
final class SampleFiles {

    static Map<String, byte[]> make(JsonObject specs, Competition competition) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : specs.entrySet()) {
            files.put(e.getKey(), bytes(e.getValue().getAsJsonObject(), specs, competition));
        }
        return files;
    }

    private static byte[] bytes(JsonObject spec, JsonObject specs, Competition competition) throws IOException {
        if (spec.has("png")) {
            return png(spec.get("width").getAsInt(), spec.get("height").getAsInt(),
                    Integer.parseInt(spec.get("png").getAsString().substring(1), 16));
        }
        if (spec.has("wav")) return wav(spec.get("wav").getAsInt());
        if (spec.has("json")) return competition.load(spec.get("json").getAsString()).toString().getBytes(StandardCharsets.UTF_8);
        if (spec.has("file")) return bytes(specs.getAsJsonObject(spec.get("file").getAsString()), specs, competition);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> e : spec.getAsJsonObject("zip").entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(bytes(e.getValue().getAsJsonObject(), specs, competition));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(0);
                for (int x = 0; x < width; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        int32(header, width);
        int32(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** 8 kHz, 8-bit mono silence. */
    private static byte[] wav(int seconds) throws IOException {
        int n = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        int32le(out, 36 + n);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        int32le(out, 16);
        out.write(new byte[]{1, 0, 1, 0});
        int32le(out, 8000);
        int32le(out, 8000);
        out.write(new byte[]{1, 0, 8, 0});
        out.write("data".getBytes(StandardCharsets.US_ASCII));
        int32le(out, n);
        for (int i = 0; i < n; i++) out.write(0x80);
        return out.toByteArray();
    }

    private static void int32le(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }
}
