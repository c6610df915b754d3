/*
 * Declares an empty model type with no fields or methods.
 */
package com.quanolin.zuozuojie.model;

public class MyApplyActInfo {
	
}
