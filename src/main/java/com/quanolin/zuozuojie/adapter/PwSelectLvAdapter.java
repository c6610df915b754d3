/*
 * Builds one line of text for each BankCardInfo in getView. An entry without an account number
 * shows only the holder name; any other shows a star-masked number followed by the name in
 * parentheses. The row at selectItem gets the select mark and the tone colour. selectItem is fixed
 * at 0 and has no setter, so the first row is always the one marked.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal accounts in the "choose account" popup: a bank card shows as its masked number
 * with the holder's name, "******1234(张三)", as the withdraw screen shows the chosen card; an
 * entry without a number (the Alipay one) shows its name alone. The first row, the screen's
 * default account, is marked.
 */
public class PwSelectLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BankCardInfo> list;
    private int selectItem = 0;

    public PwSelectLvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<BankCardInfo>();
    }

    public void addSubList(List<BankCardInfo> subList) {
        this.list.addAll(subList);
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
        Holder h;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_pw, null);
            h = new Holder();
            h.pw_iv = (ImageView) view.findViewById(R.id.item_select_pw_iv);
            h.pw_tv = (TextView) view.findViewById(R.id.item_select_pw_tv);
            view.setTag(h);
        } else {
            h = (Holder) view.getTag();
        }
        BankCardInfo info = list.get(position);
        String account = info.getSbank_account();
        // Null and empty numbers both take this branch, so such entries are drawn without
        // parentheses.
        if (account == null || account.equals("")) {
            h.pw_tv.setText(info.getSbank_username());
        } else {
            String sb = "";
            // Numbers of four characters or fewer are shown whole, with no stars: "1234" gives
            // "1234(" + name + ")".
            if (account.length() > 4) {
                // One star for each hidden character, so the length is kept: "6222021234567890"
                // has 16 characters, which gives 12 stars and then "7890".
                for (int j = 0; j < account.length() - 4; j++) {
                    sb += "*";
                }
                account = account.substring(account.length() - 4);
            }
            h.pw_tv.setText(sb + account + "(" + info.getSbank_username() + ")");
        }
        // Both branches reset the image and the colour, so recycled rows never keep another row's
        // mark.
        if (position == selectItem) {
            h.pw_iv.setImageResource(R.drawable.common_select);
            h.pw_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
        } else {
            h.pw_iv.setImageResource(R.drawable.common_noselect);
            h.pw_tv.setTextColor(context.getResources().getColor(R.color.common_three));
        }
        return view;
    }

    private class Holder {
        private ImageView pw_iv;
        private TextView pw_tv;
    }
}
