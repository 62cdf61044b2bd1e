package la.dahuo.app.android.xiaojia.beikaxinyong.widget;

import java.util.List;

import la.dahuo.app.android.xiaojia.xianjinniu.widget.WheelPickDialog;

/**
 * The single-wheel option picker of the bill and bank-card forms: WheelPickDialog under the names
 * these callers use. Shown through LoadingDialog.make(context, picker); the options are set after
 * the dialog is made.
 */
public class SingleChoicePicker extends WheelPickDialog {

    public void setData(List<String> data) {
        setItems(data);
    }

    public void setOptions(List<String> options) {
        setData(options);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        setPickListener(listener);
    }

    public interface OnOptionSelectedListener extends OnPickListener {
        void onOptionSelected(String option);

        @Override
        default void onPick(String value) {
            onOptionSelected(value);
        }
    }
}
