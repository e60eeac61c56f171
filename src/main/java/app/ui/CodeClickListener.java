/*
 * Click handler for the view button in the code entry row of the user selection popup. It holds
 * the helper, activity, code field, target screen, popup dialog and role given by
 * UiHelper.showUserSelectionPopup, and passes them unchanged to UiHelper.fetchNameByCode on each
 * click.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

public final class CodeClickListener implements View.OnClickListener {

    public final UiHelper util;
    public final Activity activity;
    public final EditText edtadmincode;
    public final Class targetClass;
    public final Dialog dialog;
    public final String role;

    public CodeClickListener(UiHelper util, FragmentActivity activity, EditText edtadmincode, Class targetClass, Dialog dialog, String role) {
        this.util = util;
        this.activity = activity;
        this.edtadmincode = edtadmincode;
        this.targetClass = targetClass;
        this.dialog = dialog;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        UiHelper.fetchNameByCode(util, activity, edtadmincode, targetClass, dialog, role);
    }
}
