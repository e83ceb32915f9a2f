package com.talvotec.receiver;

/**
 * EventBus event: a payment of the shown order has been completed. The subscribers only react
 * to its arrival.
 */
public class PayMessageEvent {
}
