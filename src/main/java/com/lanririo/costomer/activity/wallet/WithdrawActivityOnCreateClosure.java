/*
 * Carries the activity, bundle and join point for WithdrawActivity's onCreate into ScreenAspect's
 * around advice. When the advice proceeds, run ignores its own argument and calls
 * onCreateAroundBody with the stored state in that order.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithdrawActivityOnCreateClosure extends AroundClosure {

    public WithdrawActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WithdrawActivity.onCreateAroundBody((WithdrawActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
