/*
 * Holds the state array built in CarrierInfoActivity.onCreate. When run, it unpacks the activity,
 * the bundle and the join point in that order, calls onCreate_aroundBody0, ignores args and
 * returns null.
 */
package com.lanririo.costomer.activity.address;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarrierInfoActivityOnCreateClosure extends AroundClosure {
    public CarrierInfoActivityOnCreateClosure(Object[] state){
         super(state);
    }
    @Override
    public Object run(Object[] args){
         Object[] state = this.state;
         CarrierInfoActivity.onCreate_aroundBody0((CarrierInfoActivity)state[0], (Bundle)state[1],(JoinPoint)state[2]);
         return null;
    }
}
