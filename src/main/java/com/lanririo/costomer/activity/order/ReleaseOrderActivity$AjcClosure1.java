package com.lanririo.costomer.activity.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseOrderActivity$AjcClosure1 extends AroundClosure {
    public ReleaseOrderActivity$AjcClosure1(Object[] state) {
		super(state);
	}
	@Override
	public Object run(Object[] state) {
		Object[] state2 = this.state;
        ReleaseOrderActivity.onCreate_aroundBody0((ReleaseOrderActivity) state2[0], (Bundle) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
