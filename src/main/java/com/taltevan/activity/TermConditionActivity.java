package com.taltevan.activity;

/**
 * The "Terms and Conditions" page of the static content, shown like About Us.
 */
public class TermConditionActivity extends AboutUsActivity {

    @Override
    String contentTitle() {
        return "Terms and Conditions";
    }
}
