// Backend stand-in: home: the user's story, customer stories and place suggestions.
package com.taltevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

class Home {

    static void register(Backend b) {
        // the user's stories, newest first
        b.route("user/getStory", req -> {
            String userId = Backend.str(b.user(req), "_id");
            JsonArray stories = new JsonArray();
            List<JsonObject> own = b.all("stories", s -> userId.equals(Backend.str(s, "userId")));
            for (int i = own.size() - 1; i >= 0; i--) {
                stories.add(own.get(i));
            }
            return Backend.ok("Stories", stories);
        });
        b.route("user/uploadStory", req -> {
            JsonObject user = b.user(req);
            Backend.Upload image = req.files.get("storyImage");
            if (image == null || image.bytes.length == 0) {
                throw new Backend.Reply(422, "Please choose a picture for your story");
            }
            JsonObject story = new JsonObject();
            story.addProperty("userId", Backend.str(user, "_id"));
            story.addProperty("storyImage", b.keep(image));
            return Backend.ok("Story uploaded successfully", b.insert("stories", story));
        });
        b.route("user/deleteStory", req -> {
            String userId = Backend.str(b.user(req), "_id");
            JsonObject story = b.byId("stories", req.p("storyId"));
            if (story == null || !userId.equals(Backend.str(story, "userId"))) {
                throw new Backend.Reply(404, "Story not found");
            }
            b.remove("stories", story);
            return Backend.ok("Story deleted successfully", null);
        });

        // customer stories, a page at a time, each with whether the asking user likes it
        b.route("user/customerStoryList", req -> {
            JsonObject viewer = b.userOrGuest(req);
            String userId = viewer == null ? req.p("userId") : Backend.str(viewer, "_id");
            int limit = number(req.p("limit"), 10);
            int from = (Math.max(number(req.p("pageNumber"), 1), 1) - 1) * limit;
            JsonArray page = new JsonArray();
            List<JsonObject> stories = b.all("customerStories", s -> true);
            for (int i = from; i < stories.size() && i < from + limit; i++) {
                JsonObject story = stories.get(i).deepCopy();
                story.addProperty("isLike", b.likedBy(story.getAsJsonArray("likeByArray"), userId));
                page.add(story);
            }
            return Backend.ok("Customer stories", page);
        });
        b.route("user/likeUnlikeStory", req -> {
            String userId = Backend.str(b.user(req), "_id");
            JsonObject story = b.byId("customerStories", req.p("storyId"));
            if (story == null) {
                throw new Backend.Reply(404, "Story not found");
            }
            return Backend.ok(b.toggleLike(story.getAsJsonArray("likeByArray"), userId) ? "Story liked" : "Story unliked", null);
        });

        // place suggestions for the address picker, in the answer form of the places web service
        b.route("place/autocomplete/json", req -> {
            String input = req.p("input").trim().toLowerCase(Locale.ENGLISH);
            JsonArray predictions = new JsonArray();
            for (JsonObject place : b.all("places", p -> !input.isEmpty()
                    && Backend.str(p, "description").toLowerCase(Locale.ENGLISH).contains(input))) {
                // Each prediction here carries only its description, and matching is a
                // case-insensitive substring test on the stored descriptions; the places web
                // service's predictions also carry a place id and further fields such as matched
                // substrings and terms.
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", Backend.str(place, "description"));
                predictions.add(prediction);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
            answer.add("predictions", predictions);
            return answer;
        });
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
