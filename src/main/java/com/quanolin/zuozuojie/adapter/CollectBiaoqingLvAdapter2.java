/*
 * Shows a list of images from URLs, each row with a checkbox for picking images. Checked state is
 * kept in the static isSelected list, which parallels the URL list by position and starts at false
 * for every URL. The checkbox listener writes into isSelected by the row's position tag. When the
 * constructor's isdelectSuccess is "Y", every checkbox is hidden.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectBiaoqingLvAdapter2 extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<String> list;
    /**
     * Static, so it is shared by all instances, and each new adapter replaces it. Its size must
     * match list, because getView reads it by position.
     */
    private static List<Boolean> isSelected;
    private Context context;
    private boolean isDelete;

    /**
     * @param context
     * @param listUrl  图片地址
     * @param isdelectSuccess 是否删除成功
     */
    public CollectBiaoqingLvAdapter2(Context context, List<String> listUrl, String isdelectSuccess) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = listUrl;
        // Instance field initializers run before the constructor body, so this value replaces the
        // "" set where the field is declared.
        this.isdelectSuccess = isdelectSuccess;
        isSelected = new ArrayList<Boolean>();
        // A null or empty URL list leaves isSelected empty.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                isSelected.add(false);
            }
        }

    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        // Does not resize isSelected. A longer list would make getView read past the end of
        // isSelected.
        this.list = list;
    }

    public static List<Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(List<Boolean> isSelected) {
    }

    // 清空缓存
    public void clear() {
        // list is the object the caller passed in, so clearing it empties the caller's list too.
        // isSelected is not cleared.
        if (list != null && list.size() > 0)
            list.clear();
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

    private String isdelectSuccess = "";

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_biaoqing2, null);
            holder = new Holder();
            holder.item_biaoqing_iv = (ImageView) convertView.findViewById(R.id.item_biaoqing_iv);
            holder.item_shopping_cb = (CheckBox) convertView.findViewById(R.id.item_shopping_cb);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        LoadImageUtils.loadImage(context, list.get(position), holder.item_biaoqing_iv);
        // 删除成功后隐藏选择框
        if (isdelectSuccess.equals("Y")) {
            holder.item_shopping_cb.setVisibility(View.GONE);
        }
        // The tag and listener are set before setChecked. The listener that fires writes
        // isSelected.get(position) back to the same position, so rebinding does not change any
        // stored state.
        holder.item_shopping_cb.setTag(position);
        holder.item_shopping_cb.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.item_shopping_cb.setChecked(isSelected.get(position));
        Drawable drawable = context.getResources().getDrawable(R.drawable.common_select_cbs);

        drawable.setBounds(0, 0, 80, 80);
        return convertView;
    }

    public class Holder {
        private ImageView item_biaoqing_iv;
        private CheckBox item_shopping_cb;
    }

    // CheckBox监听改变事件
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the Integer position set in getView.
            isSelected.set((Integer) buttonView.getTag(), isChecked);
            Log.d("isSelected", buttonView.getTag().toString());
        }

    };

}
