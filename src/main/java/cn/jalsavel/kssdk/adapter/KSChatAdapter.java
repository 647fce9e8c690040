package cn.jalsavel.kssdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jalsavel.kssdk.KSUIUtil;
import cn.jalsavel.kssdk.R;
import cn.jalsavel.kssdk.activity.KSConversationActivity;
import cn.jalsavel.kssdk.model.BaseMessage;
import cn.jalsavel.kssdk.model.ImageMessage;
import cn.jalsavel.kssdk.util.KsMessageViewUtil;
import cn.jalsavel.util.FileUtil;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of the chat: staff and robot lines on the left, the visitor's on the right, time,
 * system and evaluation lines in the middle; KsMessageViewUtil fills each row.
 */
public class KSChatAdapter extends BaseAdapter {

    /** The blue "evaluate" part of an evaluation line: opens the evaluation choice. */
    public static class ServiceEvaluateClick extends ClickableSpan {
        private final Context context;

        public ServiceEvaluateClick(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (context instanceof KSConversationActivity) {
                ((KSConversationActivity) context).showServiceEvaluate();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    private final Context context;
    private final List<BaseMessage> messages;
    private Date newDialogDebounce;
    private TextView sparkTextView;
    private MediaPlayer player;
    private int playingPosition = -1;

    public KSChatAdapter(Context context, List<BaseMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public BaseMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getDataSize() {
        return messages.size();
    }

    public List<BaseMessage> getMessages() {
        return messages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseMessage message = messages.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (message.getMessageType()) {
            case BaseMessage.TYPE_RECEIVED:
                view = inflater.inflate(R.layout.ks_item_chat_left, parent, false);
                KsMessageViewUtil.renderCustomerMessage(context, view, message, position, this);
                KsMessageViewUtil.renderGoodsMessage(context, view, message, this);
                break;
            case BaseMessage.TYPE_SENT:
                view = inflater.inflate(R.layout.ks_item_chat_right, parent, false);
                KsMessageViewUtil.renderVisitorMessage(context, view, message, position, this);
                TextView status = view.findViewById(R.id.ks_send_status);
                if ("uploading".equals(message.getStatus())) {
                    status.setText("发送中");
                    status.setVisibility(View.VISIBLE);
                } else if ("fail".equals(message.getStatus())) {
                    status.setText("发送失败");
                    status.setVisibility(View.VISIBLE);
                }
                break;
            default:
                view = inflater.inflate(R.layout.ks_item_chat_tip, parent, false);
                TextView systemInfo = view.findViewById(R.id.systemInfo);
                if ("time".equals(message.getContentType())) {
                    KsMessageViewUtil.renderTimeMessage(context, systemInfo, message);
                } else if ("evaluate".equals(message.getContentType())) {
                    KsMessageViewUtil.renderEvaluateMessage(context, systemInfo, message);
                } else {
                    KsMessageViewUtil.renderSystemMessage(context, systemInfo, message);
                }
                break;
        }
        return view;
    }

    public void addKSMessage(BaseMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void addKSMessages(List<BaseMessage> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** Drops the goods card the screen showed for sending (contentType "goods" with no local id). */
    public void removeGoodsCenterKSMessage() {
        Iterator<BaseMessage> it = messages.iterator();
        while (it.hasNext()) {
            BaseMessage m = it.next();
            if ("goods".equals(m.getContentType()) && m.getMessageType() == BaseMessage.TYPE_SYSTEM) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /** A download of the message's file ended: redraw its row. */
    public void refreshDataAfterDownload(BaseMessage message) {
        if (context instanceof KSConversationActivity) {
            ((KSConversationActivity) context).runOnUiThread(this::notifyDataSetChanged);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Marks the robot answer with this local id as answered (solved or not). */
    public void updateRobotFormFeedBackStatus(String localId, boolean isFeedBack) {
        for (BaseMessage m : messages) {
            if (localId != null && localId.equals(m.getLocalId())) {
                try {
                    JSONObject json = JSON.parseObject(m.getContent());
                    json.put("isFeedBack", isFeedBack);
                    m.setContent(json.toJSONString());
                } catch (Exception e) {
                    KSUtil.print("KSChatAdapter", e);
                }
            }
        }
        notifyDataSetChanged();
    }

    public Date getNewDialogDebounce() {
        return newDialogDebounce;
    }

    public void setNewDialogDebounce(Date newDialogDebounce) {
        this.newDialogDebounce = newDialogDebounce;
    }

    /** The app hears of a click on a line or a goods link through this broadcast. */
    public void sendBroadcast(String action, String content) {
        KSUtil.sendBroadcast(context, action, content);
    }

    /** The newest received text view (the one a new line makes blink). */
    public void setSparkTextView(TextView textView) {
        this.sparkTextView = textView;
    }

    public TextView getSparkTextView() {
        return sparkTextView;
    }

    /** [url, local path] of every picture of the chat, in order. */
    public List<String[]> getPicList() {
        List<String[]> list = new ArrayList<>();
        for (BaseMessage m : messages) {
            if (m instanceof ImageMessage) {
                String url = ((ImageMessage) m).getImageUrl();
                String local = new File(url).exists() ? url : FileUtil.getCachePath(context) + url.substring(url.lastIndexOf('/') + 1);
                list.add(new String[]{url, local});
            }
        }
        return list;
    }

    public void showImage(String url, ImageView imageView) {
        if (imageView == null || StringUtil.isEmpty(url)) return;
        String uri = new File(url).exists() ? "file://" + url : url;
        ImageLoader.getInstance().displayImage(uri, imageView, KSUIUtil.getDisplayImageOptions(R.drawable.placeholder_image));
    }

    public void resetVoiceImage(ImageView voiceView, int messageType, int position) {
        voiceView.setImageResource(position == playingPosition ? (messageType == BaseMessage.TYPE_RECEIVED ? R.drawable.ks_voice_left_playing_level3 : R.drawable.ks_voice_right_playing_level3) : (messageType == BaseMessage.TYPE_RECEIVED ? R.drawable.ks_voice_left_normal : R.drawable.ks_voice_right_normal));
    }

    /** Plays the voice clip (the cached copy when there is one), or stops it when it plays. */
    public void voiceClickEvent(int position, String voiceUrl, ImageView voiceView, int messageType) {
        if (player != null) {
            player.release();
            player = null;
            boolean same = position == playingPosition;
            playingPosition = -1;
            notifyDataSetChanged();
            if (same) return;
        }
        try {
            String local = FileUtil.getVideoPath(context) + voiceUrl.substring(voiceUrl.lastIndexOf('/') + 1);
            player = new MediaPlayer();
            player.setDataSource(new File(local).exists() ? local : voiceUrl);
            player.setOnCompletionListener(mp -> {
                mp.release();
                player = null;
                playingPosition = -1;
                notifyDataSetChanged();
            });
            player.prepare();
            player.start();
            playingPosition = position;
            voiceView.setImageResource(messageType == BaseMessage.TYPE_RECEIVED ? R.drawable.ks_voice_left_playing_level3 : R.drawable.ks_voice_right_playing_level3);
        } catch (Exception e) {
            KSUtil.print("voice", e);
        }
    }
}
