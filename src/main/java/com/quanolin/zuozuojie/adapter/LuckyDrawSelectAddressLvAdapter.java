/*
 * Shows the user's delivery addresses for choosing where a lottery prize is sent, and lets each
 * row be edited or deleted. Each row shows the name, phone and address, plus a default marker when
 * sext2 is "Y" and a selection mark on the address whose pkid matches the add_id given at
 * construction. Edit opens MyUpdateAddressActivity with the row's fields. Delete records the row,
 * asks for confirmation in a full-screen popup, then runs the server request on a new thread. The
 * result returns through handler, which removes the row on success and sends message 111 to the
 * caller's mHandler.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MyUpdateAddressActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.AddressInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LuckyDrawSelectAddressLvAdapter extends BaseAdapter {


    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<AddressInfo> list;
    /**
     * Index removed from the list once the server confirms a deletion; the delete click sets it,
     * and callers may also set it through setSelectItem.
     */
    private int selectItem = 0;
    /**
     * Server id of the address picked for deletion; the delete click sets it together with
     * selectItem, and getDelectAddressRunnable reads it.
     */
    private String pkid = "";
    private Handler mHandler;
    private MyData data;
    /**
     * Last response from the delete request, kept so the failure toast can show the server's
     * message.
     */
    private CommonJsonResult delect_address;
    private View vDelect;
    private PopupWindow pwDelect;
    private TextView delect_cancel_tv;
    private TextView delect_confirm_tv;
    private TextView delect_ms_tv;
    /**
     * pkid of the currently chosen address; only the row with this pkid shows its selection mark.
     */
    private String add_id = "";

    /**
     * act must be assigned before initPwDelect, which inflates the popup through it. mHandler is
     * the owner's handler that receives the refresh message after a deletion.
     */
    public LuckyDrawSelectAddressLvAdapter(Activity context, Handler mHandler, String add_id) {
        inflater = LayoutInflater.from(context);
        Log.v("add_id",add_id+"----------------------------");
        this.act = context;
        this.add_id = add_id;
        list = new ArrayList<AddressInfo>();
        initPwDelect();
        this.mHandler = mHandler;
        data = new MyData();
    }

    public void addSubList(List<AddressInfo> subList) {
        list.addAll(subList);
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<AddressInfo> getList() {
        return list;
    }

    public void setList(List<AddressInfo> list) {
        this.list = list;
    }

    /**
     * Sets the index that a delete request started afterwards will remove; a later delete click
     * overwrites it.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_lucky_draw_select_address, null);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_lucky_select_address_name_tv);
            holder.phone_tv = (TextView) convertView.findViewById(R.id.item_lucky_select_address_phone_tv);
            holder.address_tv = (TextView) convertView.findViewById(R.id.item_lucky_select_address_tv);
            holder.select_iv = (ImageView) convertView.findViewById(R.id.item_lucky_select_address_select_iv);
            holder.default_iv = (TextView) convertView.findViewById(R.id.item_lucky_select_address_default_iv);
            holder.update_ll = (LinearLayout) convertView.findViewById(R.id.item_lucky_select_address_update_ll);
            holder.delect_ll = (LinearLayout) convertView.findViewById(R.id.item_lucky_select_address_delect_ll);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AddressInfo info = list.get(position);
        holder.name_tv.setText(info.getSperson());
        holder.phone_tv.setText(info.getStelphone());
        holder.address_tv.setText(info.getSaddress());
        // sext2 must be non-null, since equals is called on it; only "Y" shows the default marker.
        if (info.getSext2().equals("Y")) {
            holder.default_iv.setVisibility(View.VISIBLE);
        } else {
            holder.default_iv.setVisibility(View.GONE);
        }

        // The row position is stored in each button's tag on every bind, so a recycled view's
        // buttons always point at the row it now shows.
        holder.update_ll.setTag(position);
        holder.delect_ll.setTag(position);
        holder.update_ll.setOnClickListener(onClick);
        holder.delect_ll.setOnClickListener(onClick);

        // pkid must be non-null here too. Any row whose pkid differs from add_id hides the mark,
        // and all rows do when add_id matches none.
        if (info.getPkid().equals(add_id))
            holder.select_iv.setVisibility(View.VISIBLE);
        else
            holder.select_iv.setVisibility(View.GONE);




        return convertView;
    }

    /**
     * One listener serves every row's edit and delete buttons; it tells them apart by view id and
     * finds the row through the Integer tag set in getView.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.item_lucky_select_address_update_ll){
                Intent update = new Intent(act, MyUpdateAddressActivity.class);
                // Each extra re-reads the row from list by the tag position, so the list must
                // still hold that index when the click happens.
                update.putExtra("name", list.get((Integer) v.getTag()).getSperson());
                update.putExtra("phone", list.get((Integer) v.getTag()).getStelphone());
                update.putExtra("address", list.get((Integer) v.getTag()).getSaddress());
                update.putExtra("smailid", list.get((Integer) v.getTag()).getSmailid());
                update.putExtra("sext2", list.get((Integer) v.getTag()).getSext2());
                update.putExtra("sext3", list.get((Integer) v.getTag()).getSext3());
                update.putExtra("pkid", list.get((Integer) v.getTag()).getPkid());
                act.startActivity(update);
            }else if (id==R.id.item_lucky_select_address_delect_ll){
                // Only records the target and opens the confirmation popup; nothing is deleted
                // until the popup's confirm button is pressed.
                selectItem = (Integer) v.getTag();
                pkid = list.get((Integer) v.getTag()).getPkid();
                pwDelect.showAtLocation(v, Gravity.CENTER, -2, -2);
            }
        }
    };

    public class Holder {
        private TextView name_tv;
        private TextView phone_tv;
        private TextView address_tv;
        private ImageView select_iv;
        private TextView default_iv;
        private LinearLayout update_ll;
        private LinearLayout delect_ll;
    }


    /**
     * Created during construction with no Looper argument, so its messages run on the thread that
     * built the adapter, where list and the toasts are touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    ToastUtil.showToast(act, "删除成功");
                    // Removes the row the request captured at its start, then sends 111 so the
                    // owner can refresh.
                    list.remove(msg.arg1);
                    mHandler.sendEmptyMessage(111);
                    break;

                case HandlerKeys.COMMON_REQUEST_FAILD:
                    if (delect_address != null)
                        ToastUtil.showToast(act, delect_address.getMsg());
                    else
                        ToastUtil.showToast(act, "删除失败");
                    break;

                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    ToastUtil.showToast(act, "网络不可用，请检查网络");
                    break;
            }
        }
    };

    Runnable getDelectAddressRunnable = new Runnable() {

        @Override
        public void run() {
            // Copies selectItem before the network call, so the index sent with the success
            // message is the one current when the request began, even if another delete click
            // changes the field meanwhile.
            int item = selectItem;
            try {
                if (NetWorkHelper.isNetworkAvailable(act)) {
                    // Runs the blocking delete on this worker thread; the UI thread is reached
                    // only through handler messages.
                    delect_address = data.delectAddress(pkid);

                    // Only a "Y" in the response's success field counts as success, and any other
                    // value reports failure. The captured index travels as arg1.
                    if (delect_address.getSuccess().equals("Y"))
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, item, 0).sendToTarget();
                    else
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);

                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                // Any exception, including one from a null response or success field, is logged
                // and reported as a request failure.
                Log.v("删除地址失败", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * Builds the confirmation popup once per adapter; it fills the screen, takes focus and ignores
     * touches outside its content. Cancel only dismisses it. Confirm dismisses it and starts a new
     * thread running getDelectAddressRunnable, so each confirmation sends one delete request for
     * the stored pkid.
     */
    private void initPwDelect() {
        vDelect = act.getLayoutInflater().inflate(R.layout.pw_common_dialog_box, null, false);
        pwDelect = new PopupWindow(vDelect, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pwDelect.setFocusable(true);
        pwDelect.setOutsideTouchable(false);
        pwDelect.setBackgroundDrawable(new BitmapDrawable());

        delect_cancel_tv = (TextView) vDelect.findViewById(R.id.pw_common_dialog_box_cancel_tv);
        delect_confirm_tv = (TextView) vDelect.findViewById(R.id.pw_common_dialog_box_confirm_tv);
        delect_ms_tv = (TextView) vDelect.findViewById(R.id.pw_common_dialog_box);
        delect_ms_tv.setText("确定要删除收货地址吗?");

        delect_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwDelect.dismiss();
            }
        });

        delect_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwDelect.dismiss();
                new Thread(getDelectAddressRunnable).start();
            }
        });

    }

}
