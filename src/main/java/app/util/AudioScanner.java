/*
 * Builds lists of LocalAudioFileBean entries for local audio. Each entry holds a name without
 * extension, a duration, a size, and either a file path or a document URI. queryAudioFiles reads
 * the MediaStore audio table. scanDirs walks the given directories breadth-first, through
 * DocumentFile from API 30 onward and through java.io.File below that. scanDirsRecursive walks
 * each given directory with File only. A flag in scanDirs chooses between keeping only supported
 * formats and keeping everything except the .dat and .x3m cases. Each method returns a new list,
 * which is empty when nothing qualifies.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.audio.base.ui.BasePresenter;
import app.audio.core.ui.util.media.SupportedFormats;

import lib.common.base.utils.FileUtils;
import com.blankj.utilcode.util.UriUtils;

public class AudioScanner {

    /**
     * Returns one bean per MediaStore audio row whose DATA path is a file with a non-empty base
     * name and a supported extension. A null cursor yields an empty list.
     */
    public static List<LocalAudioFileBean> queryAudioFiles() {
        List<LocalAudioFileBean> audioList = new ArrayList<>();

        // 查询保存音频的数据库
        Cursor cursor = BasePresenter.getContext().getContentResolver().query(
                // 音频资源库的URI
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                // 查询到的音频按照是否为音乐的方式升序
                MediaStore.Audio.Media.IS_MUSIC
        );


        // 确保安全退出
        if (cursor != null) {
            // moveToNext returns false once past the last row, so an empty table skips the loop.
            while (cursor.moveToNext()) {// 开始查询

                // A bean is created for every row but added only when the checks below pass.
                LocalAudioFileBean audioFileBean = new LocalAudioFileBean();

                // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing,
                // and nothing here catches it.
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);// 获取路径索引
                String path = cursor.getString(dataIndex);// 获取路径

                if (FileUtils.isFile(path)) {// 判断路径是否为文件才继续
                    String fileName = FileNameUtils.getFileName(path);
                    fileName = FileNameUtils.removeExtension(fileName);
                    String fileEX = FileNameUtils.getExtension(path);
                    if (!FileNameUtils.isEmpty(fileName) && SupportedFormats.isSupported(fileEX)) {//判断文件名是否为空
                        audioFileBean.path = path;//获取路径
                        audioFileBean.name = fileName;

                        // DURATION is in milliseconds and is read as an int; SIZE is read as a
                        // long in bytes.
                        int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);//获取音频时长索引
                        audioFileBean.duration = cursor.getInt(durationIndex);//设置音频时长
                        int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);//获取音频大小索引
                        audioFileBean.size = cursor.getLong(sizeIndex);

                        audioList.add(audioFileBean);// 添加到音频集合
                    }

                }

            }
            // The cursor is closed once every row has been read.
            cursor.close();
        }
        return audioList;
    }

    /**
     * Collects audio beans from the directories in dirs. With isDire true it keeps only supported
     * formats; otherwise it keeps every file except those that the .dat and .x3m tests exclude.
     */
    public static List<LocalAudioFileBean> scanDirs(Context context, boolean isDire, List<String> dirs) {
        List<LocalAudioFileBean> fileList = new ArrayList<>();
        // From API 30 the scan goes through a document tree and fills uri. Below that it uses
        // java.io.File and fills path instead.
        if (Build.VERSION.SDK_INT >= 30) {
            //        遍历文件夹
            DocumentFile pickedDir = DocumentFile.fromTreeUri(context, Uri.parse(PathUtils.buildPath(PathUtils.EXTERNAL_ROOT + "Android/data")));

            DocumentFile[] files = pickedDir.listFiles();
            LinkedList<DocumentFile> tempList = new LinkedList<>();
            // Every top-level subdirectory is queued unconditionally, and files directly at this
            // level are not collected.
            for (DocumentFile file : files) {
                if (file.isDirectory()) {
                    tempList.add(file);
                }
            }
            while (!tempList.isEmpty()) {
                // Breadth-first: directories come off the head of the queue and matching
                // subdirectories are appended to its tail.
                DocumentFile tempfile = tempList.removeFirst();
                for (DocumentFile tempfile1 : tempfile.listFiles()) {
                    boolean needadd = false;
                    for (String str : dirs) {
                        str = PathUtils.normalize(str);
                        // A child matches when either string contains the other, so the walk
                        // follows both the ancestors and the descendants of a requested directory.
                        // For a requested a/b, the children a, a/b and a/b/c pass, but a/x does
                        // not.
                        if (tempfile1.getUri().toString().contains(str) || str.contains(tempfile1.getUri().toString())) {
                            needadd = true;
                            break;
                        }
                    }
                    // needadd only decides whether to descend into a directory. Files are taken
                    // from every directory that was dequeued, whether it matched or not.
                    if (tempfile1.isDirectory()) {
                        if (needadd)
                            tempList.add(tempfile1);
                    } else {
                        String str = tempfile1.getName();
                        String fileName = FileNameUtils.getFileName(str);
                        fileName = FileNameUtils.removeExtension(fileName);
                        // The resolved path is used only for the format check in the isDire
                        // branch.
                        String path = UriUtils.uri2File(tempfile1.getUri()).getPath();
                        path = FileUtils.toRealPath(path);
                        if (isDire) {
                            if (!FileNameUtils.isEmpty(fileName) && SupportedFormats.isSupported(path)) {
                                LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                mLocalAudioFileBean.uri = tempfile1.getUri();
                                mLocalAudioFileBean.name = fileName;
                                // Beans from this branch carry uri and leave path unset, and the
                                // duration is read through the document URI.
                                mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, tempfile1.getUri());
                                mLocalAudioFileBean.size = tempfile1.length();
                                fileList.add(mLocalAudioFileBean);
                            }
                        } else {
                            // Without isDire, every file is kept except names ending in .dat or
                            // .x3m.
                            if (!tempfile1.getName().endsWith(".dat") && !tempfile1.getName().endsWith(".x3m")) {
                                LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                mLocalAudioFileBean.uri = tempfile1.getUri();
                                mLocalAudioFileBean.name = fileName;
                                mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, tempfile1.getUri());
                                mLocalAudioFileBean.size = tempfile1.length();
                                fileList.add(mLocalAudioFileBean);
                            }
                        }
                    }
                }
            }
        } else {
            //        遍历文件夹
            LinkedList<File> listDir = new LinkedList<>();
            // Direct children of each valid directory are handled first. Their subdirectories go
            // into one queue shared by all entries of dirs, and the queue is drained after this
            // loop.
            for (String str : dirs) {
                File file = new File(str);
                if (AudioFileChecker.isValidDir(file)) {
                    File[] files = file.listFiles();
                    // A null listing, from an unreadable directory or an I/O error, or an empty
                    // listing skips the directory.
                    if (files != null && files.length > 0) {
                        for (File temp : file.listFiles()) {
                            if (!temp.isDirectory()) {
                                String path = temp.getPath();
                                String fileName = FileNameUtils.getFileName(path);
                                fileName = FileNameUtils.removeExtension(fileName);
                                String fileEX = FileNameUtils.getExtension(path);
                                if (isDire) {
                                    if (!FileNameUtils.isEmpty(fileName) && SupportedFormats.isSupported(fileEX)) {
                                        LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                        mLocalAudioFileBean.path = temp.getPath();
                                        mLocalAudioFileBean.name = fileName;
                                        mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, temp);
                                        mLocalAudioFileBean.size = temp.length();
                                        fileList.add(mLocalAudioFileBean);
                                    }
                                } else {
                                    // This test excludes any path containing .dat anywhere, not
                                    // only as its ending, and any path ending in .x3m.
                                    if (!temp.getPath().contains(".dat") && !temp.getPath().endsWith(".x3m")) {
                                        LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                        mLocalAudioFileBean.path = temp.getPath();
                                        mLocalAudioFileBean.name = fileName;
                                        mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, temp);
                                        mLocalAudioFileBean.size = temp.length();
                                        fileList.add(mLocalAudioFileBean);
                                    }
                                }
                            } else {
                                // Subdirectories are queued rather than visited here, so trees of
                                // any depth are walked without recursion.
                                listDir.add(temp);
                            }
                            String aa = ("listdir.size():" + listDir.size());
                        }
                    }
                }
            }
            // Breadth-first over all queued directories; an unreadable subdirectory, for which
            // listFiles returns null, is skipped.
            while (!listDir.isEmpty()) {
                File tempfile = listDir.removeFirst();
                File[] subFiles = tempfile.listFiles();
                if (subFiles == null) continue;
                for (File temp : subFiles) {
                    if (temp.isDirectory()) {
                        // Every visited directory and file is printed to standard output.
                        System.out.println("文件夹:" + temp.getAbsolutePath());
                        listDir.add(temp);
                    } else {
                        System.out.println("文件:" + temp.getAbsolutePath());
                        String path = temp.getPath();
                        String fileName = FileNameUtils.getFileName(path);
                        fileName = FileNameUtils.removeExtension(fileName);
                        String fileEX = FileNameUtils.getExtension(path);
                        // The same per-file rules apply as at the first level above.
                        if (isDire) {
                            if (!FileNameUtils.isEmpty(fileName) && SupportedFormats.isSupported(fileEX)) {
                                LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                mLocalAudioFileBean.path = temp.getPath();
                                mLocalAudioFileBean.name = fileName;
                                mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, temp);
                                mLocalAudioFileBean.size = temp.length();
                                fileList.add(mLocalAudioFileBean);
                            }
                        } else {
                            if (!temp.getPath().contains(".dat") && !temp.getPath().endsWith(".x3m")) {
                                LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                mLocalAudioFileBean.path = temp.getPath();
                                mLocalAudioFileBean.name = fileName;
                                mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, temp);
                                mLocalAudioFileBean.size = temp.length();
                                fileList.add(mLocalAudioFileBean);
                            }
                        }
                    }
                }
            }
        }
        return fileList;
    }


    /**
     * Always keeps only supported formats, like scanDirs with isDire true. Each directory in dirs
     * is walked separately with its own queue, and invalid directories are skipped.
     */
    public static List<LocalAudioFileBean> scanDirsRecursive(Context context, List<String> dirs) {
        List<LocalAudioFileBean> fileList = new ArrayList<>();
//        遍历文件夹

        for (String dirs1 : dirs) {
            File dir = new File(dirs1);
            if (AudioFileChecker.isValidDir(dir)) {
                LinkedList<File> listDir = new LinkedList<>();
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File temp : dir.listFiles()) {
                        if (!temp.isDirectory()) {
                            String path = temp.getPath();
                            String fileName = FileNameUtils.getFileName(path);
                            fileName = FileNameUtils.removeExtension(fileName);
                            String fileEX = FileNameUtils.getExtension(path);
                            // The base name must be non-empty and the extension supported.
                            if (!FileNameUtils.isEmpty(fileName) && SupportedFormats.isSupported(fileEX)) {//判断文件名是否为空
                                LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                mLocalAudioFileBean.path = temp.getPath();
                                mLocalAudioFileBean.name = fileName;
                                mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, temp);
                                mLocalAudioFileBean.size = temp.length();
                                fileList.add(mLocalAudioFileBean);
                            }
                        } else {
                            // A subdirectory is queued and drained by the inner loop before the
                            // next top-level entry, so each top-level subtree is finished in turn.
                            // If A/ is listed before b.mp3, all of A's tree is scanned before
                            // b.mp3 is seen.
                            listDir.add(temp);
                        }
                        String aa = ("listdir.size():" + listDir.size());
                        // The queue is empty each time this loop ends, so for a file entry the
                        // loop does nothing.
                        while (!listDir.isEmpty()) {
                            File tempfile = listDir.removeFirst();
                            File[] subFiles = tempfile.listFiles();
                            // An unreadable subdirectory makes listFiles return null and is
                            // skipped.
                            if (subFiles == null) continue;
                            for (File tempfile1 : subFiles) {
                                if (tempfile1.isDirectory()) {
                                    System.out.println("文件夹:" + tempfile1.getAbsolutePath());
                                    // Directories found deeper are appended to the same queue,
                                    // which makes the walk inside a top-level subtree
                                    // breadth-first.
                                    listDir.add(tempfile1);
                                } else {
                                    System.out.println("文件:" + tempfile1.getAbsolutePath());
                                    String path1 = tempfile1.getPath();
                                    String fileName1 = FileNameUtils.getFileName(path1);
                                    fileName1 = FileNameUtils.removeExtension(fileName1);
                                    String fileEX1 = FileNameUtils.getExtension(path1);
                                    if (!FileNameUtils.isEmpty(fileName1) && SupportedFormats.isSupported(fileEX1)) {//判断文件名是否为空
                                        LocalAudioFileBean mLocalAudioFileBean = new LocalAudioFileBean();
                                        mLocalAudioFileBean.path = tempfile1.getPath();
                                        mLocalAudioFileBean.name = fileName1;
                                        // Duration and size are read for each kept file only.
                                        mLocalAudioFileBean.duration = AudioFileChecker.getDuration(context, tempfile1);
                                        mLocalAudioFileBean.size = tempfile1.length();
                                        fileList.add(mLocalAudioFileBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return fileList;
    }
}
