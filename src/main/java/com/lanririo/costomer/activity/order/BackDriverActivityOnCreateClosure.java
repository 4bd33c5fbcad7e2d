/*
 * Holds the activity, Bundle and join point for ScreenAspect's around advice; run unpacks them
 * from state in that order, calls the onCreate body and returns null.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackDriverActivityOnCreateClosure extends AroundClosure {
    public BackDriverActivityOnCreateClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackDriverActivity.onCreate_aroundBody0((BackDriverActivity)state[0],(Bundle) state[1], (JoinPoint)state[2]);
        return null;
    }
}
