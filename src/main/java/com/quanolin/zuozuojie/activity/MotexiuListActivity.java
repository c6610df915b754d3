/*
 * Builds the 模特秀 list screen. It has a swipe-refresh grid of models with an end footer, and a
 * right-hand drawer of six filter groups: area, height, weight, sex, age and video. initView looks
 * up every view, fills each group's fixed option list and its CommonScreenLvAdapter, and sends
 * clicks on the drawer's rows and buttons to onClick. Each group keeps three things in step: its
 * label text, the adapter's selected position, and a boolean that records whether its option list
 * is collapsed. The title bar's screen button opens the drawer through OpenRightMenu, and the
 * close row and reset button act inside the drawer.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.MotexiuGvAdapter;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleInputView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

  /**
  * 模特秀列表
  */
public class MotexiuListActivity  extends CommonActivity implements View.OnClickListener {

    //列表主布局
    private DrawerLayout list_dl;
    //列表头布局
    private LinearLayout list_head_ll;
    /**
     * Title bar with a search entry and a screen button; its listeners are set in initView.
     */
    private TitleInputView list_tv;
    //tips提示
    private LinearLayout list_tips_ll;
    private TextView list_tips_tv;
    private ImageView list_tips_close_tv;
    //下拉刷新与列表
    private SwipeRefreshLayout list_sw;
    /**
     * Grid of results. The end footer is added to it before its adapter is set.
     */
    private GridViewWithHeaderAndFooter list_gv;
    private MotexiuGvAdapter gvAdapter;
    //筛选组件
    private LinearLayout close_ll,area_ll,height_ll,weight_ll,sex_ll,age_ll,video_ll;
    /**
     * Per-group labels that show the current choice, plus the reset and submit buttons.
     */
    private TextView area_tv,height_tv,weight_tv,sex_tv,age_tv,video_tv,reset_tv,submit_tv;
    /**
     * Arrow icons. They show common_top while a group is expanded and common_bottom while it is
     * collapsed.
     */
    private ImageView area_iv,height_iv,weight_iv,sex_iv,age_iv,video_iv;
    private ScrollView list_sv;
    /**
     * Option lists, one per filter group, shown or hidden by the matching header row.
     */
    private MyListView area_lv,height_lv,weight_lv,sex_lv,age_lv,video_lv;
    /**
     * Adapters that hold each list's selected position. Position 0 is 不限 in every list, and reset
     * relies on that.
     */
    private CommonScreenLvAdapter areaLvAdapter,heightLvAdapter,weighLvAdapter,sexLvAdapter,ageLvAdapter,videoLvAdapter;
    /**
     * true means the next header click will expand the group. Each flag flips on every click of
     * its header and goes back to true on reset.
     */
    private boolean areaState =true,heightState =true,weightState =true,sexState =true,ageState=true,videoState =true;
    /**
     * Fixed option texts. An item click reads the label straight from here by position, so each
     * list and its adapter must keep the same order.
     */
    private List<String> area_list=null,height_list=null,weigh_list=null,sex_list=null,age_list=null,video_list=null;
    /**list列表尾部**/
    private View listviewFooterEnd;
    /**
     * The content view must be set before initView, because every findViewById call there reads
     * from it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motexiu_list);
        initView();
    }

    /**
     * Builds every filter group in the same way: fill the option list, wrap it in an adapter and
     * attach it. Its item click then copies the chosen text into the group's label and marks that
     * position as selected.
     */
    private void initView(){
        list_dl = (DrawerLayout) findViewById(R.id.list_dl);
        list_head_ll = (LinearLayout) findViewById(R.id.list_head_ll);
        list_tv = (TitleInputView) findViewById(R.id.list_tv);
        // showTwoll and showScreen turn on the title bar's two controls. The screen control opens
        // the filter drawer through searchOnclick.
        list_tv.showTwoll(true);
        list_tv.showTwoTv("搜索您想要的模特");
        list_tv.setTwollListener(twollOnclcik);
        list_tv.showScreen(true);
        list_tv.setScreenListener(searchOnclick);
        list_tips_ll = (LinearLayout) findViewById(R.id.list_tips_ll);
        list_tips_tv = (TextView) findViewById(R.id.list_tips_tv);
        list_tips_close_tv = (ImageView) findViewById(R.id.list_tips_close_tv);

        list_sw = (SwipeRefreshLayout) findViewById(R.id.list_sw);
        list_sw.setColorSchemeResources(R.color.common_tone);
        list_gv = (GridViewWithHeaderAndFooter) findViewById(R.id.list_gv);
        //筛选组件
        close_ll = (LinearLayout) findViewById(R.id.list_close_ll);
        area_ll = (LinearLayout) findViewById(R.id.list_area_ll);
        area_tv = (TextView) findViewById(R.id.list_area_tv);
        area_iv = (ImageView) findViewById(R.id.list_area_iv);
        area_lv = (MyListView) findViewById(R.id.list_area_lv);
        height_ll = (LinearLayout) findViewById(R.id.list_height_ll);
        height_tv = (TextView) findViewById(R.id.list_height_tv);
        height_iv = (ImageView) findViewById(R.id.list_height_iv);
        height_lv = (MyListView) findViewById(R.id.list_height_lv);
        weight_ll = (LinearLayout) findViewById(R.id.list_weight_ll);
        weight_tv = (TextView) findViewById(R.id.list_weight_tv);
        weight_iv = (ImageView) findViewById(R.id.list_weight_iv);
        weight_lv = (MyListView) findViewById(R.id.list_weight_lv);
        sex_ll = (LinearLayout) findViewById(R.id.list_sex_ll);
        sex_tv = (TextView) findViewById(R.id.list_sex_tv);
        sex_iv = (ImageView) findViewById(R.id.list_sex_iv);
        sex_lv = (MyListView) findViewById(R.id.list_sex_lv);
        age_ll = (LinearLayout) findViewById(R.id.list_age_ll);
        age_tv = (TextView) findViewById(R.id.list_age_tv);
        age_iv = (ImageView) findViewById(R.id.list_age_iv);
        age_lv = (MyListView) findViewById(R.id.list_age_lv);
        video_ll = (LinearLayout) findViewById(R.id.list_video_ll);
        video_tv = (TextView) findViewById(R.id.list_video_tv);
        video_iv = (ImageView) findViewById(R.id.list_video_iv);
        video_lv = (MyListView) findViewById(R.id.list_video_lv);
        reset_tv = (TextView) findViewById(R.id.list_reset_tv);
        submit_tv = (TextView) findViewById(R.id.list_submit_tv);
        list_sv = (ScrollView) findViewById(R.id.list_sv);
        //底部布局
        listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end, null, false);

