/*
 * Runs MyWalletActivity's onCreate body when ScreenAspect's around advice proceeds, casting the
 * state array in the order onCreate packed it: activity, Bundle, join point.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyWalletActivity$AjcClosure1 extends AroundClosure {
  public MyWalletActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    MyWalletActivity.onCreate_aroundBody0((MyWalletActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
