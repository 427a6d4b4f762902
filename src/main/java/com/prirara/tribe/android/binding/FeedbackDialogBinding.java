/*
 * Connects the feedback dialog to a FeedbackModel in both directions. setFeedback, or setVariable
 * with id 2, stores the model, marks it dirty and schedules a rebind; executeBindings then copies
 * the model's text into the EditText. The text watcher attached on a full rebind runs
 * feedbackListener, which writes each edit back into the current model's text field. The title,
 * close and submit views are only exposed for the caller to wire up.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.dialog.FeedbackModel;
import com.prirara.tribe.android.ui.widget.RoundedLayout;

//dialog_feedback_layout.xml
public class FeedbackDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the three views without expressions are found by id. The EditText sits at slot 1
        // and is located through its binding tag, which the constructor then clears.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }

    private final RoundedLayout roundedLayout;
    public final ImageView closeButton;
    public final EditText inputText;
    public final TintTextView submitButton;
    public final TextView title;
    /**
     * Read both by executeBindings and by feedbackListener. Null is allowed and leaves both sides
     * untouched.
     */
    private FeedbackModel feedback;
    // Writes the edited text back into the feedback model
    private InverseBindingListener feedbackListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(inputText);
            // Takes a local copy so the null check and the write use the same model even if
            // setFeedback replaces the field meanwhile.
            final FeedbackModel _feedback = feedback;
            final boolean _feedbackJavaLangObjectNull = (_feedback != null);
            if (_feedbackJavaLangObjectNull) {
                _feedback.text = value;
            }
        }
    };
    private long mDirtyFlags = -1L;

    public FeedbackDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[3];
        this.inputText = (EditText) bindings[1];
        this.inputText.setTag(null);
        this.roundedLayout = (RoundedLayout) bindings[0];
        this.roundedLayout.setTag(null);
        this.submitButton = (TintTextView) bindings[4];
        this.title = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind and bit 0x1 means the model changed. Setting 2 makes the
            // next executeBindings both set the text and attach the watcher.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setFeedback(FeedbackModel feedback) {
        this.feedback = feedback;
        synchronized (this) {
            // Assigning the field before raising the bit ensures the scheduled rebind reads the
            // new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable; any other id returns false so the caller knows it was not
        // accepted.
        switch (variableId) {
            case 2:
                setFeedback((FeedbackModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so later changes to its text reach the view only through
        // another setFeedback or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String feedbackText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final FeedbackModel _feedback = feedback;
        // Example: after setFeedback(null) the flags are 0x1, so the mask test passes but the
        // model is null. feedbackText stays null, and the EditText is given null text.
        final boolean _androidDatabindingInflateFlag = ((dirtyFlags & 0x3L) != 0) && (_feedback != null);
        if (_androidDatabindingInflateFlag) {
            feedbackText = _feedback.text;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputText, feedbackText);
        }
        // The watcher is attached only on a full rebind, so setFeedback alone swaps the model
        // without adding another watcher. Edits still reach the newest model because
        // feedbackListener reads the field at edit time.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, feedbackListener);
        }
    }

    public static FeedbackDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view not tagged as the dialog_feedback_layout root, so bind cannot wrap a
        // different layout.
        if (!"layout/dialog_feedback_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackDialogBinding(bindingComponent, view);
    }
}
