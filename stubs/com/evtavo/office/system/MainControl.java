// Stand-in for the office-document engine's MainControl (the renderer is not rebuilt here): opens a file and
// shows its plain text so the viewer screen runs: a .txt file as it is, the text runs of a .docx, one page per
// slide of a .pptx; any other kind shows its name only. Then it tells the frame the file is open.
package com.evtavo.office.system;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtavo.office.pg.control.PGControl;
import com.evtavo.office.wp.control.WPControl;
import com.evtavo.office.wp.scroll.SyvoTiaHandle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MainControl extends AbstractControl {
    private static final Pattern SLIDE = Pattern.compile("ppt/slides/slide(\\d+)\\.xml");

    private final IMainFrame frame;
    private final boolean nightMode;
    private SysKit sysKit;
    private IControl appControl;
    private View view;

    public MainControl(IMainFrame frame, SyvoTiaHandle handle, int mode, boolean nightMode) {
        this.frame = frame;
        this.nightMode = nightMode;
    }

    public MainControl(IMainFrame frame, int mode, boolean nightMode) {
        this(frame, null, mode, nightMode);
    }

    public void openFile(String path) {
        File file = new File(path);
        String name = file.getName().toLowerCase();
        TextView text = new TextView(frame.getActivity());
        int pad = (int) (16 * frame.getActivity().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextIsSelectable(true);
        text.setTextColor(nightMode ? Color.WHITE : Color.BLACK);
        try {
            if (name.endsWith(".pptx")) {
                appControl = new PGControl(this, text, slides(file));
                view = text;
            } else {
                text.setText(name.endsWith(".txt") ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        : name.endsWith(".docx") ? docxText(file)
                        : file.getName());
                ScrollView scroll = new ScrollView(frame.getActivity());
                scroll.addView(text);
                appControl = new WPControl(this, scroll);
                view = scroll;
            }
            view.setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
        } catch (IOException e) {
            getSysKit().getErrorKit().writerLog(e);
            new Handler(Looper.getMainLooper()).post(() -> frame.error(0));
            return;
        }
        new Handler(Looper.getMainLooper()).post(frame::openFileFinish);
    }

    private static String docxText(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("word/document.xml");
            return entry == null ? "" : runs(read(zip, entry), "w");
        }
    }

    private static List<String> slides(File file) throws IOException {
        Map<Integer, String> byNumber = new TreeMap<>();
        try (ZipFile zip = new ZipFile(file)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                Matcher m = SLIDE.matcher(entry.getName());
                if (m.matches()) byNumber.put(Integer.parseInt(m.group(1)), runs(read(zip, entry), "a"));
            }
        }
        List<String> slides = new ArrayList<>(byNumber.values());
        if (slides.isEmpty()) slides.add("");
        return slides;
    }

    private static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The text of the <prefix:t> runs, a line break after each <prefix:p> paragraph. */
    private static String runs(String xml, String prefix) {
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("<" + prefix + ":t(?:\\s[^>]*)?>([^<]*)</" + prefix + ":t>|</" + prefix + ":p>").matcher(xml);
        while (m.find()) {
            if (m.group(1) == null) out.append('\n');
            else out.append(m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&"));
        }
        return out.toString().trim();
    }

    public View getView() {
        return view;
    }

    public IControl getAppControl() {
        return appControl;
    }

    @Override
    public Activity getActivity() {
        return frame.getActivity();
    }

    @Override
    public SysKit getSysKit() {
        if (sysKit == null) sysKit = new SysKit(this);
        return sysKit;
    }

    @Override
    public void dispose() {
        appControl = null;
        view = null;
    }
}
