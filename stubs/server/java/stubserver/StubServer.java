/*
 * Stand-in for the app's REST backend (the real server is not part of this project): a small working
 * replacement that answers every endpoint of com.lorlanor.cyvilio.network.IApiWork that the app calls,
 * from the made-up content in the class-path resource /stubserver/data.json, and keeps users, tokens,
 * SMS codes, likes, follows, comments, messages, notices, feedback and uploads in memory.
 *
 * Run:        java -cp <classes>:stubs/server/data:gson-2.7.jar stubserver.StubServer [port]   (default 18080)
 * In-process: StubServer s = StubServer.start(18080); ... s.lastCode(phone) ...; s.stop();
 *
 * API: POST /<endpoint>, form fields as the app sends them (@FieldMap). Reply {"code","message","data"}:
 *   1200 success; 1400 missing or bad parameter; 1404 unknown id; 1501 wrong or missing SMS code;
 *   1503 phone already bound to another user (a WeChat / Weibo account bound again moves to the new
 *   user, since SettingMenuActivity reads no code there); 1506 not logged in (no or unknown
 *   "token" header on an endpoint that needs a user; article/list-full also answers 1506 to an unknown
 *   token, which MainActivity turns into a login). "propose" names the day's tag. Unknown paths get HTTP 404.
 * Login: login / wechat-login / weibo-login return data.token; the app sends it back in the "token"
 *   header, which alone identifies the user. They also send Set-Cookie: SESSION=<id> (recorded only:
 *   the app keeps its cookie after logout). SMS codes are 4 digits (the app's code fields take 4) and
 *   are printed to stdout as "SMS code for <phone>: 1234".
 * Upload (for the Qiniu stand-in): POST /upload, either multipart/form-data with fields "token", "key"
 *   and "file" (Qiniu's form upload), or the raw file as body with ?token=...&key=... in the query.
 *   The token comes from POST file/get-token. Answers HTTP 200 {"key":"<key>","hash":"<sha1>"} with an
 *   X-Reqid header (HTTP 401 {"error":...} for a bad token, 400 without a file). The file is then
 *   served at GET /files/<key>; user/update-info {avatar: <key>} makes it the user's avatar.
 * Other GETs: /files/<name> (uploads; otherwise generated: .png/.jpg a solid-colour PNG, .wav a short
 *   tone, .mp4/.apk a few bytes), /article/<id>.html (article web content calling the app's JS bridges
 *   window.goods.load(id), window.author.load(id), window.videoPlayer.load(url)), /goods/<id>.html
 *   (goods detail page), /buy/<goodsId>/<n>.html (buying channel page).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubServer {
    static final int OK = 1200, BAD = 1400, NOT_FOUND = 1404, BAD_CODE = 1501, TAKEN = 1503, NO_LOGIN = 1506;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new Random();
    private final long startedAt = System.currentTimeMillis();

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>(), sessions = new HashMap<>(), uploadTokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), lastCodes = new ConcurrentHashMap<>();
    private final List<Data.Comment> comments = new ArrayList<>();
    private final List<Note> systemNotices = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>(), generated = new HashMap<>();
    private int nextId = 1;

    // State of the request being handled (requests are handled one at a time).
    private String base, token, message, setCookie;
    private volatile com.sun.net.httpserver.Headers lastHeaders;
    private User user;

    static final class User {
        int id;
        String phone = "", nickname, avatar, wechatToken, weiboToken;
        final Set<Integer> articles = new LinkedHashSet<>(), authors = new LinkedHashSet<>(), goods = new LinkedHashSet<>();
        final List<Note> messages = new ArrayList<>(), notices = new ArrayList<>();
    }

    /** A message (type 1 reply, 2 comment like) or a notice (type 1 system, 2 about the user's comment). */
    static final class Note {
        int id, type, articleId;
        String nickname, avatar, text;
        long createAt;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) throw new FileNotFoundException("class-path resource /stubserver/data.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        long time = startedAt;
        for (Data.Comment c : data.comments) {
            c.id = nextId++;
            c.avatar = "reader-" + c.id + "-avatar.png";
            c.createAt = time -= 5_400_000L;
            comments.add(c);
        }
        time = startedAt;
        for (Data.Notice n : data.notices) {
            systemNotices.add(note(1, "编辑部", "editor-avatar.png", n.title, n.articleId, time -= 3_600_000L));
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on the port and returns at once. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            System.out.println("StubServer on http://localhost:" + port + "/ with " + server.data.articles.size()
                    + " articles, " + server.data.goods.size() + " goods, " + server.data.authors.size() + " authors");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A header of the last API request (e.g. "token", "Cookie"), or null. */
    public String lastHeader(String name) {
        return lastHeaders == null ? null : lastHeaders.getFirst(name);
    }

    /** The last SMS code generated for the phone, or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Runs until killed (the HTTP dispatcher thread keeps the JVM alive). */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int status = 200;
        String type = "application/json; charset=utf-8", log;
        byte[] out;
        synchronized (this) {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort()) + "/";
            Map<String, String> p = form(ex.getRequestURI().getRawQuery(), new LinkedHashMap<>());
            try {
                if (method.equals("POST") && path.equals("upload")) {
                    Object reply = upload(p, body, contentType, ex);
                    status = reply instanceof String ? (((String) reply).startsWith("bad token") ? 401 : 400) : 200;
                    out = json(reply instanceof String ? m("error", reply) : reply);
                    log = status + " " + (status == 200 ? reply : "");
                } else if (method.equals("POST")) {
                    if (contentType.startsWith("application/x-www-form-urlencoded")) {
                        form(new String(body, StandardCharsets.UTF_8), p);
                    }
                    Map<String, Object> reply = api(path, p, ex);
                    status = reply == null ? 404 : 200;
                    out = json(reply == null ? m("code", 404, "message", "no such endpoint") : reply);
                    log = reply == null ? "404" : reply.get("code") + " " + reply.get("message");
                } else if (method.equals("GET") || method.equals("HEAD")) {
                    Object[] file = get(path);
                    status = file == null ? 404 : 200;
                    type = file == null ? "text/plain" : (String) file[0];
                    out = file == null ? "not found".getBytes(StandardCharsets.UTF_8) : (byte[]) file[1];
                    log = status + " " + type + " " + out.length + " bytes";
                } else {
                    status = 405;
                    out = new byte[0];
                    log = "405";
                }
            } catch (Fail f) {
                status = 404;
                type = "text/plain; charset=utf-8";
                out = f.getMessage().getBytes(StandardCharsets.UTF_8);
                log = "404 " + f.getMessage();
            } catch (Exception e) {
                e.printStackTrace(System.out);
                status = 500;
                out = json(m("code", 500, "message", String.valueOf(e)));
                log = "500 " + e;
            }
            System.out.println(method + " /" + path + (p.isEmpty() ? "" : " " + p) + " -> " + log);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean noBody = method.equals("HEAD") || out.length == 0;
        ex.sendResponseHeaders(status, noBody ? -1 : out.length);
        if (!noBody) ex.getResponseBody().write(out);
        ex.close();
    }

    private byte[] json(Object o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return into;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return into;
    }

    // ---------------------------------------------------------------------------------------------
    // API

    /** Returns the whole reply, or null for an unknown endpoint. */
    private Map<String, Object> api(String path, Map<String, String> p, HttpExchange ex) {
        lastHeaders = ex.getRequestHeaders();
        token = ex.getRequestHeaders().getFirst("token");
        user = token == null || token.isEmpty() ? null : tokens.get(token);
        message = "成功";
        setCookie = null;
        Map<String, Object> reply;
        try {
            Object result = call(path, p);
            if (result == NO_SUCH) return null;
            reply = m("code", OK, "message", message, "data", result);
        } catch (Fail f) {
            reply = m("code", f.code, "message", f.getMessage());
        }
        if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
        return reply;
    }

    private static final Object NO_SUCH = new Object();

    private Object call(String path, Map<String, String> p) {
        switch (path) {
            // users
            case "get-verify-code": {
                String phone = phone(p), code;
                do { // a new code each time, so a stale one is never taken for it
                    code = String.format("%04d", random.nextInt(10000));
                } while (code.equals(lastCodes.get(phone)));
                pendingCodes.put(phone, code);
                lastCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                message = "验证码已发送";
                return null;
            }
            case "login": {
                String phone = phone(p);
                checkCode(phone, p);
                User u = users.stream().filter(x -> phone.equals(x.phone)).findFirst()
                        .orElseGet(() -> newUser("用户" + phone.substring(7), null));
                u.phone = phone;
                return session(u);
            }
            case "wechat-login":
            case "weibo-login": {
                boolean wechat = path.startsWith("wechat");
                String account = str(p, wechat ? "wechatToken" : "weiboToken");
                User u = users.stream().filter(x -> account.equals(wechat ? x.wechatToken : x.weiboToken)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser(p.getOrDefault("nickname", ""), p.get("avatar"));
                    if (wechat) u.wechatToken = account;
                    else u.weiboToken = account;
                }
                return session(u);
            }
            case "user/update-info": {
                User u = me();
                if (p.containsKey("nickname") && p.get("nickname").trim().isEmpty()) throw new Fail(BAD, "昵称不能为空");
                if (p.containsKey("nickname")) u.nickname = p.get("nickname").trim();
                if (!p.getOrDefault("avatar", "").trim().isEmpty()) u.avatar = p.get("avatar").trim();
                message = "修改成功";
                return userJson(u, token);
            }
            case "user/bind-phone": {
                User u = me();
                String phone = phone(p);
                checkCode(phone, p);
                if (users.stream().anyMatch(x -> x != u && phone.equals(x.phone))) throw new Fail(TAKEN, "该手机号已绑定其他账号");
                u.phone = phone;
                message = "绑定成功";
                return userJson(u, token);
            }
            case "user/bind-wechat":
            case "user/bind-weibo": {
                User u = me();
                boolean wechat = path.endsWith("wechat");
                String account = str(p, wechat ? "wechatToken" : "weiboToken");
                for (User other : users) {  // the account moves to this user (the app reads no code here)
                    if (wechat && account.equals(other.wechatToken)) other.wechatToken = null;
                    if (!wechat && account.equals(other.weiboToken)) other.weiboToken = null;
                }
                if (wechat) u.wechatToken = account;
                else u.weiboToken = account;
                message = "绑定成功";
                return userJson(u, token);
            }
            case "file/get-token": {
                User u = me();
                String upload = "upload-" + UUID.randomUUID().toString().replace("-", "");
                uploadTokens.put(upload, u);
                return upload;
            }
            case "feedback/add": {
                String content = str(p, "content");
                feedback.add(content);
                System.out.println("Feedback from " + (user == null ? "guest" : "user " + user.id) + ": " + content);
                message = "反馈成功";
                return null;
            }
            case "user/msg":
                return paged(reversed(me().messages), p, n -> noteJson(n, false));
            case "user/notice": {
                List<Note> all = new ArrayList<>(systemNotices);
                all.addAll(me().notices);
                all.sort(Comparator.comparingLong((Note n) -> n.createAt).reversed());
                return paged(all, p, n -> noteJson(n, true));
            }
            case "apk-info/last-version": {
                Data.Apk apk = data.apk;
                return m("isLast", flag(apk.versionCode > num(p, "version", 0)), "versionCode", apk.versionCode,
                        "versionStr", apk.versionStr, "apkSize", apk.apkSize, "description", apk.description,
                        "url", url("app-" + apk.versionStr + ".apk"));
            }

            // articles
            case "article/list-full":
                if (user == null && token != null && !token.isEmpty()) throw notLoggedIn();
                return paged(last(a -> true), p, this::card);
            case "article/detail":
                return detail(article(num(p, "id")));
            case "article/like":
            case "article/unlike": {
                User u = me();
                Data.Article a = article(num(p, "id"));
                if (path.endsWith("/like") ? u.articles.add(a.id) : u.articles.remove(a.id)) a.likes += path.endsWith("/like") ? 1 : -1;
                message = path.endsWith("/like") ? "喜欢成功" : "取消喜欢成功";
                return a.likes;
            }
            case "article/like-articles":
                return paged(reversed(me().articles), p, id -> card(article(id)));
            case "article/share": {
                Data.Article a = article(num(p, "id"));
                message = "分享成功";
                return ++a.shares;
            }
            case "article/comment": {
                User u = me();
                Data.Article a = article(num(p, "id"));
                Data.Comment c = new Data.Comment();
                c.id = nextId++;
                c.articleId = a.id;
                c.userId = u.id;
                c.content = str(p, "comment");
                c.createAt = System.currentTimeMillis();
                int parentId = num(p, "parentId", -1);
                if (parentId > 0) {
                    Data.Comment parent = comment(parentId);
                    c.parentId = parent.id;
                    notify(parent, u, 1, c.content, a);
                }
                comments.add(c);
                message = "评论成功";
                return commentCount(a.id);
            }
            case "article/comment-list": {
                int articleId = num(p, "articleId");
                article(articleId);
                return paged(reversed(commentsOf(articleId)), p, this::commentJson);
            }
            case "article/comment-like":
            case "article/comment-unlike": {
                User u = me();
                Data.Comment c = comment(num(p, "id"));
                if (path.endsWith("-like")) {
                    if (c.likedBy.add(u.id)) notify(c, u, 2, c.content, article(c.articleId));
                    message = "点赞成功";
                } else {
                    c.likedBy.remove(u.id);
                    message = "取消点赞成功";
                }
                return c.likes + c.likedBy.size();
            }
            case "article/hot-by-theme":
            case "article/last-by-theme": {
                int id = num(p, "themeId");
                return paged(sorted(path, a -> a.themeId == id), p, this::card);
            }
            case "article/hot-by-tag":
            case "article/last-by-tag":
            case "article/list-by-tag": {
                int id = num(p, "tagId");
                return paged(sorted(path, a -> a.tagIds.contains(id)), p, this::card);
            }
            case "article/hot-by-author":
            case "article/last-by-author": {
                int id = num(p, "authorId");
                return paged(sorted(path, a -> a.authorId == id), p, this::card);
            }
            case "article/list-by-type": {
                int id = num(p, p.containsKey("typeId") ? "typeId" : "categoryId");
                return paged(last(a -> a.categoryId == id), p, this::card);
            }
            case "article/types":
                return data.categories.stream().map(this::categoryJson).collect(Collectors.toList());
            case "article/tages": {
                int id = num(p, p.containsKey("typeId") ? "typeId" : "categoryId", 0);
                return data.tags.stream().filter(t -> id == 0 || t.categoryId == id).map(this::tagJson).collect(Collectors.toList());
            }
            case "video/hot":
            case "video/last":
                return paged(sorted(path, a -> a.video), p, this::card);
            case "search/words":
                return data.hotWords;
            case "search/list": {
                String q = str(p, "search").toLowerCase();
                Predicate<Data.Tag> tagHit = t -> t.name.toLowerCase().contains(q);
                return m("byName", last(a -> a.title.toLowerCase().contains(q) || a.tagIds.stream().map(this::tag).anyMatch(tagHit))
                                .stream().map(this::card).collect(Collectors.toList()),
                        "byTag", data.tags.stream().filter(tagHit).map(this::tagJson).collect(Collectors.toList()));
            }
            case "propose": {
                // the day's card names one tag, which TagIconActivity opens
                LocalDate today = LocalDate.now();
                Data.Tag t = data.tags.get(today.getDayOfYear() % data.tags.size());
                return m("id", t.id, "name", t.name, "description", data.propose.description,
                        "img", url("propose-" + today + ".png"));
            }
            case "cover":
                return m("img", url("cover.png"), "title", data.propose.title);

            // discover: themes, tags, banners, authors
            case "theme/list-full":
                return m("list", data.themes.stream().map(this::themeJson).collect(Collectors.toList()));
            case "article-tag/find":
                return m("banners", banners(), "articleCategories", data.categories.stream().map(this::categoryJson).collect(Collectors.toList()));
            case "article-tag/detail":
                return tagJson(tag(num(p, "id")));
            case "author/authors":
                return data.authors.stream().map(this::authorJson).collect(Collectors.toList());
            case "author/group/authors":
                return data.authorGroups.stream().map(g -> m("id", g.id, "name", g.name, "description", g.description,
                        "indexImg", url("group-" + g.id + ".png"), "detailImg", url("group-" + g.id + "-detail.png"),
                        "authorList", g.authorIds.stream().map(id -> authorJson(author(id))).collect(Collectors.toList())))
                        .collect(Collectors.toList());
            case "author/like-authors":
                return m("authors", reversed(me().authors).stream().map(id -> authorJson(author(id))).collect(Collectors.toList()));
            case "author/like":
            case "author/unlike": {
                User u = me();
                Data.Author au = author(num(p, "authorId"));
                if (path.endsWith("/like")) u.authors.add(au.id);
                else u.authors.remove(au.id);
                message = path.endsWith("/like") ? "订阅成功" : "取消订阅成功";
                return null;
            }
            case "author/detail":
                return authorJson(author(num(p, "id")));
            case "author/articles": {
                Data.Author au = author(num(p, "authorId"));
                Map<String, Object> page = paged(last(a -> a.authorId == au.id), p, this::card);
                page.put("author", authorJson(au));
                return page;
            }

            // goods
            case "goods/detail":
                return goodsDetail(goods(num(p, "id")));
            case "goods/like":
            case "goods/unlike": {
                User u = me();
                Data.Goods g = goods(num(p, "id"));
                if (path.endsWith("/like") ? u.goods.add(g.id) : u.goods.remove(g.id)) g.likes += path.endsWith("/like") ? 1 : -1;
                message = path.endsWith("/like") ? "收藏成功" : "取消收藏成功";
                return g.likes;
            }
            case "goods/like-goods":
                return paged(reversed(me().goods), p, id -> goodsJson(goods(id)));
            case "goods/share": {
                Data.Goods g = goods(num(p, "id"));
                message = "分享成功";
                return ++g.shares;
            }

            case "fm/list":
                return data.fm.stream().map(c -> m("id", c.id, "name", c.name, "fmList", c.channels.stream()
                        .map(f -> m("id", f.id, "title", f.title, "description", f.description, "cover", url("fm-" + f.id + ".png"),
                                "url", url("fm-" + f.id + ".wav"), "audioLength", f.seconds))
                        .collect(Collectors.toList()))).collect(Collectors.toList());
            default:
                return NO_SUCH;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // users, codes, notifications

    private User me() {
        if (user == null) throw notLoggedIn();
        return user;
    }

    private Fail notLoggedIn() {
        return new Fail(NO_LOGIN, token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
    }

    private User newUser(String nickname, String avatar) {
        User u = new User();
        u.id = nextId++;
        u.nickname = nickname.isEmpty() ? "用户" + u.id : nickname;
        u.avatar = avatar == null || avatar.isEmpty() ? "user-" + u.id + "-avatar.png" : avatar;
        users.add(u);
        return u;
    }

    private Object session(User u) {
        String newToken = UUID.randomUUID().toString().replace("-", ""), sid = UUID.randomUUID().toString().replace("-", "");
        tokens.put(newToken, u);
        sessions.put(sid, u);
        setCookie = "SESSION=" + sid + "; Path=/; HttpOnly";
        user = u;
        message = "登录成功";
        System.out.println("User " + u.id + " (" + u.nickname + ") logged in, token " + newToken);
        return userJson(u, newToken);
    }

    private static String phone(Map<String, String> p) {
        String phone = str(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD, "手机号格式不正确");
        return phone;
    }

    private void checkCode(String phone, Map<String, String> p) {
        String expected = pendingCodes.get(phone);
        if (expected == null) throw new Fail(BAD_CODE, "请先获取验证码");
        if (!expected.equals(p.getOrDefault("verifyCode", "").trim())) throw new Fail(BAD_CODE, "验证码错误");
        pendingCodes.remove(phone);
    }

    /** Tells the comment's author (when another user) about a reply (type 1) or a like (type 2). */
    private void notify(Data.Comment target, User from, int type, String content, Data.Article a) {
        User owner = userById(target.userId);
        if (owner == null || owner == from) return;
        long now = System.currentTimeMillis();
        owner.messages.add(note(type, from.nickname, from.avatar, content, a.id, now));
        owner.notices.add(note(2, from.nickname, from.avatar,
                from.nickname + (type == 1 ? " 回复了你在《" : " 赞了你在《") + a.title + "》下的评论", a.id, now));
    }

    private Note note(int type, String nickname, String avatar, String text, int articleId, long createAt) {
        Note n = new Note();
        n.id = nextId++;
        n.type = type;
        n.nickname = nickname;
        n.avatar = avatar;
        n.text = text;
        n.articleId = articleId;
        n.createAt = createAt;
        return n;
    }

    private User userById(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------------------------------------
    // lookups, order, paging

    private static <T> T find(List<T> list, Predicate<T> test, String what) {
        return list.stream().filter(test).findFirst().orElseThrow(() -> new Fail(NOT_FOUND, what + "不存在"));
    }

    private Data.Article article(int id) {
        return find(data.articles, a -> a.id == id, "文章");
    }

    private Data.Author author(int id) {
        return find(data.authors, a -> a.id == id, "作者");
    }

    private Data.Tag tag(int id) {
        return find(data.tags, t -> t.id == id, "标签");
    }

    private Data.Goods goods(int id) {
        return find(data.goods, g -> g.id == id, "商品");
    }

    private Data.Comment comment(int id) {
        return find(comments, c -> c.id == id, "评论");
    }

    private List<Data.Comment> commentsOf(int articleId) {
        return comments.stream().filter(c -> c.articleId == articleId).collect(Collectors.toList());
    }

    private int commentCount(int articleId) {
        return (int) comments.stream().filter(c -> c.articleId == articleId).count();
    }

    /** "hot" paths order by likes, the others ("last", "new") by date, newest first. */
    private List<Data.Article> sorted(String path, Predicate<Data.Article> filter) {
        return path.contains("hot") ? hot(filter) : last(filter);
    }

    private List<Data.Article> hot(Predicate<Data.Article> filter) {
        return data.articles.stream().filter(filter)
                .sorted(Comparator.comparingInt((Data.Article a) -> -a.likes).thenComparingInt(a -> a.id)).collect(Collectors.toList());
    }

    private List<Data.Article> last(Predicate<Data.Article> filter) {
        return data.articles.stream().filter(filter)
                .sorted(Comparator.comparing((Data.Article a) -> a.date).thenComparingInt(a -> a.id).reversed()).collect(Collectors.toList());
    }

    private static <T> List<T> reversed(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    /** {size: total count, page, list: the page}; page from 1, size 20 unless sent. */
    private static <T> Map<String, Object> paged(List<T> all, Map<String, String> p, Function<T, Object> toJson) {
        int page = Math.max(1, num(p, "page", 1)), size = Math.max(1, num(p, "size", 20));
        return m("size", all.size(), "page", page,
                "list", all.stream().skip((long) (page - 1) * size).limit(size).map(toJson).collect(Collectors.toList()));
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            throw new Fail(BAD, "参数错误: " + key);
        }
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        return p.containsKey(key) && !p.get(key).trim().isEmpty() ? num(p, key) : fallback;
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(BAD, "缺少参数: " + key);
        return v.trim();
    }

    // ---------------------------------------------------------------------------------------------
    // JSON shapes (keys as in com.lorlanor.cyvilio.domain)

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static int flag(boolean b) {
        return b ? 1 : 0;
    }

    /** A file name becomes this server's /files/ URL; absolute URLs stay. */
    private String url(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : base + "files/" + name;
    }

    private Map<String, Object> userJson(User u, String userToken) {
        return m("id", u.id, "token", userToken, "nickname", u.nickname, "avatar", url(u.avatar), "phone", u.phone,
                "isWechatBinded", flag(u.wechatToken != null), "isWeiboBinded", flag(u.weiboToken != null),
                "likeArticleIds", new ArrayList<>(u.articles), "likeAuthorIds", new ArrayList<>(u.authors),
                "likeGoodsIds", new ArrayList<>(u.goods));
    }

    /** One article shape for every list (home feed, full list, theme, tag, author, video, liked, search). */
    private Map<String, Object> card(Data.Article a) {
        Data.Author au = author(a.authorId);
        String img = url("article-" + a.id + ".png");
        return m("id", a.id, "title", a.title, "description", a.description, "category", a.categoryId, "themeId", a.themeId,
                "img", img, "indexImg", img, "detailImg", img,
                "isLike", flag(user != null && user.articles.contains(a.id)), "likeQuantity", a.likes,
                "commentQuantity", commentCount(a.id), "viewQuantity", a.views, "shareQuantity", a.shares,
                "authorId", au.id, "authorNickname", au.nickname, "authorAvatar", url("author-" + au.id + "-avatar.png"),
                "hasVideo", flag(a.video), "video", a.video ? url("video-" + a.id + ".mp4") : "",
                "tagList", a.tagIds.stream().map(id -> tagJson(tag(id))).collect(Collectors.toList()),
                "goodsDtos", a.goodsIds.stream().map(id -> goodsJson(goods(id))).collect(Collectors.toList()));
    }

    private Map<String, Object> detail(Data.Article a) {
        a.views++;
        Data.Author au = author(a.authorId);
        Map<String, Object> detail = card(a);
        detail.put("goodsImg", detail.get("img"));
        detail.put("contentUrl", base + "article/" + a.id + ".html");
        detail.put("authorSign", au.sign);
        detail.put("authorBackgroundImg", url("author-" + au.id + "-bg.png"));
        detail.put("isAuthorLike", flag(user != null && user.authors.contains(au.id)));
        List<Data.Comment> latest = reversed(commentsOf(a.id));
        return m("detail", detail,
                "authorArticles", last(x -> x.authorId == a.authorId).stream().limit(10).map(this::card).collect(Collectors.toList()),
                "goods", a.goodsIds.stream().map(id -> goodsJson(goods(id))).collect(Collectors.toList()),
                "comments", latest.stream().limit(20).map(this::commentJson).collect(Collectors.toList()),
                "tipArticles", hot(x -> x.id != a.id && (x.categoryId == a.categoryId || x.tagIds.stream().anyMatch(a.tagIds::contains)))
                        .stream().limit(6).map(this::card).collect(Collectors.toList()));
    }

    private Map<String, Object> commentJson(Data.Comment c) {
        User w = userById(c.userId);
        Data.Comment parent = c.parentId > 0 ? comment(c.parentId) : null;
        return m("id", c.id, "articleId", c.articleId, "userId", c.userId,
                "nickname", w != null ? w.nickname : c.nickname, "avatar", url(w != null ? w.avatar : c.avatar),
                "content", c.content, "createAt", c.createAt, "parentId", c.parentId,
                "parentNickname", parent == null ? "" : (String) commentJson(parent).get("nickname"),
                "isLike", flag(user != null && c.likedBy.contains(user.id)), "likeQuantity", c.likes + c.likedBy.size());
    }

    private Map<String, Object> noteJson(Note n, boolean notice) {
        return m("id", notice ? n.articleId : n.id, "articleId", n.articleId, "type", n.type, "nickname", n.nickname,
                "avatar", url(n.avatar), "createAt", n.createAt, notice ? "title" : "content", n.text);
    }

    private Map<String, Object> tagJson(Data.Tag t) {
        return m("id", t.id, "name", t.name, "categoryId", t.categoryId, "description", t.description,
                "img", url("tag-" + t.id + ".png"), "detailImg", url("tag-" + t.id + "-detail.png"));
    }

    private Map<String, Object> categoryJson(Data.Category c) {
        return m("id", c.id, "name", c.name, "description", c.description, "detail", c.detail,
                "indexImg", url("category-" + c.id + ".png"), "detailImg", url("category-" + c.id + "-detail.png"),
                "articleTags", data.tags.stream().filter(t -> t.categoryId == c.id).map(this::tagJson).collect(Collectors.toList()));
    }

    private Map<String, Object> themeJson(Data.Theme t) {
        return m("id", t.id, "name", t.name, "description", t.description, "type", t.type,
                "indexImg", url("theme-" + t.id + ".png"), "detailImg", url("theme-" + t.id + "-detail.png"), "url", "");
    }

    private Map<String, Object> authorJson(Data.Author a) {
        return m("id", a.id, "nickname", a.nickname, "sign", a.sign, "avatar", url("author-" + a.id + "-avatar.png"),
                "backgroundImg", url("author-" + a.id + "-bg.png"), "video", a.video ? url("author-" + a.id + ".mp4") : "",
                "isLike", flag(user != null && user.authors.contains(a.id)));
    }

    private Map<String, Object> goodsJson(Data.Goods g) {
        return m("id", g.id, "name", g.name, "brand", g.brand, "price", g.price, "description", g.description,
                "img", url("goods-" + g.id + "-1.png"), "isLike", flag(user != null && user.goods.contains(g.id)),
                "likeQuantity", g.likes, "shareQuantity", g.shares);
    }

    private Map<String, Object> goodsDetail(Data.Goods g) {
        Map<String, Object> goods = goodsJson(g);
        goods.put("audio", g.audio ? url("goods-" + g.id + ".wav") : "");
        goods.put("audioAuthor", g.audio ? g.audioAuthor : "");
        goods.put("audioLength", g.audio ? g.audioLength : "");
        goods.put("detailUrl", base + "goods/" + g.id + ".html");
        goods.put("contentUrl", base + "goods/" + g.id + ".html");
        List<Object> images = new ArrayList<>(), items = new ArrayList<>();
        for (int i = 1; i <= g.images; i++) images.add(m("id", i, "img", url("goods-" + g.id + "-" + i + ".png")));
        for (int i = 1; i <= g.items.size(); i++) {
            Data.Item item = g.items.get(i - 1);
            items.add(m("id", i, "type", item.type, "name", item.name, "price", item.price, "url", base + "buy/" + g.id + "/" + i + ".html"));
        }
        goods.put("goodsImgDtos", images);
        goods.put("goodsItemDtos", items);
        return m("goods", goods,
                "goodsList", data.goods.stream().sorted(Comparator.comparingInt((Data.Goods x) -> -x.likes)).limit(6)
                        .map(this::goodsJson).collect(Collectors.toList()),
                "goodsDetails", g.details);
    }

    private List<Object> banners() {
        List<Object> list = new ArrayList<>();
        int n = 0;
        for (Data.Banner b : data.banners) {
            String name, description, indexImg, detailImg;
            if (b.type == 1) {
                Data.Article a = article(b.targetId);
                name = a.title;
                description = a.description;
                indexImg = detailImg = url("article-" + a.id + ".png");
            } else if (b.type == 2) {
                Data.Author a = author(b.targetId);
                name = a.nickname;
                description = a.sign;
                indexImg = url("author-" + a.id + "-avatar.png");
                detailImg = url("author-" + a.id + "-bg.png");
            } else if (b.type == 3) {
                Data.Tag t = tag(b.targetId);
                name = t.name;
                description = t.description;
                indexImg = url("tag-" + t.id + ".png");
                detailImg = url("tag-" + t.id + "-detail.png");
            } else {
                Data.Theme t = find(data.themes, x -> x.id == b.targetId, "专题");
                name = t.name;
                description = t.description;
                indexImg = url("theme-" + t.id + ".png");
                detailImg = url("theme-" + t.id + "-detail.png");
            }
            list.add(m("id", ++n, "type", b.type, "targetId", b.targetId, "name", name, "description", description,
                    "img", url("banner-" + n + ".png"), "indexImg", indexImg, "detailImg", detailImg, "url", ""));
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // uploads, files and pages

    /** Returns the reply object, or an error text. */
    private Object upload(Map<String, String> p, byte[] body, String contentType, HttpExchange ex) throws Exception {
        byte[] file = body;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (contentType.startsWith("multipart/") && boundary.find()) {
            Map<String, byte[]> parts = multipart(body, boundary.group(1));
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                if (!part.getKey().equals("file")) p.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
            }
            file = parts.get("file");
        }
        // Qiniu checks a signed upload token; this stub only looks the token up among those handed
        // out by file/get-token.
        User owner = uploadTokens.get(p.getOrDefault("token", ""));
        if (owner == null) return "bad token: get one from POST file/get-token";
        if (file == null || file.length == 0) return "no file";
        StringBuilder hash = new StringBuilder();
        // Qiniu's reply carries its own etag as the hash, a URL-safe Base64 value built on SHA-1
        // for small files, while this stub answers with the plain hex SHA-1 of the file.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
        String key = p.getOrDefault("key", "").isEmpty() ? hash.toString() : p.get("key");
        uploads.put(key, file);
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        System.out.println("Stored upload " + key + " (" + file.length + " bytes) for user " + owner.id);
        return m("key", key, "hash", hash.toString());
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length, next = indexOf(body, delimiter, start), headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(new String(body, start, headerEnd - start, StandardCharsets.UTF_8));
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** {content type, bytes} for a GET path, or null. */
    private Object[] get(String path) throws IOException {
        Matcher page;
        if (path.startsWith("files/")) {
            String name = path.substring(6);
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (uploads.containsKey(name)) {
                return new Object[]{ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : "application/octet-stream", uploads.get(name)};
            }
            switch (ext) {
                case "png":
                case "jpg":
                case "jpeg":
                    return new Object[]{"image/png", generated.computeIfAbsent(name, StubServer::png)};
                case "wav":
                case "mp3":
                    return new Object[]{"audio/wav", generated.computeIfAbsent(name, StubServer::wav)};
                case "mp4":
                    return new Object[]{"video/mp4", ("stand-in video " + name).getBytes(StandardCharsets.UTF_8)};
                case "apk":
                    return new Object[]{"application/vnd.android.package-archive", ("PK\3\4 stand-in apk " + name).getBytes(StandardCharsets.UTF_8)};
                default:
                    return null;
            }
        } else if ((page = Pattern.compile("article/(\\d+)\\.html").matcher(path)).matches()) {
            return html(articlePage(article(Integer.parseInt(page.group(1)))));
        } else if ((page = Pattern.compile("goods/(\\d+)\\.html").matcher(path)).matches()) {
            return html(goodsPage(goods(Integer.parseInt(page.group(1)))));
        } else if ((page = Pattern.compile("buy/(\\d+)/(\\d+)\\.html").matcher(path)).matches()) {
            Data.Goods g = goods(Integer.parseInt(page.group(1)));
            Data.Item item = g.items.get(Math.min(g.items.size(), Math.max(1, Integer.parseInt(page.group(2)))) - 1);
            return html(pageStart(g.name) + "<h2>" + esc(g.name) + "</h2><p>" + esc(item.name) + "：" + esc(item.price)
                    + "</p><p>" + esc(g.description) + "</p></body></html>");
        }
        return null;
    }

    private static Object[] html(String text) {
        return new Object[]{"text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)};
    }

    private static String pageStart(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333;line-height:1.6}"
                + "img{max-width:100%}.card{display:flex;align-items:center;margin:12px 0;padding:8px;border:1px solid #eee;border-radius:8px}"
                + ".card img{width:64px;height:64px;margin-right:12px}</style></head><body>";
    }

    /** The article body for ProductActivity's WebView, linking to its JS bridges goods / author / videoPlayer. */
    private String articlePage(Data.Article a) {
        Data.Author au = author(a.authorId);
        StringBuilder h = new StringBuilder(pageStart(a.title)).append("<h2>").append(esc(a.title)).append("</h2>")
                .append("<div class=\"card\" id=\"author\" onclick=\"window.author.load(").append(au.id).append(")\"><img src=\"")
                .append(url("author-" + au.id + "-avatar.png")).append("\"><div><b>").append(esc(au.nickname)).append("</b><br>")
                .append(esc(au.sign)).append("</div></div>");
        for (int i = 0; i < a.text.size(); i++) {
            h.append("<p>").append(esc(a.text.get(i))).append("</p>");
            if (i == 0) h.append("<img src=\"").append(url("article-" + a.id + ".png")).append("\">");
        }
        if (a.video) {
            h.append("<div class=\"card\" id=\"video\" onclick=\"window.videoPlayer.load('").append(url("video-" + a.id + ".mp4"))
                    .append("')\">&#9654; 播放视频</div>");
        }
        for (int id : a.goodsIds) {
            Data.Goods g = goods(id);
            h.append("<div class=\"card goods\" onclick=\"window.goods.load(").append(g.id).append(")\"><img src=\"")
                    .append(url("goods-" + g.id + "-1.png")).append("\"><div><b>").append(esc(g.name)).append("</b><br>")
                    .append(esc(g.price)).append("</div></div>");
        }
        return h.append("</body></html>").toString();
    }

    private String goodsPage(Data.Goods g) {
        StringBuilder h = new StringBuilder(pageStart(g.name)).append("<h2>").append(esc(g.name)).append("</h2><p>")
                .append(esc(g.brand)).append(" · ").append(esc(g.price)).append("</p><p>").append(esc(g.description)).append("</p>");
        for (int i = 1; i <= g.images; i++) h.append("<img src=\"").append(url("goods-" + g.id + "-" + i + ".png")).append("\">");
        h.append("<table>");
        for (Data.Detail d : g.details) h.append("<tr><td>").append(esc(d.item)).append("</td><td>").append(esc(d.itemDesc)).append("</td></tr>");
        h.append("</table>");
        for (int i = 1; i <= g.items.size(); i++) {
            h.append("<p><a href=\"").append(base).append("buy/").append(g.id).append('/').append(i).append(".html\">")
                    .append(esc(g.items.get(i - 1).name)).append(' ').append(esc(g.items.get(i - 1).price)).append("</a></p>");
        }
        return h.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A solid-colour PNG, its colour taken from the name (square for avatars and covers). */
    private static byte[] png(String name) {
        boolean square = name.contains("avatar") || name.startsWith("fm-") || name.startsWith("propose");
        int w = square ? 160 : 480, h = square ? 160 : 270;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(),
                Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Two seconds of a sine tone, 8 kHz 8-bit mono WAV. */
    private static byte[] wav(String name) {
        int rate = 8000, n = rate * 2;
        double hz = 330 + (name.hashCode() & 0xff);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }
}
