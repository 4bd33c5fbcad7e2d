// Stand-in for MagicScreenAdapter's aspect (cn.leo.magic.screen): the around advice woven into
// the activities' and fragments' onCreate. It adapts nothing and simply proceeds, so the
// original onCreate body (run by the AroundClosure linked to the join point) always executes.
package cn.leo.magic.screen;

import org.aspectj.lang.ProceedingJoinPoint;

public class ScreenAspect {

    private static final ScreenAspect INSTANCE = new ScreenAspect();

    public static ScreenAspect aspectOf() {
        return INSTANCE;
    }

    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
