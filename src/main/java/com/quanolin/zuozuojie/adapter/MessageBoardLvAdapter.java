/*
 * Pages message-board entries into a list that it owns. addSubList appends, clear empties before a
 * reload, and the caller redraws after either. getView reuses rows through a Holder tag, writes
 * author, time and content, then finds the first picture with firstPicture. With a picture, the
 * thumbnail is shown and the row's picture area opens ImagePagerActivity with that one path.
 * Without one, the thumbnail is hidden and the click listener removed.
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
import com.quanolin.zuozuojie.model.MessageBoardInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One message-board entry per row, in the row layout of MaijiaxiuMessageBoardLvAdapter: author,
 * time, text and the first picture, which opens in the picture viewer when tapped.
 */
public class MessageBoardLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * An Activity, not a plain Context: it both inflates rows and starts the viewer activity from
     * a click.
     */
    private Activity act;
    private List<MessageBoardInfo> list;

    public MessageBoardLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = new ArrayList<MessageBoardInfo>();
    }

    /**
     * Appends without notifying; a null subList makes addAll throw NullPointerException.
     */
    public void addSubList(List<MessageBoardInfo> subList) {
        this.list.addAll(subList);
    }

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
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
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
        MessageBoardInfo info = list.get(position);
        holder.name_tv.setText(info.getScreate_name());
        holder.time_tv.setText(info.getDcreate_time());
        holder.content_tv.setText(info.getScontent());

        // Pictures are "|"-separated server paths; only the first is shown.
        final String pic = firstPicture(info.getPiclist());
        // A recycled row may carry the previous entry's picture and listener, so both are reset in
        // each branch. Without the null listener, a text-only row would open an older entry's
        // picture.
        if (pic == null) {
            holder.board_iv.setVisibility(View.GONE);
            holder.board_ll.setOnClickListener(null);
        } else {
            holder.board_iv.setVisibility(View.VISIBLE);
            LoadImageUtils.loadImage(act, Urls.PICTURE_URL + pic, holder.board_iv);
            holder.board_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // image_urls carries the path exactly as it came from piclist, without the
                    // Urls.PICTURE_URL prefix added for the thumbnail. image_index 0 selects its
                    // only entry.
                    ArrayList<String> imgList = new ArrayList<String>();
                    imgList.add(pic);
                    Intent intent = new Intent(act, ImagePagerActivity.class);
                    intent.putExtra("image_index", 0);
                    intent.putStringArrayListExtra("image_urls", imgList);
                    act.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * The first path of a "|"-separated list, or null when there is none.
     */
    private static String firstPicture(String piclist) {
        // Examples: "a.jpg|b.jpg" gives a.jpg. "|b.jpg" splits into an empty first part and gives
        // null. "|" splits into an empty array, since split drops trailing empty strings, and also
        // gives null.
        if (piclist == null || piclist.equals("")) {
            return null;
        }
        String[] pics = piclist.split("\\|");
        return pics.length == 0 || pics[0].equals("") ? null : pics[0];
    }

    private class Holder {
        private TextView name_tv, time_tv, content_tv;
        private LinearLayout board_ll;
        private ImageView board_iv;
    }
}
