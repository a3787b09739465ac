/*
 * Builds argument arrays for ffmpeg audio jobs and runs nothing itself. Each method fills a
 * fixed-size String array in the order ffmpeg reads it, leaving out the program name. Options
 * placed before "-i" apply to the input that follows, and options after it apply to the output
 * file. No method checks paths, times or values, so callers must pass valid ones.
 */
package app.util;

public class FFmpegCommands {
    public static String TAG = "打印--FFmpegUtil";


    /**
     * 音频变速处理
     * @param muti 倍数
     */
    public static String[] tempoArgs(String muti,String inputPath,String outputPath) {
        // muti is inserted as text, so "1.5" gives the filter "[0:a]atempo=1.5[a]". -map [a]
        // writes only that filtered audio stream to the output.
        String[] command  = new String[7];
        command[0] = "-i";
        command[1] = inputPath;
        command[2] = "-filter_complex";
        command[3] = "[0:a]atempo=" + muti + "[a]";
        command[4] = "-map";
        command[5] = "[a]";
        command[6] = outputPath;

        return command;
    }
    /**
     * 音频拼接
     */
    public static String[] concatArgs(String inputPathA,String inputPathB,String outputPath) {
        // The concat protocol reads "a|b" as one joined byte stream, and -acodec copy writes it
        // without re-encoding, so both inputs need the same format.
        String[] command  = new String[5];
        command[0] = "-i";
        command[1] = "concat:" + inputPathA + "|" + inputPathB;
        command[2] = "-acodec";
        command[3] = "copy";
        command[4] = outputPath;

        return command;
    }
    /**
     * pcm转wav
     */
    public static String[] pcmToWavArgs(String inputPath, String outputPath, int sampleRate, int channels) {
        // Raw PCM has no header, so the sample format, rate and channel count must come before -i
        // to describe the input. For example, 44100 and 2 match the AudioRecordChecker defaults.
        String[] command = new String[10];
        command[0] = "-f";
        command[1] = "s16le";
        command[2] = "-ar";
        command[3] = String.valueOf(sampleRate);
        command[4] = "-ac";
        command[5] = String.valueOf(channels);
        command[6] = "-i";
        command[7] = inputPath;

        command[8] = "-y";//覆盖同名文件
        command[9] = outputPath;
        return command;
    }

    /**
     * 截取wav文件
     */
    public static String[] cutWavArgs(String inputPath,String outputpath,int jietime) {
        // Keeps jietime seconds from the start, so 30 gives "-t 30". It writes a WAV file at 8000
        // Hz mono and overwrites any existing output.
        String[] command = new String[14];
        command[0] = "-ss";
        command[1] = "00:00:00.000";
        command[2] = "-t";
        command[3] = String.valueOf(jietime);
        command[4] = "-i";
        command[5] = inputPath;

        command[6] = "-f";
        command[7] = "wav";
        command[8] = "-ar";
        command[9] = "8000";
        command[10] = "-ac";
        command[11] = "1";
        command[12] = "-y";
        command[13] = outputpath;
        return command;
    }

    /**
     * ffmpeg -i 12.20pm.wav -ar 8000 -ac 1 tongerji.wav   采样率
     */

    public static String[] resampleArgs(String input,String output,int sampleRate) {
        // Also forces one channel whatever the input has. Unlike the cut methods, it passes no -y.
        String[] command = new String[7];
        command[0] = "-i";
        command[1] = input;
        command[2] = "-ar";
        command[3] = String.valueOf(sampleRate);
        command[4] = "-ac";
        command[5] = "1";
        command[6] = output;
        return command;
    }

    /**
     * 截取开头一段生成单声道音频
     */
    public static String[] cutMonoArgs(String input,String output,int jietime){
            // Same cut as cutWavArgs, but without -f, so ffmpeg picks the container from the
            // output file's extension.
            String[] command = new String[12];
            command[0] = "-ss";
            command[1] = "00:00:00.000";
            command[2] = "-t";
            command[3] = String.valueOf(jietime);
            command[4] = "-i";
            command[5] = input;
            command[6] = "-ar";
            command[7] = "8000";
            command[8] = "-ac";
            command[9] = "1";

            command[10] = "-y";
            command[11] = output;
            return command;

    }

