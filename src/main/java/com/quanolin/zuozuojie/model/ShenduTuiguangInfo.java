package com.quanolin.zuozuojie.model;

/**
 * One deep-promotion task.
 */
public class ShenduTuiguangInfo {
}
