/*
 * Opens an OAuth authorization page in a WebView when the screen is created, with
 * GlobalParams.TOKEN appended into the redirect address. The WebView is taken down when the screen
 * is destroyed.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;

public class TaobaoWebActivity extends CommonActivity {

    private WebView taobao_wv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_web);
        taobao_wv=findViewById(R.id.taobao_wv);
        //加载html地址
        taobao_wv.loadUrl("https://oauth.taobao.com/authorize?response_type=token&client_id=YOUR_CLIENT_ID&redirect_uri=http://app.vendor.example/tboauth/test.aspx?token="+GlobalParams.TOKEN+"&state=1&view=wap");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips teardown if the view was never found, and nulling the field afterwards
        // drops the reference to the destroyed view.
        if (taobao_wv!=null){
            taobao_wv.setVisibility(View.GONE);
            taobao_wv.destroy();
            taobao_wv=null;
        }
    }
}
