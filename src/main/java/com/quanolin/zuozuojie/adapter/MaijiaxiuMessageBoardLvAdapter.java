/*
 * Binds message-board entries into list rows, showing each poster's name, time and text plus the
 * entry's first picture. addSubList appends entries to an internal list and clear empties it;
 * getView fills a recycled row from that list. Tapping the picture area opens ImagePagerActivity
 * on that first picture.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.MaijiaxiuMessageBoardInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MaijiaxiuMessageBoardLvAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<MaijiaxiuMessageBoardInfo> list;

    /**
     * The list starts empty, so getCount is 0 until addSubList runs. The activity is kept both to
     * load images and to start the image viewer.
     */
    public MaijiaxiuMessageBoardLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<MaijiaxiuMessageBoardInfo>();
    }

    /**
     * Appends to the entries already held instead of replacing them, so earlier pages stay. It
     * does not notify observers itself.
     */
    public void addSubList(List<MaijiaxiuMessageBoardInfo> list){
        this.list.addAll(list);
    }

    //清除数据
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class Holder {
        private TextView name_tv, time_tv, content_tv;
        private LinearLayout board_ll;
        private ImageView board_iv;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Rows are recycled. A new row is inflated once and its child views are cached in a Holder
        // stored as the view tag; a reused row gets its Holder back from that tag.
        Holder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_maijiaxiu_message_board, null);
            holder = new Holder();
            holder.name_tv = (TextView) view.findViewById(R.id.item_message_board_name_tv);
            holder.time_tv = (TextView) view.findViewById(R.id.item_message_board_time_tv);
            holder.content_tv = (TextView) view.findViewById(R.id.item_message_board_content_tv);
            holder.board_ll = (LinearLayout) view.findViewById(R.id.item_message_board_ll);
            holder.board_iv = (ImageView) view.findViewById(R.id.item_message_board_iv);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final MaijiaxiuMessageBoardInfo mInfo = list.get(i);
        holder.name_tv.setText(mInfo.getScreate_name());
        holder.time_tv.setText(mInfo.getDcreate_time());
        holder.content_tv.setText(mInfo.getScontent());

        // The position is stored again on every bind, so the listener reads the row the view shows
        // now rather than the row it was first built for.
        holder.board_ll.setTag(i);
        holder.board_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // piclist holds picture names joined by '|', and only the first is handed to the
                // viewer at index 0. For example, 'a.jpg|b.jpg' passes just 'a.jpg'.
                String[] piclist = list.get(position).getPiclist().split("\\|");
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(piclist[0]);
                Intent intent = new Intent(act, ImagePagerActivity.class);
                /*图片浏览需要参数设置*/
                //当前位置
                intent.putExtra("image_index", 0);
                // 图片的地址数组
                intent.putStringArrayListExtra("image_urls", imgList);
                //跳转到图片浏览
                act.startActivity(intent);
            }
        });

        // An empty piclist hides the image, so a recycled row never keeps a previous entry's
        // picture. Otherwise the first name after splitting on '|' is appended to Urls.PICTURE_URL
        // and loaded.
        if (mInfo.getPiclist().equals("")) {
            holder.board_iv.setVisibility(View.GONE);
        } else {
            holder.board_iv.setVisibility(View.VISIBLE);
            String[] piclist = mInfo.getPiclist().split("\\|");
            LoadImageUtils.loadImage(act,Urls.PICTURE_URL+piclist[0],holder.board_iv);
        }

        return view;
    }
}
