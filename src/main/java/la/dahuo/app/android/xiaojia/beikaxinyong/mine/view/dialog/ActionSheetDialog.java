/*
 * Builds a bottom-anchored action sheet with a logout entry and a cancel entry, spanning the full
 * display width. Calls must follow this order: constructor, then build(), then the setters, then
 * show(). setCancelable, setCanceledOnTouchOutside and setLogoutListener use the dialog or view
 * created by build() without a null check. show and dismiss do nothing before build().
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView logoutView, cancelView;
    private Display display;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so build() can size the sheet to the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // 获取自定义Dialog布局中的控件
        view.setMinimumWidth(display.getWidth());
        logoutView = (TextView) view.findViewById(R.id.tv_login_out);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet, and callers cannot replace this handler.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets places the sheet flush against the bottom
        // edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        if(dialog!=null){
            dialog.show();
        }
    }

    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * The listener is attached to the logout entry as given. It does not close the sheet, so the
     * listener must call dismiss() itself if that is needed.
     */
    public ActionSheetDialog setLogoutListener(View.OnClickListener listener){
        logoutView.setOnClickListener(listener);
        return this;
    }
}
