// Stand-in for the office-document engine's presentation control: shows the text of one slide at a time
// (no slide rendering is rebuilt here).
package com.evtavo.office.pg.control;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evtavo.office.system.AbstractControl;
import com.evtavo.office.system.IControl;
import com.evtavo.office.system.SysKit;

import java.util.List;

public class PGControl extends AbstractControl {
    private final IControl mainControl;
    private final PGView pgView;

    public PGControl(IControl mainControl, TextView view, List<String> slides) {
        this.mainControl = mainControl;
        this.pgView = new PGView(view, slides);
        pgView.showSlide(0, false);
    }

    public PGView getPgView() {
        return pgView;
    }

    @Override
    public Activity getActivity() {
        return mainControl.getActivity();
    }

    @Override
    public SysKit getSysKit() {
        return mainControl.getSysKit();
    }

    @Override
    public View getView() {
        return pgView.view;
    }

    public static class PGView {
        private final TextView view;
        private final PGModel pgModel;
        private int current;

        PGView(TextView view, List<String> slides) {
            this.view = view;
            this.pgModel = new PGModel(slides);
        }

        public PGModel getPgModel() {
            return pgModel;
        }

        public int getCurrentIndex() {
            return current;
        }

        /** Shows slide index (from 0); an index outside the slides is ignored. */
        public void showSlide(int index, boolean find) {
            if (index < 0 || index >= pgModel.slides.size()) return;
            current = index;
            view.setText(pgModel.slides.get(index));
        }
    }

    public static class PGModel {
        private final List<String> slides;

        PGModel(List<String> slides) {
            this.slides = slides;
        }

        public int getSlideCount() {
            return slides.size();
        }
    }
}
