// Backend stand-in: the payment gateway. A payment request gets a page that takes no payment
// (billing is not rebuilt), so every request stays unpaid; a purchase is recorded only against a
// request marked paid, which nothing outside the tests does.
package com.taltevan.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class Payments {

    static void register(Backend b) {
        b.route("user/instaMojoPayment", req -> {
            JsonObject user = b.user(req);
            int amount;
            try {
                amount = (int) Math.round(Double.parseDouble(req.p("amount")));
            } catch (NumberFormatException e) {
                throw new Backend.Reply(422, "Please enter a valid amount");
            }
            if (amount < 10) {
                throw new Backend.Reply(422, "The minimum amount should be Rs. 10.");
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("userId", Backend.str(user, "_id"));
            payment.addProperty("purpose", req.p("purpose"));
            payment.addProperty("amount", amount);
            payment.addProperty("buyerName", req.p("name"));
            payment.addProperty("email", req.p("email"));
            payment.addProperty("phone", req.p("mobileNumber"));
            payment.addProperty("status", "Pending");
            b.insert("payments", payment);
            JsonObject data = new JsonObject();
            data.addProperty("url", b.baseUrl() + "payment?request=" + Backend.str(payment, "_id"));
            return Backend.ok("Payment request created", data);
        });
        b.route("payment", req -> {
            JsonObject payment = b.byId("payments", req.p("request"));
            String page = payment == null ? "<p>No such payment request.</p>"
                    : "<h3>Pay Rs. " + Backend.str(payment, "amount") + " for " + Backend.str(payment, "purpose") + "</h3>"
                    + "<p>Status: " + Backend.str(payment, "status") + "</p>"
                    + "<p>This payment page is a stand-in: it takes no payment.</p>";
            return ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    /**
     * The paid request of the user that carries this payment id; refuses (402) when there is none,
     * and marks the request used so that one payment records one purchase.
     */
    static JsonObject paid(Backend b, JsonObject user, String paymentId, String purpose) {
        JsonObject payment = b.find("payments", p -> "Credit".equals(Backend.str(p, "status"))
                && paymentId.equals(Backend.str(p, "paymentId"))
                && purpose.equals(Backend.str(p, "purpose"))
                && Backend.str(user, "_id").equals(Backend.str(p, "userId")));
        if (payment == null) {
            throw new Backend.Reply(402, "Payment not received");
        }
        payment.addProperty("status", "Used");
        return payment;
    }
}
