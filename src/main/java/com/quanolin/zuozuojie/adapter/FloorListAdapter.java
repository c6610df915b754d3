/*
 * Supplies the horizontal product strip inside each floor row, binding one FloorItemInfo per
 * item_floor_list cell in a RecyclerView. MyViewHolder looks up the cell's four views once.
 * onBindViewHolder loads the picture, sets the name and the net price, and tags the cell's
 * container with its position. One onClickListener serves every cell: it reads the position back
 * from the tag and opens ShoppDetailsActivity for that product's pkid. The list is held without
 * copying and may be a six-item subList handed in by FloorAdapter or FloorTypeAdapter.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.ShoppDetailsActivity;
import com.quanolin.zuozuojie.model.FloorItemInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.StringUtil;

import java.util.List;

public class FloorListAdapter extends RecyclerView.Adapter<FloorListAdapter.MyViewHolder> {

    private Context context;
    private List<FloorItemInfo> list;

    public FloorListAdapter(List<FloorItemInfo> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot set to false gives the cell its layout
        // params from the RecyclerView without attaching it; the RecyclerView attaches the cell
        // itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_floor_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // 图片地址缺少协议头时补上 "http:"
        if(list.get(position).getSproduct_pic().indexOf("https") != -1){
            if (list.get(position).getSproduct_pic().substring(0, 5).equals("https")){
                list.get(position).getSproduct_pic().replace("https", "http");
                LoadImageUtils.loadImage(context, list.get(position).getSproduct_pic(), myViewHolder.pic_iv);
            }else {
                LoadImageUtils.loadImage(context, "http:" + list.get(position).getSproduct_pic(), myViewHolder.pic_iv);
            }
        }else {
            // In this branch https is already absent, so the test turns on http alone. A value
            // with no http at all gets the http: prefix, and any other value is loaded as stored.
            if(list.get(position).getSproduct_pic().indexOf("https") == -1 && list.get(position).getSproduct_pic().indexOf("http") == -1){
                LoadImageUtils.loadImage(context, "http:" + list.get(position).getSproduct_pic(), myViewHolder.pic_iv);
            }else {
                LoadImageUtils.loadImage(context, list.get(position).getSproduct_pic(), myViewHolder.pic_iv);
            }
        }
        myViewHolder.title_tv.setText(list.get(position).getSproduct_name());
        // The net price is the product price minus sext2, as in FloorGridviewAdapter. For example,
        // "20" and "2.5" give 17.5 before formatting.
        String money = StringUtil.doubleToString(Double.parseDouble(list.get(position).getSproduct_price()) - Double.parseDouble(list.get(position).getSext2()));
        myViewHolder.price_tv.setText("¥" + money);
        myViewHolder.ll.setTag(position);
        myViewHolder.ll.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pic_iv;
        TextView title_tv;
        TextView price_tv;
        LinearLayout ll;

        public MyViewHolder(@NonNull View view) {
            super(view);
            pic_iv = (ImageView) view.findViewById(R.id.item_floor_list_pic_iv);
            title_tv = (TextView) view.findViewById(R.id.item_floor_list_title_tv);
            price_tv = (TextView) view.findViewById(R.id.item_floor_list_price_tv);
            ll = (LinearLayout) view.findViewById(R.id.item_floor_list_ll);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 取得view中的tag，即先前设置的tag，此时是int类型的position
            int position = (int) view.getTag();
            String pkid = String.valueOf(list.get(position).getPkid());
            Intent intent = new Intent(context, ShoppDetailsActivity.class);
            intent.putExtra("pkid", pkid);
            context.startActivity(intent);
        }
    };
}
