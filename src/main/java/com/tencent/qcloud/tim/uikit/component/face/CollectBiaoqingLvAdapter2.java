/*
 * Backs the manage grid: each entry is an image path shown through Load.loadImage, with a checkbox
 * whose state is kept in isSelected, a Boolean list parallel to list. isSelected is static, so all
 * instances share it; each new adapter replaces it with one false per entry, and callers read it
 * through the static getter. Checkbox changes are written back by onCheckedChangeListener, using
 * the position stored in the checkbox tag. A deletion flag of "Y" passed to the constructor hides
 * the checkboxes.
 */
package com.tencent.qcloud.tim.uikit.component.face;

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

import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class CollectBiaoqingLvAdapter2 extends BaseAdapter{
    private Context context;
    private List<String> list;
    private boolean isDelete;
    /**
     * Static and rebuilt by each constructor, so it belongs to the most recently built adapter
     * unless setIsSelected replaces it.
     */
    private static List<Boolean> isSelected;
    private LayoutInflater inflater = null;
    private String isdelectSuccess = "";

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public static List<Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(List<Boolean> isSelected) {
        CollectBiaoqingLvAdapter2.isSelected = isSelected;
    }

    public class Holder {
        private ImageView item_biaoqing_iv;
        private CheckBox item_shopping_cb;
    }

    /**
     * Keeps the caller's list object rather than a copy, so refilling that list changes what this
     * adapter shows; a null or empty list leaves isSelected empty.
     */
    public CollectBiaoqingLvAdapter2(Context context, List<String> list,String isdelectSuccess) {
        inflater=LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.isdelectSuccess = isdelectSuccess;
        //初始化数据
        isSelected = new ArrayList<Boolean>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                isSelected.add(false);

            }
        }
    }
    /**
     * 清空数据
     */
    public void clear() {
        // Empties the shared list object itself; isSelected keeps its size.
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
        // Returns the position, not the path; callers use getList for paths.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Views are recycled through the Holder tag, so everything set below must be reset for the
        // new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_biaoqing2, null);
            holder = new Holder();
            holder.item_biaoqing_iv = (ImageView) convertView.findViewById(R.id.item_biaoqing_iv);
            holder.item_shopping_cb = (CheckBox) convertView.findViewById(R.id.item_shopping_cb);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        Load.loadImage(context,list.get(position),holder.item_biaoqing_iv);
        if(isdelectSuccess.equals("Y")){
            holder.item_shopping_cb.setVisibility(View.GONE);
        }
        //根据isSelected来设置checkbox的选中状况
        holder.item_shopping_cb.setTag(position);
        holder.item_shopping_cb.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.item_shopping_cb.setChecked(isSelected.get(position));
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.common_select_cbs);

        drawable.setBounds(0, 0, 80, 80);

        return convertView;
    }
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stores the new state at the position last tagged on this box.
            isSelected.set((Integer) buttonView.getTag(), isChecked);
            Log.d("isSelected", buttonView.getTag().toString());
        }
    };
}
