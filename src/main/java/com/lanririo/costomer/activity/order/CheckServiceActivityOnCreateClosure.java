package com.lanririo.costomer.activity.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the activity, bundle and join point so that ScreenAspect can trigger the real onCreate
 * later by calling run.
 */
public class CheckServiceActivityOnCreateClosure extends AroundClosure {
    public CheckServiceActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the captured state, not the args passed to run.
        Object[] state = this.state;
        CheckServiceActivity.onCreateAround((CheckServiceActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
