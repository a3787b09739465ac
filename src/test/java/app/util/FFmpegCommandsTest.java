package app.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FFmpegCommandsTest {

    @Test
    public void rawPcmIsDescribedBeforeTheInputAndTheOutputIsOverwritten() {
        assertArrayEquals(new String[]{"-f", "s16le", "-ar", "16000", "-ac", "1", "-i", "in.pcm", "-y", "out.wav"},
                FFmpegCommands.pcmToWavArgs("in.pcm", "out.wav", 16000, 1));
    }

    @Test
    public void formatConversionSetsRateAndFormat() {
        assertArrayEquals(new String[]{"-i", "a.wav", "-ar", "8000", "-f", "mp3", "a.mp3"},
                FFmpegCommands.convertFormatArgs("a.wav", "a.mp3", "mp3", 8000));
        assertArrayEquals(new String[]{"-i", "a.caf", "a.wav"}, FFmpegCommands.passThroughArgs("a.caf", "a.wav"));
        assertArrayEquals(new String[]{"-i", "a.wav", "-f", "aac", "a.aac"}, FFmpegCommands.containerArgs("a.wav", "a.aac", "aac"));
        assertArrayEquals(new String[]{"-i", "a.wav", "-ar", "8000", "-ac", "1", "b.wav"}, FFmpegCommands.resampleArgs("a.wav", "b.wav", 8000));
    }

    @Test
    public void cutsSeekTheInput() {
        assertArrayEquals(new String[]{"-ss", "00:00:01.000", "-to", "00:00:02.500", "-i", "a.wav", "b.wav"},
                FFmpegCommands.sliceByTimeArgs("a.wav", "b.wav", "00:00:01.000", "00:00:02.500"));
        assertArrayEquals(new String[]{"-ss", "3", "-t", "4", "-i", "a.mp3", "-acodec", "copy", "b.mp3"},
                FFmpegCommands.copyCutArgs("a.mp3", "b.mp3", "3", "4"));
        assertArrayEquals(new String[]{"-ss", "00:00:00.000", "-t", "60", "-i", "a.wav", "-f", "wav", "-ar", "8000", "-ac", "1", "-y", "b.wav"},
                FFmpegCommands.cutWavArgs("a.wav", "b.wav", 60));
    }

    @Test
    public void filtersAndJoins() {
        assertArrayEquals(new String[]{"-i", "a.wav", "-filter_complex", "[0:a]atempo=1.5[a]", "-map", "[a]", "b.wav"},
                FFmpegCommands.tempoArgs("1.5", "a.wav", "b.wav"));
        assertArrayEquals(new String[]{"-i", "concat:a.mp3|b.mp3", "-acodec", "copy", "c.mp3"},
                FFmpegCommands.concatArgs("a.mp3", "b.mp3", "c.mp3"));
        assertArrayEquals(new String[]{"-i", "a.wav", "-i", "b.wav", "-filter_complex", "[0:0][1:0]concat=n=2:v=0:a=1[out]", "-map", "[out]", "c.wav"},
                FFmpegCommands.mergeArgs("a.wav", "b.wav", "c.wav"));
        assertArrayEquals(new String[]{"-i", "a.mp3", "-map", "0", "-c:v", "copy", "-af", "areverse", "b.mp3"},
                FFmpegCommands.reverseArgs("a.mp3", "b.mp3"));
        assertArrayEquals(new String[]{"-i", "a.wav", "-af", "pan=stereo|c0=c0|c1=-1*c1", "-ac", "1", "b.wav"},
                FFmpegCommands.invertRightChannelArgs("a.wav", "b.wav"));
        assertArrayEquals(new String[]{"-i", "a.wav", "-af", "hqdn3d", "b.wav"}, FFmpegCommands.denoiseArgs("a.wav", "b.wav"));
    }
}
