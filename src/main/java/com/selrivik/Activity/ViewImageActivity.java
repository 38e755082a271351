package com.selrivik.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder: the full-screen image of the "docUrl" extra (written by the profile issue).
 */
public class ViewImageActivity extends AppCompatActivity {
}
