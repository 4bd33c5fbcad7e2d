/*
 * Closure passed to ScreenAspect's around advice from BasePhotoActivity.onCreate; run() casts
 * state back to activity, saved state and join point and calls onCreate_aroundBody0.
 */
package com.lanririo.costomer.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasePhotoActivity$AjcClosure1 extends AroundClosure {
    public BasePhotoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BasePhotoActivity.onCreate_aroundBody0((BasePhotoActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
