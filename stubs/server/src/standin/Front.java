package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in server (test side): the door on the stand-in's port. The JDK's HTTP server refuses a request path
 * that starts with "//", and the app names addresses such as "host//json/JSONServlet"; so each connection's
 * request head is read here, its path's leading slashes folded (and characters the JDK refuses escaped), "Connection: close" set (also on the answer,
 * so that a client does not reuse the connection), and the connection relayed to the JDK server on an inner port.
 */
final class Front {
    private Front() {
    }

    static void open(int port, int innerPort, ExecutorService pool) throws IOException {
        ServerSocket door = new ServerSocket();
        door.bind(new InetSocketAddress("127.0.0.1", port), 64);
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = door.accept();
                    pool.execute(() -> relay(client, innerPort, pool));
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-door");
        accept.setDaemon(true);
        accept.start();
    }

    private static void relay(Socket client, int innerPort, ExecutorService pool) {
        try (Socket c = client; Socket inner = new Socket("127.0.0.1", innerPort)) {
            InputStream in = c.getInputStream();
            byte[] head = readHead(in);
            if (head == null) return;
            String[] lines = new String(head, StandardCharsets.ISO_8859_1).split("\r\n");
            StringBuilder b = new StringBuilder();
            String[] first = lines[0].split(" ", 3);
            if (first.length == 3) b.append(first[0]).append(' ').append(target(first[1])).append(' ').append(first[2]);
            else b.append(lines[0]);
            b.append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (lines[i].isEmpty() || lines[i].toLowerCase().startsWith("connection:")) continue;
                b.append(lines[i]).append("\r\n");
            }
            b.append("Connection: close\r\n\r\n");
            OutputStream up = inner.getOutputStream();
            up.write(b.toString().getBytes(StandardCharsets.ISO_8859_1));
            up.flush();
            pool.execute(() -> copy(in, up));
            InputStream down = inner.getInputStream();
            byte[] answer = readHead(down);
            if (answer == null) return;
            String h = new String(answer, StandardCharsets.ISO_8859_1);
            OutputStream out = c.getOutputStream();
            out.write((h.substring(0, h.length() - 2) + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            copy(down, out);
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The request target with leading slashes folded and what java.net.URI refuses (e.g. "{" in a JSON query) escaped. */
    static String target(String t) {
        StringBuilder b = new StringBuilder();
        for (char ch : t.replaceFirst("^/{2,}", "/").toCharArray()) {
            if (ch > 0x20 && ch < 0x7f && "{}|\\^[]`\"<>".indexOf(ch) < 0) b.append(ch);
            else b.append(String.format("%%%02X", (int) ch & 0xff));
        }
        return b.toString();
    }

    /** The request head through its blank line, or null at end of stream. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int state = 0, ch;
        while ((ch = in.read()) >= 0) {
            out.write(ch);
            state = (ch == '\r' && (state == 0 || state == 2)) ? state + 1 : (ch == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (state == 4) return out.toByteArray();
            if (out.size() > 65536) return null;
        }
        return null;
    }

    private static void copy(InputStream from, OutputStream to) {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = from.read(buf)) >= 0) {
                to.write(buf, 0, n);
                to.flush();
            }
        } catch (IOException e) {
            // closed
        }
    }
}
