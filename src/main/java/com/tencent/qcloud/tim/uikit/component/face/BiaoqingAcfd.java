/*
 * Lets the user browse and manage the picture files in the face directory
 * GlobalParams.PHOTO_SAVEFACE_PATH through two grids filled from the same directory scan.
 * loadBiaoqing rescans the directory into imagePathList1 and imagePathList2 and rebuilds both
 * adapters. The first grid is the browse view, led by an "add" placeholder that opens the image
 * picker; the second is the manage view, with a checkbox on each picture. The header button
 * toggles iszhengli between the two modes and reloads, and a picked image comes back through
 * onActivityResult, is copied into the directory under a timestamp name and triggers a reload. In
 * manage mode the delete button gathers the checked paths into selectid, a confirmation popup
 * deletes them, and a successful deletion returns the screen to browse mode.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.quanolin.zuozuojie.activity.CommonImageSelectedActivity;
import com.quanolin.zuozuojie.adapter.CollectBiaoqingLvAdapter;
import com.quanolin.zuozuojie.adapter.CollectBiaoqingLvAdapter2;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.tencent.qcloud.tim.uikit.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BiaoqingAcfd extends AppCompatActivity {

    private LinearLayout left_iv;
    private TextView right_tv;
    private GridView collect_biaoqing_gv1;
    private GridView collect_biaoqing_gv2;
    /**
     * URL that the getdowload runnable fetches.
     */
    private String filenName = "";
    private String fileLastName = "";
    /**
     * Paths for the browse grid, with the "add" placeholder at index 0 in browse mode; it is
     * cleared and refilled in place on every load.
     */
    private List<String> imagePathList1 = new ArrayList<String>();
    /**
     * Paths for the manage grid; the second adapter keeps this same list object, so its indices
     * line up with the adapter's selection flags.
     */
    private List<String> imagePathList2 = new ArrayList<String>();
    private CollectBiaoqingLvAdapter lvAdapter1;
    private CollectBiaoqingLvAdapter2 lvAdapter2;
    /**
     * True while in manage mode: the checkbox grid and delete bar are shown, and imagePathList1
     * gets no "add" entry.
     */
    private boolean iszhengli = false;
    private LinearLayout collect_biaoqing_delect_ll;
    private TextView delect_tv;

    private TextView delect_message_tv;
    private TextView delect_cancel_tv;
    private TextView delect_confrim_tv;
    /* 删除dialog*/
    private PopupWindow pw_delete;
    /**
     * Root view of the delete popup, also passed as the parent to showAtLocation.
     */
    private View v_delete;
    private LinearLayout pw_common_ll;

    /**
     * Copy of the picker's selection taken in onActivityResult; only its first path is used.
     */
    public ArrayList<String> piclist = new ArrayList<String>();
    private String selectId = "";
    /**
     * Comma-terminated list of checked paths, such as "a.png,c.png,", built by the delete button
     * and split again by the confirm handler.
     */
    private String selectid = "";
    /**
     * Set to "Y" after a deletion succeeds, which makes the manage adapter hide its checkboxes;
     * entering manage mode resets it to empty.
     */
    private String isdelectSuccess = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biaoqing_acfd);
        initViw();
        // Builds the confirmation popup once; the delete button later shows this same instance.
        initPwDelete();


    }

    /**
     * Finds the header, grids and delete bar, wires their listeners and runs the first load.
     */
    private void initViw(){
        left_iv = (LinearLayout)findViewById(R.id.chat_layout_left_ll);
        right_tv = (TextView)findViewById(R.id.chat_layout_right_tv);
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiaoqingAcfd.this.finish();
            }
        });
        collect_biaoqing_delect_ll = (LinearLayout)findViewById(R.id.collect_biaoqing_delect_ll);
        // Toggles between browse mode (first grid, no delete bar) and manage mode (checkbox grid
        // plus delete bar); the grids are looked up further down, which works because they are
        // only read when this is clicked.
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!iszhengli){
                    // Clears the post-deletion flag so the rebuilt manage adapter shows its
                    // checkboxes again.
                    isdelectSuccess = "";
                    collect_biaoqing_gv1.setVisibility(View.GONE);
                    collect_biaoqing_gv2.setVisibility(View.VISIBLE);
                    iszhengli = true;
                    right_tv.setText("完成");
                    collect_biaoqing_delect_ll.setVisibility(View.VISIBLE);
                }else{
                    collect_biaoqing_gv1.setVisibility(View.VISIBLE);
                    collect_biaoqing_gv2.setVisibility(View.GONE);
                    iszhengli = false;
                    right_tv.setText("管理");
                    collect_biaoqing_delect_ll.setVisibility(View.GONE);
                }
                // Reloads in either direction so imagePathList1 gains or loses its "add" entry and
                // all selection flags start unchecked.
                loadBiaoqing();
            }
        });

        // Both grids must be found before loadBiaoqing below, which sets their adapters.
        collect_biaoqing_gv1 = (GridView)findViewById(R.id.collect_biaoqing_gv1);
        collect_biaoqing_gv2 = (GridView)findViewById(R.id.collect_biaoqing_gv2);
        delect_tv = (TextView)findViewById(R.id.collect_biaoqing_delect_tv);

        /**
         * 读取表情
         */
        loadBiaoqing();
        delect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectid= "";
                // 没有表情时尚未创建适配器
                if (lvAdapter2 != null) {
                    // getIsSelected is static and holds the flags of the newest adapter, parallel
                    // to its list; for list [a, b, c] with 0 and 2 checked, selectid becomes
                    // "a,c,".
                    for (int i = 0; i < lvAdapter2.getIsSelected().size(); i++) {
                        if (lvAdapter2.getIsSelected().get(i)) {
                            selectid = selectid+ lvAdapter2.getList().get(i).toString()+",";
                        }
                    }
                }
                // With nothing checked a toast appears; otherwise the popup asks for confirmation,
                // and the deletion itself happens in delectOnclick.
                if(selectid==null||selectid.equals("")){
                    Toast.makeText(BiaoqingAcfd.this,"请至少选择一条",Toast.LENGTH_LONG).show();
                }else{
                    Log.i("selectid==",selectid);
                    pw_delete.showAtLocation(v_delete, Gravity.CENTER, LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            }
        });

    }
    @Override
    protected void onRestart() {
        super.onRestart();


    }
    /**
     * 读取表情
     */
    private void loadBiaoqing(){
        Log.i("isdelectSuccess",isdelectSuccess+"..");
        // Each scan clears its list first, so repeated loads never duplicate entries.
        getImagePathFromSD1();
        getImagePathFromSD2();
        lvAdapter1 = new CollectBiaoqingLvAdapter(BiaoqingAcfd.this, imagePathList1);
        collect_biaoqing_gv1.setAdapter(lvAdapter1);
        lvAdapter1.notifyDataSetChanged();
        // Both adapters are rebuilt on every load, also when a list is empty.
        lvAdapter2 = new CollectBiaoqingLvAdapter2(BiaoqingAcfd.this, imagePathList2,isdelectSuccess);
        collect_biaoqing_gv2.setAdapter(lvAdapter2);
        lvAdapter2.notifyDataSetChanged();

        // The listener is set again on each load; it reacts only to the add entry and opens the
        // picker limited to one image.
        collect_biaoqing_gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the "add" entry only while that placeholder is prepended, that is,
                // in browse mode.
                if (position == 0 && "add".equals(imagePathList1.get(0))) {
                    Intent intent = new Intent(BiaoqingAcfd.this,
                            CommonImageSelectedActivity.class);
                    intent.putExtra("size",1);
                    // The picker adapter's static size limit is set alongside the extra, so both
                    // allow one image.
                    LoadImageAdapter.imagesize=1;
                    startActivityForResult(intent, GlobalParams.REQUEST_CODE_LOCAL);
                }
            }
        });
    }

    /**
     * 加载表情1
     * @return
     */
    private List<String> getImagePathFromSD1() {
        // Cleared in place because the browse adapter holds this same list object.
        imagePathList1.clear();
        if(!iszhengli){
            imagePathList1.add(0, "add");
        }

        String path = GlobalParams.PHOTO_SAVEFACE_PATH;

        File fileAll = new File(path);
        // listFiles returns null when the directory is missing or unreadable, which leaves only
        // the optional "add" entry; file order is whatever the file system returns.
        File[] fileArray = fileAll.listFiles();
        if (fileArray != null) {
            for (int i = 0; i < fileArray.length; i++) {
                File file = fileArray[i];
                // 检查此路径名的文件是否是一个图片文件
                if (checkIsImageFile(file.getPath())) {
                    imagePathList1.add(file.getPath());
                }
            }
        }
        return imagePathList1;
    }

    /**
     * 加载表情2
     * @return
     */
    private List<String> getImagePathFromSD2() {
        Log.i("ssss","22222");
        // Runs the same scan as getImagePathFromSD1 without the placeholder, so each position maps
        // to a real file path that can be deleted.
        imagePathList2.clear();
        //图片的根路径
        String path = GlobalParams.PHOTO_SAVEFACE_PATH;

        File fileAll = new File(path);
        File[] fileArray = fileAll.listFiles();
        if (fileArray != null) {
            for (int i = 0; i < fileArray.length; i++) {
                File file = fileArray[i];
                // 检查此路径名的文件是否是一个图片文件
                if (checkIsImageFile(file.getPath())) {
                    imagePathList2.add(file.getPath());
                }
            }
        }
        return imagePathList2;
    }
    //检查扩展名，得到图片格式的文件
    private boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;
        //获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")
                || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GlobalParams.REQUEST_CODE_LOCAL://相册返回的数据
                    try {
                        Log.i("提示","相册的回调");
                        piclist.clear();
                        // Takes the picker's static selection and clears it so the next pick
                        // starts empty.
                        piclist.addAll(LoadImageAdapter.mSelectedImage);
                        LoadImageAdapter.mSelectedImage.clear();
                        Log.i("提示",piclist.get(0).toString());
                        // 复制一份到表情目录，目标已存在时不覆盖
                        FileUtils.copy(piclist.get(0).toString(), GlobalParams.PHOTO_SAVEFACE_PATH + System.currentTimeMillis() + ".jpg", new FileUtils.OnReplaceListener() {
                            @Override
                            public boolean onReplace(File srcFile, File destFile) {
                                return false;
                            }
                        });
                        // This check runs after the copy and only decides whether to reload.
                        if(!piclist.get(0).toString().equals("")){
                            Log.i("提示","开始啦");
                            // The reload keeps the "add" entry, so further pictures can be added.
                            loadBiaoqing();
                        }

                    }catch (Exception e){
                        // An empty selection makes piclist.get(0) throw, which lands here and is
                        // only logged.
                        Log.v("提示",e.toString());
                    }

                    break;
                default:
                    break;
            }
        }
    }

    public void saveBitmap(){
        File savedImageDir = new File(GlobalParams.PHOTO_SAVEFACE_PATH);
        savedImageDir.mkdirs();//如果文件夹不存在就创建
        String fileName = System.currentTimeMillis() + ".jpg"; //文件命名
        File file = new File(savedImageDir, fileName);
        if (file.exists()) {

            file.delete();

        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除表情
     */
    View.OnClickListener delectOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both popup buttons share this listener and are told apart by view id.
            int id = v.getId();
            if (id == R.id.pw_common_dialog_box_cancel_tv) {
                pw_delete.dismiss();
            } else if (id == R.id.pw_common_dialog_box_confirm_tv) {
                Log.i("sss",selectid);
                // String.split drops trailing empty strings, so "a.png,c.png," yields two paths.
                String[] selectedPaths = selectid.split(",");
                for (int i=0;i<selectedPaths.length;i++){
                    Log.i("str",selectedPaths[i]);
                    // Each path is handled on its own: every success shows a toast, switches back
                    // to browse mode and reloads, and every failure shows its own toast, so two
                    // paths give two toasts.
                    if(FileUtils.delete(selectedPaths[i])){
                        Toast.makeText(BiaoqingAcfd.this,"删除成功",Toast.LENGTH_LONG).show();
                        Log.i("444444", "444444");
                        isdelectSuccess = "Y";
                        collect_biaoqing_gv1.setVisibility(View.VISIBLE);
                        collect_biaoqing_gv2.setVisibility(View.GONE);
                        iszhengli = false;
                        right_tv.setText("管理");
                        collect_biaoqing_delect_ll.setVisibility(View.GONE);
                        loadBiaoqing();
                    }else{
                        Toast.makeText(BiaoqingAcfd.this,"删除失败",Toast.LENGTH_LONG).show();
                    }
                }
                // The popup is dismissed once after all paths, whether they succeeded or not.
                pw_delete.dismiss();
            }
        }
    };
    /**
     * 初始化删除表情框
     */
    private void initPwDelete() {

        // Inflated without a parent, so the popup's full-screen size comes from the PopupWindow
        // constructor.
        v_delete = this.getLayoutInflater().inflate( R.layout.pw_common_dialog_box, null, false);
        pw_delete = new PopupWindow(v_delete, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // Focusable with outside touches off, so the popup takes input while it is shown until a
        // button dismisses it.
        pw_delete.setFocusable(true);
        pw_delete.setOutsideTouchable(false);
        pw_delete.setBackgroundDrawable(new BitmapDrawable());

        // The shared dialog layout's message view gets the delete question, and both buttons are
        // routed to delectOnclick.
        delect_message_tv = (TextView) v_delete.findViewById(R.id.pw_common_dialog_box);
        delect_message_tv.setText("确定要删除所选表情吗？");
        delect_cancel_tv = (TextView) v_delete.findViewById(R.id.pw_common_dialog_box_cancel_tv);
        delect_confrim_tv = (TextView) v_delete.findViewById(R.id.pw_common_dialog_box_confirm_tv);

        delect_cancel_tv.setOnClickListener(delectOnclick);
        delect_confrim_tv.setOnClickListener(delectOnclick);
    }
    /**
     * Message codes that the download callbacks send to handler.
     */
    private static final int DOWLOADPHOTO_SUCCESS = 1;
    private static final int DOWLOADPHOTO_FALL = 2;
    /**
     *  下载图片线程
     */
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                // Downloads filenName into the face directory under a timestamp .jpg name; the
                // callbacks only post a message, so the reload runs through handler.
                OkHttpUtils
                        .get()
                        .url(filenName)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVEFACE_PATH,System.currentTimeMillis()+".jpg"){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:","!!!!!!!!!");
                                Log.i("onError:",e.getMessage()+"...");
                                BiaoqingAcfd.this.handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                Log.i("onResponse:","!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);

                            }
                        });
            } catch (Exception e) {
                Log.i("error:",""+e);
            }

        }
    };
    /**
     * Only the success code triggers a reload; any other code, including the failure code, leaves
     * the grids as they are, and exceptions from the reload are logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                if (msg.what == DOWLOADPHOTO_SUCCESS) {

                    loadBiaoqing();
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
            }


        }

    };
}
