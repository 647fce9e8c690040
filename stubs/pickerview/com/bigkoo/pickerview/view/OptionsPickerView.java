// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): view.OptionsPickerView, one to three linked wheels of
// options (the second and third follow the choice on the wheel before).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1, wheel2, wheel3;
    private boolean dataChanged = true;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        dataChanged = true;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        dataChanged = true;
    }

    @Override
    protected void createWheels(LinearLayout row) {
        wheel1 = newWheel(row);
        wheel2 = newWheel(row);
        wheel3 = newWheel(row);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill2(0, 0));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill3(0));
    }

    @Override
    protected void refresh() {
        if (!dataChanged) return;
        dataChanged = false;
        setValues(wheel1, texts(options1Items), mPickerOptions.option1);
        fill2(mPickerOptions.option2, mPickerOptions.option3);
    }

    private void fill2(int index2, int index3) {
        List<T> level2 = options2Items != null && wheel1.getValue() < options2Items.size() ? options2Items.get(wheel1.getValue()) : null;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        setValues(wheel2, texts(level2), index2);
        fill3(index3);
    }

    private void fill3(int index3) {
        List<T> level3 = null;
        if (options3Items != null && wheel1.getValue() < options3Items.size()) {
            List<List<T>> byCity = options3Items.get(wheel1.getValue());
            if (byCity != null && wheel2.getValue() < byCity.size()) level3 = byCity.get(wheel2.getValue());
        }
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setValues(wheel3, texts(level3), index3);
    }

    private String[] texts(List<T> items) {
        if (items == null) return new String[0];
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) values[i] = itemText(items.get(i));
        return values;
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.optionsSelectListener == null) return;
        int o2 = options2Items == null ? 0 : wheel2.getValue();
        int o3 = options3Items == null ? 0 : wheel3.getValue();
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), o2, o3, submit);
    }
}
