/*
 * Holds the state array from CarrierListActivity.onCreate. When run, it casts the activity, the
 * bundle and the join point in that order, calls onCreate_aroundBody0 and returns null.
 */
package com.lanririo.costomer.activity.address;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarrierListActivityOnCreateClosure extends AroundClosure {
    public CarrierListActivityOnCreateClosure(Object[] state){
         super(state);
    }
    @Override
    public Object run(Object[] args){
         Object[] state = this.state;
         CarrierListActivity.onCreate_aroundBody0((CarrierListActivity)state[0], (Bundle)state[1],(JoinPoint)state[2]);
         return null;
    }
}
