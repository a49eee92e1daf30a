package com.taltevan.Model;

/**
 * A review row on the appointment detail screen; the screen keeps an empty list of these.
 */
public class AppointDetailReviewModel {
}
