package com.dorrivik.sp.Http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one request; T is the bean the answer is read into, taken from the subclass's type
 * argument. OkHttpHelper calls every method on the main thread.
 */
public abstract class BaseCallback<T> {
    public Type mType;

    public BaseCallback() {
        // This works only when the instance's own class names T, as an anonymous new
        // SpotsCallBack<X>(ctx) {} does. A raw subclass throws ClassCastException here, and a
        // generic intermediate class yields a type variable that Gson cannot read into.
        Type superclass = getClass().getGenericSuperclass();
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /** The server accepted the request. */
    public abstract void onSuccess(Response response, T t);

    /** No answer came. */
    public abstract void onFailure(Request request, Exception e);

    /** An answer came; called before onSuccess or onError. */
    public abstract void onResponse(Response response);

    /** The server refused the request, or its answer could not be read. */
    public abstract void onError(Response response, int code, Exception e);
}
