/*
 * Kinds of file the file manager sorts entries into, directories included.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean;

public enum FileType {
    /**
     * 以下是文件类型
     */
    directory, txt, zip, video, music, image, apk, other;

    FileType() {

    }
}
