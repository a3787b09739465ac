// Stand-in for the app's backend, for tests and local runs. Not the real service: one small HTTP
// server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that serves the app's API, a minimal
// object store for the OSS SDK, the customer-service calls and a few plain web pages.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend. Start from code:
 * <pre>
 *   BackendServer server = BackendServer.start(0);      // any free port on 127.0.0.1
 *   String api = server.baseUrl();                      // "http://127.0.0.1:PORT/" (API base, ends with '/')
 *   String cs  = server.customerServiceBaseUrl();       // "http://127.0.0.1:PORT/xv/" (the "tx_token" domain)
 *   ...
 *   server.markPaid(server.lastOrderSn());              // test-only: the only way an order gets paid
 *   server.stop();
 * </pre>
 * or from a shell (after {@code mvn compile} and
 * {@code mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt}):
 * {@code java -cp "$(cat target/cp.txt):target/classes" backend.BackendServer 8080 [--state FILE]
 * [--review-password PW] [--transcribe-delay-ms N]}.
 *
 * <p>Known limit: the JDK server writes header names as "Etag" / "X-oss-request-id"; the OSS SDK looks
 * them up as "ETag" or all lower case, so its PutObjectResult has no ETag/request id (uploads still work).
 *
 * <p>Paths served: {@code /api/...} (the ZldApis endpoints, form POST; see {@link BackendApi}),
 * {@code [/xv]/web/user_manage/h5_channel/get_h5_channel_info_by_appid} and
 * {@code [/xv]/anneim/logic/getH5UserHistoryMsg} (customer service), {@code /<bucket>/<key>} (object
 * storage, path-style, as the OSS SDK uses with an IP endpoint; virtual-host style also works),
 * {@code /share/<id>} (a shared file), {@code /pay/<order_sn>} (stand-in payment page),
 * {@code /page/...}, {@code /xv/chat} and {@code /static/...} (plain pages and banner images).
 */
public final class BackendServer {

    /** Settings; the defaults are what main() and {@link #start(int)} use. */
    public static final class Options {
        /** Seeded review account for api/sh.user/login (the app's LoginActivity names "demo"). */
        public String reviewAccount = "demo";
        /** Its password; the app's code only has the placeholder "DEMO_PASSWORD". */
        public String reviewPassword = "DEMO_PASSWORD";
        /** The openid that account logs in with (the app's built-in demo login uses "DEMO_OPEN_ID"). */
        public String reviewOpenid = "DEMO_OPEN_ID";
        /** Transcription seconds the seeded demo user starts with: none; only a test's own call gives some. */
        public int demoTranscriptionSeconds = 0;
        /** Transcription seconds a newly created user starts with. */
        public int newUserTranscriptionSeconds = 0;
        /** A transcription order is done once this old (negative: never by time). */
        public long transcribeDelayMillis = 3000;
        /** ...or after this many queries have seen it in progress (negative: never by queries). */
        public int doneAfterQueries = 1;
        /** Object-storage bucket name handed out by getStsAccount. */
        public String bucket = "voice-standin";
        /** If set, state is kept in this JSON file (and stored objects in FILE.objects/). */
        public Path stateFile;
    }

    private final Options opt;
    private final BackendState state;
    private final BackendApi api;
    private HttpServer server;
    private ExecutorService pool;
    private int port;

    public BackendServer() {
        this(new Options());
    }

