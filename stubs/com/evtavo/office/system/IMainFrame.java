// Stand-in for the office-document engine's IMainFrame: what the host screen tells and answers the engine.
package com.evtavo.office.system;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

public interface IMainFrame {
    Activity getActivity();

    boolean doActionEvent(int actionID, Object obj);

    void openFileFinish();

    void updateToolsbarStatus();

    void showProgressBar(boolean visible);

    void setFindBackForwardState(boolean state);

    void updateViewImages(List<?> list);

    void changePage(int page);

    void changeZoom();

    void completeLayout();

    void error(int errorCode);

    void fullScreen(boolean fullscreen);

    boolean onEventMethod(View v, MotionEvent e1, MotionEvent e2, float xValue, float yValue, byte eventMethodType);

    String getAppName();

    String getLocalString(String resName);

    File getTemporaryDirectory();

    Object getViewBackground();

    byte getWordDefaultView();

    String getTXTDefaultEncode();

    byte getPageListViewMovingPosition();

    int getTopBarHeight();

    int getBottomBarHeight();

    boolean isThumbnail();

    void setThumbnail(boolean thumbnail);

    boolean isIgnoreOriginalSize();

    void setIgnoreOriginalSize(boolean ignore);

    boolean isZoomAfterLayoutForWord();

    boolean isShowProgressBar();

    boolean isTouchZoom();

    boolean isShowFindDlg();

    boolean isDrawPageNumber();

    boolean isShowTXTEncodeDlg();

    boolean isShowZoomingMsg();

    boolean isPopUpErrorDlg();

    boolean isChangePage();

    boolean isShowPasswordDlg();

    boolean isWriteLog();

    void setWriteLog(boolean writeLog);

    void dispose();
}
