/*
 * Carries the activity, saved-state bundle and join point that onCreate packs into an array; when
 * ScreenAspect runs it, it unpacks them in that order, calls onCreate_aroundBody0 and returns
 * null.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackWaitOrderActivityOnCreateClosure extends AroundClosure {
    public BackWaitOrderActivityOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        Object activity = arr[0];
        Object savedInstanceState = arr[1];
        Object joinPoint = arr[2];
        BackWaitOrderActivity.onCreate_aroundBody0((BackWaitOrderActivity) activity,
                (Bundle) savedInstanceState, (JoinPoint) joinPoint);
        return null;
    }
}
