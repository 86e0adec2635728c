// Part of apiserver, a stand-in for the app's own REST API server (which can't be had here): the catalogue and its listings.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * The read-only data of catalogue.json (brands, collections, categories, products, coupons, pincodes, stores)
 * and the tiles, product pages and listings built from it, in the JSON shapes of the app's model classes.
 */
final class Catalogue {
    static final String INV = "api/v1/store/inventory/";
    static final String[] SORTS = {"popular", "Popularity", "latest", "Latest", "price_low", "Price: Low to High",
            "price_high", "Price: High to Low", "discount", "Discount"};
    static final String[] FILTERS = {"l3_category", "Category", "brand_name", "Brand", "size", "Size",
            "color", "Colour", "price", "Price"};

    final JsonObject root;
    final int pageSize;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> collections = new LinkedHashMap<>();
    /** l3 category id to {id, name, group, section, gender, gender_display}. */
    final Map<String, JsonObject> l3 = new LinkedHashMap<>();

    Catalogue(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        }
        pageSize = Math.max(1, Json.i(root, "page_size"));
        for (JsonObject b : list("brands")) {
            brands.put(Json.s(b, "id"), b);
        }
        for (JsonObject c : list("collections")) {
            collections.put(Json.s(c, "id"), c);
        }
        for (JsonObject g : list("categories")) {
            for (JsonObject group : Json.objs(Json.arr(g, "groups"))) {
                for (JsonObject c : Json.objs(Json.arr(group, "l3"))) {
                    l3.put(Json.s(c, "id"), Json.o("id", Json.s(c, "id"), "name", Json.s(c, "name"), "group", Json.s(group, "name"),
                            "section", Json.s(group, "section"), "gender", Json.s(g, "gender"), "gender_display", Json.s(g, "display")));
                }
            }
        }
        for (JsonObject p : list("products")) {
            products.put(Json.s(p, "id"), p);
        }
    }

    List<JsonObject> list(String key) {
        return Json.objs(Json.arr(root, key));
    }

    JsonObject product(String id) {
        JsonObject p = id == null ? null : products.get(id.trim());
        if (p == null) {
            throw new ApiServer.ApiError(404, "No product with id " + id);
        }
        return p;
    }

    JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) {
            if (value != null && value.equalsIgnoreCase(Json.s(o, field))) {
                return o;
            }
        }
        return null;
    }

    // ---- small values -------------------------------------------------------------------

    static String money(long amount) {
        return String.valueOf(amount);
    }

    JsonObject category(JsonObject p) {
        return l3.get(Json.s(p, "category"));
    }

    String brandName(JsonObject p) {
        return Json.s(brands.get(Json.s(p, "brand")), "name");
    }

    static int discountPercent(JsonObject p) {
        int marked = Json.i(p, "price_marked");
        return marked == 0 ? 0 : (marked - Json.i(p, "price_effective")) * 100 / marked;
    }

    static int stock(JsonObject p, String size) {
        JsonObject sizes = Json.obj(p, "sizes");
        return size != null && sizes.has(size) ? sizes.get(size).getAsInt() : -1;
    }

    static boolean inStock(JsonObject p) {
        for (Map.Entry<String, JsonElement> e : Json.obj(p, "sizes").entrySet()) {
            if (e.getValue().getAsInt() > 0) {
                return true;
            }
        }
        return false;
    }

    static JsonObject image(String base, String path, String ratio, JsonObject action) {
        return Json.o("url", base + path, "aspect_ratio", ratio, "action", action);
    }

    static JsonObject action(String type, String url) {
        return Json.o("type", type, "url", url);
    }

    String pdpUrl(String base, String id) {
        return base + INV + "get-product/?product_id=" + id;
    }

    String browseUrl(String base, String type, String id) {
        if ("brand".equals(type)) {
            return base + INV + "browse-by-brand/?brand=" + id;
        } else if ("collection".equals(type)) {
            return base + INV + "browse-by-collection/?collection_id=" + id;
        }
        return base + INV + "browse-by-category/?category=" + id;
    }

    // ---- tiles (FeedItemNew), product page (PDPData) -------------------------------------------

    JsonObject productTile(String base, JsonObject p, boolean bookmarked) {
        String id = Json.s(p, "id");
        JsonObject cat = category(p);
        JsonObject action = action("product", pdpUrl(base, id));
        JsonObject value = Json.o("uid", id, "product_name", Json.s(p, "name"), "brand_name", brandName(p),
                "price_effective", money(Json.i(p, "price_effective")), "price_marked", money(Json.i(p, "price_marked")),
                "discount", discountPercent(p) > 0 ? discountPercent(p) + "% OFF" : null,
                "product_image", image(base, "images/p" + id + "-1.png", "3:4", action), "action", action,
                "is_bookmarked", bookmarked, "is_out_of_stock", !inStock(p), "product_color", Json.s(p, "color"));
        return Json.o("tile_type", "product", "custom_tile_type", "product", "following", bookmarked, "title", Json.s(p, "name"),
                "section", Json.s(cat, "section"), "l3_category", Json.s(cat, "id"), "l3_category_name", Json.s(cat, "name"),
                "is_try_at_home_available", Json.b(p, "try_at_home"), "is_mnm", true, "action", action, "value", value);
    }

    List<JsonObject> productsOf(String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        if ("collection".equals(type)) {
            for (String pid : Json.strings(Json.arr(collections.get(id), "products"))) {
                out.add(products.get(pid));
            }
            return out;
        }
        for (JsonObject p : products.values()) {
            if ("brand".equals(type) && id.equals(Json.s(p, "brand"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** A brand or collection tile (tile_type brand, collection or brand_list). */
    JsonObject groupTile(String base, String type, JsonObject g, boolean following, int followers, String store) {
        String id = Json.s(g, "id");
        boolean brand = !"collection".equals(type);
        String kind = brand ? "brand" : "collection";
        JsonObject action = action(kind, browseUrl(base, kind, id));
        JsonArray products = new JsonArray();
        List<JsonObject> list = productsOf(kind, id);
        for (JsonObject p : list.subList(0, Math.min(4, list.size()))) {
            JsonObject pa = action("product", pdpUrl(base, Json.s(p, "id")));
            products.add(Json.o("product_color", Json.s(p, "color"), "action", pa,
                    "product_image", image(base, "images/p" + Json.s(p, "id") + "-1.png", "3:4", pa)));
        }
        JsonObject logo = image(base, "images/" + kind + "-" + id + ".png", "1:1", action);
        JsonObject value = Json.o("uid", id, "banner_title", Json.s(g, "name"), "brand_name", brand ? Json.s(g, "name") : null, "image_text", Json.s(g, "description"),
                "banner_image", image(base, "images/banner-" + id + ".png", "27:20", action),
                brand ? "brand_logo" : "collection_logo", logo, "products", products, "action", action,
                "is_following", following, "follower_count", followers, "product_count", list.size(),
                "nearest_store", store, "store_count", store == null ? 0 : 1);
        return Json.o("tile_type", type, "custom_tile_type", type, "following", following, "title", Json.s(g, "name"),
                "action", action, "value", value);
    }

    /** The header of a brand or collection listing (BrandCollectionTile). */
    JsonObject header(String base, String kind, JsonObject g, boolean following, int followers) {
        String id = Json.s(g, "id");
        JsonObject action = action(kind, browseUrl(base, kind, id));
        JsonObject logo = image(base, "images/" + kind + "-" + id + ".png", "1:1", action);
        return Json.o("name", Json.s(g, "name"), "banner_title", Json.s(g, "name"), "description", Json.s(g, "description"),
                "product_count", productsOf(kind, id).size(), "follower_count", followers, "is_following", following,
                "brand".equals(kind) ? "brand_logo" : "collection_logo", logo, "action", action,
                "banner_image", image(base, "images/banner-" + id + ".png", "27:20", action),
                "portrait_banner_image", image(base, "images/banner-" + id + ".png", "3:4", action));
    }

    JsonArray sizes(JsonObject p) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : Json.obj(p, "sizes").entrySet()) {
            out.add(Json.o("value", e.getKey(), "display", e.getKey(), "article_id", "A" + Json.s(p, "id") + "-" + e.getKey(),
                    "is_available", e.getValue().getAsInt() > 0));
        }
        return out;
    }

    JsonObject pdp(String base, JsonObject p, boolean bookmarked) {
        String id = Json.s(p, "id");
        JsonObject cat = category(p);
        JsonArray images = new JsonArray();
        for (int n = 1; n <= Math.max(1, Json.i(p, "images")); n++) {
            images.add(image(base, "images/p" + id + "-" + n + ".png", "3:4", null));
        }
        String brandId = Json.s(p, "brand");
        return Json.o("custom_tile_type", "pdp", "following", bookmarked, "uid", id, "product_id", id,
                "product_name", Json.s(p, "name"), "brand", brandName(p),
                "price_effective", money(Json.i(p, "price_effective")), "price_marked", money(Json.i(p, "price_marked")),
                "discount", discountPercent(p) > 0 ? discountPercent(p) + "% OFF" : null, "images", images, "sizes", sizes(p),
                "brand_logo", image(base, "images/brand-" + brandId + ".png", "1:1", action("brand", browseUrl(base, "brand", brandId))),
                "categories", Json.o("l3_category", Json.s(cat, "id"), "l3_category_name", Json.s(cat, "name"),
                        "parent_category", Json.s(cat, "group"), "child_category", Json.s(cat, "name")),
                "share_url", pdpUrl(base, id), "pdpURL", pdpUrl(base, id), "is_bookmarked", bookmarked,
                "is_try_at_home_available", Json.b(p, "try_at_home"),
                "convenience_fee", Json.b(p, "try_at_home") ? money(Json.i(Json.obj(root, "charges"), "try_at_home_fee")) : null);
    }

    /** Delivery answer for a product at a pincode (Availability). */
    JsonObject availability(JsonObject p, String pincode) {
        JsonObject pin = find("pincodes", "pincode", pincode);
        if (pin == null) {
            return Json.o("is_available", false, "display_text", "We don't deliver to " + pincode + " yet",
                    "next_day_slot_available", false, "same_day_slot_available", false, "fynd_a_fit_available", false);
        }
        boolean stocked = inStock(p);
        int days = Json.i(pin, "days");
        return Json.o("is_available", stocked,
                "display_text", stocked ? "Delivery by " + ApiServer.day(days) + " in " + Json.s(pin, "city") : "Out of stock",
                "next_day_slot_available", stocked && days <= 1, "same_day_slot_available", stocked && days == 0,
                "fynd_a_fit_available", stocked && Json.b(p, "try_at_home") && Json.b(pin, "try_at_home"));
    }

    // ---- listings --------------------------------------------------------------------------

    static boolean matches(JsonObject p, String text, Catalogue c) {
        if (text == null || text.trim().isEmpty() || "all".equalsIgnoreCase(text.trim())) {
            return true;
        }
        JsonObject cat = c.category(p);
        String hay = (Json.s(p, "id") + " " + Json.s(p, "name") + " " + c.brandName(p) + " " + Json.s(p, "color") + " " + Json.s(cat, "name") + " "
                + Json.s(cat, "group") + " " + Json.s(cat, "gender")).toLowerCase(Locale.ROOT);
        for (String word : text.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
            if (!word.isEmpty() && !hay.contains(word) && !(word.endsWith("s") && hay.contains(word.substring(0, word.length() - 1)))) {
                return false;
            }
        }
        return true;
    }

    /** Value of a product for one filter key. */
    List<String> facet(JsonObject p, String key) {
        switch (key) {
            case "l3_category":
                return Arrays.asList(Json.s(p, "category"));
            case "brand_name":
                return Arrays.asList(Json.s(p, "brand"));
            case "size":
                List<String> out = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : Json.obj(p, "sizes").entrySet()) {
                    if (e.getValue().getAsInt() > 0) {
                        out.add(e.getKey());
                    }
                }
                return out;
            case "color":
                return Arrays.asList(Json.s(p, "color"));
            default:
                int price = Json.i(p, "price_effective");
                return Arrays.asList(price < 1000 ? "0-999" : price < 2000 ? "1000-1999" : price < 3000 ? "2000-2999" : "3000-");
        }
    }

    String facetDisplay(String key, String value) {
        if ("l3_category".equals(key)) {
            return Json.s(l3.get(value), "name") + " (" + Json.s(l3.get(value), "gender_display") + ")";
        } else if ("brand_name".equals(key)) {
            return Json.s(brands.get(value), "name");
        } else if ("price".equals(key)) {
            return value.endsWith("-") ? "Rs " + value.substring(0, value.length() - 1) + " and above" : "Rs " + value.replace("-", " to Rs ");
        }
        return value;
    }

    JsonArray filters(Collection<JsonObject> base, Map<String, List<String>> selected, boolean withBrand) {
        JsonArray out = new JsonArray();
        for (int k = 0; k < FILTERS.length; k += 2) {
            String key = FILTERS[k];
            if ("brand_name".equals(key) && !withBrand) {
                continue;
            }
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject p : base) {
                for (String v : facet(p, key)) {
                    counts.put(v, counts.containsKey(v) ? counts.get(v) + 1 : 1);
                }
            }
            JsonArray values = new JsonArray();
            List<String> chosen = selected.containsKey(key) ? selected.get(key) : new ArrayList<String>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                values.add(Json.o("display", facetDisplay(key, e.getKey()), "value", e.getKey(), "count", String.valueOf(e.getValue()),
                        "is_selected", chosen.contains(e.getKey()), "is_default", false));
            }
            out.add(Json.o("key", Json.o("name", key, "display", FILTERS[k + 1]), "values", values, "applied", !chosen.isEmpty()));
        }
        return out;
    }

    static void sort(List<JsonObject> list, String sortOn) {
        Comparator<JsonObject> byPopularity = Comparator.comparingInt(p -> -Json.i(p, "popularity"));
        Comparator<JsonObject> order;
        if ("latest".equals(sortOn)) {
            order = Comparator.comparing((JsonObject p) -> Json.s(p, "added")).reversed();
        } else if ("price_low".equals(sortOn)) {
            order = Comparator.comparingInt(p -> Json.i(p, "price_effective"));
        } else if ("price_high".equals(sortOn)) {
            order = Comparator.comparingInt(p -> -Json.i(p, "price_effective"));
        } else if ("discount".equals(sortOn)) {
            order = Comparator.comparingInt(p -> -discountPercent(p));
        } else {
            order = byPopularity;
        }
        list.sort(order.thenComparing(byPopularity));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** model.Page: has_next, current, total (pages), total_item_count. */
    static JsonObject pageInfo(int page, int size, int count) {
        int pages = Math.max(1, (count + size - 1) / size);
        return Json.o("has_next", page < pages, "current", String.valueOf(page), "total", String.valueOf(pages),
                "total_item_count", String.valueOf(count));
    }

    /** Products of a category id: an l3 id, a gender ("men"/"women") or a group name or section. */
    List<JsonObject> inCategory(String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) {
            JsonObject c = category(p);
            if (id == null || id.equalsIgnoreCase(Json.s(c, "id")) || id.equalsIgnoreCase(Json.s(c, "gender"))
                    || id.equalsIgnoreCase(Json.s(c, "gender") + "-" + Json.s(c, "section"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Matching products (search and l3 names) for suggestions, brands and collections first. */
    JsonArray suggestions(String base, String q) {
        JsonArray out = new JsonArray();
        String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty()) {
            return out;
        }
        for (JsonObject b : brands.values()) {
            if (Json.s(b, "name").toLowerCase(Locale.ROOT).contains(t)) {
                out.add(Json.o("display", Json.s(b, "name"), "action", action("brand", browseUrl(base, "brand", Json.s(b, "id")))));
            }
        }
        for (JsonObject c : collections.values()) {
            if (Json.s(c, "name").toLowerCase(Locale.ROOT).contains(t)) {
                out.add(Json.o("display", Json.s(c, "name"), "action",
                        action("collection", browseUrl(base, "collection", Json.s(c, "id")))));
            }
        }
        for (JsonObject c : l3.values()) {
            if ((Json.s(c, "name") + " " + Json.s(c, "group")).toLowerCase(Locale.ROOT).contains(t)) {
                out.add(Json.o("display", Json.s(c, "name") + " in " + Json.s(c, "gender_display"), "action",
                        action("category", browseUrl(base, "category", Json.s(c, "id")))));
            }
        }
        int n = 0;
        for (JsonObject p : products.values()) {
            if (n < 5 && matches(p, q, this)) {
                n++;
                out.add(Json.o("display", brandName(p) + " " + Json.s(p, "name"), "action",
                        action("product", pdpUrl(base, Json.s(p, "id")))));
            }
        }
        return out;
    }

    // ---- images ----------------------------------------------------------------------------

    /** A plain PNG for an image path of this catalogue: products take their colour, other images one of their name. */
    byte[] png(String name) throws IOException {
        String stem = name.replaceAll("\\.png$", "");
        Color color = new Color((stem.hashCode() & 0x7f7f7f) | 0x303030);
        boolean portrait = stem.startsWith("p") && stem.contains("-");
        if (portrait) {
            JsonObject p = products.get(stem.substring(1, stem.indexOf('-')));
            String hex = p == null ? null : Json.s(Json.obj(root, "colors"), Json.s(p, "color"));
            if (hex != null) {
                color = Color.decode(hex);
            }
        }
        int w = portrait ? 300 : 400;
        int h = portrait ? 400 : 296;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        int n = stem.matches(".*-\\d+$") ? Integer.parseInt(stem.substring(stem.lastIndexOf('-') + 1)) : 1;
        g.setColor(color.brighter());
        g.fillOval(w / 4, h / 4 + (n - 1) * 20, w / 2, w / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static boolean anyIn(List<String> values, Set<String> wanted) {
        for (String v : values) {
            if (wanted.contains(v)) {
                return true;
            }
        }
        return false;
    }
}
