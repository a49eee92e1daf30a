// Backend stand-in: accounts (sign-up, log-in, social log-in, forgot password, log-out, details).
package com.taltevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

class Accounts {

    static void register(Backend b) {
        b.route("user/checkEmailAndMobileAvailability", req -> {
            checkFree(b, req.p("email"), req.p("mobileNumber"));
            return Backend.ok("Email and mobile number are available", null);
        });
        b.route("user/userSignup", req -> {
            checkFree(b, req.p("email"), req.p("mobileNumber"));
            JsonObject user = new JsonObject();
            user.addProperty("fullName", req.p("fullName"));
            user.addProperty("email", req.p("email"));
            user.addProperty("password", req.p("password"));
            user.addProperty("countryCode", req.p("countryCode"));
            user.addProperty("mobileNumber", req.p("mobileNumber"));
            user.addProperty("address", req.p("address"));
            user.addProperty("deviceToken", req.p("deviceToken"));
            user.addProperty("userType", "User");
            user.addProperty("dmcVerificationStatus", "Not registered");
            user.addProperty("notificationStatus", true);
            user.addProperty("profilePic", "");
            b.insert("users", user);
            return Backend.ok("User registered successfully", session(b, user));
        });
        b.route("user/userLogin", req -> {
            String login = req.p("mobileOrEmail");
            JsonObject user = b.find("users", u -> !login.isEmpty()
                    && (login.equalsIgnoreCase(Backend.str(u, "email")) || login.equals(Backend.str(u, "mobileNumber"))));
            if (user == null) {
                throw new Backend.Reply(404, "No account found with this mobile number or email");
            }
            if (!req.p("password").equals(Backend.str(user, "password"))) {
                throw new Backend.Reply(401, "Incorrect password");
            }
            user.addProperty("deviceToken", req.p("deviceToken"));
            return Backend.ok("Logged in successfully", session(b, user));
        });
        b.route("user/socialLogin", req -> {
            String socialId = req.p("socialId");
            String socialType = req.p("socialType");
            if (socialId.isEmpty()) {
                throw new Backend.Reply(400, "Social id is required");
            }
            JsonObject user = b.find("users", u -> socialId.equals(Backend.str(u, "socialId"))
                    && socialType.equals(Backend.str(u, "socialType")));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("fullName", req.p("fullName"));
                user.addProperty("email", req.p("email"));
                user.addProperty("socialId", socialId);
                user.addProperty("socialType", socialType);
                user.addProperty("countryCode", "");
                user.addProperty("mobileNumber", "");
                user.addProperty("address", req.p("address"));
                user.addProperty("userType", "User");
                user.addProperty("dmcVerificationStatus", "Not registered");
                user.addProperty("notificationStatus", true);
                user.addProperty("profilePic", req.p("profilePic"));
                b.insert("users", user);
            }
            user.addProperty("deviceToken", req.p("deviceToken"));
            return Backend.ok("Logged in successfully", session(b, user));
        });
        b.route("user/checkMobileForForgotPassword", req -> {
            JsonObject user = byMobile(b, req.p("mobileNumber"));
            if (user == null) {
                throw new Backend.Reply(400, "No account with this mobile number");
            }
            JsonObject data = new JsonObject();
            data.addProperty("_id", Backend.str(user, "_id"));
            return Backend.ok("Mobile number found", data);
        });
        b.route("user/forgotPassword", req -> {
            JsonObject user = b.byId("users", req.p("userId"));
            if (user == null) {
                throw new Backend.Reply(400, "No such user");
            }
            user.addProperty("password", req.p("password"));
            user.add("tokens", new JsonArray());
            return Backend.ok("Password changed successfully", null);
        });
        b.route("user/userLogout", req -> {
            JsonObject user = b.user(req);
            user.getAsJsonArray("tokens").remove(new com.google.gson.JsonPrimitive(req.token));
            return Backend.ok("Logged out successfully", null);
        });
        b.route("user/getUserDetails", req -> Backend.ok("User details", b.user(req)));
    }

    static JsonObject byMobile(Backend b, String mobileNumber) {
        return mobileNumber.isEmpty() ? null : b.find("users", u -> mobileNumber.equals(Backend.str(u, "mobileNumber")));
    }

    private static void checkFree(Backend b, String email, String mobileNumber) {
        if (!email.isEmpty() && b.find("users", u -> email.equalsIgnoreCase(Backend.str(u, "email"))) != null) {
            throw new Backend.Reply(409, "This email is already registered");
        }
        if (byMobile(b, mobileNumber) != null) {
            throw new Backend.Reply(409, "This mobile number is already registered");
        }
    }

    /** Issues a fresh token for the user and answers with the user and the token. */
    private static JsonObject session(Backend b, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (b) {
            if (!user.has("tokens")) {
                user.add("tokens", new JsonArray());
            }
            user.getAsJsonArray("tokens").add(token);
        }
        JsonObject data = user.deepCopy();
        data.remove("tokens");
        data.addProperty("jwtToken", token);
        return data;
    }
}
