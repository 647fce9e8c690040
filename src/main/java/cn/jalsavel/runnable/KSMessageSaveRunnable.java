package cn.jalsavel.runnable;

import android.content.Context;

import cn.jalsavel.KSData;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the records the chat server sent (new messages, or the records of the last dialog when
 * isHistory) in the local store, and tells the open conversation about them
 * ("ksaction.receiveMessages", or "ksaction.syncMessages" for history), with the records as data.
 */
public class KSMessageSaveRunnable implements Runnable {
    private final Context context;
    private final KSData ksData;
    private final List<JSONObject> dataList;
    private final boolean isHistory;

    public KSMessageSaveRunnable(Context context, KSData ksData, List<JSONObject> dataList) {
        this(context, ksData, dataList, false);
    }

    public KSMessageSaveRunnable(Context context, KSData ksData, List<JSONObject> dataList, boolean isHistory) {
        this.context = context;
        this.ksData = ksData;
        this.dataList = dataList;
        this.isHistory = isHistory;
    }

    @Override
    public void run() {
        // Null or empty input saves nothing and sends no broadcast.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        List<ModelDialogRecord> records = new ArrayList<>();
        for (JSONObject json : dataList) {
            // Fields missing from the JSON stay null here and are filled in below.
            ModelDialogRecord record = json.toJavaObject(ModelDialogRecord.class);
            // Without ksData, recId, compId and visitorId keep what the server sent, which may be
            // null.
            if (ksData != null) {
                // Only missing values are filled in, so values from the server always win.
                if (record.getRecId() == null) record.setRecId(ksData.getRecId());
                if (record.getCompId() == null) record.setCompId(ksData.getCompId());
                if (StringUtil.isEmpty(record.getVisitorId())) record.setVisitorId(ksData.getVisitorId(context));
                // A line of an agent names the agent now serving the visitor.
                if (!isHistory && ksData.getVisitorInfo() != null && StringUtil.isEqualsInt(record.getRecType(), 2)
                        && record.getCustomerId() != null) {
                    // History is left out so an old dialog's agent does not replace the current
                    // one. Within one batch the last agent line wins.
                    ksData.getVisitorInfo().setCurCsId(record.getCustomerId());
                    ksData.setCurCustInfo(ksData.getCust(record.getCustomerId()));
                }
            }
            // Set even without ksData, so every saved record has a local id and a time.
            if (StringUtil.isEmpty(record.getLocalId())) record.setLocalId(StringUtil.newLocalId());
            if (StringUtil.isEmpty(record.getAddTime())) record.setAddTime(StringUtil.getCurrentDate());
            records.add(record);
        }
        // A failed save is only logged. The broadcast below still goes out with the records.
        try {
            KSManager.getInstance(context).saveDialogRecords(records);
        } catch (Exception e) {
            KSUtil.print("KSMessageSaveRunnable", e);
        }
        // Receivers get the filled-in records, not the raw JSON.
        KSUtil.sendBroadcast(context, isHistory ? "ksaction.syncMessages" : "ksaction.receiveMessages", records);
    }
}
