/*
 * Drives the app-update screen: it reads an UpdateApkBean from the fragment arguments, looks in
 * the HJ download folder for an APK already saved for that version, and sets the main button to
 * install it or to download it. A download tap goes through the install-unknown-apps check on
 * Android O and later, then startUpdate's network and storage-permission checks, then downLoadApk,
 * which shows progress and installs the file when it completes. The isDownloading flag is shared
 * by these steps and tells OnRestart whether it may refresh the button. When the bean's type is 2,
 * the back icon is hidden and tapping it does nothing.
 */
package com.quamemex.fq.main.ui.home.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingLoadingViewModelFragment
import com.quamemex.fq.main.bean.UpdateApkBean
import com.quamemex.fq.main.databinding.LayoutFragmentUpdateBinding
import com.quamemex.fq.main.dialog.ConfirmDialog
import com.quamemex.fq.main.helper.ApkDownLoadHelper
import com.quamemex.fq.main.ui.home.viewModel.UpdateViewModle
import com.quamemex.fq.main.utils.NetUtils
import com.quamemex.fq.main.utils.TextViewUtils
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.utils.FileDownUtils
import com.welvoria.ll.git.base_logic.utils.FileUtils
import com.welvoria.ll.git.base_logic.utils.PermUtils
import com.welvoria.ll.git.base_logic.utils.PermissionConstant
import com.welvoria.ll.git.base_logic.utils.ToastUtils
import java.io.File

/**
 * 版本更新界面
 **/

class UpdateFragment : BaseBindingLoadingViewModelFragment<UpdateViewModle, LayoutFragmentUpdateBinding>() {

    /**
     * Set true when a download starts or when the user is sent to the install-permission settings
     * screen, and cleared on completion or error. While it is true, OnRestart leaves the screen
     * alone.
     */
    private var isDownloading = false
    /**
     * Holds an empty bean until getBundle replaces it with the one passed to newInstance.
     */
    private var updateApkBean: UpdateApkBean = UpdateApkBean()
    private var confirmDialog: ConfirmDialog = ConfirmDialog(activity)
    /**
     * The single folder used both to look for an existing APK and to save new downloads.
     */
    private val saveDirPath = FileUtils.getPublicDownloadDir() + File.separator + "HJ"

    override fun createViewModel(): UpdateViewModle = ViewModelProvider(this)[UpdateViewModle::class.java]
    override fun getContentLayoutId(): Int = R.layout.layout_fragment_update

    override fun initListener() {
        super.initListener()
        // Tapping the highlighted span opens the bean's url, a web link that is separate from
        // updateUrl, the APK download address. If url is null, a toast is shown instead.
        TextViewUtils.setSpan(mbinding.tvBottom2," 请 点击此处 下载安装", false, com.welvoria.ll.git.base_logic.R.color.color_EA425A, 2, 7, 14) {
            if (updateApkBean.url!=null){
                toViewUpdate()
            }else{
                ToastUtils.show("网页下载链接缺失！")
            }
        }
        // The toast runs only when updateUrl is null, because checkIsHaveApk returns Unit and let
        // therefore never yields null.
        updateApkBean.updateUrl?.let { checkIsHaveApk(it) }?:ToastUtils.show("下载地址丢失！")
        mbinding.tvVersion.text = "v"+updateApkBean.sysVersion
        mbinding.leftIconClick.setOnClickListener {
            if (updateApkBean.type != 2){
                requireActivity().finish()
            }
        }
        mbinding.leftIcon.setVisible(updateApkBean.type != 2)
    }

