/*
 * Fills in one chat-list row for a given message, using only static helpers. Notice rows (time,
 * system, evaluation) get text in a single TextView. A goods preview row gets a send button.
 * Customer and visitor bubbles go through renderContentView, which picks a renderer by content
 * type: text, image, voice, goods, order, robot form, file or video. Each helper finds its child
 * views by resource name through getIdentifier and KSViewHolder.get, then sets visibility, content
 * and click listeners again on every call. Shared state lives outside this class: in the message
 * objects, in the KSChatAdapter (image loading, refresh, picture list, debounce time) and in
 * KSManager's KSData. Several click paths cast the Context to KSConversationActivity, so rows that
 * use them must be bound with that activity.
 */
package cn.jalsavel.kssdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import cn.jalsavel.KSData;
import cn.jalsavel.callback.SdkRobotFormFeedBackCallback;
import cn.jalsavel.callback.SdkRobotToManualCallback;
import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.kssdk.KSUIUtil;
import cn.jalsavel.kssdk.KSViewHolder;
import cn.jalsavel.kssdk.OpenFileUtil;
import cn.jalsavel.kssdk.activity.KSConversationActivity;
import cn.jalsavel.kssdk.activity.KSShowPhotoActivity;
import cn.jalsavel.kssdk.adapter.KSChatAdapter;
import cn.jalsavel.kssdk.callback.OnDownloadFileProgressCallback;
import cn.jalsavel.kssdk.callback.OnSendMessageCallback;
import cn.jalsavel.kssdk.model.BaseMessage;
import cn.jalsavel.kssdk.model.FileMessage;
import cn.jalsavel.kssdk.model.ImageMessage;
import cn.jalsavel.kssdk.model.TextMessage;
import cn.jalsavel.kssdk.model.VideoMessage;
import cn.jalsavel.kssdk.model.VoiceMessage;
import cn.jalsavel.kssdk.task.KSDownLoadFileProgressTask;
import cn.jalsavel.kssdk.task.KSDownLoadFileTask;
import cn.jalsavel.kssdk.widget.CircularProgressView;
import cn.jalsavel.model.ModelAppConfigStyle;
import cn.jalsavel.model.ModelCustomerInfo;
import cn.jalsavel.model.ModelVcaInfo;
import cn.jalsavel.model.ModelVisitorInfo;
import cn.jalsavel.util.FileUtil;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps no fields; every method works only on the context, row view, message and adapter it is
 * given.
 */
public class KsMessageViewUtil {