    public BackendServer(Options opt) {
        this.opt = opt;
        try {
            this.state = BackendState.load(opt.stateFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.api = new BackendApi(state, opt);
        state.save();
    }

    /** Starts a server with default options on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer().listen(port);
    }

    public static BackendServer start(int port, Options opt) throws IOException {
        return new BackendServer(opt).listen(port);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public synchronized BackendServer listen(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            synchronized (api) {
                state.save();
            }
        }
    }

    public int port() {
        return port;
    }

    /** API base URL, with the trailing slash Retrofit needs: http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Base URL for the app's "tx_token" domain (customer service): http://127.0.0.1:PORT/xv/ */
    public String customerServiceBaseUrl() {
        return baseUrl() + "xv/";
    }

    // ------------------------------------------------------------------ test hooks

    /** Test-only: marks a payment order paid and grants what it bought (membership or time). */
    public boolean markPaid(String orderSn) {
        synchronized (api) {
            boolean ok = api.markPaid(orderSn);
            state.save();
            return ok;
        }
    }

    /** The order_sn of the most recent makeOrder call, or null. */
    public String lastOrderSn() {
        synchronized (api) {
            String last = null;
            for (String sn : state.payOrders.keySet()) last = sn;
            return last;
        }
    }

    /** Test-only: answers a feedback entry (it becomes an unread reply). */
    public boolean replyFeedback(String feedbackId, String reply) {
        synchronized (api) {
            boolean ok = api.replyFeedback(feedbackId, reply);
            state.save();
            return ok;
        }
    }

    /** The id of the most recent feedback entry, or null. */
    public String lastFeedbackId() {
        synchronized (api) {
            return state.feedback.isEmpty() ? null : state.feedback.get(state.feedback.size() - 1).id;
        }
    }

    /** Test-only: a customer-service agent writes to this user (shows up in getH5UserHistoryMsg). */
    public void addServiceMessage(String userId, String text) {
        synchronized (api) {
            api.addTalk(userId, "staff_stand_in", text);
            state.save();
        }
    }

    /** What softUpdate answers: status 2/3/4 = update available (4 = forced), anything else = up to date. */
    public void setSoftUpdate(int status, String remark, String url) {
        synchronized (api) {
            state.softUpdateStatus = status;
            state.softUpdateRemark = remark == null ? "" : remark;
            state.softUpdateUrl = url == null ? "" : url;
            state.save();
        }
    }

    /** The user id of the seeded demo user (openid {@link Options#reviewOpenid}). */
    public String demoUserId() {
        synchronized (api) {
            for (BackendState.User u : state.users.values()) {
                if (!u.deleted && opt.reviewOpenid.equals(u.openid)) return u.id;
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = percentDecode(ex.getRequestURI().getRawPath());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) host = "127.0.0.1:" + port;
            String hostName = host.replaceAll(":\\d+$", "");
            String base = "http://" + host + "/";
            String ossBase = hostName.matches("\\d{1,3}(\\.\\d{1,3}){3}") ? base : "http://127.0.0.1:" + port + "/";

            if (hostName.startsWith(opt.bucket + ".")) {                 // virtual-host style object URL
                oss(ex, path.substring(1));
            } else if (path.startsWith("/api/")) {
                api(ex, path.substring(1), base, ossBase);
            } else if (path.startsWith("/" + opt.bucket + "/") || path.equals("/" + opt.bucket)) {
                oss(ex, path.length() > opt.bucket.length() + 1 ? path.substring(opt.bucket.length() + 2) : "");
            } else {
                String p = path.startsWith("/xv/") ? path.substring(3) : path;
                if (p.equals("/web/user_manage/h5_channel/get_h5_channel_info_by_appid")) {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String out;
                    synchronized (api) {
                        out = api.txToken(body);
                        state.save();
                    }
                    send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
                } else if (p.equals("/anneim/logic/getH5UserHistoryMsg")) {
                    String out;
                    synchronized (api) {
                        out = api.txTalk(parseForm(ex.getRequestURI().getRawQuery()));
                    }
                    // an unknown token is refused with 401 (the app then asks for a new token)
                    int code = JsonParser.parseString(out).getAsJsonObject().get("Code").getAsInt() == 0 ? 200 : 401;
                    send(ex, code, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
                } else if (p.equals("/chat") || p.equals("/chat/send")) {
                    chat(ex, p, base);
                } else {
                    pages(ex, path, base);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("stand-in backend error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ------------------------------------------------------------------ API

    private void api(HttpExchange ex, String path, String base, String ossBase) throws IOException {
        Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length > 0 && (ct.contains("x-www-form-urlencoded") || !ct.contains("json"))) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        } else if (body.length > 0) {
            try {
                JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                o.entrySet().forEach(e -> form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } catch (RuntimeException ignored) {
                // not JSON after all: no fields
            }
        }
        String out;
        synchronized (api) {
            BackendApi.Req req = api.new Req(form, tokenOf(ex.getRequestHeaders(), form), base, ossBase);
            out = api.call(path, req);
            if (out != null) state.save();
        }
        if (out == null) {
            send(ex, 404, "application/json; charset=utf-8",
                    ("{\"status\":-1,\"msg\":\"no such endpoint: " + path + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The caller's login token: field "token", header "token" / "Authorization: Bearer", else field "code". */
    private String tokenOf(Headers h, Map<String, String> form) {
        String t = form.get("token");
        if (t == null || t.isEmpty()) t = h.getFirst("token");
        String auth = h.getFirst("Authorization");
        if ((t == null || t.isEmpty()) && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7).trim();
        if (t != null && !t.isEmpty()) return t;
        String code = form.getOrDefault("code", "").trim();
        if (code.isEmpty() || state.tokens.containsKey(code)) return code;
        for (String candidate : new String[]{code, decodeBase64(code)}) {
            try {
                JsonObject o = JsonParser.parseString(candidate).getAsJsonObject();
                if (o.has("token")) return o.get("token").getAsString();
            } catch (RuntimeException ignored) {
                // not JSON holding a token
            }
        }
        return code;
    }

    private static String decodeBase64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ object storage (what the OSS SDK needs)

    private static final Pattern AK_V1 = Pattern.compile("^OSS ([^:]+):");
    private static final Pattern AK_V4 = Pattern.compile("Credential=([^/,\\s]+)");

    private void oss(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        String requestId = api.randomHex(12).toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Server", "stand-in-oss");
        String query = ex.getRequestURI().getRawQuery();
        // A request with no object key (any bucket-level call, such as listing the bucket) gets
        // 501 here, where OSS serves it. A PUT, DELETE or POST that carries a query string also
        // gets 501, where OSS uses such queries for operations like multipart upload and append.
        if (key.isEmpty() || (query != null && !query.isEmpty() && !method.equals("GET") && !method.equals("HEAD"))) {
            ossError(ex, 501, "NotImplemented", "Only simple object PUT/GET/HEAD/DELETE are implemented here.", requestId);
            return;
        }
        String fullKey = opt.bucket + "/" + key;
        if (method.equals("PUT") || method.equals("DELETE")) {
            Headers h = ex.getRequestHeaders();
            String auth = String.valueOf(h.getFirst("Authorization"));
            Matcher m1 = AK_V1.matcher(auth), m4 = AK_V4.matcher(auth);
            // Only the access key id is read, from either the "OSS id:signature" form or the V4
            // "Credential=" form. The signature itself is never checked in this stub, unlike OSS,
            // which recomputes it and refuses a mismatch with 403 SignatureDoesNotMatch.
            String ak = m1.find() ? m1.group(1) : m4.find() ? m4.group(1) : null;
            BackendState.StsKey k;
            synchronized (api) {
                k = ak == null ? null : api.stsFor(ak, h.getFirst("x-oss-security-token"));
            }
            if (k == null) {
                ossError(ex, 403, "InvalidAccessKeyId", "The access key id or security token is not one this server handed out, or it expired.", requestId);
                return;
            }
            if (!key.startsWith("voice/" + k.userId + "/")) {
                ossError(ex, 403, "AccessDenied", "These credentials may only write under voice/" + k.userId + "/.", requestId);
                return;
            }
            if (method.equals("DELETE")) {
                synchronized (api) {
                    state.objects.remove(fullKey);
                    state.deleteBytes(fullKey);
                    state.save();
                }
                send(ex, 204, null, null);
                return;
            }
            byte[] data = ex.getRequestBody().readAllBytes();
            byte[] md5 = md5(data);
            String sentMd5 = h.getFirst("Content-MD5");
            if (sentMd5 != null && !sentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
                ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified did not match what we received.", requestId);
                return;
            }
            BackendState.ObjectMeta meta = new BackendState.ObjectMeta();
            meta.key = key;
            meta.size = data.length;
            meta.contentType = h.getFirst("Content-Type") == null ? "application/octet-stream" : h.getFirst("Content-Type");
            meta.etag = hex(md5).toUpperCase();
            meta.crc64 = Long.toUnsignedString(crc64(data));
            meta.lastModified = System.currentTimeMillis();
            synchronized (api) {
                state.putBytes(fullKey, data);
                state.objects.put(fullKey, meta);
                state.save();
            }
            ex.getResponseHeaders().set("ETag", "\"" + meta.etag + "\"");
            ex.getResponseHeaders().set("Content-MD5", Base64.getEncoder().encodeToString(md5));
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", meta.crc64);
            send(ex, 200, null, null);
            return;
        }
        if (!method.equals("GET") && !method.equals("HEAD")) {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
            return;
        }
        BackendState.ObjectMeta meta;
        byte[] data;
        // A GET or HEAD that carries a query string is served as a plain read of the stored bytes,
        // with the query ignored. OSS acts on read parameters such as x-oss-process.
        synchronized (api) {
            meta = state.objects.get(fullKey);
            data = meta == null ? null : state.getBytes(fullKey);
        }
        if (meta == null || data == null) {
            ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + meta.etag + "\"");
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", meta.crc64);
        ex.getResponseHeaders().set("x-oss-object-type", "Normal");
        ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(meta.lastModified), ZoneOffset.UTC)));
        sendBytes(ex, meta.contentType, data, null);
    }

    private void ossError(HttpExchange ex, int code, String errCode, String msg, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + errCode + "</Code>\n  <Message>"
                + esc(msg) + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        send(ex, code, "application/xml", ex.getRequestMethod().equals("HEAD") ? null : xml.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a whole file, or the one byte range asked for (players and downloaders ask for ranges). */
    private void sendBytes(HttpExchange ex, String contentType, byte[] data, String fileName) throws IOException {
        Headers rh = ex.getResponseHeaders();
        rh.set("Accept-Ranges", "bytes");
        if (fileName != null) {
            rh.set("Content-Disposition", "inline; filename*=UTF-8''" + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        int from = 0, to = data.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("^bytes=(\\d*)-(\\d*)$").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from >= data.length || from > to) {
                rh.set("Content-Range", "bytes */" + data.length);
                send(ex, 416, null, null);
                return;
            }
            code = 206;
            rh.set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] part = from == 0 && to == data.length - 1 ? data : java.util.Arrays.copyOfRange(data, from, to + 1);
        send(ex, code, contentType, part);
    }

    // ------------------------------------------------------------------ plain pages

    private void pages(HttpExchange ex, String path, String base) throws IOException {
        if (path.startsWith("/share/")) {
            BackendState.Voice v;
            byte[] data;
            synchronized (api) {
                String voiceId = state.shares.get(path.substring(7));
                v = voiceId == null ? null : state.voices.get(voiceId);
                data = v == null ? null : state.getBytes(opt.bucket + "/" + v.objectKey);
            }
            if (data == null) {
                html(ex, 404, "分享已失效", "<p>这个分享链接不存在或文件已删除。</p>");
            } else {
                sendBytes(ex, mimeOf(v.format), data, v.fileName + (v.format.isEmpty() || v.fileName.endsWith("." + v.format) ? "" : "." + v.format));
            }
        } else if (path.startsWith("/pay/")) {
            BackendState.PayOrder o;
            synchronized (api) {
                o = state.payOrders.get(path.substring(5));
            }
            if (o == null) {
                html(ex, 404, "订单不存在", "<p>没有这个订单。</p>");
            } else {
                html(ex, 200, "订单 " + o.sn, "<p>商品：" + esc(o.name) + "，金额：¥" + esc(o.price) + "</p>"
                        + "<p>状态：" + (o.payStatus == 2 ? "已支付" : "未支付") + "</p>"
                        + "<p>这是本地替身服务的支付页：这里不会发生任何扣款，订单一直是未支付，只有测试代码可以把它标为已支付。"
                        + "<br>Stand-in payment page: no payment happens here; the order stays unpaid unless a test marks it paid.</p>");
            }
        } else if (path.startsWith("/static/banner-") && path.endsWith(".png")) {
            int rgb = path.contains("vip") ? 0xE8B04B : path.contains("time") ? 0x3D7EFF : 0x35B36B;
            send(ex, 200, "image/png", banner(rgb));
        } else if (path.startsWith("/page/")) {
            String name = path.substring(6);
            Map<String, String> titles = new LinkedHashMap<>();
            titles.put("help", "帮助中心");
            titles.put("appeal", "软件申诉");
            titles.put("refund", "退款申请");
            titles.put("share", "语音转文字");
            titles.put("privacy", "隐私政策");
            String title = titles.get(name);
            if (title == null) {
                html(ex, 404, "页面不存在", "<p>没有这个页面。</p>");
            } else {
                html(ex, 200, title, "<p>本页由本地替身服务提供，仅用于测试和本地运行。</p>");
            }
        } else if (path.equals("/")) {
            String text = "Stand-in backend for tests and local runs.\nAPI base: " + base
                    + "\nCustomer-service base: " + base + "xv/\nEndpoints:\n  " + String.join("\n  ", api.routes.keySet()) + "\n";
            send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The customer-service page (tx_yzf_url): the user's chat history and a box to write to staff. */
    private void chat(HttpExchange ex, String p, String base) throws IOException {
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        if (p.equals("/chat/send") && ex.getRequestMethod().equals("POST")) {
            q.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String uid = q.getOrDefault("uid", "");
            if (!uid.isEmpty() && !q.getOrDefault("text", "").trim().isEmpty()) {
                synchronized (api) {
                    api.addTalk(uid, uid, q.get("text").trim());
                    state.save();
                }
            }
            ex.getResponseHeaders().set("Location", base + "xv/chat?sign=" + BackendApi.TX_SIGN + "&uid="
                    + URLEncoder.encode(uid, StandardCharsets.UTF_8));
            send(ex, 303, null, null);
            return;
        }
        String uid = q.getOrDefault("uid", "");
        StringBuilder sb = new StringBuilder("<p>本地替身客服页（没有真人客服）。</p><ul>");
        synchronized (api) {
            for (BackendState.TalkMsg m : state.talk.getOrDefault(uid, List.of())) {
                sb.append("<li>").append(esc(m.from)).append("：").append(esc(m.content)).append("</li>");
            }
        }
        sb.append("</ul><form method=\"post\" action=\"").append(base).append("xv/chat/send\">")
                .append("<input type=\"hidden\" name=\"uid\" value=\"").append(esc(uid)).append("\">")
                .append("<input name=\"text\"><input type=\"submit\" value=\"发送\"></form>");
        html(ex, 200, "在线客服", sb.toString());
    }

    private void html(HttpExchange ex, int code, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        send(ex, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static final Map<Integer, byte[]> BANNERS = new java.util.concurrent.ConcurrentHashMap<>();

    /** A plain coloured 750x300 PNG (banners need a picture; there is no real artwork here). */
    private static byte[] banner(int rgb) {
        return BANNERS.computeIfAbsent(rgb, BackendServer::drawBanner);
    }

    private static byte[] drawBanner(int rgb) {
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 750; x++) img.setRGB(x, y, rgb);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String mimeOf(String format) {
        switch (format == null ? "" : format.toLowerCase()) {
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/wav";
            case "m4a": case "aac": return "audio/mp4";
            case "amr": return "audio/amr";
            case "ogg": case "opus": return "audio/ogg";
            case "flac": return "audio/flac";
            default: return "application/octet-stream";
        }
    }

    // ------------------------------------------------------------------ small helpers

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head && body != null) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head || body == null || body.length == 0 || code == 204 ? -1 : body.length);
        if (!head && body != null && body.length > 0 && code != 204) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    /** %XX decoding without treating '+' as a space (paths, not forms). */
    static String percentDecode(String s) {
        if (s == null) return "";
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            int hi = i + 2 < in.length ? Character.digit(in[i + 1], 16) : -1;
            int lo = i + 2 < in.length ? Character.digit(in[i + 2], 16) : -1;
            if (in[i] == '%' && hi >= 0 && lo >= 0) {
                out.write(hi * 16 + lo);
                i += 2;
            } else {
                out.write(in[i]);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Percent-encodes each path segment, keeping the '/' between them. */
    static String percentEncodePath(String key) {
        StringBuilder sb = new StringBuilder();
        String[] segs = key.split("/", -1);
        for (int i = 0; i < segs.length; i++) {
            if (i > 0) sb.append('/');
            sb.append(URLEncoder.encode(segs[i], StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static final long[] CRC64 = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC64[i] = c;
        }
    }

    /** CRC-64/ECMA-182 as object storage reports it in x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long c = ~0L;
        for (byte b : data) c = CRC64[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return ~c;
    }

    // ------------------------------------------------------------------ command line

    public static void main(String[] args) throws IOException {
        Options o = new Options();
        int port = 8080;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--state": o.stateFile = Paths.get(args[++i]); break;
                case "--review-password": o.reviewPassword = args[++i]; break;
                case "--transcribe-delay-ms": o.transcribeDelayMillis = Long.parseLong(args[++i]); break;
                default: port = Integer.parseInt(args[i]); break;
            }
        }
        BackendServer s = start(port, o);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in backend (for tests and local runs) on " + s.baseUrl());
        System.out.println("  customer-service base: " + s.customerServiceBaseUrl());
        System.out.println("  review account: " + o.reviewAccount + " / " + o.reviewPassword + " (openid " + o.reviewOpenid + ")");
        if (o.stateFile != null) System.out.println("  state file: " + o.stateFile);
    }
}
