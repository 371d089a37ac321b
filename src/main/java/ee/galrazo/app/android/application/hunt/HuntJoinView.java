/*
 * Builds a dialog-padded input layout that holds one numeric text field, created in code rather
 * than inflated, and exposes the field's text through getCode and clearCode. Both the layout and
 * the field get fixed ids, so they can be found by id and the framework can save and restore the
 * field's text when the view is recreated.
 */
package ee.galrazo.app.android.application.hunt;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import ee.galrazo.app.android.R;

public class HuntJoinView extends TextInputLayout {
    private final EditText codeView;

    public HuntJoinView(Context context) {
        this(context, null);
    }

    public HuntJoinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuntJoinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.huntJoin);

        Resources res = getResources();
        // Horizontal and vertical padding come from the dialog content-area dimensions and are
        // applied symmetrically, so the field lines up with other dialog content.
        int x = res.getDimensionPixelSize(R.dimen.material_dialog_content_area_padding_horizontal);
        int y = res.getDimensionPixelSize(R.dimen.material_dialog_content_area_padding_vertical);
        setPadding(x, y, x, y);

        codeView = new TextInputEditText(context);
        codeView.setId(R.id.huntJoinCode);
        codeView.setHint(R.string.insert_code);
        // The number class with the signed flag lets the keyboard offer digits and a minus sign;
        // the field itself enforces no range or length.
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // Keeps the keyboard from switching to a full-screen extracted editor, for example in
        // landscape, so the surrounding layout stays visible.
        codeView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        addView(codeView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the raw text, which is empty when nothing was typed and may start with a minus sign,
     * so callers must parse and validate it.
     */
    public String getCode() {
        return codeView.getText().toString();
    }

    public void clearCode() {
        // Setting null leaves the field empty.
        codeView.setText(null);
    }
}
