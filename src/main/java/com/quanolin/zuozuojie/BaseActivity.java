package com.quanolin.zuozuojie;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.activity.LoginActivity;

/**
 * Base of the app's activities; holds the logout that returns to the login page.
 */
public class BaseActivity extends AppCompatActivity {

    /** Clears the login and opens the login page as the only screen of a new task. */
    public static void logout(Context context) {
        GlobalParams.TOKEN = null;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
