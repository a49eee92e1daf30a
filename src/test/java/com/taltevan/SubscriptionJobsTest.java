/*
 * Robolectric tests of the subscription screens: the plans list with likes and pet filter, plan
 * details and payment, custom plans, and the user's own subscriptions. Each test drives screens
 * through the AppTestBase helpers, then checks both the views and the collections of the
 * in-process backend, such as plans, payments and subscriptionPurchases. The seeded data supplies
 * five plans, the sellers and the pet types, and the assertions depend on it. Server errors come
 * from failHttp, and delayed answers from routes installed on the backend.
 */
package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.activity.AppointmentBookingActivity;
import com.taltevan.activity.CustomizeSubscription;
import com.taltevan.activity.FilterActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.MySubscriptionActivity;
import com.taltevan.activity.SubscriptionDetailsActivity;
import com.taltevan.activity.WebViewPayment;
import com.taltevan.backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.locks.LockSupport;

public class SubscriptionJobsTest extends AppTestBase {

    /**
     * Opens HomeActivity with an empty "id" extra, then taps sub_linear to switch to the
     * subscriptions tab.
     */
    private static HomeActivity subscriptionsTab() {
        HomeActivity home = start(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", ""));
        click(home.getWindow().getDecorView(), R.id.sub_linear);
        return home;
    }

    /**
     * settle runs after setSelection, so any loading the selection listener starts finishes before
     * the caller asserts on the next spinner.
     */
    private static void choose(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    @Test
    public void plansListFilterByPetAndLike() throws IOException {
        String userId = logIn().get("_id").getAsString();
        HomeActivity home = subscriptionsTab();
        // The five seeded plans all show without a filter, and row 0 is the plan with a single
        // existing like.
        assertEquals(5, rows(home, R.id.rv_subscription));
        View plan = row(home, R.id.rv_subscription, 0);
        assertEquals("Dog Grooming Basic", text(plan, R.id.tv_sub_title));
        assertEquals("Rs 499", text(plan, R.id.tv_sub_price));
        assertEquals("3 months", text(plan, R.id.tv_validity));
        assertEquals("1 Likes", text(plan, R.id.tv_likes));

        // A like appends this user's entry after the existing one in likeByArray, so the user is
        // at index 1 and the count shows 2. A second tap removes the entry, bringing the array
        // size and the count back to 1.
        click(plan, R.id.img_heart);
        assertEquals("Subscription plan liked", toast());
        assertEquals("2 Likes", text(row(home, R.id.rv_subscription, 0), R.id.tv_likes));
        JsonArray likes = backend.byId("plans", "5f1e00000000000000000001").getAsJsonArray("likeByArray");
        assertEquals(userId, Backend.str(likes.get(1).getAsJsonObject(), "userId"));
        click(row(home, R.id.rv_subscription, 0), R.id.img_heart);
        assertEquals("Subscription plan unliked", toast());
        assertEquals("1 Likes", text(row(home, R.id.rv_subscription, 0), R.id.tv_likes));
        assertEquals(1, likes.size());
        // Filtering for Cat leaves exactly one plan. Row 1 of the filter list is Cat, and applying
        // the filter opens a new HomeActivity.
        click(home.getWindow().getDecorView(), R.id.tv_filter);
        FilterActivity filter = next(home, FilterActivity.class);
        View cat = row(filter, R.id.listview, 1);
        assertEquals("Cat", text(cat, R.id.text));
        click(cat, R.id.rel_click);
        row(filter, R.id.listview, 1); // the rebind hands the chosen pet name to the screen
        click(filter.getWindow().getDecorView(), R.id.rel_apply);
        HomeActivity filtered = next(filter, HomeActivity.class);
        assertEquals(1, rows(filtered, R.id.rv_subscription));
        assertEquals("Cat Spa Plan", text(row(filtered, R.id.rv_subscription, 0), R.id.tv_sub_title));

        // A pet with no plans, passed with the "filter" extra, must reveal the empty-state text.
        HomeActivity none = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("id", "Rabbit").putExtra("filter", "true"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data_tv).getVisibility());
    }

    @Test
    public void planDetailsAndPurchaseRecordedOnlyWhenPaid() throws IOException {
        String userId = logIn().get("_id").getAsString();
        HomeActivity home = subscriptionsTab();
        // Row 3 is the yearly dog health plan. Its details screen shows the price as a bare
        // number, while the list shows it with a currency prefix.
        row(home, R.id.rv_subscription, 3).performClick();
        SubscriptionDetailsActivity details = next(home, SubscriptionDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertEquals("Dog Health Yearly", text(screen, R.id.sup_details_title));
        assertEquals("1299", text(screen, R.id.sup_price));
        assertEquals("Dog", text(screen, R.id.sup_type));
        assertEquals("12 months", text(screen, R.id.sup_val_month));
        assertEquals("2 Likes", text(screen, R.id.tv_no_likes));
        View provider = row(details, R.id.rvSubscriptions, 0);
        assertEquals("City Vet Clinic", text(provider, R.id.tv_service_name));
        assertEquals("Vet Appointment", text(provider, R.id.tv_pet_catogry));

        // Booking the plan through a provider opens the payment page and records a payment request
        // whose amount equals the plan price.
        click(provider, R.id.book_sup_cons);
        WebViewPayment payment = next(details, WebViewPayment.class);
        JsonObject request = backend.col("payments").get(0).getAsJsonObject();
        assertEquals("Subscription", Backend.str(request, "purpose"));
        assertEquals("1299", Backend.str(request, "amount"));

        // The gateway returns from a payment that failed: the stand-in refuses to record it.
        WebView page = payment.findViewById(R.id.webUrl);
        // onPageFinished is called directly with the return URL the payment page would load. It
        // carries a Failed status and the recorded request id, so no purchase may be stored.
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.baseUrl() + "payment/done?payment_id=MOJOFAILED"
                + "&payment_status=Failed&payment_request_id=" + Backend.str(request, "_id"));
        settle();
        assertEquals("Payment not received", toast());
        assertEquals(0, backend.col("subscriptionPurchases").size());

        // After a successful payment the screen shows a toast and starts an intent with an empty
        // "id" extra. It also stores one purchase linking the user, the plan and its seller, and
        // sends one notification to the user.
        payOnGateway(payment);
        assertEquals("Subscription plan purchased successfully.", toast());
        assertEquals("", shadowOf(payment).getNextStartedActivity().getStringExtra("id"));
        JsonObject purchase = backend.col("subscriptionPurchases").get(0).getAsJsonObject();
        assertEquals(userId, Backend.str(purchase, "userId"));
        assertEquals("5f1e00000000000000000004", Backend.str(purchase, "subscriptionId"));
        assertEquals("5f1c00000000000000000003", Backend.str(purchase, "sellerId"));
        assertEquals(1, backend.all("notifications", n -> userId.equals(Backend.str(n, "userId"))).size());
    }

    @Test
    public void planPaymentSendsTheContactOfUserDetailsThatArriveAfterThePlan() throws IOException {
        logIn();
        failHttp("user/getUserDetails"); // keeps its own answer to put back when the test ends
        // the user details answer after the plan
        backend.route("user/getUserDetails", req -> {
            LockSupport.parkNanos(500_000_000L);
            return Backend.ok("User details", backend.user(req));
        });
        SubscriptionDetailsActivity details = start(SubscriptionDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SubscriptionDetailsActivity.class).putExtra("id", "5f1e00000000000000000004"));
        click(row(details, R.id.rvSubscriptions, 0), R.id.book_sup_cons);
        JsonObject request = backend.col("payments").get(0).getAsJsonObject();
        assertEquals("asha@example.com", Backend.str(request, "email"));
        assertEquals("9876543210", Backend.str(request, "phone"));
    }

