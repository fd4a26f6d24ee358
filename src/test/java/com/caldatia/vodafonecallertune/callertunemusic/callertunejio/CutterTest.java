/*
 * Tests SoundFile.cut and the cutter screen on generated MP3 data from frames(). Each 417-byte
 * frame starts with the same four-byte header and is otherwise filled with its own index, so a
 * misplaced cut shows in a byte comparison. Cut times are whole seconds, and a cut keeps only the
 * frames that lie wholly inside the range.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.widget.EditText;

import com.appjoinercuttermusic.soundfile.MainActivity;
import com.appjoinercuttermusic.soundfile.SoundFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** MPEG-1 Layer III frames at 128 kbit/s and 44.1 kHz: 417 bytes and 1152 samples (26.1 ms) each. */
@RunWith(RobolectricTestRunner.class)
public class CutterTest {
    private static final int FRAME = 417;

    private static byte[] frames(int count) {
        byte[] data = new byte[count * FRAME];
        for (int i = 0; i < count; i++) {
            // Filling with (byte) i keeps frames distinct for up to 256 frames; the header then
            // overwrites each frame's first four bytes.
            Arrays.fill(data, i * FRAME, (i + 1) * FRAME, (byte) i);
            System.arraycopy(new byte[]{(byte) 0xff, (byte) 0xfb, (byte) 0x90, 0}, 0, data, i * FRAME, 4);
        }
        return data;
    }

    private static File write(File file, byte[] data) throws Exception {
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void cuttingOneToTwoSecondsKeepsJustTheFramesOfThatSecond() throws Exception {
        byte[] tune = frames(100);
        File out = File.createTempFile("cut", ".mp3");
        // frame 39 is the first to start at 1 s or later, frame 75 the last to end by 2 s
        assertEquals(37, SoundFile.cut(write(File.createTempFile("tune", ".mp3"), tune), out, 1, 2));
        // The end index of copyOfRange is exclusive, so 39*FRAME to 76*FRAME covers frames 39
        // through 75.
        assertArrayEquals(Arrays.copyOfRange(tune, 39 * FRAME, 76 * FRAME), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void anId3v2TagBeforeTheFirstFrameIsSkipped() throws Exception {
        // An 18-byte ID3v2 tag: a ten-byte header whose size field gives eight bytes of body. The
        // body holds the same four bytes that frames() puts at each frame start, so the cutter
        // must skip the tag by its declared size rather than at the first such bytes.
        byte[] tag = {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 8, (byte) 0xff, (byte) 0xfb, (byte) 0x90, 0, 1, 2, 3, 4};
        byte[] tune = frames(50);
        byte[] file = Arrays.copyOf(tag, tag.length + tune.length);
        System.arraycopy(tune, 0, file, tag.length, tune.length);
        File out = File.createTempFile("cut", ".mp3");
        SoundFile.cut(write(File.createTempFile("tagged", ".mp3"), file), out, 0, 1);
        // Each frame lasts about 26.12 ms. Frame 37 ends at 38 × 26.12 ≈ 992.6 ms, while frame 38
        // would end at ≈ 1018.8 ms, so a cut from 0 to 1 s keeps frames 0 through 37.
        assertArrayEquals(Arrays.copyOfRange(tune, 0, 38 * FRAME), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void theScreenCutsAValidPartAndRefusesAnEndBeforeTheStart() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "SetCallerTune");
        folder.mkdirs();
        write(new File(folder, "song.mp3"), frames(100));
        MainActivity cutter = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText start = cutter.findViewById(R.id.etStart);
        EditText end = cutter.findViewById(R.id.etEnd);

        start.setText("1");
        end.setText("2");
        cutter.findViewById(R.id.btnCut).performClick();
        File cut = new File(folder, "song_cut_1-2.mp3");
        // Thirty-seven frames of 417 bytes, the same frames as the direct cut in the first test;
        // the file name carries the start and end seconds.
        assertEquals(37 * FRAME, cut.length());
        assertEquals("Saved to " + cut.getPath(), ShadowToast.getTextOfLatestToast());

        start.setText("3");
        cutter.findViewById(R.id.btnCut).performClick();
        assertEquals("The end must come after the start", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "song_cut_3-2.mp3").exists());
        // Only song.mp3 and the 1-2 cut exist, so the refused cut wrote nothing.
        assertEquals(2, folder.list().length);
    }
}
