package com.lanririo.costomer.bean;

/**
 * One row of the cancel-reason list and whether it is the chosen one.
 */
public class CancelReasonBean {
    private String reason;
    /**
     * Marks the row the user picked; the setter lets the list move the choice between rows.
     */
    private boolean select;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
