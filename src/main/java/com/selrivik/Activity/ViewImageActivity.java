/*
 * Loads the image at the URL given as the "docUrl" extra into one full-screen ImageView with
 * Glide.
 */
package com.selrivik.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.selrivik.R;

/**
 * Shows the image of the "docUrl" extra full screen.
 */
public class ViewImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ImageView imgViewDoc = findViewById(R.id.img_view_doc);
        // Glide shows the loading drawable while fetching and the camera icon when the load fails.
        Glide.with(this).load(getIntent().getStringExtra("docUrl")).placeholder(R.drawable.loading).error(R.drawable.camera_icon).into(imgViewDoc);
    }
}
