/*
 * Stand-in for an ezShare Wi-Fi SD card: its HTTP interface in "share" mode, as ezshare/EZShare and
 * the ezshare/handler parsers speak it (GetFolders, GetFiles, Getallfiles, maxtime, devicemac, the
 * login at /publicdir/sendurl, /config, thumbnails and file downloads). Not the card: a small HTTP
 * server on 127.0.0.1 that serves a folder as the card's DCIM directory, each sub-folder a camera
 * folder and each file in it a photo, dated by its modification time; hidden ".name" ones are left
 * out. Files put in a folder while it runs are listed from the next request on. The app reaches it
 * through the system property simoo.ezshare (host:port), read in EZShare.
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
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class EzShareCard {
    public static final String HOST_PROPERTY = "simoo.ezshare";
    private static final Charset GB2312 = Charset.forName("GB2312");

    private final File dcim;
    private HttpServer http;
    /** Every request answered, as "GET /path?query", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public String password = "admin";
    public String ssid = "ezShare_card";
    public String mac = "00:1A:2B:3C:4D:5E";

    public EzShareCard(File dcim) {
        this.dcim = dcim;
    }

    /** java standin.EzShareCard <folder> [port] */
    public static void main(String[] args) throws Exception {
        EzShareCard card = new EzShareCard(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("ezShare card stand-in on " + card.host() + " serving " + args[0]);
    }

    public EzShareCard start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** host:port, the value of simoo.ezshare. */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** Puts a photo on the card as a camera would: folder/name, taken at the given time. */
    public File shoot(String folder, String name, byte[] jpeg, long takenAt) throws IOException {
        File f = new File(new File(dcim, folder), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), jpeg);
        f.setLastModified(takenAt);
        return f;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        System.out.println("[ezshare card] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            if (path.equals("/client")) {
                xml(ex, client(q, host));
            } else if (path.equals("/publicdir/sendurl")) {
                xml(ex, password.equals(q.get("password"))
                        ? "<response><clientLogin>1</clientLogin><mac>" + mac + "</mac></response>"
                        : "<response><clientLogin>-1</clientLogin></response>");
            } else if (path.equals("/config")) {
                if (q.containsKey("ssid")) ssid = q.get("ssid");
                if (q.containsKey("pass")) password = q.get("pass");
                xml(ex, "<device><ssid>" + esc(ssid) + "</ssid><password>" + esc(password) + "</password><auth>WPA2</auth>"
                        + "<chanel>6</chanel><mac>" + mac + "</mac><repeater>0</repeater></device>");
            } else if (path.equals("/logout")) {
                xml(ex, "");
            } else if (path.equals("/thumbnail")) {
                File f = photo(q.get("fdir"), q.get("fname"));
                send(ex, f == null ? null : thumbnail(f), "image/jpeg");
            } else if (path.toLowerCase().startsWith("/dcim/")) {
                String[] p = path.substring(6).split("/", 2);
                File f = p.length == 2 ? photo(p[0], p[1]) : null;
                send(ex, f == null ? null : Files.readAllBytes(f.toPath()), "image/jpeg");
            } else {
                send(ex, null, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, null, null);
        }
    }

    private String client(Map<String, String> q, String host) {
        String command = q.getOrDefault("command", "");
        switch (command) {
            case "GetFolders": {
                StringBuilder sb = new StringBuilder("<folders>");
                for (File d : folders()) {
                    sb.append("<folder type=\"0\"><name>").append(esc(d.getName())).append("</name><fileCount>")
                            .append(photos(d).size()).append("</fileCount><path>/DCIM/").append(esc(d.getName()))
                            .append("</path></folder>");
                }
                return sb.append("</folders>").toString();
            }
            case "GetFiles": {
                List<File> files = photos(new File(dcim, q.getOrDefault("folderDir", "")));
                int size = Integer.parseInt(q.getOrDefault("pageNum", "20"));
                int from = Math.max(0, Integer.parseInt(q.getOrDefault("pageId", "1")) - 1) * size;
                return files(files.subList(Math.min(from, files.size()), Math.min(from + size, files.size())), host);
            }
            case "Getallfiles": {
                // the files after the (ctime, filename) mark, as the auto-download loop keeps it
                long ctime = Long.parseLong(q.getOrDefault("ctime", "0"));
                String name = q.getOrDefault("filename", "");
                List<File> after = new ArrayList<>();
                for (File f : allPhotos()) {
                    long t = fat(f.lastModified());
                    if (t > ctime || (t == ctime && f.getName().compareTo(name) > 0)) after.add(f);
                }
                return files(after, host);
            }
            case "maxtime": {
                List<File> all = allPhotos();
                File newest = all.isEmpty() ? null : all.get(0);
                return "<response><time>" + (newest == null ? 0 : fat(newest.lastModified())) + "</time><name>"
                        + (newest == null ? "" : esc(newest.getName())) + "</name></response>";
            }
            case "devicemac":
                return "<response><mac>" + mac + "</mac></response>";
            default:
                return null;
        }
    }

    private String files(List<File> files, String host) {
        StringBuilder sb = new StringBuilder("<files>");
        for (File f : files) {
            String dir = f.getParentFile().getName();
            long t = fat(f.lastModified());
            sb.append("<file><name>").append(esc(f.getName())).append("</name><fileSize>").append(f.length())
                    .append("</fileSize><createTime>").append(t).append("</createTime><thumbURL>http://").append(host)
                    .append("/thumbnail?fdir=").append(esc(dir)).append("&amp;fname=").append(esc(f.getName()))
                    .append("&amp;ftime=").append(t).append("</thumbURL><imgURL>http://").append(host).append("/dcim/")
                    .append(esc(dir)).append("/").append(esc(f.getName())).append("</imgURL></file>");
        }
        return sb.append("</files>").toString();
    }

    /** The camera folders, newest (highest name) first. */
    private List<File> folders() {
        File[] dirs = dcim.listFiles(d -> d.isDirectory() && !d.getName().startsWith("."));
        List<File> list = new ArrayList<>(Arrays.asList(dirs == null ? new File[0] : dirs));
        list.sort(Comparator.comparing(File::getName).reversed());
        return list;
    }

    /** A folder's files, newest first. */
    private static List<File> photos(File folder) {
        File[] files = folder.listFiles(f -> f.isFile() && !f.getName().startsWith("."));
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
        return list;
    }

    private List<File> allPhotos() {
        List<File> all = new ArrayList<>();
        for (File d : folders()) all.addAll(photos(d));
        all.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
        return all;
    }

    /** The file folder/name on the card, or null; names that would leave the card are refused. */
    private File photo(String folder, String name) {
        if (folder == null || name == null || folder.contains("..") || name.contains("..") || name.contains("/")) return null;
        for (File d : folders()) {
            if (d.getName().equalsIgnoreCase(folder)) {
                for (File f : photos(d)) if (f.getName().equalsIgnoreCase(name)) return f;
            }
        }
        return null;
    }

    /** A JPEG at most 160 px wide or high; the file itself when it does not decode as an image. */
    private static byte[] thumbnail(File f) throws IOException {
        BufferedImage img = ImageIO.read(f);
        if (img == null) return Files.readAllBytes(f.toPath());
        double k = Math.min(1.0, 160.0 / Math.max(img.getWidth(), img.getHeight()));
        int w = Math.max(1, (int) (img.getWidth() * k)), h = Math.max(1, (int) (img.getHeight() * k));
        BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(small, "jpg", out);
        return out.toByteArray();
    }

    /** A time packed as the card does (FAT): date in the high 16 bits, time of day in the low 16. */
    public static long fat(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        long date = ((c.get(Calendar.YEAR) - 1980) << 9) | ((c.get(Calendar.MONTH) + 1) << 5) | c.get(Calendar.DAY_OF_MONTH);
        long time = (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) / 2);
        return date << 16 | time;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                q.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return q;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The card's replies: XML in GB2312 bytes, no charset named (EZNetUtil decodes them so). */
    private static void xml(HttpExchange ex, String body) throws IOException {
        send(ex, body == null ? null : body.getBytes(GB2312), "text/xml");
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
