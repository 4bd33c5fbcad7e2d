/*
 * Base fragment layer over HttpTikTFragment with the same spinner, login-token and client-error
 * helpers as BaseAppActivity. onCreate does not run its body directly. It packs itself, the saved
 * state and a join point into BaseAppFragment$AjcClosure1 and passes that to ScreenAspect's around
 * advice. The closure's run() calls onCreate_aroundBody0, which reaches super.onCreate through
 * superOnCreate. onViewCreated binds views before calling initViewsAndEvents, so that hook sees
 * bound fields.
 */
package com.lanririo.costomer.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lanririo.costomer.config.AppConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseAppFragment extends HttpTikTFragment {

    /**
     * Static description of the onCreate execution, filled once by ajc$preClinit while the class
     * is initialized and reused for every join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    protected KProgressHUD HUDprogress;
    protected IWXAPI msgApi;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseAppFragment.java", BaseAppFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.lanririo.costomer.base.BaseAppFragment",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 34);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViewsAndEvents so fields bound by ButterKnife are already set
        // when that hook runs.
        ButterKnife.bind(this, view);
        initViewsAndEvents();
    }

    // Original onCreate body, invoked through ScreenAspect's around advice
    static final void onCreate_aroundBody0(BaseAppFragment fragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.superOnCreate(savedInstanceState);
        // BaseUrl is emptied only after the parent onCreate has finished.
        fragment.BaseUrl = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, joinPoint};
            // state is ordered this, savedInstanceState, joinPoint, to match the casts in the
            // closure's run().
            ScreenAspect.aspectOf().around(new BaseAppFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked ones included, is passed on unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void showLoadingProgressWithStr(Context context, String str) {
        // As in BaseAppActivity, the label is used only when the spinner is first created; later
        // calls with another label keep the first one.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(str)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            if (HUDprogress.isShowing()) return;
        }

        HUDprogress.show();
    }

    protected void showLoadingProgress(Context context) {
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);

        } else {
            if (HUDprogress.isShowing()) return;
        }

        HUDprogress.show();
    }

    protected void hidenLoadingProgress() {
        if (HUDprogress != null && HUDprogress.isShowing()) {
            HUDprogress.dismiss();
        }
    }

    /**
     * getActivity() is null once the fragment is detached, so this must only be called while
     * attached.
     */
    protected void toActivity(Class toClass) {
        Intent intent = new Intent(getActivity(), toClass);
        startActivity(intent);
    }


    protected boolean isLoginOut() {
        // A missing key and an empty token both count as logged out.
        String tk = sp.getString("token", "");
        if (TextUtils.isEmpty(tk)) {
            return true;
        } else {
            return false;
        }
    }

    protected void LoginOut() {
        SharedPreferences.Editor edit = sp.edit();
        edit.remove("token");
        edit.apply();
    }

    @Override
    protected void onClientError(String url, Throwable error) {
        super.onClientError(url, error);
        // Uses the inherited context field instead of this, since a fragment is not a Context.
        showToast(context, AppConfig.Client_Error);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreate_aroundBody0 a way to reach super.onCreate, which a static method
     * cannot call itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
