/*
 * Around-closure for ScreenAspect's advice. run unpacks the activity, the Bundle and the JoinPoint
 * from state, in that order, and calls onCreate_aroundBody0, then returns null.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseOrderActivity$AjcClosure1 extends AroundClosure {
    public ReleaseOrderActivity$AjcClosure1(Object[] state) {
		super(state);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
        ReleaseOrderActivity.onCreate_aroundBody0((ReleaseOrderActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
