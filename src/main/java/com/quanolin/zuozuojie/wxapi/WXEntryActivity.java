package com.quanolin.zuozuojie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanolin.zuozuojie.simcpux.ConstantS;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat starts with its answer to a SendAuth.Req (sent by LoginActivity and
 * MyThreeBingdingActivity). A granted sign-in leaves its code in ConstantS.ACCESS_CODE, which
 * those screens exchange for an access token in onResume. It shows nothing and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id that LoginActivity registers and sends the request with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted sign-in carries a code; a cancelled or denied one leaves ACCESS_CODE as it was.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ConstantS.ACCESS_CODE = ((SendAuth.Resp) resp).code;
        }
        finish();
    }
}
