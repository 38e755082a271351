package com.selrivik.Activity.customertopup;

import androidx.appcompat.app.AppCompatActivity;

public class CustomerRegistrationActivity extends AppCompatActivity {
}