        // All drawer controls share this activity's onClick, which tells them apart by view id.
        close_ll.setOnClickListener(this);
        area_ll.setOnClickListener(this);
        height_ll.setOnClickListener(this);
        weight_ll.setOnClickListener(this);
        sex_ll.setOnClickListener(this);
        age_ll.setOnClickListener(this);
        video_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        /**地点**/
        area_list=new ArrayList<>();
        // Index 0 is 不限 (no limit); reset selects it again.
        area_list.add("不限");
        area_list.add("北京市");
        area_list.add("天津市");
        area_list.add("上海市");
        area_list.add("重庆市");
        area_list.add("河北省");
        area_list.add("山西省");
        area_list.add("辽宁省");
        area_list.add("吉林省");
        area_list.add("黑龙江省");
        area_list.add("江苏省");
        area_list.add("浙江省");
        area_list.add("安徽省");
        area_list.add("福建省");
        area_list.add("江西省");
        area_list.add("山东省");
        area_list.add("河南省");
        area_list.add("湖北省");
        area_list.add("湖南省");
        area_list.add("广东省");
        area_list.add("海南省");
        area_list.add("四川省");
        area_list.add("贵州省");
        area_list.add("云南省");
        area_list.add("陕西省");
        area_list.add("甘肃省");
        area_list.add("青海省");
        area_list.add("台湾省");
        area_list.add("内蒙古自治区");
        area_list.add("广西壮族自治区");
        area_list.add("西藏自治区");
        area_list.add("宁夏回族自治区");
        area_list.add("新疆维吾尔自治区");
        area_list.add("香港特别行政区");
        area_list.add("澳门特别行政区");
        areaLvAdapter = new CommonScreenLvAdapter(this,area_list);
        area_lv.setAdapter(areaLvAdapter);
        areaLvAdapter.notifyDataSetChanged();
        // Tapping an option, for example position 3, writes 上海市 into area_tv and marks row 3 as
        // selected. notifyDataSetChanged then redraws the rows so the adapter's new selection
        // shows.
        area_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                area_tv.setText(area_list.get(position));
                areaLvAdapter.setSelectItem(position);
                areaLvAdapter.notifyDataSetChanged();
            }
        });
        /**身高**/
        height_list=new ArrayList<>();
        height_list.add("不限");
        height_list.add("155cm以下");
        height_list.add("155-160cm");
        height_list.add("161-165cm");
        height_list.add("166-170cm");
        height_list.add("170cm以上");
        heightLvAdapter = new CommonScreenLvAdapter(this,height_list);
        height_lv.setAdapter(heightLvAdapter);
        heightLvAdapter.notifyDataSetChanged();
        // Same pattern as area: tapping position 2 puts 155-160cm into height_tv and selects row
        // 2.
        height_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                height_tv.setText(height_list.get(position));
                heightLvAdapter.setSelectItem(position);
                heightLvAdapter.notifyDataSetChanged();
            }
        });
        /**体重**/
        weigh_list=new ArrayList<>();
        weigh_list.add("不限");
        weigh_list.add("40kg以下");
        weigh_list.add("40-45kg");
        weigh_list.add("45-50kg");
        weigh_list.add("50-55kg");
        weigh_list.add("55kg以上");
        weighLvAdapter = new CommonScreenLvAdapter(this,weigh_list);
        weight_lv.setAdapter(weighLvAdapter);
        weighLvAdapter.notifyDataSetChanged();
        weight_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                weight_tv.setText(weigh_list.get(position));
                weighLvAdapter.setSelectItem(position);
                weighLvAdapter.notifyDataSetChanged();
            }
        });
        /**性别**/
        sex_list=new ArrayList<>();
        sex_list.add("不限");
        sex_list.add("男");
        sex_list.add("女");
        sexLvAdapter = new CommonScreenLvAdapter(this,sex_list);
        sex_lv.setAdapter(sexLvAdapter);
        sexLvAdapter.notifyDataSetChanged();
        sex_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                sex_tv.setText(sex_list.get(position));
                sexLvAdapter.setSelectItem(position);
                sexLvAdapter.notifyDataSetChanged();
            }
        });
        /**年龄**/
        age_list=new ArrayList<>();
        age_list.add("不限");
        age_list.add("18岁以下");
        age_list.add("18-25岁");
        age_list.add("26-30岁");
        age_list.add("31-35岁");
        age_list.add("36-40岁");
        age_list.add("40岁以上");
        ageLvAdapter = new CommonScreenLvAdapter(this,age_list);
        age_lv.setAdapter(ageLvAdapter);
        ageLvAdapter.notifyDataSetChanged();
        age_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                age_tv.setText(age_list.get(position));
                ageLvAdapter.setSelectItem(position);
                ageLvAdapter.notifyDataSetChanged();
            }
        });
        /**是否有视频**/
        video_list=new ArrayList<>();
        video_list.add("不限");
        video_list.add("是");
        video_list.add("否");
        videoLvAdapter = new CommonScreenLvAdapter(this,video_list);
        video_lv.setAdapter(videoLvAdapter);
        videoLvAdapter.notifyDataSetChanged();
        video_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                video_tv.setText(video_list.get(position));
                videoLvAdapter.setSelectItem(position);
                videoLvAdapter.notifyDataSetChanged();
            }
        });
        // The footer is added before setAdapter, so the grid is set up with it from the start.
        // Keep this order if the setup changes.
        gvAdapter = new MotexiuGvAdapter(this);
        list_gv.addFooterView(listviewFooterEnd);
        list_gv.setAdapter(gvAdapter);
    }
    /**打开筛选**/
    public void OpenRightMenu(){
        // Scrolls the filter panel back to its top, so each opening starts at the first group.
        list_sv.scrollTo(0,0);
        list_dl.openDrawer(Gravity.RIGHT);
        // The drawer is left unlocked, so it can also be swiped closed.
        list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    /**关闭筛选**/
    public void CloseRightMenu(){
        list_dl.closeDrawer(Gravity.RIGHT);
        // Closing also leaves the drawer unlocked, matching OpenRightMenu, so it can be swiped
        // open again.
        list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    /**搜索**/
    View.OnClickListener twollOnclcik=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };
    /**筛选**/
    View.OnClickListener searchOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OpenRightMenu();
        }
    };
    @Override
    public void onClick(View v) {
        // Each group case flips its state flag, arrow icon and list visibility together, so the
        // three always agree.
        switch (v.getId()){
            case R.id.list_close_ll:
                CloseRightMenu();
                break;
            case R.id.list_area_ll:
                // Example: the first click, with areaState true, shows area_lv with the up arrow
                // and sets the flag to false. The next click hides the list and sets the flag back
                // to true.
                if(areaState){
                    area_iv.setImageResource(R.drawable.common_top);
                    area_lv.setVisibility(View.VISIBLE);
                    areaState=false;
                }else{
                    area_iv.setImageResource(R.drawable.common_bottom);
                    area_lv.setVisibility(View.GONE);
                    areaState=true;
                }
                break;
            case R.id.list_height_ll:
                if(heightState){
                    height_iv.setImageResource(R.drawable.common_top);
                    height_lv.setVisibility(View.VISIBLE);
                    heightState=false;
                }else{
                    height_iv.setImageResource(R.drawable.common_bottom);
                    height_lv.setVisibility(View.GONE);
                    heightState=true;
                }
                break;
            case R.id.list_weight_ll:
                if(weightState){
                    weight_iv.setImageResource(R.drawable.common_top);
                    weight_lv.setVisibility(View.VISIBLE);
                    weightState=false;
                }else{
                    weight_iv.setImageResource(R.drawable.common_bottom);
                    weight_lv.setVisibility(View.GONE);
                    weightState=true;
                }
                break;
            case R.id.list_sex_ll:
                if(sexState){
                    sex_iv.setImageResource(R.drawable.common_top);
                    sex_lv.setVisibility(View.VISIBLE);
                    sexState=false;
                }else{
                    sex_iv.setImageResource(R.drawable.common_bottom);
                    sex_lv.setVisibility(View.GONE);
                    sexState=true;
                }
                break;
            case R.id.list_age_ll:
                if(ageState){
                    age_iv.setImageResource(R.drawable.common_top);
                    age_lv.setVisibility(View.VISIBLE);
                    ageState=false;
                }else{
                    age_iv.setImageResource(R.drawable.common_bottom);
                    age_lv.setVisibility(View.GONE);
                    ageState=true;
                }
                break;
            case R.id.list_video_ll:
                if(videoState){
                    video_iv.setImageResource(R.drawable.common_top);
                    video_lv.setVisibility(View.VISIBLE);
                    videoState=false;
                }else{
                    video_iv.setImageResource(R.drawable.common_bottom);
                    video_lv.setVisibility(View.GONE);
                    videoState=true;
                }
                break;
            case R.id.list_reset_tv:
                // Reset returns every group to position 0 (不限), collapses all lists and restores
                // the down arrows. It also sets each state flag back to true, so the next header
                // click expands the group again.
                areaLvAdapter.setSelectItem(0);
                areaLvAdapter.notifyDataSetChanged();
                areaState=true;
                area_lv.setVisibility(View.GONE);
                area_iv.setImageResource(R.drawable.common_bottom);
                heightLvAdapter.setSelectItem(0);
                heightLvAdapter.notifyDataSetChanged();
                heightState=true;
                height_lv.setVisibility(View.GONE);
                height_iv.setImageResource(R.drawable.common_bottom);
                weighLvAdapter.setSelectItem(0);
                weighLvAdapter.notifyDataSetChanged();
                weightState=true;
                weight_lv.setVisibility(View.GONE);
                weight_iv.setImageResource(R.drawable.common_bottom);
                sexLvAdapter.setSelectItem(0);
                sexLvAdapter.notifyDataSetChanged();
                sexState=true;
                sex_lv.setVisibility(View.GONE);
                sex_iv.setImageResource(R.drawable.common_bottom);
                ageLvAdapter.setSelectItem(0);
                ageLvAdapter.notifyDataSetChanged();
                ageState=true;
                age_lv.setVisibility(View.GONE);
                age_iv.setImageResource(R.drawable.common_bottom);
                videoLvAdapter.setSelectItem(0);
                videoLvAdapter.notifyDataSetChanged();
                videoState=true;
                video_lv.setVisibility(View.GONE);
                video_iv.setImageResource(R.drawable.common_bottom);
                // The labels are set from literal text, not read from the lists, so this text must
                // match each list's index-0 entry.
                area_tv.setText("不限");
                height_tv.setText("不限");
                weight_tv.setText("不限");
                sex_tv.setText("不限");
                age_tv.setText("不限");
                video_tv.setText("不限");
                break;

        }
    }
}
