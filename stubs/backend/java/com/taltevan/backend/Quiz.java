// Backend stand-in: quizzes: titles, questions, answers and points.
package com.taltevan.backend;

class Quiz {

    static void register(Backend b) {
    }
}
