/*
 * Lets the user view, add and delete sticker images kept as image files in
 * GlobalParams.PHOTO_SAVEFACE_PATH. loadBiaoqing rescans that folder into two lists and rebuilds
 * two grids. The first grid, shown while browsing, starts with an "add" tile that opens the image
 * picker; the second, shown in manage mode, lets tiles be selected for deletion. The title button
 * switches iszhengli between the modes, and a full-screen popup confirms deletion of the selected
 * files. A picked image is copied into the folder in onActivityResult, after which the grids
 * reload and a SEND_BIAOQING broadcast goes out; a download runnable and its handler also reload
 * the grids once a file is saved.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CollectBiaoqingLvAdapter;
import com.quanolin.zuozuojie.adapter.CollectBiaoqingLvAdapter2;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectBiaoqingActivity extends CommonActivity{

    /**
     * The download callbacks send these codes to handler; only DOWLOADPHOTO_SUCCESS is acted on.
     */
    private static final int DOWLOADPHOTO_SUCCESS = 1;
    private static final int DOWLOADPHOTO_FALL = 2 ;

    private LinearLayout chat_layout_left_ll;
    private TextView chat_layout_right_tv;
    private LinearLayout collect_biaoqing_delect_ll;
    private GridView collect_biaoqing_gv1,collect_biaoqing_gv2;
    private TextView delect_tv,delect_message_tv,delect_cancel_tv,delect_confrim_tv;
    private View v_delete;
    private String filenName = "";
    private String fileLastName = "";
    /**
     * Paths for the browse grid; index 0 holds the "add" placeholder when the list was built
     * outside manage mode.
     */
    private List<String> imagePathList1=new ArrayList<>();
    /**
     * Paths for the manage grid: the same image files without any placeholder.
     */
    private List<String> imagePathList2 = new ArrayList<>();
    private CollectBiaoqingLvAdapter lvAdapter1;
    private CollectBiaoqingLvAdapter2 lvAdapter2;
    /**
     * True in manage mode: gv2 and the delete bar are visible, and rebuilt lists leave out the
     * "add" tile.
     */
    private boolean iszhengli = false;
    /**
     * Paths copied out of the picker's static selection in onActivityResult; only the first is
     * used.
     */
    public ArrayList<String> piclist = new ArrayList<>();
    private String selectId = "";
    private PopupWindow pw_delete;
    private LinearLayout pw_common_ll;
    /**
     * Comma-joined paths chosen for deletion, built when the delete bar is tapped and split again
     * on confirm.
     */
    private String selectid = "";
    private String isdelectSuccess = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_biaoqing);
        initViw();
        initPwDelete();
    }
    private void initViw(){
        chat_layout_left_ll = (LinearLayout)findViewById(R.id.chat_layout_left_ll);
        chat_layout_left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chat_layout_right_tv = (TextView)findViewById(R.id.chat_layout_right_tv);
        chat_layout_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!iszhengli){
                    collect_biaoqing_gv1.setVisibility(View.GONE);
                    collect_biaoqing_gv2.setVisibility(View.VISIBLE);
                    iszhengli = true;
                    chat_layout_right_tv.setText("完成");
                    collect_biaoqing_delect_ll.setVisibility(View.VISIBLE);
                }else {
                    collect_biaoqing_gv1.setVisibility(View.VISIBLE);
                    collect_biaoqing_gv2.setVisibility(View.GONE);
                    iszhengli = false;
                    chat_layout_right_tv.setText("管理");
                    collect_biaoqing_delect_ll.setVisibility(View.GONE);
                }
            }
        });
        collect_biaoqing_delect_ll = (LinearLayout)findViewById(R.id.collect_biaoqing_delect_ll);
        collect_biaoqing_gv1 = (GridView)findViewById(R.id.collect_biaoqing_gv1);
        collect_biaoqing_gv2 = (GridView)findViewById(R.id.collect_biaoqing_gv2);
        delect_tv =(TextView) findViewById(R.id.collect_biaoqing_delect_tv);
        // Needs both grids found above, since it sets their adapters and item listener.
        loadBiaoqing();
        delect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectid = "";
                // Example: with the first and third tiles selected as a.jpg and c.jpg, selectid
                // becomes "a.jpg,c.jpg,". String.split drops the trailing empty string, so the
                // trailing comma yields no extra path later.
                for (int i = 0; i < lvAdapter2.getIsSelected().size(); i++) {
                    if (lvAdapter2.getIsSelected().get(i)) {
                        selectid = selectid + "" + lvAdapter2.getList().get(i).toString() + ",";
                    }
                }
                // With nothing selected, selectid stays empty, so a toast asks for at least one
                // tile and the popup stays hidden.
                if(selectid.equals("")||selectid==null){
                    ToastUtil.showToast(CollectBiaoqingActivity.this,"请至少选择一条");
                }else {
                    Log.i("selectid==",selectid);
                    pw_delete.showAtLocation(v_delete, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }

            }
        });

    }
    private void initPwDelete() {
        v_delete = getLayoutInflater().inflate(R.layout.pw_common_dialog_box, null, false);
        // Full-screen, focusable popup that ignores touches outside its content; both of its
        // buttons go through delectOnclick.
        pw_delete = new PopupWindow(v_delete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_delete.setFocusable(true);
        pw_delete.setOutsideTouchable(false);
        pw_delete.setBackgroundDrawable(new BitmapDrawable());
        delect_message_tv = (TextView) v_delete.findViewById(R.id.pw_common_dialog_box);
        delect_message_tv.setText("确定要删除所选表情吗？");
        delect_cancel_tv = (TextView) v_delete.findViewById(R.id.pw_common_dialog_box_cancel_tv);
        delect_confrim_tv = (TextView) v_delete.findViewById(R.id.pw_common_dialog_box_confirm_tv);
        delect_cancel_tv.setOnClickListener(delectOnclick);
        delect_confrim_tv.setOnClickListener(delectOnclick);
    }
    View.OnClickListener delectOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.pw_common_dialog_box_cancel_tv:
                    pw_delete.dismiss();
                    break;
                case R.id.pw_common_dialog_box_confirm_tv:
                    Log.i("5555555555555",selectid);
                    // Each path is deleted separately, with one toast per file. Each success
                    // rescans the folder and rebuilds both adapters, which also drops the old
                    // selection.
                    String[] paths = selectid.split(",");
                    for (int i1 = 0; i1 < paths.length; i1++) {
                        Log.i("str",paths[i1]);
                        if(FileUtils.delete(paths[i1])){
                            ToastUtil.showToast(CollectBiaoqingActivity.this,"删除成功");
                            loadBiaoqing();

                        }else {
                            ToastUtil.showToast(CollectBiaoqingActivity.this,"删除失败");
                        }
                    }
                    pw_delete.dismiss();
                    break;
            }
        }
    };
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    /**
     * Rescans the folder into both lists and replaces both adapters, even when a list is empty.
     */
    private void loadBiaoqing(){
        getImagePathFromSD1();
        getImagePathFromSD2();

        lvAdapter1 = new CollectBiaoqingLvAdapter(CollectBiaoqingActivity.this,imagePathList1);
        collect_biaoqing_gv1.setAdapter(lvAdapter1);
        lvAdapter1.notifyDataSetChanged();

        lvAdapter2 = new CollectBiaoqingLvAdapter2(CollectBiaoqingActivity.this,imagePathList2,isdelectSuccess);
        collect_biaoqing_gv2.setAdapter(lvAdapter2);
        lvAdapter2.notifyDataSetChanged();

        collect_biaoqing_gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the picker when it holds the "add" tile from getImagePathFromSD1. The picker is limited to
                // one image through the static LoadImageAdapter.imagesize, and the result comes
                // back as request 1002.
                if(position==0&&"add".equals(imagePathList1.get(0))){
                    // Cleared before the picker opens; this field belongs to the face component's
                    // GlobalParams, not this app's.
                    com.tencent.qcloud.tim.uikit.component.face.GlobalParams.clickselectpic  = "";
                    Intent intent  = new Intent(CollectBiaoqingActivity.this,CommonImageSelectedActivity.class);
                    intent.putExtra("size",1);
                    LoadImageAdapter.imagesize = 1;
                    startActivityForResult(intent,1002);
                }
            }
        });
    }

    private List<String> getImagePathFromSD1() {
        imagePathList1.clear();
        // The "add" placeholder goes at index 0 in browse mode, also after a picture has been
        // picked in this activity.
        if(!iszhengli){
            imagePathList1.add(0,"add");
        }

        // 图片的路径
        String path = GlobalParams.PHOTO_SAVEFACE_PATH;
        // 得到该路径文件夹下所有的文件
        File fileAll = new File(path);
        // Files are added in the order listFiles returns them, which File does not define, so the
        // grid order is not sorted.
        File[] files = fileAll.listFiles();
        // 将所有的文件存入ArrayList中,并过滤所有图片格式的文件
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Only files with an image extension are kept, so other files in the folder never
            // reach the grids.
            if (checkIsImageFile(file.getPath())) {
                imagePathList1.add(file.getPath());
            }
        }
        return imagePathList1;
    }
    /**
     * Same scan as getImagePathFromSD1 but without the placeholder, so positions here match real
     * files. The delete code relies on this when it reads getList() by index.
     */
    private List<String> getImagePathFromSD2() {
        Log.i("ssss","22222");
        imagePathList2.clear();

        // 图片的路径
        String path = GlobalParams.PHOTO_SAVEFACE_PATH;
        // 得到该路径文件夹下所有的文件
        File fileAll = new File(path);
        File[] files = fileAll.listFiles();
        // 将所有的文件存入ArrayList中,并过滤所有图片格式的文件
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (checkIsImageFile(file.getPath())) {
                imagePathList2.add(file.getPath());
            }
        }
        Log.i("ssss",""+imagePathList2.size());
        return imagePathList2;
    }
    // 判断文件是否为图片
    private boolean checkIsImageFile(String fName) {
        // Takes the text after the last dot, lowercased. Example: "face.PNG" gives "png" and is
        // accepted; "notes" has no dot, so lastIndexOf gives -1, the whole name "notes" is
        // compared, and it is rejected.
        boolean isImageFile = false;
        //获取拓展名
        String fileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (fileEnd.equals("jpg") || fileEnd.equals("png") || fileEnd.equals("gif")
                || fileEnd.equals("jpeg") || fileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks do nothing. Any exception below, such as an empty selection making
        // get(0) throw, is logged, and the grids stay as they were.
        if (resultCode == RESULT_OK) {
            try{
                switch (requestCode) {
                    //相册
                    case 1002:
                        Log.i("提示","相册的回调");
                        piclist.clear();
                        // The picker's selection is a static list, so it is copied and then
                        // cleared here to keep it from carrying over into the next pick.
                        piclist.addAll(LoadImageAdapter.mSelectedImage);
                        LoadImageAdapter.mSelectedImage.clear();
                        Log.i("提示",piclist.get(0).toString());
                        // The copy is named by the current time in milliseconds plus .jpg,
                        // whatever the source format; the listener returns false when asked about
                        // an existing target.
                        FileUtils.copy(piclist.get(0).toString(), GlobalParams.PHOTO_SAVEFACE_PATH + System.currentTimeMillis() + ".jpg", new FileUtils.OnReplaceListener() {
                            @Override
                            public boolean onReplace(File srcFile, File destFile) {
                                return false;
                            }
                        });
                        if (!piclist.get(0).toString().equals("")) {
                            Log.i("提示","开始啦");
                            loadBiaoqing();
                            // Broadcasts the face component's SEND_BIAOQING action after the
                            // rescan, so any registered receiver learns that a sticker was added.
                            sendBroadcast(new Intent(com.tencent.qcloud.tim.uikit.component.face.GlobalParams.SEND_BIAOQING));

                        }
                }
            }catch (Exception e){
                Log.v("提示",e.toString());
            }

        }
    }

    Runnable  getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                // Downloads filenName into the face folder under a millisecond-based .jpg name.
                // The callbacks only post what codes to handler, so the reload runs on the
                // handler's thread.
                OkHttpUtils.get().url(filenName)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVEFACE_PATH, System.currentTimeMillis() + "" + ".jpg") {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.i("onError:", "!!!!!!!!!");
                                Log.i("onError:", e.getMessage() + "...");
                                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
                            }

                            @Override
                            public void onResponse(File file, int i) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                            }
                        });
            } catch (Exception e) {
                Log.i("error:", e + "");
            }
        }
    };
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper.
     * DOWLOADPHOTO_FALL has no case, so a failed download leaves the grids as they are.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case DOWLOADPHOTO_SUCCESS:

                        loadBiaoqing();

                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    public void saveBitmap() {

        File dirFile = new File(GlobalParams.PHOTO_SAVEFACE_PATH);

            // Creates the folder, including missing parents, before a file is opened in it.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }


        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dirFile, fileName);
        // The name comes from the current time in milliseconds; a file already there under that
        // name is removed first.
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
}
