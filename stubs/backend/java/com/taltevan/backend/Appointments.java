// Backend stand-in: appointments: list, details, reviews, providers, bookings and ratings.
package com.taltevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;

class Appointments {

    static void register(Backend b) {
        b.route("user/getAppointmentListForUser", req -> {
            JsonObject user = b.userOrGuest(req);
            String category = req.p("serviceCategory");
            String filter = req.p("filter");
            List<JsonObject> list = b.all("appointments", a -> (category.isEmpty() || category.equals(Backend.str(a, "appointmentCategory")))
                    && (filter.isEmpty() || filter.equalsIgnoreCase(Backend.str(a, "petType"))));
            double lat = number(req.p("latitude"));
            double lng = number(req.p("longitude"));
            if (lat != 0 || lng != 0) {
                // Nearest first, from the appointment's own place or else its provider's.
                list.sort(Comparator.comparingDouble(a -> distance(lat, lng, place(b, a))));
            }
            int limit = (int) number(req.p("limit"));
            int from = Math.max(0, ((int) number(req.p("pageNumber")) - 1) * limit);
            JsonArray data = new JsonArray();
            for (int i = from; i < list.size() && (limit <= 0 || i < from + limit); i++) {
                JsonObject row = withSeller(b, list.get(i));
                row.addProperty("isFavorite", b.likedBy(list.get(i).getAsJsonArray("likeByArray"), Backend.idOf(user)));
                data.add(row);
            }
            return Backend.ok("Appointment list", data);
        });
        b.route("user/likeUnlikeAppointment", req -> {
            JsonObject user = b.user(req);
            return Backend.ok(b.toggleLike(appointment(b, req.p("appointmentId")).getAsJsonArray("likeByArray"), Backend.idOf(user))
                    ? "Appointment liked" : "Appointment unliked", null);
        });
        b.route("user/getAppointmentDetailForUser", req -> {
            JsonObject user = b.userOrGuest(req);
            JsonObject appointment = appointment(b, req.p("appointmentId"));
            JsonObject data = withSeller(b, appointment);
            JsonObject purchase = heldPlan(b, user, appointment);
            data.addProperty("purchaseSubscriptionStatus", purchase != null);
            if (purchase != null) {
                data.addProperty("subscriptionId", Backend.str(purchase, "subscriptionId"));
            }
            JsonArray reviews = new JsonArray();
            for (JsonObject review : b.all("reviews", r -> Backend.str(appointment, "_id").equals(Backend.str(r, "appointmentId")))) {
                JsonObject row = review.deepCopy();
                row.addProperty("isLike", b.likedBy(review.getAsJsonArray("likeByArray"), Backend.idOf(user)));
                reviews.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("appointmentData", data);
            answer.add("reviewList", reviews);
            return Backend.ok("Appointment details", answer);
        });
        b.route("user/likeUnlikeAppointmentReview", req -> {
            JsonObject user = b.user(req);
            JsonObject review = b.byId("reviews", req.p("appointmentReviewId"));
            if (review == null) {
                throw new Backend.Reply(404, "Review not found");
            }
            return Backend.ok(b.toggleLike(review.getAsJsonArray("likeByArray"), Backend.idOf(user)) ? "Review liked" : "Review unliked", null);
        });
        b.route("user/getSellerDetails", req -> {
            JsonObject seller = b.byId("sellers", req.p("sellerId"));
            if (seller == null) {
                throw new Backend.Reply(404, "Provider not found");
            }
            return Backend.ok("Provider details", seller);
        });
        b.route("user/apointmentBooking", req -> {
            JsonObject user = b.user(req);
            JsonObject appointment = appointment(b, req.p("appointmentId"));
            String date = req.p("appointmentDate");
            try {
                LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                throw new Backend.Reply(422, "Please select a valid date");
            }
            JsonObject booking = new JsonObject();
            if ("true".equals(req.p("subscriptionPlan"))) {
                JsonObject purchase = heldPlan(b, user, appointment);
                if (purchase == null || !req.p("subscriptionId").equals(Backend.str(purchase, "subscriptionId"))) {
                    throw new Backend.Reply(403, "You hold no subscription plan for this appointment");
                }
                JsonObject plan = b.byId("plans", Backend.str(purchase, "subscriptionId"));
                String month = date.substring(0, 7);
                int used = b.all("appointmentBookings", o -> Backend.str(purchase, "subscriptionId").equals(Backend.str(o, "subscriptionId"))
                        && Backend.str(user, "_id").equals(Backend.str(o, "userId"))
                        && Backend.str(o, "appointmentDate").startsWith(month)).size();
                if (used >= plan.get("servicePerMonth").getAsInt()) {
                    throw new Backend.Reply(422, "Your plan's services for this month are used up");
                }
                booking.addProperty("subscriptionId", Backend.str(purchase, "subscriptionId"));
            } else {
                JsonObject payment = Payments.paid(b, user, req.p("payementId"), "Appointment");
                booking.addProperty("paymentId", req.p("payementId"));
                booking.addProperty("paymentType", req.p("paymentType").trim());
                booking.add("appointmentPayAmount", payment.get("amount"));
            }
            booking.addProperty("userId", Backend.str(user, "_id"));
            booking.addProperty("appointmentId", Backend.str(appointment, "_id"));
            booking.addProperty("appointmentDate", date);
            b.insert("appointmentBookings", booking);
            JsonObject seller = b.byId("sellers", Backend.str(appointment, "sellerId"));
            b.notify(user, "Appointment booked", Backend.str(appointment, "appointmentTitle") + " with "
                    + Backend.str(seller, "providerName") + " on " + date);
            return Backend.ok("Your appointment is booked for " + date, null);
        });
        b.route("user/getOwnAppointmentList", req -> {
            JsonObject user = b.user(req);
            String type = req.p("type");
            if (!type.equals("Past") && !type.equals("Upcoming") && !type.equals("Ongoing")) {
                throw new Backend.Reply(422, "Unknown appointment type");
            }
            String today = LocalDate.now().toString();
            List<JsonObject> list = b.all("appointmentBookings", o -> {
                int when = Backend.str(o, "appointmentDate").compareTo(today);
                return Backend.str(user, "_id").equals(Backend.str(o, "userId"))
                        && (type.equals("Past") ? when < 0 : type.equals("Upcoming") ? when > 0 : when == 0);
            });
            Comparator<JsonObject> byDate = Comparator.comparing(o -> Backend.str(o, "appointmentDate"));
            list.sort(type.equals("Past") ? byDate.reversed() : byDate);
            JsonArray data = new JsonArray();
            for (JsonObject booking : list) {
                JsonObject row = booking.deepCopy();
                JsonObject appointment = b.byId("appointments", Backend.str(booking, "appointmentId"));
                row.add("appointmentData", appointment);
                row.add("sellerData", b.byId("sellers", Backend.str(appointment, "sellerId")));
                data.add(row);
            }
            return Backend.ok("Appointment list", data);
        });
        b.route("user/appointmentRating", req -> {
            JsonObject user = b.user(req);
            JsonObject booking = b.find("appointmentBookings", o -> req.p("appointmentBookingId").equals(Backend.str(o, "_id"))
                    && Backend.str(user, "_id").equals(Backend.str(o, "userId"))
                    && req.p("appointmentId").equals(Backend.str(o, "appointmentId")));
            if (booking == null) {
                throw new Backend.Reply(404, "Booking not found");
            }
            int rating = (int) number(req.p("rating"));
            if (rating < 1 || rating > 5) {
                throw new Backend.Reply(422, "Please enter rating between 1 to 5");
            }
            if (booking.has("rating")) {
                throw new Backend.Reply(409, "You have already rated this appointment");
            }
            booking.addProperty("rating", rating);
            JsonObject by = new JsonObject();
            by.addProperty("fullName", Backend.str(user, "fullName"));
            by.addProperty("profilePic", Backend.str(user, "profilePic"));
            JsonObject review = new JsonObject();
            review.addProperty("appointmentId", Backend.str(booking, "appointmentId"));
            review.addProperty("userId", Backend.str(user, "_id"));
            review.addProperty("rating", rating);
            review.addProperty("review", req.p("review"));
            review.add("reviewBy", by);
            review.add("likeByArray", new JsonArray());
            b.insert("reviews", review);
            return Backend.ok("Thanks for rating your appointment", null);
        });
    }

    private static JsonObject appointment(Backend b, String id) {
        JsonObject appointment = b.byId("appointments", id);
        if (appointment == null) {
            throw new Backend.Reply(404, "Appointment not found");
        }
        return appointment;
    }

    /** A copy of the appointment with its provider under sellerData. */
    private static JsonObject withSeller(Backend b, JsonObject appointment) {
        JsonObject copy = appointment.deepCopy();
        copy.add("sellerData", b.byId("sellers", Backend.str(appointment, "sellerId")));
        return copy;
    }

    private static JsonObject place(Backend b, JsonObject appointment) {
        return appointment.has("latitude") ? appointment : b.byId("sellers", Backend.str(appointment, "sellerId"));
    }

    /** Great-circle distance in km. */
    private static double distance(double lat, double lng, JsonObject at) {
        double lat2 = Math.toRadians(at.get("latitude").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(at.get("longitude").getAsDouble() - lng);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The user's purchase (subscriptionPurchases, see Subscriptions) of a plan for this appointment:
     * the same provider, a plan of the appointment's service, still within its months of validity;
     * null when none.
     */
    private static JsonObject heldPlan(Backend b, JsonObject user, JsonObject appointment) {
        if (user == null) {
            return null;
        }
        LocalDate today = LocalDate.now();
        return b.find("subscriptionPurchases", p -> {
            JsonObject plan = b.byId("plans", Backend.str(p, "subscriptionId"));
            return plan != null && Backend.str(user, "_id").equals(Backend.str(p, "userId"))
                    && Backend.str(appointment, "sellerId").equals(Backend.str(p, "sellerId"))
                    && Backend.str(appointment, "appointmentCategory").equals(Backend.str(plan, "serviceCategory"))
                    && LocalDate.parse(Backend.str(p, "createdAt").substring(0, 10))
                            .plusMonths(plan.get("validityInMonths").getAsInt()).isAfter(today);
        });
    }
}
