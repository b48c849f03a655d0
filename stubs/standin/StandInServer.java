/*
 * Stand-in for the app's backend servers (API, upload/image host, feedback object storage, file center).
 * Not the real service: a small in-memory HTTP server that does the work the app's calls imply, seeded from
 * seed.json beside this file. Started by the README's start command and by the tests on 127.0.0.1.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
    private final Random random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer http;

    // data
    public final Map<String, JsonObject> users = new LinkedHashMap<>();      // uid (phone) -> user
    final Map<String, String> tempKeys = new HashMap<>();                    // userKey -> tokenKey
    public final Map<String, String> smsCodes = new HashMap<>();             // phone -> code
    final Map<String, Long> smsSent = new HashMap<>();                       // phone -> when its code was sent
    public long codeValidMillis = 5 * 60 * 1000;                             // a code expires after this
    final Map<String, String> sessions = new HashMap<>();                    // jwt or accessToken -> uid
    public final List<JsonObject> tasks = new CopyOnWriteArrayList<>();
    // the public maps are read by the tests' thread while the server's thread writes them
    public final Map<String, List<JsonObject>> photos = java.util.Collections.synchronizedMap(new HashMap<>()); // jobId -> photos
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();                // path -> bytes
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> activities = new LinkedHashMap<>(); // orderNo -> event
    final List<JsonObject> photographers = new ArrayList<>();
    public final Map<String, List<JsonObject>> history = new ConcurrentHashMap<>();   // uid -> picked photographers
    final Map<String, List<JsonObject>> roomHeads = new HashMap<>();        // activityId -> opening images
    final Map<String, JsonObject> venueConfigs = new HashMap<>();           // activityId -> poster settings
    final Map<String, JsonObject> fileRecords = new HashMap<>();            // fileListNo/md5 -> record
    public final List<String> usageLog = new CopyOnWriteArrayList<>();
    JsonArray regions = new JsonArray();
    public JsonObject version = new JsonObject();
    private int nextId = 5000;

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on " + s.base());
    }

    public StandInServer start(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void seed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new java.io.FileInputStream("stubs/standin/seed.json");
        JsonObject s = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        int table = 1;
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("tableId", table++);
            u.addProperty("newUser", 0);
            users.put(str(u, "uid"), u);
        }
        for (JsonElement e : s.getAsJsonArray("photographers")) photographers.add(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("tasks")) tasks.add(e.getAsJsonObject());
        regions = s.getAsJsonArray("regions");
        version = s.getAsJsonObject("version");
    }

    // ---------------------------------------------------------------- HTTP

    private static class Req {
        String method, path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> partNames = new HashMap<>();
        JsonObject json = new JsonObject();
        String user;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        parseQuery(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // a body such as "" or plain text carries no fields
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.user = auth == null ? null : sessions.get(auth.replace("Bearer ", ""));
        if (r.user == null && r.form.containsKey("access_token")) r.user = sessions.get(r.form.get("access_token"));
        if (r.user == null && r.parts.containsKey("access_token")) r.user = sessions.get(text(r, "access_token"));
        System.out.println("[stand-in] " + r.method + " " + r.path);
        Object out;
        try {
            out = route(r);
        } catch (RuntimeException e) {
            out = fail("500", String.valueOf(e.getMessage()));
        }
        if (out instanceof byte[]) {
            send(ex, 200, (byte[]) out, "image/jpeg");
        } else if (out == null) {
            send(ex, 404, "{\"code\":\"404\",\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            send(ex, 200, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }
    }

    private Object route(Req r) {
        String p = r.path;
        if (r.method.equals("GET") && files.containsKey(p)) return files.get(p);
        switch (p) {
            case "/account/login": return tempToken();
            case "/account/new/loginpwd": return passwordLogin(r);
            case "/account/new/login": return oneKeyLogin(r);
            case "/account/new/sentmsg": return sendCode(r);
            case "/account/new/confirmcode": return confirmCode(r);
            case "/account/new/setpwd": return setPassword(r);
            case "/user/updatePwd": return updatePassword(r);
            case "/index": return mine(r);
            case "/online/update":
            case "/online/getLatestVersionInfo": return ok(version);
            case "/photograph/task/getTaskNewList":
            case "/hy/task/getHyPhotoTaskList": return taskList(r);
            case "/photograph/task/submitJobTime":
            case "/hy/task/changeShootState": return execTask(r);
            case "/photograph/task/selectTaskDetail": return taskDetail(r);
            case "/upload":
            case "/api/fileapi/UploadCFile_diy": return upload(r);
            case "/api/fileapi/GetCPhotos": return cloudPhotos(r);
            case "/api/fileapi/GetCPhotosTotal": return cloudTotal(r);
            case "/photograph/deletePicture": return deletePicture(r);
            case "/feedback/policy.json": return policy(r);
            case "/": return ossUpload(r);
            case "/feedback/save": return saveFeedback(r);
            case "/photograph/activity/list": return activityList(r);
            case "/photograph/activity/create": return activityCreate(r);
            case "/photograph/activity/edit": return activityEdit(r);
            case "/photograph/activity/detail": return activityDetail(r);
            case "/photograph/activity/delete": return activityDelete(r);
            case "/photograph/activity/getTaskId": return taskId();
            case "/photograph/activity/photographerPage": return photographerPage(r);
            case "/photograph/activity/photographerHistoryPage": return historyPage(r);
            case "/photograph/activity/insertPhotographerHistory": return insertHistory(r);
            case "/photograph/activity/insertImageUrlByOrderNo": return insertImageUrl(r);
            case "/photograph/activity/selectImageUrlByOrderNo": return selectImageUrl(r);
            case "/photograph/api/loadMtqDetail": return loadMtqDetail(r);
            case "/iot/venue/config": return venueConfig(r);
            case "/iot/room/head/selectList": return roomHeadList(r);
            case "/iot/room/head/insert": return roomHeadInsert(r);
            case "/iot/room/head/edit": return roomHeadEdit(r);
            case "/iot/room/head/delete": return roomHeadDelete(r);
            case "/common/base/region/getnew": return intOk(regions);
            case "/photograph/task/updateIotUserDetail": return updateUserDetail(r);
            case "/sign/file/listFile/getFileByInfo": return fileByInfo(r);
            case "/sign/file/fileRel/createFileList": return createFileList();
            case "/sign/file/fileRel/incorporateFileList":
            case "/sign/file/fileRel/getFileByListNo": return ok(r.json);
            case "/fileCenter/getToken": return r.user == null ? fail("500", "未登录") : intOk(token(r.user));
            case "/usageStatistics/collectUsage/2":
            case "/lotAppLog/uploadFileCallback":
                usageLog.add(p + " " + r.user);
                return ok(null);
            default:
                if (p.startsWith("/photograph/task/getUserDetail/")) return userDetail(r, p.substring(p.lastIndexOf('/') + 1));
                return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object tempToken() {
        JsonObject d = new JsonObject();
        String tokenKey = randomString(16), userKey = randomString(24);
        tempKeys.put(userKey, tokenKey);
        d.addProperty("tokenKey", tokenKey);
        d.addProperty("userKey", userKey);
        return ok(d);
    }

    private String decrypt(String cipherText, String userKey) {
        String key = userKey == null ? null : tempKeys.remove(userKey);
        if (key == null || cipherText == null) return null;
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Object loginData(JsonObject u) {
        String uid = str(u, "uid");
        String jwt = "jwt-" + randomString(20), access = "at-" + randomString(20);
        sessions.put(jwt, uid);
        sessions.put(access, uid);
        JsonObject d = new JsonObject();
        d.add("tableId", u.get("tableId"));
        d.addProperty("uid", uid);
        d.addProperty("realName", str(u, "realName"));
        d.addProperty("jwt", jwt);
        d.addProperty("accessToken", access);
        d.addProperty("uploadUrl", base() + "/upload");
        d.add("newUser", u.get("newUser"));
        return ok(d);
    }

    private Object passwordLogin(Req r) {
        JsonObject u = users.get(str(r.json, "uid"));
        String pwd = decrypt(str(r.json, "password"), str(r.json, "userKey"));
        if (u == null || pwd == null || !pwd.equals(str(u, "password"))) return fail("500", "账号或密码错误");
        return loginData(u);
    }

    private Object oneKeyLogin(Req r) {
        JsonObject u = users.get(str(r.json, "uid"));
        if (u == null) return fail("1001", "该手机号未注册");
        return loginData(u);
    }

    private Object sendCode(Req r) {
        String phone = str(r.json, "uid");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("500", "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsSent.put(phone, System.currentTimeMillis());
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return ok("发送成功");
    }

    private Object confirmCode(Req r) {
        String phone = str(r.json, "uid"), code = str(r.json, "code");
        if (code == null || !code.equals(smsCodes.get(phone))) return fail("500", "验证码错误");
        if (System.currentTimeMillis() - smsSent.get(phone) > codeValidMillis) return fail("500", "验证码已过期");
        smsCodes.remove(phone);
        JsonObject u = users.get(phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("uid", phone);
            u.addProperty("realName", phone);
            u.addProperty("username", phone);
            u.addProperty("reviewStatus", 0);
            u.addProperty("tableId", users.size() + 1);
            u.addProperty("newUser", 1);
            users.put(phone, u);
        }
        return loginData(u);
    }

    private Object setPassword(Req r) {
        JsonObject u = users.get(str(r.json, "uid"));
        String pwd = decrypt(str(r.json, "password"), str(r.json, "userKey"));
        String confirm = decrypt(str(r.json, "confirmPwd"), str(r.json, "confirmUKey"));
        if (u == null) return fail("500", "用户不存在");
        if (pwd == null || !pwd.equals(confirm)) return fail("500", "两次密码不一致");
        u.addProperty("password", pwd);
        u.addProperty("newUser", 0);
        return ok("设置成功");
    }

    private Object updatePassword(Req r) {
        JsonObject u = r.user == null ? null : users.get(r.user);
        if (u == null) return fail("500", "未登录");
        String old = decrypt(str(r.json, "oldPassword"), str(r.json, "oldKey"));
        String pwd = decrypt(str(r.json, "password"), str(r.json, "userKey"));
        String confirm = decrypt(str(r.json, "confirmPwd"), str(r.json, "confirmUKey"));
        if (old == null || !old.equals(str(u, "password"))) return fail("500", "原密码错误");
        if (pwd == null || !pwd.equals(confirm)) return fail("500", "两次密码不一致");
        u.addProperty("password", pwd);
        JsonObject o = ok(null);
        o.addProperty("msg", "修改成功");
        o.addProperty("message", "修改成功");
        return o;
    }

    private Object mine(Req r) {
        JsonObject u = r.user == null ? null : users.get(r.user);
        if (u == null) return fail("500", "未登录");
        JsonObject user = new JsonObject();
        user.addProperty("username", str(u, "username"));
        user.addProperty("phone", str(u, "uid"));
        user.add("reviewStatus", u.get("reviewStatus"));
        JsonObject d = new JsonObject();
        d.add("user", user);
        d.addProperty("taskActivityCount", countTasks(r.user, 9));
        d.addProperty("endTaskCount", countTasks(r.user, 3));
        return ok(d);
    }

    private Object userDetail(Req r, String id) {
        JsonObject u = r.user != null ? users.get(r.user) : null;
        for (JsonObject x : users.values()) if (id.equals(String.valueOf(x.get("tableId")))) u = x;
        if (u == null) return fail("500", "用户不存在");
        JsonObject d = u.deepCopy();
        d.remove("password");
        d.addProperty("phone", str(u, "uid"));
        return ok(d);
    }

    private Object updateUserDetail(Req r) {
        JsonObject u = r.user == null ? null : users.get(r.user);
        if (u == null) return fail("500", "未登录");
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (e.getKey().equals("uid") || e.getKey().equals("password")) continue;
            JsonElement v = e.getValue();
            // the list fields come as photoProvince[], photoCity[] ...; the detail answers them as lists under
            // photoProvinces, photoCities ... and as comma strings under the names they came with
            String key = e.getKey().endsWith("City") ? e.getKey().replace("City", "Cities") : e.getKey().endsWith("Id") || e.getKey().endsWith("Province") ? e.getKey() + "s" : e.getKey();
            if (v.isJsonArray()) {
                List<String> l = new ArrayList<>();
                for (JsonElement x : v.getAsJsonArray()) l.add(x.getAsString());
                u.add(key, v);
                u.addProperty(e.getKey(), String.join(",", l));
            } else {
                u.add(key, v);
            }
        }
        return ok("保存成功");
    }

    // ---------------------------------------------------------------- tasks and photos

    private int countTasks(String uid, int status) {
        int n = 0;
        for (JsonObject t : tasks) if (uid.equals(str(t, "owner")) && t.get("jobStatus").getAsInt() == status) n++;
        return n;
    }

    private Object taskList(Req r) {
        if (r.user == null) return fail("500", "未登录");
        int status = intOf(r.json, "jobStatus", 9);
        String kw = str(r.json, "keywords");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (!r.user.equals(str(t, "owner")) || t.get("jobStatus").getAsInt() != status) continue;
            if (kw != null && !kw.isEmpty() && !(str(t, "sceneName") + str(t, "reservationsName") + str(t, "mobileNo")).contains(kw)) continue;
            all.add(t);
        }
        return page(all, intOf(r.json, "start", 1), intOf(r.json, "limit", 10));
    }

    private JsonObject findTask(String jobId) {
        for (JsonObject t : tasks) if (String.valueOf(t.get("jobId")).equals(jobId)) return t;
        return null;
    }

    private Object execTask(Req r) {
        JsonObject t = null;
        for (JsonObject x : tasks) if (String.valueOf(x.get("id")).equals(str(r.json, "id"))) t = x;
        if (t == null || r.user == null || !r.user.equals(str(t, "owner"))) return fail("500", "任务不存在");
        int op = intOf(r.json, "operationType", 0);
        if (op == 1) t.addProperty("shootState", 1);
        else if (op == 3) t.addProperty("jobStatus", 3);
        else return fail("500", "无效操作");
        return ok(null);
    }

    private Object taskDetail(Req r) {
        JsonObject t = findTask(str(r.json, "jobId"));
        return t == null ? fail("500", "任务不存在") : ok(t);
    }

    private Object upload(Req r) {
        if (r.user == null) return fail("401", "access_token 无效");
        byte[] file = r.parts.get("file");
        String job = text(r, "work_order_no");
        if (job == null) job = text(r, "job_id");
        if (job == null) job = text(r, "fileListNo"); // event images (cover, poster, opening) go to a file list
        if (file == null || job == null) return fail("400", "缺少文件");
        String original = r.partNames.getOrDefault("file", "photo.jpg");
        String name = (nextId++) + "_" + original;
        files.put("/files/" + name, file);
        JsonObject photo = new JsonObject();
        photo.addProperty("file_id", Long.parseLong(name.substring(0, name.indexOf('_'))));
        photo.addProperty("file_name", name);
        photo.addProperty("original_file_name", original);
        photo.addProperty("oss_url", base() + "/files/" + name);
        photo.addProperty("oss_thumb_url", base() + "/files/" + name);
        photos.computeIfAbsent(job, k -> new CopyOnWriteArrayList<>()).add(photo);
        JsonObject d = new JsonObject();
        d.addProperty("fileName", name);
        d.addProperty("OriginFileName", original);
        d.addProperty("FileName", name);
        d.addProperty("OssPath", base() + "/files/" + name);
        d.addProperty("oss_thumb_url", base() + "/files/" + name);
        d.addProperty("url", base() + "/files/" + name);
        d.addProperty("fileId", nextId++);
        d.addProperty("Uploaded", true);
        JsonObject res = new JsonObject();
        res.addProperty("code", "0");
        res.addProperty("message", "ok");
        res.addProperty("msg", "ok");
        res.add("data", d);
        return res;
    }

    private String jobOf(Req r) {
        String job = r.form.get("job_id");
        return job != null ? job : text(r, "job_id");
    }

    private Object cloudPhotos(Req r) {
        if (r.user == null) return fail("401", "access_token 无效");
        JsonObject d = new JsonObject();
        d.add("photos", gson.toJsonTree(photos.getOrDefault(jobOf(r), new ArrayList<>())));
        JsonObject res = new JsonObject();
        res.addProperty("code", "0");
        res.addProperty("message", "ok");
        res.add("data", d);
        return res;
    }

    private Object cloudTotal(Req r) {
        if (r.user == null) return fail("401", "access_token 无效");
        JsonObject d = new JsonObject();
        d.addProperty("Total", photos.getOrDefault(jobOf(r), new ArrayList<>()).size());
        JsonObject res = new JsonObject();
        res.addProperty("code", "0");
        res.add("data", d);
        return res;
    }

    private Object deletePicture(Req r) {
        if (r.user == null) return fail("500", "未登录");
        List<JsonObject> list = photos.getOrDefault(r.form.get("jobId"), new ArrayList<>());
        String names = r.form.get("fileName");
        int removed = 0;
        for (String n : names == null ? new String[0] : names.split(",")) {
            for (JsonObject ph : list) {
                if (n.equals(str(ph, "file_name"))) {
                    list.remove(ph);
                    files.remove("/files/" + n);
                    removed++;
                }
            }
        }
        return removed == 0 ? fail("500", "图片不存在") : ok(null);
    }

    // ---------------------------------------------------------------- feedback

    private Object policy(Req r) {
        if (r.user == null) return fail("500", "未登录");
        JsonObject d = new JsonObject();
        d.addProperty("accessId", "standin");
        d.addProperty("policy", Base64.getEncoder().encodeToString(("{\"user\":\"" + r.user + "\"}").getBytes(StandardCharsets.UTF_8)));
        d.addProperty("signature", randomString(12));
        d.addProperty("dir", "feedback");
        d.addProperty("host", base());
        return ok(d);
    }

    private Object ossUpload(Req r) {
        String key = text(r, "key");
        byte[] file = r.parts.get("file");
        if (key == null || file == null || !"standin".equals(text(r, "OSSAccessKeyId"))) return fail("403", "policy");
        files.put("/" + key, file);
        return ok(null);
    }

    private Object saveFeedback(Req r) {
        if (r.user == null) return fail("500", "未登录");
        JsonObject f = r.json.deepCopy();
        f.addProperty("user", r.user);
        feedback.add(f);
        return ok("提交成功");
    }

    // ---------------------------------------------------------------- events

    private Object activityList(Req r) {
        if (r.user == null) return fail("500", "未登录");
        String kw = str(r.json, "keywords");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : activities.values()) {
            if (!r.user.equals(str(a, "owner")) || "1".equals(str(a, "deleteFlag"))) continue;
            if (kw != null && !kw.isEmpty() && !(str(a, "taskName") + str(a, "customerName") + str(a, "customerPhone")).contains(kw)) continue;
            all.add(a);
        }
        List<JsonObject> newestFirst = new ArrayList<>(all);
        java.util.Collections.reverse(newestFirst);
        return page(newestFirst, intOf(r.json, "start", 1), intOf(r.json, "limit", 10));
    }

    private void fillActivity(JsonObject a) {
        a.addProperty("taskName", str(a, "name") != null ? str(a, "name") : str(a, "activityName"));
        a.addProperty("qrCodeUrl", base() + "/qr/" + str(a, "orderNo"));
        a.addProperty("deleteFlag", "0");
        JsonArray conf = a.has("conference") && a.get("conference").isJsonArray() ? a.getAsJsonArray("conference") : new JsonArray();
        for (JsonElement c : conf) {
            JsonObject co = c.getAsJsonObject();
            if (!co.has("PhotographerList") || !co.get("PhotographerList").isJsonArray()) continue;
            for (JsonElement p : co.getAsJsonArray("PhotographerList")) {
                JsonObject ph = p.getAsJsonObject();
                if (str(ph, "taskId") == null || str(ph, "taskId").isEmpty()) ph.addProperty("taskId", String.valueOf(nextId++));
                if (!ph.has("jobStatus")) ph.addProperty("jobStatus", "0"); // "0": not yet shot, still editable
            }
        }
    }

    private Object activityCreate(Req r) {
        if (r.user == null) return fail("500", "未登录");
        JsonObject a = r.json.deepCopy();
        String orderNo = "AO" + (nextId++);
        a.addProperty("orderNo", orderNo);
        a.addProperty("activityId", String.valueOf(nextId++));
        a.addProperty("jobId", String.valueOf(nextId++));
        a.addProperty("owner", r.user);
        a.addProperty("createTime", System.currentTimeMillis()); // the list reads a time stamp
        fillActivity(a);
        activities.put(orderNo, a);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"activityId", "orderNo", "jobId"}) d.add(k, a.get(k));
        d.addProperty("coverUrl", str(a, "taskCoverUrl"));
        d.addProperty("posterUrl", str(a, "taskPosterUrl"));
        return ok(d);
    }

    private JsonObject ownActivity(Req r) {
        JsonObject a = activities.get(str(r.json, "orderNo"));
        return a != null && r.user != null && r.user.equals(str(a, "owner")) && !"1".equals(str(a, "deleteFlag")) ? a : null;
    }

    private Object activityEdit(Req r) {
        JsonObject a = ownActivity(r);
        if (a == null) return fail("500", "活动不存在");
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (!e.getKey().equals("owner") && !e.getKey().equals("activityId")) a.add(e.getKey(), e.getValue());
        }
        fillActivity(a);
        return ok(null);
    }

    private Object activityDetail(Req r) {
        JsonObject a = ownActivity(r);
        return a == null ? fail("500", "活动不存在") : ok(a);
    }

    private Object activityDelete(Req r) {
        JsonObject a = ownActivity(r);
        if (a == null) return fail("500", "活动不存在");
        a.addProperty("deleteFlag", "1");
        return ok("删除成功");
    }

    private Object taskId() {
        JsonObject d = new JsonObject();
        d.addProperty("taskId", String.valueOf(nextId++));
        return ok(d);
    }

    private Object photographerPage(Req r) {
        String kw = null;
        for (String k : new String[]{"keywords", "keyword", "name", "phone"}) if (kw == null) kw = str(r.json, k);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : photographers) {
            if (kw == null || kw.isEmpty() || str(p, "phone").contains(kw) || str(p, "realName").contains(kw)) found.add(p);
        }
        return page(found, intOf(r.json, "page", intOf(r.json, "start", 1)), intOf(r.json, "limit", 10));
    }

    private Object historyPage(Req r) {
        if (r.user == null) return fail("500", "未登录");
        return page(history.getOrDefault(r.user, new ArrayList<>()), intOf(r.json, "page", intOf(r.json, "start", 1)), intOf(r.json, "limit", 10));
    }

    private Object insertHistory(Req r) {
        if (r.user == null) return fail("500", "未登录");
        // built aside and then put, so a reader never sees the user's history without the new pick
        List<JsonObject> h = new CopyOnWriteArrayList<>(history.getOrDefault(r.user, new ArrayList<>()));
        h.removeIf(p -> String.valueOf(p.get("phone")).equals(String.valueOf(r.json.get("phone"))));
        JsonObject p = r.json.deepCopy();
        p.remove("userId");
        h.add(0, p);
        history.put(r.user, h);
        return ok(null);
    }

    private Object insertImageUrl(Req r) {
        JsonObject a = ownActivity(r);
        if (a == null) return fail("500", "活动不存在");
        if (str(r.json, "coverUrl") != null) a.addProperty("taskCoverUrl", str(r.json, "coverUrl"));
        if (str(r.json, "posterUrl") != null) a.addProperty("taskPosterUrl", str(r.json, "posterUrl"));
        return ok("保存成功");
    }

    private Object selectImageUrl(Req r) {
        JsonObject a = ownActivity(r);
        if (a == null) return fail("500", "活动不存在");
        JsonObject d = new JsonObject();
        d.addProperty("coverUrl", str(a, "taskCoverUrl"));
        d.addProperty("posterUrl", str(a, "taskPosterUrl"));
        return ok(d);
    }

    private JsonObject activityById(String id) {
        for (JsonObject a : activities.values()) if (String.valueOf(a.get("activityId")).replace("\"", "").equals(id)) return a;
        return null;
    }

    private Object loadMtqDetail(Req r) {
        String id = str(r.json, "activityId");
        JsonObject a = activityById(id);
        if (a == null) return fail("500", "活动不存在");
        JsonObject d = venueConfigs.containsKey(id) ? venueConfigs.get(id).deepCopy() : new JsonObject();
        d.addProperty("posterImg", str(a, "taskPosterUrl"));
        if (!d.has("backgroundTitleImg")) d.addProperty("backgroundTitleImg", ""); // no title background
        JsonArray venues = new JsonArray();
        JsonArray conf = a.has("conference") && a.get("conference").isJsonArray() ? a.getAsJsonArray("conference") : new JsonArray();
        for (JsonElement c : conf) {
            JsonObject v = new JsonObject();
            v.addProperty("scenes", str(c.getAsJsonObject(), "sceneName"));
            venues.add(v);
        }
        d.add("venues", venues);
        return ok(d);
    }

    private Object venueConfig(Req r) {
        String id = str(r.json, "activityId");
        if (activityById(id) == null) return fail("500", "活动不存在");
        venueConfigs.put(id, r.json.deepCopy());
        return ok("保存成功");
    }

    private Object roomHeadList(Req r) {
        JsonObject d = new JsonObject();
        d.add("roomHeadSetList", gson.toJsonTree(roomHeads.getOrDefault(str(r.json, "activityId"), new ArrayList<>())));
        JsonObject res = ok(d);
        res.add("result", d);
        return res;
    }

    private Object roomHeadInsert(Req r) {
        List<JsonObject> l = roomHeads.computeIfAbsent(str(r.json, "activityId"), k -> new ArrayList<>());
        if (l.size() >= 9) return fail("500", "最多九张");
        JsonObject h = new JsonObject();
        h.addProperty("fileId", String.valueOf(nextId++));
        h.addProperty("fileUrl", str(r.json, "fileUrl"));
        l.add(h);
        return ok("添加成功");
    }

    private JsonObject findHead(String fileId) {
        for (List<JsonObject> l : roomHeads.values()) for (JsonObject h : l) if (str(h, "fileId").equals(fileId)) return h;
        return null;
    }

    private Object roomHeadEdit(Req r) {
        JsonObject h = findHead(str(r.json, "fileId"));
        if (h == null) return fail("500", "图片不存在");
        h.addProperty("fileUrl", str(r.json, "fileUrl"));
        return ok("修改成功");
    }

    private Object roomHeadDelete(Req r) {
        JsonObject h = findHead(str(r.json, "fileId"));
        if (h == null) return fail("500", "图片不存在");
        for (List<JsonObject> l : roomHeads.values()) l.remove(h);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- file center

    private Object fileByInfo(Req r) {
        JsonObject rec = fileRecords.get(str(r.json, "fileListNo") + "/" + str(r.json, "md5"));
        JsonArray data = new JsonArray();
        if (rec != null) data.add(rec);
        return intOk(data);
    }

    private Object createFileList() {
        JsonObject d = new JsonObject();
        d.addProperty("fileListNo", "FL" + (nextId++));
        d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok(d);
    }

    /** Records an uploaded file in the file center, so that getFileByInfo finds it by list and md5. */
    public void recordFile(String fileListNo, String md5, JsonObject record) {
        fileRecords.put(fileListNo + "/" + md5, record);
    }

    // ---------------------------------------------------------------- helpers

    private String token(String uid) {
        for (Map.Entry<String, String> e : sessions.entrySet()) if (e.getValue().equals(uid) && e.getKey().startsWith("at-")) return e.getKey();
        return "";
    }

    private JsonObject page(List<JsonObject> all, int page, int limit) {
        if (page < 1) page = 1;
        if (limit < 1) limit = 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) rows.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("rows", rows);
        d.addProperty("total", all.size());
        d.addProperty("size", limit);
        d.addProperty("current", page);
        d.addProperty("pages", (all.size() + limit - 1) / limit);
        return ok(d);
    }

    private JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "成功");
        o.addProperty("message", "成功");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    private JsonObject intOk(Object data) {
        JsonObject o = ok(data);
        o.addProperty("code", 200);
        return o;
    }

    private JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(JsonObject o, String k, int def) {
        try {
            return Integer.parseInt(str(o, k));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String text(Req r, String k) {
        byte[] b = r.parts.get(k);
        return b == null ? r.form.get(k) : new String(b, StandardCharsets.UTF_8);
    }

    private String randomString(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return b.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            try {
                into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                r.parts.put(name.group(1), value);
                if (file.find()) r.partNames.put(name.group(1), file.group(1));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
