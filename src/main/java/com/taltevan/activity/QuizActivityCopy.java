/*
 * Shows a quiz again after its answers were sent, fetched by the "id" extra, along with the total
 * points taken from the first returned item. onCreate binds the views, wires the submit and okay
 * buttons and then calls serviceQuizList. That call refills quiz_list and shows it through
 * QuizCopyAdapter. Submit reveals the reward panel and swaps itself for the okay button. Okay and
 * Back both start HomeActivity with the "id" extra "hello". The list request is sent whenever the
 * network is up, with whatever token is stored, and a server status 500 opens LoginActivity.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ItemClickListener;
import com.taltevan.Interface.QuizInterface;
import com.taltevan.Model.QuizList;
import com.taltevan.Model.QuizModel.QuizListResponse;
import com.taltevan.Model.QuizModel.QuizModel;
import com.taltevan.R;
import com.taltevan.adapter.QuizCopyAdapter;
import com.taltevan.retrofit.ApiInterface;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizActivityCopy extends AppCompatActivity implements QuizInterface {

    RecyclerView recyclerView;
    QuizCopyAdapter quizAdapter;
    TextView submit;
    String titleid;
    ItemClickListener itemClickListener;
    LinearLayout reward_rel;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.questions_tv)
    TextView questions_tv;
    @BindView(R.id.tv_okay)
    TextView tv_okay;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.sport_tv)
    TextView sport_tv;
    String title;
    /**
     * The one list handed to QuizCopyAdapter. Each fetch refills it in place so the adapter keeps
     * the same reference.
     */
    private ArrayList<QuizListResponse.DataBean> quiz_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_copy);
        // Fills questions_tv, sport_tv, no_data_tv, tv_points and tv_okay. It must follow
        // setContentView.
        ButterKnife.bind(this);

        submit = (TextView) findViewById(R.id.submit);

        Intent i = getIntent();
        titleid = i.getStringExtra("id");
        title = i.getStringExtra("title");

        sport_tv.setText(title);

        QuizList quiz = new QuizList("Q.1");
        QuizList quiz2 = new QuizList("Q.2");
        QuizList quiz3 = new QuizList("Q.3");
        QuizList quiz4 = new QuizList("Q.4");
        reward_rel = (LinearLayout) findViewById(R.id.reward_rel);
        recyclerView = (RecyclerView) findViewById(R.id.quiz_reycle_view);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // First step of a two-step exit: the reward panel appears and submit is replaced
                // by okay, which does the navigation.
                reward_rel.setVisibility(View.VISIBLE);
                submit.setVisibility(View.GONE);
                tv_okay.setVisibility(View.VISIBLE);
            }
        });

        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reward_rel.setVisibility(View.VISIBLE);
                Intent i = new Intent(QuizActivityCopy.this, HomeActivity.class);
                i.putExtra("id", "hello");
                // Started through the clicked view's context. This activity is not finished here.
                view.getContext().startActivity(i);
            }
        });

        serviceQuizList();
    }

    @Override
    public void onQuizListener(List<QuizModel> quizModelList) {
    }


    void updateAdapter() {
        if (quizAdapter != null) {
            quizAdapter.notifyDataSetChanged();
        } else {
            quizAdapter = new QuizCopyAdapter(QuizActivityCopy.this, quiz_list, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(QuizActivityCopy.this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(quizAdapter);
        }
    }

    /**
     * super.onBackPressed() finishes this screen, and then HomeActivity is started with the same
     * "hello" extra that okay uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(QuizActivityCopy.this, HomeActivity.class);
        i.putExtra("id", "hello");
        startActivity(i);
    }

    /**
     * Checks the network, shows a loading dialog and enqueues the list request. Unlike
     * QuizActivity, it does not look for a stored token first.
     */
    private void serviceQuizList() {

        if (new InternetCheck(this).isConnect()) {
            String authtoken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            String user_id = SharedPreferenceWriter.getInstance(this).getString("_id");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();
            Call<QuizListResponse> get_flag = apiInterface.quizList("application/x-www-form-urlencoded", authtoken,
                    titleid, user_id);
            get_flag.enqueue(new Callback<QuizListResponse>() {
                @Override
                public void onResponse(Call<QuizListResponse> call, Response<QuizListResponse> response) {

                    if (response.isSuccessful()) {
                        QuizListResponse responsestring = response.body();
                        if (responsestring.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<QuizListResponse.DataBean> quiz_list = (ArrayList<QuizListResponse.DataBean>) responsestring.getData();
                            if (quiz_list.size() > 0) {
                                // The total is read from the first item only, and its unit is
                                // singular for 0 or 1. For example, 1 gives "1 point" and 5 gives
                                // "5 points".
                                int totalQuizPoint = quiz_list.get(0).getTotalQuizPoint();
                                if (totalQuizPoint == 0 || totalQuizPoint == 1) {
                                    String s = String.valueOf(totalQuizPoint);
                                    tv_points.setText(s + " point");
                                } else {
                                    String s = String.valueOf(totalQuizPoint);
                                    tv_points.setText(s + " points");
                                }

                                // The question count is set only when the list is non-empty. An
                                // empty list only swaps in no_data_tv.
                                String s2 = String.valueOf(quiz_list.size());
                                questions_tv.setText(s2);
                                recyclerView.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                // Replaced in place, so updateAdapter can just notify an existing
                                // adapter.
                                QuizActivityCopy.this.quiz_list.clear();
                                QuizActivityCopy.this.quiz_list.addAll(quiz_list);
                                updateAdapter();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }
                        } else if (responsestring.getStatus() == 500) {
                            // Status 500 sends the user to LoginActivity, and this screen stays
                            // open beneath it.
                            dialog.dismissLoadingDialog();
                            Intent i = new Intent(QuizActivityCopy.this, LoginActivity.class);
                            startActivity(i);
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(QuizActivityCopy.this, responsestring.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Non-2xx HTTP responses and network failures only close the loading
                        // dialog.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<QuizListResponse> call, Throwable t) {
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
