/*
 * Shows a one-entry drop-down menu under the title bar's right icon, whose only action opens the
 * group list screen. The constructor builds the action, a ListView over it and the PopupWindow
 * holding that list, all kept for the object's life. A screen then calls show, hide and isShowing
 * to toggle it.
 */
package com.quanolin.zuozuojie.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanolin.zuozuojie.contact.GroupListActivity;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu under the right icon of a conversation title bar. Of the chat kit's conversation menu (type 2) the app
 * has only the group list to offer.
 */
public class Menu {
    private final Activity mActivity;
    private final TitleBarLayout mTitleBar;
    private final PopupWindow mMenuWindow;

    public Menu(final Activity activity, TitleBarLayout titleBar, int type) {
        mActivity = activity;
        mTitleBar = titleBar;
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction groupList = new PopMenuAction();
        groupList.setActionName("群列表");
        groupList.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mActivity.startActivity(new Intent(mActivity, GroupListActivity.class));
            }
        });
        actions.add(groupList);
        final PopDialogAdapter adapter = new PopDialogAdapter();
        adapter.setDataSource(actions);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Tapping a row runs that row's action listener with null data and then hides the menu, so
        // the window closes after any choice.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.getItem(position).getActionClickListener().onActionClick(position, null);
                hide();
            }
        });
        // The window sizes itself to the list and is focusable; with outside touches enabled, a
        // tap outside it dismisses it.
        mMenuWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMenuWindow.setOutsideTouchable(true);
    }

    public boolean isShowing() {
        return mMenuWindow.isShowing();
    }

    public void show() {
        // Anchoring on the right icon drops the menu just below it, so the title bar must already
        // have that icon laid out.
        mMenuWindow.showAsDropDown(mTitleBar.getRightIcon());
    }

    public void hide() {
        mMenuWindow.dismiss();
    }
}
