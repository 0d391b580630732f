// Stand-in for the Google, Facebook and VK sign-in screens (their services are not rebuilt): the user types the account to sign in with; its name is the provider's token.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AccountPickerActivity extends Activity {
    public static final String EXTRA_PROVIDER = "provider";
    public static final String EXTRA_ACCOUNT = "account";

    public static Intent intent(Context context, String provider) {
        return new Intent(context, AccountPickerActivity.class).putExtra(EXTRA_PROVIDER, provider);
    }

    /** The result a pick of this account returns (what a test hands back as the activity result). */
    public static Intent result(String account) {
        return new Intent().putExtra(EXTRA_ACCOUNT, account);
    }

    /** The picked account, or null when the pick was cancelled. */
    public static String account(Intent data) {
        String account = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        return account == null || account.trim().isEmpty() ? null : account.trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_PROVIDER) + " account");
        EditText account = new EditText(this);
        account.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        account.setHint("name@example.com");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (account(result(account.getText().toString())) == null) return;
            setResult(RESULT_OK, result(account.getText().toString()));
            finish();
        });
        layout.addView(title);
        layout.addView(account);
        layout.addView(ok);
        setContentView(layout);
    }
}
