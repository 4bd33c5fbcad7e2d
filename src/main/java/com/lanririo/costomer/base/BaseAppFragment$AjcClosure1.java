/*
 * Closure given to ScreenAspect's around advice: run() casts state back to the fragment, saved
 * state and join point, in that order, and calls BaseAppFragment.onCreate_aroundBody0.
 */
package com.lanririo.costomer.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAppFragment$AjcClosure1 extends AroundClosure {
    public BaseAppFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseAppFragment.onCreate_aroundBody0((BaseAppFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

}
