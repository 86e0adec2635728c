// Part of apiserver, a stand-in for the app's own REST API server (which can't be had here): accounts, listings, wishlist, bag and checkout.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The users, their sessions and saved data, and the routes of the shopping flow up to placing an order. */
final class Shop {
    static final List<String> MODES = Arrays.asList("card", "nb", "wl", "cod", "cdod", "fc");
    static final String[] CREDIT_KINDS = {"refund", "cashback", "referral"};

    final Catalogue c;
    Orders orders;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, JsonObject> pushTokens = new HashMap<>();
    private int nextUser = 2001;
    private int nextAddress = 100;
    private int lookCount;
    /** The in-app campaign running now (one of catalogue.json's "campaigns"), or null. */
    JsonObject campaign;
    /** Whether page 1 of the feed asks for a rating of the user's latest delivered order that has none yet. */
    boolean askForRatings;

    Shop(Catalogue catalogue) {
        c = catalogue;
        for (JsonObject u : c.list("users")) {
            JsonObject user = u.deepCopy();
            user.remove("orders");
            for (String k : new String[]{"followed_brands", "followed_collections", "followed_products", "cards", "addresses", "history"}) {
                Json.arr(user, k);
            }
            user.add("followed_products", Json.v(Json.strings(Json.arr(user, "followed_products"))));
            user.add("cart", new JsonObject());
            users.put(Json.s(user, "user_id"), user);
        }
    }

    // ---- sessions and accounts ------------------------------------------------------------------

    JsonObject userOrNull(ApiServer.Req r) {
        String id = r.sessionId == null ? null : sessions.get(r.sessionId);
        return id == null ? null : users.get(id);
    }

