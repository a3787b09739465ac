/*
 * Shows a popup menu of actions for one audio file and forwards the chosen action, with that file,
 * to a listener the host sets. The constructor looks up each row and label, sets row visibility
 * from the file type and a presenter flag, and wires each row so that a click closes the popup
 * before calling the matching listener method. Each time the popup is shown, showPopupWindow
 * recolors the share, export and upload rows from presenter account checks, while setBean swaps
 * the file and reapplies visibility. The view built in onCreateContentView is also the one the
 * show and dismiss animators run on.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.widget.popup.CallSuper;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.voice.text.core.util.settings.BasePresenter;
import app.common.ui.decor.DebouncedClickListener;

public class FileMorePopup extends BasePopupWindow {

    /**
     * Kept so showPopupWindow can read color resources.
     */
    public Context context;
    public BaseMvpActivity2 hostContext;
    public View contentView;
    /**
     * Read at click time through FileMorePopup.this.bean, so after setBean the clicks carry the
     * new file.
     */
    public AudioFileBean bean;
    public LinearLayout renameLayout;
    public LinearLayout moveLayout;
    public LinearLayout editLayout;
    public LinearLayout deleteLayout;
    public LinearLayout switchTextLayout;
    public LinearLayout exportLayout;
    public LinearLayout uploadLayout;
    public LinearLayout shareLayout;
    public LinearLayout sittingLayout;

    public ImageView exportIcon;
    public ImageView uploadIcon;
    public ImageView shareIcon;
    public TextView uploadText;
    public TextView shareText;
    public TextView exportText;
    public TextView cancelText;
    /**
     * Context must be a BaseMvpActivity2, because the constructor casts it and would throw a
     * ClassCastException otherwise. The bean must be non-null since updateMenuVisibility reads its
     * file type right away.
     */
    public FileMorePopup(Context context,AudioFileBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        hostContext = (BaseMvpActivity2) context;
        renameLayout = findViewById(R.id.ll_more_rename);
        moveLayout = findViewById(R.id.ll_more_move);
        editLayout = findViewById(R.id.ll_more_edit);
        deleteLayout = findViewById(R.id.ll_more_del);
        switchTextLayout = findViewById(R.id.ll_more_switchText);
        exportLayout = findViewById(R.id.ll_more_export);
        uploadLayout = findViewById(R.id.ll_more_upload);
        shareLayout = findViewById(R.id.ll_more_share);
        sittingLayout = findViewById(R.id.ll_more_sitting);
        exportIcon = findViewById(R.id.iv_export);
        uploadIcon = findViewById(R.id.iv_upload);
        shareIcon = findViewById(R.id.iv_share);
        uploadText = findViewById(R.id.tv_upload);
        shareText = findViewById(R.id.tv_share);
        exportText = findViewById(R.id.tv_export);
        cancelText = findViewById(R.id.tv_cancel);
        // Must come after the lookups above, since it touches the row fields and reads bean;
        // calling it earlier would reach null views.
        updateMenuVisibility();

        // Each row handler dismisses first, then forwards the current bean; with no listener set,
        // a click only closes the popup. None of these handlers check the VIP or quota state that
        // showPopupWindow displays, so a row styled yellow still forwards its action.
        renameLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onRename(FileMorePopup.this.bean);
                }
            }
        });
        moveLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onMove(FileMorePopup.this.bean);
                }
            }
        });
        editLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onEdit(FileMorePopup.this.bean);
                }
            }
        });
        deleteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onDelete(FileMorePopup.this.bean);
                }
            }
        });
        switchTextLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onSwitchText(FileMorePopup.this.bean);
                }
            }
        });
        exportLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onExport(FileMorePopup.this.bean);
                }
            }
        });
        uploadLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onUpload(FileMorePopup.this.bean);
                }
            }
        });
        shareLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener != null) {
                    itemChildClickListener.onShare(FileMorePopup.this.bean);
                }
            }
        });
        // Cancel only dismisses and notifies no listener.
        cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * One callback per action row; each receives the bean held at the moment the row is clicked.
     */
    public interface OnItemChildClickListener{
        void onRename(AudioFileBean bean);
        void onMove(AudioFileBean bean);
        void onEdit(AudioFileBean bean);
        void onDelete(AudioFileBean bean);
        void onSwitchText(AudioFileBean bean);
        void onExport(AudioFileBean bean);
        void onUpload(AudioFileBean bean);
        void onShare(AudioFileBean bean);
    }
    /**
     * Null until setOnItemChildClickListener is called, which is why every handler checks it
     * before use.
     */
    public OnItemChildClickListener itemChildClickListener;
    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener){
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Animates the view created in onCreateContentView; the dismiss animator uses the same
        // view.
        return CallSuper.createShowAnimator(contentView);
    }


    @Override
    public void showPopupWindow() {
        // Styling runs after the base show and on every show, so account state and the bean's file
        // size are read fresh each time.
        super.showPopupWindow();
        // In try mode or without a token, all three rows get the plain black icon and text and the
        // per-feature checks are skipped. Otherwise each row is checked on its own: for example,
        // with a token, try mode off, no VIP, export quota left and enough memory, only share
        // switches to the vip1 icon with yellow text.
        if (BasePresenter.isTrySwitchTextEnabled() || !BasePresenter.hasToken()) {
            shareIcon.setImageResource(R.drawable.file_share_black);
            shareText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
            exportIcon.setImageResource(R.drawable.file_export_black);
            exportText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
            uploadIcon.setImageResource(R.drawable.file_upload_black);
            uploadText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        }else {
            if (BasePresenter.isVip()){
                shareIcon.setImageResource(R.drawable.file_share_black);
                shareText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
            }else {
                shareIcon.setImageResource(R.drawable.vip1);
                shareText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
            }
            if (BasePresenter.hasSurplusExport()){
                exportIcon.setImageResource(R.drawable.file_export_black);
                exportText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
            }else {
                exportIcon.setImageResource(R.drawable.vip1);
                exportText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
            }
            // Upload compares remaining storage against this file's size, so one account can see
            // different upload styles for different files.
            if (BasePresenter.isSurplusMemoryGreaterThan(bean.getFileSize())){
                uploadIcon.setImageResource(R.drawable.file_upload_black);
                uploadText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
            }else {
                uploadIcon.setImageResource(R.drawable.vip1);
                uploadText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
            }

        }
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.createDismissAnimator(contentView);
    }

    /**
     * Reapplies visibility for the new bean but leaves the row colors as they are until the next
     * showPopupWindow.
     */
    public void setBean(AudioFileBean bean) {
        this.bean = bean;
        updateMenuVisibility();
    }

    public void updateMenuVisibility() {
        // When voice text is closed, the switch row is GONE and the sitting row is INVISIBLE;
        // otherwise the sitting row is GONE and the switch row follows the file type. INVISIBLE
        // keeps a row's space in the layout, while GONE removes it.
        if (BasePresenter.isCloseVoicetext()) {
            switchTextLayout.setVisibility(View.GONE);
            sittingLayout.setVisibility(View.INVISIBLE);
        }else {
            switchTextLayout.setVisibility(View.VISIBLE);//转换文字
            // Overrides the line above when fileType is 2.
            switchTextLayout.setVisibility(bean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
            sittingLayout.setVisibility(View.GONE);
        }
        // Rename and delete are shown for every file, whatever its type.
        renameLayout.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.VISIBLE);

        // For fileType 2 these five rows turn INVISIBLE, so with voice text open such a file shows
        // only the rename and delete rows while the others keep their places empty.
        moveLayout.setVisibility(bean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        editLayout.setVisibility(bean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        exportLayout.setVisibility(bean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        uploadLayout.setVisibility(bean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);
        shareLayout.setVisibility(bean.getFileType() == 2 ? View.INVISIBLE : View.VISIBLE);

    }
    @Override
    public View onCreateContentView() {
        // Stored in contentView because both animators need it.
        contentView = createPopupById(R.layout.popup_more);
        return contentView;

    }
}
