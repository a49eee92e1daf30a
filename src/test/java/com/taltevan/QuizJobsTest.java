/*
 * Drives the quiz screens end to end under Robolectric against the backend held by AppTestBase. It
 * logs in, opens the quiz from the home card, picks options and submits, then checks the points
 * stored on the user and shown on the results and gifts screens. The helpers find rows in the quiz
 * list, pick options by their 1-based number, and read which drawable resource an option icon was
 * created from. A quiz can be scored only once. Guests and lost sessions are sent to login, and
 * the loader must close when a request fails.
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
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltevan.activity.AddGiftActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.QuizActivity;
import com.taltevan.activity.QuizActivityCopy;
import com.taltevan.backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuizJobsTest extends AppTestBase {
    private static final String DOG_QUIZ = "5f9a00000000000000000001";

    /**
     * Reads the stored user record, not the passed object, so points the backend adds after login
     * are seen. A record with no "points" field counts as 0.
     */
    private static int points(JsonObject user) {
        JsonObject stored = backend.byId("users", user.get("_id").getAsString());
        return stored.has("points") ? stored.get("points").getAsInt() : 0;
    }

    /** Picks an option (1..4) for each question, in order, on the quiz screen. */
    private static void choose(QuizActivity quiz, int... options) {
        // Option numbers are 1-based, so 2 selects ids[1], R.id.rel_option2; a 0 or 5 throws
        // ArrayIndexOutOfBoundsException. The i-th value answers the question at row i, so passing
        // fewer values than there are questions leaves the later ones unanswered.
        int[] ids = {R.id.rel_option1, R.id.rel_option2, R.id.rel_option3, R.id.rel_option4};
        for (int i = 0; i < options.length; i++) {
            click(row(quiz, R.id.quiz_reycle_view, i), ids[options[i] - 1]);
        }
    }

    /** The row at that position of a list one row tall that keeps no spare rows, so rows are reused. */
    private static View shortRow(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.quiz_reycle_view);
        // With no cache of detached holders, a row scrolled out is recycled at once and has to be
        // rebound when another position comes into view.
        list.setItemViewCacheSize(0);
        list.scrollToPosition(position);
        // An exact 1080x10 measure lays out only the row at the scrolled position. A position that
        // is not laid out gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View row, int option) {
        // getCreatedFromResId gives the resource the drawable came from, so tests can compare
        // icons against R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(option)).getDrawable()).getCreatedFromResId();
    }

    private static Intent quizIntent(Class<? extends Activity> screen) {
        // Carries the quiz id under "id" and its title under "title", which lets a test start
        // either quiz screen directly without going through the home card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("id", DOG_QUIZ);
        intent.putExtra("title", "Dog Care Basics");
        return intent;
    }

    @Test
    public void takeQuizFromHomeCard() throws Exception {
        JsonObject user = logIn();
        HomeActivity home = home();
        View card = row(home, R.id.big_dog_recycle, 0);
        assertEquals("Dog Care Basics", text(card, R.id.frag_home_in_quiz));
        assertEquals("3", text(card, R.id.questions_big_pet));
        click(card, R.id.home_list_img);
        QuizActivity quiz = next(home, QuizActivity.class);
        View screen = quiz.getWindow().getDecorView();
        assertEquals("Dog Care Basics", text(screen, R.id.sport_tv));
        assertEquals("3", text(screen, R.id.questions_tv));
        View first = row(quiz, R.id.quiz_reycle_view, 0);
        assertEquals("How many times a day should an adult dog be fed?", text(first, R.id.question_name_tv));
        assertEquals("One or two times", text(first, R.id.q_option2_tv));

        // Only two of the three questions are answered, so submitting shows a toast and starts no
        // screen.
        choose(quiz, 2, 3);
        click(screen, R.id.tv_submit);
        assertEquals("Please Select All", toast());
        assertNull(shadowOf(quiz).getNextStartedActivity());

        // right, wrong, right: 10 points each right answer
        choose(quiz, 2, 3, 3);
        click(screen, R.id.tv_submit);
        // A full submission opens the results screen and finishes the quiz screen. The 20 points
        // are stored on the user right away.
        QuizActivityCopy results = next(quiz, QuizActivityCopy.class);
        assertEquals("20 points", text(results.getWindow().getDecorView(), R.id.tv_points));
        assertTrue(quiz.isFinishing());
        assertEquals("Quiz submitted, you earned 20 points", toast());
        assertEquals(20, points(user));
        // The second saved answer (index 1) keeps both the option key and its text, here the wrong
        // pick "option3"/"Carrots".
        JsonObject answer = backend.find("quizAnswers", a -> true).getAsJsonArray("answers").get(1).getAsJsonObject();
        assertEquals("option3", Backend.str(answer, "answerOption"));
        assertEquals("Carrots", Backend.str(answer, "answer"));
        // the points show on the gifts screen
        AddGiftActivity gifts = start(AddGiftActivity.class);
        assertEquals("20", text(gifts.getWindow().getDecorView(), R.id.tv_total_coin));
    }

    @Test
    public void answeredQuizCardShowsResultsAndPoints() throws Exception {
        JsonObject user = logIn();
        String token = user.get("jwtToken").getAsString();
        // Posting the answers directly marks the quiz answered, so the home card opens the results
        // screen instead of the quiz. Only the first pick matches the correct answer shown later,
        // which is why claiming the reward later yields 10 points.
        post("user/answerquiz", token, "quizAnswerArray", "[{\"quizId\":\"5f9b00000000000000000001\",\"answerOption\":\"option2\","
                + "\"answer\":\"One or two times\"},{\"quizId\":\"5f9b00000000000000000002\",\"answerOption\":\"option3\","
                + "\"answer\":\"Carrots\"},{\"quizId\":\"5f9b00000000000000000003\",\"answerOption\":\"option1\",\"answer\":\"Never\"}]");
        HomeActivity home = home();
        click(row(home, R.id.big_dog_recycle, 0), R.id.home_list_img);
        QuizActivityCopy results = next(home, QuizActivityCopy.class);
        View screen = results.getWindow().getDecorView();
        assertEquals("3", text(screen, R.id.questions_tv));
        View second = row(results, R.id.quiz_reycle_view, 1);
        assertEquals("Which of these foods is poisonous to dogs?", text(second, R.id.question_name_tv));
        assertEquals("Carrots", text(second, R.id.answer_name_tv));
        assertEquals("Chocolate", text(second, R.id.correct_answer_name_tv));
        assertEquals("One or two times", text(row(results, R.id.quiz_reycle_view, 0), R.id.correct_answer_name_tv));
        // a row reused for another question marks only that question's pick
        QuizActivityCopy reused = start(QuizActivityCopy.class, quizIntent(QuizActivityCopy.class));
        // The radio_s drawable marks the recorded pick. Going to row 2 recycles row 0's holder, so
        // row 1 must show d_c_g on option2 and radio_s on option3, the "Carrots" pick, with
        // nothing carried over from row 0.
        assertEquals(R.drawable.radio_s, icon(shortRow(reused, 0), R.id.img_option2));
        shortRow(reused, 2);
        assertEquals(R.drawable.d_c_g, icon(shortRow(reused, 1), R.id.img_option2));
        assertEquals(R.drawable.radio_s, icon(shortRow(reused, 1), R.id.img_option3));

        // The reward panel stays hidden until submit is tapped, and that tap credits the 10 points
        // to the stored user.
        assertEquals(View.GONE, screen.findViewById(R.id.reward_rel).getVisibility());
        click(screen, R.id.submit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reward_rel).getVisibility());
        assertEquals("10 points", text(screen, R.id.tv_points));
        assertEquals(10, points(user));

        // a quiz is scored once: answering it again is refused and adds nothing
        QuizActivity again = start(QuizActivity.class, quizIntent(QuizActivity.class));
        // a row reused for another question shows that question's own pick
        click(shortRow(again, 0), R.id.rel_option1);
        // Scrolling to row 2 recycles the holder where option1 was just tapped, so row 1 bound
        // into it must not show that tap.
        shortRow(again, 2);
        assertEquals(R.drawable.d_c_g, icon(shortRow(again, 1), R.id.img_option1));
        assertEquals(R.drawable.radio_s, icon(shortRow(again, 0), R.id.img_option1));
        // All three questions are answered here, so the refusal comes from the earlier scoring and
        // not from a missing answer.
        choose(again, 1, 1, 1);
        click(again.getWindow().getDecorView(), R.id.tv_submit);
        assertEquals("You have already answered this quiz", toast());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(10, points(user));

        // The okay button returns home with the "id" extra set to "hello".
        click(screen, R.id.tv_okay);
        assertEquals("hello", next(results, HomeActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void guestAndLostSessionGoToLogin() throws Exception {
        // No logIn here, so tapping the card shows a login prompt instead of starting the quiz.
        HomeActivity home = home();
        click(row(home, R.id.big_dog_recycle, 0), R.id.home_list_img);
        Dialog prompt = dialog();
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        prompt.findViewById(R.id.txt_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Opened directly as a guest, the quiz screen shows the prompt and leaves the question
        // count empty.
        QuizActivity quiz = start(QuizActivity.class, quizIntent(QuizActivity.class));
        assertTrue(dialog().isShowing());
        assertEquals("", text(quiz.getWindow().getDecorView(), R.id.questions_tv));

        logIn();
        // Resetting the backend after login drops the session, and the results screen then sends
        // the user to login.
        backend.reset();
        QuizActivityCopy results = start(QuizActivityCopy.class, quizIntent(QuizActivityCopy.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quizScreensCloseTheLoaderOnAServerError() throws Exception {
        logIn();
        // Each failed path (submitting answers, and loading the quiz list on both screens) must
        // leave the loader hidden.
        failHttp("user/answerquiz");
        QuizActivity quiz = start(QuizActivity.class, quizIntent(QuizActivity.class));
        choose(quiz, 1, 1, 1);
        click(quiz.getWindow().getDecorView(), R.id.tv_submit);
        assertFalse(loaderShown());
        failHttp("user/quizListForUser");
        start(QuizActivity.class, quizIntent(QuizActivity.class));
        assertFalse(loaderShown());
        start(QuizActivityCopy.class, quizIntent(QuizActivityCopy.class));
        assertFalse(loaderShown());
    }
}
