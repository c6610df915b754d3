package com.quanolin.zuozuojie.model;

/**
 * A coupon shop product of the "you may like" grid: the same fields as ShoppRecommendInfo
 * (sext2 is the coupon value), under the name that the grid's callers use.
 */
public class ShoppRecommendLikeInfo extends ShoppRecommendInfo {
}
