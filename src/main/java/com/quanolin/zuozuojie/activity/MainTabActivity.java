package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.fragment.GeneralizeFragment;
import com.quanolin.zuozuojie.fragment.HomeFragment;
import com.quanolin.zuozuojie.fragment.MyFragment;
import com.quanolin.zuozuojie.fragment.ServiceFragment;
import com.quanolin.zuozuojie.http.MyData;

/**
 * The launcher: the main screen with its four tabs, home, messages, promotion and "my". Callers
 * pick the tab with the fragment_id extra: 1 home, 3 promotion, 4 my; 2 (the menu's
 * classification entry, which has no fragment of its own) and 5 (after leaving a group) open the
 * messages tab; any other value opens home.
 */
public class MainTabActivity extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener {
    /** The unread-message badge on the messages tab. */
    public static ImageView xiaoxi_iv;

    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        xiaoxi_iv = findViewById(R.id.main_tab_xiaoxi_iv);
        tabs = new TextView[]{findViewById(R.id.main_tab_home_tv), findViewById(R.id.main_tab_service_tv),
                findViewById(R.id.main_tab_generalize_tv), findViewById(R.id.main_tab_my_tv)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) {
                    restored.hide(fragments[i]);
                }
            }
            restored.commitAllowingStateLoss();
        }
        showTab(tabIndex(getIntent()));
        // The promotion screens read the referral link's host and the rule text from GlobalParams
        // as they open, and no screen before them loads the two, so the start does.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new MyData().getSystemDeployNew("SYS_CPBYM|SM_SPREAD_RULE");
            }
        }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(tabIndex(intent));
    }

    /** The tab position for a fragment_id extra. */
    static int tabIndex(Intent intent) {
        switch (intent.getIntExtra("fragment_id", 1)) {
            case 2:
            case 5:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.main_tab_content_fl, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#FF5000") : Color.parseColor("#666666"));
        }
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new ServiceFragment();
            case 2:
                return new GeneralizeFragment();
            case 3:
                return new MyFragment();
            default:
                return new HomeFragment();
        }
    }

    /** The home page's promotion tile ("tuiguangyoujiang") opens the promotion tab. */
    @Override
    public void onItemClick(String show) {
        if ("tuiguangyoujiang".equals(show)) {
            showTab(2);
        }
    }
}
