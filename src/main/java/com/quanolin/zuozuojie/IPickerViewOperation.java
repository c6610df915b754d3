package com.quanolin.zuozuojie;

import android.view.View;

/**
 * Basic operation of the view
 * 
 */
public interface IPickerViewOperation {
	/**
	 * Gets the number of item displayed on the screen
	 */
	int getVisibleItemNumber();
	
	/**
	 * Gets the SelectedItemOffset
	 */
	int getSelectedItemOffset();

	/**
	 * Gets the LineColor
	 */
	int getLineColor();
	
	/**
	 * It will be called when you should update the view of the up, bottom item
	 */
	void updateView(View subView, boolean isSelectView);
}
