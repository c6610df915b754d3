package com.quanolin.zuozuojie.contact;

import com.quanolin.zuozuojie.activity.QunliebiaoActivity;

/**
 * The group list of the message tab: the app's own group list screen.
 */
public class GroupListActivity extends QunliebiaoActivity {
}
