// Stand-in for SuperNova-Emoji's EmojiconGridView (library not served): a grid of emojis; a tap reports the emoji.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.emoji.Emojicon;

public class EmojiconGridView extends GridView {
    /**
     * Sixteen fixed emojis in one grid; the library's grids show its emoji categories instead.
     */
    private static final int[] EMOJIS = {0x1F600, 0x1F602, 0x1F609, 0x1F60D, 0x1F60E, 0x1F622, 0x1F620, 0x1F44D,
            0x1F44E, 0x1F44F, 0x1F4AA, 0x1F525, 0x1F3C6, 0x2764, 0x1F64F, 0x1F389};

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public EmojiconGridView(Context context, OnEmojiconClickedListener listener) {
        super(context);
        Emojicon[] emojis = new Emojicon[EMOJIS.length];
        for (int i = 0; i < EMOJIS.length; i++) emojis[i] = Emojicon.fromCodePoint(EMOJIS[i]);
        setNumColumns(8);
        setAdapter(new ArrayAdapter<Emojicon>(context, 0, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                view.setText(getItem(position).getEmoji());
                return view;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onEmojiconClicked(emojis[position]);
        });
    }
}
