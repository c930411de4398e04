/*
 * Wraps a layout's search box, quit icon and search button. Typing toggles the quit icon and the
 * button and feeds an optional Filter for live filtering, while the button trims the text and
 * passes it to an OnSearchListener once verify accepts it. Setters return this so calls can be
 * chained.
 */
package zj.health.patient;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ViewUtils;

public class CustomSearchView implements TextWatcher {

    @InjectView(R.id.search_quit)
    ImageView quit;
    @InjectView(R.id.search_button)
    Button search;
    @InjectView(R.id.search_edit)
    EditText input;

    private OnSearchListener mOnSearchListener;
    private Filter mFilter;
    private int mResId;
    private int mInvalidResId;

    /**
     * The button starts disabled because the box is empty; afterTextChanged enables it once text
     * arrives.
     */
    public CustomSearchView(Activity activity) {
        BK.inject(this, activity);
        input.addTextChangedListener(this);
        search.setEnabled(false);
    }

    /**
     * With a filter set, results update as the user types, so the search button is hidden.
     */
    public CustomSearchView setFilter(Filter filter) {
        mFilter = filter;
        return setGoneButton(true);
    }

    public CustomSearchView setHint(int resId) {
        input.setHint(resId);
        return this;
    }

    public CustomSearchView setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
        return this;
    }

    /**
     * A value of 0 means the default empty-search toast is used instead.
     */
    public CustomSearchView setEmpty(int resId) {
        mResId = resId;
        return this;
    }

    public CustomSearchView setInvalid(int resId) {
        mInvalidResId = resId;
        return this;
    }

    public int getInvalidResId() {
        return mInvalidResId;
    }

    public CustomSearchView setGoneButton(boolean notVisible) {
        ViewUtils.setGone(search, notVisible);
        return this;
    }

    public CustomSearchView setInputType(int type) {
        input.setInputType(type);
        return this;
    }

    public CustomSearchView clean() {
        input.setText(null);
        return this;
    }

    public CustomSearchView setText(String text) {
        input.setText(text);
        // Moves the caret to the end, so "abc" puts it at 3; null clears the box and places the
        // caret at 0.
        input.setSelection(null == text ? 0 : text.length());
        return this;
    }

    @OnClick(R.id.search_quit)
    public void clean(ImageButton quit) {
        clean();
    }

    @OnClick(R.id.search_button)
    public void search(Button search) {
        // Trimming makes whitespace-only input such as "  " count as empty, even though
        // afterTextChanged enabled the button for it, so the toast branch is reachable.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            if (mResId != 0) {
                Toaster.show(search.getContext().getApplicationContext(), mResId);
            } else {
                Toaster.show(search.getContext().getApplicationContext(),
                        R.string.search_empty_toast);
            }
        } else if (mOnSearchListener != null && mOnSearchListener.verify(text)) {

            mOnSearchListener.search(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit: empty text hides quit and disables search, and the filter also
        // receives "" when the box is cleared.
        if (s == null || TextUtils.isEmpty(s.toString())) {
            ViewUtils.setGone(quit, true);
            search.setEnabled(false);
        } else {
            ViewUtils.setGone(quit, false);
            search.setEnabled(true);
        }
        if (mFilter != null) {
            mFilter.filter(s.toString());
        }
    }

    /**
     * verify is consulted before search on every button press, and search runs only when it
     * returns true.
     */
    public interface OnSearchListener {
        void search(String text);

        boolean verify(String text);
    }
}
