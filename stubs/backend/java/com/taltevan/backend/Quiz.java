// Backend stand-in: quizzes: titles, questions, answers and points.
package com.taltevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

class Quiz {

    static void register(Backend b) {
        // Titles with their question count; a title the user has answered is marked open.
        b.route("user/quizTitleList", req -> {
            JsonObject user = b.userOrGuest(req);
            JsonArray titles = new JsonArray();
            for (JsonObject title : b.all("quizTitles", t -> true)) {
                JsonObject item = title.deepCopy();
                String titleId = Backend.str(title, "_id");
                item.addProperty("totalQuizAnswer", questions(b, titleId).size());
                item.addProperty("isOpen", user != null && answers(b, user, titleId) != null);
                titles.add(item);
            }
            return Backend.ok("Quiz titles", titles);
        });
        // The questions of a title; once the user has answered, each carries the user's answer, the
        // right one and the points earned in this quiz.
        b.route("user/quizListForUser", req -> {
            JsonObject user = b.user(req);
            JsonObject answered = answers(b, user, req.p("quizTitleId"));
            JsonArray list = new JsonArray();
            for (JsonObject question : questions(b, req.p("quizTitleId"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"_id", "question", "option1", "option2", "option3", "option4"}) {
                    item.add(key, question.get(key));
                }
                JsonArray answerData = new JsonArray();
                if (answered != null) {
                    for (JsonElement answer : answered.getAsJsonArray("answers")) {
                        if (Backend.str(answer.getAsJsonObject(), "quizId").equals(Backend.str(question, "_id"))) {
                            answerData.add(answer);
                        }
                    }
                    item.add("totalQuizPoint", answered.get("totalQuizPoint"));
                }
                item.add("answerData", answerData);
                list.add(item);
            }
            return Backend.ok("Quiz questions", list);
        });
        // quizAnswerArray: [{"quizId", "answerOption": "option1".."option4", "answer": option text}]
        b.route("user/answerquiz", req -> {
            JsonObject user = b.user(req);
            JsonArray given = new JsonParser().parse(req.p("quizAnswerArray")).getAsJsonArray();
            if (given.size() == 0) {
                throw new Backend.Reply(422, "Please answer the questions");
            }
            JsonObject first = b.byId("quizzes", Backend.str(given.get(0).getAsJsonObject(), "quizId"));
            if (first == null) {
                throw new Backend.Reply(404, "Quiz not found");
            }
            String titleId = Backend.str(first, "quizTitleId");
            if (answers(b, user, titleId) != null) {
                throw new Backend.Reply(409, "You have already answered this quiz");
            }
            if (given.size() != questions(b, titleId).size()) {
                throw new Backend.Reply(422, "Please answer all the questions");
            }
            JsonArray answers = new JsonArray();
            int points = 0;
            for (JsonElement e : given) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject question = b.byId("quizzes", Backend.str(sent, "quizId"));
                if (question == null || !titleId.equals(Backend.str(question, "quizTitleId"))) {
                    throw new Backend.Reply(404, "Question not found in this quiz");
                }
                String rightOption = Backend.str(question, "rightOption");
                JsonObject answer = new JsonObject();
                answer.addProperty("quizId", Backend.str(question, "_id"));
                answer.addProperty("answerOption", Backend.str(sent, "answerOption"));
                answer.addProperty("answer", Backend.str(sent, "answer"));
                answer.addProperty("actualAnswer", Backend.str(question, rightOption));
                if (rightOption.equals(Backend.str(sent, "answerOption"))) {
                    points += question.get("points").getAsInt();
                }
                answers.add(answer);
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", Backend.str(user, "_id"));
            record.addProperty("quizTitleId", titleId);
            record.add("answers", answers);
            record.addProperty("totalQuizPoint", points);
            b.insert("quizAnswers", record);
            synchronized (b) {
                user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + points);
            }
            return Backend.ok("Quiz submitted, you earned " + points + (points == 1 ? " point" : " points"), null);
        });
    }

    private static List<JsonObject> questions(Backend b, String titleId) {
        return b.all("quizzes", q -> titleId.equals(Backend.str(q, "quizTitleId")));
    }

    /** The user's answers to a quiz title, or null while the user hasn't answered it. */
    private static JsonObject answers(Backend b, JsonObject user, String titleId) {
        return b.find("quizAnswers", a -> titleId.equals(Backend.str(a, "quizTitleId"))
                && Backend.str(user, "_id").equals(Backend.str(a, "userId")));
    }
}
