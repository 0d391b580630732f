/*
 * Lists the entries of TranslationStore.getTranslations() sorted by key, and narrows the list as
 * the user types. all holds the full sorted copy taken when the view is created. shown holds the
 * matches the adapter draws; filter rebuilds it from all and tells the adapter to redraw. Row taps
 * go straight to the host activity, which must implement AdapterView.OnItemClickListener.
 */
package langeditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.briravio.streetworkoutrankmanager.ui.ListItemLanguage;
import com.lanlator.common.models.LangModel;
import com.nau.streetworkoutrankmanager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.i18n.TranslationStore;

/**
 * Find tab of the translation editor: lists the strings of the current language, filtered by the
 * search text (key or text). A tap goes to the host activity, which opens the edit tab.
 */
public class FindFragment extends Fragment {
    /**
     * A snapshot taken in onCreateView; later store changes appear only when the view is created
     * again.
     */
    final List<LangModel> all = new ArrayList<>();
    final List<LangModel> shown = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lang_find, container, false);
        all.clear();
        all.addAll(TranslationStore.getTranslations().values());
        // String.compareTo orders by character code, so upper-case keys come before lower-case
        // ones.
        Collections.sort(all, (a, b) -> a.Key.compareTo(b.Key));
        adapter = new BaseAdapter() {
            @Override public int getCount() { return shown.size(); }
            @Override public Object getItem(int i) { return shown.get(i); }
            @Override public long getItemId(int i) { return i; }

            @Override
            public View getView(int i, View row, ViewGroup parent) {
                // Reuses a recycled row only when it is already a ListItemLanguage; otherwise it
                // builds a new one.
                ListItemLanguage item = row instanceof ListItemLanguage ? (ListItemLanguage) row : new ListItemLanguage(getContext());
                item.setItem(shown.get(i).Key, shown.get(i).Value);
                return item;
            }
        };
        ListView list = view.findViewById(R.id.lvKeys);
        list.setAdapter(adapter);
        list.setOnItemClickListener((AdapterView.OnItemClickListener) getActivity());
        EditText search = view.findViewById(R.id.etSearch);
        search.setHint(TranslationStore.lookup("st_search"));
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { filter(s.toString()); }
        });
        // An empty query matches every entry, because every string contains the empty string, so
        // the list starts full.
        filter("");
        return view;
    }

    void filter(String text) {
        // The query and both fields are lower-cased with Locale.ROOT, so matching ignores case
        // whatever the device language is: " PUSH " finds the key push_up.
        String q = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (LangModel m : all)
            if (m.Key.toLowerCase(Locale.ROOT).contains(q) || m.Value.toLowerCase(Locale.ROOT).contains(q))
                shown.add(m);
        adapter.notifyDataSetChanged();
    }
}
