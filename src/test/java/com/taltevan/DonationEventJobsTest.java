/*
 * Robolectric tests drive the donation, pet event, ticket and static page screens against the base
 * class's backend, whose collections the tests seed (backend.db, backend.insert) and read back
 * (backend.col). Each test opens a screen from a fresh home screen or starts the activity
 * directly, clicks and types into views, then checks view text, toasts, the URL or HTML a WebView
 * loaded, and the records the backend holds. Payment flows pass through WebViewPayment: a test
 * checks that nothing is booked before the gateway step and that exactly the expected record
 * exists after it. Failure tests make a named HTTP path fail with failHttp before the call and
 * then expect loaderShown() to be false.
 */
package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.activity.AboutUsActivity;
import com.taltevan.activity.ContactUsActivity;
import com.taltevan.activity.DonationDetailsActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.MyTicketActivity;
import com.taltevan.activity.PetEventsActivity;
import com.taltevan.activity.TermConditionActivity;
import com.taltevan.activity.TicketBookingActivity;
import com.taltevan.activity.WebViewActivity;
import com.taltevan.activity.WebViewPayment;
import com.taltevan.backend.Backend;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

public class DonationEventJobsTest extends AppTestBase {

    /** The Donations tab of a fresh home screen. */
    private static HomeActivity donationsTab() {
        HomeActivity home = home();
        // donation_linear is the bottom tab that swaps the home screen to the organisation list.
        click(home.getWindow().getDecorView(), R.id.donation_linear);
        return home;
    }

    private static String visibleText(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A hidden no_data_tv counts as "", so assertions see the empty-list message only while it
        // is actually VISIBLE, whatever text the view still holds.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static DonationDetailsActivity openOrganisation(int position) {
        HomeActivity home = donationsTab();
        // position is the zero-based row in donation_recycle; the row's donate button opens that
        // organisation's details screen.
        row(home, R.id.donation_recycle, position).findViewById(R.id.button_donate).performClick();
        DonationDetailsActivity details = next(home, DonationDetailsActivity.class);
        // the description is cut to "Read More" on the next layout pass
        details.findViewById(R.id.tv_description).getViewTreeObserver().dispatchOnGlobalLayout();
        return details;
    }

    @Test
    public void donationsTabListsOrganisations() {
        HomeActivity home = donationsTab();
        // The seeded organisations are three rows; rows 0 and 2 are checked by name here, and row
        // 1 is the one the payment test opens.
        assertEquals(3, rows(home, R.id.donation_recycle));
        View first = row(home, R.id.donation_recycle, 0);
        assertEquals("Paws Rescue Trust", text(first, R.id.tv_office_name));
        assertTrue(text(first, R.id.d_content_tv).startsWith("Paws Rescue Trust picks up injured"));
        assertEquals("Senior Paws Home", text(row(home, R.id.donation_recycle, 2), R.id.tv_office_name));
        // An empty result means no_data_tv is not visible while the list has rows.
        assertEquals("", visibleText(home, R.id.no_data_tv));
    }

