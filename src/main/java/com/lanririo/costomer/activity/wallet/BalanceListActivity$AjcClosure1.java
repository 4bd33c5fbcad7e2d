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
    BalanceListActivity arg0 = (BalanceListActivity) state[0];
    Bundle arg1 = (Bundle) state[1];
    JoinPoint arg2 = (JoinPoint) state[2];
    BalanceListActivity.onCreate_aroundBody0(arg0, arg1, arg2);
    return null;
  }
}
