/*
 * Declares an empty public class with no fields or methods.
 */
package com.quanolin.zuozuojie.util;

public class TAG {
}
