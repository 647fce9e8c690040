/*
 * Registers a Kodein module that supplies the signature screen's view model and repository, each
 * kept as one instance per AppCompatActivity through the Android lifecycle scope. The view model
 * is built by ViewModelProvider from a factory, so it lives in that activity's ViewModelStore.
 */
package com.quamemex.fq.other.signature

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

/** 封装Module的变量名 */
const val SIGNATURE_MODULE_TAG = "SIGNATURE_MODULE_TAG"

/** ViewModel 与 Repository 均按 Activity 生命周期单例 */
val SignatureDIModule = DI.Module(
    SIGNATURE_MODULE_TAG
) {
    bind<SignatureViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        ViewModelProvider(context, SignatureViewModelFactory(instance())).get(SignatureViewModel::class.java)
    }
    bind<SignatureRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The ApiHome argument is resolved from another module in the same DI container.
        SignatureRepository(instance())
    }
}
