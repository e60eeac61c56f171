/*
 * Shows one role's saved people as rows of a selection dialog's list. Each bind reads the JSON
 * object at the row's position, fills the code and name views through codeKey and nameKey, and
 * attaches a listener that carries those values on to targetClass.
 */
package adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringUtils;

/**
 * The saved people of one role, read from the JSON array saved at login with the role's code and
 * name keys. A tap closes the selection dialog and opens targetClass with the person's code and
 * name, as a code typed by an admin does.
 */
public final class UserSelectAdapter extends RecyclerView.Adapter<UserSelectAdapter.UserViewHolder> {
    /**
     * Read by position on each bind, and its length is the row count, so a change to the array
     * shows only after the adapter is notified.
     */
    public final JSONArray authorities;
    public final FragmentActivity activity;
    public final String codeKey;
    public final String nameKey;
    public final Dialog dialog;
    public final Class targetClass;

    public UserSelectAdapter(JSONArray authorities, FragmentActivity activity, String codeKey, String nameKey, Dialog dialog, Class targetClass) {
        this.authorities = authorities;
        this.activity = activity;
        this.codeKey = codeKey;
        this.nameKey = nameKey;
        this.dialog = dialog;
        this.targetClass = targetClass;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        JSONObject authority = authorities.optJSONObject(position);
        // optString gives an empty string when the key is missing, so a record without codeKey
        // shows a blank code rather than failing.
        final String code = authority.optString(codeKey);
        final String name = authority.optString(nameKey);
        holder.code.setText(StringUtils.toDisplayDigits(code));
        holder.name.setText(name);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the target starts, so it does not stay open
                // behind the new screen.
                dialog.cancel();
                Intent intent = new Intent(activity, targetClass);
                // The code extra stays as stored, while the name extra joins the display form of
                // the code, a space and the name: code "105" and name N give
                // toDisplayDigits("105") + " " + N.
                intent.putExtra("code", code);
                intent.putExtra("name", StringUtils.toDisplayDigits(code) + " " + name);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return authorities.length();
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final TextView code;
        public final TextView name;
        public final LinearLayout container;

        public UserViewHolder(View view) {
            super(view);
            this.code = view.findViewById(R.id.txtusercode);
            this.name = view.findViewById(R.id.txtusername);
            this.container = view.findViewById(R.id.llselectuser);
        }
    }
}
