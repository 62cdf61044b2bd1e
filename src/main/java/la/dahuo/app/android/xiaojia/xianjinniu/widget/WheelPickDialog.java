package la.dahuo.app.android.xiaojia.xianjinniu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

/**
 * Builds a full-width pick dialog anchored to the bottom, as a DialogFactory, with a five-row
 * wheel of strings plus cancel and confirm buttons. onCreateDialog creates the dialog and binds
 * its views into fields, so setItems and setMessage only have an effect after it has run. Both
 * buttons dismiss the dialog before calling pickListener, and confirm passes on the wheel's
 * current selection.
 */
public class WheelPickDialog implements com.dyhdyh.widget.loading.factory.DialogFactory {

    private OnPickListener pickListener;
    /**
     * Stored by onCreateDialog. setItems also uses it for the empty-list toast.
     */
    private Context context;
    private WheelView wheelView;
    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;

    @Override
    public Dialog onCreateDialog(Context context) {
        this.context = context;
        Dialog mDialog = new Dialog(context, R.style.PickDialog);
        mDialog.setContentView(R.layout.dialog_normal_pick);
        // Not cancelable, so neither the back key nor an outside tap closes the dialog. Only the
        // two buttons do.
        mDialog.setCancelable(false);
        initDialog(mDialog);
        return mDialog;
    }

    private void initDialog(Dialog dialog) {
        cancelView = (TextView) dialog.findViewById(R.id.tv_dialog_normal_pick_cancel);
        sureView = (TextView) dialog.findViewById(R.id.tv_dialog_normal_pick_sure);
        titleView = (TextView) dialog.findViewById(R.id.tv_dialog_normal_pick_title);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
        // Full width together with BOTTOM gravity makes the dialog span the bottom edge of the
        // screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        wheelView = (WheelView) dialog.findViewById(R.id.wheel_normal_pick);
        // The adapter starts with no data until setItems fills it.
        wheelView.setWheelAdapter(new com.wx.wheelview.adapter.ArrayWheelAdapter<>(context));
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelSize(5);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = context.getResources().getColor(R.color.tv_3);
        style.holoBorderColor = context.getResources().getColor(R.color.e1);
        style.holoBorderWidth = 2;
        style.selectedTextSize = 18;
        wheelView.setStyle(style);

        RxView.clicks(cancelView).subscribe(ignored -> {
            dialog.dismiss();
            if (pickListener != null) {
                pickListener.onCancel();
            }
        });

        RxView.clicks(sureView).subscribe(ignored -> {
            // Dismissing happens before the callback, so the listener runs with the dialog already
            // closed.
            dialog.dismiss();
            if (pickListener != null) {
                // The selection is cast to String, which matches the List of String that setItems
                // passes to the wheel.
                pickListener.onPick((String) wheelView.getSelectionItem());
            }
        });

    }

    public void setPickListener(OnPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        // Before onCreateDialog, titleView is null and the message is dropped.
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    public void setItems(List<String> items) {

        // An empty list shows a toast and keeps the current wheel data. Before onCreateDialog, any
        // list is dropped because context and wheelView are null.
        if (items.isEmpty() && context != null) {
            Toast.makeText(context, "数据为空!", Toast.LENGTH_SHORT).show();
        } else if (wheelView != null) {
            wheelView.setWheelData(items);
        }

    }

    @Override
    public int getAnimateStyleId() {
        return 0;
    }

    public interface OnPickListener {
        void onPick(String value);

        void onCancel();
    }
}
