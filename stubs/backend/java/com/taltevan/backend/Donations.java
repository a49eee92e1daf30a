// Backend stand-in: donations, events, tickets and static content.
package com.taltevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class Donations {

    /** Events farther than this from the given position are not listed. */
    static final double RADIUS_KM = 50;

    static void register(Backend b) {
        b.route("user/organisationList", req -> Backend.ok("Organisation list", page(b.col("organisations"), req)));
        b.route("user/organisationDetail", req -> Backend.ok("Organisation details", organisation(b, req.p("donationId"))));
        b.route("user/donateAmount", req -> {
            JsonObject user = b.user(req);
            JsonObject organisation = organisation(b, req.p("donationId"));
            Payments.paid(b, user, req.p("payementId"), "Donation");
            JsonObject donation = new JsonObject();
            donation.addProperty("userId", Backend.str(user, "_id"));
            donation.addProperty("donationId", Backend.str(organisation, "_id"));
            donation.addProperty("donationAmount", number(req.p("donationAmount")));
            donation.addProperty("paymentType", req.p("paymentType"));
            donation.addProperty("payementId", req.p("payementId"));
            donation.addProperty("payementStatus", req.p("payementStatus"));
            donation.addProperty("payementDate", req.p("payementDate"));
            b.insert("donations", donation);
            b.notify(user, "Donation received", "Thank you for donating Rs. " + Backend.str(donation, "donationAmount")
                    + " to " + Backend.str(organisation, "organizationName") + ".");
            return Backend.ok("Donation successful", donation);
        });

        b.route("user/eventsList", req -> {
            double latitude = coordinate(req.p("latitude"));
            double longitude = coordinate(req.p("longitude"));
            List<JsonObject> near = b.all("events", e -> distanceKm(latitude, longitude, e) <= RADIUS_KM);
            near.sort(Comparator.comparingDouble(e -> distanceKm(latitude, longitude, e)));
            JsonArray docs = page(toArray(near), req).getAsJsonArray("docs");
            return Backend.ok(near.isEmpty() ? "No events near you" : "Event list", docs);
        });
        b.route("user/getEventDetail", req -> Backend.ok("Event details", event(b, req.p("eventId"))));
        b.route("user/ticketBooking", req -> {
            JsonObject user = b.user(req);
            JsonObject event = event(b, req.p("eventId"));
            int quantity = number(req.p("ticketQuantity"));
            if (quantity < 1) {
                throw new Backend.Reply(422, "Please choose the number of tickets");
            }
            Payments.paid(b, user, req.p("payementId"), "TicketBooking");
            JsonObject ticket = new JsonObject();
            ticket.addProperty("userId", Backend.str(user, "_id"));
            ticket.addProperty("eventId", Backend.str(event, "_id"));
            ticket.addProperty("ticketQuantity", quantity);
            ticket.addProperty("price", number(req.p("price")));
            ticket.addProperty("extraCharges", number(req.p("extraCharges")));
            ticket.addProperty("totalPrice", number(req.p("totalPrice")));
            ticket.addProperty("paymentType", req.p("paymentType"));
            ticket.addProperty("payementId", req.p("payementId"));
            ticket.addProperty("payementStatus", req.p("payementStatus"));
            b.insert("tickets", ticket);
            b.notify(user, "Tickets booked", quantity + " ticket(s) booked for " + Backend.str(event, "eventName")
                    + " on " + Backend.str(event, "eventDate") + ".");
            return Backend.ok("Tickets booked", ticket);
        });
        b.route("user/bookTicketList", req -> {
            String userId = Backend.str(b.user(req), "_id");
            JsonArray docs = new JsonArray();
            List<JsonObject> tickets = b.all("tickets", t -> userId.equals(Backend.str(t, "userId")));
            for (int i = tickets.size() - 1; i >= 0; i--) {
                JsonObject ticket = tickets.get(i).deepCopy();
                JsonObject event = b.byId("events", Backend.str(ticket, "eventId"));
                if (event != null) {
                    ticket.add("eventId", event.deepCopy());
                    docs.add(ticket);
                }
            }
            return Backend.ok("Booked tickets", page(docs, req));
        });

        b.route("static/getStaticContent", req -> Backend.ok("Static content", b.col("staticContent")));
    }

    private static JsonObject organisation(Backend b, String id) {
        JsonObject organisation = b.byId("organisations", id);
        if (organisation == null) {
            throw new Backend.Reply(404, "Organisation not found");
        }
        return organisation;
    }

    private static JsonObject event(Backend b, String id) {
        JsonObject event = b.byId("events", id);
        if (event == null) {
            throw new Backend.Reply(404, "Event not found");
        }
        return event;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** One page of the list as the app's paged answers hold it: docs, total, page, limit, pages. */
    private static JsonObject page(JsonArray items, Backend.Req req) {
        int page = Math.max(1, number(req.p("pageNumber")));
        int limit = number(req.p("limit"));
        if (limit < 1) {
            limit = 10;
        }
        JsonArray docs = new JsonArray();
        for (int i = (page - 1) * limit; i < items.size() && i < page * limit; i++) {
            docs.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("docs", docs);
        data.addProperty("total", items.size());
        data.addProperty("page", page);
        data.addProperty("limit", limit);
        data.addProperty("pages", (items.size() + limit - 1) / limit);
        return data;
    }

    private static int number(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double coordinate(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Reply(422, "Your location is not known");
        }
    }

    /** Great-circle distance from the position to the event's latitude and longitude. */
    static double distanceKm(double latitude, double longitude, JsonObject event) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(event.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(event.get("longitude").getAsDouble() - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
