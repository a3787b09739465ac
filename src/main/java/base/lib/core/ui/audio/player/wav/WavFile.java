/*
 * Parses a RIFF/WAVE file by walking its chunks. It checks the 12-byte header, takes channels,
 * sample rate and bit depth from the fmt chunk, and skips any other chunk. It reads the data chunk
 * in 64 KiB steps with progress reports, then hands the bytes to setPcm. Only 16-bit PCM, plain or
 * extensible, is accepted.
 */
package base.lib.core.ui.audio.player.wav;

import java.io.IOException;
import java.io.RandomAccessFile;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;

/**
 * A WAV file read straight from its PCM data (16-bit), for the waveform editor.
 */
public class WavFile extends SoundFile {

    /**
     * Null when the file name does not end in .wav.
     */
    public static WavFile create(String path, ProgressListener listener) throws IOException {
        // Only the file name is checked here; read validates the content.
        if (!path.toLowerCase().endsWith(".wav")) {
            return null;
        }
        WavFile wavFile = new WavFile();
        wavFile.format = "wav";
        // try-with-resources closes the file even when read throws.
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            wavFile.read(file, listener);
        }
        return wavFile;
    }

    private void read(RandomAccessFile file, ProgressListener listener) throws IOException {
        byte[] header = new byte[12];
        file.readFully(header);
        if (!new String(header, 0, 4, "US-ASCII").equals("RIFF") || !new String(header, 8, 4, "US-ASCII").equals("WAVE")) {
            throw new IOException("Not a WAV file");
        }
        int bits = 0;
        byte[] chunk = new byte[8];
        // A file that ends before a data chunk is found makes readFully throw EOFException.
        while (true) {
            file.readFully(chunk);
            String id = new String(chunk, 0, 4, "US-ASCII");
            // Masked to an unsigned 32-bit value, since the chunk size field is unsigned.
            long size = littleEndian(chunk, 4, 4) & 0xFFFFFFFFL;
            if (id.equals("fmt ")) {
                byte[] fmt = new byte[(int) size];
                file.readFully(fmt);
                // Offsets 0, 2, 4 and 14 of the fmt body hold the format tag, channel count,
                // sample rate and bits per sample.
                int tag = littleEndian(fmt, 0, 2);
                channels = littleEndian(fmt, 2, 2);
                sampleRate = littleEndian(fmt, 4, 4);
                bits = littleEndian(fmt, 14, 2);
                // Tag 1 is plain PCM and 0xFFFE is the extensible header; any other tag, or a
                // depth other than 16, is refused.
                if ((tag != 1 && tag != 0xFFFE) || bits != 16) {
                    throw new IOException("Only 16-bit PCM WAV is read");
                }
            } else if (id.equals("data")) {
                // bits is still 0 only when no fmt chunk has come before the data.
                if (bits == 0) {
                    throw new IOException("WAV data before its format");
                }
                // A declared size larger than what is left in the file is cut to the remaining
                // bytes.
                int length = (int) Math.min(size, file.length() - file.getFilePointer());
                byte[] pcm = new byte[length];
                int read = 0;
                while (read < length) {
                    int n = file.read(pcm, read, Math.min(65536, length - read));
                    if (n < 0) {
                        break;
                    }
                    read += n;
                    // A false return from the listener stops reading early, and the bytes read so
                    // far are still kept.
                    if (listener != null && !listener.onProgress(read / (double) length)) {
                        break;
                    }
                }
                // read, not length, is passed, so a short or cancelled read counts only the bytes
                // actually filled.
                setPcm(pcm, read);
                return;
            } else {
                // Chunks are padded to an even length, so an odd size skips one extra byte: a
                // 5-byte chunk skips 6.
                file.seek(file.getFilePointer() + size + (size % 2));
            }
        }
    }

    /**
     * Example: bytes 0x44, 0xAC, 0x00, 0x00 give 0x0000AC44, which is 44100; the loop starts at
     * the last byte so each shift moves earlier bytes lower.
     */
    private static int littleEndian(byte[] b, int offset, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (b[offset + i] & 0xFF);
        }
        return value;
    }
}