    @Test
    public void subscriptionScreensCloseTheLoaderOnAServerError() throws IOException {
        logIn();
        // Each screen is started with its endpoints failing, and its loader must be closed after
        // the error instead of left spinning.
        failHttp("user/getPurchaseSubscription");
        start(MySubscriptionActivity.class);
        assertFalse(loaderShown());
        failHttp("user/subscriptionDetail");
        failHttp("user/getUserDetails");
        start(SubscriptionDetailsActivity.class);
        assertFalse(loaderShown());
    }

    @Test
    public void customPlanFromChainedChoicesWithValidations() throws IOException {
        String userId = logIn().get("_id").getAsString();
        HomeActivity home = subscriptionsTab();
        click(home.getWindow().getDecorView(), R.id.tv_custom_plan);
        CustomizeSubscription custom = next(home, CustomizeSubscription.class);
        View form = custom.getWindow().getDecorView();

        // Submitting reports only the first missing field, in this order: title, pet type, number
        // of services, category, seller, donation. The form is filled one field at a time to walk
        // through every message.
        click(form, R.id.buy_bt);
        assertEquals("Please enter title", toast());
        type(form, R.id.et_sup_title, "Bruno's grooming");
        click(form, R.id.buy_bt);
        assertEquals("Please Select PetType", toast());
        choose(custom, R.id.spin_pet_type, 1);
        assertEquals("Dog", text(form, R.id.tv_service_type));
        click(form, R.id.buy_bt);
        assertEquals("Please enter number of services ", toast());
        type(form, R.id.et_no_services, "4");
        click(form, R.id.buy_bt);
        assertEquals("Please Select Type of Category ", toast());
        // The category spinner counts a leading "Select" entry, so a count of 3 means two
        // categories for Dog. Position 1 in each spinner is the first real choice.
        assertEquals(3, ((Spinner) custom.findViewById(R.id.spin_service_list)).getCount());
        choose(custom, R.id.spin_service_list, 1);
        assertEquals("Pet Grooming", text(form, R.id.tv_service_catogry));
        click(form, R.id.buy_bt);
        assertEquals("Please Select Type of Seller ", toast());
        choose(custom, R.id.spin_seller_list, 1);
        assertEquals("Happy Paws Grooming", text(form, R.id.tv_seller_list));
        click(form, R.id.buy_bt);
        assertEquals("Please Enter Donation ", toast());
        type(form, R.id.et_no_donation, "6");
        click(form, R.id.buy_bt);
        assertEquals("Your custom subscription plan has been created", toast());

        // The new plan takes 4 from the services field as servicePerMonth and 6 from the donation
        // field as validityInMonths, and names the chosen seller first in sellerIds.
        JsonObject plan = backend.find("plans", p -> userId.equals(Backend.str(p, "userId")));
        assertEquals("Bruno's grooming", Backend.str(plan, "subscriptionTitle"));
        assertEquals("Pet Grooming", Backend.str(plan, "serviceCategory"));
        assertEquals("5f1c00000000000000000001", plan.getAsJsonArray("sellerIds").get(0).getAsString());
        assertEquals(4, plan.get("servicePerMonth").getAsInt());
        assertEquals(6, plan.get("validityInMonths").getAsInt());
        HomeActivity again = subscriptionsTab();
        // The custom plan appears after the five seeded plans, at index 5.
        assertEquals("Bruno's grooming", text(row(again, R.id.rv_subscription, 5), R.id.tv_sub_title));
    }

