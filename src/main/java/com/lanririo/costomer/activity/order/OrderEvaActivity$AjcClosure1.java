/*
 * Carries the arguments captured for OrderEvaActivity.onCreate; when the aspect proceeds, run
 * unpacks the activity, bundle and join point in that order and calls onCreate_aroundBody0.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderEvaActivity$AjcClosure1 extends AroundClosure {
    public OrderEvaActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OrderEvaActivity.onCreate_aroundBody0((OrderEvaActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
