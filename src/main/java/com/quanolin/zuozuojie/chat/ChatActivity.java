/*
 * Starts the chat screen by placing one ChatFragment in the window's content area and passing the
 * launch extras on unchanged.
 */
package com.quanolin.zuozuojie.chat;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts ChatFragment. The intent's extras ("chatInfo", a ChatInfo) become the fragment's arguments.
 */
public class ChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the existing fragment with its state, so a
        // new one is added only on first start.
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
