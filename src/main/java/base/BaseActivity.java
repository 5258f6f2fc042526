package base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ResourceIds;

/**
 * Common parent of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Filters the list by what is typed into the screen's search field. */
    protected void filterBySearchText(Filterable list) {
        ((EditText) findViewById(ResourceIds.searchText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. The Filter works asynchronously and drops any earlier
                // request not yet run, so the list ends up filtered by the latest text.
                list.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
