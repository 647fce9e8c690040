package com.hj.jinkao.afp_project.testing;

import backend.Backend;
import backend.KstEndpoints;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Runs each test as a fresh start of the app under Robolectric, against the backend stand-in:
 * <ul>
 * <li>each test gets a sandbox of its own, so the app's static state (logins, caches, activity
 * lists) starts empty, as in a new process;</li>
 * <li>the stand-in server (backend.Backend, one for the whole run, shared with the tests) is reset
 * to data.json, and the app's own server settings (APIConfig.BASE_URL, BASE_URL_1, OSS_BASE_URL)
 * point at it before the app (MyApp, from the manifest) is created.</li>
 * </ul>
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("com.google.gson.")
                // no such class: only makes this test's sandbox a new one
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$" + method.getName() + "$Sandbox")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Backend backend = Backend.start();
        backend.reset();
        Object config = sandbox.getRobolectricClassLoader()
                .loadClass("com.welvoria.ll.git.base_logic.api.APIConfig").getField("Companion").get(null);
        config.getClass().getMethod("setBASE_URL", String.class).invoke(config, backend.baseUrl());
        config.getClass().getMethod("setBASE_URL_1", String.class).invoke(config, backend.baseUrl());
        config.getClass().getMethod("setOSS_BASE_URL", String.class).invoke(config, backend.ossUrl());
        // the chat SDK (cn.jalsavel.KSHttp) reads its server address from this property
        System.setProperty("kssdk.host", KstEndpoints.host(backend));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
