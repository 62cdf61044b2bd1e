/*
 * Builds a four-digit code entry from four PhoneCodeTextView boxes and one EditText that holds the
 * actual input. Every text change goes through five filtered subscriptions, one for each length
 * from 0 to 4. The matching subscription calls updateCodeViews, which clears all boxes, reports
 * the text to onFinishListener, copies each typed digit into its box and checks the box that takes
 * the next digit. Tapping any box moves focus to the EditText and, once setActivity has been
 * called, opens the soft keyboard. The constructor runs findViews before the bind methods because
 * both bind methods read the fields it sets.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public class PhoneCodeView extends ConstraintLayout {

    private PhoneCodeTextView codeOne;
    private PhoneCodeTextView codeTwo;
    private PhoneCodeTextView codeThree;
    private PhoneCodeTextView codeFour;
    private EditText inputEdit;
    private View rootView;
    /**
     * Can be set at any time. While it is null, changes still update the boxes but nothing is
     * reported.
     */
    private PhoneCodeView.OnFinishListener onFinishListener;
    /**
     * Used only to reach the input method service. While it is null, a tap moves focus but shows
     * no keyboard.
     */
    private Activity activity;

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public PhoneCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = inflate(context, R.layout.view_phone_code, this);
        findViews();
        // RxBinding's textChangeEvents emits the current text on subscribe, so the empty input is
        // handled at once and codeOne is checked. No listener can have been set yet at that point.
        bindInputValidation();
        bindFocusListeners();
    }

    public String getInput() {
        // Returns the whole EditText text, which may be longer than four characters.
        return inputEdit.getText().toString();
    }

    public PhoneCodeView.OnFinishListener getOnFinishListener() {
        return onFinishListener;
    }

    public void setOnFinishListener(PhoneCodeView.OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private void bindFocusListeners() {
        // All four click handlers do the same thing. They focus the EditText first, then ask for
        // the keyboard so it opens for the focused field.
        RxView.clicks(codeOne).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                inputEdit.requestFocus();
                if (activity != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputEdit, 0);
                }
            }
        });
        RxView.clicks(codeTwo).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                inputEdit.requestFocus();
                if (activity != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputEdit, 0);
                }
            }
        });
        RxView.clicks(codeThree).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                inputEdit.requestFocus();
                if (activity != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputEdit, 0);
                }
            }
        });
        RxView.clicks(codeFour).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                inputEdit.requestFocus();
                if (activity != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputEdit, 0);
                }
            }
        });
    }

    private void bindInputValidation() {
        // Five subscriptions share this one observable, and each filter lets through exactly one
        // length. A text longer than 4 matches no filter, so the boxes keep their last state and
        // the listener is not called.
        Observable<TextViewTextChangeEvent> inputChangeObservable = RxTextView.textChangeEvents(inputEdit);

        inputChangeObservable.filter(new Predicate<TextViewTextChangeEvent>() {
            @Override
            public boolean test(TextViewTextChangeEvent event) throws Exception {
                return event.view().getText().length() == 0;
            }
        }).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent event) throws Exception {
                updateCodeViews(event, 0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        inputChangeObservable.filter(new Predicate<TextViewTextChangeEvent>() {
            @Override
            public boolean test(TextViewTextChangeEvent event) throws Exception {
                return event.view().getText().length() == 1;
            }
        }).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent event) throws Exception {
                updateCodeViews(event, 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        inputChangeObservable.filter(new Predicate<TextViewTextChangeEvent>() {
            @Override
            public boolean test(TextViewTextChangeEvent event) throws Exception {
                return event.view().getText().length() == 2;
            }
        }).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent event) throws Exception {
                updateCodeViews(event, 2);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        inputChangeObservable.filter(new Predicate<TextViewTextChangeEvent>() {
            @Override
            public boolean test(TextViewTextChangeEvent event) throws Exception {
                return event.view().getText().length() == 3;
            }
        }).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent event) throws Exception {
                updateCodeViews(event, 3);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        inputChangeObservable.filter(new Predicate<TextViewTextChangeEvent>() {
            @Override
            public boolean test(TextViewTextChangeEvent event) throws Exception {
                return event.view().getText().length() == 4;
            }
        }).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent event) throws Exception {
                updateCodeViews(event, 4);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void findViews() {
        codeOne = rootView.findViewById(R.id.phone_code_one);
        codeTwo = rootView.findViewById(R.id.phone_code_two);
        codeThree = rootView.findViewById(R.id.phone_code_three);
        codeFour = rootView.findViewById(R.id.phone_code_four);
        inputEdit = rootView.findViewById(R.id.et_phone_code);
    }

    /**
     * length must equal the length of event.text() for the subSequence calls to stay in range.
     * Each caller passes the exact length its filter checked.
     */
    private void updateCodeViews(TextViewTextChangeEvent event, int length) {
        // Clearing first means a deleted character leaves its box empty, because the later steps
        // only fill boxes up to length.
        resetCodeViews();

        if (onFinishListener != null) {
            // The listener runs after the boxes are cleared and before they are refilled, so
            // during the call it sees them blank. For example, text "58" gives onFinish(false,
            // "58") and text "5821" gives onFinish(true, "5821").
            onFinishListener.onFinish(length == 4, event.text().toString());
        }

        // The checked box marks where the next digit goes. For example, with length 2 codeOne
        // shows the first digit, codeTwo shows the second and codeThree is checked.
        switch (length) {
            case 0:
                codeOne.setCheck(true);
                break;
            case 1:
                codeTwo.setCheck(true);
                codeOne.setText(event.text().subSequence(0, 1));
                break;
            case 2:
                codeThree.setCheck(true);
                codeOne.setText(event.text().subSequence(0, 1));
                codeTwo.setText(event.text().subSequence(1, 2));
                break;
            case 3:
                codeFour.setCheck(true);
                codeOne.setText(event.text().subSequence(0, 1));
                codeTwo.setText(event.text().subSequence(1, 2));
                codeThree.setText(event.text().subSequence(2, 3));
                break;
            case 4:
                // With all four digits entered there is no next box, so codeFour stays checked.
                codeFour.setCheck(true);
                codeOne.setText(event.text().subSequence(0, 1));
                codeTwo.setText(event.text().subSequence(1, 2));
                codeThree.setText(event.text().subSequence(2, 3));
                codeFour.setText(event.text().subSequence(3, 4));
                break;
            default:
                codeOne.setCheck(true);
                break;
        }
    }

    private void clearCheckStates() {
        // Each call also switches the box's background to its unchecked drawable.
        codeOne.setCheck(false);
        codeTwo.setCheck(false);
        codeThree.setCheck(false);
        codeFour.setCheck(false);
    }

    private void resetCodeViews() {
        clearCheckStates();
        codeOne.setText("");
        codeTwo.setText("");
        codeThree.setText("");
        codeFour.setText("");
    }

    /**
     * success is true only when exactly four characters have been entered. phoneCode is the full
     * input text at that moment.
     */
    public interface OnFinishListener {
        void onFinish(boolean success, String phoneCode);
    }
}
