/*
 * Extends the base view with two callbacks, each taking an int code and a String.
 */
package com.lanmetro.gclub.view;

public interface ISplashView extends IBaseView{
    void showDoToken(int msg, String s);

    void showWhereToGo(int resCode,String resMsg);
}
