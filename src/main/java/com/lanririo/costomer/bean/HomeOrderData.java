package com.lanririo.costomer.bean;

import java.io.Serializable;

//首页推荐订单数据实体类

public class HomeOrderData implements Serializable {
}
