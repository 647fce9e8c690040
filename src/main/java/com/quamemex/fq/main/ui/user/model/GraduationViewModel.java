/*
 * Sends an edited graduation record to the user API and publishes the record the server returns
 * through graduationLiveData. The request goes through schedulersTransformer and a CommObserver
 * bound to mViewModel. onStart shows the loading view after the base start handling, and
 * onComplete hides it after the base completion handling. On success a toast is shown before the
 * value is set, and a failure message is shown as a toast after the base failure handling.
 */
package com.quamemex.fq.main.ui.user.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.api.UserApi;
import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.base.tools.CommObserver;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

/**
 * GraduationViewModel $desc:毕业信息
 */
public class GraduationViewModel extends BaseCommViewModel
{
    /**
     * Set only on a successful modify, and then with the server's returned Graduation rather than
     * the argument that was sent.
     */
    public MutableLiveData<Graduation> graduationLiveData = new MutableLiveData<>();

    public GraduationViewModel(@NonNull Application application)
    {
        super(application);
    }

    public void modifyGradationData(Graduation graduation)
    {
        getApiService(UserApi.class).modifyGraduation(graduation)
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<Graduation>(mViewModel)
                {
                    @Override
                    protected void onStart()
                    {
                        super.onStart();
                        showLoadingView();
                    }

                    @Override
                    protected void onLoadSuccess(Graduation data)
                    {
                        ToastUtils.show("修改成功");
                        graduationLiveData.setValue(data);
                    }

                    @Override
                    protected void onLoadFailed(String message)
                    {
                        super.onLoadFailed(message);
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onComplete()
                    {
                        super.onComplete();
                        hideLoadingView();
                    }
                });
    }
}
