/*
 * Editor action handler for the code field of the user selection popup, holding the same state as
 * the view button's listener. Only the IME Done action starts UiHelper.fetchNameByCode and returns
 * true to consume the action. Any other action returns false, so the keyboard's default handling
 * still runs.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class CodeEditorActionListener implements TextView.OnEditorActionListener {

    public final UiHelper util;
    public final Activity activity;
    public final EditText edtadmincode;
    public final Class targetClass;
    public final Dialog dialog;
    public final String role;

    public CodeEditorActionListener(UiHelper util, FragmentActivity activity, EditText edtadmincode, Class targetClass, Dialog dialog, String role) {
        this.util = util;
        this.activity = activity;
        this.edtadmincode = edtadmincode;
        this.targetClass = targetClass;
        this.dialog = dialog;
        this.role = role;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiHelper.fetchNameByCode(util, activity, edtadmincode, targetClass, dialog, role);
            return true;
        }
        return false;
    }
}
