// Backend stand-in: shop: products, cart, delivery addresses, orders, points and gifts; and the pet
// types that the filter screens list.
package com.taltevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Shop {

    static void register(Backend b) {
        b.route("appointment/getPetTypeList", req -> Backend.ok("Pet types", b.col("petTypes")));

        // products
        b.route("user/getProductListForUser", req -> {
            String category = req.p("productCategory");
            String petType = req.p("filter");
            String userId = req.p("userId");
            JsonArray list = new JsonArray();
            for (JsonObject product : page(b.all("products", p -> (category.isEmpty() || category.equals(Backend.str(p, "productCategory")))
                    && (petType.isEmpty() || petType.equalsIgnoreCase(Backend.str(p, "petType")))), req)) {
                list.add(withFavorite(b, product, userId));
            }
            return Backend.ok("Product list", list);
        });
        b.route("user/getProductDetail", req -> {
            JsonObject user = b.userOrGuest(req);
            return Backend.ok("Product detail", withFavorite(b, product(b, req.p("productId")), Backend.idOf(user)));
        });
        b.route("user/likeUnlikeProduct", req -> {
            JsonObject user = b.user(req);
            JsonObject product = product(b, req.p("productId"));
            String userId = Backend.str(user, "_id");
            return Backend.ok(b.toggleLike(product.getAsJsonArray("likeByUsers"), userId) ? "Product liked" : "Product unliked", null);
        });

        // cart
        b.route("order/addToCart", req -> {
            JsonObject user = b.user(req);
            String userId = Backend.str(user, "_id");
            if ("Gift".equals(req.p("type"))) {
                JsonObject gift = b.byId("gifts", req.p("productId"));
                if (gift == null) {
                    throw new Backend.Reply(404, "Gift not found");
                }
                synchronized (b) {
                    int points = points(user);
                    int cost = gift.get("points").getAsInt();
                    if (points < cost) {
                        throw new Backend.Reply(422, "You need " + cost + " points to redeem this gift");
                    }
                    user.addProperty("points", points - cost);
                }
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("giftId", Backend.str(gift, "_id"));
                row.addProperty("giftName", Backend.str(gift, "giftName"));
                row.addProperty("giftImage", Backend.str(gift, "giftImage"));
                row.addProperty("points", gift.get("points").getAsInt());
                row.addProperty("quantity", 1);
                b.insert("carts", row);
                return Backend.ok("Gift added to cart", null);
            }
            String productId = Backend.str(product(b, req.p("productId")), "_id");
            synchronized (b) {
                JsonObject row = b.find("carts", c -> userId.equals(Backend.str(c, "userId")) && productId.equals(Backend.str(c, "productId")));
                if (row != null) {
                    row.addProperty("quantity", row.get("quantity").getAsInt() + 1);
                } else {
                    row = new JsonObject();
                    row.addProperty("userId", userId);
                    row.addProperty("productId", productId);
                    row.addProperty("quantity", 1);
                    b.insert("carts", row);
                }
            }
            return Backend.ok("Product added to cart", null);
        });
        b.route("order/getCartItem", req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : cart(b, b.user(req))) {
                JsonObject copy = row.deepCopy();
                if (row.has("productId")) {
                    copy.add("productId", b.byId("products", Backend.str(row, "productId")));
                }
                rows.add(copy);
            }
            return Backend.ok("Cart items", rows);
        });
        b.route("order/updateCart", req -> {
            JsonObject row = cartRow(b, b.user(req), req.p("cartId"));
            int quantity = number(req.p("quantity"));
            if (quantity < 1) {
                throw new Backend.Reply(422, "Please select a quantity");
            }
            row.addProperty("quantity", quantity);
            return Backend.ok("Cart updated", null);
        });
        b.route("order/deleteCartItem", req -> {
            JsonObject user = b.user(req);
            JsonObject row = cartRow(b, user, req.p("cartId"));
            synchronized (b) {
                b.remove("carts", row);
                if (row.has("giftId")) {
                    // a gift taken out of the cart gives its points back
                    user.addProperty("points", points(user) + row.get("points").getAsInt());
                }
            }
            return Backend.ok("Item removed from cart", null);
        });

        // delivery addresses
        b.route("user/getUserAddressList", req -> Backend.ok("Address list", addresses(b, b.user(req))));
        b.route("user/addAddress", req -> {
            JsonObject address = new JsonObject();
            address.addProperty("userId", Backend.str(b.user(req), "_id"));
            fill(address, req);
            b.insert("addresses", address);
            return Backend.ok("Address added successfully", null);
        });
        b.route("user/editAddress", req -> {
            fill(address(b, b.user(req), req.p("addressId")), req);
            return Backend.ok("Address updated successfully", null);
        });
        b.route("user/deleteAddress", req -> {
            JsonObject user = b.user(req);
            b.remove("addresses", address(b, user, req.p("addressId")));
            return Backend.ok("Address deleted successfully", addresses(b, user));
        });

        // orders
        b.route("order/orderProduct", req -> {
            JsonObject user = b.user(req);
            List<JsonObject> cart = cart(b, user);
            if (cart.isEmpty()) {
                throw new Backend.Reply(422, "Your cart is empty");
            }
            JsonObject address = address(b, user, req.p("addressId"));
            Payments.paid(b, user, req.p("payementId"), "Shopping");
            for (JsonObject row : cart) {
                JsonObject order = new JsonObject();
                order.addProperty("userId", Backend.str(user, "_id"));
                JsonObject product = row.has("productId") ? b.byId("products", Backend.str(row, "productId")) : null;
                if (product != null) {
                    order.addProperty("productId", Backend.str(product, "_id"));
                    order.addProperty("sellerId", Backend.str(product, "sellerId"));
                    order.addProperty("amountWithQuantuty", row.get("quantity").getAsInt() * product.get("productPrice").getAsInt());
                } else {
                    order.addProperty("giftId", Backend.str(row, "giftId"));
                    order.addProperty("giftName", Backend.str(row, "giftName"));
                    order.addProperty("giftImage", Backend.str(row, "giftImage"));
                    order.addProperty("amountWithQuantuty", 0);
                }
                order.addProperty("quantity", row.get("quantity").getAsInt());
                order.addProperty("addressId", Backend.str(address, "_id"));
                order.addProperty("deliveryDate", req.p("deliveryDate"));
                order.addProperty("paymentType", req.p("paymentType"));
                order.addProperty("payementId", req.p("payementId"));
                order.addProperty("payementDate", req.p("payementDate"));
                order.addProperty("orderStatus", "Placed");
                b.insert("orders", order);
                b.remove("carts", row);
            }
            b.notify(user, "Order placed", "Your order of " + cart.size() + " item(s) has been placed.");
            return Backend.ok("Order placed successfully", null);
        });
        b.route("order/getOrderList", req -> {
            String userId = Backend.str(b.user(req), "_id");
            List<JsonObject> orders = b.all("orders", o -> userId.equals(Backend.str(o, "userId")));
            Collections.reverse(orders);
            JsonArray list = new JsonArray();
            for (JsonObject order : page(orders, req)) {
                JsonObject copy = order.deepCopy();
                JsonObject product = b.byId("products", Backend.str(order, "productId"));
                if (product == null) {
                    product = new JsonObject();
                    product.addProperty("_id", Backend.str(order, "giftId"));
                    product.addProperty("productName", Backend.str(order, "giftName"));
                    product.add("productImages", images(Backend.str(order, "giftImage")));
                }
                JsonObject seller = b.byId("sellers", Backend.str(order, "sellerId"));
                copy.add("productData", product);
                copy.add("sellerData", seller == null ? new JsonObject() : seller);
                list.add(copy);
            }
            return Backend.ok("Order list", list);
        });
        b.route("order/productRating", req -> {
            String userId = Backend.str(b.user(req), "_id");
            JsonObject order = b.find("orders", o -> req.p("orderId").equals(Backend.str(o, "_id")) && userId.equals(Backend.str(o, "userId")));
            if (order == null) {
                throw new Backend.Reply(404, "Order not found");
            }
            int rating = number(req.p("rating"));
            if (rating < 1 || rating > 5) {
                throw new Backend.Reply(422, "Please enter rating between 1 to 5");
            }
            order.addProperty("rating", rating);
            return Backend.ok("Thank you for rating the product", null);
        });

        // points and gifts
        b.route("user/getGiftList", req -> {
            int points = points(b.user(req));
            JsonArray gifts = new JsonArray();
            for (JsonElement e : b.col("gifts")) {
                JsonObject gift = e.getAsJsonObject().deepCopy();
                gift.addProperty("canRedeem", points >= gift.get("points").getAsInt());
                gifts.add(gift);
            }
            JsonObject data = new JsonObject();
            data.addProperty("points", points);
            data.add("result", gifts);
            return Backend.ok("Gift list", data);
        });
    }

    private static JsonObject product(Backend b, String id) {
        JsonObject product = b.byId("products", id);
        if (product == null) {
            throw new Backend.Reply(404, "Product not found");
        }
        return product;
    }

    private static JsonObject withFavorite(Backend b, JsonObject product, String userId) {
        synchronized (b) {
            JsonObject copy = product.deepCopy();
            copy.addProperty("isFavorite", b.likedBy(product.getAsJsonArray("likeByUsers"), userId));
            return copy;
        }
    }

    private static JsonArray images(String image) {
        JsonObject one = new JsonObject();
        one.addProperty("image", image);
        JsonArray images = new JsonArray();
        images.add(one);
        return images;
    }

    private static List<JsonObject> cart(Backend b, JsonObject user) {
        String userId = Backend.str(user, "_id");
        return b.all("carts", c -> userId.equals(Backend.str(c, "userId")));
    }

    private static JsonObject cartRow(Backend b, JsonObject user, String cartId) {
        String userId = Backend.str(user, "_id");
        JsonObject row = b.find("carts", c -> cartId.equals(Backend.str(c, "_id")) && userId.equals(Backend.str(c, "userId")));
        if (row == null) {
            throw new Backend.Reply(404, "This item is no longer in your cart");
        }
        return row;
    }

    private static JsonArray addresses(Backend b, JsonObject user) {
        String userId = Backend.str(user, "_id");
        JsonArray list = new JsonArray();
        b.all("addresses", a -> userId.equals(Backend.str(a, "userId"))).forEach(list::add);
        return list;
    }

    private static JsonObject address(Backend b, JsonObject user, String addressId) {
        String userId = Backend.str(user, "_id");
        JsonObject address = b.find("addresses", a -> addressId.equals(Backend.str(a, "_id")) && userId.equals(Backend.str(a, "userId")));
        if (address == null) {
            throw new Backend.Reply(404, "Address not found");
        }
        return address;
    }

    /** The address fields of an add or edit form; the pin code is a number. */
    private static void fill(JsonObject address, Backend.Req req) {
        int pincode;
        try {
            pincode = Integer.parseInt(req.p("pincode").trim());
        } catch (NumberFormatException e) {
            throw new Backend.Reply(422, "Please enter a valid pin code");
        }
        address.addProperty("pincode", pincode);
        for (String field : new String[]{"houseNumber", "roadNameCalony", "city", "state", "addressType", "mobileNumber"}) {
            address.addProperty(field, req.p(field));
        }
    }

    private static int points(JsonObject user) {
        return user.has("points") ? user.get("points").getAsInt() : 0;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page (pageNumber from 1, limit) of the list; the whole list when they are absent. */
    private static List<JsonObject> page(List<JsonObject> list, Backend.Req req) {
        int page = Math.max(1, number(req.p("pageNumber")));
        int limit = number(req.p("limit"));
        if (limit < 1) {
            return list;
        }
        int from = Math.min(list.size(), (page - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }
}
