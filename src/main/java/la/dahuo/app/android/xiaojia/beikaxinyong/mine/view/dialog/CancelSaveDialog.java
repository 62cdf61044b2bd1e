/*
 * A confirmation dialog with a title, a message, and cancel and confirm buttons. Back and outside
 * touches are disabled, so the user can only leave through a button. Callers set the confirm
 * handler and may change the texts; null or empty texts keep those from the layout.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;

public class CancelSaveDialog extends Dialog {

    private Context context;
    private TextView titleView,contentView,cancelView,sureView;

    public CancelSaveDialog(@NonNull Context context) {
        // Uses the app's Dialog style unless a theme is given.
        this(context, R.style.Dialog);
    }

    public CancelSaveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_cancle_save);
        initViews();
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleView =(TextView) findViewById(R.id.tv_title);
        contentView=(TextView) findViewById(R.id.tv_content);
        cancelView=(TextView) findViewById(R.id.tv_cancle);
        sureView=(TextView) findViewById(R.id.tv_sure);
        // Default cancel action. setCancelListener replaces it, so a replacement must dismiss the
        // dialog itself if the dialog should close.
        cancelView.setOnClickListener(v -> dismiss());
    }

    /**
     * The confirm button has no handler until this is set, and nothing here closes the dialog
     * after it runs.
     */
    public void setSureListener(View.OnClickListener listener) {
        sureView.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setContent(String content){
        if(!TextUtil.isEmptyOrNull(content)){
            contentView.setText(content);
        }
    }

    public void setSureText(String sure){
        if(!TextUtil.isEmptyOrNull(sure)){
            sureView.setText(sure);
        }
    }

    public void setCancelText(String cancel){
        if(!TextUtil.isEmptyOrNull(cancel)){
            cancelView.setText(cancel);
        }
    }

    /**
     * GONE removes the title from the layout rather than leaving an empty gap.
     */
    public void setTitleVisible(boolean tag){
        if(tag){
            titleView.setVisibility(View.VISIBLE);
        }
        else{
            titleView.setVisibility(View.GONE);
        }
    }
}
