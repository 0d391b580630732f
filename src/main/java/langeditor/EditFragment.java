/*
 * Shows one translation key with its default-language text and its current translation, and hands
 * an edited value to the host activity. setLanguageKey may run before or after the view exists:
 * both it and onCreateView call show, which fills the views only once the key and the views are
 * both present. The send button trims the input and, if the result is empty, shows a toast instead
 * of calling the activity.
 */
package langeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.briravio.streetworkoutrankmanager.ui.lang.LangEditorActivity2;
import com.lanlator.common.models.LangModel;
import com.nau.streetworkoutrankmanager.R;

import app.i18n.TranslationStore;
import text.util.StringUtils;

/**
 * Edit tab of the translation editor: shows the picked key with its original (default language)
 * text and takes a new translation, which the host activity sends.
 */
public class EditFragment extends Fragment {
    /**
     * Null until setLanguageKey runs; until then show does nothing and sending shows the toast.
     */
    String key;
    TextView tvKey;
    TextView tvOriginal;
    EditText etTranslation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lang_edit, container, false);
        tvKey = view.findViewById(R.id.tvKey);
        tvOriginal = view.findViewById(R.id.tvOriginal);
        etTranslation = view.findViewById(R.id.etTranslation);
        ((TextView) view.findViewById(R.id.tvOriginalHdr)).setText(TranslationStore.lookup("tr_original_hdr"));
        ((TextView) view.findViewById(R.id.tvTranslationHdr)).setText(TranslationStore.lookup("tr_edited_hdr"));
        Button send = view.findViewById(R.id.btSend);
        send.setText(TranslationStore.lookup("send"));
        send.setOnClickListener(v -> onSendClick());
        // Fills the views at once if setLanguageKey ran before the view was created.
        show();
        return view;
    }

    public void setLanguageKey(String key) {
        this.key = key;
        show();
    }

    /**
     * A key missing from either store shows as an empty field rather than failing.
     */
    private void show() {
        if (tvKey == null || key == null)
            return;
        LangModel original = TranslationStore.loadDefaultTranslations().get(key);
        LangModel current = TranslationStore.getTranslations().get(key);
        tvKey.setText(key);
        tvOriginal.setText(original != null ? original.Value : "");
        etTranslation.setText(current != null ? current.Value : "");
    }

    private void onSendClick() {
        // Trimmed, so input of only spaces counts as empty.
        String text = etTranslation.getText().toString().trim();
        if (key == null || StringUtils.isEmpty(text)) {
            Toast.makeText(getContext(), TranslationStore.lookup("tr_equal_or_empty"), Toast.LENGTH_SHORT).show();
            return;
        }
        ((LangEditorActivity2) getActivity()).sendTranslation(key, text);
    }
}
