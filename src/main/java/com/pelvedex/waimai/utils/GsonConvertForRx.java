package com.pelvedex.waimai.utils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.functions.Function;

/**
 * Parses a reply body with Gson into T, taken from the anonymous subclass:
 * {@code .map(new GsonConvertForRx<BaseResponse<X>>() {})}.
 */
public abstract class GsonConvertForRx<T> implements Function<String, T> {

    private static final Gson GSON = new Gson();

    @Override
    public T apply(String body) {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " does not name the type to parse into");
        }
        T value = GSON.fromJson(body, ((ParameterizedType) sup).getActualTypeArguments()[0]);
        if (value == null) {
            // RxJava does not carry nulls
            throw new IllegalStateException("empty reply");
        }
        return value;
    }
}
