/*
 * Base activity for screens that take or pick photos, adding the TakePhoto library on top of
 * BaseAppActivity. One TakePhoto instance, created on demand by getTakePhoto, receives the
 * activity's onCreate, saved-state and activity-result callbacks before the parent class handles
 * them. Library permission checks go through invoke(), which keeps the InvokeParam when the result
 * is WAIT. onRequestPermissionsResult later passes that kept param to PermissionManager. onCreate
 * runs through ScreenAspect's around advice via BasePhotoActivity$AjcClosure1, as in
 * BaseAppFragment.
 */
package com.lanririo.costomer.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import cn.leo.magic.screen.ScreenAspect;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lanririo.costomer.R;
import com.lanririo.costomer.util.MyUtilHelper;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BasePhotoActivity extends BaseAppActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Set once by ajc$preClinit, which the static block runs before TAG is assigned.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    public CompressConfig compressConfig;
    public CropOptions cropOptions;
    public TakePhoto takePhoto;

    private static final String TAG;

    private InvokeParam invokeParam;

    static {
        ajc$preClinit();
        // TAG is the library's TakePhotoActivity class name, so log lines here appear under that
        // tag.
        TAG = TakePhotoActivity.class.getName();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BasePhotoActivity.java", BasePhotoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.base.BasePhotoActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 40);
    }

    // Original onCreate body, invoked through ScreenAspect's around advice
    static final void onCreate_aroundBody0(BasePhotoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // TakePhoto restores its state from savedInstanceState before the parent onCreate runs.
        activity.getTakePhoto().onCreate(savedInstanceState);
        activity.superOnCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, joinPoint};
            // state is ordered this, savedInstanceState, joinPoint, to match the casts in the
            // closure's run().
            ScreenAspect.aspectOf().around(new BasePhotoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked ones included, is passed on unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The library writes its state into outState before the parent adds its own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Parent routing runs first, so codes 100 to 103 still reach doEvent or failRequest.
        // PermissionManager then classifies the same result and hands it, with the stored
        // invokeParam, to handlePermissionsResult. invokeParam is still null if invoke() never
        // returned WAIT.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Sets compression with a max size of 800 * 1024 = 819200 and enables it on takePhoto with the
     * true flag. cropOptions, 1:1 without the library's own cropper, is only built and stored here
     * for later use.
     */
    public void initData() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        compressConfig = new CompressConfig.Builder().setMaxSize(800 * 1024).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }


    /**
     * Creates one TakePhotoImpl on first use, with this activity as both context and result
     * listener. It is wrapped by TakePhotoInvocationHandler.of(this), which takes this activity as
     * its InvokeListener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 获取裁剪的uri
     */
    public Uri getImageCropUri() {

        // The name is the result of MyUtilHelper.RandomString(2) followed by the current millis;
        // if that returned "ab" at millis 1234, the path is lubaba/ab1234.jpg under external
        // storage.
        String filename= Environment.getExternalStorageDirectory()+"/lubaba/"+ MyUtilHelper.RandomString(2)+System.currentTimeMillis()+".jpg";
        File file = new File(filename);
        // Creates the lubaba folder when missing and ignores the mkdirs result; the image file
        // itself is not created, only its Uri is returned.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * These result callbacks only log here; subclasses override them to use the compressed path or
     * the failure message.
     */
    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only WAIT is remembered, because then the answer arrives later in
        // onRequestPermissionsResult; any other type is just returned.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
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
