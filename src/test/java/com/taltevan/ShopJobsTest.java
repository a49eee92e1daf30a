/*
 * Runs the shop flows end to end under Robolectric against the backend from AppTestBase. The flows
 * are browsing, searching and filtering a category, likes, product details and the cart, quantity
 * changes and removals, delivery addresses, payment through the gateway page, orders and ratings,
 * gift redemption, and prompts for guests. The helpers build intents from key/value pairs, lay a
 * list out on a tall screen so its rows are bound, find the newest shown dialog that holds a view,
 * and count the backend records owned by the user whose "_id" preference was saved at login.
 * Several tests also check that the loader closes after a failed request.
 */
package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.activity.AddGiftActivity;
import com.taltevan.activity.AddressActivity;
import com.taltevan.activity.FilterProductActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.OrdersActivity;
import com.taltevan.activity.ProductDetailsActivity;
import com.taltevan.activity.ProductListActivity;
import com.taltevan.activity.SelectAddressActivity;
import com.taltevan.activity.ShoppingCartActivity;
import com.taltevan.activity.WebViewPayment;
import com.taltevan.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShopJobsTest extends AppTestBase {
    /**
     * The totals used below follow from this product at 899 and WAND at 149, which together make
     * 1048.
     */
    private static final String KIBBLE = "5f2a00000000000000000005";
    private static final String WAND = "5f2a00000000000000000003";

    private static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The list laid out on a tall screen, so that every row is bound. */
    private static RecyclerView laidOut(Activity activity, int id) {
        settle();
        RecyclerView list = activity.findViewById(id);
        // After settle(), an exact 1080x8000 measure and layout binds every row that fits, so
        // row() can find their holders. Rows past that height stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Gives a null holder, and so a NullPointerException, for a position that is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest dialog still shown that holds the view. */
    private static Dialog shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest because earlier dialogs stay in the shown list. The
        // isShowing check skips the ones already dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog shows that view");
    }

    private static JsonObject me() {
        return backend.byId("users", pref("_id"));
    }

    private static int count(String collection) {
        // Counts only records whose "userId" equals the logged-in user's "_id" preference, so data
        // of other users is ignored.
        return backend.all(collection, o -> pref("_id").equals(Backend.str(o, "userId"))).size();
    }

    private static void addAddress() throws IOException {
        // Each call adds one more address with the same field values the address form collects.
        post("user/addAddress", pref("jwtToken"), "pincode", "700016", "houseNumber", "12", "roadNameCalony", "Park Street",
                "city", "Kolkata", "state", "West Bengal", "addressType", "Home", "mobileNumber", "9876543210");
    }

    @Test
    public void browseSearchFilterAndRefreshProductsOfACategory() {
        // Opens the Pet Toys category from home with the "id" extra set to "serv", then checks
        // search, refresh and filtering.
        Activity home = start(HomeActivity.class, intent(HomeActivity.class, "id", "serv"));
        click(home.getWindow().getDecorView(), R.id.cons_pet_toys);
        Activity toys = next(home, ProductListActivity.class);
        RecyclerView list = laidOut(toys, R.id.product_recycle_lis);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Squeaky Rubber Bone", text(row(list, 0), R.id.tv_name));
        assertEquals("Pet Toys", text(row(list, 0), R.id.dog_product_name));
        assertEquals("249", text(row(list, 0), R.id.dog_product_price));

        ((SearchView) toys.findViewById(R.id.rel_serach)).setQuery("ROPE", false);
        list = laidOut(toys, R.id.product_recycle_lis);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Rope Tug Toy", text(row(list, 0), R.id.tv_name));
        click(toys.findViewById(android.R.id.content), R.id.rel_refresh);
        assertEquals(4, laidOut(toys, R.id.product_recycle_lis).getAdapter().getItemCount());

        // Thirty extra pet types make row 33 one of the added entries. Selecting it and then
        // resetting checks that reset clears a pick far down the list, since apply is refused
        // afterwards.
        for (int i = 0; i < 30; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("petName", "Pet " + i);
            backend.insert("petTypes", type);
        }
        click(toys.findViewById(android.R.id.content), R.id.rel_filter);
        Activity filter = next(toys, FilterProductActivity.class);
        click(filter.findViewById(android.R.id.content), R.id.rel_apply);
        assertEquals("Please Select filter", toast());
        RecyclerView petTypes = laidOut(filter, R.id.listview);
        assertEquals("Cat", text(row(petTypes, 1), R.id.text));
        row(petTypes, 33).performClick();
        laidOut(filter, R.id.listview);
        click(filter.findViewById(android.R.id.content), R.id.rel_reset);
        click(filter.findViewById(android.R.id.content), R.id.rel_apply);
        assertEquals("Please Select filter", toast());
        // Choosing Cat (row 1) and applying opens a new product list filtered to its one product.
        row(laidOut(filter, R.id.listview), 1).performClick();
        laidOut(filter, R.id.listview);
        click(filter.findViewById(android.R.id.content), R.id.rel_apply);
        Activity cats = next(filter, ProductListActivity.class);
        list = laidOut(cats, R.id.product_recycle_lis);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Feather Wand", text(row(list, 0), R.id.tv_name));

        // Refresh on the filtered list shows all 4 products of the category again.
        click(cats.findViewById(android.R.id.content), R.id.rel_refresh);
        assertEquals(4, laidOut(cats, R.id.product_recycle_lis).getAdapter().getItemCount());
    }

    @Test
    public void likeAndUnlikeAProduct() throws IOException {
        logIn();
        Activity food = start(ProductListActivity.class, intent(ProductListActivity.class, "id", "Pet Food"));
        RecyclerView list = laidOut(food, R.id.product_recycle_lis);
        assertEquals(4, list.getAdapter().getItemCount());
        // The tap adds the user to the product's likeByUsers array on the backend, and the row's
        // count shows 1.
        tap(row(list, 0).findViewById(R.id.heart_const));
        assertEquals("Product liked", toast());
        assertEquals(1, backend.byId("products", KIBBLE).getAsJsonArray("likeByUsers").size());
        list = laidOut(food, R.id.product_recycle_lis);
        assertEquals("1", text(row(list, 0), R.id.countlikes));

        // opened again, the list shows the like as the user's own
        food = start(ProductListActivity.class, intent(ProductListActivity.class, "id", "Pet Food"));
        // The reopened list loads the stored like, so the same tap now unlikes and the count drops
        // to 0.
        list = laidOut(food, R.id.product_recycle_lis);
        tap(row(list, 0).findViewById(R.id.heart_const));
        assertEquals("Product unliked", toast());
        assertEquals(0, backend.byId("products", KIBBLE).getAsJsonArray("likeByUsers").size());
        assertEquals("0", text(row(laidOut(food, R.id.product_recycle_lis), 0), R.id.countlikes));

        // Even when the like request fails, the loader must close.
        failHttp("user/likeUnlikeProduct");
        tap(row(laidOut(food, R.id.product_recycle_lis), 0).findViewById(R.id.heart_const));
        assertFalse(loaderShown());
    }

    @Test
    public void viewProductDetailsAndAddToCart() throws IOException {
        logIn();
        Activity food = start(ProductListActivity.class, intent(ProductListActivity.class, "id", "Pet Food"));
        row(laidOut(food, R.id.product_recycle_lis), 0).performClick();
        Activity details = next(food, ProductDetailsActivity.class);
        View screen = details.findViewById(android.R.id.content);
        assertEquals("Chicken Dog Kibble 3 kg", text(screen, R.id.tv_name));
        assertEquals("899", text(screen, R.id.product_price));
        assertEquals("Dry food with real chicken for adult dogs.", text(screen, R.id.product_description));
        // The pager holds one page for each product image, 3 here.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.viewPager_productDetail)).getAdapter().getCount());

        // Adding to the cart opens the cart screen with one record and a total of 899.
        click(screen, R.id.button4);
        Activity cart = next(details, ShoppingCartActivity.class);
        assertEquals(1, count("carts"));
        RecyclerView rows = laidOut(cart, R.id.recycle_shopping_cart);
        assertEquals("Chicken Dog Kibble 3 kg", text(row(rows, 0), R.id.product_name_tv));
        assertEquals("899", text(cart.findViewById(android.R.id.content), R.id.tv_total_amount));
    }

    @Test
    public void changeQuantitiesAndRemoveCartItems() throws IOException {
        logIn();
        post("order/addToCart", pref("jwtToken"), "productId", KIBBLE);
        post("order/addToCart", pref("jwtToken"), "productId", WAND);
        Activity cart = start(ShoppingCartActivity.class);
        View screen = cart.findViewById(android.R.id.content);
        RecyclerView rows = laidOut(cart, R.id.recycle_shopping_cart);
        // Both totals start at 899 + 149 = 1048.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("1048", text(screen, R.id.tv_total_amount));
        assertEquals("1048", text(screen, R.id.tv_total_price));

        View wand = row(rows, 1);
        click(wand, R.id.qty_cart);
        ((Spinner) wand.findViewById(R.id.spinner)).setSelection(3);
        rows = laidOut(cart, R.id.recycle_shopping_cart);
        assertEquals(3, backend.find("carts", c -> WAND.equals(Backend.str(c, "productId"))).get("quantity").getAsInt());
        assertEquals("Qty:3", text(row(rows, 1), R.id.qty_cart));
        assertEquals("1346", text(screen, R.id.tv_total_amount));

        // Removing the first row after confirming in its dialog leaves only the wand, 447.
        click(row(rows, 0), R.id.remove_tv);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        rows = laidOut(cart, R.id.recycle_shopping_cart);
        assertEquals(1, count("carts"));
        assertEquals("Feather Wand", text(row(rows, 0), R.id.product_name_tv));
        assertEquals("447", text(screen, R.id.tv_total_amount));

        click(row(rows, 0), R.id.remove_tv);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        assertEquals(0, count("carts"));
        // Once the cart is empty, confirm is refused with a toast and no screen starts.
        click(screen, R.id.btn_confirm);
        assertEquals("Please Add items in cart", toast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void aFailedCartChangeShowsTheTappedRowsAmountAndFreesTheScreen() throws IOException {
        logIn();
        post("order/addToCart", pref("jwtToken"), "productId", KIBBLE);
        post("order/addToCart", pref("jwtToken"), "productId", WAND);
        Activity cart = start(ShoppingCartActivity.class);
        failHttp("order/updateCart");
        View kibble = row(laidOut(cart, R.id.recycle_shopping_cart), 0);
        click(kibble, R.id.qty_cart);
        ((Spinner) kibble.findViewById(R.id.spinner)).setSelection(2);
        laidOut(cart, R.id.recycle_shopping_cart);
        assertEquals("1798", text(kibble, R.id.cart_amount));
        assertFalse(loaderShown());
        // A failed delete also closes the loader and keeps both cart records.
        failHttp("order/deleteCartItem");
        click(kibble, R.id.remove_tv);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        assertFalse(loaderShown());
        assertEquals(2, count("carts"));
    }

    @Test
    public void aCartEmptiedElsewhereIsEmptyOnReturnAndErrorsCloseTheLoader() throws IOException {
        logIn();
        post("order/addToCart", pref("jwtToken"), "productId", KIBBLE);
        // The controller keeps the cart screen alive while its only item is deleted on the
        // backend. The pause and resume then make it reload, so confirm sees an empty cart.
        ActivityController<ShoppingCartActivity> cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        settle();
        post("order/deleteCartItem", pref("jwtToken"), "cartId", Backend.str(backend.col("carts").get(0).getAsJsonObject(), "_id"));
        cart.pause().resume();
        settle();
        click(cart.get().findViewById(android.R.id.content), R.id.btn_confirm);
        assertEquals("Please Add items in cart", toast());
        assertNull(shadowOf(cart.get()).getNextStartedActivity());

        // A failed product list load must also close the loader.
        failHttp("user/getProductListForUser");
        start(ProductListActivity.class, intent(ProductListActivity.class, "id", "Pet Food"));
        assertFalse(loaderShown());
    }

    @Test
    public void addEditAndDeleteDeliveryAddresses() throws IOException {
        logIn();
        Activity select = start(SelectAddressActivity.class, intent(SelectAddressActivity.class, "totalprice", "899"));
        View screen = select.findViewById(android.R.id.content);
        // With no address saved, confirming is refused.
        click(screen, R.id.const_confirm);
        assertEquals("Please add address", toast());

        click(screen, R.id.tv_add_new_address);
        View form = shown(R.id.button_save).findViewById(android.R.id.content);
        // The form checks in order: mobile present, mobile valid (5 digits refused), pin code
        // present, address present. Nothing is stored until all of them pass.
        click(form, R.id.button_save);
        assertEquals("Please enter mobile number ", toast());
        type(form, R.id.et_num, "98765");
        click(form, R.id.button_save);
        assertEquals("Please enter valid mobile number", toast());
        type(form, R.id.et_num, "9876543210");
        click(form, R.id.button_save);
        assertEquals("Please enter pin code ", toast());
        type(form, R.id.et_pin_code, "700016");
        type(form, R.id.et_house_no, "12");
        type(form, R.id.et_road_name, "Park Street");
        type(form, R.id.et_city, "Kolkata");
        type(form, R.id.et_state, "West Bengal");
        click(form, R.id.button_save);
        assertEquals("Please enter address", toast());
        assertEquals(0, count("addresses"));
        type(form, R.id.et_address, "Home");
        click(form, R.id.button_save);
        assertEquals("Address added successfully", toast());
        JsonObject saved = backend.find("addresses", a -> true);
        // The pin code is stored as a number, not as text.
        assertEquals(700016, saved.get("pincode").getAsInt());
        assertEquals("Home", Backend.str(saved, "addressType"));
        RecyclerView rows = laidOut(select, R.id.rv_selectAddress);
        assertEquals("Pincode: 700016", text(row(rows, 0), R.id.tv_pin_code));
        assertEquals("Asha Rao", text(row(rows, 0), R.id.tv_full_name));

        click(row(rows, 0), R.id.tv_edit);
        form = shown(R.id.button_save).findViewById(android.R.id.content);
        assertEquals("9876543210", text(form, R.id.et_num));
        type(form, R.id.et_num, "");
        click(form, R.id.button_save);
        assertEquals("Please enter mobile number ", toast());
        type(form, R.id.et_num, "9123456780");
        type(form, R.id.et_city, "Howrah");
        click(form, R.id.button_save);
        assertEquals("Address updated successfully", toast());
        // The edit shows through saved without a second lookup, so saved is the stored record
        // itself.
        assertEquals("Howrah", Backend.str(saved, "city"));
        assertEquals("9123456780", Backend.str(saved, "mobileNumber"));
        rows = laidOut(select, R.id.rv_selectAddress);
        assertEquals("City:Howrah", text(row(rows, 0), R.id.tv_city));

        // Deleting the only address empties both the backend and the list.
        click(row(rows, 0), R.id.tv_remove);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        assertEquals(0, count("addresses"));
        assertEquals(0, laidOut(select, R.id.rv_selectAddress).getAdapter().getItemCount());

        // the third of three addresses picked, deleting the second leaves only the first picked
        addAddress();
        addAddress();
        addAddress();
        select = start(SelectAddressActivity.class, intent(SelectAddressActivity.class, "totalprice", "899"));
        // The third row is picked and the second row deleted. The new row 1, the former third, is
        // then checked for the unpicked radio_un icon.
        click(row(laidOut(select, R.id.rv_selectAddress), 2), R.id.layout_check);
        click(row(laidOut(select, R.id.rv_selectAddress), 1), R.id.tv_remove);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        rows = laidOut(select, R.id.rv_selectAddress);
        assertEquals(R.drawable.radio_un, shadowOf(((ImageView) row(rows, 1).findViewById(R.id.img_checked)).getDrawable()).getCreatedFromResId());
        // Failed edit and delete requests close the loader, and both remaining addresses survive.
        failHttp("user/editAddress");
        click(row(rows, 0), R.id.tv_edit);
        click(shown(R.id.button_save).findViewById(android.R.id.content), R.id.button_save);
        assertFalse(loaderShown());
        failHttp("user/deleteAddress");
        click(row(rows, 0), R.id.tv_remove);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        assertFalse(loaderShown());
        assertEquals(2, count("addresses"));
    }

    @Test
    public void payForTheCartAndTheOrderIsRecordedOnlyWhenPaid() throws IOException {
        logIn();
        post("order/addToCart", pref("jwtToken"), "productId", KIBBLE);
        post("order/addToCart", pref("jwtToken"), "productId", WAND);
        addAddress();
        // Checkout goes cart, then address list, then the chosen address, then the payment page,
        // carrying the 1048 total throughout.
        Activity cart = start(ShoppingCartActivity.class);
        click(cart.findViewById(android.R.id.content), R.id.btn_confirm);
        Activity select = next(cart, SelectAddressActivity.class);
        laidOut(select, R.id.rv_selectAddress);
        click(select.findViewById(android.R.id.content), R.id.const_confirm);
        laidOut(select, R.id.rv_selectAddress);
        Activity address = next(select, AddressActivity.class);
        assertEquals("Pincode: 700016", text(address.findViewById(android.R.id.content), R.id.tv_pin_code));

        click(address.findViewById(android.R.id.content), R.id.tv_continue);
        Activity payment = next(address, WebViewPayment.class);
        // Continuing creates a "Shopping" payment request for 1048 and loads the backend's payment
        // page for that request's id.
        JsonObject request = backend.find("payments", p -> true);
        assertEquals("Shopping", Backend.str(request, "purpose"));
        assertEquals(1048, request.get("amount").getAsInt());
        WebView page = payment.findViewById(R.id.webUrl);
        assertEquals(backend.baseUrl() + "payment?request=" + Backend.str(request, "_id"), shadowOf(page).getLastLoadedUrl());

        // a return from the gateway for a request that was never paid records nothing
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.baseUrl() + "payment/done?payment_id=MOJO0000000001"
                + "&payment_status=Credit&payment_request_id=" + Backend.str(request, "_id"));
        settle();
        assertEquals("Payment not received", toast());
        assertEquals(0, count("orders"));
        assertEquals(2, count("carts"));

        // After a real payment, one order is recorded per cart item (2), the cart is cleared, one
        // notification is added, and home opens with an empty "id" extra.
        payOnGateway(payment);
        assertEquals("Your order has been placed successfully.", toast());
        assertEquals(2, count("orders"));
        assertEquals(0, count("carts"));
        assertEquals(1, count("notifications"));
        assertEquals("", next(payment, HomeActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void seeMyOrdersAndRateAProduct() throws IOException {
        logIn();
        post("order/addToCart", pref("jwtToken"), "productId", KIBBLE);
        // Adding the same product twice gives one cart line of quantity 2, so the order shows 2
        // and a price of 2 x 899 = 1798.
        post("order/addToCart", pref("jwtToken"), "productId", KIBBLE);
        addAddress();
        post("user/instaMojoPayment", pref("jwtToken"), "purpose", "Shopping", "amount", "1798");
        // test-only: the gateway's payment of that request
        JsonObject payment = backend.col("payments").get(0).getAsJsonObject();
        payment.addProperty("status", "Credit");
        payment.addProperty("paymentId", "MOJO0000000002");
        // The key name "payementId" is the one the order endpoint is posted with here.
        assertEquals(200, post("order/orderProduct", pref("jwtToken"), "payementId", "MOJO0000000002", "paymentType", "Card",
                "addressId", Backend.str(backend.find("addresses", a -> true), "_id")).get("status").getAsInt());

        Activity home = start(HomeActivity.class, intent(HomeActivity.class, "id", ""));
        click(home.getWindow().getDecorView(), R.id.my_orders__ll);
        Activity orders = next(home, OrdersActivity.class);
        View order = row(laidOut(orders, R.id.recycle_orders), 0);
        assertEquals("Chicken Dog Kibble 3 kg", text(order, R.id.tv_product_name));
        assertEquals("City Vet Clinic", text(order, R.id.tv_provider_name));
        assertEquals("2", text(order, R.id.tv_quant));
        assertEquals("1798", text(order, R.id.tv_price));
        assertEquals("Card", text(order, R.id.tv_payment));
        assertEquals("Placed", text(order, R.id.tv_status));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(order, R.id.tv_date));

        // An empty rating, an int-overflowing 99999999999 and 6 are all refused, and nothing is
        // stored until 4 is entered.
        click(order, R.id.btn_add);
        assertEquals("Please enter rating between 1 to 5", toast());
        type(order, R.id.et_rating, "99999999999");
        click(order, R.id.btn_add);
        assertEquals("Please enter rating between 1 to 5", toast());
        type(order, R.id.et_rating, "6");
        click(order, R.id.btn_add);
        assertEquals("Please enter rating between 1 to 5", toast());
        assertFalse(backend.find("orders", o -> true).has("rating"));
        type(order, R.id.et_rating, "4");
        click(order, R.id.btn_add);
        assertEquals("Thank you for rating the product", toast());
        assertEquals(4, backend.find("orders", o -> true).get("rating").getAsInt());
        // The rating step also opens home. Then a failed rating request must close the loader.
        next(orders, HomeActivity.class);
        failHttp("order/productRating");
        click(order, R.id.btn_add);
        assertFalse(loaderShown());

        // a product with no images still shows in the orders, the cart and the shop
        backend.byId("products", KIBBLE).add("productImages", new JsonArray());
        // An empty productImages array must not stop rows from binding on the orders, cart and
        // shop screens.
        assertEquals("2", text(row(laidOut(start(OrdersActivity.class), R.id.recycle_orders), 0), R.id.tv_quant));
        post("order/addToCart", pref("jwtToken"), "productId", KIBBLE);
        assertEquals("899", text(row(laidOut(start(ShoppingCartActivity.class), R.id.recycle_shopping_cart), 0), R.id.cart_amount));
        assertEquals("899", text(row(laidOut(start(ProductListActivity.class, intent(ProductListActivity.class, "id", "Pet Food")),
                R.id.product_recycle_lis), 0), R.id.dog_product_price));
    }

    @Test
    public void seeMyPointsAndRedeemAGift() throws IOException {
        logIn();
        // test-only: the points that answered quizzes would have earned
        me().addProperty("points", 120);
        Activity home = start(HomeActivity.class, intent(HomeActivity.class, "id", ""));
        click(home.getWindow().getDecorView(), R.id.addgift__ll);
        Activity gifts = next(home, AddGiftActivity.class);
        // The screen shows the 120 points set directly on the user.
        assertEquals("120", text(gifts.findViewById(android.R.id.content), R.id.tv_total_coin));
        RecyclerView rows = laidOut(gifts, R.id.recycle_gifts);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 2 costs 250 points, more than the 120 held.
        assertEquals("Grooming Kit", text(row(rows, 2), R.id.tv_ball));
        assertEquals("250", text(row(rows, 2), R.id.tv_points));

        // Draining the queue of started screens makes the later null check concern only the redeem
        // tap.
        while (shadowOf(gifts).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
        // Redeeming the 250-point gift with 120 points adds no cart record and starts no screen.
        click(row(rows, 2), R.id.bt_redem);
        assertEquals(0, count("carts"));
        assertNull(shadowOf(gifts).getNextStartedActivity());

        click(row(rows, 1), R.id.bt_redem);
        // Row 1 costs 100, leaving 120 - 100 = 20. The gift lands in the cart at quantity 1 with
        // its amount hidden.
        assertEquals(20, me().get("points").getAsInt());
        Activity cart = next(gifts, ShoppingCartActivity.class);
        View gift = row(laidOut(cart, R.id.recycle_shopping_cart), 0);
        assertEquals("Steel Food Bowl", text(gift, R.id.product_name_tv));
        assertEquals("1", text(gift, R.id.qty_cart));
        assertEquals(View.GONE, gift.findViewById(R.id.cart_amount).getVisibility());

        // Tapping earn more shows a toast and finishes the gifts screen.
        click(gifts.findViewById(android.R.id.content), R.id.tv_earn_more);
        assertEquals(" Go to home and Play quiz to earn more points.", toast());
        assertTrue(gifts.isFinishing());
    }

    @Test
    public void shopScreensCloseTheLoaderOnAServerError() throws IOException {
        logIn();
        // Every one of these seven paths fails. Each load or tap below must leave the loader
        // hidden afterwards.
        for (String path : new String[] {"user/getProductDetail", "order/addToCart", "user/getUserAddressList",
                "user/addAddress", "user/getUserDetails", "user/instaMojoPayment", "user/getGiftList"}) {
            failHttp(path);
        }
        Activity details = start(ProductDetailsActivity.class, intent(ProductDetailsActivity.class, "id", KIBBLE));
        assertFalse(loaderShown());
        click(details.findViewById(android.R.id.content), R.id.button4);
        assertFalse(loaderShown());
        Activity select = start(SelectAddressActivity.class, intent(SelectAddressActivity.class, "totalprice", "899"));
        assertFalse(loaderShown());
        click(select.findViewById(android.R.id.content), R.id.tv_add_new_address);
        View form = shown(R.id.button_save).findViewById(android.R.id.content);
        for (int field : new int[] {R.id.et_num, R.id.et_pin_code, R.id.et_house_no, R.id.et_road_name, R.id.et_city,
                R.id.et_state, R.id.et_address}) {
            // Every form field gets the same value, so the save request is sent to the failing
            // endpoint.
            type(form, field, "700016");
        }
        click(form, R.id.button_save);
        assertFalse(loaderShown());
        Activity address = start(AddressActivity.class, intent(AddressActivity.class, "totalvalue", "899"));
        assertFalse(loaderShown());
        click(address.findViewById(android.R.id.content), R.id.tv_continue);
        assertFalse(loaderShown());
        start(AddGiftActivity.class);
        assertFalse(loaderShown());
    }

    @Test
    public void guestsAreAskedToLogInForDetailsCheckoutAndGifts() {
        // As a guest, the details screen still shows the product but opens a login prompt.
        // Answering no goes home with an empty "id" extra.
        Activity details = start(ProductDetailsActivity.class, intent(ProductDetailsActivity.class, "id", KIBBLE));
        assertEquals("Chicken Dog Kibble 3 kg", text(details.findViewById(android.R.id.content), R.id.tv_name));
        shown(R.id.txt_no).findViewById(R.id.txt_no).performClick();
        assertEquals("", next(details, HomeActivity.class).getIntent().getStringExtra("id"));
        // Add to cart prompts again, and yes opens login without adding any cart record.
        click(details.findViewById(android.R.id.content), R.id.button4);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        next(details, LoginActivity.class);
        assertEquals(0, backend.col("carts").size());

        // Confirming the cart and opening gifts both prompt a guest, and yes goes to login.
        Activity cart = start(ShoppingCartActivity.class);
        click(cart.findViewById(android.R.id.content), R.id.btn_confirm);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        next(cart, LoginActivity.class);

        Activity gifts = start(AddGiftActivity.class);
        click(shown(R.id.txt_yes).findViewById(android.R.id.content), R.id.txt_yes);
        next(gifts, LoginActivity.class);
    }
}
