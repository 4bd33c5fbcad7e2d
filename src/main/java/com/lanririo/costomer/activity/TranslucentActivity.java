/*
 * Runs an activity whose onCreate shows a layout and then closes itself at once, with that body
 * wrapped by ScreenAspect's around advice. Class initialisation builds the static join-point
 * descriptor; onCreate packs this, the Bundle and a join point into a closure, and the advice
 * proceeds into onCreate_aroundBody0, which reaches the framework's onCreate through
 * superOnCreate.
 */
package com.lanririo.costomer.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.leo.magic.screen.ScreenAspect;

import com.lanririo.costomer.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TranslucentActivity extends Activity {
   /**
    * Describes the onCreate execution join point; filled once in the static initialiser and read
    * on every onCreate.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("TranslucentActivity.java", TranslucentActivity.class);
      // "4" is the protected modifier bit in java.lang.reflect.Modifier terms, matching onCreate's
      // declaration.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.TranslucentActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 14);
   }

   /**
    * Calling finish right after setContentView closes the activity as soon as it is created.
    */
   static final void onCreate_aroundBody0(TranslucentActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
      activity.superOnCreate(savedInstanceState);
      activity.setContentView(R.layout.activity_translucent_view);
      activity.finish();
   }

   protected void onCreate(Bundle savedInstanceState) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
         Object[] closureState = new Object[]{this, savedInstanceState, joinPoint};
         ScreenAspect.aspectOf().around(new TranslucentActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without having to declare it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Needed because the static body method cannot call super.onCreate itself; without it Activity
    * throws for not calling through to super.
    */
   private void superOnCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }
}
