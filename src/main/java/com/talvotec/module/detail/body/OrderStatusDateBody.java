package com.talvotec.module.detail.body;

/**
 * Query body of findOrderStatusDate. No caller fills it yet.
 */
public class OrderStatusDateBody {
}
