// Backend stand-in: subscriptions: plans, details, purchases and custom plans.
package com.taltevan.backend;

class Subscriptions {

    static void register(Backend b) {
    }
}
