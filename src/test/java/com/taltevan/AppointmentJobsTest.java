/*
 * Drives the app's appointment screens end to end: a service's appointment list with search and
 * refresh, the pet-type and plan filters, likes on appointments and reviews, the details and
 * provider profile, booking with online payment or a held plan, and rating one's own bookings.
 * Each test logs in or stays a guest, seeds or edits backend collections directly, then walks the
 * screens by clicking views and opening the intent each screen started through next. Every click,
 * tap and start settles the main looper and the HTTP dispatcher, so assertions see the state after
 * the server's answers were bound. Routes broken with failHttp are put back after each test, or
 * earlier when a test calls mendRoutes itself.
 */
package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.activity.AppointmentBookingActivity;
import com.taltevan.activity.AppointmentDetailedActivity;
import com.taltevan.activity.AppointmentListActivity;
import com.taltevan.activity.FilterActivity;
import com.taltevan.activity.FilterAppListActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.MyAppointmentsActivity;
import com.taltevan.activity.ProviderProfileActivity;
import com.taltevan.activity.WebViewPayment;
import com.taltevan.backend.Backend;
import com.taltevan.sharedpreference.SharedPreferenceWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class AppointmentJobsTest extends AppTestBase {
    /**
     * Id of the appointment the booking tests open; its booking screen shows a fee of Rs 800, and
     * bookings and payments made from it record this id.
     */
    private static final String FULL_GROOMING = "5f1d00000000000000000001";

    /** Home -> Services tab -> a service tile: the appointment list of that service. */
    private static AppointmentListActivity serviceList(int tile) {
        // Opens HomeActivity with the same empty id extra that home() passes, but without granting
        // the camera and storage permissions.
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", ""));
        // The Services tab is selected first so that the service tiles are shown; the tile click
        // then starts the list screen, and next takes its intent from home.
        click(home.getWindow().getDecorView(), R.id.services_linear);
        click(home.getWindow().getDecorView(), tile);
        return next(home, AppointmentListActivity.class);
    }

    /** Taps a pet type on a filter screen; its adapter reports the choice when it rebinds the row. */
    private static void choose(Activity filter, int position) {
        // The first row call lays the list out so the row's view exists before its click area is
        // pressed.
        row(filter, R.id.listview, position).findViewById(R.id.rel_click).performClick();
        // Laying out again makes the adapter rebind the row, which is when it reports the choice
        // to the filter screen; without this second pass Apply would still see no selection.
        row(filter, R.id.listview, position);
    }

    private static int heart(View row) {
        // Compares drawables by the resource id they were created from, so callers check against
        // R.drawable.heart_s or heart_un instead of bitmaps.
        return shadowOf(((ImageView) row.findViewById(R.id.img_heart)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the day cell of the given date on the booking screen's month grid. */
    private static void pickDay(Activity booking, LocalDate day) {
        // Each grid item is a Date; it is turned into a LocalDate in the system zone so that only
        // the calendar day is compared.
        GridView grid = booking.findViewById(R.id.calendar_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            Date date = (Date) grid.getItemAtPosition(i);
            if (date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(day)) {
                // The clicked view is built fresh from the adapter; the listener gets position i
                // and id i. Fails below when the shown month has no cell for that day.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    private static JsonObject appointment(String id) {
        // Gives the backend's record itself, so an edit to it, like the fee change in the
        // date-and-fee test, is what the screens load afterwards.
        return backend.byId("appointments", id);
    }

    @Test
    public void listShowsServiceNearestFirstSearchesAndRefreshes() throws Exception {
        logIn();
        locate(22.5726, 88.3639); // Kolkata
        // The location is set before the list opens, so the rows come back ordered by distance
        // from it, nearest at row 0.
        AppointmentListActivity list = serviceList(R.id.constraintLayout7);

        assertEquals(4, rows(list, R.id.rv_appointmentList));
        View first = row(list, R.id.rv_appointmentList, 0);
        assertEquals("Cat Spa Bath", text(first, R.id.txt_pet));
        assertEquals("Whiskers Spa", text(first, R.id.txt_provider));
        assertEquals("Rs 600", text(first, R.id.txt_rs));
        assertEquals("10:00 AM-07:00 PM", text(first, R.id.txt_am));
        assertEquals("Cat", text(first, R.id.txt_animal));
        assertEquals("1 Likes", text(first, R.id.tv_likes));
        // With this location the appointment at row 2 in the like test comes first, so ordering
        // depends on where the device is.
        assertEquals("Nail Trim", text(row(list, R.id.rv_appointmentList, 1), R.id.txt_pet));

        ((SearchView) list.findViewById(R.id.rel_serach)).setQuery("BATH", false);
        // The query is upper-case yet still keeps two rows, so the search ignores case; submit is
        // false, so only the text change filters.
        assertEquals(2, rows(list, R.id.rv_appointmentList));
        assertEquals("Bath and Brush", text(row(list, R.id.rv_appointmentList, 1), R.id.txt_pet));

        // Refresh drops the search and reloads the service, bringing back all four rows.
        click(list.getWindow().getDecorView(), R.id.rel_ref);
        assertEquals(4, rows(list, R.id.rv_appointmentList));
    }

    @Test
    public void filterScreensNarrowByPetTypeOrGoToPlans() throws Exception {
        logIn();
        AppointmentListActivity list = serviceList(R.id.constraintLayout9);
        // This tile's service has three appointments, against four in the other service.
        assertEquals(3, rows(list, R.id.rv_appointmentList));

        click(list.getWindow().getDecorView(), R.id.rel_filter);
        FilterAppListActivity filter = next(list, FilterAppListActivity.class);
        // Apply with no pet type chosen stays on the filter screen and only shows the toast.
        click(filter.getWindow().getDecorView(), R.id.rel_apply);
        assertEquals("Please Select filter", toast());
        choose(filter, 2);
        click(filter.getWindow().getDecorView(), R.id.rel_apply);
        // The filter reopens the list screen instead of returning a result, which is why next is
        // taken from the filter screen.
        list = next(filter, AppointmentListActivity.class);
        assertEquals(1, rows(list, R.id.rv_appointmentList));
        assertEquals("Bird Health Check", text(row(list, R.id.rv_appointmentList, 0), R.id.txt_pet));

        click(list.getWindow().getDecorView(), R.id.rel_filter);
        // The extra pet types are inserted after the list screen asked for the filter screen but
        // before next creates it, so the screen's fetch includes them and position 33 exists.
        for (int i = 0; i < 30; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("petName", "Pet " + i);
            backend.insert("petTypes", type);
        }
        filter = next(list, FilterAppListActivity.class);
        choose(filter, 33);
        // Reset clears the choice made at position 33, so the following Apply is refused like an
        // empty one.
        click(filter.getWindow().getDecorView(), R.id.rel_reset);
        click(filter.getWindow().getDecorView(), R.id.rel_apply);
        assertEquals("Please Select filter", toast());
        choose(filter, 1);
        click(filter.getWindow().getDecorView(), R.id.rel_apply);
        list = next(filter, AppointmentListActivity.class);
        // No appointment of this service matches the type at position 1, so the empty label is
        // shown in place of rows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_data).getVisibility());

        // The other filter icon opens the plan filter, whose Apply goes to HomeActivity with the
        // chosen pet name as id and the string "true" as filter.
        click(list.getWindow().getDecorView(), R.id.img_filter);
        FilterActivity plans = next(list, FilterActivity.class);
        choose(plans, 33);
        click(plans.getWindow().getDecorView(), R.id.rel_reset);
        click(plans.getWindow().getDecorView(), R.id.rel_apply);
        assertEquals("Please Select filter", toast());
        choose(plans, 0);
        click(plans.getWindow().getDecorView(), R.id.rel_apply);
        Intent home = shadowOf(plans).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Dog", home.getStringExtra("id"));
        assertEquals("true", home.getStringExtra("filter"));
    }

    @Test
    public void likeTogglesHeartAndCountAndGuestsAreRefused() throws Exception {
        logIn();
        AppointmentListActivity list = serviceList(R.id.constraintLayout7);
        // No location is set here, so the list order differs from the first test and this
        // appointment sits at row 2, not liked by this user and with one like from before.
        View row = row(list, R.id.rv_appointmentList, 2);
        assertEquals("Cat Spa Bath", text(row, R.id.txt_pet));
        assertEquals(R.drawable.heart_un, heart(row));

        // The heart reacts to touch events, so it gets a full down-and-up tap instead of
        // performClick.
        tap(row.findViewById(R.id.click_img));
        assertEquals("Appointment liked", toast());
        // The row is fetched again so the assertions read the view bound after the list changed.
        row = row(list, R.id.rv_appointmentList, 2);
        assertEquals("2 Likes", text(row, R.id.tv_likes));
        assertEquals(R.drawable.heart_s, heart(row));
        // The stored like array grows from one to two entries, which is where the "2 Likes" text
        // comes from.
        assertEquals(2, appointment("5f1d00000000000000000003").getAsJsonArray("likeByArray").size());

        tap(row.findViewById(R.id.click_img));
        assertEquals("Appointment unliked", toast());
        row = row(list, R.id.rv_appointmentList, 2);
        assertEquals("1 Likes", text(row, R.id.tv_likes));
        assertEquals(R.drawable.heart_un, heart(row));

        // An empty token makes the user a guest: the like is refused with a toast and the stored
        // array stays at one entry.
        SharedPreferenceWriter.getInstance(list).writeStringValue("jwtToken", "");
        tap(row.findViewById(R.id.click_img));
        assertEquals("Session expired, please log in again", toast());
        assertEquals(1, appointment("5f1d00000000000000000003").getAsJsonArray("likeByArray").size());
        // With the like route failing, the tap must still leave no loading dialog on screen.
        failHttp("user/likeUnlikeAppointment");
        tap(row.findViewById(R.id.click_img));
        assertFalse(loaderShown());
    }

    @Test
    public void detailsShowFeeHoursProviderAndReviewsAndLikeAReview() throws Exception {
        logIn();
        AppointmentListActivity list = serviceList(R.id.constraintLayout7);
        // Row 0 of this unlocated list is the appointment whose details follow.
        row(list, R.id.rv_appointmentList, 0).performClick();
        AppointmentDetailedActivity details = next(list, AppointmentDetailedActivity.class);
        View root = details.getWindow().getDecorView();

        assertEquals("Full Grooming", text(root, R.id.tv_pet_type));
        assertEquals("Rs 800", text(root, R.id.tv_price));
        assertEquals("09:00 AM-06:00 PM", text(root, R.id.tv_time));
        assertEquals("Happy Paws Grooming", text(root, R.id.tv_provider_name));
        assertEquals("14 MG Road, Bengaluru", text(root, R.id.tv_address));
        assertEquals("0 Likes", text(root, R.id.tv_likes));
        assertEquals(2, rows(details, R.id.rv_appointDetail));
        // Row 1 is the second of the two reviews, not yet liked by anyone.
        View review = row(details, R.id.rv_appointDetail, 1);
        assertEquals("Meera Nair", text(review, R.id.txt_name));
        assertEquals("Gentle staff, a little slow.", text(review, R.id.txt_time));
        assertEquals("0 Likes", text(review, R.id.tv_likes));

        // The review heart takes an ordinary click, unlike the appointment heart, which needs a
        // tap.
        click(review, R.id.heart_like_co);
        assertEquals("Review liked", toast());
        review = row(details, R.id.rv_appointDetail, 1);
        assertEquals("1 Likes", text(review, R.id.tv_likes));
        assertEquals(R.drawable.heart_s, heart(review));
        // The review's stored like array now holds one entry, matching the count shown.
        assertEquals(1, backend.byId("reviews", "5f1f00000000000000000002").getAsJsonArray("likeByArray").size());
    }

    @Test
    public void providerProfileOpensFromTheDetails() {
        // Details opened directly by appointment id, without logging in; "value" is passed as the
        // string "false".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailedActivity.class)
                .putExtra("Appointid", "5f1d00000000000000000007").putExtra("value", "false");
        AppointmentDetailedActivity details = start(AppointmentDetailedActivity.class, intent);
        // The provider block opens the profile of that appointment's provider.
        click(details.getWindow().getDecorView(), R.id.const_click);
        ProviderProfileActivity profile = next(details, ProviderProfileActivity.class);
        View root = profile.getWindow().getDecorView();
        assertEquals("Feathers and Fins Vet", text(root, R.id.tv_provider));
        assertEquals("Bird", text(root, R.id.tv_pet_type));
        assertEquals("09:30 AM-05:30 PM", text(root, R.id.tv_time));
        assertEquals("7 Anna Salai, Chennai", text(root, R.id.tv_address));
    }

    @Test
    public void providerProfileClosesTheLoaderOnAServerError() {
        // The route is broken before the screen starts, so its first request already fails while
        // start settles.
        failHttp("user/getSellerDetails");
        start(ProviderProfileActivity.class);
        assertFalse(loaderShown());
    }

    private static AppointmentBookingActivity bookingScreen(String appointmentId) {
        // Opens the details straight from an appointment id, then its book button, so booking
        // tests skip the list screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailedActivity.class)
                .putExtra("Appointid", appointmentId).putExtra("value", "false");
        AppointmentDetailedActivity details = start(AppointmentDetailedActivity.class, intent);
        click(details.getWindow().getDecorView(), R.id.tv_book);
        return next(details, AppointmentBookingActivity.class);
    }

    @Test
    public void bookAndPayOnlineRecordsOnlyAPaidBooking() throws Exception {
        logIn();
        AppointmentBookingActivity booking = bookingScreen(FULL_GROOMING);
        View root = booking.getWindow().getDecorView();
        assertEquals("Rs 800", text(root, R.id.tv_price));
        // The plan checkbox stays hidden because this user holds no plan.
        assertEquals(View.GONE, root.findViewById(R.id.check).getVisibility());
        LocalDate day = LocalDate.now();
        pickDay(booking, day);
        click(root, R.id.btn_confirmBooking);
        // The toast echoes the picked day in ISO form, the same text the booking later stores as
        // its date.
        assertEquals(day.toString(), toast());
        WebViewPayment payment = next(booking, WebViewPayment.class);
        assertEquals("Appointment", payment.getIntent().getStringExtra("purpose"));
        // The payment request is created before the gateway page shows: its amount is the Rs 800
        // fee and its email comes from the logged-in session.
        JsonObject request = backend.col("payments").get(0).getAsJsonObject();
        assertEquals(800, request.get("amount").getAsInt());
        assertEquals("asha@example.com", Backend.str(request, "email"));

        // Back from the gateway without paying: nothing is booked.
        android.webkit.WebView page = payment.findViewById(R.id.webUrl);
        // The gateway's redirect is faked with a Failed status; the app reads the status from the
        // URL and books nothing.
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.baseUrl()
                + "payment/done?payment_id=MOJO0000000000&payment_status=Failed&payment_request_id=x");
        settle();
        assertEquals("Payment not received", toast());
        assertEquals(0, backend.col("appointmentBookings").size());

        // Only once the newest payment request is marked paid and the redirect carries its id is
        // the booking stored, a notification added and HomeActivity started.
        payOnGateway(payment);
        assertEquals("Your appointment is confirmed.", toast());
        assertEquals(HomeActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        JsonObject booked = backend.col("appointmentBookings").get(0).getAsJsonObject();
        assertEquals(FULL_GROOMING, Backend.str(booked, "appointmentId"));
        assertEquals(day.toString(), Backend.str(booked, "appointmentDate"));
        assertEquals(800, booked.get("appointmentPayAmount").getAsInt());
        assertEquals("Appointment booked", Backend.str(backend.col("notifications").get(0).getAsJsonObject(), "notiTitle"));
    }

    @Test
    public void bookingNeedsADateAndAFeeOverTen() throws Exception {
        logIn();
        // A fee of exactly 10 is refused by the minimum-price check below, so the fee has to be
        // above 10.
        appointment(FULL_GROOMING).addProperty("appointmentFee", 10);
        AppointmentBookingActivity booking = bookingScreen(FULL_GROOMING);
        View root = booking.getWindow().getDecorView();
        // Without a day picked, the date check answers first, before the fee is looked at.
        click(root, R.id.btn_confirmBooking);
        assertEquals("Please select date", toast());
        pickDay(booking, LocalDate.now());
        click(root, R.id.btn_confirmBooking);
        assertEquals("Appointment price should be minimum Rs.10.", toast());
        // The refused booking opens no payment screen and creates no payment request.
        assertNull(shadowOf(booking).getNextStartedActivity());
        assertEquals(0, backend.col("payments").size());
    }

    @Test
    public void appointmentScreensCloseTheirLoaderOnServerErrors() throws Exception {
        JsonObject user = logIn();
        failHttp("user/getAppointmentListForUser");
        start(AppointmentListActivity.class);
        assertFalse(loaderShown());

        // With the details request failing, the booking screen never gets the Rs 800 fee, so
        // confirming stops at the minimum-price toast instead of the payment screen.
        failHttp("user/getAppointmentDetailForUser");
        failHttp("user/getUserDetails");
        AppointmentBookingActivity booking = bookingScreen(FULL_GROOMING);
        assertFalse(loaderShown());
        pickDay(booking, LocalDate.now());
        click(booking.getWindow().getDecorView(), R.id.btn_confirmBooking);
        assertEquals("Appointment price should be minimum Rs.10.", toast());
        // Routes are mended here so the next booking screen loads normally; the routes broken
        // after this are put back once the test ends.
        mendRoutes();

        // A plan bought three days ago shows the plan checkbox, as the held-plan test checks, so
        // the plan booking path can be reached.
        holdPlan(user, LocalDate.now().minusDays(3).toString());
        booking = bookingScreen(FULL_GROOMING);
        View root = booking.getWindow().getDecorView();
        // The payment route fails on the paid path first; ticking the plan checkbox afterwards
        // switches to the direct booking route, which is then failed too.
        failHttp("user/instaMojoPayment");
        pickDay(booking, LocalDate.now());
        click(root, R.id.btn_confirmBooking);
        assertFalse(loaderShown());
        failHttp("user/apointmentBooking");
        click(root, R.id.check);
        click(root, R.id.btn_confirmBooking);
        assertFalse(loaderShown());
    }

    /** A plan of the provider's service bought by the user, as the subscriptions area stores it. */
    private static JsonObject holdPlan(JsonObject user, String boughtOn) {
        // The plan allows one service per month for three months and lists the provider whose
        // appointment the tests book.
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionTitle", "Grooming Monthly");
        plan.addProperty("subscriptionPrice", 1500);
        plan.addProperty("petType", "Dog");
        plan.addProperty("validityInMonths", 3);
        plan.addProperty("servicePerMonth", 1);
        plan.addProperty("serviceCategory", "Pet Grooming");
        plan.add("sellerIds", new JsonArray());
        plan.getAsJsonArray("sellerIds").add("5f1c00000000000000000001");
        // The plan's _id is read after this insert, so the insert gives the passed object its id.
        backend.insert("plans", plan);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", Backend.str(user, "_id"));
        purchase.addProperty("subscriptionId", Backend.str(plan, "_id"));
        purchase.addProperty("sellerId", "5f1c00000000000000000001");
        // createdAt is set to the given day at 10:00 UTC; the booking screen judges from it
        // whether the plan is still valid.
        backend.insert("subscriptionPurchases", purchase).addProperty("createdAt", boughtOn + "T10:00:00.000Z");
        return plan;
    }

    @Test
    public void bookWithAHeldPlanWithinItsMonthlyServices() throws Exception {
        JsonObject user = logIn();
        // Bought four months ago with three months of validity, this plan has run out and the
        // checkbox stays hidden.
        holdPlan(user, LocalDate.now().minusMonths(4).toString());
        assertEquals(View.GONE, bookingScreen(FULL_GROOMING).findViewById(R.id.check).getVisibility());

        // The plan bought three days ago is valid and shows the checkbox.
        JsonObject plan = holdPlan(user, LocalDate.now().minusDays(3).toString());
        AppointmentBookingActivity booking = bookingScreen(FULL_GROOMING);
        View root = booking.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.check).getVisibility());
        click(root, R.id.check);
        LocalDate day = LocalDate.now();
        pickDay(booking, day);
        click(root, R.id.btn_confirmBooking);
        // With the plan ticked the booking is stored at once with the plan's id and no payment
        // request is made.
        assertEquals("Your appointment is booked for " + day, toast());
        JsonObject booked = backend.col("appointmentBookings").get(0).getAsJsonObject();
        assertEquals(Backend.str(plan, "_id"), Backend.str(booked, "subscriptionId"));
        assertEquals(0, backend.col("payments").size());

        // servicePerMonth is 1, so a second booking in the same month is refused and the count
        // stays at one.
        click(root, R.id.btn_confirmBooking);
        assertEquals("Your plan's services for this month are used up", toast());
        assertEquals(1, backend.col("appointmentBookings").size());
    }

    /**
     * Inserts a booking straight into the backend, without payment, and gives back the stored
     * record.
     */
    private static JsonObject booked(JsonObject user, String appointmentId, LocalDate day) {
        JsonObject booking = new JsonObject();
        booking.addProperty("userId", Backend.str(user, "_id"));
        booking.addProperty("appointmentId", appointmentId);
        booking.addProperty("appointmentDate", day.toString());
        return backend.insert("appointmentBookings", booking);
    }

    @Test
    public void myAppointmentsSplitByDateAndARatingBecomesAReview() throws Exception {
        JsonObject user = logIn();
        // Two bookings lie in the past (two and six days ago), one is today and one is five days
        // ahead.
        JsonObject past = booked(user, "5f1d00000000000000000005", LocalDate.now().minusDays(2));
        JsonObject earlier = booked(user, "5f1d00000000000000000004", LocalDate.now().minusDays(6));
        booked(user, "5f1d00000000000000000006", LocalDate.now());
        booked(user, "5f1d00000000000000000007", LocalDate.now().plusDays(5));
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", ""));
        click(home.getWindow().getDecorView(), R.id.my_appoint__ll);
        MyAppointmentsActivity mine = next(home, MyAppointmentsActivity.class);
        View root = mine.getWindow().getDecorView();

        // The screen opens on the past bookings, newest first: two days ago at Rs 500, then six
        // days ago at Rs 250.
        assertEquals(2, rows(mine, R.id.frameAppointments));
        assertEquals("Rs 250", text(row(mine, R.id.frameAppointments, 1), R.id.tv_price));
        View row = row(mine, R.id.frameAppointments, 0);
        assertEquals("City Vet Clinic", text(row, R.id.tv_service_provider));
        assertEquals("Rs 500", text(row, R.id.tv_price));
        // An eleven-digit rating, too large for an int, gets the same range toast as 6 rather than
        // failing.
        type(row, R.id.et_rating, "99999999999");
        click(row, R.id.bt_add_rating);
        assertEquals("Please enter rating between 1 to 5", toast());
        type(row, R.id.et_rating, "6");
        click(row, R.id.bt_add_rating);
        assertEquals("Please enter rating between 1 to 5", toast());
        type(row, R.id.et_rating, "4");
        click(row, R.id.bt_add_rating);
        assertEquals("Thanks for rating your appointment", toast());
        // A rating sends the user back to HomeActivity with an empty id extra.
        assertEquals("", next(mine, HomeActivity.class).getIntent().getStringExtra("id"));
        // The returned record is the stored one, so the rating the server writes shows up on it
        // directly.
        assertEquals(4, past.get("rating").getAsInt());
        // A second rating of the same booking is refused.
        click(row, R.id.bt_add_rating);
        assertEquals("You have already rated this appointment", toast());

        // The ongoing tab holds only today's booking, at Rs 350.
        click(root, R.id.txt_ongoing);
        assertEquals("Rs 350", text(row(mine, R.id.frameAppointments, 0), R.id.tv_price));
        click(root, R.id.txt_upcoming);
        row = row(mine, R.id.frameAppointments, 0);
        assertEquals("Rs 400", text(row, R.id.tv_price));
        // Upcoming bookings can be rated too, with the same range check.
        type(row, R.id.et_rating, "99999999999");
        click(row, R.id.bt_add_rating);
        assertEquals("Please enter rating between 1 to 5", toast());
        type(row, R.id.et_rating, "5");
        click(row, R.id.bt_add_rating);
        assertEquals("", next(mine, HomeActivity.class).getIntent().getStringExtra("id"));

        click(root, R.id.txt_past);
        // The past tab still lists both past bookings in the same order after the first was rated.
        assertEquals(2, rows(mine, R.id.frameAppointments));
        assertEquals("Rs 500", text(row(mine, R.id.frameAppointments, 0), R.id.tv_price));
        row = row(mine, R.id.frameAppointments, 1);
        assertEquals("Rs 250", text(row, R.id.tv_price));
        type(row, R.id.et_rating, "3");
        click(row, R.id.bt_add_rating);
        assertEquals("Thanks for rating your appointment", toast());
        assertEquals(3, earlier.get("rating").getAsInt());
        click(root, R.id.txt_upcoming);
        // The upcoming booking rated with 5 is still listed under the upcoming tab.
        assertEquals(1, rows(mine, R.id.frameAppointments));
        assertEquals("Rs 400", text(row(mine, R.id.frameAppointments, 0), R.id.tv_price));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailedActivity.class)
                .putExtra("Appointid", "5f1d00000000000000000005").putExtra("value", "false");
        // The booking rated 4 now appears as the second review of that appointment, under the
        // logged-in user's name.
        AppointmentDetailedActivity details = start(AppointmentDetailedActivity.class, intent);
        assertEquals(2, rows(details, R.id.rv_appointDetail));
        assertEquals("Asha Rao", text(row(details, R.id.rv_appointDetail, 1), R.id.txt_name));
    }

    @Test
    public void guestsAreAskedToLogInForUpcomingAppointments() {
        MyAppointmentsActivity mine = start(MyAppointmentsActivity.class);
        // A guest gets no rows, and the upcoming tab answers with a dialog whose yes button starts
        // LoginActivity.
        assertEquals(0, rows(mine, R.id.frameAppointments));
        click(mine.getWindow().getDecorView(), R.id.txt_upcoming);
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.txt_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
