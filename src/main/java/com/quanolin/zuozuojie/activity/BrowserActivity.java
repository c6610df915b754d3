package com.quanolin.zuozuojie.activity;

/**
 * The game page that YouxiPaimingActivity's "参加" opens. YouxiActivity is that page under its
 * own name: it reads the same "title", "url" and "pkid" extras and loads the game with the
 * user's token, so this screen is YouxiActivity. The Sonic extras ("param_url", "param_mode" =
 * MODE_DEFAULT, "clickTime") ask for the plain web view, which is what YouxiActivity uses.
 */
public class BrowserActivity extends YouxiActivity {
}
