/*
 * Gathers the string keys, message texts and int codes that other classes share, as public static
 * final constants grouped loosely by feature. Nothing here runs: each value is fixed, and callers
 * that match on a value depend on its exact spelling and case. Two pairs of names carry the same
 * string, and the int codes 100 to 125 are each taken once, with 130 set apart.
 */
package com.taltevan.utils;

/**
 * Holds no state or methods; as every field is a compile-time constant, the Java compiler copies
 * its value into each class that reads it, so a changed value only reaches classes rebuilt with
 * it.
 */
public class AppConstants {
    public static final String COUNTRY = "country";
    public static final String STATE = "state";
    public static final String CITY = "city";
    public static final String LOCALITY = "locality";
    public static final String ADDRESS = "address";
    public static final String IS_LOGIN = "is_login";
    public static final String LANGUAGE = "language";
    public static final String REMEMBER_ME = "remember_me";
    public static final String TOUCH_ID = "touch_id";
    public static final String PASSCODE = "pass_code";
    public static final String USER_ID = "user_id";
    public static final String EMAIL = "email";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_NAME = "device_name";
    public static final String DOB = "dob";
    public static final String GENERATE_CHECKSUM = "generateChecksum";
    /**
     * The value is "time_id", not "time_slot"; TIME_SLOT below holds that string, so the two names
     * stand for separate keys.
     */
    public static final String TIMESLOT = "time_id";
    public static final String TIMESLOT_TO = "time_to";
    public static final String TIME_SLOT = "time_slot";
    public static final String TOTAL_AMOUNT = "total_amount";
    public static final String REFERRER_CODE = "referrer_code";
    public static final String LAST_NAME = "last_name";
    public static final String FIRST_NAME = "first_name";
    public static final String MOBILE = "mobile";
    public static final String COUNT = "count";
    public static final String FOLLOWERS = "followers";
    public static final String FOLLOWING = "following";
    public static final String ZIPCODE = "zip_code";

    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_VIDEO = "video_list";
    public static final String VIDEO_TITLE = "video_title";
    public static final String VIDEO_ID = "video_id";

    /**
     * These three keys are mixed-case ("ShopEventID", "VideoCategoryID", "VideoDuration"), while
     * most others here are lower snake case; string matching is case-sensitive, so the case must
     * stay as written.
     */
    public static final String SHOP_EVENT_ID = "ShopEventID";
    public static final String VIDEO_CATEGORY_ID = "VideoCategoryID";
    public static final String PRODUCT_ID = "product_id";
    public static final String VIDEO_DURATION = "VideoDuration";
    public static final String USERNAME = "username";


    public static final String CATEGORY_DATA = "category_data";
    public static final String PROFESSIONAL = "Professional";

    public static final String DEVICE_TYPE = "device_type";
    /**
     * Camel case "deviceToken", unlike DEVICE_ID and DEVICE_NAME above; a lookup with
     * "device_token" would not match it.
     */
    public static final String DEVICE_TOKEN = "deviceToken";

    public static final String ALL_CHANNEL = "all_channel";
    public static final String VIDEO = "Video";
    public static final String CATEGORY = "category";

    public static final String ADVERTISE_WEB_CHANNEL_REQUEST_CODE = "web_channel_list";
    public static final String ADVERTISE_WEB_CHANNEL_VIDEO_REQUEST_CODE = "web_channel_video_list";
    public static final String SHOP_VIDEO = "shop_video";
    public static final String TAGS = "Tag";


    public static final String FREE = "Free";
    public static final String CHANNEL_LIST = "channel_list";
    public static final String ARTIST = "Artist";
    public static final String DIRECTOR = "Director";
    public static final String LIBRARY_ID = "library_id";
    public static final String DELETE_ONCLICK_CODE = "delete_img";

    public static final String USER_IMAGE_PATH = "image_path";
    public static final String USER_INFORMATION = "user_information";
    public static final String ACCESS_TOKEN = "login_token";
    /**
     * Full sentence text, not a key; an equals check against it only matches the same characters,
     * including the capital V in "InValid" and the closing period.
     */
    public static final String INVALID_USERID_ACCESS_TOKEN = "InValid UserID or AccessToken.";
    public static final String LOGIN_ID = "login_id";
    public static final String PROFILE_COMPLETED = "profile_completed";
    public static final String USER_PROFILE_COMPLETED = "user_profile_completed";
    /**
     * USERTYPE ("usertype") and USER_TYPE ("user_type") below are different strings, so they name
     * two separate keys and are not interchangeable.
     */
    public static final String USERTYPE = "usertype";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String APP_VERSION = "app_version";
    public static final String OS_VERSION = "os_version";

