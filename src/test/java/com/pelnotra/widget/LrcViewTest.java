/*
 * Loads .lrc text into an LrcView that is laid out 400 by 2000, then draws it on a Canvas subclass
 * that records each drawText call. Lines are sorted by their y position, and a line counts as
 * highlighted when no other drawn line shares its paint colour. The tests therefore check the
 * colour of each line and not its size or place.
 */
package com.pelnotra.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The lyrics view as LrcFragment uses it: an .lrc file loaded, the line for the play time shown
 * highlighted in the middle.
 */
@RunWith(RobolectricTestRunner.class)
public class LrcViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LrcView view;

    @Before
    public void setUp() {
        // The view is measured and laid out by hand because it is never attached to a window, so
        // draw has a size to work with.
        view = new LrcView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 2000);
    }

    @Test
    public void showsTheLineForThePlayTime() throws Exception {
        // The text starts with a byte-order mark and contains metadata tags, a line with two time
        // tags, a one-digit fraction, a colon before the milliseconds and an untagged line. The
        // expected list shows that metadata and untagged lines are dropped, the two-tag line is
        // drawn twice, and lines are sorted by time.
        view.loadLrc(lrc("\uFEFF[ti:Song]\n"
                + "[ar:Someone]\n"
                + "[00:01.50]First\n"
                + "[00:20.00][01:00.00]Chorus\n"
                + "[00:30.5]Second\n"
                + "[1:10:250]Last\n"
                + "no time tag\n"));
        assertEquals(List.of("First", "Chorus", "Second", "Chorus", "Last"), drawn());

        // Before the first tag at 1500 ms, no line is highlighted.
        view.updateTime(0);
        assertNull(highlighted());
        view.updateTime(1500);
        assertEquals("First", highlighted());
        view.updateTime(19999);
        assertEquals("First", highlighted());
        // 30499 is one millisecond before [00:30.5], which is read as 30500 ms and not 30005, so
        // Chorus from 20000 ms is still shown.
        view.updateTime(30499);
        assertEquals("Chorus", highlighted());
        view.updateTime(30500);
        assertEquals("Second", highlighted());
        // 61000 is past the second Chorus tag at 60000, so both copies of the line carry their own
        // time.
        view.updateTime(61000);
        assertEquals("Chorus", highlighted());
        // [1:10:250] is read as 70250 ms (one minute, ten seconds and 250 ms), so 70249 still
        // shows Chorus.
        view.updateTime(70249);
        assertEquals("Chorus", highlighted());
        view.updateTime(70250);
        assertEquals("Last", highlighted());
        // After the last tag, the last line stays highlighted.
        view.updateTime(900000);
        assertEquals("Last", highlighted());

        // Back to the start, as when a song begins again.
        view.updateTime(0);
        // Moving back to 0 clears the highlight, so going backwards in time works as well as going
        // forwards.
        assertNull(highlighted());
    }

    @Test
    public void withoutTimedLinesShowsTheMessage() throws Exception {
        view.loadLrc(lrc("[00:05.00]Old song\n"));
        view.updateTime(6000);
        // A missing file loaded after a good one must clear the old lyrics rather than keep "Old
        // song" showing at 6 seconds.
        view.loadLrc(new File(folder.getRoot(), "missing.lrc"));
        assertEquals(List.of("No lyrics"), drawn());
        view.updateTime(6000);
        assertNull(highlighted());

        // This text has only metadata and untagged words and no timed line, so the message is
        // shown again.
        view.loadLrc(lrc("[ar:Someone]\nplain words\n"));
        assertEquals(List.of("No lyrics"), drawn());
    }

    private File lrc(String text) throws Exception {
        // newFile gives each call its own name, and the text is written as UTF-8, byte-order mark
        // included.
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Every line drawn, top to bottom, with the paint each gets. */
    private List<Object[]> draw() {
        List<Object[]> lines = new ArrayList<>();
        // Only drawText is overridden. Each call records the text, its baseline y and the paint
        // colour, and the colour is read at the time of the call in case the view reuses one Paint
        // and changes it.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(new Object[]{text, y, paint.getColor()});
            }
        });
        // Sorting by y makes the list run from top to bottom, whatever order the view draws in.
        lines.sort((a, b) -> Float.compare((Float) a[1], (Float) b[1]));
        return lines;
    }

    private List<String> drawn() {
        List<String> texts = new ArrayList<>();
        for (Object[] line : draw()) texts.add((String) line[0]);
        return texts;
    }

    /** The one line drawn in a colour of its own, if any. */
    private String highlighted() {
        List<Object[]> lines = draw();
        for (Object[] line : lines) {
            int same = 0;
            // The count includes the line itself, so same == 1 means its colour is unique. The
            // size check makes a single drawn line, such as "No lyrics", give null.
            for (Object[] other : lines) if (other[2].equals(line[2])) same++;
            if (same == 1 && lines.size() > 1) return (String) line[0];
        }
        return null;
    }
}