    /**
     * 渲染时间消息
     */
    public static void renderTimeMessage(Context context, TextView systemInfoView, BaseMessage message) {
        // The view may be absent from the row layout, so nothing is drawn then. The view is made
        // visible here because a row layout can keep it hidden by default.
        if( systemInfoView != null ) {
            // Html2Text strips markup from the stored content before display.
            systemInfoView.setText(StringUtil.Html2Text(message.getContent()));
            systemInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渲染系统消息
     */
    public static void renderSystemMessage(Context context, TextView timeView, BaseMessage message) {
        if( timeView != null ) {
            // Unlike the time notice, the stripped text also passes through
            // KSUIUtil.getSystemContent before it is shown.
            timeView.setText(KSUIUtil.getSystemContent(StringUtil.Html2Text(message.getContent())));
            timeView.setVisibility(View.VISIBLE);
        }
    }

    public static void renderEvaluateMessage(Context context, TextView systemInfoView, BaseMessage message) {

        if( systemInfoView != null ) {
            String content = KSUIUtil.getSystemContent(StringUtil.Html2Text(message.getContent()));
            // The clickable part starts just after the first full-width comma. For "abc，def"
            // (length 7) the comma is at index 3, so the span covers indices 4 to 7, which is
            // "def". With no comma, indexOf gives -1, the start becomes 0, and the whole text is
            // colored and clickable.
            int startIndex = content.indexOf("，") + 1;
            int endIndex = content.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);

            // The blue color span and the ServiceEvaluateClick span cover the same range, so the
            // colored text is exactly the part that responds to taps.
            builder.setSpan(blueSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new KSChatAdapter.ServiceEvaluateClick(context), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod passes taps on the text view to clickable spans inside the text;
            // without it the span set above would get no touch events.
            systemInfoView.setMovementMethod(LinkMovementMethod.getInstance());
            systemInfoView.setText(builder);

            systemInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渲染商品相关的消息
     */
    public static void renderGoodsMessage(final Context context, View convertView, final BaseMessage message, final KSChatAdapter adapter) {
        // Only the "goods" content type is handled; for any other type the row is left as it was.
        String contentType = message.getContentType();
        String content = StringUtil.Html2Text(message.getContent());
        if ("goods".equals(contentType)) {
            // The emptiness check runs on the stripped text, but parsing below uses the raw
            // content, which must be JSON.
            if (StringUtil.isEmpty(content) ) {
                return;
            }
            try {
                // The content is parsed twice: the outer JSON object has a "content" field whose
                // value is itself a JSON string holding goodsPhoto, goodsPrice, goodsName and
                // goodsId.
                JSONObject jsonObject = JSON.parseObject( JSON.parseObject(message.getContent()).getString("content") );
                String goodsPhoto = jsonObject.getString("goodsPhoto");
                String goodsPrice = jsonObject.getString("goodsPrice");
                String goodsName = jsonObject.getString("goodsName");
                final String goodsId = jsonObject.getString("goodsId");
                // Ids are looked up by name at runtime, so the inflated row layout has to define
                // goodsPhoto, goodsPrice, goodsName and sendGood; getIdentifier returns 0 for a
                // name it cannot find.
                int goodsPhotoId = context.getResources().getIdentifier( "goodsPhoto", "id", context.getPackageName());
                int goodsPriceId = context.getResources().getIdentifier( "goodsPrice", "id", context.getPackageName());
                int goodsNameId = context.getResources().getIdentifier( "goodsName", "id", context.getPackageName());
                int sendGoodId = context.getResources().getIdentifier( "sendGood", "id", context.getPackageName());
                adapter.showImage(goodsPhoto, KSViewHolder.get(convertView, goodsPhotoId));
                TextView goodPriceViews = KSViewHolder.get(convertView, goodsPriceId);
                int ks_rmb = context.getResources().getIdentifier( "ks_rmb", "string", context.getPackageName());
                // The price is not shown raw; it is the format argument of the ks_rmb string
                // resource.
                goodPriceViews.setText( context.getResources().getString(ks_rmb, goodsPrice) );
                ((TextView)KSViewHolder.get(convertView, goodsNameId)).setText(goodsName);
                TextView sendGoodBtn = KSViewHolder.get(convertView, sendGoodId);
                KSData ksData = KSManager.getInstance(context).getKsData();
                if(ksData != null )
                {
                    if(sendGoodBtn != null )
                    {
                        ModelAppConfigStyle cfgStyle = ksData.getAppcfgStyle();
                        if(cfgStyle != null)
                        {
                            // The button color comes from the app's window skin setting, split
                            // into text parts by KSUIUtil.getRgbaByString.
                            String[] windownSkin = KSUIUtil.getRgbaByString(String.valueOf(cfgStyle.getWindownSkin()));
                            // The color is set only when exactly four parts come back. Parts
                            // "10","20","30","x" give Color.argb(255, 10, 20, 30): alpha is always
                            // 255 and the fourth part is not used.
                            if( windownSkin.length == 4 )
                            {
                                sendGoodBtn.setBackgroundColor(Color.argb(255, Integer.parseInt(windownSkin[0]), Integer.parseInt(windownSkin[1]), Integer.parseInt(windownSkin[2])));
                            }
                        }
                    }
                }
                //发送商品
                if( sendGoodBtn != null  )
                {
                    // The listener captures goodsId from this bind, so a tap always sends the
                    // goods shown at bind time.
                    sendGoodBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            OnSendMessageCallback callback = new OnSendMessageCallback() {
                                @Override
                                public void onSuccess(Map<String, Object> message) {
                                    // The centered goods preview is removed from the adapter
                                    // first; then the activity receives the server message map so
                                    // it can show the sent goods.
                                    adapter.removeGoodsCenterKSMessage();
                                    ((KSConversationActivity) context).sendGoodsMessage(message);
                                }

                                // Failures are ignored, so the preview stays in the list and can
                                // be tapped again.
                                @Override
                                public void onFail(String result) {

                                }
                            };
                            //发送自定义商品
                            ((KSConversationActivity) context).sendGoods(goodsId, callback);
                        }
                    });
                }
            } catch (JSONException e) {
                // A JSON error ends rendering early and is only logged. Views set before the error
                // keep their new values; the rest keep their old ones.
                KSUtil.print("KSChatAdapter", e);
            }
        }

    }




    /**
     * 渲染客服消息
     */
    public static void renderCustomerMessage(final Context context, final View convertView, final BaseMessage message, final int position, final KSChatAdapter adapter) {
        // KSData and its app info are used without null checks, so the SDK data has to be loaded
        // before customer rows are bound.
        final KSData ksData = KSManager.getInstance(context).getKsData();
        ModelCustomerInfo cust = null;
        final String nickName;
        final String portrait;

        //开启了统一外发信息时，使用统一的昵称和头像
        Boolean enable = StringUtil.getBoolean(ksData.getAppInfo().getUnifiedExternalInformationEnable());
        // When unified external information is on, every customer message shows the same nickname
        // and avatar, and the per-customer lookup below is skipped.
        if (enable != null && enable) {
            nickName = StringUtil.getString(ksData.getAppInfo().getUnifiedExternalNickname());
            portrait = StringUtil.getString(ksData.getAppInfo().getUnifiedExternalAvatar());

        } else {
            // Read before the customer is chosen, because it can override that choice further
            // down.
            Boolean enableHideMonitor = StringUtil.getBoolean(ksData.getAppInfo().getHideMonitorNicknameEnable());

            //消息所属客服不是机器人时使用所属客服，否则使用发送消息的客服
            if(message.getBelongCustomerId()!=null && ksData.getVcaInfo() != null && !StringUtil.getString(message.getBelongCustomerId()).equals(StringUtil.getString(ksData.getVcaInfo().getRobotId()))){
                // Reached only when the belonging customer id is set and differs from the robot
                // id. The ternary then always takes the belonging id. For example, belonging "c2",
                // robot "r1", sender "r1" shows customer c2; belonging "r1" falls to the else
                // branch and shows the sender.
                cust = ksData.getCust(message.getBelongCustomerId()!=null ? message.getBelongCustomerId() : message.getCustomerId());
            }else{
                // Also used when no VCA info is loaded, since the condition above then fails.
                cust = ksData.getCust(message.getCustomerId());
            }

            //开启了隐藏监控昵称时
            if(enableHideMonitor != null && enableHideMonitor){
                //给外发消息绑定的客服ID
                cust = ksData.getCust(message.getBelongCustomerId());

                if(cust == null){
                    //取不到时使用当前绑定的客服ID
                    cust = ksData.getCust(ksData.getCurCsId());
                }
            }

            // A customer that can't be found gives an empty name and no avatar rather than an
            // error.
            nickName = cust != null ? StringUtil.getString(cust.getNickName()) : "";
            portrait = cust != null ? StringUtil.getString(cust.getPortrait()) : "";
        }




        //消息昵称名称id
        int customerServiceNameId = context.getResources().getIdentifier( "customerServiceName", "id", context.getPackageName());
        TextView nameView = KSViewHolder.get(convertView, customerServiceNameId);
        // The name view is optional in the row layout; the avatar view is looked up without that
        // check.
        if( nameView != null ) {
            nameView.setText(nickName);
        }

        int imageIcon = context.getResources().getIdentifier( "imageIcon", "id", context.getPackageName());
        //客服头像的图标
        ImageView imageView = KSViewHolder.get(convertView, imageIcon);
        // The avatar is requested only for a non-empty portrait URL. The "chaticon_client"
        // drawable id is passed into the circular display options.
        if( StringUtil.isNotEmpty(portrait) ) {
            ImageLoader.getInstance().displayImage(portrait, imageView, KSUIUtil.getDisplayImageOptionsByCircular( context.getResources().getIdentifier( "chaticon_client", "drawable", context.getPackageName())));
        }
        // Name and avatar are set first, then the shared content renderer fills the bubble body.
        renderContentView(context, convertView, message, position, adapter);

    }

    /**
     * 渲染访客消息
     */
    public static void renderVisitorMessage(final Context context, final View convertView, final BaseMessage message, final int position, final KSChatAdapter adapter) {

        // Visitor rows get no name or avatar handling here; only the bubble body is rendered.
        renderContentView(context, convertView, message, position, adapter);
    }

    /**
     * 渲染消息内容
     */
    private static void renderContentView(Context context, View convertView, BaseMessage message, int position, KSChatAdapter adapter){

        // The content type string selects the renderer. Unknown types fall to default and render
        // nothing. "goods" here goes to renderGoods, which opens links, not to
        // renderGoodsMessage's send button.
        String type = message.getContentType();
        switch (type) {
            case "text":
                renderText(context, convertView, message, position, adapter);
                break;
            case "image":
                renderImage(context, convertView, message, position, adapter);
                break;
            case "voice":
                renderVoice(context, convertView, message, position, adapter);
                break;
            case "goods":
                renderGoods(context, convertView, message, position, adapter);
                break;
            case "order":
                renderOrder(context, convertView, message, position, adapter);
                break;
            case "robotForm":
                renderRobotForm(context, convertView, message, position, adapter);
                break;
            case "file":
                renderFile(context, convertView, message, position, adapter);
                break;
            case "video":
                renderVideo(context, convertView, message, position, adapter);
                break;
            default:
                break;
        }



    }

    /**
     * 视频消息
     */
    private static void renderVideo(final Context context, View convertView, final BaseMessage message, int position, final KSChatAdapter adapter) {
        // Video rows reuse the file row's view ids (fileContent, fileName, fileSize,
        // fileDownloadButton, progress_bar), so both types need the same layout structure.
        int fileContentId = context.getResources().getIdentifier( "fileContent", "id", context.getPackageName());
        final LinearLayout layout = KSViewHolder.get(convertView, fileContentId);

        // Without the container the method returns before the message is cast or any listener is
        // set.
        if( layout == null ) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // The cast expects a "video" message to be created as a VideoMessage; any other class
        // would throw ClassCastException here.
        final VideoMessage videoMessage = (VideoMessage) message;

        int fileNameId = context.getResources().getIdentifier( "fileName", "id", context.getPackageName());
        int fileSizeId = context.getResources().getIdentifier( "fileSize", "id", context.getPackageName());
        int fileDownloadButtonId = context.getResources().getIdentifier( "fileDownloadButton", "id", context.getPackageName());
        int progressBarId = context.getResources().getIdentifier( "progress_bar", "id", context.getPackageName());

        final TextView fileDownloadButton = KSViewHolder.get(convertView, fileDownloadButtonId);
        // The default label color is set on every bind because the upload-failed branch below
        // changes it; a reused row would otherwise keep that color.
        fileDownloadButton.setTextColor(Color.parseColor("#1ba7f0"));
        final CircularProgressView progress_bar = KSViewHolder.get(convertView, progressBarId);
        TextView fileNameTextView = KSViewHolder.get(convertView, fileNameId);
        TextView fileSizeTextView = KSViewHolder.get(convertView, fileSizeId);
        //文件名
        if(videoMessage.getOriginalFilename() != null && !"".equals(videoMessage.getOriginalFilename())){
            fileNameTextView.setText(videoMessage.getOriginalFilename());
        }else{
            fileNameTextView.setText(videoMessage.getFileName());
        }
        //文件大小
        if(videoMessage.getFileSize() != null){
            fileSizeTextView.setText(videoMessage.getFileSize());
            fileSizeTextView.setVisibility(View.VISIBLE);
        }else{
            fileSizeTextView.setVisibility(View.GONE);
        }


        //判断消息的属性 消息为收到的
        if(BaseMessage.TYPE_RECEIVED == videoMessage.getMessageType()){
            if("".equals(videoMessage.getLocalUrl()) || videoMessage.getLocalUrl() == null){
                //下载
                fileDownloadButton.setText("下载");
            }else{
                fileDownloadButton.setText("打开");
            }

        }else{	//消息属性为发送的
            // Sent messages show their upload status instead: "uploading" and "fail" get their own
            // labels, and any other status counts as ready to open.
            if("uploading".equals(videoMessage.getStatus())){
                fileDownloadButton.setText("上传中");
            }else if("fail".equals(videoMessage.getStatus())){
                fileDownloadButton.setText("上传失败");
                fileDownloadButton.setTextColor(Color.parseColor("#ff5c5e"));
            }else{
                fileDownloadButton.setText("打开");
            }
        }

        // The tap decides at tap time, not bind time, whether to download or open, because
        // localUrl can change after the row was bound.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("".equals(videoMessage.getLocalUrl()) || videoMessage.getLocalUrl() == null){

                    // With no remote URL the tap does nothing.
                    if("".equals(videoMessage.getFileUrl()) || videoMessage.getFileUrl() == null){
                        //文件路径为空
                    }else{
                        //开始下载按钮
                        progress_bar.setVisibility(View.VISIBLE);
                        // The progress view replaces the label while the download runs; both are
                        // swapped back on completion or failure.
                        fileDownloadButton.setVisibility(View.GONE);

                        //开始下载文件
                        KSDownLoadFileProgressTask task = new KSDownLoadFileProgressTask(context,videoMessage.getFileUrl(),FileUtil.getFilePath(context),new OnDownloadFileProgressCallback() {
                            @Override
                            public void update(int progress_num) {
                                progress_bar.setProgress(progress_num);
                                progress_bar.setText(progress_num+"%");
                                // At 100 percent or more the local path is built as directory +
                                // "/" + fileName. For directory "/x" and file "a.mp4" it becomes
                                // "/x/a.mp4", so the task must save the file under its plain file
                                // name for later opens to find it.
                                if(progress_num >= 100 ){

                                    videoMessage.setLocalUrl((FileUtil.getFilePath(context)+"/"+videoMessage.getFileName()));
                                    ((KSConversationActivity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress_bar.setVisibility(View.GONE);
                                            fileDownloadButton.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    // The adapter refresh rebinds the row so the label changes
                                    // from download to open using the new localUrl.
                                    adapter.refreshDataAfterDownload(message);
                                }

                            }

                            @Override
                            public void fail() {

                                // On failure the label comes back so the user can tap to retry,
                                // and a toast asks for that.
                                progress_bar.setVisibility(View.GONE);
                                fileDownloadButton.setVisibility(View.VISIBLE);

                                Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_LONG).show();
                            }
                        });
                        task.execute();
                    }
                }else{
                    //点击直接打开文件
                    //判断是否可以打开
                    if(OpenFileUtil.openFile(context, videoMessage.getLocalUrl()) != null){
                        context.startActivity(OpenFileUtil.openFile(context, videoMessage.getLocalUrl()));
                    }
                    // The label is made visible again in case a finished download left it hidden.
                    fileDownloadButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     *  文件消息
     */
    private static void renderFile(final Context context, View convertView, final BaseMessage message, int position, final KSChatAdapter adapter) {
        // Same flow as renderVideo, but for FileMessage. Both methods share the same view ids and
        // download directory.
        int fileContentId = context.getResources().getIdentifier( "fileContent", "id", context.getPackageName());
        final LinearLayout layout = KSViewHolder.get(convertView, fileContentId);

        if( layout == null ) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // A "file" message must be a FileMessage instance for this cast to succeed.
        final FileMessage fileMessage = (FileMessage) message;

        int fileNameId = context.getResources().getIdentifier( "fileName", "id", context.getPackageName());
        int fileSizeId = context.getResources().getIdentifier( "fileSize", "id", context.getPackageName());
        int fileDownloadButtonId = context.getResources().getIdentifier( "fileDownloadButton", "id", context.getPackageName());
        int progressBarId = context.getResources().getIdentifier( "progress_bar", "id", context.getPackageName());

        final TextView fileDownloadButton = KSViewHolder.get(convertView, fileDownloadButtonId);
        // Reset on every bind because the upload-failed branch changes the label color.
        fileDownloadButton.setTextColor(Color.parseColor("#1ba7f0"));
        final CircularProgressView progress_bar = KSViewHolder.get(convertView, progressBarId);
        TextView fileNameTextView = KSViewHolder.get(convertView, fileNameId);
        TextView fileSizeTextView = KSViewHolder.get(convertView, fileSizeId);
        //文件名
        if(fileMessage.getOriginalFilename() != null && !"".equals(fileMessage.getOriginalFilename())){
            fileNameTextView.setText(fileMessage.getOriginalFilename());
        }else{
            fileNameTextView.setText(fileMessage.getFileName());
        }
        //文件大小
        if(fileMessage.getFileSize() != null){
            fileSizeTextView.setText(fileMessage.getFileSize());
            fileSizeTextView.setVisibility(View.VISIBLE);
        }else{
            fileSizeTextView.setVisibility(View.GONE);
        }


        //判断消息的属性 消息为收到的
        if(BaseMessage.TYPE_RECEIVED == fileMessage.getMessageType()){
            // A received file counts as downloaded only when localUrl is non-null and non-empty.
            if("".equals(fileMessage.getLocalUrl()) || fileMessage.getLocalUrl() == null){
                //下载
                fileDownloadButton.setText("下载");
            }else{
                fileDownloadButton.setText("打开");
            }

        }else{	//消息属性为发送的
            // The sent-file label comes from the upload status: "uploading", "fail", or anything
            // else meaning done.
            if("uploading".equals(fileMessage.getStatus())){
                fileDownloadButton.setText("上传中");
            }else if("fail".equals(fileMessage.getStatus())){
                fileDownloadButton.setText("上传失败");
                fileDownloadButton.setTextColor(Color.parseColor("#ff5c5e"));
            }else{
                fileDownloadButton.setText("打开");
            }
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // localUrl is read at tap time, so a download finished after binding makes the
                // next tap open the file.
                if("".equals(fileMessage.getLocalUrl()) || fileMessage.getLocalUrl() == null){

                    if("".equals(fileMessage.getFileUrl()) || fileMessage.getFileUrl() == null){
                        //文件路径为空
                    }else{
                        //开始下载按钮
                        progress_bar.setVisibility(View.VISIBLE);
                        fileDownloadButton.setVisibility(View.GONE);

                        //开始下载文件
                        KSDownLoadFileProgressTask task = new KSDownLoadFileProgressTask(context,fileMessage.getFileUrl(),FileUtil.getFilePath(context),new OnDownloadFileProgressCallback() {
                            @Override
                            public void update(int progress_num) {
                                progress_bar.setProgress(progress_num);
                                progress_bar.setText(progress_num+"%");
                                if(progress_num >= 100 ){

                                    // Records the local copy as directory + "/" + fileName once
                                    // progress reaches 100, matching the path the open branch
                                    // later uses.
                                    fileMessage.setLocalUrl((FileUtil.getFilePath(context)+"/"+fileMessage.getFileName()));
                                    ((KSConversationActivity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress_bar.setVisibility(View.GONE);
                                            fileDownloadButton.setVisibility(View.VISIBLE);
                                        }
                                    });


                                    // Rebinds the row so its label reflects the new local copy.
                                    adapter.refreshDataAfterDownload(message);
                                }

                            }

                            @Override
                            public void fail() {

                                // Restores the label and shows a retry toast when the download
                                // fails.
                                progress_bar.setVisibility(View.GONE);
                                fileDownloadButton.setVisibility(View.VISIBLE);

                                Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_LONG).show();
                            }
                        });
                        task.execute();
                    }
                }else{
                    //点击直接打开文件
                    //判断是否可以打开
                    if(OpenFileUtil.openFile(context, fileMessage.getLocalUrl()) != null){
                        context.startActivity(OpenFileUtil.openFile(context, fileMessage.getLocalUrl()));
                    }
                    fileDownloadButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 渲染表单
     */
    private static void renderRobotForm(final Context context, View convertView, final BaseMessage message, int position, final KSChatAdapter adapter) {
        // The stripped text is only used to test for emptiness; the raw content is parsed as JSON
        // further down.
        String content = StringUtil.Html2Text(message.getContent());

        int robotFormId = context.getResources().getIdentifier( "robotForm", "id", context.getPackageName());
        LinearLayout robotFormLbBody = KSViewHolder.get(convertView, robotFormId);

        if( robotFormLbBody == null ) {
            return;
        }
        robotFormLbBody.setVisibility(View.VISIBLE);
        // Views built on a previous bind are removed before anything else. Empty content therefore
        // leaves a visible but empty container.
        robotFormLbBody.removeAllViews();
        if( StringUtil.isEmpty(content) ) {
            return;
        }

        try {
            // Unlike goods and order messages, the robot form content is a single JSON object, not
            // JSON inside a JSON string.
            JSONObject jsonObject = JSON.parseObject(message.getContent());

            String mContent = StringUtil.getString(jsonObject.get("content"));

            //匹配img标签的图片地址
            String reg = "(?:<|&lt;)\\s*(?:img|IMG)\\s+(?:src|SRC)\\s*=\\s*(?:\"|&quot;)((?:http|HTTP|file|FILE|https|HTTPS)://.+?)(?:\"|&quot;).*/?(?:>|&gt;)";
            // 编译正则表达式
            Pattern pattern = Pattern.compile(reg, Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(mContent);

            List<String> list = new ArrayList<>();
            // Every match is collected in document order, so the images appear below the text in
            // the same order as in the HTML.
            while (matcher.find()){
                list.add(matcher.group(1));
            }

            //br标签转为换行，去除其余标签

            String tagTextContent = mContent.replace("\n", " ").replace("<br/>","\n").replaceAll("<[.[^>]]*>","");


            String mTipTitle = StringUtil.getString(jsonObject.get("tipTitle"));
            String mTipDescLong = StringUtil.getString(jsonObject.get("tipDescLong"));
            final String mFaqId = StringUtil.getString(jsonObject.get("faqId"));
            final String mIsFeedBack = StringUtil.getString(jsonObject.get("isFeedBack"));

            // A missing relateList becomes an empty array, so the size checks below never see
            // null.
            JSONArray mRelateList = jsonObject.getJSONArray("relateList") == null ? new JSONArray() : jsonObject.getJSONArray("relateList");
            // Missing or false booleans become 0. isFeedBack is read twice: the string form
            // decides whether the feedback row appears, and the boolean form decides whether it
            // shows "已反馈" (fed back) or the two buttons.
            int mIsArtificial = (jsonObject.getBoolean("isArtificial") != null && jsonObject.getBoolean("isArtificial")) ? 1 : 0;
            int mIsFeed = (jsonObject.getBoolean("isFeedBack") != null && jsonObject.getBoolean("isFeedBack")) ? 1 : 0;

            // The local id ties the feedback callbacks to this message, so the adapter can update
            // its status later.
            final String messageLocalid = message.getLocalId();

            //内容
            LinearLayout contentView = new LinearLayout(context);
            contentView.setOrientation(LinearLayout.VERTICAL);
            contentView.removeAllViews();
            // The text goes straight into the form body. Images are added only when there is text,
            // even if the HTML holds nothing but img tags.
            if(StringUtil.isNotEmpty(tagTextContent)) {

                TextView mTextContent = new TextView(context);
                mTextContent.setText(tagTextContent);
                mTextContent.setTextSize(15);
                // Widths of 800 here and below are fixed pixels, not density-independent units.
                mTextContent.setMaxWidth(800);

                mTextContent.setTextColor(Color.parseColor("#202020"));

                robotFormLbBody.addView(mTextContent);

                for (String path : list) {
                    ImageView view = new ImageView(context);
                    view.setMaxWidth(800);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setAdjustViewBounds(true);
                    // Images load through the adapter's showImage, the same loader used for goods
                    // photos.
                    adapter.showImage(path, view);
                    robotFormLbBody.addView(view);
                }

                // A one-pixel-high TextView with a background color serves as a horizontal
                // divider, 800 px wide with 15 px above and below.
                TextView lineView = new TextView(context);
                lineView.setHeight(1);

                LinearLayout.LayoutParams linearlp = new LinearLayout.LayoutParams(800,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linearlp.setMargins(0, 15, 0, 15);
                lineView.setLayoutParams(linearlp);


                lineView.setBackgroundColor(Color.parseColor("#E7EBEE"));
                lineView.setMaxWidth(800);
                contentView.addView(lineView);
            }

            //普通标题
            if(!StringUtil.isEmpty(mTipTitle)){
                TextView sitTitle = new TextView(context);
                sitTitle.setText(mTipTitle);
                sitTitle.setMaxWidth(800);
                sitTitle.setTextColor(Color.parseColor("#CDCECE"));
                sitTitle.setTextSize(12);
                contentView.addView(sitTitle);
            }

            // Each related question becomes a tappable line that sends that question as a visitor
            // message.
            if( mRelateList.size() > 0 ){
                LinearLayout relateLayout = new LinearLayout(context);
                relateLayout.setOrientation(LinearLayout.VERTICAL);
                for (int idx=0; idx<mRelateList.size(); idx++) {
                    TextView faqTitle = new TextView(context);
                    // line is captured for the listener so each tap sends its own entry.
                    final String line = mRelateList.getString(idx);
                    faqTitle.setText(mRelateList.getString(idx));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    faqTitle.setTextColor(Color.parseColor("#2C8AF5"));
                    params.setMargins(0,10,0,10);
                    faqTitle.setLayoutParams(params);
                    faqTitle.setTextSize(15);

                    faqTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Strips the first "digits." numbering before sending. "2.How to pay"
                            // becomes "How to pay". String.replace removes every occurrence of
                            // that prefix text, so "1.a 1.b" becomes "a b".
                            Pattern pt=Pattern.compile("[0-9]+\\.");
                            Matcher ma=pt.matcher(line);
                            String prefix = null;
                            if( ma.find() ){
                                prefix = ma.group(0);
                            }

                            String question = prefix != null?line.replace(prefix, ""):line;
                            // The text sent to the server has its numbering stripped, matching the
                            // local bubble added on success.
                            KSManager.getInstance(context).sendMessage(question, new SdkSendMessageCallback() {
                                @Override
                                public void onSuccess(Map<String, Object> message) {
                                    if (message != null) {
                                        Pattern p=Pattern.compile("[0-9]+\\.");
                                        //保存会话记录
                                        KSManager.getInstance(context).saveDialogRecord(message);
                                        // The prefix is stripped again from the captured line,
                                        // with the same rule as above, for the locally shown text.
                                        String content = line;
                                        Matcher m=p.matcher(content);
                                        if(m.find()){
                                            String prefix = m.group(0);
                                            if(prefix != null){
                                                content = content.replace(prefix, "");
                                            }
                                        }

                                        TextMessage textMessage = new TextMessage(content);
                                        // The visitor's bubble is added locally only after the
                                        // server accepts the message; then the activity scrolls to
                                        // show it.
                                        adapter.addKSMessage(textMessage);
                                        ((KSConversationActivity) context).scrollToBottom();
                                    }
                                }

                                // On failure the server's error text is toasted and the activity
                                // rechecks connection status and info.
                                @Override
                                public void onFail( String result) {
                                    //消息发送失败
                                    Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                                    ((KSConversationActivity) context).checkStatusAndInfo();
                                }
                            });
                        }
                    });
                    relateLayout.addView(faqTitle);
                }

                contentView.addView(relateLayout);
            }

            //长标题
            if(!StringUtil.isEmpty(mTipDescLong)){
                TextView longTitle = new TextView(context);
                longTitle.setText(mTipDescLong);
                longTitle.setTextColor(Color.parseColor("#CDCECE"));
                longTitle.setMaxWidth(800);
                longTitle.setTextSize(12);
                contentView.addView(longTitle);
            }

            // contentView (divider, titles, related list) is attached only when there are related
            // questions.
            if(mRelateList.size() > 0){
                robotFormLbBody.addView(contentView);
            }

            // Padding below is a fraction of the screen width in pixels. On a 1080 px screen the
            // solved and unsolved buttons get 135 px and the transfer button gets 270 px.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;


            // The feedback row needs both a FAQ id and a non-empty isFeedBack value.
            if(!StringUtil.isEmpty(mFaqId) && !StringUtil.isEmpty(mIsFeedBack)){
                LinearLayout feedBackBody = new LinearLayout(context);
                feedBackBody.setOrientation(LinearLayout.HORIZONTAL);
                feedBackBody.setGravity(Gravity.CENTER);
                TextView feedBackLine = new TextView(context);
                feedBackLine.setHeight(1);

                LinearLayout.LayoutParams feedBackLineParams = new LinearLayout.LayoutParams(800,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                feedBackLineParams.setMargins(0, 15, 0, 15);
                feedBackLine.setLayoutParams(feedBackLineParams);


                feedBackLine.setBackgroundColor(Color.parseColor("#E7EBEE"));
                feedBackLine.setMaxWidth(800);
                robotFormLbBody.addView(feedBackLine);

                // Once feedback is recorded, a single centered "已反馈" label replaces the two
                // buttons.
                if( mIsFeed != 0 ){
                    TextView isFeed = new TextView(context);
                    isFeed.setText("已反馈");
                    isFeed.setGravity(Gravity.CENTER);
                    isFeed.setTextColor(Color.parseColor("#CDCECE"));
                    isFeed.setTextSize(15);
                    isFeed.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    feedBackBody.addView(isFeed);
                }else{
                    // "解决" (solved) and "未解决" (unsolved) each get layout weight 1, so they share
                    // the row width equally.
                    final TextView solve = new TextView(context);
                    solve.setText("解决");
                    solve.setTextSize(15);
                    solve.setGravity(Gravity.START);
                    solve.setTextColor(Color.parseColor("#2C8AF5"));
                    solve.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    solve.setPadding( screenWidth / 8 , 0, 0, 0);
                    solve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends "solved" for this FAQ. Both failure and success mark the
                            // message as fed back in the adapter, so the buttons are replaced
                            // whatever the outcome.
                            KSManager.getInstance(context).robotFormFeedBack(mFaqId, "solved", messageLocalid, new SdkRobotFormFeedBackCallback() {
                                @Override
                                public void onFail(String error) {
                                    adapter.updateRobotFormFeedBackStatus(messageLocalid, true);
                                }

                                @Override
                                public void onResult(String result) {
                                    adapter.updateRobotFormFeedBackStatus(messageLocalid, true);
                                }
                            });
                        }
                    });

                    // Icon bounds are 1.2 times the text size in pixels; a 45 px text size gives a
                    // 54 by 54 icon. The button is added only when the "resolved" drawable exists.
                    Drawable left_solve = AppCompatResources.getDrawable(context, context.getResources().getIdentifier("resolved", "drawable", context.getPackageName()));
                    if(left_solve != null) {
                        left_solve.setBounds(0, 0, (int) (solve.getTextSize()*1.2), (int) (solve.getTextSize()*1.2));
                        solve.setCompoundDrawables(left_solve,
                                null, null, null);
                        feedBackBody.addView(solve);
                    }

                    TextView disSolve = new TextView(context);
                    disSolve.setText("未解决");
                    disSolve.setTextSize(15);
                    disSolve.setGravity(Gravity.START);
                    disSolve.setTextColor(Color.parseColor("#2C8AF5"));
                    disSolve.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    disSolve.setPadding( screenWidth / 8 , 0, 0, 0);
                    disSolve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends "unsolved". As with "solved", both outcomes mark the message
                            // as fed back.
                            KSManager.getInstance(context).robotFormFeedBack(mFaqId, "unsolved", messageLocalid, new SdkRobotFormFeedBackCallback() {
                                @Override
                                public void onFail(String error) {
                                    adapter.updateRobotFormFeedBackStatus(messageLocalid, true);
                                }

                                @Override
                                public void onResult(String result) {
                                    adapter.updateRobotFormFeedBackStatus(messageLocalid, true);
                                }
                            });

                        }
                    });

                    // The unsolved button is added only when the "unresolved" drawable can be
                    // loaded.
                    Drawable left_disSolve = AppCompatResources.getDrawable(context, context.getResources().getIdentifier("unresolved", "drawable", context.getPackageName()));
                    if(left_disSolve != null){
                        left_disSolve.setBounds(0, 0, (int) (disSolve.getTextSize()*1.2), (int) (disSolve.getTextSize()*1.2));
                        disSolve.setCompoundDrawables(left_disSolve, null, null, null);
                        feedBackBody.addView(disSolve);
                    }


                }
                // The feedback row is added after its divider, below the text and related
                // questions.
                robotFormLbBody.addView(feedBackBody);
            }


