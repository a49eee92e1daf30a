// Backend stand-in: home: the user's story, customer stories and place suggestions.
package com.taltevan.backend;

class Home {

    static void register(Backend b) {
    }
}
