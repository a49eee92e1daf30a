/*
 * Robolectric tests drive HomeActivity and the screens it opens against the base class's backend:
 * the greeting, dashboard tiles, bottom tabs, drawer rows, the "id" and "filter" extras, log out,
 * guest login prompts, sharing, the double back press, the address picker, camera stories and
 * customer story likes. Most tests start home through home(id), act on views, then check the
 * screen opened with started(), the fragment in home_frameLayout, toasts or backend records.
 * shows() and loginPrompt() find dialogs by their message text, since those messages carry no view
 * id. Failure tests make named HTTP paths fail and expect the loader to be closed afterwards.
 */
package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.activity.AboutUsActivity;
import com.taltevan.activity.AddGiftActivity;
import com.taltevan.activity.AppointmentListActivity;
import com.taltevan.activity.ContactUsActivity;
import com.taltevan.activity.CustomerStoryActivity;
import com.taltevan.activity.DmcRegistrationActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.MyAppointmentsActivity;
import com.taltevan.activity.MySubscriptionActivity;
import com.taltevan.activity.MyTicketActivity;
import com.taltevan.activity.NotifcationActivity;
import com.taltevan.activity.OrdersActivity;
import com.taltevan.activity.PetEventsActivity;
import com.taltevan.activity.ProductListActivity;
import com.taltevan.activity.SettingsActivity;
import com.taltevan.activity.ShoppingCartActivity;
import com.taltevan.activity.StoryActivity;
import com.taltevan.activity.TermConditionActivity;
import com.taltevan.async.AddressPicker;
import com.taltevan.backend.Backend;
import com.taltevan.fragment.DonationFragment;
import com.taltevan.fragment.HomeFragment;
import com.taltevan.fragment.MyProfileFragment;
import com.taltevan.fragment.ServicesFragment;
import com.taltevan.fragment.SupcriptionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeJobsTest extends AppTestBase {

    private static Intent home(String id) {
        // Every home screen here is started with an "id" extra; an empty one gives the plain
        // dashboard, and idExtraPicksTheFirstTab shows the other values.
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", id);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The intent {@code from} started last, which must open the given screen. */
    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
        // next start not yet checked, and a click that started nothing fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment shownFragment(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_frameLayout);
    }

    /** Whether a text view in the tree shows the text, as the dialogs' messages carry no id. */
    private static boolean shows(View view, String text) {
        // Depth-first search that returns on the first matching TextView; the loop's instanceof
        // test makes a view that is not a ViewGroup skip the children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the activity shows the login prompt (dialog_proceed_login). */
    private static boolean loginPrompt(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The dialog's context is cast to ContextWrapper and its base compared with the
            // activity, so only this activity's showing dialogs count; a context that is not a
            // ContextWrapper would throw here.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity && dialog.isShowing()
                    && shows(root(dialog), "You are not logged in. Log in now?")) {
                return true;
            }
        }
        return false;
    }

    private static int colour(Activity activity, int id) {
        // The label colour is how the tests tell which bottom tab is selected.
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void dashboardGreetsByFirstNameAndTilesOpenTheLists() throws IOException {
        logIn();
        HomeActivity home = start(HomeActivity.class, home(""));
        // The greeting uses the first name of the user logIn() signed in.
        assertEquals("Hello Asha!", text(root(home), R.id.tv_hello));

        // labels, screens and ids pair by index: grooming and vet tiles open
        // AppointmentListActivity, toys and food open ProductListActivity, and the toys tile sends
        // "Pet Toys" though its label reads "Toys and Accessories".
        String[] labels = {"Pet Grooming", "Toys and Accessories", "Vet Appointment", "Pet Food"};
        Class<?>[] screens = {AppointmentListActivity.class, ProductListActivity.class,
                AppointmentListActivity.class, ProductListActivity.class};
        String[] ids = {"Pet Grooming", "Pet Toys", "Vet Appointment", "Pet Food"};
        for (int i = 0; i < 4; i++) {
            View tile = row(home, R.id.small_dog_recycle, i);
            assertEquals(labels[i], text(tile, R.id.tv_pet_type));
            click(tile, R.id.const_click);
            assertEquals(ids[i], started(home, screens[i]).getStringExtra("id"));
        }
    }

    @Test
    public void tabsSwapFragmentsAndDrawerRowsOpenTheirScreens() throws IOException {
        logIn();
        HomeActivity home = start(HomeActivity.class, home(""));
        assertTrue(shownFragment(home) instanceof HomeFragment);

        // The five tab arrays pair by index and end with Home, so the loop finishes back on the
        // dashboard.
        int[] tabs = {R.id.sub_linear, R.id.services_linear, R.id.donation_linear, R.id.my_profile__linear, R.id.home_linear};
        int[] labels = {R.id.sub_tv, R.id.services_tv, R.id.donation_tv, R.id.my_profile_tv, R.id.home_tv};
        Class<?>[] fragments = {SupcriptionFragment.class, ServicesFragment.class, DonationFragment.class,
                MyProfileFragment.class, HomeFragment.class};
        String[] titles = {"Subscriptions", "Services", "Donations", "My Profile", "Home"};
        int blue = home.getResources().getColor(R.color.blue);
        for (int i = 0; i < tabs.length; i++) {
            click(root(home), tabs[i]);
            assertEquals(fragments[i], shownFragment(home).getClass());
            assertEquals(titles[i], text(root(home), R.id.txt_title));
            for (int j = 0; j < labels.length; j++) {
                // For each tab, exactly the clicked tab's label is blue and the other four are
                // not; the message names the tab and label index that broke this.
                assertEquals(titles[i] + " tab, label " + j, i == j, colour(home, labels[j]) == blue);
            }
        }

        // The fourteen rows pair by index with the fourteen screens; started() takes each intent
        // off the queue, so every click must start exactly its screen before the next.
        int[] rows = {R.id.my_orders__ll, R.id.ticket__ll, R.id.my_appoint__ll, R.id.my_sup__ll, R.id.customer__ll,
                R.id.contact_us__ll, R.id.about_us__ll, R.id.term__ll, R.id.dmc_regi__ll, R.id.settings__ll,
                R.id.addgift__ll, R.id.pet_events_ll, R.id.img_notify, R.id.cart};
        Class<?>[] screens = {OrdersActivity.class, MyTicketActivity.class, MyAppointmentsActivity.class,
                MySubscriptionActivity.class, CustomerStoryActivity.class, ContactUsActivity.class,
                AboutUsActivity.class, TermConditionActivity.class, DmcRegistrationActivity.class,
                SettingsActivity.class, AddGiftActivity.class, PetEventsActivity.class,
                NotifcationActivity.class, ShoppingCartActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(root(home), rows[i]);
            started(home, screens[i]);
        }
    }

    @Test
    public void idExtraPicksTheFirstTab() {
        // "serv" opens the Services tab and titles the screen accordingly.
        HomeActivity home = start(HomeActivity.class, home("serv"));
        assertTrue(shownFragment(home) instanceof ServicesFragment);
        assertEquals("Services", text(root(home), R.id.txt_title));

        // "hello" also lands on Services, with its label highlighted blue.
        home = start(HomeActivity.class, home("hello"));
        assertTrue(shownFragment(home) instanceof ServicesFragment);
        assertEquals(home.getResources().getColor(R.color.blue), colour(home, R.id.services_tv));

        // With "filter" set to "true", the "id" value is passed on to the subscription fragment as
        // its "id" argument; with "false", no fragment is placed at all.
        home = start(HomeActivity.class, home("Dog").putExtra("filter", "true"));
        assertTrue(shownFragment(home) instanceof SupcriptionFragment);
        assertEquals("Dog", shownFragment(home).getArguments().getString("id"));

        home = start(HomeActivity.class, home("Dog").putExtra("filter", "false"));
        assertEquals(null, shownFragment(home));
    }

    @Test
    public void logOutEndsTheSession() throws IOException {
        logIn();
        // The token is kept before logging out so the old session can be tried afterwards.
        String token = pref("jwtToken");
        HomeActivity home = start(HomeActivity.class, home(""));
        click(root(home), R.id.rl_logout);
        Dialog dialog = dialog();
        assertTrue(shows(root(dialog), "Do you want to log out?"));
        click(root(dialog), R.id.txt_yes);

        assertEquals("Logged out successfully", toast());
        assertEquals("", pref("jwtToken"));
        assertEquals("", pref("_id"));
        started(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        // The old token sent to user/getUserDetails gets status 500, so logging out ended the
        // session on the server as well as clearing the stored token and _id.
        assertEquals(500, post("user/getUserDetails", token).get("status").getAsInt());
    }

    @Test
    public void guestGetsTheLoginPromptForLogOutStoryAndLikes() {
        // Without logIn() home runs as a guest, so the log out row shows the login prompt instead
        // of the log out question.
        HomeActivity home = start(HomeActivity.class, home(""));
        click(root(home), R.id.rl_logout);
        assertTrue(loginPrompt(home));
        click(root(dialog()), R.id.txt_yes);
        started(home, LoginActivity.class);

        assertTrue(loginPrompt(start(StoryActivity.class)));

        // Guests can open the customer story list without a prompt; only the like heart asks them
        // to log in.
        CustomerStoryActivity stories = start(CustomerStoryActivity.class);
        assertEquals("2 Likes", text(row(stories, R.id.recycle_customer_story, 0), R.id.cust_likes_tv));
        assertFalse(loginPrompt(stories));
        tap(row(stories, R.id.recycle_customer_story, 0).findViewById(R.id.img_heart));
        assertTrue(loginPrompt(stories));
        // The guest tap leaves the story with its two existing likers.
        assertEquals(2, backend.byId("customerStories", "5f1e00000000000000000001").getAsJsonArray("likeByArray").size());
    }

    @Test
    public void shareOffersTheStoreLink() {
        HomeActivity home = start(HomeActivity.class, home(""));
        click(root(home), R.id.share__ll);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The share row starts a chooser wrapping an ACTION_SEND intent with the plain-text store
        // link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with Users", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Play store link: https://play.google.com/store/apps/details?id=com.taltevan\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        HomeActivity home = start(HomeActivity.class, home(""));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only toasts and leaves home open.
        home.dispatchKeyEvent(back);
        assertEquals("Press Back again to Exit.", toast());
        assertFalse(home.isFinishing());

        // Idling four seconds moves past the three-second window, so the next press counts as a
        // first press again and the one right after it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.dispatchKeyEvent(back);
        assertFalse("a press after 3 s counts as a first press", home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickedPlaceShowsInTheSearchBar() throws InterruptedException {
        HomeActivity home = start(HomeActivity.class, home(""));
        click(root(home), R.id.rel_serach);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AddressPicker.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the intent home asked for a result with, and given window focus
        // before the field is typed into.
        AddressPicker picker = Robolectric.buildActivity(AddressPicker.class, request.intent).setup()
                .windowFocusChanged(true).get();

        AutoCompleteTextView field = picker.findViewById(R.id.auto_address);
        field.requestFocus();
        field.setText("kolkata");
        // Waits at most 200 × 20 ms, about four seconds, for suggestions, idling the main looper
        // each round so results posted to it reach the adapter; the loop stops as soon as any
        // arrive.
        for (int i = 0; i < 200 && field.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, field.getAdapter().getCount());
        // Robolectric reports the window as gone, so the field does not open its list by itself
        field.showDropDown();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Position 1 picks the second of the two suggestions, whose text the search bar shows at
        // the end.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(picker.isFinishing());

        // The picker's result code and intent are handed back to home as the answer to its
        // request.
        shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("Salt Lake City, Kolkata, West Bengal, India", text(root(home), R.id.edit_location));
    }

    @Test
    public void cameraPictureBecomesMyStoryAndCanBeDeleted() throws IOException {
        logIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home("")).setup();
        settle();
        HomeActivity home = controller.get();
        // dogss is visible while the user has no story and hidden once one is uploaded.
        assertEquals(View.VISIBLE, home.findViewById(R.id.dogss).getVisibility());

        click(root(home), R.id.cam);
        click(root(dialog()), R.id.camera_tv);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent names the file the camera should save to; the test writes the app's
        // dog.png bytes there.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/dog.png"));
        Files.write(new File(output.getPath()).toPath(), picture);

        // the camera app covers Home, which uploads the picture when it comes back
        controller.pause().stop();
        // The result arrives while home is stopped, and the upload is checked only after restart
        // and resume.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        settle();
        JsonArray stories = backend.col("stories");
        assertEquals(1, stories.size());
        assertEquals(View.GONE, home.findViewById(R.id.dogss).getVisibility());
        // The stored storyImage path is fetched from the backend over HTTP and must have the same
        // length as the written picture.
        String url = backend.baseUrl() + Backend.str(stories.get(0).getAsJsonObject(), "storyImage");
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(picture.length, served.body().bytes().length);
        }
        // A second pause and resume checks that the result is not uploaded again.
        controller.pause().resume();
        settle();
        assertEquals("coming back to Home uploads nothing more", 1, backend.col("stories").size());

        // dogs opens the user's own story screen, where the delete button shows and the no-data
        // text does not.
        click(root(home), R.id.dogs);
        StoryActivity story = next(home, StoryActivity.class);
        assertEquals(View.VISIBLE, story.findViewById(R.id.button).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.tv_no_data).getVisibility());
        click(root(story), R.id.button);
        assertEquals("Story deleted successfully", toast());
        assertEquals(0, backend.col("stories").size());
        // After deletion the screen swaps to its no-data text and hides the delete button.
        assertEquals(View.VISIBLE, story.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void homeCallsFailingOnTheServerCloseTheLoader() throws IOException {
        logIn();
        // All three calls home makes on opening fail together.
        failHttp("user/getUserDetails");
        failHttp("user/getStory");
        failHttp("user/quizTitleList");
        start(HomeActivity.class, home(""));
        assertFalse(loaderShown());
    }

    @Test
    public void storyClosesTheLoaderOnAServerError() throws IOException {
        // A story owned by the logged-in user gives StoryActivity something to delete, so the
        // delete button click reaches the failing deleteStory call.
        JsonObject story = new JsonObject();
        story.addProperty("userId", logIn().get("_id").getAsString());
        backend.insert("stories", story);
        failHttp("user/deleteStory");
        click(root(start(StoryActivity.class)), R.id.button);
        assertFalse(loaderShown());
        failHttp("user/getStory");
        start(StoryActivity.class);
        assertFalse(loaderShown());
    }

    @Test
    public void closingHomeBeforeTheStoryArrivesCrashesNothing() throws IOException {
        JsonObject story = new JsonObject();
        // The story has an image, so home has a story to fetch while it is torn down.
        story.addProperty("userId", Backend.str(logIn(), "_id"));
        story.addProperty("storyImage", "uploads/dog.png");
        backend.insert("stories", story);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home("")).setup();
        settle();
        // Home comes back to the front and is closed before the answers of its calls arrive
        controller.pause().resume().pause().stop().destroy();
        // Answers arriving after destroy must not throw; the test has no assertion beyond
        // finishing.
        settle();
    }

    @Test
    public void customerStoriesListAndLikeUnlike() throws IOException {
        JsonObject user = logIn();
        HomeActivity home = start(HomeActivity.class, home(""));
        click(root(home), R.id.rel_cust);
        CustomerStoryActivity stories = next(home, CustomerStoryActivity.class);
        // Three customer stories are listed, the first by Bruno with two likes.
        assertEquals(3, ((RecyclerView) stories.findViewById(R.id.recycle_customer_story)).getAdapter().getItemCount());
        View first = row(stories, R.id.recycle_customer_story, 0);
        assertEquals("Bruno", text(first, R.id.user_name_cust_tv));
        assertEquals("2 Likes", text(first, R.id.cust_likes_tv));

        // Liking adds the user as the third liker, index 2 in likeByArray, and the row shows three
        // likes.
        tap(first.findViewById(R.id.img_heart));
        assertEquals("Story liked", toast());
        assertEquals("3 Likes", text(row(stories, R.id.recycle_customer_story, 0), R.id.cust_likes_tv));
        JsonArray likers = backend.byId("customerStories", "5f1e00000000000000000001").getAsJsonArray("likeByArray");
        assertEquals(Backend.str(user, "_id"), Backend.str(likers.get(2).getAsJsonObject(), "userId"));

        // A second tap on the same heart unlikes, bringing the count back to two.
        tap(row(stories, R.id.recycle_customer_story, 0).findViewById(R.id.img_heart));
        assertEquals("Story unliked", toast());
        assertEquals("2 Likes", text(row(stories, R.id.recycle_customer_story, 0), R.id.cust_likes_tv));
        assertEquals(2, likers.size());
        // With the like call failing, the tap must still leave no loader showing.
        failHttp("user/likeUnlikeStory");
        tap(row(stories, R.id.recycle_customer_story, 0).findViewById(R.id.img_heart));
        assertFalse(loaderShown());
    }
}