    @Test
    public void donateThroughThePaymentPage() throws Exception {
        JsonObject user = logIn();
        DonationDetailsActivity details = openOrganisation(1);
        View screen = details.getWindow().getDecorView();
        assertEquals("Feathered Friends Sanctuary", text(screen, R.id.tv_ngo_name));
        assertEquals("9 Lake Road, Kolkata", text(screen, R.id.tv_address));
        TextView description = details.findViewById(R.id.tv_description);
        assertTrue(description.getText().toString().endsWith(" Read More"));
        ((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class)[0].onClick(description);
        settle();
        assertTrue(text(screen, R.id.tv_description).startsWith("Feathered Friends Sanctuary cares for injured birds"));
        // Once expanded, the text ends with the View Less link instead of Read More.
        assertTrue(text(screen, R.id.tv_description).endsWith("into the wild. View Less"));

        type(screen, R.id.et_amount, "500");
        click(screen, R.id.btn_donate);
        WebViewPayment payment = next(details, WebViewPayment.class);
        // The payment page loads the backend's payment URL with a request query; the donation must
        // not exist yet, as the next assertion checks.
        assertTrue(shadowOf((WebView) payment.findViewById(R.id.webUrl)).getLastLoadedUrl().startsWith(backend.baseUrl() + "payment?request="));
        assertEquals(0, backend.col("donations").size());

        payOnGateway(payment);
        assertEquals("Thank you for your contribution! Your donation is greatly appreciated.", toast());
        // After payment HomeActivity is started with an empty "id" extra, the same value the plain
        // home screen uses.
        assertEquals("", next(payment, HomeActivity.class).getIntent().getStringExtra("id"));
        JsonObject donation = backend.col("donations").get(0).getAsJsonObject();
        assertEquals("5f2d00000000000000000002", Backend.str(donation, "donationId"));
        assertEquals(500, donation.get("donationAmount").getAsInt());
        // The donation is tied to the user that logIn() returned, through that user's _id.
        assertEquals(Backend.str(user, "_id"), Backend.str(donation, "userId"));
        assertEquals("Donation received", Backend.str(backend.col("notifications").get(0).getAsJsonObject(), "notiTitle"));
    }

    @Test
    public void donationChecksTheAmountAndRecordsNoUnpaidPayment() throws Exception {
        logIn();
        DonationDetailsActivity details = openOrganisation(0);
        View screen = details.getWindow().getDecorView();
        click(screen, R.id.btn_donate);
        // An empty amount is refused before the minimum check, which then refuses 9 against the
        // Rs. 10 floor; neither case creates a payment request.
        assertEquals("enter amount", toast());
        type(screen, R.id.et_amount, "9");
        click(screen, R.id.btn_donate);
        assertEquals("The minimum amount should be Rs. 10.", toast());
        assertEquals(0, backend.col("payments").size());

        // The gateway page returns, but the payment request was never paid.
        type(screen, R.id.et_amount, "100");
        click(screen, R.id.btn_donate);
        WebViewPayment payment = next(details, WebViewPayment.class);
        WebView page = payment.findViewById(R.id.webUrl);
        // The request id comes from the payment record the click created, and that record is never
        // marked paid here.
        String requestId = Backend.str(backend.col("payments").get(0).getAsJsonObject(), "_id");
        // Calling onPageFinished by hand feeds the gateway's return URL to the page's
        // WebViewClient; its status says Credit, yet the test expects the app to answer "Payment
        // not received" and book no donation.
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.baseUrl()
                + "payment/done?payment_id=MOJO0000000001&payment_status=Credit&payment_request_id=" + requestId);
        settle();
        assertEquals("Payment not received", toast());
        assertEquals(0, backend.col("donations").size());
    }

    @Test
    public void aLargeDonationIsBookedOnceFromAShortRedirect() throws Exception {
        logIn();
        DonationDetailsActivity details = openOrganisation(0);
        View screen = details.getWindow().getDecorView();
        // Ten billion is beyond Java int's maximum of 2147483647, so the amount has to pass
        // through the flow without fitting an int.
        type(screen, R.id.et_amount, "10000000000");
        click(screen, R.id.btn_donate);
        WebViewPayment payment = next(details, WebViewPayment.class);
        JsonObject request = backend.col("payments").get(0).getAsJsonObject();
        // The request is marked paid directly in the backend record, because the return URL below
        // carries no payment_request_id.
        request.addProperty("status", "Credit");
        request.addProperty("paymentId", "MOJO0000000002");
        WebView page = payment.findViewById(R.id.webUrl);
        for (int i = 0; i < 2; i++) { // the page may finish twice
            shadowOf(page).getWebViewClient().onPageFinished(page, backend.baseUrl()
                    + "payment/done?payment_id=MOJO0000000002&payment_status=Credit");
            settle();
        }
        assertEquals("Thank you for your contribution! Your donation is greatly appreciated.", toast());
        // One donation after two page finishes means the repeated return URL books nothing the
        // second time.
        assertEquals(1, backend.col("donations").size());
    }

