/*
 * Starts image capture and selection from a Fragment and reads the selected images back. Camera
 * requests first ask for camera permission through PermUtils and, only when all is granted, open
 * PictureSelector's camera with an optional crop engine. Gallery and combined picks go through
 * PicUtils.selectImg. Each path uses request code 188, which handleImage matches when the result
 * comes back. The crop ratio lives in the singleton and carries over to every later call, so
 * setRatioXY must run before a launch for it to apply.
 */
package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quamemex.fq.main.widget.SelectPicFragment;
import com.quamemex.fq.main.widget.TakeImageCallBack;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvoria.ll.git.base_logic.utils.PermUtils;
import com.welvoria.ll.git.base_logic.utils.PermissionConstant;
import com.welvoria.ll.git.base_logic.utils.PicUtils;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.pic.IgnorePermission;
import com.welvoria.ll.git.base_logic.utils.pic.ImageFileCompressEngine;
import com.welvoria.ll.git.base_logic.utils.pic.ImageFileCropEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoPicUtils {
    private static final int SMALL_IMAGE_WITH = 350;
    private static final int SMALL_IMAGE_HEIGHT = 350;
    private static PhotoPicUtils mInstance;
    /**
     * The 350 by 350 output size has no setter, so only ratioX and ratioY ever change from their
     * defaults.
     */
    private int imageWith = SMALL_IMAGE_WITH, imageHeight = SMALL_IMAGE_HEIGHT, ratioX = 1, ratioY = 1;

    private PhotoPicUtils() {

    }

    public static PhotoPicUtils getInstance() {
        if (mInstance == null) {
            synchronized (PhotoPicUtils.class) {
                if (mInstance == null) {
                    mInstance = new PhotoPicUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param ratioX 裁剪宽 X轴1：1
     * @param ratioY 裁剪高Y轴 1：1
     */
    public void setRatioXY(int ratioX, int ratioY) {
        // Stays in effect for all later crops, including those for other callers, until it is set
        // again.
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    /**
     * api
     * 请求相机权限
     */
    public void requestCameraAccess(@NonNull Fragment fragment) {
        // A denied permission gives no callback and opens nothing; this overload always crops.
        PermUtils.requestPermJvm("拍照", PermissionConstant.CAMERA_PER, fragment.getActivity(), (isAllGranted, granted, deniedForever) -> {
            if (isAllGranted) {
                //打开相机
                getPicFromCamera(fragment, true);
            }
        });
    }

    /**
     * api
     * 请求相机权限
     *
     * @param preTip 提示语
     */
    public void requestCameraAccess(@NonNull Fragment fragment, String preTip) {
        PermUtils.requestPermJvm(preTip, PermissionConstant.CAMERA_PER, fragment.getActivity(), (isAllGranted, granted, deniedForever) -> {
            if (isAllGranted) {
                //打开相机
                getPicFromCamera(fragment, true);
            }
        });
    }


    /**
     * api
     * 请求相机权限
     *
     * @param isCut true --裁剪 false--不裁剪
     */
    public void requestCameraAccess(@NonNull Fragment fragment, boolean isCut) {
        // Differs from the overload above only in passing isCut through, where that overload
        // always passes true.
        PermUtils.requestPermJvm("拍照", PermissionConstant.CAMERA_PER, fragment.getActivity(), (isAllGranted, granted, deniedForever) -> {
            if (isAllGranted) {
                //打开相机
                getPicFromCamera(fragment, isCut);
            }
        });
    }


    /**
     * api
     * 从相册选择图片
     */
    public void requestPhotoAccess(@NonNull Fragment fragment) {
        getPicFromPhotos(fragment, "选择图片");
    }

    /***
     * api
     * 从相册选择图片
     * @param isCut true --裁剪 false--不裁剪
     */
    public void requestPhotoAccess(@NonNull Fragment fragment, boolean isCut) {
        getPicFromPhotos(fragment, isCut, "选择图片");
    }


    /**
     * api
     * 选择 图片 包含相机和相册
     */
    public void requestCameraAndPhotoAccess(@NonNull Fragment fragment, int maxNum, boolean isCut) {
        getCameraAndPhoto(fragment, maxNum, isCut, "选择图片");
    }

    /**
     * api
     * 换头像 选择图片 包含相机和相册
     */
    public void changeAvatar(@NonNull Fragment fragment, int maxNum, boolean isCut, String preTip) {
        getCameraAndPhoto(fragment, maxNum, isCut, preTip);
    }

    private void getCameraAndPhoto(@NonNull Fragment fragment, int maxNum, boolean isCut, String preTip) {
        // Passes maxNum through, so several images can be picked, unlike the gallery-only path,
        // which fixes the count at 1.
        PicUtils.selectImg(fragment, preTip, SelectMimeType.ofImage(), isCut, true, false,
                maxNum, 3, true, false,
                ratioX, ratioY, imageWith, imageHeight, false, null,
                188, null
        );
    }

    /**
     * 打开相机拍照
     *
     * @param isCut true --裁剪 false--不裁剪
     */
    private void getPicFromCamera(@NonNull Fragment fragment, boolean isCut) {
        // A null crop engine skips cropping; compression applies either way, and the result comes
        // back under request code 188.
        PictureSelector.create(fragment)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(isCut ? new ImageFileCropEngine(ratioX, ratioY, imageWith, imageHeight, false,
                        false, false) : null)
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionsInterceptListener(new IgnorePermission())
                .forResultActivity(188);
    }

    /**
     * 从相册选取默认裁剪的图片
     */
    public void getPicFromPhotos(@NonNull Fragment fragment, String preTip) {
        // Always crops, so takePhotoAndCamera's gallery choice ends in a cropped image.
        getPicFromPhotos(fragment, true, preTip);
    }

    private void getPicFromPhotos(@NonNull Fragment fragment, boolean isCut, String preTip) {

        // Same arguments as getCameraAndPhoto except for the fixed count of 1 and false in the
        // ninth position.
        PicUtils.selectImg(fragment, preTip, SelectMimeType.ofImage(), isCut, true, false,
                1, 3, false, false,
                ratioX, ratioY, imageWith, imageHeight, false, null,
                188, null
        );
    }

    public void takePhotoAndCamera(Fragment fragment) {
        // A picker dialog whose two choices lead to the cropping camera and cropping gallery
        // paths.
        SelectPicFragment selectPicFragment = new SelectPicFragment();
        selectPicFragment.setTakeImageCallback(new TakeImageCallBack() {
            @Override
            public void takePhoto() {
                requestCameraAccess(fragment);
            }

            @Override
            public void fromGallery() {
                requestPhotoAccess(fragment);

            }
        });
        // Needs the fragment to be attached, because getActivity() supplies the fragment manager.
        selectPicFragment.show(fragment.getActivity().getSupportFragmentManager(), "picShow");
    }

    /**
     * 处理返回的图片数据 申报图片，选择的操作
     */
    public List<LocalMedia> handleImage(FragmentActivity activity, int result, Intent data) {
        // Starts with an empty list, so any request code other than 188 returns an empty list; the
        // activity parameter is not used.
        List<LocalMedia> selectList = new ArrayList<>();
        // 图片、视频、音频选择结果回调
        switch (result) {
            case 188: {
                // Replaces the empty list with the selector's result list for the shared request
                // code.
                selectList = PictureSelector.obtainSelectorList(data);
            }
            break;
            default:
                break;
        }
        return selectList;
    }

    /**
     * 从列表中查看大图
     */
    public void seeBigImage(Activity activity, String url) {

        // Wraps the one URL in a list and opens the viewer at index 0; seeMyBigImage makes the
        // same call.
        Router.jumpViewImgs(Collections.singletonList(url), 0, null, activity);
    }


    /**
     * 从列表中查看大图
     */
    public void seeMyBigImage(Activity activity, String url) {

        Router.jumpViewImgs(Collections.singletonList(url), 0, null, activity);
    }

}