    @Test
    public void customPlanForgetsTheChoicesOfAnotherPetType() throws IOException {
        logIn();
        JsonObject hamster = new JsonObject();
        hamster.addProperty("petName", "Hamster");
        // Adding Hamster to the pet types makes it position 5 in the pet spinner.
        backend.insert("petTypes", hamster);
        CustomizeSubscription custom = start(CustomizeSubscription.class);
        View form = custom.getWindow().getDecorView();
        type(form, R.id.et_sup_title, "Bruno's grooming");
        type(form, R.id.et_no_services, "4");
        type(form, R.id.et_no_donation, "6");
        choose(custom, R.id.spin_pet_type, 1);
        choose(custom, R.id.spin_service_list, 1);
        choose(custom, R.id.spin_seller_list, 1);
        // Changing the pet type after category and seller were chosen clears both choices, so
        // submitting stops at the category check again.
        choose(custom, R.id.spin_pet_type, 4);
        click(form, R.id.buy_bt);
        assertEquals("Please Select Type of Category ", toast());
        // No seller visits rabbits, Hamster has no category: only "Select" is left.
        choose(custom, R.id.spin_service_list, 2);
        assertEquals(1, ((Spinner) custom.findViewById(R.id.spin_seller_list)).getCount());
        click(form, R.id.buy_bt);
        assertEquals("Please Select Type of Seller ", toast());
        // Hamster has no categories, so its category spinner holds only the placeholder. The plans
        // count stays at five because no submission got through.
        choose(custom, R.id.spin_pet_type, 5);
        assertEquals(1, ((Spinner) custom.findViewById(R.id.spin_service_list)).getCount());
        assertEquals(5, backend.col("plans").size());
    }