    @Test
    public void loadersCloseWhenACallFails() throws Exception {
        logIn();
        // The failure is set before the details screen opens, so the organisation detail call it
        // makes fails.
        failHttp("user/organisationDetail");
        DonationDetailsActivity details = openOrganisation(0);
        assertFalse(loaderShown());
        failHttp("user/instaMojoPayment");
        type(details.getWindow().getDecorView(), R.id.et_amount, "100");
        click(details.getWindow().getDecorView(), R.id.btn_donate);
        assertFalse(loaderShown());

        // An empty payment record is seeded before the loop so the payment pages started below
        // have a record to work with.
        backend.insert("payments", new JsonObject());
        // purposes and paths pair by index: each purpose's booking call after payment is the path
        // made to fail in the same round.
        String[] purposes = {"Donation", "Subscription", "Appointment", "TicketBooking", "Shopping"};
        String[] paths = {"user/donateAmount", "user/purchaseSubscription", "user/apointmentBooking", "user/ticketBooking", "order/orderProduct"};
        for (int i = 0; i < purposes.length; i++) {
            failHttp(paths[i]);
            // WebViewPayment is started directly with a purpose and the backend payment URL as its
            // "id" extra, then paid on the gateway.
            payOnGateway(start(WebViewPayment.class, new Intent(RuntimeEnvironment.getApplication(), WebViewPayment.class)
                    .putExtra("purpose", purposes[i]).putExtra("id", backend.baseUrl() + "payment")));
            // The purpose is the assertion message, so a failure names the case that left the
            // loader showing.
            assertFalse(purposes[i], loaderShown());
        }
    }

    @Test
    public void socialIconsOpenTheOrganisationsPages() {
        HomeActivity home = donationsTab();
        // img_option1 on the first organisation's row opens its Instagram page inside
        // WebViewActivity.
        row(home, R.id.donation_recycle, 0).findViewById(R.id.img_option1).performClick();
        WebViewActivity page = next(home, WebViewActivity.class);
        assertEquals("https://www.instagram.com/pawsrescuetrust/",
                shadowOf((WebView) page.findViewById(R.id.webUrl)).getLastLoadedUrl());

        row(home, R.id.donation_recycle, 2).findViewById(R.id.button_donate).performClick();
        DonationDetailsActivity details = next(home, DonationDetailsActivity.class);
        // The Facebook icon on the details screen of the third organisation opens that
        // organisation's page.
        click(details.getWindow().getDecorView(), R.id.img_fb);
        page = next(details, WebViewActivity.class);
        assertEquals("https://www.facebook.com/seniorpawshome/",
                shadowOf((WebView) page.findViewById(R.id.webUrl)).getLastLoadedUrl());
    }

