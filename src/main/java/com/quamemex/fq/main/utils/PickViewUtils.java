/*
 * Keeps one shared helper that styles and shows wheel-style option pickers and hands the user's
 * choice to a callback. Province, city and area data comes in through initProvinceData, and must
 * load before showPickerView is called. getJson takes the province list from an in-memory holder
 * or a stored JSON string; when neither has it, it reports failure and asks the service to fetch
 * it. initJsonData then flattens the list into three index-aligned nested lists, which
 * showPickerView feeds to a three-level picker. The single-level show methods refill a reused
 * label list and map the chosen index to an int, a string or a PickSelectBean.
 */
package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.quamemex.fq.MainService;
import com.quamemex.fq.MainServiceHold;
import com.quamemex.fq.main.bean.BankNameBean;
import com.quamemex.fq.main.bean.PickSelectBean;
import com.quamemex.fq.main.listener.OnDialogDismissListener;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.bean.app.JsonBeanNew;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PickViewUtils {
    private Thread thread;
    /**
     * Created on first getInstance call; the loaded province lists live as long as this instance
     * does.
     */
    private static PickViewUtils mInstance;
    /**
     * Province level; entry i lines up with entry i of options2Items and options3Items.
     */
    private List<JsonBeanNew> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i, in the order of its children.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the area names of city c in province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Label lists, one per picker kind, cleared and refilled on each show call; the selection
     * callbacks read them when the user confirms, not a copy taken at show time.
     */
    private ArrayList<String> sexItem = new ArrayList<>();
    private ArrayList<String> videoItem = new ArrayList<>();
    private ArrayList<String> liveItem = new ArrayList<>();
    private ArrayList<String> bankNameItem = new ArrayList<>();
    private ArrayList<String> inviteItem = new ArrayList<>();


    /**
     * Double-checked creation: the unlocked check avoids locking once the instance exists.
     */
    public static PickViewUtils getInstance() {
        if (mInstance == null) {
            //保证异步处理安全操作
            synchronized (LoginUtils.class) {
                // Checked again inside the lock so a thread that waited on it does not create a
                // second instance.
                if (mInstance == null) {
                    mInstance = new PickViewUtils();
                }
            }
        }
        return mInstance;
    }

    private PickViewUtils() {
    }

    /**
     * Receives the names at the three selected levels; a level with no data arrives as an empty
     * string.
     */
    public interface OnProvinceLoadDataListener {
        /**
         * 不做内置计算方法  初始化数据之后本地会返回数据
         *
         * @param provinceVal 省
         * @param cityVal     市
         * @param areaVal     区
         */
        void localClick(String provinceVal, String cityVal, String areaVal);
    }

    /**
     * Loads only when any of the three level lists is null or empty; otherwise it reports success
     * at once.
     */
    public void initProvinceData(final Activity activity, OnProvinceLoadListener onProvinceLoadListener) {
        if (options1Items == null || options1Items.size() <= 0 || options2Items == null
                || options2Items.size() <= 0 || options3Items == null || options3Items.size() <= 0) {
            initJsonData(activity, onProvinceLoadListener);
        } else {
            // Called directly on the caller's thread, unlike the success path in initJsonData,
            // which posts to the UI thread.
            onProvinceLoadListener.loadSuccess();
            LogUtils.i("PickViewUtils 已经加载了数据  不用重复加载");
        }

    }

    /**
     * loadSuccess means the three lists are filled; loadFail is sent by getJson when no province
     * data was found.
     */
    public interface OnProvinceLoadListener {
        void loadSuccess();

        void loadFail();
    }

    /**
     * Runs the nested loops on the calling thread and only posts the success callback to the UI
     * thread.
     */
    private void initJsonData(final Activity activity, OnProvinceLoadListener onProvinceLoadListener) {
        List<JsonBeanNew> cityInfoBeans = getJson(activity, onProvinceLoadListener);
        // Returns without any callback when nothing is found; in the null case getJson has already
        // sent loadFail.
        if (cityInfoBeans == null || cityInfoBeans.isEmpty()) {
            return;
        }
        // Keeps the returned list itself as the province level, so getPickerViewText on each bean
        // supplies the first column.
        options1Items = cityInfoBeans;
        /**
         * 添加省份数据
         * */
        for (int i = 0; i < cityInfoBeans.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < cityInfoBeans.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String cityName = cityInfoBeans.get(i).getChildren().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < cityInfoBeans.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                    String areaName = cityInfoBeans.get(i).getChildren().get(c).getChildren().get(d).getName();
                    city_AreaList.add(areaName);//添加该城市所有地区数据
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             * */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             * */
            options3Items.add(province_AreaList);
        }
        // Posted to the UI thread so the listener can touch views even when loading ran on a
        // worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onProvinceLoadListener.loadSuccess();
            }
        });
    }

    /**
     * Tries the in-memory province list first, then the stored string under "oss_pca".
     */
    private List<JsonBeanNew> getJson(final Activity activity, OnProvinceLoadListener onProvinceLoadListener) {
        String assetsData = "";
        // Reads the stored string only when nothing is cached in memory.
        if (MainServiceHold.getProvinceArr() == null) {
            assetsData = ExtUtils.getSp().getString("oss_pca");
            if (assetsData == null || assetsData.isEmpty()) {
                // Sent on the caller's thread before the fetch request is made.
                onProvinceLoadListener.loadFail();
                MainService ms = MainServiceHold.getMs();
                if (ms != null) {
                    // Asks the service to fetch the province JSON; this method does not wait for
                    // the result.
                    ms.getProvinceJson(true);
                }
            } else {
                return parseData(assetsData);
            }
        } else {
            return MainServiceHold.getProvinceArr();
        }
        // Reached only after the failure branch, so it returns whatever the holder has now; null
        // makes initJsonData stop.
        return MainServiceHold.getProvinceArr();
    }

    /**
     * Turns a JSON array string into beans, one Gson conversion per element, in array order.
     */
    private ArrayList<JsonBeanNew> parseData(String result) {//Gson 解析
        ArrayList<JsonBeanNew> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and the toString
                // call then throws into the catch below.
                JsonBeanNew entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBeanNew.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            // Any failure stops the loop, and the beans parsed before it are still returned; a
            // string that is not an array yields an empty list.
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds a new picker on each call over the three shared lists, so it shows whatever
     * initProvinceData loaded.
     */
    public void showPickerView(Context context, OnProvinceLoadDataListener onProvinceLoadDataListener) {//弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Each level falls back to an empty string when its list is empty, so a province
                // without cities still reports its name.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                // Example: choosing province 2, city 0, area 3 sends
                // options1Items.get(2).getPickerViewText(), options2Items.get(2).get(0) and
                // options3Items.get(2).get(0).get(3).
                onProvinceLoadDataListener.localClick(opt1tx, opt2tx, opt3tx);
            }
        }).setBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setContentTextSize(16)
                .isCenterLabel(true)
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_color_666666))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .setCancelColor(context.getResources().getColor(R.color.text_color_999999))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .build();
        // The picker relies on the three lists being aligned by index, as built in initJsonData.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

        pvOptions.show();
    }

    public interface OnSingleItemSelectListener<T> {
        void onSelectItem(T bean);
    }

    /**
     * Shows the two fixed labels and reports a numeric code rather than the label.
     */
    public void showSexPicker(Context context, OnSingleItemSelectListener<Integer> onSingleItemSelectListener) {
        if (sexItem == null) {
            sexItem = new ArrayList<>();
        } else {
            sexItem.clear();
        }
        sexItem.add("男");
        sexItem.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 (the first label) is reported as 1, and index 1 is reported as 0.
                if (options1 == 0) {
                    onSingleItemSelectListener.onSelectItem(1);
                } else {
                    onSingleItemSelectListener.onSelectItem(0);
                }
            }

        })
                .setBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setContentTextSize(16)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_color_666666))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .setLineSpacingMultiplier(2.0F)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .setCancelColor(context.getResources().getColor(R.color.text_color_999999))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .build();
        pvOptions.setPicker(sexItem);
        pvOptions.show();
    }

    /**
     * Reports the chosen index into the caller's items list, so the caller maps it back to its own
     * data.
     */
    public void showPicker(Context context, List<String> items, OnSingleItemSelectListener<Integer> onSingleItemSelectListener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context,
                (options1, option2, options3, v) -> onSingleItemSelectListener.onSelectItem(options1))
                .setBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setContentTextSize(16)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_color_666666))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .setLineSpacingMultiplier(2.0F)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .setCancelColor(context.getResources().getColor(R.color.text_color_999999))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    /**
     * Shows four fixed quality labels and reports the chosen label text, not its index.
     */
    public void showLivePicker(Context context, OnSingleItemSelectListener<String> onSingleItemSelectListener) {
        if (liveItem == null) {
            liveItem = new ArrayList<>();
        } else {
            liveItem.clear();
        }
        liveItem.add("流畅");
        liveItem.add("标清");
        liveItem.add("高清");
        liveItem.add("超清");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onSingleItemSelectListener.onSelectItem(liveItem.get(options1));
            }

        })
                .setBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setContentTextSize(16)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_color_666666))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .setLineSpacingMultiplier(2.0F)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .setCancelColor(context.getResources().getColor(R.color.text_color_999999))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .build();
        pvOptions.setPicker(liveItem);
        pvOptions.show();
    }

    /**
     * type 1 lists video definitions and any other type lists music definitions; the chosen label
     * and its index come back in a PickSelectBean that carries the type.
     */
    public void showVideoPicker(Context context, int type, OnSingleItemSelectListener<PickSelectBean> onSingleItemSelectListener, OnDialogDismissListener onDialogDismissListener) {
        PickSelectBean pickSelectBean = new PickSelectBean();
        pickSelectBean.setType(type);
        EAliVodVideoDefinition[] videoLevelDefinition = null;
        EAliVodMusicDefinition[] musicLevelDefinition = null;
        // Only one of the two arrays is filled, and the loop below reads only that one.
        if (type == 1) {
            videoLevelDefinition = EAliVodVideoDefinition.values();
        } else {
            musicLevelDefinition = EAliVodMusicDefinition.values();
        }
        if (videoItem == null) {
            videoItem = new ArrayList<>();
        } else {
            videoItem.clear();
        }
        // Takes the first 4 video or first 2 music enum values; the enum needs at least that many
        // values, or indexing throws.
        int size = type == 1 ? 4 : 2;
        for (int i = 0; i < size; i++) {
            if (type == 1) {
                videoItem.add(videoLevelDefinition[i].getDesc());
            } else {
                videoItem.add(musicLevelDefinition[i].getDesc());
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置

            if (!TextUtils.isEmpty(videoItem.get(options1))) {
                // Desc and position are set only for a non-empty label; otherwise the bean carries
                // just the type. The same bean is reused on every confirm of this dialog.
                pickSelectBean.setDesc(videoItem.get(options1));
                pickSelectBean.setPosition(options1);
            }
            onSingleItemSelectListener.onSelectItem(pickSelectBean);
        }).setBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_color_666666))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .setCancelColor(context.getResources().getColor(R.color.text_color_999999))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .build();
        pvOptions.setPicker(videoItem);
        // The dismiss listener is optional; onMiss runs only when one was given.
        pvOptions.setOnDismissListener(o -> {
            if (onDialogDismissListener != null) {
                onDialogDismissListener.onMiss();
            }
        });
        pvOptions.show();
    }

    /**
     * Labels come from the beans in list order, so the reported index is also the position in
     * bankNameBeans.
     */
    public void showBankNamePicker(Context context, List<BankNameBean> bankNameBeans, OnSingleItemSelectListener<Integer> onSingleItemSelectListener) {
        if (bankNameItem == null) {
            bankNameItem = new ArrayList<>();
        } else {
            bankNameItem.clear();
        }
        for (int i = 0; i < bankNameBeans.size(); i++) {
            bankNameItem.add(bankNameBeans.get(i).getBankName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                if (bankNameItem.size() > 0) {
                    tx = bankNameItem.get(options1);
                }
                // Reports the index, not the bank name, so the caller looks the bean up itself.
                onSingleItemSelectListener.onSelectItem(options1);
            }
        }).setBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_color_666666))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .setCancelColor(context.getResources().getColor(R.color.text_color_999999))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .build();
        pvOptions.setPicker(bankNameItem);
        pvOptions.show();
    }

    /**
     * Shows four fixed invite-status labels and reports the chosen label text.
     */
    public void showInvitePicker( Context context, OnSingleItemSelectListener<String> onSingleItemSelectListener){
        if (inviteItem == null) {
            inviteItem = new ArrayList<>();
        } else {
            inviteItem.clear();
        }
        inviteItem.add("已成功");
        inviteItem.add("全部");
        inviteItem.add("失败");
        inviteItem.add("邀请已发送");

        // Same picker as the others, but with a white background and different text colors for the
        // center, cancel and submit items.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onSingleItemSelectListener.onSelectItem(inviteItem.get(options1));
            }

        })
                .setBgColor(Color.WHITE)
                .setContentTextSize(16)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(context.getResources().getColor(R.color.color_dialog_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_color_666666))
                .setSubmitColor(context.getResources().getColor(R.color.text_color_333333))
                .setLineSpacingMultiplier(2.0F)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTextColorCenter(
                        context.getResources().getColor(R.color.color_181818))
                .setCancelColor(
                        context.getResources().getColor(R.color.color_999999))
                .setSubmitColor(
                        context.getResources().getColor(R.color.color_181818))
                .build();
        pvOptions.setPicker(inviteItem);
        pvOptions.show();
    }
}
