package com.lanririo.costomer.bean;

/**
 * Answer of /customer/showReceiverList, handed to ConsigneeListAdapter (which reads nothing of it
 * yet).
 */
public class ConsigneeListBean {
}
