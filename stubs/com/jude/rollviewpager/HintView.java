// Stand-in for RollViewPager (com.jude.rollviewpager, not served by Maven here): only the members this app calls.
package com.jude.rollviewpager;

/** The page indicator under a RollPagerView. */
public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
