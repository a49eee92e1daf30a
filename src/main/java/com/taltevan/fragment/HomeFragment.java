/*
 * Shows the app's home screen: a row of fixed image tiles, a horizontal list of quiz titles
 * fetched from the server, a greeting built from the user's name, and the user's latest story
 * image. Each resume fires three network requests: the story image, the quiz list and the user
 * details. Each request shows its own loading dialog, dismisses it in every callback path, and
 * toasts "Internet connection lost" when offline. Choosing a photo through the bottom sheet
 * (camera or gallery) stores its path in userImagePath and previews it. On resume a non-empty
 * userImagePath is uploaded as a story, and the path is cleared once the upload succeeds.
 */
package com.taltevan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taltevan.Model.BigPetList;
import com.taltevan.Model.QuizModel.QuizTitleListResponse;
import com.taltevan.Model.SmallPetList;
import com.taltevan.Model.StoryModel.GetStory;
import com.taltevan.Model.StoryModel.UploadStory;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.activity.CustomerStoryActivity;
import com.taltevan.activity.StoryActivity;
import com.taltevan.adapter.HomeFragmentBigPetAdapter;
import com.taltevan.adapter.HomeFragmentSmallPetAdapter;
import com.taltevan.async.AddressPicker;
import com.taltevan.async.GooglePlacesAutocompleteAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment  {
    AutoCompleteTextView edit_location;
    @BindView(R.id.rel_serach)
    RelativeLayout rel_serach;
    TextView no_data_tv;
    /**
     * One list instance is handed to HomeFragmentBigPetAdapter and refilled in place with
     * clear/addAll, so the adapter sees new data after notifyDataSetChanged without being rebuilt.
     */
    private ArrayList<QuizTitleListResponse.DataBean> quiz_list = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to read the "ADDRESS" extra returned by
     * AddressPicker.
     */
    private static final int ADDRESS_PICKER = 231;
    @BindView(R.id.dogs)
    CircleImageView dog;
    @BindView(R.id.dogss)
    ImageView dogss;
    BottomSheetDialog bottomSheetDialog;
    @BindView(R.id.cam)
    ImageView cam;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.card)
    CardView card;
    RecyclerView recyclerViewBigPet;
    /**
     * Static, so the counter is shared by every HomeFragment instance for the life of the process.
     */
    private static int sId;
    public static final int CAMERA_REQUEST = 11;
    public static final int RESULT_LOAD_IMAGE = 1;
    private static final int PICK_GALLERY = 102;
    HomeFragmentBigPetAdapter homeFragmentBigPetAdapter;
    private static final int TAKE_PICTURE = 100;
    private GooglePlacesAutocompleteAdapter autocompleteAdapter;
    private Uri mImageCaptureUri;
    /**
     * Holds only the file name, not a full path; the camera handler sets it and onActivityResult
     * rebuilds the same file under the "temp" external files dir from it.
     */
    private String imagePath;
    private File file = null;
    Dialog dialog;
    /**
     * Absolute path of the last photo chosen from the camera or gallery; a non-empty value marks a
     * pending upload for onResume, and CreateProfileApi resets it to "" after a status-200 upload.
     */
    String userImagePath = "";
    private String path = "";
    private boolean isChanged = true;
    private String image1;
    private ScrollView mScrollView;
    View view;
    @BindView(R.id.tv_hello)
            TextView tv_hello;
    @BindView(R.id.rel_cust)
    ImageView rel_cust;



    /**
     * Returns the current counter value and then increments it, so the first call returns 0 and
     * the next 1.
     */
    private static int id() {
        return sId++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("GifHeaderParser", "onCreate(): savedInstanceState = " + savedInstanceState);
        // A retained fragment keeps this same object across a configuration change, so fields such
        // as imagePath and userImagePath still hold their values when a camera or gallery result
        // arrives afterwards.
        setRetainInstance(true);

    }

    int var = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must run first, because the listeners below use the bound views; the three views
        // without @BindView are looked up by hand on the next lines.
        ButterKnife.bind(this, view);
        edit_location = view.findViewById(R.id.edit_location);
        no_data_tv=view.findViewById(R.id.no_data_tv);
        recyclerViewBigPet=view.findViewById(R.id.big_dog_recycle);
        // Called only after recyclerViewBigPet is assigned, because the response callback shows,
        // hides and fills that view.
        serviceBigPetList();
        edit_location.setSelection(0);
        // The four small tiles carry only drawable ids; HomeFragmentSmallPetAdapter draws them in
        // this order.
        SmallPetList[] smallPetLists = {new SmallPetList(R.drawable.dog), new SmallPetList(R.drawable.pet_toys),
                new SmallPetList(R.drawable.appointments), new SmallPetList(R.drawable.dog_a)};
        BigPetList bigPetLists = new BigPetList(R.drawable.imgb, "Quiz", "Want to Check", "No. of questions");
        BigPetList bigPetList2s = new BigPetList(R.drawable.imga, "Stories", "Want to check", "No. of Stories");
        // Camera and storage access are requested together whenever either one is still missing.
        if (!checkPermission()) {
            requestPermision();
        }
        RecyclerView recyclerViewSmallPet = (RecyclerView) view.findViewById(R.id.small_dog_recycle);
        HomeFragmentSmallPetAdapter homeFragmentSmallPetAdapter = new HomeFragmentSmallPetAdapter(getActivity(), smallPetLists);
        recyclerViewSmallPet.setHasFixedSize(true);
        // Horizontal, not reversed, so the tiles scroll sideways in array order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        recyclerViewSmallPet.setLayoutManager(linearLayoutManager);
        recyclerViewSmallPet.setLayoutManager(linearLayoutManager);
        recyclerViewSmallPet.setAdapter(homeFragmentSmallPetAdapter);

        cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        rel_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CustomerStoryActivity.class));
            }
        });
        rel_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddressPicker.class);
                // The chosen address comes back through onActivityResult under request code
                // ADDRESS_PICKER.
                startActivityForResult(intent, ADDRESS_PICKER);
            }
        });

        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CustomerStoryActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * permission
     **/
    private void requestPermision() {
        // The request goes through the host activity, so the grant result is delivered to the
        // activity's onRequestPermissionsResult rather than this fragment's.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101);
        //101=request code for permission
    }


    /**
     * Fetches the signed-in user's details with the stored JWT and greets them by first name in
     * tv_hello.
     */
    private void serviceUserDetail() {
        if (new InternetCheck(getActivity()).isConnect()) {
            String auth_token = SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(getActivity());
            dialog.showLoadingDialog(getActivity(), "");
            RetrofitInit.getConnect().createConnection().getUserDetails(auth_token).enqueue(new Callback<UserDetailResponse>() {

                @Override
                public void onResponse(@NotNull Call<UserDetailResponse> call, @NotNull Response<UserDetailResponse> response) {
                    // The getActivity() check skips UI work when the fragment has been detached
                    // before the reply arrived.
                    if (response.isSuccessful() && getActivity() != null) {
                        UserDetailResponse userDetailResponse = response.body();
                        // Like every request here: status 200 updates the UI, 400 and 500 only
                        // close the dialog, and any other status toasts the server's message.
                        if (userDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            String fullName = userDetailResponse.getData().getFullName();
                            // Keeps only the text before the first space, so "first last" gives
                            // "Hello first!" while "single" gives "Hello single!".
                            if (fullName.contains(" ")) {
                                String username = fullName.substring(0,
                                        fullName.indexOf(" "));
                                System.out.println(username);
                                tv_hello.setText("Hello "+username+"!");
                            }
                            else{
                                tv_hello.setText("Hello "+fullName+"!");
                            }
                        } else if (userDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        }  else if (userDetailResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(getActivity(), userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(@NotNull Call<UserDetailResponse> call, @NotNull Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(getActivity(), "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }






    /**
     * permission
     **/
    private boolean checkPermission() {
        // Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted; a single
        // missing one makes onCreateView request both.
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result1 == PackageManager.PERMISSION_GRANTED && result == PackageManager.PERMISSION_GRANTED;
    }


    private void selectImage() {
        // Builds a new bottom sheet on each tap of cam, offering camera, gallery or cancel; every
        // option dismisses the sheet.
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_camera_gallery, null);
        bottomSheetDialog.setContentView(sheetView);
        // Clears the sheet container's own background so only the inflated layout's background
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        TextView gallary = (TextView) sheetView.findViewById(R.id.gallery_tv);
        TextView camera = (TextView) sheetView.findViewById(R.id.camera_tv);
        TextView cancel = (TextView) sheetView.findViewById(R.id.cancel_tv);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A millisecond timestamp plus ".png" gives each capture a fresh file name, which
                // onActivityResult needs to find the photo again.
                imagePath = System.currentTimeMillis() + ".png";
                takePictureFromCamera(getActivity(), imagePath);
                bottomSheetDialog.dismiss();
            }
        });
        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, PICK_GALLERY);

                bottomSheetDialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
    }

    private void takePictureFromCamera(Context context, String imgName) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The camera app writes the full image to this file through EXTRA_OUTPUT; if anything
            // here throws, the stack trace is printed and no camera is opened.
            File file = new File(getActivity().getExternalFilesDir("temp"), imgName);
            mImageCaptureUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, TAKE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent for the address picker falls to the else branch, and because
        // ADDRESS_PICKER matches neither image request code, nothing happens.
        if (requestCode == ADDRESS_PICKER && data != null) {
            String address = data.getStringExtra("ADDRESS");
            edit_location.setText(address);
        }
        else {
            if (requestCode == TAKE_PICTURE) {
                if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
                    try {
                        // Rebuilds the path from imagePath because EXTRA_OUTPUT was set, so the
                        // photo is read from that file rather than from the returned intent.
                        file = new File(getActivity().getExternalFilesDir("temp"), imagePath);
                        userImagePath = file.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory.decodeFile(userImagePath);
                        dog.setImageBitmap(bitmap);
                        // Glide loads the same file asynchronously and replaces the bitmap set
                        // just above; a cancelled capture (not RESULT_OK) leaves userImagePath and
                        // the preview unchanged.
                        Glide.with(getActivity())
                                .load(userImagePath)
                                .into(dog);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == PICK_GALLERY && resultCode == Activity.RESULT_OK) {
                try {
                    Uri selectedImage = data.getData();
                    // The MediaStore DATA column gives a filesystem path for the chosen image; any
                    // exception in this block is printed, and a failure before the assignment
                    // leaves userImagePath unchanged.
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                    c.moveToFirst();
                    userImagePath = c.getString(c.getColumnIndex(filePath[0]));
                    c.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(userImagePath);
                    dog.setImageBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uploads userImagePath as the multipart part "storyImage". On status 200 it clears the path and
     * reloads the story image through getStoryApi(""). An empty path only shows a toast.
     */
    private void CreateProfileApi() {
        if (userImagePath.isEmpty()) {
            Toast.makeText(getActivity(), "hello", Toast.LENGTH_SHORT).show();
        }
        else {
            MultipartBody.Part body = null;
            if (!userImagePath.equalsIgnoreCase("")) {
                File file = new File(userImagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                // MultipartBody.Part is used to send also the actual file name
                body = MultipartBody.Part.createFormData("storyImage", file.getName(), requestFile);
                System.out.print(body);
            }
            if (new InternetCheck(getActivity()).isConnect()) {
                // Reads the same "jwtToken" preference as the other requests, opened here through
                // the Facebook SDK's application context instead of the activity.
                String jwtToken = SharedPreferenceWriter.getInstance(FacebookSdk.getApplicationContext()).getString("jwtToken");
                final DialogPopup dialogs = new DialogPopup(getActivity());
                dialogs.showLoadingDialog(getActivity(), "");
                System.out.print(jwtToken);
                RetrofitInit.getConnect().createConnection().uploadStory(jwtToken, body).enqueue(new Callback<UploadStory>() {

                    @Override
                    public void onResponse(@NotNull Call<UploadStory> call, @NotNull Response<UploadStory> response) {
                        if (response.isSuccessful() && getActivity() != null) {
                            UploadStory uploadStory = response.body();
                            // On success the pending path is cleared so the next onResume does not
                            // upload the photo again, and the story image is reloaded from the
                            // server.
                            if (uploadStory.getStatus() == 200) {
                                dialogs.dismissLoadingDialog();
                                userImagePath = "";
                                getStoryApi("");
                            } else if (uploadStory.getStatus() == 500) {
                                dialogs.dismissLoadingDialog();
                            } else if (uploadStory.getStatus() == 400) {
                                dialogs.dismissLoadingDialog();
                            } else {
                                dialogs.dismissLoadingDialog();
                                Toast.makeText(getActivity(), uploadStory.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialogs.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<UploadStory> call, @NotNull Throwable t) {
                        dialogs.dismissLoadingDialog();
                    }
                });
            } else {
                Toast toast = Toast.makeText(getActivity(), "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    private void getStoryApi(String s) {

        // Fetches the user's stories and shows the first story's image in dog, or the dogss
        // placeholder when the list is empty.
        if (new InternetCheck(getActivity()).isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(FacebookSdk.getApplicationContext()).getString("jwtToken");
            final DialogPopup dialogs = new DialogPopup(getActivity());
            dialogs.showLoadingDialog(getActivity(), "");
            System.out.print(jwtToken);

            RetrofitInit.getConnect().createConnection().getUserStory(jwtToken).enqueue(new Callback<GetStory>() {

                @Override
                public void onResponse(@NotNull Call<GetStory> call, @NotNull Response<GetStory> response) {
                    if (response.isSuccessful() && getActivity() != null) {
                        GetStory getstory = response.body();
                        if (getstory.getStatus() == 200) {
                            dialogs.dismissLoadingDialog();
                            if (getstory.getData().isEmpty()) {
                                // An empty story list on status 200 shows the placeholder and
                                // leaves dog's current image in place.
                                dogss.setVisibility(View.VISIBLE);

                            } else {
                                if (!getstory.getData().isEmpty()) {
                                    // Every caller passes "", so the first story image is
                                    // always loaded here.
                                    if (s.equals("")) {
                                        dogss.setVisibility(View.GONE);
                                        Glide.with(getActivity())
                                                .load(getstory.getData().get(0).getStoryImage())
                                                .into(dog);
                                    }

                                } else {
                                    Glide.with(getActivity())
                                            .load(R.drawable.img_aa)
                                            .into(dog);
                                }
                            }
                        } else if (getstory.getStatus() == 500) {
                            dialogs.dismissLoadingDialog();
                        } else if (getstory.getStatus() == 400) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(getActivity(), getstory.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(@NotNull Call<GetStory> call, @NotNull Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(getActivity(), "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tapping the story image opens StoryActivity; the listener is set again on every resume.
        dog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), StoryActivity.class));
            }
        });
        // Runs on every resume, including the first display and each return from the camera,
        // gallery, address picker or another activity.
        getStoryApi("");
        serviceBigPetList();
        serviceUserDetail();
        // Activity results arrive before the fragment resumes, so a photo just chosen in
        // onActivityResult is uploaded here.
        if (!(userImagePath.isEmpty()))
            CreateProfileApi();

    }

    private void serviceBigPetList() {
        // With no stored token the unauthenticated quizTitleListSkip endpoint is used; otherwise
        // quizTitleList is called with the token and the stored "_id".
        if(SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken").equals(""))
        {
            if (new InternetCheck(getActivity()).isConnect()) {
                SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
                SharedPreferenceWriter.getInstance(getActivity()).getString("_id");
                final DialogPopup dialog = new DialogPopup(getActivity());
                dialog.showLoadingDialog(getActivity(), "");
                RetrofitInit.getConnect().createConnection().quizTitleListSkip().enqueue(new Callback<QuizTitleListResponse>() {

                    @Override
                    public void onResponse(@NotNull Call<QuizTitleListResponse> call, @NotNull Response<QuizTitleListResponse> response) {
                        if (response.isSuccessful() && getActivity() != null) {
                            QuizTitleListResponse petListResponse = response.body();
                            if (petListResponse.getStatus() == 200) {
                                dialog.dismissLoadingDialog();
                                ArrayList<QuizTitleListResponse.DataBean> dataBeans = (ArrayList<QuizTitleListResponse.DataBean>) petListResponse.getData();
                                // A non-empty list shows card and the recycler and hides card1 and
                                // no_data_tv; an empty list does the reverse and leaves quiz_list
                                // as it was.
                                if (dataBeans.size() > 0) {
                                    recyclerViewBigPet.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.VISIBLE);
                                    card1.setVisibility(View.GONE);
                                    no_data_tv.setVisibility(View.GONE);
                                    // Replaces the contents rather than the list object, because
                                    // the adapter keeps a reference to quiz_list.
                                    quiz_list.clear();
                                    quiz_list.addAll(dataBeans);
                                    updateAdapter();
                                }
                                else {
                                    card.setVisibility(View.GONE);
                                    card1.setVisibility(View.VISIBLE);
                                    recyclerViewBigPet.setVisibility(View.GONE);
                                    no_data_tv.setVisibility(View.VISIBLE);
                                }

                            } else if (petListResponse.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else if (petListResponse.getStatus() == 400) {
                                dialog.dismissLoadingDialog();
                            } else {

                                dialog.dismissLoadingDialog();
                                Toast.makeText(getActivity(), petListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<QuizTitleListResponse> call, @NotNull Throwable t) {
                        dialog.dismissLoadingDialog();
                    }
                });
            } else {
                Toast toast = Toast.makeText(getActivity(), "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        else
        {
            if (new InternetCheck(getActivity()).isConnect()) {
                String jwtToken = SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
                String userId = SharedPreferenceWriter.getInstance(getActivity()).getString("_id");
                final DialogPopup dialog = new DialogPopup(getActivity());
                dialog.showLoadingDialog(getActivity(), "");
                // Same handling as the token-less branch above, differing only in the endpoint and
                // its arguments.
                RetrofitInit.getConnect().createConnection().quizTitleList(jwtToken,userId).enqueue(new Callback<QuizTitleListResponse>() {

                    @Override
                    public void onResponse(@NotNull Call<QuizTitleListResponse> call, @NotNull Response<QuizTitleListResponse> response) {
                        if (response.isSuccessful() && getActivity() != null) {
                            QuizTitleListResponse petListResponse = response.body();
                            if (petListResponse.getStatus() == 200) {
                                dialog.dismissLoadingDialog();
                                ArrayList<QuizTitleListResponse.DataBean> dataBeans = (ArrayList<QuizTitleListResponse.DataBean>) petListResponse.getData();
                                if (dataBeans.size() > 0) {
                                    recyclerViewBigPet.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.VISIBLE);
                                    card1.setVisibility(View.GONE);
                                    no_data_tv.setVisibility(View.GONE);
                                    quiz_list.clear();
                                    quiz_list.addAll(dataBeans);
                                    updateAdapter();
                                }
                                else {
                                    card.setVisibility(View.GONE);
                                    card1.setVisibility(View.VISIBLE);
                                    recyclerViewBigPet.setVisibility(View.GONE);
                                    no_data_tv.setVisibility(View.VISIBLE);
                                }

                            } else if (petListResponse.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else if (petListResponse.getStatus() == 400) {
                                dialog.dismissLoadingDialog();
                            } else {

                                dialog.dismissLoadingDialog();
                                Toast.makeText(getActivity(), petListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<QuizTitleListResponse> call, @NotNull Throwable t) {
                        dialog.dismissLoadingDialog();
                    }
                });
            } else {
                Toast toast = Toast.makeText(getActivity(), "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

    }

    /**
     * The first call for a view creates the adapter over quiz_list and attaches it with a horizontal
     * layout manager. Later calls only notify it, since quiz_list was changed in place.
     */
    void updateAdapter()
    {
        // After the view is recreated, recyclerViewBigPet is a new view with no adapter, so the
        // comparison fails and a fresh adapter and layout manager are attached.
        if(homeFragmentBigPetAdapter!=null && recyclerViewBigPet.getAdapter()==homeFragmentBigPetAdapter)
        {
            homeFragmentBigPetAdapter.notifyDataSetChanged();
        }
        else
        {
            homeFragmentBigPetAdapter = new HomeFragmentBigPetAdapter(getActivity(),quiz_list);
            LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
            recyclerViewBigPet.setLayoutManager(linearLayoutManagers);
            recyclerViewBigPet.setHasFixedSize(true);
            recyclerViewBigPet.setAdapter(homeFragmentBigPetAdapter);
        }
    }
}
