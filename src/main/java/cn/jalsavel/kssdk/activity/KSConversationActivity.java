package cn.jalsavel.kssdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalsavel.KSData;
import cn.jalsavel.callback.SdkLastQueryCallback;
import cn.jalsavel.callback.SdkOpenCallback;
import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.core.KSService;
import cn.jalsavel.kssdk.KSUIUtil;
import cn.jalsavel.kssdk.R;
import cn.jalsavel.kssdk.adapter.KSChatAdapter;
import cn.jalsavel.kssdk.callback.OnSendMessageCallback;
import cn.jalsavel.kssdk.model.BaseMessage;
import cn.jalsavel.kssdk.model.FileMessage;
import cn.jalsavel.kssdk.model.ImageMessage;
import cn.jalsavel.kssdk.model.TextMessage;
import cn.jalsavel.kssdk.model.VideoMessage;
import cn.jalsavel.kssdk.model.VoiceMessage;
import cn.jalsavel.kssdk.widget.KSCustomKeyboardLayout;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat with the service staff: opens (or resumes) the dialog at the chat server, shows the
 * kept lines, sends text and pictures, and shows the staff's lines as KSService fetches them.
 */
public class KSConversationActivity extends Activity implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemLongClickListener {
    public static final int REQUEST_ALBUM = 101;

    private static final Pattern IMG = Pattern.compile("^\\s*<img[^>]*src=\"([^\"]+)\"[^>]*>\\s*$");
    private static final Pattern FILE = Pattern.compile("^\\s*<a[^>]*href=\"([^\"]+)\"[^>]*>([^<]*)</a>\\s*$");

