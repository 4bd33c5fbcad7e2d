/*
 * Wraps the activity, bundle and join point so that ScreenAspect's around advice can run
 * onCreate's body.
 */
package com.lanririo.costomer.activity.car;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectCarTypeActivityOnCreateClosure extends AroundClosure {
  public SelectCarTypeActivityOnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Reads the array passed to the constructor and ignores run's own args; indices 0 to 2 must
    // match the order used in onCreate.
    Object[] state = this.state;
    SelectCarTypeActivity.onCreateAroundBody((SelectCarTypeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
