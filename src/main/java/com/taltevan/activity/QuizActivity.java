/*
 * Shows a quiz fetched from the server for the id passed in the launching intent, and sends the
 * chosen answers back. onCreate binds the views, reads the "id" and "title" extras, wires the
 * submit button and then calls serviceQuizList. When a jwtToken is stored and the network is up,
 * serviceQuizList loads the questions into quiz_list and shows them through updateAdapter.
 * quiz_list is shared: it is the list handed to the adapter, and the submit handler reads each
 * item's selected answer from it. Submitting needs an answer for every question and a stored
 * token; serviceQuizAnswer then posts the array from getJsonParamHappyHour and, on status 200,
 * opens QuizActivityCopy with the same id and title.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ItemClickListener;
import com.taltevan.Interface.QuizInterface;
import com.taltevan.Model.QuizModel.QuizAnswerResponse;
import com.taltevan.Model.QuizModel.QuizListResponse;
import com.taltevan.Model.QuizModel.QuizModel;
import com.taltevan.R;
import com.taltevan.adapter.QuizAdapter;
import com.taltevan.retrofit.ApiInterface;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself is passed to QuizAdapter as its third argument, so the adapter reaches it
 * through QuizInterface.
 */
public class QuizActivity extends AppCompatActivity implements QuizInterface {

