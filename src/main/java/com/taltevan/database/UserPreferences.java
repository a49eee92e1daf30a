/*
 * Keeps the signed-in user's profile, login flags, location picks and the fields of a video being
 * prepared in one private SharedPreferences file, each under its own fixed key. getInstance builds
 * a single shared instance lazily from the static context, which setContext must supply before the
 * first call. Every setter writes through one shared Editor and commits at once, so each value is
 * on disk when the call returns. The plain getters read the value back with a default of null,
 * false or 0 when nothing was saved. A tag list is turned into JSON text with Gson for storage and
 * parsed back on read.
 */
package com.taltevan.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UserPreferences {
    /**
     * Name of the preferences file. Android keeps it between launches, and MODE_PRIVATE limits it
     * to this app, so every instance reads and writes the same stored values.
     */
    private static final String prefsfile = "TalteVan";
    /**
     * Cached instance that getInstance returns. It is null until the first getInstance call and is
     * then kept for the life of the process.
     */
    private static UserPreferences userPreferences;

    private Gson gson;
    /**
     * Static and public, so it is shared by every instance. The constructor overwrites it,
     * setContext sets it and onDestroy clears it; getInstance needs it to be non-null only when it
     * first builds the instance.
     */
    public static Context context;

    private SharedPreferences preferences;
    /**
     * One editor is taken in the constructor and reused by all setters. Because each setter
     * commits right after its put, changes never pile up waiting across calls.
     */
    private SharedPreferences.Editor editor;


    /**
     * Besides opening the file, this replaces the static context with the one passed in. Building
     * an instance directly therefore also changes the context that a later first getInstance call
     * would use.
     */
    public UserPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(prefsfile, Context.MODE_PRIVATE);
        editor = preferences.edit();
        gson = new Gson();
    }

    //get only instance for get user object form sharedpreferance
    public static UserPreferences getInstance() {
        // If setContext has not run, context is null here and getSharedPreferences throws a
        // NullPointerException. Once the instance exists, later setContext calls do not rebuild
        // it.
        if (userPreferences == null) {
            userPreferences = new UserPreferences(context);
        }
        return userPreferences;
    }


    /**
     * Must be called before the first getInstance call, because that call builds the instance from
     * this static context.
     */
    public static void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * Only the static context is cleared. The cached instance keeps its preferences and editor, so
     * getInstance still returns a working object afterwards.
     */
    public void onDestroy() {
        if (context != null) {
            context = null;
        }
    }

    public boolean isLogin() {
        // Returns false until setLogin(true) has been committed, so a fresh install counts as
        // logged out.
        return preferences.getBoolean("is_login", false);
    }

    public void setLogin(boolean is_login) {
        editor.putBoolean("is_login", is_login);
        // commit writes synchronously and returns whether the write succeeded. That result is
        // dropped here and in every other setter.
        editor.commit();
    }

    public void setDeviceToken(String deviceToken) {
        // The chained form has the same effect as the separate put and commit calls used
        // elsewhere.
        editor.putString("deviceToken", deviceToken).commit();
    }

    public String getDeviceToken() {
        // Returns null if no token was ever saved, so callers must allow for null.
        return preferences.getString("deviceToken", null);
    }

    public void setLanguage(String language) {
        editor.putString("language", language);
        editor.commit();
    }

    public String getLanguage() {
        return preferences.getString("language", null);
    }

    /**
     * The count is stored as text, not as an int, so callers must parse it themselves.
     */
    public void setCount(String count) {
        editor.putString("count", count);
        editor.commit();
    }

    public String getCount() {
        return preferences.getString("count", null);
    }


    public void setAccessToken(String token) {
        editor.putString("login_token", token);
        editor.commit();
    }

    public String getAccessToken() {
        return preferences.getString("login_token", null);
    }


    public void setUserId(String user_id) {
        editor.putString("user_id", user_id);
        editor.commit();
    }

    public String getUserId() {
        return preferences.getString("user_id", null);
    }


    public String getFirst_name() {
        return preferences.getString("first_name", null);
    }

    public void setFirst_name(String first_name) {
        editor.putString("first_name", first_name);
        editor.commit();
    }

    public String getLast_name() {
        return preferences.getString("last_name", null);
    }

    public void setLast_name(String last_name) {
        editor.putString("last_name", last_name);
        editor.commit();
    }


    public String getUsername() {
        return preferences.getString("username", null);
    }

    public void setUsername(String username) {
        editor.putString("username", username);
        editor.commit();
    }

    public String getEmail() {
        return preferences.getString("email", null);
    }

    public void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public String getReferrer_code() {
        return preferences.getString("referrer_code", null);
    }

    public void setReferrer_code(String referrer_code) {
        editor.putString("referrer_code", referrer_code);
        editor.commit();
    }

    public String getMobile() {
        return preferences.getString("mobile", null);
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public String getCountry() {
        return preferences.getString("country", null);
    }

    public void setCountry(String country) {
        editor.putString("country", country);
        editor.commit();
    }

    public String getDob() {
        return preferences.getString("dob", null);
    }

    public void setDob(String dob) {
        editor.putString("dob", dob);
        editor.commit();
    }

    public String getAddress() {
        return preferences.getString("address", null);
    }

    public void setAddress(String address) {
        editor.putString("address", address);
        editor.commit();
    }

    public String getPassword() {
        // After setPassword runs, the key is gone and this returns null. It returns a value only
        // if one was stored earlier under "password".
        return preferences.getString("password", null);
    }

    // The password is not kept on the device, as nothing reads it back; one kept before is removed.
    public void setPassword(String password) {
        editor.remove("password");
        editor.commit();
    }

    public String getUsertype() {
        return preferences.getString("usertype", null);
    }

    public void setUserType(String usertype) {
        editor.putString("usertype", usertype);
        editor.commit();
    }

    public String getZip_code() {
        // The key "zip_code" is also used by setZipcode and getZipcode. For example,
        // setZipcode("12345") followed by getZip_code() returns "12345".
        return preferences.getString("zip_code", null);
    }

    public void setZip_code(String zip_code) {
        editor.putString("zip_code", zip_code);
        editor.commit();
    }

    public String getDevice_id() {
        return preferences.getString("device_id", null);
    }

    public void setDevice_id(String device_id) {
        editor.putString("device_id", device_id);
        editor.commit();
    }

    public String getDevice_type() {
        return preferences.getString("device_type", null);
    }

    public void setDevice_type(String device_type) {
        editor.putString("device_type", device_type);
        editor.commit();
    }

    public String getTouch_id() {
        return preferences.getString("touch_id", null);
    }

    public void setTouch_id(String touch_id) {
        editor.putString("touch_id", touch_id);
        editor.commit();
    }

    public void setPasscode(String passcode) {
        editor.putString("pass_code", passcode);
        editor.commit();
    }

    public String getPasscode() {
        return preferences.getString("pass_code", null);
    }

    public void setLoginId(String loginID) {
        // Stored under "login_id", a key separate from "user_id", so the two values can differ.
        editor.putString("login_id", loginID);
        editor.commit();
    }

    public String getLoginId() {
        return preferences.getString("login_id", null);
    }

    public void setRemeberMe(boolean flag) {
        editor.putBoolean("remember_me", flag);
        editor.commit();
    }

    public boolean getRemeberMe() {
        // Defaults to false, so the option stays off until it is saved once.
        return preferences.getBoolean("remember_me", false);
    }

    public void setProfessionalUserTypeID(String ProfessionalUserTypeID) {
        // The key is only "Professional". The Artist and Director type IDs below use bare keys of
        // the same kind, so none of the three overwrite one another.
        editor.putString("Professional", ProfessionalUserTypeID);
        editor.commit();
    }

    public String getProfessionalUserTypeID() {
        return preferences.getString("Professional", null);
    }

    public void setArtistUserTypeID(String ArtistUserTypeID) {
        editor.putString("Artist", ArtistUserTypeID);
        editor.commit();
    }

    public String getArtistUserTypeID() {
        return preferences.getString("Artist", null);
    }

    public void setDirectorUserTypeID(String DirectorUserTypeID) {
        editor.putString("Director", DirectorUserTypeID);
        editor.commit();
    }

    public String getDirectorUserTypeID() {
        return preferences.getString("Director", null);
    }

    public void setUserImagePath(String image_path) {
        editor.putString("image_path", image_path);
        editor.commit();
    }

    public String getUserImagePath() {
        return preferences.getString("image_path", null);
    }

    public void setState(String stateName) {
        editor.putString("state", stateName);
        editor.commit();
    }

    public String getState() {
        return preferences.getString("state", null);
    }

    public void setStateID(String stateID) {
        editor.putString("state_id", stateID);
        editor.commit();
    }

    public String getStateID() {
        return preferences.getString("state_id", null);
    }


    public void setCity(String cityName) {
        editor.putString("city", cityName);
        editor.commit();
    }

    public String getCity() {
        return preferences.getString("city", null);
    }

    public void setCityID(String cityID) {
        editor.putString("city_id", cityID);
        editor.commit();
    }

    public String getCityID() {
        return preferences.getString("city_id", null);
    }

    public void setLocality(String localityName) {
        editor.putString("locality", localityName);
        editor.commit();
    }

    public String getLocality() {
        return preferences.getString("locality", null);
    }

    public void setLocalityID(String localityID) {
        editor.putString("locality_id", localityID);
        editor.commit();
    }

    public String getLocalityID() {
        return preferences.getString("locality_id", null);
    }

    public void setFollower(Integer followers) {
        // The Integer is unboxed for putInt, so passing null throws a NullPointerException before
        // anything is written.
        editor.putInt("followers", followers);
        editor.commit();
    }

    public Integer getFollower() {
        // getInt returns a primitive that is boxed here, so this getter never returns null and
        // gives 0 when nothing is stored.
        return preferences.getInt("followers", 0);
    }

    public void setFollowing(Integer following) {
        editor.putInt("following", following);
        editor.commit();
    }

    public Integer getFollowing() {
        return preferences.getInt("following", 0);
    }

    public void setZipcode(String zipcode) {
        // Shares the "zip_code" key with setZip_code, so the most recent call of either setter
        // wins for both getters.
        editor.putString("zip_code", zipcode);
        editor.commit();
    }

    public String getZipcode() {
        return preferences.getString("zip_code", null);
    }

    public String getCountryID() {
        return preferences.getString("country_id", null);
    }

    public void setCountryID(String countryID) {
        editor.putString("country_id", countryID);
        editor.commit();
    }

    public void setVideoTitle(String VideoTitle) {
        editor.putString("video_title", VideoTitle);
        editor.commit();
    }

    public String getVideoTitle() {
        return preferences.getString("video_title", null);
    }

    public void setVideoDuration(String VideoDuration) {
        editor.putString("VideoDuration", VideoDuration);
        editor.commit();
    }

    public String getVideoDuration() {
        return preferences.getString("VideoDuration", null);
    }


    public void setVideoPath(String VideoPath) {
        // The key is "Video", not "video_path". It must match getVideoPath below, or reads will
        // come back null.
        editor.putString("Video", VideoPath);
        editor.commit();
    }

    public String getVideoPath() {
        return preferences.getString("Video", null);
    }

    public void setBannerPath(String bannerPath) {
        editor.putString("Banner", bannerPath);
        editor.commit();
    }

    public String getBannerPath() {
        return preferences.getString("Banner", null);
    }

    public void setTags(ArrayList<String> Tags) {
        // Gson turns the list into JSON array text, for example a list holding "a" and "b" becomes
        // ["a","b"]. A null list becomes the text null.
        String tags = new Gson().toJson(Tags);
        editor.putString("Tag", tags);
        editor.commit();
    }

    public ArrayList<String> getTags() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList of
        // String. When the key is missing, fromJson gets a null string and returns null, so
        // callers get null rather than an empty list.
        ArrayList<String> text = new Gson().fromJson(
                preferences.getString("Tag", null), new TypeToken<ArrayList<String>>() {
                }.getType());
        return text;
    }

    public void setDescription(String description) {
        editor.putString("Description", description);
        editor.commit();
    }

    public String getDescription() {
        return preferences.getString("Description", null);
    }

    public void setVideoCategoryID(String videoCategoryID) {
        editor.putString("VideoCategoryID", videoCategoryID);
        editor.commit();
    }

    public String getVideoCategoryID() {
        return preferences.getString("VideoCategoryID", null);
    }

    public void setPublishDate(String PublishDate) {
        editor.putString("PublishDate", PublishDate);
        editor.commit();
    }

    public String getPublishDate() {
        return preferences.getString("PublishDate", null);
    }

    public void setIsPaid(String isPaid) {
        // The paid flag is stored as text, not as a boolean, and getIsPaid hands it back
        // unchanged.
        editor.putString("IsPaid", isPaid);
        editor.commit();
    }

    public String getIsPaid() {
        return preferences.getString("IsPaid", null);
    }

    public void setPrice(String price) {
        editor.putString("Price", price);
        editor.commit();
    }

    public String getPrice() {
        return preferences.getString("Price", null);
    }

    public void setVideoStartPath(String videoStart) {
        editor.putString("VideoStart", videoStart);
        editor.commit();
    }

    public String getVideoStartPath() {
        return preferences.getString("VideoStart", null);
    }


    public void setVideoEndtPath(String videoEnd) {
        // This setter and getVideoEndPath both use the key "VideoEnd", so they stay paired despite
        // the different spelling of the method names.
        editor.putString("VideoEnd", videoEnd);
        editor.commit();
    }

    public String getVideoEndPath() {
        return preferences.getString("VideoEnd", null);
    }
}
