/*
 * Supplies place suggestions to an AutoCompleteTextView. The view calls getFilter, and
 * performFiltering runs off the main thread, calling autocomplete for the typed text. autocomplete
 * reads the service address from api.properties, does an HTTP GET and collects each prediction's
 * description. publishResults then runs on the main thread and swaps in the new list. getCount and
 * getItem read that list instead of ArrayAdapter's own storage, which stays empty.
 */
package com.taltevan.async;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Place suggestions for the text typed so far. The filter asks the place-suggestion service on
 * its own background thread and shows each prediction's description.
 */
public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Tag for the error logs written when the request or the JSON parsing fails.
     */
    private static final String LOG_TAG = "PlacesAutocomplete";

    /**
     * Replaced wholesale by publishResults, never edited in place, so getCount and getItem always
     * see one complete result set.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public Filter getFilter() {
        // A new filter for each getFilter call; it keeps no state of its own.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, so publishResults invalidates the list
                // without making a request.
                if (constraint != null) {
                    ArrayList<String> suggestions = autocomplete(constraint.toString());
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // When nothing comes back, resultList keeps its previous entries and the view is
                // told the data is invalid.
                if (results != null && results.count > 0) {
                    resultList = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * GET autocomplete/json?input=... of the place-suggestion service; the answer holds
     * {"status":"OK","predictions":[{"description":"..."}]}.
     */
    static ArrayList<String> autocomplete(String input) {
        ArrayList<String> suggestions = new ArrayList<>();
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // The typed text is URL-encoded, so "Park St" is sent as input=Park+St. An IOException
            // from placesUrl lands in the same catch and gives an empty list.
            URL url = new URL(placesUrl() + "autocomplete/json?input=" + URLEncoder.encode(input, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            int read;
            char[] buff = new char[1024];
            // Reads the whole body in 1024-character chunks before any parsing.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error connecting to Places API", e);
            // The finally block still runs and disconnects before this empty list is returned.
            return suggestions;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            // The "status" field is not checked. A missing "predictions" array, or an entry
            // without "description", ends in the catch, which keeps whatever descriptions were
            // added before it.
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            for (int i = 0; i < predsJsonArray.length(); i++) {
                suggestions.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Cannot process JSON results", e);
        }
        return suggestions;
    }

    /**
     * The service's address: the "places.url" setting of api.properties.
     */
    private static String placesUrl() throws IOException {
        Properties properties = new Properties();
        // The file is read from the class path on every call, so each filtering pass reads it
        // again.
        try (InputStream in = GooglePlacesAutocompleteAdapter.class.getClassLoader().getResourceAsStream("api.properties")) {
            properties.load(in);
        }
        return properties.getProperty("places.url");
    }
}
