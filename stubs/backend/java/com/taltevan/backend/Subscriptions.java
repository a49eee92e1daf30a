// Backend stand-in: subscriptions: plans, details, purchases and custom plans.
package com.taltevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class Subscriptions {

    static void register(Backend b) {
        // The catalogue's plans and the user's own custom plans; ?filter=<pet name> keeps that pet's.
        b.route("user/getSubscriptionList", req -> {
            JsonObject user = b.userOrGuest(req);
            String userId = Backend.idOf(user);
            String filter = req.p("filter");
            JsonArray plans = new JsonArray();
            for (JsonObject plan : b.all("plans", p -> (!p.has("userId") || userId.equals(Backend.str(p, "userId")))
                    && (filter.isEmpty() || filter.equalsIgnoreCase(Backend.str(p, "petType"))))) {
                plans.add(view(b, plan, userId));
            }
            return Backend.ok("Subscription list", plans);
        });
        b.route("user/likeUnlikeSubscription", req -> {
            String userId = Backend.str(b.user(req), "_id");
            JsonObject plan = plan(b, req.p("subscriptionId"));
            return Backend.ok(b.toggleLike(plan.getAsJsonArray("likeByArray"), userId)
                    ? "Subscription plan liked" : "Subscription plan unliked", null);
        });
        b.route("user/subscriptionDetail", req -> {
            JsonObject user = b.userOrGuest(req);
            JsonObject plan = plan(b, req.p("subscriptionId"));
            JsonObject data = view(b, plan, Backend.idOf(user));
            JsonArray providers = new JsonArray();
            for (JsonElement sellerId : plan.getAsJsonArray("sellerIds")) {
                JsonObject seller = b.byId("sellers", sellerId.getAsString());
                if (seller != null) {
                    providers.add(seller);
                }
            }
            data.add("userData", providers);
            return Backend.ok("Subscription detail", data);
        });
        // Records a plan bought from one of its providers, once the gateway has the payment.
        b.route("user/purchaseSubscription", req -> {
            JsonObject user = b.user(req);
            JsonObject plan = plan(b, req.p("subscriptionId"));
            String sellerId = req.p("sellerId");
            if (!plan.getAsJsonArray("sellerIds").contains(new JsonPrimitive(sellerId))) {
                throw new Backend.Reply(404, "This provider does not offer the plan");
            }
            Payments.paid(b, user, req.p("payementId"), "Subscription");
            JsonObject purchase = new JsonObject();
            purchase.addProperty("userId", Backend.str(user, "_id"));
            purchase.addProperty("subscriptionId", Backend.str(plan, "_id"));
            purchase.addProperty("sellerId", sellerId);
            b.insert("subscriptionPurchases", purchase);
            b.notify(user, "Subscription purchased", "You bought the plan " + Backend.str(plan, "subscriptionTitle")
                    + " from " + Backend.str(b.byId("sellers", sellerId), "providerName") + ".");
            return Backend.ok("Subscription plan purchased successfully", null);
        });
        // The user's purchases, each with its provider and the provider's appointment in the plan's category.
        b.route("user/getPurchaseSubscription", req -> {
            String userId = Backend.str(b.user(req), "_id");
            JsonArray list = new JsonArray();
            for (JsonObject purchase : b.all("subscriptionPurchases", p -> userId.equals(Backend.str(p, "userId")))) {
                String sellerId = Backend.str(purchase, "sellerId");
                JsonObject plan = b.byId("plans", Backend.str(purchase, "subscriptionId"));
                JsonObject appointment = b.find("appointments", a -> sellerId.equals(Backend.str(a, "sellerId"))
                        && plan != null && Backend.str(plan, "serviceCategory").equals(Backend.str(a, "appointmentCategory")));
                JsonObject row = purchase.deepCopy();
                row.add("sellerData", b.byId("sellers", sellerId));
                row.addProperty("appointmentId", Backend.idOf(appointment));
                list.add(row);
            }
            return Backend.ok("Purchased subscriptions", list);
        });
        b.route("appointment/getCategoryList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject category : categoriesOf(b, req.p("petId"))) {
                list.add(category);
            }
            return Backend.ok("Category list", list);
        });
        b.route("appointment/getSellerList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject seller : b.all("sellers", s -> req.p("petType").equalsIgnoreCase(Backend.str(s, "petType"))
                    && req.p("categoryName").equals(Backend.str(s, "serviceCategory")))) {
                list.add(seller);
            }
            return Backend.ok("Seller list", list);
        });
        // A plan of the user's own making: one provider, a number of services a month and a validity.
        b.route("user/customSubscription", req -> {
            JsonObject user = b.user(req);
            JsonObject pet = b.byId("petTypes", req.p("petId"));
            JsonObject category = categoriesOf(b, req.p("petId")).stream()
                    .filter(c -> req.p("categoryId").equals(Backend.str(c, "_id"))).findFirst().orElse(null);
            JsonObject seller = b.byId("sellers", req.p("sellerArray[0]"));
            if (pet == null || category == null) {
                throw new Backend.Reply(404, "Please select a service category for this pet type");
            }
            if (seller == null || !Backend.str(pet, "petName").equals(Backend.str(seller, "petType"))
                    || !Backend.str(category, "categoryName").equals(Backend.str(seller, "serviceCategory"))) {
                throw new Backend.Reply(404, "This seller does not offer the service for this pet type");
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("userId", Backend.str(user, "_id"));
            plan.addProperty("subscriptionTitle", req.p("subscriptionTitle").trim());
            plan.addProperty("subscriptionPrice", 0);
            plan.addProperty("petType", Backend.str(pet, "petName"));
            plan.addProperty("validityInMonths", count(req.p("validityInMonths"), "Please enter a valid number of months"));
            plan.addProperty("servicePerMonth", count(req.p("servicePerMonth"), "Please enter a valid number of services"));
            plan.addProperty("serviceCategory", Backend.str(category, "categoryName"));
            JsonArray sellerIds = new JsonArray();
            sellerIds.add(Backend.str(seller, "_id"));
            plan.add("sellerIds", sellerIds);
            plan.add("likeByArray", new JsonArray());
            b.insert("plans", plan);
            return Backend.ok("Your custom subscription plan has been created", null);
        });
    }

    private static JsonObject plan(Backend b, String id) {
        JsonObject plan = b.byId("plans", id);
        if (plan == null) {
            throw new Backend.Reply(404, "Subscription plan not found");
        }
        return plan;
    }

    /** A copy of the plan with isLike for the user ("" for a guest). */
    private static JsonObject view(Backend b, JsonObject plan, String userId) {
        JsonObject copy;
        synchronized (b) {
            copy = plan.deepCopy();
        }
        copy.addProperty("isLike", b.likedBy(copy.getAsJsonArray("likeByArray"), userId));
        return copy;
    }

    private static List<JsonObject> categoriesOf(Backend b, String petId) {
        return b.all("categories", c -> c.getAsJsonArray("petIds").contains(new JsonPrimitive(petId)));
    }

    private static int count(String text, String message) {
        try {
            int n = Integer.parseInt(text.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Backend.Reply(422, message);
    }
}
