// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView).
// A small stand-in written from the app's calls, not the library itself: one or two linked
// wheels of options; submit reports the picked indexes.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        setValues(wheel1, texts(options1Items));
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = addWheel();
            updateWheel2();
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> updateWheel2());
        }
    }

    private void updateWheel2() {
        int i = wheel1.getValue();
        List<T> items = i < options2Items.size() ? options2Items.get(i) : null;
        setValues(wheel2, texts(items));
    }

    public void setSelectOptions(int option1) {
        if (wheel1 != null && option1 >= 0 && option1 <= wheel1.getMaxValue()) {
            wheel1.setValue(option1);
            if (wheel2 != null) {
                updateWheel2();
            }
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
            // The third index is always 0 because this stub builds at most two wheels, unlike the
            // library, which also offers a third linked list.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2 == null ? 0 : wheel2.getValue(), 0, btnSubmit);
        }
    }
}
