/*
 * Stand-in for a FlashAir Wi-Fi SD card's HTTP interface (host "flashair"), as the app's FlashAirRequest
 * callers use it: command.cgi op=100 (directory listing), 102 (update status), 104 (SSID), 105 (network key),
 * 106 (MAC address), 110 (Wi-Fi mode) and thumbnail.cgi. Not the real card: a small HTTP server on 127.0.0.1
 * whose storage is a folder of this machine (the folder is the card's root, "/DCIM" is <folder>/DCIM); the
 * thumbnail of a JPEG file is that image scaled down to fit 160x120. The app reaches it through the system
 * property simoo.flashair (host:port), read in FlashAirRequest.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class FlashAirCard {
    private final File root;
    private final String ssid;
    private final String password;
    private final String mac;
    /** The card's Wi-Fi mode as op=110 reports it (4: access point, always on). */
    public String mode = "4";
    private HttpServer http;
    private long seen;

    public FlashAirCard(File root, String ssid, String password, String mac) {
        this.root = root;
        this.ssid = ssid;
        this.password = password;
        this.mac = mac;
    }

    public FlashAirCard start(int port) throws IOException {
        seen = state(root);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** host:port, the value for the app's FlashAir host setting (system property simoo.flashair). */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        System.out.println("[flashair] " + path + "?" + query);
        byte[] out = null;
        if (path.equals("/command.cgi")) {
            String reply = command(params(query));
            if (reply != null) out = reply.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/thumbnail.cgi")) {
            out = thumbnail(file(URLDecoder.decode(query, "UTF-8")));
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    private String command(Map<String, String> p) {
        switch (String.valueOf(p.get("op"))) {
            case "100": return list(p.get("DIR"));
            case "102": {
                long now = state(root);
                boolean updated = now != seen;
                seen = now;
                return updated ? "1" : "0";
            }
            case "104": return ssid;
            case "105": return password;
            case "106": return mac;
            case "110": return mode;
            default: return null;
        }
    }

    /** "WLANSD_FILELIST", then one line per entry: directory,name,size,attribute,date,time (FAT packed). */
    private String list(String dir) {
        File d = dir == null ? null : file(dir);
        if (d == null || !d.isDirectory()) return null;
        String parent = dir.equals("/") ? "" : dir;
        StringBuilder sb = new StringBuilder("WLANSD_FILELIST\r\n");
        File[] entries = d.listFiles();
        Arrays.sort(entries);
        Calendar c = Calendar.getInstance();
        for (File f : entries) {
            c.setTimeInMillis(f.lastModified());
            int date = (c.get(Calendar.YEAR) - 1980) << 9 | (c.get(Calendar.MONTH) + 1) << 5 | c.get(Calendar.DAY_OF_MONTH);
            int time = c.get(Calendar.HOUR_OF_DAY) << 11 | c.get(Calendar.MINUTE) << 5 | c.get(Calendar.SECOND) / 2;
            sb.append(parent).append(',').append(f.getName()).append(',').append(f.isDirectory() ? 0 : f.length())
                    .append(',').append(f.isDirectory() ? 16 : 32).append(',').append(date).append(',').append(time)
                    .append("\r\n");
        }
        return sb.toString();
    }

    private static byte[] thumbnail(File f) throws IOException {
        if (f == null || !f.isFile() || !f.getName().toLowerCase().matches(".*\\.jpe?g")) return null;
        BufferedImage img = ImageIO.read(f);
        if (img == null) return null;
        double scale = Math.min(1, Math.min(160.0 / img.getWidth(), 120.0 / img.getHeight()));
        int w = Math.max(1, (int) (img.getWidth() * scale)), h = Math.max(1, (int) (img.getHeight() * scale));
        BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = thumb.createGraphics();
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, "jpg", out);
        return out.toByteArray();
    }

    /** The file at a card path ("/DCIM/100CANON"), or null for a path the card would not resolve. */
    private File file(String path) {
        if (!path.startsWith("/")) return null;
        File f = root;
        for (String part : path.substring(1).split("/", -1)) {
            if (part.isEmpty() && path.equals("/")) break;
            if (part.isEmpty() || part.equals(".") || part.equals("..")) return null;
            f = new File(f, part);
        }
        return f.exists() ? f : null;
    }

    /** Changes whenever a file under the folder is added, removed or rewritten. */
    private static long state(File dir) {
        long s = dir.lastModified();
        File[] entries = dir.listFiles();
        if (entries == null) return s;
        for (File f : entries) s = s * 31 + (f.isDirectory() ? state(f) : f.lastModified() + f.length());
        return s + entries.length;
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }
}