    /**
     * 格式转换
     * @param input 原来的地址
     * @param output 输出地址
     * @param format 格式
     * @param sampleRate 采样率
     * @return command
     */
    public static String[] convertFormatArgs(String input,String output,String format,int sampleRate){
        // Because -f comes after -i, it sets the output container whatever the output extension
        // says.
        String[] command = new String[7];
        command[0] = "-i";
        command[1] = input;
        command[2] = "-ar";
        command[3] = String.valueOf(sampleRate);
        command[4] = "-f";
        command[5] = format; //flv//mp3//ogg//avi//wmv//mp4 //h264//h265
        command[6] = output;
        return command;
    }

    //将CAF ->WAV  直通
    //ffmpeg -i input.caf output.wav
    public static String[] passThroughArgs(String input,String output){
        // ffmpeg picks both the container and the codec from the output extension.
        String[] command = new String[3];
        command[0] = "-i";
        command[1] = input;
        command[2] = output;
        return command;
    }
    //右声道反相后混为单声道
    //ffmpeg -i input.wav -af pan=stereo|c0=c0|c1=-1*c1 -ac 1 output.wav
    public static String[] invertRightChannelArgs(String input,String output){
        // pan keeps the left channel and negates the right one, and -ac 1 then mixes them down to
        // one channel. Sound that is equal in both channels cancels, because L = R gives L - R =
        // 0, and only the difference remains.
        String[] command = new String[7];
        command[0] = "-i";
        command[1] = input;
        command[2] = "-af";
        command[3] = "pan=stereo|c0=c0|c1=-1*c1";
        command[4] = "-ac";
        command[5] = "1";
        command[6] = output;
        return command;
    }
    //按时间截取   ffmpeg -ss 00:00:14.00 -to 00:01:20.80 -i yyv.wav out1.wav
    public static String[] sliceByTimeArgs(String input,String output,String startTime, String endTime){
        // -ss and -to come before -i, so they select the range of the input. Times are passed
        // unchanged as strings such as "00:00:14.00".
        String[] command = new String[7];
        command[0] = "-ss";
        command[1] = startTime;
        command[2] = "-to";
        command[3] = endTime;
        command[4] = "-i";
        command[5] = input;
        command[6] = output;
        return command;
    }

    //反转   ffmpeg -i RosaLaFendue.mp3 -af areverse rose_rev.mp3
    public static String[] reverseArgs(String input,String output){
        // -map 0 keeps every input stream, and -c:v copy passes any video or cover stream through
        // unchanged, while areverse plays the audio backwards.
        String[] command = new String[9];
        command[0] = "-i";
        command[1] = input;
        command[2] = "-map";
        command[3] = "0";
        command[4] = "-c:v";
        command[5] = "copy";
        command[6] = "-af";
        command[7] = "areverse";
        command[8] = output;
        return command;
    }

    //修改音频容器格式
    public static String[] containerArgs(String input,String output,String format){
        // Codecs are left to ffmpeg's default for the chosen format.
        String[] command = new String[5];
        command[0] = "-i";
        command[1] = input;
        command[2] = "-f";
        command[3] = format; //wav aac
        command[4] = output;
        return command;

    }

    //使用copy,都行  这种的复制的音频格式是一样的
    public static String[] copyCutArgs(String input,String output,String time,String duration){
        // With stream copy nothing is re-encoded, so the cut can only fall on packet boundaries
        // and may not match time and duration exactly.
        String[] command = new String[9];
        command[0] = "-ss";
        command[1] = time; //秒
        command[2] = "-t";
        command[3] = duration;
        command[4] = "-i";
        command[5] = input;
        command[6] = "-acodec";
        command[7] = "copy";
        command[8] = output;
        return command;
    }

    /**
     * 降噪
     *   去杂音问题
     */
    public static String[] denoiseArgs(String input,String output) {
        // afftdn is ffmpeg's FFT-based denoise filter, used here with its default settings.
        String[] command = new String[5];
        command[0] = "-i";
        command[1] = input;
        command[2] = "-af";
        command[3] = "afftdn";
        command[4] = output;
        return command;
    }

    /**
     * 音频合并
     */
    public static String[] mergeArgs(String input1,String input2,String output){
        // The concat filter with n=2, v=0 and a=1 joins the first stream of each input end to end
        // into one audio stream labelled [out]. Unlike concatArgs, it decodes and re-encodes
        // instead of joining bytes.
        String[] command = new String[9];
        command[0] = "-i";
        command[1] = input1;
        command[2] = "-i";
        command[3] = input2;
        command[4] = "-filter_complex";
        command[5] = "[0:0][1:0]concat=n=2:v=0:a=1[out]";
        command[6] = "-map";
        command[7] = "[out]";
        command[8] = output;
        return command;
    }


}
