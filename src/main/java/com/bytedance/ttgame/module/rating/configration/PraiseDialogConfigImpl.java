/*
 * Serves four factory methods, a, b, c and d, which return a network client, an app-config
 * adapter, a UI config and a local-condition config. Each call builds a new object instead of
 * caching one. The app-config and UI adapters both draw on the IRatingConfig passed to the
 * constructor; the UI one receives its defaultUIConfig. The nested PraiseDialogUIConfig forwards
 * every getter unchanged to the wrapped IRatingUIConfig.
 */
package com.bytedance.ttgame.module.rating.configration;

import com.bytedance.praisedialoglib.depend.IPraiseDialogUIConfig;
import com.bytedance.praisedialoglib.depend.a;
import com.bytedance.praisedialoglib.depend.b;
import com.bytedance.praisedialoglib.depend.c;
import com.bytedance.praisedialoglib.depend.d;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.bytedance.ttgame.module.rating.api.configration.IRatingUIConfig;

public class PraiseDialogConfigImpl implements b {
    private IRatingConfig mConfig;

    public PraiseDialogConfigImpl(IRatingConfig config) {
        mConfig = config;
    }

    @Override
    public d a() {
        // The new instance's constructor looks up the retrofit service and creates a client, so
        // every call here repeats that setup.
        return new PraiseDialogNetworkImpl();
    }

    @Override
    public a b() {
        // Shares mConfig with the adapter, so later changes to that config are visible through it.
        return new PraiseDialogAppConfigImpl(mConfig);
    }

    @Override
    public IPraiseDialogUIConfig c() {
        // defaultUIConfig is read anew on each call, so the adapter wraps whatever the config
        // returns at that moment. A null result fails only when one of the getters is invoked.
        return new PraiseDialogUIConfig(mConfig.defaultUIConfig());
    }

    @Override
    public c d() {
        return new PraiseDialogLocalConditionCfgImpl();
    }

    /**
     * Pure pass-through that adds no defaults or conversions. Resource ids, sizes and colors given
     * as strings reach the caller exactly as the wrapped config reports them.
     */
    public static class PraiseDialogUIConfig implements IPraiseDialogUIConfig {
        private IRatingUIConfig mUIConfig;

        public PraiseDialogUIConfig(IRatingUIConfig config) {
            mUIConfig = config;
        }

        @Override
        public int getMainBackgroundResId() {
            return mUIConfig.getMainBackgroundResId();
        }

        @Override
        public String getMainTitleString() {
            return mUIConfig.getMainTitleString();
        }

        @Override
        public String getMainTitleStrColor() {
            return mUIConfig.getMainTitleStrColor();
        }

        @Override
        public int getMainTitleStrSize() {
            return mUIConfig.getMainTitleStrSize();
        }

        @Override
        public String getSecondTitleString() {
            return mUIConfig.getSecondTitleString();
        }

        @Override
        public String getSecondTitleStrColor() {
            return mUIConfig.getSecondTitleStrColor();
        }

        @Override
        public int getSecondTitleStrSize() {
            return mUIConfig.getSecondTitleStrSize();
        }

        @Override
        public int getMiddleImageResId() {
            return mUIConfig.getMiddleImageResId();
        }

        @Override
        public int getMiddleImageStyle2ResId() {
            return mUIConfig.getMiddleImageStyle2ResId();
        }

        @Override
        public int getMiddleImageStyle3ResId() {
            return mUIConfig.getMiddleImageStyle3ResId();
        }

        @Override
        public String getPositiveBtnText() {
            return mUIConfig.getPositiveBtnText();
        }

        @Override
        public String getPositiveBtnTextColor() {
            return mUIConfig.getPositiveBtnTextColor();
        }

        @Override
        public int getPositiveBtnResId() {
            return mUIConfig.getPositiveBtnResId();
        }

        @Override
        public int getPositiveBtnTextSize() {
            return mUIConfig.getPositiveBtnTextSize();
        }

        @Override
        public String getNegativeBtnText() {
            return mUIConfig.getNegativeBtnText();
        }

        @Override
        public String getNegativeBtnTextColor() {
            return mUIConfig.getNegativeBtnTextColor();
        }

        @Override
        public int getNegativeBtnTextSize() {
            return mUIConfig.getNegativeBtnTextSize();
        }

        @Override
        public int getNegativeBtnResId() {
            return mUIConfig.getNegativeBtnResId();
        }
    }
}
