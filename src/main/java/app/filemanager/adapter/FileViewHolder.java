/*
 * Fills one file row from a FileBean: the name, then a child count for directories or an
 * extension-and-size line for other files, then an icon chosen by file type. Only music entries
 * get a visible action button. Its label comes from the owning FileListAdapter's mode, and a tap
 * posts a SelecFileEvent with the file's path on the shared EventBus. Image entries load a preview
 * of the file itself through Glide. Views are looked up once in the constructor and reused each
 * time the holder is recycled and bound again.
 */
package app.filemanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.SelecFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

import java.io.File;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import app.filemanager.adapter.base.BaseAdapter2;
import app.filemanager.adapter.base.BaseRecyclerAdapter;
import app.filemanager.adapter.base.BaseViewHolder2;
import app.framework.base.module.filemanager.adapter.bean.FileBean;
import app.util.StringUtils;
import app.base.library.common.app.EventBus;
import com.bumptech.glide.Glide;

public class FileViewHolder extends BaseViewHolder2<FileViewHolder> {

    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView childCount;
    public TextView btnImport;
    public ImageView enterImage;

    public FileViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.fileIcon);
        name =  itemView.findViewById(R.id.fileName);
        childCount = itemView.findViewById(R.id.fileChildCount);
        size = itemView.findViewById(R.id.fileSize);
        enterImage = itemView.findViewById(R.id.dir_enter_image);
        btnImport = itemView.findViewById(R.id.tv_btn_import);

    }

    @Override
    public void bind(FileViewHolder holder, BaseAdapter2 adapter, int position) {
        // The item is fetched from the adapter at bind time, and the cast requires the adapter to
        // hold FileBean entries.
        final FileBean item = (FileBean) adapter.getItem(position);
        holder.name.setText(item.getName());
        FileType file = item.getFileType();
        // Both branches set every view's visibility because a recycled holder keeps the state of
        // the item it showed before.
        if(file == FileType.directory){
            holder.childCount.setVisibility(View.VISIBLE);
            // The count is followed by a fixed suffix, so a folder with 12 children shows 12 and
            // then that suffix.
            holder.childCount.setText(item.getChildCount() + "项");
            holder.size.setVisibility(View.GONE);
            holder.enterImage.setVisibility(View.VISIBLE);
            holder.btnImport.setVisibility(View.GONE);
        }else{
            holder.childCount.setVisibility(View.GONE);
            holder.size.setVisibility(View.VISIBLE);
            // Extension, two spaces, then the size in the form BaseRecyclerAdapter.formatSize
            // returns.
            holder.size.setText(StringUtils.getExtension(item.getPath()) + "  " + BaseRecyclerAdapter.formatSize(item.getSize()));
            holder.enterImage.setVisibility(View.GONE);
            holder.btnImport.setVisibility(View.GONE);
        }

        if(file == FileType.directory){
            holder.icon.setImageResource(R.drawable.file_icon_dir);
        }else if(file == FileType.music){
            holder.icon.setImageResource(R.drawable.file_music);

            // The first block hid the button for every non-directory, so it is shown again here,
            // and only music rows end with it visible.
            holder.btnImport.setVisibility(View.VISIBLE);
            // The button label depends on the mode the adapter was created with
            int mode = ((FileListAdapter)adapter).getMode();
            // Modes 0, 2, 3 and 5 each set their own label; any other mode leaves the button's
            // current text unchanged.
            switch (mode){
                case 0:
                    holder.btnImport.setText("转文字");
                    break;
                case 3:
                    holder.btnImport.setText("转格式");
                    break;
                case 2:
                    holder.btnImport.setText("去剪辑");
                    break;
                case 5:
                    holder.btnImport.setText("导入");
                    break;
            }

            // A new listener is attached on each bind, and it captures this row's item, so a tap
            // posts the path of the item bound most recently.
            holder.btnImport.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    EventBus.getInstance().post(new SelecFileEvent(item.getPath()));
                }
            });
        }else if(file == FileType.video){
            holder.icon.setImageResource(R.drawable.file_icon_other);
        }else if(file == FileType.txt){
            holder.icon.setImageResource(R.drawable.file_icon_other);
        }else if(file == FileType.zip){
            holder.icon.setImageResource(R.drawable.file_icon_other);
        }else if(file == FileType.image){
            // The image file at the item's path becomes the icon, instead of a fixed drawable.
            Glide.with(holder.itemView.getContext()).load(new File(item.getPath())).into(holder.icon);
        }else if(file == FileType.apk){
            holder.icon.setImageResource(R.drawable.file_icon_other);
        }else{
            holder.icon.setImageResource(R.drawable.file_icon_other);
        }

    }
}
