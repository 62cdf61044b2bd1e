/*
 * Clickable TextView that works like a spinner: a click opens a dialog listing the adapter's items
 * in a RecyclerView. The dialog is created on the first click and reused, and listener, adapter
 * and title are pushed into it each time it opens. The spinner and the dialog each hold a selected
 * index. setSelection updates both and the shown text, while tapping a row changes only the
 * dialog's index and reports it to the listener. The confirm view reports the dialog's index again
 * and closes the dialog.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.xianjinniu.library.R;
import la.dahuo.app.android.xiaojia.xianjinniu.library.adapter.CustomerSpinnerAdapter;

/**
 * 模仿系统Spinner控件。设为可点击（默认）即可
 */
@SuppressLint("AppCompatCustomView")
public class CustomerSpinner extends TextView {
    private Context context;
    private CustomerSpinnerDialog dialog;
    private OnItemSelectedListener listener;
    private String title;

    public CustomerSpinner(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        this.context = context;
        setupDialog();
    }

    public CustomerSpinner(Context context) {
        this(context, null);
    }

    public CustomerSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 选择监听
    public void setOnSelectorLisenter(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void setupDialog() {
        // A dialog made on this first click starts from the spinner's current selectedIndex; the
        // listener is handed over on every click so one set later still reaches the dialog.
        RxView.clicks(this).subscribe(event -> {
            if (dialog == null) {
                dialog = new CustomerSpinnerDialog(context);
                dialog.setSelectedIndex(selectedIndex);
            }
            if (listener != null) {
                dialog.setListener(listener);
            }

            if (!dialog.isShowing()) {
                // show() must come before bindAdapter and setTitleText, because the dialog finds
                // its views in onCreate, which runs during the first show; binding earlier would
                // find no RecyclerView.
                dialog.show();
                dialog.bindAdapter(adapter);
                dialog.setTitleText(title);
            }
        });
    }

    /**
     * Declared here but initialized before the constructor body runs, so it is 0 until
     * setSelection is called; row taps in the dialog do not change it.
     */
    private Integer selectedIndex = 0;

    public void setSelection(Integer index) {
        this.selectedIndex = index;
        if (dialog != null) dialog.setSelectedIndex(index);
        // Text is updated only for CustomerSpinnerAdapter. An index past the end leaves the text
        // unchanged, while a negative one makes get throw.
        if (adapter instanceof CustomerSpinnerAdapter) {
            List<String> titles = ((CustomerSpinnerAdapter) adapter).getData();
            if (index < titles.size()) {
                setText(titles.get(index));
            }
        }
    }

    private BaseQuickAdapter adapter;

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;

        // 改变Data的时候 刷新RecyclerView
        if (dialog != null) {
            // A non-null dialog has already been shown once, so its RecyclerView exists and the
            // new adapter appears at once.
            dialog.bindAdapter(adapter);
        }
    }

    public void setData(String[] dataArray) {
        List<String> dataList = new ArrayList<>();
        for (String s : dataArray) {
            dataList.add(s);
        }

        // An empty array leaves the text as it was but still installs an empty adapter.
        if (dataArray != null && dataArray.length > 0) {
            setText(dataArray[0]);//显示第一项
        }

        // selectedIndex is kept as it was when the data changes.
        setAdapter(new CustomerSpinnerAdapter(dataList));
    }

    //选择某一具体项时的回调
    public interface OnItemSelectedListener {
        void onItemSelected(BaseQuickAdapter adapter, int position);
    }

    /**
     * 内部Dialog
     */
    private static class CustomerSpinnerDialog extends Dialog {
        private Context context;
        private MaxHeightView container;
        private RecyclerView recyclerView;
        private TextView titleView;
        private TextView sureView;
        private BaseQuickAdapter adapter;
        /**
         * The dialog's own copy of the index, overwritten by row taps and by setSelection.
         */
        private Integer selectedIndex = 0;// 默认为0
        private OnItemSelectedListener listener;

        public void setListener(OnItemSelectedListener listener) {
            this.listener = listener;
        }

        public CustomerSpinnerDialog(@NonNull Context context) {
            this(context, R.style.CustomerSpinnerDialog);
        }

        public CustomerSpinnerDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initViews();
        }

        private void initViews() {
            setContentView(R.layout.view_customer_spinner_dialog);
            // Touching outside closes the dialog without reporting a selection.
            setCanceledOnTouchOutside(true);
            recyclerView = (RecyclerView) findViewById(R.id.recy_customer_spinner_dialog);
            container = (MaxHeightView) findViewById(R.id.rl_view_customer_spinner);
            titleView = (TextView) findViewById(R.id.tv_customer_spinner_title);
            sureView = (TextView) findViewById(R.id.tv_customer_spinner_sure);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void show() {
            super.show();
        }

        private void bindAdapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;

            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                // Scrolls so the row at the current index is visible when the list opens.
                recyclerView.scrollToPosition(selectedIndex);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A row tap records and reports the position but leaves the dialog open
                        // until confirm or a tap on the container.
                        selectedIndex = position;
                        if (listener != null) {
                            listener.onItemSelected(adapter, position);
                        }
                    }
                });

                RxView.clicks(container).subscribe(event -> {
                    dismiss();
                });

                RxView.clicks(sureView).subscribe(event -> {
                    if (listener != null) {
                        // Reports the last tapped index, or the one set by setSelection after it.
                        listener.onItemSelected(adapter, selectedIndex);
                    }
                    dismiss();
                });
            }
        }

        public Integer getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(Integer selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public void setTitleText(String text) {
            // titleView exists only after onCreate, so this call must follow the first show.
            titleView.setText(text);
        }
    }

}