    protected KSCustomKeyboardLayout mCustomKeyboardLayout;
    protected boolean isSmallDialog;
    protected ListView mListView;
    protected EditText mInput;
    protected TextView mTitle;
    protected KSChatAdapter mAdapter;
    protected final List<BaseMessage> mMessages = new ArrayList<>();
    private KSManager manager;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable data = intent.getSerializableExtra("data");
            if ("ksaction.syncMessages".equals(intent.getAction())) {
                loadRecords();
                return;
            }
            if (!(data instanceof List)) return;
            for (Object o : (List<?>) data) {
                if (o instanceof ModelDialogRecord) {
                    ModelDialogRecord record = (ModelDialogRecord) o;
                    // The visitor's own lines are on the screen since they were sent.
                    if (!StringUtil.isEqualsInt(record.getRecType(), 1)) {
                        mAdapter.addKSMessage(toMessage(record));
                    }
                }
            }
            updateTitle();
            scrollToBottom();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ks_activity_conversation);
        manager = KSManager.getInstance(getApplicationContext());
        manager.setCurrentActivity(this);
        mCustomKeyboardLayout = findViewById(R.id.customKeyboardLayout);
        mListView = findViewById(R.id.messages_lv);
        mInput = findViewById(R.id.input_et);
        mTitle = findViewById(R.id.title_tv);
        mAdapter = new KSChatAdapter(this, mMessages);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnTouchListener(this);
        findViewById(R.id.back_rl).setOnClickListener(this);
        findViewById(R.id.send_tv).setOnClickListener(this);
        findViewById(R.id.fun_photo_tv).setOnClickListener(this);

        IntentFilter filter = new IntentFilter("ksaction.receiveMessages");
        filter.addAction("ksaction.syncMessages");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        openDialog();
    }

    /** Opens the dialog at the server, then shows the kept lines and starts fetching new ones. */
    private void openDialog() {
        manager.gotoDialog(new SdkOpenCallback() {
            @Override
            public void onResult() {
                if (isFinishing()) return;
                updateTitle();
                loadRecords();
                manager.queryInfoAndRecord(new SdkLastQueryCallback() {
                    @Override
                    public void onSuccess(boolean hasRecords) {
                    }
                });
                manager.openKsService();
            }

            @Override
            public void onFail() {
                if (isFinishing()) return;
                Toast.makeText(KSConversationActivity.this, "连接客服失败", Toast.LENGTH_LONG).show();
                loadRecords();
            }
        });
    }

    /** The lines of this visitor kept in the local store. */
    protected void loadRecords() {
        mMessages.clear();
        for (Map<String, Object> map : manager.getDialogRecords(null)) {
            ModelDialogRecord record = new ModelDialogRecord();
            record.setRecType(StringUtil.getInteger(map.get("recType")));
            record.setRecContent(StringUtil.getString(map.get("recContent")));
            record.setCustomerId(StringUtil.getInteger(map.get("customerId")));
            record.setBelongCustomerId(StringUtil.getInteger(map.get("belongCustomerId")));
            record.setLocalId(StringUtil.getString(map.get("localId")));
            record.setAddTime(StringUtil.getString(map.get("addTime")));
            mMessages.add(toMessage(record));
        }
        mAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private void updateTitle() {
        KSData ksData = manager.getKsData();
        String name = manager.getCurCsName();
        if (StringUtil.isEmpty(name) && ksData.getConfig() != null) {
            name = StringUtil.getString(ksData.getConfig().getCompName());
        }
        mTitle.setText(StringUtil.isEmpty(name) ? "在线客服" : name);
    }

    /** A kept or received line as a row of the list. */
    protected BaseMessage toMessage(ModelDialogRecord record) {
        int recType = record.getRecType() == null ? 0 : record.getRecType();
        String content = StringUtil.getString(record.getRecContent());
        BaseMessage message;
        if (recType == 1 || recType == 2 || recType == 5) {
            Matcher img = IMG.matcher(content);
            Matcher file = FILE.matcher(content);
            if (img.matches()) {
                message = new ImageMessage(img.group(1));
            } else if (file.matches()) {
                String url = file.group(1);
                FileMessage fileMessage = url.matches("(?i).*\\.(mp3|amr|wav|m4a)$") ? null
                        : url.matches("(?i).*\\.(mp4|3gp|mov)$") ? new VideoMessage() : new FileMessage();
                if (fileMessage == null) {
                    message = new VoiceMessage(url);
                } else {
                    fileMessage.setFileUrl(url);
                    fileMessage.setFileName(url.substring(url.lastIndexOf('/') + 1));
                    fileMessage.setOriginalFilename(file.group(2));
                    message = fileMessage;
                }
            } else if (content.startsWith("{") && content.contains("\"contentType\"")) {
                String type = StringUtil.getString(com.alibaba.fastjson.JSON.parseObject(content).getString("contentType"));
                message = new BaseMessage(type, content);
            } else {
                message = new TextMessage(content);
            }
            message.setMessageType(recType == 1 ? BaseMessage.TYPE_SENT : BaseMessage.TYPE_RECEIVED);
        } else {
            message = new BaseMessage(recType == 3 ? "evaluate" : "system", content);
            message.setMessageType(BaseMessage.TYPE_SYSTEM);
        }
        message.setRecType(recType);
        message.setCustomerId(record.getCustomerId());
        message.setBelongCustomerId(record.getBelongCustomerId());
        message.setLocalId(record.getLocalId());
        message.setAddTime(record.getAddTime());
        return message;
    }

    private ModelDialogRecord toRecord(Map<String, Object> map) {
        ModelDialogRecord record = new ModelDialogRecord();
        record.setRecType(StringUtil.getInteger(map.get("recType")));
        record.setRecContent(StringUtil.getString(map.get("recContent")));
        record.setCustomerId(StringUtil.getInteger(map.get("customerId")));
        record.setBelongCustomerId(StringUtil.getInteger(map.get("belongCustomerId")));
        record.setLocalId(StringUtil.getString(map.get("localId")));
        record.setAddTime(StringUtil.getString(map.get("addTime")));
        return record;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_rl) {
            finish();
        } else if (id == R.id.send_tv) {
            sendText();
        } else if (id == R.id.fun_photo_tv) {
            startActivityForResult(new Intent(this, AlbumBucketActivity.class), REQUEST_ALBUM);
        }
    }

    private void sendText() {
        final String text = mInput.getText().toString().trim();
        if (text.isEmpty()) return;
        manager.sendMessage(text, new SdkSendMessageCallback() {
            @Override
            public void onSuccess(Map<String, Object> message) {
                if (message != null) {
                    manager.saveDialogRecord(message);
                }
                mInput.setText("");
                mAdapter.addKSMessage(new TextMessage(text));
                if (mCustomKeyboardLayout != null) mCustomKeyboardLayout.afterSend();
                scrollToBottom();
            }

            @Override
            public void onFail(String result) {
                Toast.makeText(KSConversationActivity.this, result, Toast.LENGTH_LONG).show();
                checkStatusAndInfo();
            }
        });
    }

    /** Sends the picture at path: shown at once, marked while it uploads. */
    public void sendImage(String path) {
        final ImageMessage message = new ImageMessage(path);
        message.setStatus("uploading");
        mAdapter.addKSMessage(message);
        scrollToBottom();
        manager.uploadImage(path, new SdkSendMessageCallback() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                if (result != null) {
                    manager.saveDialogRecord(result);
                }
                message.setStatus(null);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
                message.setStatus("fail");
                mAdapter.notifyDataSetChanged();
                Toast.makeText(KSConversationActivity.this, result, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(AlbumBucketActivity.EXTRA_PATH);
            if (StringUtil.isNotEmpty(path)) {
                sendImage(path);
            }
        }
    }

    /** Sends the goods card (goodsId) to the staff. */
    public void sendGoods(String goodsId, final OnSendMessageCallback callback) {
        manager.sendGoodsInfo(goodsId, new SdkSendMessageCallback() {
            @Override
            public void onSuccess(Map<String, Object> message) {
                callback.onSuccess(message);
            }

            @Override
            public void onFail(String result) {
                callback.onFail(result);
            }
        });
    }

    /** The goods card was sent: kept and shown as the visitor's line. */
    public void sendGoodsMessage(Map<String, Object> message) {
        if (message == null) return;
        manager.saveDialogRecord(message);
        mAdapter.addKSMessage(toMessage(toRecord(message)));
        scrollToBottom();
    }

    /** After a failed send: opens the dialog again (the staff may have ended it). */
    public void checkStatusAndInfo() {
        Integer status = manager.getCurStatus();
        if (status == null || status == 6 || manager.getKsData().getRecId() == null) {
            openDialog();
        }
    }

    public void scrollToBottom() {
        if (mListView != null && mAdapter.getCount() > 0) {
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }

    /** The evaluation choice of the dialog's end line. */
    public void showServiceEvaluate() {
        final String[] choices = {"非常满意", "满意", "一般", "不满意"};
        new AlertDialog.Builder(this).setTitle("评价本次服务").setItems(choices, (dialog, which) -> {
            manager.sendServiceEvaluate(String.valueOf(choices.length - which), choices[which]);
        }).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /** A long press on a text line copies it. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BaseMessage message = mAdapter.getItem(position);
        if (message instanceof TextMessage) {
            KSUIUtil.copyToClipboard(this, StringUtil.Html2Text(message.getContent()), "复制");
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        stopService(new Intent(this, KSService.class));
        if (manager.getCurrentActivity() == this) {
            manager.setCurrentActivity(null);
        }
        super.onDestroy();
    }
}
