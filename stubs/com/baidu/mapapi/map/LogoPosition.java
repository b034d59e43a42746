// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by Maven here): only the members this app calls.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom, logoPostionleftTop, logoPostionCenterBottom, logoPostionCenterTop,
    logoPostionRightBottom, logoPostionRightTop
}
