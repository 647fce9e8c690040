/*
 * Deprecated course video detail screen: it takes routing extras, picks a VideoDetailNewFragment
 * factory according to which of them are set, and hosts that fragment. Its back key and
 * showOpenCourseDialog both forward to the chosen fragment.
 */
package com.quamemex.fq.main.video.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.fragment.VideoDetailNewFragment;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;

// * 视频详情

@Deprecated
@Route(path = "/app/ui/video/activity/VideoDetailActivity")
public class VideoDetailActivity extends BaseActivity {

    private VideoDetailNewFragment videoDetailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Autowired
    int videoCurrentTime;

    @Autowired(required = false)
    String courseName;
    @Autowired(required = false)
    String url;

    @Autowired(required = false)
    String version;
    @Autowired(required = false)
    String coursewareId;
    @Autowired(required = false)
    String courseId;
    @Autowired(required = false)
    String html;

    @Override
    protected void initView(View convertView) {
        // Only null is checked, so an empty courseId still passes; without one the screen shows a
        // toast and closes before any fragment is added.
        if (courseId == null) {
            ToastUtils.show("课程id为空");
            finish();
            return;
        }
        // The first matching branch wins: a course name while AppConfig.isHJJY() is false picks
        // the Flutter variant, then a positive position, then a missing courseware id, then a
        // missing version. For example courseId "c", coursewareId "w", version null and position 0
        // gives newInstance(courseId, html, coursewareId).
        if (!AppConfig.isHJJY() && !TextUtils.isEmpty(courseName))
            videoDetailFragment = VideoDetailNewFragment.newInstanceFlutter(courseId, courseName, url, coursewareId);
        else if (videoCurrentTime > 0)
            videoDetailFragment = VideoDetailNewFragment.newInstance(courseId, coursewareId, videoCurrentTime);
        else if (TextUtils.isEmpty(coursewareId))
            videoDetailFragment = VideoDetailNewFragment.newInstance(courseId, html);
        else if (TextUtils.isEmpty(version))
            videoDetailFragment = VideoDetailNewFragment.newInstance(courseId, html, coursewareId);
        else
            videoDetailFragment = VideoDetailNewFragment.newInstance(courseId, html, coursewareId, version);
        addFragment(R.id.frameLayout, videoDetailFragment);
    }

    /**
     * Does nothing until initView has built the fragment; it passes false as the first argument.
     */
    public void showOpenCourseDialog(String coursewareId) {
        if (videoDetailFragment != null)
            videoDetailFragment.showOpenCourseDialog(false, coursewareId);
    }

    public void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
    }

    /**
     * Back presses are consumed and handed to the fragment's getBack instead of finishing the
     * activity; other keys follow the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写返回键 --因为不想让他执行finish() 再做下面的操作；
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (videoDetailFragment != null)
                videoDetailFragment.getBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
