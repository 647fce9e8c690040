/*
 * Registers, under OFFICEFILE_MODULE_TAG, how the container builds the office-file view model and
 * its repository, each kept as one instance per AppCompatActivity while that activity's lifecycle
 * scope lives.
 */
package com.quamemex.fq.other.ui.officefile

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val OFFICEFILE_MODULE_TAG = "OFFICEFILE_MODULE_TAG"

/**
 * description ： 创建Module
 */
val OfficeFileDIModule = DI.Module(name = OFFICEFILE_MODULE_TAG) {

    //ViewModel
    bind<OfficeFileViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // Asking ViewModelProvider with the activity as owner returns the view model already
        // stored for that activity, if one exists, instead of building another.
        ViewModelProvider(
            this.context,
            OfficeFileViewModelFactory(instance())
        ).get(OfficeFileViewModel::class.java)
    }

    //数据层Repository
    bind<OfficeFileRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        OfficeFileRepository(instance())
    }
}