    JsonObject user(ApiServer.Req r) {
        JsonObject u = userOrNull(r);
        if (u == null) {
            throw new ApiServer.ApiError(401, r.sessionId == null ? "Authentication credentials were not provided."
                    : "Your session has expired, please log in again.");
        }
        return u;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject u : users.values()) {
            if (value != null && !value.trim().isEmpty() && value.trim().equalsIgnoreCase(Json.s(u, field))) {
                return u;
            }
        }
        return null;
    }

    private boolean updateRequired(ApiServer.Req r) {
        String agent = r.headers.containsKey("user-agent") ? r.headers.get("user-agent") : "";
        int at = agent.indexOf("App-Version/");
        if (at < 0) {
            return false;
        }
        String[] have = agent.substring(at + 12).split("[^0-9.]")[0].split("\\.");
        String[] need = Json.s(c.root, "min_app_version").split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length && !have[i].isEmpty() ? Integer.parseInt(have[i]) : 0;
            int n = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (h != n) {
                return h < n;
            }
        }
        return false;
    }

    JsonObject profileOf(ApiServer.Req r, JsonObject u) {
        return Json.o("user_id", Json.s(u, "user_id"), "id", Json.s(u, "user_id"), "first_name", Json.s(u, "first_name"),
                "last_name", Json.s(u, "last_name"), "email", Json.s(u, "email"), "mobile", Json.s(u, "mobile"),
                "username", Json.s(u, "mobile"), "gender", Json.s(u, "gender"), "fb_id", Json.s(u, "fb_id"),
                "profile_pic_url", r.base + "images/user-" + Json.s(u, "user_id") + ".png", "validated", true);
    }

    private JsonObject loginReply(ApiServer.Req r, JsonObject u) {
        List<String> brandNames = new ArrayList<>();
        for (String id : Json.strings(Json.arr(u, "followed_brands"))) {
            brandNames.add(Json.s(c.brands.get(id), "name"));
        }
        return Json.o("is_valid_session", true, "is_logged_in", true, "is_verified", true, "update_required", updateRequired(r),
                "city", Json.s(u, "city"), "gender", Json.s(u, "gender"), "cart_items_count", cartCount(u), "profile", profileOf(r, u),
                "followed_brands", brandNames, "followed_collections", Json.arr(u, "followed_collections"),
                "followed_products", Json.arr(u, "followed_products"));
    }

    private JsonObject startSession(ApiServer.Req r, JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, Json.s(u, "user_id"));
        r.replyHeaders.put("Set-Cookie", "sessionid=" + sid + "; Path=/; HttpOnly");
        return loginReply(r, u);
    }

    Object session(ApiServer.Req r) {
        JsonObject u = userOrNull(r);
        if (u != null) {
            return loginReply(r, u);
        }
        String city = r.headers.get("city");
        return Json.o("is_valid_session", false, "is_logged_in", false, "is_verified", false, "update_required", updateRequired(r),
                "city", city == null || city.isEmpty() ? null : city, "gender", null);
    }

    Object login(ApiServer.Req r) {
        JsonObject body = r.body();
        String mobile = Json.s(body, "mobile") != null ? Json.s(body, "mobile") : Json.s(body, "username");
        String password = Json.s(body, "password");
        if (mobile == null || mobile.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new ApiServer.ApiError(401, "Enter your mobile number and password");
        }
        JsonObject u = findUser("mobile", mobile);
        if (u == null) {
            u = findUser("email", mobile);
        }
        if (u == null) {
            throw new ApiServer.ApiError(401, "No account is registered for " + mobile.trim());
        }
        if (!password.equals(Json.s(u, "password"))) {
            throw new ApiServer.ApiError(401, "The password is not correct");
        }
        return startSession(r, u);
    }

    private JsonObject newUser(ApiServer.Req r, JsonObject body) {
        String first = Json.s(body, "first_name");
        if (first == null || first.trim().isEmpty()) {
            throw new ApiServer.ApiError(400, "Missing first_name");
        }
        String id = String.valueOf(nextUser++);
        String city = r.headers.get("city");
        JsonObject store = c.list("stores").get(0);
        JsonObject u = Json.o("user_id", id, "mobile", Json.s(body, "mobile"), "password", Json.s(body, "password"),
                "first_name", first.trim(), "last_name", Json.s(body, "last_name"), "email", Json.s(body, "email"),
                "gender", Json.s(body, "gender") == null ? "women" : Json.s(body, "gender").toLowerCase(Locale.ROOT),
                "city", city == null || city.isEmpty() ? Json.s(store, "city") : city, "store", Json.s(store, "code"),
                "fb_id", Json.s(body, "fb_id"), "referral_code", first.trim().toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "") + id,
                "credits", Json.o("referral", 0, "cashback", 0, "refund", 0), "cart", new JsonObject());
        for (String k : new String[]{"followed_brands", "followed_collections", "followed_products", "cards", "addresses", "history"}) {
            Json.arr(u, k);
        }
        users.put(id, u);
        return u;
    }

    Object signUp(ApiServer.Req r) {
        JsonObject body = r.body();
        String mobile = Json.s(body, "mobile");
        String password = Json.s(body, "password");
        if (mobile == null || !mobile.trim().matches("\\d{10}")) {
            throw new ApiServer.ApiError(400, "Enter a 10 digit mobile number");
        }
        JsonObject u = findUser("mobile", mobile);
        if (u != null) {
            if (password == null || !password.equals(Json.s(u, "password"))) {
                throw new ApiServer.ApiError(401, "An account with this mobile number exists; the password does not match");
            }
            return startSession(r, u);
        }
        if (password == null || password.length() < 6) {
            throw new ApiServer.ApiError(400, "The password needs at least 6 characters");
        }
        String email = Json.s(body, "email");
        if (email != null && findUser("email", email) != null) {
            throw new ApiServer.ApiError(400, "An account with this email exists");
        }
        return startSession(r, newUser(r, body));
    }

    Object facebookSignUp(ApiServer.Req r) {
        JsonObject body = r.body();
        String fbId = Json.s(body, "fb_id") != null ? Json.s(body, "fb_id") : Json.s(body, "id");
        if (fbId == null || Json.s(body, "access_token") == null) {
            throw new ApiServer.ApiError(400, "Missing fb_id or access_token");
        }
        JsonObject u = findUser("fb_id", fbId);
        if (u == null) {
            u = findUser("email", Json.s(body, "email"));
        }
        if (u == null) {
            body.addProperty("fb_id", fbId);
            u = newUser(r, body);
        }
        u.addProperty("fb_id", fbId);
        return startSession(r, u);
    }

    Object profile(ApiServer.Req r) {
        return profileOf(r, user(r));
    }

    Object logout(ApiServer.Req r) {
        JsonObject u = user(r);
        sessions.remove(r.sessionId);
        r.replyHeaders.put("Set-Cookie", "sessionid=; Path=/; Max-Age=0");
        return Json.o("success", true, "message", Json.s(u, "first_name") + " signed out");
    }

    Object pushToken(ApiServer.Req r) {
        String token = r.need("token");
        String device = r.p("device_uid") == null ? token : r.p("device_uid");
        pushTokens.put(device, Json.o("token", token, "user_id", r.p("user_id"), "gender", r.p("gender"), "anonymous_id", r.p("anonymous_id")));
        return Json.o("success", true, "message", "Token saved for device " + device, "devices", pushTokens.size());
    }

    Object pushContacts(ApiServer.Req r) {
        JsonObject u = user(r);
        JsonElement list = r.body().get("cData") != null ? r.body().get("cData") : r.body().get("contacts");
        int n = list != null && list.isJsonArray() ? list.getAsJsonArray().size() : 0;
        u.addProperty("contacts_pushed", n);
        return Json.o("success", true, "message", n + " contacts received");
    }

    // ---- start-up data ----------------------------------------------------------------------

    Object cities(ApiServer.Req r) {
        return Json.o("serviceable_cities", Json.arr(c.root, "cities"));
    }

    Object places(ApiServer.Req r) {
        String q = r.p("q") == null ? "" : r.p("q").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject l : c.list("locations")) {
            String hay = (Json.s(l, "name") + " " + Json.s(l, "city") + " " + Json.s(l, "pincode")).toLowerCase(Locale.ROOT);
            if (hay.contains(q)) {
                out.add(l.deepCopy());
            }
        }
        return Json.o("locations", out);
    }

    Object categories(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : c.list("categories")) {
            JsonArray values = new JsonArray();
            for (JsonObject group : Json.objs(Json.arr(g, "groups"))) {
                JsonArray childs = new JsonArray();
                for (JsonObject l3 : Json.objs(Json.arr(group, "l3"))) {
                    childs.add(Json.o("name", Json.s(l3, "name"), "url", c.browseUrl(r.base, "category", Json.s(l3, "id"))));
                }
                values.add(Json.o("name", Json.s(group, "name"), "childs", childs));
            }
            out.add(Json.o("key", Json.o("name", Json.s(g, "gender"), "display", Json.s(g, "display")), "values", values));
        }
        return out;
    }

    Object speakTexts(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement set : Json.arr(c.root, "pull_to_refresh_texts")) {
            JsonArray data = new JsonArray();
            for (JsonElement t : set.getAsJsonArray()) {
                data.add(Json.o("text", t.getAsString()));
            }
            out.add(Json.o("data", data));
        }
        return Json.o("pull_to_refresh_texts", out);
    }

    /** A shared link of the shop's site (brand/{id}, collection/{id}) as the page it opens in the app (ShareResponseModel). */
    Object share(ApiServer.Req r) {
        String[] part = r.path.split("/");
        JsonObject g = "brand".equals(part[0]) ? c.brands.get(part[1]) : c.collections.get(part[1]);
        if (g == null) {
            throw new ApiServer.ApiError(404, "No shared page at /" + r.path);
        }
        return Json.o("type", part[0] + "-page", part[0], part[1], "title", Json.s(g, "name"));
    }

    Object staticPage(ApiServer.Req r) {
        String type = r.need("type");
        JsonObject page = Json.obj(Json.obj(c.root, "static_pages"), type);
        if (page == null) {
            throw new ApiServer.ApiError(404, "No page of type " + type);
        }
        return Json.o("title", Json.s(page, "title"), "htmlData", Json.s(page, "html"), "description", Json.s(page, "title"));
    }

    Object offers(ApiServer.Req r) {
        List<JsonObject> all = c.list("offers");
        JsonArray items = new JsonArray();
        int n = (r.page() - 1) * c.pageSize;
        for (JsonObject o : Catalogue.page(all, r.page(), c.pageSize)) {
            n++;
            String type = Json.s(o, "target");
            JsonObject action = Catalogue.action(type, c.browseUrl(r.base, type, Json.s(o, "id")));
            items.add(Json.o("tile_type", "offer", "title", Json.s(o, "title"), "action", action, "value",
                    Json.o("uid", "offer-" + n, "banner_title", Json.s(o, "title"), "action", action,
                            "banner_image", Catalogue.image(r.base, "images/offer-" + Json.s(o, "id") + ".png", "2:1", action))));
        }
        return Json.o("items", items, "page", Catalogue.pageInfo(r.page(), c.pageSize, all.size()), "new_offers", !all.isEmpty(),
                "display_refer_and_earn", false);
    }

    // ---- feed, listings, product ---------------------------------------------------------

    Set<String> liked(JsonObject u) {
        return u == null ? new HashSet<String>() : new HashSet<>(Json.strings(Json.arr(u, "followed_products")));
    }

    int followers(String listKey, String id) {
        int n = 0;
        for (JsonObject u : users.values()) {
            n += Json.contains(Json.arr(u, listKey), id) ? 1 : 0;
        }
        return n;
    }

    private String nearestStore(JsonObject u) {
        JsonObject store = u == null ? null : c.find("stores", "code", Json.s(u, "store"));
        return store == null ? null : Json.s(store, "name");
    }

    Object feed(ApiServer.Req r) {
        JsonObject u = userOrNull(r);
        Set<String> liked = liked(u);
        List<JsonObject> all = new ArrayList<>(c.products.values());
        Catalogue.sort(all, "popular");
        int page = r.page();
        JsonArray items = new JsonArray();
        List<JsonObject> products = Catalogue.page(all, page, c.pageSize);
        List<JsonObject> brands = new ArrayList<>(c.brands.values());
        List<JsonObject> colls = new ArrayList<>(c.collections.values());
        for (int i = 0; i < products.size(); i++) {
            if (page == 1 && i == 2) {
                items.add(Json.o("tile_type", "tip", "custom_tile_type", "tip", "value", Json.o("uid", "tip-1",
                        "image_text", "Tap the heart on a product to keep it in My Fynds",
                        "tip_image", Catalogue.image(r.base, "images/tip-1.png", "27:20", null),
                        "action", Catalogue.action("collection", c.browseUrl(r.base, "collection", "summer-edit")))));
            }
            if (page == 1 && i == 6) {
                for (JsonObject a : c.list("closet")) {
                    JsonObject action = Catalogue.action("closet", Json.s(a, "url"));
                    items.add(Json.o("tile_type", "closet", "custom_tile_type", "closet", "value", Json.o("uid", Json.s(a, "id"),
                            "banner_title", Json.s(a, "title"), "image_text", Json.s(a, "text"), "action", action,
                            "blog_article_id", Json.s(a, "id"), "blog_category", Json.s(a, "category"),
                            "banner_image", Catalogue.image(r.base, "images/closet-" + Json.s(a, "id") + ".png", "2:1", action))));
                }
            }
            if (i == 4) {
                boolean brand = page % 2 == 1;
                JsonObject g = brand ? brands.get((page / 2) % brands.size()) : colls.get((page / 2 - 1 + colls.size()) % colls.size());
                String list = brand ? "followed_brands" : "followed_collections";
                items.add(c.groupTile(r.base, brand ? "brand" : "collection", g, u != null && Json.contains(Json.arr(u, list), Json.s(g, "id")),
                        followers(list, Json.s(g, "id")), nearestStore(u)));
            }
            items.add(c.productTile(r.base, products.get(i), liked.contains(Json.s(products.get(i), "id"))));
        }
        JsonObject pageInfo = Catalogue.pageInfo(page, c.pageSize, all.size());
        if (!pageInfo.get("has_next").getAsBoolean()) {
            items.add(Json.o("tile_type", "end_footer", "custom_tile_type", "end_footer"));
        }
        JsonObject reply = Json.o("items", items, "page", pageInfo, "new_offers", !c.list("offers").isEmpty(), "display_refer_and_earn", u != null);
        if (page == 1 && campaign != null) {
            String type = Json.s(campaign, "target");
            JsonObject target = "brand".equals(type) ? c.brands.get(Json.s(campaign, "id")) : c.collections.get(Json.s(campaign, "id"));
            reply.add("campaign", Json.o("campaign_name", Json.s(campaign, "name"), "title", Json.s(campaign, "title"),
                    "text", Json.s(campaign, "text"), "action_text", Json.s(campaign, "action_text"),
                    "banner_url", r.base + "images/campaign-" + Json.s(campaign, "name") + ".png", "banner_aspect_ratio", "2:1",
                    "logo_url", r.base + "images/" + type + "-" + Json.s(campaign, "id") + ".png", "logo_aspect_ratio", "1:1",
                    "payload", Json.o("type", type + "-page", type, Json.s(campaign, "id"), "title", Json.s(target, "name"),
                            "campaign", Json.s(campaign, "name"))));
        }
        JsonObject delivered = page == 1 && askForRatings && u != null ? orders.unratedDelivery(u) : null;
        if (delivered != null) {
            reply.add("nps", Json.o("order_id", Json.s(delivered, "order_id"), "delivery_date", Json.s(delivered, "delivery_date"),
                    "message", "How was your order?", "logo_url", Catalogue.image(r.base, "images/nps-logo.png", "1:1", null),
                    "banner", Catalogue.image(r.base, "images/nps-banner.png", "2:1", null)));
        }
        return reply;
    }

    /** Brand tiles, collection tiles or the A-Z brand list, paged (FeedResponse). */
    Object groups(ApiServer.Req r, String type) {
        JsonObject u = userOrNull(r);
        boolean collection = "collection".equals(type);
        List<JsonObject> all = new ArrayList<>(collection ? c.collections.values() : c.brands.values());
        if ("brand_list".equals(type)) {
            all.sort((a, b) -> Json.s(a, "name").compareToIgnoreCase(Json.s(b, "name")));
        }
        String list = collection ? "followed_collections" : "followed_brands";
        JsonArray items = new JsonArray();
        if (r.page() == 1 && "brand".equals(type)) {
            items.add(Json.o("tile_type", "brand_header", "custom_tile_type", "brand_header"));
        }
        for (JsonObject g : Catalogue.page(all, r.page(), c.pageSize)) {
            String id = Json.s(g, "id");
            items.add(c.groupTile(r.base, type, g, u != null && Json.contains(Json.arr(u, list), id), followers(list, id), nearestStore(u)));
        }
        JsonObject page = Catalogue.pageInfo(r.page(), c.pageSize, all.size());
        return Json.o("items", items, "page", page, "new_offers", false, "display_refer_and_earn", false);
    }

    /** A brand, collection, category or search listing with sort, filters and paging (BrowseBy). */
    Object browse(ApiServer.Req r, String kind) {
        JsonObject u = userOrNull(r);
        List<JsonObject> base;
        JsonObject group = null;
        if ("brand".equals(kind)) {
            group = c.brands.get(r.need("brand"));
            if (group == null) {
                throw new ApiServer.ApiError(404, "No brand " + r.p("brand"));
            }
            base = c.productsOf("brand", Json.s(group, "id"));
        } else if ("collection".equals(kind)) {
            group = c.collections.get(r.need("collection_id"));
            if (group == null) {
                throw new ApiServer.ApiError(404, "No collection " + r.p("collection_id"));
            }
            base = c.productsOf("collection", Json.s(group, "id"));
        } else {
            String cat = r.p("category");
            if (cat != null && !cat.isEmpty() && c.inCategory(cat).isEmpty()) {
                throw new ApiServer.ApiError(404, "No category " + cat);
            }
            base = c.inCategory(cat == null || cat.isEmpty() ? null : cat);
        }
        List<JsonObject> scoped = new ArrayList<>();
        for (JsonObject p : base) {
            if (Catalogue.matches(p, r.p("q"), c)) {
                scoped.add(p);
            }
        }
        boolean matched = !scoped.isEmpty();
        if (!matched && r.p("q") != null) {
            // a text that matches nothing: the listing offers all products instead, with results_found false
            scoped.addAll(base);
        }
        Map<String, List<String>> selected = new LinkedHashMap<>();
        for (int k = 0; k < Catalogue.FILTERS.length; k += 2) {
            List<String> values = new ArrayList<>();
            for (String v : r.all(Catalogue.FILTERS[k])) {
                values.addAll(Arrays.asList(v.split(",")));
            }
            if (!values.isEmpty()) {
                selected.put(Catalogue.FILTERS[k], values);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : scoped) {
            boolean keep = true;
            for (Map.Entry<String, List<String>> f : selected.entrySet()) {
                keep &= Catalogue.anyIn(c.facet(p, f.getKey()), new HashSet<>(f.getValue()));
            }
            if (keep) {
                found.add(p);
            }
        }
        String sortOn = r.p("sort_on") == null || r.p("sort_on").isEmpty() ? "popular" : r.p("sort_on");
        Catalogue.sort(found, sortOn);
        Set<String> liked = liked(u);
        JsonArray items = new JsonArray();
        if (!"false".equals(r.p("items"))) {
            for (JsonObject p : Catalogue.page(found, r.page(), c.pageSize)) {
                items.add(c.productTile(r.base, p, liked.contains(Json.s(p, "id"))));
            }
        }
        JsonArray picks = new JsonArray();
        if ("true".equals(r.p("pick_of_the_week"))) {
            List<JsonObject> top = new ArrayList<>(scoped);
            Catalogue.sort(top, "popular");
            for (JsonObject p : top.subList(0, Math.min(3, top.size()))) {
                picks.add(c.productTile(r.base, p, liked.contains(Json.s(p, "id"))));
            }
        }
        JsonArray sorts = new JsonArray();
        for (int k = 0; k < Catalogue.SORTS.length; k += 2) {
            sorts.add(Json.o("value", Catalogue.SORTS[k], "display", Catalogue.SORTS[k + 1], "is_selected", Catalogue.SORTS[k].equals(sortOn)));
        }
        JsonObject out = Json.o("items", items, "pick_of_the_week", picks, "sort_on", sorts,
                "page", Catalogue.pageInfo(r.page(), c.pageSize, found.size()), "results_found", matched && !found.isEmpty());
        if (group != null && !"false".equals(r.p("headers"))) {
            String list = "brand".equals(kind) ? "followed_brands" : "followed_collections";
            String id = Json.s(group, "id");
            out.add("headers", c.header(r.base, kind, group, u != null && Json.contains(Json.arr(u, list), id), followers(list, id)));
        }
        if (!"false".equals(r.p("filters"))) {
            out.add("filters", c.filters(scoped, selected, !"brand".equals(kind)));
        }
        return out;
    }

    Object product(ApiServer.Req r) {
        JsonObject p = c.product(r.need("product_id"));
        return c.pdp(r.base, p, liked(userOrNull(r)).contains(Json.s(p, "id")));
    }

    private List<JsonObject> similarTo(JsonObject p, boolean sameSection) {
        JsonObject cat = c.category(p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : c.products.values()) {
            JsonObject qc = c.category(q);
            boolean near = sameSection ? Json.s(qc, "section").equals(Json.s(cat, "section")) && Json.s(qc, "gender").equals(Json.s(cat, "gender"))
                    : Json.s(qc, "id").equals(Json.s(cat, "id"));
            if (q != p && near) {
                out.add(q);
            }
        }
        Catalogue.sort(out, "popular");
        return out;
    }

    Object similar(ApiServer.Req r) {
        JsonObject p = c.product(r.need("product_id"));
        Set<String> liked = liked(userOrNull(r));
        JsonArray items = new JsonArray();
        List<JsonObject> list = similarTo(p, false);
        if (list.isEmpty()) {
            list = similarTo(p, true);
        }
        for (JsonObject q : list) {
            items.add(c.productTile(r.base, q, liked.contains(Json.s(q, "id"))));
        }
        return Json.o("items", items);
    }

    Object itemSizes(ApiServer.Req r) {
        JsonObject p = c.product(r.need("product_id"));
        return c.pdp(r.base, p, liked(userOrNull(r)).contains(Json.s(p, "id")));
    }

    Object fitSizes(ApiServer.Req r) {
        JsonObject p = c.product(r.need("product_id"));
        boolean fit = Json.b(p, "try_at_home");
        List<String> stocked = c.facet(p, "size");
        JsonArray options = new JsonArray();
        for (int i = 0; i < stocked.size(); i++) {
            JsonArray possible = Json.a(Json.o("display", stocked.get(i)));
            if (fit && i + 1 < stocked.size()) {
                possible.add(Json.o("display", stocked.get(i + 1)));
            }
            options.add(Json.o("display", stocked.get(i), "possible_sizes", possible));
        }
        return Json.o("size_options", options,
                "convenience_fee", fit ? Catalogue.money(Json.i(Json.obj(c.root, "charges"), "try_at_home_fee")) : "0");
    }

    Object availability(ApiServer.Req r) {
        return c.availability(c.product(r.need("product_id")), r.need("pincode"));
    }

    Object quickImages(ApiServer.Req r) {
        JsonObject p = c.product(r.need("item_id"));
        JsonArray images = new JsonArray();
        for (int n = 1; n <= Json.i(p, "images"); n++) {
            images.add(Catalogue.image(r.base, "images/p" + Json.s(p, "id") + "-" + n + ".png", "3:4", null));
        }
        return Json.o("images", images);
    }

    /** A look: the pinned products plus one product of each other section (topwear, bottomwear, footwear). */
    Object mixAndMatch(ApiServer.Req r) {
        List<JsonObject> pinned = new ArrayList<>();
        for (String id : r.all("product_id")) {
            for (String one : id.split(",")) {
                if (!one.trim().isEmpty()) {
                    pinned.add(c.product(one));
                }
            }
        }
        String gender = r.p("gender");
        JsonObject cat = c.l3.get(r.p("category_id"));
        if ((gender == null || gender.isEmpty()) && cat != null) {
            gender = Json.s(cat, "gender");
        }
        if ((gender == null || gender.isEmpty()) && !pinned.isEmpty()) {
            gender = Json.s(c.category(pinned.get(0)), "gender");
        }
        if (gender == null || gender.isEmpty()) {
            throw new ApiServer.ApiError(400, "Missing product_id, category_id or gender");
        }
        gender = gender.toLowerCase(Locale.ROOT);
        lookCount++;
        Set<String> liked = liked(userOrNull(r));
        JsonArray out = new JsonArray();
        for (String section : new String[]{"topwear", "bottomwear", "footwear"}) {
            JsonObject pick = null;
            for (JsonObject p : pinned) {
                if (section.equals(Json.s(c.category(p), "section"))) {
                    pick = p;
                }
            }
            if (pick == null) {
                List<JsonObject> choice = new ArrayList<>();
                for (JsonObject p : c.products.values()) {
                    JsonObject pc = c.category(p);
                    if (section.equals(Json.s(pc, "section")) && gender.startsWith(Json.s(pc, "gender")) && Catalogue.inStock(p)) {
                        choice.add(p);
                    }
                }
                pick = choice.isEmpty() ? null : choice.get(lookCount % choice.size());
            }
            if (pick != null) {
                out.add(c.productTile(r.base, pick, liked.contains(Json.s(pick, "id"))));
            }
        }
        return out;
    }

    Object mixAndMatchSimilar(ApiServer.Req r) {
        JsonObject p = c.product(r.need("product_id"));
        Set<String> liked = liked(userOrNull(r));
        JsonArray out = new JsonArray();
        for (JsonObject q : similarTo(p, true)) {
            out.add(c.productTile(r.base, q, liked.contains(Json.s(q, "id"))));
        }
        return out;
    }

    /** The v2 screens' feed pages (Feed: groups of Items, page.next_url). */
    Object feedV2(ApiServer.Req r, String kind) {
        JsonObject u = "my-fynd".equals(kind) ? user(r) : userOrNull(r);
        Set<String> liked = liked(u);
        JsonArray items = new JsonArray();
        int count;
        if ("brand".equals(kind) || "collection".equals(kind)) {
            List<JsonObject> all = new ArrayList<>("brand".equals(kind) ? c.brands.values() : c.collections.values());
            count = all.size();
            for (JsonObject g : Catalogue.page(all, r.page(), c.pageSize)) {
                String id = Json.s(g, "id");
                JsonObject action = Catalogue.action(kind, c.browseUrl(r.base, kind, id));
                items.add(Json.o("id", id, "name", Json.s(g, "name"), "title", Json.s(g, "name"), "type", kind, "action", action,
                        "image", Json.o("url", r.base + "images/banner-" + id + ".png", "aspect_ratio", "27:20"),
                        "is_bookmarked", u != null && Json.contains(Json.arr(u, "brand".equals(kind) ? "followed_brands" : "followed_collections"), id)));
            }
        } else {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : c.products.values()) {
                if (!"my-fynd".equals(kind) || liked.contains(Json.s(p, "id"))) {
                    all.add(p);
                }
            }
            Catalogue.sort(all, "popular");
            count = all.size();
            for (JsonObject p : Catalogue.page(all, r.page(), c.pageSize)) {
                JsonObject tile = c.productTile(r.base, p, liked.contains(Json.s(p, "id")));
                JsonObject v = Json.obj(tile, "value");
                items.add(Json.o("id", Json.s(p, "id"), "name", Json.s(p, "name"), "title", Json.s(p, "name"), "type", "product",
                        "action", Json.obj(tile, "action"), "brand", Json.s(v, "brand_name"), "price_effective", Json.s(v, "price_effective"),
                        "price_marked", Json.s(v, "price_marked"), "discount", Json.s(v, "discount"),
                        "image", Json.o("url", Json.s(Json.obj(v, "product_image"), "url"), "aspect_ratio", "3:4"),
                        "is_bookmarked", liked.contains(Json.s(p, "id")), "is_mnm", true, "section", Json.s(tile, "section"),
                        "l3_category", Json.s(tile, "l3_category"), "l3_category_name", Json.s(tile, "l3_category_name")));
            }
        }
        int pages = Math.max(1, (count + c.pageSize - 1) / c.pageSize);
        boolean next = r.page() < pages;
        JsonObject group = Json.o("ui_type", "brand".equals(kind) || "collection".equals(kind) ? "grid" : "product_grid", "logical_type", kind, "value", Json.o("title", kind, "items", items));
        return Json.o("groups", Json.a(group), "model", kind, "page", Json.o("has_next", next, "current", r.page(),
                "next_url", next ? r.base + "api/v3/unsullied/" + kind + "/page/?page=" + (r.page() + 1) : null));
    }

    // ---- follows and wishlist ------------------------------------------------------------------

    Object follow(ApiServer.Req r, boolean on) {
        JsonObject u = user(r);
        String type;
        List<String> ids = new ArrayList<>();
        String list;
        if (!r.all("product_id").isEmpty()) {
            type = "product";
            list = "followed_products";
            for (String id : r.all("product_id")) {
                ids.add(Json.s(c.product(id), "id"));
            }
        } else if (r.p("brand") != null) {
            type = "brand";
            list = "followed_brands";
            ids.add(r.p("brand"));
            if (!c.brands.containsKey(r.p("brand"))) {
                throw new ApiServer.ApiError(404, "No brand " + r.p("brand"));
            }
        } else if (r.p("collection_id") != null) {
            type = "collection";
            list = "followed_collections";
            ids.add(r.p("collection_id"));
            if (!c.collections.containsKey(r.p("collection_id"))) {
                throw new ApiServer.ApiError(404, "No collection " + r.p("collection_id"));
            }
        } else {
            throw new ApiServer.ApiError(400, "Missing product_id, brand or collection_id");
        }
        JsonArray followed = Json.arr(u, list);
        for (String id : ids) {
            Json.remove(followed, id);
            if (on) {
                followed.add(id);
            }
        }
        return Json.o("success", true, "following", on, "custom_tile_type", type,
                "message", (on ? "Added to" : "Removed from") + " My Fynds", "count", followed.size());
    }

    Object wishlist(ApiServer.Req r) {
        JsonObject u = user(r);
        String type = r.p("type") == null ? "product" : r.p("type");
        JsonArray items = new JsonArray();
        int count;
        if ("brand".equals(type) || "collection".equals(type)) {
            String list = "brand".equals(type) ? "followed_brands" : "followed_collections";
            List<String> ids = Json.strings(Json.arr(u, list));
            count = ids.size();
            for (String id : Catalogue.page(ids, r.page(), c.pageSize)) {
                JsonObject g = "brand".equals(type) ? c.brands.get(id) : c.collections.get(id);
                items.add(c.groupTile(r.base, type, g, true, followers(list, id), nearestStore(u)));
            }
        } else {
            List<String> ids = Json.strings(Json.arr(u, "followed_products"));
            count = ids.size();
            for (String id : Catalogue.page(ids, r.page(), c.pageSize)) {
                items.add(c.productTile(r.base, c.product(id), true));
            }
        }
        return Json.o("items", items, "page", Catalogue.pageInfo(r.page(), c.pageSize, count), "new_offers", false,
                "display_refer_and_earn", false);
    }

    // ---- bag ----------------------------------------------------------------------------

    static int cartCount(JsonObject u) {
        int n = 0;
        for (JsonObject e : Json.objs(Json.arr(Json.obj(u, "cart"), "items"))) {
            n += Json.i(e, "quantity");
        }
        return n;
    }

    JsonObject cartOf(JsonObject u) {
        return Json.obj(u, "cart");
    }

    JsonObject address(JsonObject u, String id) {
        for (JsonObject a : Json.objs(Json.arr(u, "addresses"))) {
            if (id != null && id.equals(Json.s(a, "address_id"))) {
                return a;
            }
        }
        return null;
    }

    /** The address the bag goes to: the chosen one, else the default, else the first. */
    JsonObject cartAddress(JsonObject u) {
        JsonObject chosen = address(u, Json.s(cartOf(u), "address_id"));
        if (chosen != null) {
            return chosen;
        }
        for (JsonObject a : Json.objs(Json.arr(u, "addresses"))) {
            if (Json.b(a, "is_default_address")) {
                return a;
            }
        }
        List<JsonObject> all = Json.objs(Json.arr(u, "addresses"));
        return all.isEmpty() ? null : all.get(0);
    }

    JsonObject coupon(String code) {
        return c.find("coupons", "code", code);
    }

    /** Why a coupon does not apply to a bag of this value, or null when it does. */
    String couponProblem(JsonObject coupon, String code, long subtotal) {
        if (coupon == null) {
            return "There is no coupon " + code;
        } else if (expired(coupon)) {
            return "Coupon " + Json.s(coupon, "code") + " expired on " + Json.s(coupon, "expires_on");
        } else if (subtotal == 0) {
            return "Your bag is empty";
        } else if (subtotal < Json.i(coupon, "min_cart")) {
            return "Coupon " + Json.s(coupon, "code") + " needs a bag of Rs " + Json.i(coupon, "min_cart") + " or more";
        }
        return null;
    }

    static boolean expired(JsonObject coupon) {
        return Json.s(coupon, "expires_on").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    static long couponValue(JsonObject coupon, long subtotal) {
        long off = "percent".equals(Json.s(coupon, "type")) ? subtotal * Json.i(coupon, "value") / 100 : Json.i(coupon, "value");
        if (coupon.has("max")) {
            off = Math.min(off, Json.i(coupon, "max"));
        }
        return Math.min(off, subtotal);
    }

    long creditBalance(JsonObject u, String kind) {
        return Json.l(Json.obj(u, "credits"), kind);
    }

    /** Credits of the kinds chosen for the bag (all kinds unless some were picked). */
    long creditsChosen(JsonObject u) {
        JsonObject kinds = Json.obj(cartOf(u), "credit_kinds");
        long total = 0;
        for (String kind : CREDIT_KINDS) {
            if (kinds == null || Json.b(kinds, kind)) {
                total += creditBalance(u, kind);
            }
        }
        return total;
    }

    List<JsonObject> slots(JsonObject address) {
        JsonObject pin = address == null ? null : c.find("pincodes", "pincode", Json.s(address, "pincode"));
        int first = pin == null ? 2 : Json.i(pin, "days");
        List<JsonObject> out = new ArrayList<>();
        for (int d = first; d < first + 3; d++) {
            String key = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + d * 86400000L));
            out.add(Json.o("date", ApiServer.day(d), "delivery_slot", Json.a(
                    Json.o("delivery_slot_id", key + "-1", "delivery_slot_timing", "10 AM - 2 PM"),
                    Json.o("delivery_slot_id", key + "-2", "delivery_slot_timing", "2 PM - 7 PM"))));
        }
        return out;
    }

    /** The bag as the app reads it (CartOperationResponseModel), computed from the user's state. */
    JsonObject cartJson(ApiServer.Req r, JsonObject u) {
        JsonObject cart = cartOf(u);
        JsonObject charges = Json.obj(c.root, "charges");
        JsonArray items = new JsonArray();
        long marked = 0;
        long subtotal = 0;
        boolean valid = true;
        boolean tryAtHome = false;
        JsonObject address = cartAddress(u);
        JsonObject pin = address == null ? null : c.find("pincodes", "pincode", Json.s(address, "pincode"));
        for (JsonObject e : Json.objs(Json.arr(cart, "items"))) {
            JsonObject p = c.product(Json.s(e, "product_id"));
            int qty = Json.i(e, "quantity");
            List<String> sizes = Json.strings(Json.arr(e, "sizes"));
            String problem = null;
            for (String s : sizes) {
                if (Catalogue.stock(p, s) < qty) {
                    problem = "Size " + s + " is out of stock";
                }
            }
            valid &= problem == null;
            boolean fit = sizes.size() > 1;
            tryAtHome |= fit;
            marked += (long) Json.i(p, "price_marked") * qty;
            subtotal += (long) Json.i(p, "price_effective") * qty;
            JsonObject tile = c.productTile(r.base, p, false);
            items.add(Json.o("product_id", Json.s(p, "id"), "name", Json.s(p, "name"), "brand", c.brandName(p),
                    "product_image", Json.obj(Json.obj(tile, "value"), "product_image"), "size", String.join(", ", sizes),
                    "item_quantity", String.valueOf(qty), "price", Catalogue.money((long) Json.i(p, "price_effective") * qty),
                    "price_marked", Catalogue.money(Json.i(p, "price_marked")), "price_effective", Catalogue.money(Json.i(p, "price_effective")),
                    "discount", Json.s(Json.obj(tile, "value"), "discount"), "action", Json.obj(tile, "action"), "try_at_home", fit,
                    "l3_category_name", Json.s(tile, "l3_category_name"), "l3_category_id", Json.s(tile, "l3_category"),
                    "delivery_date", pin == null ? null : ApiServer.day(Json.i(pin, "days")),
                    "message", problem, "is_highlighted", problem != null, "custom_tile_type", "cart_item"));
        }
        String code = Json.s(cart, "coupon");
        JsonObject coupon = code == null ? null : coupon(code);
        String couponProblem = code == null ? null : couponProblem(coupon, code, subtotal);
        long couponOff = code != null && couponProblem == null ? couponValue(coupon, subtotal) : 0;
        long delivery = subtotal == 0 || subtotal >= Json.i(charges, "free_delivery_above") ? 0 : Json.i(charges, "delivery");
        long fee = tryAtHome ? Json.i(charges, "try_at_home_fee") : 0;
        boolean codAllowed = pin != null && Json.b(pin, "cod");
        long beforeCredits = subtotal - couponOff + delivery + fee;
        boolean creditsOn = Json.b(cart, "credits_applied");
        long creditsAvailable = creditsChosen(u);
        long creditsUsed = creditsOn ? Math.min(creditsAvailable, beforeCredits) : 0;
        long toPay = beforeCredits - creditsUsed;
        String mode = Json.s(cart, "payment_mode");
        if (mode == null || ("cod".equals(mode) && !codAllowed) || ("fc".equals(mode) && toPay > 0)) {
            mode = toPay == 0 && creditsUsed > 0 ? "fc" : codAllowed ? "cod" : "card";
        }
        long cod = "cod".equals(mode) && toPay > 0 ? Json.i(charges, "cod") : 0;
        toPay += cod;
        JsonArray breakup = new JsonArray();
        breakup.add(Json.o("key", "Bag Total", "value", Catalogue.money(marked)));
        breakup.add(Json.o("key", "Discount", "value", "-" + Catalogue.money(marked - subtotal)));
        if (couponOff > 0) {
            breakup.add(Json.o("key", "Coupon (" + Json.s(coupon, "code") + ")", "value", "-" + Catalogue.money(couponOff)));
        }
        breakup.add(Json.o("key", "Delivery", "value", delivery == 0 ? "FREE" : Catalogue.money(delivery)));
        if (fee > 0) {
            breakup.add(Json.o("key", "Try at Home", "value", Catalogue.money(fee)));
        }
        if (cod > 0) {
            breakup.add(Json.o("key", "COD Charges", "value", Catalogue.money(cod)));
        }
        if (creditsUsed > 0) {
            breakup.add(Json.o("key", "Credits", "value", "-" + Catalogue.money(creditsUsed)));
        }
        breakup.add(Json.o("key", "Total", "value", Catalogue.money(toPay)));
        JsonObject store = c.find("stores", "code", Json.s(u, "store"));
        JsonObject emp = null;
        for (JsonObject e : Json.objs(store == null ? null : Json.arr(store, "employees"))) {
            emp = e.get("id").getAsString().equals(Json.s(cart, "emp_id")) ? e : emp;
        }
        List<JsonObject> slots = slots(address);
        return Json.o("cart_id", "C" + Json.s(u, "user_id"), "success", true, "is_valid", valid && items.size() > 0,
                "items", items, "breakup_values", breakup, "items_count", cartCount(u),
                "breakup_values_analytics", Json.o("total", Catalogue.money(toPay), "revenue", Catalogue.money(subtotal - couponOff),
                        "shipping", Catalogue.money(delivery), "tax", "0", "discount", Catalogue.money(marked - subtotal + couponOff)),
                "coupon_details", Json.o("coupon_code", code, "coupon_id", code, "discount", Catalogue.money(couponOff),
                        "message", code == null ? null : couponProblem != null ? couponProblem : "You save Rs " + couponOff,
                        "is_applied", code != null && couponProblem == null, "is_valid", code == null || couponProblem == null),
                "is_coupon_valid", code == null || couponProblem == null, "coupon_text", code == null ? "Apply a coupon" : null,
                "credit_details", Json.o("credit_value", Catalogue.money(creditsOn ? creditsUsed : creditsAvailable), "is_applied", creditsUsed > 0),
                "payment_options", paymentOptions(r, u, mode, codAllowed && toPay > 0),
                "payment_charges", Catalogue.money(cod), "cod_available", codAllowed,
                "cod_message", codAllowed ? "Cash on delivery costs Rs " + Json.i(charges, "cod") : "Cash on delivery is not available here",
                "delivery_charge_info", "Free delivery on bags of Rs " + Json.i(charges, "free_delivery_above") + " or more",
                "delivery_address", address == null ? new JsonArray() : Json.a(address.deepCopy()),
                "delivery_slots", slots, "defaultDeliverySlot", slots.get(0),
                "store_code", Json.s(store, "code"), "store_emps", store == null ? new JsonArray() : employeeChoices(store),
                "selected_emp_id", Json.s(emp, "id"), "selected_emp_code", Json.s(emp, "employee_code"), "selected_emp_name", Json.s(emp, "name"),
                "notification", Json.o("bag", items.size() == 0 ? "Your bag is empty" : valid ? null : "Some items are out of stock",
                        "address", address == null ? "Add a delivery address" : null,
                        "payment", creditsAvailable > 0 && !creditsOn ? "You have Rs " + creditsAvailable + " in credits" : null,
                        "confirmation", slots.get(0).get("date").getAsString()),
                "redirect", false);
    }

    /** The store's employees after the hint entry (empty employee code) that the app's spinner shows first. */
    private static JsonArray employeeChoices(JsonObject store) {
        JsonArray out = Json.a(Json.o("id", "", "name", "", "employee_code", ""));
        out.addAll(Json.arr(store, "employees"));
        return out;
    }

    private JsonObject paymentOptions(ApiServer.Req r, JsonObject u, String mode, boolean cod) {
        JsonArray banks = new JsonArray();
        for (JsonObject b : c.list("banks")) {
            banks.add(Json.o("bank_code", Json.s(b, "bank_code"), "bank_name", Json.s(b, "bank_name"), "name", Json.s(b, "bank_name")));
        }
        JsonArray wallets = new JsonArray();
        for (JsonObject w : c.list("wallets")) {
            String code = Json.s(w, "wallet_code");
            wallets.add(Json.o("wallet_code", code, "wallet_id", code, "wallet_name", Json.s(w, "wallet_name"), "name", Json.s(w, "wallet_name"),
                    "logo_url", Json.o("small", r.base + "images/wallet-" + code + ".png")));
        }
        // In the order the app's headers expect: cards, cash on delivery, net banking, wallets.
        JsonArray options = Json.a(Json.o("name", "CARD", "display_name", "Credit / Debit Card", "list", Json.arr(u, "cards")));
        if (cod) {
            options.add(Json.o("name", "cod", "display_name", "Cash on Delivery"));
        }
        options.add(Json.o("name", "NB", "display_name", "Net Banking", "list", banks));
        options.add(Json.o("name", "WL", "display_name", "Wallets", "list", wallets));
        JsonArray list = "card".equals(mode) ? Json.arr(u, "cards") : "nb".equals(mode) ? banks : "wl".equals(mode) ? wallets : new JsonArray();
        JsonObject data = list.size() > 0 ? list.get(0).getAsJsonObject() : null;
        return Json.o("payment_option", options, "default", Json.o("mode", mode, "data", data));
    }

    Object cart(ApiServer.Req r) {
        return cartJson(r, user(r));
    }

    /** Sizes asked for as "M" or "M,L" (try at home), each checked against the product and its stock. */
    private List<String> checkSizes(JsonObject p, List<String> asked, int qty) {
        List<String> sizes = new ArrayList<>();
        for (String one : asked) {
            for (String s : one.split(",")) {
                if (!s.trim().isEmpty()) {
                    sizes.add(s.trim());
                }
            }
        }
        if (sizes.isEmpty() || sizes.size() > 2) {
            throw new IllegalStateException("Pick one size, or two to try at home");
        }
        for (String s : sizes) {
            int stock = Catalogue.stock(p, s);
            if (stock < 0) {
                throw new IllegalStateException(Json.s(p, "name") + " has no size " + s);
            } else if (stock < qty) {
                throw new IllegalStateException("Size " + s + " of " + Json.s(p, "name") + " is sold out");
            }
        }
        if (sizes.size() == 2 && !Json.b(p, "try_at_home")) {
            throw new IllegalStateException(Json.s(p, "name") + " can't be tried at home");
        }
        return sizes;
    }

    Object addToCart(ApiServer.Req r) {
        JsonObject u = user(r);
        JsonElement list = r.body().get("items");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiServer.ApiError(400, "Missing items");
        }
        JsonArray entries = Json.arr(cartOf(u), "items");
        List<JsonObject> added = new ArrayList<>();
        try {
            for (JsonObject item : Json.objs(list.getAsJsonArray())) {
                JsonObject p = c.product(Json.s(item, "item_id"));
                int qty = Math.max(1, Json.i(item, "item_quantity"));
                List<String> sizes = checkSizes(p, Arrays.asList(String.valueOf(Json.s(item, "item_size"))), qty);
                added.add(Json.o("product_id", Json.s(p, "id"), "sizes", sizes, "quantity", qty));
            }
        } catch (IllegalStateException e) {
            return Json.o("success", false, "message", e.getMessage(), "cart", cartJson(r, u));
        }
        for (JsonObject a : added) {
            JsonObject same = null;
            for (JsonObject e : Json.objs(entries)) {
                same = Json.s(e, "product_id").equals(Json.s(a, "product_id")) && e.get("sizes").equals(a.get("sizes")) ? e : same;
            }
            if (same != null) {
                same.addProperty("quantity", Json.i(same, "quantity") + Json.i(a, "quantity"));
            } else {
                entries.add(a);
            }
        }
        return Json.o("success", true, "message", added.size() + " item(s) added to your bag", "cart", cartJson(r, u));
    }

    private int cartIndex(ApiServer.Req r, JsonObject u) {
        int index;
        try {
            index = Integer.parseInt(r.need("cart_index"));
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError(400, "cart_index must be a number");
        }
        if (index < 0 || index >= Json.arr(cartOf(u), "items").size()) {
            throw new ApiServer.ApiError(400, "No bag item at index " + index);
        }
        return index;
    }

    Object removeFromCart(ApiServer.Req r) {
        JsonObject u = user(r);
        int index = cartIndex(r, u);
        JsonObject removed = Json.arr(cartOf(u), "items").remove(index).getAsJsonObject();
        JsonObject out = cartJson(r, u);
        out.addProperty("is_deleted", true);
        out.addProperty("cart_index", String.valueOf(index));
        out.addProperty("message", c.product(Json.s(removed, "product_id")).get("name").getAsString() + " removed from your bag");
        return out;
    }

    Object updateCart(ApiServer.Req r) {
        JsonObject u = user(r);
        int index = cartIndex(r, u);
        JsonObject entry = Json.arr(cartOf(u), "items").get(index).getAsJsonObject();
        JsonObject p = c.product(Json.s(entry, "product_id"));
        List<String> asked = new ArrayList<>(Arrays.asList(r.need("size1")));
        if (r.p("size2") != null && !r.p("size2").isEmpty()) {
            asked.add(r.p("size2"));
        }
        JsonObject out;
        try {
            entry.add("sizes", Json.v(checkSizes(p, asked, Json.i(entry, "quantity"))));
            out = cartJson(r, u);
            out.addProperty("is_updated", true);
            out.addProperty("message", "Size updated to " + String.join(", ", asked));
        } catch (IllegalStateException e) {
            out = cartJson(r, u);
            out.addProperty("is_updated", false);
            out.addProperty("message", e.getMessage());
        }
        out.addProperty("cart_index", String.valueOf(index));
        return out;
    }

    Object coupons(ApiServer.Req r) {
        JsonObject u = user(r);
        String applied = Json.s(cartOf(u), "coupon");
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject k : c.list("coupons")) {
            if (!expired(k)) {
                live.add(k);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject k : Catalogue.page(live, r.page(), c.pageSize)) {
            String code = Json.s(k, "code");
            out.add(Json.o("uid", code, "coupon_code", code, "title", Json.s(k, "title"), "sub_title", Json.s(k, "message"),
                    "message", Json.s(k, "message"), "expires_on", Json.s(k, "expires_on"), "is_applied", code.equalsIgnoreCase(applied),
                    "coupon_value", String.valueOf(Json.i(k, "value")), "minimum_cart_value", String.valueOf(Json.i(k, "min_cart")),
                    "max_discount_value", k.has("max") ? String.valueOf(Json.i(k, "max")) : null));
        }
        return Json.o("page", Catalogue.pageInfo(r.page(), c.pageSize, live.size()), "available_coupon_list", out);
    }

    Object applyCoupon(ApiServer.Req r) {
        JsonObject u = user(r);
        String code = r.need("coupon_code").toUpperCase(Locale.ROOT);
        JsonObject before = cartJson(r, u);
        long subtotal = 0;
        for (JsonObject e : Json.objs(Json.arr(cartOf(u), "items"))) {
            subtotal += (long) Json.i(c.product(Json.s(e, "product_id")), "price_effective") * Json.i(e, "quantity");
        }
        String problem = couponProblem(coupon(code), code, subtotal);
        if (problem != null) {
            before.addProperty("is_coupon_valid", false);
            before.add("coupon_details", Json.o("coupon_code", code, "coupon_id", code, "message", problem, "is_applied", false, "is_valid", false));
            before.addProperty("message", problem);
            return before;
        }
        cartOf(u).addProperty("coupon", code);
        JsonObject out = cartJson(r, u);
        out.addProperty("message", "Coupon " + code + " applied: " + Json.s(Json.obj(out, "coupon_details"), "message"));
        return out;
    }

    Object removeCoupon(ApiServer.Req r) {
        JsonObject u = user(r);
        boolean had = cartOf(u).remove("coupon") != null;
        JsonObject out = cartJson(r, u);
        out.addProperty("is_removed", had);
        out.addProperty("message", had ? "Coupon removed" : "No coupon was applied");
        return out;
    }

    Object credits(ApiServer.Req r, boolean apply) {
        JsonObject u = user(r);
        if (apply && creditsChosen(u) == 0) {
            JsonObject out = cartJson(r, u);
            out.addProperty("message", "You have no credits to apply");
            return out;
        }
        cartOf(u).addProperty("credits_applied", apply);
        JsonObject out = cartJson(r, u);
        out.addProperty("message", apply ? "Rs " + Json.s(Json.obj(out, "credit_details"), "credit_value") + " of credits applied" : "Credits removed");
        return out;
    }

    Object paymentMode(ApiServer.Req r) {
        JsonObject u = user(r);
        String mode = r.need("payment_mode").toLowerCase(Locale.ROOT);
        if (!MODES.contains(mode)) {
            throw new ApiServer.ApiError(400, "Unknown payment_mode " + mode);
        }
        JsonObject before = cartJson(r, u);
        if (("cod".equals(mode) || "cdod".equals(mode)) && !Json.b(before, "cod_available")) {
            before.addProperty("success", false);
            before.addProperty("message", Json.s(before, "cod_message"));
            return before;
        }
        cartOf(u).addProperty("payment_mode", mode);
        JsonObject out = cartJson(r, u);
        String now = Json.s(Json.obj(Json.obj(out, "payment_options"), "default"), "mode");
        out.addProperty("success", mode.equals(now));
        out.addProperty("message", mode.equals(now) ? "Paying by " + mode.toUpperCase(Locale.ROOT) : "Credits cover the bag only when they pay all of it");
        return out;
    }

    Object cashback(ApiServer.Req r) {
        JsonObject u = user(r);
        String mode = r.need("payment_mode").toLowerCase(Locale.ROOT);
        JsonObject rule = Json.obj(c.root, "cashback");
        JsonArray breakup = Json.arr(cartJson(r, u), "breakup_values");
        long total = Long.parseLong(Json.s(breakup.get(breakup.size() - 1).getAsJsonObject(), "value"));
        boolean available = Json.contains(Json.arr(rule, "modes"), mode);
        long value = available ? Math.min(total * Json.i(rule, "percent") / 100, Json.i(rule, "max")) : 0;
        cartOf(u).addProperty("cashback", value);
        return Json.o("is_available", available, "is_applied", value > 0, "value", Catalogue.money(value),
                "message", available ? (value > 0 ? "Rs " + value + " cashback on this order" : "No cashback on an empty bag")
                        : "No cashback when paying by " + mode.toUpperCase(Locale.ROOT),
                "display_text", Json.a(Json.i(rule, "percent") + "% cashback up to Rs " + Json.i(rule, "max"),
                        "Paid as credits once the order is delivered"));
    }

    Object checkout(ApiServer.Req r) {
        JsonObject u = user(r);
        JsonObject cart = cartOf(u);
        String addressId = r.need("address_id");
        String mode = r.need("payment_mode").toLowerCase(Locale.ROOT);
        String slot = r.need("delivery_slot_id");
        if (address(u, addressId) != null) {
            cart.addProperty("address_id", addressId);
        }
        if (MODES.contains(mode)) {
            cart.addProperty("payment_mode", mode);
        }
        if (r.p("ralterix_emp_id") != null) {
            cart.addProperty("emp_id", r.p("ralterix_emp_id"));
        }
        JsonObject view = cartJson(r, u);
        String problem = null;
        boolean slotKnown = false;
        for (JsonElement day : Json.arr(view, "delivery_slots")) {
            for (JsonElement s : day.getAsJsonObject().getAsJsonArray("delivery_slot")) {
                slotKnown |= slot.equals(Json.s(s.getAsJsonObject(), "delivery_slot_id"));
            }
        }
        String nowMode = Json.s(Json.obj(Json.obj(view, "payment_options"), "default"), "mode");
        if (Json.arr(cart, "items").size() == 0) {
            problem = "Your bag is empty";
        } else if (address(u, addressId) == null) {
            problem = "Pick a delivery address";
        } else if (c.find("pincodes", "pincode", Json.s(address(u, addressId), "pincode")) == null) {
            problem = "We don't deliver to " + Json.s(address(u, addressId), "pincode") + " yet";
        } else if (!Json.b(view, "is_valid")) {
            problem = "Some items in your bag are out of stock";
        } else if (!slotKnown) {
            problem = "That delivery slot is not available";
        } else if (!mode.equals(nowMode)) {
            problem = "Paying by " + mode.toUpperCase(Locale.ROOT) + " is not possible for this bag";
        }
        if (problem != null) {
            view.addProperty("is_valid", false);
            view.addProperty("success", false);
            view.addProperty("message", problem);
            return view;
        }
        JsonObject order = orders.create(u, view, mode, address(u, addressId), slot, r.p("payment_identifier"));
        String orderId = Json.s(order, "order_id");
        JsonObject data = Json.o("order_id", orderId, "payment_mode", mode, "merchant_id", Json.s(c.root, "merchant_id"));
        JsonObject chosen = Json.obj(Json.obj(Json.obj(view, "payment_options"), "default"), "data");
        String id = r.p("payment_identifier");
        if ("card".equals(mode)) {
            for (JsonObject card : Json.objs(Json.arr(u, "cards"))) {
                chosen = Json.s(card, "card_id").equals(id) ? card : chosen;
            }
            put(data, "card_token", Json.s(chosen, "card_token"));
        } else if ("nb".equals(mode)) {
            put(data, "bank_code", id != null ? id : Json.s(chosen, "bank_code"));
        } else if ("wl".equals(mode)) {
            put(data, "wallet_code", id != null ? id : Json.s(chosen, "wallet_code"));
        }
        boolean paid = Orders.PAID_ON_PLACING.contains(mode);
        if (paid) {
            orders.completePayment(order);
        }
        JsonObject out = cartJson(r, u);
        out.addProperty("is_valid", true);
        out.addProperty("success", true);
        out.addProperty("order_id", orderId);
        out.addProperty("status", paid ? "placed" : "payment_pending");
        out.addProperty("txn_id", "T" + orderId);
        out.addProperty("message", paid ? "Order " + orderId + " placed" : "Order " + orderId + " is waiting for payment");
        out.add("data", data);
        return out;
    }

    private static void put(JsonObject o, String key, String value) {
        if (value != null) {
            o.addProperty(key, value);
        }
    }

    // ---- addresses and cards -------------------------------------------------------------------

    Object addresses(ApiServer.Req r) {
        JsonObject u = user(r);
        JsonArray out = new JsonArray();
        String mobile = r.p("mobile");
        if (mobile != null && !mobile.trim().isEmpty()) {
            for (JsonObject other : users.values()) {
                for (JsonObject a : Json.objs(Json.arr(other, "addresses"))) {
                    if (mobile.trim().equals(Json.s(a, "phone"))) {
                        out.add(a.deepCopy());
                    }
                }
            }
        } else {
            out = Json.arr(u, "addresses");
        }
        return Json.o("address", out);
    }

    Object saveAddress(ApiServer.Req r, boolean update) {
        JsonObject u = user(r);
        JsonObject a;
        if (update) {
            a = address(u, r.need("address_id"));
            if (a == null) {
                throw new ApiServer.ApiError(404, "No address " + r.p("address_id"));
            }
        } else {
            a = Json.o("address_id", String.valueOf(nextAddress++));
        }
        String phone = r.need("phone");
        if (!phone.matches("\\d{10}")) {
            throw new ApiServer.ApiError(400, "Enter a 10 digit mobile number");
        }
        JsonObject pin = c.find("pincodes", "pincode", r.need("pincode"));
        if (pin == null) {
            throw new ApiServer.ApiError(400, "We don't deliver to " + r.p("pincode") + " yet");
        }
        for (String k : new String[]{"name", "address", "area", "locality", "email", "address_type"}) {
            String v = "name".equals(k) || "address".equals(k) ? r.need(k) : r.p(k);
            if (v != null) {
                a.addProperty(k, v.trim());
            }
        }
        a.addProperty("phone", phone);
        a.addProperty("pincode", Json.s(pin, "pincode"));
        a.addProperty("city", Json.s(pin, "city"));
        boolean makeDefault = "true".equalsIgnoreCase(r.p("is_default_address")) || Json.arr(u, "addresses").size() == 0;
        if (makeDefault) {
            for (JsonObject other : Json.objs(Json.arr(u, "addresses"))) {
                other.addProperty("is_default_address", false);
            }
        }
        a.addProperty("is_default_address", makeDefault || Json.b(a, "is_default_address"));
        if (!update) {
            Json.arr(u, "addresses").add(a);
        }
        cartOf(u).addProperty("address_id", Json.s(a, "address_id"));
        JsonObject out = cartJson(r, u);
        out.addProperty("address_id", Json.s(a, "address_id"));
        out.addProperty("is_default_address", Json.b(a, "is_default_address"));
        out.addProperty("message", update ? "Address updated" : "Address added");
        return out;
    }

    Object deleteAddress(ApiServer.Req r) {
        JsonObject u = user(r);
        String id = r.need("address_id");
        JsonArray all = Json.arr(u, "addresses");
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(Json.s(all.get(i).getAsJsonObject(), "address_id"))) {
                all.remove(i);
                if (id.equals(Json.s(cartOf(u), "address_id"))) {
                    cartOf(u).remove("address_id");
                }
                return Json.o("success", true, "is_deleted", true, "address_id", id, "message", "Address removed",
                        "delivery_address", all);
            }
        }
        throw new ApiServer.ApiError(404, "No address " + id);
    }

    Object selectAddress(ApiServer.Req r) {
        JsonObject u = user(r);
        JsonObject a = address(u, r.need("address_id"));
        if (a == null) {
            throw new ApiServer.ApiError(404, "No address " + r.p("address_id"));
        }
        cartOf(u).addProperty("address_id", Json.s(a, "address_id"));
        JsonObject out = cartJson(r, u);
        out.addProperty("address_id", Json.s(a, "address_id"));
        out.addProperty("is_default_address", Json.b(a, "is_default_address"));
        return out;
    }

    Object pincodes(ApiServer.Req r) {
        String q = r.p("q") == null ? "" : r.p("q").trim();
        JsonArray items = new JsonArray();
        for (JsonObject p : c.list("pincodes")) {
            if (Json.s(p, "pincode").startsWith(q)) {
                items.add(Json.o("pincode", Json.s(p, "pincode"), "city", Json.s(p, "city")));
            }
        }
        return Json.o("items", items);
    }

    Object cards(ApiServer.Req r) {
        return Json.o("success", "true", "data", Json.arr(user(r), "cards"));
    }

    Object editCard(ApiServer.Req r, boolean delete) {
        JsonObject u = user(r);
        String id = r.need("card_id");
        JsonArray cards = Json.arr(u, "cards");
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            if (id.equals(Json.s(card, "card_id"))) {
                if (delete) {
                    cards.remove(i);
                } else {
                    card.addProperty("card_name", r.need("card_name"));
                }
                return Json.o("card_reference", Json.s(card, "card_reference"), "success", true,
                        "message", delete ? "Card removed" : "Card renamed to " + r.p("card_name"));
            }
        }
        throw new ApiServer.ApiError(404, "No card " + id);
    }
}
