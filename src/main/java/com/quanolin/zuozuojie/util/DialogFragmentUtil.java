package com.quanolin.zuozuojie.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The check dialog: the user picks whether the text is the shopkeeper name (掌柜) or the shop
 * name (店铺) and enters it. get_is_manager tells the listener which check to run. With
 * setIs_link(true) the title says that the check unlocks the link.
 */
public class DialogFragmentUtil extends DialogFragmentUtil1 {

    private boolean is_manager = true;
    private boolean is_link = false;

    public void setIs_link(boolean is_link) {
        this.is_link = is_link;
    }

    /** True when the shopkeeper option is chosen (the default), false for the shop option. */
    public boolean get_is_manager() {
        return is_manager;
    }

    @Override
    String getTitle() {
        return is_link ? "核对掌柜名称或店铺名称后获取链接" : "核对掌柜名称或店铺名称";
    }

    @Override
    String getHint() {
        return "请输入掌柜名称或店铺名称";
    }

    @Override
    void addOptions(LinearLayout root) {
        Context context = root.getContext();
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        final RadioButton manager = new RadioButton(context);
        manager.setText("核对掌柜");
        manager.setId(android.R.id.button1);
        RadioButton shop = new RadioButton(context);
        shop.setText("核对店铺");
        shop.setId(android.R.id.button2);
        group.addView(manager);
        group.addView(shop);
        group.check(is_manager ? manager.getId() : shop.getId());
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                is_manager = checkedId == manager.getId();
            }
        });
        root.addView(group);
    }
}
