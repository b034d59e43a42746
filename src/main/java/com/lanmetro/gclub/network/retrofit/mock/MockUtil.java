package com.lanmetro.gclub.network.retrofit.mock;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MockUtil {

    /**
     * Calls to methods the mock declares with {@link Mock} go to the mock, all others to the origin.
     */
    public static <OriginApi, MockApi extends OriginApi> OriginApi create(
            OriginApi originApi, MockApi mockApi) {
        // The proxy implements only interfaces the origin's class lists directly, so OriginApi
        // must be one of them.
        Class<?> originType = originApi.getClass();
        Class<?> mockType = mockApi.getClass();
        //noinspection unchecked
        return (OriginApi) Proxy.newProxyInstance(
                originType.getClassLoader(),
                originType.getInterfaces(),
                (proxy, method, args) -> {
                    // The mock's runtime class must declare a method itself for it to be mocked;
                    // inherited or undeclared ones are not found and go to the origin.
                    Method mockMethod;
                    try {
                        mockMethod = mockType.getDeclaredMethod(
                                method.getName(), method.getParameterTypes()
                        );
                    } catch (NoSuchMethodException e) {
                        return method.invoke(originApi, args);
                    }
                    if (mockMethod.getAnnotation(Mock.class) != null) {
                        return method.invoke(mockApi, args);
                    }
                    return method.invoke(originApi, args);
                });
    }
}