    @Test
    public void petEventsNearTheDeviceComeFirst() {
        // The position is set before home opens, so the event list is ordered from it: of the two
        // events, the Bengaluru one comes first.
        locate(12.9916, 77.5946);
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), R.id.pet_events_ll);
        PetEventsActivity events = next(home, PetEventsActivity.class);
        assertEquals(2, rows(events, R.id.recyle_pet_events));
        View first = row(events, R.id.recyle_pet_events, 0);
        assertEquals("Bengaluru Dog Show", text(first, R.id.events_name_tv));
        assertEquals("Palace Grounds, Jayamahal Road, Bengaluru", text(first, R.id.venue_name_tv));
        assertEquals("250", text(first, R.id.event_price));
        // The date is shown as day-month-year and the time in 12-hour form with AM or PM.
        assertEquals("24-01-2027", text(first, R.id.event_date));
        assertEquals("06:30 PM", text(first, R.id.event_time));
        assertEquals("Pet Adoption Camp", text(row(events, R.id.recyle_pet_events, 1), R.id.events_name_tv));
    }

    @Test
    public void bookTicketsAndSeeThemInMyTickets() throws Exception {
        logIn();
        locate(12.9984, 77.5922);
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), R.id.pet_events_ll);
        PetEventsActivity events = next(home, PetEventsActivity.class);
        row(events, R.id.recyle_pet_events, 0).findViewById(R.id.btn_bookTicket).performClick();
        TicketBookingActivity booking = next(events, TicketBookingActivity.class);
        View screen = booking.getWindow().getDecorView();
        assertEquals("Bengaluru Dog Show", text(screen, R.id.event_name_tvv));
        assertEquals("06:30 PM", text(screen, R.id.event_time));
        assertEquals("250", text(screen, R.id.event_price));

        ((Spinner) booking.findViewById(R.id.sinner_qty)).setSelection(2);
        settle();
        assertEquals("Qty:3", text(screen, R.id.txt_qty));
        assertEquals("750", text(screen, R.id.event_total_price));
        assertEquals("750", text(screen, R.id.event_final_price));
        click(screen, R.id.btn_confirm);
        WebViewPayment payment = next(booking, WebViewPayment.class);
        // No ticket exists before the gateway step; it is booked only after payOnGateway.
        assertEquals(0, backend.col("tickets").size());
        payOnGateway(payment);
        assertEquals("Ticket is successfully purchased. Your booking is confirmed.", toast());
        JsonObject ticket = backend.col("tickets").get(0).getAsJsonObject();
        assertEquals(3, ticket.get("ticketQuantity").getAsInt());
        assertEquals(750, ticket.get("totalPrice").getAsInt());

        home = next(payment, HomeActivity.class);
        // After payment the drawer's ticket row on the new home screen opens the booked tickets
        // list.
        click(home.getWindow().getDecorView(), R.id.ticket__ll);
        MyTicketActivity tickets = next(home, MyTicketActivity.class);
        assertEquals(1, rows(tickets, R.id.recycle_my_ticket));
        View row = row(tickets, R.id.recycle_my_ticket, 0);
        assertEquals("Bengaluru Dog Show", text(row, R.id.tv_event_name));
        assertEquals("Palace Grounds, Jayamahal Road, Bengaluru", text(row, R.id.tv_venue_name));
        assertEquals("24-01-2027", text(row, R.id.tv_date));
        assertEquals("06:30 PM", text(row, R.id.tv_time));
        assertEquals("250", text(row, R.id.tv_price));
        // This list writes the quantity as "Qty: 3", with a space, while the booking screen shows
        // "Qty:3".
        assertEquals("Qty: 3", text(row, R.id.qty_ticket));
    }

    @Test
    public void emptyListsShowNoData() throws Exception {
        // Replacing the whole collection with an empty array empties the organisation list the tab
        // loads.
        backend.db.put("organisations", new JsonArray());
        HomeActivity home = donationsTab();
        assertEquals("No organisations found", visibleText(home, R.id.no_data_tv));

        // No known position: nothing is near it.
        PetEventsActivity events = start(PetEventsActivity.class);
        assertEquals("No events found", visibleText(events, R.id.no_data_tv));

        // The ticket list is opened for a logged-in user who has booked nothing.
        logIn();
        MyTicketActivity tickets = start(MyTicketActivity.class);
        assertEquals("No tickets booked yet", visibleText(tickets, R.id.no_data_tv));
    }

    @Test
    public void eventsAndTicketsCloseTheLoaderOnAServerError() throws Exception {
        logIn();
        // Each failure is set just before the screen that makes that call is started.
        failHttp("user/eventsList");
        start(PetEventsActivity.class);
        assertFalse(loaderShown());
        failHttp("user/bookTicketList");
        start(MyTicketActivity.class);
        assertFalse(loaderShown());
    }

    @Test
    public void guestsAreAskedToLogIn() {
        // No logIn() here, so the details screen opens as a guest and shows the login dialog; Yes
        // starts LoginActivity and closes the dialog.
        DonationDetailsActivity details = openOrganisation(0);
        Dialog prompt = dialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.txt_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prompt.isShowing());

        // The booking screen is started directly with an event id; as a guest, confirming shows
        // the dialog, and No goes home without creating a payment request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketBookingActivity.class)
                .putExtra("id", "5f2e00000000000000000001");
        TicketBookingActivity booking = start(TicketBookingActivity.class, intent);
        click(booking.getWindow().getDecorView(), R.id.btn_confirm);
        dialog().findViewById(R.id.txt_no).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.col("payments").size());
    }

    @Test
    public void staticPagesShowTheirOwnContent() {
        // screens, items and starts pair by index: each drawer row opens its page, whose WebView
        // is filled with loadDataWithBaseURL HTML starting with that heading.
        Class<?>[] screens = {AboutUsActivity.class, ContactUsActivity.class, TermConditionActivity.class};
        int[] items = {R.id.about_us__ll, R.id.contact_us__ll, R.id.term__ll};
        String[] starts = {"<h3>About Us</h3>", "<h3>Contact Us</h3>", "<h3>Terms and Conditions</h3>"};
        HomeActivity home = home();
        for (int i = 0; i < screens.length; i++) {
            click(home.getWindow().getDecorView(), items[i]);
            // asSubclass gives next() a Class of Activity, as the array holds plain Class values.
            Activity page = next(home, screens[i].asSubclass(Activity.class));
            WebView web = page.findViewById(R.id.webUrl);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith(starts[i]));
        }
    }
}
