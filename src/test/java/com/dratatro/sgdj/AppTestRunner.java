/*
 * Sets up Robolectric's class loading so the server stub is shared and android.Manifest's
 * permission classes come from the real platform classes.
 */
package com.dratatro.sgdj;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with android.Manifest's permission lists loaded as Android has them: Robolectric's
 * copies carry an extra public instance field, which PermissionUtils would read as a permission.
 * The server stand-in is loaded once, outside the sandboxes, so all tests share it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's default configuration and adds only exclusions; classes left
        // out are loaded by the normal class loader, so SdkServer.shared() gives one instance
        // across every sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("android.Manifest$permission")
                .doNotAcquireClass("android.Manifest$permission_group")
                .doNotAcquirePackage("com.stubs.server")
                .build();
    }
}