    public static final String USER_TYPE = "user_type";
    /**
     * The int codes in this class run from 100 to 125 with no gaps or repeats, plus 130 for
     * NESTED_RECYCLER_ONCLICK_CODE; a new code can take 126, as reusing a value would make two
     * cases indistinguishable wherever one int is compared.
     */
    public static final int TAG_REQUEST_CODE = 122;
    public static final String PROFILE_INFORMATION = "Profile_information";
    public static final String FOLLOWED_SUCCESSFULLY = "Followed Successfully.";
    public static final String UNFOLLOWED_SUCCESSFULLY = "UnFollowed Successfully.";
    /**
     * These four texts keep the spelling "Sucessfully" and a trailing period; any exact comparison
     * must use the same characters.
     */
    public static final String SHOP_VIDEO_LIKED = "Sucessfully Liked.";
    public static final String SHOP_VIDEO_UNLIKED = "Sucessfully UnLiked.";
    public static final String SHOP_VIDEO_REMOVE_LIKED = "Sucessfully Remove Liked.";
    public static final String SHOP_VIDEO_REMOVE_UNLIKED = "Sucessfully Remove UnLiked.";

    public static final int VIDEO_CATEGORY = 119;

    public static final String LIBRARY_FRAGMENT = "library_fragment";
    /**
     * Same string "username" as USERNAME above, so both constants are equal and either matches the
     * other.
     */
    public static final String USER_NAME = "username";
    public static final String INSTAGRAM_ID = "instagram_id";
    public static final String FB_PHONE_NUMBER = "fb_phone_number";
    public static final String GOOGLE_PLUS_ID = "google_plus_id";
    public static final String DESCRIPTION = "Description";
    public static final String PASSWORD = "password";
    public static final String LOCALITY_ID = "locality_id";
    public static final String STATE_ID = "state_id";
    public static final String CITY_ID = "city_id";
    public static final String COUNTRY_ID = "country_id";
    public static final String SEE_ALL = "see_all";
    public static final String BANNER = "Banner";
    /**
     * PLUS, MINUS and DELETE_ONCLICK_CODE are strings, while NESTED_RECYCLER_ONCLICK_CODE and
     * JOB_START_ONCLICK_CODE are ints; only the int ones fit the int flag of
     * ItemClickListener.onItemClick.
     */
    public static final String PLUS_ONCLICK_CODE = "add_img";
    public static final String MINUS_ONCLICK_CODE = "minus_img";

    /**
     * Same string "user_id" as USER_ID; if both are used as keys in one map, they address the same
     * entry, so the later put replaces the earlier.
     */
    public static final String USER_LIST_ID = "user_id";
    public static final int NESTED_RECYCLER_ONCLICK_CODE = 130;

    public static final String HOME_FRAGMENT = "home_fragment";
    public static final String PHARMACY_FRAGMENT = "pharmacy_fragment";
    /**
     * The value is "assesment_fragment", not one built from the constant's name; compare against
     * that literal.
     */
    public static final String PROFILE_FRAGMENT = "assesment_fragment";
    public static final String FB_ID = "fb_id";
    public static final String FB_ACCESS_TOKEN = "fb_access_token";
    public static final int CAMERA_REQUEST_CODE = 103;
    public static final int GALLERY_REQUEST_CODE = 104;
    public static final int FOLLOW_UPDATE_REQUEST_CODE = 105;
    public static final int ARTIST_FOLLOW_REQUEST_CODE = 106;
    public static final int DIRECTOR_FOLLOW_REQUEST_CODE = 107;
    public static final int PRODUCER_FOLLOW_REQUEST_CODE = 114;
    public static final String CHAT_USER_ID = "chat_user_id";
    public static final String CHAT_USER_NAME = "chat_user_name";
    public static final String CHAT_USER_IMAGE = "chat_user_image";

    public static final String RIGHT = "Right";
    public static final String LEFT = "Left";
    public static final int COUNTRY_CLICK = 100;
    public static final String EDIT_PROFILE = "edit_profile";
    public static final int READ_PHONE_STATE_PERMISSION_REQUEST_CODE = 101;
    public static final int EDIT_PROFILE_UPDATE_REQUEST_CODE = 102;
    public static final int SELECTED_CHANNEL_REQUEST_CODE = 111;
    public static final int SELECTED_USER_CHAT = 118;
    public static final int VIDEO_SUB_CATEGORY = 120;
    public static final int VIDEO_GALLERY_REQUEST_CODE = 121;
    public static final int VIDEO_CAMERA_REQUEST_CODE = 123;
    public static final int PROFESSIONAL_FOLLOW_REQUEST_CODE = 112;
    public static final int SELECTED_ARTIST_REQUEST_CODE = 109;
    public static final int SELECTED_DIRECTOR_REQUEST_CODE = 110;
    public static final int SELECTED_PROFESSIONAL_REQUEST_CODE = 113;
    public static final int SELECTED_PRODUCER_REQUEST_CODE = 115;
    public static final int USER_DETAILS_REQUEST_CODE = 108;
    public static final String PUBLISH_DATE = "PublishDate";
    public static final int SELECTED_EVENT_REQUEST_CODE = 117;
    public static final int EVENT_CAT_LIST_REQUEST_CODE = 116;
    public static final String PRICE = "Price";
    public static final String PRODUCER = "Producer";
    public static final String EVENT = "Event";
    public static final int JOB_START_ONCLICK_CODE = 125;
    /**
     * JOB_DETAILS_REQUEST_CODE (124) and JOB_START_ONCLICK_CODE (125) are the highest codes of the
     * 100-to-125 run.
     */
    public static final int JOB_DETAILS_REQUEST_CODE = 124;

}
