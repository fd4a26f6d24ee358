/*
 * Reads a whole MP3 into memory, walks it header by header from the end of any ID3v2 tag, and
 * copies to a new file the frames that lie fully inside a time span. frameLength both recognises a
 * header and gives the step to the next one. samplesPerFrame over sampleRate gives each frame's
 * duration, which the walk sums into a running clock. version and layer decode header bits that
 * the table lookups and both length formulas share.
 */
package com.appjoinercuttermusic.soundfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Cuts an MP3 by whole MPEG audio frames, with no decoding: each frame's length and duration come
 * from its 4-byte header (MPEG version, layer, bitrate, sample rate, padding).
 */
public class SoundFile {

    /** Bitrates in kbit/s by bitrate index: MPEG-1 layers I, II, III, then MPEG-2/2.5 layer I, layers II and III. */
    private static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
    };
    /** Sample rates in Hz by sample-rate index: MPEG-1, MPEG-2, MPEG-2.5. */
    private static final int[][] SAMPLE_RATES = {{44100, 48000, 32000}, {22050, 24000, 16000}, {11025, 12000, 8000}};

    /**
     * Writes to target the whole frames of source that lie between startSeconds and endSeconds, and
     * returns how many. With no frame there, nothing is written and an IOException says so.
     */
    public static int cut(File source, File target, double startSeconds, double endSeconds) throws IOException {
        byte[] data = Files.readAllBytes(source.toPath());
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        int frames = 0;
        double time = 0;
        // Audio starts after the tag; with no tag the walk starts at byte 0.
        int pos = id3v2Length(data);
        // Four bytes must remain so the header reads at pos + 1 and pos + 2 stay in bounds; the
        // walk stops once the clock reaches the end time.
        while (pos + 4 <= data.length && time < endSeconds) {
            int length = frameLength(data, pos);
            if (length <= 0) {
                pos++; // not a frame header: look for the next one
                continue;
            }
            // A frame cut short by the end of the file is left out and ends the walk.
            if (pos + length > data.length) {
                break;
            }
            double duration = (double) samplesPerFrame(data, pos) / sampleRate(data, pos);
            // Only frames wholly inside the span are kept, so a frame that begins just before the
            // start time, or runs past the end time, is skipped even if most of it lies inside.
            if (time >= startSeconds && time + duration <= endSeconds) {
                part.write(data, pos, length);
                frames++;
            }
            // The clock advances for every whole frame, kept or not, but never for bytes skipped
            // as non-headers.
            time += duration;
            pos += length;
        }
        // The target is created only when at least one frame was kept, so a failed cut leaves no
        // empty file behind.
        if (frames == 0) {
            throw new IOException("No MPEG audio between " + startSeconds + " s and " + endSeconds + " s");
        }
        try (OutputStream out = new FileOutputStream(target)) {
            part.writeTo(out);
        }
        return frames;
    }

    /** The length of an ID3v2 tag at the start of the file, header and footer included, else 0. */
    static int id3v2Length(byte[] data) {
        if (data.length < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return 0;
        }
        // Seven bits per byte: bytes 00 00 02 01 give 2 << 7 | 1 = 257, so the tag takes 10 + 257
        // = 267 bytes without a footer.
        int size = (data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f);
        // Bit 0x10 of the flags byte marks a 10-byte footer after the tag body.
        boolean footer = (data[5] & 0x10) != 0;
        return 10 + size + (footer ? 10 : 0);
    }

    /** 0 = MPEG-1, 1 = MPEG-2, 2 = MPEG-2.5, -1 = reserved. */
    private static int version(byte[] data, int pos) {
        // The two version bits of the second header byte; value 1 is reserved.
        switch ((data[pos + 1] >> 3) & 3) {
            case 3: return 0;
            case 2: return 1;
            case 0: return 2;
            default: return -1;
        }
    }

    /** 1, 2 or 3, or 0 for the reserved value. */
    private static int layer(byte[] data, int pos) {
        // Layer bits 3, 2 and 1 map to layers 1, 2 and 3, and 0 wraps to 0 through the modulo.
        return (4 - ((data[pos + 1] >> 1) & 3)) % 4;
    }

    /**
     * Reached only after frameLength accepted the header, so the version is not -1 and the index
     * is below 3.
     */
    private static int sampleRate(byte[] data, int pos) {
        return SAMPLE_RATES[version(data, pos)][(data[pos + 2] >> 2) & 3];
    }

    private static int samplesPerFrame(byte[] data, int pos) {
        int layer = layer(data, pos);
        if (layer == 1) {
            return 384;
        }
        // MPEG-2 and 2.5 layer III frames hold 576 samples, half of MPEG-1 layer III; layer II
        // always holds 1152.
        return layer == 3 && version(data, pos) != 0 ? 576 : 1152;
    }

    /** The frame's length in bytes from its header at pos, or 0 where no valid header stands. */
    static int frameLength(byte[] data, int pos) {
        // Eleven set sync bits: all of the first byte and the top three of the second.
        if ((data[pos] & 0xff) != 0xff || (data[pos + 1] & 0xe0) != 0xe0) {
            return 0;
        }
        int version = version(data, pos);
        int layer = layer(data, pos);
        int bitrateIndex = (data[pos + 2] >> 4) & 0xf;
        int sampleRateIndex = (data[pos + 2] >> 2) & 3;
        // A reserved or unusable field rejects the position, so the walk moves on by one byte.
        if (version < 0 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
            return 0;
        }
        int table = version == 0 ? layer - 1 : (layer == 1 ? 3 : 4);
        int bitrate = BITRATES[table][bitrateIndex] * 1000;
        int sampleRate = SAMPLE_RATES[version][sampleRateIndex];
        int padding = (data[pos + 2] >> 1) & 1;
        if (layer == 1) {
            return (12 * bitrate / sampleRate + padding) * 4;
        }
        // For MPEG-1 layer III at 128 kbit/s and 44100 Hz, 1152 / 8 = 144 and 144 * 128000 / 44100
        // = 417 after integer division, plus one with padding.
        return samplesPerFrame(data, pos) / 8 * bitrate / sampleRate + padding;
    }
}
