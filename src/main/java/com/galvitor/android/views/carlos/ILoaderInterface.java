/*
 * Two callbacks a screen uses to show and hide its loading state.
 */
package com.galvitor.android.views.carlos;

public interface ILoaderInterface {
    void startedLoading();
    void finishedLoading();
}
