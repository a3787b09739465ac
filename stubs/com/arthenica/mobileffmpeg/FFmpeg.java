// Stand-in for mobile-ffmpeg 4.x (com.arthenica.mobileffmpeg), not served by any registry: only the members this app calls.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the system's ffmpeg / ffprobe programs (Debian's /usr/bin/ffmpeg on the build host) through
 * ProcessBuilder. execute blocks until the command ends and returns its exit code; while it runs,
 * every "time=" progress line is handed to Config's statistics callback in milliseconds.
 */
public class FFmpeg {

    private static final int RETURN_CODE_FAILURE = 1;
    private static final int RETURN_CODE_CANCEL = 255;
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private FFmpeg() {
    }

    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        // Unlike mobile-ffmpeg, which runs its bundled FFmpeg library inside the app's process,
        // this stub starts an external ffmpeg program as a child process and puts -nostdin,
        // -hide_banner and -stats before the caller's arguments; if that program cannot be
        // started, the result is 1.
        command.add("ffmpeg");
        command.add("-nostdin");
        command.add("-hide_banner");
        command.add("-stats");
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            return RETURN_CODE_FAILURE;
        }
        try {
            readProgress(process.getInputStream());
            return process.waitFor();
        } catch (IOException e) {
            process.destroy();
            return RETURN_CODE_FAILURE;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        }
    }

    /** Reads the duration with ffprobe; null if the file cannot be probed. */
    public static MediaInformation getMediaInformation(String path) {
        try {
            // Unlike the library, this stub runs an external ffprobe program and keeps only the
            // duration, format name, overall bit rate and each stream's sample rate; no other
            // stream details are read.
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration,format_name,bit_rate:stream=sample_rate", "-of", "default=noprint_wrappers=1", path)
                    .redirectErrorStream(true).start();
            String output = readAll(process.getInputStream()).trim();
            if (process.waitFor() != 0) {
                return null;
            }
            Long duration = null;
            String format = null;
            Long bitrate = null;
            List<StreamInformation> streams = new ArrayList<>();
            for (String line : output.split("\n")) {
                String[] pair = line.trim().split("=", 2);
                if (pair.length < 2 || pair[1].equals("N/A")) {
                    continue;
                }
                if (pair[0].equals("duration")) {
                    duration = Math.round(Double.parseDouble(pair[1]) * 1000);
                } else if (pair[0].equals("bit_rate")) {
                    bitrate = Long.parseLong(pair[1]);
                } else if (pair[0].equals("format_name")) {
                    format = pair[1];
                } else if (pair[0].equals("sample_rate")) {
                    streams.add(new StreamInformation(Long.parseLong(pair[1])));
                }
            }
            return duration == null ? null : new MediaInformation(duration, format, streams, bitrate);
        } catch (IOException | NumberFormatException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    // ffmpeg ends its progress lines with '\r', other lines with '\n'.
    private static void readProgress(InputStream in) throws IOException {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\r' || c == '\n') {
                parseLine(line.toString());
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        parseLine(line.toString());
    }

    private static void parseLine(String line) {
        Matcher m = TIME.matcher(line);
        if (!m.find()) {
            return;
        }
        double ms = (Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60
                + Double.parseDouble(m.group(4))) * 1000;
        if (!m.group(1).isEmpty()) {
            ms = -ms;
        }
        Config.statistics(new Statistics((int) Math.round(ms)));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
