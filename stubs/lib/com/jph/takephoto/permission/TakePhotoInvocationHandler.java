// Stand-in for TakePhoto's TakePhotoInvocationHandler (com.jph.takephoto.permission): wraps a
// TakePhoto in a dynamic proxy. None of the TakePhoto calls the app makes needs a permission,
// so each call is passed straight through to the wrapped instance.
package com.jph.takephoto.permission;

import com.jph.takephoto.app.TakePhoto;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {

    private TakePhoto delegate;

    /** The listener would be asked about permissioned calls; the app makes none. */
    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler();
    }

    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
