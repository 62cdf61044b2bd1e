/*
 * Builds a date dialog from the stored settings on each show(). The setters only record the title,
 * colours and listener. show() inflates dialog_date_pick, anchors the window full-width at the
 * bottom, applies the settings and wires cancel and confirm. On confirm, the wheel's year, month
 * and day become a Date at local midnight, which is passed to the listener. Changing settings
 * after show() does not affect a dialog that is already open.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

/**
 * Bottom-anchored date picker dialog: cancel, title and confirm above the date wheels; confirm
 * reports the chosen day to the listener. Each show() opens a new dialog with the latest settings.
 */
public class DatePicker {

    public enum PickerType {
        YEAR_MONTH_DAY
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    private final Activity activity;
    private OnDateSelectedListener listener;
    private String title = "";
    // 0 keeps the layout's colour.
    private int titleColor;
    private int confirmTextColor;
    private int cancelTextColor;

    /**
     * Year, month and day is the only type there is.
     */
    public DatePicker(Activity activity, PickerType type) {
        this.activity = activity;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setConfirmTextColor(int color) {
        this.confirmTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void show() {
        Dialog dialog = new Dialog(activity, R.style.PickDialog);
        dialog.setContentView(R.layout.dialog_date_pick);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // With MATCH_PARENT the dialog spans the full screen width instead of wrapping its
        // content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        TextView titleView = dialog.findViewById(R.id.tv_dialog_date_pick_title);
        TextView cancelView = dialog.findViewById(R.id.tv_dialog_date_pick_cancel);
        TextView sureView = dialog.findViewById(R.id.tv_dialog_date_pick_sure);
        android.widget.DatePicker dateView = dialog.findViewById(R.id.date_pick);
        titleView.setText(title);
        // A colour of 0 counts as unset, so fully transparent black cannot be applied through
        // these setters.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (cancelTextColor != 0) {
            cancelView.setTextColor(cancelTextColor);
        }
        if (confirmTextColor != 0) {
            sureView.setTextColor(confirmTextColor);
        }
        cancelView.setOnClickListener(v -> dialog.dismiss());
        sureView.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and also when no listener is set.
            dialog.dismiss();
            if (listener != null) {
                Calendar day = Calendar.getInstance();
                // clear() zeroes the time fields, so the Date is midnight in the default time zone
                // rather than carrying the current time of day.
                day.clear();
                // The widget's month is zero-based like Calendar's, so it passes straight through:
                // 0 is January and 11 is December.
                day.set(dateView.getYear(), dateView.getMonth(), dateView.getDayOfMonth());
                listener.onDateSelected(day.getTime());
            }
        });
        dialog.show();
    }
}
