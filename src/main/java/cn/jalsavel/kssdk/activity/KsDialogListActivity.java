package cn.jalsavel.kssdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.jalsavel.core.KSManager;
import cn.jalsavel.helper.DBHelper;
import cn.jalsavel.kssdk.R;
import cn.jalsavel.kssdk.adapter.KSDialogAdapter;
import cn.jalsavel.kssdk.model.DialogItem;
import cn.jalsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The companies of the group the visitor talks to, newest line first; a tap opens that
 * company's conversation.
 */
public class KsDialogListActivity extends Activity {
    private final List<DialogItem> items = new ArrayList<>();
    private KSDialogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ks_activity_dialog_list);
        findViewById(R.id.back_rl).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.dialogs_lv);
        adapter = new KSDialogAdapter(items, this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            DialogItem item = items.get(position);
            // The separator row (type 1) stands for no company, so a tap on it does nothing.
            if (item.getItemType() == 1) return;
            // Switches the manager to the tapped company before the conversation opens.
            KSManager.getInstance(getApplicationContext()).setKsDataByCompId(item.getCompId());
            startActivity(new Intent(this, KSConversationActivity.class));
        });
    }

    /**
     * The rows are rebuilt on every resume, so last lines and unread counts change after returning
     * from a conversation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KSManager manager = KSManager.getInstance(getApplicationContext());
        List<DialogItem> sticky = new ArrayList<>();
        List<DialogItem> others = new ArrayList<>();
        for (Map<String, Object> map : manager.queryDialogRecordGroupByCompId(manager.getBlocAppKey())) {
            DialogItem item = new DialogItem();
            item.setCompId(StringUtil.getString(map.get(DBHelper.AppInfo.COMPID)));
            item.setTenantName(StringUtil.getString(map.get(DBHelper.AppInfo.TENANTNAME)));
            item.setTenantHeadPortrait(StringUtil.getString(map.get(DBHelper.AppInfo.TENANTHEADPORTRAIT)));
            item.setLastMessageContent(StringUtil.getString(map.get(DBHelper.AppInfo.LASTMESSAGECONTENT)));
            item.setLastAddTime(StringUtil.getString(map.get(DBHelper.AppInfo.LASTADDTIME)));
            item.setSticky(StringUtil.getInteger(map.get(DBHelper.AppInfo.STICKY)));
            // With no data for the company, the count is asked for with a null visitor id.
            item.setUnReadNum(manager.countUnReadNumByVisitorIdAndDateTime(item.getCompId(),
                    manager.getKsDataByCompId(item.getCompId()) == null ? null
                            : manager.getKsDataByCompId(item.getCompId()).getVisitorId(this)));
            // A null or 0 sticky value both mean not pinned.
            boolean isSticky = item.getSticky() != null && item.getSticky() != 0;
            item.setItemType(isSticky ? 0 : 2);
            (isSticky ? sticky : others).add(item);
        }
        // Pinned companies come first. Within each group the query's order is kept.
        List<DialogItem> all = new ArrayList<>(sticky);
        // The separator appears only when both pinned and other companies exist.
        if (!sticky.isEmpty() && !others.isEmpty()) {
            DialogItem separator = new DialogItem();
            separator.setItemType(1);
            all.add(separator);
        }
        all.addAll(others);
        // items is the list the adapter and the click listener were given. It is emptied before
        // the adapter gets the new rows.
        items.clear();
        adapter.refreshDialogItems(all);
        adapter.notifyDataSetChanged();
    }
}
