/*
 * Opens the system camera as soon as the activity is created and asks it to save the photo to a
 * new JPEG file under GlobalParams.PHOTO_SAVE_PATHsS. The result callback only logs when the
 * capture succeeds and does nothing with the file.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;

import java.io.File;

public class PzActviity extends AppCompatActivity {

    private Uri mCutUri;
    private File file;

    private static final int REQUEST_CAMERA = 11;
    public static final int REQ_CODE_DOODLE = 101;
    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS = 103;
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pz_actviity);

        useCamera();
    }

    private void useCamera() {
        Log.v("开始拍照拉","开始拍照拉0");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //下面这句指定调用相机拍照后的照片存储的路径
        //首先获取照片保存的文件夹存储对象
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()){
            // Only the parent directories are created here; the camera app writes the image file
            // itself.
            file.getParentFile().mkdirs();
        }
        // The authority must match a FileProvider declared for this package, built as the package
        // name followed by ".fileProvider".
        Uri uri = FileProvider.getUriForFile(PzActviity.this,getApplicationContext().getPackageName() + ".fileProvider", file);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        Log.i("uri:", uri + "");
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns another result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    try {
                        getApplicationContext().getPackageName();
                        Log.v("提示", "拍照的回调");
                        break;
                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                        break;
                    }
            }
        }
    }
}
