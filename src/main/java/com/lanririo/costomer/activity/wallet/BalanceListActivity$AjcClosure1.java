/*
 * Wraps BalanceListActivity's onCreate body as an AspectJ around closure: run unpacks the
 * activity, bundle and join point from the state array and calls onCreate_aroundBody0.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceListActivity$AjcClosure1 extends AroundClosure {
  public BalanceListActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BalanceListActivity.onCreate_aroundBody0((BalanceListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
