package com.lanriza.facestore;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * Robolectric's runner, ending each test only once the app's requests have answered (AppHost.settle): a reply
 * that came after the test would otherwise reach the next test's start, before its application exists.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass(AppHost.class.getName()).getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
