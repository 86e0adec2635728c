// Part of apiserver, a stand-in for the app's own REST API server (which can't be had here): orders, their bags, support, referral and credits.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Orders and their bags (placed, paid, cancelled, returned, exchanged), issues and feedback, referral and credit histories. */
final class Orders {
    static final List<String> PAID_ON_PLACING = Arrays.asList("cod", "cdod", "fc");
    static final long DAY = 86400000L;
    /** Bag status: title, colour, active (listed under active orders), cancellable. */
    static final Map<String, Object[]> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put("payment_pending", new Object[]{"Payment pending", "#9b9b9b", true, true});
        STATUS.put("placed", new Object[]{"Placed", "#f5a623", true, true});
        STATUS.put("delivered", new Object[]{"Delivered", "#417505", false, false});
        STATUS.put("cancelled", new Object[]{"Cancelled", "#d0021b", false, false});
        STATUS.put("return_requested", new Object[]{"Return requested", "#4a90e2", true, false});
        STATUS.put("exchange_requested", new Object[]{"Exchange requested", "#4a90e2", true, false});
    }

    final Shop shop;
    final Catalogue c;
    final List<JsonObject> all = new ArrayList<>();
    private int nextOrder = 2;
    private int nextBag = 1;
    private int nextRefund = 1;
    private int nextTicket = 1;

    Orders(Shop shop) {
        this.shop = shop;
        this.c = shop.c;
        long now = System.currentTimeMillis();
        for (JsonObject u : c.list("users")) {
            for (JsonObject seed : Json.objs(Json.arr(u, "orders"))) {
                long time = now - Json.i(seed, "days_ago") * DAY;
                JsonObject user = shop.users.get(Json.s(u, "user_id"));
                JsonObject order = Json.o("order_id", Json.s(seed, "order_id"), "user_id", Json.s(u, "user_id"), "time", time,
                        "payment_mode", Json.s(seed, "payment_mode"), "address", shop.address(user, Json.s(seed, "address_id")).deepCopy(),
                        "credits_used", 0, "paid", true);
                long value = 0;
                for (JsonObject b : Json.objs(Json.arr(seed, "bags"))) {
                    JsonObject bag = newBag(order, c.product(Json.s(b, "product_id")), Json.s(b, "size"), 1, time);
                    if ("delivered".equals(Json.s(b, "status"))) {
                        mark(bag, "delivered", time + 2 * DAY);
                    }
                    value += Json.i(bag, "price");
                }
                order.addProperty("value", value);
                all.add(order);
            }
        }
    }

    private JsonObject newBag(JsonObject order, JsonObject p, String size, int qty, long time) {
        JsonObject bag = Json.o("bag_id", String.format("B%05d", nextBag++), "order_id", Json.s(order, "order_id"), "product_id", Json.s(p, "id"),
                "size", size, "quantity", qty, "price", (long) Json.i(p, "price_effective") * qty, "price_marked", (long) Json.i(p, "price_marked") * qty,
                "status", "payment_pending", "history", new JsonArray());
        Json.arr(order, "bags").add(bag);
        mark(bag, PAID_ON_PLACING.contains(Json.s(order, "payment_mode")) || Json.b(order, "paid") ? "placed" : "payment_pending", time);
        return bag;
    }

    private static void mark(JsonObject bag, String status, long time) {
        bag.addProperty("status", status);
        Json.arr(bag, "history").add(Json.o("status", status, "time", time));
    }

    void deliver(String orderId) {
        for (JsonObject b : Json.objs(Json.arr(find(orderId), "bags"))) {
            mark(b, "delivered", System.currentTimeMillis());
        }
    }

    static String statusTitle(String status) {
        return (String) STATUS.get(status)[0];
    }

    JsonObject find(String orderId) {
        for (JsonObject o : all) {
            if (Json.s(o, "order_id").equalsIgnoreCase(orderId == null ? "" : orderId.trim())) {
                return o;
            }
        }
        return null;
    }

    String orderStatus(JsonObject order) {
        return Json.s(Json.arr(order, "bags").get(0).getAsJsonObject(), "status");
    }

    private List<JsonObject> mine(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (Json.s(o, "user_id").equals(Json.s(u, "user_id"))) {
                out.add(0, o);
            }
        }
        return out;
    }

    private JsonObject[] bag(ApiServer.Req r, JsonObject u, String bagId, String orderId) {
        for (JsonObject o : mine(u)) {
            for (JsonObject b : Json.objs(Json.arr(o, "bags"))) {
                if (Json.s(b, "bag_id").equalsIgnoreCase(bagId == null ? "" : bagId.trim())
                        && (orderId == null || Json.s(o, "order_id").equalsIgnoreCase(orderId.trim()))) {
                    return new JsonObject[]{o, b};
                }
            }
        }
        throw new ApiServer.ApiError(404, "No bag " + bagId + (orderId == null ? "" : " in order " + orderId));
    }

    // ---- placing and paying --------------------------------------------------------------------

    JsonObject create(JsonObject u, JsonObject cartView, String mode, JsonObject address, String slot, String paymentId) {
        JsonObject order = Json.o("order_id", String.format("FY5B1C%04d", nextOrder++), "user_id", Json.s(u, "user_id"),
                "time", System.currentTimeMillis(), "payment_mode", mode, "address", address.deepCopy(), "slot", slot,
                "payment_identifier", paymentId, "emp_id", Json.s(cartView, "selected_emp_id"), "paid", false,
                "coupon", Json.s(Json.obj(cartView, "coupon_details"), "coupon_code"), "cashback", Json.l(shop.cartOf(u), "cashback"));
        long credits = 0;
        JsonArray breakup = Json.arr(cartView, "breakup_values");
        for (JsonObject v : Json.objs(breakup)) {
            credits += "Credits".equals(Json.s(v, "key")) ? -Long.parseLong(Json.s(v, "value")) : 0;
        }
        order.addProperty("credits_used", credits);
        order.addProperty("value", Long.parseLong(Json.s(breakup.get(breakup.size() - 1).getAsJsonObject(), "value")));
        order.add("breakup", breakup);
        for (JsonObject e : Json.objs(Json.arr(shop.cartOf(u), "items"))) {
            newBag(order, c.product(Json.s(e, "product_id")), String.join(",", Json.strings(Json.arr(e, "sizes"))),
                    Json.i(e, "quantity"), Json.l(order, "time"));
        }
        all.add(order);
        return order;
    }

    /** Payment done: bags placed, stock and credits taken, the bag emptied. */
    void completePayment(JsonObject order) {
        if (Json.b(order, "paid")) {
            return;
        }
        order.addProperty("paid", true);
        JsonObject u = shop.users.get(Json.s(order, "user_id"));
        for (JsonObject b : Json.objs(Json.arr(order, "bags"))) {
            if ("payment_pending".equals(Json.s(b, "status"))) {
                mark(b, "placed", System.currentTimeMillis());
            }
            JsonObject sizes = Json.obj(c.product(Json.s(b, "product_id")), "sizes");
            for (String s : Json.s(b, "size").split(",")) {
                sizes.addProperty(s, Math.max(0, Json.i(sizes, s) - Json.i(b, "quantity")));
            }
        }
        long left = Json.l(order, "credits_used");
        JsonObject kinds = Json.obj(shop.cartOf(u), "credit_kinds");
        for (String kind : Shop.CREDIT_KINDS) {
            long take = kinds == null || Json.b(kinds, kind) ? Math.min(left, shop.creditBalance(u, kind)) : 0;
            if (take > 0) {
                addCredit(u, kind, -take, "Used on order " + Json.s(order, "order_id"), Json.s(order, "order_id"), null);
                left -= take;
            }
        }
        u.add("cart", new JsonObject());
    }

    void addCredit(JsonObject u, String kind, long amount, String title, String orderId, String state) {
        JsonObject credits = Json.obj(u, "credits");
        if (state == null) {
            credits.addProperty(kind, Json.l(credits, kind) + amount);
        }
        Json.arr(u, "history").add(Json.o("id", String.format("R%04d", nextRefund++), "kind", kind, "amount", amount, "title", title,
                "order_id", orderId, "state", state, "time", System.currentTimeMillis()));
    }

    /**
     * Where the payment page sends the shopper back after a bank or wallet payment (order_id and the
     * gateway's status): a charged order is paid. The app reads the outcome from the success and
     * message headers.
     */
    Object paymentResponse(ApiServer.Req r) {
        JsonObject order = find(r.need("order_id"));
        if (order == null) {
            throw new ApiServer.ApiError(404, "No order " + r.p("order_id"));
        }
        boolean ok = "charged".equalsIgnoreCase(r.p("status"));
        if (ok) {
            completePayment(order);
        }
        String message = ok ? "Order " + Json.s(order, "order_id") + " paid" : "Your bank did not approve the payment";
        r.replyHeaders.put("success", String.valueOf(ok));
        r.replyHeaders.put("message", message);
        return Json.o("success", ok, "message", message);
    }

    Object mswipeStatus(ApiServer.Req r) {
        JsonObject o = Json.obj(Json.obj(r.body(), "mswipe"), "order");
        JsonObject order = find(Json.s(o, "order_id"));
        if (order == null) {
            throw new ApiServer.ApiError(404, "No order " + Json.s(o, "order_id"));
        }
        String status = String.valueOf(Json.s(o, "status")).toLowerCase(Locale.ROOT);
        boolean ok = Arrays.asList("success", "approved", "paid", "charged").contains(status);
        if (ok) {
            completePayment(order);
        }
        order.addProperty("card_payment_status", status);
        return Json.o("success", ok, "message", ok ? "Order " + Json.s(order, "order_id") + " paid at the store" : "Payment not completed: " + status);
    }

    // ---- order list and bag detail ---------------------------------------------------------------

    private static boolean active(JsonObject order) {
        for (JsonObject b : Json.objs(Json.arr(order, "bags"))) {
            if ((Boolean) STATUS.get(Json.s(b, "status"))[2]) {
                return true;
            }
        }
        return false;
    }

    private JsonObject statusJson(String status) {
        Object[] s = STATUS.get(status);
        return Json.o("title", s[0], "hex_code", s[1], "text", s[0], "color", s[1]);
    }

    private JsonObject bagRow(ApiServer.Req r, JsonObject order, JsonObject b) {
        JsonObject p = c.product(Json.s(b, "product_id"));
        return Json.o("bag_id", Json.s(b, "bag_id"), "order_id", Json.s(order, "order_id"), "brand_name", c.brandName(p),
                "product_name", Json.s(p, "name"), "price", Catalogue.money(Json.l(b, "price")), "status", statusJson(Json.s(b, "status")),
                "bag_status", Json.s(b, "status"), "is_active", STATUS.get(Json.s(b, "status"))[2],
                "order_date", ApiServer.date(Json.l(order, "time")), "time_slot", Json.s(order, "slot"),
                "action", Catalogue.action("product", c.pdpUrl(r.base, Json.s(p, "id"))),
                "product_image", Json.o("url", r.base + "images/p" + Json.s(p, "id") + "-1.png", "aspect_ratio", "3:4"));
    }

    private static final String[][] FILTER_VALUES = {
            {"status", "Status", "all", "All", "active", "In progress", "delivered", "Delivered", "cancelled", "Cancelled", "returns", "Returns"},
            {"duration", "Placed in", "all", "Any time", "30", "Last 30 days", "180", "Last 6 months"}};

    private boolean passes(JsonObject order, String key, String value) {
        if (value == null || "all".equals(value)) {
            return true;
        } else if ("duration".equals(key)) {
            return System.currentTimeMillis() - Json.l(order, "time") <= Long.parseLong(value) * DAY;
        }
        for (JsonObject b : Json.objs(Json.arr(order, "bags"))) {
            String s = Json.s(b, "status");
            if ("active".equals(value) ? (Boolean) STATUS.get(s)[2] : "returns".equals(value) ? s.endsWith("_requested") : value.equals(s)) {
                return true;
            }
        }
        return false;
    }

    Object list(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        String isActive = r.p("is_active");
        String orderId = r.p("order_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(u)) {
            boolean keep = isActive == null || Boolean.parseBoolean(isActive) == active(o);
            keep &= orderId == null || orderId.isEmpty() || Json.s(o, "order_id").equalsIgnoreCase(orderId.trim());
            for (String[] f : FILTER_VALUES) {
                keep &= passes(o, f[0], r.p(f[0]));
            }
            if (keep) {
                found.add(o);
            }
        }
        JsonArray orders = new JsonArray();
        for (JsonObject o : Catalogue.page(found, r.page(), c.pageSize)) {
            JsonArray bags = new JsonArray();
            for (JsonObject b : Json.objs(Json.arr(o, "bags"))) {
                bags.add(bagRow(r, o, b));
            }
            orders.add(Json.o("order_id", Json.s(o, "order_id"), "order_value", Catalogue.money(Json.l(o, "value")),
                    "order_date", ApiServer.date(Json.l(o, "time")), "bags", bags, "is_order_rating_done", o.has("rating")));
        }
        JsonArray filters = new JsonArray();
        for (String[] f : FILTER_VALUES) {
            JsonArray values = new JsonArray();
            String chosen = r.p(f[0]) == null ? "all" : r.p(f[0]);
            for (int i = 2; i < f.length; i += 2) {
                values.add(Json.o("value", f[i], "display", f[i + 1], "is_selected", f[i].equals(chosen), "is_default", i == 2));
            }
            filters.add(Json.o("key", Json.o("name", f[0], "display", f[1]), "values", values));
        }
        int pages = Math.max(1, (found.size() + c.pageSize - 1) / c.pageSize);
        return Json.o("page", Json.o("has_next", r.page() < pages, "current", r.page()), "my_orders", orders, "filters", filters);
    }

    Object orderIds(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        String term = r.p("order_id") == null ? "" : r.p("order_id").trim().toUpperCase(Locale.ROOT);
        JsonArray ids = new JsonArray();
        for (JsonObject o : mine(u)) {
            if (Json.s(o, "order_id").toUpperCase(Locale.ROOT).contains(term)) {
                ids.add(Json.s(o, "order_id"));
            }
        }
        return Json.o("filter_order_ids", ids);
    }

    private boolean canReturn(JsonObject b) {
        List<JsonObject> h = Json.objs(Json.arr(b, "history"));
        return "delivered".equals(Json.s(b, "status")) && System.currentTimeMillis() - Json.l(h.get(h.size() - 1), "time") <= 15 * DAY;
    }

    private JsonObject bagData(ApiServer.Req r, JsonObject order, JsonObject b) {
        JsonObject row = bagRow(r, order, b);
        String status = Json.s(b, "status");
        boolean cancel = (Boolean) STATUS.get(status)[3];
        boolean ret = canReturn(b);
        JsonArray reasons = new JsonArray();
        for (JsonObject reason : cancel || ret ? c.list(cancel ? "cancel_reasons" : "return_reasons") : new ArrayList<JsonObject>()) {
            JsonObject copy = reason.deepCopy();
            copy.addProperty("is_selected", false);
            reasons.add(copy);
        }
        JsonObject a = Json.obj(order, "address");
        JsonArray breakup = new JsonArray();
        breakup.add(Json.o("name", "price_marked", "display", "Price", "value", Catalogue.money(Json.l(b, "price_marked"))));
        breakup.add(Json.o("name", "discount", "display", "Discount", "value", "-" + Catalogue.money(Json.l(b, "price_marked") - Json.l(b, "price"))));
        breakup.add(Json.o("name", "total", "display", "Paid", "value", Catalogue.money(Json.l(b, "price"))));
        row.addProperty("size", Json.s(b, "size"));
        row.addProperty("isActive", (Boolean) STATUS.get(status)[2]);
        row.addProperty("can_cancel", cancel);
        row.addProperty("can_return", ret);
        row.addProperty("can_exchange", ret);
        row.addProperty("can_cancel_return", false);
        row.add("can_cancel_disable_label", Json.o("title", "cancelled".equals(status) ? "This item was cancelled" : "It can't be cancelled now",
                "active", !cancel && !ret && !status.endsWith("_requested")));
        row.add("can_cancel_return_disable_label", Json.o("title", statusTitle(status), "active", status.endsWith("_requested")));
        row.add("can_return_labels", Json.o("title", "The return window has closed", "active", "delivered".equals(status) && !ret));
        row.addProperty("payment_mode", Json.s(order, "payment_mode").toUpperCase(Locale.ROOT));
        row.addProperty("payment_mode_source", cashPaid(order, b) ? "Paid" : "cod".equals(Json.s(order, "payment_mode")) ? "Pay on delivery" : "Not paid yet");
        row.addProperty("delivery_address", Json.s(a, "name") + ", " + Json.s(a, "address") + ", " + Json.s(a, "area") + ", "
                + Json.s(a, "city") + " - " + Json.s(a, "pincode"));
        row.addProperty("item_id", Integer.parseInt(Json.s(b, "product_id")));
        row.addProperty("is_try_at_home", Json.s(b, "size").contains(","));
        row.addProperty("enable_tracking", true);
        row.addProperty("show_feedback", "delivered".equals(status) && !b.has("feedback"));
        row.addProperty("bag_header_message", statusTitle(status) + " on " + ApiServer.date(lastTime(b)));
        row.addProperty("last_action_time", ApiServer.date(lastTime(b)));
        row.add("breakup_values", breakup);
        row.add("reasons", reasons);
        row.add("statuses", Json.a(tracking(b)));
        return row;
    }

    /** Whether the money for a bag was taken: on paying, or for cash on delivery once it was delivered. */
    private static boolean cashPaid(JsonObject order, JsonObject b) {
        if (!"cod".equals(Json.s(order, "payment_mode"))) {
            return Json.b(order, "paid");
        }
        for (JsonObject h : Json.objs(Json.arr(b, "history"))) {
            if ("delivered".equals(Json.s(h, "status"))) {
                return true;
            }
        }
        return false;
    }

    private static long lastTime(JsonObject b) {
        JsonArray h = Json.arr(b, "history");
        return Json.l(h.get(h.size() - 1).getAsJsonObject(), "time");
    }

    /** One tracking block (BagStatuses): the steps of the bag's flow and its history. */
    private JsonObject tracking(JsonObject b) {
        String status = Json.s(b, "status");
        String[] steps = "cancelled".equals(status) ? new String[]{"placed", "cancelled"}
                : status.endsWith("_requested") ? new String[]{"delivered", status}
                : new String[]{"placed", "shipped", "delivered"};
        List<String> seen = new ArrayList<>();
        JsonArray list = new JsonArray();
        List<JsonObject> h = Json.objs(Json.arr(b, "history"));
        for (int i = 0; i < h.size(); i++) {
            seen.add(Json.s(h.get(i), "status"));
            list.add(Json.o("status", statusTitle(Json.s(h.get(i), "status")), "time", ApiServer.date(Json.l(h.get(i), "time")),
                    "is_current", i == h.size() - 1, "is_passed", i < h.size() - 1));
        }
        JsonArray progress = new JsonArray();
        int done = 0;
        for (String s : steps) {
            boolean state = seen.contains(s) || ("shipped".equals(s) && seen.contains("delivered"));
            done += state ? 1 : 0;
            progress.add(Json.o("title", STATUS.containsKey(s) ? statusTitle(s) : "Shipped", "state", state));
        }
        return Json.o("header_message", statusTitle(status), "status_progress", (float) Math.max(0, done - 1) / (steps.length - 1),
                "progress_status", progress, "tracking_list", list, "is_nps_done", b.has("feedback"), "nps_string", "Rate your experience",
                "nps_rating", Json.s(b, "feedback"), "flow_type", status.endsWith("_requested") ? "return" : "forward", "is_delayed", "");
    }

    Object bagDetail(ApiServer.Req r) {
        JsonObject[] ob = bag(r, shop.user(r), r.need("bag_id"), null);
        return Json.o("success", true, "message", "", "bag", bagData(r, ob[0], ob[1]));
    }

    Object tracking(ApiServer.Req r) {
        JsonObject[] ob = bag(r, shop.user(r), r.need("bag_id"), null);
        JsonObject t = tracking(ob[1]);
        return Json.o("dp_name", "Ralterix Express", "tracking_number", "RX" + Json.s(ob[1], "bag_id"), "tracking_details", t.get("tracking_list"));
    }

    // ---- cancel, return, exchange -------------------------------------------------------------------

    Object cancelOrReturn(ApiServer.Req r, boolean cancel) {
        JsonObject u = shop.user(r);
        JsonObject body = r.body();
        JsonObject[] ob = bag(r, u, Json.s(body, "bag_id"), Json.s(body, "order_id"));
        JsonObject order = ob[0];
        JsonObject b = ob[1];
        List<String> reasons = new ArrayList<>();
        for (String key : new String[]{"reason_ids", "reasons"}) {
            if (body.has(key) && body.get(key).isJsonArray()) {
                reasons.addAll(Json.strings(body.getAsJsonArray(key)));
            }
        }
        String other = Json.s(body, "other_reason");
        String problem = reasons.isEmpty() && (other == null || other.trim().isEmpty()) ? "Pick a reason"
                : cancel && !(Boolean) STATUS.get(Json.s(b, "status"))[3] ? "This item can no longer be cancelled"
                : !cancel && !canReturn(b) ? "This item can't be returned" : null;
        if (problem != null) {
            return Json.o("success", false, "message", problem, "bag", bagData(r, order, b));
        }
        b.add("reasons", Json.v(reasons));
        if (other != null) {
            b.addProperty("other_reason", other);
        }
        if (!cancel && body.has("delivery_slot_id")) {
            b.addProperty("pickup_slot", Json.s(body, "delivery_slot_id"));
        }
        boolean cashPaid = cashPaid(order, b);
        mark(b, cancel ? "cancelled" : "return_requested", System.currentTimeMillis());
        long bagsTotal = 0;
        for (JsonObject each : Json.objs(Json.arr(order, "bags"))) {
            bagsTotal += Json.l(each, "price");
        }
        // The bag's share of what was paid in money and in credits (coupons and charges are spread over the bags).
        long paid = (cashPaid ? Json.l(order, "value") : 0) + Json.l(order, "credits_used");
        long refund = bagsTotal == 0 ? 0 : Json.l(b, "price") * paid / bagsTotal;
        if (refund > 0) {
            addCredit(u, "refund", refund, "Refund for " + Json.s(b, "bag_id"), Json.s(order, "order_id"), "pending");
            JsonArray history = Json.arr(u, "history");
            history.get(history.size() - 1).getAsJsonObject().addProperty("to_bank", cashPaid && "cod".equals(Json.s(order, "payment_mode")));
        }
        String message = (cancel ? "Item cancelled" : "Return requested; pickup is being arranged")
                + (refund > 0 ? ". Rs " + refund + " will be refunded" : "");
        return Json.o("success", true, "message", message, "bag", bagData(r, order, b));
    }

    Object initiate(ApiServer.Req r, boolean exchange) {
        JsonObject[] ob = bag(r, shop.user(r), r.need("bag_id"), r.need("order_id"));
        JsonObject p = c.product(Json.s(ob[1], "product_id"));
        if (!canReturn(ob[1])) {
            return Json.o("success", false, "message", "This item can't be " + (exchange ? "exchanged" : "returned"));
        }
        JsonArray sizes = new JsonArray();
        for (JsonElement s : c.sizes(p)) {
            if (exchange && !Json.s(s.getAsJsonObject(), "value").equals(Json.s(ob[1], "size"))) {
                sizes.add(s);
            }
        }
        JsonArray reasons = new JsonArray();
        for (JsonObject reason : c.list("return_reasons")) {
            reasons.add(Json.o("reason_id", Json.s(reason, "id"), "reason", Json.s(reason, "display_name"), "selected", false));
        }
        return Json.o("success", true, "message", exchange ? "Pick a size and a pickup slot" : "Pick a reason and a pickup slot",
                "sizes", sizes, "return_reasons", reasons, "order_address", Json.obj(ob[0], "address"),
                "delivery_slots", shop.slots(Json.obj(ob[0], "address")));
    }

    Object exchange(ApiServer.Req r) {
        JsonObject[] ob = bag(r, shop.user(r), r.need("bag_id"), r.need("order_id"));
        String article = r.need("article_id");
        JsonObject p = c.product(Json.s(ob[1], "product_id"));
        String prefix = "A" + Json.s(p, "id") + "-";
        String size = article.startsWith(prefix) ? article.substring(prefix.length()) : null;
        if (!canReturn(ob[1])) {
            return Json.o("success", false, "message", "This item can't be exchanged");
        } else if (size == null || Catalogue.stock(p, size) <= 0) {
            return Json.o("success", false, "message", "Article " + article + " is not available");
        }
        ob[1].addProperty("exchange_size", size);
        mark(ob[1], "exchange_requested", System.currentTimeMillis());
        return Json.o("success", true, "message", "Exchange for size " + size + " requested");
    }

    // ---- issues, feedback, ratings -----------------------------------------------------------------

    Object bagIssues(ApiServer.Req r) {
        shop.user(r);
        JsonArray out = new JsonArray();
        for (JsonObject i : c.list("report_issues")) {
            out.add(Json.o("slug", Json.s(i, "slug"), "reason", Json.s(i, "display_name"), "display_name", Json.s(i, "display_name"),
                    "is_others", "other".equals(Json.s(i, "slug")), "email", "care@shop.example", "mobile", "18001234567"));
        }
        return Json.o("success", true, "issues", out);
    }

    private String ticket(JsonObject b, String slug, String text, String email) {
        String id = String.format("T%05d", nextTicket++);
        Json.arr(b, "issues").add(Json.o("ticket", id, "slug", slug, "text", text, "email", email, "time", System.currentTimeMillis()));
        return id;
    }

    Object reportBagIssue(ApiServer.Req r) {
        JsonObject body = r.body();
        JsonObject[] ob = bag(r, shop.user(r), Json.s(body, "bag_id"), null);
        String text = Json.s(body, "issue_text");
        if (text == null || text.trim().isEmpty()) {
            return Json.o("success", false, "message", "Tell us what went wrong");
        }
        String id = ticket(ob[1], Json.s(body, "issue_slug"), text.trim(), Json.s(body, "user_email_id"));
        return Json.o("success", true, "message", "Ticket " + id + " raised; we will get back to you", "bag", bagData(r, ob[0], ob[1]));
    }

    Object issues(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject i : c.list("report_issues")) {
            out.add(Json.o("slug", Json.s(i, "slug"), "display_name", Json.s(i, "display_name"), "is_checked", false));
        }
        return Json.o("issues", out);
    }

    Object reportIssue(ApiServer.Req r) {
        JsonObject body = r.body();
        JsonObject[] ob = bag(r, shop.user(r), Json.s(body, "bag_id"), null);
        String slug = Json.s(body, "issue_slug");
        if (c.find("report_issues", "slug", slug) == null) {
            throw new ApiServer.ApiError(400, "Unknown issue " + slug);
        }
        String id = ticket(ob[1], slug, Json.s(body, "issue_text"), null);
        return Json.o("success", true, "message", "Ticket " + id + " raised", "ticket_id", id);
    }

    Object feedbackReasons(ApiServer.Req r) {
        String type = r.p("feedback_type") == null ? "order" : r.p("feedback_type");
        JsonObject all = Json.obj(c.root, "feedback_reasons");
        JsonArray list = all.has(type) ? Json.arr(all, type) : new JsonArray();
        if (list.size() == 0) {
            throw new ApiServer.ApiError(400, "Unknown feedback_type " + type);
        }
        JsonArray out = new JsonArray();
        for (JsonObject reason : Json.objs(list)) {
            JsonObject copy = reason.deepCopy();
            copy.addProperty("selected", false);
            copy.addProperty("show_text_area", Json.b(reason, "show_text_area"));
            out.add(copy);
        }
        return out;
    }

    Object submitFeedback(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        JsonObject body = r.body();
        int rating = Json.i(body, "rating");
        if (rating < 1 || rating > 5) {
            throw new ApiServer.ApiError(400, "rating must be 1 to 5");
        }
        JsonObject target;
        if (Json.s(body, "bag_id") != null && !Json.s(body, "bag_id").isEmpty()) {
            target = bag(r, u, Json.s(body, "bag_id"), null)[1];
        } else {
            target = find(Json.s(body, "order_id"));
            if (target == null || !Json.s(target, "user_id").equals(Json.s(u, "user_id"))) {
                throw new ApiServer.ApiError(404, "No order " + Json.s(body, "order_id"));
            }
        }
        target.addProperty("feedback", String.valueOf(rating));
        target.add("feedback_reasons", body.get("reasons") == null ? new JsonArray() : body.get("reasons"));
        return Json.o("success", true, "message", "Thanks for rating us " + rating + "/5");
    }

    /** The user's latest order whose bags were all delivered and that has no rating yet, with its delivery day; or null. */
    JsonObject unratedDelivery(JsonObject u) {
        for (JsonObject o : mine(u)) {
            long delivered = 0;
            for (JsonObject b : Json.objs(Json.arr(o, "bags"))) {
                if (!"delivered".equals(Json.s(b, "status"))) {
                    delivered = -1;
                    break;
                }
                for (JsonObject h : Json.objs(Json.arr(b, "history"))) {
                    delivered = "delivered".equals(Json.s(h, "status")) ? Math.max(delivered, Json.l(h, "time")) : delivered;
                }
            }
            if (delivered > 0 && !o.has("rating")) {
                return Json.o("order_id", Json.s(o, "order_id"), "delivery_date", ApiServer.date(delivered));
            }
        }
        return null;
    }

    Object rate(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        JsonObject order = find(r.need("order_id"));
        if (order == null || !Json.s(order, "user_id").equals(Json.s(u, "user_id"))) {
            throw new ApiServer.ApiError(404, "No order " + r.p("order_id"));
        }
        int rating;
        try {
            rating = Integer.parseInt(r.need("rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            throw new ApiServer.ApiError(400, "rating must be 1 to 5");
        }
        order.addProperty("rating", rating);
        return Json.o("success", true, "message", "Thanks for rating order " + Json.s(order, "order_id"));
    }

    // ---- referral and credits ----------------------------------------------------------------------

    Object referralCode(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        String code = Json.s(u, "referral_code");
        return Json.o("referral_code", code, "referral_link", r.base + "r/" + code, "is_referred", u.has("referred_by"),
                "referral_credits", Catalogue.money(shop.creditBalance(u, "referral")), "max_credits", "1000");
    }

    Object invite(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        JsonElement list = r.body().get("contact_list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiServer.ApiError(400, "Pick at least one contact");
        }
        JsonArray invited = Json.arr(u, "invited");
        for (String number : Json.strings(list.getAsJsonArray())) {
            Json.remove(invited, number);
            invited.add(number);
        }
        return Json.o("success", true, "message", "Invites sent to " + list.getAsJsonArray().size() + " contact(s)", "invited", invited.size());
    }

    Object earnCredits(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        String code = r.need("referral_code");
        JsonObject owner = null;
        for (JsonObject other : shop.users.values()) {
            owner = code.equalsIgnoreCase(Json.s(other, "referral_code")) ? other : owner;
        }
        if (owner == null) {
            throw new ApiServer.ApiError(400, "There is no referral code " + code);
        } else if (owner == u) {
            throw new ApiServer.ApiError(400, "You can't use your own code");
        } else if (u.has("referred_by")) {
            throw new ApiServer.ApiError(400, "You have already used a referral code");
        }
        u.addProperty("referred_by", Json.s(owner, "user_id"));
        long bonus = Json.i(c.root, "referral_bonus");
        addCredit(u, "referral", bonus, "Joined with " + Json.s(owner, "first_name") + "'s code", null, null);
        addCredit(owner, "referral", bonus, Json.s(u, "first_name") + " joined with your code", null, null);
        return Json.o("success", true, "message", "Rs " + bonus + " added to your credits");
    }

    /** A credit history row (RefundHistory: head and body). */
    private JsonObject historyRow(ApiServer.Req r, JsonObject h) {
        long amount = Json.l(h, "amount");
        String state = Json.s(h, "state");
        boolean pending = "pending".equals(state);
        JsonObject order = find(Json.s(h, "order_id"));
        // A cash-on-delivery refund goes to a bank account (the app opens its bank form for payment_mode COD); others to credits.
        String orderMode = order == null ? "cod" : Json.s(order, "payment_mode");
        String mode = Json.b(h, "to_bank") ? "COD" : "cod".equals(orderMode) ? "CREDITS" : orderMode.toUpperCase(Locale.ROOT);
        String label = pending ? ("COD".equals(mode) ? "Add bank details" : "Move to credits") : "bank".equals(state) ? "Sent to your bank"
                : amount >= 0 ? "Credited" : "Used";
        JsonObject request = pending ? Json.o("url", r.base + "api/v1/credits/refund-action/", "type", "POST",
                "params", Json.o("refund_id", Json.s(h, "id"), "action", "COD".equals(mode) ? "bank" : "credits")) : null;
        String color = amount >= 0 ? "#417505" : "#d0021b";
        return Json.o("head", Json.o("status", pending ? "Pending" : "Done", "title", Json.s(h, "title"),
                        "value", Json.o("text", (amount >= 0 ? "+ Rs " : "- Rs ") + Math.abs(amount), "color", color)),
                "body", Json.o("title", Json.s(h, "title"), "text", ApiServer.date(Json.l(h, "time"))
                                + (Json.s(h, "order_id") == null ? "" : " · order " + Json.s(h, "order_id")),
                        "payment", Json.o("display", Json.o("text", label, "color", pending ? "#4a90e2" : "#9b9b9b"), "request", request,
                                "logo", r.base + "images/logo-" + Json.s(h, "kind") + ".png", "is_clickable", pending, "payment_mode", mode)),
                "collapse", true);
    }

    Object history(ApiServer.Req r, String kind) {
        JsonObject u = shop.user(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : Json.objs(Json.arr(u, "history"))) {
            if (kind.equals(Json.s(h, "kind"))) {
                rows.add(0, h);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject h : Catalogue.page(rows, r.page(), c.pageSize)) {
            items.add(historyRow(r, h));
        }
        JsonObject page = Catalogue.pageInfo(r.page(), c.pageSize, rows.size());
        String balance = Catalogue.money(shop.creditBalance(u, kind));
        if ("referral".equals(kind)) {
            return Json.o("page", page, "transactions", items, "referral_credits", balance);
        }
        return Json.o("page", page, "items", items, kind + "_credits", balance);
    }

    Object creditBreakup(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        JsonObject cart = shop.cartOf(u);
        JsonObject kinds = Json.obj(cart, "credit_kinds");
        boolean inCart = "true".equals(r.p("cart"));
        JsonObject out = Json.o("text", "Credits can pay for any part of a bag", "openedFromCart", inCart);
        long total = 0;
        // FyndCashAdapter rows: 2 header, 1 balance card, then cashback, referral and refund (3/4/10 to pick in the
        // bag, 5/6/11 to open a history), 9 the Fynd Cash page link, 7 the footer text.
        int[] types = inCart ? new int[]{4, 10, 3} : new int[]{6, 11, 5};
        JsonArray list = new JsonArray();
        list.add(Json.o("item_type", 2));
        list.add(Json.o("item_type", 1));
        out.add("creditList", list);
        for (int k = 0; k < Shop.CREDIT_KINDS.length; k++) {
            String kind = Shop.CREDIT_KINDS[k];
            long balance = shop.creditBalance(u, kind);
            long earned = 0;
            for (JsonObject h : Json.objs(Json.arr(u, "history"))) {
                earned += kind.equals(Json.s(h, "kind")) && Json.l(h, "amount") > 0 && Json.s(h, "state") == null ? Json.l(h, "amount") : 0;
            }
            total += balance;
            out.add(kind + "_credits", Json.o("item_type", types[k], "available", Catalogue.money(balance), "total", Catalogue.money(Math.max(earned, balance)),
                    "is_applied", Json.b(cart, "credits_applied") && (kinds == null || Json.b(kinds, kind))));
        }
        for (String kind : new String[]{"cashback", "referral", "refund"}) {
            list.add(out.get(kind + "_credits"));
        }
        list.add(Json.o("item_type", 9));
        list.add(Json.o("item_type", 7));
        out.addProperty("total_credits", Catalogue.money(total));
        return out;
    }

    Object applyAvailableCredits(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        JsonObject kinds = new JsonObject();
        boolean any = false;
        for (String kind : Shop.CREDIT_KINDS) {
            boolean on = "true".equalsIgnoreCase(r.p(kind)) && shop.creditBalance(u, kind) > 0;
            kinds.addProperty(kind, on);
            any |= on;
        }
        shop.cartOf(u).add("credit_kinds", kinds);
        shop.cartOf(u).addProperty("credits_applied", any);
        return creditBreakup(r);
    }

    Object refundAction(ApiServer.Req r) {
        JsonObject u = shop.user(r);
        String id = r.need("refund_id");
        JsonObject h = null;
        for (JsonObject row : Json.objs(Json.arr(u, "history"))) {
            h = id.equals(Json.s(row, "id")) ? row : h;
        }
        if (h == null) {
            throw new ApiServer.ApiError(404, "No refund " + id);
        }
        if (!"pending".equals(Json.s(h, "state"))) {
            return Json.o("success", false, "message", "This refund was already processed", "is_clickable", false,
                    "refund_value", Catalogue.money(shop.creditBalance(u, "refund")), "status", Json.o("text", "Done", "title", "Done", "color", "#9b9b9b"));
        }
        JsonObject bank = r.json != null && r.json.isJsonObject() ? Json.obj(r.json.getAsJsonObject(), "bank_details") : null;
        String message;
        if (Json.b(h, "to_bank") || bank != null) {
            if (bank == null || Json.s(bank, "account_no") == null || Json.s(bank, "ifsc_code") == null) {
                return Json.o("success", false, "message", "Fill all the required bank details", "is_clickable", true,
                        "refund_value", Catalogue.money(shop.creditBalance(u, "refund")), "status", Json.o("text", "Pending", "title", "Pending", "color", "#4a90e2"));
            }
            h.addProperty("state", "bank");
            h.add("bank_details", bank);
            message = "Rs " + Json.l(h, "amount") + " will reach account " + Json.s(bank, "account_no") + " in 5 working days";
        } else {
            h.add("state", null);
            JsonObject credits = Json.obj(u, "credits");
            credits.addProperty("refund", Json.l(credits, "refund") + Json.l(h, "amount"));
            message = "Rs " + Json.l(h, "amount") + " moved to your credits";
        }
        String text = "bank".equals(Json.s(h, "state")) ? "Sent to your bank" : "Credited";
        return Json.o("success", true, "message", message, "is_clickable", false, "refund_value", Catalogue.money(shop.creditBalance(u, "refund")),
                "status", Json.o("text", text, "title", text, "color", "#417505"));
    }
}
