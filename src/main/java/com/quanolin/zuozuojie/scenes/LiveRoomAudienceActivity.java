package com.quanolin.zuozuojie.scenes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The audience's screen of a live room: its title ("room_title") and anchor ("pusher_name"). Live video is not
 * rebuilt here.
 */
public class LiveRoomAudienceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("room_title") + "\n" + getIntent().getStringExtra("pusher_name"));
        root.addView(title);
        Button leave = new Button(this);
        leave.setText("离开");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(leave);
        setContentView(root);
    }
}