    @Test
    public void customPlanClosesItsLoaderWhenACallFails() throws IOException {
        logIn();
        CustomizeSubscription custom = start(CustomizeSubscription.class);
        View form = custom.getWindow().getDecorView();
        choose(custom, R.id.spin_pet_type, 1);
        choose(custom, R.id.spin_service_list, 1);
        choose(custom, R.id.spin_seller_list, 1);
        type(form, R.id.et_sup_title, "Bruno's grooming");
        type(form, R.id.et_no_services, "4");
        type(form, R.id.et_no_donation, "6");
        // Endpoints are failed in reverse order of use: submit, seller list, category list, then
        // the initial pet type load on a fresh screen. After each failure the loader must be
        // closed.
        failHttp("user/customSubscription");
        click(form, R.id.buy_bt);
        assertFalse(loaderShown());
        failHttp("appointment/getSellerList");
        choose(custom, R.id.spin_service_list, 2);
        assertFalse(loaderShown());
        failHttp("appointment/getCategoryList");
        choose(custom, R.id.spin_pet_type, 2);
        assertFalse(loaderShown());
        failHttp("appointment/getPetTypeList");
        start(CustomizeSubscription.class);
        assertFalse(loaderShown());
    }

    @Test
    public void mySubscriptionsEmptyThenBookNowOpensThePlansBooking() throws IOException {
        String userId = logIn().get("_id").getAsString();
        HomeActivity home = start(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", ""));
        click(home.getWindow().getDecorView(), R.id.my_sup__ll);
        MySubscriptionActivity mine = next(home, MySubscriptionActivity.class);
        // With no purchases, the empty-state text is visible.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_no_data).getVisibility());

        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", userId);
        purchase.addProperty("subscriptionId", "5f1e00000000000000000001");
        purchase.addProperty("sellerId", "5f1c00000000000000000001");
        // A purchase of plan 1 from seller 1, together with an appointment of that seller in that
        // plan's category, gives the reopened list one card to show.
        backend.insert("subscriptionPurchases", purchase);
        // An appointment of the plan's provider and category.
        JsonObject appointment = new JsonObject();
        appointment.addProperty("sellerId", "5f1c00000000000000000001");
        appointment.addProperty("appointmentCategory", "Pet Grooming");
        backend.insert("appointments", appointment);

        click(home.getWindow().getDecorView(), R.id.my_sup__ll);
        mine = next(home, MySubscriptionActivity.class);
        View plan = row(mine, R.id.rvMySubscriptions, 0);
        assertEquals("Subscriptions Plan-1", text(plan, R.id.tv_title));
        assertEquals("Pet Grooming", text(plan, R.id.tv_catogry));
        assertEquals("Dog", text(plan, R.id.tv_pet_type));
        assertEquals("14 MG Road, Bengaluru", text(plan, R.id.tv_address));

        click(plan, R.id.btn_bookNow);
        AppointmentBookingActivity booking = next(mine, AppointmentBookingActivity.class);
        // Book Now passes an appointment id in the "Appointid" extra, and it must resolve to an
        // appointment with the plan's seller and category.
        JsonObject booked = backend.byId("appointments", booking.getIntent().getStringExtra("Appointid"));
        assertEquals("5f1c00000000000000000001", Backend.str(booked, "sellerId"));
        assertEquals("Pet Grooming", Backend.str(booked, "appointmentCategory"));
    }

    @Test
    public void guestGetsLoginPromptAndCannotLike() {
        // Without logIn, My Subscriptions shows a dialog whose yes button starts LoginActivity.
        MySubscriptionActivity mine = start(MySubscriptionActivity.class);
        click(dialog().getWindow().getDecorView(), R.id.txt_yes);
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = subscriptionsTab();
        // A guest's tap on the heart changes neither the shown count nor the stored likeByArray.
        click(row(home, R.id.rv_subscription, 0), R.id.img_heart);
        assertEquals("1 Likes", text(row(home, R.id.rv_subscription, 0), R.id.tv_likes));
        assertEquals(1, backend.byId("plans", "5f1e00000000000000000001").getAsJsonArray("likeByArray").size());
    }
}
