/*
 * Answers both checks, a and b, with a constant false and consults no state.
 */
package com.bytedance.ttgame.module.rating.configration;

import com.bytedance.praisedialoglib.depend.c;

public class PraiseDialogLocalConditionCfgImpl implements c {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }
}
