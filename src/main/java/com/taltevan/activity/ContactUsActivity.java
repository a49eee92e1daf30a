package com.taltevan.activity;

/**
 * The "Contact Us" page of the static content, shown like About Us.
 */
public class ContactUsActivity extends AboutUsActivity {

    @Override
    String contentTitle() {
        return "Contact Us";
    }
}
