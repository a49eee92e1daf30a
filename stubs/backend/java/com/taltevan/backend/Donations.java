// Backend stand-in: donations, events, tickets and static content.
package com.taltevan.backend;

class Donations {

    static void register(Backend b) {
    }
}
