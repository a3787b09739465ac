/*
 * Shows a modal dialog where the user picks a target audio format for an existing file, then
 * requests the conversion. The constructor resolves the display name and builds the view.
 * hideCurrentFormat hides the source's own format and sets the starting choice before the radio
 * listener begins tracking changes in the shared format field. On confirm the dialog closes, an
 * output path is built from the music directory and the chosen extension, an
 * AudioSwitchFormatEvent is posted, and then the optional callback runs.
 */
package app.audio.ui.dialog.format.select;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import app.audio.base.ui.util.AgreementNavigator;
import app.util.StoragePaths;
import app.util.StringUtils;
import app.common.ui.decor.DebouncedClickListener;
import cn.calnotec.speechtotext.R;
import app.base.library.common.app.EventBus;

import androidx.appcompat.app.AlertDialog;

public class FormatSelectDialog {

    /**
     * The extension used for the output file on confirm. The change listener keeps it in step with
     * the radio group, but during setup it is assigned directly because that listener is not
     * attached yet.
     */
    public String format = "mp3";
    public Context context;
    public RadioGroup radioGroup;
    public RadioButton mp3Button;
    public RadioButton wavButton;
    public RadioButton aacButton;
    public RadioButton m4aButton;
    public RadioButton flacButton;
    public RadioButton opusButton;
    public RadioButton oggButton;
    public RadioButton wmaButton;
    public RadioButton amrButton;
    public TextView confirmButton;
    public AlertDialog dialog;

    public String filePath;
    /**
     * Only passed through unchanged into the posted event.
     */
    public int sourceType=0;
    public String fileName;

    public BaseMvpActivity2 callback;

    /**
     * A null or empty fileName falls back to a name built from filePath with getFileName and
     * removeExtension. The dialog is fully built here, so show() can be called right away.
     */
    public FormatSelectDialog(Context context,String filePath, String fileName, int sourceType) {
        this.context = context;
        this.sourceType=sourceType;
        this.filePath = filePath;

        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringUtils.removeExtension(StringUtils.getFileName(filePath));
        } else {
            this.fileName = fileName;
        }
        initDialog();
    }




    private void initDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_selec_format, null);

        ImageView cancelButton = contentView.findViewById(R.id.iv_cancel);
        radioGroup = contentView.findViewById(R.id.rg_format);
        mp3Button = contentView.findViewById(R.id.rb_mp3);
        wavButton = contentView.findViewById(R.id.rb_wav);
        aacButton = contentView.findViewById(R.id.rb_aac);
        m4aButton = contentView.findViewById(R.id.rb_m4a);
        flacButton = contentView.findViewById(R.id.rb_flac);
        opusButton = contentView.findViewById(R.id.rb_opus);
        oggButton = contentView.findViewById(R.id.rb_ogg);
        wmaButton = contentView.findViewById(R.id.rb_wma);
        amrButton = contentView.findViewById(R.id.rb_amr);
        // Must run after every radio button is looked up and before the change listener is
        // attached, so its setChecked calls bypass that listener.
        hideCurrentFormat(filePath);
        confirmButton = contentView.findViewById(R.id.tv_dialog_left_btn);

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismissDialog();
            }
        });


        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismissDialog();
                // Output file: storage directory + encoded unique key + chosen extension
                String outPath = StoragePaths.getMusicDir() + AuthCode.encode(AgreementNavigator.generateNonce()) + "." + format;

                // outPath is computed once and shared by the event and the callback, so both refer
                // to the same output file.
                EventBus.getInstance().post(new AudioSwitchFormatEvent(filePath, outPath, fileName, sourceType));

                // Without setCallback, only the event reports the choice.
                if (callback != null) {
                    callback.onFormatSelected(fileName, filePath, outPath);
                }
            }
        });


        // An id not listed here leaves format unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_mp3) {
                format = "mp3";
            } else if (checkedId == R.id.rb_wav) {
                format = "wav";
            } else if (checkedId == R.id.rb_aac) {
                format = "aac";
            } else if (checkedId == R.id.rb_m4a) {
                format = "m4a";
            } else if (checkedId==R.id.rb_amr){
                format = "amr";
            } else if (checkedId==R.id.rb_flac){
                format = "flac";
            } else if (checkedId==R.id.rb_opus){
                format = "opus";
            } else if (checkedId==R.id.rb_wma){
                format = "wma";
            }else if (checkedId==R.id.rb_ogg){
                format = "ogg";
            }

        });

        // Together with setCanceledOnTouchOutside(false) in show(), back presses and outside taps
        // cannot close the dialog. Only the cancel icon or confirm dismiss it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(contentView);
        dialog = dialogBuilder.create();

        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is 80% of the screen width, truncated, so a 1080-pixel screen gives 864. Height
        // keeps its existing value, and the change is pushed back with setAttributes after
        // dialog.show().
        layoutParams.width = (int) (screenWidth * 0.8);

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);

    }

    // Hides the option matching the source file's format; an mp3 source preselects wav instead.
    private void hideCurrentFormat(String filePath) {
        String currentFormat = StringUtils.getExtension(filePath);
        // mp3 is checked first for every source. Only an mp3 source then moves the check to wav,
        // which unchecks mp3 within the group, and format is assigned by hand there.
        mp3Button.setChecked(true);

        // Matching is exact against the returned extension. An extension that is not listed hides
        // nothing and leaves mp3 selected with format still "mp3".
        switch (currentFormat) {
            case "mp3":
                mp3Button.setVisibility(View.GONE);
                wavButton.setChecked(true);
                format = "wav";
                break;
            case "wav":
                wavButton.setVisibility(View.GONE);
                break;
            case "aac":
                aacButton.setVisibility(View.GONE);
                break;
            case "m4a":
                m4aButton.setVisibility(View.GONE);
                break;
            case "amr":
                amrButton.setVisibility(View.GONE);
                break;
            case "flac":
                flacButton.setVisibility(View.GONE);
                break;
            case "opus":
                opusButton.setVisibility(View.GONE);
                break;
            case "wma":
                wmaButton.setVisibility(View.GONE);
                break;
            case "ogg":
                oggButton.setVisibility(View.GONE);
                break;
        }
    }



    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Receives the display name, source path and generated output path after confirm, once the
     * event has been posted.
     */
    public interface BaseMvpActivity2 {
        void onFormatSelected(String fileName, String filePath, String outPath);
    }

    /**
     * Returns this for chaining. It must be set before confirm is pressed for the callback to run.
     */
    public FormatSelectDialog setCallback(BaseMvpActivity2 callback) {
        this.callback = callback;
        return this;
    }

}
