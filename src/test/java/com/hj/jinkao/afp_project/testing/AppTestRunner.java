package com.hj.jinkao.afp_project.testing;

import backend.Backend;
import backend.KstEndpoints;
import backend.MsgEndpoints;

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
 * <li>the app's crash guard ends the process when the main thread fails (InitCockroach); during a
 * test that exit is refused and fails the test instead of the whole run.</li>
 * </ul>
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * volatile because checkExit can run on any thread that calls exit.
     */
    private static volatile boolean inTest;

    static {
        try {
            // Installed once per JVM, in the static initialiser, before any test.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    // Outside a test, an exit goes ahead and ends the run.
                    if (inTest) throw new SecurityException("the app ended the process (status " + status + ")");
                }
            });
        } catch (UnsupportedOperationException e) {
            // a JDK without security managers: an exit ends the run
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Earlier sandboxes are shut down only when the method changes, so repeated calls for one
        // method keep its sandbox.
        if (method != sandboxMadeFor) shutDownEarlierSandboxes();
        sandboxMadeFor = method;
        // backend and gson stay outside the sandbox, so the server and its JsonElement types are
        // the same classes in the tests and in every app.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("com.google.gson.")
                // no such class: only makes this test's sandbox a new one
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$" + method.getName() + "$Sandbox")
                .build();
    }

    /**
     * No sandbox serves a second test, but Robolectric keeps dozens of them (each with a whole app)
     * in its cache: shut the earlier ones down before the next test's is made, so that memory
     * stays that of one app.
     */
    private FrameworkMethod sandboxMadeFor;

    private void shutDownEarlierSandboxes() {
        try {
            // Reads Robolectric's private fields by name. A renamed field turns into
            // IllegalStateException.
            java.lang.reflect.Field field = RobolectricTestRunner.class.getDeclaredField("sandboxManager");
            field.setAccessible(true);
            Object manager = field.get(this);
            java.lang.reflect.Field cache = manager.getClass().getDeclaredField("sandboxesByKey");
            cache.setAccessible(true);
            // Locks the manager while its cache is read, shut down and cleared.
            synchronized (manager) {
                java.util.Map<?, ?> sandboxes = (java.util.Map<?, ?>) cache.get(manager);
                java.util.Set<ClassLoader> loaders = new java.util.HashSet<>();
                for (Object sandbox : sandboxes.values()) {
                    // Loaders are collected before shutdown so that the old app's threads can be
                    // found afterwards.
                    loaders.add(((Sandbox) sandbox).getRobolectricClassLoader());
                    sandbox.getClass().getMethod("shutdown").invoke(sandbox);
                }
                // Cleared, so no shut-down sandbox is handed out again.
                sandboxes.clear();
                // An earlier app's threads (e.g. a screen's Timer) may still fail after their app is gone:
                // the default handler would be the next app's crash guard, so they get one of their own.
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    // A thread's context class loader marks it as belonging to an earlier app.
                    if (loaders.contains(t.getContextClassLoader())) {
                        t.setUncaughtExceptionHandler((thread, e) -> System.err.println("an earlier test's thread " + thread.getName() + " failed: " + e));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Backend backend = Backend.start();
        // Resets the shared server to data.json, so each test starts from the same data.
        backend.reset();
        // APIConfig is loaded through the sandbox's loader, so the setters reach that app's copy
        // of the class.
        Object config = sandbox.getRobolectricClassLoader()
                .loadClass("com.welvoria.ll.git.base_logic.api.APIConfig").getField("Companion").get(null);
        config.getClass().getMethod("setBASE_URL", String.class).invoke(config, backend.baseUrl());
        config.getClass().getMethod("setBASE_URL_1", String.class).invoke(config, backend.baseUrl());
        config.getClass().getMethod("setOSS_BASE_URL", String.class).invoke(config, backend.ossUrl());
        // the staff chat socket (ChatWebSocketClient, through Url.CHAT_WEBSOCKET)
        config.getClass().getMethod("setWEB_SOCKET_URL", String.class).invoke(config, MsgEndpoints.socketUrl(backend));
        // the chat SDK (cn.jalsavel.KSHttp) reads its server address from this property
        System.setProperty("kssdk.host", KstEndpoints.host(backend));
        // Set before super.beforeTest creates the app, so an exit during its creation fails the
        // test.
        inTest = true;
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        super.finallyAfterTest(method);
        // Cleared only after super.finallyAfterTest, so exits during teardown are still refused.
        inTest = false;
    }
}
