/*
 * Holds one recharge amount in two forms, a String and an int, plus a selection flag; nothing
 * keeps money and moneyNum consistent, so callers must set both.
 */
package com.lanririo.costomer.bean;

public class RechargeMoneyBean {
    private String money;
    private int moneyNum;
    private boolean isSelect;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
