/*
 * Holds the activity, its saved-state Bundle and the join point, and hands them to
 * BackCityActivity's static onCreate body when ScreenAspect's around advice calls run.
 */
package com.lanririo.costomer.activity.address;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackCityActivity$AjcClosure1 extends AroundClosure {
    public BackCityActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackCityActivity.onCreate_aroundBody0((BackCityActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
