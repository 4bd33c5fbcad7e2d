/*
 * Bridges AspectJ around advice back to TranslucentActivity's onCreate body; run reads the
 * activity, Bundle and join point from the closure state in that fixed order.
 */
package com.lanririo.costomer.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TranslucentActivity$AjcClosure1 extends AroundClosure {
   public TranslucentActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      TranslucentActivity.onCreate_aroundBody0((TranslucentActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
