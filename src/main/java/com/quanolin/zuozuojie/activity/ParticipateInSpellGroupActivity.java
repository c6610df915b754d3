/*
 * Shows a group-buy participation screen and connects it to three popups: a member list opened by
 * tapping any cell of the number grid, a notice panel opened from the notice row, and a bottom
 * sheet for choosing a specification opened from the participation row. onCreate binds the layout
 * views first and then builds the three popups, which are created once and reused on every show.
 * The click handlers in initView use pw_member, pw_need and selectPw, which are assigned only
 * after initView returns. The bottom sheet dims the whole window while it is open, and its dismiss
 * listener restores full opacity.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonProbablyLikeItGvAdapter;
import com.quanolin.zuozuojie.adapter.LookMemberGvAdapter;
import com.quanolin.zuozuojie.adapter.WaitingforthecloudsNumberGvAdapter;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

public class ParticipateInSpellGroupActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private LinearLayout info_ll,participation_ll,my_open_ll,notice_ll,only_conference_ll,success_ll,success_bottom_ll;
    private TextView info_tv,commodity_name_tv,money_tv,remain,number_tv,after_money_tv,end_time_tv,
            unsuccessful_tv,success_tv,consignee_name_tv,consignee_phone_tv,address_tv,clouds_of_time_tv,
            name_tv,conference_time_tv,rule_tv,pmoney_tv,inventory_tv,select_one_tv,select_two_tv,confirm_tv;
    private ImageView close_iv,commodity_iv,success_iv,closes_iv,puzzle_close_iv,specification_iv,closess_iv;
    private MyGridView number_gv,like_gv;
    private MyListView specification_lv;
    private WaitingforthecloudsNumberGvAdapter NumberGvAdapter;
    private CommonProbablyLikeItGvAdapter LikeGvAdapter;
    private LookMemberGvAdapter menberLvAdapter = null;
    /**
     * Each popup is built once in onCreate and reused for every show, so the state of its views
     * carries over between openings.
     */
    private PopupWindow pw_member,pw_need,selectPw;
    private CircleImageView colonel_iv;
    private ListView member_lv;
    private View v_member,v_need,selectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participate_in_spell_group);
        // initView only binds the activity's own views and listeners, so it can run before the
        // popups exist; no click can arrive until onCreate has returned.
        initView();
        initPwLookMember();
        initPwNeedToKnow();
        initselectSpecificationPw();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.participate_in_spell_group_titleview);
        titleview.setTitleText("参与拼团");
        info_ll = (LinearLayout) findViewById(R.id.participate_in_spell_group_info_ll);
        info_tv = (TextView) findViewById(R.id.participate_in_spell_group_info_tv);
        close_iv = (ImageView) findViewById(R.id.participate_in_spell_group_close_iv);
        commodity_iv = (ImageView) findViewById(R.id.participate_in_spell_group_commodity_iv);
        commodity_name_tv = (TextView) findViewById(R.id.participate_in_spell_group_commodity_name_tv);
        money_tv = (TextView) findViewById(R.id.participate_in_spell_group_money_tv);
        remain = (TextView) findViewById(R.id.participate_in_spell_grou_remain_tv);
        number_tv = (TextView) findViewById(R.id.participate_in_spell_group_number_tv);
        after_money_tv = (TextView) findViewById(R.id.participate_in_spell_group_after_money_tv);
        success_iv = (ImageView) findViewById(R.id.participate_in_spell_group_success_iv);
        number_gv = (MyGridView) findViewById(R.id.participate_in_spell_group_number_gv);
        end_time_tv = (TextView) findViewById(R.id.participate_in_spell_group_end_time_tv);
        unsuccessful_tv = (TextView) findViewById(R.id.participate_in_spell_group_unsuccessful_tv);
        participation_ll = (LinearLayout) findViewById(R.id.participate_in_spell_group_participation_ll);
        my_open_ll = (LinearLayout) findViewById(R.id.participate_in_spell_group_my_open_ll);
        notice_ll = (LinearLayout) findViewById(R.id.participate_in_spell_group_notice_ll);
        rule_tv = (TextView) findViewById(R.id.participate_in_spell_group_rule_tv);
        like_gv = (MyGridView) findViewById(R.id.participate_in_spell_group_like_gv);
        success_tv = (TextView) findViewById(R.id.participate_in_spell_group_success_tv);
        success_ll = (LinearLayout) findViewById(R.id.participate_in_spell_group_success_ll);
        success_iv = (ImageView) findViewById(R.id.participate_in_spell_group_success_iv);
        success_bottom_ll = (LinearLayout) findViewById(R.id.participate_in_spell_group_success_bottom_ll);
        consignee_name_tv = (TextView) findViewById(R.id.participate_in_spell_group_consignee_name_tv);
        consignee_phone_tv = (TextView) findViewById(R.id.participate_in_spell_group_consignee_phone_tv);
        address_tv = (TextView) findViewById(R.id.participate_in_spell_group_address_tv);
        clouds_of_time_tv = (TextView) findViewById(R.id.participate_in_spell_group_clouds_of_time_tv);

        close_iv.setOnClickListener(this);
        participation_ll.setOnClickListener(this);
        notice_ll.setOnClickListener(this);
        notice_ll.setOnClickListener(this);
        success_bottom_ll.setOnClickListener(this);
        // Every cell opens the same member popup; position and id are not used, so the popup's
        // content does not depend on which cell was tapped.
        number_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pw_member.showAtLocation(v_member, Gravity.CENTER, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and a registered view whose id matches no case is
        // ignored.
        switch (v.getId()) {
            case R.id.participate_in_spell_group_close_iv:
                // GONE removes the info banner from layout entirely, and nothing in this class
                // makes it visible again.
                info_ll.setVisibility(View.GONE);
                break;
            case R.id.participate_in_spell_group_participation_ll:
                selectPw.showAtLocation(selectView,Gravity.BOTTOM,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Dims the window to 60% opacity while the sheet is open; the dismiss listener set
                // in initselectSpecificationPw resets it to 1.
                backgroundAlpha(0.6f);
                break;
            case R.id.participate_in_spell_group_notice_ll:
                pw_need.showAtLocation(v_need, Gravity.CENTER, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
        }
    }

    /* 查看某用户参与该拼团的会员 */
    private void initPwLookMember() {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow constructor
        // below rather than from the layout root.
        v_member = this.getLayoutInflater().inflate(R.layout.pw_common_look_member, null, false);
        pw_member = new PopupWindow(v_member,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Focusable lets the popup take key input such as back, and touches outside it do not
        // dismiss it, so the close icon or back are the ways out.
        pw_member.setFocusable(true);
        pw_member.setOutsideTouchable(false);
        // An empty BitmapDrawable gives the popup a non-null background, which older platform
        // versions need before back presses can dismiss it.
        pw_member.setBackgroundDrawable(new BitmapDrawable());
        closes_iv = (ImageView) v_member.findViewById(R.id.pw_common_look_member_close_iv);
        colonel_iv = (CircleImageView) v_member.findViewById(R.id.pw_common_look_member_colonel_iv);
        name_tv = (TextView) v_member.findViewById(R.id.pw_common_look_member_name_tv);
        conference_time_tv = (TextView) v_member.findViewById(R.id.pw_common_look_member_conference_time_tv);
        only_conference_ll = (LinearLayout) v_member.findViewById(R.id.pw_common_look_member_only_conference_ll);
        member_lv = (ListView) v_member.findViewById(R.id.pw_common_look_member_lv);
        closes_iv.setOnClickListener(LookMemberOnclick);
        // The section holding only_conference_ll stays hidden for every showing, since nothing
        // here makes it visible.
        only_conference_ll.setVisibility(View.GONE);
    }

    /**
     * Assigned during construction, before onCreate, so the field is already set when
     * initPwLookMember attaches it to the close icon.
     */
    View.OnClickListener LookMemberOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pw_member.dismiss();
        }
    };

    /* 拼团须知 */
    private void initPwNeedToKnow() {
        v_need = this.getLayoutInflater().inflate(R.layout.pw_common_puzzle_needs_to_know, null, false);
        pw_need = new PopupWindow(v_need,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        pw_need.setFocusable(true);
        pw_need.setOutsideTouchable(false);
        pw_need.setBackgroundDrawable(new BitmapDrawable());
        puzzle_close_iv = (ImageView) v_need.findViewById(R.id.pw_common_puzzle_close_iv);
        puzzle_close_iv.setOnClickListener(needOnclick);
    }

    View.OnClickListener needOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pw_need.dismiss();
        }
    };

    private void initselectSpecificationPw() {
        selectView = this.getLayoutInflater().inflate(R.layout.common_select_specification, null, false);
        // The fourth argument already makes the sheet focusable; the full width and wrapped height
        // let it sit along the bottom edge.
        selectPw = new PopupWindow(selectView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,true);
        selectPw.setFocusable(true);
        // Unlike the other two popups, a touch outside this sheet dismisses it, and that dismissal
        // also goes through the listener that restores the window alpha.
        selectPw.setOutsideTouchable(true);
        selectPw.setBackgroundDrawable(new BitmapDrawable());
        selectPw.setAnimationStyle(R.style.take_photo_anim);
        // Runs for every way the sheet closes, whether by the close icon, confirm, back or an
        // outside touch, so the dimming set in onClick is always undone.
        selectPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        pmoney_tv = (TextView) selectView.findViewById(R.id.common_select_specification_money_tv);
        inventory_tv = (TextView) selectView.findViewById(R.id.common_select_specification_inventory_tv);
        select_one_tv = (TextView) selectView.findViewById(R.id.common_select_specification_select_one_tv);
        select_two_tv = (TextView) selectView.findViewById(R.id.common_select_specification_select_two_tv);
        specification_iv = (ImageView) selectView.findViewById(R.id.common_select_specification_iv);
        closess_iv = (ImageView) selectView.findViewById(R.id.common_select_specification_close_iv);
        specification_lv = (MyListView) selectView.findViewById(R.id.common_select_specification_lv);
        confirm_tv = (TextView) selectView.findViewById(R.id.common_select_specification_confirm_tv);
        closess_iv.setOnClickListener(SpecificationOnclick);
        confirm_tv.setOnClickListener(SpecificationOnclick);

    }

    View.OnClickListener SpecificationOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Close and confirm both just dismiss the sheet; no selected specification is read or
            // stored at this point.
            switch (v.getId()){
                case R.id.common_select_specification_close_iv:
                        selectPw.dismiss();
                    break;
                case R.id.common_select_specification_confirm_tv:
                    selectPw.dismiss();
                    break;
            }
        }
    };

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just one view; for example 0.6f
        // while the sheet is open and 1f after it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // The modified attributes only take effect once they are written back to the window.
        getWindow().setAttributes(lp);
    }
}
