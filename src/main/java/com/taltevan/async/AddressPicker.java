/*
 * Lets the user type a place and return one of the suggestions to the calling screen. The
 * AutoCompleteTextView draws its suggestions from GooglePlacesAutocompleteAdapter, whose filter
 * runs as the user types. Picking a row puts its text in the result under "ADDRESS" with RESULT_OK
 * and closes the screen; the back icon closes it without setting a result.
 */
package com.taltevan.async;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevan.R;

/**
 * Lets the user type a place and pick one of the suggestions. The pick goes back to the caller in
 * the "ADDRESS" extra.
 */
public class AddressPicker extends AppCompatActivity {

    AutoCompleteTextView auto_address;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_picker);

        img_back = findViewById(R.id.img_back);
        auto_address = findViewById(R.id.auto_address);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without calling setResult, so the caller gets RESULT_CANCELED and no
                // data.
                onBackPressed();
            }
        });

        // Each suggestion row is the platform's one-line text layout.
        auto_address.setAdapter(new GooglePlacesAutocompleteAdapter(this, android.R.layout.simple_list_item_1));
        auto_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent data = new Intent();
                // The cast holds because the adapter is an ArrayAdapter<String> whose getItem
                // returns entries of its String result list.
                data.putExtra("ADDRESS", (String) adapterView.getItemAtPosition(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
