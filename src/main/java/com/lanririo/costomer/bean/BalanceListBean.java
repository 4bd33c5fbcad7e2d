package com.lanririo.costomer.bean;

// 余额明细列表
public class BalanceListBean {
}
