/*
 * Loading-state callbacks: hosts show progress on start and content on finish.
 */
package com.galvitor.ui.views.carlos;

public interface ILoaderInterface {

    void startedLoading();
    void finishedLoading();
}