            // The transfer-to-human entry appears only when the form sets isArtificial to true.
            if(mIsArtificial != 0){
                TextView artificialLine = new TextView(context);
                artificialLine.setHeight(1);

                LinearLayout.LayoutParams artificialLineParams = new LinearLayout.LayoutParams(800,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                artificialLineParams.setMargins(0, 15, 0, 15);
                artificialLine.setLayoutParams(artificialLineParams);


                artificialLine.setBackgroundColor(Color.parseColor("#E7EBEE"));
                artificialLine.setMaxWidth(800);
                robotFormLbBody.addView(artificialLine);

                // getKsData() is dereferenced directly here, so SDK data must be loaded.
                final ModelVisitorInfo visitorInfo = KSManager.getInstance(context).getKsData().getVisitorInfo();
                final ModelVcaInfo vcaInfo = KSManager.getInstance(context).getKsData().getVcaInfo();
                // The entry is active when the visitor's current customer service is the robot,
                // and also whenever visitor or VCA info is missing.
                boolean isRobotArtificial = visitorInfo != null && vcaInfo != null ? StringUtil.getString(visitorInfo.getCurCsId()).equals(StringUtil.getString(vcaInfo.getRobotId())) : true;

                TextView llInformation = new TextView(context);
                llInformation.setText("转人工");
                // Only the active state gets a listener; the inactive state is greyed with a
                // different icon and ignores taps.
                if(isRobotArtificial){

                    Drawable left_artificial = AppCompatResources.getDrawable(context, context.getResources().getIdentifier("switch_artificial", "drawable", context.getPackageName()));
                    if(left_artificial!=null){
                        left_artificial.setBounds(0, 0, (int) (llInformation.getTextSize()*1.2), (int) (llInformation.getTextSize()*1.2));
                        llInformation.setCompoundDrawables(left_artificial, null, null, null);
                    }


                    llInformation.setPadding( screenWidth / 4, 0, 0,0);
                    llInformation.setTextColor(Color.parseColor("#2C8AF5"));
                    llInformation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //防止重复点击
                            final Date nowDate = new Date();



                            // The transfer result is not shown; both callbacks are empty.
                            SdkRobotToManualCallback callback = new SdkRobotToManualCallback() {
                                @Override
                                public void onFail(final String errorMsg) {

                                }

                                @Override
                                public void onResult(final String errorMsg) {

                                }
                            };

                            // Calls go through only if there was no previous tap or the last tap
                            // was over 1000 ms ago. The time is stored after every tap, including
                            // ignored ones. Taps at 0, 800 and 1700 ms: the first goes through,
                            // the second is 800 ms after it, and the third is 900 ms after the
                            // second, so both are ignored.
                            if(adapter.getNewDialogDebounce() == null || (nowDate.getTime() - adapter.getNewDialogDebounce().getTime()) > 1 * 1000){
                                KSManager.getInstance(context).robotFormToManualService(callback);
                            }
                            adapter.setNewDialogDebounce(nowDate);
                        }
                    });
                }else{

                    Drawable left_artificial = AppCompatResources.getDrawable(context, context.getResources().getIdentifier("switch_artificial_gray", "drawable", context.getPackageName()));
                    if(left_artificial != null){
                        left_artificial.setBounds(0, 0, (int) (llInformation.getTextSize()*1.2), (int) (llInformation.getTextSize()*1.2));
                        llInformation.setCompoundDrawables(left_artificial, null, null, null);
                    }


                    llInformation.setPadding( screenWidth / 4, 0, 0,0);
                    llInformation.setTextColor(Color.parseColor("#CDCECE"));
                }
                // Gravity, size and placement are shared by the active and greyed states.
                llInformation.setGravity(Gravity.START);
                llInformation.setTextSize(15);
                robotFormLbBody.addView(llInformation);
            }


        } catch (JSONException e) {
            // A malformed form is logged. The body keeps whatever views were added before the
            // error.
            KSUtil.print("KSChatAdapter", e);
        }

    }

    /**
     * 文本消息
     */
    private static void renderText(Context context, View convertView, BaseMessage message, final int position, final KSChatAdapter adapter) {
        // messageType decides below whether the click, highlight and contact-copy features apply.
        int textContentId = context.getResources().getIdentifier( "textContent", "id", context.getPackageName());
        int messageType = message.getMessageType();	//消息类型

        //文本消息
        TextView textMessageView = KSViewHolder.get(convertView, textContentId);

        // Rows whose layout has no textContent view render no text.
        if( textMessageView == null ) {
            return;
        }
        textMessageView.setVisibility(View.VISIBLE);
        final String content = StringUtil.Html2Text(message.getContent());

        // Text is set only for non-empty content; emoticon codes become images through
        // KSEmotionUtil at size 20.
        if( !"".equals(content) ) {
            textMessageView.setText( KSEmotionUtil.getEmotionText(context, content,20) );
        }

        // Only received messages get the text color, click broadcast, highlight and contact copy
        // panel. Sent messages keep the layout's defaults.
        if( messageType == BaseMessage.TYPE_RECEIVED ) {	//消息类型为收到的
            textMessageView.setTextColor(Color.parseColor("#000000"));
            //监听点击每一个消息
            textMessageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap broadcasts the "ksaction_clickMessageNotification" action with the
                    // stripped text, for the host app to handle.
                    adapter.sendBroadcast("ksaction_clickMessageNotification", content);
                }
            });
            // Only the last row in the adapter's data registers its text view as the spark view.
            if(position == adapter.getDataSize() - 1){
                adapter.setSparkTextView(textMessageView);
            }

            //复制联系方式功能
            Boolean enable = StringUtil.getBoolean( KSManager.getInstance(context).getKsData().getAppInfo().getCopyContractDetailEnable());

            if( enable != null && enable )
            {
                // Phone, QQ and WeChat ids are pulled from the text. The isEmpty calls below need
                // these helpers to return strings, not null.
                String tel = KSUIUtil.getPhone(content);
                String qq = KSUIUtil.getQQ(content);
                String wx = KSUIUtil.getWX(content);
                // The panel is shown only when at least one contact value was found.
                if( !tel.isEmpty() || !qq.isEmpty() || !wx.isEmpty() ) {
                    final int contactCopyPanelId = context.getResources().getIdentifier( "contactCopyPanel", "id", context.getPackageName());
                    LinearLayout callPhoneAndCopyLayout = KSViewHolder.get(convertView, contactCopyPanelId);

                    if( callPhoneAndCopyLayout != null ) {
                        callPhoneAndCopyLayout.setVisibility(View.VISIBLE);
                        int callPhoneId = context.getResources().getIdentifier("callPhone", "id", context.getPackageName());
                        int copyQQId = context.getResources().getIdentifier("copyQQ", "id", context.getPackageName());
                        int copyWxId = context.getResources().getIdentifier("copyWX", "id", context.getPackageName());
                        TextView callPhone = KSViewHolder.get( callPhoneAndCopyLayout, callPhoneId);
                        TextView copyQQ = KSViewHolder.get( callPhoneAndCopyLayout, copyQQId);
                        TextView copyWx = KSViewHolder.get( callPhoneAndCopyLayout, copyWxId);

                        // Each button is hidden and its listener cleared when its value is
                        // missing, so a reused row cannot show or act on an old contact.
                        if(tel.isEmpty())
                        {
                            callPhone.setVisibility(View.GONE);
                            callPhone.setOnClickListener(null);
                        }
                        else {
                            callPhone.setVisibility(View.VISIBLE);
                            callPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call itself.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + tel));
                                    context.startActivity(intent);
                                }
                            });
                        }
                        if(qq.isEmpty())
                        {
                            copyQQ.setVisibility(View.GONE);
                            copyQQ.setOnClickListener(null);
                        }
                        else
                        {
                            copyQQ.setVisibility(View.VISIBLE);
                            copyQQ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The QQ number is copied with "复制QQ号" passed as the clipboard
                                    // label argument.
                                    KSUIUtil.copyToClipboard(context, qq, "复制QQ号");
                                }
                            });
                        }
                        if(wx.isEmpty())
                        {
                            copyWx.setVisibility(View.GONE);
                            copyWx.setOnClickListener(null);
                        }
                        else
                        {
                            copyWx.setVisibility(View.VISIBLE);
                            copyWx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The WeChat id is copied the same way, with its own label.
                                    KSUIUtil.copyToClipboard(context, wx, "复制微信号");
                                }
                            });
                        }
                    }
                }
            }

        }
    }

    /**
     * 图片消息
     */
    private static void renderImage(Context context, View convertView, BaseMessage message, int position, KSChatAdapter adapter) {
        // Image rows need an imageContent view; without one the method returns early.
        int imageContentId = context.getResources().getIdentifier( "imageContent", "id", context.getPackageName());
        ImageView imageView = KSViewHolder.get(convertView, imageContentId);

        if( imageView == null ) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // The cast expects "image" messages to be ImageMessage instances. The URL can be a local
        // file path or a remote address.
        String imageUrl = ((ImageMessage)message).getImageUrl();

        File imageFile = new File(imageUrl);
        // First choice: the URL is a local file path, which is shown downscaled through
        // getSmallBitmap to 500 by 500.
        if( imageFile.exists() ) {
            //压缩图片
            ImageLoader.getInstance().displayImage("file://" + imageFile.getPath(), imageView, KSUIUtil.getDisplayImageOptions( context.getResources().getIdentifier( "placeholder_image", "drawable", context.getPackageName()), bitmap -> KSUIUtil.getSmallBitmap(imageFile.getPath(), 500, 500)));
        } else {
            String tempImageUrl = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            File tempFile = new File(FileUtil.getCachePath(context) + tempImageUrl);
            if( tempFile.exists() ) {
                ImageLoader.getInstance().displayImage( "file://" + tempFile.getPath(), imageView, KSUIUtil.getDisplayImageOptions(context.getResources().getIdentifier( "placeholder_image", "drawable", context.getPackageName()), bitmap -> KSUIUtil.getSmallBitmap(tempFile.getPath(), 500, 500)));
            } else {
                // Last choice: the image loads from the URL while a separate task saves it to the
                // cache directory, so a later bind finds the cached copy.
                ImageLoader.getInstance().displayImage( imageUrl, imageView, KSUIUtil.getDisplayImageOptions(context.getResources().getIdentifier( "placeholder_image", "drawable", context.getPackageName())));

                //下载图片到缓存目录
                KSDownLoadFileTask task = new KSDownLoadFileTask(context, imageUrl, FileUtil.getCachePath(context));
                task.execute();
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // picList holds arrays whose first element is an image URL. curIndex is the
                // position of the first entry equal to this URL. For [a, b, c], tapping b gives 1.
                // With no match it ends at the list size.
                List<String[]> picList = adapter.getPicList();

                int curIndex = 0;
                Iterator<String[]> it = picList.iterator();
                while( it.hasNext() ) {
                    if( imageUrl.equals(StringUtil.getString(it.next()[0])) )
                        break;

                    curIndex ++;
                }

                Map<String, Object> data = new HashMap<String, Object>();
                data.put("content", picList);
                data.put("curIndex", curIndex);
                // The photo viewer gets the whole list and the start index.
                KSUIUtil.openActivity(context, data, KSShowPhotoActivity.class);
            }
        });
    }

    /**
     * 语音消息
     */
    private static void renderVoice(final Context context, View convertView, BaseMessage message, final int position, final KSChatAdapter adapter) {
        // Voice rows reuse the imageContent id of image rows for their play icon.
        int voiceId = context.getResources().getIdentifier( "imageContent", "id", context.getPackageName());
        final ImageView voiceView = KSViewHolder.get(convertView, voiceId);

        if( voiceView == null ) {
            return;
        }
        voiceView.setVisibility(View.VISIBLE);
        //未播放提示点
        int voicePointId = context.getResources().getIdentifier("imagePoint", "id", context.getPackageName());
        final ImageButton voicePointView = KSViewHolder.get(convertView, voicePointId);

        VoiceMessage voiceMessage = (VoiceMessage) message;
        final String voiceUrl = voiceMessage.getVoiceUrl();
        //消息类型，1是接收的消息
        final int messageType = voiceMessage.getMessageType();
        if( messageType == BaseMessage.TYPE_RECEIVED ) {
            String tempVoiceUrl = voiceUrl.substring(voiceUrl.lastIndexOf("/") + 1);
            String filePath = FileUtil.getVideoPath(context) + tempVoiceUrl;
            File tempFile = new File(filePath);
            // The dot view is optional in the layout; each access is null-checked.
            if( voicePointView != null ) {
                if( !tempFile.exists() ) {
                    voicePointView.setVisibility(View.VISIBLE);
                }else{
                    voicePointView.setVisibility(View.GONE);
                }
            }
        }
        // The adapter sets the voice icon by message type and position, since a reused row may
        // still show another message's icon.
        adapter.resetVoiceImage(voiceView, messageType, position);

        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( voicePointView != null ) {
                    // The dot hides on the first tap, before playback is handed to the adapter.
                    voicePointView.setVisibility(View.GONE);
                }
                adapter.voiceClickEvent(position, voiceUrl, voiceView, messageType);
            }
        });
    }

    /**
     * 商品消息
     */
    private static void renderGoods(Context context, View convertView, BaseMessage message, int position, KSChatAdapter adapter) {
        // The container is shown before the emptiness check, so empty content leaves a visible
        // empty card.
        int goodsContentId = context.getResources().getIdentifier( "goodsContent", "id", context.getPackageName());

        final LinearLayout layout = KSViewHolder.get(convertView, goodsContentId);
        if( layout == null ) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if(StringUtil.isEmpty(StringUtil.Html2Text(message.getContent()))){
            return;
        }

        try {
            // Goods content is JSON inside the "content" string of an outer JSON object, as in
            // renderGoodsMessage.
            JSONObject jsonObject = JSON.parseObject(JSON.parseObject(message.getContent()).getString("content"));
            String goodsPhoto = jsonObject.getString("goodsPhoto");
            String goodsPrice = jsonObject.getString("goodsPrice");
            String goodsName = jsonObject.getString("goodsName");
            // goodsLinks is captured for the card's tap handler.
            final String goodsLinks = jsonObject.getString("goodsLinks");


            int goodsPhotoId = context.getResources().getIdentifier( "goodsPhoto", "id", context.getPackageName());
            int goodsPriceId = context.getResources().getIdentifier( "goodsPrice", "id", context.getPackageName());
            int goodsNameId = context.getResources().getIdentifier( "goodsName", "id", context.getPackageName());
            adapter.showImage(goodsPhoto, KSViewHolder.get(convertView, goodsPhotoId));
            TextView goodPriceViews = KSViewHolder.get(convertView, goodsPriceId);

            int ks_rmb = context.getResources().getIdentifier( "ks_rmb", "string", context.getPackageName());
            // The price is formatted through the ks_rmb string resource, as in the goods preview.
            goodPriceViews.setText( context.getResources().getString(ks_rmb, goodsPrice) );

            ((TextView)KSViewHolder.get(convertView, goodsNameId)).setText(goodsName);

            //监听每个商品被点击
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump rule is read at tap time, so a config change takes effect without
                    // rebinding.
                    KSData ksData = KSManager.getInstance(context).getKsData();
                    ModelAppConfigStyle appcfg = ksData.getAppcfgStyle();
                    if(appcfg != null){
                        Long jumpEventTypeId = StringUtil.getLong(appcfg.getCommodityCardJumpEventType());

                        // Type 1 opens the link in an app the user picks; type 2 broadcasts it to
                        // the host; any other value does nothing.
                        if(jumpEventTypeId == 1){
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // A null link leaves the tap without effect.
                            if(goodsLinks != null){
                                intent.setData(Uri.parse(goodsLinks));

                                //添加行为判断，防止崩溃
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                }
                            }
                        }else if(jumpEventTypeId == 2){
                            //发送广播到Activity
                            adapter.sendBroadcast("ksaction_clickGoodsMessageNotification", goodsLinks);
                        }

                    }
                }
            });
        } catch (JSONException e) {
            // A malformed goods payload is logged and the card keeps whatever was set before the
            // error.
            KSUtil.print("JSON异常", e);
        }
    }

    /**
     * 订单消息
     */
    private static void renderOrder(Context context, View convertView, BaseMessage message,int position, KSChatAdapter adapter) {
        int orderContentId = context.getResources().getIdentifier( "orderContent", "id", context.getPackageName());
        final LinearLayout layout = KSViewHolder.get(convertView, orderContentId);

        // Unlike renderGoods, the card is made visible only after both the view and non-empty
        // content are confirmed.
        if(layout == null){
            return;
        }
        if(StringUtil.isEmpty(StringUtil.Html2Text(message.getContent()))){
            return;
        }
        try {

            layout.setVisibility(View.VISIBLE);

            // Order content is nested JSON: "content" holds a string with ecOrderMaster for the
            // receiver and orderDetails for the items.
            JSONObject jsonObject = JSON.parseObject(JSON.parseObject(message.getContent()).getString("content"));

            JSONObject orderMaster = jsonObject.getJSONObject("ecOrderMaster");
            // getString wraps each receiver field so the format calls below get a string.
            String recName = StringUtil.getString(orderMaster.getString("recName"));
            String recPhone = StringUtil.getString(orderMaster.getString("recPhone"));
            String recAddress = StringUtil.getString(orderMaster.getString("recAddress"));

            JSONArray orderDetails = jsonObject.getJSONArray("orderDetails");

            int goodListId = context.getResources().getIdentifier( "goodsList", "id", context.getPackageName());

            LinearLayout goodList = KSViewHolder.get(layout,goodListId);

            // The goods list is cleared and rebuilt on every bind. Receiver details are filled
            // only inside this branch, so a layout without goodsList shows neither.
            if(goodList != null){
                goodList.removeAllViews();

                // One inflated ks_item_goods row per order detail, in array order.
                for(int i = 0; i < orderDetails.size(); i++){

                    String goodsPhoto = orderDetails.getJSONObject(i).getString("goodsPhoto");
                    String goodsPrice = orderDetails.getJSONObject(i).getString("goodsPrice");
                    String goodsName = orderDetails.getJSONObject(i).getString("goodsName");
                    String goodsNum = orderDetails.getJSONObject(i).getString("goodsNum");

                    int ksItemGoodsId = context.getResources().getIdentifier( "ks_item_goods", "layout", context.getPackageName());

                    // Inflating with a null parent drops the layout's own root params, so margins
                    // are set explicitly further down.
                    final LinearLayout ksItemGoodsLayout = (LinearLayout) LayoutInflater.from(context).inflate( ksItemGoodsId, null);

                    int goodsNameId = context.getResources().getIdentifier( "goodsName", "id", context.getPackageName());
                    ((TextView)KSViewHolder.get(ksItemGoodsLayout, goodsNameId)).setText(goodsName);

                    int goodsPhotoId = context.getResources().getIdentifier( "goodsPhoto", "id", context.getPackageName());
                    int goodsPriceId = context.getResources().getIdentifier( "goodsPrice", "id", context.getPackageName());
                    int goodsNumId = context.getResources().getIdentifier( "goodsNum", "id", context.getPackageName());

                    TextView goodPriceViews = KSViewHolder.get(ksItemGoodsLayout, goodsPriceId);
                    int ks_currency_rmb = context.getResources().getIdentifier( "ks_currency_rmb", "string", context.getPackageName());
                    goodPriceViews.setText( context.getResources().getString(ks_currency_rmb, goodsPrice) );

                    TextView goodsNumViews = KSViewHolder.get(ksItemGoodsLayout, goodsNumId);
                    int ks_number = context.getResources().getIdentifier( "ks_number_placeholder", "string", context.getPackageName());
                    // A comma is appended to the count before formatting: goodsNum "2" is passed
                    // as "2,".
                    goodsNumViews.setText( context.getResources().getString(ks_number, goodsNum+",") );

                    adapter.showImage(goodsPhoto, KSViewHolder.get(ksItemGoodsLayout, goodsPhotoId));

                    LinearLayout.LayoutParams linearlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearlp.setMargins(5, 5, 5, 5);
                    ksItemGoodsLayout.setLayoutParams(linearlp);

                    // Each item goes into the list with 5 px margins on all sides.
                    goodList.addView(ksItemGoodsLayout);
                }
                // Asks for dividers between items only, not before the first or after the last.
                goodList.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);



                int attrsListId = context.getResources().getIdentifier( "attrsList", "id", context.getPackageName());
                final LinearLayout attrsList = KSViewHolder.get(layout,attrsListId);
                // Cleared before the three receiver lines are added, so rebinding does not
                // duplicate them.
                attrsList.removeAllViews();
                int colour = Color.parseColor("#7C7979");
                TextView receiverNameView = new TextView(context);
                receiverNameView.setTextColor(colour);

                int ks_name_placeholder = context.getResources().getIdentifier( "ks_name_placeholder", "string", context.getPackageName());
                // Name, phone and address are each formatted through their own placeholder string
                // and share one grey text color.
                receiverNameView.setText(context.getResources().getString(ks_name_placeholder, recName) );

                TextView phoneView = new TextView(context);
                int ks_phone_placeholder = context.getResources().getIdentifier( "ks_phone_placeholder", "string", context.getPackageName());
                phoneView.setText( context.getResources().getString(ks_phone_placeholder, recPhone) );
                phoneView.setTextColor(colour);

                TextView addressView = new TextView(context);
                int ks_address_placeholder = context.getResources().getIdentifier( "ks_address_placeholder", "string", context.getPackageName());
                addressView.setText( context.getResources().getString(ks_address_placeholder, recAddress) );
                addressView.setTextColor(colour);

                // Added in fixed order: name, phone, address.
                attrsList.addView(receiverNameView);
                attrsList.addView(phoneView);
                attrsList.addView(addressView);
            }

        } catch (JSONException e) {
            // JSON errors are logged; items already added stay in the list.
            KSUtil.print("KSChatAdapter", e);
        }

    }

}
