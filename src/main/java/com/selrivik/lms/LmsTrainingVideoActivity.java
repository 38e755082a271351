package com.selrivik.lms;

import androidx.appcompat.app.AppCompatActivity;

public class LmsTrainingVideoActivity extends AppCompatActivity {
}
