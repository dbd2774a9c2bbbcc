package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in server (test side): the shared plumbing endpoints. Placeholder images (/img/NAME.png: one solid
 * colour per name, no art is fetched), PNG writing (also for the captcha), and /__standin/code so a test in
 * another process can read the last SMS or captcha code as a user reads the SMS (and /__standin/reset).
 */
public final class CoreApi {
    private CoreApi() {
    }

    static void install(StandInServer s) {
        s.handlePrefix("/img/", r -> {
            String name = r.path.substring(5);
            int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
            return new StandInServer.Raw(200, "image/png", solidPng(r.i("w", 240), r.i("h", 120), rgb));
        });
        s.handle("/__standin/reset", r -> {
            StandInServer.reset();
            return StandInServer.ok(r);
        });
        s.handle("/__standin/code", r -> {
            String phone = r.p("phone");
            String code = "captcha".equals(r.p("kind")) ? (phone.isEmpty() ? s.state.lastCaptcha : s.state.captchas.get(phone))
                    : s.state.smsCodes.get(r.has("type") ? phone + "|" + r.p("type") : phone);
            return StandInServer.ok(r, "code", code == null ? "" : code);
        });
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static byte[] solidPng(int w, int h, int rgb) throws IOException {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, rgb);
        return png(w, h, px);
    }

    /** A PNG (8-bit RGB) of w x h pixels given as 0xRRGGBB. */
    public static byte[] png(int w, int h, int[] px) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw[k++] = (byte) (c >> 16);
                raw[k++] = (byte) (c >> 8);
                raw[k++] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream ih = new DataOutputStream(ihdr);
        ih.writeInt(w);
        ih.writeInt(h);
        ih.write(new byte[]{8, 2, 0, 0, 0});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }

    /** 5x7 digit glyphs, one row a string. */
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    /** A captcha picture of a digit code: dark digits on a light ground with a few noise lines. */
    public static byte[] captchaPng(String code) throws IOException {
        int scale = 4, w = 120, h = 48;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xEEF3FA);
        java.util.Random rnd = new java.util.Random(code.hashCode());
        for (int n = 0; n < 4; n++) {
            int y = rnd.nextInt(h);
            for (int x = 0; x < w; x++) px[Math.min(h - 1, Math.max(0, y + (x * (n - 2)) / 40)) * w + x] = 0xB0C4DE;
        }
        for (int c = 0; c < code.length(); c++) {
            int d = Character.digit(code.charAt(c), 10);
            if (d < 0) continue;
            int ox = 8 + c * 28, oy = 10 + rnd.nextInt(6);
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (DIGITS[d].charAt(gy * 5 + gx) != '1') continue;
                    for (int sy = 0; sy < scale; sy++) {
                        for (int sx = 0; sx < scale; sx++) {
                            int x = ox + gx * scale + sx, y = oy + gy * scale + sy;
                            if (x < w && y < h) px[y * w + x] = 0x1F3A93;
                        }
                    }
                }
            }
        }
        return png(w, h, px);
    }
}
