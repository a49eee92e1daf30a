// Backend stand-in: profile, settings, notifications and DMC registration.
package com.taltevan.backend;

class Profile {

    static void register(Backend b) {
    }
}
