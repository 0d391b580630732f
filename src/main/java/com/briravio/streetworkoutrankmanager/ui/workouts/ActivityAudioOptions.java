/*
 * A settings screen for choosing one of three sound modes. Each option row is tagged with its
 * SoundMode, and all three row click handlers go through soundOptionClick, which reads the tag and
 * redraws the highlight. The choice stays in memory until Done. Done stores it in Settings,
 * returns RESULT_OK and closes the screen.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.nau.streetworkoutrankmanager.R;

import app.config.Settings;
import app.ui.binding.AudioOptionsBinding;
import app.enums.SoundMode;
import app.i18n.TranslationStore;

public class ActivityAudioOptions extends AppCompatActivity {

    AudioOptionsBinding binding;
    Context context;
    /**
     * The mode that is currently highlighted. It starts from the stored setting and is written
     * back only by saveAndFinish.
     */
    SoundMode soundMode;

    private void onFullSoundClick(View v) {
        soundOptionClick(v);
    }

    private void onBeepsOnlyClick(View v) {
        soundOptionClick(v);
    }

    private void onOffClick(View v) {
        soundOptionClick(v);
    }

    private void onDoneClick(View v) {
        saveAndFinish();
    }

    /**
     * First resets every row to the neutral colours, then paints only the selected row in the
     * accent colour. This way exactly one option appears chosen after each click.
     */
    private void refreshOptionColors() {

        binding.fullText.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
        binding.fullImage.setColorFilter(ContextCompat.getColor(context, R.color.onSurface2));

        binding.beepsOnlyText.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
        binding.beepsOnlyImage.setColorFilter(ContextCompat.getColor(context, R.color.onSurface2));

        binding.offText.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
        binding.offImage.setColorFilter(ContextCompat.getColor(context, R.color.onSurface2));

        switch (soundMode) {
            case full: {
                binding.fullText.setTextColor(ContextCompat.getColor(context, R.color.accent));
                binding.fullImage.setColorFilter(ContextCompat.getColor(context, R.color.accent));
                break;
            }
            case beeps_only: {
                binding.beepsOnlyText.setTextColor(ContextCompat.getColor(context, R.color.accent));
                binding.beepsOnlyImage.setColorFilter(ContextCompat.getColor(context, R.color.accent));
                break;
            }
            case off: {
                binding.offText.setTextColor(ContextCompat.getColor(context, R.color.accent));
                binding.offImage.setColorFilter(ContextCompat.getColor(context, R.color.accent));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Saves the mode's index rather than its name, under "sound_mode". Leaving the screen any
     * other way keeps the old setting, and the caller receives the default cancelled result.
     */
    public void saveAndFinish() {
        Settings.putInt2("sound_mode", soundMode.getIndex());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sizes the window to full width and content height, so the screen appears as a panel
        // rather than filling the display.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle(TranslationStore.lookup("wpt_audio_options"));

        context = this;

        binding.fullText.setText(SoundMode.full.getLocalizedName());
        binding.beepsOnlyText.setText(SoundMode.beeps_only.getLocalizedName());
        binding.offText.setText(SoundMode.off.getLocalizedName());

        binding.doneButton.setText(TranslationStore.lookup("st_done"));

        binding.fullLayout.setOnClickListener(this::onFullSoundClick);
        binding.beepsOnlyLayout.setOnClickListener(this::onBeepsOnlyClick);
        binding.offLayout.setOnClickListener(this::onOffClick);
        binding.doneButton.setOnClickListener(this::onDoneClick);

        // The tags are the only link between a row and its mode; soundOptionClick casts the tag. A
        // clickable view without a SoundMode tag would break that cast.
        binding.fullLayout.setTag(SoundMode.full);
        binding.beepsOnlyLayout.setTag(SoundMode.beeps_only);
        binding.offLayout.setTag(SoundMode.off);

        // Must be loaded before refreshOptionColors, which switches on this value.
        soundMode = Settings.getSoundMode();

        refreshOptionColors();
    }

    public void soundOptionClick(View v) {
        // The clicked view is the row layout that carries the tag, not its inner text or image.
        soundMode = (SoundMode) v.getTag();
        refreshOptionColors();
    }
}