    RecyclerView recyclerView;
    QuizAdapter quizAdapter;
    TextView submit;
    String[] quizpostionid;
    /**
     * Quiz id taken from the launching intent's "id" extra; it goes with the list request and is
     * forwarded to QuizActivityCopy after a successful submit.
     */
    String titleid;
    ItemClickListener itemClickListener;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.questions_tv)
    TextView questions_tv;
    JSONArray jsonArray;
    @BindView(R.id.sport_tv)
    TextView sport_tv;
    int optionQuiz1, optionQuiz2, optionQuiz3, optionQuiz4;
    /**
     * The single list given to the adapter. Fetches refill this same instance with clear and
     * addAll, so the adapter's reference stays valid and notifyDataSetChanged is enough.
     */
    private ArrayList<QuizListResponse.DataBean> quiz_list = new ArrayList<>();
    /**
     * Holds the login prompt built in serviceQuizList; that prompt's No handler dismisses it
     * through this field.
     */
    Dialog dialog;
    /**
     * Quiz title from the "title" extra; it is shown in sport_tv and forwarded to
     * QuizActivityCopy.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz);
        // Must run after setContentView so the layout's views exist; it fills no_data_tv,
        // questions_tv and sport_tv, and sport_tv is used right below.
        ButterKnife.bind(this);

        submit = findViewById(R.id.tv_submit);
        quizpostionid = new String[quiz_list.size()];
        submit.setText("Submit");

        Intent i = getIntent();
        // getStringExtra returns null when the extra is absent, and that null would then be sent
        // as the quiz id.
        titleid = i.getStringExtra("id");
        title = i.getStringExtra("title");

        sport_tv.setText(title);


        recyclerView = findViewById(R.id.quiz_reycle_view);

        // Submission needs two checks in order: every question answered, then a stored token. Only
        // when both pass is the answer request sent.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // true if any question is still unanswered
                boolean answerNotAvailable = false;
                // ORs in one flag per item, so a single empty answer blocks submission. For
                // example, answers "A", "" and "C" set the flag on the second item. An empty list
                // leaves it false. Each item's getSelectedAnswer must be non-null here, or equals
                // throws.
                for (int i = 0; i < quiz_list.size(); i++) {
                    answerNotAvailable |= quiz_list.get(i).getSelectedAnswer().equals("");
                }

                if (answerNotAvailable){
                    Toast.makeText(QuizActivity.this, "Please Select All", Toast.LENGTH_SHORT).show();
                }else {
                    // An empty stored token leads to the login prompt instead of the request,
                    // since serviceQuizAnswer sends the token as it is.
                    if (SharedPreferenceWriter.getInstance(QuizActivity.this).getString("jwtToken").equals("")) {
                        // A local dialog for this prompt, separate from the dialog field. No only
                        // dismisses it, and Yes starts LoginActivity.
                        Dialog dialog = new Dialog(QuizActivity.this, android.R.style.Theme_Black_NoTitleBar);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_proceed_login);

                        TextView txt_no = (TextView) dialog.findViewById(R.id.txt_no);
                        TextView txt_yes = (TextView) dialog.findViewById(R.id.txt_yes);

                        txt_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        txt_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(QuizActivity.this, LoginActivity.class);
                                startActivity(i);
                            }
                        });

                        dialog.show();

                    } else {
                        serviceQuizAnswer();
                    }
                }
            }
        });

        // Runs last, after the views and the submit handler are set up. quiz_list stays empty
        // until the response arrives.
        serviceQuizList();
    }


    /**
     * Builds one JSON object per quiz_list item, in list order. Each object has quizId,
     * answerOption (from getSelectedAnswer) and answer (from getSelectedAnswers). For two
     * questions the result looks like [{"quizId":..,"answerOption":..,"answer":..},{..}].
     */
    public JSONArray getJsonParamHappyHour() {
        JSONArray jsonArray = new JSONArray();


        for (int i = 0; i < quiz_list.size(); i++) {

            JSONObject json = new JSONObject();
            try {

                json.put("quizId", quiz_list.get(i).get_id());
                json.put("answerOption", quiz_list.get(i).getSelectedAnswer());
                json.put("answer", quiz_list.get(i).getSelectedAnswers());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(json);
        }
        return jsonArray;
    }

    @Override
    public void onQuizListener(List<QuizModel> quizModelList) {
    }


    /**
     * Creates the adapter and layout manager on the first call. Later calls only notify, which
     * relies on quiz_list being the same instance the adapter was built with.
     */
    void updateAdapter() {
        if (quizAdapter != null) {
            quizAdapter.notifyDataSetChanged();
        } else {
            quizAdapter = new QuizAdapter(QuizActivity.this, quiz_list, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(QuizActivity.this, LinearLayoutManager.VERTICAL, false));
            // Tells RecyclerView that changes to its items do not change its own size, so it can
            // skip re-measuring itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(quizAdapter);
        }
    }

    /**
     * Without a stored token it shows the login prompt and sends nothing. Otherwise, if the
     * network is up, it enqueues the list request and fills the screen from the response. Retrofit
     * on Android delivers these callbacks on the main thread, so they can touch views.
     */
    private void serviceQuizList() {

        if (SharedPreferenceWriter.getInstance(this).getString("jwtToken").equals("")) {
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);

            TextView txt_no = (TextView) dialog.findViewById(R.id.txt_no);
            TextView txt_yes = (TextView) dialog.findViewById(R.id.txt_yes);

            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No leaves the quiz for HomeActivity with an empty "id" extra, rather than
                    // staying on an empty quiz screen.
                    Intent i = new Intent(QuizActivity.this, HomeActivity.class);
                    i.putExtra("id", "");
                    startActivity(i);
                    dialog.dismiss();

                }
            });

            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(QuizActivity.this, LoginActivity.class);
                    startActivity(i);
                }
            });

            dialog.show();
        } else {
            if (new InternetCheck(this).isConnect()) {
                String authtoken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
                String user_id = SharedPreferenceWriter.getInstance(this).getString("_id");
                // This local DialogPopup shadows the dialog field. The callbacks below dismiss
                // this loading dialog, not the login prompt.
                final DialogPopup dialog = new DialogPopup(this);
                dialog.showLoadingDialog(this, "");

                ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();
                // Passes a form-encoded content-type string, the token, the quiz id and the user
                // id, in that order.
                Call<QuizListResponse> get_flag = apiInterface.quizList("application/x-www-form-urlencoded", authtoken,
                        titleid, user_id);
                get_flag.enqueue(new Callback<QuizListResponse>() {
                    @Override
                    public void onResponse(Call<QuizListResponse> call, Response<QuizListResponse> response) {

                        // A successful HTTP response is still checked against the status field in
                        // the body, and response.body() is assumed non-null.
                        if (response.isSuccessful()) {
                            QuizListResponse responsestring = response.body();
                            if (responsestring.getStatus() == 200) {
                                dialog.dismissLoadingDialog();
                                // This local list shadows the field. The field is reached below as
                                // QuizActivity.this.quiz_list.
                                ArrayList<QuizListResponse.DataBean> quiz_list = (ArrayList<QuizListResponse.DataBean>) responsestring.getData();
                                String s = String.valueOf(quiz_list.size());
                                // The question count is shown even when it is 0.
                                questions_tv.setText(s);
                                if (quiz_list.size() > 0) {
                                    quiz_list.get(0).getAnswerData();
                                    quiz_list.size();
                                    recyclerView.setVisibility(View.VISIBLE);
                                    no_data_tv.setVisibility(View.GONE);
                                    // The list is replaced in place, not reassigned, so the
                                    // adapter sees the new questions.
                                    QuizActivity.this.quiz_list.clear();
                                    QuizActivity.this.quiz_list.addAll(quiz_list);
                                    updateAdapter();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    no_data_tv.setVisibility(View.VISIBLE);
                                }
                            } else if (responsestring.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else {
                                dialog.dismissLoadingDialog();
                                Toast.makeText(QuizActivity.this, responsestring.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<QuizListResponse> call, Throwable t) {
                        dialog.dismissLoadingDialog();

                    }
                });
            } else {
                // Offline: nothing is sent, and a centred long toast is shown instead.
                Toast toast = Toast.makeText(this, "Internet connection lost",
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Called only from the submit handler, after every question has an answer and a token is
     * stored.
     */
    private void serviceQuizAnswer() {
        if (new InternetCheck(this).isConnect()) {
            String authtoken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            String user_id = SharedPreferenceWriter.getInstance(this).getString("_id");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();

            HashMap<String, String> hash = new HashMap<>();
            hash.put("quizAnswerArray", getJsonParamHappyHour().toString());

            // The answer array is rebuilt from quiz_list and sent as its JSON text together with
            // the token.
            Call<QuizAnswerResponse> get_flag = apiInterface.quizAnswerResponse(authtoken, getJsonParamHappyHour().toString());

            get_flag.enqueue(new Callback<QuizAnswerResponse>() {
                @Override
                public void onResponse(Call<QuizAnswerResponse> call, Response<QuizAnswerResponse> response) {

                    if (response.isSuccessful()) {
                        QuizAnswerResponse responsestring = response.body();
                        // Status 200 moves on to QuizActivityCopy, which fetches the same quiz
                        // again by id. Other statuses keep this screen so the user can retry.
                        if (responsestring.getStatus() == 200) {
                            dialog.dismissLoadingDialog();

                            Intent i = new Intent(QuizActivity.this, QuizActivityCopy.class);
                            i.putExtra("id", titleid);
                            i.putExtra("title", title);
                            startActivity(i);
                            // finish() closes this activity, so going back from the next screen
                            // does not return to this one.
                            finish();
                            Toast.makeText(QuizActivity.this, responsestring.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (responsestring.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(QuizActivity.this, responsestring.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<QuizAnswerResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();

                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
