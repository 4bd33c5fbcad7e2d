package com.lanririo.costomer.bean;

/**
 * One insurance option of the premium list (its amounts follow from its position) and whether it
 * is chosen.
 */
public class PremiumBean {
    /**
     * Only the choice is kept, and it is fixed when the option is made.
     */
    private boolean select;

    public PremiumBean(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }
}
