package com.pelnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the lyrics of an .lrc file: the line for the current play time in the middle, highlighted,
 * with the lines before and after it above and below. Without a lyrics file a plain message is
 * shown instead.
 */
public class LrcView extends View {

    private static final String TAG = "LrcView";
    private static final String EMPTY_TEXT = "No lyrics";
    /**
     * A time tag such as [01:23.45], [1:23] or [01:23:450]; the fraction is optional.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<LrcLine> lines = Collections.emptyList();
    /**
     * Index of the line being sung; -1 before the first line starts.
     */
    private int currentLine = -1;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        normalPaint.setTextSize(textSize);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.argb(153, 255, 255, 255));
        currentPaint.setTextSize(textSize);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.rgb(0, 252, 255));
        lineHeight = textSize * 2f;
    }

    /**
     * Reads the lyrics from an .lrc file. A missing or unreadable file, or one without timed
     * lines, leaves the view showing its message.
     */
    public void loadLrc(File file) {
        List<LrcLine> parsed = Collections.emptyList();
        if (file != null && file.isFile()) {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                parsed = parse(reader);
            } catch (IOException e) {
                Log.w(TAG, "Cannot read lyrics " + file, e);
            }
        }
        lines = parsed;
        currentLine = -1;
        invalidate();
    }

    /**
     * Moves the highlight to the line playing at the given time in milliseconds.
     */
    public void updateTime(int time) {
        int line = findLine(lines, time);
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    /**
     * Parses the lines of an .lrc file, sorted by time. A line may carry several time tags, one
     * entry each; lines without a leading time tag (e.g. [ar:...] tags) are skipped.
     */
    static List<LrcLine> parse(BufferedReader reader) throws IOException {
        List<LrcLine> result = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            if (result.isEmpty() && line.startsWith("\uFEFF")) {
                // A byte order mark some editors write at the start of the file.
                line = line.substring(1);
            }
            Matcher matcher = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int textStart = 0;
            while (matcher.find(textStart) && matcher.start() == textStart) {
                long minutes = Long.parseLong(matcher.group(1));
                long seconds = Long.parseLong(matcher.group(2));
                long millis = 0;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    // Two digits are hundredths, one tenths, three milliseconds.
                    millis = Long.parseLong(fraction);
                    for (int i = fraction.length(); i < 3; i++) {
                        millis *= 10;
                    }
                }
                times.add((minutes * 60 + seconds) * 1000 + millis);
                textStart = matcher.end();
            }
            String text = line.substring(textStart).trim();
            for (Long time : times) {
                result.add(new LrcLine(time, text));
            }
        }
        // A stable sort keeps lines with equal times in file order.
        Collections.sort(result, (a, b) -> Long.compare(a.time, b.time));
        return result;
    }

    /**
     * The index of the last line starting at or before time, or -1 when none has started.
     */
    static int findLine(List<LrcLine> lines, long time) {
        int low = 0;
        int high = lines.size() - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (lines.get(mid).time <= time) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return found;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Baseline that puts the text's middle on the view's middle.
        float centerY = getHeight() / 2f - (normalPaint.descent() + normalPaint.ascent()) / 2f;
        if (lines.isEmpty()) {
            canvas.drawText(EMPTY_TEXT, centerX, centerY, normalPaint);
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            float y = centerY + (i - currentLine) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            canvas.drawText(lines.get(i).text, centerX, y, i == currentLine ? currentPaint : normalPaint);
        }
    }

    static final class LrcLine {
        final long time;
        final String text;

        LrcLine(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}
