// Backend stand-in: appointments: list, details, reviews, providers, bookings and ratings.
package com.taltevan.backend;

class Appointments {

    static void register(Backend b) {
    }
}
