/*
 * Around-advice closure for OrderInfoActivity.onCreate: run unpacks the activity, bundle and join
 * point held in state, in that order, and executes the onCreate body.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderInfoActivity$AjcClosure1 extends AroundClosure {
    public OrderInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        OrderInfoActivity.onCreateAroundBody((OrderInfoActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
