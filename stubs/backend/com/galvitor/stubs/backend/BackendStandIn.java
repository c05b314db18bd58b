/*
 * Backend stand-in: the shop's backend (www, api and returns hosts) can't be had here, so this small
 * HTTP server on localhost serves the endpoints the app calls, computing each answer from the request
 * and from its data file stubs/backend/backend-data.json (sessions, bags and logins live in memory).
 * Start it with BackendStandIn.start(port) (0 = any free port) or `main [port]`; the app reaches it
 * through MatchesApiEnvironment.LOCAL (system property galvitor.api.host). Images are also served over https
 * (the app puts "https:" before the "//" image templates) with a self-signed certificate the test host trusts;
 * the asset CDN hosts the app's code names (ASSET_HOSTS) reach that https listener through a small CONNECT proxy.
 */
package com.galvitor.stubs.backend;

import com.galvitor.data.api.services.ApiPaths;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {

    /** A request as the handlers see it: query, form and top-level JSON body fields in one map. */
    static final class Req {
        String method, path;
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        Session session;
        Map<String, String> vars = new HashMap<>();

        String p(String... names) {
            for (String n : names) {
                String v = vars.containsKey(n) ? vars.get(n) : params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int i(String name, int def) {
            String v = p(name);
            try { return v == null ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; }
        }
    }

    /** An answer with a status other than 200, or a body that isn't JSON. */
    record Resp(int status, Object body, String type) {
        static Resp error(int status, String reason) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "ERROR");
            o.addProperty("reason", reason);
            o.addProperty("message", reason);
            return new Resp(status, o, null);
        }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    static final class Entry { int number; String productCode, sizeCode; int quantity; }

    static final class Session {
        final String id = UUID.randomUUID().toString();
        String currency = "GBP", country = "GBR", language = "en", gender = "womens";
        String email, guestEmail;
        final List<Entry> bag = new ArrayList<>();
        final List<String> vouchers = new ArrayList<>(), loyaltyOffers = new ArrayList<>();
        boolean taxOptOut;
        final Map<String, String> settings = new LinkedHashMap<>();
        final List<String> wishlist = new ArrayList<>();
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** A 60x80 solid placeholder PNG per kind of image (img/ names start with the kind; product images with their code). */
    private static final Map<String, byte[]> PNGS = Map.of("product", png(0xC8B8A0), "designer", png(0x8FA8C0),
            "home", png(0x9DB89A), "menu", png(0xC8A0B0), "editorial", png(0xA898C8), "giftcard", png(0xB8A070));
    /** The asset CDN hosts the app's code names for product and gift card pictures, served by the https listener. */
    public static final List<String> ASSET_HOSTS = List.of("assets.shop.example", "assets.storefront.example", "assets.store.example");

    private final JsonObject data;
    private final HttpServer server;
    private final HttpsServer images;
    /** A CONNECT proxy that tunnels the ASSET_HOSTS' https requests to the https listener. */
    private final ServerSocket tunnel;
    /** The https listener's self-signed certificate and key (PKCS12, password PASSWORD), for 127.0.0.1, localhost and ASSET_HOSTS. */
    private final Path keyStore;
    public static final String PASSWORD = "changeit";
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Set<String> guests = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> productsByCode = new LinkedHashMap<>();
    private final Map<String, JsonObject> categoriesById = new LinkedHashMap<>();
    private final Map<String, String> parentOf = new HashMap<>();
    private final List<JsonObject> rsvps = new ArrayList<>(), contacts = new ArrayList<>();
    private String host, imageHost;

    private BackendStandIn(JsonObject data, int port) throws IOException {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("products")) productsByCode.put(s(e, "code"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) indexCategory(e.getAsJsonObject(), null);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        // A thread per exchange: with the server's own thread reading each request, one connection that has not sent
        // its request yet holds up every other call.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        keyStore = Files.createTempFile("backend-stand-in", ".p12");
        Files.delete(keyStore);
        keyStore.toFile().deleteOnExit();
        try {
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                    "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1,dns:" + String.join(",dns:", ASSET_HOSTS)).redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + out);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) { ks.load(in, PASSWORD.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS sets up its tables on the first engine, here, before a Robolectric sandbox puts Conscrypt
            // first among the JVM's providers (Conscrypt's EC parameters refuse the binary curves those tables list).
            tls.createSSLEngine();
            images = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            images.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (InterruptedException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        images.createContext("/img/", this::serve);
        images.createContext("/content/", this::serve);
        images.setExecutor(server.getExecutor());
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        registerRoutes();
    }

    // ---------------------------------------------------------------- start / stop

    public static BackendStandIn start() throws IOException { return start(0); }

    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn b = new BackendStandIn(loadData(), port);
        b.server.start();
        b.images.start();
        Thread accept = new Thread(b::tunnel, "backend-stand-in-tunnel");
        accept.setDaemon(true);
        accept.start();
        b.host = "localhost:" + b.server.getAddress().getPort();
        b.imageHost = "localhost:" + b.images.getAddress().getPort();
        return b;
    }

    /** host:port, the value for the system property galvitor.api.host. */
    public String getHost() { return host; }

    public String getBaseUrl() { return "http://" + host; }

    public int getPort() { return server.getAddress().getPort(); }

    /** The PKCS12 file (password PASSWORD) with the certificate of the https image host, for a trust store. */
    public Path getKeyStore() { return keyStore; }

    /** The CONNECT proxy's address, for the requests to ASSET_HOSTS. */
    public InetSocketAddress getProxyAddress() { return (InetSocketAddress) tunnel.getLocalSocketAddress(); }

    public void stop() {
        server.stop(0);
        images.stop(0);
        try { tunnel.close(); } catch (IOException ignored) { }
    }

    /** Answers each "CONNECT host:443" for one of ASSET_HOSTS with 200 and pipes its bytes to and from the https listener. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                server.getExecutor().execute(() -> {
                    try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), images.getAddress().getPort())) {
                        ByteArrayOutputStream head = new ByteArrayOutputStream();
                        InputStream in = client.getInputStream();
                        for (int c; !head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) head.write(c);
                        String[] request = head.toString(StandardCharsets.ISO_8859_1).split("[ :]", 3);
                        if (request.length < 3 || !request[0].equals("CONNECT") || !ASSET_HOSTS.contains(request[1])) {
                            client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                            return;
                        }
                        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        Thread back = new Thread(() -> {
                            try { target.getInputStream().transferTo(client.getOutputStream()); client.shutdownOutput(); } catch (IOException ignored) { }
                        });
                        back.setDaemon(true);
                        back.start();
                        in.transferTo(target.getOutputStream());
                        target.shutdownOutput();
                        back.join();
                    } catch (IOException | InterruptedException ignored) { }
                });
            } catch (IOException closed) {
                return;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in serving on " + b.getBaseUrl());
    }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("galvitor.backend.data", "stubs/backend/backend-data.json");
        Path path = Path.of(file);
        if (Files.exists(path)) return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IOException("backend data file not found: " + path.toAbsolutePath());
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        // App start and settings (www host)
        route("GET", ApiPaths.REF_CODES, this::refCodes);
        route("GET", ApiPaths.CATEGORIES, this::megaNav);
        route("GET", ApiPaths.INITIALIZE_SETTINGS, r -> one("shippingCountry", r.session.country));
        route("POST", ApiPaths.SAVE_SETTINGS, this::saveSettings);
        route("GET", ApiPaths.HEADER_DATA, this::headerData);
        route("GET", ApiPaths.CUSTOMER_GROUP_ITEMS, this::customerGroupItems);
        route("GET", ApiPaths.CONTACT_INFORMATION, r -> data.get("contactInformation"));
        // Home, menu, campaigns (api and drawer hosts)
        route("GET", ApiPaths.CONTENT_HOME_PAGE, this::homePage);
        route("GET", ApiPaths.CONTENT_JUST_IN, this::justIn);
        route("GET", ApiPaths.CONTENT_DESIGNER_BANNER, this::designerBanner);
        route("GET", ApiPaths.MENU, this::menu);
        route("GET", ApiPaths.CAMPAIGN_TOP_PROMO, r -> cmsPromo("top"));
        route("GET", ApiPaths.CAMPAIGN_BOTTOM_PROMO, r -> cmsPromo("bottom"));
        route("GET", ApiPaths.CAMPAIGN_LISTING_BANNER, r -> cmsPromo("listing"));
        route("GET", ApiPaths.CAMPAIGNS, r -> list(data.getAsJsonObject("promos").keySet().stream()
                .map(k -> obj("sys", one("id", k), "fields", one("name", s(data.getAsJsonObject("promos").get(k), "name"))))));
        route("GET", ApiPaths.CAMPAIGN_MESSAGES, r -> list(data.getAsJsonArray("campaignMessages"), BackendStandIn::message));
        route("GET", ApiPaths.CAMPAIGN_PUBLISHED_MESSAGE, this::campaignMessage);
        route("GET", ApiPaths.CAMPAIGN_MESSAGE, this::campaignMessage);
        route("GET", ApiPaths.CAMPAIGN_PRIVATE_SALE, this::privateSale);
        // Listings, search, products
        route("GET", ApiPaths.SEARCH, this::listings);
        route("GET", ApiPaths.SEARCH_LISTINGS, this::listings);
        route("GET", ApiPaths.SEARCH_LISTINGS2, this::listings);
        route("GET", ApiPaths.SEARCH_CATEGORIES2, this::listingCategories);
        route("GET", ApiPaths.SEARCH_CATEGORIES, this::searchCategories);
        route("GET", ApiPaths.PRODUCT_DETAILS, r -> one("data", productResponse(r, product(r.p("code")))));
        route("GET", ApiPaths.PRODUCTS_LIST, r -> fields(r, one("data", one("products", list(codes(r).stream().map(c -> productResponse(r, product(c))))))));
        route("GET", ApiPaths.SIMILAR_PRODUCTS, this::similarProducts);
        route("GET", ApiPaths.PRODUCT_INFO, r -> productInfo(product(r.p("code"))));
        route("GET", ApiPaths.PRODUCTS_INFO, r -> list(codes(r).stream().map(c -> productInfo(product(c)))));
        route("GET", ApiPaths.PRODUCT_MEASUREMENTS, this::measurements);
        route("GET", ApiPaths.PRODUCT_SIZE_GUIDE, this::sizeGuide);
        route("GET", ApiPaths.PRODUCT, r -> legacyProduct(r, product(r.p("code"))));
        route("GET", ApiPaths.PRODUCTS, r -> list(codes(r).stream().map(c -> legacyProduct(r, product(c)))));
        route("GET", ApiPaths.GIFT_CARD_PRODUCTS, this::giftCards);
        route("GET", ApiPaths.SEARCH_SUGGESTIONS, this::popularSearches);
        route("GET", ApiPaths.DESIGNERS_FILTERED, this::filteredDesigners);
        route("GET", ApiPaths.DESIGNERS_AZ, this::designersAz);
        route("GET", ApiPaths.DESIGNER_BANNER, this::designerBanner);
        // Bag: the mini bag of the older screens and the shopping bag operations
        route("GET", ApiPaths.MINI_BAG, this::cart);
        route("POST", ApiPaths.MINI_BAG_ADD, this::addToCart);
        route("POST", ApiPaths.MINI_BAG_ADD_ANONYMOUS, this::addToCart);
        route("GET", ApiPaths.CART, r -> ok(cart(r)));
        route("POST", ApiPaths.CART_VOUCHERS, this::applyVoucher);
        route("DELETE", ApiPaths.CART_VOUCHER, r -> { r.session.vouchers.removeIf(v -> v.equalsIgnoreCase(r.p("voucher"))); return ok(cart(r)); });
        route("DELETE", ApiPaths.CART_ENTRY, r -> { r.session.bag.remove(entry(r)); return ok(cart(r)); });
        route("PUT", ApiPaths.CART_ENTRY_QUANTITY, this::updateQuantity);
        route("PUT", ApiPaths.CART_ENTRY_SIZE, this::updateSize);
        route("POST", ApiPaths.CART_TAX_OPT_IN, r -> { r.session.taxOptOut = false; return ok(cart(r)); });
        route("POST", ApiPaths.CART_TAX_OPT_OUT, r -> { r.session.taxOptOut = true; return ok(cart(r)); });
        route("GET", ApiPaths.CART_LOYALTY, this::loyaltyCart);
        route("POST", ApiPaths.CART_LOYALTY_OFFER, this::applyLoyaltyOffer);
        route("DELETE", ApiPaths.CART_LOYALTY_OFFER, r -> { r.session.loyaltyOffers.remove(r.p("offerId")); return ok(loyaltyCart(r)); });
        route("POST", ApiPaths.WISHLIST, this::addToWishlist);
        // Accounts
        route("POST", ApiPaths.OAUTH_TOKEN, r -> "refresh_token".equals(r.p("grant_type")) ? authRefresh(r) : authLogin(r));
        route("POST", ApiPaths.AUTH_LOGIN, this::authLogin);
        route("POST", ApiPaths.AUTH_REFRESH, this::authRefresh);
        route("POST", ApiPaths.AUTH_GUEST, this::guestLogin);
        route("POST", ApiPaths.AUTH_SESSION_LOGIN, this::sessionLogin);
        route("POST", ApiPaths.AUTH_SESSION_LOGOUT, this::logout);
        route("GET", ApiPaths.USER_HEADER, r -> one("authType", r.session.email != null ? "HARD-LOGIN" : r.session.guestEmail != null ? "GUEST-LOGIN" : "ANONYMOUS-LOGIN"));
        route("GET", ApiPaths.USER_CUSTOMER_DETAILS, this::customerDetails);
        route("GET", ApiPaths.CUSTOMER_DETAIL, this::customerDetails);
        route("POST", ApiPaths.CREATE_ACCOUNT, this::createAccount);
        route("POST", ApiPaths.RESET_PASSWORD, this::resetPassword);
        // Forms
        route("POST", ApiPaths.CONTACT_US, r -> form(r, contacts, "name", "email", "description"));
        route("POST", ApiPaths.TELL_A_FRIEND, r -> form(r, contacts, "name", "email", "friendEmail"));
        // Editorial hub
        route("GET", ApiPaths.CARLOS_WHATS_ON, this::whatsOn);
        route("GET", ApiPaths.CARLOS_EVENTS, r -> content(r, "events", list(data.getAsJsonArray("events"), e -> filtered(r, e))));
        route("GET", ApiPaths.CARLOS_EVENT_SERIES, r -> content(r, "events", related("events", r.p("series"))));
        route("GET", ApiPaths.CARLOS_EVENT, r -> one("content", bySlug("events", r.p("slug"))));
        route("GET", ApiPaths.CARLOS_PODCASTS, r -> content(r, "podcasts", list(data.getAsJsonArray("podcasts"), e -> filtered(r, e))));
        route("GET", ApiPaths.CARLOS_PODCAST_SERIES, r -> content(r, "podcasts", related("podcasts", r.p("series"))));
        route("GET", ApiPaths.CARLOS_PODCAST, r -> one("content", bySlug("podcasts", r.p("slug"))));
        route("GET", ApiPaths.CARLOS_VIDEOS, r -> content(r, "videos", videos(r, false)));
        route("GET", ApiPaths.CARLOS_VIDEO_SERIES, r -> content(r, "videos", related("videos", r.p("series"))));
        route("GET", ApiPaths.CARLOS_VIDEO, r -> one("content", bySlug("videos", r.p("slug"))));
        route("GET", ApiPaths.CARLOS_LIVESTREAMS, r -> content(r, "livestreams", videos(r, true)));
        route("GET", ApiPaths.CARLOS_LIVESTREAM, r -> one("content", bySlug("videos", r.p("slug"))));
        route("GET", ApiPaths.LIVESTREAM_TICKER, this::livestreamTicker);
        route("GET", ApiPaths.CARLOS_TOPIC_DETAILS, this::topicDetails);
        route("GET", ApiPaths.CARLOS_TOPIC, r -> one("content", bySlug("topics", r.p("slug"))));
        route("POST", ApiPaths.CARLOS_RSVP, this::rsvp);
        route("POST", ApiPaths.ATTRAQT_ACTIVITY, r -> new Resp(204, null, null));
        // Placeholder images, and the site's listing pages read as JSON by the older listing screens
        route("GET", "img/product/{path:.*}", r -> new Resp(200, PNGS.get("product"), "image/png"));
        route("GET", "content/{path:.*}/zoom-image-{n}.jpg", r -> new Resp(200, PNGS.get("giftcard"), "image/png"));
        route("GET", "img/{name}", r -> new Resp(200, PNGS.getOrDefault(r.p("name").split("_")[0], PNGS.get("product")), "image/png"));
        route("GET", "{gender}/{rest:.*}", this::legacyListings);
        route("GET", "search", this::legacyListings);
    }

    /** Paths are relative ("api/cart/entries/{entryNumber}"); {name} matches one segment, {name:regex} its regex. */
    private void route(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)(?::([^}]+))?}").matcher(path);
        StringBuilder re = new StringBuilder("/");
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append('(').append(m.group(2) == null ? "[^/]+" : m.group(2)).append(')');
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last).replaceAll("/$", ""))).append("/?");
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || text.trim().startsWith("{")) {
                if (!text.isBlank()) r.body = JsonParser.parseString(text).getAsJsonObject();
                r.body.entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString()); });
            } else {
                parseForm(text, r.params);
            }
            // An access token this backend doesn't hold (expired, revoked, never issued) is refused whatever session
            // cookie comes with it, as an OAuth resource server does, so the app refreshes it; the campaign host's
            // calls carry its API key instead.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ") && !accessTokens.containsKey(auth.substring(7)) && !r.path.startsWith("/api/campaigns")) {
                send(ex, Resp.error(401, "Invalid access token"));
                return;
            }
            r.session = session(ex);
            // A new session is kept, and its cookie set, only once the call puts something in it, as a server creates
            // one only when a request stores something: a catalogue read issues none, so a slow one answered late
            // can't replace the session a bag was filled in meanwhile.
            String fresh = sessions.containsValue(r.session) ? null : GSON.toJson(r.session);
            Route route = null;
            for (Route candidate : routes) {
                Matcher m = candidate.pattern().matcher(r.path);
                if ((candidate.method().equals("*") || candidate.method().equals(r.method)) && m.matches()) {
                    for (int i = 0; i < candidate.names().size(); i++)
                        r.vars.put(candidate.names().get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                    route = candidate;
                    break;
                }
            }
            Object result;
            // One call at a time per session, as its bag and settings are plain lists and maps.
            synchronized (r.session) { result = route == null ? Resp.error(404, "No endpoint " + r.method + " " + r.path) : route.handler().handle(r); }
            if (fresh != null && !fresh.equals(GSON.toJson(r.session))) {
                sessions.put(r.session.id, r.session);
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.session.id + "; Path=/");
            }
            Resp resp = result instanceof Resp rr ? rr : new Resp(200, result, null);
            send(ex, resp);
        } catch (IllegalArgumentException e) {
            send(ex, Resp.error(404, e.getMessage()));
        } catch (Exception e) {
            send(ex, Resp.error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, Resp resp) throws IOException {
        byte[] bytes = resp.body() == null ? new byte[0]
                : resp.body() instanceof byte[] b ? b : GSON.toJson(resp.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.type() != null ? resp.type() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(resp.status(), bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The session comes from a bearer token, else from the JSESSIONID cookie, else it is a new one (serve() keeps it or not). */
    private Session session(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && accessTokens.containsKey(auth.substring(7)))
            return accessTokens.get(auth.substring(7));
        String cookies = String.valueOf(ex.getRequestHeaders().get("Cookie"));
        Matcher m = Pattern.compile("JSESSIONID=([\\w-]+)").matcher(cookies);
        if (m.find() && sessions.containsKey(m.group(1))) return sessions.get(m.group(1));
        return new Session();
    }

    // ---------------------------------------------------------------- JSON helpers

    private static String s(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(GSON.toJsonTree(i));
        return a;
    }

    private static JsonArray list(java.util.stream.Stream<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(i -> a.add(GSON.toJsonTree(i)));
        return a;
    }

    private static JsonArray list(JsonArray source, java.util.function.Function<JsonObject, Object> map) {
        JsonArray a = new JsonArray();
        for (JsonElement e : source) {
            Object v = map.apply(e.getAsJsonObject());
            if (v != null) a.add(GSON.toJsonTree(v));
        }
        return a;
    }

    /** Only the parts of an answer that the request's fields name (comma-separated paths from the root, "a.b.*" all of a.b), as the API answers; all with no fields. */
    private static JsonElement fields(Req r, JsonElement answer) {
        return r.p("fields") == null ? answer : pick(answer, List.of(r.p("fields").split(",")));
    }

    private static JsonElement pick(JsonElement e, List<String> paths) {
        if (paths.contains("") || paths.contains("*") || !(e.isJsonObject() || e.isJsonArray())) return e;
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(pick(x, paths)); return a; }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            List<String> rest = paths.stream().map(String::trim).filter(p -> p.equals(m.getKey()) || p.startsWith(m.getKey() + "."))
                    .map(p -> p.substring(Math.min(p.length(), m.getKey().length() + 1))).toList();
            if (!rest.isEmpty()) o.add(m.getKey(), pick(m.getValue(), rest));
        }
        return o;
    }

    /** Editorial lists come a page at a time: page counts from 1, pageSize items each. */
    private static JsonObject content(Req r, String key, JsonArray items) {
        int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) page.add(items.get(i));
        return one("content", one(key, page));
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(image, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    private static JsonObject ok(Object content) { return obj("result", "OK", "content", content); }

    private static String slugOf(String name) { return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", ""); }

    // ---------------------------------------------------------------- catalogue

    private void indexCategory(JsonObject c, String parent) {
        categoriesById.put(s(c, "id"), c);
        if (parent != null) parentOf.put(s(c, "id"), parent);
        for (JsonElement child : c.getAsJsonArray("children")) indexCategory(child.getAsJsonObject(), s(c, "id"));
    }

    /** /womens/shop/clothing/dresses for womens-dresses (the gender root is /womens/shop). */
    private String categoryUrl(String id) {
        List<String> parts = new ArrayList<>();
        for (String c = id; c != null; c = parentOf.get(c)) parts.add(0, slugOf(s(categoriesById.get(c), "name")));
        parts.set(0, parts.get(0) + "/shop");
        return "/" + String.join("/", parts);
    }

    private String categoryByUrl(String url) {
        return categoriesById.keySet().stream().filter(id -> categoryUrl(id).equals(url)).findFirst().orElse(null);
    }

    private boolean inCategory(JsonObject p, String categoryId) {
        for (String c = s(p, "category"); c != null; c = parentOf.get(c)) if (c.equals(categoryId)) return true;
        return false;
    }

    /** The stock status code of a size's stock level. */
    private static String stockStatus(int level) {
        return level == 0 ? "outOfStock" : level < 3 ? "lowStock" : "inStock";
    }

    private JsonObject product(String code) {
        if (code == null) throw new IllegalArgumentException("no product code");
        JsonObject p = productsByCode.get(code.split("-")[0].toUpperCase(Locale.ROOT));
        if (p == null) p = productsByCode.get("P" + code); // a product link gives the app the code's digits only
        if (p == null) throw new IllegalArgumentException("unknown product " + code);
        return p;
    }

    private List<String> codes(Req r) {
        String v = r.p("codes", "code", "productCodes", "ids");
        List<String> out = new ArrayList<>();
        if (v != null) for (String c : v.split(",")) if (productsByCode.containsKey(c.trim().toUpperCase(Locale.ROOT))) out.add(c.trim());
        return out;
    }

    private JsonObject designer(String code) {
        for (JsonElement d : data.getAsJsonArray("designers"))
            if (s(d, "code").equals(code))
                return obj("name", s(d, "name"), "code", code, "url", "/womens/designers/" + slugOf(s(d, "name")));
        return null;
    }

    private String currency(Req r) {
        String c = r.p("currency", "displayCurrency", "curr");
        return c != null && data.getAsJsonObject("deliveryCost").has(c) ? c : r.session.currency;
    }

    private String symbol(String currency) {
        for (JsonElement c : data.getAsJsonArray("currencies")) if (s(c, "isocode").equals(currency)) return s(c, "symbol");
        return currency;
    }

    private static double amount(JsonObject prices, String currency) { return prices.get(currency).getAsDouble(); }

    private String format(double value, String currency) {
        return (value < 0 ? "-" : "") + symbol(currency) + String.format(Locale.ROOT, "%,.2f", Math.abs(value));
    }

    /** One price object readable both as PriceResponse / ValueResponse and as the legacy Price. */
    private JsonObject price(double value, String currency, Double was) {
        JsonObject o = obj("value", value, "formattedValue", format(value, currency), "currencyIso", currency,
                "formattedPriceWithoutDecimals", symbol(currency) + String.format(Locale.ROOT, "%,.0f", value), "priceType", "BUY");
        if (was != null) {
            o.addProperty("wasPrice", was);
            o.addProperty("formattedWasPrice", format(was, currency));
            o.addProperty("percentageDiscount", Math.round(100 - value * 100 / was));
        }
        return o;
    }

    private int stock(JsonObject p) {
        int n = 0;
        for (JsonElement sz : p.getAsJsonArray("sizes")) n += Integer.parseInt(sz.getAsJsonArray().get(1).getAsString());
        return n;
    }

    private String image(String code, int index) { return "//" + imageHost + "/img/" + code + "_" + index + ".png"; }

    private JsonObject productResponse(Req r, JsonObject p) {
        String cur = currency(r), code = s(p, "code");
        JsonObject d = designer(s(p, "designer"));
        d.addProperty("url", s(d, "url").replace("/womens/", "/" + s(p, "gender") + "/"));
        double now = amount(p.getAsJsonObject("price"), cur);
        JsonObject pricing = obj("billing", obj("divisor", 100, "amount", Math.round(now * 100), "currency", cur, "displayValue", format(now, cur)));
        if (p.has("wasPrice")) {
            double was = amount(p.getAsJsonObject("wasPrice"), cur);
            pricing.add("rrp", obj("divisor", 100, "amount", Math.round(was * 100), "currency", cur, "displayValue", format(was, cur)));
            pricing.addProperty("markdownRaw", Math.round(100 - now * 100 / was));
            pricing.addProperty("markdown", Math.round(100 - now * 100 / was) + "%");
        }
        String indicative = r.p("indicativeCurrency");
        if (indicative != null && p.getAsJsonObject("price").has(indicative)) {
            double ind = amount(p.getAsJsonObject("price"), indicative);
            pricing.add("indicative", obj("divisor", 100, "amount", Math.round(ind * 100), "currency", indicative, "displayValue", format(ind, indicative)));
        }
        JsonArray sizes = new JsonArray();
        for (JsonElement sz : p.getAsJsonArray("sizes")) {
            String name = sz.getAsJsonArray().get(0).getAsString();
            int level = Integer.parseInt(sz.getAsJsonArray().get(1).getAsString());
            sizes.add(obj("code", code + "-" + slugOf(name), "displayName", name, "localisedDisplayName", name,
                    "stock", stockStatus(level)));
        }
        JsonObject category = categoriesById.get(s(p, "category"));
        JsonArray colours = list(productsByCode.values().stream()
                .filter(o -> o != p && s(o, "category").equals(s(p, "category")) && s(o, "designer").equals(s(p, "designer")))
                .map(o -> obj("code", s(o, "code"), "name", s(o, "colour"), "url", "/products/" + s(o, "code"),
                        "image", obj("template", image(s(o, "code"), 0).replace("_0.", "_{SEQUENCE}_{WIDTH}."), "sequence", List.of("1")))));
        return obj(
                "basicInfo", obj("code", code, "name", s(p, "name"), "designerCode", d.get("code"), "designerName", d.get("name"),
                        "designerUrl", d.get("url"), "buyableStatus", stock(p) > 0 ? "buyable" : "sold-out", "slug", slugOf(s(p, "name"))),
                "gallery", obj("images", List.of(obj("template", "//" + imageHost + "/img/" + code + "_{SEQUENCE}_{WIDTH}.png",
                        "sequence", List.of("1", "2", "3"), "alt", s(p, "name")))),
                "pricing", pricing,
                "sizes", sizes,
                "editorial", obj("description", s(p, "description"), "detailBullets", p.get("bullets"), "sizeAndFitBullets", List.of("Fits true to size")),
                "categories", List.of(obj("name", s(category, "name"), "url", categoryUrl(s(p, "category")))),
                "relatedProducts", obj("alternativeColours", colours),
                "shipping", obj("taxAndDuty", "Duties and taxes included"),
                "analytics", obj("itemId", code, "itemName", s(p, "name"), "itemCategory1", s(p, "gender"),
                        "itemCategory2", s(category, "name"), "justIn", p.get("justIn").getAsBoolean(), "hasDescription", true));
    }

    /** The Product / ProductListing shape of the older www endpoints. */
    private JsonObject legacyProduct(Req r, JsonObject p) {
        String cur = currency(r), code = s(p, "code");
        JsonObject d = designer(s(p, "designer"));
        d.addProperty("url", s(d, "url").replace("/womens/", "/" + s(p, "gender") + "/"));
        JsonArray variants = new JsonArray();
        int order = 0;
        for (JsonElement sz : p.getAsJsonArray("sizes")) {
            String name = sz.getAsJsonArray().get(0).getAsString();
            int level = Integer.parseInt(sz.getAsJsonArray().get(1).getAsString());
            variants.add(obj("code", code + "-" + slugOf(name), "comingSoon", false,
                    "sizeData", obj("available", level > 0, "baseCode", code, "oneSize", name.equals("ONE SIZE"), "sortOrder", order++, "value", name),
                    "stock", obj("stockLevel", level, "stockLevelStatus", obj("code", stockStatus(level)))));
        }
        Double was = p.has("wasPrice") ? amount(p.getAsJsonObject("wasPrice"), cur) : null;
        JsonObject price = price(amount(p.getAsJsonObject("price"), cur), cur, was);
        // The older screens read a was-price of 0 as "not marked down".
        if (was == null) { price.addProperty("wasPrice", 0); price.addProperty("formattedWasPrice", format(0, cur)); }
        return obj("code", code, "baseCode", code, "name", s(p, "name"), "designer", d, "designerData", d, "designerName", d.get("name").getAsString(),
                "price", price, "slug", slugOf(s(p, "name")),
                "description", s(p, "description"), "thumbnail", "https:" + image(code, 1), "sellableInCurrentCountry", stock(p) > 0,
                "detailBullets", p.get("bullets"), "sizeAndFitBullets", List.of("Fits true to size"), "url", "/products/" + code,
                "categories", List.of(obj("name", s(categoriesById.get(s(p, "category")), "name"), "url", categoryUrl(s(p, "category")))),
                "variantOptions", variants, "galleryImageMapSize", 3, "taxAndDutyMessage", "Duties and taxes included");
    }

    // ---------------------------------------------------------------- listings

    /** Filter tokens are "category:ID", "designer:CODE", "colour:NAME", "size:NAME", "price:MIN-MAX". */
    private Object listings(Req r) {
        String cur = currency(r);
        String gender = r.p("gender");
        String url = r.p("url");
        String text = r.p("text");
        List<String> filters = new ArrayList<>();
        for (String f : String.valueOf(r.p("filter", "filters", "facets")).split(",")) if (f.contains(":")) filters.add(f.trim());
        String base = null;
        if (url != null) {
            Matcher dm = Pattern.compile("/(womens|mens)/designers/([\\w-]+)").matcher(url);
            Matcher special = Pattern.compile("/(womens|mens)/(just-in|sale)").matcher(url);
            if (special.matches()) {
                gender = special.group(1);
                filters.add(special.group(2) + ":true");
            } else if (dm.find()) {
                gender = dm.group(1);
                for (JsonElement d : data.getAsJsonArray("designers"))
                    if (slugOf(s(d, "name")).equals(dm.group(2))) filters.add("designer:" + s(d, "code"));
            } else if ((base = categoryByUrl(url)) == null) {
                return Resp.error(404, "Unknown listing " + url);
            }
        }
        // A search for a designer's exact name goes to that designer's page.
        if (text != null) for (JsonElement d : data.getAsJsonArray("designers"))
            if (s(d, "name").equalsIgnoreCase(text.trim()))
                return one("data", obj("redirect", obj("url", "/" + (gender == null ? "womens" : gender) + "/designers/" + slugOf(s(d, "name")))));
        final String g = gender, b = base;
        Predicate<JsonObject> scope = p -> (g == null || g.isEmpty() || s(p, "gender").equals(g)) && (b == null || inCategory(p, b))
                && (text == null || matchesText(p, text));
        List<JsonObject> inScope = productsByCode.values().stream().filter(scope).collect(Collectors.toList());
        List<JsonObject> hits = inScope.stream().filter(p -> filters.stream().allMatch(f -> matches(p, f, cur))).collect(Collectors.toList());
        String sort = r.p("sort", "sortBy");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> amount(p.getAsJsonObject("price"), cur));
        if ("price-asc".equals(sort)) hits.sort(byPrice);
        else if ("price-desc".equals(sort)) hits.sort(byPrice.reversed());
        else if ("just-in".equals(sort)) hits.sort(Comparator.comparing(p -> !p.get("justIn").getAsBoolean()));
        else if ("designerName".equals(sort)) hits.sort(Comparator.comparing(p -> s(designer(s(p, "designer")), "name")));
        int pageSize = Math.max(1, r.i("pageSize", 20)), page = Math.max(0, r.i("page", r.i("offset", 0)));
        List<JsonObject> pageItems = hits.stream().skip((long) page * pageSize).limit(pageSize).collect(Collectors.toList());

        JsonArray facets = new JsonArray();
        facets.add(facet(inScope, filters, cur, "designer", "Designer", "designers", p -> List.of(s(p, "designer"))));
        facets.add(facet(inScope, filters, cur, "colour", "Colour", "colours", p -> List.of(s(p, "colour"))));
        facets.add(facet(inScope, filters, cur, "size", "Size", "sizesclothes", p -> {
            List<String> names = new ArrayList<>();
            for (JsonElement sz : p.getAsJsonArray("sizes")) if (!sz.getAsJsonArray().get(1).getAsString().equals("0")) names.add(sz.getAsJsonArray().get(0).getAsString());
            return names;
        }));
        facets.add(facet(inScope, filters, cur, "price", "Price", "price", p -> List.of(priceBand(amount(p.getAsJsonObject("price"), cur)))));
        JsonArray sorts = new JsonArray();
        for (String[] m : new String[][]{{"default", "Recommended"}, {"just-in", "Just in"}, {"price-asc", "Price low to high"}, {"price-desc", "Price high to low"}})
            sorts.add(obj("id", m[0], "name", m[1], "selected", m[0].equals(sort == null ? "default" : sort)));
        JsonArray categoryValues = new JsonArray();
        for (String id : categoriesById.keySet())
            if ((g == null || g.isEmpty() ? parentOf.get(id) == null : id.equals(g)) && (b == null || isAncestorOrSelf(id, b)))
                categoryValues.add(categoryNode(id, inScope, filters, b));
        List<Object> breadcrumbs = new ArrayList<>();
        for (String f : filters) breadcrumbs.add(obj("id", f, "name", f.startsWith("designer:") ? s(designer(f.substring(9)), "name") : f.substring(f.indexOf(':') + 1), "facetId", f.substring(0, f.indexOf(':')),
                "removeQuery", filters.stream().filter(o -> !o.equals(f)).collect(Collectors.joining(","))));
        JsonObject out = obj(
                "products", list(pageItems.stream().map(p -> productResponse(r, p))),
                "pagination", obj("pageSize", pageSize, "currentPage", page + 1, "totalNumberOfResults", hits.size(),
                        "numberOfPages", (hits.size() + pageSize - 1) / pageSize),
                "sort", sorts, "facets", facets, "categories", one("values", categoryValues), "breadcrumbs", breadcrumbs,
                "campaigns", List.of(promo(text != null && hits.isEmpty() ? "noResults" : "listing")));
        if (text != null) {
            out.add("searchData", obj("searchTerm", text, "responseId", UUID.randomUUID().toString(), "searchPass", hits.isEmpty() ? "none" : "exact"));
            if (hits.isEmpty()) out.add("suggestions", suggestions(text));
        }
        return one("data", out);
    }

    private boolean isAncestorOrSelf(String ancestor, String id) {
        for (String c = id; c != null; c = parentOf.get(c)) if (c.equals(ancestor)) return true;
        return false;
    }

    private JsonObject categoryNode(String id, List<JsonObject> products, List<String> filters, String selected) {
        JsonObject c = categoriesById.get(id);
        JsonArray subs = new JsonArray();
        for (JsonElement child : c.getAsJsonArray("children")) subs.add(categoryNode(s(child, "id"), products, filters, selected));
        int level = 1;
        for (String p = parentOf.get(id); p != null; p = parentOf.get(p)) level++;
        long count = products.stream().filter(p -> inCategory(p, id)).count();
        return obj("id", id, "trackingId", id, "name", s(c, "name"), "count", count, "url", categoryUrl(id), "query", "category:" + id,
                "selected", id.equals(selected) || filters.contains("category:" + id), "categoryLevel", "L" + level, "subCategories", subs);
    }

    private static String priceBand(double v) {
        return v < 300 ? "0-300" : v < 600 ? "300-600" : v < 1000 ? "600-1000" : "1000-100000";
    }

    private boolean matches(JsonObject p, String filter, String cur) {
        String key = filter.substring(0, filter.indexOf(':')), value = filter.substring(filter.indexOf(':') + 1);
        switch (key) {
            case "category": return inCategory(p, value);
            case "just-in": return p.get("justIn").getAsBoolean();
            case "sale": return p.has("wasPrice");
            case "designer": return s(p, "designer").equalsIgnoreCase(value);
            case "colour": return s(p, "colour").equalsIgnoreCase(value);
            case "size":
                for (JsonElement sz : p.getAsJsonArray("sizes"))
                    if (sz.getAsJsonArray().get(0).getAsString().equalsIgnoreCase(value) && !sz.getAsJsonArray().get(1).getAsString().equals("0")) return true;
                return false;
            case "price":
                String[] range = value.split("-");
                double v = amount(p.getAsJsonObject("price"), cur);
                return v >= Double.parseDouble(range[0]) && v < Double.parseDouble(range[1]);
            default: return true;
        }
    }

    private boolean matchesText(JsonObject p, String text) {
        String hay = (s(p, "name") + " " + s(p, "colour") + " " + s(designer(s(p, "designer")), "name") + " "
                + s(categoriesById.get(s(p, "category")), "name") + " " + s(p, "description")).toLowerCase(Locale.ROOT);
        for (String word : text.toLowerCase(Locale.ROOT).split("\\s+"))
            if (!word.isEmpty() && !hay.contains(word.replaceAll("s$", ""))) return false;
        return true;
    }

    /** Counts are taken over the products matching every other facet's selection. */
    private JsonObject facet(List<JsonObject> scope, List<String> filters, String cur, String key, String name, String style,
                             java.util.function.Function<JsonObject, List<String>> valuesOf) {
        List<String> others = filters.stream().filter(f -> !f.startsWith(key + ":")).collect(Collectors.toList());
        Map<String, Integer> counts = new java.util.TreeMap<>();
        for (JsonObject p : scope) {
            if (!others.stream().allMatch(f -> matches(p, f, cur))) continue;
            for (String v : valuesOf.apply(p)) counts.merge(v, 1, Integer::sum);
        }
        JsonArray values = new JsonArray();
        counts.forEach((v, n) -> {
            String label = key.equals("designer") ? s(designer(v), "name") : key.equals("price") ? symbol(cur) + v.replace("-100000", "+") : v;
            values.add(obj("id", key + ":" + v, "name", label, "count", n, "query", key + ":" + v, "selected", filters.contains(key + ":" + v)));
        });
        return obj("id", key, "trackingId", key, "name", name, "style", style, "values", values);
    }

    private JsonArray suggestions(String text) {
        JsonArray out = new JsonArray();
        for (JsonElement term : data.getAsJsonArray("popularSearches")) {
            String t = term.getAsString();
            long n = productsByCode.values().stream().filter(p -> matchesText(p, t)).count();
            if (t.charAt(0) == text.toLowerCase(Locale.ROOT).charAt(0) || out.isEmpty())
                out.add(obj("suggestedTerm", t, "link", "/search?text=" + t, "executed", false, "count", n));
        }
        return out;
    }

    /** Categories of a listing, for the filter screen. */
    private Object listingCategories(Req r) {
        JsonObject result = (JsonObject) listings(r);
        JsonObject d = result.getAsJsonObject("data");
        return one("data", one("categories", d.has("categories") ? d.get("categories") : one("values", new JsonArray())));
    }

    /** The category tree: the drawer asks for the children of one url. */
    private Object searchCategories(Req r) {
        JsonArray values = new JsonArray();
        for (String id : categoriesById.keySet()) values.add(categoryNode(id, new ArrayList<>(productsByCode.values()), List.of(), null));
        String url = r.p("url");
        if (url != null) {
            JsonArray only = new JsonArray();
            values.forEach(v -> { if (s(v, "url").equals(url)) only.add(v); });
            values = only;
        }
        return one("data", one("categories", one("values", values)));
    }

    /** The mega navigation: per gender, the category tree as menus. */
    private Object megaNav(Req r) {
        JsonObject out = obj("version", 1);
        for (String g : new String[]{"womens", "mens"}) out.add(g, menuNode(g).get("categories"));
        return out;
    }

    private JsonObject menuNode(String id) {
        JsonObject c = categoriesById.get(id);
        JsonArray children = new JsonArray();
        for (JsonElement child : c.getAsJsonArray("children")) children.add(menuNode(s(child, "id")));
        int level = 0;
        for (String p = parentOf.get(id); p != null; p = parentOf.get(p)) level++;
        return obj("code", id, "name", s(c, "name"), "url", categoryUrl(id), "catLevel", level, "active", true, "searchable", true,
                "displayWithChildCategories", children.size() > 0, "categories", children);
    }

    /**
     * The older listing screens read a site page as JSON: /womens/shop/clothing?format=json&page=1&noOfRecordsPerPage=20
     * &q=:designer:D001:colour:Black&sort=price-asc (page counts from 1), or /search?text=coat.
     */
    private Object legacyListings(Req r) {
        String gender = r.p("gender");
        if (gender != null && !gender.equals("womens") && !gender.equals("mens")) return Resp.error(404, "No endpoint " + r.path);
        String q = r.p("q");
        List<String> f = new ArrayList<>();
        if (q != null) {
            String[] parts = q.replaceFirst("^:+", "").replace(',', ':').split(":");
            for (int i = 0; i + 1 < parts.length; i += 2) f.add(parts[i].replaceAll("^catLevel\\d$", "category").replaceAll("^\\w+Size$", "size").replace("refinementColour", "colour") + ":" + parts[i + 1]);
        }
        r.params.put("filter", String.join(",", f));
        if (r.p("sort") != null) r.params.put("sort", r.p("sort").replace("priceSort", "price").replace("freshness", "just-in"));
        r.params.put("page", String.valueOf(Math.max(1, r.i("page", 1)) - 1));
        if (r.p("noOfRecordsPerPage") != null) r.params.put("pageSize", r.p("noOfRecordsPerPage"));
        if (gender != null) r.params.put("url", r.path.replaceAll("/$", ""));
        Object res = listings(r);
        if (res instanceof Resp) return res;
        JsonObject d = ((JsonObject) res).getAsJsonObject("data");
        if (d.has("redirect")) return obj("zones", List.of(one("data", one("targetUrl", s(d.get("redirect"), "url")))), "results", List.of());
        JsonArray results = new JsonArray(), facets = new JsonArray();
        for (JsonElement p : d.getAsJsonArray("products")) results.add(legacyProduct(r, product(s(p.getAsJsonObject().get("basicInfo"), "code"))));
        d.getAsJsonObject("pagination").addProperty("currentPage", r.i("page", 0)); // the older screens count the answer's page from 0
        JsonArray[] levels = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonElement g : d.getAsJsonObject("categories").getAsJsonArray("values")) legacyCategoryLevels(g.getAsJsonObject().getAsJsonArray("subCategories"), levels, 0, f);
        for (int i = 0; i < levels.length; i++) if (levels[i].size() > 0) facets.add(obj("code", "catLevel" + (i + 1), "name", "Category", "trackingId", "catLevel" + (i + 1), "values", levels[i]));
        for (JsonElement fg : d.getAsJsonArray("facets")) {
            JsonArray values = new JsonArray();
            for (JsonElement v : fg.getAsJsonObject().getAsJsonArray("values"))
                values.add(obj("name", s(v, "name"), "code", s(v, "id").substring(s(v, "id").indexOf(':') + 1), "count", v.getAsJsonObject().get("count"),
                        "isActive", v.getAsJsonObject().get("selected"), "selected", v.getAsJsonObject().get("selected"), "queryParam", s(v, "query")));
            String code = s(fg, "id").replace("colour", "refinementColour").replace("size", r.path.contains("/shoes") ? "shoesSize" : "clothesSize");
            facets.add(obj("code", code, "name", s(fg, "name"), "trackingId", code, "values", values));
        }
        JsonArray tree = new JsonArray();
        for (String g : new String[]{"womens", "mens"}) if (gender == null || g.equals(gender)) tree.add(menuNode(g));
        List<Object> path = new ArrayList<>();
        for (String c = gender == null ? null : categoryByUrl(r.p("url")); c != null; c = parentOf.get(c)) path.add(0, menuNode(c));
        return obj("results", results, "facets", facets, "sortMethods", d.get("sort"), "pagination", d.get("pagination"),
                "categorySubTreeData", tree, "categoryPathData", path,
                "searchData", d.get("searchData"), "search", obj("term", String.valueOf(r.p("text") == null ? "" : r.p("text")), "url", r.path));
    }

    /** The category levels below the gender as the older screens' facets catLevel1-3; selected only where filtered on. */
    private void legacyCategoryLevels(JsonArray nodes, JsonArray[] levels, int depth, List<String> filters) {
        for (JsonElement n : nodes) {
            boolean on = filters.contains("category:" + s(n, "id"));
            if (n.getAsJsonObject().get("count").getAsInt() > 0)
                levels[depth].add(obj("name", s(n, "name"), "code", s(n, "id"), "count", n.getAsJsonObject().get("count"), "isActive", on, "selected", on));
            if (depth + 1 < levels.length) legacyCategoryLevels(n.getAsJsonObject().getAsJsonArray("subCategories"), levels, depth + 1, filters);
        }
    }

    private JsonObject productInfo(JsonObject p) {
        JsonArray variants = new JsonArray();
        for (JsonElement sz : p.getAsJsonArray("sizes")) {
            String name = sz.getAsJsonArray().get(0).getAsString();
            int level = Integer.parseInt(sz.getAsJsonArray().get(1).getAsString());
            variants.add(obj("code", s(p, "code") + "-" + slugOf(name), "sizeData", obj("code", slugOf(name), "value", name),
                    "stock", obj("stockLevel", level, "stockLevelStatus", obj("code", stockStatus(level)))));
        }
        return one("variantOptions", variants);
    }

    /** Same category and gender, nearest in price first. */
    private Object similarProducts(Req r) {
        JsonObject p = product(r.p("productId"));
        String cur = currency(r);
        double price = amount(p.getAsJsonObject("price"), cur);
        List<JsonObject> similar = productsByCode.values().stream()
                .filter(o -> o != p && s(o, "gender").equals(s(p, "gender")) && parentOf.get(s(o, "category")).equals(parentOf.get(s(p, "category"))))
                .sorted(Comparator.comparingDouble(o -> Math.abs(amount(o.getAsJsonObject("price"), cur) - price)))
                .limit(r.i("limit", 8)).collect(Collectors.toList());
        return one("data", one("products", list(similar.stream().map(o -> productResponse(r, o)))));
    }

    private Object popularSearches(Req r) {
        String text = r.p("term", "text", "q");
        JsonArray womens = new JsonArray(), mens = new JsonArray();
        int count = r.i("count", 0); // the app asks with count 0: no limit
        for (JsonElement t : data.getAsJsonArray("popularSearches")) {
            String term = t.getAsString();
            if (text != null && !term.startsWith(text.toLowerCase(Locale.ROOT)) || count > 0 && womens.size() >= count) continue;
            for (String g : new String[]{"womens", "mens"})
                if (productsByCode.values().stream().anyMatch(p -> s(p, "gender").equals(g) && matchesText(p, term)))
                    (g.equals("womens") ? womens : mens).add(term);
        }
        return obj("womens", womens, "mens", mens);
    }

    private Object giftCards(Req r) {
        String cur = currency(r);
        return list(data.getAsJsonArray("giftCards"), g -> obj("code", s(g, "code"), "baseCode", s(g, "code"),
                "name", "Gift card " + format(g.get("amount").getAsDouble(), cur), "price", price(g.get("amount").getAsDouble(), cur, null),
                "thumbnail", "https:" + image(s(g, "code"), 1), "sellableInCurrentCountry", true, "galleryImageMapSize", 1,
                "variantOptions", List.of(obj("code", s(g, "code"), "sizeData", obj("available", true, "oneSize", true, "value", "ONE SIZE"),
                        "stock", obj("stockLevel", 999, "stockLevelStatus", obj("code", "inStock")))),
                "designer", obj("name", "Gift card", "code", "GIFT", "url", "/gift-cards")));
    }

    private Object sizeGuide(Req r) {
        boolean shoes = r.p("code") != null && s(product(r.p("code")), "category").endsWith("shoes");
        JsonObject rows = new JsonObject();
        String[][] table = shoes ? new String[][]{{"EU", "38", "39", "40", "41", "42"}, {"UK", "5", "6", "7", "7.5", "8"}, {"US", "7.5", "8.5", "9.5", "10", "10.5"}}
                : new String[][]{{"Size", "XS", "S", "M", "L", "XL"}, {"UK", "6", "8", "10", "12", "14"}, {"US", "2", "4", "6", "8", "10"}};
        for (int i = 0; i < table.length; i++) {
            JsonArray row = new JsonArray();
            for (String cell : table[i]) row.add(one("column", cell));
            rows.add(String.valueOf(i + 1), row);
        }
        return one("content", GSON.toJson(obj("type", shoes ? "shoes" : "clothing", "tableData", rows)));
    }

    /** Garment measurements per size, growing with the size: base + step per size, in cm and inches. */
    private Object measurements(Req r) {
        JsonObject p = product(r.p("code"));
        String cat = s(p, "category");
        Object[][] dims = cat.endsWith("shoes") ? new Object[][]{{"foot-length", 24.0, 0.6}}
                : cat.endsWith("bags") ? new Object[][]{{"width", 40.0, 0.0}, {"height", 30.0, 0.0}}
                : new Object[][]{{"chest", 84.0, 5.0}, {"waist", 66.0, 5.0}, {"length", 100.0, 2.0}};
        JsonArray variants = new JsonArray(), guide = new JsonArray();
        int i = 0;
        for (JsonElement sz : p.getAsJsonArray("sizes")) {
            JsonArray m = new JsonArray();
            for (Object[] d : dims) {
                double cm = (Double) d[1] + i * (Double) d[2];
                m.add(obj("sizeMeasurementCode", d[0], "dimensionCm", String.format(Locale.ROOT, "%.1f", cm),
                        "dimensionInch", String.format(Locale.ROOT, "%.1f", cm / 2.54)));
            }
            variants.add(obj("sizeData", one("value", sz.getAsJsonArray().get(0).getAsString()), "sizeMeasurements", m));
            i++;
        }
        for (Object[] d : dims) guide.add(obj("code", d[0], "title", d[0].toString().replace('-', ' '), "description", "Measured flat, " + d[0],
                "imageUrl", "https://" + imageHost + "/img/guide_" + d[0] + ".png"));
        return obj("variantOptions", variants, "garmentType", one("sizeMeasurements", guide));
    }

    /** The gender's designers (those with products for it) by first letter, each linking to the gender's designer page. */
    private Object designersAz(Req r) {
        String gender = r.p("gender") != null ? r.p("gender") : r.session.gender;
        Map<String, JsonArray> sections = new java.util.TreeMap<>();
        for (JsonElement d : data.getAsJsonArray("designers")) {
            if (productsByCode.values().stream().noneMatch(p -> s(p, "designer").equals(s(d, "code")) && s(p, "gender").equals(gender))) continue;
            JsonObject listed = designer(s(d, "code"));
            listed.addProperty("url", s(listed, "url").replace("/womens/", "/" + gender + "/"));
            sections.computeIfAbsent(s(d, "name").substring(0, 1), k -> new JsonArray()).add(listed);
        }
        JsonArray out = new JsonArray();
        sections.forEach((letter, ds) -> out.add(obj("letter", letter, "designers", ds)));
        return out;
    }

    private Object designerBanner(Req r) {
        String url = String.valueOf(r.p("url", "code"));
        for (JsonElement d : data.getAsJsonArray("designers"))
            if (url.contains(slugOf(s(d, "name"))) || url.equalsIgnoreCase(s(d, "code")))
                return obj("name", s(d, "name"), "description", "Discover " + s(d, "name") + ".", "imageUrl", "http://" + host + "/img/designer_" + s(d, "code") + ".png",
                        "data", List.of(one("fields", obj("headingText", s(d, "name"), "bodyText", "Discover " + s(d, "name") + "."))));
        return obj("data", List.of());
    }

    /** Designers with products for the gender, whose name contains the filter text. */
    private Object filteredDesigners(Req r) {
        String gender = r.p("gender"), filter = String.valueOf(r.p("filter") == null ? "" : r.p("filter")).toLowerCase(Locale.ROOT);
        return one("values", list(data.getAsJsonArray("designers"), d ->
                s(d, "name").toLowerCase(Locale.ROOT).contains(filter)
                        && productsByCode.values().stream().anyMatch(p -> s(p, "designer").equals(s(d, "code")) && (gender == null || s(p, "gender").equals(gender)))
                        ? designer(s(d, "code")) : null));
    }

    // ---------------------------------------------------------------- app start, settings, home, menu, campaigns

    private Object refCodes(Req r) {
        JsonObject config = obj("billingCountries", data.get("countries"), "titles", data.get("titles"), "currencies", data.get("currencies"),
                "indicativeCurrencies", data.get("currencies"), "languages", data.get("languages"));
        return obj("version", 1, "config", config);
    }

    private Object saveSettings(Req r) {
        Session s = r.session;
        String country = r.p("country", "shippingCountry", "countryCode"), currency = r.p("purchaseCurrency", "currency", "billingCurrency"),
                language = r.p("language", "lang"), gender = r.p("gender");
        if (country != null) {
            JsonObject c = null;
            for (JsonElement e : data.getAsJsonArray("countries")) if (s(e, "isocode").equalsIgnoreCase(country)) c = e.getAsJsonObject();
            if (c == null) return Resp.error(400, "Unknown country " + country);
            s.country = s(c, "isocode");
            if (currency == null) s.currency = s(c, "defaultBillingCurrency");
        }
        if (currency != null) {
            if (!data.getAsJsonObject("deliveryCost").has(currency)) return Resp.error(400, "Unknown currency " + currency);
            s.currency = currency;
        }
        if (language != null) s.language = language;
        if (gender != null) s.gender = gender;
        r.params.forEach(s.settings::put);
        return obj("result", "OK", "shippingCountry", s.country, "currency", s.currency, "language", s.language, "gender", s.gender);
    }

    private Object headerData(Req r) {
        JsonObject c = data.getAsJsonObject("customer");
        if (r.session.email == null) return obj("customerDisplayName", r.session.guestEmail == null ? "" : r.session.guestEmail, "cg", "");
        return obj("customerDisplayName", s(c, "firstName") + " " + s(c, "lastName"), "firstName", s(c, "firstName"),
                "lastName", s(c, "lastName"), "cg", s(c, "customerGroups"));
    }

    private Object customerGroupItems(Req r) {
        List<String> known = List.of(s(data.getAsJsonObject("customer"), "customerGroups").split(","));
        JsonArray out = new JsonArray();
        for (String g : String.valueOf(r.p("groups")).split(",")) if (known.contains(g))
            for (String gender : new String[]{"womens", "mens"})
                out.add(obj("customerGroup", g, "gender", gender, "menuLabel", "Private sale", "url", "/" + gender + "/private-sale"));
        return out;
    }

    private Object homePage(Req r) {
        String gender = r.p("gender") != null ? r.p("gender") : r.session.gender;
        JsonArray items = data.getAsJsonObject("homePage").getAsJsonArray(gender.startsWith("m") ? "mens" : "womens");
        JsonArray components = new JsonArray();
        int order = 0;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            String type = s(i, "type");
            JsonObject c = obj("order", order++, "type", type);
            if (type.equals("carlos-place")) c.add("data", obj("source", s(i, "source"), "slug", s(i, "slug")));
            else if (type.equals("delivery-shipping-promo")) c.add("data", obj("link", s(i, "link"), "title", s(i, "title"), "subtitle", s(i, "subtitle"), "cta", s(i, "cta")));
            else if (!type.equals("app-messaging")) { // the campaign message row has no data: it shows the published message
                String img = "http://" + host + "/img/home_" + gender + "_" + order + ".png";
                c.add("data", obj("link", s(i, "link"), "title", s(i, "title"), "subtitle", s(i, "subtitle"), "cta", s(i, "cta"),
                        "image", obj("small", img, "medium", img)));
                c.add("options", obj("size", type.equals("hero") ? "large" : "medium", "textPosition", "bottom", "textColor", "#FFFFFF", "headerGhost", "off"));
                c.add("meta", one("imageSize", obj("small", obj("width", 600, "height", 800), "medium", obj("width", 800, "height", 800))));
            }
            components.add(c);
        }
        return one("content", obj("gender", gender, "content", components));
    }

    private Object justIn(Req r) {
        String gender = r.p("gender") != null ? r.p("gender") : r.session.gender;
        JsonArray products = list(productsByCode.values().stream().filter(p -> p.get("justIn").getAsBoolean() && s(p, "gender").equals(gender))
                .map(p -> { JsonObject full = productResponse(r, p); return obj("basicInfo", full.get("basicInfo"), "gallery", full.get("gallery")); }));
        return obj("content", obj("number", String.valueOf(products.size()), "title", "Just in", "subtitle", "New this week",
                "header", "Just in", "more", "See all", "cta", "Shop now", "url", "/" + gender + "/just-in"), "products", products);
    }

    private Object menu(Req r) {
        String gender = r.p("gender") != null ? r.p("gender") : r.session.gender;
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("menu").getAsJsonArray(gender.startsWith("m") ? "mens" : "womens")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray subs = new JsonArray();
            if (m.has("sub")) for (JsonElement sub : m.getAsJsonArray("sub"))
                subs.add(menuItem(sub.getAsString(), s(m, "url") + "/" + slugOf(sub.getAsString()), false));
            JsonObject item = menuItem(s(m, "title"), s(m, "url"), m.has("saleHighlight"));
            item.getAsJsonObject("fields").add("subitems", subs);
            items.add(item);
        }
        return obj("darkMode", false, "items", items, "headerImage", one("fields", one("file", one("url", "//" + imageHost + "/img/menu_" + gender + ".png"))));
    }

    private static JsonObject menuItem(String title, String url, boolean sale) {
        return obj("sys", obj("id", slugOf(title + url), "contentType", one("sys", one("id", "androidMenuItem"))),
                "fields", obj("title", title, "url", url, "privateSale", false, "firstAccess", false, "saleHighlight", sale));
    }

    private Object promo(String key) {
        JsonObject p = data.getAsJsonObject("promos").getAsJsonObject(key);
        return obj("name", s(p, "name"), "subtitle1", s(p, "subtitle1"), "style", s(p, "style"), "content", one("links", p.get("links")));
    }

    /**
     * A promo as the CMS gives it: its texts as fields, named with their styling in mobileProps (each text at its own
     * vertical position on a strip of fixed height: without one the app centres every text on the same line); a link per gender.
     */
    private Object cmsPromo(String key) {
        JsonObject p = data.getAsJsonObject("promos").getAsJsonObject(key);
        JsonArray links = p.getAsJsonArray("links");
        String link = s(links.get(links.size() - 1), "url");
        JsonObject fields = obj("displayOnMobile", true, "backgroundColor", p.get("style").getAsString().equals("dark") ? "#222222" : "#F2EFE9",
                "textColor", p.get("style").getAsString().equals("dark") ? "#FFFFFF" : "#222222", "appPositioning", "center",
                "CTAWomensLink", s(links.get(0), "url"), "CTAMensLink", link, "CTAUnisexText", s(links.get(0), "text"),
                "headline", s(p, "name"), "subtitle", s(p, "subtitle1"),
                "mobileProps", obj("metaData", List.of(obj("key", "headline", "type", "heading"), obj("key", "subtitle", "type", "body")),
                        "styling", obj("headline", obj("fontSize", 18, "caps", true, "verticalPosition", 0.4), "subtitle", obj("fontSize", 13, "verticalPosition", 0.65)),
                        "promoFixedHeight", 120));
        return obj("sys", one("id", key), "fields", fields);
    }

    private static JsonObject message(JsonObject m) {
        return obj("sys", one("id", s(m, "id")), "fields", obj("name", s(m, "name"), "messages", m.get("messages")));
    }

    /** By id, or the first message published for a region. */
    private Object campaignMessage(Req r) {
        String id = r.p("id");
        for (JsonElement m : data.getAsJsonArray("campaignMessages"))
            if (id == null || s(m, "id").equals(id)) return message(m.getAsJsonObject());
        return Resp.error(404, "No message " + id);
    }

    /** Active (no type, reason or destination) only for a customer in the asked-for group. */
    private Object privateSale(Req r) {
        JsonObject sale = data.getAsJsonObject("privateSale").deepCopy();
        String group = r.p("customerGroup");
        boolean member = r.session.email != null && group != null
                && List.of(s(data.getAsJsonObject("customer"), "customerGroups").split(",")).contains(group);
        if (!member) {
            sale.addProperty("type", "redirect");
            sale.addProperty("reason", "not-a-member");
            sale.addProperty("destination", "/");
        }
        return sale;
    }

    // ---------------------------------------------------------------- bag

    /** The body lists product codes (variant codes "P1001-m", or gift card codes) with quantities. */
    private Object addToCart(Req r) {
        JsonArray lines = r.body.has("productCodeList") ? r.body.getAsJsonArray("productCodeList") : arr(r.params);
        JsonArray results = new JsonArray();
        for (JsonElement line : lines) {
            String code = s(line, "code");
            int qty = 1;
            try { qty = Math.max(1, Integer.parseInt(String.valueOf(s(line, "qty")))); } catch (NumberFormatException ignored) { }
            String error = addLine(r.session, code, qty);
            results.add(obj("success", error == null, "statusCode", error == null ? "success" : "failure", "statusMessage", error,
                    "quantityAdded", error == null ? qty : 0, "productCode", code));
        }
        JsonObject cart = cart(r);
        boolean failed = results.asList().stream().anyMatch(x -> !x.getAsJsonObject().get("success").getAsBoolean());
        if (r.path.contains(ApiPaths.MINI_BAG_ADD_ANONYMOUS)) return failed ? Resp.error(400, s(results.get(0), "statusMessage")) : cart;
        results.forEach(x -> x.getAsJsonObject().add("cart", cart));
        return results;
    }

    private String addLine(Session session, String code, int qty) {
        JsonObject gift = giftCard(code);
        String base, size;
        if (gift != null) { base = s(gift, "code"); size = "ONE SIZE"; }
        else {
            if (code == null || !productsByCode.containsKey(code.split("-")[0].toUpperCase(Locale.ROOT))) return "Unknown product " + code;
            JsonObject p = product(code);
            base = s(p, "code");
            size = sizeOf(p, code.contains("-") ? code.substring(code.indexOf('-') + 1) : null);
            if (size == null) return "Choose a size of " + base;
        }
        Entry e = session.bag.stream().filter(x -> x.productCode.equals(base) && x.sizeCode.equals(size)).findFirst().orElse(null);
        int wanted = qty + (e == null ? 0 : e.quantity);
        if (gift == null && wanted > stockOf(product(base), size)) return "Only " + stockOf(product(base), size) + " left in size " + size;
        if (e == null) {
            e = new Entry();
            e.number = session.bag.stream().mapToInt(x -> x.number + 1).max().orElse(0);
            e.productCode = base;
            e.sizeCode = size;
            session.bag.add(e);
        }
        e.quantity = wanted;
        return null;
    }

    private JsonObject giftCard(String code) {
        for (JsonElement g : data.getAsJsonArray("giftCards")) if (s(g, "code").equalsIgnoreCase(code)) return g.getAsJsonObject();
        return null;
    }

    /** The size's display name from a size code ("m", "P1001-m") or name ("M"). */
    private static String sizeOf(JsonObject p, String code) {
        JsonArray sizes = p.getAsJsonArray("sizes");
        if (code == null) return sizes.size() == 1 ? sizes.get(0).getAsJsonArray().get(0).getAsString() : null;
        String c = code.contains("-") && code.toUpperCase(Locale.ROOT).startsWith(s(p, "code")) ? code.substring(code.indexOf('-') + 1) : code;
        for (JsonElement sz : sizes) {
            String name = sz.getAsJsonArray().get(0).getAsString();
            if (name.equalsIgnoreCase(c) || slugOf(name).equals(c.toLowerCase(Locale.ROOT))) return name;
        }
        return null;
    }

    private static int stockOf(JsonObject p, String size) {
        for (JsonElement sz : p.getAsJsonArray("sizes"))
            if (sz.getAsJsonArray().get(0).getAsString().equals(size)) return Integer.parseInt(sz.getAsJsonArray().get(1).getAsString());
        return 0;
    }

    private Entry entry(Req r) {
        int n = r.i("entryNumber", -1);
        return r.session.bag.stream().filter(e -> e.number == n).findFirst().orElseThrow(() -> new IllegalArgumentException("No bag entry " + n));
    }

    private Object updateQuantity(Req r) {
        Entry e = entry(r);
        int qty = r.i("quantity", -1);
        if (qty < 0) return Resp.error(400, "quantity missing");
        if (qty == 0) r.session.bag.remove(e);
        else if (giftCard(e.productCode) == null && qty > stockOf(product(e.productCode), e.sizeCode))
            return Resp.error(400, "Only " + stockOf(product(e.productCode), e.sizeCode) + " left");
        else e.quantity = qty;
        return ok(cart(r));
    }

    private Object updateSize(Req r) {
        Entry e = entry(r);
        JsonObject p = product(e.productCode);
        String size = sizeOf(p, r.p("variant"));
        if (size == null) return Resp.error(400, "Unknown size");
        if (e.quantity > stockOf(p, size)) return Resp.error(400, "Only " + stockOf(p, size) + " left in size " + size);
        e.sizeCode = size;
        return ok(cart(r));
    }

    private Object applyVoucher(Req r) {
        String code = r.p("voucher");
        JsonObject v = voucher(code);
        if (v == null) return obj("result", "ERROR", "reason", "Voucher " + code + " is not valid", "content", cart(r));
        if (!r.session.vouchers.contains(s(v, "voucherCode"))) r.session.vouchers.add(s(v, "voucherCode"));
        return ok(cart(r));
    }

    private JsonObject voucher(String code) {
        for (JsonElement v : data.getAsJsonArray("vouchers")) if (s(v, "voucherCode").equalsIgnoreCase(String.valueOf(code))) return v.getAsJsonObject();
        return null;
    }

    private Object applyLoyaltyOffer(Req r) {
        String id = r.p("offerId", "userOfferId");
        if (loyaltyOffer(id) == null) return obj("result", "ERROR", "reason", "No offer " + id, "content", loyaltyCart(r));
        if (r.session.email == null) return Resp.error(401, "Sign in to use loyalty offers");
        String offerId = s(loyaltyOffer(id), "offer_id");
        if (!r.session.loyaltyOffers.contains(offerId)) r.session.loyaltyOffers.add(offerId);
        return ok(loyaltyCart(r));
    }

    private JsonObject loyaltyOffer(String id) {
        for (JsonElement o : data.getAsJsonArray("loyaltyOffers"))
            if (s(o, "offer_id").equals(id) || s(o, "user_offer_id").equals(id)) return o.getAsJsonObject();
        return null;
    }

    private JsonObject loyaltyCart(Req r) {
        JsonArray offers = new JsonArray();
        if (r.session.email != null) for (JsonElement o : data.getAsJsonArray("loyaltyOffers")) {
            JsonObject copy = o.getAsJsonObject().deepCopy();
            copy.remove("percent");
            copy.addProperty("status", r.session.loyaltyOffers.contains(s(o, "offer_id")) ? "APPLIED" : "AVAILABLE");
            copy.addProperty("voucherCode", s(o, "pos_discount_id"));
            offers.add(copy);
        }
        return obj("cart", cart(r), "offers", offers);
    }

    /** Totals: lines, then vouchers and loyalty offers, delivery (free over a threshold) and tax unless opted out. */
    private JsonObject cart(Req r) {
        Session s = r.session;
        String cur = currency(r);
        JsonArray entries = new JsonArray();
        double subtotal = 0;
        int units = 0;
        for (Entry e : s.bag) {
            JsonObject gift = giftCard(e.productCode);
            JsonObject p = gift == null ? product(e.productCode) : null;
            double unit = gift != null ? gift.get("amount").getAsDouble() : amount(p.getAsJsonObject("price"), cur);
            subtotal += unit * e.quantity;
            units += e.quantity;
            JsonObject d = p == null ? obj("name", "Gift card", "code", "GIFT", "url", "/gift-cards") : designer(s(p, "designer"));
            JsonObject product = obj("baseCode", e.productCode, "baseProduct", e.productCode, "code", gift == null ? e.productCode + "-" + slugOf(e.sizeCode) : e.productCode,
                    "webColour", p == null ? "" : s(p, "colour"), "refinementColour", p == null ? "" : s(p, "colour"), "designer", d,
                    "name", p == null ? "Gift card" : s(p, "name"), "size", e.sizeCode,
                    "primaryImageMap", one("thumbnail", one("url", image(e.productCode, 1))));
            entries.add(obj("product", product, "entryNumber", e.number, "quantity", e.quantity, "unitPrice", price(unit, cur, null),
                    "basePrice", price(unit, cur, null), "totalPrice", price(unit * e.quantity, cur, null),
                    "discount", price(0, cur, null), "isGiftCardItem", gift != null));
        }
        JsonArray discounts = new JsonArray(), vouchers = new JsonArray();
        double discount = 0;
        boolean freeDelivery = false;
        for (String code : s.vouchers) {
            JsonObject v = voucher(code);
            double off = v.has("percent") ? subtotal * v.get("percent").getAsDouble() / 100
                    : subtotal >= v.get("minimum").getAsDouble() ? v.get("amount").getAsDouble() : 0;
            discount += off;
            discounts.add(obj("key", s(v, "name"), "value", price(-off, cur, null)));
            vouchers.add(obj("voucherCode", code, "name", s(v, "name"), "description", s(v, "description"), "code", code));
        }
        for (String id : s.loyaltyOffers) {
            JsonObject o = loyaltyOffer(id);
            if (o.has("percent")) {
                double off = subtotal * o.get("percent").getAsDouble() / 100;
                discount += off;
                discounts.add(obj("key", s(o, "name"), "value", price(-off, cur, null)));
            } else freeDelivery = true;
        }
        double afterDiscount = Math.max(0, subtotal - discount);
        double delivery = s.bag.isEmpty() || freeDelivery || subtotal >= amount(data.getAsJsonObject("freeDeliveryFrom"), cur)
                ? 0 : amount(data.getAsJsonObject("deliveryCost"), cur);
        double tax = s.taxOptOut ? 0 : Math.round(afterDiscount * data.get("taxRate").getAsDouble() * 100) / 100.0;
        return obj("code", s.id.substring(0, 8), "guid", s.id, "totalUnitCount", units, "totalItems", s.bag.size(), "entries", entries,
                "currency", obj("isocode", cur, "symbol", symbol(cur)),
                "subTotal", price(subtotal, cur, null), "discountTotals", discounts, "appliedVoucherDataList", vouchers,
                "appliedProductPromotions", new JsonArray(), "deliveryCost", price(delivery, cur, null), "totalTax", price(tax, cur, null),
                "totalDuty", price(0, cur, null), "totalNoDelivery", price(afterDiscount + tax, cur, null),
                "totalPrice", price(afterDiscount + tax + delivery, cur, null), "showTaxSection", true, "hideDutyAndTax", false,
                "payTaxOnCheckout", !s.taxOptOut, "showLst", tax > 0, "showDuty", false, "showDutyFree", false, "errors", new JsonArray());
    }

    private Object addToWishlist(Req r) {
        if (r.session.email == null) return Resp.error(401, "Sign in to use your wishlist");
        String code = s(product(r.p("productCode", "code")), "code");
        if (!r.session.wishlist.contains(code)) r.session.wishlist.add(code);
        // Moving a bag line to the wishlist takes it out of the bag.
        if (r.p("entryNumber") != null) r.session.bag.remove(entry(r));
        return obj("status", "SUCCESS", "message", r.session.wishlist.size() + " items in your wishlist", "result", "OK", "content", cart(r));
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject tokens(Session s) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, s);
        refreshTokens.put(refresh, s);
        // In an OAuth token response, expires_in (3600) is the token's lifetime in seconds. This
        // stub never expires a token on its own: an access token stays in accessTokens, still tied
        // to its session, until logout removes it.
        return obj("access_token", access, "token_type", "bearer", "refresh_token", refresh, "expires_in", 3600, "scope", "customer", "jti", UUID.randomUUID().toString());
    }

    /** Password grant: a known account's credentials, or a guest email (registered by guest login) with an empty password. */
    private Object authLogin(Req r) {
        String login = r.p("username"), password = r.p("password");
        JsonObject c = customer(login);
        if (login == null) return new Resp(400, obj("error", "invalid_request", "error_description", "username missing"), null);
        if (c != null && s(c, "password").equals(password)) r.session.email = s(c, "email");
        else if ((password == null || password.isEmpty()) && guests.contains(login.toLowerCase(Locale.ROOT))) r.session.guestEmail = login;
        else return new Resp(400, obj("error", "invalid_grant", "error_description", "Bad credentials"), null);
        return tokens(r.session);
    }

    private Object authRefresh(Req r) {
        Session s = refreshTokens.remove(String.valueOf(r.p("refresh_token")));
        if (s == null) return new Resp(400, obj("error", "invalid_grant", "error_description", "Invalid refresh token"), null);
        return tokens(s);
    }

    private Object guestLogin(Req r) {
        String email = r.p("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return new Resp(400, obj("result", "ERROR", "reason", "Invalid email"), null);
        if (customer(email) != null)
            return new Resp(412, obj("result", "ERROR", "reason", "An account already exists for " + email), null);
        r.session.guestEmail = email;
        guests.add(email.toLowerCase(Locale.ROOT));
        return obj("result", "OK");
    }

    /** The web session login after the token login: the same credentials, checked again. */
    private Object sessionLogin(Req r) {
        String login = r.p("j_username"), password = r.p("j_password");
        JsonObject c = customer(login);
        if (c == null || !s(c, "password").equals(password))
            return new Resp(401, obj("result", "ERROR", "reason", "Bad credentials"), null);
        r.session.email = s(c, "email");
        return obj("result", "OK");
    }

    private Object logout(Req r) {
        Session s = r.session;
        s.email = null;
        s.guestEmail = null;
        s.loyaltyOffers.clear();
        accessTokens.values().removeIf(x -> x == s);
        refreshTokens.values().removeIf(x -> x == s);
        return obj("result", "OK");
    }

    /** The data file's customer or an account created here, by login email; null for an unknown login. */
    private JsonObject customer(String login) {
        JsonObject c = data.getAsJsonObject("customer");
        return login == null ? null : login.equalsIgnoreCase(s(c, "email")) ? c : accounts.get(login.toLowerCase(Locale.ROOT));
    }

    private Object customerDetails(Req r) {
        if (r.session.email == null) return Resp.error(401, "Not signed in");
        JsonObject c = customer(r.session.email);
        return obj("customerId", s(c, "customerId"), "accountType", s(c, "accountType"), "loyaltyLevel", s(c, "loyaltyLevel"),
                "firstAccessCustomer", c.get("firstAccessCustomer"), "firstName", s(c, "firstName"), "lastName", s(c, "lastName"), "uid", s(c, "email"));
    }

    private Object createAccount(Req r) {
        for (String f : new String[]{"login", "password", "firstName", "lastName"})
            if (r.p(f) == null) return new Resp(400, obj("result", "ERROR", "message", f + " missing"), null);
        if (!r.p("login").contains("@")) return new Resp(400, obj("result", "ERROR", "message", "login is not an email"), null);
        if (customer(r.p("login")) != null)
            return new Resp(400, obj("result", "ERROR", "message", "An account already exists for " + r.p("login")), null);
        if (r.p("password").length() < 6) return new Resp(400, obj("result", "ERROR", "message", "Password too short"), null);
        accounts.put(r.p("login").toLowerCase(Locale.ROOT), obj("email", r.p("login"), "password", r.p("password"), "firstName", r.p("firstName"),
                "lastName", r.p("lastName"), "customerId", "C" + (100300 + accounts.size()), "accountType", "FULL", "firstAccessCustomer", true));
        return obj("result", "OK", "message", "Account created for " + r.p("login"));
    }

    private Object resetPassword(Req r) {
        String email = r.p("email");
        boolean known = customer(email) != null;
        return obj("success", known, "message", known ? "We have sent a reset link to " + email : "No account for " + email);
    }

    // ---------------------------------------------------------------- forms

    private Object form(Req r, List<JsonObject> store, String... required) {
        for (String f : required) if (r.p(f) == null) return new Resp(400, obj("result", "ERROR", "message", f + " missing"), null);
        for (String f : required) if (f.toLowerCase(Locale.ROOT).contains("email") && !r.p(f).contains("@"))
            return new Resp(400, obj("result", "ERROR", "message", f + " is not an email"), null);
        JsonObject saved = GSON.toJsonTree(r.params).getAsJsonObject();
        synchronized (store) { store.add(saved); }
        return obj("result", "OK", "success", true, "message", "Thank you", "reference", "REF" + (1000 + store.size()));
    }

    // ---------------------------------------------------------------- editorial hub

    private Object filtered(Req r, JsonObject e) {
        String topic = r.p("topic");
        return topic == null || topic.equals(s(e, "topic")) ? editorial(e) : null;
    }

    private JsonObject editorial(JsonObject e) {
        JsonObject o = e.deepCopy();
        String slug = o.has("slug") ? s(o, "slug") : String.valueOf(o.get("id"));
        o.addProperty("image", "https://" + imageHost + "/img/editorial_" + slug + ".png");
        o.addProperty("imageLarge", "https://" + imageHost + "/img/editorial_" + slug + "_large.png");
        o.addProperty("url", "/carlos-place/" + slug);
        if (o.has("fileDuration")) o.addProperty("fileURL", "http://" + host + "/media/" + slug + ".mp3");
        if (o.has("state")) o.addProperty("videoURL", "http://" + host + "/media/" + slug + ".mp4");
        return o;
    }

    private JsonObject bySlug(String kind, String slug) {
        for (JsonElement e : data.getAsJsonArray(kind))
            if (String.valueOf(slug).equals(s(e, "slug")) || String.valueOf(slug).equals(s(e, "id"))) return editorial(e.getAsJsonObject());
        throw new IllegalArgumentException("No " + kind + " " + slug);
    }

    /** The items of a series, or, for an item's slug, the others of its kind, same topic first. */
    private JsonArray related(String kind, String key) {
        JsonArray out = new JsonArray();
        List<JsonObject> items = data.getAsJsonArray(kind).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
        items.stream().filter(e -> e.has("series") && s(e.get("series"), "slug").equals(key)).forEach(e -> out.add(editorial(e)));
        if (!out.isEmpty()) return out;
        JsonObject self = bySlug(kind, key);
        items.stream().filter(e -> !key.equals(s(e, "slug")) && !key.equals(s(e, "id")))
                .sorted(Comparator.comparing(e -> !s(e, "topic").equals(s(self, "topic"))))
                .forEach(e -> out.add(editorial(e)));
        return out;
    }

    private JsonArray videos(Req r, boolean livestreams) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos"))
            if (e.getAsJsonObject().get("livestream").getAsBoolean() == livestreams && filtered(r, e.getAsJsonObject()) != null) out.add(editorial(e.getAsJsonObject()));
        return out;
    }

    private Object whatsOn(Req r) {
        JsonArray carousel = new JsonArray(), all = new JsonArray();
        for (String kind : new String[]{"events", "podcasts", "videos", "topics"})
            for (JsonElement e : data.getAsJsonArray(kind)) {
                JsonObject o = editorial(e.getAsJsonObject());
                o.addProperty("type", kind.equals("videos") && o.get("livestream").getAsBoolean() ? "livestream" : kind.substring(0, kind.length() - 1));
                if (filtered(r, o) == null) continue;
                all.add(o);
                if (carousel.size() < 3 && !kind.equals("topics")) carousel.add(o);
            }
        JsonObject page = content(r, "list", all);
        page.getAsJsonObject("content").add("carousel", carousel);
        return page;
    }

    private Object livestreamTicker(Req r) {
        for (JsonElement e : data.getAsJsonArray("videos"))
            if (e.getAsJsonObject().get("livestream").getAsBoolean())
                return obj("description", "Live: " + s(e, "title"), "content", editorial(e.getAsJsonObject()));
        return obj("description", "");
    }

    private Object topicDetails(Req r) {
        String slug = r.p("slug", "topic");
        JsonObject topic = bySlug("topics", slug);
        JsonArray items = new JsonArray();
        for (String kind : new String[]{"events", "podcasts", "videos"})
            for (JsonElement e : data.getAsJsonArray(kind))
                if (slug.equals(s(e, "topic"))) {
                    JsonObject o = editorial(e.getAsJsonObject());
                    o.addProperty("type", kind.substring(0, kind.length() - 1));
                    items.add(o);
                }
        topic.add("items", items);
        return one("content", topic);
    }

    /** Needs a name (name, or firstName and lastName) and an email; an event, when named, must exist and be open. */
    private Object rsvp(Req r) {
        if (r.p("email") == null || !r.p("email").contains("@")) return new Resp(400, obj("result", "ERROR", "message", "email missing or not an email"), null);
        if (r.p("name") == null && (r.p("firstName") == null || r.p("lastName") == null))
            return new Resp(400, obj("result", "ERROR", "message", "name missing"), null);
        String id = r.p("eventId", "event", "slug");
        JsonObject event = id == null ? null : bySlug("events", id);
        if (event != null && !"open".equals(s(event, "status"))) return new Resp(409, obj("result", "ERROR", "message", s(event, "title") + " is full"), null);
        synchronized (rsvps) { rsvps.add(GSON.toJsonTree(r.params).getAsJsonObject()); }
        return obj("result", "OK", "message", event == null ? "Thank you for your reply" : "See you at " + s(event, "title"));
    }
}
