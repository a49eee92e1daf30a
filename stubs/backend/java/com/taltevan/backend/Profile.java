// Backend stand-in: profile, settings, notifications and DMC registration.
package com.taltevan.backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

class Profile {

    static void register(Backend b) {
        b.route("user/userUpdateDetails", req -> {
            JsonObject user = b.user(req);
            String email = req.p("email");
            if (b.find("users", u -> u != user && email.equalsIgnoreCase(Backend.str(u, "email"))) != null) {
                throw new Backend.Reply(409, "This email is already registered");
            }
            user.addProperty("email", email);
            user.addProperty("fullName", req.p("fullName"));
            user.addProperty("address", req.p("address"));
            Backend.Upload picture = req.files.get("profilePic");
            if (picture != null) {
                user.addProperty("profilePic", b.keep(picture));
            }
            return Backend.ok("Profile updated successfully", user);
        });
        b.route("user/checkMobileAvailability", req -> {
            checkMobileFree(b, req.p("mobileNumber"));
            return Backend.ok("Mobile number is available", null);
        });
        b.route("user/changeMobileNumber", req -> {
            JsonObject user = b.user(req);
            checkMobileFree(b, req.p("mobileNumber"));
            user.addProperty("countryCode", req.p("countryCode"));
            user.addProperty("mobileNumber", req.p("mobileNumber"));
            return Backend.ok("Mobile number changed successfully", null);
        });
        b.route("user/changePassword", req -> {
            JsonObject user = b.user(req);
            if (!req.p("oldPassword").equals(Backend.str(user, "password"))) {
                throw new Backend.Reply(401, "Old password is incorrect");
            }
            user.addProperty("password", req.p("newPassword"));
            return Backend.ok("Password changed successfully", null);
        });
        b.route("user/changeNotificationStatus", req -> {
            JsonObject user = b.user(req);
            boolean on = Boolean.parseBoolean(req.p("notificationStatus"));
            user.addProperty("notificationStatus", on);
            return Backend.ok(on ? "Notifications turned on" : "Notifications turned off", null);
        });
        b.route("user/getNotificationList", req -> {
            String userId = Backend.str(b.user(req), "_id");
            List<JsonObject> list = b.all("notifications", n -> userId.equals(Backend.str(n, "userId")));
            Collections.reverse(list);
            return Backend.ok("Notification list", list);
        });
        b.route("user/dmcRegistration", req -> {
            JsonObject user = b.user(req);
            Backend.Upload document = req.files.get("document");
            if (document == null) {
                throw new Backend.Reply(422, "Please upload a document");
            }
            JsonObject registration = new JsonObject();
            registration.addProperty("userId", Backend.str(user, "_id"));
            for (String field : new String[]{"name", "email", "countryCode", "mobileNumber", "address"}) {
                registration.addProperty(field, req.p(field));
            }
            registration.addProperty("document", b.keep(document));
            b.insert("dmcRegistrations", registration);
            user.addProperty("dmcVerificationStatus", "Pending");
            b.notify(user, "DMC registration", "Your DMC registration has been received and is pending verification.");
            return Backend.ok("DMC registration submitted", registration);
        });
    }

    private static void checkMobileFree(Backend b, String mobileNumber) {
        if (mobileNumber.isEmpty()) {
            throw new Backend.Reply(422, "Please enter mobile number");
        }
        if (Accounts.byMobile(b, mobileNumber) != null) {
            throw new Backend.Reply(409, "This mobile number is already registered");
        }
    }
}
