/*
 * Carries the activity, its saved-state bundle and the join point in state; when ScreenAspect
 * proceeds, run unpacks them in that order and executes the real onCreate body.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RechargeActivity$AjcClosure1 extends AroundClosure {

    public RechargeActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArgs) {
        Object[] state = this.state;

        RechargeActivity.onCreate_aroundBody0((RechargeActivity)state[0], (Bundle) state[1], (JoinPoint)state[2]);
        return null;
    }
}