    /**
     * Only URLs containing "apk" change the button; any other URL leaves tvNext as the layout
     * defines it.
     */
    fun checkIsHaveApk(url: String){
        if (url.contains("apk")){
            // getFileName matches the same "hjV<sysVersion>_release.apk" name that downLoadApk
            // writes, so an earlier finished download is found and offered for install.
            val filename = getFileName(saveDirPath,"hj${updateApkBean.sysVersion}_release.apk")
            if (filename != null){
                mbinding.tvNext.text = "立即安装"
                mbinding.tvNext.isEnabled = true
                mbinding.tvNext.background = resources.getDrawable(R.drawable.update_click_bg)
                mbinding.tvNext.setOnClickListener {
                    ApkDownLoadHelper.getmInstance().installAPK(activity, "$saveDirPath${File.separator}$filename")
                    // Disables the button after starting the install so repeated taps do not
                    // launch it again.
                    mbinding.tvNext.background = resources.getDrawable(R.drawable.update_clickable_bg)
                    mbinding.tvNext.isEnabled = false
                }
            }else{
                mbinding.tvNext.text = "立即下载"
                mbinding.tvNext.isEnabled = true
                mbinding.tvNext.background = resources.getDrawable(R.drawable.update_click_bg)
                mbinding.tvNext.setOnClickListener {
                    when {
                        // From Android O, installing needs the per-app unknown-sources grant.
                        // Without it, the settings screen opens and the download waits until the
                        // user taps again.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                            if(requireContext().packageManager.canRequestPackageInstalls()) {
                                startUpdate()
                            }else{
                                isDownloading = true
                                val uri = Uri.parse("package:" + requireContext().packageName)
                                val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                                (context as Activity).startActivityForResult(intent, 10086)
                            }
                        }
                        else -> {
                            startUpdate()
                        }
                    }
                }
            }


        }
    }

    /**
     * Runs only when no download is in progress: it hides the progress views and checks the folder
     * again, so a file saved in the meantime turns the button into "install".
     */
    fun OnRestart(){
        if (!isDownloading) {
            mbinding.tvProgress.visibility = View.GONE
            mbinding.progress.visibility = View.GONE
            updateApkBean.updateUrl?.let { checkIsHaveApk(it) }
        }
    }

    /**
     * If the network is down, the button is re-enabled so the user can retry. If the permission is
     * refused, nothing further happens.
     */
    fun startUpdate(){
        when {
            !NetUtils.isNetworkAvailable() -> {
                ToastUtils.show("网络断开,请重试!")
                mbinding.tvNext.isEnabled = true
                mbinding.tvNext.background = resources.getDrawable(R.drawable.update_click_bg)
            }
            else -> PermUtils.requestPermTip(
                preTip = "下载APP",
                PermissionConstant.READ_WRITE_PER,
                activity = activity,
                call = { isOk, _, _ ->
                    if (isOk) {
                        downLoadApk()
                    }
                })
        }
    }

    private fun downLoadApk() {
        // The button is disabled before anything else so a double tap cannot start two downloads.
        mbinding.tvNext.background = resources.getDrawable(R.drawable.update_clickable_bg)
        mbinding.tvNext.isEnabled = false
        if (!TextUtils.isEmpty(updateApkBean.updateUrl)) {
            val file = File(saveDirPath)
            if (!file.exists()) {
                // mkdir creates only the HJ level, so it relies on the public download directory
                // already existing.
                file.mkdir()
            }
            // For example, sysVersion "1.2.0" gives HJ/hjV1.2.0_release.apk.
            val apkFile = File("$saveDirPath/hjV${updateApkBean.sysVersion}_release.apk")
            isDownloading = true
            mbinding.tvProgress.text = "0%"
            mbinding.tvProgress.visibility = View.VISIBLE
            mbinding.progress.visibility = View.VISIBLE
            mbinding.progress.progress = 0
            FileDownUtils.getInstance().starSingleDown(context, updateApkBean.updateUrl, apkFile.absolutePath, object : FileDownUtils.OnCompleteListener {
                override fun onStart() {

                }

                // The progress value is treated as a percentage from 0 to 100, feeding both the
                // bar and the label.
                override fun onProgress(progress: Int) {
                    isDownloading = true
                    mbinding.progress.progress = progress
                    mbinding.tvProgress.text = progress.toString() + "%"
                    Log.e("progress=", progress.toString())
                }

                override fun onComplete(file: File) {
                    // Returns early if the fragment has been detached, because its views may be
                    // gone and there is nothing to update.
                    if (!isAdded || view == null) return
                    mbinding.progress.progress = 100
                    mbinding.tvProgress.text = "100%"
                    isDownloading = false
                    ApkDownLoadHelper.getmInstance().installAPK(activity,file)
                }

                override fun onError() {
                    // The flag is cleared before the detach check, so a later OnRestart can still
                    // refresh the button.
                    isDownloading = false
                    if (!isAdded || view == null) return
                    ToastUtils.show(true, "下载apk出错,请稍后重试!")
                    mbinding.tvNext.text = "点击重新下载"
                    mbinding.tvNext.isEnabled = true
                    mbinding.tvNext.background = resources.getDrawable(R.drawable.update_click_bg)
                }
            })
        } else {
            // Covers a null or empty updateUrl.
            ToastUtils.show("下载链接不正确!")
            mbinding.tvNext.isEnabled = true
            mbinding.tvNext.background = resources.getDrawable(R.drawable.update_click_bg)
        }
    }

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // Expects the bean under the same key that newInstance writes.
        updateApkBean = bundle?.getSerializable("updateApkBean") as UpdateApkBean

    }

    /**
     * Returns the first plain file whose name contains the versioned APK name. It returns null
     * when there is no match or when listFiles returns null, for example because the folder does
     * not exist.
     */
    fun getFileName(fileAbsolutePath: String?,type: String?): String? {
        var fileName: String? = null
        val subFile = File(fileAbsolutePath)
        val files = subFile.listFiles()
        if (files != null) {
            for (i in files.indices) {
                if (!files[i].isDirectory) {
                    val name = files[i].name
                    if (name.contains("hjV${updateApkBean.sysVersion}_release.apk")) {
                        return name
                    }
                }
            }
        }
        return fileName
    }

    companion object {
        fun newInstance(updateApkBean: UpdateApkBean): UpdateFragment {
            val bundle = Bundle()
            val fragment = UpdateFragment()
            // Stores the bean under the "updateApkBean" key that getBundle reads.
            bundle.putSerializable("updateApkBean", updateApkBean)
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun toViewUpdate() {
        val intent = Intent()
        // ACTION_VIEW hands the url to whichever app on the device handles that kind of link.
        intent.action = Intent.ACTION_VIEW
        val contentUrl = Uri.parse(updateApkBean.url)
        intent.data = contentUrl
        activity?.startActivity(intent)
    }
}
